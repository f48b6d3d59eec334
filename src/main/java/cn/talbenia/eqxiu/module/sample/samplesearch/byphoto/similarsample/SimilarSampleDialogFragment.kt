/*
 * Shows image-based similar samples in a dialog. initData reads sourceId and mode from the
 * arguments, sets up a two-column grid and calls loadSamples, which asks the
 * SimilarSampleListPresenter to searchByImage. The presenter answers through the SimilarSampleView
 * callbacks. These set the LoadingView to empty, failed or finished and, for a non-empty list,
 * report exposure and install a SampleAdapter. onStart then sizes the window by mode and attaches
 * the dismiss, cancel and back-key handling.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.byphoto.similarsample

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.sample.SampleAdapter
import cn.talbenia.eqxiu.lib.common.sample.SampleItemClickListener
import cn.talbenia.eqxiu.lib.common.sample.SampleSearchSpacing
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import res.AnimRes
import app.res5.LayoutIds
import app.res5.ViewIds
import app.util.ViewUtils

class SimilarSampleDialogFragment : BaseDialogFragment<SimilarSampleListPresenter>(), SimilarSampleView {
    private var closeButton: ImageView? = null

    private var loadingView: LoadingView? = null

    private var recyclerView: RecyclerView? = null

    /**
     * loadSamples does nothing while this is null.
     */
    private var sourceId: String? = null

    /**
     * A value of 1 gives a 538dp-tall window; any other value makes it full height.
     */
    private var mode: Int = 0

    override fun getRootView(): Int = LayoutIds.fragment_dialog_similar_sample

    /**
     * Kept only in this field and not in the arguments, so a recreated dialog has none.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Overwritten by every presenter callback, whether it succeeds or fails.
     */
    private var trackingId: String? = null

    companion object {

        private val TAG = SimilarSampleDialogFragment::class.java.simpleName

        /**
         * newInstance sets only sourceId and mode, which are kept in the arguments so that a
         * recreated dialog still has them. Call setDismissListener before the dialog starts,
         * because the listener is attached in onStart.
         */
        fun newInstance(sourceId: String?, mode: Int): SimilarSampleDialogFragment {
            val fragment = SimilarSampleDialogFragment()
            return fragment.setSourceId(sourceId).setMode(mode)
        }

        fun getTag(): String {
            return TAG
        }
    }

    override fun showSimilarSamples(samples: List<SampleBean>, trackingId: String) {
        this.trackingId = trackingId
        // An empty result reports no exposure and leaves the adapter unchanged.
        if (samples.isEmpty()) {
            loadingView?.setLoadEmpty()
        } else {
            // Exposure is reported with the source "h5" before the adapter is installed.
            reportSampleIds(samples, "h5", trackingId)
            val adapter = SampleAdapter(mActivity, LayoutIds.rv_item_sample, samples)
            recyclerView?.adapter = adapter
            loadingView?.setLoadFinish()
        }
    }

    override fun showSimilarSamplesFailed(trackingId: String) {
        loadingView?.setLoadFail()
        this.trackingId = trackingId
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        closeButton = rootView.findViewById(ViewIds.iv_close)
        loadingView = rootView.findViewById(ViewIds.loading)
        recyclerView = rootView.findViewById(ViewIds.rv_sample)
    }

    override fun initData() {
        // Read back from the arguments so that a fragment recreated by the system gets the values
        // the setters stored. When no arguments exist, mode falls back to 0.
        sourceId = arguments?.getString("sourceId")
        mode = arguments?.getInt("mode") ?: 0
        // The spacing's span count of 2 has to match the GridLayoutManager span count below.
        recyclerView?.addItemDecoration(SampleSearchSpacing(2, ViewUtils.dp(16), false))
        recyclerView?.layoutManager = GridLayoutManager(mActivity, 2)
        (recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        loadingView?.setLoading()

        // Loading starts here, so the views must already be bound by bindViews.
        loadSamples()

        recyclerView?.addOnItemTouchListener(SampleItemClickListener(mActivity))
    }

    override fun setListener() {
        closeButton?.setOnClickListener { dismissAllowingStateLoss() }
        // The retry reuses the same sourceId and presenter path as the first load.
        loadingView?.setReloadListener {
            loadSamples()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
            // Attached only if setDismissListener ran before onStart.
            if (dismissListener != null) {
                it.setOnDismissListener(dismissListener)
            }
            // Back dismisses the dialog while allowing state loss. Returning false leaves the key
            // unconsumed.
            it.setOnKeyListener(DialogInterface.OnKeyListener({ dialogInterface, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> dismissAllowingStateLoss()
                    else -> {
                    }
                }
                false
            }))
            val dialogWindow = it.window
            dialogWindow?.apply {
                setWindowAnimations(AnimRes.animate_dialog)
                val lp = attributes
                lp?.apply {
                    gravity = Gravity.BOTTOM
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    // 538dp for mode 1; otherwise the window fills the height.
                    height = if (mode == 1) ViewUtils.dp(538) else ViewGroup.LayoutParams.MATCH_PARENT
                }
                attributes = lp
            }
        }
    }

    fun setSourceId(sourceId: String?): SimilarSampleDialogFragment {
        this.sourceId = sourceId
        // Creates the arguments Bundle if needed and keeps any other entries. Returns this so that
        // setMode can be chained after it.
        arguments = (arguments ?: Bundle()).apply { putString("sourceId", sourceId) }
        return this
    }

    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?): SimilarSampleDialogFragment {
        this.dismissListener = dismissListener
        return this
    }

    fun setMode(mode: Int): SimilarSampleDialogFragment {
        this.mode = mode
        arguments = (arguments ?: Bundle()).apply { putInt("mode", mode) }
        return this
    }

    fun loadSamples() {
        // The null check runs first, so the !! below cannot throw.
        if (sourceId != null) {
            presenter(this).searchByImage(sourceId!!)
        }
    }

    override fun createPresenter(): SimilarSampleListPresenter {
        return SimilarSampleListPresenter()
    }

    /**
     * Joins the ids with commas and no trailing comma, so ids 3, 5 and 9 give "3,5,9". Sends them
     * as one exposure event.
     */
    private fun reportSampleIds(samples: List<SampleBean>, source: String?, trackingId: String?) {
        val ids = StringBuilder()
        var i = 0
        val len = samples.size
        while (i < len) {
            val id = samples[i].id
            if (i == samples.size - 1) {
                ids.append(id)
            } else ids.append(id).append(",")
            i++
        }
        StatisticsTracker.reportTemplateExposure(ids.toString(), source, trackingId)
    }
}
