/*
 * Runs the Android screen where a user fills in the fields of one AI copywriting category and
 * starts text generation. The category comes from the "bean_data" intent extra or, when that is
 * absent, from the presenter through showContentList. refreshAll then builds up to two example
 * chips and one input row per supported field. Each row keeps inputContents, a map from field id
 * to current value, up to date through text watchers and option clicks, and clicking an example
 * rewrites field defaults and rebuilds the rows. The start button checks that no value is empty
 * and opens the result screen with that map; onActivityResult then passes the returned content to
 * this screen's caller and finishes. Back presses go through a confirmation dialog because typed
 * input is not kept.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res3.DrawableRes
import app.res3.LayoutIds
import app.res3.ResourceIds
import app.router.RouterUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import ui.ActivityUtils
import util.StringUtils
import app.util.ViewUtils

@Route(path = "/stable/ai/category/detail")
class AiTextContentDetailActivity : BaseActivity<AiTextCountPresenter>(), AiTextContentView, View.OnClickListener {
    private lateinit var mTvStartAiDraw: TextView
    private lateinit var mTvDesAgreeOn: TextView
    private lateinit var mLoadingView: LoadingView
    private lateinit var mLlContentParent: LinearLayout
    private lateinit var mLlShowContentInputParent: LinearLayout
    private lateinit var mLlExampleParent: LinearLayout
    private lateinit var mLlTryThisHintParent: LinearLayout
    /**
     * Category being edited. onExampleClick writes example values into its fields' defaultContent,
     * so every later rebuild of the rows shows those values.
     */
    private var categoryContent: AiTextCategoryContent? = null
    /**
     * Holds the last value passed to showStatus.
     */
    private var position = 0
    /**
     * Maps each field id (as text) to the current value of every row built by showInputFields. It
     * is cleared at the start of each rebuild, refilled with defaults, kept current by text
     * watchers and option clicks, and sent whole to the result screen.
     */
    private var inputContents: HashMap<String, String> = HashMap()
    /**
     * Both flags are copied from the launching intent and forwarded unchanged, to the result
     * screen and to AiCopyWritingActivity; null falls back to true and false respectively.
     */
    private var showAiTextInsert: Boolean? = true
    private var showCreateScript: Boolean? = false

    lateinit var holderStatusBar: View

    lateinit var llHolderParent: LinearLayout
    lateinit var ivBack: ImageView
    lateinit var tvWhistleBlowing: TextView

    /**
     * 返回确认弹窗
     *
     * @param isChooseCategory 为 true 时确认后先打开 AiCopyWritingActivity
     */
    private fun showConfirmBackDialog(isChooseCategory: Boolean = false) {
        // Inside the callback handed to the dialog, the category list is opened first when
        // isChooseCategory is true, and this screen finishes in either case; typed input is not
        // saved anywhere.
        EqxiuCommonDialog.createDialog(supportFragmentManager,
                "确认返回？",
                "返回后，已输入内容将不保存，请及时复制", "确定", "我再想想"
        ) {
            if (isChooseCategory) {
                val intent = Intent(this@AiTextContentDetailActivity, AiCopyWritingActivity::class.java)
                intent.putExtra("show_ai_text_insert", showAiTextInsert ?: true)
                intent.putExtra("is_show_create_script", showCreateScript ?: false)
                startActivity(intent)
            }
            this@AiTextContentDetailActivity.finish()
        }
    }

    /**
     * Examples are built before inputs, and both read categoryContent. Calling this again rebuilds
     * every input row from defaultContent, so text typed since the last build is lost.
     */
    private fun refreshAll() {
        showExamples()
        showInputFields()
    }

    /**
     * 展示用来输入的文本框
     */
    private fun showInputFields() {
        // Views and values are dropped together, so inputContents never holds ids of rows that no
        // longer exist.
        mLlShowContentInputParent.removeAllViews()
        inputContents.clear()
        // A field whose type is not multiline, single, ratio or radio gets no row and no entry in
        // inputContents, so it never blocks the start button.
        if (!categoryContent?.fields.isNullOrEmpty()) {
            categoryContent?.fields?.let { fields ->
                for (bean in fields) {
                    if (bean.type == FieldType.multiline) {
                        val v = ViewUtils.inflate(LayoutIds.item_ai_text_detail_text_multiline)
                        val tvTitle = v.findViewById<TextView>(ResourceIds.tv_title_multiline)
                        val etContentInput = v.findViewById<EditText>(ResourceIds.et_input_des_multiline)
                        val tvMaxLength = v.findViewById<TextView>(ResourceIds.tv_content_count_multiline)
                        val ivClearContent = v.findViewById<ImageView>(ResourceIds.iv_clear_content_multiline)


                        if (!StringUtils.isEmpty(bean.title)) {
                            tvTitle.text = bean.title
                        }
                        // While the text box can scroll itself, the parent is told not to
                        // intercept the gesture, so dragging scrolls the field rather than the
                        // page. The block is lifted on ACTION_UP, and returning false leaves
                        // normal EditText touch handling intact.
                        etContentInput.setOnTouchListener { view, event ->
                            if (etContentInput.canScrollVertically(1) || etContentInput.canScrollVertically(-1)) {
                                view.parent.requestDisallowInterceptTouchEvent(true)
                                if (event.action == MotionEvent.ACTION_UP) {
                                    view.parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                            false
                        }
                        ivClearContent.setOnClickListener {
                            if (ViewUtils.isFastClick()) return@setOnClickListener
                            etContentInput.setText("")
                        }
                        if (!StringUtils.isEmpty(bean.placeholder)) {
                            etContentInput.hint = bean.placeholder
                        }
                        val maxLength = bean.maxLength
                        if (maxLength != null) {
                            // LengthFilter caps typed, pasted and setText text alike at maxLength
                            // characters, so an overly long defaultContent is cut as well.
                            etContentInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength.toInt()))
                        }
                        // The counter reads length/maxLength. For example, a default "hello" with
                        // maxLength 200 shows 5/200 and the active clear icon, while an empty
                        // default shows 0/200 with the gray icon.
                        if (!StringUtils.isEmpty(bean.defaultContent)) {
                            etContentInput.setText(bean.defaultContent)
                            // The value is read back from the box rather than from
                            // bean.defaultContent, so it matches what remains after the length
                            // filter.
                            inputContents.put(bean.id.toString(), etContentInput.text.toString())
                            etContentInput.setSelection(etContentInput.text.length)
                            tvMaxLength.text = "${etContentInput.text.length}/${bean.maxLength}"
                            ivClearContent.setImageResource(DrawableRes.ic_delete_creative_description)
                        } else {
                            inputContents.put(bean.id.toString(), "")
                            tvMaxLength.text = "0/${bean.maxLength}"
                            ivClearContent.setImageResource(DrawableRes.ic_delete_creative_description_gray)
                        }
                        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParams.topMargin = ViewUtils.dp(32)
                        mLlShowContentInputParent.addView(v, layoutParams)
                        // Registered after the default text is set, so it only sees later edits
                        // such as typing or the clear button. Emptying the box stores "", which
                        // then stops the start button.
                        etContentInput.addTextChangedListener(object : TextWatcher {
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun afterTextChanged(s: Editable?) {
                                if (StringUtils.isEmpty(s?.toString())) {
                                    tvMaxLength.text = "0/${bean.maxLength}"
                                    inputContents.put(bean.id.toString(), "")
                                    ivClearContent.setImageResource(DrawableRes.ic_delete_creative_description_gray)
                                } else {
                                    tvMaxLength.text = "${s?.toString()!!.length}/${bean.maxLength}"
                                    inputContents.put(bean.id.toString(), s?.toString()!!)
                                    ivClearContent.setImageResource(DrawableRes.ic_delete_creative_description)
                                }
                            }

                        })

                    } else if (bean.type == FieldType.single) {
                        // Same steps as the multiline branch, using the single-line layout and its
                        // view ids.
                        val v = ViewUtils.inflate(LayoutIds.item_ai_text_detail_text_single)
                        val tvTitle = v.findViewById<TextView>(ResourceIds.tv_title_single)
                        val etContentInput = v.findViewById<EditText>(ResourceIds.et_input_des_single)
                        val tvMaxLength = v.findViewById<TextView>(ResourceIds.tv_content_count_single)
                        val ivClearContent = v.findViewById<ImageView>(ResourceIds.iv_clear_content_single)

                        etContentInput.setOnTouchListener { view, event ->
                            if (etContentInput.canScrollVertically(1) || etContentInput.canScrollVertically(-1)) {
                                view.parent.requestDisallowInterceptTouchEvent(true)
                                if (event.action == MotionEvent.ACTION_UP) {
                                    view.parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                            false
                        }

                        if (!StringUtils.isEmpty(bean.title)) {
                            tvTitle.text = bean.title
                        }
                        if (!StringUtils.isEmpty(bean.placeholder)) {
                            etContentInput.hint = bean.placeholder
                        }
                        val maxLength = bean.maxLength
                        if (maxLength != null) {
                            etContentInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength.toInt()))
                        }
                        if (!StringUtils.isEmpty(bean.defaultContent)) {
                            etContentInput.setText(bean.defaultContent)
                            inputContents.put(bean.id.toString(), etContentInput.text.toString())
                            etContentInput.setSelection(etContentInput.text.length)
                            tvMaxLength.text = "${etContentInput.text.length}/${bean.maxLength}"
                            ivClearContent.setImageResource(DrawableRes.ic_delete_creative_description)
                        } else {
                            inputContents.put(bean.id.toString(), "")
                            tvMaxLength.text = "0/${bean.maxLength}"
                            ivClearContent.setImageResource(DrawableRes.ic_delete_creative_description_gray)
                        }
                        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParams.topMargin = ViewUtils.dp(32)
                        ivClearContent.setOnClickListener {
                            if (ViewUtils.isFastClick()) return@setOnClickListener
                            etContentInput.setText("")
                        }
                        mLlShowContentInputParent.addView(v, layoutParams)
                        etContentInput.addTextChangedListener(object : TextWatcher {
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun afterTextChanged(s: Editable?) {
                                if (StringUtils.isEmpty(s?.toString())) {
                                    tvMaxLength.text = "0/${bean.maxLength}"
                                    inputContents.put(bean.id.toString(), "")
                                    ivClearContent.setImageResource(DrawableRes.ic_delete_creative_description_gray)
                                } else {
                                    tvMaxLength.text = "${s?.toString()!!.length}/${bean.maxLength}"
                                    inputContents.put(bean.id.toString(), s?.toString()!!)
                                    ivClearContent.setImageResource(DrawableRes.ic_delete_creative_description)
                                }
                            }

                        })
                    } else if (bean.type == FieldType.ratio || bean.type == FieldType.radio) {
                        // An option field with no options is skipped entirely, so it adds no row
                        // and no value to inputContents.
                        if (bean.options.isNullOrEmpty()) continue
                        val v = ViewUtils.inflate(LayoutIds.item_ai_text_detail_ratio)
                        val tvTitle = v.findViewById<TextView>(ResourceIds.tv_ai_ratio_title)
                        val rvRatio = v.findViewById<RecyclerView>(ResourceIds.rv_ai_ratio)
                        if (!StringUtils.isEmpty(bean.title)) {
                            tvTitle.text = bean.title
                        }
                        rvRatio.layoutManager = LinearLayoutManager(this@AiTextContentDetailActivity, RecyclerView.HORIZONTAL, false)
                        val ratioAdapter = RatioAdapter(LayoutIds.rv_ai_text_detail_ratio_item, bean.options)
                        rvRatio.adapter = ratioAdapter

                        // A tap moves the adapter's mark, stores that option's text as the field's
                        // value and redraws the whole list, because setSelectedPosition does not
                        // notify by itself.
                        rvRatio.addOnItemTouchListener(object : OnItemClickListener() {
                            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                                if (ViewUtils.isFastClick()) return
                                ratioAdapter.setSelectedPosition(position)
                                inputContents.put(bean.id.toString(), bean.options!![position])
                                adapter.notifyDataSetChanged()
                            }
                        })
                        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                        layoutParams.topMargin = ViewUtils.dp(38)
                        // When several options equal defaultContent, the last match wins: options
                        // [A, B, A] with default A selects index 2. With no match, the adapter
                        // keeps its initial 0 and options[0] is stored.
                        if (!StringUtils.isEmpty(bean.defaultContent) && bean.options != null && !bean.options.isNullOrEmpty()) {
                            var defaultSelectIndex = 0
                            for (index in bean.options!!.indices) {
                                if (bean.options!![index] == bean.defaultContent) {
                                    defaultSelectIndex = index
                                    ratioAdapter.setSelectedPosition(defaultSelectIndex)
                                    ratioAdapter.notifyDataSetChanged()
                                }
                            }
                            inputContents.put(bean.id.toString(), bean.options!![defaultSelectIndex])
                        } else {
                            // Without a default, the first option is both marked (selectedPosition
                            // starts at 0) and stored as the field's value.
                            inputContents.put(bean.id.toString(), bean.options!![0])
                        }
                        mLlShowContentInputParent.addView(v, layoutParams)

                    }
                }
            }
        }
    }

    /**
     * 展示案例提示，最多展示2个
     */
    private fun showExamples() {
        // Only the first two examples are considered. One with an empty title gets no view, and
        // each view's tag keeps its real list index. Example: examples [untitled, A, B] yields one
        // view for A tagged 1, and B is never shown.
        if (!categoryContent?.examples.isNullOrEmpty()) {
            mLlTryThisHintParent.visibility = View.VISIBLE
            for (index in 0 until categoryContent?.examples?.size!!) {
                if (index < 2) {
                    val bean = categoryContent?.examples!![index]
                    if (!StringUtils.isEmpty(bean.title)) {
                        val tvExample = ViewUtils.inflate(LayoutIds.item_ai_text_detail_try_this) as TextView
                        tvExample.text = bean.title
                        tvExample.tag = index
                        tvExample.gravity = Gravity.CENTER_VERTICAL
                        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                        layoutParams.leftMargin = ViewUtils.dp(6)
                        mLlExampleParent.addView(tvExample, layoutParams)
                    }
                }
            }
            // Listeners are attached by walking every child of mLlExampleParent, so each child
            // must be a TextView carrying an Int tag.
            for (index in 0 until mLlExampleParent.childCount) {
                val child = mLlExampleParent.getChildAt(index) as TextView
                val position = child.tag as Int
                child.setOnClickListener { v -> onExampleClick(position, v) }
            }
        } else {
            mLlTryThisHintParent.visibility = View.GONE
        }
    }

    /**
     * The example's fieldValues keys are field ids as text, and toInt throws if a key is not
     * numeric. Matching fields take the value as their defaultContent. Every row is then rebuilt,
     * so text typed into fields the example does not cover is also replaced by their current
     * defaults.
     */
    private fun onExampleClick(index: Int, v: View) {
        val bean = categoryContent?.examples?.get(index)
        if (bean?.fieldValues != null && !bean.fieldValues.isNullOrEmpty()) {
            for (entry in bean.fieldValues!!) {
                val key: String = entry.key
                val value = entry.value
                categoryContent?.fields?.let { fields ->
                    for (field in fields) {
                        if (field.id == key.toInt()) {
                            field.defaultContent = value
                        }
                    }
                }
            }
            showInputFields()
        } else {
            ViewUtils.showToast("换个试试吧")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        ActivityUtils.transparentStatusBar(this)
        ActivityUtils.lightStatusBar(this)
        // The header row is 44dp plus the status bar height, so its content sits below the
        // transparent status bar.
        ViewUtils.adjustStatusBar(holderStatusBar)
        val layoutParams = llHolderParent.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = ViewUtils.dp(44) + ViewUtils.statusBarHeight()
        llHolderParent.layoutParams = layoutParams
        categoryContent = intent.getSerializableExtra("bean_data") as AiTextCategoryContent?
        showAiTextInsert = intent.getBooleanExtra("show_ai_text_insert", true)
        showCreateScript = intent.getBooleanExtra("is_show_create_script", false)
        mTvDesAgreeOn.text=Html.fromHtml(agreementText)
        // The benefit count loads in both cases. With a category in the extra, the screen is built
        // right away; otherwise the presenter is asked to load categories and showContentList
        // builds the screen later.
        presenter(this).loadBenefitCount()
        if (categoryContent != null) {
            refreshAll()
        } else {
            presenter(this).loadCategoryContent(-1, "12")
        }
    }

    /**
     * Property initializers run at construction, so this string is set before initData uses it,
     * even though it is declared below that method. Html.fromHtml renders its font tag as colored
     * text.
     */
    private var agreementText = "使用蓝鲸创作AI文案服务表示您已同意<font color='#FF5A89'>《AI文案服务协议》</font>"

    /**
     * Assigns every lateinit view field; touching any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()
        mTvStartAiDraw = findViewById(ResourceIds.tv_start_ai_draw)
        mTvDesAgreeOn = findViewById(ResourceIds.tv_des_agree_on)
        mLoadingView = findViewById(ResourceIds.loadingview)
        mLlContentParent = findViewById(ResourceIds.ll_content_parent)
        mLlShowContentInputParent = findViewById(ResourceIds.ll_show_content_input_parent)
        mLlExampleParent = findViewById(ResourceIds.ll_example_parent)
        mLlTryThisHintParent = findViewById(ResourceIds.ll_try_this_hint_parent)
        holderStatusBar = findViewById(ResourceIds.holder_status_bar)

        llHolderParent = findViewById(ResourceIds.ll_holder_parent)
        ivBack = findViewById(ResourceIds.iv_back)
        tvWhistleBlowing = findViewById(ResourceIds.tv_whistle_blowing)

    }

    override fun setListener() {
        mTvDesAgreeOn.setOnClickListener(this)
        mTvStartAiDraw.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvWhistleBlowing.setOnClickListener(this)
    }

    /**
     * Only the first category is used. An empty list leaves categoryContent as it was, and the
     * screen is rebuilt either way.
     */
    override fun showContentList(categories: ArrayList<AiTextCategoryContent>) {
        if (categories.isNotEmpty()) {
            this.categoryContent = categories[0]
        }
        refreshAll()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for either listed request code reloads the benefit count. With data
        // present, its "content" text is passed back to this screen's caller and the screen
        // closes; with null data the screen stays open.
        if (resultCode == Activity.RESULT_OK && (requestCode == AiTextContentDetailActivity.requestCode || requestCode == 2023728)) {
            presenter(this).loadBenefitCount()
            if (data == null) return
            val content = data.getStringExtra("content")
            val intent = Intent()
            intent.putExtra("content", content)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onClick(v: View?) {
        // One fast-click guard covers all four buttons.
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            ResourceIds.tv_start_ai_draw -> {
                // Any empty value stops generation with a toast. Only entries in inputContents are
                // checked, so only rows built by showInputFields can block it.
                for (entry in inputContents) {
                    entry.key
                    if (StringUtils.isEmpty(entry.value)) {
                        ViewUtils.showToast("请输入内容")
                        return
                    }
                }
                val postcard = RouterUtils.buildPostcard("/stable/aitext/generate/result")
                postcard.withSerializable("bean_data", inputContents)
                categoryContent?.id?.let {
                    postcard.withInt("category_id", it)
                }
                // 是否显示AI文案插入按钮
                postcard.withBoolean("show_ai_text_insert", showAiTextInsert?:true)
                // 是否显示创建脚本
                postcard.withBoolean("is_show_create_script", showCreateScript?:false)
                // Started with requestCode so the reply reaches onActivityResult, which forwards
                // the generated content and finishes.
                postcard.navigation(this@AiTextContentDetailActivity, requestCode)
                StatisticsTracker.reportButtonClick("AI文案生成点击")
            }

            ResourceIds.iv_back -> {
                // The back icon and the system back key both use the dialog with isChooseCategory
                // false, so they only close this screen.
                showConfirmBackDialog()
            }
            ResourceIds.tv_des_agree_on -> {
                val intent = Intent(this, LinkWebViewActivity::class.java)
                intent.putExtra("name", " AI文案协议") // 标题
                intent.putExtra("url", "https://lps.example/ls/jfek70KV?bt=yxy&eip=true")
                startActivity(intent)
            }
            ResourceIds.tv_whistle_blowing -> {
                RouterUtils.buildPostcard("/eqxiu/webview/product")
                    .withString("title", "免责&举报")
                    .withString("url", "https://forms.example/ls/ejmyN3ic?bt=yxy&appclient=true")
                    .navigation()
            }
        }
    }

    override fun createPresenter(): AiTextCountPresenter {
        return AiTextCountPresenter()
    }

    override fun getLayoutId(): Int
        = LayoutIds.activity_ai_text_category_detail

    override fun showMessage(str: String?) {
        ViewUtils.showToast(str)
    }

    override fun showStatus(position: Int) {
        this.position = position
    }

    override fun hideLoading() {
        // Hiding the loading state rebuilds both examples and inputs from categoryContent,
        // discarding any typed text.
        refreshAll()
    }

    override fun onBackPressed() {
        // Replaces the default back behavior; the screen closes only from the dialog's callback.
        showConfirmBackDialog()
    }

    // 单选项列表，选中项显示标记
    inner class RatioAdapter(layoutId: Int, datas: ArrayList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, datas) {
        /**
         * Starts at 0, so the first option is marked until a default or a tap moves it. A change
         * only shows after the caller calls notifyDataSetChanged.
         */
        private var selectedPosition = 0

        override fun convert(helper: BaseViewHolder, item: String) {
            val tvName = helper.getView<TextView>(ResourceIds.tv_dynamic_name)
            tvName.text = item
            val ivAiStyle = helper.getView<ImageView>(ResourceIds.iv_ai_style)
            val layoutPosition = helper.layoutPosition
            // The item whose layoutPosition equals selectedPosition shows the mark icon; all
            // others hide it.
            if (selectedPosition == layoutPosition) {
                ivAiStyle.visibility = View.VISIBLE
            } else {
                ivAiStyle.visibility = View.GONE
            }
        }


        fun setSelectedPosition(position: Int) {
            selectedPosition = position
        }

    }

    companion object {
        /**
         * Request code used when opening the generate screen and matched again in
         * onActivityResult.
         */
        private val requestCode = 2
    }

}
