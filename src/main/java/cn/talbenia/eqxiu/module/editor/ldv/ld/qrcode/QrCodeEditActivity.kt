/*
 * Edits one QR code element, passed in as a serialized LdElement, and hands the edited element
 * back to the caller as the activity result. initViews binds the widgets. initData then reads the
 * element and shapes the form for its qcType: text, link, card or official-account name.
 * setListener wires the title bar and the two color rows. Color picks are written straight into
 * the element as they happen, but the input fields are copied in only when the save button runs
 * saveQrContent. Saving may return at once, first turn an official account into a QR image over
 * the network, or go through a work selector when IllegalLinkChecker flags the content.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.qrcode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.ld.Card
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.toast
import cn.talbenia.eqxiu.lib.editor.common.hint.IllegalLinkHintDialog
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdQrCodeType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.res2.StringResources
import config.IllegalLinkChecker
import util.ColorUtils
import app.util.Logger
import app.util.MaxLengthInputFilter
import app.util.PhoneUtils2
import app.util.QrCodeUtils
import util.StringUtils
import app.util.ViewUtils
import java.io.ByteArrayOutputStream

/**
 * 二维码编辑窗口
 */
class QrCodeEditActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var titleBar: TitleBar
    private lateinit var rlQrColorParent: View
    private lateinit var rlBgColorParent: View
    private lateinit var ivCircleQrColor: ImageView
    private lateinit var ivCircleQrBgColor: ImageView
    private lateinit var edQrContent: EditText
    private lateinit var edQrPhoneNumber: EditText
    private lateinit var tvQrContent: TextView
    private lateinit var tvQrHintDescr: TextView
    private lateinit var rlQrPhoneParent: View

    private var backgroundColor: String? = null
    private var foregroundColor: String? = null

    /**
     * The element being edited, read from the "element_bean" extra. It is changed in place and
     * returned under the same key. If the extra is missing it stays null, and every edit made
     * through it is skipped.
     */
    var element: LdElement? = null
        private set

    /**
     * 微信公众号二维码解析链接
     */
    private val wxQrUrlPrefix = "https://open.weixin.qq.com/qr/code?username="

    override fun getLayoutId(): Int = LayoutIds.activity_qr_code_edit

    /**
     * The views must be bound here before initData runs, because initData writes to the color
     * circles, title bar and inputs through these lateinit fields.
     */
    override fun initViews() {
        super.initViews()

        titleBar = findViewById(ResourceIds.title_bar)
        rlQrColorParent = findViewById(ResourceIds.rl_qr_color_parent)
        rlBgColorParent = findViewById(ResourceIds.rl_bg_color_parent)
        ivCircleQrColor = findViewById(ResourceIds.iv_circle_qr_color)
        ivCircleQrBgColor = findViewById(ResourceIds.iv_circle_qr_bg_color)
        edQrContent = findViewById(ResourceIds.ed_qr_content)
        edQrPhoneNumber = findViewById(ResourceIds.ed_qr_phone_number)
        tvQrContent = findViewById(ResourceIds.tv_qr_content)
        rlQrPhoneParent = findViewById(ResourceIds.rl_qr_phone_parent)
        tvQrHintDescr = findViewById(ResourceIds.tv_qr_hint_descr)
    }

    /**
     * Each color circle is shown only when the element already has a non-empty color for it. The
     * cast of the circle's background to GradientDrawable relies on the layout giving it a shape
     * drawable. A qcType that matches none of the branches leaves the form as the layout defines
     * it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        element = intent.getSerializableExtra("element_bean") as LdElement?
        element?.let {
            val property = it.property

            // 前景色处理
            if (!StringUtils.isEmpty(property?.foregroundColor)) {
                val fColor = ColorUtils.parseColor(property?.foregroundColor)
                foregroundColor = property?.foregroundColor
                (ivCircleQrColor.background as GradientDrawable).setColor(fColor)
                ivCircleQrColor.visibility = View.VISIBLE
            }

            // 背景色处理
            if (!StringUtils.isEmpty(property?.backgroundColor)) {
                val bColor = ColorUtils.parseColor(property?.backgroundColor)
                backgroundColor = property?.backgroundColor
                (ivCircleQrBgColor.background as GradientDrawable).setColor(bColor)
                ivCircleQrBgColor.visibility = View.VISIBLE
            }

            when (it.property?.qcType) {
                LdQrCodeType.TYPE_TEXT.value -> {
                    titleBar.setTitle("文本二维码编辑")
                    tvQrContent.text = "文本内容"
                    rlQrPhoneParent.visibility = View.GONE
                    edQrContent.hint = "请输入文本"
                    tvQrHintDescr.text = resources.getText(StringResources.ld_qr_edit_hint_text)
                    if (!StringUtils.isEmpty(property?.text)) {
                        edQrContent.setText(it.property?.text, TextView.BufferType.EDITABLE)
                    }
                }
                LdQrCodeType.TYPE_LINK.value -> {
                    titleBar.setTitle("链接二维码编辑")
                    tvQrContent.text = "网页链接"
                    rlQrPhoneParent.visibility = View.GONE
                    edQrContent.hint = "请输入链接"
                    tvQrHintDescr.text = resources.getText(StringResources.ld_qr_edit_hint_link)
                    if (!StringUtils.isEmpty(property?.text)) {
                        edQrContent.setText(it.property?.text, TextView.BufferType.EDITABLE)
                    }
                }
                LdQrCodeType.TYPE_CARD.value -> {
                    // For cards both inputs are capped at 20 characters and the second input takes
                    // phone input. The phone row is shown only in this branch; the other three
                    // types hide it.
                    edQrContent.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
                    edQrPhoneNumber.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
                    edQrPhoneNumber.inputType = InputType.TYPE_CLASS_PHONE

                    titleBar.setTitle("名片二维码编辑")
                    tvQrContent.text = "名称"
                    rlQrPhoneParent.visibility = View.VISIBLE
                    edQrContent.hint = "默认名称"
                    tvQrHintDescr.text = resources.getText(StringResources.ld_qr_edit_hint_card)

                    val cardBean = it.property?.card

                    val cardName = cardBean?.name

                    if (!StringUtils.isEmpty(cardName)) {
                        edQrContent.setText(cardName, TextView.BufferType.EDITABLE)
                    }

                    val cardPhoneNumber = cardBean?.phone
                    if (!StringUtils.isEmpty(cardPhoneNumber)) {
                        edQrPhoneNumber.setText(cardPhoneNumber, TextView.BufferType.EDITABLE)
                    }
                }
                LdQrCodeType.TYPE_WECHAT_OFFICIAL_ACCOUNT.value -> {
                    titleBar.setTitle("公众号二维码编辑")
                    tvQrContent.text = "公众号名称"
                    rlQrPhoneParent.visibility = View.GONE
                    edQrContent.hint = resources.getText(StringResources.ld_qr_edit_hint_wx_public_count)
                    tvQrHintDescr.text = resources.getText(StringResources.ld_qr_edit_hint_wx_public)
                    if (!StringUtils.isEmpty(property?.text)) {
                        edQrContent.setText(it.property?.text, TextView.BufferType.EDITABLE)
                    }
                }
            }
        }
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        titleBar.setRightImageButtonClickListener {
            // Taps that ViewUtils.isFastClick rejects are ignored, so a double tap cannot start
            // two saves or two network loads.
            if (ViewUtils.isFastClick()) return@setRightImageButtonClickListener
            saveQrContent()
        }

        rlQrColorParent.setOnClickListener(this)
        rlBgColorParent.setOnClickListener(this)
    }

    /**
     * No presenter is created; all of the work happens inside the activity.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * 获取微信二维码详细信息
     */
    private fun loadWxQrCode(b: String) {
        // Builds the lookup address by appending the entered account name to wxQrUrlPrefix.
        val s2 = wxQrUrlPrefix + b
        try {
            if (TextUtils.isEmpty(s2)) {
                return
            }
            // Glide loads the address as a bitmap. On failure it only shows a toast and keeps the
            // page open so the name can be corrected. On success it fills in the element and
            // closes the page.
            Glide.with(this@QrCodeEditActivity).load(s2).asBitmap().fitCenter()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        super.onLoadFailed(e, errorDrawable)
                        ViewUtils.showToast("生成失败，检查公众号是否有误")
                    }

                    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                        // Cuts a 90 by 90 square from the center of the image. For a 430 by 430
                        // image it starts at 215 - 45 = 170 on both axes, and that patch becomes
                        // the center logo.
                        val iconImg = Bitmap.createBitmap(
                            resource,
                            resource.width / 2 - 45,
                            resource.height / 2 - 45,
                            90,
                            90
                        )
                        // The decoded text of the downloaded code is stored as wxQRLink, and the
                        // raw account name is stored in text.
                        val qrTxt = QrCodeUtils.decodeQrText(resource)
                        element?.property?.text = b
                        element?.property?.wxQRLink = qrTxt
                        // The logo is stored as JPEG bytes at quality 100, so it can travel inside
                        // the serializable element.
                        val baos = ByteArrayOutputStream()
                        iconImg.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                        val imageByte = baos.toByteArray()
                        element?.property?.centerLogo = imageByte

                        // 返回
                        val intents = Intent()
                        intents.putExtra("element_bean", element)
                        this@QrCodeEditActivity.setResult(Activity.RESULT_OK, intents)
                        this@QrCodeEditActivity.finish()
                    }
                })
        } catch (e: Exception) {
            Logger.info(e.message)
        }
    }

    /**
     * 打开作品选择器
     */
    private fun openWorkSelector() {
        // Sends the current element to QrCodeWorkSelectActivity. Request code 132 is the value
        // onActivityResult matches to receive the chosen work.
        val intent = Intent(this, QrCodeWorkSelectActivity::class.java)
        intent.putExtra("element_bean", element)
        intent.putExtra("is_select_form_work", true)
        startActivityForResult(intent, 132)
    }

    /**
     * 返回原有对象结束本页面
     */
    private fun finishWithElement() {
        // Called by the save path, by the cancel button of the illegal-link dialog, and for
        // unhandled qcType values. The caller gets RESULT_OK even when nothing was edited.
        val returnIntent = Intent()
        returnIntent.putExtra("element_bean", element)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * 保存二维码信息
     */
    private fun saveQrContent() {
        // Each type is checked separately. Empty or bad input shows a toast and returns early, and
        // the page stays open. A null element or property skips all checks and falls through to
        // returning the element unchanged.
        if (element?.property != null) {
            when (element?.property?.qcType) {
                LdQrCodeType.TYPE_TEXT.value -> {
                    val text = edQrContent.text.toString()
                    if (StringUtils.isEmpty(text)) {
                        toast("文本不能为空")
                        return
                    }
                    element?.property?.text = text
                }
                LdQrCodeType.TYPE_LINK.value -> {
                    if (StringUtils.isEmpty(edQrContent.text.toString())) {
                        toast("链接不能为空")
                        return
                    }
                    element?.property?.text = edQrContent.text.toString()
                }
                LdQrCodeType.TYPE_CARD.value -> {
                    val cardName = edQrContent.text.toString()
                    val cardPhoneNumber = edQrPhoneNumber.text.toString()
                    if (StringUtils.isEmpty(cardName)) {
                        toast("姓名不能为空")
                        return
                    }
                    if (StringUtils.isEmpty(cardPhoneNumber)) {
                        toast("手机号不能为空")
                        return
                    }
                    // Card checks run in order: empty name, empty phone, then
                    // PhoneUtils2.isMobileNumber. Only the first rule that fails is reported.
                    if (!PhoneUtils2.isMobileNumber(cardPhoneNumber)) {
                        toast("请输入正确的手机号")
                        return
                    }
                    // A Card is created on the first save so the name and phone have somewhere to
                    // be stored.
                    if (element?.property?.card == null) {
                        element?.property?.card = Card()
                    }
                    element?.property?.card?.name = cardName
                    element?.property?.card?.phone = cardPhoneNumber
                }
                LdQrCodeType.TYPE_WECHAT_OFFICIAL_ACCOUNT.value -> {
                    val officialAccount = edQrContent.text.toString()
                    if (StringUtils.isEmpty(officialAccount)) {
                        toast("公众号名称不能为空")
                        return
                    }
                    // Returns without finishing. The Glide callback finishes the page only after
                    // the QR image has loaded.
                    loadWxQrCode(officialAccount)
                    // 返回在二维码加载成功的回调中处理
                    return
                }
                else -> {
                    // Any qcType other than the four handled ones is returned as it is and skips
                    // the link check.
                    finishWithElement()
                    return
                }
            }
        }

        // Both text and link contents go through IllegalLinkChecker. A flagged value opens a
        // dialog instead of finishing the page.
        if (element?.property?.qcType == LdQrCodeType.TYPE_LINK.value ||
            element?.property?.qcType == LdQrCodeType.TYPE_TEXT.value
        ) {
            if (IllegalLinkChecker.isIllegalLink(element?.property?.text)) {
                showIllegalLinkHint()
                return
            }
        }

        finishWithElement()
    }

    /**
     * 显示颜色选择器
     *
     * @param type 1 前景色 2 背景色
     */
    private fun showColorSelector(type: Int) {
        // Type 1 reads the foreground color and any other value reads the background color, so the
        // picker opens on the element's current color.
        val currColor = if (type == 1) {
            element?.property?.foregroundColor
        } else {
            element?.property?.backgroundColor
        }
        BottomColorSelector.getInstance("选择颜色", currColor, false).apply {
            // An empty pick is ignored. Otherwise the color goes into the element at once, and the
            // matching circle is shown and tinted.
            setColorSelectedCallback { color ->
                if (!StringUtils.isEmpty(color)) {
                    if (type == 1) {
                        ivCircleQrColor.visibility = View.VISIBLE
                        element?.property?.foregroundColor = color
                        val qColor = ColorUtils.parseColor(color)
                        (ivCircleQrColor.background as GradientDrawable).setColor(qColor)
                    } else {
                        ivCircleQrBgColor.visibility = View.VISIBLE
                        element?.property?.backgroundColor = color
                        val bColor = ColorUtils.parseColor(color)
                        (ivCircleQrBgColor.background as GradientDrawable).setColor(bColor)
                    }
                }
            }
        }.show(
            supportFragmentManager,
            BottomColorSelector.TAG
        )
    }

    /**
     * Confirm replaces the flagged content with a chosen work through openWorkSelector. Cancel
     * returns the element with the flagged text still set.
     */
    private fun showIllegalLinkHint() {
        IllegalLinkHintDialog().apply {
            setConfirmCallback {
                openWorkSelector()
            }
            setCancelCallback {
                finishWithElement()
            }
        }.show(supportFragmentManager, IllegalLinkHintDialog.TAG)
    }

    override fun onClick(v: View) {
        // Fast repeated taps are dropped, so one tap opens only one color sheet.
        if (ViewUtils.isFastClick()) {
            return
        }

        when {
            v.id == ResourceIds.rl_qr_color_parent -> showColorSelector(1)

            v.id == ResourceIds.rl_bg_color_parent -> showColorSelector(2)
            else -> return
        }
    }

    /**
     * Only RESULT_OK for request 132 is handled. A cancelled selector leaves this page open so the
     * user can edit again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                132 -> {
                    // The element returned by the selector takes the place of this page's element.
                    // It is retyped as TYPE_WORK and passed straight back to the caller.
                    val returnElement = data?.getSerializableExtra("element_bean") as LdElement?
                    returnElement?.property?.qcType = LdQrCodeType.TYPE_WORK.value

                    val intents = Intent()
                    intents.putExtra("element_bean", returnElement)
                    setResult(Activity.RESULT_OK, intents)
                    finish()
                }
            }
        }
    }
}
