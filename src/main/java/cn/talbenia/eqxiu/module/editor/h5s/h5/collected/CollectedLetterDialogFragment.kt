/*
 * Shows a full-width bottom-sheet dialog that lists collected text items in a two-column grid,
 * loaded page by page through a presenter. Tapping an item passes its elements string to
 * letterSelectListener and closes the dialog. Loading starts in initData and runs again on
 * pull-to-refresh, load-more and reload. Each request uses the page counter: showPhotos advances
 * it after every result, and the refresh and reload paths reset it to 1. The photos list is shared
 * with the adapter, so showPhotos and hideLoading change it and then notify the adapter. A delete
 * goes from the item's delete icon through a confirm dialog to the presenter, and hideLoading then
 * drops photoToDelete from the list.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.collected

import account.AccountManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.json.JsonResultListener
import app.res4.ColorRes
import app.res4.LayoutIds
import app.res4.StyleRes
import app.res4.ViewIds
import app.util.ScreenUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.json.JSONObject
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import java.io.File
import java.io.IOException

class CollectedLetterDialogFragment : BaseDialogFragment<CollectedPicPresenter>(), CollectedPhotoView, View.OnClickListener {

    companion object {
        private val TAG = CollectedPicDialogFragment.javaClass.simpleName
    }

    private lateinit var ivClose: View
    private lateinit var tvCollectTitle: TextView
    private lateinit var rvPictures: RecyclerView
    private lateinit var loadingView: LoadingView
    private lateinit var srlCollectPic: SmartRefreshLayout
    private lateinit var rlCollectBg: RelativeLayout


    /**
     * Backing list handed to the adapter by reference, so changes made here show up after
     * notifyDataSetChanged.
     */
    private val photos = ArrayList<CollectedPhoto>()
    private var adapter: CollectedLetterAdapter? = null
    /**
     * Next page to request; the refresh and reload paths set it back to 1, and showPhotos advances
     * it after each result.
     */
    private var page = 1
    /**
     * Set when a delete icon is tapped and read by hideLoading to remove that item; nothing clears
     * it afterwards.
     */
    private var photoToDelete: CollectedPhoto? = null
    /**
     * Receives the chosen item's elements string, or an empty string when the tapped position has
     * no item.
     */
    var letterSelectListener: ((letterName: String) -> Unit)? = null


    override fun createPresenter(): CollectedPicPresenter = CollectedPicPresenter()

    override fun getRootView(): Int = LayoutIds.fragment_dialog_collected_pic

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        ivClose = rootView.findViewById(ViewIds.iv_close)
        tvCollectTitle = rootView.findViewById(ViewIds.tv_collect_title)
        rvPictures = rootView.findViewById(ViewIds.rv_pictures)
        loadingView = rootView.findViewById(ViewIds.loading_view)
        srlCollectPic = rootView.findViewById(ViewIds.srl_collect_pic)
        rlCollectBg = rootView.findViewById(ViewIds.rl_collect_bg)
    }

    override fun initData() {
        // Two columns, matching the adapter's half-width square cells.
        rvPictures.layoutManager = GridLayoutManager(mActivity, 2)
        rvPictures.addItemDecoration(SpaceItemDecoration(ViewUtils.dpToPx(4)))
        loadingView.setLoading()
        loadPhotos()

        tvCollectTitle.text = "文字收藏列表"
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        loadingView.setReloadListener { restartLoading() }
        srlCollectPic.setOnLoadMoreListener { loadNextPage() }
        srlCollectPic.setOnRefreshListener { refreshFromStart() }
        rvPictures.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                super.onItemChildClick(adapter, view, i)

                // Taps that follow the previous one too quickly are ignored.
                if (ViewUtils.isFastClick()) return

                val photo = adapter?.getItem(i) as CollectedPhoto?

                when (view?.id) {
                    ViewIds.iv_delete_pic -> {

                        // Remembered before confirmation so hideLoading can remove it; cancelling
                        // the dialog leaves it set.
                        photoToDelete = photo

                        deletePicData(photo)
                    }
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                val photo = adapter?.getItem(i) as CollectedPhoto?
                // Member-only items need a VIP purchase first
                if (photo != null && photo.flag == 1 && !AccountManager.getInstance().isEnterpriseUser()) {
                    showBuyVipDialog()
                } else {
                    // A null item still closes the dialog and passes an empty string.
                    letterSelectListener?.invoke(photo?.elements ?: "")
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun onClick(view: View?) {

        if (ViewUtils.isFastClick()) return

        when (view?.id) {
            ViewIds.iv_close -> {
                dismissAllowingStateLoss()
            }
        }
    }

    fun deletePicData(photo: CollectedPhoto?) {
        // Confirm dialog; only its confirm button leads to the delete request.
        val dialog = createEqxCommonDialog {
            setViewBinder(DeleteDialogStyler())
            setButtonListener(DeleteDialogClickListener(this@CollectedLetterDialogFragment, photo))
        }
        dialog.show(childFragmentManager, EqxiuCommonDialog.getTag())
    }

    private fun requestDeletePhoto(photo: CollectedPhoto?) {
        // A null photo is sent as an empty id.
        presenter(mActivity).deleteCollectedPhotos(photo?.id ?: "")
    }

    /**
     * Called by the loading view's reload action; resets to page 1 and loads, the same as
     * refreshFromStart.
     */
    private fun restartLoading() {
        page = 1
        loadPhotos()
    }

    /**
     * Requests the page the counter already holds, which the previous showPhotos advanced.
     */
    private fun loadNextPage() {
        loadPhotos()
    }

    private fun refreshFromStart() {
        page = 1
        loadPhotos()
    }

    private fun loadPhotos() {
        presenter(this).loadPhotoPage(2, page, 30)
    }

    override fun showPhotos(results: List<CollectedPhoto>, hasMore: Boolean?, pageNum: Int) {
        // A first page replaces the whole list and ends the pull-to-refresh animation.
        if (pageNum == 1) {
            photos.clear()
            srlCollectPic.finishRefresh()
        }

        photos.addAll(results)

        if (photos.isEmpty()) {
            loadingView.setLoadEmpty()
            loadingView.setEmptyText("还没有收藏文字")
        } else {
            loadingView.setLoadFinish()
        }

        // The adapter is created on the first result; later results only notify it, because it
        // holds this same photos list.
        if (adapter == null) {
            adapter = CollectedLetterAdapter(LayoutIds.item_collected_letter, photos)
            rvPictures.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }

        if (hasMore == true) {
            srlCollectPic.finishLoadMore(500, true, true)
        } else {
            srlCollectPic.finishLoadMore(true)
        }
        // Advanced on every result. After a refresh returns page 1, page becomes 2, so the next
        // load-more asks for page 2.
        page++
    }


    override fun onStart() {
        super.onStart()
        // Run in onStart, so the window settings are applied each time the dialog starts.
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        if (window != null) {
            window.setWindowAnimations(StyleRes.animate_dialog)
            window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.statusBarColor = resources.getColor(ColorRes.transparent)
            // A sheet at the foot of the screen, as wide as it.
            window.setGravity(android.view.Gravity.BOTTOM)
            window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun showEmpty() {
        // Switches to the failure state, whose reload action restarts from page 1.
        loadingView.setLoadFail()
    }

    override fun showMessage(msg: String) {
        ViewUtils.showToast(msg)
    }


    /**
     * Opens the purchase dialog on the activity's fragment manager and configures it through its
     * argument bundle.
     */
    fun showBuyVipDialog() {
        val buyVipFragment = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putInt("product_type", 2)
        bundle.putString("vip_ads_title", "会员限时特惠全平台模板免费用")
        buyVipFragment.arguments = bundle
        buyVipFragment.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(json: JSONObject?) {

            }
        })
        buyVipFragment.show(mActivity.supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    override fun hideLoading() {
        // Removes the pending item only if it is still listed, so a repeated call leaves the list
        // as it is.
        photoToDelete?.let {
            if (photos.contains(photoToDelete!!)) {
                photos.remove(photoToDelete)
            }
        }
        // Deleting the last item switches the view to the empty state.
        if (photos.isEmpty()) {
            loadingView.setLoadEmpty()
            loadingView.setEmptyText("还没有收藏文字")
        }
        adapter?.notifyDataSetChanged()
        ViewUtils.showTip("取消收藏")
    }


    inner class CollectedLetterAdapter(layoutId: Int, data: MutableList<CollectedPhoto>) : BaseQuickAdapter<CollectedPhoto, BaseViewHolder>(layoutId, data) {

        /**
         * Half of the screen width left after 24dp and 16dp of spacing. On a 1080px screen at 3px
         * per dp: (1080 − 72 − 48) / 2 = 480px per cell.
         */
        private val itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(24) - ViewUtils.dpToPx(16)) / 2
        /**
         * Cells are square.
         */
        private val itemHeight = itemWidth


        override fun convert(helper: BaseViewHolder, item: CollectedPhoto) {

            val ivCollect = helper.getView<GifImageView>(ViewIds.iv_collect)
            val tvMemberFlag = helper.getView<TextView>(ViewIds.tv_member_flag)

            val coverParam = ivCollect.layoutParams as FrameLayout.LayoutParams
            coverParam.height = itemHeight
            coverParam.width = itemWidth
            ivCollect.layoutParams = coverParam

            if (item.flag == 1) {
                tvMemberFlag.visibility = View.VISIBLE
            } else {
                tvMemberFlag.visibility = View.GONE
            }

            // The cover URL is stored as a tag so that an asynchronous GIF download can tell
            // whether the view was rebound to another item.
            ivCollect.setTag(ViewIds.iv_collect, item.cover)
            // A URL containing ".gif" anywhere is downloaded as a file and decoded with
            // GifDrawable. Other covers go through PictureUtil.toCutUrl and load straight into the
            // view.
            if (item.cover.contains(".gif")) {
                Glide.with(mContext)
                        .load(item.cover)
                        .downloadOnly(object : SimpleTarget<File>() {
                            override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                                // Skip the result if the recycled view now shows a different
                                // cover.
                                if (ivCollect.getTag(ViewIds.iv_collect) != item.cover) return
                                try {
                                    val gifDrawable = GifDrawable(resource)
                                    ivCollect.setImageDrawable(gifDrawable)
                                } catch (ioe: IOException) {
                                    ioe.printStackTrace()
                                }
                            }
                        })
            } else {
                Glide.with(mContext)
                        .load(PictureUtil.toCutUrl(item.cover))
                        .into(ivCollect)
            }

            // Sends taps on the delete icon to onItemChildClick.
            helper.addOnClickListener(ViewIds.iv_delete_pic)

        }
    }

    private class DeleteDialogStyler : EqxiuCommonDialog.DialogViewBinder {
        /**
         * Two-button layout: the title and the middle button are hidden.
         */
        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            title.visibility = View.GONE
            message.text = "确定删除素材吗？"
            leftBtn.text = "取消"
            rightBtn.text = "确定"
            betweenBtn.visibility = View.GONE
            rightBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Holds the fragment so the confirm button can call its private requestDeletePhoto; the cancel
     * and middle buttons do nothing.
     */
    private class DeleteDialogClickListener(private val fragment: CollectedLetterDialogFragment, private val photo: CollectedPhoto?) : EqxiuCommonDialog.OnDialogButtonListener {
        override fun onConfirmClicked() {
            fragment.requestDeletePhoto(photo)
        }

        override fun onCancelClicked() {
        }

        override fun onBetweenClicked() {
        }
    }

}
