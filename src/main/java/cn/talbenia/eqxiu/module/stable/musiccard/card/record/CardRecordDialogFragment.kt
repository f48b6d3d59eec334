/*
 * Bottom-sheet dialog that records a voice clip to an mp3 in the cache directory and hands its
 * path and length to an OnRecordFinishListener. initData creates and configures the AudioRecorder,
 * and its progress callback updates the timer, the volume line and recordDuration.
 * CardRecordView's gesture callbacks drive what is shown: a long press starts the recorder, and
 * releasing either finishes the clip or resets to idle. Hovering over the remove icon swaps the
 * hint text. Closing, cancelling, finishing or reaching the maximum duration ends the session.
 */
package cn.talbenia.eqxiu.module.stable.musiccard.card.record

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import audio.AudioRecorder
import audio.AudioHelper
import app.res3.LayoutIds
import app.res3.ResourceIds
import app.res3.StyleIds
import app.util.FileUtils2
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.VoiceLineView
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import java.io.File

class CardRecordDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    private lateinit var crv: CardRecordView
    private lateinit var tvRecordTime: TextView
    private lateinit var tvOperationHint: TextView
    private lateinit var vlvVoice: VoiceLineView
    private lateinit var tvTimeHint: TextView
    private lateinit var ivClose: ImageView
    /**
     * Created in startRecording; any callback that touches it before initData runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recorder:AudioRecorder
    /**
     * 录音最终的mp3文件路径
     */
    private lateinit var mp3FilePath: String
    /**
     * 录音时长
     */
    private var recordDuration: Int = 0


    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        crv = rootView.findViewById(ResourceIds.crv)
        tvRecordTime = rootView.findViewById(ResourceIds.tv_record_time)
        tvOperationHint = rootView.findViewById(ResourceIds.tv_operation_hint)
        vlvVoice = rootView.findViewById(ResourceIds.vlv_voice)
        tvTimeHint = rootView.findViewById(ResourceIds.tv_time_hint)
        ivClose = rootView.findViewById(ResourceIds.iv_close)
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_dialog_card_record
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Touching outside or pressing back cancels the dialog, which reaches onCancel and
            // stops the recorder.
            setCanceledOnTouchOutside(true)
            setCancelable(true)

            window?.run {
                setWindowAnimations(StyleIds.animate_dialog)

                attributes = attributes?.apply {
                    gravity = Gravity.BOTTOM//显示在底部
                    width = ViewGroup.LayoutParams.MATCH_PARENT//填充整个屏幕
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    dimAmount = 0.0f //背景没有黑色阴影
                }
            }
        }
    }

    override fun setListener() {
        crv.recordCallback = object : CardRecordView.RecordCallback{
            override fun onIdle() {
                // Sets the recorder state to 1 and restores the idle hint, both for the remove
                // gesture and for a release that was too short.
                recorder.state = 1
                tvRecordTime.visibility = View.GONE
                tvOperationHint.visibility = View.VISIBLE
                tvTimeHint.visibility = View.VISIBLE
                tvOperationHint.text = "按住说话"
                vlvVoice.visibility = View.GONE
            }

            override fun onRecordRelease() {
                // Zero means less than a full second was recorded (for example 800 ms gives 0), so
                // the clip is rejected and the view returns to idle instead of reporting.
                if (recordDuration > 0) {
                    recorder.state = 3
                    listener?.onRecordFinish(mp3FilePath, recordDuration)
                    dismiss()
                } else {
                    ViewUtils.toastShort("录音不能少于1秒")
                    onIdle()
                }
            }

            override fun onRecordStart() {
                recorder.start()
                // Reset here because onRecordRelease compares it to 0; a value left over from an
                // earlier attempt would let a new short clip pass.
                recordDuration = 0
                tvRecordTime.text = "00:00:00"
                tvRecordTime.visibility = View.VISIBLE
                tvOperationHint.visibility = View.GONE
                tvTimeHint.visibility = View.GONE
                vlvVoice.visibility = View.VISIBLE
            }

            override fun onRemoveHover(hover: Boolean) {
                if (hover) {
                    tvRecordTime.visibility = View.GONE
                    tvOperationHint.visibility = View.VISIBLE
                    tvOperationHint.text = "松手清空该条语音"
                } else {
                    tvRecordTime.visibility = View.VISIBLE
                    tvOperationHint.visibility = View.GONE
                }
            }
        }

        ivClose.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View){
        // dismiss does not go through onCancel, so the recorder is stopped explicitly before
        // closing.
        recorder.stop()
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        recorder.stop()
    }


    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData() {
        startRecording()
    }

    private fun startRecording() {
        // A fresh file name is built each time the dialog initializes, and this same path is later
        // passed to the listener.
        mp3FilePath = FileUtils2.getCachePath() + File.separator + FileUtils2.getRecordFileName()
        AudioHelper.setMicMuted(ViewUtils.getAppContext(), false);
        recorder = AudioRecorder()
        recorder.setOutputFile(mp3FilePath)
        recorder.setMaxDuration(60);
        recorder.setListener(object :AudioRecorder.RecordListener {
            override fun onStart() {

            }

            override fun onError(error: Int) {

            }

            override fun onProgress(currentDuration: Double, decibel: Double) {
                // Progress can arrive after the fragment is detached; the views are left untouched
                // then.
                if (isDetached) {
                    return
                }
                // Example: a currentDuration of 2500 gives a recordDuration of 2, while the label
                // receives 2500 through formatHoursMinutesSeconds.
                recordDuration = (currentDuration / 1000).toInt()
                tvRecordTime.text = DateUtils.formatHoursMinutesSeconds(currentDuration.toInt())
                Logger.debugTagged("RecordVoice", "" + decibel)
                // Decibels are shifted down by 30 and clamped at 0, so 45 dB gives a volume of 15
                // and 20 dB gives 0.
                var volume = decibel - 30
                if (volume < 0) {
                    volume = 0.0
                }
                vlvVoice.setVolume(volume.toInt())
            }

            override fun onPause() {

            }

            override fun onResume() {

            }

            override fun onMaxDurationReached() {
                recorder.state = 3
                listener?.onRecordFinish(mp3FilePath, recordDuration)
                // Cleared after reporting so the listener is not called a second time for this
                // recording.
                listener = null
                dismiss()
            }

            override fun onStop() {

            }

        })
    }

    /**
     * Set only through newInstance; when it is null, finished recordings still dismiss the dialog
     * but are not reported.
     */
    private var listener : OnRecordFinishListener? = null

    interface OnRecordFinishListener {
        fun onRecordFinish(path: String, duration: Int)
    }

    companion object {
        val tag: String
            get() = TAG

        private val TAG = CardRecordDialogFragment::class.java.simpleName

        fun newInstance(listener: OnRecordFinishListener): CardRecordDialogFragment {
            val recordDialogFragment = CardRecordDialogFragment()
            recordDialogFragment.listener = listener
            return recordDialogFragment
        }
    }
}
