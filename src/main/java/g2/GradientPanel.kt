/*
 * Edits a gradient effect through direction, start-type, color and duration controls found in
 * rootView. bind fills the controls from an EffectBean named "gradient", or from fixed defaults,
 * and then makes the panel visible. Tapping the ensure view reads the four current control values
 * and passes them to onApplyListener. The cancel view is only exposed, and nothing here hides the
 * panel.
 */
package g2

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.base.widget.ColorRectView
import cn.talbenia.eqxiu.lib.base.widget.EffectSettingRadioGroupTwo
import cn.talbenia.eqxiu.lib.base.widget.EffectSettingRadioRectBtn
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean
import cn.talbenia.eqxiu.module.editor.h5s.common.H5sEditorBase
import data.StoragePaths
import app.res4.ViewIds
import util.ColorUtils

class GradientPanel(val rootView: View) : H5sEditorBase() {

    val colorView: ColorRectView = rootView.findViewById(ViewIds.cv_colors)
    private val directionButton: EffectSettingRadioRectBtn = rootView.findViewById(ViewIds.esrg_gradient_direction)
    private val startTypeGroup: EffectSettingRadioGroupTwo = rootView.findViewById(ViewIds.esrg_start_type)
    val cancelView: ImageView = rootView.findViewById(ViewIds.iv_cancel)
    private val ensureView: ImageView = rootView.findViewById(ViewIds.iv_ensure)
    private val durationSeekBar: EqxIndicatorSeekBar = rootView.findViewById(ViewIds.eis_anim_time)

    /**
     * Receives the selected color int, the seek bar's float progress and the checked indexes of
     * the direction and start-type controls.
     */
    var onApplyListener: ((color: Int,
                           duration: Float,
                           directionIndex: Int,
                           startTypeIndex: Int) -> Unit)? = null

    val visibility get() = rootView.visibility

    private fun onEnsureClicked(v: View) {
        val color = colorView.getSelectColor()
        val duration = durationSeekBar.progressFloat
        val directionIndex = directionButton.checkedIndex
        val startTypeIndex = startTypeGroup.checkedIndex
        // With no listener set, tapping the ensure view does nothing.
        onApplyListener?.invoke(color, duration, directionIndex, startTypeIndex)
    }

    init {
        // Progress is shown with an "s" suffix, so the duration reads as seconds.
        durationSeekBar.setUnit("s")
        durationSeekBar.setShowUnit(true)
        ensureView.setOnClickListener { onEnsureClicked(it) }
    }

    fun bind(bean: EffectBean?) {
        // TextUtils.equals handles a null name, so a null bean, a null name or any other effect
        // name all take the default branch.
        if (bean != null && TextUtils.equals(bean.name, "gradient")) {
            // Both branches load the item lists before they assign a checked index.
            directionButton.setItems(StoragePaths.GRADIENT_DIRECTION_ITEMS)
            directionButton.checkedIndex = bean.direction.type
            startTypeGroup.setItems(StoragePaths.OPEN_STYLE_ITEMS)
            startTypeGroup.checkedIndex = bean.openStyle.type
            // The bean keeps its color as a string, and ColorUtils turns it into the int the color
            // view selects.
            colorView.setSelectedColor(ColorUtils.parseColor(bean.backgroundColor))
            durationSeekBar.setProgress(bean.duration)
        }else {
            directionButton.setItems(StoragePaths.GRADIENT_DIRECTION_ITEMS)
            directionButton.checkedIndex = 0
            startTypeGroup.setItems(StoragePaths.OPEN_STYLE_ITEMS)
            startTypeGroup.checkedIndex = 0
            // The default selects palette position 12 by index, not by color value.
            colorView.setSelectedIndex(12)
            // The default duration is 4, shown as 4s.
            durationSeekBar.setProgress(4f)
        }
        show()
    }

    fun show() {
        rootView.visibility = View.VISIBLE
    }
}
