/*
 * Shows a lottery element as a cover image with a status banner that reflects the linked
 * activity's publish and audit state. getContentView inflates the layout, binds the four view
 * fields, loads the cover and then requests the activity. The reply drives setWorkStatus. The view
 * fields are the only shared state: they stay null until bindViews runs, and setWorkStatus does
 * nothing while any status view is missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.lottery

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.api2.AppApiService
import app.image.ImageLoader
import app.net.ApiClient
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.HdActivity
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.InteractiveWork
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

class LotteryWidget : BaseWidget {
    /**
     * Null until bindViews runs from getContentView.
     */
    private var coverImage: ImageView? = null
    private var statusLayout: View? = null
    private var alertIcon: View? = null
    private var activityStatusText: TextView? = null

    constructor(context: Context, element: ElementBean?) : super(context, element)

    private fun loadActivity(activityId: Int) {
        // The id is sent as a string and the request is asynchronous, so the banner changes only
        // when the reply arrives. A reply without a nested activity leaves the banner unchanged.
        ApiClient.getService(AppApiService::class.java).getHdInfo(activityId.toString()).enqueue(object : JsonCallback(null) {
            override fun onSuccess(obj: JSONObject) {

                val token = object : TypeToken<InteractiveWork>() {}
                // The activity is read from the response's "map" field and deserialized into
                // InteractiveWork through a Gson type token.
                val activity: InteractiveWork? = JsonUtils.fromJsonType(obj.optString("map"), token.type)
                if (activity?.activity != null)
                    setWorkStatus(activity.activity!!)
            }
        })
    }


    private fun bindCover() {
        element?.properties?.apply {
            ImageLoader.loadBitmapWithPlaceholder(activity, PictureUtil.toCutUrl(longImage), coverImage)
        }
        // Runs after the cover load starts, so a fresh activity request is made every time the
        // content view is built.
        requestActivity()
    }

    private fun bindViews(view: View) {
        coverImage = view.findViewById<ImageView>(R.id.iv_cover)
        statusLayout = view.findViewById(R.id.ll_status)
        alertIcon = view.findViewById(R.id.iv_alert)
        activityStatusText = view.findViewById<TextView>(R.id.tv_activity_status)
    }

    /**
     * A publish time of zero or less wins over any audit status, so an unpublished activity that
     * is also rejected still shows the not-generated text. Unaudited uses the pending colour and
     * hides the alert icon. Machine or manual rejection uses the error colour and shows the icon.
     * Any other status hides the banner.
     */
    private fun setWorkStatus(activity: HdActivity) {
        // Copied into locals so that the null check below smart-casts them for the rest of the
        // method.
        val statusLayout: View? = this.statusLayout
        val alertIcon: View? = this.alertIcon
        val text: TextView? = this.activityStatusText

        if (statusLayout == null || alertIcon == null || text == null) return

        val colorPending = ViewUtils.getColor(R.color.c_CC246DFF)
        val colorError = ViewUtils.getColor(R.color.c_DC513E)

        activity.let {
            if (it.publishTime <= 0) {
                statusLayout.visibility = View.VISIBLE
                statusLayout.setBackgroundColor(colorError)
                text.text = "活动未生成"
                alertIcon.visibility = View.VISIBLE
            } else {
                if (it.status == WorkStatus.AUDIT_STATUS_UNAUDITED.value) {
                    statusLayout.visibility = View.VISIBLE
                    statusLayout.setBackgroundColor(colorPending)
                    text.text = "活动未审核"
                    alertIcon.visibility = View.GONE
                } else if (it.status == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || it.status == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
                    statusLayout.visibility = View.VISIBLE
                    statusLayout.setBackgroundColor(colorError)
                    text.text = "活动审核拒绝"
                    alertIcon.visibility = View.VISIBLE
                } else {
                    statusLayout.visibility = View.GONE
                }
            }
        }
    }


    fun requestActivity() {
        element?.properties?.activityId?.let { loadActivity(it.toInt()) }
    }

    override fun getContentView(): View {
        val view = ViewUtils.inflate(R.layout.widget_h5_lottery)
        // Views are bound before bindCover so that the cover target and the status views exist
        // when the load and the reply use them.
        bindViews(view)
        bindCover()

        return view
    }

    override fun setIcons(topRightIcon: Int, bottomRightIcon: Int, rightIcon: Int, bottomIcon: Int) {
        // Whatever icons are requested, -1 is forwarded for all four slots.
        super.setIcons(-1, -1, -1, -1)
    }

    override fun isCanScale() = false

}
