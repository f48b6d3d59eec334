package cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.widget

import android.content.Context
import android.hardware.Camera
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout

/**
 * The camera preview area of the take-video screen: the device's back camera shows its preview
 * here, and a take is recorded with the platform's MediaRecorder into the file the screen names.
 */
class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    private val surfaceView = SurfaceView(context)
    private var camera: Camera? = null

    /** The recorder of the take in progress; null between takes. */
    var recorder: MediaRecorder? = null
        private set

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surfaceView.holder.addCallback(this)
    }

    /** Opens the camera; its preview starts once the surface is there. A camera that can't be had stays closed. */
    fun open() {
        if (camera != null) return
        camera = try {
            Camera.open()
        } catch (e: RuntimeException) {
            null
        }
        startPreview()
    }

    private fun startPreview() {
        val cam = camera ?: return
        if (surfaceView.holder.surface?.isValid == true) {
            cam.setPreviewDisplay(surfaceView.holder)
            cam.startPreview()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.stopPreview()
    }

    /** Starts recording camera and microphone into the file; false when the camera or recorder can't start. */
    fun startRecording(path: String): Boolean {
        val cam = camera ?: return false
        cam.unlock()
        val mr = MediaRecorder()
        try {
            mr.setCamera(cam)
            mr.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            mr.setVideoSource(MediaRecorder.VideoSource.CAMERA)
            mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mr.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mr.setOutputFile(path)
            mr.setPreviewDisplay(surfaceView.holder.surface)
            mr.prepare()
            mr.start()
        } catch (e: Exception) {
            mr.release()
            cam.lock()
            return false
        }
        recorder = mr
        return true
    }

    /** Ends the take; true when the recorder finished it (a take too short to hold a frame fails). */
    fun stopRecording(): Boolean {
        val mr = recorder ?: return false
        val finished = try {
            mr.stop()
            true
        } catch (e: RuntimeException) {
            false
        }
        mr.release()
        recorder = null
        camera?.lock()
        return finished
    }

    /** Ends any take and gives the camera back. */
    fun close() {
        stopRecording()
        camera?.release()
        camera = null
    }
}
