/*
 * Shows AI-generated copywriting results in a list and lets the user edit, save, insert, copy or
 * turn an entry into a script. In initData the activity shows any list cached in preferences, then
 * calls requestGenerate, which asks the presenter to start a task with categoryId and the beanData
 * form values. The presenter answers through the view callbacks: showProgress marks the screen
 * busy and starts polling, and each showGenerated either puts the newest text at row 0 and polls
 * again a second later, or ends the task. canInteract is true while a task runs, and during that
 * time clicks, item actions and back presses are ignored. contents is the same list the adapter
 * displays, so every change to it is followed by refreshList or notifyDataSetChanged.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.editor.CommonTextEditActivity
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.InstructionUtils
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken

import res.R
import app.config2.AppStateStore
import app.vip.dialog.VipDialogHelper
import app.json.JsonResultListener
import app.util.JsonUtils
import app.util.Logger
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import ui.ActivityUtils

import org.json.JSONObject

@Route(path = "/stable/aitext/generate/result")
class AiTextGenerateResultActivity : BaseActivity<AiDocGeneratePresenter>(), AiTextGenerateView,
    View.OnClickListener {
    /**
     * getIntExtra returns 0 when the extra is absent, so after initData this is never null and
     * requestGenerate always reaches the presenter.
     */
    private var categoryId: Int? = null
    /**
     * Benefit count stored by showStatus; the generate button compares it with the configured
     * aiWordPoints.
     */
    private var points = 0
    /**
     * The adapter receives this same instance, so changes here show after a notify call; new
     * results are inserted at index 0.
     */
    private var contents: ArrayList<AiTextContent> = ArrayList()
    /**
     * Ids of results added by showGenerated, so a repeated id replaces row 0 instead of adding a
     * row; cached rows are not entered here.
     */
    private var contentById: HashMap<Int, AiTextContent> = HashMap()
    /**
     * Form values sent with each generation request; the generate button requires every value to
     * be non-empty.
     */
    private var beanData: HashMap<String, String>? = HashMap()
    private lateinit var loadView: LoadingView
    private lateinit var rvAiData: RecyclerView
    private var adapter: RatioAdapter? = null
    private val agreementText: String = "使用示例应用AI文案服务表示您已同意<font color='#FF5A89'>《AI文案服务协议》</font>"
    lateinit var ivBack: ImageView
    lateinit var holderStatusBar: View
    lateinit var llHolderParent: LinearLayout
    private var showInsert: Boolean = true

    private var showCreateScript: Boolean = false
    /**
     * Row sent to the editor by onSimpleItemClick, or -1 when none; onActivityResult writes the
     * edited text back to this row.
     */
    var clickedPosition: Int = -1
    /**
     * Set to true by showProgress and to false by every finishing callback; the adapter's keyboard
     * listener reads it through the public getter.
     */
    var canInteract = true
        private set
    /**
     * True while the list comes only from cache, so convert does not move focus into a row; each
     * new result resets it.
     */
    private var cacheLoaded: Boolean = false
    private lateinit var tvStartDraw: TextView
    private lateinit var tvDesAgreeOn: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_ai_text_generate_result
    }

    override fun showMessage(info: String?) {
        ViewUtils.showToast(info)
    }

    override fun createPresenter(): AiDocGeneratePresenter {
        return AiDocGeneratePresenter()
    }

    override fun initData(bundle: Bundle?) {
        ActivityUtils.setTransparentStatusBar(this)
        ActivityUtils.setLightStatusBar(this)
        ViewUtils.fitStatusBarHeight(holderStatusBar)
        // These two flags decide which action button each row shows in convert.
        showInsert = intent.getBooleanExtra("show_ai_text_insert", true)
        showCreateScript = intent.getBooleanExtra("is_show_create_script", false)
        // Header height is the 44dp bar plus the status bar, for example 132px + 72px = 204px at
        // density 3 with a 72px status bar.
        val layoutParams = llHolderParent.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = ViewUtils.dp2px(44) + ViewUtils.getStatusBarHeight()
        llHolderParent.layoutParams = layoutParams
        // Unchecked cast of the serializable extra; the result is null when the extra is missing.
        beanData = intent.getSerializableExtra("bean_data") as HashMap<String, String>?
        categoryId = intent.getIntExtra("category_id", 0)
        tvDesAgreeOn.text = Html.fromHtml(agreementText)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rvAiData.layoutManager = manager
        // The loading view stays until showText, showResult or showGenerated calls setLoadFinish.
        loadView.setLoading()
        // The cached list is shown at once, and a new generation still starts right after it.
        val cacheSource =
            PreferenceUtils.getCommString("ai_text_generate_result_in_cache", "")
        if (!StringUtils.isEmpty(cacheSource)) {
            val cacheList: ArrayList<AiTextContent>? = JsonUtils.fromJson(
                cacheSource,
                object : TypeToken<ArrayList<AiTextContent>>() {}.type
            )
            if (cacheList != null && !cacheList.isEmpty()) {
                cacheLoaded = true
                contents.addAll(cacheList)
                refreshList()
            }
        }
        requestGenerate()
    }

    override fun initViews() {
        super.initViews()
        tvStartDraw = findViewById<View>(R.id.tv_start_ai_draw) as TextView
        tvDesAgreeOn = findViewById<View>(R.id.tv_des_agree_on) as TextView
        rvAiData = findViewById<View>(R.id.rv_ai_data) as RecyclerView
        loadView = findViewById<View>(R.id.loadingview) as LoadingView
        holderStatusBar = findViewById<View>(R.id.holder_status_bar)
        llHolderParent = findViewById<View>(R.id.ll_holder_parent) as LinearLayout
        ivBack = findViewById<View>(R.id.iv_back) as ImageView
    }

    override fun setListener() {
        tvDesAgreeOn.setOnClickListener(this)
        tvStartDraw.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        // Row taps open the full-text editor, and the taps on action buttons come through
        // onItemChildClick.
        rvAiData.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (canInteract) {
                    return
                }
                if (ViewUtils.isFastClick()) {
                    return
                }
                // position indexes contents directly because it is the adapter's data list.
                val content = contents[position].content
                if (!StringUtils.isEmpty(content)) {
                    clickedPosition = position
                    startActivityForResult(
                        Intent(this@AiTextGenerateResultActivity, CommonTextEditActivity::class.java)
                            .putExtra("text_content", content),
                        AiTextGenerateResultActivity.REQUEST_CODE
                    )
                }
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                when (view?.id) {
                    // Every action returns early while a task is running, so a row being filled
                    // cannot be saved or inserted halfway.
                    R.id.ll_save_to_my_ai_text -> {
                        if (canInteract) {
                            return
                        }
                        saveContent(position)
                    }
                    R.id.ll_save_insert_ai_text -> {
                        if (canInteract) {
                            return
                        }
                        val content = contents[position].content
                        if (!StringUtils.isEmpty(content)) {
                            // The text is saved before it is handed back, then the caller receives
                            // it under "content" with RESULT_OK.
                            saveContent(position)
                            val intent = Intent()
                            intent.putExtra("content", content)
                            setResult(Activity.RESULT_OK, intent)
                            StatisticsTracker.reportButtonClick("AI文案插入点击", content)
                            finish()
                        }
                    }
                    R.id.ll_copy_ai_text -> {
                        if (canInteract) {
                            return
                        }
                        val itemContent = contents[position].content
                        val copy = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        copy?.setPrimaryClip(ClipData.newPlainText(null, itemContent))
                        ViewUtils.showToast("复制成功")
                        StatisticsTracker.reportButtonClick("AI文案复制点击")
                    }
                    R.id.ll_result_create_script -> {
                        if (canInteract) {
                            return
                        }
                        // The text is put on the clipboard before the script creation screen
                        // opens; that copy is the only way this code hands the text over.
                        val itemContent = contents[position].content
                        val copy = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        copy?.setPrimaryClip(ClipData.newPlainText(null, itemContent))
                        InstructionUtils.launchScriptCreate(this@AiTextGenerateResultActivity)
                    }
                }
            }
        })
    }

    /**
     * Empty rows are skipped, and the non-null assertion is reached only after the emptiness check
     * passes.
     */
    private fun saveContent(position: Int) {
        val content = contents[position].content
        if (!StringUtils.isEmpty(content)) {
            presenter(this).saveText(content!!)
            StatisticsTracker.reportButtonClick("AI文案保存点击", content)
        }
    }

    /**
     * The adapter is created on the first refresh and bound to contents; later calls only notify,
     * because the list is shared.
     */
    private fun refreshList() {
        if (adapter == null) {
            adapter = RatioAdapter(R.layout.item_ai_text_generate_result_show, contents)
            rvAiData.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        if (canInteract) {
            return
        }
        when (v?.id) {
            R.id.iv_back -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            // The first empty form value shows a toast and returns, so no request is sent until
            // every field is filled.
            R.id.tv_start_ai_draw -> {
                beanData?.let {
                    for ((key, value) in it) {
                        if (StringUtils.isEmpty(value)) {
                            ViewUtils.showToast("请输入内容")
                            return
                        }
                        Logger.log("saveaikey", value)
                    }
                }
                // Falls back to 1 when the config or the field is missing; for example, points 0
                // against 1 opens the VIP dialog, while points 1 starts generating.
                val maxPoints = AppStateStore.instance.getAppConfig()?.aiWordPoints ?: 1
                if (points >= maxPoints) {
                    requestGenerate()
                    StatisticsTracker.reportButtonClick("AI文案生成点击")
                } else {
                    showVipDialog()
                }
            }
            R.id.tv_des_agree_on -> {
                val intent = Intent(this, LinkWebViewActivity::class.java)
                intent.putExtra("name", " AI文案协议")
                intent.putExtra("url", "https://lps.example/ls/jfek70KV?bt=yxy&eip=true")
                startActivity(intent)
            }
        }
    }

    private fun requestGenerate() {
        // New results arrive at index 0, so the list scrolls to the top before the request.
        rvAiData.layoutManager?.scrollToPosition(0)
        categoryId?.let { presenter(this).generateText(it, beanData) }
    }

    override fun showStatus(info: Int) {
        points = info
    }

    inner class RatioAdapter(layoutResId: Int, data: ArrayList<AiTextContent>) :
        BaseQuickAdapter<AiTextContent, BaseViewHolder>(layoutResId, data) {

        // Passes the touch to the text while the input type is cleared, so no soft keyboard pops up.
        private fun handleEditTouch(editText: EditText, v: View, event: MotionEvent): Boolean {
            val inputType = editText.inputType
            editText.setInputType(InputType.TYPE_NULL)
            editText.onTouchEvent(event)
            editText.setInputType(inputType)
            val text: Editable = editText.text
            if (text is Spannable) {
                Selection.setSelection(text, text.length)
            }
            return true
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun convert(helper: BaseViewHolder, item: AiTextContent?) {
            val etResultContent = helper.getView<View>(R.id.et_result_content) as EditText
            val llCopyAiText = helper.getView<View>(R.id.ll_copy_ai_text) as LinearLayout
            val llInsert = helper.getView<View>(R.id.ll_save_insert_ai_text) as LinearLayout
            val llCreateScript = helper.getView<View>(R.id.ll_result_create_script) as LinearLayout
            // showInsert wins over showCreateScript, and the copy button appears only when both
            // flags are false.
            if (showInsert) {
                llInsert.visibility = View.VISIBLE
                llCopyAiText.visibility = View.GONE
            } else if (showCreateScript) {
                llCreateScript.visibility = View.VISIBLE
                llCopyAiText.visibility = View.GONE
                llInsert.visibility = View.GONE
            } else {
                llCreateScript.visibility = View.GONE
                llCopyAiText.visibility = View.VISIBLE
                llInsert.visibility = View.GONE
            }
            // Registers the four buttons so their clicks reach onItemChildClick with this row's
            // position.
            helper.addOnClickListener(R.id.ll_save_to_my_ai_text)
                .addOnClickListener(R.id.ll_save_insert_ai_text)
                .addOnClickListener(R.id.ll_copy_ai_text)
                .addOnClickListener(R.id.ll_result_create_script)
            etResultContent.setOnTouchListener { v, event -> handleEditTouch(etResultContent, v, event) }
            val content = item?.content
            // The cursor goes to the end of the text, and focus is requested only for fresh
            // results, not for a list loaded from cache.
            if (!StringUtils.isEmpty(item?.content)) {
                etResultContent.setText(item?.content)
                etResultContent.setSelection(content!!.length)
                if (!cacheLoaded) {
                    etResultContent.requestFocus()
                }
            } else {
                etResultContent.setText("")
            }
            (etResultContent.getTag(R.id.et_result_content) as? ViewTreeObserver.OnGlobalLayoutListener)?.let {
                etResultContent.viewTreeObserver.removeOnGlobalLayoutListener(it)
            }
            // While generating, row 0 takes focus without opening the soft keyboard, and the
            // listener hides the keyboard on every layout pass until the task ends.
            if (canInteract && helper.layoutPosition == 0) {
                etResultContent.showSoftInputOnFocus = false
                etResultContent.requestFocus()
                val hideListener = HideKeyboardListener(
                    this@AiTextGenerateResultActivity, etResultContent
                )
                etResultContent.setTag(R.id.et_result_content, hideListener)
                etResultContent.viewTreeObserver.addOnGlobalLayoutListener(hideListener)
            } else {
                etResultContent.clearFocus()
            }
            // A blinking cursor marks only the row being filled during generation; every other row
            // hides it.
            if (helper.layoutPosition == 0) {
                etResultContent.isCursorVisible = canInteract
            } else {
                etResultContent.isCursorVisible = false
            }
        }

        /**
         * Removes itself from the tree observer on the first layout after canInteract turns false,
         * so it stops hiding the keyboard once the task is done.
         */
        inner class HideKeyboardListener(
            private val activity: AiTextGenerateResultActivity,
            private val text: EditText
        ) : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!activity.canInteract) {
                    text.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    return
                }
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(text.windowToken, 0)
            }
        }
    }

    override fun showText(content: String?) {
        // Any message from the presenter ends the busy state and hides the loading view.
        canInteract = false
        ViewUtils.showToast(content)
        loadView.setLoadFinish()
    }

    override fun showResult(result: String?) {
        canInteract = false
        ViewUtils.showToast(result)
        loadView.setLoadFinish()
    }

    override fun showProgress(taskId: Int) {
        // The task has started: the screen blocks interaction, refreshes the benefit count and
        // makes the first poll.
        canInteract = true
        presenter(this).loadBenefitCount()
        presenter(this).pollGenerateResult(taskId)
    }

    // Stage 4 ends the generation and caches the list, 3 and 2 report errors, any other stage polls again.
    override fun showGenerated(taskId: Int, resultUrl: String?, id: Int?, stage: Int?) {
        loadView.setLoadFinish()
        if (stage == 4) {
            canInteract = false
            // The text is kept in the second field passed to AiTextContent, which is the field
            // that content reads.
            val content = AiTextContent(id!!, "Ai文案生成", resultUrl)
            if (resultUrl != null && !StringUtils.isEmpty(resultUrl)) {
                // A known id replaces index 0, which works because the newest result is always the
                // first row.
                if (contentById.containsKey(id)) {
                    contents.set(0, content)
                } else {
                    contentById[id] = content
                    contents.add(0, content)
                }
                cacheLoaded = false
                refreshList()
                // Only a finished result is written to preferences, so the next launch shows the
                // full list, including this entry.
                PreferenceUtils.putCommString(
                    "ai_text_generate_result_in_cache",
                    JsonUtils.toJson(contents)
                )
            }
        } else if (stage == 3) {
            canInteract = false
            ViewUtils.showToast("生成的内容违规了，请重新生成")
        } else if (stage == 2) {
            canInteract = false
            ViewUtils.showToast("AI系统请求失败")
        } else {
            // For example, a stage 1 response with partial text updates row 0, and another poll
            // follows one second later.
            canInteract = true
            if (!StringUtils.isEmpty(resultUrl)) {
                val content = AiTextContent(id!!, "Ai文案生成", resultUrl)
                if (contentById.containsKey(id)) {
                    contents.set(0, content)
                } else {
                    contentById[id] = content
                    contents.add(0, content)
                }
                cacheLoaded = false
                refreshList()
            }
            // Polling continues at 1000 ms intervals until stage 2, 3 or 4 arrives.
            ViewUtils.postDelayed(1000) { presenter(this).pollGenerateResult(taskId) }
        }
    }

    override fun onBackPressed() {
        // Back does nothing during generation; otherwise the caller gets RESULT_OK with no data.
        if (canInteract) {
            return
        } else {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    private fun showVipDialog() {
        Html.fromHtml("此功能为会员功能，需升级会员后使用")
        // When the dialog reports back, the benefit count is reloaded, so showStatus can update
        // points before the next attempt.
        VipDialogHelper.show(this, 534, -1, false, false, object : JsonResultListener {
            override fun onJsonResult(json: JSONObject?) {
                presenter(this@AiTextGenerateResultActivity).loadBenefitCount()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the editor opened by onSimpleItemClick are handled, and an empty
        // edited text leaves the row as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == AiTextGenerateResultActivity.REQUEST_CODE) {
            if (data == null) {
                return
            }
            val result = data.getStringExtra("text_content")
            if (!StringUtils.isEmpty(result)) {
                if (clickedPosition != -1) {
                    contents[clickedPosition].content = result
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        /**
         * Request code that links the editor launch in onSimpleItemClick to onActivityResult.
         */
        val REQUEST_CODE = 3
    }

}
