/*
 * Horizontal strip of cover templates with an "all templates" entry. getContentView inflates the
 * layout, sets up the list and its click handling, and schedules loadTemplates one second later. A
 * successful fetch fills a TemplateAdapter and reports the first template through
 * onTemplateLoaded. Item taps and the "all templates" row are forwarded to
 * bottomTemplateMenuCallback, and both are dropped when ViewUtils.isFastClick reports a repeated
 * click.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.LandingPageApi
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.common.BaseNlpMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.image.ImageLoader
import app.net.ApiClient
import app.net.JsonCallback
import org.json.JSONObject
import res.R
import app.util.JsonConverter
import app.util.ViewUtils

/**
 * 封面页底部模板
 */
class FormCoverBottomTemplateMenu(context: Context, attrs: AttributeSet) : BaseNlpMenu(context, attrs), View.OnClickListener {
    var rvTemplate: RecyclerView? = null
    var bottomTemplateMenuCallback: BottomTemplateMenuCallback? = null
    /**
     * Read when the delayed load fires, so a value assigned within that second after
     * getContentView is the one sent to listTemplates.
     */
    var bizType = 0

    interface BottomTemplateMenuCallback {
        fun onAllTemplatesClick()
        fun onTemplateClick(template: FormTemplate?)
        fun onTemplateLoaded(template: FormTemplate?)
    }

    /**
     * 加载模板列表
     */
    private fun loadTemplates(bizType: Int) {
        ApiClient.getService(LandingPageApi::class.java).listTemplates(bizType, 1, 30).enqueue(object : JsonCallback(null) {
            override fun onSuccess(body: JSONObject) {
                // The "list" field is parsed through TemplateListToken so the elements come back
                // as FormTemplate objects rather than untyped maps.
                val templateList = JsonConverter.instance.fromJsonType(body.optString("list"), TemplateListToken().type) as ArrayList<FormTemplate>?
                if (templateList != null) {
                    // Each successful load replaces the adapter outright, and onTemplateLoaded
                    // fires only when the list is non-empty and a callback is set.
                    rvTemplate?.adapter = TemplateAdapter(R.layout.rv_item_form_cover_template, templateList)
                    if (templateList.size > 0 && bottomTemplateMenuCallback != null) {
                        bottomTemplateMenuCallback!!.onTemplateLoaded(templateList[0])
                    }
                }
            }
        })
    }

    override fun getContentView(): View {
            val contentView = LayoutInflater.from(context).inflate(R.layout.menu_form_cover_bottom, this, false)
            rvTemplate = contentView.findViewById(R.id.rv_template)
            if (rvTemplate != null) {
                rvTemplate!!.layoutManager = LinearLayoutManager(rvTemplate!!.context, LinearLayoutManager.HORIZONTAL, false)
                rvTemplate!!.addOnItemTouchListener(object : OnItemClickListener() {
                    // A null item at the tapped position is ignored, so no callback fires.
                    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        if (ViewUtils.isFastClick()) {
                            return                        }
                        val template = adapter?.getItem(position) as FormTemplate?
                        if (template != null) {
                            notifyTemplateClick(template)
                        }
                    }
                })
            }
            contentView.findViewById<View>(R.id.ll_all_template).setOnClickListener(this)
            // The one-second delay defers the request until after the view is returned.
            ViewUtils.postDelayed(1000L) { loadTemplates(bizType) }
            return contentView
        }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.ll_all_template -> bottomTemplateMenuCallback?.onAllTemplatesClick()
        }
    }

    override fun onWidgetBound() {}
    /**
     * Constant menu type, independent of bizType or the bound widget.
     */
    override fun getMenuType(): String = "bottom_control"

    private fun notifyTemplateClick(template: FormTemplate) {
        if (bottomTemplateMenuCallback != null) {
            bottomTemplateMenuCallback!!.onTemplateClick(template)
        }
    }

    inner class TemplateAdapter(layoutResId: Int, styles: List<FormTemplate>) : BaseQuickAdapter<FormTemplate, BaseViewHolder>(layoutResId, styles) {
        /**
         * Each cover is loaded rounded from the template url after
         * PictureUtil.toNorthCrop256x384Url rewrites it.
         */
        override fun convert(helper: BaseViewHolder, item: FormTemplate) {
            val cover = helper.getView<ImageView>(R.id.iv_cover)
            ImageLoader.loadRoundedImage(mContext, PictureUtil.toNorthCrop256x384Url(item.url), cover)
        }

    }
}
