/*
 * Shows the user's collected pictures in a three-column bottom sheet and lets them pick one or
 * remove it from the collection. The fragment asks CollectedPicPresenter for pages of 30, and the
 * presenter answers through the view methods: showPhotos appends to or replaces the shared photos
 * list, showEmpty marks a failed load, and hideLoading is the success path of a deletion. pageNo
 * is the page cursor shared by first load, reload, refresh and load-more, and only reload and
 * refresh reset it. Picking a picture hands its elements string to selectListener, so the pick
 * goes nowhere if that listener is null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.collected

import account.AccountManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.json.JsonResultListener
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
import res.R
import app.util.ScreenUtils
import app.util.ViewUtils
import java.io.File
import java.io.IOException

class CollectedPicDialogFragment : BaseDialogFragment<CollectedPicPresenter>(), CollectedPhotoView, View.OnClickListener {
    private lateinit var ivClose: View
    private lateinit var rvPictures: RecyclerView
    private lateinit var loadingView: LoadingView
    /**
     * Next page to request; it starts at 1 and showPhotos bumps it after each page arrives, so
     * load-more asks for the following page.
     */
    private var pageNo = 1
    private val photos = ArrayList<CollectedPhoto>()
    private var adapter: CollectedPictureAdapter? = null
    /**
     * Set when a delete icon is tapped and read by hideLoading once the server confirms, to know
     * which item to drop; it is not cleared afterwards.
     */
    private var selectedPhoto: CollectedPhoto? = null
    private lateinit var srlCollectPic: SmartRefreshLayout
    /**
     * Receives the chosen picture's elements, or an empty string when the item has none.
     */
    var selectListener: ((String) -> Unit)? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        rvPictures = rootView.findViewById(R.id.rv_pictures)
        loadingView = rootView.findViewById(R.id.loading_view)
        srlCollectPic = rootView.findViewById(R.id.srl_collect_pic)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_collected_pic
    }

    override fun initData() {
        // Three columns with 4dp gaps, matching the divide-by-three cell size in
        // CollectedPictureAdapter.
        rvPictures.layoutManager = GridLayoutManager(mActivity, 3)
        rvPictures.addItemDecoration(SpaceItemDecoration(ViewUtils.dpToPx(4)))
        loadingView.setLoading()
        loadPhotos()
    }

    override fun onClick(view: View?) {
        // Taps inside the fast-double-click window are ignored.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }

        when (view?.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun showPhotos(results: List<CollectedPhoto>, isEnd: Boolean?, page: Int) {
        // A page-1 result comes from first load, reload or pull-to-refresh, so it replaces the
        // list instead of appending and ends the refresh animation. Example: pages 1 and 2 are
        // shown and pageNo is 3; a refresh sets pageNo to 1, and the reply for page 1 clears the
        // old 60 items first.
        if (page == 1) {
            photos.clear()
            srlCollectPic.finishRefresh()
        }
        photos.addAll(results)
        // Emptiness is judged on the whole list, so an empty later page after earlier results
        // still shows the earlier items.
        if (photos.isEmpty()) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
        }
        // The adapter is created on the first reply with the photos list; later replies only
        // notify it.
        if (adapter == null) {
            adapter = CollectedPictureAdapter(R.layout.item_collected_picture, photos)
            rvPictures.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        // A null end flag counts as not ended, so load-more stays enabled; true ends load-more
        // after 500 ms and marks that there is no more data.
        if (isEnd == true) {
            srlCollectPic.finishLoadMore(500, true, true)
        } else {
            srlCollectPic.finishLoadMore(true)
        }
        // Incremented for page 1 too, so after a refresh the next load-more asks for page 2.
        pageNo++
    }

    override fun showMessage(msg: String) {
        ViewUtils.showToast(msg)
    }

    override fun showEmpty() {
        // The presenter calls this on a network error, a non-200 code or an unparsable list, so
        // the failure state and its reload action appear.
        loadingView.setLoadFail()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        // The window is shown without animation quirks of its own: custom enter/exit animation, no
        // resize for the soft keyboard, and a transparent status bar.
        dialog?.window?.let {
            with(it) {
                setWindowAnimations(R.style.animate_dialog)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                statusBarColor = resources.getColor(R.color.transparent)
                // A sheet at the foot of the screen, as wide as it.
                setGravity(android.view.Gravity.BOTTOM)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun createPresenter(): CollectedPicPresenter {
        return CollectedPicPresenter()
    }

    /**
     * Success path of a deletion: drops the photo stored in selectedPhoto, switches to the empty
     * state if it was the last one, refreshes the grid and shows a toast, without reloading from
     * the server.
     */
    override fun hideLoading() {
        selectedPhoto?.let {
            if (photos.contains(it)) {
                photos.remove(it)
            }
        }
        if (photos.isEmpty()) {
            loadingView.setLoadEmpty()
        }
        adapter?.notifyDataSetChanged()
        ViewUtils.showShortToast("取消收藏")
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        // Reload after a failure starts again from page 1.
        loadingView.setReloadListener {
            pageNo = 1
            loadPhotos()
        }

        // Load-more uses the current pageNo, which the previous showPhotos already advanced.
        srlCollectPic.setOnLoadMoreListener {
            loadPhotos()
        }

        srlCollectPic.setOnRefreshListener {
            pageNo = 1
            loadPhotos()
        }

        rvPictures.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                super.onItemChildClick(adapter, view, i)

                if (ViewUtils.isFastDoubleClick()) {
                    return
                }

                // The tapped item is read from the adapter by position; it may be null, which
                // later turns into an empty id.
                val photo = adapter?.getItem(i) as CollectedPhoto?

                when (view?.id) {
                    R.id.iv_delete_pic -> {
                        selectedPhoto = photo
                        showDeleteDialog(photo)
                    }
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                val photo = adapter?.getItem(i) as CollectedPhoto?
                // Member-only pictures need a VIP account
                if (photo != null && photo.flag == 1 && !AccountManager.getInstance().isEnterpriseUser()) {
                    showBuyVipDialog()
                } else {
                    // Only the pick path is guarded against fast repeated taps.
                    if (ViewUtils.isFastDoubleClick()) {
                        return
                    }

                    selectListener?.invoke(photo?.elements ?: "")

                    dismissAllowingStateLoss()
                }
            }
        })
    }

    /**
     * Opens the purchase dialog on the activity's fragment manager rather than this sheet's child
     * manager; the bundle keys and values are read by BuyVipDialogFragment.
     */
    fun showBuyVipDialog() {
        val buyVipDialogFragment = BuyVipDialogFragment()
        val args = Bundle()
        args.run {
            putBoolean("is_basic_vip_page", true)
            putInt("product_type", 2)
            putString("vip_ads_title", "会员限时特惠全平台模板免费用")
        }
        buyVipDialogFragment.arguments = args
        buyVipDialogFragment.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(jsonObject: JSONObject?) {
                // Purchase result is not handled here
            }
        })
        buyVipDialogFragment.show(mActivity.supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    private fun loadPhotos() {
        // The first argument is passed straight through to the request as the list type, and the
        // page size is fixed at 30.
        presenter(this).loadPhotoPage(1, pageNo, 30)
    }

    /**
     * Confirmation dialog with only cancel and confirm buttons; confirm sends the deletion, while
     * cancel and the middle button do nothing.
     */
    fun showDeleteDialog(photo: CollectedPhoto?) {
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    title.visibility = View.GONE
                    message.text = "确定删除素材吗？"
                    leftBtn.text = "取消"
                    rightBtn.text = "确定"
                    betweenBtn.visibility = View.GONE
                    rightBtn.visibility = View.VISIBLE
                }
            })

            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onConfirmClicked() {
                    deletePhoto(photo)
                }

                override fun onCancelClicked() {
                }

                override fun onBetweenClicked() {
                }
            })
        }

        dialog.show(childFragmentManager, EqxiuCommonDialog.TAG)
    }

    private fun deletePhoto(photo: CollectedPhoto?) {
        // A null photo or id sends an empty id string.
        presenter(mActivity).deleteCollectedPhotos(photo?.id ?: "")
    }

    inner class CollectedPictureAdapter(layoutResId: Int, list: List<CollectedPhoto>) : BaseQuickAdapter<CollectedPhoto, BaseViewHolder>(layoutResId, list) {

        /**
         * Square cells sized from the screen width minus 48dp, split three ways. Example: a 1080px
         * screen at density 3 gives (1080 − 144) / 3 = 312px.
         */
        private val cellWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(48)) / 3
        private val cellHeight = cellWidth

        private fun loadCover(photo: CollectedPhoto, view: GifImageView) {
            val cover = photo.cover
            // Remembers which cover this view is bound to, so a late GIF for an earlier item is dropped.
            view.setTag(R.id.iv_collect_pic, cover)
            // GIF detection is a substring check on the URL; GIFs are downloaded as a file and
            // played through GifDrawable, while other images load from the cut URL straight into
            // the view.
            if (cover != null && cover.contains(".gif")) {
                Glide.with(mContext).load(cover).downloadOnly(object : SimpleTarget<File>() {
                    override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                        if (view.getTag(R.id.iv_collect_pic) != cover) {
                            return
                        }
                        try {
                            val drawable = GifDrawable(resource)
                            view.setImageDrawable(drawable)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                })
            } else {
                Glide.with(mContext).load(PictureUtil.toCutUrl(cover)).into(view)
            }
        }

        override fun convert(helper: BaseViewHolder, item: CollectedPhoto) {
            val ivCollectPic = helper.getView<GifImageView>(R.id.iv_collect_pic)
            val tvMemberFlag = helper.getView<TextView>(R.id.tv_member_flag)
            val layoutParams = ivCollectPic.layoutParams as FrameLayout.LayoutParams
            // Every cell gets the same square size, computed once for the adapter.
            layoutParams.height = cellHeight
            layoutParams.width = cellWidth
            ivCollectPic.layoutParams = layoutParams

            // The member badge shows for flag 1, the same value that makes a tap open the purchase
            // dialog.
            if (item.flag == 1) {
                tvMemberFlag.visibility = View.VISIBLE
            } else {
                tvMemberFlag.visibility = View.GONE
            }

            loadCover(item, ivCollectPic)

            // Registers the delete icon so its taps arrive in onItemChildClick instead of
            // onSimpleItemClick.
            helper.addOnClickListener(R.id.iv_delete_pic)
        }
    }

    companion object {
        private val TAG = CollectedPicDialogFragment.javaClass.simpleName
    }
}
