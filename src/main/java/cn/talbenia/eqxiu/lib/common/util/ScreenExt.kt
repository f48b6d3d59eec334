package cn.talbenia.eqxiu.lib.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

/** Builds a common dialog configured by [block]; the caller shows it. */
fun createEqxCommonDialog(block: EqxiuCommonDialog.() -> Unit): EqxiuCommonDialog =
    EqxiuCommonDialog().apply(block)

fun createEqxiuCommonDialog(block: (EqxiuCommonDialog) -> Unit): EqxiuCommonDialog =
    EqxiuCommonDialog().also(block)

fun buildDialog(block: (EqxiuCommonDialog) -> Unit): EqxiuCommonDialog = createEqxiuCommonDialog(block)

/** Sets the result (extras filled by [block]) and closes the activity. */
fun Activity.finishWithResult(resultCode: Int = Activity.RESULT_OK, block: Intent.() -> Unit = {}) {
    setResult(resultCode, Intent().apply(block))
    finish()
}

fun setActivityResult(activity: Activity, resultCode: Int, block: Intent.() -> Unit) =
    activity.finishWithResult(resultCode, block)

fun showToast(msg: String?) = ViewUtils.showToast(msg)

fun showToast(context: Context?, msg: String?) = ViewUtils.showToast(msg)

fun toast(msg: String?) = ViewUtils.showToast(msg)

fun toast(context: Context?, msg: String?) = ViewUtils.showToast(msg)

fun showShortToast(context: Context?, msg: String?) = ViewUtils.showToast(msg)

fun showMessage(msg: String?) = ViewUtils.showToast(msg)

/** Sets the text of the TextView with the given id inside this view. */
fun View.setText(id: Int, text: CharSequence?) {
    findViewById<TextView>(id)?.text = text
}

fun String?.toCutUrl(): String? = PictureUtil.toCutUrl(this)
