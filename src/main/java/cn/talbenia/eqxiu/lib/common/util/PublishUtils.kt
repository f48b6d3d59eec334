package cn.talbenia.eqxiu.lib.common.util

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import com.google.gson.reflect.TypeToken
import app.net.ApiClient
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.api2.AppApiService
import app.util.AppManager
import app.util.JsonUtils
import util.LinkTextHelper
import app.util.Logger

object PublishUtils {
    /**
     * Created once, when the object is first used.
     */
    private val api = ApiClient.getService(AppApiService::class.java)

    /**
     * 检查作品中是否包含已下架素材，包含时 callback 返回 true，请求失败时返回 false
     */
    fun requestCopyrightCheck(id: String, type: Int, callback: (Boolean) -> Unit) {
        api.examineWorksWithWords(id, type, 0).enqueue(CopyrightCheckCallback(callback))
    }

    /**
     * Nothing is returned; the only visible effect is the dialog shown when the reply reports a
     * machine or manual rejection.
     */
    fun checkAuditStatus(id: String, type: Int) {
        api.getCheckNewStatus(id, type).enqueue(AuditRejectCallback())
    }

    private class CopyrightCheckCallback(private val callback: (Boolean) -> Unit) : JsonCallback(null) {
        class CopyrightTypeToken : TypeToken<Copyright>()

        override fun onSuccess(body: JSONObject) {
            /**
             * Reads the string at map.offlineProducts. The result is true only when a record
             * parses and its total is above zero, so a total of 0 gives false.
             */
            val copyright: Copyright? = JsonUtils.fromJsonType(body.optJSONObject("map")?.optString("offlineProducts"), CopyrightTypeToken().type)
            try {
                callback.invoke(copyright != null && copyright.total > 0)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        /**
         * Runs the base handling first, then reports false to the caller.
         */
        override fun onError(response: Response<JSONObject>) {
            super.onError(response)
            try {
                callback.invoke(false)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    private class AuditRejectCallback : JsonCallback(null) {
        override fun onSuccess(body: JSONObject) {
            val obj: JSONObject? = body.optJSONObject("obj")
            if (obj != null) {
                // Any status other than the two rejection values shows nothing.
                val checkStatus = obj.optInt("checkStatus")
                if (checkStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || checkStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
                    val errorMsg = obj.optString("errorMsg")
                    val title = obj.optString("title")
                    try {
                        showAuditFailHint(title, errorMsg)
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private fun showAuditFailHint(title: String, errorMsg: String) {
        // With no current activity, the method returns and no dialog appears.
        val activity: BaseActivity<*> = AppManager.getCurrentActivity() ?: return
        val linkHelper = LinkTextHelper(activity)
        // Tapping the link starts an ACTION_VIEW intent for the tapped text's URL.
        linkHelper.setOnClick { openUrl(activity, it) }
        val builder = SpannableStringBuilder()
                .append("作品《")
                .append(title)
                .append("》因内容涉及<")
                .append(linkHelper.buildLink(errorMsg))
                .append(" >，暂时无法访问，请修改后重新发布。")
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    title.text = "初审失败提醒"
                    // Without LinkMovementMethod, the link span in the message would not react to
                    // taps.
                    message.movementMethod = LinkMovementMethod.getInstance()
                    message.text = builder
                    message.gravity = Gravity.LEFT
                    // Only the right button stays, as a single acknowledgement button.
                    leftBtn.visibility = View.GONE
                    rightBtn.text = "好的"
                }
            })
        }
        // The dialog can be closed only through its button.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show(activity.supportFragmentManager, "")
    }

    private fun openUrl(activity: BaseActivity<*>, url: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        activity.startActivity(intent)
    }

    /**
     * 弹出素材下架提醒，提示用户返回编辑器修改。
     */
    fun showOfflineMaterialWarning(fragmentManager: FragmentManager, action: () -> Unit) {
        // The action is handed to EqxiuCommonDialog.createDialog together with a title, a message
        // and two button labels.
        EqxiuCommonDialog.createDialog(fragmentManager,
                "素材下架提醒",
                "检测到你的作品中包含已下架素材，为避免侵权风险请返回编辑器修改",
                "返回修改",
                "知道了",
                action
        )
    }
}
