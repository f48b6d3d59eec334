/*
 * Drives a sign-in screen that shows the user's check-in state and a swipeable pager of sample
 * templates that can be claimed and then opened in an editor. Loading starts at loadData, and the
 * presenter answers through the SignInView callbacks. showSignCheckStatus branches on whether the
 * user has signed, and showSampleList fills sampleList and rebuilds the pager. currentIndex, set
 * by page changes, selects the sample that the bottom button, share and claim act on. Claiming
 * marks a sample isDeal with a callBackId. Tapping it again loads the work and navigates to an
 * editor, re-querying every MAX_DELAY_TIME ms up to MAX_COUNT times while the work is not ready,
 * with clickCount as the shared counter.
 */
package cn.talbenia.eqxiu.module.my.signin

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.SignCheckInfo
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.share.CommonShareDialog
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.NotificationUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.my.signin.domain.ObtainSignInTemplateResultItem
import cn.talbenia.eqxiu.module.my.signin.domain.OneKeyGetSignItemBean
import cn.talbenia.eqxiu.module.my.signin.domain.SignInBean
import cn.talbenia.eqxiu.module.my.signin.domain.SignInInfo
import cn.talbenia.eqxiu.module.my.signin.domain.SignItemBean
import com.alibaba.android.arouter.facade.annotation.Route
import state.QuadeVikState
import state.PublishEvent
import state.SceneEditState
import state.SceneState
import state.SignCheckStatusEvent
import state.SignInStatusEvent
import state.VideoWorkState
import app.net.ServerUrls
import app.router.RouterUtils
import app.util.AppUtils
import app.util.JsonUtils
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Other screens reach this activity by this router path rather than by class reference.
 */
@Route(path = "/my/sign/in")
class SignInActivity : BaseActivity<SignInPresenter>(), SignInView, View.OnClickListener {
    private lateinit var titleBar: TitleBar
    /**
     * Result of the sign check. It is null when the user has not signed or when a sign check
     * reported not signed, and showSignInDetail does nothing while it is null.
     */
    private var checkInfo: SignCheckInfo? = null
    /**
     * Set from the obj of a sign-in result and passed unchanged into the detail dialog.
     */
    private var signInInfo: SignInInfo? = null
    private lateinit var btnObtainTemplate: TextView
    private lateinit var obtainTemplateParent: LinearLayout
    /**
     * Container for the claim action. It is made unclickable and greyed whenever the relevant
     * sample is already claimed.
     */
    private lateinit var oneKetGetTemplate: LinearLayout
    private lateinit var levelParent: LinearLayout
    private lateinit var ivGoEditTemplate: ImageView
    private lateinit var vpReceiveTemplate: ViewPager
    private lateinit var loadingView: LoadingView
    /**
     * Created once on the first setupPager call. Later sample loads reuse it and only notify it.
     */
    private var pagerAdapter: ReceiveTemplateFragmentAdapter? = null

    /**
     * Retry counter shared by showWorkItem, showSampleWithExtra and showCount. It is reset to 0
     * only when a claimed template is tapped, so one editor open gets at most MAX_COUNT retries
     * across all three paths.
     */
    private var clickCount = 0
    private var pageTransform: SignInPageTransform? = null
    /**
     * Index of the selected pager page and of the matching entry in sampleList. It is checked
     * against sampleList.size before every use because the list can be replaced.
     */
    private var currentIndex = 0
    private val signInList = ArrayList<SignInBean>()
    /**
     * One bean per pager page. setupPager builds fragments in the same order, so page i always
     * shows sampleList[i].
     */
    private var sampleList: MutableList<SampleBean> = ArrayList()
    private val fragments = ArrayList<ShowReceiveTemplateFragment>()
    /**
     * Channel sent to loadSignInPopup. It defaults to 10 unless the intent supplies sign_channel.
     */
    private var signChannel = 10

    companion object {
        /**
         * With a 1000 ms delay and 15 attempts, a work that never becomes ready fails after
         * roughly 15 seconds.
         */
        private const val MAX_COUNT = 15
        private const val MAX_DELAY_TIME: Long = 1000
    }

    override fun initData(bundle: Bundle?) {
        // A missing extra yields the same default of 10 as the field.
        signChannel = intent.getIntExtra("sign_channel", 10)
        // Also run from the loading view's reload listener, so a failed load restarts the whole
        // chain from the sign check.
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_in
    }

    override fun createPresenter(): SignInPresenter {
        return SignInPresenter()
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        btnObtainTemplate = findViewById(R.id.btn_obtain_template)
        obtainTemplateParent = findViewById(R.id.ll_obtain_template_parent)
        oneKetGetTemplate = findViewById(R.id.ll_one_key_collection)
        levelParent = findViewById(R.id.ll_my_level_parent)
        ivGoEditTemplate = findViewById(R.id.iv_go_edit_template)
        vpReceiveTemplate = findViewById(R.id.vp_receive_template)
        loadingView = findViewById(R.id.loading)
    }

    override fun setListener() {
        loadingView.setReloadListener { loadData() }
        obtainTemplateParent.setOnClickListener(this)
        oneKetGetTemplate.setOnClickListener(this)
        levelParent.setOnClickListener(this)
        titleBar.setBackClickListener { finish() }
        titleBar.setRightImageButtonClickListener {
            // Ignores taps that come too close together, so one press cannot open two share
            // dialogs.
            if (ViewUtils.isFastClick()) {
                return@setRightImageButtonClickListener
            }
            // Shares the sample on the visible page. It returns when no samples are loaded or when
            // currentIndex points past a list that has since shrunk.
            if (sampleList == null || sampleList.isEmpty() || currentIndex >= sampleList.size) {
                return@setRightImageButtonClickListener
            }
            val bean = sampleList[currentIndex] ?: return@setRightImageButtonClickListener
            dispatchShare(bean)
        }
    }

    /**
     * Shares a print sample. The bean is copied into a NormeTo so its getCoverUrl produces the
     * cover, and the link is the print detail base URL with the id appended.
     */
    private fun shareSample(bean: SampleBean) {
        val sample = NormeTo()
        sample.id = bean.id
        sample.title = bean.title
        sample.cover = bean.cover
        sample.description = bean.description
        // The id is appended as text, so an id of 42 gives the base URL followed by "42".
        val shareUrl = ServerUrls.printDetailUrl + sample.id
        val dialog = CommonShareDialog()
        val bundle = Bundle()
        bundle.putString("share_url", shareUrl)
        bundle.putString("share_cover", sample.getCoverUrl())
        bundle.putString("share_desc", sample.description)
        bundle.putString("share_title", sample.title)
        bundle.putBoolean("hide_qr_code_center_icon", true)
        dialog.arguments = bundle
        dialog.setContext(this)
        dialog.show(supportFragmentManager, CommonShareDialog::class.java.simpleName)
    }

    /**
     * Shares H5-type samples by picking a base URL from attrGroupId (10 and 11 each have their
     * own, anything else uses the general H5 one) and appending bean.code.
     */
    private fun shareH5(bean: SampleBean) {
        val baseUrl = when {
            bean.attrGroupId == 10 -> ServerUrls.lpsUrl
            bean.attrGroupId == 11 -> ServerUrls.formUrl
            else -> ServerUrls.h5ShareUrl
        }
        val url = baseUrl + bean.code
        val dialog = CommonShareDialog()
        val bundle = Bundle()
        bundle.putString("share_cover", PictureUtil.toCutUrl(bean.cover))
        bundle.putString("share_desc", bean.description)
        bundle.putString("share_title", bean.name)
        // When the concatenated URL is empty, a fixed value is sent instead, so the dialog always
        // receives some share_url.
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("share_url", url)
        } else {
            bundle.putString("share_url", "cn.talbenia.eqxiu")
        }
        val sceneId = null
        bundle.putString("sceneId", sceneId)
        dialog.arguments = bundle
        dialog.setContext(context)
        dialog.show(supportFragmentManager, CommonShareDialog::class.java.simpleName)
    }

    /**
     * Shares a video sample by copying it into a VideoSample, whose getShareUrl builds the link.
     * An empty cover is stored as "" rather than being resolved.
     */
    private fun shareVideo(bean: SampleBean) {
        val sample = VideoSample()
        sample.id = bean.id
        sample.title = bean.title
        if (!StringUtils.isEmpty(bean.cover)) {
            sample.cover = FileUrlUtil.resolveUrl(bean.cover)
        } else {
            sample.cover = ""
        }
        sample.videoDescribe = bean.videoDescribe
        sample.code = bean.code
        sample.previewUrl = bean.previewUrl
        // VideoSample stores the duration as a Double, so the bean's value is widened.
        sample.videoDuration = bean.videoDuration.toDouble()

        val dialog = CommonShareDialog()
        val bundle = Bundle()
        bundle.putString("share_cover", FileUrlUtil.resolveUrl(sample.cover))
        bundle.putString("share_desc", sample.videoDescribe)
        bundle.putString("share_title", sample.title)
        bundle.putString("share_url", sample.getShareUrl())
        // Video shares turn off QR code generation in the dialog, while the other share paths
        // leave that flag unset.
        bundle.putBoolean("show_generate_qr_code", false)
        bundle.putBoolean("hide_qr_code_center_icon", true)
        dialog.arguments = bundle
        dialog.setContext(this)
        dialog.show(supportFragmentManager, CommonShareDialog.TAG)
    }

    /**
     * Routes by attrGroupId: 2, 10 and 11 share as H5, 7 as print, 15 as video, and any other
     * value only shows a not-supported toast.
     */
    private fun dispatchShare(bean: SampleBean) {
        val type = bean.attrGroupId
        when {
            type == 2 -> {
                shareH5(bean)
            }
            type == 11 -> {
                shareH5(bean)
            }
            type == 10 -> {
                shareH5(bean)
            }
            type == 7 -> {
                shareSample(bean)
            }
            type == 15 -> {
                shareVideo(bean)
            }
            else -> {
                ViewUtils.showToast("此商品暂时不支持分享")
            }
        }
    }

    /**
     * Puts the loading view into its loading state before the presenter request, so a later
     * setLoadFail or setLoadFinish has a state to leave.
     */
    private fun loadData() {
        loadingView.setLoading()
        presenter(this).loadSignCheckInfo()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_obtain_template_parent -> {
                // The bottom button works on the current page's sample. Nothing happens before
                // samples arrive or when the index is out of range.
                if (sampleList == null || sampleList.isEmpty() || currentIndex >= sampleList.size) {
                    return
                }
                val bean = sampleList[currentIndex] ?: return
                if (ViewUtils.isFastClick()) {
                    return
                }
                // A claimed sample (isDeal) opens its work for editing. An unclaimed one is
                // claimed first, and the next tap then edits it.
                if (bean.isDeal) {
                    // Gives this edit attempt the full MAX_COUNT retries, whatever earlier
                    // attempts used.
                    clickCount = 0
                    when (bean.attrGroupId) {
                        7 -> {
                            // 印刷品
                            showLoading()
                            // callBackId must hold integer text, as set by showTemplateByIndex or
                            // showSignItem, because toInt throws NumberFormatException on anything
                            // else.
                            presenter(this).loadWorkByStatus(
                                    bean.callBackId.toInt(),
                                    "print")
                        }
                        15 -> {
                            // 视频
                            showLoading()
                            presenter(this).loadVideoWork(bean.callBackId.toInt())
                        }
                        2, 10, 11 -> {
                            // H5、智能表单、长页
                            showLoading()
                            // Maps the group to the type string the sample request expects: 10 to
                            // h5Lp, 11 to longPage, and 2 to sample.
                            val attrGroupId: String = when (bean.attrGroupId) {
                                10 -> "h5Lp"
                                11 -> "longPage"
                                else -> "sample"
                            }
                            presenter(this).loadSampleSignIn(bean, bean.callBackId.toInt(), attrGroupId)
                        }
                        else -> {
                            ViewUtils.showToast("此商品暂时不支持编辑")
                        }
                    }
                } else {
                    showLoading()
                    // Passes currentIndex so the success callback, showTemplateByIndex, can mark
                    // the same list entry even if the user swipes meanwhile.
                    presenter(this).obtainTemplate(currentIndex, bean.id.toString(), bean.attrGroupId)
                }
            }
            R.id.ll_my_level_parent -> {
                if (ViewUtils.isFastClick()) {
                    return
                }
                // Opens the points page in the app's web view route. It is guarded against double
                // taps like the other actions.
                RouterUtils.buildPostcard("/eqxiu/webview/product")
                        .withString("title", "我的积分")
                        .withString("url", "https://wap.score.example/wpscore/")
                        .withString("type", "1")
                        .navigation()
            }
            // Claims templates in one request. showSignItem marks every sample whose id matches a
            // returned productId, and showOneKeySignItem reports failure.
            R.id.ll_one_key_collection -> {
                showLoading()
                presenter(this).receiveTemplate()
            }
            else -> {
            }
        }
    }

    override fun showEmptyState() {
        showLoadFail()
    }

    /**
     * Only switches the loading view to its failed state, which offers reload through the listener
     * set in setListener.
     */
    override fun showSignCheckInfo(resultBean: ResultBean<*, SignCheckInfo, *>?) {
        loadingView.setLoadFail()
    }

    /**
     * Shared failure path: closes the progress indicator and shows the generic load-failed toast,
     * leaving the loading view as it is.
     */
    private fun showLoadFail() {
        dismissLoading()
        ViewUtils.showToast(R.string.load_fail)
    }

    /**
     * If the user has signed, it loads sign-in info and queries status without the just-signed
     * flag. Otherwise it drops the old history and checkInfo and asks for the sign-in popup with
     * signChannel.
     */
    override fun showSignCheckStatus(resultBean: ResultBean<*, SignCheckInfo, *>) {
        this.checkInfo = resultBean.map
        // map is forced non-null, so a response without it throws here.
        if (resultBean.map!!.sign == true) {
            presenter(this).loadSignInInfo()
            presenter(this).querySignStatus(false)
        } else {
            signInList.clear()
            this.checkInfo = null
            presenter(this).loadSignInPopup(signChannel)
        }
    }

    /**
     * The notification prompt is shown before the detail dialog when both apply. The reminder flag
     * is also forwarded into that dialog.
     */
    override fun updateButtons(showDetail: Boolean, reminderOpen: Boolean) {
        if (reminderOpen) {
            showNotificationDialog()
        }
        if (showDetail) {
            showSignInDetail(reminderOpen)
        }
    }

    /**
     * Marks the load as failed but still queries the sign status, so the buttons can update.
     */
    override fun showSignIn(resultBean: ResultBean<SignInBean, *, SignInInfo>?) {
        loadingView.setLoadFail()
        presenter(this).querySignStatus(false)
    }

    /**
     * Runs after a successful sign-in. History is appended, not replaced, because the not-signed
     * branch of showSignCheckStatus already cleared it.
     */
    override fun showSignInResult(resultBean: ResultBean<SignInBean, *, SignInInfo>, msg: String?) {
        val list = resultBean.list!!
        signInList.addAll(list)
        signInInfo = resultBean.obj
        // Any non-empty message sets the stored praise flag. A null or empty message leaves it
        // untouched.
        if (msg != null && msg != "") {
            PreferenceUtils.putCommBoolean("praise_url_flag", true)
        }
        // Sets checkInfo locally to signed without another check request, so showSignInDetail is
        // no longer blocked by a null checkInfo.
        checkInfo = SignCheckInfo(true, "今日已签到")
        presenter(this).loadSignInInfo()
        EventBus.getDefault().post(SignInStatusEvent())
        EventBus.getDefault().post(SignCheckStatusEvent())
        // true tells the status query that the user has just signed, unlike the false used when
        // the screen opens already signed.
        presenter(this).querySignStatus(true)
    }

    override fun showSignInTemplate(resultBean: ResultBean<*, ObtainSignInTemplateResultItem, *>?, msg: String) {
        showInfo(msg)
        dismissLoading()
    }

    /**
     * Receives the video work JSON. A parsed work opens the video editor and closes this screen,
     * and a null parse counts as a load failure.
     */
    override fun showJsonData(jsonObject: JSONObject) {
        //编辑视频
        val videoWork = JsonUtils.fromJsonObject(jsonObject, VideoWork::class.java)
        if (videoWork != null) {
            RouterUtils.buildPostcard("/ldv/video/editor")
                    .withLong("video_id", videoWork.id)
                    .withInt("edit_type", 0)
                    .withInt("work_platform", videoWork.platform)
                    .navigation()
            finish()
        } else {
            showLoadFail()
        }
    }

    /**
     * Status 1 means the print work is ready and opens the editor if it is present. Any other
     * status schedules another query of the same index.
     */
    override fun showWorkItem(status: Int, work: QuadeVik?, index: Int) {
        when (status) {
            1 -> {
                if (work != null) {
                    dismissLoading()
                    RouterUtils.buildPostcard("/ldv/ld/editor")
                            .withLong("ld_work_id", work.id)
                            .withInt("ld_edit_type", 0)
                            .navigation()
                } else {
                    showLoadFail()
                }
            }
            else -> {
                if (clickCount < MAX_COUNT) {
                    // The counter is incremented before scheduling, so after 15 not-ready answers
                    // the 16th one fails instead of retrying.
                    clickCount++
                    ViewUtils.postDelayed(MAX_DELAY_TIME) {
                        // Skips the delayed query if the activity is closing, so no request is
                        // started for a finished screen.
                        if (!isFinishing) {
                            presenter(this).loadWorkByStatus(index, "print")
                        }
                    }
                } else {
                    showLoadFail()
                }
            }
        }
    }

    /**
     * A true flag opens the detail dialog with the reminder marked off. A false flag does nothing.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            showSignInDetail(false)
        }
    }

    /**
     * Parses the scene and routes by attrGroupId: 11 goes to the form editor with worksType set to
     * 1, 2 goes to the H5 editor by scene id, and any other group goes to the long-page editor.
     */
    private fun openEditor(bean: SampleBean, jsonObject: JSONObject?){
        try {
            val scene = JsonUtils.fromJsonObject(jsonObject, Scene::class.java)
            if (scene != null) {
                when (bean.attrGroupId) {
                    11 -> {
                        scene.worksType = 1
                        val postcard = RouterUtils.buildPostcard("/h5s/form/editor")
                        postcard.withSerializable("scene", scene)
                        postcard.navigation()
                    }
                    2 -> {
                        val postcard = RouterUtils.buildPostcard("/h5s/h5/editor")
                        postcard.withString("sceneId", scene.id)
                        postcard.withBoolean("isCreate", true)
                        postcard.navigation()
                    }
                    else -> {
                        // bizType 302 selects the old long-page editor. Every other value selects
                        // the new one.
                        val postcard = if (scene.bizType == 302) {
                            RouterUtils.buildPostcard("/h5s/lp/editor/old")
                        } else {
                            RouterUtils.buildPostcard("/h5s/lp/editor/new")
                        }
                        postcard.withSerializable("scene", scene)
                        postcard.navigation()
                    }
                }
                // This screen is closed only after navigation, and only when the scene parsed.
                finish()
            } else {
                showLoadFail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the whole sample list, so a reload never keeps stale entries. A null list leaves an
     * empty pager.
     */
    override fun showSampleList(resultBean: ResultBean<SampleBean, *, *>) {
        sampleList.clear()
        if (resultBean.list != null) {
            sampleList.addAll(resultBean.list!!)
        }
        // The pager is built before the button update so that currentIndex and the pages refer to
        // the same list.
        setupPager()
        updateTemplateButton()
        loadingView.setLoadFinish()
    }

    /**
     * Claim success. The index is the one sent with obtainTemplate, and the returned callBackId is
     * stored as text for the later toInt in onClick.
     */
    override fun showTemplateByIndex(index: Int, resultBean: ResultBean<*, ObtainSignInTemplateResultItem, *>) {
        dismissLoading()
        showInfo("模板领取成功")
        EventBus.getDefault().post(QuadeVikState())
        if (sampleList.isNullOrEmpty()) {
            return
        }
        // An index beyond the current list, for example after a reload shrank it, only shows the
        // success toast and marks nothing.
        if (index < sampleList.size) {
            val bean = sampleList[index]
            bean?.callBackId = resultBean.map?.callBackId?.toString()
            sampleList[index]?.isDeal = true
            // Refreshes the button only after marking, so the current page switches to its edit
            // state at once.
            updateTemplateButton()
        }
    }

    override fun showSignItem(resultBean: ResultBean<SignItemBean, OneKeyGetSignItemBean, Int>) {
        dismissLoading()
        EventBus.getDefault().post(PublishEvent())
        EventBus.getDefault().post(QuadeVikState())
        EventBus.getDefault().post(SceneEditState())
        EventBus.getDefault().post(SceneState())
        EventBus.getDefault().post(VideoWorkState())
        // Both the list and each item's callBackId are forced non-null, so a response missing
        // either one throws.
        for (i in 0 until resultBean.list!!.size) {
            val item = resultBean.list!![i]
            val productId = item?.productId
            val dateSoureId = item?.callBackId!!

            // Matches samples by id, so duplicate entries with the same id are all marked and
            // share one callBackId.
            this.sampleList.indices.forEach {
                if (this.sampleList[it]?.id == productId) {
                    this.sampleList[it]?.callBackId = dateSoureId
                    this.sampleList[it]?.isDeal = true
                }
            }
            // Sets the button to the claimed state once per returned item, whatever page is
            // showing. An empty list leaves the button unchanged but still shows the success
            // toast.
            oneKetGetTemplate.isClickable = false
            btnObtainTemplate.text = "去制作"
            ivGoEditTemplate.setImageResource(R.drawable.ic_receive_edit)
            oneKetGetTemplate.setBackgroundResource(R.drawable.round_gray_cecece)
        }
        showInfo("模板领取成功")
    }

    /**
     * Claim failure: the message argument is ignored, and a fixed failure toast is shown.
     */
    override fun showOneKeySignItem(bean: ResultBean<*, OneKeyGetSignItemBean, *>?, msg: String) {
        showInfo("模板领取失败")
        dismissLoading()
    }

    override fun showSampleDetail(bean: ResultBean<SampleBean, *, *>?) {
        loadingView.setLoadFail()
    }

    /**
     * type 1 means the work JSON is ready and the editor opens. Any other type retries after the
     * delay, recomputing the same group string as onClick.
     */
    override fun showSampleWithExtra(originData: SampleBean, type: Int, jsonObject: JSONObject?, index: Int) {
        if (type == 1) {
            openEditor(originData, jsonObject)
        } else {
            // Here the counter grows inside the delayed block, so the cap is checked against
            // attempts already sent rather than attempts scheduled.
            if (clickCount < MAX_COUNT) {
                ViewUtils.postDelayed(MAX_DELAY_TIME) {
                    if (isFinishing) return@postDelayed
                    val attrGroupId: String = when (originData.attrGroupId) {
                        10 -> "h5Lp"
                        11 -> "longPage"
                        else -> "sample"
                    }
                    presenter(this).loadSampleSignIn(originData, index, attrGroupId)
                    clickCount++
                }
            } else {
                dismissLoading()
                ViewUtils.showToast(R.string.load_fail)
            }
        }

    }

    /**
     * Retry path for video works. It re-requests the same index after the delay until MAX_COUNT
     * attempts have run, then reports failure.
     */
    override fun showCount(index: Int) {
        if (clickCount < MAX_COUNT) {
            ViewUtils.postDelayed(MAX_DELAY_TIME) {
                if (isFinishing) return@postDelayed
                presenter(this).loadVideoWork(index)
                clickCount++
            }
        } else {
            showLoadFail()
        }
    }


    override fun clearSignInState() {
        showLoadFail()
    }

    /**
     * Rebuilds one fragment per sample. The adapter holds this same list object, so
     * notifyDataSetChanged sees the new fragments without a new adapter.
     */
    private fun setupPager() {
        fragments.clear()
        val size = sampleList.size
        for (i in 0 until size) {
            val bean = sampleList[i]
            val fragment = ShowReceiveTemplateFragment()
            val bundle = Bundle()
            bundle.putSerializable(ShowReceiveTemplateFragment.templateKey, bean)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        // The first call wires the adapter, page transformer and page listener. Later calls only
        // notify, which avoids stacking duplicate listeners.
        if (pagerAdapter == null) {
            pagerAdapter = ReceiveTemplateFragmentAdapter(supportFragmentManager, fragments)
            vpReceiveTemplate.adapter = pagerAdapter
            // The offscreen limit equals the sample count, so every page stays created and the
            // transformer can style neighbours during swipes.
            vpReceiveTemplate.offscreenPageLimit = sampleList.size
            vpReceiveTemplate.pageMargin = 0
            pageTransform = SignInPageTransform()
            vpReceiveTemplate.setPageTransformer(false, pageTransform, View.LAYER_TYPE_HARDWARE)
            vpReceiveTemplate.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

                // Keeps currentIndex and the button in step with the visible page. The share and
                // claim actions read this index.
                override fun onPageSelected(i: Int) {
                    currentIndex = i
                    updateTemplateButton()
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows the edit state for a claimed sample and the claim state for an unclaimed one. It
     * returns without changes when the index does not fit the list.
     */
    private fun updateTemplateButton() {
        if (currentIndex < 0 || currentIndex >= sampleList.size) {
            return
        }
        val bean = sampleList[currentIndex] ?: return
        if (bean.isDeal) {
            oneKetGetTemplate.isClickable = false
            oneKetGetTemplate.setBackgroundResource(R.drawable.round_gray_cecece)
            btnObtainTemplate.text = "去制作"
            ivGoEditTemplate.setImageResource(R.drawable.ic_receive_edit)
        } else {
            oneKetGetTemplate.setBackgroundResource(R.drawable.round_ff892c_ff5c51_r22)
            oneKetGetTemplate.isClickable = true
            btnObtainTemplate.text = "领取该模板 "
            ivGoEditTemplate.setImageResource(R.drawable.ic_sign_gift_new)
        }
    }

    /**
     * Pager adapter over a fixed list of fragments supplied by setupPager.
     */
    inner class ReceiveTemplateFragmentAdapter(fm: FragmentManager, private val fragments: List<ShowReceiveTemplateFragment>) : FragmentPagerAdapter(fm) {

        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Uses the fragment's identity hash as the id, so rebuilt fragment instances get new ids,
         * and FragmentPagerAdapter does not reuse fragments it stored under the old ids.
         */
        override fun getItemId(position: Int): Long {
            return System.identityHashCode(fragments[position]).toLong()
        }

        /**
         * Always reports POSITION_NONE, so every page is dropped and recreated on notify, matching
         * the full rebuild in setupPager.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Asks only when notifications are disabled. The dialog cannot be dismissed by back or outside
     * taps, cancel just closes it, and confirm opens the system settings.
     */
    private fun showNotificationDialog() {
        if (!AppUtils.isNotificationEnabled(ViewUtils.getAppContext())) {
            val commonDialog = EqxiuCommonDialog()
            commonDialog.isCancelable = false
            commonDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {

                }

                override fun onConfirmClicked() {
                    openNotificationSettings()
                }

                override fun onBetweenClicked() {

                }
            })
            commonDialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftButton: Button, betweenButton: Button, rightButton: Button) {
                    title.text = "开启通知权限"
                    leftButton.text = "取消"
                    leftButton.visibility = View.VISIBLE
                    message.text = "您还没有开启通知功能，无法收到提醒快去开启吧\n\"设置-通知-示例应用-开启\""
                    rightButton.text = "确定开启"
                    betweenButton.visibility = View.GONE
                }
            })
            commonDialog.show(supportFragmentManager, "CommonDialog")
        }
    }

    private fun openNotificationSettings() {
        NotificationUtils.openSettings(this)
    }

    /**
     * Builds the detail dialog from the current history, check info, sign-in info and reminder
     * flag. It does nothing until checkInfo is set.
     */
    private fun showSignInDetail(reminderOpen: Boolean) {
        if (checkInfo == null) {
            return
        }
        val bundle = Bundle()
        bundle.putSerializable("sign_in_list", signInList)
        bundle.putSerializable("sign_check_info", checkInfo)
        bundle.putSerializable("sign_in_info", signInInfo)
        bundle.putSerializable("reminder_is_open", reminderOpen)
        val signInDetailFragment = SignInDetailFragment()
        signInDetailFragment.arguments = bundle
        // Any exception from showing the dialog is swallowed, so the detail dialog is simply
        // skipped in that case.
        try {
            signInDetailFragment.show(supportFragmentManager, SignInDetailFragment::class.java.simpleName)
        } catch (e: Exception) {
            return
        }
    }
}
