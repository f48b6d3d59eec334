/*
 * Edits an element's background color through a color picker and a transparency seekbar, both of
 * which change one shared ColorValue and preview the result as an RGBA string through
 * BgMenuCallback.onPreview. The first edit after applyOriginData fires onRecord once, so the
 * caller can save the element's state before it changes. Cancel previews the original color and
 * image again and then finishes, while ensure hides the menu and finishes. applyOriginData touches
 * the widgets, so it needs getContentView to have run first.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.menu

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar
import cn.talbenia.eqxiu.module.editor.h5s.common.BaseNlpMenu
import com.warkiz.widget.SeekParams
import res.R
import app.util.ColorValue
import app.util.ViewUtils

class NlpBgMenu constructor(context: Context, attrs: AttributeSet) : BaseNlpMenu(context, attrs), View.OnClickListener {

    /**
     * onRecord fires at most once per applyOriginData before the first edit, and onPreview
     * receives either the edited RGBA string or the saved originals.
     */
    interface BgMenuCallback {

        fun onRecord()

        fun onPreview(color: String?, imagePath: String?)

        fun onFinish()
    }

    lateinit var ivCancel: View
    lateinit var ivEnsure: View
    lateinit var colorSelectWidget: ColorSelectWidget
    lateinit var alphaIndicator: ButtonIndicatorSeekbar
    var bgMenuCallback: BgMenuCallback? = null
    var originColor: String? = null
    var originImagePath: String? = null
    var elementDataRecorded = false
    /**
     * Replaced by applyOriginData, which is why the listeners read this field on each event
     * instead of capturing the first instance.
     */
    private var colorModel = ColorValue()

    override fun getContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.menu_nlp_bg, this, false)
        ivCancel = contentView.findViewById(R.id.iv_cancel)
        ivEnsure = contentView.findViewById(R.id.iv_ensure)
        colorSelectWidget = contentView.findViewById(R.id.lcsw_bg_select_color)
        alphaIndicator = contentView.findViewById(R.id.bis_bg_select_alpha)
        setUpListeners()
        return contentView
    }

    private fun setUpListeners() {
        ivCancel.setOnClickListener(this)
        ivEnsure.setOnClickListener(this)
        colorSelectWidget.setColorSelectedCallback { rgb ->
            val colorModel = this@NlpBgMenu.colorModel
            recordElementDataOnce()
            colorModel.setRgbColor(rgb)
            bgMenuCallback?.onPreview(colorModel.toRgbaString(), null)
        }
        alphaIndicator.setEventCallback(object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                val colorModel = this@NlpBgMenu.colorModel
                // seek progress is the transparency percentage; convert it to a 0-255 alpha
                val alpha = ((1 - seekParams.progress / 100.0f) * 255).toInt()
                // Moving the seekbar without changing the integer alpha neither records nor
                // previews.
                if (alpha != colorModel.getAlpha()) {
                    recordElementDataOnce()
                    colorModel.setAlpha(alpha)
                    bgMenuCallback?.onPreview(colorModel.toRgbaString(), null)
                }
            }
        })
    }

    override fun onWidgetBound() {
        // no op
    }

    override fun getMenuType(): String {
        return "background"
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == R.id.iv_ensure) {
            hide()
            bgMenuCallback?.onFinish()
        } else if (id == R.id.iv_cancel) {
            // Restores the saved values through the same preview path; unlike ensure, this branch
            // does not call hide().
            bgMenuCallback?.onPreview(originColor, originImagePath)
            bgMenuCallback?.onFinish()
        }
    }

    fun applyOriginData(originColor: String?, originImagePath: String?) {
        this.originColor = originColor
        this.originImagePath = originImagePath
        if (!TextUtils.isEmpty(originColor)) {
            colorModel = ColorValue(originColor)
            colorSelectWidget.setCurrentColor(colorModel.toRgbHexString())
            // The seekbar shows transparency, so a color at 60% alpha puts the seekbar at 40.
            alphaIndicator.setProgress(100f - colorModel.getAlphaPercent())
        } else {
            // With no original color the model starts from the default ColorValue, and progress 0
            // is fully opaque.
            colorModel = ColorValue()
            colorSelectWidget.setCurrentColor(null)
            alphaIndicator.setProgress(0f)
        }
        // Cleared so that the first edit of this session records the element again.
        elementDataRecorded = false
    }

    private fun recordElementDataOnce() {
        if (elementDataRecorded) {
            return
        }
        bgMenuCallback?.onRecord()
        elementDataRecorded = true
    }
}
