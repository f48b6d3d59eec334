/*
 * A dialog anchored to the bottom of the screen lets the user choose between two icon types with a
 * radio group. Each change is passed at once to onTypeChanged, so the caller can show the new type
 * straight away. The type in effect when initData runs is kept in committedType. The cancel button
 * and a back or outside-tap cancel both pass that type to onTypeChanged again, which undoes the
 * earlier changes. The save button only dismisses, so the last type passed to onTypeChanged stays
 * in place. initData reads selectedType to choose the checked button, so call setSelectedType
 * before initData runs.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.wechat

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioGroup
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import res.R
import app.util.ViewUtils

class WeChatIconTypeMenu : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * Defaults to TYPE_OWN. Any other string, valid or not, makes initData check the share button.
     */
    private var selectedType: String = TYPE_OWN
    /**
     * Holds the value that cancelling sends back. initData overwrites it from selectedType.
     */
    private var committedType: String = selectedType
    private lateinit var rgIconType: RadioGroup
    private lateinit var ivCancel: ImageView
    private lateinit var ivSave: ImageView
    /**
     * Every call on this uses a safe call, so with no callback set, type changes and cancels pass
     * nothing on.
     */
    private var onTypeChanged: ((String) -> Unit)? = null

    fun setSelectedType(type: String) {
        selectedType = type
    }

    fun setOnTypeChanged(callback: ((String) -> Unit)?) {
        onTypeChanged = callback
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView(): Int = R.layout.dialog_wechat_icon_type_menu

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rgIconType = rootView.findViewById(R.id.rg_icon_type)
        ivCancel = rootView.findViewById(R.id.iv_cancel)
        ivSave = rootView.findViewById(R.id.iv_save)
    }

    override fun initData() {
        // Because the snapshot is taken here, cancel goes back to the type the menu opened with,
        // not to TYPE_OWN.
        committedType = selectedType
        // Only an exact TYPE_OWN match selects rb_own. For example, "share" or an unknown string
        // selects rb_share.
        rgIconType.check(if (selectedType == TYPE_OWN) R.id.rb_own else R.id.rb_share)
    }

    override fun onClick(v: View) {
        // When ViewUtils.isFastClick reports true, the click is dropped.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.iv_cancel -> {
                // Cancelling restores the type that was selected when the menu opened
                onTypeChanged?.invoke(committedType)
                dismissAllowingStateLoss()
            }
            R.id.iv_save -> {
                // Save needs no callback here, because the radio listener already sent the latest
                // choice.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling by back or outside tap restores the type that was selected when the menu opened
        onTypeChanged?.invoke(committedType)
    }

    override fun onStart() {
        super.onStart()
        // The dialog!! assertion relies on the dialog already existing when onStart runs.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        if (window != null) {
            window.setWindowAnimations(R.style.animate_dialog)
            val params = window.attributes
            if (params != null) {
                params.gravity = Gravity.BOTTOM
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The height is the value ViewUtils.dp2px returns for 206.
                params.height = ViewUtils.dp2px(206)
            }
            window.attributes = params
            // Both the dim amount and the dim flag are cleared, so the screen behind the menu is
            // not darkened.
            window.setDimAmount(0F)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun setListener() {
        rgIconType.setOnCheckedChangeListener { _, checkedId ->
            selectedType = if (checkedId == R.id.rb_own) TYPE_OWN else TYPE_SHARE
            onTypeChanged?.invoke(selectedType)
        }
        ivCancel.setOnClickListener(this)
        ivSave.setOnClickListener(this)
    }

    companion object {
        val TAG: String = WeChatIconTypeMenu::class.java.simpleName
        val TYPE_OWN: String = "own"
        private val TYPE_SHARE: String = "share"
    }
}
