/*
 * Screen that renders a QR code for a shared link and lets the user save it as an image. Intent
 * extras supply the link, title, cover and a flag for the center icon. A background task can fetch
 * a thumbnail of the cover as the center logo, then writes the QR PNG to a new file and stores its
 * path in qrCodePath. The result callback loads that file into the image view. Saving first asks
 * for storage permission, then captures the card holding title and code in the background, caches
 * the bitmap and inserts it into the gallery, with a loading dialog shown until each task reports
 * back.
 */
package cn.talbenia.eqxiu.module.stable.qrcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.res3.LayoutIds
import app.res3.ResourceIds
import app.res3.StringRes
import app.util.BackgroundTask
import app.util.QrCodeUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

import com.alibaba.android.arouter.facade.annotation.Route

import storage.StoragePaths

import java.io.File
import java.net.URL

@Route(path = "/stable/qrcode")
class GenerateQrCodeActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var titleBar: TitleBar
    private lateinit var btnSaveQrCode: Button
    private lateinit var tvTitleQrCode: TextView
    private lateinit var ivQrCode: ImageView
    private lateinit var cvHolder: CardView

    /**
     * Set by the generation task from its background step and read in its result callback; it
     * stays null until the first generation starts.
     */
    var qrCodePath: String? = null

    override fun getLayoutId(): Int {
        return LayoutIds.activity_generate_qr_code
    }

    /**
     * Sets tvTitleQrCode, so the views bound in initViews must already exist; the hide flag
     * defaults to false, so the center icon is shown unless the caller asks otherwise.
     */
    override fun initData(bundle: Bundle?) {
        val shareUrl = intent.getStringExtra("share_url")
        val shareTitle = intent.getStringExtra("share_title")
        val shareCover = intent.getStringExtra("share_cover")
        val hideQrCodeCenterIcon = intent.getBooleanExtra("hide_qr_code_center_icon", false)

        tvTitleQrCode.text = shareTitle

        generateQrCode(shareUrl, shareCover, hideQrCodeCenterIcon)
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ResourceIds.title_bar)
        btnSaveQrCode = findViewById(ResourceIds.btn_save_qr_code)
        tvTitleQrCode = findViewById(ResourceIds.tv_title_qr_code)
        ivQrCode = findViewById(ResourceIds.iv_qr_code)
        cvHolder = findViewById(ResourceIds.cv_holder)
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        btnSaveQrCode.setOnClickListener { view ->
            onSaveClick(view)
        }
    }

    private fun onSaveClick(view: View) {
        // Repeated taps in quick succession return here, so only one permission request and save
        // task starts per burst.
        if (ViewUtils.isFastClick()) return

        PermissionRequester.requestStoragePermission(this) {
            saveQrCodeImage()
        }
    }

    private fun generateQrCode(url: String?, cover: String?, hideCenterIcon: Boolean) {
        showLoading()
        // The loading dialog shown here is dismissed in onQrCodeGenerated whether or not
        // generation succeeded.
        QrCodeGenerateTask(hideCenterIcon, cover, this, url).execute2()
    }

    private class QrCodeGenerateTask(
        private val hideCenterIcon: Boolean,
        private val cover: String?,
        private val activity: GenerateQrCodeActivity,
        private val url: String?
    ) : BackgroundTask<Boolean>() {

        override fun doInBackground(): Boolean {
            // The 50dp size converted to pixels also sets the thumbnail size requested for the
            // logo.
            val qrCodeLength = ViewUtils.dpToPx(50)
            var logoBitmap: Bitmap? = null
            if (!hideCenterIcon && cover != null) {
                // Drop any existing query and request a thumbnail of the cover for the center icon
                var logoPath = cover
                if (logoPath.contains("?")) {
                    logoPath = logoPath.substring(0, logoPath.indexOf('?'))
                }
                val logoUrl = logoPath + "?imageMogr2/auto-orient/thumbnail/" + qrCodeLength + "x" + qrCodeLength
                val stream = URL(logoUrl).openStream()
                logoBitmap = stream.use { BitmapFactory.decodeStream(it) }
            }

            // The millisecond timestamp in the name gives each generation its own file under the
            // image directory.
            activity.qrCodePath = StoragePaths.IMAGE_DIR + "/" + System.currentTimeMillis() + "_qr_code.png"
            // The code is 230dp square; logoBitmap is null when the icon is hidden or no cover was
            // given, and the Boolean result decides whether the file is shown.
            return QrCodeUtils.saveQrCode(url, ViewUtils.dpToPx(230), ViewUtils.dpToPx(230), logoBitmap, activity.qrCodePath)
        }

        override fun onResult(result: Boolean) {
            onQrCodeGenerated(result)
        }

        private fun onQrCodeGenerated(success: Boolean) {
            activity.dismissLoading()
            // On failure the image view is left unchanged.
            if (success) {
                val uri = Uri.fromFile(File(activity.qrCodePath))
                activity.ivQrCode.setImageURI(uri)
            }
        }
    }

    private fun saveQrCodeImage() {
        showLoadingWithMsg("保存中...")
        object : BackgroundTask<String?>() {

            override fun doInBackground(): String? {
                // Captures the card at a fixed 1116 by 1388 pixel size; a null capture makes the
                // result null and shows the failure toast.
                val bitmap = PictureUtil.captureViewDrawingCache(cvHolder, 1116, 1388)
                if (bitmap != null) {
                    return PictureUtil.saveBitmapToCache(bitmap)
                }
                return null
            }

            override fun onResult(result: String?) {
                if (result != null) {
                    PictureUtil.insertImageToGallery(this@GenerateQrCodeActivity, result)
                    ViewUtils.showToast(StringRes.save_success)
                } else {
                    ViewUtils.showToast(StringRes.save_fail)
                }
                // Runs on both branches, so the saving dialog always closes.
                dismissLoading()
            }

        }.execute2()
    }

    /**
     * Returning null means this screen has no presenter.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}
