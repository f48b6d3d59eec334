/*
 * Shows a bottom-sheet dialog for picking a colour with an opacity. initData builds a ColorValue
 * from currentColor and pushes its RGB value to the palette widget and its transparency to the
 * seekbar. Both widgets then write their changes back into that same ColorValue. Confirm passes
 * the value to the callback as an RGBA string and dismisses the dialog. The title, the colour and
 * the transparency flag are saved to and restored from the instance state, but the callback is
 * not, so after the fragment is recreated it stays null until it is set again.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.ColorValue
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar
import com.warkiz.widget.SeekParams
import resources2.LayoutIds
import resources2.StyleRes
import resources2.ViewIds

class BottomColorSelector : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvTitle: TextView
    private lateinit var lcswColor: ColorSelectWidget
    private lateinit var bisColorAlpha: ButtonIndicatorSeekbar

    /**
     * This is assigned only in initData, so reading it before the views are set up throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mEqxColor: ColorValue // 内部需要操作的颜色

    var title: String? = null
    var currentColor: String? = null
    private var colorSelectedCallback: ((String) -> Unit)? = null

    fun setColorSelectedCallback(callback: ((String) -> Unit)?) {
        colorSelectedCallback = callback
    }
    var showTransparentColor : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the framework recreates the fragment, the fields start at their defaults, and these
        // lines refill them before initData reads them.
        savedInstanceState?.let {
            title = it.getString(KEY_TITLE)
            currentColor = it.getString(KEY_COLOR)
            showTransparentColor = it.getBoolean(KEY_SHOW_TRANSPARENT, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_COLOR, currentColor)
        outState.putBoolean(KEY_SHOW_TRANSPARENT, showTransparentColor)
    }

    override fun getRootView(): Int {
        return LayoutIds.base_fragment_dialog_bottom_color_selector_new
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        tvConfirm = rootView.findViewById(ViewIds.tv_confirm)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
        lcswColor = rootView.findViewById(ViewIds.lcsw_color)
        bisColorAlpha = rootView.findViewById(ViewIds.bis_color_alpha)
    }

    override fun initData() {
        tvTitle.text = title
        mEqxColor = ColorValue(currentColor)
        // The widget is only called when transparency must be hidden. When the flag is true, the
        // widget's own setting is left as it is.
        if (!showTransparentColor) {
            lcswColor.setTransParentColorIsShow(showTransparentColor)
        }
        lcswColor.setCurrentColor(mEqxColor.toRgbHexString())
        lcswColor.showDim = true
        // The seekbar shows transparency, not opacity. An alpha percent of 100 gives progress 0,
        // and 25 gives 75.
        bisColorAlpha.setProgress(100f - mEqxColor.getAlphaPercent())

        lcswColor.setColorSelectedCallback {
            mEqxColor.setRgbColor(it)
        }
        bisColorAlpha.setEventCallback(object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                // This maps progress back to an alpha from 0 to 255. Progress 0 gives 255, 100
                // gives 0, and 50 gives 127.5, which truncates to 127.
                mEqxColor.setAlpha(((1 - seekParams.progress / 100.0F) * 0XFF).toInt())
            }
        })
    }

    override fun onClick(v: View) {
        // A click that comes too soon after the previous one is dropped, so confirm cannot fire
        // the callback twice.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ViewIds.tv_cancel -> dismissAllowingStateLoss()
            ViewIds.tv_confirm -> saveColor()
        }
    }

    private fun saveColor() {
        colorSelectedCallback?.invoke(mEqxColor.toRgbaString())
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // These are set on every start. The window is pinned to the bottom at full width and a
        // fixed height of 220dp, and a tap outside closes it.
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.apply {
                setWindowAnimations(StyleRes.animate_dialog)
                attributes = attributes?.apply {
                    gravity = Gravity.BOTTOM
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewUtils.dpToPx(220)
                }
            }
        }
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
    }

    companion object {
        val TAG: String = BottomColorSelector::class.java.simpleName
        private const val KEY_TITLE = "key_title"
        private const val KEY_COLOR = "key_color"
        private const val KEY_SHOW_TRANSPARENT = "key_show_transparent"

        /**
         * The arguments go into plain fields. They survive recreation only through
         * onSaveInstanceState, not through fragment arguments.
         */
        fun getInstance(title: String, defColor: String?, showTransparentColor: Boolean = true): BottomColorSelector {
            val selector = BottomColorSelector()
            selector.title = title
            selector.currentColor = defColor
            selector.showTransparentColor = showTransparentColor
            return selector
        }
    }
}
