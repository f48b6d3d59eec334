/*
 * Builds the content view of an SMS verification widget from a layout and styles it from the bound
 * ElementBean. Text colour defaults to #666666 and is replaced by css.color when that is set. If
 * ownerCss has a border colour, the phone and verification input backgrounds get a 1dp stroke in
 * that colour. Their fill is the colour from getOwnerBgColor, or white when that is empty.
 * Subclasses can change the background source through getOwnerBgColor and adjust the finished
 * views in onContentInflated.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.smsverification

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.OwnerCss
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import app.editor.cover.CoverWidgetHost
import res.ColorIds
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * 短信验证组件
 */
open class SmsVerificationView(context: Context?, bean: ElementBean?) : BaseWidget(context, bean) {

    /**
     * Called at the end of getContentView, after the lateinit views below are bound and styled.
     */
    open fun onContentInflated() {

    }

    /**
     * These views are set only inside getContentView. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvTitle: TextView
    lateinit var getVerificationParent: View
    lateinit var tvGetVerification: TextView
    lateinit var divider: View

    fun refreshElement(element: ElementBean?) {
        // Child views are removed first. The same element is then reassigned, which runs the
        // element property's setter again with the updated bean.
        removeAllViews()
        this.element.update(element)
        this.element = this.element
    }

    override fun getContentView(): View {
        val view = LayoutInflater.from(activity).inflate(LayoutIds.sms_verification_widget, null)
        val llContentView = view as LinearLayout
        tvTitle = llContentView.findViewById(ViewIds.tv_title) as TextView
        getVerificationParent = llContentView.findViewById<LinearLayout>(ViewIds.ll_get_verification_parent)
        tvGetVerification = llContentView.findViewById(ViewIds.tv_get_verification) as TextView
        val llPhoneParent = llContentView.findViewById<LinearLayout>(ViewIds.ll_phone_parent)
        val tvInputNumber = llContentView.findViewById<TextView>(ViewIds.tv_input_number)
        val llVerificationParent = llContentView.findViewById<LinearLayout>(ViewIds.ll_verification_parent)
        val tvVerification = llContentView.findViewById<TextView>(ViewIds.tv_verification)
        val color = Color.parseColor("#666666")
        tvInputNumber.setTextColor(color)
        tvVerification.setTextColor(color)
        tvGetVerification.setTextColor(color)
        val textColor = element?.css?.color
        if (!TextUtils.isEmpty(textColor)) {
            val value = ColorUtils.parseColor(textColor)
            tvInputNumber.setTextColor(value)
            tvVerification.setTextColor(value)
            tvGetVerification.setTextColor(value)
        }
        val ownerCss = element?.properties?.ownerCss
        if (ownerCss != null && !StringUtils.isEmpty(ownerCss.borderColor)) {
            val borderColor = ColorUtils.parseColor(ownerCss.borderColor)
            // mutate() gives this view its own drawable state, so the stroke and colour changes do
            // not reach other drawables loaded from the same resource.
            val phoneBgDrawable = llPhoneParent.background?.mutate() as GradientDrawable?
            phoneBgDrawable?.setStroke(ViewUtils.dpToPx(1), borderColor)
            val bgColor = getOwnerBgColor(ownerCss)
            if (!StringUtils.isEmpty(bgColor)) {
                // The non-null assertion holds because the isEmpty check above has already
                // excluded null.
                phoneBgDrawable?.setColor(ColorUtils.parseColor(bgColor!!))
                llPhoneParent.background = phoneBgDrawable
            } else {
                phoneBgDrawable?.setColor(ViewUtils.getColor(ColorIds.white))
                llPhoneParent.background = phoneBgDrawable
            }
            val verificationDrawable = llVerificationParent.background?.mutate() as GradientDrawable?
            verificationDrawable?.setStroke(ViewUtils.dpToPx(1), borderColor)
            if (!StringUtils.isEmpty(bgColor)) {
                verificationDrawable?.setColor(ColorUtils.parseColor(bgColor!!))
                llVerificationParent.background = verificationDrawable
            } else {
                verificationDrawable?.setColor(ViewUtils.getColor(ColorIds.white))
                llVerificationParent.background = verificationDrawable
            }

        }
        // This runs whether or not the border styling above was applied.
        onContentInflated()
        return llContentView
    }

    /**
     * Open so a subclass can pick a different background colour. Returning null or an empty string
     * gives a white fill.
     */
    open fun getOwnerBgColor(ownerCss: OwnerCss): String? {
        return ownerCss.bgColor
    }

    override fun createWidgetCopy(
        activity: BaseActivity<*>?,
        elementBean: ElementBean,
        pageView: CoverWidgetHost
    ): BaseWidget {
        // The copy is always a plain SmsVerificationView built from elementBean, even when called
        // on a subclass.
        return SmsVerificationView(activity, elementBean)
    }

    override fun onElementBound() {
        setIcons(0, -1, -1, 0)
    }

}
