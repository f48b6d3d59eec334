/*
 * Binds a sponsor form element to a layout that shows an organization name, a logo and a contact
 * label, each styled from CSS. onViewInflated looks up the child views. setViewData fills the name
 * and logo from formRelevant and colours the name. The init block colours the contact label from
 * the constructor css. Every view field is lateinit, so each use needs onViewInflated to have run
 * first, and after binding the stored CSS height of the element is forced to a fixed value.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.sponsor

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.image.ImageLoader
import res.R
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

open class SponsorFormWidget(
        context: Context, elementBean: ElementBean?, formBgSrc: String?, private val css: CssBean?) : FormWidget(context, elementBean, formBgSrc) {
    lateinit var inputContent: TextView
    lateinit var llFormInputParent: LinearLayout
    lateinit var llContentParent: LinearLayout
    lateinit var ivLogoInfo: ImageView
    lateinit var tvContact: TextView

    init {
        // This runs after the superclass constructor, and tvContact must already be set by
        // onViewInflated by then or the lateinit access throws; a null css skips all styling.
        css?.let {
            tvContact.setTextColor(ColorUtils.parseColor(it.color))
            // The label background is only recoloured when a background colour is given and
            // tvContact actually has a background drawable.
            if (!StringUtils.isEmpty(it.backgroundColor)) {
                (tvContact.background as GradientDrawable?)?.setColor(ColorUtils.parseColor(it.backgroundColor))
            }
        }
    }

    //固定元素高度为43
    private fun resetCssHeight() {
        // This reads the widget's own elementBean property, not the setViewData argument, and does
        // nothing if that bean or its css is null.
        elementBean?.let { bean ->
            bean.css?.let { css ->
                css.height = 43
            }
        }
    }

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        inputContent = view.findViewById(R.id.tv_input_form_content)
        llFormInputParent = view.findViewById(R.id.ll_form_input_parent)
        llContentParent = view.findViewById(R.id.ll_content_parent)
        ivLogoInfo = view.findViewById(R.id.iv_logo_info)
        tvContact = view.findViewById(R.id.tv_contact)
    }

    override fun setViewData(elementBean: ElementBean) {
        // Without properties or formRelevant, the name and logo are left as the layout shows them.
        elementBean.properties?.formRelevant?.let { formRelevant ->
            formRelevant.run {
                //活动名称
                if (!StringUtils.isEmpty(name)) {
                    inputContent.text = name
                } else {
                    // A null or empty name falls back to this fixed placeholder text.
                    inputContent.text = "样例单位"
                }
                //活动logo
                if (logo != null) {
                    //没有经过编辑器裁剪功能的原数据和剪切过的原数据 都是空的情况，走默认
                    if (StringUtils.isEmpty(logo?.src) && StringUtils.isEmpty(logo?.cropInfo?.originSrc) && StringUtils.isEmpty(logo?.cropInfo?.src)) {
                        // The default logo is used when src, cropInfo.originSrc and cropInfo.src
                        // are all empty.
                        ivLogoInfo.setImageResource(R.drawable.ic_sponsor_default_eqx)
                    } else {
                        // The source is chosen in order: logo.src, then cropInfo.src, then
                        // cropInfo.originSrc. For example, an empty src with both crop fields set
                        // picks cropInfo.src.
                        val logoSrc = if (!StringUtils.isEmpty(logo?.src)) logo?.src else {
                            if (!StringUtils.isEmpty(logo?.cropInfo?.src)) {
                                logo?.cropInfo?.src
                            } else {
                                logo?.cropInfo?.originSrc
                            }
                        }
                        // The chosen source goes through PictureUtil.toCutUrl before the loader
                        // puts it into ivLogoInfo.
                        ImageLoader.loadImageIfNotEmpty(context, PictureUtil.toCutUrl(logoSrc), ivLogoInfo)
                    }
                } else {
                    ivLogoInfo.setImageResource(R.drawable.ic_sponsor_default_eqx)
                }
            }
        }

        elementBean.css?.let { css ->
            inputContent.setTextColor(ColorUtils.parseColor(css.color))
        }
        // Because it is queued with post, the height is rewritten after this binding pass returns
        // rather than during it.
        post { resetCssHeight() }
    }

    override fun getContentView(): View? {
        return ViewUtils.inflate(R.layout.lp_widget_sponsor)
    }
}
