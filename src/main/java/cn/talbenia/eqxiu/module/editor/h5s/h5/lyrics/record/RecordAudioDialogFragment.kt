/*
 * Records microphone audio to a cache-path file in a bottom dialog, with start, pause, resume,
 * redo and finish controls, and hands the file path and whole seconds to onFinishCallback.
 * initData reads the time limit and calls startRecorder, which builds a fresh AudioRecorder and
 * registers a listener for its progress and limit events. Each click handler changes the integer
 * recordState and then calls updateViews, which maps that state to button text, visibility and the
 * waveform. initData writes to tvTimeLimitHint, so it relies on bindViews having run first.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.record

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.module.editor.h5s.R
import audio.AudioHelper
import audio.AudioRecorder
import app.util.FileUtils2
import app.util.Logger
import app.util.ViewUtils
import java.io.File
import kotlin.math.max

class RecordAudioDialogFragment : BaseBottomPopDialog<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        val tag = RecordAudioDialogFragment::class.java.simpleName
    }

    /**
     * State 3 is set only by onMaxDurationReached and finishRecording; onRecordButtonClick has no
     * branch for it, so reRecord is the only way back to 0.
     */
    private var recordState: Int = 0 //0：未开始   1：录制中  2：暂停    3：录制结束
    private lateinit var btnRecord: Button
    private lateinit var ivCancel: View
    private lateinit var tvReRecord: TextView
    private lateinit var tvFinish: TextView
    private lateinit var tvRecordTime: TextView
    private lateinit var tvTimeLimitHint: TextView
    private lateinit var vlvVoice: RecordVoiceLineView

    private lateinit var recorder: AudioRecorder
    /**
     * The limit is in seconds; it defaults to 30 unless the "record_time_limit" argument is set,
     * and it feeds setMaxDuration, the hint text and the limit toast.
     */
    private var timeLimit: Int = 30
    /**
     * Whole seconds from the latest progress callback; finishRecording refuses while it is zero,
     * and reRecord resets it.
     */
    private var recordSeconds: Int = 0
    private lateinit var mp3FilePath: String

    var onFinishCallback: ((path: String, seconds: Int) -> Unit)? = null

    override fun getRootView() = R.layout.dialog_lyrics_record

    override fun getDimAmount() = 0.5f

    override fun getContentHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isOutsideTouchCancelable() = false

    override fun isBackCancelable() = false

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun onDestroy() {
        // recorder is lateinit and is created in initData, so without this check destroying the
        // dialog earlier would throw.
        if (::recorder.isInitialized) {
            recorder.stop()
        }
        super.onDestroy()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        btnRecord = rootView.findViewById(R.id.btn_record)
        ivCancel = rootView.findViewById(R.id.iv_cancel)
        tvReRecord = rootView.findViewById(R.id.tv_re_record)
        tvFinish = rootView.findViewById(R.id.tv_finish)
        tvRecordTime = rootView.findViewById(R.id.tv_record_time)
        tvTimeLimitHint = rootView.findViewById(R.id.tv_time_limit_hint)
        vlvVoice = rootView.findViewById(R.id.vlv_voice)
    }

    override fun initData() {
        arguments?.let { timeLimit = it.getInt("record_time_limit", 30) }
        tvTimeLimitHint.text = "最长录制不超过${timeLimit}秒"
        startRecorder()
    }

    override fun onClick(v: View) {
        // Repeated taps that ViewUtils.isFastClick reports as too fast are dropped, so one gesture
        // cannot advance the state twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.btn_record -> onRecordButtonClick()
            R.id.iv_cancel -> cancelAndDismiss()
            R.id.tv_re_record -> reRecord()
            R.id.tv_finish -> finishRecording()
        }
    }

    override fun setListener() {
        btnRecord.setOnClickListener(this)
        ivCancel.setOnClickListener(this)
        tvReRecord.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
    }

    private fun updateViews() {
        when (recordState) {
            0 -> {
                // Only state 0 resets the timer text; states 1 to 3 leave the last progress value
                // on screen.
                tvRecordTime.text = "00:00:00"
                btnRecord.text = "录音"
                btnRecord.isEnabled = true
                // State 3 dims the button to 0.3, so this restores full opacity when reRecord
                // returns to state 0.
                btnRecord.alpha = 1f
                tvReRecord.visibility = View.GONE
                tvFinish.visibility = View.GONE
                vlvVoice.stopWaveform()
            }
            1 -> {
                btnRecord.text = "暂停"
                btnRecord.isEnabled = true
                tvReRecord.visibility = View.VISIBLE
                tvFinish.visibility = View.VISIBLE
                vlvVoice.startWaveform()
            }
            2 -> {
                btnRecord.text = "继续录音"
                btnRecord.isEnabled = true
                tvReRecord.visibility = View.VISIBLE
                tvFinish.visibility = View.VISIBLE
                vlvVoice.stopWaveform()
            }
            3 -> {
                btnRecord.text = "录音"
                btnRecord.isEnabled = false
                btnRecord.alpha = 0.3f
                tvReRecord.visibility = View.VISIBLE
                tvFinish.visibility = View.VISIBLE
                vlvVoice.stopWaveform()
            }
        }
    }

    private fun cancelAndDismiss() {
        recorder.stop()
        dismissAllowingStateLoss()
    }

    /**
     * In state 3 the button is disabled, and this method has no branch for it, so only updateViews
     * would run.
     */
    private fun onRecordButtonClick() {
        when (recordState) {
            0 -> {
                recordState = 1
                recorder.start()
            }
            1 -> {
                recordState = 2
                recorder.pause()
            }
            2 -> {
                recordState = 1
                recorder.resume()
            }
        }
        updateViews()
    }

    private fun startRecorder() {
        //  录音文件保存的路径
        mp3FilePath = "${FileUtils2.getCachePath()}${File.separator}${FileUtils2.getRecordFileName()}"
        //  开启下录音，取消静音
        AudioHelper.setMicMuted(ViewUtils.getAppContext(), false)
        //  开始录制存放的路径
        recorder = AudioRecorder()
        recorder.setOutputFile(mp3FilePath)
        recorder.setMaxDuration(timeLimit)
        recorder.setListener(object : AudioRecorder.RecordListener {
            override fun onMaxDurationReached() {
                recorder.state = 3
                // If the limit is reached while paused, neither the state nor the views change and
                // no toast is shown.
                if (recordState == 1) {
                    recordState = 3
                    showMaxDurationToast()
                    updateViews()
                }
            }

            override fun onStop() {
            }

            override fun onProgress(time: Double, volume: Double) {
                // Progress callbacks can still arrive after the fragment is detached, and the view
                // updates below would then be pointless.
                if (isDetached) {
                    return
                }
                if (recordState != 1) {
                    return
                }
                // time is in milliseconds and is truncated, so 2750.0 gives 2 seconds, and
                // anything under 1000 gives 0.
                recordSeconds = (time / 1000L).toInt()
                tvRecordTime.text = DateUtils.formatHoursMinutesSeconds(time.toInt())
                Logger.debugTagged("RecordVoice", "$volume")
                // The level is shifted down by 30 and clamped at zero before it reaches the
                // waveform, so 45.0 shows as 15 and 20.0 as 0.
                vlvVoice.setVolume(max(0.0, volume - 30.0).toInt())
            }

            override fun onPause() {
            }

            override fun onError(error: Int) {
            }

            override fun onResume() {
            }

            override fun onStart() {
            }
        })
    }

    /**
     * The old recorder is stopped and replaced, and startRecorder builds a new output path, so
     * finishing afterwards reports only the new take.
     */
    private fun reRecord() {
        recordSeconds = 0
        recorder.stop()
        startRecorder()
        // The state is set after startRecorder because the new recorder is idle until the record
        // button calls start.
        recordState = 0
        updateViews()
    }

    private fun finishRecording() {
        // A take shorter than one second leaves recordSeconds at 0, so it is rejected with a toast
        // and the dialog stays open.
        if (recordSeconds == 0) {
            ViewUtils.showToast("录音不能少于1秒")
            return
        }
        recorder.stop()
        recordState = 3
        updateViews()
        // The callback runs after the recorder has stopped and before the dialog is dismissed.
        onFinishCallback?.invoke(mp3FilePath, recordSeconds)
        dismissAllowingStateLoss()
    }

    private fun showMaxDurationToast() {
        ViewUtils.showToast("最多只能录$timeLimit" + "秒")
    }
}
