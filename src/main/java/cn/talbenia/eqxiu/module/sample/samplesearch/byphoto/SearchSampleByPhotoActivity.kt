/*
 * Lets the user find similar samples from a photo, either taken with the camera preview or picked
 * from the gallery. Either path switches the screen to its recognizing layout and uploads the
 * image through CloudUploader. On success it opens SimilarSampleDialogFragment with the returned
 * key. Dismissing that dialog, cancelling, pressing back while recognizing, or a failed upload all
 * return to the start through resetState. Each upload gets a fresh tag stored in pendingTag, and
 * the two callback classes act only while their tag still equals it, so results from abandoned
 * attempts are dropped.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.byphoto

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.widget.CustomCameraPreview
import cn.talbenia.eqxiu.module.sample.samplesearch.byphoto.similarsample.SimilarSampleDialogFragment

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.Locale

import app.res5.LayoutIds
import app.res5.ViewIds

import ui.ActivityUtils

import app.util.ThreadPool
import app.util.ViewUtils

@Route(path = "/sample/search/by/photo")
class SearchSampleByPhotoActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private var takePicButton: ImageView? = null
    private var cancelRecognisingView: ImageView? = null
    private var albumLayout: LinearLayout? = null
    private var backView: ImageView? = null
    private var cameraPreview: CustomCameraPreview? = null
    private var recognizingLayout: RelativeLayout? = null
    private var takePicLayout: RelativeLayout? = null
    private var selectedPicView: ImageView? = null

    /** 最近一次上传的标识，用于忽略过期的上传结果 */
    @Volatile
    var pendingTag: String = ""
        private set

    /** 重置拍照识别界面到初始状态 */
    private fun resetState() {
        cameraPreview?.reset()
        recognizingLayout?.visibility = View.GONE
        takePicLayout?.visibility = View.VISIBLE
        selectedPicView?.visibility = View.GONE
        pendingTag = ""
    }

    /**
     * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
     * row. It returns null when the query gives no cursor, the cursor has no rows, or that column
     * is absent; use closes the cursor on every path.
     */
    private fun queryImagePath(uri: Uri): String? {
        val cursor = contentResolver.query(uri, null, null, null, null)
        return cursor?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(MediaStore.Images.Media.DATA)
                if (index >= 0) it.getString(index) else null
            } else null
        }
    }

    /**
     * Decodes in two passes. The first reads only the bounds so PictureUtil can pick an
     * inSampleSize against the 1280 by 1280 target, and the second decodes the subsampled pixels.
     * A positive EXIF rotation redraws the bitmap through a rotation matrix; otherwise, or if
     * decoding gave null, the decoded result is returned unchanged.
     */
    private fun decodeRotatedBitmap(filePath: String): Bitmap? {
        val rotation = PictureUtil.readExifRotation(filePath)

        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(filePath, options)
        options.inSampleSize = PictureUtil.calculateInSampleSize(options, COMPRESS_WIDTH, COMPRESS_HEIGHT)
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(filePath, options)

        if (rotation <= 0 || bitmap == null) return bitmap

        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun openAlbum() {
        startActivityForResult(
            Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM
        )
    }

    /**
     * Only the content and file schemes yield a path. Any other scheme, a missing Uri or an
     * unresolved content path returns before the screen changes.
     */
    private fun handlePickedImage(data: Intent) {
        val scheme = data.data?.scheme?.lowercase(Locale.getDefault())
        val filePath = (if (ContentResolver.SCHEME_CONTENT == scheme) {
            queryImagePath(data.data!!)
        } else if (ContentResolver.SCHEME_FILE == data.data?.scheme?.lowercase(Locale.getDefault())) {
            data.data!!.path
        } else null) ?: return

        recognizingLayout?.visibility = View.VISIBLE
        takePicLayout?.visibility = View.GONE
        selectedPicView?.visibility = View.VISIBLE

        // A failed decode returns the Unit from resetState(), restoring the initial layout without
        // uploading.
        val bitmap = decodeRotatedBitmap(filePath) ?: return resetState()
        selectedPicView?.setImageBitmap(bitmap)

        // Appending the current time keeps the tag distinct when the same file is picked twice, so
        // a late callback from the first pick does not match the second.
        val tag = filePath + System.currentTimeMillis()
        pendingTag = tag
        CloudUploader.uploadImage(filePath, AlbumUploadCallback(tag, this))
    }

    /**
     * Called by both upload callbacks on success. Dismissing the dialog resets the screen so
     * another search can start.
     */
    private fun showSimilarSamples(key: String?) {
        SimilarSampleDialogFragment.newInstance(PictureUtil.toCutUrl(key), 1)
            .setDismissListener { _ -> resetState() }
            .show(supportFragmentManager, SimilarSampleDialogFragment.getTag())
    }

    /**
     * The tag is stored as soon as the camera returns data and before decoding starts. A cancel
     * during the background work therefore replaces pendingTag, and the eventual callback is
     * ignored. Decoding, rotating and saving run on ThreadPool's executor, not the calling thread.
     */
    private fun takePhoto() {
        recognizingLayout?.visibility = View.VISIBLE
        takePicLayout?.visibility = View.GONE
        cameraPreview?.takePhoto { data, _ ->
            data?.let {
                val tag = System.currentTimeMillis().toString()
                pendingTag = tag
                ThreadPool.getExecutor().execute {
                    val bmp = BitmapFactory.decodeByteArray(data, 0, data.size)
                    bmp?.let {
                        val matrix = Matrix()
                        // Rotates 90 degrees about the bitmap's centre. Because createBitmap
                        // receives this matrix, the new bitmap has its width and height swapped.
                        matrix.setRotate(90f, bmp.width.toFloat() / 2, bmp.height.toFloat() / 2)
                        val create = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
                        CloudUploader.uploadImage(
                            PictureUtil.saveBitmapAsJpeg90(tag, create), CameraUploadCallback(tag, this)
                        )
                    }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        takePicButton = findViewById(ViewIds.iv_take_pic)
        cancelRecognisingView = findViewById(ViewIds.iv_cancel_recognising)
        albumLayout = findViewById(ViewIds.ll_album)
        backView = findViewById(ViewIds.iv_back)
        cameraPreview = findViewById(ViewIds.sv_camera)
        recognizingLayout = findViewById(ViewIds.rl_recognizing)
        takePicLayout = findViewById(ViewIds.rl_take_pic)
        selectedPicView = findViewById(ViewIds.iv_selected_pic)
    }

    override fun setListener() {
        takePicButton?.setOnClickListener(this)
        cancelRecognisingView?.setOnClickListener(this)
        albumLayout?.setOnClickListener(this)
        backView?.setOnClickListener(this)
    }

    /**
     * Only an OK result for REQUEST_ALBUM is handled; a cancelled pick leaves the screen as it
     * was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_ALBUM -> data?.let { handlePickedImage(it) }
                else -> {}
            }
        }
    }

    /**
     * While the recognizing layout is visible, back cancels the current attempt instead of closing
     * the activity.
     */
    override fun onBackPressed() {
        if (recognizingLayout?.visibility == View.VISIBLE) {
            resetState()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        // Clicks for which ViewUtils.isFastClick returns true are ignored before any dispatch.
        if (ViewUtils.isFastClick()) return

        when (view?.id) {
            ViewIds.iv_back -> onBackPressed()
            ViewIds.iv_take_pic -> takePhoto()
            ViewIds.ll_album -> openAlbum()
            ViewIds.iv_cancel_recognising -> resetState()
            else -> {}
        }
    }

    override fun getLayoutId(): Int = LayoutIds.activity_search_sample_by_photo

    override fun initData(bundle: Bundle?) {
        ActivityUtils.attach(this)
    }

    /**
     * No presenter is created, so all logic runs in the activity itself.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * Holds the tag of one album upload and compares it with the activity's current pendingTag, so
     * results that arrive after a reset or a newer upload are ignored. onFailed posts to the UI
     * thread before changing any views.
     */
    class AlbumUploadCallback(
        private val tag: String, private val activity: SearchSampleByPhotoActivity
    ) : UploadCallback<String> {
        override fun onUploaded(url: String?, bytes: Long) {
            if (tag == activity.pendingTag) {
                activity.showSimilarSamples(url)
            }
        }

        override fun onFailed() {
            activity.runOnUiThread {
                if (tag == activity.pendingTag) {
                    activity.resetState()
                }
            }
        }
    }

    /**
     * Same tag check as AlbumUploadCallback, applied to uploads from takePhoto.
     */
    class CameraUploadCallback(
        private val tag: String, private val activity: SearchSampleByPhotoActivity
    ) : UploadCallback<String> {
        override fun onUploaded(url: String?, bytes: Long) {
            if (tag == activity.pendingTag) {
                activity.showSimilarSamples(url)
            }
        }

        override fun onFailed() {
            activity.runOnUiThread {
                if (tag == activity.pendingTag) {
                    activity.resetState()
                }
            }
        }
    }

    companion object {
        /**
         * Request code for the gallery pick; onActivityResult matches it to route the result to
         * handlePickedImage.
         */
        private const val REQUEST_ALBUM = 104
        /**
         * Target bounds passed to calculateInSampleSize when decoding album images.
         */
        private const val COMPRESS_WIDTH = 1280
        private const val COMPRESS_HEIGHT = 1280
    }
}
