/*
 * Shows a screen of art QR code types; tapping a tile opens QrContentInputActivity with a matching
 * type string and waits for its result under request code 3301. The need_return_qr_code_pic flag,
 * read from the launching intent in initData, and the from_editor_type extra are both passed on to
 * the input screen unchanged. When the input screen returns RESULT_OK, its path is copied into
 * this activity's own result and the activity finishes, so the caller receives the path directly.
 * setListener relies on initViews having bound every lateinit view first, or the first access
 * throws.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/ldv/ld/qr/type")
class ArtQrCodeTypeActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var ivNineBlockBlack: View
    private lateinit var aqctiBeautify: View
    private lateinit var aqctiLink: View
    private lateinit var aqctiText: View
    private lateinit var aqctiWechat: View
    private lateinit var aqctiVcard: View
    private lateinit var aqctiMap: View
    private lateinit var aqctiWork: View
    /**
     * Set in initData and false when the launching intent lacks the extra; forwarded to every
     * input screen started here.
     */
    private var needReturnQrCodePic = false
    private val fromEditorType by intentExtra("from_editor_type", "")

    override fun getLayoutId(): Int {
        return LayoutIds.activity_art_qr_code
    }

    override fun initViews() {
        super.initViews()
        ivNineBlockBlack = findViewById(ResourceIds.iv_nine_block_black)
        aqctiBeautify = findViewById(ResourceIds.aqcti_beautify)
        aqctiLink = findViewById(ResourceIds.aqcti_link)
        aqctiText = findViewById(ResourceIds.aqcti_text)
        aqctiWechat = findViewById(ResourceIds.aqcti_wechat)
        aqctiVcard = findViewById(ResourceIds.aqcti_vcard)
        aqctiMap = findViewById(ResourceIds.aqcti_map)
        aqctiWork = findViewById(ResourceIds.aqcti_work)
    }

    override fun setListener() {
        ivNineBlockBlack.setOnClickListener(this)
        listOf(
            aqctiBeautify, aqctiLink, aqctiText,
            aqctiWechat, aqctiVcard, aqctiMap, aqctiWork
        ).forEach { it.setOnClickListener(this) }
    }

    override fun initData(bundle: Bundle?) {
        needReturnQrCodePic = intent.getBooleanExtra("need_return_qr_code_pic", false)
    }

    override fun onClick(v: View?) {
        // Ignores taps that ViewUtils.isFastClick flags, so rapid repeated taps don't each start
        // an input screen.
        if (ViewUtils.isFastClick()) {
            return
        }
        // A null view or an unlisted id matches no branch and does nothing; the back image
        // finishes without setting any result.
        when (v?.id) {
            ResourceIds.iv_nine_block_black -> finish()
            ResourceIds.aqcti_beautify -> startQrCodeInput("qr_code_type_beautify")
            ResourceIds.aqcti_link -> startQrCodeInput("qr_code_type_link")
            ResourceIds.aqcti_text -> startQrCodeInput("qr_code_type_text")
            ResourceIds.aqcti_wechat -> startQrCodeInput("qr_code_type_wechat")
            ResourceIds.aqcti_vcard -> startQrCodeInput("qr_code_type_vcard")
            ResourceIds.aqcti_map -> startQrCodeInput("qr_code_type_map")
            ResourceIds.aqcti_work -> startQrCodeInput("qr_code_type_work")
        }
    }

    private fun startQrCodeInput(qrCodeType: String) {
        val intent = Intent(this, QrContentInputActivity::class.java)
        intent.putExtra("qr_code_type", qrCodeType)
        intent.putExtra("need_return_qr_code_pic", needReturnQrCodePic)
        intent.putExtra("from_editor_type", fromEditorType)
        // 3301 has to match the check in onActivityResult, or the returned path is never passed
        // on.
        startActivityForResult(intent, 3301)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or other result leaves this screen open so another type can be picked; a
        // null data intent still finishes, with a null path.
        if (resultCode == Activity.RESULT_OK && requestCode == 3301) {
            finishWithResult(Activity.RESULT_OK) {
                putExtra("path", data?.getStringExtra("path"))
            }
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? = null
}
