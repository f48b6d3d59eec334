/*
 * Lets the user edit a work's share title, description and cover, and sends each share action
 * either to the parent WorkShareDialogFragment or to the presenter. bindViews fills the lateinit
 * view fields, which must happen before initData and setListener touch them. initData registers
 * with EventBus and loads the fields from scene; onDestroyView unregisters. Replacing the cover is
 * a chain: the picker returns under request code 106, the image is cropped into outputUri, the
 * crop result under code 69 triggers an upload, and that stores newCoverUrl. Presenter results
 * come back through the override callbacks: showSceneInfo, showShortLink, showLinkMessage and
 * showNoNetwork.
 */
package cn.talbenia.eqxiu.module.main.share

import account.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.json.JsonResultListener
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.main.R
import cn.talbenia.eqxiu.module.main.share.h5video.DownloadH5VideoDialogFragment
import cn.talbenia.eqxiu.module.main.share.h5video.H5GenerateVideoDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import storage.StoragePaths
import state.PublishEvent
import state.SceneEditState
import state.SceneRefreshEvent
import permission.request.PermissionHelper as FileProviderUtils
import app.image.ImageLoader
import app.font.MediaPresenter
import app.router.RouterUtils
import app.util.FileUtils2 as FileUtils
import app.util.KeyboardUtils
import app.util.Logger
import app.util.ViewUtils
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 社交平台分享和短链分享
 */
abstract class LinkShareFragment : BaseShareFragment() {

    /**
     * Filled from scene.shareTitle by refreshSceneInfo and read live through shareTitleText;
     * initData disables it for read-only or locked works that the user does not own.
     */
    lateinit var etShareTitle: EditText
    lateinit var etShareDescription: EditText
    lateinit var ivCover: ImageView
    /**
     * Clicking it opens the red-paper settings route for the current scene id.
     */
    lateinit var tvAddBrowseTorviLin: View
    lateinit var shareGenerateVideo: View
    lateinit var esiWechat: View
    lateinit var esiTimeLine: View
    /**
     * setListener makes this visible only for H5 scenes; clicking it asks for confirmation before
     * the LP editor is opened.
     */
    private lateinit var esiGenerateLongPicture: View
    private lateinit var esiGeneratePdf: View
    lateinit var esiMoreShare: View
    lateinit var esiLink: View
    lateinit var posterShare: View
    lateinit var qrCodeShare: View
    /**
     * Tapping it starts the cover picker; initData makes it unclickable under the same read-only
     * rule as the text fields.
     */
    lateinit var flCoverContainer: View
    lateinit var llAddBrowseTorviLin: View
    lateinit var ivGenerateVideo: View
    lateinit var flShortLink: View
    /**
     * Scene returned by the presenter's loadScene through showSceneInfo, and handed to the LP
     * editor by openLpEditor.
     */
    private var ldScene: Scene? = null

    /**
     * Most branches pick a behaviour from this scene's type flags or from whether video is
     * non-null; either can be null.
     */
    var scene: Scene? = null
    var video: VideoWork? = null
    /**
     * Cover value for the share: it starts from scene.cover and is replaced by the uploaded URL
     * after a crop. It is empty when there is no cover, and resolvedCoverUrl turns it into a full
     * URL.
     */
    var newCoverUrl: String = ""
    private lateinit var rlVipBuyTip: RelativeLayout
    private lateinit var ivVipBuyTipTag: ImageView
    private lateinit var tvVipBuyTipTitle: TextView
    private lateinit var tvVipBuyTipSubTitle: TextView
    lateinit var llPosterBuyVip: LinearLayout
    private lateinit var tvPosterBuyVipTitle: TextView
    /**
     * Only counts when combined with ownership: initData locks editing when readOnly or locked is
     * set and the scene's creator is not the current account.
     */
    var readOnly = false
        private set
    var locked = false

    /**
     * Path given by showLinkMessage and passed to both video dialogs.
     */
    private var videoPath = ""
    /**
     * Target of the current crop; cropImage replaces it and the code-69 branch of onActivityResult
     * reads it, so it has to survive between starting the crop and getting the result.
     */
    private var outputUri = Uri.parse(StoragePaths.tempCropUri)

    /**
     * Read from the field each time, so it returns unsaved edits.
     */
    val shareDescriptionText: String
        get() = etShareDescription.text.toString()

    val shareTitleText: String
        get() = etShareTitle.text.toString()

    // 返回补全后的封面地址
    val resolvedCoverUrl: String
        get() = PictureUtil.toFullUrl(newCoverUrl)

    override fun getRootView(): Int {
        return R.layout.fragment_link_share
    }

    override fun createPresenter(): MediaPresenter {
        return MediaPresenter()
    }

    /**
     * Does nothing, so no indicator appears while a short link is requested.
     */
    override fun showLinkLoading() {
    }

    /**
     * Failure path of requestLink in createShortLink; the presenter's message goes to showError.
     */
    override fun generateShortLinkFail(message: String?) {
        showError(message)
    }

    /**
     * Calls the base binding first, then assigns every lateinit view; any later access to a field
     * that was not assigned here throws.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        etShareTitle = rootView.findViewById(R.id.et_share_title)
        etShareDescription = rootView.findViewById(R.id.et_description)
        ivCover = rootView.findViewById(R.id.iv_cover)
        tvAddBrowseTorviLin = rootView.findViewById(R.id.tv_add_browse_red_paper)
        shareGenerateVideo = rootView.findViewById(R.id.share_generate_video)
        esiWechat = rootView.findViewById(R.id.esi_wechat)
        esiTimeLine = rootView.findViewById(R.id.esi_time_line)
        esiGenerateLongPicture = rootView.findViewById(R.id.esi_generate_long_picture)
        esiGeneratePdf = rootView.findViewById(R.id.esi_generate_pdf)
        esiMoreShare = rootView.findViewById(R.id.esi_more_share)
        esiLink = rootView.findViewById(R.id.esi_link)
        posterShare = rootView.findViewById(R.id.poster_share)
        qrCodeShare = rootView.findViewById(R.id.qr_code_share)
        flCoverContainer = rootView.findViewById(R.id.fl_cover_container)
        llAddBrowseTorviLin = rootView.findViewById(R.id.ll_add_browse_red_paper)
        ivGenerateVideo = rootView.findViewById(R.id.iv_generate_video)
        rlVipBuyTip = rootView.findViewById(R.id.rl_vip_buy_tip)
        ivVipBuyTipTag = rootView.findViewById(R.id.iv_vip_buy_tip_tag)
        tvVipBuyTipTitle = rootView.findViewById(R.id.tv_vip_buy_tip_title)
        tvVipBuyTipSubTitle = rootView.findViewById(R.id.tv_vip_buy_tip_sub_title)
        llPosterBuyVip = rootView.findViewById(R.id.ll_poster_buy_vip)
        tvPosterBuyVipTitle = rootView.findViewById(R.id.tv_poster_buy_vip_title)
        flShortLink = rootView.findViewById(R.id.fl_short_link)
    }

    /**
     * Registers before anything else so SceneRefreshEvent can close the dialog from then on.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        refreshSceneInfo()
        flCoverContainer.setOnClickListener { openMaterialPicker(this, it) }
        if (scene?.isH5Scene == true) {
            if (scene?.isRedpackSwitch == true) {
                llAddBrowseTorviLin.visibility = View.GONE
            } else {
                llAddBrowseTorviLin.visibility = View.GONE
            }
        }
        // Hides the VIP tip for videos and for the listed scene kinds. updateVipBuyTip below only
        // changes the tip's content and never its visibility, so the tip stays hidden.
        if (video != null || scene?.isH5Scene == true || scene?.isLpScene == true || scene?.isFormScene == true
                || scene?.isHdScene == true || scene?.isEbookScene == true) {
            rlVipBuyTip.visibility = View.GONE
        }
        // Owners can always edit. For a locked work owned by someone else, the title, description
        // and cover are frozen and the red-paper entry is hidden.
        if ((readOnly || locked) && !isSceneOwner(scene)) {
            etShareTitle.isEnabled = false
            etShareDescription.isEnabled = false
            flCoverContainer.isClickable = false
            llAddBrowseTorviLin.visibility = View.GONE
        }
        updateVipBuyTip()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Wires click handlers to this fragment and puts caps on the title and description lengths.
     */
    override fun setListener() {
        esiGenerateLongPicture.setOnClickListener(this)
        esiGeneratePdf.setOnClickListener(this)
        tvAddBrowseTorviLin.setOnClickListener(this)
        shareGenerateVideo.setOnClickListener(this)
        // The watcher only shows a toast; it does not shorten the text, so longer input still
        // reaches shareTitleText.
        etShareTitle.addTextChangedListener(MaxLengthTextWatcher(24, "作品标题不能超过24个字"))
        etShareDescription.addTextChangedListener(MaxLengthTextWatcher(30, "作品描述不能超过30个字"))
        // Forces every share entry visible. This loop has to run before the worksType check below,
        // or it would show the video entries again after they were hidden.
        val clickable_views = listOf(esiWechat, esiTimeLine, esiMoreShare, esiLink, posterShare,
                shareGenerateVideo, ivGenerateVideo, qrCodeShare, flShortLink)
        clickable_views.forEach {
            it.setOnClickListener(this)
            it.visibility = View.VISIBLE
        }
        llPosterBuyVip.setOnClickListener(this)
        // The long-picture and PDF exports are shown only for H5 scenes; the layout's defaults
        // cover the other cases.
        if (scene?.isH5Scene == true) {
            esiGenerateLongPicture.visibility = View.VISIBLE
            esiGeneratePdf.visibility = View.VISIBLE
        }
        if (scene?.worksType == 3 || scene?.worksType == 1 || scene?.isHdScene == true || scene?.isEbookScene == true) {
            shareGenerateVideo.visibility = View.GONE
            ivGenerateVideo.visibility = View.GONE
        }
    }

    // 判断作品是否属于当前用户
    fun isSceneOwner(sceneInfo: Scene?): Boolean {
        // Compares the scene's createUser with the logged-in account id; a null scene compares
        // null with that id.
        return sceneInfo?.createUser == AccountManager.getInstance().accountId
    }

    fun hideAddBrowseTorviLin() {
        llAddBrowseTorviLin.visibility = View.GONE
    }

    /**
     * Debounces taps, then needs the parent share dialog. A missing parent returns early; a parent
     * of another type would make the cast throw.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastDoubleClick()) {//快速点击，防抖控制
            return
        }
        val shareDialog = parentFragment as WorkShareDialogFragment? ?: return
        when (v.id) {
            // The parent saves and then shares to channel 0. The statistics key follows the first
            // match in the order H5, LP, form, video, and any other scene reports nothing.
            R.id.esi_wechat -> {
                shareDialog.shareAfterSave(0)
                if (scene?.isH5Scene == true) {
                    StatisticsTracker.reportButtonClick("H5_weixin")
                } else if (scene?.isLpScene == true) {
                    StatisticsTracker.reportButtonClick("lp_weixin")
                } else if (scene?.isFormScene == true) {
                    StatisticsTracker.reportButtonClick("form_weixin")
                } else if (video != null) {
                    StatisticsTracker.reportButtonClick("video_weixin")
                }
            }
            // Same pattern as the case above, with channel 1 and the "_wechat" keys.
            R.id.esi_time_line -> {
                shareDialog.shareAfterSave(1)
                if (scene?.isH5Scene == true) {
                    StatisticsTracker.reportButtonClick("H5_wechat")
                } else if (scene?.isLpScene == true) {
                    StatisticsTracker.reportButtonClick("lp_wechat")
                } else if (scene?.isFormScene == true) {
                    StatisticsTracker.reportButtonClick("form_wechat")
                } else if (video != null) {
                    StatisticsTracker.reportButtonClick("video_wechat")
                }
            }
            R.id.esi_more_share -> {
                if (scene?.isH5Scene == true) {
                    StatisticsTracker.reportButtonClick("H5_more")
                } else if (scene?.isLpScene == true) {
                    StatisticsTracker.reportButtonClick("lp_more")
                } else if (scene?.isFormScene == true) {
                    StatisticsTracker.reportButtonClick("form_more")
                } else if (video != null) {
                    StatisticsTracker.reportButtonClick("video_more")
                }
                // Plain-text ACTION_SEND with the edited title and the parent's share URL, shown
                // through the system chooser.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TITLE, shareTitleText)
                intent.putExtra(Intent.EXTRA_TEXT, shareDialog.getShareUrl())
                startActivity(Intent.createChooser(intent, "分享地址"))
            }
            // The parent copies the link; statistics use the same type order as the share cases.
            R.id.esi_link -> {
                shareDialog.copyLink()
                if (scene?.isH5Scene == true) {
                    StatisticsTracker.reportButtonClick("H5_copy")
                } else if (scene?.isLpScene == true) {
                    StatisticsTracker.reportButtonClick("lp_copy")
                } else if (scene?.isFormScene == true) {
                    StatisticsTracker.reportButtonClick("form_copy")
                } else if (video != null) {
                    StatisticsTracker.reportButtonClick("video_copy")
                }
            }
            // Switches the parent dialog's tab; the poster entry uses tab 1 and the QR code entry
            // uses tab 2.
            R.id.poster_share -> {
                shareDialog.selectTab(1)
            }
            R.id.qr_code_share -> {
                shareDialog.selectTab(2)
            }
            R.id.tv_add_browse_red_paper -> {
                // The route takes from_where 3 and the scene id; overridePendingTransition(0, 0)
                // removes the transition animation after navigation.
                RouterUtils.buildPostcard("/work/h5/red/paper/set").apply {
                    withInt("from_where", 3)
                    withString("sceneId", scene?.id).navigation()
                    activity?.overridePendingTransition(0, 0)
                }
            }
            R.id.share_generate_video -> {
                StatisticsTracker.reportButtonClick("H5生成视频按钮点击")
                generateVideo()
            }
            R.id.ll_poster_buy_vip -> {
                showBuyVipDialog()
            }
            R.id.fl_short_link -> {
                //获取短链
                createShortLink()
            }
            R.id.esi_generate_long_picture -> {
                showLongPictureDialog()
            }
            R.id.esi_generate_pdf -> {
                showPdfExport()
            }
        }
    }

    /**
     * Uses the scene's attrGroup, falling back to 15 when the scene or its attrGroup is null.
     */
    private fun getProductType(): Int {
        return scene?.attrGroup ?: 15
    }

    /**
     * Builds the VIP purchase dialog: enterprise users get the professional page flag and everyone
     * else gets the basic one, together with this fragment's product type.
     */
    private fun showBuyVipDialog() {
        val buyVipDialogFragment = BuyVipDialogFragment()
        // 展示VIP支付落地页
        val bundle = Bundle()
        if (AccountManager.getInstance().isEnterpriseUser) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            bundle.putBoolean("is_basic_vip_page", true)
        }
        val mediaId = 1396
        bundle.putString("vip_dialog_rights_media_id", mediaId.toString())
        bundle.putInt("benefit_id", 392)
        bundle.putInt("product_type", getProductType())
        buyVipDialogFragment.arguments = bundle

        // Any payment result closes the whole share dialog; the JSON content is not read.
        buyVipDialogFragment.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(jsonObject: JSONObject?) {
                // 支付结果回调，关闭分享弹窗
                val dialogFragment = parentFragment as WorkShareDialogFragment? ?: return
                dialogFragment.dismissAllowingStateLoss()
            }
        })
        buyVipDialogFragment.show(mActivity.supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    /**
     * Confirmation dialog for the long-picture export. Only confirm acts: with a scene present it
     * shows loading and calls loadScene, which answers in showSceneInfo and opens the LP editor.
     */
    private fun showLongPictureDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {

            }

            override fun onConfirmClicked() {
                if (scene != null) {
                    showLoading("正在生成长图")
                    presenter(this@LinkShareFragment).loadScene(scene?.id.toString())
                }
            }

            override fun onBetweenClicked() {

            }
        })
        dialog.setViewBinder(ExportLongPictureDialogListener())
        dialog.show(childFragmentManager, "CommonDialog")
    }

    /**
     * 跳转图库，替换封面
     */
    private fun openMaterialPicker(shareFragment: LinkShareFragment, view: View) {
        // Hides the keyboard first, then picks a product type by first match. For example, a video
        // with a scene also set gets 15, and a work matching no branch gets -1.
        KeyboardUtils.hideKeyboard(shareFragment.context, view)
        var productType = -1
        if (shareFragment.video != null) {
            productType = 15
        } else if (shareFragment.scene?.isH5Scene == true) {
            productType = 2
        } else if (shareFragment.scene?.isFormScene == true) {
            productType = 11
        } else if (shareFragment.scene?.isLpScene == true) {
            productType = 10
        } else if (shareFragment.scene?.isHdScene == true) {
            productType = 14
        }
        RouterUtils.buildPostcard("/materials/picture/select").apply {
            withInt("product_type", productType)
            // The result comes back in onActivityResult under request code 106.
            shareFragment.startActivityForResult(this, 106)
        }
    }

    /**
     * 创建短链
     */
    private fun createShortLink() {
        // A video takes precedence over a scene. A scene id is parsed as a Long, so "123" becomes
        // 123 and a non-numeric or missing id becomes 0; a null type or URL is sent as "". The
        // answer arrives in showShortLink or generateShortLinkFail.
        val workId = if (video != null) video!!.id else scene?.id?.toLongOrNull() ?: 0L
        val productType = if (video != null) "video" else scene?.worksTypeStr
        val shareUrl = if (video != null) video!!.shareUrl else scene?.scenePreviewUrl
        presenter(this).requestLink(workId, productType ?: "", shareUrl ?: "")
    }

    private fun showPdfExport() {
        // The route must return a DialogFragment, and the host context must be a BaseActivity. A
        // null scene or id gives sceneId 0; otherwise the id must parse as a Long.
        val h5PdfFragment = RouterUtils.buildPostcard("/h5s/h5/to/pdf/fragment")
                .navigation() as DialogFragment
        val bundle = Bundle()
        bundle.putLong("sceneId", scene?.id?.toLong() ?: 0L)
        h5PdfFragment.arguments = bundle
        (context as BaseActivity<*>).supportFragmentManager.let { h5PdfFragment.show(it, "") }
    }

    // 生成视频
    private fun generateVideo() {
        // Reads the scene's property as JSON, and a malformed value makes the JSONObject
        // constructor throw. A non-empty video_cache_path leads to a backend status check; a
        // missing key defaults to "" and opens the generate dialog directly.
        if (scene != null && scene?.property != null) {
            val prop = JSONObject(scene?.property.toString())
            val videoCachePath = prop.optString("video_cache_path", "")
            val generatePublishTime = prop.optString("generate_publish_time", "")
            val sceneCode = scene?.code ?: ""
            // 本地视频地址存在时，先查询后台视频状态
            if ("" != videoCachePath) {
                presenter(this).checkVideoStatus(sceneCode, generatePublishTime, videoCachePath)
            } else {
                val tempScene = scene ?: return
                val generateVideoDialogFragment = H5GenerateVideoDialogFragment()
                val generateVideoDialogFragmentBundle = Bundle()
                generateVideoDialogFragmentBundle.putSerializable("scene", tempScene)
                generateVideoDialogFragment.arguments = generateVideoDialogFragmentBundle
                // Throws if mActivity is null when the dialog is shown.
                generateVideoDialogFragment.show(mActivity?.supportFragmentManager!!, "")
            }
        }
    }

    /**
     * vip购买提示
     */
    private fun updateVipBuyTip() {

        // The else-if chain takes the first matching account kind. Enterprise accounts get the
        // green commercial-use tip and no purchase entry.
        if (AccountManager.getInstance().isEnterpriseUser) {
            rlVipBuyTip.setBackgroundResource(R.drawable.shape_bg_f2fcfb_top_r8)
            ivVipBuyTipTag.setImageResource(R.drawable.ic_professional_vip_buy_tip)
            tvVipBuyTipTitle.text = "当前账号支持企业商用"
            tvVipBuyTipSubTitle.text = "可避免侵权风险，请放心传播！"
            tvVipBuyTipTitle.setTextColor(resources.getColor(R.color.c_111111))
            tvVipBuyTipSubTitle.setTextColor(resources.getColor(R.color.c_111111))
            llPosterBuyVip.visibility = View.GONE
        } else if (AccountManager.getInstance().isEnterpriseUser) {
            rlVipBuyTip.setBackgroundResource(R.drawable.shape_bg_fef6e7_top_r8)
            ivVipBuyTipTag.setImageResource(R.drawable.ic_vip_buy_tip_tag)
            tvVipBuyTipTitle.text = "当前账号为个人商用版权授权"
            tvVipBuyTipSubTitle.text = Html.fromHtml("建议升级SVIP获取<font color='#F44033'>企业商用版权授权</font>")
            tvPosterBuyVipTitle.text = "升级SVIP"
            llPosterBuyVip.visibility = View.VISIBLE
        } else if (AccountManager.getInstance().isAgencyUser) {
            rlVipBuyTip.setBackgroundResource(R.drawable.shape_bg_fef6e7_top_r8)
            ivVipBuyTipTag.setImageResource(R.drawable.ic_vip_buy_tip_tag)
            val remainingDays = AccountManager.getInstance().remainingDays
            tvVipBuyTipTitle.text = Html.fromHtml("您的会员已过期 <font color='#F44033'>$remainingDays</font>天")
            tvVipBuyTipSubTitle.text = Html.fromHtml("历史发布的所有作品正在<font color='#F44033'>面临侵权风险</font>")
            tvPosterBuyVipTitle.text = "立即续费"
            llPosterBuyVip.visibility = View.VISIBLE
        } else {
            rlVipBuyTip.setBackgroundResource(R.drawable.shape_bg_fef6e7_top_r8)
            ivVipBuyTipTag.setImageResource(R.drawable.ic_vip_buy_tip_tag)
            tvVipBuyTipTitle.text = "当前账号仅支持个人/公益使用"
            tvVipBuyTipSubTitle.text = Html.fromHtml("建议升级会员获取<font color='#F44033'>正版商用版权授权</font>")
            tvPosterBuyVipTitle.text = "升级会员"
            llPosterBuyVip.visibility = View.VISIBLE
        }
    }

    /**
     * Gallery result: a null path only shows a toast. Otherwise the file is wrapped as a provider
     * URI and handed to cropImage.
     */
    fun onImagePicked(path: String?) {
        if (path == null) {
            ViewUtils.showToast("出错啦，请重试")
        } else {
            val oldFile = File(path)
            val newUri = FileProviderUtils.getUriForFile(context, oldFile)
            cropImage(newUri)
        }
    }

    /**
     * Opens the LP editor with ldScene when loaded and a numeric sceneId (0 when the id does not
     * parse). It then posts SceneEditState and PublishEvent and closes the dialog.
     */
    private fun openLpEditor() {
        val lpEditorPostCard = RouterUtils.buildPostcard("/h5s/lp/editor/new")
        ldScene?.let {
            lpEditorPostCard.withSerializable("scene", ldScene)
            Logger.info("mLdScene${ldScene}")
        }
        scene?.let {
            val sceneId = scene?.id?.toLongOrNull() ?: 0L
            lpEditorPostCard.withSerializable("sceneId", sceneId)
            Logger.info("scene?.id${scene?.id.toString()}")
        }
        lpEditorPostCard.navigation()
        EventBus.getDefault().post(SceneEditState())
        EventBus.getDefault().post(PublishEvent())
        dismissDialog()
    }

    /**
     * Warns whenever the length after an edit exceeds the limit. With a limit of 24, typing the
     * 25th character shows the toast, and each further edit above 24 shows it again. Length counts
     * UTF-16 units of the Editable.
     */
    class MaxLengthTextWatcher(private val maxLength: Int, private val promot: String) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.length > maxLength) {
                ViewUtils.showToast(promot)
            }
        }
    }

    /**
     * Labels the long-picture dialog and hides the middle button, leaving only cancel and confirm.
     */
    private class ExportLongPictureDialogListener : EqxiuCommonDialog.DialogViewBinder {
        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button,
                                     betweenBtn: Button, rightBtn: Button) {
            title.text = "导出长图"
            message.text = "即将跳转到“长页编辑器”导出长图，此H5作品可在【作品列表】中继续编辑和分享"
            betweenBtn.visibility = View.GONE
            leftBtn.text = "取消"
            rightBtn.text = "去导出"
        }
    }

    /**
     * Hides any loading first, since the Glide path comes here after a download. Each crop writes
     * to a new file named after a random id from RandomNumbers in the cache directory, and
     * outputUri keeps it for the result.
     */
    fun cropImage(uri: Uri?) {
        dismissLoading()
        val timeByRandom = RandomNumbers.randomMillionId()
        outputUri = Uri.parse("file://" + StoragePaths.cacheDir + "/" + timeByRandom + ".jpeg")
        PictureUtil.startSquareCropFragment(this@LinkShareFragment, uri, outputUri)
    }

    /**
     * Presenter answer to loadScene: store the scene, open the LP editor, then hide the loading
     * shown by the confirm button.
     */
    override fun showSceneInfo(scene: Scene) {
        this.ldScene = scene
        openLpEditor()
        dismissLoading()
    }

    /**
     * Shows the generated short link in a child dialog of this fragment.
     */
    override fun showShortLink(url: String) {
        val shortLinkDialogFragment = ShortLinkDialogFragment()
        shortLinkDialogFragment.setShareLink(url)
        shortLinkDialogFragment.show(childFragmentManager, "")
    }

    override fun showParseError(videoName: String) {

    }

    /**
     * Stores the video path, then stacks a generate dialog and a download dialog on the activity's
     * manager, both carrying the scene and the path. Without a scene it returns before showing
     * either.
     */
    override fun showLinkMessage(path: String) {
        videoPath = path
        val generateVideoDialogFragment = H5GenerateVideoDialogFragment()
        val sceneForFragment = scene ?: return
        val generateVideoDialogFragmentBundle = Bundle()
        generateVideoDialogFragmentBundle.putSerializable("scene", sceneForFragment)
        generateVideoDialogFragmentBundle.putString("video_path", videoPath)
        generateVideoDialogFragment.arguments = generateVideoDialogFragmentBundle
        generateVideoDialogFragment.show(mActivity?.supportFragmentManager!!, "")

        val downloadVideoDialogFragment = DownloadH5VideoDialogFragment()
        val downLoadVideoDialogFragmentBundle = Bundle()
        downLoadVideoDialogFragmentBundle.putSerializable("scene", sceneForFragment)
        downLoadVideoDialogFragmentBundle.putString("video_path", videoPath)
        downloadVideoDialogFragment.arguments = downLoadVideoDialogFragmentBundle
        downloadVideoDialogFragment.show(mActivity?.supportFragmentManager!!, "")
    }

    /**
     * Shows only the generate dialog, with the scene and no video path.
     */
    override fun showNoNetwork() {
        val generateVideoDialogFragment = H5GenerateVideoDialogFragment()
        val sceneForFragment = scene ?: return
        val generateVideoDialogFragmentBundle = Bundle()
        generateVideoDialogFragmentBundle.putSerializable("scene", sceneForFragment)
        generateVideoDialogFragment.arguments = generateVideoDialogFragmentBundle
        generateVideoDialogFragment.show(mActivity?.supportFragmentManager!!, "")
    }

    /**
     * Each concrete subclass answers this.
     */
    abstract fun supportsVideoShare(): Boolean

    /**
     * Does nothing without a scene. The text fields take shareTitle and description, and
     * newCoverUrl takes cover ("" when null), while the image view loads coverUrl.
     */
    open fun refreshSceneInfo() {
        val scene = scene ?: return
        etShareTitle.setText(scene.shareTitle)
        etShareDescription.setText(scene.description)
        newCoverUrl = scene.cover ?: ""
        ImageLoader.loadImage(context, scene.coverUrl, ivCover)
    }

    /**
     * Shows loading while the cropped file uploads. On success it stores the URL ("" when null)
     * and passes the full URL to the parent's poster. On failure it only hides the loading, and
     * newCoverUrl keeps its previous value.
     */
    private fun uploadCoverImage(filePath: String) {
        showLoading("图片上传中")
        CloudUploader.uploadImage(filePath, object : UploadCallback<String> {
            override fun onUploaded(url: String?, i: Long) {
                dismissLoading()
                newCoverUrl = url ?: ""
                workShareDialog?.updatePosterCover(PictureUtil.toFullUrl(url))
            }

            override fun onFailed() {
                dismissLoading()
            }
        })
    }

    /**
     * Code 106 comes from the picker, and its image_from_type defaults to 1 when absent. Type 1 is
     * a local path, 4 a camera URI, and 2 or 3 a remote path; any other type is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 106 && data != null) {
            when (data.getIntExtra("image_from_type", 1)) {

                1 -> {
                    onImagePicked(data.getStringExtra("path"))
                }

                // 从相机得到，返回拍照uri
                4 -> {
                    cropImage(data.getParcelableExtra<Uri>("camera_uri"))
                }

                2, 3 -> {
                    var picketPath = data.getStringExtra("path")
                    picketPath = PictureUtil.toFullUrl(picketPath)
                    // A remote image is downloaded through Glide, copied to a fixed cache file
                    // that each pick overwrites, and then cropped. An IOException is only printed,
                    // and no crop starts.
                    Glide.with(this).load(picketPath).downloadOnly(object : SimpleTarget<File>() {
                        override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File>?) {
                            val cacheFilePath = StoragePaths.cacheDir
                            FileUtils.makeDirs(cacheFilePath)
                            val newFile = File(cacheFilePath, "temp_to_crop")
                            try {
                                FileUtils.copyFile(resource, newFile)
                                cropImage(FileProviderUtils.getUriForFile(context, newFile))
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                    })
                }
            }
        } else if (requestCode == 69 && resultCode == Activity.RESULT_OK) {
            // Code 69 with RESULT_OK shows the cropped file right away and uploads it; a URI with
            // a null path would throw here.
            ivCover.setImageURI(outputUri)
            uploadCoverImage(outputUri.path!!)
        }
    }

    /**
     * Runs on the main thread and closes the dialog whenever a SceneRefreshEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SceneRefreshEvent) {
        dismissDialog()
    }
}
