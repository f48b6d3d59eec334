/*
 * Inflates a waiting-for-audit layout that holds a GIF and a status text, and keeps a flag for
 * whether the view currently sits in a window. The flag is cleared on attach, set on detach, and
 * can also be set directly. The hiding helper reads it so that visibility is only changed while
 * the view is attached.
 */
package cn.talbenia.eqxiu.lib.common.audit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.api2.AppApiService
import app.config2.LayoutIds
import app.config2.ViewIds
import app.net.ApiClient
import pl.droidsonroids.gif.GifImageView

/**
 * 等待审核视图
 */
class AuditingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var givStatus: GifImageView? = null
    var tvStatus: TextView? = null

    private var detached = false // 是否已经在window之外了

    val commonService: AppApiService = ApiClient.getService(AppApiService::class.java)

    var auditingCallback: ((Int?, String?) -> Unit)? = null

    var startTime = 0L // 开始审核的时间戳

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.widget_auditing, this, true)
        givStatus = view.findViewById(ViewIds.giv_status)
        tvStatus = view.findViewById(ViewIds.tv_status)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
    }

    /**
     * Lets callers mark the view detached without a window event, and the next attach resets the
     * flag to false.
     */
    override fun setDetached(detached: Boolean) {
        this.detached = detached
    }

    companion object {
        private fun hideWhenAttached(v: AuditingView) {
            // A detached view is left as it is, and only an attached one is set to GONE.
            if (v.detached) {
                return
            }
            v.visibility = View.GONE
        }
    }
}
