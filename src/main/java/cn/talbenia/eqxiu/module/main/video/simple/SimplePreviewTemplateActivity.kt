/*
 * Shows a swipeable preview of video samples read from AppStateStore, with one
 * SimplePreviewVpFragment per sample, and lets the user favorite, share or start editing the
 * sample on screen. Pages live in two parallel lists, fragments and pageData, both indexed by
 * ViewPager position. The page-change listener stops playback mid-swipe and refreshes the title
 * and the text/picture counts, which are fetched once per sample id and cached in pageInfoMap.
 * Requests go through VideoSimplePresenter, and results come back through the VideoTemplateView
 * callbacks implemented here. editType picks between using a template (1) and editing a work (0),
 * which changes the button text, the share dialog and the route taken by the use button.
 */
package cn.talbenia.eqxiu.module.main.video.simple

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.config2.AppStateStore
import app.router.RouterUtils
import app.util.JsonUtils
import app.util.SessionCookies
import app.util.ViewUtils
import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditDialog
import cn.talbenia.eqxiu.lib.common.share.CommonShareDialog
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.module.main.R
import cn.talbenia.eqxiu.module.main.share.WorkShareDialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import event.TitleEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import state.FavoriteChangeEvent

@Route(path = "/main/flash/preview")
class SimplePreviewTemplateActivity : BaseActivity<VideoSimplePresenter>(), VideoTemplateView, View.OnClickListener {
    /**
     * Counts the delayed re-fetches made by showTemplateList; nothing in this class resets it, so
     * at most maxRetries (15) retries happen per activity instance.
     */
    private var retryCount: Int = 0
    /**
     * Template count last received in updateTemplateCount; every retried fetchVideoWorks call
     * reuses it.
     */
    private var pendingIndex: Int = 0
    private val maxRetries = 15
    /**
     * Value carried by every FavoriteChangeEvent posted from this screen.
     */
    private var favoriteEventType = 4
    /**
     * Favorite state of the shown sample; presenter callbacks set it and onFavoriteClick reads it
     * to choose which request to send.
     */
    private var isFavorite: Boolean = false
    /**
     * Read from the "ecologyId" extra; null or 0 makes reportEcology return without submitting.
     */
    private var ecologyId: Long? = 0
    /**
     * Id of the first sample in the list, recorded only when ecologyId is non-zero; reportEcology
     * submits it instead of the current sample's id.
     */
    private var firstSampleId: Long? = 0
    /**
     * When true in edit mode, users who don't own the first sample get the use and share buttons
     * hidden.
     */
    private var isFolderWork = false
    /**
     * Type of the sample chosen in onUseClick; showTemplateJson forwards it to the editor, with 0
     * when it is still null.
     */
    private var sampleType: Int? = null
    // 视频类型
    private var videoType: Long = SampleCategoryIds.VIDEO_CARD_FLASH.categoryId
    // 1表示使用模板，其他表示编辑作品
    private var editType = 1
    private val TAG = SimplePreviewTemplateActivity::class.java.simpleName
    private lateinit var viewPager: ViewPager
    private lateinit var tvTitle: TextView
    private lateinit var btnUse: Button
    private lateinit var ivShare: View
    private lateinit var tvTeamManage: View
    private lateinit var auditView: AuditStatusView
    private lateinit var ivBack: View
    private lateinit var ivFavorite: ImageView
    private lateinit var linearEditCount: View
    private lateinit var rlTitle: View
    private lateinit var linearSpt: View
    private lateinit var tvTextCount: TextView
    private lateinit var tvPicCount: TextView
    private var pagerAdapter: SimpleVPAdaper? = null
    /**
     * fragments and pageData are appended in the same order, so index i in each list refers to the
     * same sample and to pager position i.
     */
    private val fragments = arrayListOf<SimplePreviewVpFragment>()
    private val pageData = arrayListOf<VideoSample>()
    /**
     * Maps sample id to (text count, picture count), so returning to a page shows its counts
     * without another detail request.
     */
    private val pageInfoMap = hashMapOf<Long, Pair<Int, Int>>()
    override fun getLayoutId(): Int {
        return R.layout.activity_simple_preview_template
    }

    override fun createPresenter(): VideoSimplePresenter {
        return VideoSimplePresenter()
    }

    /**
     * Pairs with the unregister in onDestroy; onEvent receives TitleEvent only while registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Stops playback on every page before teardown; removing the listener keeps late scroll
        // callbacks from reaching the fragments.
        pauseAllFragments()
        viewPager.removeOnPageChangeListener(mPageChangeListener)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initViews() {
        super.initViews()
        viewPager = findViewById(R.id.vp_spt)
        tvTitle = findViewById(R.id.tv_title_spt)
        btnUse = findViewById(R.id.btn_use_spt)
        ivShare = findViewById(R.id.iv_share_spt)
        tvTeamManage = findViewById(R.id.tv_team_manage)
        auditView = findViewById(R.id.asv)
        ivBack = findViewById(R.id.iv_back_spt)
        ivFavorite  =findViewById(R.id.iv_favorite)
        linearEditCount = findViewById(R.id.linear_edit_count)
        rlTitle = findViewById(R.id.rl_title)
        linearSpt = findViewById(R.id.linear_spt)
        tvTextCount = findViewById(R.id.tv_text_count_spt)
        tvPicCount = findViewById(R.id.tv_pic_count_spt)
    }


    override fun setListener() {
        ivBack.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        btnUse.setOnClickListener(this)
        ivFavorite.setOnClickListener(this)
        tvTeamManage.setOnClickListener(this)
    }


    /**
     * Touch is turned off and the pager is wired before extras are read. All setup runs inside
     * try, so a failing read only prints a stack trace and leaves the screen partly set up.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        viewPager.setPageTransformer(false, VideoTemplateTransform(), View.LAYER_TYPE_HARDWARE)
        viewPager.addOnPageChangeListener(mPageChangeListener)
        try {
            videoType = intent.getLongExtra("video_type", SampleCategoryIds.VIDEO_CARD_FLASH.categoryId)
            // For example, video_type 1 gives the second title; any value other than the flash
            // category id and 1 gives the third.
            val title = when {
                videoType == SampleCategoryIds.VIDEO_CARD_FLASH.categoryId -> "快闪视频"
                videoType == 1L -> "AE视频"
                else -> "卡点视频"
            }
            isFolderWork = intent.getBooleanExtra("is_folder_work", false)
            tvTitle.text = title
            editType = intent.getIntExtra("edit_type", 1)
            // Samples come from shared app state, not from the intent; a null list leaves the
            // pager without pages.
            val data = AppStateStore.instance.videoSamples
            if (editType != 1) {
                btnUse.text = "编辑"
                // In edit mode the first sample's title and audit status are shown right away,
                // before any page is selected.
                val videoSample = if (data != null && data.size > 0) {
                    data[0].apply {
                        tvTitle.text = this.title
                        showSampleStatus(this)
                    }
                } else {
                    null
                }
                // With a null sample, isOwner compares null with the account id.
                if (isFolderWork && !isOwner(videoSample)) {
                    btnUse.visibility = View.GONE
                    ivShare.visibility = View.GONE
                }
            }
            val pagePosition = intent.getIntExtra("page_index", 0)
            ecologyId = intent.getLongExtra("ecologyId", 0)
            if (data != null) {
                addPages(data)
                pageData.addAll(data)
            }
            // ViewPager fires onPageSelected only when the item changes, and a fresh pager already
            // sits at 0, so position 0 is shown by hand below.
            viewPager.setCurrentItem(pagePosition, true)
            if (pagePosition == 0) {
                showPage(pagePosition)
            }
            // 存入第一个子样本id
            recordFirstSampleId(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun recordFirstSampleId(data: ArrayList<VideoSample>?) {
        // 有生态id，且查看的模板数据大于0
        if (ecologyId != null && ecologyId != 0L && data != null && data.isNotEmpty()) {
            firstSampleId = data[0].id
        }
    }

    /**
     * Presenter callback for a list that isn't ready yet. Each call schedules
     * fetchVideoWorks(pendingIndex) 1000 ms later until 15 retries have run; for example, 15
     * straight failures take about 15 s before the load_fail toast.
     */
    override fun showTemplateList() {
        if (retryCount < maxRetries) {
            ViewUtils.postDelayed(1000) {
                presenter(this).fetchVideoWorks(pendingIndex)
                retryCount++
            }
        } else {
            dismissLoading()
            ViewUtils.showToastRes(R.string.load_fail)
        }
    }

    override fun showNoTemplate() {
        dismissLoading()
    }

    override fun showRetry() {
    }

    /**
     * Stores the count first, so that retries from showTemplateList ask for the same count.
     */
    override fun updateTemplateCount(templateCount: Int) {
        pendingIndex = templateCount
        presenter(this).fetchVideoWorks(templateCount)
    }

    /**
     * Built lazily as a single instance, so onDestroy removes the same listener that initData
     * added.
     */
    private val mPageChangeListener by lazy {
        object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // 滑动到一半左右时暂停当前页的视频
                if (positionOffset > 0.3 && positionOffset < 0.7) {
                    if (fragments.isNotEmpty()) {
                        fragments[viewPager.currentItem].releasePlayback()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                showPage(position)
            }
        }
    }

    /**
     * Positions past pageData are ignored. Samples with id <= 0 only update the title and leave
     * the count row as it was.
     */
    private fun showPage(position: Int) {
        if (position < pageData.size) {
            val videoSample = pageData[position]
            tvTitle.text = videoSample.title
            if (videoSample.id > 0) {
                val pair = pageInfoMap[videoSample.id]
                if (pair != null) {
                    showEditCount(pair.first, pair.second)
                } else {
                    // INVISIBLE keeps the row's layout space while requestDetail runs, until
                    // showVideoDetail fills in the counts.
                    linearEditCount.visibility = View.INVISIBLE
                    requestDetail(videoSample)
                }
            }
        }
    }

    private fun showEditCount(textCount: Int, picCount: Int) {
        tvTextCount.text = "${textCount}段"
        tvPicCount.text = "${picCount}张"
        linearEditCount.visibility = View.VISIBLE
    }

    /**
     * Receives the link that loadVideoLink fetched for rejected samples and passes it to the audit
     * view.
     */
    override fun showSampleUrl(videoSample: VideoSample, url: String?) {
        showAuditStatus(videoSample, url)
    }

    /**
     * When isNetAction is true, sends a request for the current page with the same mapping as
     * onFavoriteClick (true goes to deleteProducts, false to deleteWork); otherwise it only
     * updates the icon.
     */
    override fun setActionEnabled(enabled: Boolean, isNetAction: Boolean) {
        isFavorite = enabled
        if (isNetAction) {
            val videoSample = pageData[viewPager.currentItem]
            if (enabled) {
                presenter(this).deleteProducts(videoSample.id.toString())
            } else {
                presenter(this).deleteWork(videoSample.id)
            }
        } else {
            ivFavorite.setImageResource(if (isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)
        }
    }

    /**
     * A true result leaves the sample unfavorited. Both outcomes update the icon and post
     * FavoriteChangeEvent, so listeners elsewhere can refresh.
     */
    override fun setRefreshing(result: Boolean) {
        isFavorite = !result
        ViewUtils.showToast(if (result) "取消收藏成功" else "取消收藏失败")
        ivFavorite.setImageResource(if (isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)
        EventBus.getDefault().post(FavoriteChangeEvent(favoriteEventType))
    }

    /**
     * Success marks the sample favorited. On failure the toast shows the first info string if
     * present and non-empty, otherwise the default failure text.
     */
    override fun updatePermissions(result: Boolean, vararg info: String?) {
        isFavorite = result
        val toastMsg = if (info.isNotEmpty() && !TextUtils.isEmpty(info[0])) info[0] else "收藏失败"
        ViewUtils.showToast(if (isFavorite) "收藏成功" else toastMsg)
        ivFavorite.setImageResource(if (isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)
        EventBus.getDefault().post(FavoriteChangeEvent(favoriteEventType))
    }

    /**
     * Opens the editor with the current editType; both the enterprise path and the render-status
     * path use it.
     */
    private fun openSimpleEditor(videoSample: VideoSample) {
        RouterUtils.build("/ldv/video/simple")
                .withLong("video_id", videoSample.id)
                .withInt("edit_type", editType)
                .withInt("sample_type", videoSample.type)
                .navigation()
    }

    private fun createFragment(videoSample: VideoSample): SimplePreviewVpFragment {
        return SimplePreviewVpFragment.newInstance(videoSample, editType)
    }

    override fun onLoadFailed() {
        dismissLoading()
        ViewUtils.showToastRes(R.string.load_fail)
    }

    /**
     * isFastClick drops rapid repeat taps, so one action isn't sent twice.
     */
    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_back_spt -> {
                onBackPressed()
            }
            R.id.iv_share_spt -> onShareClick()
            R.id.btn_use_spt -> onUseClick()
            R.id.iv_favorite -> onFavoriteClick()
        }
    }

    /**
     * Without a session id, a login dialog is shown. After login, setFavoriteStatus(id, true) runs
     * for the sample that was current at tap time, because the lambda captures it.
     */
    private fun onFavoriteClick() {
        val jsessionId = SessionCookies.getJsessionId()
        val videoSample = pageData[viewPager.currentItem]
        if (TextUtils.isEmpty(jsessionId)) {
            val loginDialog = LoginFragment.newInstance()
            loginDialog.setLoginResultListener {
                presenter(this).setFavoriteStatus(videoSample.id, true)
            }
            loginDialog.show(supportFragmentManager, TAG)
        } else {
            if (isFavorite) {
                presenter(this).deleteProducts(videoSample.id.toString())
            } else {
                presenter(this).deleteWork(videoSample.id)
            }
        }
    }

    /**
     * Both checks keep the pager index inside pageData before it is read.
     */
    private fun onShareClick() {
        if (pageData.isNotEmpty()) {
            if (viewPager.currentItem < pageData.size) {
                // For editType 0 the share can stop here on the phone-binding check.
                if (editType == 0 && PhoneUtils.needBindPhone(this)) {
                    return
                }
                val videoSample = pageData[viewPager.currentItem]

                if (editType == 0) {
                    // Building a VideoWork puts the audit status and share fields in one object
                    // for the edit-mode share dialog.
                    val videoWork = buildVideoWork(videoSample)
                    val auditStatus = videoWork.auditStatus
                    // Rejected works can't be shared; the two re-audit statuses, including the one
                    // set in onActivityResult, are blocked just after.
                    if (auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value
                            || auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
                        showInfo("作品审核失败，请修改后再下载/分享")
                        return
                    }
                    if (auditStatus == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value
                            || auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
                        showInfo("作品审核中，暂不支持分享，请稍后再试")
                        return
                    }
                    val videoShareDialogFragment = WorkShareDialogFragment()
                    videoShareDialogFragment.setVideoWork(videoWork)
                    videoShareDialogFragment.setCoverType(editType)
                    var bundle = Bundle()
                    bundle.putString("share_type", "share_type_video")
                    bundle.putString("sceneId", videoWork.id.toString())
                    bundle.putString("share_cover", FileUrlUtil.resolveUrl(videoWork.coverImg))
                    bundle.putString("share_desc", videoWork.videoDescribe)
                    bundle.putString("share_title", videoWork.title)
                    bundle.putString("share_url", videoWork.shareUrl)
                    bundle.putBoolean("show_generate_qr_code", true)
                    bundle.putBoolean("hide_qr_code_center_icon", true)
                    bundle.putString("video_url", videoWork.previewUrl)
                    bundle.putDouble("video_duration", videoWork.videoDuration)
                    bundle.putString("share_from", "video")
                    videoShareDialogFragment.arguments = bundle
                    videoShareDialogFragment.show(supportFragmentManager, CommonShareDialog.TAG)
                } else {
                    val sampleShareDialog = CommonShareDialog()
                    val bundle = Bundle()
                    bundle.putString("sceneId", videoSample.id.toString())
                    bundle.putString("share_cover", FileUrlUtil.resolveUrl(videoSample.cover))
                    bundle.putString("share_desc", videoSample.videoDescribe)
                    bundle.putString("share_title", videoSample.title)
                    bundle.putString("share_url", videoSample.getShareUrl())
                    bundle.putBoolean("show_generate_qr_code", false)
                    bundle.putBoolean("hide_qr_code_center_icon", true)
                    bundle.putString("share_from", "video")
                    bundle.putString("video_url", FileUrlUtil.resolveUrl(videoSample.previewUrl))
                    sampleShareDialog.arguments = bundle
                    sampleShareDialog.setContext(this)
                    sampleShareDialog.show(supportFragmentManager, CommonShareDialog.TAG)
                }
            }
        }
    }

    /**
     * Returns early when there is no ecology id; otherwise it submits firstSampleId, the ecology
     * id and the new work's id.
     */
    private fun reportEcology(videoWork: VideoWork) {
        if (ecologyId == null || ecologyId == 0L || firstSampleId == null) {
            return
        }
        presenter(this).submitStatistics(firstSampleId!!, ecologyId!!, videoWork.id)
    }

    /**
     * Parses the JSON into a VideoWork and reports it. It then opens the editor with edit_type 0
     * and edit_from 1, plus the sampleType stored in onUseClick, and finishes so that Back doesn't
     * return here.
     */
    override fun showTemplateJson(template: JSONObject) {
        dismissLoading()
        val videoWork = JsonUtils.fromJsonObject(template, VideoWork::class.java)
        reportEcology(videoWork)
        RouterUtils.build("/ldv/video/simple")
                .withLong("video_id", videoWork.id)
                .withInt("edit_type", 0)
                .withInt("edit_from", 1)
                .withInt("sample_type", sampleType ?: 0)
                .navigation()
        finish()
    }

    /**
     * Runs only when fragments and samples exist, and stops playback first. editType 1 starts
     * creation from the template, 0 branches on audit status, and any other value only stores
     * sampleType.
     */
    private fun onUseClick() {
        if (fragments.isNotEmpty()) {
            if (pageData.isNotEmpty()) {
                fragments[viewPager.currentItem].releasePlayback()
                val videoSample = pageData[viewPager.currentItem]
                sampleType = videoSample.type
                if (editType == 1) {
                    showLoading()
                    presenter(this).createCallbackTask(videoSample.id, 203)
                } else if (editType == 0) {
                    // Either auditing status blocks editing and shows a dialog instead.
                    when (videoSample.auditStatus) {
                        WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value,
                        WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value -> {
                            AuditDialog.AuditDialogBuilder().run {
                                setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-55550100")
                                setTitle("审核中")
                                build()
                            }.showDialog(supportFragmentManager)
                        }

                        else -> {
                            // Enterprise accounts skip the render-status query and go straight to
                            // the editor.
                            if (AccountManager.getInstance().isEnterpriseUser()) {
                                openSimpleEditor(videoSample)
                            } else {
                                showLoading()
                                // 去查询编辑状态
                                presenter(this).queryRenderStatus(videoSample)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The warning dialog appears only when rendering succeeded and the URL is non-empty. Its
     * negative button continues to the editor, while the positive "cancel" button just closes it.
     */
    override fun showRenderStatus(statusDetail: VideoRenderStatusDetail, videoSample: VideoSample) {
        dismissLoading()
        if (statusDetail.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value && !TextUtils.isEmpty(statusDetail.url)) {
            AlertDialog.Builder(this)
                    .setMessage("此视频已生成，若要对内容进行修改，重新下载无水印视频时需再次付费。")
                    .setPositiveButton("取消", null)
                    .setNegativeButton("继续编辑") { _, _ ->
                        openSimpleEditor(videoSample)
                    }
                    .show()
        } else {
            openSimpleEditor(videoSample)
        }
    }

    /**
     * On RESULT_OK for request code 6001, the current sample is marked as auditing after reject in
     * memory. Later share and use taps are then blocked without a refetch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 6001) {
            val sample = pageData[viewPager.currentItem]
            sample.auditStatus = WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value
            auditView.hide()
        }
    }

    /**
     * The first call creates the adapter over fragments; later calls notify it of the change and
     * move forward one page.
     */
    private fun addPages(data: List<VideoSample>) {
        for (videoSample in data) {
            val simplePreviewVpFragment = createFragment(videoSample)
            fragments.add(simplePreviewVpFragment)
        }
        if (pagerAdapter == null) {
            pagerAdapter = SimpleVPAdaper(supportFragmentManager, fragments)
            viewPager.adapter = pagerAdapter
        } else {
            pagerAdapter?.notifyDataSetChanged()
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        }
        linearSpt.visibility = View.VISIBLE
        rlTitle.visibility = View.VISIBLE
    }

    /**
     * Counts the editable text and picture slots across all segments and caches the totals.
     */
    override fun showVideoDetail(workDetail: VideoWorkDetail, videoId: Long) {
        var textCount = 0
        var picCount = 0
        val segments = workDetail.segments
        // 类型为空或为4时按元素列表统计，否则按可替换素材统计
        if (workDetail.type == null || workDetail.type == 4) {
            segments?.forEach {
                it?.settingMap?.elementList?.forEach {
                    val type = it?.type
                    if (type == VideoWidgetType.TYPE_IMAGE.value || type == VideoWidgetType.TYPE_ANIMATE_IMAGE.value) {
                        picCount++
                    } else if (type == VideoWidgetType.TYPE_TEXT.value || type == VideoWidgetType.TYPE_ANIMATE_TEXT.value) {
                        textCount++
                    }
                    if (it?.type == VideoWidgetType.TYPE_VIDEO.value) {
                        it.materialList?.forEach {
                            if (it.replaceable == true) {
                                when (it.type) {
                                    1 -> textCount++
                                    2 -> picCount++
                                }
                            }
                        }
                    }
                }
            }
        } else {
            segments?.forEach {
                it?.materials?.forEach {
                    if (it.replaceable == true) {
                        when (it.type) {
                            1 -> textCount++
                            2 -> picCount++
                        }
                    }

                }
            }
        }
        // Keyed by the videoId passed in; showPage looks up the cache by sample id.
        pageInfoMap[videoId] = Pair(textCount, picCount)
        this.showEditCount(textCount, picCount)
    }


    /**
     * editType 1 asks by sourceId, using the published-detail request for type 4; other edit types
     * ask for template detail by sample id.
     */
    private fun requestDetail(videoSample: VideoSample) {
        if (editType == 1) {
            if (videoSample.type != 4) {
                presenter(this).fetchWorkDetail(videoSample.sourceId)
            } else {
                presenter(this).fetchPublishedWorkDetail(videoSample.sourceId)
            }
        } else {
            presenter(this).fetchTemplateWorkDetail(videoSample.id)
        }
    }

    /**
     * Rejected samples first fetch a link, which arrives through showSampleUrl; all other samples
     * show their status with no link.
     */
    private fun showSampleStatus(videoSample: VideoSample) {
        when (videoSample.auditStatus) {
            WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value, WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value -> {
                presenter(this).loadVideoLink(videoSample)
            }
            else -> {
                showAuditStatus(videoSample)
            }
        }
    }

    private fun pauseAllFragments() {
        for (fragment in fragments) {
            fragment.releasePlayback()
        }
    }

    /**
     * Non-empty titles replace the current one; null or empty titles are ignored.
     */
    @Subscribe
    fun onEvent(event: TitleEvent) {
        if (!event.title.isNullOrEmpty()) {
            tvTitle.text = event.title
        }
    }

    /**
     * Skipped while finishing, since this runs from async callbacks that can arrive after the user
     * has left.
     */
    private fun showAuditStatus(videoSample: VideoSample, linkUrl: String? = null) {
        if (isFinishing) return
        auditView.showStatus(videoSample.id.toString(), videoSample.coverImg, videoSample.auditStatus, 3, videoSample.code, linkUrl)
    }

    /**
     * product becomes 203 when labelId equals the flash category id and 202 otherwise; vedioTime
     * supplies the duration.
     */
    private fun buildVideoWork(videoSample: VideoSample): VideoWork {
        return VideoWork(id = videoSample.id, coverImg = videoSample.cover, title = videoSample.title,
                videoDescribe = videoSample.videoDescribe, auditStatus = videoSample.auditStatus,
                code = videoSample.code, previewUrl = videoSample.previewUrl, videoDuration = videoSample.vedioTime,
                previewNoAdvertising = videoSample.previewNoAdvertising, product = if (SampleCategoryIds.VIDEO_CARD_FLASH.categoryId == videoSample.labelId) 203L else 202L, mallProductId = videoSample.mallProductId, artistUid = videoSample.artistUid)
    }

    /**
     * True when the sample's userId equals the current account id.
     */
    private fun isOwner(videoSample: VideoSample?) = videoSample?.userId == AccountManager.getInstance().getAccountId()
}
