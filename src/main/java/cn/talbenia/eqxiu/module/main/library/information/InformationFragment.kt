/*
 * Lists the library items of one group and opens a tapped item in a web view. initData takes the
 * group id from the fragment arguments, puts the loading view into its loading state and asks the
 * presenter for items. The presenter answers through the CopyLibraryView callbacks: showItems
 * fills the list, and showError shows a toast and the failure state. A tap passes a fast-click
 * check and a session check, then asks the presenter for a download. showDownloadUrl then starts
 * LibraryWebViewActivity, and the reload button repeats the item request.
 */
package cn.talbenia.eqxiu.module.main.library.information

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.module.main.library.CopyLibrary
import cn.talbenia.eqxiu.module.main.library.CopyLibraryGroupBean
import cn.talbenia.eqxiu.module.main.library.share.LibraryWebViewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.library.CopyLibraryPresenter
import app.library.CopyLibraryView
import app.net.ServerUrls
import org.json.JSONObject
import res.LayoutRes
import app.resources.ViewIds
import app.util.SessionCookies
import app.util.ViewUtils

class InformationFragment : BaseFragment<CopyLibraryPresenter>(), CopyLibraryView {
    private lateinit var rvInformation: RecyclerView
    private lateinit var informationLoadingView: LoadingView
    private var itemAdapter: InformationItemAdapter? = null
    /**
     * Starts at 1, but initData overwrites it whenever the fragment has arguments.
     */
    private var groupId = 1

    override fun createPresenter() = CopyLibraryPresenter()

    override fun getRootView() = LayoutRes.fragment_information

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvInformation = rootView.findViewById<View>(ViewIds.rv_information) as RecyclerView
        informationLoadingView = rootView.findViewById<View>(ViewIds.information_loading_view) as LoadingView
    }

    override fun initData() {
        // The layout manager is set before any data arrives, so the adapter set later in showItems
        // can lay out rows at once.
        rvInformation.layoutManager = LinearLayoutManager(mActivity)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, so arguments without "group_id"
            // give 0, not the field's default of 1.
            groupId = it.getInt("group_id")
        }
        // This loading state is cleared by showItems or by showError, whichever callback arrives.
        informationLoadingView.setLoading()
        loadLibraryList()
    }

    override fun setListener() {
        rvInformation.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, positions: Int) {
                // Taps that ViewUtils.isFastClick flags are dropped.
                if (ViewUtils.isFastClick()) {
                    return
                }
                // Without a JSESSIONID cookie, the tap opens the login dialog instead of sending a
                // download request.
                if (!SessionCookies.hasJsessionId()) {
                    showLoginDialog()
                    return
                }
                // The cast holds because the adapter is only ever built from a CopyLibrary list in
                // showItems.
                val item = adapter?.getItem(positions) as CopyLibrary
                // Null fields are sent to the presenter as empty strings.
                val wpsFileId = item.wpsFileId ?: ""
                val title = item.title ?: ""
                val url = item.url ?: ""
                presenter(this@InformationFragment).downloadLibraryItem(wpsFileId, title, url)
            }
        })
        informationLoadingView.setReloadListener { loadLibraryList() }
    }

    /**
     * Part of CopyLibraryView; this screen does not use media items.
     */
    override fun showMediaItems(body: JSONObject) {

    }

    private fun showLoginDialog() {
        val loginFragment = LoginFragment.newInstance()
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        loginFragment.show(childFragmentManager, LoginFragment.TAG)
    }

    override fun showDownloadUrl(url: String, title: String, downLoadUrl: String) {
        val webViewIntent = Intent(mActivity, LibraryWebViewActivity::class.java)
        val mBundle = Bundle()
        mBundle.putString("name", title)
        mBundle.putString("url", url)
        // Only the download link is prefixed with ServerUrls.assetUrl; for example, "/f.pdf"
        // becomes assetUrl + "/f.pdf", while url and title pass through unchanged.
        mBundle.putString("download_url", ServerUrls.assetUrl + downLoadUrl)
        webViewIntent.putExtras(mBundle)
        startActivity(webViewIntent)
    }

    override fun showGroups(list: ArrayList<CopyLibraryGroupBean>?) {
        // nothing to do
    }

    override fun showItems(list: ArrayList<CopyLibrary>?) {
        // The loading state is cleared first, so both the empty path and the list path leave it.
        informationLoadingView.setLoadFinish()
        // Only a non-null empty list shows the empty state; a null list goes on to the adapter.
        if (list != null && list.size == 0) {
            informationLoadingView.setLoadEmpty()
            return
        }
        // Each call builds a new adapter instead of updating the old one.
        itemAdapter = InformationItemAdapter(LayoutRes.item_information_library, list)
        rvInformation.adapter = itemAdapter
    }

    override fun showError(msg: String) {
        ViewUtils.showToast(msg)
        informationLoadingView.setLoadFail()
    }

    private fun loadLibraryList() {
        // groupId is the only argument that changes between instances of this screen.
        presenter(this).loadLibraryItems(1, groupId, 1)
    }

    inner class InformationItemAdapter(layoutId: Int, datas: List<CopyLibrary>?) : BaseQuickAdapter<CopyLibrary, BaseViewHolder>(layoutId, datas) {
        override fun convert(helper: BaseViewHolder, item: CopyLibrary) {
            val layoutPosition = helper.layoutPosition
            val view: View = helper.getView(ViewIds.information_view_line)
            val tvTitle: TextView = helper.getView(ViewIds.iv_information_title)
            // The divider is hidden above the first row and shown on every other row. Both
            // branches set it because row views are reused.
            if (layoutPosition == 0) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }
            tvTitle.text = item.title
        }
    }

    companion object
}
