/*
 * Wraps an already-inflated panel view and binds its cancel and confirm icons, a three-option
 * density selector and a label, starting with the middle option checked. Callers attach their own
 * handlers to the exposed views, read the choice through getDensityLevel, and call show to make
 * the root visible.
 */
package cn.talbenia.eqxiu.module.editor.h5s.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.widget.EffectSettingRadioGroup
import panelres.ViewIds
import app.util.Logger

class EffectDensityPanel(private val view: View) : H5sEditorBase() {

    private var cancelView: ImageView = view.findViewById(ViewIds.iv_cancel)
    private var ensureView: ImageView = view.findViewById(ViewIds.iv_ensure)
    private var densityGroup: EffectSettingRadioGroup = view.findViewById(ViewIds.esrg_density)
    private var labelView: TextView = view.findViewById(ViewIds.tv_label)

    private var defaultDensity = 1

    init {
        densityGroup.items = mutableListOf("弱", "中", "强")
        Logger.info("checkedIndex=" + densityGroup.checkedIndex)
        densityGroup.checkedIndex = 1
        labelView.text = "环境氛围"
    }

    /**
     * Maps the zero-based checked index to a level from 1 to 3 (index 2 gives 3); a negative
     * index, meaning nothing is checked, gives 1.
     */
    fun getDensityLevel(): Int = if (densityGroup.checkedIndex >= 0) (1 + densityGroup.checkedIndex) else 1

    fun getDensityGroup() = densityGroup

    fun getCancelView() = cancelView

    fun getEnsureView() = ensureView

    fun getRootView() = view

    fun show() {
        view.visibility = View.VISIBLE
    }

}
