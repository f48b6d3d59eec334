/*
 * Provides an editing screen for a chat form element's style and customer-service link, working on
 * a copy of the element so that nothing changes until the user saves. initData makes the working
 * element, either as a deep copy of the incoming "element_bean" extra or as a new customer-service
 * element, and it fills the style list. setListener then wires the clicks and prefills the link
 * field from that working element. Style taps write styleType into the element's compProp, and the
 * adapter redraws the selection from that same value. Saving checks the link and returns the
 * edited element as a result, while any back action goes through a confirm dialog first.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.chat.ChatStyle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import res.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import values.ColorRes
import app.util.ViewUtils
import form.element.FormWidgetFactory

/**
 * chat组件对应的属性页面<br>
 * 包括风格和客户链接
 */
class EditFormChatActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        private val TAG = EditFormChatActivity::class.java.simpleName

        /**
         * The style options shown in the list, in order. Each type number is the value written to
         * compProp.styleType when its item is tapped.
         */
        private val chatStyles = arrayListOf(
                ChatStyle(1, DrawableRes.ic_h5_chat_type1, "默认"),
                ChatStyle(2, DrawableRes.ic_h5_chat_type2, "高级"),
                ChatStyle(3, DrawableRes.ic_h5_chat_type3, "动态")
        )
    }

    private lateinit var ivHintGetCustomerServiceLink: View
    private lateinit var tvHintGetEnterpriseWx: TextView
    private lateinit var etCustomServiceLink: EditText
    private lateinit var rvStyles: RecyclerView
    private lateinit var ivClear: View
    private lateinit var titleBar: TitleBar

    /**
     * Holds the incoming bean as it was received. All edits go to element, never to this
     * reference.
     */
    private var originalElement: ElementBean? = null
    private var element: ElementBean? = null

    /**
     * The dialog cannot be cancelled, so the user must press a button. Only confirm calls
     * finish(). Cancel leaves the screen open with the edits kept.
     */
    private fun showExitDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.setCancelable(false)
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {}
            override fun onBetweenClicked() {}
            override fun onConfirmClicked() {
                finish()
            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(title: TextView,
                                         message: TextView,
                                         leftBtn: Button,
                                         betweenBtn: Button,
                                         rightBtn: Button) {
                leftBtn.text = "取消"
                rightBtn.text = "确定"
                rightBtn.visibility = View.VISIBLE
                leftBtn.visibility = View.VISIBLE
                title.visibility = View.GONE
                message.text = "还未保存，确定退出吗？"
                message.textSize = 16f
                message.setTextColor(resources.getColor(ColorRes.c_111111))
                betweenBtn.visibility = View.GONE
            }
        })
        dialog.show(supportFragmentManager, "CommonDialog")
    }

    private fun saveAndFinish() {
        val url = etCustomServiceLink.text.toString().trim()
        if (!TextUtils.isEmpty(url) && !url.startsWith("https://work.weixin.qq.com/", true)) {
            ViewUtils.showToast("客服链接无效，请核查")
            return
        }

        val prop = element?.properties?.compProp
        prop?.customerLink = url

        val resultIntent = Intent().apply {
            putExtra("element_bean", element)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun openHelpLink() {
        val intent = Intent(this, LinkWebViewActivity::class.java)
        intent.putExtra("name", "如何获取客服链接地址")
        intent.putExtra("url", "https://landing.example/ls/29UCVMOC?bt=yxy")

        startActivity(intent)
    }

    /**
     * Html.fromHtml parses the font tag in desc, so the domain shows in its colored span rather
     * than as raw markup. Only the right button stays visible.
     */
    private fun showGetEnterpriseWxHint() {
        val desc = "该功能需由企业微信超级管理员使用企业微信进行微信客服授权，请登录电脑端<font color='#FF5A89'>www.h5editor.example</font>授权"
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    message.text = Html.fromHtml(desc)
                    leftBtn.visibility = View.GONE
                    rightBtn.text = "知道了"
                }
            })
        }.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * The deep copy lets edits and cancelling leave the caller's bean untouched. rvStyles must
     * already be bound by initViews, or the lateinit access throws.
     */
    override fun initData(bundle: Bundle?) {
        val bean = intent.getSerializableExtra("element_bean") as ElementBean?
        originalElement = bean
        element = if (bean != null) {
            SerializationUtils.deepCopy(bean)
        } else {
            FormWidgetFactory.createElement(FormWidgetType.TYPE_FORM_CUSTOMER_SERVICE)
        }

        rvStyles.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvStyles.adapter = ChatStyleAdapter(LayoutIds.rv_item_chat_style, chatStyles)
    }

    override fun initViews() {
        super.initViews()
        ivHintGetCustomerServiceLink = findViewById(ViewIds.iv_hint_get_customer_service_link)
        tvHintGetEnterpriseWx = findViewById(ViewIds.tv_hint_get_enterprise_wx)
        etCustomServiceLink = findViewById(ViewIds.et_custom_service_link)
        rvStyles = findViewById(ViewIds.rv_styles)
        ivClear = findViewById(ViewIds.iv_clear)
        titleBar = findViewById(ViewIds.titleBar)
    }

    /**
     * This reads element to prefill the link field, so it needs initData to have run first to get
     * the edited values.
     */
    override fun setListener() {
        ivHintGetCustomerServiceLink.setOnClickListener(this)
        tvHintGetEnterpriseWx.setOnClickListener(this)
        ivClear.setOnClickListener(this)
        titleBar.setBackClickListener {
            onBackPressed()
        }
        titleBar.setRightImageButtonClickListener {
            saveAndFinish()
        }

        // 企微按钮点击文字下方加下划线
        tvHintGetEnterpriseWx.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvHintGetEnterpriseWx.paint.isAntiAlias = true

        etCustomServiceLink.addTextChangedListener(object : TextWatcher {

            // The clear button is shown only when the trimmed text is non-empty, so a field
            // holding just spaces hides it.
            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString()?.trim()

                ivClear.visibility = if (TextUtils.isEmpty(str)) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // isFastClick drops rapid repeat taps. notifyDataSetChanged makes convert run again for
        // every item, so the new styleType moves the selected state to the tapped style.
        rvStyles.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }

                val item = adapter.getItem(position) as ChatStyle?
                item?.apply {
                    val prop = getElement()?.properties?.compProp
                    prop?.styleType = type
                    adapter.notifyDataSetChanged()
                }
            }
        })

        // When the stored link is null or empty, the field is prefilled with the required prefix,
        // so the user only types the rest and the check in saveAndFinish passes.
        val customerLink = if (!TextUtils.isEmpty(element?.properties?.compProp?.customerLink)) {
            element?.properties?.compProp?.customerLink
        } else {
            // 默认填充一个
            "https://work.weixin.qq.com/"
        }
        etCustomServiceLink.setText(customerLink, TextView.BufferType.EDITABLE)
        ViewUtils.requestInputFocus(etCustomServiceLink)
    }

    /**
     * One listener serves the three clickable views, and isFastClick filters quick repeats before
     * the id dispatch.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }

        val viewId = v.id

        when (viewId) {
            ViewIds.iv_hint_get_customer_service_link -> openHelpLink()
            ViewIds.tv_hint_get_enterprise_wx -> showGetEnterpriseWxHint()
            ViewIds.iv_clear -> clearCustomServiceLink()
        }
    }

    /**
     * Setting empty text fires the TextWatcher, which hides ivClear. No separate visibility change
     * is needed.
     */
    private fun clearCustomServiceLink() {
        etCustomServiceLink.setText("", TextView.BufferType.EDITABLE)
    }

    /**
     * No presenter is created, since this screen does all its work locally.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_form_edit_chat
    }

    inner class ChatStyleAdapter(layoutResId: Int, chatStyle: ArrayList<ChatStyle>) : BaseQuickAdapter<ChatStyle, BaseViewHolder>(layoutResId, chatStyle) {

        /**
         * Selection is worked out from the element rather than stored in the adapter. A null
         * styleType counts as 1, so an element without a style shows the first option selected.
         * The extra badge shows for types 2 and 3.
         */
        override fun convert(helper: BaseViewHolder, item: ChatStyle) {
            val ivStyle: ImageView = helper.getView(ViewIds.iv_style)
            val ivFree: View = helper.getView(ViewIds.iv_free_now)
            val name: TextView = helper.getView(ViewIds.tv_name)

            ivStyle.setImageResource(item.iconResId)
            name.text = item.name
            ivFree.visibility = if (item.type > 1) View.VISIBLE else View.GONE

            val prop = getElement()?.properties?.compProp
            val style = prop?.styleType ?: 1
            ivStyle.isSelected = style == item.type
        }
    }

    /**
     * Lets the inner adapter and the item listener read the current working element.
     */
    fun getElement(): ElementBean? {
        return element
    }

    /**
     * Both the system back action and the title bar's back button come here, so leaving without
     * saving always asks for confirmation first.
     */
    override fun onBackPressed() {
        showExitDialog()
    }
}
