/*
 * A bottom dialog that can't be cancelled from outside. It records audio to a cache file, capped
 * at recordTimeLimit seconds, and hands the path and whole seconds to onRecordFinished. Clicks
 * move recordState through 0 idle, 1 recording, 2 paused and 3 stopped at the limit.
 * toggleRecording changes the state and the recorder together, and updateViewState redraws the
 * buttons and waveform from that state. The recorder's onProgress callback feeds the seconds,
 * timer text and waveform volume, and bindViews must run before initData, which writes
 * tvTimeLimitHint and creates the first recorder.
 */
package cn.talbenia.eqxiu.module.materials.music

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import app.util.FileUtils2
import app.util.Logger
import app.util.ViewUtils
import audio.AudioRecorder
import audio.AudioHelper
import java.io.File

class RecordAudioBgMusicFragment : BaseBottomPopDialog<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var recorder: AudioRecorder
    /** 0：未开始，1：录音中，2：已暂停，3：已结束 */
    private var recordState = 0
    /** 录音时长，单位：秒 */
    private var recordSeconds = 0

    /**
     * Receives the mp3 path and the recorded seconds. It is called only from finishRecording.
     */
    private var onRecordFinished: ((String, Int) -> Unit)? = null

    /**录制文件路径mp3*/
    private lateinit var mp3FilePath: String

    /**控件*/
    private lateinit var btnRecord: TextView
    private lateinit var ivCancel: View
    private lateinit var tvReRecord: TextView
    private lateinit var tvFinish: TextView
    private lateinit var tvRecordTime: TextView
    private lateinit var tvTimeLimitHint: TextView
    private lateinit var vlvVoice: RecordVoiceLineViewBgMusic
    /**
     * Stays 60 when the dialog has no arguments. With arguments but no "record_time_limit" key,
     * initData sets it to 30.
     */
    private var recordTimeLimit = 60//录音时长限制，单位：秒

    companion object {
        val TAG = RecordAudioBgMusicFragment::class.java.simpleName
    }

    fun setOnRecordFinished(onRecordFinished: ((String, Int) -> Unit)?) {
        this.onRecordFinished = onRecordFinished
    }

    /**
     * Re-recording replaces the stopped recorder with a fresh one and a new output path from
     * initRecorder, then returns the UI to idle.
     */
    private fun resetRecord() {
        recordSeconds = 0
        recorder.stop()
        initRecorder()
        recordState = 0
        updateViewState()
    }

    private fun finishRecording() {
        // recordSeconds holds truncated whole seconds, so a take of 900 ms is still 0 and is
        // refused.
        if (recordSeconds == 0) {
            ViewUtils.showToast("录音不能少于1秒")
            return
        }
        // The recorder is stopped before the callback receives the path, and the dialog closes
        // afterwards.
        recorder.stop()
        recordState = 3
        updateViewState()
        onRecordFinished?.invoke(mp3FilePath, recordSeconds)
        dismissAllowingStateLoss()
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * With outside taps and back both disabled, the dialog closes through cancelRecording or
     * finishRecording, and each of these stops the recorder first.
     */
    override fun isOutsideTouchCancelable(): Boolean {
        return false
    }

    override fun isBackCancelable(): Boolean {
        return false
    }

    /** 更新UI状态，包括按钮显示的文字，按钮的启用状态，删除按钮和保存按钮是否隐藏，波浪图是否显示，波浪图是否暂停，
     */
    @SuppressLint("SetTextI18n")
    private fun updateViewState() {
        when (recordState) {
            0 -> {
                vlvVoice.visibility = View.GONE
                tvTimeLimitHint.text = "最长录制不超过" + recordTimeLimit + "秒"
                tvRecordTime.text = "00:00"
                btnRecord.text = "录音"//动态文案
                btnRecord.isEnabled = true
                // Restores full opacity, because state 3 dims the button to 0.3 and states 1 and 2
                // leave alpha untouched.
                btnRecord.alpha = 1.0f
                tvReRecord.visibility = View.GONE
                tvFinish.visibility = View.GONE
                vlvVoice.clearRects()
            }
            1 -> {
                vlvVoice.visibility = View.VISIBLE
                tvTimeLimitHint.text = "录音中"
                btnRecord.text = "暂停"//动态文案
                btnRecord.isEnabled = true
                tvReRecord.visibility = View.VISIBLE
                tvFinish.visibility = View.VISIBLE
                vlvVoice.resume()
            }
            2 -> {
                vlvVoice.visibility = View.VISIBLE
                tvTimeLimitHint.text = "最长录制不超过" + recordTimeLimit + "秒"
                btnRecord.text = "继续录音"
                btnRecord.isEnabled = true
                tvReRecord.visibility = View.VISIBLE
                tvFinish.visibility = View.VISIBLE
                vlvVoice.pause()
            }
            3 -> {
                vlvVoice.visibility = View.VISIBLE
                tvTimeLimitHint.text = "最长录制不超过" + recordTimeLimit + "秒"
                btnRecord.text = "录音"
                // At the time limit the record button is disabled, and only re-record, cancel or
                // finish remain.
                btnRecord.isEnabled = false
                btnRecord.alpha = 0.3f
                tvReRecord.visibility = View.VISIBLE
                tvFinish.visibility = View.VISIBLE
                vlvVoice.pause()
            }
        }
    }

    /**重录/删除确认弹窗*/
    private fun showConfirmDialog(eventType: Int) {
        val dialog = EqxiuCommonDialog()
        // Both cases show the same confirm text, and eventType alone decides whether confirming
        // cancels or re-records.
        dialog.setButtonListener(ConfirmDialogCallback(eventType, this@RecordAudioBgMusicFragment))
        dialog.setViewBinder(DialogButtonsBinder())
        dialog.show(getChildFragmentManager(), "CommonDialog")
    }

    private class ConfirmDialogCallback(private val eventType: Int, private var fragmentRef: RecordAudioBgMusicFragment?) : EqxiuCommonDialog.OnDialogButtonListener {
        override fun onConfirmClicked() {
            val data: RecordAudioBgMusicFragment? = fragmentRef
            // 1：取消录音，其他：重新录音
            if (eventType == 1) {
                data!!.cancelRecording()
            } else {
                data!!.resetRecord()
            }
        }

        override fun onBetweenClicked() {
        }

        override fun onCancelClicked() {
        }

    }

    private class DialogButtonsBinder : EqxiuCommonDialog.DialogViewBinder {
        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            title.text = ""
            leftBtn.text = "取消"
            leftBtn.visibility = View.VISIBLE
            message.text = "确定放弃录音？"
            rightBtn.text = "确定"
            betweenBtn.visibility = View.GONE
        }
    }

    private fun cancelRecording() {
        recorder.stop()
        dismissAllowingStateLoss()
    }

    @SuppressLint("NewApi")
    private fun toggleRecording() {
        // The state is set before the recorder is called, so progress callbacks already see state
        // 1 once recording starts. State 3 ignores taps.
        when (recordState) {
            0 -> {
                recordState = 1
                recorder.start()
            }
            3 -> {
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
        updateViewState()
    }

    /**
     * 录音配置并初始化
     */
    private fun initRecorder() {
        // Each call makes a new recorder and recomputes the output path, which finishRecording
        // later passes on.
        mp3FilePath = FileUtils2.getCachePath() + File.separator + FileUtils2.getRecordFileName()
        AudioHelper.setMicMuted(ViewUtils.getContext(), false)
        recorder = AudioRecorder()
        recorder.setOutputFile(mp3FilePath)
        recorder.setMaxDuration(recordTimeLimit)//设置时长限制
        recorder.setListener(object : AudioRecorder.RecordListener {
            override fun onStart() {
            }

            override fun onStop() {
            }

            override fun onPause() {
            }

            override fun onResume() {
            }

            override fun onError(error: Int) {
            }

            override fun onProgress(duration: Double, dbLevel: Double) {
                when {
                    // Progress is dropped once the dialog is detached or while it is not
                    // recording, so the paused and stopped states keep the last time and seconds.
                    isDetached -> {
                        return
                    }
                    recordState != 1 -> {
                        return
                    }
                    else -> {
                        // duration is treated as milliseconds: 61500 gives 61 seconds, and the
                        // same value is formatted as the timer text.
                        recordSeconds = (duration / 1000).toInt()
                    }
                }
                tvRecordTime.text = DateUtils.formatMinutesSeconds(duration.toInt())
                Logger.debugTagged("RecordVoice", dbLevel.toString())
                // Levels are shifted down by 30 and clamped at 0 before they drive the waveform,
                // so 45 gives 15 and 20 gives 0.
                val value = if (dbLevel - 30 < 0) 0.0 else dbLevel - 30 // -30 矫正
                vlvVoice.setVolume(value.toInt())
            }

            override fun onMaxDurationReached() {
                // The recorder is set to state 3 on every limit hit. The dialog switches to state
                // 3 and shows the toast only if it was recording, and it doesn't finish by itself.
                recorder.setState(3)
                if (recordState == 1) {
                    recordState = 3
                    showMaxDurationToast()
                    updateViewState()
                }
            }
        })
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onDestroy() {
        // recorder is assigned only in initData, so a dialog destroyed before that point must skip
        // stop().
        if (::recorder.isInitialized) {
            recorder.stop()
        }
        super.onDestroy()
    }

    override fun getRootView(): Int {
        return R.layout.dialog_lyrics_record_bg_music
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
        arguments?.let {
            recordTimeLimit = it.getInt("record_time_limit", 30)
        }

        tvTimeLimitHint.text = "最长录制不超过" + recordTimeLimit + "秒"
        initRecorder()
    }

    override fun setListener() {
        btnRecord.setOnClickListener(this)
        ivCancel.setOnClickListener(this)
        tvReRecord.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Taps that come too close together, as judged by ViewUtils.isFastClick, are ignored.
        if (ViewUtils.isFastClick()) {
            return
        }
        val i = view.id
        if (i == R.id.btn_record) {
            toggleRecording()
        } else if (i == R.id.iv_cancel) {
            // 1 asks to cancel the whole recording, and 2 asks to discard it and start over.
            showConfirmDialog(1)
        } else if (i == R.id.tv_re_record) {
            showConfirmDialog(2)
        } else if (i == R.id.tv_finish) {
            finishRecording()
        }
    }

    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun showMaxDurationToast() {
        ViewUtils.showToast("最多只能录" + recordTimeLimit + "秒")
    }
}
