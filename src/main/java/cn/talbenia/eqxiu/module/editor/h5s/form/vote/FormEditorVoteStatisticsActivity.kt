/*
 * Edits the statistics settings of a vote form element: three titles, a starting visit count and
 * three colours. The activity receives an ElementBean under the "element_bean" extra and fills its
 * fields and colour swatches from it in initData. Changes are written back into that same object.
 * Colour picks go into its css at once through a BottomColorSelector callback. Titles and the
 * count are copied only when the right title-bar button is tapped, which then returns the bean as
 * the result with RESULT_OK, while back sets RESULT_CANCELED when a bean is present.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import java.math.BigInteger

class FormEditorVoteStatisticsActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var titleBar: TitleBar
    private lateinit var etOneContent: EditText
    private lateinit var etTwoContent: EditText
    private lateinit var etThreeContent: EditText
    private lateinit var etVisitsNumber: EditText
    private lateinit var rlStyleBgColorParent: View
    private lateinit var rlStyleTextColorParent: View
    private lateinit var rlStyleNumberColorParent: View
    private lateinit var ivBgStyleColor: ImageView
    private lateinit var ivTextStyleColor: ImageView
    private lateinit var ivCircleStyleNumberColor: ImageView

    /**
     * Holds the bean being edited. Outside code can read it, but it is assigned only in initData,
     * and every edit changes this instance in place.
     */
    var elementBean: ElementBean? = null
        private set

    override fun initData(bundle: Bundle?) {
        // This is null when the extra is missing. Every later access uses safe calls, so the
        // screen then keeps its layout defaults and no field is filled.
        elementBean = intent.getSerializableExtra("element_bean") as ElementBean?
        elementBean?.css?.backgroundColor?.let {
            //改变背景颜色圆形背景颜色
            val drawable = ivBgStyleColor.background as GradientDrawable
            drawable.setColor(ColorUtils.parseColor(it))
        }
        elementBean?.css?.textColor?.let {
            //改变文字颜色圆形背景颜色
            val drawable = ivTextStyleColor.background as GradientDrawable
            drawable.setColor(ColorUtils.parseColor(it))
        }
        elementBean?.css?.numberColor?.let {
            //改变数字颜色圆形背景颜色
            val drawable = ivCircleStyleNumberColor.background as GradientDrawable
            drawable.setColor(ColorUtils.parseColor(it))
        }
        elementBean?.participantsTitle?.let {
            // Moving the cursor to the end after setText lets the user keep typing after the
            // existing title.
            etOneContent.setText(it)
            if (etOneContent.text != null) {
                etOneContent.setSelection(etOneContent.text.length)
            }

        }

        elementBean?.votedCountTitle?.let {
            etTwoContent.setText(it)
            if (etTwoContent.text != null) {
                etTwoContent.setSelection(etTwoContent.text.length)
            }

        }

        elementBean?.trafficInit?.let {
            // trafficInit is a BigInteger, so it is shown as its decimal string.
            etVisitsNumber.setText(it.toString())
            if (etVisitsNumber.text != null) {
                etVisitsNumber.setSelection(etVisitsNumber.text.length)
            }
        }

        elementBean?.trafficTitle?.let {
            etThreeContent.setText(it)
            if (etThreeContent.text != null) {
                etThreeContent.setSelection(etThreeContent.text.length)
            }

        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.lp_activity_vote_statistics_editor
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.title_bar)
        etOneContent = findViewById(ViewIds.et_one_content)
        etTwoContent = findViewById(ViewIds.et_two_content)
        etThreeContent = findViewById(ViewIds.et_three_content)
        etVisitsNumber = findViewById(ViewIds.et_visits_number)
        rlStyleBgColorParent = findViewById(ViewIds.rl_style_bg_color_parent)
        rlStyleTextColorParent = findViewById(ViewIds.rl_style_text_color_parent)
        rlStyleNumberColorParent = findViewById(ViewIds.rl_style_number_color_parent)
        ivBgStyleColor = findViewById(ViewIds.iv_bg_style_color)
        ivTextStyleColor = findViewById(ViewIds.iv_text_style_color)
        ivCircleStyleNumberColor = findViewById(ViewIds.iv_circle_style_number_color)
    }

    override fun setListener() {
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)
        // Assigning filters replaces any filters set in the layout. The three title fields share a
        // MaxLengthInputFilter of 4, and the visit count gets one of 22.
        etOneContent.filters = arrayOf<InputFilter>(MaxLengthInputFilter(4))
        etTwoContent.filters = arrayOf<InputFilter>(MaxLengthInputFilter(4))
        etThreeContent.filters = arrayOf<InputFilter>(MaxLengthInputFilter(4))
        etVisitsNumber.filters = arrayOf<InputFilter>(MaxLengthInputFilter(22))
        rlStyleBgColorParent.setOnClickListener(this)
        rlStyleTextColorParent.setOnClickListener(this)
        rlStyleNumberColorParent.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.ib_right -> {
                val contentOne = etOneContent.text.toString()
                val contentTwo = etTwoContent.text.toString()
                val contentThree = etThreeContent.text.toString()
                val visitsNumber = etVisitsNumber.text.toString()
                // All three titles are required, and if any is empty a toast is shown and nothing
                // is written back. The visit count alone may be left empty.
                if (StringUtils.isEmpty(contentOne) || StringUtils.isEmpty(
                        contentTwo
                    ) || StringUtils.isEmpty(contentThree)
                ) {
                    ViewUtils.showToast("文本不能为空")
                    return
                }
                // This default is saved when the visit count is blank, so trafficInit becomes
                // zero.
                var endSaveString = "0"
                if (elementBean != null) {
                    elementBean?.participantsTitle = etOneContent.text.toString()
                    elementBean?.votedCountTitle = etTwoContent.text.toString()
                    elementBean?.trafficTitle = etThreeContent.text.toString()
                    if (StringUtils.isEmpty(
                            etVisitsNumber.text.toString()
                        )
                    ) {
                        elementBean?.trafficInit = BigInteger(endSaveString)
                    } else {
                        //去掉0后面不是空字符串的 前面有0
                        if (etVisitsNumber.text.toString().startsWith("0")) {
                            elementBean?.trafficInit = BigInteger(etVisitsNumber.text.toString())
                        } else {
                            endSaveString = etVisitsNumber.text.toString()
                            elementBean?.trafficInit = BigInteger(endSaveString)
                        }

                    }

                    // The changed bean goes back under the same "element_bean" key the caller used
                    // to send it, so the caller reads the edited values from the result intent.
                    val intent = Intent()
                    intent.putExtra("element_bean", elementBean)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
            ViewIds.ib_back -> {
                if (elementBean != null) {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
            ViewIds.rl_style_bg_color_parent -> {
                // The argument picks which colour is edited: 1 is background, 2 is text and 3 is
                // number. These match the branches in showChangeColorSelector.
                showChangeColorSelector(1)
            }
            ViewIds.rl_style_text_color_parent -> {
                showChangeColorSelector(2)
            }
            ViewIds.rl_style_number_color_parent -> {
                showChangeColorSelector(3)
            }
            else -> {
            }
        }
    }

    private fun showChangeColorSelector(type: Int) {
        // Pre-selects the element's current colour for that slot. It stays null for any other type
        // or when css is absent.
        var selectColor: String? = null
        when (type) {
            1 -> selectColor = elementBean?.css?.backgroundColor
            2 -> selectColor = elementBean?.css?.textColor
            3 -> selectColor = elementBean?.css?.numberColor
        }
        val colorSelector =
            BottomColorSelector.getInstance("选择颜色", selectColor, false)
        colorSelector.setColorSelectedCallback { color ->
            if (!StringUtils.isEmpty(color)) {
                when (type) {
                    1 -> {
                        //改变背景颜色圆形背景颜色
                        elementBean?.css?.backgroundColor = color
                        val drawable = ivBgStyleColor.background as GradientDrawable
                        drawable.setColor(ColorUtils.parseColor(color))
                    }
                    2 -> {
                        //改变文字颜色圆形背景颜色
                        elementBean?.css?.textColor = color
                        val drawable = ivTextStyleColor.background as GradientDrawable
                        drawable.setColor(ColorUtils.parseColor(color))
                    }
                    3 -> {
                        //改变数字颜色圆形背景颜色
                        elementBean?.css?.numberColor = color
                        val drawable = ivCircleStyleNumberColor.background as GradientDrawable
                        drawable.setColor(ColorUtils.parseColor(color))
                    }
                }
            }
        }
        colorSelector.show(supportFragmentManager, BottomColorSelector.TAG)
    }

    /**
     * The screen has no presenter, so all of its logic lives in the activity.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}
