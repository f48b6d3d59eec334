/*
 * Shows a bottom-anchored dialog that edits a chat element's properties: one of three preset
 * styles, a show-on-every-page flag and a customer service link. The caller passes a
 * PropertiesBean through setProperties and a callback through setResultCallback, and initData
 * deep-clones the bean into currentProperties so that edits touch only that copy. The switch, the
 * style list and the link field all write into the copy. Only a valid save hands it to the
 * callback and dismisses, and closing throws the edits away. The same click handler also opens two
 * hint dialogs and a help web page.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.chat

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.chat.ChatStyle
import res.R
import app.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class EditChatDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var closeView: View
    private lateinit var saveView: View
    private lateinit var customerLinkHintView: View
    private lateinit var showAtAllPageHintView: View
    private lateinit var enterpriseWxHintView: View
    private lateinit var customServiceLinkInput: EditText
    private lateinit var stylesList: RecyclerView
    private lateinit var showAtAllPageSwitch: Switch
    private lateinit var clearView: View

    /**
     * Bean as passed in by the caller; nothing here writes to it, so it stays unchanged if the
     * dialog is closed.
     */
    private var properties: PropertiesBean? = null
    /**
     * Working copy that receives every edit; the safe calls skip edits while it is null.
     */
    private var currentProperties: PropertiesBean? = null

    /**
     * Invoked only from a successful save, with the working copy.
     */
    private var resultCallback: ((PropertiesBean?) -> Unit)? = null

    /**
     * Information dialog with the left button hidden, so the right button is the only way to close
     * it.
     */
    private fun showAtAllPageHint() {
        createEqxCommonDialog {
            viewBinder = object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    title.text = "每页相同位置出现"
                    message.text = "当页面中包含快闪、画中画、特效组件、一镜到底功能时无法展示"
                    leftBtn.visibility = View.GONE
                    rightBtn.text = "知道了"
                }
            }
        }.show(childFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Opens the in-app web view, passing the page title and address as the name and url extras.
     */
    private fun openCustomerServiceHelp() {
        val intent = Intent(activity, LinkWebViewActivity::class.java)
        intent.putExtra("name", "如何获取客服链接地址")
        intent.putExtra("url", "https://lps.example/ls/29UCVMOC?bt=yxy")
        startActivity(intent)
    }

    /**
     * The field is trimmed first. An empty link passes the check and is saved as an empty string,
     * which clears it. A non-empty link must start with the accepted prefix, compared ignoring
     * case, so the prefix typed in upper case still passes. Anything else shows a toast and leaves
     * the dialog open.
     */
    private fun saveCustomerLink() {
        val link = customServiceLinkInput.text.toString().trim()
        // Only WeCom customer service links are accepted
        if (!TextUtils.isEmpty(link) && !link.startsWith("https://work.weixin.qq.com/", true)) {
            ViewUtils.showToast("客服链接无效，请核查")
        } else {
            // The link is stored on the copy before the callback runs, so the callback sees it.
            currentProperties?.customerLink = link
            resultCallback?.invoke(currentProperties)
            dismissAllowingStateLoss()
        }
    }

    private fun showEnterpriseWxHint() {
        // The text carries an HTML font tag, so it is rendered through Html.fromHtml below rather
        // than set as plain text.
        val desc = "该功能需由企业微信超级管理员使用企业微信进行微信客服授权，请登录电脑端<font color='#FF5A89'>www.editor.example</font>授权"
        createEqxCommonDialog {
            viewBinder = object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    message.text = Html.fromHtml(desc)
                    leftBtn.visibility = View.GONE
                    rightBtn.text = "知道了"
                }
            }
        }.show(childFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Caches every view that later code uses, including the ones setListener wires up.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        closeView = rootView.findViewById(R.id.iv_close)
        saveView = rootView.findViewById(R.id.iv_save)
        customerLinkHintView = rootView.findViewById(R.id.iv_hint_get_customer_service_link)
        showAtAllPageHintView = rootView.findViewById(R.id.iv_hint_show_at_all_page)
        enterpriseWxHintView = rootView.findViewById(R.id.tv_hint_get_enterprise_wx)
        customServiceLinkInput = rootView.findViewById(R.id.et_custom_service_link)
        stylesList = rootView.findViewById(R.id.rv_styles)
        showAtAllPageSwitch = rootView.findViewById(R.id.switch_show_at_all_page)
        clearView = rootView.findViewById(R.id.iv_clear)
    }

    override fun initData() {
        // A deep clone keeps the caller's bean untouched until save; this has to run after
        // setProperties.
        currentProperties = SerializationUtils.deepClone(properties)
        stylesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter shares the static chatStyles list, so every dialog instance shows the same
        // three presets.
        stylesList.adapter = ChatStyleAdapter(R.layout.rv_item_chat_style, chatStyles)
        // A null copy or a null showAll leaves the switch off.
        showAtAllPageSwitch.isChecked = currentProperties?.showAll == true
    }

    /**
     * isFastClick filters out rapid repeat taps, and then the view id selects the action for each
     * of the six clickable views.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        val viewId = v.id
        if (viewId == R.id.iv_close) {
            dismissAllowingStateLoss()
        } else if (viewId == R.id.iv_hint_show_at_all_page) {
            showAtAllPageHint()
        } else if (viewId == R.id.iv_hint_get_customer_service_link) {
            openCustomerServiceHelp()
        } else if (viewId == R.id.tv_hint_get_enterprise_wx) {
            showEnterpriseWxHint()
        } else if (viewId == R.id.iv_save) {
            saveCustomerLink()
        } else if (viewId == R.id.iv_clear) {
            clearCustomerLink()
        }
    }

    /**
     * Size is set here rather than in the layout: full width, pinned to the bottom, height equal
     * to the screen height minus 260 dp. For example, a 2000 px screen at 3x density gives 2000 −
     * 780 = 1220 px.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
            val window: Window? = it.window
            if (window != null) {
                window.setWindowAnimations(R.style.animate_dialog)
                val layoutParams = window.attributes
                if (layoutParams != null) {
                    layoutParams.gravity = Gravity.BOTTOM
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewUtils.getScreenHeight() - ViewUtils.dpToPx(260)
                }
                // The attributes are reassigned so that the window applies the changed layout
                // parameters.
                window.attributes = layoutParams
            }
        }
    }

    /**
     * Declared inner so that convert can read currentProperties to mark the selected style.
     */
    inner class ChatStyleAdapter(layoutResId: Int, data: ArrayList<ChatStyle>) : BaseQuickAdapter<ChatStyle, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: ChatStyle) {
            val styleView = helper.getView<ImageView>(R.id.iv_style)
            val freeTipView = helper.getView<View>(R.id.iv_free_now)
            val nameView = helper.getView<TextView>(R.id.tv_name)
            styleView.setImageResource(item.iconResId)
            nameView.text = item.name
            // Types above 1, which are the two non-default presets, show the badge view.
            freeTipView.visibility = if (item.type > 1) View.VISIBLE else View.GONE
            // A null styleType counts as type 1, so the default preset is highlighted when nothing
            // has been chosen.
            styleView.isSelected = (currentProperties?.styleType ?: 1) == item.type
        }
    }

    override fun setListener() {
        closeView.setOnClickListener(this)
        saveView.setOnClickListener(this)
        customerLinkHintView.setOnClickListener(this)
        showAtAllPageHintView.setOnClickListener(this)
        enterpriseWxHintView.setOnClickListener(this)
        clearView.setOnClickListener(this)
        // The switch writes directly into the copy, and only saving makes the change visible to
        // the caller.
        showAtAllPageSwitch.setOnCheckedChangeListener { _, isChecked ->
            currentProperties?.showAll = isChecked
        }
        customServiceLinkInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim()
                // The clear button shows only when the trimmed text is non-empty, so text made
                // only of spaces hides it.
                clearView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        stylesList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val style = adapter.getItem(position) as ChatStyle?
                if (style != null) {
                    currentProperties?.styleType = style.type
                    // A full refresh is needed so that the previously selected item also loses its
                    // highlight.
                    adapter.notifyDataSetChanged()
                }
            }
        })
        // Prefills the field after the watcher is attached, so setText triggers it and the clear
        // button shows. A null or empty stored link is replaced with the accepted prefix, which
        // leaves the user only the rest of the link to type.
        var customerLink = currentProperties?.customerLink
        customerLink = if (TextUtils.isEmpty(customerLink)) "https://work.weixin.qq.com/" else customerLink
        customServiceLinkInput.setText(customerLink, TextView.BufferType.EDITABLE)
        // The keyboard opens immediately, with focus on the link field.
        ViewUtils.showSoftInput(customServiceLinkInput)
    }

    companion object {
        val TAG = EditChatDialogFragment::class.java.simpleName
        /**
         * The first argument of each entry is the type stored in styleType and compared in
         * convert.
         */
        private val chatStyles = arrayListOf(
            ChatStyle(1, R.drawable.ic_h5_chat_type1, "默认"),
            ChatStyle(2, R.drawable.ic_h5_chat_type2, "高级"),
            ChatStyle(3, R.drawable.ic_h5_chat_type3, "动态")
        )
    }

    /**
     * Emptying the text fires the watcher, which hides the clear button; a save after that stores
     * an empty link.
     */
    private fun clearCustomerLink() {
        customServiceLinkInput.setText("", TextView.BufferType.EDITABLE)
    }

    /**
     * This dialog has no presenter.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_edit_chat
    }

    /**
     * Returns the working copy, including edits that have not been saved.
     */
    fun getCurrentProperties() = currentProperties

    /**
     * Only stores the reference; the clone is made later in initData, so this must be called
     * before initData runs.
     */
    fun setProperties(properties: PropertiesBean?) {
        this.properties = properties
    }

    /**
     * The callback may be null, and then saving just dismisses the dialog.
     */
    fun setResultCallback(result: ((PropertiesBean?) -> Unit)?) {
        this.resultCallback = result
    }
}
