/*
 * A draggable direction pad. Dragging the centre handle moves the whole pad inside its
 * RelativeLayout parent by rewriting its margins. Taps on the four arrows and the close button are
 * reported through onDirectionClicked. Listeners are attached one frame after initData. 200 ms
 * later the pad is parked in the parent's bottom-right corner, and that step also caches the sizes
 * the drag clamping reads.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import cn.talbenia.eqxiu.lib.base.base.BaseCustomView

import res.R

import app.util.Logger
import app.util.ViewUtils

class LdDpadView : BaseCustomView, View.OnTouchListener {
    /**
     * Offset from the raw touch point to the pad's margins at ACTION_DOWN, so the pad keeps its
     * position under the finger while moving.
     */
    private var xDelta = 0
    private var yDelta = 0
    /**
     * Pad and parent sizes are filled only by snapToParentCorner; until it runs they are 0 and the
     * drag clamps against zero sizes.
     */
    private var width = 0
    private var height = 0
    private var parentWidth = 0
    private var parentHeight = 0

    private val ivCenter: View by lazy { findViewById(R.id.iv_center) }
    private val ivLeft: View by lazy { findViewById(R.id.iv_left) }
    private val ivTop: View by lazy { findViewById(R.id.iv_top) }
    private val ivRight: View by lazy { findViewById(R.id.iv_right) }
    private val ivBottom: View by lazy { findViewById(R.id.iv_bottom) }
    private val ivClose: View by lazy { findViewById(R.id.iv_pad_close) }

    /**
     * Receives the tapped key; with no callback set, taps do nothing.
     */
    var onDirectionClicked: ((Direction) -> Unit)? = null

    enum class Direction {
        LEFT, TOP, RIGHT, BOTTOM, CLOSE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The touch listener sits on the centre handle, but onTouch rewrites this whole view's
     * margins, so the handle drags the pad.
     */
    private fun setupListeners() {
        ivCenter.setOnTouchListener(this)

        ViewUtils.postDelayed(200L) {
            snapToParentCorner()
        }

        listOf(ivLeft, ivTop, ivRight, ivBottom, ivClose).forEach { view ->
            view.setOnClickListener { onDirectionViewClick(it) }
        }
    }

    /**
     * Matches the clicked view by identity against the five lazily found children; any other view
     * is ignored.
     */
    private fun onDirectionViewClick(v: View) {
        when (v) {
            ivLeft -> onDirectionClicked?.invoke(Direction.LEFT)
            ivTop -> onDirectionClicked?.invoke(Direction.TOP)
            ivRight -> onDirectionClicked?.invoke(Direction.RIGHT)
            ivBottom -> onDirectionClicked?.invoke(Direction.BOTTOM)
            ivClose -> onDirectionClicked?.invoke(Direction.CLOSE)
        }
    }

    private fun snapToParentCorner() {
        val r = parent as RelativeLayout
        width = getWidth()
        height = getHeight()
        parentWidth = r.width
        parentHeight = r.height
        Logger.info("width:$width")
        Logger.info("height:$height")
        Logger.info("parent.width:$parentWidth")
        Logger.info("parent.height:$parentHeight")
        val params = layoutParams as RelativeLayout.LayoutParams
        // Puts the right and bottom edges 4 dp inside the parent, e.g. parent 1080 wide, pad 300
        // and 4 dp = 12 px give leftMargin 768.
        params.leftMargin = r.width - getWidth() - ViewUtils.dp2px(4)
        params.topMargin = r.height - getHeight() - ViewUtils.dp2px(4)
        layoutParams = params
    }

    /**
     * Consumes every event, including actions not handled below; a null view or event returns
     * false.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == null) return false
        if (event == null) return false
        val X = event.rawX.toInt()
        val Y = event.rawY.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val lParams = layoutParams as RelativeLayout.LayoutParams
                xDelta = X - lParams.leftMargin
                yDelta = Y - lParams.topMargin
                Logger.info("ACTION_DOWN: xDelta= $xDelta" + "yDelta=$yDelta")
            }
            MotionEvent.ACTION_UP -> Logger.info("ACTION_UP: xDelta= $xDelta" + "yDelta=$yDelta")
            MotionEvent.ACTION_MOVE -> {
                val layoutParams = layoutParams as RelativeLayout.LayoutParams
                // Clamps to a 4 px inset, in raw pixels unlike the 4 dp used when snapping:
                // parentWidth 1080, width 300, X 900 and xDelta 100 give left 800, and 800 + 300 +
                // 4 > 1080 turns it into 776.
                var left = X - xDelta
                //应该限制它的活动范围--》父窗体范围内
                if (left < 4) {
                    left = 4
                } else if (left + width + 4 > parentWidth) {
                    left = parentWidth - 4 - width
                }
                // Same clamp vertically; the starting 4 is always replaced by one of the three
                // branches.
                var top = 4
                val topTemp = Y - yDelta
                if (topTemp < 4) {
                    top = 4
                } else if (topTemp + height + 4 > parentHeight) {
                    top = parentHeight - 4 - height
                } else {
                    top = topTemp
                }
                layoutParams.leftMargin = left
                layoutParams.topMargin = top
                setLayoutParams(layoutParams)
                Logger.info("ACTION_MOVE: xDelta= $xDelta" + "yDelta=$yDelta")
            }
        }
        invalidate()
        return true
    }

    override fun getLayout(): Int = R.layout.view_ld_dpad

    override fun getStyleable(): IntArray = intArrayOf()

    override fun initAttributes(typedArray: TypedArray?) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData(context: Context?, view: View) {
        ViewUtils.post {
            setupListeners()
        }
    }
}
