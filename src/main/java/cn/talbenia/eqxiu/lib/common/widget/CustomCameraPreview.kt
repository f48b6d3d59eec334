package cn.talbenia.eqxiu.lib.common.widget

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * Live camera preview for taking a photo: back camera (id 0) first, switchable to the front one
 * (id 1). rotateDegree is the rotation that makes the taken picture upright.
 */
@Suppress("DEPRECATION")
class CustomCameraPreview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    var cameraId = 0
        private set
    var rotateDegree = 90f
        private set
    private var camera: Camera? = null

    init {
        holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        openCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        camera?.let {
            it.stopPreview()
            it.startPreview()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }

    private fun openCamera() {
        val c = CamParaUtil.openCamera(cameraId) ?: return
        camera = c
        try {
            val parameters = c.parameters
            CamParaUtil.getBestSize(parameters.supportedPictureSizes)?.let { parameters.setPictureSize(it.width, it.height) }
            CamParaUtil.getBestSize(parameters.supportedPreviewSizes)?.let { parameters.setPreviewSize(it.width, it.height) }
            c.parameters = parameters
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, info)
            rotateDegree = info.orientation.toFloat()
            c.setDisplayOrientation(if (cameraId == 1) (360 - info.orientation) % 360 else info.orientation)
            c.setPreviewDisplay(holder)
            c.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun releaseCamera() {
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    fun switchCamera() {
        if (Camera.getNumberOfCameras() < 2) return
        releaseCamera()
        cameraId = if (cameraId == 0) 1 else 0
        openCamera()
    }

    fun focus() {
        try {
            camera?.autoFocus(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Takes a picture; the callback gets the JPEG bytes. The preview stops until reset(). */
    fun takePhoto(callback: Camera.PictureCallback) {
        camera?.takePicture(null, null, callback)
    }

    /** Restarts the live preview after a photo. */
    fun reset() {
        try {
            camera?.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
