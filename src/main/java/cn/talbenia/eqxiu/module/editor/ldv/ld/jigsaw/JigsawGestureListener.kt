/*
 * Turns GestureDetector callbacks into selection, focus and edit actions on the widgets of a
 * JigsawPageWidget. The state it reads and writes (selectedWidget, dragWidget, dragging,
 * onPressed, mode) lives on the page, and every outcome goes out through the page's
 * jigsawWidgetHandleListener. Double taps reselect and open a widget, long presses start a drag,
 * and single taps are tested against the selected widget's edit menu and corner handle before
 * reselecting.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.BaseJigsawWidget

/**
 * 拼图页面手势捕捉器
 *
 */

class JigsawGestureListener(private val pageWidget: JigsawPageWidget): GestureDetector.SimpleOnGestureListener() {

    /**
     * Reports the down as consumed; a host that returns this from onTouchEvent keeps receiving the
     * rest of the gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    /**
     * Runs for the down, moves and up of the second tap: the down (when not dragging) reselects
     * the widget under the finger, possibly null, and reports it via onWidgetDragEnd. The up opens
     * that widget by type.
     */
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        with(pageWidget) {
            if (!dragging && e.action == MotionEvent.ACTION_DOWN) {
                selectedWidget = findWidgetAt(e)
                if (selectedWidget != null) {
                    selectedWidget!!.requestFocus()
                } else {
                    clearFocus()
                }

                jigsawWidgetHandleListener?.onWidgetDragEnd(selectedWidget)
            }

            selectedWidget?.let {
                // hitTest rechecks the up position, so a second tap that slid off the widget opens
                // nothing.
                if (!dragging && hitTest(e, it) && e.action == MotionEvent.ACTION_UP) {
                    if (it.isTextEditable()) {
                        jigsawWidgetHandleListener?.onWidgetScale(it)
                    } else {
                        if (it.getJigsawWidgetType() == 1) {
                            jigsawWidgetHandleListener?.onWidgetSwap(it)
                        } else {
                            jigsawWidgetHandleListener?.onWidgetLongPress(it)
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * Ignored while mode is 3; if findUnlockedImageAt finds nothing, no state changes.
     */
    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)

        with(pageWidget) {
            if (mode == 3) {
                return
            }

            val widget = findUnlockedImageAt(e)
            widget?.let {
                dragWidget = widget
                onPressed = true
                widget.visibility = View.GONE
                jigsawWidgetHandleListener?.onWidgetDragStart(it)

                showGlimpse(e)
            }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        with(pageWidget) {
            var tapX = e.x
            var tapY = e.y

            // 如果当前已选中组件, 而且组件是旋转过的, 计算翻转后组件的坐标
            selectedWidget?.apply {
                // Rotates the tap back around the widget centre so the menu and handle tests use
                // unrotated bounds; at 90° about (100,100), a tap at (100,50) maps to (50,100).
                // findWidgetAt still gets the raw event.
                if (getRotateDeg() > 0f) {
                    val matrix = Matrix()
                    matrix.setRotate(-getRotateDeg(), getCenterX(), getCenterY())
                    val points = floatArrayOf(tapX, tapY)
                    matrix.mapPoints(points)

                    tapX = points[0]
                    tapY = points[1]
                }
            }

            // 点击编辑菜单左半部分
            selectedWidget?.run {
                // Bounds are exclusive: with rotateIndicatorSize 40 the halves span (left,
                // left+20) and (left+20, left+40), so x = left+20 hits neither.
                if (tapX > editMenuMarginLeft && tapX < editMenuMarginLeft + JigsawPageWidget.rotateIndicatorSize/2
                    && tapY > editMenuMarginTop && tapY < editMenuMarginTop + JigsawPageWidget.minTextSize) {
                    if (getJigsawWidgetType() == 1) {
                        jigsawWidgetHandleListener?.onWidgetTap(this)
                    } else {
                        if (ldElement?.type == LdWidgetType.TYPE_TEXT.value) {
                            jigsawWidgetHandleListener?.onWidgetScale(this)
                        } else {
                            jigsawWidgetHandleListener?.onWidgetLongPress(this)
                        }
                    }
                    return false
                }
            }

            // 点击编辑菜单右半部分
            selectedWidget?.run {
                // Only type 1 and text widgets react here; other taps fall through to the handle
                // check and reselection.
                if (isEnabled) {
                    if (tapX > editMenuMarginLeft + JigsawPageWidget.rotateIndicatorSize/2 && tapX < editMenuMarginLeft + JigsawPageWidget.rotateIndicatorSize
                        && tapY > editMenuMarginTop && tapY < editMenuMarginTop + JigsawPageWidget.minTextSize) {
                        if (getJigsawWidgetType() == 1) {
                            jigsawWidgetHandleListener?.onWidgetSwap(this)
                            return false
                        } else {
                            if (ldElement?.type == LdWidgetType.TYPE_TEXT.value) {
                                jigsawWidgetHandleListener?.onWidgetDelete(this)
                                return false
                            }
                        }
                    }
                }
            }

            // 点击左上角手柄
            selectedWidget?.run {
                // The handle is a handleSize square at the widget's top-left, present only for
                // text-editable widgets.
                if (isTextEditable() && tapX > mLeft && tapX < mLeft + JigsawPageWidget.handleSize
                    && tapY > mTop && tapY < mTop + JigsawPageWidget.handleSize) {
                    jigsawWidgetHandleListener?.onWidgetCornerTap(this)
                    return false
                }
            }

            // tapped on another widget
            val newWidget: BaseJigsawWidget? = findWidgetAt(e)
            // Retapping the selection does nothing, but a tap on empty space with nothing selected
            // still reports onWidgetDragEnd(null).
            if (selectedWidget == newWidget) {
                if (selectedWidget == null) {
                    jigsawWidgetHandleListener?.onWidgetDragEnd(null)
                }
                return false
            }

            selectedWidget = newWidget
            // clearFocus runs only when newWidget is null; a false from requestFocus is not null.
            selectedWidget?.requestFocus()?:clearFocus()

            jigsawWidgetHandleListener?.onWidgetDragEnd(selectedWidget)

            return false
        }
    }
}
