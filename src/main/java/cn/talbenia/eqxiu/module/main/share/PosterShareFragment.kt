/*
 * Builds a poster-sharing panel with a horizontal list of three poster layouts and a banner whose
 * wording depends on the account type. Each poster is filled with the share title, description,
 * cover, a QR code of the share content and optional author details. Tapping a layout records its
 * position and view. Tapping a share button checks the title and description, captures the
 * selected item's container at triple scale to a JPEG, and hands the file path to the parent
 * WorkShareDialogFragment, the system share chooser or the gallery. initData and setListener read
 * the scene once to hide views, while the adapter and click handlers read it again on every use.
 * The share text lives in a mutable holder passed as an argument, and the update methods change it
 * in place and rebind the list.
 */
package cn.talbenia.eqxiu.module.main.share

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.widget.CircleImageView
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.bundleArg
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.font.MediaPresenter
import app.json.JsonResultListener
import resources.ColorRes
import app.resources.DrawableRes2
import app.resources.LayoutRes
import app.resources.StringIds
import app.resources.ViewIds
import app.util.QrCodeUtils
import util.StringUtils
import app.util.ViewUtils
import account.AccountManager
import permission.request.PermissionHelper
import transformation.CoverTransformation
import java.io.File
import java.io.Serializable
import org.json.JSONObject

/**
 * 生成海报 fragment
 *
 */
class PosterShareFragment : BaseShareFragment() {

    /**
     * Argument keys read by the bundleArg delegates below; whoever creates this fragment must put
     * its values under these same keys.
     */
    companion object {
        // 二维码内容
        private const val ARG_TAG_QR_CODE_CONTENT = "qr_code_content"
        // 分享 数据holder
        private const val ARG_TAG_SHARE_INFO_HOLDER = "share_info_holder"
        // 分享视频 id
        private const val ARG_TAG_SHARE_VIDEO_ID = "arg_tag_share_video_id"
        // 分享视频 时长
        private const val ARG_TAG_SHARE_VIDEO_DURATION = "arg_tag_share_video_duration"
        // 分享视频 平台 1PC 6 小程序
        private const val ARG_TAG_SHARE_VIDEO_PLATFORM = "arg_tag_share_video_platform"
    }

    /**
     * Set through setScene and read for author details, banner visibility, statistics labels and
     * the product type sent to the buy dialog; null means no scene, so every scene-kind check is
     * false.
     */
    private var scene: Scene? = null

    /**
     * Fallback source of author name and avatar when the scene has none; a non-null value also
     * selects the video statistics labels when no scene kind matches.
     */
    private var videoWork: VideoWork? = null

    // 选中的位置
    private var selectedPosition = 0

    // 选中的 view
    private var selectedView: View? = null

    /**
     * These views are assigned in bindViews; reading any of them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var generatePagePoster: View

    private lateinit var esiWechat: View

    private lateinit var esiTimeLine: View

    private lateinit var esiMoreShare: View

    private lateinit var esiDownloadImage: View

    private lateinit var rvPosterTemplate: RecyclerView

    /**
     * Created in initData; toggleAuthorInfo calls it, so the author toggle only works after
     * initData has run.
     */
    private lateinit var posterAdapter: PosterAdapter

    private lateinit var rlVipBuyTip: RelativeLayout

    private lateinit var ivVipBuyTipTag: ImageView

    private lateinit var tvVipBuyTipTitle: TextView

    private lateinit var tvVipBuyTipSubTitle: TextView

    private lateinit var llPosterBuyVip: LinearLayout

    private lateinit var tvPosterBuyVipTitle: TextView

    private lateinit var ivShowAuthorInfo: ImageView

    private lateinit var llShowAuthorInfo: LinearLayout

    /**
     * QR code text, empty when the argument is absent; every poster item encodes it into a 128 by
     * 128 bitmap.
     */
    private val qrCodeContent by bundleArg(ARG_TAG_QR_CODE_CONTENT, "")

    /**
     * Holds title, description and cover URL. When it is null, convert returns before clearing its
     * container, and validateShareInfo passes without checks.
     */
    private val shareInfoHolder by bundleArg<ShareInfoHolder?>(ARG_TAG_SHARE_INFO_HOLDER, null)

    /**
     * Video id, duration and platform feed only the download statistics report; platform 1 maps to
     * PC, 6 to Applet, and anything else, including the default -1, to APP.
     */
    private val shareVideoId by bundleArg(ARG_TAG_SHARE_VIDEO_ID, 0L)

    private val shareVideoDuration by bundleArg(ARG_TAG_SHARE_VIDEO_DURATION, "")

    private val shareVideoPlatform by bundleArg(ARG_TAG_SHARE_VIDEO_PLATFORM, -1)

    /**
     * Whether posters show author name and avatar; flipped by toggleAuthorInfo and read on each
     * bind.
     */
    private var showAuthorInfo = true

    /**
     * Inner so each bind can read the fragment's holder, scene, QR content and selection; each
     * item carries only a layout resource to inflate.
     */
    inner class PosterAdapter(layoutId: Int, data: List<PosterItem>) : BaseQuickAdapter<PosterItem, BaseViewHolder>
    (layoutId, data) {

        override fun convert(holder: BaseViewHolder?, item: PosterItem?) {
            // holder and item are nullable in the base adapter's signature; a null one skips the
            // bind.
            holder ?: return
            item ?: return
            // Local copy allows the smart cast below, since a delegated property cannot be smart
            // cast.
            val shareInfoHolder = shareInfoHolder

            shareInfoHolder ?: return
            val itemView = holder.itemView
            val llContainer = itemView.findViewById<LinearLayout>(ViewIds.ll_container)
            // A recycled item view still holds the layout inflated on its last bind, so it is
            // cleared before a fresh one is added at the end.
            llContainer.removeAllViews()

            val rlSelectTag = holder.itemView.findViewById<RelativeLayout>(ViewIds.rl_select_tag)
            val rlUnSelectTag = holder.itemView.findViewById<RelativeLayout>(ViewIds.rl_unselect_tag)

            // Inflated without attaching, so all bindings happen before the view joins the
            // container.
            val view = layoutInflater.inflate(item.item, llContainer, false)

            val ivQRCode = view.findViewById<ImageView>(ViewIds.iv_qr_code)

            val tvAuthName = view.findViewById<TextView>(ViewIds.tv_auth_name)
            val ivAuthHead = view.findViewById<CircleImageView>(ViewIds.iv_auth_head)

            // The logo is decoded and the QR bitmap generated on every bind of every item, not
            // cached.
            val logo = BitmapFactory.decodeResource(resources, DrawableRes2.ic_logo)
            val ivView = QrCodeUtils.createQrCodeWithDefaultColors(qrCodeContent, 128, 128, logo)

            val tvTitle = view.findViewById<TextView>(ViewIds.tv_title)
            val tvTagline = view.findViewById<TextView>(ViewIds.tv_desc)

            tvTitle.text = shareInfoHolder.shareTitle
            tvTagline.text = shareInfoHolder.shareDescription

            // Scene author fields win when non-empty, otherwise the video work's fields are used,
            // falling back to empty strings when both are missing.
            if (showAuthorInfo) {
                if (!TextUtils.isEmpty(scene?.authorNickName)) {
                    tvAuthName.text = scene?.authorNickName ?: ""
                } else {
                    tvAuthName.text = videoWork?.authorNickName ?: ""
                }

                var avatarUrl = ""
                if (!TextUtils.isEmpty(scene?.authorAvatar)) {
                    avatarUrl = scene?.authorAvatar ?: ""
                } else {
                    avatarUrl = videoWork?.authorAvatar ?: ""
                }

                Glide.with(mActivity).load(avatarUrl).asBitmap().placeholder(DrawableRes2.ic_logo_round).error(DrawableRes2
                        .ic_logo_round).into(ivAuthHead)

                ivAuthHead.visibility = View.VISIBLE
            } else {
                tvAuthName.text = ""
                ivAuthHead.visibility = View.GONE
            }

            // HD and ebook scenes hide the author toggle row and strip author details, overriding
            // the showAuthorInfo branch above; this touches a fragment-level view on each bind.
            if (scene?.isHdScene == true || scene?.isEbookScene == true) {
                llShowAuthorInfo.visibility = View.GONE
                tvAuthName.text = ""
                ivAuthHead.visibility = View.GONE
            } else {
                llShowAuthorInfo.visibility = View.VISIBLE
            }

            val ivCover = view.findViewById<ImageView>(ViewIds.iv_cover)

            // The cover goes through BitmapTarget so it lands as the ImageView's content, with the
            // colour resource shown while loading and on error.
            Glide.with(this@PosterShareFragment).load(shareInfoHolder.shareCoverUrl).asBitmap().placeholder(app.resource.ColorRes
                    .img_bg).error(app.resource.ColorRes.img_bg).into(BitmapTarget(ivCover))

            // Only the third layout, position 2, also gets the cover centre-cropped and run
            // through CoverTransformation, set as the whole inflated view's background through
            // DrawableTarget.
            if (holder.layoutPosition == 2) {
                Glide.with(this@PosterShareFragment).load(shareInfoHolder.shareCoverUrl).centerCrop().bitmapTransform(
                CoverTransformation(ViewUtils
                        .getAppContext(), 25, 2)).into(DrawableTarget(view))
            }

            ivQRCode.setImageBitmap(ivView)

            // Both tags are reset first because a recycled view may show the other state; exactly
            // one ends visible.
            rlSelectTag.visibility = View.GONE
            rlUnSelectTag.visibility = View.GONE

            // Binding the selected item also refreshes selectedView, so after a rebind it points
            // at the view now showing that position, which savePosterImage captures.
            if (selectedPosition == holder.layoutPosition) {
                rlSelectTag.visibility = View.VISIBLE
                selectedView = holder.itemView
            } else {
                rlUnSelectTag.visibility = View.VISIBLE
            }

            llContainer.addView(view)
        }
    }

    /**
     * Runs the base binding first, then caches every view this fragment uses; all lateinit view
     * fields depend on it.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        generatePagePoster = rootView.findViewById(ViewIds.generate_page_poster)
        esiWechat = rootView.findViewById(ViewIds.esi_wechat)
        esiTimeLine = rootView.findViewById(ViewIds.esi_time_line)
        esiMoreShare = rootView.findViewById(ViewIds.esi_more_share)
        esiDownloadImage = rootView.findViewById(ViewIds.esi_download_image)

        rvPosterTemplate = rootView.findViewById(ViewIds.rv_poster_template)
        rlVipBuyTip = rootView.findViewById(ViewIds.rl_vip_buy_tip)
        ivVipBuyTipTag = rootView.findViewById(ViewIds.iv_vip_buy_tip_tag)
        tvVipBuyTipTitle = rootView.findViewById(ViewIds.tv_vip_buy_tip_title)
        tvVipBuyTipSubTitle = rootView.findViewById(ViewIds.tv_vip_buy_tip_sub_title)
        llPosterBuyVip = rootView.findViewById(ViewIds.ll_poster_buy_vip)
        tvPosterBuyVipTitle = rootView.findViewById(ViewIds.tv_poster_buy_vip_title)
        ivShowAuthorInfo = rootView.findViewById(ViewIds.iv_show_author_info)
        llShowAuthorInfo = rootView.findViewById(ViewIds.ll_show_author_info)
    }

    override fun initData() {

        // The page-poster entry appears only for the share_type_h5 share type; setListener may
        // hide it again for HD or ebook scenes.
        generatePagePoster.visibility = if (shareType == "share_type_h5") View.VISIBLE else View.GONE

        // Three fixed layouts give positions 0 to 2; position 2 is the one that gets the
        // transformed cover background in convert.
        val posterItems = arrayListOf(PosterItem(LayoutRes.view_poster_template_1), PosterItem
        (LayoutRes.view_poster_template_2), PosterItem(LayoutRes
                .view_poster_template_3))

        posterAdapter = PosterAdapter(LayoutRes.item_poster_container, posterItems)
        // A tap stores the position and view, then rebinds every item so the select tags move; the
        // rebind also resets selectedView in convert.
        posterAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            selectedPosition = position
            selectedView = view
            posterAdapter.notifyDataSetChanged()
        }

        rvPosterTemplate.layoutManager = LinearLayoutManager(rvPosterTemplate.context,
                LinearLayoutManager
                        .HORIZONTAL, false)
        rvPosterTemplate.adapter = posterAdapter

        // The banner is hidden for these scene kinds and for video shares, but updateVipBuyTip
        // below still fills its contents.
        if (scene?.isH5Scene == true || scene?.isLpScene == true || scene?.isFormScene == true || scene?.isHdScene ==
                true || scene?.isEbookScene == true || shareType == "share_type_video") {
            rlVipBuyTip.visibility = View.GONE
        }

        updateVipBuyTip()
    }

    /**
     * Sets banner background, icon, text and buy-button label by account checks tested top to
     * bottom, where only the first match applies and the final branch covers every other account.
     * The first branch hides the buy button; the others show it.
     */
    private fun updateVipBuyTip() {

        // 企业商用账号，提示可放心传播
        if (AccountManager.getInstance().isEnterpriseUser()) {
            rlVipBuyTip.setBackgroundResource(DrawableRes2.shape_bg_f2fcfb_top_r8)
            ivVipBuyTipTag.setImageResource(DrawableRes2.ic_professional_vip_buy_tip)
            tvVipBuyTipTitle.setText("当前账号支持企业商用")
            tvVipBuyTipSubTitle.setText("可避免侵权风险，请放心传播！")

            tvVipBuyTipTitle.setTextColor(resources.getColor(ColorRes.c_111111))
            tvVipBuyTipSubTitle.setTextColor(resources.getColor(ColorRes.c_111111))

            llPosterBuyVip.visibility = View.GONE
        }

        // 1. 个人商用授权，提示升级 SVIP
        else if (AccountManager.getInstance().isEnterpriseUser()) {
            rlVipBuyTip.setBackgroundResource(DrawableRes2.shape_bg_fef6e7_top_r8)
            ivVipBuyTipTag.setImageResource(DrawableRes2.ic_vip_buy_tip_tag)
            tvVipBuyTipTitle.setText("当前账号为个人商用版授权")
            val htmlString = "建议升级SVIP获取<font color='#F44033'>企业商用版权授权</font>"
            tvVipBuyTipSubTitle.setText(Html.fromHtml(htmlString))
            tvPosterBuyVipTitle.setText("升级SVIP")
            llPosterBuyVip.visibility = View.VISIBLE
        }

        // 2. 会员已过期，提示立即续费
        else if (AccountManager.getInstance().isAgencyUser()) {
            rlVipBuyTip.setBackgroundResource(DrawableRes2.shape_bg_fef6e7_top_r8)
            ivVipBuyTipTag.setImageResource(DrawableRes2.ic_vip_buy_tip_tag)

            // remainingDays is inserted into the HTML title as it comes, inside the coloured span.
            val expireDays = AccountManager.getInstance().remainingDays
            val titleHtmlString = "您的会员已过期 <font color='#F44033'>$expireDays</font>天"
            tvVipBuyTipTitle.setText(Html.fromHtml(titleHtmlString))

            val subTitleHtmlString = "历史发布的所有作品正在<font color='#F44033'>面临侵权风险</font>"
            tvVipBuyTipSubTitle.setText(Html.fromHtml(subTitleHtmlString))

            tvPosterBuyVipTitle.setText("立即续费")
            llPosterBuyVip.visibility = View.VISIBLE
        }

        // 3. 其他账号，提示升级正版商用
        else {
            rlVipBuyTip.setBackgroundResource(DrawableRes2.shape_bg_fef6e7_top_r8)
            ivVipBuyTipTag.setImageResource(DrawableRes2.ic_vip_buy_tip_tag)
            tvVipBuyTipTitle.setText("当前账号仅支持个人/公益使用")
            val htmlString = "建议升级会员获取<font color='#F44033'>正版商用版权授权</font>"
            tvVipBuyTipSubTitle.setText(Html.fromHtml(htmlString))
            tvPosterBuyVipTitle.setText("升级会员")
            llPosterBuyVip.visibility = View.VISIBLE
        }

    }

    /**
     * Base-class hooks: a new MediaPresenter per call, and the layout whose views bindViews looks
     * up.
     */
    override fun createPresenter(): MediaPresenter {
        return MediaPresenter()
    }

    override fun getRootView(): Int {
        return LayoutRes.fragment_poster_share
    }

    /**
     * Routes the page-poster button to onGeneratePageClick, and sends the four share buttons, the
     * buy button and the author toggle to onClick, which tells them apart by view id.
     */
    override fun setListener() {

        generatePagePoster.setOnClickListener {
            onGeneratePageClick(it)
        }


        val viewArray = arrayOf(esiWechat, esiTimeLine, esiMoreShare, esiDownloadImage)

        // The share buttons are forced visible here whatever the layout declared.
        for (view in viewArray) {
            view.setOnClickListener(this)
            view.visibility = View.VISIBLE
        }


        llPosterBuyVip.setOnClickListener(this)

        ivShowAuthorInfo.setOnClickListener(this)

        // Repeats the HD and ebook hide after initData's share-type check, so these scenes lose
        // the page-poster entry whatever the share type.
        if (scene?.isHdScene == true || scene?.isEbookScene == true) {
            generatePagePoster.visibility = View.GONE
        }
    }


    /**
     * 生成网页海报点击事件
     */
    private fun onGeneratePageClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        // Returns early only when there is no parent fragment; opening the save-as-image flow and
        // dismissing happen only when one exists.
        val fragment = parentFragment as WorkShareDialogFragment? ?: return
        fragment.openSaveAsImage()
        dismissDialog()
    }

    /**
     * Presenter callbacks that this fragment ignores.
     */
    override fun showSceneInfo(scene: Scene) {
    }

    override fun showShortLink(url: String) {
    }

    override fun generateShortLinkFail(err: String?) {
    }

    /**
     * One handler serves every button. Each click first passes the fast-click guard. Buy-VIP and
     * the author toggle are then handled directly; every other click passes validation, then a
     * poster capture. A null capture or a missing WorkShareDialogFragment parent drops the click
     * silently.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.ll_poster_buy_vip -> {
                showBuyVipDialog()
                return
            }
            ViewIds.iv_show_author_info -> {
                toggleAuthorInfo()
                return
            }
        }
        if (selectedPosition < 0) {
            showInfo("请选择要分享的板式")
            return
        }

        // Title and description limits are checked before any capture, so an invalid share writes
        // no file.
        if (!validateShareInfo()) {
            return
        }

        val fragment = parentFragment as WorkShareDialogFragment? ?: return
        // Capturing writes a JPEG file. A null path, meaning no view has been selected, ends the
        // click without a message, while an empty path shows a failure toast.
        val imagePath = savePosterImage() ?: return
        if (TextUtils.isEmpty(imagePath)) {
            showInfo("分享失败，请重试")
            return
        }
        // Every target uses the same captured file; the chat button passes 0 and the timeline
        // button passes 1 to the parent's shareFileByType before it closes.
        when (v.id) {
            ViewIds.esi_wechat -> {

                fragment.shareFileByType(0, imagePath)
                fragment.dismissAllowingStateLoss()

                // Labels are chosen by scene kind in the order H5, LP, form, then video work; a
                // share matching none of them reports nothing.
                if (scene?.isH5Scene == true) {
                    StatisticsTracker.reportButtonClick("H5_weixin")
                } else if (scene?.isLpScene == true) {
                    StatisticsTracker.reportButtonClick("lp_weixin")
                } else if (scene?.isFormScene == true) {
                    StatisticsTracker.reportButtonClick("form_weixin")
                } else if (videoWork != null) {
                    StatisticsTracker.reportButtonClick("video_weixin")
                }
            }
            ViewIds.esi_time_line -> {

                fragment.shareFileByType(1, imagePath)
                fragment.dismissAllowingStateLoss()

                if (scene?.isH5Scene == true) {
                    StatisticsTracker.reportButtonClick("H5_wechat")
                } else if (scene?.isLpScene == true) {
                    StatisticsTracker.reportButtonClick("lp_wechat")
                } else if (scene?.isFormScene == true) {
                    StatisticsTracker.reportButtonClick("form_wechat")
                } else if (videoWork != null) {
                    StatisticsTracker.reportButtonClick("video_wechat")
                }
            }
            // Unlike the chat targets, this path leaves the parent dialog open and hands the file
            // to the system chooser.
            ViewIds.esi_more_share -> {

                if (scene?.isH5Scene == true) {
                    StatisticsTracker.reportButtonClick("H5_more")
                } else if (scene?.isLpScene == true) {
                    StatisticsTracker.reportButtonClick("lp_more")
                } else if (scene?.isFormScene == true) {
                    StatisticsTracker.reportButtonClick("form_more")
                } else if (videoWork != null) {
                    StatisticsTracker.reportButtonClick("video_more")
                }

                sharePosterImage(imagePath)
            }
            ViewIds.esi_download_image -> {

                // The captured file is copied to the gallery before the toast; only video shares
                // add a download report.
                PictureUtil.insertImageToGallery(context, imagePath)
                showInfo("海报保存成功，请到相册中查看")
                fragment.dismissAllowingStateLoss()

                reportVideoDownloadStat()
            }
            ViewIds.ll_poster_buy_vip -> {

                showBuyVipDialog()
            }
            ViewIds.iv_show_author_info -> {

                toggleAuthorInfo()
            }
            else -> {
            }
        }
    }

    /**
     * Returns true without checks when there is no holder. The title must have a
     * StringUtils.length between 1 and 48 and the description at most 60; for example, a title of
     * length 49 shows the overflow toast and blocks the share. Title overflow is checked before an
     * empty title.
     */
    protected fun validateShareInfo(): Boolean {
        val shareInfoHolder = shareInfoHolder ?: return true
        if (StringUtils.length(shareInfoHolder.shareTitle) > 48) {
            ViewUtils.showToast(StringIds.scene_name_overflow)
            return false
        }
        if (StringUtils.length(shareInfoHolder.shareTitle) == 0) {
            ViewUtils.showToast(StringIds.scene_name_empty)
            return false
        }
        if (StringUtils.length(shareInfoHolder.shareDescription) > 60) {
            ViewUtils.showToast(StringIds.scene_desc_overflow)
            return false
        }
        return true
    }

    /**
     * Reports only for share_type_video and passes the fragment's root view along with fixed
     * format values; for example, shareVideoPlatform 6 sends Applet.
     */
    private fun reportVideoDownloadStat() {

        if (shareType == "share_type_video") {
            val platform = when (shareVideoPlatform) {
                1 -> "PC"
                6 -> "Applet"
                else -> "APP"
            }
            StatisticsTracker.reportLocalDownload(context,
                    shareVideoId.toString(),
                    shareVideoDuration,
                    "作品列表视频海报下载",
                    "video",
                    view,
                    "video", "MP4", "标清", StatisticsTracker.defaultValue, "3", platform)
        }

    }

    /**
     * Returns null when no view has been selected; otherwise it captures only the item's poster
     * container at scale 3 and saves it as a JPEG named after the current time in milliseconds.
     */
    private fun savePosterImage(): String? {
        val currentPosterView = selectedView
        currentPosterView ?: return null
        val container = currentPosterView.findViewById<ViewGroup>(ViewIds.ll_container)
        container.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        val bitmap = PictureUtil.captureViewAtScale(container, 3)
        return PictureUtil.saveBitmapAsJpeg90(System.currentTimeMillis().toString(), bitmap)
    }

    /**
     * Enterprise accounts open the professional page and others the basic page. product_type
     * follows the scene kind, falling back to 15 when none matches, including when there is no
     * scene.
     */
    private fun showBuyVipDialog() {

        val buyVipDialogFragment = BuyVipDialogFragment()

        val bundle = Bundle()

        val isEnterprise = AccountManager.getInstance().isEnterpriseUser()

        if (isEnterprise) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            bundle.putBoolean("is_basic_vip_page", true)
        }

        bundle.putString("vip_dialog_rights_media_id", "1396")
        bundle.putInt("benefit_id", 392)


        if (scene?.isH5Scene == true) {
            bundle.putInt("product_type", 2)
        } else if (scene?.isLpScene == true) {
            bundle.putInt("product_type", 10)
        } else if (scene?.isFormScene == true) {
            bundle.putInt("product_type", 11)
        } else if (scene?.isHdScene == true) {
            bundle.putInt("product_type", 14)
        } else if (scene?.isEbookScene == true) {
            bundle.putInt("product_type", 18)
        } else {
            bundle.putInt("product_type", 15)
        }


        buyVipDialogFragment.arguments = bundle

        // A pay result closes the whole parent share dialog if a parent is present; the JSON
        // payload is not read.
        buyVipDialogFragment.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(obj: JSONObject) {
                val fragment = parentFragment as WorkShareDialogFragment? ?: return
                fragment.dismissAllowingStateLoss()
            }
        })

        buyVipDialogFragment.show(mActivity.supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    /**
     * From Android N onward a content URI from PermissionHelper is shared, since plain file URIs
     * cannot be passed to other apps there; older versions use Uri.fromFile.
     */
    private fun sharePosterImage(imagePath: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        val imageFile = File(imagePath)
        val imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) PermissionHelper.getUriForFile(mActivity, imageFile) else Uri
                .fromFile(imageFile)
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        startActivity(Intent.createChooser(shareIntent, "分享图片"))
    }

    /**
     * Accessors for state the adapter and handlers read on demand; setting a value does not rebind
     * the list by itself.
     */
    fun setScene(scene: Scene?) {
        this.scene = scene
    }

    fun getScene(): Scene? {
        return scene
    }

    fun setVideoWork(videoWork: VideoWork?) {
        this.videoWork = videoWork
    }

    fun getVideoWork(): VideoWork? {
        return videoWork
    }

    /**
     * Replaces the view savePosterImage captures, until the next bind of the selected item
     * overwrites it.
     */
    fun setSelectedView(selectedView: View?) {
        this.selectedView = selectedView
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }




    /**
     * Wraps a poster layout resource id for the adapter to inflate.
     */
    data class PosterItem(val item: Int)

    /**
     * Serializable so it can go into the arguments bundle; its fields are var so the update
     * methods can change it in place.
     */
    data class ShareInfoHolder(var shareTitle: String, var shareDescription: String, var shareCoverUrl: String) : Serializable {
        companion object {
            private val serialVersionUID = 1L
        }
    }

    // 更新分享信息
    fun updateShareInfo(shareTitle: String, shareDesc: String, shareCoverUrl: String) {
        // Without a holder nothing changes; otherwise all three fields are replaced and every
        // poster rebinds, provided an adapter is attached.
        val shareInfoHolder = shareInfoHolder ?: return
        shareInfoHolder.shareCoverUrl = shareCoverUrl
        shareInfoHolder.shareTitle = shareTitle
        shareInfoHolder.shareDescription = shareDesc
        val adapter = rvPosterTemplate.adapter ?: return
        adapter.notifyDataSetChanged()
    }


    /**
     * Same as updateShareInfo, but replaces only the cover URL.
     */
    fun updateShareCover(coverUrl: String) {
        val shareInfoHolder = shareInfoHolder ?: return
        shareInfoHolder.shareCoverUrl = coverUrl

        val adapter = rvPosterTemplate.adapter ?: return
        adapter.notifyDataSetChanged()
    }


    /**
     * Flips the flag, swaps the switch icon and rebinds so every poster shows or hides author
     * details; posterAdapter must already exist from initData.
     */
    private fun toggleAuthorInfo() {
        showAuthorInfo = !showAuthorInfo
        ivShowAuthorInfo.setImageResource(if (showAuthorInfo) DrawableRes2.switch_on_o else DrawableRes2.switch_off_o)
        posterAdapter.notifyDataSetChanged()
    }
}
