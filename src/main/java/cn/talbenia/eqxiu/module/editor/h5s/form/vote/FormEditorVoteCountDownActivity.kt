package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.util.MaxLengthInputFilter
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import form.element.FormWidgetFactory
import res.R
import util.ColorUtils
import util.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 投票倒计时编辑：标题、结束时间、背景色和文字色。
 * The edited element goes back under "element_bean", as the form editor reads it for request
 * code 122; VoteCountDownView draws properties.title, properties.endTime, css.backgroundColor and
 * css.color.
 */
class FormEditorVoteCountDownActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var titleBar: TitleBar
    private lateinit var etTitle: EditText
    private lateinit var tvEndTime: TextView
    private lateinit var rlStyleBgColorParent: View
    private lateinit var rlStyleTextColorParent: View
    private lateinit var ivBgStyleColor: ImageView
    private lateinit var ivTextStyleColor: ImageView

    var elementBean: ElementBean? = null
        private set

    override fun getLayoutId(): Int = R.layout.activity_form_vote_count_down_editor

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        etTitle = findViewById(R.id.et_title)
        tvEndTime = findViewById(R.id.tv_end_time)
        rlStyleBgColorParent = findViewById(R.id.rl_style_bg_color_parent)
        rlStyleTextColorParent = findViewById(R.id.rl_style_text_color_parent)
        ivBgStyleColor = findViewById(R.id.iv_bg_style_color)
        ivTextStyleColor = findViewById(R.id.iv_text_style_color)
    }

    override fun initData(bundle: Bundle?) {
        elementBean = intent.getSerializableExtra("element_bean") as ElementBean?
        elementBean?.properties?.let {
            if (StringUtils.isEmpty(it.endTime)) {
                it.endTime = FormWidgetFactory.createEndTimestamp()
            }
            etTitle.setText(it.title)
            etTitle.setSelection(etTitle.text.length)
        }
        refreshEndTime()
        elementBean?.css?.backgroundColor?.let { paintSwatch(ivBgStyleColor, it) }
        elementBean?.css?.color?.let { paintSwatch(ivTextStyleColor, it) }
    }

    override fun setListener() {
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)
        etTitle.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
        tvEndTime.setOnClickListener(this)
        rlStyleBgColorParent.setOnClickListener(this)
        rlStyleTextColorParent.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_right -> save()
            R.id.ib_back -> {
                setResult(RESULT_CANCELED)
                finish()
            }
            R.id.tv_end_time -> showEndTimeSelector()
            R.id.rl_style_bg_color_parent -> showColorSelector(true)
            R.id.rl_style_text_color_parent -> showColorSelector(false)
        }
    }

    private fun save() {
        val element = elementBean ?: return
        val title = etTitle.text.toString()
        if (StringUtils.isEmpty(title)) {
            ViewUtils.showToast("文本不能为空")
            return
        }
        element.properties?.title = title
        val intent = Intent()
        intent.putExtra("element_bean", element)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun showEndTimeSelector() {
        val properties = elementBean?.properties ?: return
        val selector = BottomDateTimeSelector.getInstance("结束时间", properties.endTime?.toLongOrNull() ?: System.currentTimeMillis())
        // The countdown can only end in the future.
        selector.setStartTimeLimit(System.currentTimeMillis())
        selector.setOnDateTimeSelectedListener { timestamp ->
            properties.endTime = timestamp.toString()
            refreshEndTime()
        }
        selector.show(supportFragmentManager, BottomDateTimeSelector.TAG)
    }

    private fun refreshEndTime() {
        val endTime = elementBean?.properties?.endTime?.toLongOrNull()
        tvEndTime.text = if (endTime == null) "" else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(endTime))
    }

    private fun showColorSelector(background: Boolean) {
        val css = elementBean?.css ?: return
        val selector = BottomColorSelector.getInstance("选择颜色", if (background) css.backgroundColor else css.color, false)
        selector.setColorSelectedCallback { color ->
            if (!StringUtils.isEmpty(color)) {
                if (background) {
                    css.backgroundColor = color
                    paintSwatch(ivBgStyleColor, color)
                } else {
                    css.color = color
                    paintSwatch(ivTextStyleColor, color)
                }
            }
        }
        selector.show(supportFragmentManager, BottomColorSelector.TAG)
    }

    private fun paintSwatch(view: ImageView, color: String) {
        (view.background as? GradientDrawable)?.setColor(ColorUtils.parseColor(color))
    }
}
