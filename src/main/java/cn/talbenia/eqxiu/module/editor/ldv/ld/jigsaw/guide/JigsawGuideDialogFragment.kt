/*
 * Shows a see-through guide dialog over a highlighted rectangle and routes its touches. Touches
 * inside the rectangle go to a listener the caller supplies, and a finger released anywhere else
 * closes the dialog. Callers hand in the rectangle and the listener through the two setters.
 * initData copies the rectangle into guideView once, but the touch handler reads the field on
 * every event. So a rectangle set after initData changes where touches are caught but not what is
 * drawn.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.guide

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.ldv.databinding.FragmentDialogJigsawGuideBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class JigsawGuideDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    private var highlightRect: Rect? = null
    private var touchListener: ((MotionEvent) -> Unit)? = null

    /**
     * The guide has no presenter, so none is created.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData() = with(binding) {
        guideView.rect = highlightRect
        guideView.invalidate()
    }

    override fun setListener() = with(binding) {
        // Touches inside the highlighted area are forwarded, a release elsewhere closes the guide
        guideView.setOnTouchListener { _, event ->
            if (highlightRect?.contains(event.x.toInt(), event.y.toInt()) == true) {
                // Every event of a gesture that stays inside the rectangle is passed on, including
                // DOWN and MOVE, not just the release.
                touchListener?.invoke(event)
            } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                dismissAllowingStateLoss()
            }
            // Consuming every event keeps the rest of the gesture, and so its UP, coming to this
            // view.
            true
        }
    }

    fun setHighlightRect(highlightRect: Rect?) {
        this.highlightRect = highlightRect
    }

    fun setTouchListener(touchListener: ((MotionEvent) -> Unit)?) {
        this.touchListener = touchListener
    }

    private val binding: FragmentDialogJigsawGuideBinding by FragmentViewBinding(
        FragmentDialogJigsawGuideBinding::class.java,
        this
    )

    override fun getBindingRootView() = binding.root

    override fun onStart() {
        super.onStart()
        dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.run {
                // No dim and a transparent window background leave guideView's own drawing as the
                // only overlay, while the status bar is tinted semi-transparent black.
                setDimAmount(0f)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                statusBarColor = Color.parseColor("#B3000000")
            }
        }
    }
}
