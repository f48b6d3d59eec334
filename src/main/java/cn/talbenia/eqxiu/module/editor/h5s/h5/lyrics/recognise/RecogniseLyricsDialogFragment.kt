/*
 * Shows a full-screen dialog while an audio file is uploaded for lyric recognition, polls the job
 * until it finishes, and returns timed lyric lines through onRecognised. initData starts the
 * upload. recogniseLyricsSuccess stores the job id and starts polling. Status 9 stops the polling,
 * parses the data and splits each segment into shorter timed pieces. The close button and back key
 * ask for confirmation. Failures either show a toast and close, or offer a retry.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.recognise

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.RecogniseStatus
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.RecognisedData
import kotlin.math.ceil
import app.lyrics.LyricsRecognisePresenter
import app.lyrics.LyricsRecogniseView
import app.net.ServerUrls
import app.res4.LayoutIds
import app.res4.StringIds
import app.res4.ViewIds
import app.util.JsonConverter
import app.util.ViewUtils

/**
 * 具体描述：歌词识别
 */
class RecogniseLyricsDialogFragment : BaseDialogFragment<LyricsRecognisePresenter>(), LyricsRecogniseView {

    /**
     * Holds only the cancel-confirmation dialog, so dismissCancelDialog can close it when a result
     * or failure arrives.
     */
    private var alertDialog: AlertDialog? = null

    private var lyricsFileUrl: String? = null
    private var lyricsType: String? = null

    /**
     * Set by recogniseLyricsSuccess; each delayed poll checks it before querying again.
     */
    private var jobId: String? = null

    /**
     * Receives the expanded list just before the fragment dismisses itself. If it is unset, the
     * results are dropped.
     */
    var onRecognised: ((recogniseData: ArrayList<RecognisedData>) -> Unit)? = null

    /**
     * Assigned in initData before the first upload; the retry in handleRecogniseResult reuses it.
     */
    lateinit var bucket: String

    override fun createPresenter() = LyricsRecognisePresenter()

    override fun getRootView(): Int = LayoutIds.fragment_dialog_recognise_lyrics

    private lateinit var closeView: View

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        closeView = rootView.findViewById(ViewIds.iv_close)
    }

    override fun initData() {
        lyricsFileUrl = arguments?.getString("lyrics_file_url")
        lyricsType = arguments?.getString("lyrics_type")
        // Only "video" selects the video bucket; any other value, including null, uses the eqxiu
        // bucket.
        bucket = if (lyricsType == "video") ServerUrls.videoBucket else ServerUrls.eqxiuBucket
        if (lyricsFileUrl != null) {
            presenter(this).uploadAudio(lyricsFileUrl!!, bucket)
        } else {
            ViewUtils.showToastRes(StringIds.retry_for_error)
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            val params = it.attributes
            params?.also {
                // Adds FLAG_FULLSCREEN to the existing flags and removes dimming. The attributes
                // are assigned back so the window applies them.
                it.flags = it.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                it.dimAmount = 0f
            }
            it.attributes = params
        }
    }

    override fun setListener() {
        closeView.setOnClickListener {
            // A click for which isFastClick(500) returns true is ignored.
            if (ViewUtils.isFastClick(500)) {
                return@setOnClickListener
            }
            showCancelConfirmDialog()
        }
        // Returning true for every key means the dialog never handles back itself. Only the back
        // key's release opens the confirmation.
        dialog!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                showCancelConfirmDialog()
            }
            return@setOnKeyListener true
        }
    }

    override fun recogniseLyricsSuccess(jobId: String) {
        this.jobId = jobId
        presenter(this).queryRecogniseStatus(jobId)
    }

    override fun recogniseLyricsFail(msg: String?) {
        handleRecogniseResult(msg)
    }

    override fun queryRecogniseStatusSuccess(recogniseStatus: RecogniseStatus) {
        // Any status other than 9 schedules another query after 5000 ms. Polling continues until
        // status 9, a query failure, or the checks below stop it.
        if (recogniseStatus.status?.toInt() == 9) {
            dismissCancelDialog()
            val recogniseList = JsonConverter.instance.fromJsonType(recogniseStatus.data,
                    RecognisedListTypeToken().type) as ArrayList<RecognisedData>?
            recogniseList?.also {
                val expandList = expandRecognisedList(it)
                onRecognised?.invoke(expandList)
                dismissAllowingStateLoss()
            } ?: handleRecogniseResult(null)
        } else {
            ViewUtils.postDelayed(5000) {
                // The delayed query is skipped once the fragment is detached or has no context,
                // which ends the loop.
                if (jobId != null && !isDetached && context != null) {
                    presenter(this).queryRecogniseStatus(jobId!!)
                }
            }
        }
    }

    override fun queryRecogniseStatusFail(msg: String?) {
        dismissCancelDialog()
        handleRecogniseResult(msg)
    }

    private fun expandRecognisedList(list: ArrayList<RecognisedData>): ArrayList<RecognisedData> {
        val expandList: ArrayList<RecognisedData> = ArrayList()
        list.forEach {
            expandList.addAll(splitRecognisedData(it))
        }
        return expandList
    }

    /**
     * A non-null msg is shown as a toast and closes the fragment. A null msg opens a retry dialog
     * that uploads the same file to the same bucket again. That dialog cannot be dismissed by an
     * outside touch.
     */
    private fun handleRecogniseResult(msg: String?) {
        if (msg != null) {
            ViewUtils.showToast(msg)
            this.dismissAllowingStateLoss()
            return
        }
        context?.also {
            val dialog = AlertDialog.Builder(it).setTitle("提示")
                    .setMessage("识别失败，是否重新识别")
                    .setPositiveButton("重新识别") { _, _ ->
                        presenter(this).uploadAudio(lyricsFileUrl!!, bucket)
                    }.setNegativeButton("取消") { _, _ ->
                        this@RecogniseLyricsDialogFragment.dismissAllowingStateLoss()
                    }.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    private fun showCancelConfirmDialog() {
        // Closing any earlier confirmation first keeps repeated taps from stacking dialogs. The
        // negative button has no listener and only closes the confirmation.
        dismissCancelDialog()
        alertDialog = AlertDialog.Builder(context!!)
                .setTitle("提示")
                .setMessage("确定取消识别么？")
                .setPositiveButton("确定") { _, _ ->
                    this@RecogniseLyricsDialogFragment.dismissAllowingStateLoss()
                }.setNegativeButton("再等等", null).create()
        alertDialog?.show()
    }

    private fun dismissCancelDialog() {
        // Exceptions from dismiss are swallowed, so a dialog whose window is gone cannot crash the
        // result handling.
        try {
            alertDialog?.dismiss()
        } catch (ignore: Exception) {
        }
    }

    /**
     * 按逗号拆分，超过 12 个字再切分，并按字数分配时长
     */
    private fun splitRecognisedData(data: RecognisedData): ArrayList<RecognisedData> {
        val splitList = ArrayList<RecognisedData>()
        // bg and ed are read as integer times; a missing value becomes 0, and a non-numeric one
        // throws.
        var start = data.bg?.toInt() ?: 0
        val end = data.ed?.toInt() ?: 0
        // Splits on both ASCII and full-width commas. A null onebest yields an empty list.
        data.onebest?.split(",", "，")?.also {
            val duration = end - start
            val maxLength = 12
            val wordList: ArrayList<String> = arrayListOf()
            // Sums the lengths of all comma pieces, with commas excluded. Each output piece gets
            // its share of these characters as its share of the duration.
            var allWordCount = 0
            it.forEach { word ->
                val wordCount = word.length
                allWordCount += wordCount
                if (wordCount > maxLength) {
                    // Example: a 30-character piece gives ceil(30/12)=3 chunks of 12, 12 and 6
                    // characters.
                    for (i in 0 until ceil(wordCount * 1.0 / maxLength).toInt()) {
                        val wordStr = word.substring(i * maxLength, minOf((i + 1) * maxLength, wordCount))
                        if (!TextUtils.isEmpty(wordStr)) {
                            wordList.add(wordStr)
                        }
                    }
                } else {
                    // Pieces of 12 characters or fewer, including empty ones from adjacent or
                    // trailing commas, are kept whole. An empty piece gets zero duration.
                    wordList.add(word)
                }
            }
            wordList.forEach { word ->
                val recogniseData = RecognisedData()
                recogniseData.bg = start.toString()
                val wordCount = word.length
                // Example: bg 1000, ed 4000, "abcd,ef" gives a total of 6 and a duration of 3000.
                // "abcd" gets 2000 (1000–3000) and "ef" gets 1000 (3000–4000). Truncation can end
                // the last piece before ed. A total of 0 gives NaN, which toInt turns into 0.
                val wordDuration = (wordCount * 1.0 / allWordCount * duration).toInt()
                recogniseData.onebest = word
                recogniseData.ed = (start + wordDuration).toString()
                start += wordDuration
                splitList.add(recogniseData)
            }
        }
        return splitList
    }

    companion object {
        private val TAG = RecogniseLyricsDialogFragment::class.java.simpleName

        fun logTag() = TAG
    }

}
