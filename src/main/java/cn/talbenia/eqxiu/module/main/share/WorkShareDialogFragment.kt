/*
 * Runs a bottom pop-up dialog with three pager tabs (link, poster and QR code) for sharing a scene
 * or video work, keeps the link tab's edits of title, description and cover, saves them through
 * SharePresenter and then hands the work to a share channel. setArguments copies the arguments
 * into fields, and initData registers for EventBus events and builds the pages from shareType.
 * Edits flow from the link page into sceneName, sceneDescription and sceneCover through
 * syncShareFields, the page listener or handleCancel. A save method picked by saveByShareType
 * calls the presenter, whose ShareView callbacks branch on saveTrigger to show a toast, close the
 * dialog or run the pending share. shareByType maps a numeric channel to WeChat, QQ, clipboard, QR
 * page or video download and closes the dialog unless keepOpen was set, so saveTrigger and
 * pendingShareType must be set before a save starts.
 */
package cn.talbenia.eqxiu.module.main.share

import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditListenerAdapter
import cn.talbenia.eqxiu.lib.common.operationdialog.download.VideoDownloadProgressDialog
import cn.talbenia.eqxiu.lib.common.share.ShareHelper
import cn.talbenia.eqxiu.lib.common.share.ShareInfoHolder
import cn.talbenia.eqxiu.lib.common.share.WeChatShare
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.PublishUtils
import cn.talbenia.eqxiu.lib.common.util.argumentLazy
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.main.event.PreviewSceneRefreshEvent
import cn.talbenia.eqxiu.module.main.share.download.VideoDownloadDialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.resources.DrawableRes2
import app.resources.LayoutRes
import app.resources.StringIds
import app.resources.ViewIds
import app.net.ServerUrls
import app.router.RouterUtils
import account.AccountManager
import app.util.Logger
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.NetworkUtils
import util.StringUtils
import app.util.ViewUtils
import anim.AnimConfig
import state.RedActivityChangedEvent
import state.SceneUpdateEvent
import state.VideoWorkState
import state.WorkInfoChangedEvent
import state.WorkSettingSavedEvent
import video.VideoInfoEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Registered as an ARouter route, so it can be opened by path with an arguments Bundle that
 * setArguments unpacks into fields. createPresenter supplies the SharePresenter, which reports
 * back through the ShareView overrides below; DownloadCallback receives events from the
 * VideoDownloadProgressDialog opened by startVideoDownload.
 */
@Route(path = "/main/share/dialog")
class WorkShareDialogFragment :
    BaseBottomPopDialog<SharePresenter>(), ShareView, View.OnClickListener,
    VideoDownloadProgressDialog.DownloadCallback {

    /**
     * Read lazily from the "share_type" argument, default empty. It picks the page set in
     * setupTabs, the save call in saveByShareType, the share route in shareByCurrentType, and
     * whether appendShareParams and buildPreviewShareUrl tag URLs. The matched values are
     * "share_type_form", "share_type_lp", "share_type_video" and "share_type_h5"; any other value,
     * including the empty default, takes the default branches.
     */
    val shareType: String by argumentLazy("share_type", "")

    private lateinit var tabLayout: CommonTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var cancelButton: View
    /**
     * Scene being shared. setScene may fill it before initData, which falls back to argScene only
     * while it is still null. The save methods edit this object in place, and the page adapters
     * read it each time a page is created.
     */
    private var scene: Scene? = null
    /**
     * Scene from the "scene" argument; used only when scene was not set through setScene.
     */
    private var argScene: Scene? = null
    /**
     * Video work for the video share type, set through setVideoWork; saveVideoWork,
     * shareMiniProgram, downloadVideo and updateVideoWork return early when it is null.
     */
    private var videoWork: VideoWork? = null
    private var shareHelper: WeChatShare? = null
    /**
     * These start from the "share_title", "share_desc", "share_url" and "share_cover" arguments.
     * syncShareFields replaces title, description and cover with the link page's edits, initData
     * replaces the URL with the scene's preview URL, and appendShareParams keeps appending query
     * parameters to the URL.
     */
    private var shareTitle: String? = null
    private var shareDesc: String? = null
    private var shareUrl: String? = null
    private var shareCover: String? = null
    private var sceneId: String? = null
    private var quadeVik: QuadeVik? = null
    private var shareFrom: String? = null
    private var disposable: AnimConfig? = null
    /**
     * From the "video_url" argument; when non-empty, channel 1 starts the video download flow
     * instead of a timeline webpage share, and startVideoDownload downloads this URL.
     */
    private var videoUrl: String? = null
    /**
     * From "video_duration"; sent as text in the share and download statistics.
     */
    private var videoDuration = 0.0
    private var showSaveAsImage = false
    private var showGenerateQrCode = false
    private var hideQrCodeCenterIcon = false
    /**
     * Cleared by showShareLink; read only by reportPosterShareStat.
     */
    private var useDefaultCover = true
    /**
     * Reset to false at the start of every shareByType call. Channel 1 with a video URL and
     * channel 8 set it, so shareByType leaves the dialog open while the download runs.
     * startVideoDownload also passes it to the progress dialog, where it is true because channel 8
     * sets it first.
     */
    private var keepOpen = false
    /**
     * Set by RedActivityChangedEvent and not cleared in this class. Once true, saveScene sends the
     * whole scene as JSON, dismissView keeps the dialog open, and the default branch of
     * refreshShareInfo hides part of the link page instead of closing.
     */
    private var sceneUpdated = false
    /**
     * 1 picks the sample/create mini-program path in shareMiniProgram; any other value set through
     * setCoverType picks the share/scene path.
     */
    private var coverType = 1
    /**
     * setupTabs fills this with three entries, and each adapter's getCount returns its size, so
     * the pager has three pages.
     */
    private val tabs = ArrayList<CustomTabEntity>()
    private var folderWork = false
    /**
     * Not changed in this class; startVideoDownload labels its statistics by it, and 1 selects the
     * first of two labels.
     */
    private var shareChannel = 1
    /**
     * Working copy of the link page's title, description and cover, used by validateScene, the
     * save methods and the refresh events. It is filled by syncShareFields, handleCancel,
     * selectTab, the page listener, the setters and onEvent, so it can lag the page until one of
     * these runs.
     */
    private var sceneName = ""
    private var sceneDescription = ""
    private var sceneCover = ""
    /**
     * Cover as resolved by the link page. Mini-program shares use it as their image, while
     * sceneCover is the value saved with the work.
     */
    private var coverUrl = ""
    /**
     * Channel remembered by shareAfterSave so that the presenter callback can run it after the
     * save. Through dispatchShare, 10 means shareByCurrentType.
     */
    private var pendingShareType = 0
    /**
     * Why the current save was started. The ShareView callbacks switch on it to choose between a
     * toast, closing, or closing after the pending share. It is set just before each save call, so
     * a callback reads the trigger of the latest save.
     */
    private var saveTrigger = SaveSettingTriggerType.CANCEL_BUTTON
    private var clickedViewId = -1
    /**
     * From "share_platform", default -1. The statistics report 1 as PC, 6 as Applet and anything
     * else, including -1, as APP.
     */
    private var sharePlatform = -1

    override fun getRootView(): Int = LayoutRes.dialog_fragment_share

    override fun getDimAmount() = 0.6f

    override fun getContentHeight() = ViewUtils.dp2px(710)

    override fun isBackCancelable() = true

    /**
     * Outside taps do not close the sheet. Closing therefore goes through the cancel button or the
     * back key, and both reach handleCancel and its save prompt.
     */
    override fun isOutsideTouchCancelable() = false

    override fun createPresenter(): SharePresenter {
        return SharePresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tabLayout = rootView.findViewById(ViewIds.share_ctl)
        viewPager = rootView.findViewById(ViewIds.vp_container)
        cancelButton = rootView.findViewById(ViewIds.iv_cancel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The back key acts like the cancel button
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the key-up fires the click, so one press gives one click. Returning true
                // for both down and up consumes the key, so the dialog's own back handling does
                // not close it first.
                if (event.action == KeyEvent.ACTION_UP) {
                    // performClick goes through the listener from setListener, including its
                    // double-click guard, so a quick second press is ignored.
                    cancelButton.performClick()
                }
                true
            } else {
                false
            }
        }
        return dialog
    }

    override fun dismiss() {
        // Cancels and clears disposable before closing, so a second dismiss finds it null and does
        // not cancel it again.
        if (disposable != null) {
            disposable!!.cancel()
            disposable = null
        }
        super.dismiss()
    }

    /**
     * Presenter callback. Only two triggers react: SHARE closes the dialog, CANCEL_BUTTON shows a
     * save-failed retry toast, and the rest do nothing. hideShareTitle, showQrCode and
     * showNoNetwork follow the same pattern.
     */
    override fun showCopySuccess() {
        when (saveTrigger) {
            SaveSettingTriggerType.SHARE -> dismissAllowingStateLoss()
            SaveSettingTriggerType.CANCEL_BUTTON -> showInfo("保存失败,请重试")
            else -> {}
        }
    }

    /**
     * Answer to checkVideoRenderStatus, which updateVideoWork starts. A non-empty resolved URL is
     * downloaded directly with a progress dialog; an empty one falls back to showDownloadDialog,
     * which works from the work's preview URL.
     */
    override fun showVideoRenderStatus(videoRenderStatusDetail: VideoRenderStatusDetail, videoWork: VideoWork) {
        val videoUrl = FileUrlUtil.resolveUrl(videoRenderStatusDetail.url)
        if (!TextUtils.isEmpty(videoUrl)) {
            downloadVideoWithProgress(videoUrl, videoWork)
        } else {
            showDownloadDialog(videoWork)
        }
    }

    /**
     * Presenter callback after a scene save. Every branch posts SceneUpdateEvent and a
     * PreviewSceneRefreshEvent whose new Scene holds only the edited name, description and cover.
     * TAB_CHANGE then shows a saved toast and stays open; SHARE runs the pending channel and then
     * calls dismissView; DISMISS_DIALOG and the rest call dismissView, which keeps the dialog open
     * while sceneUpdated is true.
     */
    override fun showPublishDialog() {
        when (saveTrigger) {
            SaveSettingTriggerType.TAB_CHANGE -> {
                EventBus.getDefault().post(SceneUpdateEvent())
                EventBus.getDefault().post(PreviewSceneRefreshEvent(Scene().also {
                    it.name = sceneName
                    it.description = sceneDescription
                    it.cover = sceneCover
                }))
                showInfo("已为您保存当前设置")
            }
            SaveSettingTriggerType.DISMISS_DIALOG -> {
                EventBus.getDefault().post(SceneUpdateEvent())
                EventBus.getDefault().post(PreviewSceneRefreshEvent(Scene().also {
                    it.name = sceneName
                    it.description = sceneDescription
                    it.cover = sceneCover
                }))
                dismissView()
            }
            SaveSettingTriggerType.SHARE -> {
                EventBus.getDefault().post(SceneUpdateEvent())
                EventBus.getDefault().post(PreviewSceneRefreshEvent(Scene().also {
                    it.name = sceneName
                    it.description = sceneDescription
                    it.cover = sceneCover
                }))
                // The share runs before dismissView. shareByType may already close the dialog
                // itself unless keepOpen is set, and dismissView then only hides the loading state
                // when sceneUpdated is true.
                dispatchShare(pendingShareType)
                dismissView()
            }
            else -> {
                EventBus.getDefault().post(SceneUpdateEvent())
                EventBus.getDefault().post(PreviewSceneRefreshEvent(Scene().also {
                    it.name = sceneName
                    it.description = sceneDescription
                    it.cover = sceneCover
                }))
                dismissView()
            }
        }
    }

    /**
     * Video-work counterpart of showPublishDialog: each branch posts VideoWorkState and a
     * VideoInfoEvent with the edited title, description and cover. There is no DISMISS_DIALOG
     * case, so that trigger takes the closing branch. Closing here calls dismissAllowingStateLoss
     * directly, so sceneUpdated does not hold the dialog open.
     */
    override fun showPosterShare() {
        when (saveTrigger) {
            SaveSettingTriggerType.TAB_CHANGE -> {
                EventBus.getDefault().post(VideoWorkState())
                EventBus.getDefault().post(VideoInfoEvent().apply {
                    title = sceneName
                    description = sceneDescription
                    cover = sceneCover
                })
                showInfo("已为您保存当前设置")
            }
            SaveSettingTriggerType.SHARE -> {
                EventBus.getDefault().post(VideoWorkState())
                EventBus.getDefault().post(VideoInfoEvent().apply {
                    title = sceneName
                    description = sceneDescription
                    cover = sceneCover
                })
                dispatchShare(pendingShareType)
                dismissAllowingStateLoss()
            }
            else -> {
                EventBus.getDefault().post(VideoWorkState())
                EventBus.getDefault().post(VideoInfoEvent().apply {
                    title = sceneName
                    description = sceneDescription
                    cover = sceneCover
                })
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Copies the edits into the cached scene when there is one, then posts WorkSettingSavedEvent
     * and a refresh event with that scene, which is null when there is none. It then asks the
     * presenter for the scene status. The flags passed to saveSceneAndRefresh are save-only and
     * save-and-share: TAB_CHANGE sends false,false and shows the saved toast, SHARE sends
     * true,true, and DISMISS_DIALOG and the rest send true,false.
     */
    override fun showShareSuccess() {
        val cachedScene = scene
        if (cachedScene != null) {
            cachedScene.name = sceneName
            cachedScene.description = sceneDescription
            cachedScene.cover = sceneCover
        }
        EventBus.getDefault().post(WorkSettingSavedEvent())
        EventBus.getDefault().post(PreviewSceneRefreshEvent(scene))
        when (saveTrigger) {
            SaveSettingTriggerType.TAB_CHANGE -> {
                saveSceneAndRefresh(false, false, pendingShareType)
                showInfo("已为您保存当前设置")
            }
            SaveSettingTriggerType.DISMISS_DIALOG -> {
                saveSceneAndRefresh(true, false, pendingShareType)
            }
            SaveSettingTriggerType.SHARE -> {
                saveSceneAndRefresh(true, true, pendingShareType)
            }
            else -> {
                saveSceneAndRefresh(true, false, pendingShareType)
            }
        }
    }

    /**
     * Shares first, then closes through the base class dismissAllowingStateLoss. When shouldShare
     * is true, shareByType may already close the dialog unless keepOpen was set.
     * refreshShareButtons below does the same.
     */
    override fun updateShareButtons(shouldDismiss: Boolean, shouldShare: Boolean, shareChannel: Int) {
        if (shouldShare) {
            shareByType(shareChannel)
        }
        if (shouldDismiss) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun refreshShareButtons(shouldDismiss: Boolean, shouldShare: Boolean, shareChannel: Int) {
        if (shouldShare) {
            shareByType(shareChannel)
        }
        if (shouldDismiss) {
            super.dismissAllowingStateLoss()
        }
    }

    /**
     * Posts the same events as showPublishDialog. TAB_CHANGE shows the saved toast, and SHARE
     * dispatches the pending channel and closes. In the other branch, while sceneUpdated is true,
     * it calls hideAddBrowseTorviLin on the link page if that page exists and returns without
     * closing.
     */
    override fun refreshShareInfo() {
        when (saveTrigger) {
            SaveSettingTriggerType.TAB_CHANGE -> {
                EventBus.getDefault().post(SceneUpdateEvent())
                EventBus.getDefault().post(PreviewSceneRefreshEvent(Scene().also {
                    it.name = sceneName
                    it.description = sceneDescription
                    it.cover = sceneCover
                }))
                showInfo("已为您保存当前设置")
            }
            SaveSettingTriggerType.SHARE -> {
                EventBus.getDefault().post(SceneUpdateEvent())
                EventBus.getDefault().post(PreviewSceneRefreshEvent(Scene().also {
                    it.name = sceneName
                    it.description = sceneDescription
                    it.cover = sceneCover
                }))
                dispatchShare(pendingShareType)
                dismissAllowingStateLoss()
            }
            else -> {
                EventBus.getDefault().post(SceneUpdateEvent())
                EventBus.getDefault().post(PreviewSceneRefreshEvent(Scene().also {
                    it.name = sceneName
                    it.description = sceneDescription
                    it.cover = sceneCover
                }))
                if (sceneUpdated) {
                    getLinkShareFragment()?.hideAddBrowseTorviLin()
                    return
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun hideShareTitle() {
        when (saveTrigger) {
            SaveSettingTriggerType.SHARE -> dismissAllowingStateLoss()
            SaveSettingTriggerType.CANCEL_BUTTON -> showInfo("保存失败,请重试")
            else -> {}
        }
    }

    override fun showQrCode() {
        when (saveTrigger) {
            SaveSettingTriggerType.SHARE -> dismissAllowingStateLoss()
            SaveSettingTriggerType.CANCEL_BUTTON -> showInfo("保存失败,请重试")
            else -> {}
        }
    }

    override fun showNoNetwork() {
        when (saveTrigger) {
            SaveSettingTriggerType.SHARE -> dismissAllowingStateLoss()
            SaveSettingTriggerType.CANCEL_BUTTON -> showInfo("保存失败,请重试")
            else -> {}
        }
    }

    /**
     * Copies the edits into the cached scene, posts WorkInfoChangedEvent and a refresh event, then
     * branches on saveTrigger. The SHARE branch calls shareByType directly rather than going
     * through dispatchShare.
     */
    override fun showLoadingDialog() {
        val cachedScene = scene
        if (cachedScene != null) {
            cachedScene.name = sceneName
            cachedScene.description = sceneDescription
            cachedScene.cover = sceneCover
        }
        EventBus.getDefault().post(WorkInfoChangedEvent())
        EventBus.getDefault().post(PreviewSceneRefreshEvent(scene))
        when (saveTrigger) {
            SaveSettingTriggerType.TAB_CHANGE -> showInfo("已为您保存当前设置")
            SaveSettingTriggerType.DISMISS_DIALOG -> dismissAllowingStateLoss()
            SaveSettingTriggerType.SHARE -> {
                shareByType(pendingShareType)
            }
            else -> {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Always hides the loading indicator first. While sceneUpdated is true, the dialog is left
     * open and only a log line is written.
     */
    override fun dismissView() {
        dismissLoading()
        if (sceneUpdated) {
            Logger.info("dismissView-不关闭对话框")
            return
        }
        dismiss()
    }

    /**
     * Registration here is paired with the unregister in onDestroy. The adapters built by
     * setupTabs read scene when each page is created, not when the adapter is set.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        setupTabs()
        // For an enterprise user with a quadeVik, the presenter loads scene info for its id.
        if (quadeVik != null && AccountManager.getInstance().isEnterpriseUser) {
            presenter(this).loadSceneInfo(quadeVik!!.id)
        }
        // A scene from setScene takes priority; the argument scene is used only when none was set.
        if (scene == null) {
            scene = argScene
        }
        if (scene != null) {
            // The share URL becomes the scene's preview URL, replacing any "share_url" argument.
            shareUrl = scene!!.scenePreviewUrl
        }
    }

    /**
     * Passes the presenter's message to the illegal-words dialog, shown in the child manager.
     */
    override fun showShareError(msg: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(childFragmentManager, msg)
    }

    /**
     * Stores the cut form of the cover URL from PictureUtil as shareCover and marks the default
     * cover as no longer in use. syncShareFields can later overwrite shareCover with the link
     * page's cover.
     */
    override fun showShareLink(coverUrl: String) {
        val cutUrl = PictureUtil.toCutUrl(coverUrl)
        useDefaultCover = false
        shareCover = cutUrl
    }

    /**
     * Download callback; it only shows a toast saying the video is in the album.
     */
    override fun onDownloadSuccess(url: String) {
        showDownloadedToast(url)
    }

    /**
     * Delegates to showPublishDialog, so the same trigger rules apply.
     */
    override fun showVideoShareCard() {
        showPublishDialog()
    }

    /**
     * Delegates to hideShareTitle.
     */
    override fun showShareTip() {
        hideShareTitle()
    }

    override fun showSaveSuccess() {}

    override fun onDownloadStart() {}

    override fun onDownloadCancel() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Taps that ViewUtils.isFastDoubleClick reports as too quick are dropped, so handleCancel runs
     * once per burst.
     */
    override fun setListener() {
        cancelButton.setOnClickListener {
            if (ViewUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            handleCancel()
        }
    }

    /**
     * Prompts to save only when the pager shows page 0 and the first fragment in the child
     * manager's list is a LinkShareFragment that supports video share. Every other case closes
     * without saving. This check uses list order (fragments[0]), while selectTab and the page
     * listener find page 0 by its pager tag.
     */
    private fun handleCancel() {
        if (viewPager.currentItem == 0 && childFragmentManager.fragments != null && childFragmentManager.fragments.isNotEmpty()) {
            val currentFragment = childFragmentManager.fragments[0]
            if (currentFragment is LinkShareFragment) {
                if (currentFragment.supportsVideoShare()) {
                    sceneName = currentFragment.shareTitleText
                    sceneDescription = currentFragment.shareDescriptionText
                    sceneCover = currentFragment.newCoverUrl
                    saveTrigger = SaveSettingTriggerType.CANCEL_BUTTON
                    // The trigger is set before the prompt. If the user confirms, the presenter
                    // callbacks treat the save as a cancel-button save and either close the dialog
                    // or show the failure toast.
                    showSaveConfirmDialog(sceneName, sceneDescription)
                } else {
                    dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Guards against double taps, and with no network shows the poor-network message in an audit
     * dialog. Otherwise it only records the clicked view id.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            val message = getString(StringIds.promot_terrible_network)
            showAuditDialog(message)
            return
        }
        clickedViewId = v.id
    }

    /**
     * Shown in the parent fragment manager with a listener adapter that overrides nothing.
     */
    private fun showAuditDialog(message: String) {
        AuditDialog.AuditDialogBuilder().apply {
            setMessage(message)
            setListener(object : AuditListenerAdapter() {})
        }.build().showDialog(fragmentManager)
    }

    private fun downloadVideo() {
        val work = videoWork ?: return
        showLoading()
        PublishUtils.requestCopyrightCheck(work.id.toString(), 3) { checkPass ->
            dismissLoading()
            if (checkPass) {
                PublishUtils.showOfflineMaterialWarning(childFragmentManager) {
                    updateVideoWork()
                }
            } else {
                PermissionRequester.requestStoragePermission(mActivity) {
                    updateVideoWork()
                }
            }
        }
    }

    /**
     * Does nothing when there is no video work.
     */
    fun updateVideoWork() {
        videoWork?.let { presenter(this).checkVideoRenderStatus(it) }
    }

    /**
     * Returns when the fragment has no fragment manager. Enterprise users get a progress dialog
     * for the preview URL in the child manager, and this dialog stays open to host it. Other users
     * get VideoDownloadDialogFragment with the work's duration, URL, id, cover, product id and
     * creator, shown in the parent manager so it survives this dialog closing right after.
     */
    private fun showDownloadDialog(videoWork: VideoWork) {
        if (fragmentManager == null) {
            return
        }
        if (AccountManager.getInstance().isEnterpriseUser) {
            val dialog = VideoDownloadProgressDialog.newInstance(videoWork.previewUrl, videoWork.title, false, videoWork.id.toString())
            dialog.show(childFragmentManager, VideoDownloadProgressDialog::class.java.name)
        } else {
            val downloadDialogFragment = VideoDownloadDialogFragment()
            val data = Bundle().apply {
                putDouble("video_duration", videoWork.videoDuration)
                putString("video_url", videoWork.previewUrl)
                putString("sceneId", videoWork.id.toString())
                putString("share_cover", videoWork.coverImg)
                putInt("product_id", videoWork.mallProductId)
                putString("product_creator", videoWork.artistUid)
            }

            downloadDialogFragment.arguments = data
            downloadDialogFragment.show(requireFragmentManager(), VideoDownloadDialogFragment::class.java.simpleName)
            dismissAllowingStateLoss()
        }
    }

    /**
     * The progress dialog is shown in the activity's manager, so it outlives this dialog, which
     * closes right after starting it. On Wi-Fi the download starts at once. Otherwise a data-usage
     * warning lets the user continue, which runs the same steps, or cancel, which only closes this
     * dialog. Each start records the share action and a local download statistic.
     */
    fun downloadVideoWithProgress(videoUrl: String?, videoWork: VideoWork) {
        val fm = activity?.supportFragmentManager ?: return
        val progressDialog = VideoDownloadProgressDialog.newInstance(videoUrl, null, false, null)
        if (NetworkUtils.isWifiConnected()) {
            progressDialog.show(fm, VideoDownloadProgressDialog::class.java.simpleName)
            recordShareAction(videoWork.id.toString(), videoUrl)
            reportVideoDownloadStat(videoWork.id.toString())
            dismissAllowingStateLoss()
        } else {
            val context = context ?: return
            AlertDialog.Builder(context)
                    .setTitle("提醒")
                    .setMessage("当前为非WIFI环境，继续下载将消耗流量")
                    .setPositiveButton("继续下载") { _, _ ->
                        progressDialog.show(fm, VideoDownloadProgressDialog::class.java.simpleName)
                        recordShareAction(videoWork.id.toString(), videoUrl)
                        reportVideoDownloadStat(videoWork.id.toString())
                        dismissAllowingStateLoss()
                    }
                    .setNegativeButton("取消下载") { _, _ ->
                        dismissAllowingStateLoss()
                    }
                    .show()
        }
    }

    /**
     * 10 selects the share-type specific mini-program or link share; any other code goes to
     * shareByType.
     */
    protected fun dispatchShare(channel: Int) {
        when (channel) {
            10 -> shareByCurrentType()
            else -> shareByType(channel)
        }
    }

    /**
     * Form, landing and video types each have their own save. Other types choose an hd scene save,
     * then an ebook scene save, then a plain scene save. Every path validates first; a failed
     * check shows a toast and returns without a presenter call, so no callback comes and the
     * dialog stays open.
     */
    fun saveByShareType(sceneName: String?, sceneDescription: String?) {
        when (shareType) {
            "share_type_form" -> saveFormScene()
            "share_type_lp" -> saveLandingScene()
            "share_type_video" -> saveVideoWork()
            else -> if (scene != null && scene!!.isHdScene) {
                saveHdScene()
            } else if (scene != null && scene!!.isEbookScene) {
                saveEbookScene()
            } else {
                saveScene()
            }
        }
    }

    /**
     * Checks in order: a name longer than 48 by StringUtils.getLength, an empty name, then a
     * description longer than 60. It stops at the first failure and shows that failure's toast. A
     * name of length 49 fails on length before the empty check is reached, and an empty
     * description passes.
     */
    private fun validateScene(): Boolean {
        if (StringUtils.getLength(sceneName) > 48) {
            ViewUtils.showToast(StringIds.scene_name_overflow)
            return false
        }
        if (StringUtils.getLength(sceneName) == 0) {
            ViewUtils.showToast(StringIds.scene_name_empty)
            return false
        }
        if (StringUtils.getLength(sceneDescription) > 60) {
            ViewUtils.showToast(StringIds.scene_desc_overflow)
            return false
        }
        return true
    }

    /**
     * Form scenes store the edited name as title and go to presenter.saveScene.
     */
    fun saveFormScene() {
        if (!validateScene()) return
        val cachedScene = scene ?: return
        cachedScene.title = sceneName
        cachedScene.description = sceneDescription
        // As in the landing, ebook and hd saves, the cover is written even when sceneCover is
        // empty, whereas saveScene and saveVideoWork keep the old cover in that case.
        cachedScene.cover = sceneCover
        presenter(this).saveScene(cachedScene)
    }

    /**
     * Ebook scenes store the name as title and are sent through publishScene.
     */
    private fun saveEbookScene() {
        if (!validateScene()) return
        val cachedScene = scene ?: return
        cachedScene.title = sceneName
        cachedScene.description = sceneDescription
        cachedScene.cover = sceneCover
        presenter(this).publishScene(cachedScene)
    }

    /**
     * Landing scenes store the name as title and go through updateScene.
     */
    fun saveLandingScene() {
        if (!validateScene()) return
        val cachedScene = scene ?: return
        cachedScene.title = sceneName
        cachedScene.description = sceneDescription
        cachedScene.cover = sceneCover
        presenter(this).updateScene(cachedScene)
    }

    /**
     * Hd scenes store the name as name and go through submitActivity.
     */
    private fun saveHdScene() {
        if (!validateScene()) return
        val cachedScene = scene ?: return
        cachedScene.name = sceneName
        cachedScene.description = sceneDescription
        cachedScene.cover = sceneCover
        presenter(this).submitActivity(cachedScene)
    }

    /**
     * Copies the edits into the video work, keeping the old cover when sceneCover is empty. It
     * sends only id, title, description and cover, with onlySave true, to submitShareInfo. For
     * example, an empty sceneCover and a coverImg of "a.jpg" send coverImg "a.jpg".
     */
    fun saveVideoWork() {
        if (!validateScene()) return
        val work = videoWork ?: return
        work.title = sceneName
        work.videoDescribe = sceneDescription
        if (!TextUtils.isEmpty(sceneCover)) {
            work.coverImg = sceneCover
        }
        val json = JSONObject().apply {
            put("id", work.id)
            put("title", work.title)
            put("onlySave", true)
            put("videoDescribe", work.videoDescribe)
            put("coverImg", work.coverImg)
        }
        presenter(this).submitShareInfo(json)
    }

    /**
     * Plain scene save, also called by onEvent. The cover is kept when sceneCover is empty.
     */
    fun saveScene() {
        if (!validateScene()) return
        val cachedScene = scene ?: return
        cachedScene.name = sceneName
        cachedScene.description = sceneDescription

        if (!TextUtils.isEmpty(sceneCover)) {
            cachedScene.cover = sceneCover
        }
        // Before any RedActivityChangedEvent, a clone of the scene with its property cleared goes
        // to presenter.deleteScene, so the cached scene keeps its property. After the event, the
        // property is marked and the whole scene is sent as JSON. If JsonUtils returns null,
        // nothing is sent and no callback follows.
        if (!sceneUpdated) {
            val newScene = SerializationUtils.clone(cachedScene)
            newScene.property = null
            presenter(this).deleteScene(newScene)
        } else {
            markRedActivity()
            val json = JsonUtils.toJson(scene) ?: return
            presenter(this).saveSceneJson(json)
        }
    }

    /**
     * Switches pages from code and repeats the onPageSelected work. Page 1 pulls the link page's
     * edits, and any page other than 0 saves those edits under TAB_CHANGE when the link page
     * supports video share and has a non-empty title.
     */
    fun selectTab(position: Int) {
        viewPager.currentItem = position
        if (position == 1) {
            syncShareFields()
        }
        if (position != 0) {
            val fragment = childFragmentManager.findFragmentByTag(getFragmentTag(viewPager.id, 0))
            Logger.info(fragment.toString())
            if (fragment is LinkShareFragment) {
                if (fragment.supportsVideoShare()) {
                    sceneName = fragment.shareTitleText
                    sceneDescription = fragment.shareDescriptionText
                    sceneCover = fragment.newCoverUrl
                    if (TextUtils.isEmpty(sceneName)) {
                        // An empty title skips the save and leaves saveTrigger as it was.
                        return
                    }
                    saveTrigger = SaveSettingTriggerType.TAB_CHANGE
                    saveByShareType(sceneName, sceneDescription)
                }
            }
        }
    }

    /**
     * When the link page supports video share, the channel is kept in pendingShareType and the
     * save's callback shares it. Otherwise the share runs at once without saving.
     */
    fun shareAfterSave(channel: Int) {
        syncShareFields()
        val linkFragment = getLinkShareFragment()
        if (linkFragment != null && linkFragment.supportsVideoShare()) {
            pendingShareType = channel
            saveTrigger = SaveSettingTriggerType.SHARE
            saveByShareType(sceneName, sceneDescription)
        } else {
            dispatchShare(channel)
        }
    }

    /**
     * Gives an empty string when shareDesc is null or empty.
     */
    private fun saveByShareTypeDesc() = if (TextUtils.isEmpty(shareDesc)) "" else shareDesc!!

    /**
     * Video works share as a mini-program card, and h5 scenes use the h5 preview card. All other
     * types use shareSceneLink.
     */
    fun shareByCurrentType() {
        when (shareType) {
            "share_type_video" -> shareMiniProgram()
            "share_type_h5" -> shareH5Scene()
            else -> shareSceneLink()
        }
    }

    /**
     * Channel codes: 0 WeChat chat, 1 WeChat timeline, 2 QQ, 3 QQ zone, 5 copy link, 7 QR page, 8
     * video download. -1 is ignored. Any other code does nothing but close the dialog. With an
     * quadeVik, channels 0–3 share the cover image instead of a webpage, which needs shareCover to
     * be non-null.
     */
    fun shareByType(channel: Int) {
        // Share helpers and the clipboard need the host activity, so nothing runs before preLoad
        // sets it.
        if (mActivity == null) return
        if (channel == -1) return

        // Syncs first so that title, description and cover reflect the link page, then resets
        // keepOpen for this call.
        syncShareFields()
        keepOpen = false
        when (channel) {
            0 -> {
                // Each call appends query parameters to shareUrl again; see appendShareParams.
                appendShareParams()
                initShareHelper()
                if (quadeVik != null) {
                    ShareHelper.downloadAndShareDefault(0, ViewUtils.getContext(), shareCover!!, object : ShareHelper.ShareCallback {
                        override fun onFailure() {
                            showInfo("分享失败,请重试")
                        }

                        override fun onStart() {}

                        override fun onSuccess() {}
                    })
                    reportPosterShareStat("微信", "作品列表海报分享到微信", tabLayout)
                } else {
                    // Webpage share to a WeChat chat. shareHelper comes from initShareHelper, and
                    // shareUrl must be non-null here.
                    shareHelper!!.shareWebpage(WeChatShare.sceneSession, shareUrl!!, shareCover, shareTitle ?: "", shareDesc ?: "")
                    videoWork?.let { reportShareClick("share", "微信", "作品列表视频分享到微信", tabLayout) }
                }
            }
            1 -> {
                appendShareParams()
                initShareHelper()
                if (quadeVik != null) {
                    ShareHelper.downloadAndShareDefault(1, ViewUtils.getContext(), shareCover!!, object : ShareHelper.ShareCallback {
                        override fun onFailure() {
                            showInfo("分享失败,请重试")
                        }

                        override fun onStart() {}

                        override fun onSuccess() {}
                    })
                    reportPosterShareStat("朋友圈", "作品列表海报分享到微信朋友圈", tabLayout)
                } else if (!TextUtils.isEmpty(videoUrl)) {
                    keepOpen = true
                    downloadVideo()
                    videoWork?.let { reportShareClick("download", "朋友圈", "作品列表视频分享到微信朋友圈", tabLayout) }
                } else {
                    shareHelper!!.shareWebpage(WeChatShare.sceneTimeline, shareUrl!!, shareCover, shareTitle ?: "", saveByShareTypeDesc())
                }
            }
            // The QQ channels act only when there is a quadeVik; without one, the only effect is
            // that the dialog closes.
            2 -> {
                appendShareParams()
                initQQShare()
                if (quadeVik != null) {
                    ShareHelper.downloadAndShareDefault(2, requireContext(), shareCover!!, object : ShareHelper.ShareCallback {
                        override fun onFailure() {
                            showInfo("分享失败,请重试")
                        }

                        override fun onStart() {}

                        override fun onSuccess() {}
                    })
                    reportPosterShareStat("qq", "作品列表海报分享到QQ", tabLayout)
                }
            }
            3 -> {
                appendShareParams()
                initQQShare()
                if (quadeVik != null) {
                    ShareHelper.downloadAndShareDefault(3, requireContext(), shareCover!!, object : ShareHelper.ShareCallback {
                        override fun onFailure() {
                            showInfo("分享失败,请重试")
                        }

                        override fun onStart() {}

                        override fun onSuccess() {}
                    })
                    reportPosterShareStat("qq空间", "作品列表海报分享到QQ空间", tabLayout)
                }
            }
            5 -> {
                appendShareParams()
                // Copies the tagged shareUrl. The success toast shows even when the clipboard
                // service is unavailable.
                val clipboardManager = mActivity?.let { it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }
                clipboardManager?.text = shareUrl
                ViewUtils.showToast(StringIds.copy_link_success)
                videoWork?.let { reportShareClick("share", "复制链接", "视频列表复制链接", tabLayout) }
            }
            7 -> {
                appendShareParams()
                // Opens the QR page, which closes the dialog itself on success.
                openQrCodePage()
            }
            8 -> {
                // Set before startVideoDownload, which passes keepOpen to the progress dialog.
                keepOpen = true
                startVideoDownload()
            }
        }
        // Unless a branch set keepOpen, the dialog closes here, including for codes that match no
        // case.
        if (!keepOpen) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Sends the scene id, or an empty id when there is no scene, to loadSceneStatus along with the
     * two flags and the channel.
     */
    private fun saveSceneAndRefresh(isSaveOnly: Boolean, isSaveAndShare: Boolean, shareChannel: Int) {
        val id = scene?.id ?: ""
        presenter(this).loadSceneStatus(id, isSaveOnly, isSaveAndShare, shareChannel)
    }

    /**
     * Parses the scene property as JSON and sets hasRedActivity to true. A null property becomes
     * the text "null", which JSONObject rejects; the error is logged and the property stays
     * unchanged.
     */
    private fun markRedActivity() {
        try {
            val json = JSONObject(scene?.property.toString())
            json.put("hasRedActivity", true)
            scene?.property = json.toString()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Syncs the link page's edits and copies the link through channel 5.
     */
    fun copyLink() {
        syncShareFields()
        dispatchShare(5)
    }

    /**
     * Builds a mini-program card from the synced name, description and resolved cover. bizType 102
     * uses the preview path and other scenes use the mall path. Both paths embed the scene's code,
     * id and title, and webpageUrl is set to the scene's preview URL.
     */
    fun shareSceneLink() {
        val scene = this.scene ?: return
        syncShareFields()
        val shareInfo = ShareInfoHolder().apply {
            cover = coverUrl
            title = sceneName
            description = sceneDescription
        }
        if (this.scene != null && this.scene!!.bizType == 102) {
            shareInfo.userName = "MINI_PROGRAM_ID_PREVIEW"
            shareInfo.path = "page/preview/index?code=${scene.code}&id=${scene.id}&title=${scene.title}"
        } else {
            shareInfo.userName = "MINI_PROGRAM_ID_MALL"
            shareInfo.path = "page/mall/mall?from=share&type=scene&code=${scene.code}&id=${scene.id}&title=${scene.title}"
        }
        shareInfo.webpageUrl = scene.scenePreviewUrl
        shareWithCover(shareInfo)
    }

    fun shareH5Scene() {
        val scene = this.scene ?: return
        syncShareFields()
        // Hd scenes use the hd mini-program id; every other scene uses the h5 id.
        val username = if (scene.isHdScene) "MINI_PROGRAM_ID_HD" else "MINI_PROGRAM_ID_H5"
        val shareInfo = ShareInfoHolder().apply {
            cover = coverUrl
            title = sceneName
            description = sceneDescription
            userName = username
            path = "page/preview/scene/ScenePreview?from=share&type=scene&code=${scene.code}&id=${scene.id}&title=${scene.name}"
            webpageUrl = scene.scenePreviewUrl
        }
        shareWithCover(shareInfo)
    }

    /**
     * With coverType 1, the path opens the sample/create page. Its videoSrc is the preview URL
     * with every occurrence of ServerUrls.assetVideoUrl removed, so assetVideoUrl followed by
     * "v/1.mp4" gives "v/1.mp4", and a null preview URL gives an empty videoSrc. Other cover types
     * use the play code and the full preview URL.
     */
    fun shareMiniProgram() {
        val work = videoWork ?: return
        syncShareFields()
        val shareInfo = ShareInfoHolder().apply {
            cover = coverUrl
            title = sceneName
            description = sceneDescription
            userName = "MINI_PROGRAM_ID_VIDEO"
            path = if (coverType == 1) {
                "page/mall/mall?from=sample&type=create&id=${work.id}&title=${work.title}&videoSrc=${work.previewUrl?.replace(ServerUrls.assetVideoUrl, "") ?: ""}"
            } else {
                "page/mall/mall?from=share&type=scene&code=${work.playCode}&title=${work.title}&videoSrc=${work.previewUrl}"
            }
        }
        shareInfo.webpageUrl = work.shareUrl
        shareWithCover(shareInfo)
        reportShareClick("share", "小程序", "作品列表视频分享到小程序", tabLayout)
    }

    /**
     * Glide is bound to the activity, not this fragment, because the dialog closes straight after
     * the load starts. The bitmap is not used; the share is sent when the load succeeds or fails,
     * with the holder as given.
     */
    private fun shareWithCover(holder: ShareInfoHolder) {
        val activity = mActivity ?: return
        activity.showLoading()
        Glide.with(activity)
            .load(holder.cover)
            .asBitmap()
            .error(DrawableRes2.lib_default_share_image)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    activity.dismissLoading()
                    shareInfo(holder)
                }

                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    activity.dismissLoading()
                    shareInfo(holder)
                }
            })
        dismissAllowingStateLoss()
    }

    fun setCoverType(coverType: Int) {
        this.coverType = coverType
    }

    /**
     * Opens the save-as-image page for the scene; does nothing without a scene.
     */
    fun openSaveAsImage() {
        val scene = this.scene ?: return
        RouterUtils.buildPostcard("/h5s/h5/save/as/image")
            .withString("sceneId", scene.id)
            .withSerializable("scene", scene)
            .navigation()
    }

    /**
     * Passes the current share URL, title and cover to the QR page. The dialog closes only if
     * navigation does not throw; on an error, it is logged and the dialog stays open.
     */
    private fun openQrCodePage() {
        try {
            RouterUtils.buildPostcard("/stable/qrcode")
                .withString("share_url", shareUrl)
                .withString("share_title", shareTitle)
                .withString("share_cover", shareCover)
                .withBoolean("hide_qr_code_center_icon", true)
                .navigation()
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun showDownloadedToast(url: String) {
        ViewUtils.showToastText("已下载到相册，可到相册里进行分享")
    }

    /**
     * Reports the event only when both the id and the URL are known.
     */
    private fun recordShareAction(sceneId: String?, videoUrl: String?) {
        if (sceneId != null && videoUrl != null) {
            presenter(this).reportEvent(sceneId, videoUrl, "1")
        }
    }

    fun getScene() = scene

    /**
     * A scene set here before initData takes priority over the argument scene.
     */
    fun setScene(scene: Scene?) {
        this.scene = scene
    }

    fun getVideoWork() = videoWork

    fun setVideoWork(videoWork: VideoWork?) {
        this.videoWork = videoWork
    }

    fun getSceneName() = sceneName

    fun getSceneDescription() = sceneDescription

    fun setSceneName(sceneName: String) {
        this.sceneName = sceneName
    }

    fun setSceneDescription(sceneDescription: String) {
        this.sceneDescription = sceneDescription
    }

    fun setSceneCover(sceneCover: String) {
        this.sceneCover = sceneCover
    }

    /**
     * Runs only for the form, landing and h5 types. The bt=yxy tag is added once, with ? or &
     * depending on whether a query exists. A fresh ts timestamp is appended on every call. For
     * example "u" becomes "u?bt=yxy&ts=T", and a second call adds another "&ts=T".
     */
    private fun appendShareParams() {
        if (shareType == "share_type_form" || shareType == "share_type_lp" || shareType == "share_type_h5") {
            if (!StringUtils.isEmpty(shareUrl)) {
                if (!shareUrl!!.contains("bt=yxy")) {
                    shareUrl += if (!shareUrl!!.contains("?")) "?bt=yxy" else "&bt=yxy"
                }
            }
            shareUrl += "&ts=" + System.currentTimeMillis()
        }
    }

    /**
     * Creates one WeChatShare on first use and reuses it; shareByType has already checked that
     * mActivity is set.
     */
    private fun initShareHelper() {
        if (shareHelper == null) {
            shareHelper = WeChatShare(mActivity!!)
        }
    }

    private fun initQQShare() {}

    /**
     * Unregisters from EventBus, pairing with the register in initData; onEvent can fire until
     * then.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Marks the scene as updated and saves it at once, using the scene's own name and description.
     * The later save callbacks and dismissView then keep the dialog open. sceneCover is not reset
     * here, so any cover picked earlier still goes into the save.
     */
    @Subscribe
    fun onEvent(event: RedActivityChangedEvent) {
        sceneUpdated = true
        sceneName = scene?.name ?: ""
        sceneDescription = scene?.description ?: ""
        saveScene()
    }

    /**
     * Stores the host activity; shareByType, shareWithCover and shareInfo return early while it is
     * null.
     */
    override fun preLoad() {
        super.preLoad()
        mActivity = activity as BaseActivity<*>?
    }

    /**
     * Matches the tag that FragmentPagerAdapter gives its pages, so a page can be found by pager
     * id and position. A pager id of 42 and position 0 give "android:switcher:42:0".
     */
    fun getFragmentTag(viewId: Int, position: Int) = "android:switcher:$viewId:$position"

    /**
     * Unpacks every argument as soon as the arguments are set, so the fields are ready before the
     * views are built. It requires a non-null Bundle. Missing keys give null strings, false flags,
     * a duration of 0.0 and a platform of -1.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        shareCover = args!!.getString("share_cover")
        shareDesc = args.getString("share_desc")
        shareTitle = args.getString("share_title")
        shareUrl = args.getString("share_url")
        sceneId = args.getString("sceneId")
        sharePlatform = args.getInt("share_platform", -1)
        shareFrom = args.getString("share_from")
        showSaveAsImage = args.getBoolean("show_save_as_image")
        showGenerateQrCode = args.getBoolean("show_generate_qr_code")
        hideQrCodeCenterIcon = args.getBoolean("hide_qr_code_center_icon")
        videoUrl = args.getString("video_url")
        argScene = args.getSerializable("scene") as Scene?
        videoDuration = args.getDouble("video_duration")
        folderWork = args.getBoolean("is_folder_work", false)
    }

    /**
     * Cancel closes the prompt and then this dialog without saving. Confirm starts the save, with
     * the trigger already set by handleCancel, and closes only the prompt; closing this dialog is
     * left to the presenter callbacks.
     */
    private fun showSaveConfirmDialog(shareTitle: String?, shareDescription: String?) {
        val dialog = createEqxCommonDialog {
            setMessageBlock {}
            setCancelBlock {
                dismiss()
                this@WorkShareDialogFragment.dismissAllowingStateLoss()
            }
            setBetweenBlock {}
            setConfirmBlock {
                saveByShareType(shareTitle, shareDescription)
                dismiss()
            }
        }
        dialog.show(childFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Hands a local file to ShareHelper for the given channel, with this fragment's context.
     */
    fun shareFileByType(channel: Int, filePath: String) {
        ShareHelper.shareVideoByType(channel, context, filePath)
    }

    /**
     * Channel 8 download of videoUrl, titled with shareTitle, with this fragment as the download
     * callback. On Wi-Fi it starts at once. Otherwise a data-usage warning lets the user continue;
     * cancelling or backing out of the warning closes this dialog. Statistics are labelled by
     * shareChannel, and any exception is logged.
     */
    private fun startVideoDownload() {
        try {
            val downloadDialog = VideoDownloadProgressDialog.newInstance(videoUrl, shareTitle, keepOpen, null)
            downloadDialog.setDownloadCallback(this)
            if (NetworkUtils.isWifiConnected()) {
                downloadDialog.show(requireFragmentManager(), VideoDownloadProgressDialog::class.java.name)
                recordShareAction(sceneId, videoUrl)
                if (shareChannel == 1) {
                    reportShareClick("download", "抖音", "作品列表视频分享到抖音", tabLayout)
                } else {
                    reportShareClick("download", "快手", "作品列表视频分享到快手", tabLayout)
                }
            } else {
                AlertDialog.Builder(mActivity)
                        .setTitle("提醒")
                        .setMessage("当前为非WIFI环境，继续下载将消耗流量")
                        .setPositiveButton("继续下载") { _, _ ->
                            downloadDialog.show(requireFragmentManager(), VideoDownloadProgressDialog::class.java.name)
                            recordShareAction(sceneId, videoUrl)
                            if (shareChannel == 1) {
                                reportShareClick("download", "抖音", "作品列表视频分享到抖音", tabLayout)
                            } else {
                                reportShareClick("download", "快手", "作品列表视频分享到快手", tabLayout)
                            }
                        }
                        .setNegativeButton("取消下载") { _, _ ->
                            dismissAllowingStateLoss()
                        }
                        .setOnCancelListener { dismissAllowingStateLoss() }
                        .show()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Sends the card with a new WeChatShare each time rather than the cached shareHelper; does
     * nothing without an activity.
     */
    fun shareInfo(shareInfo: ShareInfoHolder) {
        val activity = mActivity ?: return
        val weChatShare = WeChatShare(activity)

        weChatShare.shareMiniProgram(shareInfo)
    }

    /**
     * Terminal comes from sharePlatform: 1 is PC, 6 is Applet and any other value is APP. A null
     * sceneId is sent as the text "null", and format and clarity are fixed.
     */
    private fun reportShareClick(clickZone: String, shareTarget: String, btnName: String, view: View) {
        val format = "MP4"
        val clarity = "标清"
        val terminal: String
        if (sharePlatform == 1) {
            terminal = "PC"
        } else if (sharePlatform == 6) {
            terminal = "Applet"
        } else {
            terminal = "APP"
        }
        StatisticsTracker.reportShare(
                context, sceneId.toString(), videoDuration.toString(), btnName, "video",
                view, "video", format, clarity, "null", "3",
                terminal, shareTarget, clickZone)
    }

    /**
     * Uses the same terminal rule as reportShareClick and passes the fragment's root view as the
     * view.
     */
    private fun reportVideoDownloadStat(sceneId: String) {
        val terminal: String
        if (sharePlatform == 1) {
            terminal = "PC"
        } else if (sharePlatform == 6) {
            terminal = "Applet"
        } else {
            terminal = "APP"
        }
        StatisticsTracker.reportLocalDownload(
                context, sceneId, videoDuration.toString(), "作品列表视频下载", "video", view,
            "video", "MP4", "标清", StatisticsTracker.defaultValue, "0", terminal)
    }

    /**
     * quadeVikStatus is 3 while the default cover is in use and 0 after an upload. Platforms 0–1
     * report as PC and 601–604 as Applet. Requires a non-null quadeVik.
     */
    private fun reportPosterShareStat(shareTarget: String, btnName: String, view: View) {
        val format = "PNG"
        val clarity = "2倍图"
        var terminal = "APP"
        val quadeVikStatus: Int
        if (useDefaultCover) {
            quadeVikStatus = 3
        } else {
            quadeVikStatus = 0
        }
        if (quadeVik != null) {
            terminal = when (quadeVik!!.platform) {
                0, 1 -> "PC"
                601, 602, 603, 604 -> "Applet"
                else -> "APP"
            }
        }
        StatisticsTracker.reportShare(
                context, quadeVik!!.id.toString(), "0", btnName, "print",
                view, "image", format, clarity, "null", quadeVikStatus.toString(),
                terminal, shareTarget, "download")
    }

    /**
     * Pulls the current edits from the link page and does nothing if that page is not created yet.
     * shareCover and coverUrl take the cover URL, while sceneCover takes newCoverUrl. The poster
     * page is refreshed only if it exists.
     */
    private fun syncShareFields() {
        val linkFragment = getLinkShareFragment() ?: return
        shareCover = linkFragment.resolvedCoverUrl
        shareTitle = linkFragment.shareTitleText
        shareDesc = linkFragment.shareDescriptionText
        sceneName = linkFragment.shareTitleText
        sceneDescription = linkFragment.shareDescriptionText
        sceneCover = linkFragment.newCoverUrl
        coverUrl = linkFragment.resolvedCoverUrl

        // Every setupTabs branch puts a PosterShareFragment at position 1, so the cast only meets
        // null before that page is created; in that case the method stops after the link fields.
        val posterFragment = findPageFragment(1) as PosterShareFragment? ?: return
        posterFragment.updateShareInfo(shareTitle ?: "", shareDesc ?: "", shareCover ?: "")
    }

    /**
     * Null until the pager has created the page at that position.
     */
    fun findPageFragment(position: Int): Fragment? {
        return childFragmentManager.findFragmentByTag(getFragmentTag(viewPager.id, position))
    }

    /**
     * Appends the share parameters before returning, so each call changes shareUrl and adds
     * another ts value.
     */
    fun getShareUrl(): String? {
        appendShareParams()
        return shareUrl
    }

    /**
     * Updates the poster page's cover only while this dialog is added and the page exists.
     */
    fun updatePosterCover(coverUrl: String) {
        if (!isDetached && isAdded) {
            val fragment = findPageFragment(1) ?: return
            if (fragment is PosterShareFragment) {
                fragment.updateShareCover(coverUrl)
            }
        }
    }

    /**
     * Returns null when page 0 is missing or is not a LinkShareFragment. The catch also turns any
     * exception from the lookup into null, such as reading viewPager before bindViews or the child
     * manager while detached.
     */
    fun getLinkShareFragment(): LinkShareFragment? {
        return try {
            childFragmentManager.findFragmentByTag(getFragmentTag(viewPager.id, 0)) as? LinkShareFragment
        } catch (e: Exception) {
            null
        }
    }

    fun setSaveTrigger(type: SaveSettingTriggerType) {
        saveTrigger = type
    }

    /**
     * Works like appendShareParams but without the ts value and without changing shareUrl. It
     * starts from the scene's preview URL and supplies QR content. For example "u?x=1" becomes
     * "u?x=1&bt=yxy", and a null scene gives null.
     */
    private fun buildPreviewShareUrl(): String? {
        var url = scene?.scenePreviewUrl
        if ((shareType == "share_type_form" || shareType == "share_type_lp" || shareType == "share_type_h5")
                && !StringUtils.isEmpty(url)) {
            if (!url!!.contains("bt=yxy")) {
                url += if (!url.contains("?")) "?bt=yxy" else "&bt=yxy"
            }
        }
        return url
    }

    /**
     * Builds the three tab titles and a pager adapter matching shareType; only the page 0 fragment
     * and the poster and QR arguments differ by type. The listeners added at the end keep the tab
     * strip and the pager in step.
     */
    fun setupTabs() {
        // A limit of 5 is larger than the three pages, so once created, all pages stay alive and
        // findPageFragment and getLinkShareFragment keep finding them.
        viewPager.offscreenPageLimit = 5

        when (shareType) {
            "share_type_form", "share_type_lp" -> {
                tabs.add(TabEntity("链接分享", 0, 0))
                tabs.add(TabEntity("海报分享", 0, 0))
                tabs.add(TabEntity("二维码分享", 0, 0))
                viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                    override fun getItem(position: Int): Fragment {
                        lateinit var fragment: BaseShareFragment
                        if (position == 0) {
                            // Form and landing types: page 0 is FormLinkShareFragment, locked for
                            // folder works.
                            fragment = FormLinkShareFragment()
                            (fragment as FormLinkShareFragment).scene = scene
                            (fragment as FormLinkShareFragment).locked = folderWork
                        } else if (position == 1) {
                            fragment = PosterShareFragment()
                            (fragment as PosterShareFragment).setScene(scene)
                            val qrCodeBundle = Bundle()
                            // The poster and QR pages encode the tagged preview URL from
                            // buildPreviewShareUrl. The poster's initial text comes from the
                            // scene's share title, description and cover URL, each empty when
                            // missing.
                            qrCodeBundle.putString("qr_code_content", buildPreviewShareUrl())
                            val shareInfo = PosterShareFragment.ShareInfoHolder(
                                scene?.shareTitle ?: "",
                                scene?.description ?: "",
                                scene?.coverUrl ?: ""
                            )
                            qrCodeBundle.putSerializable("share_info_holder", shareInfo)
                            fragment.arguments = qrCodeBundle
                        } else {
                            fragment = QrCodeShareFragment()
                            (fragment as QrCodeShareFragment).setScene(scene)
                            (fragment as QrCodeShareFragment).setVideoWork(videoWork)
                            val qrCodeBundle = Bundle()
                            qrCodeBundle.putString("qr_code_content", buildPreviewShareUrl())
                            fragment.arguments = qrCodeBundle
                        }
                        return fragment
                    }

                    override fun getCount(): Int {
                        return tabs.size
                    }
                }
            }
            "share_type_video" -> {
                // Video type: page 0 edits the video work. The poster and QR pages encode the
                // work's share URL along with its id, duration and platform.
                tabs.add(TabEntity("链接分享", 0, 0))
                tabs.add(TabEntity("海报分享", 0, 0))
                tabs.add(TabEntity("二维码分享", 0, 0))
                viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                    override fun getItem(position: Int): Fragment {
                        lateinit var fragment: BaseShareFragment
                        if (position == 0) {
                            fragment = VideoLinkShareFragment()
                            (fragment as VideoLinkShareFragment).video = videoWork
                        } else if (position == 1) {
                            fragment = PosterShareFragment()
                            (fragment as PosterShareFragment).setScene(scene)
                            (fragment as PosterShareFragment).setVideoWork(videoWork)
                            val qrCodeBundle = Bundle()
                            qrCodeBundle.putString("qr_code_content", (fragment as PosterShareFragment).getVideoWork()?.shareUrl)
                            (fragment as PosterShareFragment).getVideoWork()?.let {
                                qrCodeBundle.putLong("arg_tag_share_video_id", it.id)
                                qrCodeBundle.putString("arg_tag_share_video_duration", it.videoDuration.toString())
                                qrCodeBundle.putInt("arg_tag_share_video_platform", it.platform)
                            }
                            val shareInfo = PosterShareFragment.ShareInfoHolder(
                                (fragment as PosterShareFragment).getVideoWork()?.title ?: "",
                                (fragment as PosterShareFragment).getVideoWork()?.videoDescribe ?: "",
                                (fragment as PosterShareFragment).getVideoWork()?.fullCoverImage ?: ""
                            )
                            qrCodeBundle.putSerializable("share_info_holder", shareInfo)
                            (fragment as PosterShareFragment).arguments = qrCodeBundle
                        } else {
                            fragment = QrCodeShareFragment()
                            (fragment as QrCodeShareFragment).setVideoWork(videoWork)
                            // Without a video work this bundle stays empty, so the QR page gets no
                            // content.
                            val qrCodeBundle = Bundle()
                            (fragment as QrCodeShareFragment).getVideoWork()?.let {
                                qrCodeBundle.putLong("arg_tag_share_video_id", it.id)
                                qrCodeBundle.putString("arg_tag_share_video_duration", it.videoDuration.toString())
                                qrCodeBundle.putInt("arg_tag_share_video_platform", it.platform)
                                qrCodeBundle.putString("qr_code_content", it.shareUrl)
                            }
                            fragment.arguments = qrCodeBundle
                        }
                        return fragment
                    }

                    override fun getCount(): Int {
                        return tabs.size
                    }
                }
            }
            else -> {
                // All other types, h5 included: page 0 is H5LinkShareFragment, and the other pages
                // match the form branch.
                tabs.add(TabEntity("链接分享", 0, 0))
                tabs.add(TabEntity("海报分享", 0, 0))
                tabs.add(TabEntity("二维码分享", 0, 0))
                viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                    override fun getItem(position: Int): Fragment {
                        lateinit var fragment: BaseShareFragment
                        if (position == 0) {
                            fragment = H5LinkShareFragment()
                            (fragment as H5LinkShareFragment).scene = scene
                            (fragment as H5LinkShareFragment).locked = folderWork
                        } else if (position == 1) {
                            fragment = PosterShareFragment()
                            (fragment as PosterShareFragment).setScene(scene)
                            val qrCodeBundle = Bundle()
                            qrCodeBundle.putString("qr_code_content", buildPreviewShareUrl())
                            val shareInfo = PosterShareFragment.ShareInfoHolder(
                                scene?.shareTitle ?: "",
                                scene?.description ?: "",
                                scene?.coverUrl ?: ""
                            )
                            qrCodeBundle.putSerializable("share_info_holder", shareInfo)
                            fragment.arguments = qrCodeBundle
                        } else {
                            fragment = QrCodeShareFragment()
                            (fragment as QrCodeShareFragment).setScene(scene)
                            (fragment as QrCodeShareFragment).setVideoWork(videoWork)
                            val qrCodeBundle = Bundle()
                            qrCodeBundle.putString("qr_code_content", buildPreviewShareUrl())
                            fragment.arguments = qrCodeBundle
                        }
                        return fragment
                    }

                    override fun getCount(): Int {
                        return tabs.size
                    }
                }
            }
        }

        tabLayout.setTabData(tabs)
        // Tab taps move the pager; reselecting a tab does nothing.
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // Starts on the link tab.
        tabLayout.currentTab = 0

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Hides the keyboard and moves the tab highlight on every page change. Selecting the
            // poster page pulls the link page's edits first. Selecting any page other than 0,
            // including a move from 1 to 2, saves the link page's edits under TAB_CHANGE when that
            // page supports video share and has a non-empty title; an empty title returns early.
            override fun onPageSelected(position: Int) {
                KeyboardUtils.hideKeyboard(context, viewPager)
                tabLayout.currentTab = position
                if (position == 1) {
                    syncShareFields()
                }

                if (position != 0) {
                    val fragment = childFragmentManager.findFragmentByTag(getFragmentTag(viewPager.id, 0))
                    Logger.info(fragment.toString())
                    if (fragment != null && fragment is LinkShareFragment) {
                        if (fragment.supportsVideoShare()) {
                            sceneName = fragment.shareTitleText
                            sceneDescription = fragment.shareDescriptionText
                            sceneCover = fragment.newCoverUrl
                            if (TextUtils.isEmpty(sceneName)) {
                                return
                            }
                            saveTrigger = SaveSettingTriggerType.TAB_CHANGE
                            saveByShareType(sceneName, sceneDescription)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Save triggers read by the presenter callbacks. This class sets CANCEL_BUTTON in
     * handleCancel, SHARE in shareAfterSave and TAB_CHANGE on page changes. DISMISS_DIALOG and
     * GENERATE_LP_PICTURE arrive only through setSaveTrigger.
     */
    enum class SaveSettingTriggerType {
        CANCEL_BUTTON, SHARE, TAB_CHANGE, GENERATE_LP_PICTURE, DISMISS_DIALOG
    }

    companion object {
        /**
         * The simple class name, exposed through tag().
         */
        private val TAG = WorkShareDialogFragment::class.java.simpleName

        fun tag() = TAG
    }
}
