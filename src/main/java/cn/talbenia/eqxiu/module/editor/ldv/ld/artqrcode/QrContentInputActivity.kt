/*
 * Collects the content for a QR code in one of seven modes chosen by an intent extra, then hands
 * it to QrCodeEditorActivity and passes that editor's result back to its own caller. initData
 * reveals the panel for the mode, and the generate button runs getQrContent to validate and build
 * the content string. Map, work and beautify modes get their data from picker activities whose
 * results arrive in onActivityResult by request code. The workElement, workTitle and mapLocation
 * fields are filled by those results and read later by getQrContent and openWorkSelect. Every path
 * that reaches the editor uses request 3301, and an OK result there finishes this screen.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import app.res2.R
import app.editor.element.LdElementFactory
import app.util.QrCodeUtils
import app.util.ViewUtils
import config.IllegalLinkChecker

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.MapLocation
import cn.talbenia.eqxiu.lib.common.domain.ld.Card
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.lib.editor.common.hint.IllegalLinkHintDialog
import cn.talbenia.eqxiu.lib.editor.common.location.ChangeLocationActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.qrcode.QrCodeWorkSelectActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdQrCodeType

/**
 * 二维码内容输入
 */
class QrContentInputActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * Mode key compared by string in initData, getQrContent, the click handler and onCreate, read
     * from the launching intent with "qr_code_type_text" passed as the second argument.
     */
    private val qrCodeTypeDelegate by intentExtra("qr_code_type", "qr_code_type_text")
    private val needReturnQrCodePicDelegate by intentExtra("need_return_qr_code_pic", false)
    private val fromEditorTypeDelegate by intentExtra("from_editor_type", "")

    private lateinit var btnGenerateQrCode: View
    private lateinit var titleBar: TitleBar
    private lateinit var rlBeautify: View
    private lateinit var llText: View
    private lateinit var llWechat: View
    private lateinit var llVcard: View
    private lateinit var rlMap: View
    private lateinit var rlWork: View

    private lateinit var etTextContent: EditText
    private lateinit var etWechatContent: EditText
    private lateinit var etVcardName: EditText
    private lateinit var etVcardPhone: EditText
    private lateinit var tvTypeHint: TextView
    private lateinit var tvLocation: TextView
    private lateinit var llSelectLocation: View
    private lateinit var llSelectWork: View
    private lateinit var tvWorkName: TextView

    /**
     * Filled only by picker results (132 for the work, 171 for the location) and stays null until
     * the user picks something.
     */
    private var workTitle: String? = null
    private var mapLocation: MapLocation? = null
    private var workElement: LdElement? = null

    companion object {}

    override fun getLayoutId() = R.layout.activity_qr_content_input

    /**
     * Shows only the panel for the current mode and leaves the others in their layout state; a
     * type string matching no branch changes no view.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val qrCodeType = getQrCodeType()
        when (qrCodeType) {
            "qr_code_type_text" -> {
                titleBar.setTitle("文本二维码")
                tvTypeHint.text = "请输入文字"
                etTextContent.hint = "请输入扫码要展示的文字内容"
                tvTypeHint.visibility = View.VISIBLE
                llText.visibility = View.VISIBLE
            }
            "qr_code_type_link" -> {
                titleBar.setTitle("链接二维码")
                tvTypeHint.text = "请输入链接"
                tvTypeHint.visibility = View.VISIBLE
                etTextContent.hint = "请输入有效链接"
                llText.visibility = View.VISIBLE
            }
            "qr_code_type_wechat" -> {
                titleBar.setTitle("公众号二维码")
                tvTypeHint.text = "请输入公众号微信号"
                llWechat.visibility = View.VISIBLE
                etWechatContent.requestFocus()
            }
            "qr_code_type_vcard" -> {
                titleBar.setTitle("名片二维码")
                tvTypeHint.text = "请填写名片"
                llVcard.visibility = View.VISIBLE
                etVcardName.requestFocus()
            }
            "qr_code_type_map" -> {
                titleBar.setTitle("地图二维码")
                tvTypeHint.text = "请选择地理位置"
                rlMap.visibility = View.VISIBLE
            }
            "qr_code_type_beautify" -> {
                // Beautify mode has no typed content, so the generate button is hidden and the
                // flow starts from the image picker opened by tapping rlBeautify.
                titleBar.setTitle("美化二维码")
                tvTypeHint.visibility = View.GONE
                btnGenerateQrCode.visibility = View.GONE
                rlBeautify.visibility = View.VISIBLE
            }
            "qr_code_type_work" -> {
                titleBar.setTitle("作品二维码")
                tvTypeHint.text = "请选择作品"
                rlWork.visibility = View.VISIBLE
            }
        }
    }

    override fun initViews() {
        super.initViews()
        btnGenerateQrCode = findViewById(R.id.btn_generate_qr_code)
        titleBar = findViewById(R.id.title_bar)
        rlBeautify = findViewById(R.id.rl_beautify)
        llText = findViewById(R.id.ll_text)
        llWechat = findViewById(R.id.ll_wechat)
        llVcard = findViewById(R.id.ll_vcard)
        rlMap = findViewById(R.id.rl_map)
        rlWork = findViewById(R.id.rl_work)

        etTextContent = findViewById(R.id.et_text_content)
        etWechatContent = findViewById(R.id.et_wechat_content)
        etVcardName = findViewById(R.id.et_vcard_name)
        etVcardPhone = findViewById(R.id.et_vcard_phone)
        tvTypeHint = findViewById(R.id.tv_type_hint)
        tvLocation = findViewById(R.id.tv_location)
        llSelectLocation = findViewById(R.id.ll_select_location)
        llSelectWork = findViewById(R.id.ll_select_work)
        tvWorkName = findViewById(R.id.tv_work_name)
    }

    override fun setListener() {
        // A null from getQrContent means that method has already shown its own error, so the click
        // just stops. An empty string gets a generic prompt instead.
        btnGenerateQrCode.setOnClickListener {
            val content = getQrContent() ?: return@setOnClickListener
            if (content.length == 0) {
                showInfo("请输入要生成二维码的内容")
                return@setOnClickListener
            }
            // 非法链接
            if ((getQrCodeType() == "qr_code_type_link" || getQrCodeType() == "qr_code_type_text")
                    && IllegalLinkChecker.isIllegalLink(content)) {
                // Only text and link content is checked. The dialog lets the user pick a work
                // instead or go ahead with the same content.
                showIllegalLinkHint(content)
                return@setOnClickListener
            }
            // 生成二维码
            val intent = Intent(this, QrCodeEditorActivity::class.java)
            intent.putExtra("content", content)
            intent.putExtra("need_return_qr_code_pic", getNeedReturnQrCodePic())
            intent.putExtra("from_editor_type", getFromEditorType())
            startActivityForResult(intent, 3301)
        }
        titleBar.setBackClickListener { finish() }
        // Only rlBeautify, rlMap and rlWork start an action in onClick; the other three panels are
        // registered but do nothing.
        arrayOf(rlBeautify, llText, llWechat, llVcard, rlMap, rlWork).forEach { it.setOnClickListener(this) }
    }

    /**
     * Any result that is not RESULT_OK is dropped, so cancelling the QR editor (3301) leaves this
     * screen open for another try.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            171 -> {
                if (data == null) {
                    return
                }
                // Stores the picked place and builds the map link that getQrContent returns in map
                // mode; without this step map mode keeps failing with its address error.
                mapLocation = data.getSerializableExtra("map_location") as MapLocation
                // The place as the map link a scan opens; the picker's coordinates are GCJ-02.
                mapLocation?.let { it.baiduMapApiUrl = "https://api.map.baidu.com/marker?location=${it.lat},${it.lng}" +
                        "&title=${Uri.encode(it.label ?: "")}&content=${Uri.encode(it.address ?: "")}&coord_type=gcj02&output=html" }
                tvLocation.visibility = View.VISIBLE
                val address = mapLocation?.address ?: ""
                tvLocation.text = address
                // The picker prompt is replaced by the chosen address, so the user cannot tap it
                // again here; rlMap still reopens the location picker.
                llSelectLocation.visibility = View.GONE
            }
            1001 -> {
                if (data == null) {
                    return
                }
                // Decodes the picked image in two passes. The first reads only its bounds, and the
                // second decodes pixels reduced toward a 2000 by 2000 limit. The stream is opened
                // again because the first pass has consumed it.
                val uri = data.data ?: return
                val opts = BitmapFactory.Options()
                opts.inJustDecodeBounds = true
                contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, opts) }
                // With BitmapFactory an inSampleSize of 2 halves each side, so a 4000x4000 image
                // decodes as 2000x2000.
                opts.inSampleSize = PictureUtil.calculateInSampleSize(opts, 2000, 2000)
                opts.inJustDecodeBounds = false
                val result = QrCodeUtils.decodeQrCode(contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, opts) })
                // A QR code found in the image skips the typed-content checks and goes straight to
                // the editor with its decoded text.
                if (result != null && !TextUtils.isEmpty(result.text)) {
                    val intent = Intent(this, QrCodeEditorActivity::class.java)
                    intent.putExtra("content", result.text)
                    intent.putExtra("need_return_qr_code_pic", getNeedReturnQrCodePic())
                    intent.putExtra("from_editor_type", getFromEditorType())
                    startActivityForResult(intent, 3301)
                } else {
                    showError("未检测到图片中存在有效二维码，请重新上传")
                }
            }
            132 -> {
                if (data == null) {
                    return
                }
                // The work's QR text is also copied into the text field, but work-mode content is
                // read from workElement in getQrContent, not from that field.
                workElement = data.getSerializableExtra("element_bean") as LdElement
                workTitle = data.getStringExtra("work_title")
                llSelectWork.visibility = View.GONE
                tvWorkName.visibility = View.VISIBLE
                tvWorkName.text = workTitle
                etTextContent.setText(workElement?.property?.text)
                ViewUtils.moveCursorToEnd(etTextContent)
            }
            // Passes the editor's "path" extra up to whoever started this screen and closes it;
            // the extra may be null if the editor returned no data.
            3301 -> finishWithResult(RESULT_OK) { putExtra("path", data?.getStringExtra("path")) }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            rlBeautify -> {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, 1001)
            }
            rlWork -> openWorkSelect()
            rlMap -> {
                val intent = Intent(this, ChangeLocationActivity::class.java)
                startActivityForResult(intent, 171)
            }
            llText, llWechat, llVcard -> {
            }
        }
    }

    /**
     * Returns null after showing a specific error, or the content to encode. Beautify mode, and
     * any type not matched below, falls through to "", which the click handler reports as missing
     * content.
     */
    private fun getQrContent(): String? {
        when (getQrCodeType()) {
            "qr_code_type_text", "qr_code_type_link" -> return etTextContent.text.trim().toString()
            "qr_code_type_work" -> {
                if (workElement == null) {
                    showError("请选择您的作品")
                    return null
                }
                // If the chosen element has no text, this returns null without a message and the
                // click ends silently.
                return workElement?.property?.text
            }
            "qr_code_type_wechat" -> return etWechatContent.text.trim().toString()
            "qr_code_type_vcard" -> {
                val name = etVcardName.text.trim().toString()
                val phone = etVcardPhone.text.trim().toString()
                if (name.isEmpty()) {
                    showError("请输入姓名")
                    return null
                }
                if (phone.isEmpty()) {
                    showError("请输入手机号")
                    return null
                }
                val card = Card(name, phone)
                // Name and phone must both be non-blank, checked in that order, before the Card
                // builds the string to encode.
                return card.getQrCodeString()
            }
            "qr_code_type_map" -> return if (mapLocation != null && !TextUtils.isEmpty(mapLocation?.baiduMapApiUrl)) mapLocation?.baiduMapApiUrl else {
                showError("请选择正确的地址")
                null
            }
        }
        return ""
    }

    /**
     * 在有需要的情况下提示用户当前链接可能存在的问题
     */
    private fun showIllegalLinkHint(content: String) {
        // Confirm sends the user to work selection with isSelectFormWork set to true; cancel goes
        // on to the editor with the content that was flagged.
        val dialog = IllegalLinkHintDialog()
        dialog.setConfirmCallback {
            openWorkSelect(true)
        }
        dialog.setCancelCallback {
            openQrCodeEditor(content)
        }
        dialog.show(supportFragmentManager, IllegalLinkHintDialog.TAG)
    }

    /**
     * 选择作品生成
     */
    private fun openWorkSelect(isSelectFormWork: Boolean = false) {
        // Builds a new QR element in work mode, filled with the text of any work picked earlier,
        // so the picker can show the current choice. Its result comes back as request 132.
        val element = LdElementFactory.createElement(LdWidgetType.TYPE_QR_CODE)
        element.property?.qcType = LdQrCodeType.TYPE_WORK.value
        element.property?.text = workElement?.property?.text
        val intent = Intent(this@QrContentInputActivity, QrCodeWorkSelectActivity::class.java)
        intent.putExtra("element_bean", element)
        intent.putExtra("hide_setting_items", true)
        intent.putExtra("work_title", workTitle)
        intent.putExtra("is_select_form_work", isSelectFormWork)
        startActivityForResult(intent, 132)
    }

    /**
     * 打开二维码编辑
     */
    private fun openQrCodeEditor(content: String) {
        // Uses the same three extras and request code as the other two editor launches, so all
        // three paths end in the 3301 branch of onActivityResult.
        val intent = Intent(this@QrContentInputActivity, QrCodeEditorActivity::class.java)
        intent.putExtra("content", content)
        intent.putExtra("need_return_qr_code_pic", getNeedReturnQrCodePic())
        intent.putExtra("from_editor_type", getFromEditorType())
        startActivityForResult(intent, 3301)
    }

    /**
     * 获取二维码类型，如果没有传 type，默认为 qr_code_type_text
     */
    private fun getQrCodeType(): String {
        return qrCodeTypeDelegate
    }

    /**
     * 获取 needReturnQrCodePic
     */
    private fun getNeedReturnQrCodePic(): Boolean {
        return needReturnQrCodePicDelegate
    }

    /**
     * Read from the intent with "" as the second argument and only forwarded to the editor, never
     * read here.
     */
    private fun getFromEditorType(): String {
        return fromEditorTypeDelegate
    }

    override fun createPresenter() = null

    /**
     * Picks the keyboard state before super.onCreate runs. Work, beautify and map modes have no
     * field to type in, so the keyboard is hidden for them and shown for the other modes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val qrCodeType = getQrCodeType()
        if (qrCodeType == "qr_code_type_work" || qrCodeType == "qr_code_type_beautify" || qrCodeType == "qr_code_type_map") {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        super.onCreate(savedInstanceState)
    }
}
