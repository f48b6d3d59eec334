/*
 * Lets the user pick a digital human figure and a voice, type a script, preview the synthesized
 * media and return the configured instance to the caller. Start-up reads an optional existing
 * instance from the intent, asks the presenter for the remaining count, and fetches two role pages
 * in parallel; the merged list fills the role grid, and the selected role's voices fill the timbre
 * grid. Preview and save both go through saveOrGenerate: without an instance the presenter first
 * creates one, and its success callback adds speech defaults and continues into
 * updateInstanceAndSubmit. The polled result comes back in onDigitalHumanInstanceLoaded. Two
 * IjkMediaPlayer objects play the voice sample and the generated media, and the flags
 * timbrePlaying and textPlaying mirror their state and drive the play/pause icons.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.image.ImageLoader
import app.router.RouterUtils
import app.util.JsonUtils
import app.util.Logger
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.editor.CommonTextEditActivity
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.InstructionUtils
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityDigitalHumanEditBinding
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.buy.BuyDigitalHumanTimeDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.DigitalHumanInstance
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.DigitalHumanRole
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.SpeechParam
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.Timbre

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import com.hi.dhl.binding.viewbind.ActivityViewBinding

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import state.CouponRefreshEvent
import state.TextEvent

import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Serves as the presenter's view (DigitalHumanView) and as the single click handler for the
 * toolbar and player controls, dispatching by view id in onClick.
 */
class DigitalHumanEditActivity : BaseActivity<DigitalHumanPresenter>(), DigitalHumanView, View.OnClickListener {
    /**
     * Set by updateGenerateProgress; shown in tvRemainTime and passed to the buy dialog as the
     * available seconds.
     */
    private var selectedTime = 0
    private lateinit var roleAdapter: DigitalHumanAdapter
    private lateinit var timbreAdapter: TimbreAdapter
    private var selectedRole: DigitalHumanRole? = null
    private var selectedTimbre: Timbre? = null
    /**
     * True from the moment a sample is queued until pause or completion; the prepared listener
     * starts playback only while this is still true.
     */
    private var timbrePlaying = false
    private var textPlaying = false
    private var instance: DigitalHumanInstance? = null
    /**
     * Result of the last preview; a non-null outContent.mediaUrl here is required before
     * isSameAsGenerated can report a match.
     */
    private var generatedInstance: DigitalHumanInstance? = null
    /**
     * lastTimbreId, lastVirtualManKey and lastInContent snapshot the inputs of the last preview so
     * an unchanged preview can be replayed instead of regenerated.
     */
    private var lastTimbreId: String? = null
    private var lastVirtualManKey: String? = null
    private var lastInContent: String? = null
    /**
     * Backing list shared with roleAdapter; onRolesLoaded clears and refills it rather than
     * replacing it, so the adapter keeps the same reference.
     */
    private val roles = arrayListOf<DigitalHumanRole>()
    private val timbres = arrayListOf<Timbre>()

    private val timbrePlayer = IjkMediaPlayer()
    private val textPlayer = IjkMediaPlayer()

    private val binding by ActivityViewBinding(ActivityDigitalHumanEditBinding::class.java, this)
    /**
     * Cancelled in onDestroy, which also abandons a role load still in flight.
     */
    private val scope = MainScope()
    /**
     * Installed on the role-loading coroutine so a failed request or parse is logged instead of
     * crashing the activity.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)
    /**
     * workId and sceneCode are only read when a brand-new instance is built in submitNewInstance.
     */
    private val workId: Long by intentExtra("works_id", 0L)
    private val sceneCode: String by intentExtra("sceneCode", "")

    override fun createPresenter() = DigitalHumanPresenter()

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        EventBus.getDefault().register(this)
        // Read before the roles load because findSelectedRole and findSelectedTimbre preselect
        // items by matching this instance's keys; it is null when editing starts from scratch.
        instance = intent.getSerializableExtra("digital_human_instance") as DigitalHumanInstance?
        binding.rvRoles.layoutManager = GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTimbres.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        refreshInstance()
        loadDigitalHumanRole()
    }

    /**
     * Presenter callback; the value is kept so showBuyTimeDialog can pass the same number on.
     */
    override fun updateGenerateProgress(progress: Int) {
        selectedTime = progress
        binding.tvRemainTime.text = "$selectedTime"
    }

    override fun setListener() {
        binding.ivBack.setOnClickListener(this)
        binding.llGetMoreTime.setOnClickListener(this)
        binding.tvGenerate.setOnClickListener(this)
        binding.tvGoCustomise.setOnClickListener(this)
        binding.llPlayTimbre.setOnClickListener(this)
        binding.llPlayText.setOnClickListener(this)
        binding.ivClearText.setOnClickListener(this)
        binding.tvWhistleBlowing.setOnClickListener(this)
        binding.etText.setOnClickListener(this)
        binding.tvFinish.setOnClickListener(this)
        binding.tvAiText.setOnClickListener(this)
        // Reselecting the current role is ignored; a new role redraws the selection marker,
        // reloads that role's voices (reselecting a voice) and pauses any voice sample.
        binding.rvRoles.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val item = adapter.getItem(position) as DigitalHumanRole
                if (item.id == selectedRole?.id) {
                    return
                }
                selectedRole = item
                adapter.notifyDataSetChanged()
                refreshTimbreList()
                stopTimbrePlayback()
            }
        })
        // Unlike the adapter, which highlights by timbreKey, this click compares voices by their
        // sample URL to detect a repeat tap.
        binding.rvTimbres.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val item = adapter.getItem(position) as Timbre
                if (item.timbreSample == selectedTimbre?.timbreSample) {
                    return
                }
                selectedTimbre = item
                adapter.notifyDataSetChanged()
                stopTimbrePlayback()
            }
        })
        // Strips the speak wrapper that buildSpeechText adds, so "<speak>hello</speak>" shows as
        // "hello" in the editor.
        val inContent = instance?.inContent
        if (inContent != null) {
            val text = inContent.replace("<speak>", "").replace("</speak>", "")
            binding.etText.setText(text)
        }
    }

    /**
     * Reached only after submitNewInstance; the created instance becomes the working one with text
     * driving, speed 1 and the current emotion code, so its speechParam is non-null when
     * updateInstanceAndSubmit fills in the voice.
     */
    override fun generateDigitalHumanInstanceSuccess(
        digitalHumanInstance: DigitalHumanInstance,
        operate: Int,
        isPreview: Boolean
    ) {
        instance = digitalHumanInstance
        digitalHumanInstance.driverType = "Text"
        digitalHumanInstance.speechParam = SpeechParam().apply {
            speed = 1f
            emotionCategory = getEmotionCode()
        }
        updateInstanceAndSubmit(operate, isPreview)
    }

    /**
     * Dismisses the loading dialog that saveOrGenerate opened.
     */
    override fun generateDigitalHumanInstanceFail(message: String?) {
        showError(message)
        dismissLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Result of openTextEditor; the text is applied even when the extra is missing.
                806 -> {
                    val text = data?.getStringExtra("text_content")
                    binding.etText.setText(text)
                }

                // Result of openAiTextCategory; empty content leaves the current text unchanged.
                23222 -> {
                    val st = data?.getStringExtra("content")
                    if (TextUtils.isEmpty(st).not()) {
                        binding.etText.setText(st)
                    }
                }
            }
        }
    }

    /**
     * super.onBackPressed runs only inside the dialog's confirm callback, so leaving the screen
     * needs that confirmation.
     */
    override fun onBackPressed() {
        EqxiuCommonDialog.createDialog(
            supportFragmentManager,
            "有未保存的修改",
            "确定退出数字人编辑？"
        ) {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        // Shared debounce: a click arriving too soon after the previous one is dropped for every
        // button.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.ll_get_more_time -> showBuyTimeDialog()
            R.id.tv_generate -> onGenerateClick()
            R.id.tv_go_customise -> callCustomerService()
            R.id.ll_play_timbre -> onTimbrePlayClick()
            R.id.ll_play_text -> onPlayTextClick()
            R.id.iv_clear_text -> binding.etText.setText("")
            R.id.iv_back -> onBackPressed()
            R.id.tv_whistle_blowing -> openFeedback()
            R.id.et_text -> openTextEditor()
            // The finish button performs the same validated save as the generate button.
            R.id.tv_finish -> onGenerateClick()
            R.id.tv_ai_text -> openAiTextCategory()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        EventBus.getDefault().unregister(this)
        // Players are released last and inside try so a failing release is only logged.
        try {
            timbrePlayer.release()
            textPlayer.release()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Re-requests the remaining count when a coupon refresh event is posted.
     */
    @Subscribe
    fun onEvent(event: CouponRefreshEvent) {
        refreshInstance()
    }

    override fun onDigitalHumanInstanceLoaded(
        instance: DigitalHumanInstance,
        operate: Int,
        isPreview: Boolean
    ) {
        dismissLoading()
        // A preview keeps the result, snapshots the submitted inputs and plays the new media
        // without leaving the screen.
        if (isPreview) {
            generatedInstance = instance
            fillFromInstance()
            playGeneratedMedia()
        } else {
            // The parameter shadows the field here, so instance inside apply is the loaded result,
            // whose output is copied onto the working instance together with the selected role's
            // image, sample video and resolution before it is returned as the result.
            this.instance?.apply {
                outContent = instance.outContent
                renderFeature = instance.renderFeature
                headerImage = selectedRole?.headerImagePath
                oriUrl = selectedRole?.exampleVideoUrl
                resolution = selectedRole?.resolution
            }
            finishWithResult(Activity.RESULT_OK) {
                putExtra("digital_human_instance", this@DigitalHumanEditActivity.instance)
            }
        }
    }

    @Subscribe
    fun onEvent(event: TextEvent) {
        val text = event.text
        // Empty text from the event is ignored.
        if (TextUtils.isEmpty(text).not()) {
            binding.etText.setText(text)
        }
    }

    private fun refreshInstance() {
        presenter(this).loadInstanceCount()
    }

    private fun loadDigitalHumanRole() {
        showLoading()
        // Both page requests run concurrently on the IO dispatcher and are awaited in order; the
        // merged list is handed over on the main dispatcher of MainScope.
        scope.launch(exceptionHandler) {
            val myRolesJob = async(Dispatchers.IO) {
                // Page argument 1 feeds the user's own roles, which are flagged isMine below.
                presenter(this@DigitalHumanEditActivity).requestInstancePage(1)?.body()
            }
            val allRolesJob = async(Dispatchers.IO) {
                presenter(this@DigitalHumanEditActivity).requestInstancePage(0)?.body()
            }
            val myList: ArrayList<DigitalHumanRole>? = JsonUtils.fromJson(
                myRolesJob.await()?.optString("list"),
                object : TypeToken<ArrayList<DigitalHumanRole>>() {}.type
            )
            val allList: ArrayList<DigitalHumanRole>? = JsonUtils.fromJson(
                allRolesJob.await()?.optString("list"),
                object : TypeToken<ArrayList<DigitalHumanRole>>() {}.type
            )
            // Own roles come first, so a role present in both lists is found at its own-list
            // position by indexOf.
            val roles = arrayListOf<DigitalHumanRole>()
            myList?.let {
                it.forEach { role -> role.isMine = true }
                roles.addAll(it)
            }
            allList?.let { roles.addAll(it) }
            onRolesLoaded(roles)
            // Runs only on success; when the handler catches an exception this line is skipped.
            dismissLoading()
        }
    }

    /**
     * Filters each role's voices in place by language, preselects a role, then binds a fresh
     * adapter; dismissLoading is left to the caller.
     */
    private fun onRolesLoaded(list: ArrayList<DigitalHumanRole>) {
        // Only Mandarin timbres are offered
        list.forEach {
            it.timbresList?.iterator()?.run {
                while (hasNext()) {
                    if (next().language?.trim() != "普通话") {
                        remove()
                    }
                }
            }
        }
        selectedRole = findSelectedRole(list)
        roles.clear()
        roles.addAll(list)
        roleAdapter = DigitalHumanAdapter(R.layout.rv_item_digital_human_role, roles)
        binding.rvRoles.adapter = roleAdapter
        // The scroll is posted 100 ms later instead of running right after the adapter is set; the
        // index is looked up in roles at that time.
        ViewUtils.postDelayed(100L) {
            scrollToSelectedRole()
        }
        refreshTimbreList()
    }

    private fun scrollToSelectedRole() {
        selectedRole?.let {
            binding.rvRoles.scrollToPosition(roles.indexOf(it))
        }
    }

    private fun refreshTimbreList() {
        // A missing role or voice list leaves the previous voice grid and selection as they were.
        val timbresList = selectedRole?.timbresList ?: return
        // Each role change resets the voice to the one saved in the instance, or to the role's
        // first voice.
        selectedTimbre = findSelectedTimbre(timbresList)
        timbres.clear()
        timbres.addAll(timbresList)
        // The adapter is created once and bound to timbres; later calls only notify it of the
        // refilled list.
        if (this::timbreAdapter.isInitialized.not()) {
            timbreAdapter = TimbreAdapter(R.layout.rv_item_digital_human_timbre, timbres)
            binding.rvTimbres.adapter = timbreAdapter
        } else {
            timbreAdapter.notifyDataSetChanged()
        }
        selectedTimbre?.let {
            val indexOf = timbres.indexOf(it)
            binding.rvTimbres.scrollToPosition(indexOf)
        }
    }

    private fun stopTextPlayback() {
        if (textPlaying.not()) {
            return
        }
        try {
            // pause keeps the prepared source; the flag and icon change only when pause does not
            // throw.
            textPlayer.pause()
            textPlaying = false
            updateTextPlayIcon()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun stopTimbrePlayback() {
        if (timbrePlaying.not()) {
            return
        }
        try {
            timbrePlayer.pause()
            timbrePlaying = false
            updateTimbrePlayIcon()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * isPreview only picks the loading message and is passed through; which path runs depends on
     * whether an instance exists yet.
     */
    private fun saveOrGenerate(isPreview: Boolean, operate: Int) {
        showLoadingUnCancelable(if (isPreview) "加载中..." else "数据保存中...")
        if (instance == null) {
            submitNewInstance(operate, isPreview)
        } else {
            updateInstanceAndSubmit(operate, isPreview)
        }
    }

    private fun playGeneratedMedia() {
        stopTimbrePlayback()
        // Nothing plays if the last preview produced no media URL; the voice sample is still
        // paused.
        val mediaUrl =
            generatedInstance?.outContent?.mediaUrl ?: return
        try {
            // reset is needed because the same player is reused for every preview.
            textPlayer.reset()
            textPlayer.setDataSource(mediaUrl)
            textPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            textPlayer.setOnCompletionListener {
                textPlaying = false
                updateTextPlayIcon()
            }
            // Preparation is asynchronous; if the user paused in the meantime the flag is false
            // and playback does not start.
            textPlayer.setOnPreparedListener {
                if (textPlaying) {
                    textPlayer.start()
                }
            }
            textPlayer.prepareAsync()
            // The flag is set right after prepareAsync so the icon turns to pause while the media
            // is still loading.
            textPlaying = true
            updateTextPlayIcon()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun playTimbreSample() {
        // Without a selected voice nothing plays and the flags are untouched.
        selectedTimbre ?: return
        try {
            timbrePlayer.reset()
            timbrePlayer.setDataSource(selectedTimbre!!.timbreSample)
            timbrePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            timbrePlayer.setOnCompletionListener {
                timbrePlaying = false
                updateTimbrePlayIcon()
            }
            timbrePlayer.setOnPreparedListener {
                if (timbrePlaying) {
                    timbrePlayer.start()
                }
            }
            timbrePlayer.prepareAsync()
            timbrePlaying = true
            updateTimbrePlayIcon()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Starting a voice sample pauses the preview first, and playGeneratedMedia pauses the sample,
     * so at most one of the two players is started by these paths.
     */
    private fun onTimbrePlayClick() {
        if (timbrePlaying) {
            stopTimbrePlayback()
        } else {
            stopTextPlayback()
            playTimbreSample()
        }
    }

    private fun onPlayTextClick() {
        if (textPlaying) {
            stopTextPlayback()
        } else {
            onPreviewClick()
        }
    }

    private fun onPreviewClick() {
        // validateInput returns true when input is invalid; it has already shown a toast, so the
        // click stops here.
        if (validateInput()) return
        if (isSameAsGenerated()) {
            playGeneratedMedia()
        } else {
            // Operate 1 is sent for both preview and save; only isPreview tells them apart.
            saveOrGenerate(true, 1)
        }
    }

    private fun onGenerateClick() {
        if (validateInput()) return
        saveOrGenerate(false, 1)
    }

    private fun validateInput(): Boolean {
        // Length is measured after trimming, so " abcd " counts as 4 characters and is rejected.
        if (binding.etText.text.toString().trim().length < 5) {
            ViewUtils.showToast("请输入至少5个字文本内容")
            return true
        }
        if (selectedRole == null) {
            ViewUtils.showToast("请选择数字人形象")
            return true
        }
        if (selectedTimbre == null) {
            ViewUtils.showToast("请选择数字人音色")
            return true
        }
        return false
    }

    /** 当前选择的形象/音色/文本是否与上次生成时完全一致 */
    private fun isSameAsGenerated(): Boolean {
        // Without media from an earlier preview there is nothing to replay, so a new generation is
        // requested.
        if (generatedInstance?.outContent?.mediaUrl == null) return false
        val sampleUrl = selectedTimbre?.timbreId?.toString()
        // Compares the voice id as a string together with the role key and the wrapped, trimmed
        // text, so any change to one of them forces regeneration.
        return lastTimbreId == sampleUrl && lastVirtualManKey == selectedRole?.virtualManKey
                && lastInContent == buildSpeechText()
    }

    /**
     * Reads the working instance, whose fields updateInstanceAndSubmit set just before the preview
     * request, rather than the returned result.
     */
    private fun fillFromInstance() {
        instance?.apply {
            speechParam?.let { lastTimbreId = it.timbreId }
            lastVirtualManKey = virtualManKey
            lastInContent = inContent
        }
    }

    /**
     * The instance sent for creation carries operate 0 and only the work and role identifiers; the
     * caller's operate and isPreview go separately to the presenter and come back in
     * generateDigitalHumanInstanceSuccess.
     */
    private fun submitNewInstance(operate: Int, isPreview: Boolean) {
        val newInstance = DigitalHumanInstance().apply {
            this.operate = 0
            workType = 5
            workId = this@DigitalHumanEditActivity.workId
            workCode = this@DigitalHumanEditActivity.sceneCode
            virtualManKey = selectedRole?.virtualManKey
        }
        presenter(this).createInstance(newInstance, operate, isPreview)
    }

    private fun updateInstanceAndSubmit(operate: Int, isPreview: Boolean) {
        // The non-null assertion holds because saveOrGenerate only calls this with an instance
        // present and the creation callback sets one first.
        instance!!.run {
            // When speechParam is null the voice id, voice key and emotion are not written.
            speechParam?.run {
                selectedTimbre?.timbreId?.let {
                    // The id goes through toLong, so any fractional part is dropped before it is
                    // stored as a string.
                    timbreId = "${it.toLong()}"
                }
                timeBreKey = selectedTimbre?.timbreKey
                emotionCategory = getEmotionCode()
            }
            virtualManKey = selectedRole?.virtualManKey
            virtualManType = selectedRole?.virtualManType
            videoPortrait = true
            inContent = buildSpeechText()
            this.operate = operate
        }
        // The result arrives through onDigitalHumanInstanceLoaded, or
        // generateDigitalHumanInstanceFail on error.
        presenter(this).createAndPoll(instance!!, operate, isPreview)
    }

    /**
     * Example: text "  hi  " becomes "<speak>hi</speak>"; the same form is stored in inContent and
     * compared in isSameAsGenerated.
     */
    private fun buildSpeechText(): String {
        return "<speak>" + binding.etText.text.toString().trim() + "</speak>"
    }

    /**
     * Returns null for an empty list, the role whose virtualManKey matches the instance, or else
     * the first role.
     */
    private fun findSelectedRole(list: ArrayList<DigitalHumanRole>): DigitalHumanRole? {
        if (list.isEmpty()) {
            return null
        }
        list.forEach {
            if (it.virtualManKey == instance?.virtualManKey) {
                return it
            }
        }
        return list[0]
    }

    /**
     * Same rule for voices, matching timbreKey against the instance's timeBreKey and falling back
     * to the first voice.
     */
    private fun findSelectedTimbre(list: ArrayList<Timbre>): Timbre? {
        if (list.isEmpty()) {
            return null
        }
        list.forEach {
            if (it.timbreKey == instance?.speechParam?.timeBreKey) {
                return it
            }
        }
        return list[0]
    }

    /**
     * Gives "-1" when the selected voice has no emotion categories, otherwise the code of its
     * first category.
     */
    private fun getEmotionCode(): String? {
        return when {
            selectedTimbre?.emotionalCategoryList.isNullOrEmpty() -> "-1"
            else -> selectedTimbre!!.emotionalCategoryList!![0].code
        }
    }

    /**
     * Hands a fixed number to InstructionUtils.callPhone.
     */
    private fun callCustomerService() {
        InstructionUtils.callPhone("010-55550000")
    }

    private fun openAiTextCategory() {
        // Request code 23222 is the one onActivityResult reads the content extra for.
        RouterUtils.buildPostcard("/stable/ai/category/detail")
            .withBoolean("show_ai_text_insert", true)
            .withBoolean("is_show_create_script", false)
            .navigation(this, 23222)
    }

    private fun showBuyTimeDialog() {
        val fragment = BuyDigitalHumanTimeDialogFragment()
        // Display mode 1 is fixed here; the seconds shown come from selectedTime.
        fragment.setDisplayMode(1)
        fragment.setAvailableSeconds(selectedTime)
        fragment.show(supportFragmentManager, BuyDigitalHumanTimeDialogFragment.TAG)
    }

    private fun openFeedback() {
        val url = "https://forms.example/ls/report-form?bt=app&appclient=true"
        // Opens the report form in the in-app web view through the router, without waiting for a
        // result.
        RouterUtils.buildPostcard("/eqxiu/webview/product")
            .withString("title", "举报")
            .withString("url", url)
            .navigation()
    }

    private fun openTextEditor() {
        // Passes the current trimmed text and a 1500 limit; the edited text returns under request
        // code 806.
        val intent = Intent(this, CommonTextEditActivity::class.java)
        intent.putExtra("text_content", binding.etText.text.toString().trim())
        intent.putExtra("limit", 1500)
        startActivityForResult(intent, 806)
    }

    private fun updateTimbrePlayIcon() {
        val resId = if (timbrePlaying) R.drawable.ic_pause_54px else R.drawable.ic_play_54px
        binding.ivPlayTimbre.setImageResource(resId)
    }

    private fun updateTextPlayIcon() {
        val resId = if (textPlaying) R.drawable.ic_pause_54px else R.drawable.ic_play_54px
        binding.ivPlayText.setImageResource(resId)
    }

    /**
     * Inner class so it can read selectedRole: the marker shows on the role whose id matches the
     * selection, and the tag on roles from the user's own page.
     */
    inner class DigitalHumanAdapter(layoutResId: Int, data: ArrayList<DigitalHumanRole>) :
        BaseQuickAdapter<DigitalHumanRole, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: DigitalHumanRole) {
            val ivRole = helper.getView<ImageView>(R.id.iv_role)
            val viewSelected = helper.getView<View>(R.id.view_selected)
            val tvTagMy = helper.getView<TextView>(R.id.tv_tag_my)
            ImageLoader.loadImageSourceCache(this@DigitalHumanEditActivity, item.headerImage, ivRole)
            viewSelected.visibility = if (item.id == selectedRole?.id) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tvTagMy.visibility = if (item.isMine) View.VISIBLE else View.GONE
        }
    }

    /**
     * The selected state is driven by timbreKey equality with selectedTimbre.
     */
    inner class TimbreAdapter(layoutResId: Int, data: ArrayList<Timbre>) :
        BaseQuickAdapter<Timbre, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Timbre) {
            val llRoot = helper.getView<View>(R.id.ll_root)
            val tvTimbreName = helper.getView<TextView>(R.id.tv_timbre_name)
            tvTimbreName.text = item.titleStr
            llRoot.isSelected = selectedTimbre?.timbreKey == item.timbreKey
        }
    }

    /**
     * Built with CoroutineExceptionHandler's key so the coroutine context treats it as the
     * exception handler; it only logs.
     */
    private class CoroutineErrorHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception)
        }
    }

}
