/*
 * Runs a menu with one tab for replacing text in bulk. getItemTabs inflates the tab layout,
 * bindElement fills the original-text field from a widget's element and clears the replacement
 * field, and prepareTabs routes taps on the replacement field to the font text widget, which hands
 * the edited text back through accept. Confirming with a blank replacement stops at a toast.
 * Otherwise a confirmation dialog opens, and only its right button passes both strings to
 * mReplaceCallback. getItemTabs must run before any field is read, and bindElement must run before
 * confirming, because the dialog asserts mActivity is non-null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.copymenu

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.res4.LayoutIds
import app.res4.ViewIds
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.text.EditTextDialogPWFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.FontTextElementView

class ReplaceTextMenu : BaseMenuView, EditTextDialogPWFragment.ExtraCallback {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Receives the two strings exactly as the fields display them. The original is the formatted
     * content, not the raw element content.
     */
    var mReplaceCallback: ((original: String, replace: String) -> Unit)? = null
    var mActivity: H5EditorActivity? = null
    var mBaseWidget: BaseWidget? = null
    var mElement: ElementBean? = null

    /**
     * Set only in getItemTabs. The lazy fields below look up their views inside it on first
     * access, so reading them any earlier throws.
     */
    private lateinit var viewReplaceTextMenu: View
    private val originalReplaceText: TextView by lazy { viewReplaceTextMenu.findViewById(ViewIds.tv_original_replace_content) }
    private val replaceText: TextView by lazy { viewReplaceTextMenu.findViewById(ViewIds.tv_replace_text) }

    override fun notifyCancel() {
        hide()
        super.notifyCancel()
    }

    override fun notifyConfirm() {
        // Trimming makes whitespace-only input count as empty. For example, "  " trims to "", so a
        // toast appears, no dialog opens and super.notifyConfirm is skipped.
        if (replaceText.text.toString().trim() == "") {
            ViewUtils.showToast("替换文本不能为空")
            return
        }
        // Only opens the dialog; the replacement happens later, if at all, in the right button's
        // listener.
        showEnsureDialog()
        super.notifyConfirm()
    }

    private fun showEnsureDialog() {
        createEqxCommonDialog {
            title {
                text = "确定批量替换此文本？"
            }
            message {
                text = "确定后，符合条件的文本将会一键替换为新文本？"
            }
            leftButton {
                visibility = View.VISIBLE
                text = "取消"
                setOnClickListener { dismissAllowingStateLoss() }
            }
            centerButton {
                visibility = View.GONE
            }
            rightButton {
                visibility = View.VISIBLE
                text = "确定"
                setOnClickListener {
                    // A null callback still leads to the success toast and the menu hiding.
                    mReplaceCallback?.invoke(originalReplaceText.text.toString(),
                        replaceText.text.toString())
                    ViewUtils.showToast("批量替换成功")
                    dismissAllowingStateLoss()
                    // The menu hides only after the callback has run and the dialog is dismissed;
                    // cancelling leaves the menu open.
                    this@ReplaceTextMenu.hide()
                }
            }
        }.show(mActivity!!.supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    fun bindElement(baseWidget: BaseWidget, activity: H5EditorActivity) {
        this.mActivity = activity
        this.mBaseWidget = baseWidget
        this.mElement = baseWidget.element
        originalReplaceText.text = StringUtils.formatContent(mElement?.content)
        // Clears any replacement typed for an earlier element so it is not applied to this one.
        replaceText.text = ""
    }

    override fun getItemTabs(): List<MenuTab> {
        // Assigns the lateinit view that both lazy lookups depend on.
        viewReplaceTextMenu = inflateContent(LayoutIds.view_batch_replace_menu)
        return listOf(MenuTab("批量替换", viewReplaceTextMenu))
    }

    override fun prepareTabs() {
        replaceText.movementMethod = ScrollingMovementMethod.getInstance()
        // Hands editing over to the text widget; the edited text comes back through accept()
        replaceText.setOnClickListener {
            // The flag is true only when paid material exists and its materialFreeDone is exactly
            // true; a null value counts as false. mBaseWidget must be an FontTextElementView here.
            if (mActivity?.paidMaterial != null) {
                // The inner null check repeats the outer one, so this let block always runs here.
                mActivity?.paidMaterial?.let { material ->
                    if (material.materialFreeDone == true) {
                        (mBaseWidget as FontTextElementView).setMaterialFreeDone(true)
                    } else {
                        (mBaseWidget as FontTextElementView).setMaterialFreeDone(false)
                    }
                }
            } else {
                (mBaseWidget as FontTextElementView).setMaterialFreeDone(false)
            }
            (mBaseWidget as FontTextElementView).setReplaceText(replaceText.text.toString())
            (mBaseWidget as FontTextElementView).checkFontBeforeRewrite(this@ReplaceTextMenu)
        }
    }

    /**
     * Called by the edit dialog with the edited text. It is formatted the same way as the original
     * field so both show content consistently.
     */
    override fun accept(t: String?) {
        replaceText.text = StringUtils.formatContent(t)
    }
}
