/*
 * Shows a horizontal strip of poster templates and lets the user share or save the selected one;
 * each template is a background image with a QR code for qrCodeContent drawn onto it. A click on a
 * row records selectedPosition and redraws every row, and while rendering, the selected row stores
 * its view in selectedItemView. saveQrCodeImage captures that view to a JPEG, and onClick sends
 * the file path to the parent WorkShareDialogFragment, a system share chooser or the gallery. A
 * banner is filled from the account's membership flags, and its button opens a purchase dialog
 * whose payment result closes the parent dialog. scene and videoWork come in through setters and
 * choose the statistics keys and product_type.
 */
package cn.talbenia.eqxiu.module.main.share

import account.AccountManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.font.MediaPresenter
import app.json.JsonResultListener
import app.resources.ColorRes
import app.resources.DrawableRes2
import app.resources.LayoutRes
import app.resources.ViewIds
import app.util.Logger
import app.util.QrCodeUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.bundleArg
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.json.JSONObject
import permission.request.PermissionHelper
import java.io.File

class QrCodeShareFragment : BaseShareFragment() {

    companion object

    /**
     * These are read from the fragment arguments under these keys, using the given defaults when a
     * key is absent. qrCodeContent is the text encoded into every template's QR code.
     */
    private val qrCodeContent by bundleArg("qr_code_content", "")
    private val videoId by bundleArg("arg_tag_share_video_id", 0L)
    private val videoDuration by bundleArg("arg_tag_share_video_duration", "")
    /**
     * reportVideoDownloadStat maps this value: 1 gives "PC", 6 gives "Applet", and anything else
     * gives "APP", including the -1 default.
     */
    private val videoPlatform by bundleArg("arg_tag_share_video_platform", -1)
    /**
     * Only tested for null, to pick the video_* statistics key when no scene check matched.
     */
    private var videoWork: VideoWork? = null

    private lateinit var esiWechat: View
    private lateinit var esiTimeLine: View
    private lateinit var esiMoreShare: View
    private lateinit var esiDownloadQrCode: View
    private lateinit var rvQrCode: RecyclerView

    /**
     * Item view of the row last rendered as selected. It is written by QrCodeItemViewHolder.render
     * and setSelectedItemView and read by saveQrCodeImage, and it stays null until that row has
     * been bound.
     */
    private var selectedItemView: View? = null
    /**
     * Adapter position of the chosen template. It starts at the first item, and each row click
     * sets it and triggers a full rebind.
     */
    private var selectedPosition = 0 // 当前选中的二维码

    /**
     * Decides the statistics key prefix in onClick and the product_type passed to the purchase
     * dialog; null falls through to the video or default cases.
     */
    private var scene: Scene? = null

    private lateinit var rlVipBuyTip: RelativeLayout
    private lateinit var ivVipBuyTipTag: ImageView
    private lateinit var tvVipBuyTipTitle: TextView
    private lateinit var tvVipBuyTipSubTitle: TextView
    private lateinit var llPosterBuyVip: LinearLayout
    private lateinit var tvPosterBuyVipTitle: TextView


    override fun createPresenter(): MediaPresenter? {
        return MediaPresenter()
    }

    override fun getRootView(): Int {
        return LayoutRes.fragment_qr_code_share
    }

    /**
     * initData, setListener and updateVipBuyTip use these lateinit fields without checks, so
     * reading them before this runs throws UninitializedPropertyAccessException.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        esiWechat = rootView.findViewById(ViewIds.esi_wechat)
        esiTimeLine = rootView.findViewById(ViewIds.esi_time_line)
        esiMoreShare = rootView.findViewById(ViewIds.esi_more_share)
        esiDownloadQrCode = rootView.findViewById(ViewIds.esi_download_qr_code)
        rvQrCode = rootView.findViewById(ViewIds.rv_qr_code)
        rlVipBuyTip = rootView.findViewById(ViewIds.rl_vip_buy_tip)
        ivVipBuyTipTag = rootView.findViewById(ViewIds.iv_vip_buy_tip_tag)
        tvVipBuyTipTitle = rootView.findViewById(ViewIds.tv_vip_buy_tip_title)
        tvVipBuyTipSubTitle = rootView.findViewById(ViewIds.tv_vip_buy_tip_sub_title)
        llPosterBuyVip = rootView.findViewById(ViewIds.ll_poster_buy_vip)
        tvPosterBuyVipTitle = rootView.findViewById(ViewIds.tv_poster_buy_vip_title)
    }

    /**
     * Each entry gives the left, top and side of the QR square as fractions of the background
     * bitmap's width, and render multiplies them out.
     */
    override fun initData() {
        // 定义二维码背景图片和比例
        val qrCodeData = mutableListOf(
            QrCodeItem(DrawableRes2.qr_code_bg_0, 0.247826087, 0.269565217, 0.504347826),
            QrCodeItem(DrawableRes2.qr_code_bg_1, 0.260869565, 0.204347826, 0.478260870),
            QrCodeItem(DrawableRes2.qr_code_bg_2, 0.378260870, 0.369565217, 0.239130435),
            QrCodeItem(DrawableRes2.qr_code_bg_3, 0.304347826, 0.339130435, 0.395652174),
            QrCodeItem(DrawableRes2.qr_code_bg_4, 0.360869565, 0.317391304, 0.286956522)
        )

        // 设置 RecyclerView
        rvQrCode.layoutManager =
            LinearLayoutManager(rvQrCode.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = QrCodeAdapter(LayoutRes.item_qr_code, qrCodeData)
        // notifyDataSetChanged rebinds every row, so the previously selected row switches to its
        // unselect tag and the newly selected row registers itself as selectedItemView.
        adapter.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            adapter.notifyDataSetChanged()
        }
        rvQrCode.adapter = adapter

        // vip提示
        if (scene?.isH5Scene() == true || scene?.isLpScene() == true || scene?.isFormScene() == true || scene?.isHdScene() == true || scene?.isEbookScene() == true || shareType == "share_type_video") {
            // 作品会员提示
            rlVipBuyTip.visibility = View.GONE
            // For these scene kinds and for video shares the banner is hidden before it is filled.
            // updateVipBuyTip never changes its visibility, so it stays hidden; on the other path
            // it keeps its current visibility.
            updateVipBuyTip()
            return
        }

        updateVipBuyTip()

    }

    /**
     * Picks a banner style from the AccountManager flags, and the first matching branch wins. Only
     * the first branch hides the purchase button; the other branches set its label and show it.
     */
    private fun updateVipBuyTip() {
        if (AccountManager.getInstance().isEnterpriseUser) {
            rlVipBuyTip.setBackgroundResource(DrawableRes2.shape_bg_f2fcfb_top_r8)
            ivVipBuyTipTag.setImageResource(DrawableRes2.ic_professional_vip_buy_tip)
            tvVipBuyTipTitle.text = "当前账号支持企业商用"
            tvVipBuyTipSubTitle.text = "可避免侵权风险，请放心传播！"
            tvVipBuyTipTitle.setTextColor(resources.getColor(ColorRes.c_111111))
            tvVipBuyTipSubTitle.setTextColor(resources.getColor(ColorRes.c_111111))

            llPosterBuyVip.visibility = View.GONE
        } else if (AccountManager.getInstance().isEnterpriseUser) {
            rlVipBuyTip.setBackgroundResource(DrawableRes2.shape_bg_fef6e7_top_r8)
            ivVipBuyTipTag.setImageResource(DrawableRes2.ic_vip_buy_tip_tag)
            tvVipBuyTipTitle.text = "当前账号为个人商用版权授权"
            tvVipBuyTipSubTitle.text = Html.fromHtml("建议升级SVIP获取<font color='#F44033'>企业商用版权授权</font>")
            tvPosterBuyVipTitle.text = "升级SVIP"

            llPosterBuyVip.visibility = View.VISIBLE
        } else if (AccountManager.getInstance().isAgencyUser) {
            rlVipBuyTip.setBackgroundResource(DrawableRes2.shape_bg_fef6e7_top_r8)
            ivVipBuyTipTag.setImageResource(DrawableRes2.ic_vip_buy_tip_tag)
            // remainingDays is inserted into the markup as it is, and Html.fromHtml renders the
            // font tag as coloured text.
            val remainingDays = AccountManager.getInstance().remainingDays
            tvVipBuyTipTitle.text =
                Html.fromHtml("您的会员已过期 <font color='#F44033'>$remainingDays</font>天")
            tvVipBuyTipSubTitle.text =
                Html.fromHtml("历史发布的所有作品正在<font color='#F44033'>面临侵权风险</font>")
            tvPosterBuyVipTitle.text = "立即续费"

            llPosterBuyVip.visibility = View.VISIBLE
        } else {
            rlVipBuyTip.setBackgroundResource(DrawableRes2.shape_bg_fef6e7_top_r8)
            ivVipBuyTipTag.setImageResource(DrawableRes2.ic_vip_buy_tip_tag)
            tvVipBuyTipTitle.text = "当前账号仅支持个人/公益使用"
            tvVipBuyTipSubTitle.text =
                Html.fromHtml("建议升级会员获取<font color='#F44033'>正版商用版权授权</font>")
            tvPosterBuyVipTitle.text = "升级会员"

            llPosterBuyVip.visibility = View.VISIBLE
        }
    }


    /**
     * Also forces the four action buttons to be visible, whatever the layout set.
     */
    override fun setListener() {
        for (view in arrayOf(esiWechat, esiTimeLine, esiMoreShare, esiDownloadQrCode)) {
            view.setOnClickListener(this)
            view.visibility = View.VISIBLE
        }
        llPosterBuyVip.setOnClickListener(this)
    }

    /**
     * The checks run in order: the fast-click guard, the selection check, the parent lookup, and
     * then the purchase button, which is handled before any image is written.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        if (selectedPosition < 0) {
            showInfo("请选择要分享的板式")
            return
        }
        // The nullable cast returns null and exits quietly only when there is no parent fragment.
        // A parent of any other type makes the cast throw ClassCastException.
        val parent = parentFragment as WorkShareDialogFragment? ?: return
        if (v.id == ViewIds.ll_poster_buy_vip) {
            showBuyVipDialog()
            return
        }
        // The image is written before the share and download buttons are dispatched, so each
        // branch below gets the same fresh file.
        val filePath = saveQrCodeImage() ?: return
        // The statistics key prefix follows the first scene check that matches. When none matches
        // and videoWork is null, no event is reported.
        when (v.id) {
            ViewIds.esi_wechat -> {
                // The file goes to the parent with type 0, and the parent is then closed; the
                // timeline branch does the same with type 1.
                parent.shareFileByType(0, filePath)
                parent.dismissAllowingStateLoss()
                if (scene?.isH5Scene() == true) {
                    // H5
                    StatisticsTracker.reportButtonClick("H5_weixin")
                } else if (scene?.isLpScene() == true) {
                    StatisticsTracker.reportButtonClick("lp_weixin")
                } else if (scene?.isFormScene() == true) {
                    StatisticsTracker.reportButtonClick("form_weixin")
                } else if (videoWork != null) {
                    // 视频二维码
                    StatisticsTracker.reportButtonClick("video_weixin")
                }
            }

            ViewIds.esi_time_line -> {
                parent.shareFileByType(1, filePath)
                parent.dismissAllowingStateLoss()
                if (scene?.isH5Scene() == true) {
                    // H5
                    StatisticsTracker.reportButtonClick("H5_wechat")
                } else if (scene?.isLpScene() == true) {
                    StatisticsTracker.reportButtonClick("lp_wechat")
                } else if (scene?.isFormScene() == true) {
                    StatisticsTracker.reportButtonClick("form_wechat")
                } else if (videoWork != null) {
                    // 视频二维码
                    StatisticsTracker.reportButtonClick("video_wechat")
                }
            }

            ViewIds.esi_more_share -> {
                // Unlike the two branches above, this path opens the system chooser and leaves the
                // parent dialog open.
                shareImage(filePath)
                if (scene?.isH5Scene() == true) {
                    // H5
                    StatisticsTracker.reportButtonClick("H5_more")
                } else if (scene?.isLpScene() == true) {
                    StatisticsTracker.reportButtonClick("lp_more")
                } else if (scene?.isFormScene() == true) {
                    StatisticsTracker.reportButtonClick("form_more")
                } else if (videoWork != null) {
                    // 视频二维码
                    StatisticsTracker.reportButtonClick("video_more")
                }
            }

            ViewIds.esi_download_qr_code -> {
                // Copies the saved JPEG into the gallery, reports a download event only for video
                // shares, and then closes the parent.
                PictureUtil.insertImageToGallery(context, filePath)
                showInfo("二维码保存成功，请到相册中查看")

                reportVideoDownloadStat()

                parent.dismissAllowingStateLoss()
            }

            ViewIds.ll_poster_buy_vip -> {
                showBuyVipDialog()
            }
        }
    }


    fun getVideoWork() = videoWork

    /**
     * Only the null check in onClick reads this value.
     */
    fun setVideoWork(videoWork: VideoWork?) {
        this.videoWork = videoWork
    }

    private fun saveQrCodeImage(): String? {
        // Returns null while no item view has been bound as selected. onClick then does nothing
        // for every share or download button.
        val view = selectedItemView ?: return null
        // Captures the selected row's ImageView at scale factor 2. The file is named from the
        // current millisecond timestamp, so each click produces a new file.
        val finalBitmap =
            PictureUtil.captureViewAtScale(view.findViewById(ViewIds.iv_qr_code), 2)
        val file =
            PictureUtil.saveBitmapAsJpeg90(System.currentTimeMillis().toString(), finalBitmap)
        return file
    }

    private fun shareImage(filePath: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        val file = File(filePath)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PermissionHelper.getUriForFile(mActivity, file)
        } else {
            Uri.fromFile(file)
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, "分享图片"))
    }


    /**
     * convert skips null holders or items; otherwise it stores the item on the holder and calls
     * render.
     */
    inner class QrCodeAdapter(layoutResId: Int, data: MutableList<QrCodeItem>) :
        BaseQuickAdapter<QrCodeItem, QrCodeItemViewHolder>(layoutResId, data) {

        override fun convert(holder: QrCodeItemViewHolder?, item: QrCodeItem?) {
            if (holder == null || item == null) return
            holder.item = item
            holder.render()
        }

        /**
         * Overridden so the library builds QrCodeItemViewHolder instead of a plain BaseViewHolder,
         * which convert depends on.
         */
        override fun createBaseViewHolder(view: View): QrCodeItemViewHolder {
            return QrCodeItemViewHolder(view)
        }

    }


    inner class QrCodeItemViewHolder(view: View) : BaseViewHolder(view) {

        var item: QrCodeItem? = null

        fun render() {
            val item = item ?: return
            val ivQrCode: ImageView = itemView.findViewById(ViewIds.iv_qr_code)
            val rlSelectTag: RelativeLayout = itemView.findViewById(ViewIds.rl_select_tag)
            val rlUnselectTag: RelativeLayout = itemView.findViewById(ViewIds.rl_unselect_tag)
            rlSelectTag.visibility = View.GONE
            rlUnselectTag.visibility = View.GONE
            // Only the row whose layoutPosition equals selectedPosition shows the select tag and
            // becomes selectedItemView; every other row shows the unselect tag.
            if (selectedPosition == layoutPosition) {
                rlSelectTag.visibility = View.VISIBLE
                selectedItemView = itemView
            } else {
                rlUnselectTag.visibility = View.VISIBLE
            }

            // 展示背景图
            ivQrCode.setImageResource(item.backgroundResId)
            val originalBitmap = BitmapFactory.decodeResource(resources, item.backgroundResId)
            // All three values are scaled by the bitmap's width, including top. For example, with
            // a 1000-pixel-wide qr_code_bg_0, left is 247.8, top is 269.5 and side is 504.3, and
            // toInt below truncates these to 247, 269 and 504.
            val left = item.leftRatio * originalBitmap.width
            val top = item.topRatio * originalBitmap.width
            val qrCodeSize = item.sideRatio * originalBitmap.width
            val logoBitmap =
                BitmapFactory.decodeResource(resources, DrawableRes2.ic_logo)

            // Builds a square QR bitmap at the truncated side length with the logo passed in, and
            // overlayBitmap draws it onto the background at the truncated left and top.
            val qrCodeBitmap = QrCodeUtils.createQrCodeWithDefaultColors(
                qrCodeContent,
                qrCodeSize.toInt(),
                qrCodeSize.toInt(),
                logoBitmap
            )

            val finalBitmap = PictureUtil.overlayBitmap(
                originalBitmap, qrCodeBitmap, left.toInt(), top.toInt()
            )

            // This composed bitmap replaces the plain resource set above, and it is what
            // saveQrCodeImage later captures.
            ivQrCode.setImageBitmap(finalBitmap)

            Logger.info(originalBitmap.width.toString())
            Logger.info(originalBitmap.height.toString())
        }
    }


    /**
     * One template: a drawable plus three width-relative ratios that place a square QR code on it.
     */
    data class QrCodeItem(
        @DrawableRes val backgroundResId: Int,
        val leftRatio: Double,
        val topRatio: Double,
        val sideRatio: Double
    )

    /**
     * Lets callers replace or clear the view that saveQrCodeImage captures. The next render of the
     * selected row overwrites it.
     */
    fun setSelectedItemView(selectedItemView: View?) {
        this.selectedItemView = selectedItemView
    }

    fun getSelectedPosition() = selectedPosition

    fun setScene(scene: Scene?) {
        this.scene = scene
    }

    /**
     * Required by the base class; this fragment does nothing on these three callbacks.
     */
    override fun generateShortLinkFail(s: String?) {
    }

    override fun showShortLink(url: String) {
    }

    override fun showSceneInfo(scene: Scene) {
    }

    private fun reportVideoDownloadStat() {
        // Only the "share_type_video" share type reports a download; every other share type
        // reports nothing here.
        if (shareType == "share_type_video") {
            val clientValue = when (videoPlatform) {
                1 -> "PC"
                6 -> "Applet"
                else -> "APP"
            }

            //上报视频下载统计
            StatisticsTracker.reportLocalDownload(
                context,
                videoId.toString(),
                videoDuration,
                "作品列表视频二维码下载",
                "video",
                view,
                "video",
                "MP4",
                "标清",
                StatisticsTracker.defaultValue,
                "3",
                clientValue
            )
        }
    }

    /**
     * Enterprise accounts get the professional page flag and all others the basic one.
     * product_type follows the first matching scene check and falls back to 15 when scene is null
     * or nothing matches.
     */
    private fun showBuyVipDialog() {
        val dialog = BuyVipDialogFragment()
        val bundle = Bundle()
        val isVip = AccountManager.getInstance().isEnterpriseUser
        if (isVip) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            bundle.putBoolean("is_basic_vip_page", true)
        }
        bundle.putString("vip_dialog_rights_media_id", "1396")
        bundle.putInt("benefit_id", 392)

        if (scene?.isH5Scene() == true) {
            bundle.putInt("product_type", 2)
        } else if (scene?.isLpScene() == true) {
            bundle.putInt("product_type", 10)
        } else if (scene?.isFormScene() == true) {
            bundle.putInt("product_type", 11)
        } else if (scene?.isHdScene() == true) {
            bundle.putInt("product_type", 14)
        } else if (scene?.isEbookScene() == true) {
            bundle.putInt("product_type", 18)
        } else {
            bundle.putInt("product_type", 15)
        }

        dialog.arguments = bundle
        dialog.setVipPayResult(object : JsonResultListener {
            // Closes the parent share dialog on a payment result, but only if this fragment still
            // has a parent.
            override fun onJsonResult(data: JSONObject) {
                // 关闭当前二维码分享弹框
                val parent = parentFragment as WorkShareDialogFragment? ?: return
                parent.dismissAllowingStateLoss()
            }
        })
        // Shown on the activity's fragment manager rather than on this fragment's child manager.
        dialog.show(mActivity.supportFragmentManager, BuyVipDialogFragment.TAG)
    }


}
