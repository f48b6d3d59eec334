/*
 * Shows one group of text entries as a vertical list, fetched through CopyLibraryPresenter for the
 * group id and page position taken from the fragment arguments. initData sets up the list and asks
 * for items. The presenter answers through showItems; at position 0 that call also adds a header
 * and asks for media, which comes back through showMediaItems to fill the header image. Tapping a
 * row opens SeeTextDetailDialogFragment with the entry's title and description. The share and copy
 * icons in each row go through handleItemChildClick, which requires a session cookie and otherwise
 * shows the login dialog.
 */
package cn.talbenia.eqxiu.module.main.library.copy

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.library.CopyLibraryPresenter
import app.library.CopyLibraryView
import app.resources.LayoutRes
import app.resources.ViewIds
import app.util.SessionCookies
import app.util.ViewUtils
import banner.BannerUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.lib.common.util.BannerCache
import cn.talbenia.eqxiu.module.main.library.CopyLibrary
import cn.talbenia.eqxiu.module.main.library.CopyLibraryGroupBean
import cn.talbenia.eqxiu.module.main.library.share.LinkShareDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.json.JSONObject

class CopyLibraryFragment : BaseFragment<CopyLibraryPresenter>(), CopyLibraryView {

    /**
     * Built in initData over the libraries list, which it reads directly, so the rows are whatever
     * has been added to libraries.
     */
    private var itemAdapter: CopyLibraryItemAdapter? = null
    private lateinit var rvCopyLibrary: RecyclerView
    private lateinit var ivLibraryCover: EqxRoundImageView
    private lateinit var copyLibraryLoadingView: LoadingView
    /**
     * Shared with the adapter by reference; showItems only appends to it and never clears it.
     */
    private var libraries = ArrayList<CopyLibrary>()
    /**
     * group_id falls back to 1 and position to 0; position 0 marks the first tab, the only page
     * that gets the banner header.
     */
    private var groupId: Int = 1
    private var position: Int = 0

    override fun initData() {
        rvCopyLibrary.layoutManager = LinearLayoutManager(mActivity)
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when
        // arguments is null; arguments without group_id give groupId 0.
        groupId = arguments?.getInt("group_id") ?: 1
        position = arguments?.getInt("position") ?: 0
        // The loading state stays until showItems or showError replaces it.
        copyLibraryLoadingView.setLoading()
        itemAdapter = CopyLibraryItemAdapter(LayoutRes.item_copy_library, libraries)
        loadLibraries()
    }

    override fun getRootView(): Int {
        return LayoutRes.fragment_copy_library
    }

    override fun setListener() {
        copyLibraryLoadingView.setReloadListener {
            loadLibraries()
        }
        // Row taps are caught by a touch listener on the RecyclerView, not by the adapter, and
        // open a detail dialog with the entry's title and description.
        rvCopyLibrary.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A tap that follows the previous one too quickly is dropped, so repeated taps do
                // not stack dialogs.
                if (ViewUtils.isFastClick()) {
                    return
                }
                val library = adapter?.getItem(position) as CopyLibrary
                val dialogFragment = SeeTextDetailDialogFragment()
                val bundle = Bundle()
                bundle.putString("name", library.title)
                bundle.putString("detail", library.description)
                dialogFragment.arguments = bundle
                dialogFragment.show(childFragmentManager, "seeTextDetailDialogFragment")
            }
        })
        itemAdapter?.setOnItemChildClickListener { adapter, view, index ->
            handleItemChildClick(adapter, view, index)
        }
    }

    /**
     * Handles the share and copy icons that convert registers as child clicks. Both need a session
     * cookie; without one the login dialog opens and the action is dropped.
     */
    private fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, index: Int) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (view.id) {
            ViewIds.iv_share_copy_library -> {
                if (!SessionCookies.hasJsessionId()) {
                    showLoginDialog()
                    return
                }
                val library = adapter?.getItem(index) as CopyLibrary
                val sharedDialogFragment = LinkShareDialogFragment()
                val bundle = Bundle()
                bundle.putString("name", library.title)
                bundle.putString("detail", library.description)
                sharedDialogFragment.arguments = bundle
                sharedDialogFragment.show(childFragmentManager, "linkShareDialogFragment")
            }
            ViewIds.iv_replication_copy_library -> {
                if (!SessionCookies.hasJsessionId()) {
                    showLoginDialog()
                    return
                }
                val library = adapter?.getItem(index) as CopyLibrary
                // The clipboard receives title and description joined by a line break and parsed
                // as HTML, so tags become formatted text. Both the copy and the toast happen only
                // on API 24 and up.
                val myClipboard = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    myClipboard.text = Html.fromHtml("${library.title}<br>${library.description}", 0)
                    ViewUtils.showToast("复制成功")
                }
            }
        }
    }

    private fun showLoginDialog() {
        val loginFragment = LoginFragment.newInstance()
        loginFragment.show(childFragmentManager, LoginFragment.TAG)
    }

    /**
     * Required by CopyLibraryView; this screen has nothing to do with download URLs.
     */
    override fun showDownloadUrl(url: String, title: String, downLoadUrl: String) {

    }

    /**
     * The message is ignored. The failure state's reload listener calls loadLibraries again.
     */
    override fun showError(msg: String) {
        copyLibraryLoadingView.setLoadFail()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvCopyLibrary = rootView.findViewById(ViewIds.rv_copy_library)
        copyLibraryLoadingView = rootView.findViewById(ViewIds.copy_library_loading_view)
    }

    /**
     * The arguments are passed as given; the result arrives in showItems or showError.
     */
    private fun loadLibraries() {
        presenter(this).loadLibraryItems(0, groupId, 1)
    }

    override fun showItems(list: ArrayList<CopyLibrary>?) {
        // The first group also shows a banner header
        if (position == 0) {
            val headerView = ViewUtils.inflate(LayoutRes.activity_library_head_view)
            // ivLibraryCover is assigned only here. showMediaItems therefore depends on this
            // branch having run first, which the position 0 check provides.
            ivLibraryCover = headerView.findViewById(ViewIds.iv_library_cover)
            itemAdapter?.addHeaderView(headerView)
            // The answer comes back through showMediaItems.
            presenter(this).loadMediaItems("1585")
        }
        copyLibraryLoadingView.setLoadFinish()
        // An empty list shows the empty state and leaves the adapter unattached. A null list
        // passes both checks and attaches the adapter with whatever libraries already holds.
        if (list != null && list.size == 0) {
            copyLibraryLoadingView.setLoadEmpty()
            return
        }
        if (list != null && list.isNotEmpty()) {
            libraries.addAll(list)
        }
        // The RecyclerView has no adapter until this point, so rows appear only once the first
        // result has been added to libraries.
        rvCopyLibrary.adapter = itemAdapter
    }

    /**
     * Loads the first banner parsed from the media response into the header image, or hides the
     * image when the banner has no path. The click listener is set in both cases and passes the
     * banner as parsed, with index 0.
     */
    override fun showMediaItems(body: JSONObject) {
        val banner = BannerCache.parseFirstBanner(body)
        if(!TextUtils.isEmpty(banner?.path)) {
            ImageLoader.loadImageSourceCache(mActivity, banner?.path, ivLibraryCover)
        }else{
            ivLibraryCover.visibility= View.GONE
        }
        ivLibraryCover.setOnClickListener {
            BannerUtils.openBanner(mActivity, banner, 0)
        }
    }

    /**
     * Binds title and description as HTML, and registers the two icon ids so BaseQuickAdapter
     * routes their clicks to the listener set in setListener.
     */
    inner class CopyLibraryItemAdapter(layoutResId: Int, data: List<CopyLibrary>) : BaseQuickAdapter<CopyLibrary, BaseViewHolder>
    (layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: CopyLibrary) {
            val title = helper.getView<TextView>(ViewIds.tv_copy_library_title)
            val description = helper.getView<TextView>(ViewIds.tv_copy_library_description)
            helper.addOnClickListener(ViewIds.iv_share_copy_library)
            helper.addOnClickListener(ViewIds.iv_replication_copy_library)
            // The text is set only on API 24 and up, where the flag form of fromHtml exists; a
            // null title or description becomes an empty string.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                title.text = Html.fromHtml(item.title ?: "", 0)
                description.text = Html.fromHtml(item.description ?: "", 0)
            }
        }
    }

    /**
     * Groups are loaded by CopyLibraryGroupFragment; this callback does nothing here.
     */
    override fun showGroups(list: ArrayList<CopyLibraryGroupBean>?) {

    }

    override fun createPresenter(): CopyLibraryPresenter {
        return CopyLibraryPresenter()
    }

    companion object
}
