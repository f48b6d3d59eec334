package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.domain.ArtFontShadow
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget

import app.json.JsonResultListener

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

class LdEditorActivity {

    /**
     * A concrete subclass captures ArtFontShadow as the generic type, so Gson can read it at
     * runtime.
     */
    class ArtFontShadowTypeToken : TypeToken<ArtFontShadow>()

    /**
     * Sorts ascending by css.zIndex. A null element, css or zIndex counts as 0. Any non-LdElement
     * item makes the cast throw.
     */
    class ZIndexComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val e1 = o1 as LdElement?
            val z1 = e1?.css?.zIndex ?: 0
            val e2 = o2 as LdElement?
            val z2 = e2?.css?.zIndex ?: 0
            return compareValues(z1, z2)
        }
    }

    private object WidgetLayerAction : () -> Unit {

        override fun invoke() {
        }

    }

    class RemoveWidgetViewBinder : EqxiuCommonDialog.DialogViewBinder {

        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            message.setText("确定删除此组件?")
        }
    }

    class RemoveWidgetListener(
            private val activity: LdEditorActivity,
            private val widget: LdBaseWidget) : EqxiuCommonDialog.OnDialogButtonListener {

        override fun onCancelClicked() {
        }

        override fun onConfirmClicked() {
            activity.removeWidget(widget)
        }

        override fun onBetweenClicked() {
        }

    }

    class TemplateConfirmViewBinder : EqxiuCommonDialog.DialogViewBinder {

        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            title.setText("确定使用此模板？")
            message.setText("使用模板后，将会替换当前的所有内容")
            rightBtn.setText("保存")
            // Hides the middle button, leaving only cancel and save.
            betweenBtn.visibility = View.GONE
        }
    }

    class TemplateConfirmListener(private val activity: LdEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {

        override fun onCancelClicked() {}

        /**
         * Replaces all current content, as the dialog message warns.
         */
        override fun onConfirmClicked() {
            activity.useTemplate()
        }

        override fun onBetweenClicked() {}
    }

    private class UpdateContentAction(private val newContent: String) : (LdElement) -> Unit {

        override fun invoke(updateElement: LdElement) {
            // Does nothing when the element has no property.
            updateElement.property?.content = newContent
        }

    }

    class ExitConfirmViewBinder : EqxiuCommonDialog.DialogViewBinder {

        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            message.setText("退出前保存更改内容？")
            leftBtn.setText("不保存")
            rightBtn.setText("保存")
        }

    }

    /**
     * The "不保存" button calls go() without saving; confirm calls foIndex(3).
     */
    class ExitConfirmListener(private val activity: LdEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {

        override fun onCancelClicked() {
            activity.go()
        }

        override fun onConfirmClicked() {
            activity.foIndex(3)
        }

        override fun onBetweenClicked() {
        }
    }

    private class CopyrightHintAction(
            private val activity: LdEditorActivity) : (CopyrightGoodsInfo) -> Unit {

        override fun invoke(info: CopyrightGoodsInfo) {
            activity.unCopyrightShowWidget(info)
        }
    }

    class JsonResultCallback : JsonResultListener {
        override fun onJsonResult(obj: JSONObject?) {}
    }
}
