/*
 * Shows the user's collected pictures in a paged three-column grid and, when one is tapped, hands
 * its elements string to the hosting SelectPictureActivity. Loads go through
 * CollectedEditPicPresenter in pages of 30. The presenter answers with onPicCollectLoaded,
 * onLoadFinished or showEmpty, and these mutate the photos list that the adapter shares. pageNo
 * rises after every loaded page and is reset to 1 by refresh or reload, so a page-1 response
 * replaces the list and later pages append to it. Pictures flagged 1 open a VIP purchase dialog
 * for accounts that aren't enterprise users.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.piccollect

import account.AccountManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.File
import java.io.IOException
import app.json.JsonResultListener
import org.json.JSONObject
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import app.util.ScreenUtils
import app.util.ViewUtils
import app.ids2.R

class CollectedEditPicFragment : BaseFragment<CollectedEditPicPresenter>(), PicCollectView {
    private var adapter: CollectedPictureAdapter? = null
    private lateinit var loadingView: LoadingView
    private lateinit var rvPictures: RecyclerView
    private lateinit var srlCollectPic: SmartRefreshLayout
    /**
     * The adapter is built around this same list instance, so any change here needs only
     * notifyDataSetChanged to show in the grid.
     */
    private val photos = ArrayList<EditPicCollectedPhoto>()
    /**
     * Next page to request: it starts at 1, onPicCollectLoaded increments it, and refresh or
     * reload reset it to 1.
     */
    private var pageNo = 1
    private var selectedPhoto: EditPicCollectedPhoto? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvPictures = rootView.findViewById(R.id.rv_pictures)
        loadingView = rootView.findViewById(R.id.loading_view)
        srlCollectPic = rootView.findViewById(R.id.srl_collect_pic)
    }

    /**
     * The loading state is shown before the first request, which ends either in onPicCollectLoaded
     * or in the fail view from onLoadFinished.
     */
    override fun initData() {
        rvPictures.layoutManager = GridLayoutManager(mActivity, 3)
        rvPictures.addItemDecoration(SpaceItemDecoration(ViewUtils.dpToPx(4)))
        loadingView.setLoading()
        loadPhotos()
    }

    /**
     * Opens the purchase dialog on the activity's fragment manager with basic-VIP arguments and
     * product type 2.
     */
    fun showVipDialog() {
        val buyFragment = BuyVipDialogFragment()
        val args = Bundle()
        args.putBoolean("is_basic_vip_page", true)
        args.putInt("product_type", 2)
        args.putString("vip_ads_title", "会员限时特惠全平台模板免费用")
        buyFragment.arguments = args
        buyFragment.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(obj: JSONObject?) {}
        })
        buyFragment.show(mActivity.supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    /**
     * The page argument is the requested page echoed back by the presenter. For example, a
     * pull-to-refresh sets pageNo to 1, so the reply clears the list, stops the refresh animation
     * and leaves pageNo at 2 for the next load-more.
     */
    override fun onPicCollectLoaded(lists: List<EditPicCollectedPhoto>, isEnd: Boolean?, page: Int) {
        if (page == 1) {
            photos.clear()
            srlCollectPic.finishRefresh()
        }
        photos.addAll(lists)
        if (photos.isEmpty()) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
        }
        // The adapter is created lazily on the first successful response; later responses only
        // notify it.
        if (adapter == null) {
            adapter = CollectedPictureAdapter(R.layout.item_collected_picture, photos)
            rvPictures.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        if (isEnd == true) {
            // SmartRefreshLayout finishes load-more after 500 ms as a success and marks no more
            // data. A null or false isEnd takes the plain branch, which leaves load-more enabled.
            srlCollectPic.finishLoadMore(500, true, true)
        } else {
            srlCollectPic.finishLoadMore(true)
        }
        // This runs for page 1 as well, so the following load-more asks for page 2.
        pageNo++
    }

    /**
     * Called after the server confirms an un-collect. It drops selectedPhoto from the shared list
     * and switches to the empty view when nothing remains.
     */
    override fun showEmpty() {
        selectedPhoto?.let { photos.remove(it) }
        if (photos.isEmpty()) {
            loadingView.setLoadEmpty()
        }
        adapter?.notifyDataSetChanged()
        ViewUtils.showShortToast("取消收藏")
    }

    /**
     * Reload and refresh restart from page 1, while load-more reuses the current pageNo.
     */
    override fun setListener() {
        loadingView.setReloadListener {
            pageNo = 1
            loadPhotos()
        }
        srlCollectPic.setOnLoadMoreListener {
            loadPhotos()
        }
        srlCollectPic.setOnRefreshListener {
            pageNo = 1
            loadPhotos()
        }
        rvPictures.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val collectedPhoto = adapter?.getItem(position) as EditPicCollectedPhoto?
                // Member-only pictures need a VIP account
                if (collectedPhoto?.flag == 1 && !AccountManager.getInstance().isEnterpriseUser()) {
                    showVipDialog()
                } else {
                    // Rapid repeat taps are dropped here, before any elements are returned; the
                    // VIP branch has no such check.
                    if (ViewUtils.isFastClick()) return
                    // A null item yields an empty elements string rather than skipping the call.
                    selectElements((adapter?.getItem(position) as EditPicCollectedPhoto?)?.elements ?: "")
                }

            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            }
        })


    }

    private fun cancelCollectPhoto(selectedPhoto: EditPicCollectedPhoto?) {
        presenter(mActivity).cancelCollect(selectedPhoto?.id ?: "")
    }

    /**
     * Nothing happens when the fragment is detached or the host activity isn't a
     * SelectPictureActivity.
     */
    private fun selectElements(elements: String?) {
        if (!isAdded) return
        if (elements == null) return
        val activity = activity
        if (activity is SelectPictureActivity) {
            activity.returnElement(elements)
        }
    }

    private fun loadPhotos() {
        // Type 1 and a page size of 30 are fixed for every request.
        presenter(this).loadPhotos(1, pageNo, 30)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_collected_edit_pic
    }

    override fun createPresenter(): CollectedEditPicPresenter {
        return CollectedEditPicPresenter()
    }

    override fun showError24(msg: String) {
        ViewUtils.showToast(msg)
    }

    /**
     * Shows the fail view; the presenter calls this on a non-200 code, an unparsable list or a
     * network error.
     */
    override fun onLoadFinished() {
        loadingView.setLoadFail()
    }

    companion object {
        private val TAG: String = this.javaClass.simpleName
    }

    inner class CollectedPictureAdapter(
        layoutId: Int,
        dataList: MutableList<EditPicCollectedPhoto>?
    ) : BaseQuickAdapter<EditPicCollectedPhoto, BaseViewHolder>(layoutId, dataList) {
        /**
         * Cells are square: the screen width minus 48 dp of spacing and padding, divided by three.
         * On a 1080 px screen at density 3, that is (1080 - 144) / 3 = 312 px.
         */
        private val itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(4 * 4 + 16 * 2)) / 3
        private val itemHeight = itemWidth
        override fun convert(helper: BaseViewHolder, item: EditPicCollectedPhoto) {
            val ivCollectPic = helper.getView<GifImageView>(R.id.iv_collect_pic)
            val tvMemberFlag = helper.getView<TextView>(R.id.tv_member_flag)
            val ivDeletePic = helper.getView<ImageView>(R.id.iv_delete_pic)
            val layoutParams = ivCollectPic.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = itemHeight
            layoutParams.width = itemWidth
            ivCollectPic.layoutParams = layoutParams
            if (item.flag == 1) {
                tvMemberFlag.visibility = View.VISIBLE
            } else {
                tvMemberFlag.visibility = View.GONE
            }
            val cover = item.cover
            // Remembers which cover this view is bound to, so a late GIF for an earlier item is dropped.
            ivCollectPic.setTag(R.id.iv_collect_pic, cover)
            // GIF covers are downloaded as raw files and decoded into a GifDrawable. Other covers
            // go through PictureUtil.toCutUrl and load straight into the view.
            if (cover.endsWith(".gif")) {
                Glide.with(mContext).load(cover).downloadOnly(CoverGifTarget(ivCollectPic, cover))
            } else {
                Glide.with(mContext).load(PictureUtil.toCutUrl(cover)).into(ivCollectPic)
            }
            // The delete button is hidden for every item.
            ivDeletePic.visibility = View.GONE
        }

        /**
         * Receives a downloaded GIF file and puts it on coverView, but only if that view is still
         * bound to the same cover.
         */
        private inner class CoverGifTarget(private val coverView: GifImageView, private val cover: String) :
            SimpleTarget<File>() {
            override fun onResourceReady(
                resource: File,
                glideAnimation: GlideAnimation<in File>
            ) {
                if (coverView.getTag(R.id.iv_collect_pic) != cover) {
                    return
                }
                // If the file can't be decoded as a GIF, the error is printed and the view keeps
                // its previous image.
                try {
                    val drawable = GifDrawable(resource)
                    coverView.setImageDrawable(drawable)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

    }

}
