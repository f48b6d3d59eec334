/*
 * Turns taps on a BatchWaterPageWidget into widget selection, focus changes and listener
 * callbacks. It reads and writes the page's shared selectedWidget, dragging and photoWatermark
 * state. Double taps close any open text editing and reselect whatever widget lies under the
 * finger. Single taps are first un-rotated into the selected widget's frame, then checked against
 * its edit-menu and corner hit areas, and only after that fall through to changing the selection.
 * In photo-watermark mode, single taps only report whether a widget was hit, and double taps are
 * ignored.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import app.util.KeyboardUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterWidgetType
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.text.BatchWaterTextWidget

/**
 * 手势事件处理监听器.
 *
 */
class BatchWaterPageGestureListener internal constructor(private val widget: BatchWaterPageWidget) :
    GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true makes GestureDetector.onTouchEvent report the down event as handled, so the
     * gesture can continue into tap and double-tap detection.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        if (widget.photoWatermark) {
            return false
        }
        // Runs once, on the down part of the second tap, and only when no drag is in progress.
        if (!widget.dragging && e.action == MotionEvent.ACTION_DOWN) {
            val text = widget.selectedWidget
            if (text is BatchWaterTextWidget) {
                if (!text.isDateWidget && text.isEditing) {
                    text.setEditing(false)
                    KeyboardUtils.hideKeyboard(widget.context, text.editText)
                    widget.clearFocus()
                }
            }
            // The new selection may be null when the tap lands on empty space, which clears focus
            // below.
            widget.selectedWidget = BatchWaterPageWidget.findTouchedWidget(widget, e)

            if (widget.selectedWidget != null) {
                widget.selectedWidget!!.requestFocus()
            } else {
                widget.clearFocus()
            }

            if (widget.ldWidgetHandleListener != null) {
                // Called with the new selection, which may be null, so listeners learn about every
                // reselection caused by a double tap.
                widget.ldWidgetHandleListener!!.onWidgetRemoved(widget.selectedWidget)
            }
        }

        val selectedWidget = widget.selectedWidget
        if (selectedWidget == null || widget.dragging || !BatchWaterPageWidget.isWidgetHit(
                widget,
                e,
                selectedWidget
            )
        ) {
            return false
        }
        // On the up part of a double tap on the selected widget, listeners get onWidgetResized if
        // the widget allows a menu. The method returns false on every path.
        if (e.action == MotionEvent.ACTION_UP && selectedWidget.canShowMenu()) {
            if (widget.ldWidgetHandleListener != null) {
                widget.ldWidgetHandleListener!!.onWidgetResized(selectedWidget)
            }
            return false
        }
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // 按选中元素的旋转角度反向旋转触摸点
        var x = e.getX()
        var y = e.getY()
        val selectedWidget = widget.selectedWidget
        // The widget's hit areas are laid out unrotated, so the touch point is rotated back around
        // the widget centre. For example, with rotateDeg 90 the point is turned by -90 degrees
        // before it is compared.
        if (selectedWidget != null && selectedWidget.rotateDeg != 0f) {
            val matrix = Matrix()
            matrix.setRotate(-selectedWidget.rotateDeg, selectedWidget.centerX, selectedWidget.centerY)
            val point = floatArrayOf(x, y)
            matrix.mapPoints(point)
            x = point[0]
            y = point[1]
        }

        val selectedWidget1 = widget.selectedWidget
        val ldElement = if (selectedWidget1 == null) null else selectedWidget1.ldElement

        val isImage =
            selectedWidget1 != null && ldElement != null && BatchWaterWidgetType.TYPE_IMAGE.value == ldElement.type

        // For image elements, the whole left part of the control bar, from editMenuMarginLeft up
        // to controlBarHeight minus 45dp, triggers onWidgetRotated.
        if (isImage) {
            val selectedWidget = widget.selectedWidget
            if (selectedWidget != null && selectedWidget.isEnabled) {
                // 处理编辑菜单点击
                if (x > selectedWidget.editMenuMarginLeft &&
                    x < selectedWidget.editMenuMarginLeft + BatchWaterPageWidget.Companion.controlBarHeight - ViewUtils.dpToPx(
                        45
                    ) &&
                    y > selectedWidget.editMenuMarginTop &&
                    y < selectedWidget.editMenuMarginTop + BatchWaterPageWidget.Companion.rotateHandleSize
                ) {
                    if (selectedWidget.ldWidgetHandleListener != null) {
                        selectedWidget.ldWidgetHandleListener!!.onWidgetRotated(selectedWidget)
                    }
                    return false
                }
            }
        } else {
            val selectedWidget = widget.selectedWidget
            if (selectedWidget != null && selectedWidget.isEnabled) {
                // 处理编辑菜单点击
                if (x > selectedWidget.editMenuMarginLeft &&
                    x < selectedWidget.editMenuMarginLeft + BatchWaterPageWidget.Companion.controlBarHeight - ViewUtils.dpToPx(
                        45
                    ) &&
                    y > selectedWidget.editMenuMarginTop &&
                    y < selectedWidget.editMenuMarginTop + BatchWaterPageWidget.Companion.rotateHandleSize
                ) {
                    if (selectedWidget.ldWidgetHandleListener != null) {
                        selectedWidget.ldWidgetHandleListener!!.onWidgetResized(selectedWidget)
                    }
                    return false
                }
            }

            val selectedWidget1 = widget.selectedWidget
            if (selectedWidget1 != null && selectedWidget1.isEnabled) {
                // 处理编辑菜单点击
                if (x > selectedWidget1.editMenuMarginLeft + ViewUtils.dpToPx(45) &&
                    x < selectedWidget1.editMenuMarginLeft + BatchWaterPageWidget.Companion.controlBarHeight &&
                    y > selectedWidget1.editMenuMarginTop &&
                    y < selectedWidget1.editMenuMarginTop + BatchWaterPageWidget.Companion.rotateHandleSize
                ) {
                    if (selectedWidget1.ldWidgetHandleListener != null) {
                        selectedWidget1.ldWidgetHandleListener!!.onWidgetRotated(selectedWidget1)
                    }
                    return false
                }
            }
        }

        // Hit-testing here uses the raw event coordinates, not the un-rotated x and y.
        val touchedWidget = BatchWaterPageWidget.findTouchedWidget(widget, e)

        if (widget.photoWatermark) {
            // 回调是否点中了元素
            (widget.onClickCallback)?.invoke(touchedWidget != null)
            return false
        } else {
            // This also matches when nothing is selected and the tap hits nothing, because both
            // values are null.
            if (widget.selectedWidget == touchedWidget) {
                val selectedWidget1 = widget.selectedWidget
                // A tap in the hitAreaSize square at the selected widget's top-left corner counts
                // as a move request.
                if (selectedWidget1 != null && x > selectedWidget1.mLeft &&
                    x < selectedWidget1.mLeft + BatchWaterPageWidget.Companion.hitAreaSize &&
                    y > selectedWidget1.mTop &&
                    y < selectedWidget1.mTop + BatchWaterPageWidget.Companion.hitAreaSize
                ) {
                    if (selectedWidget1.ldWidgetHandleListener != null) {
                        selectedWidget1.ldWidgetHandleListener!!.onWidgetMoved(selectedWidget1)
                    }
                }

                // Here the selection can only be null when both values were null, so listeners get
                // onWidgetRemoved(null) for a tap on empty space.
                if (widget.selectedWidget == null && widget.ldWidgetHandleListener != null) {
                    widget.ldWidgetHandleListener!!.onWidgetRemoved(null)
                }
                return false
            }

            val currFocus = widget.selectedWidget
            // If a non-date text widget is being edited, a tap on another place ends editing and
            // hides the keyboard. It keeps the selection and asks for focus again after 200 ms,
            // then returns before any reselection.
            if (currFocus is BatchWaterTextWidget) {
                val focusedWidget = currFocus as BatchWaterTextWidget?
                if (!focusedWidget!!.isDateWidget && focusedWidget.isEditing) {
                    ViewUtils.postDelayed(200L) { requestTextFocus(focusedWidget) }
                    focusedWidget.setEditing(false)
                    KeyboardUtils.hideKeyboard(widget.context, focusedWidget.editText)
                    return false
                }
            }

            // Otherwise the touched widget, or null, becomes the selection, and listeners get
            // onWidgetRemoved with that value.
            widget.selectedWidget = touchedWidget
            if (widget.selectedWidget != null) {
                widget.selectedWidget!!.requestFocus()
            } else {
                widget.clearFocus()
            }

            if (widget.ldWidgetHandleListener != null) {
                widget.ldWidgetHandleListener!!.onWidgetRemoved(widget.selectedWidget)
            }
            return false
        }
    }

    /**
     * 请求文本焦点.
     */
    private fun requestTextFocus(textWidget: BatchWaterTextWidget) {
        // Runs from the delayed post, after editing has ended and the keyboard hide was requested.
        textWidget.requestFocus()
    }
}
