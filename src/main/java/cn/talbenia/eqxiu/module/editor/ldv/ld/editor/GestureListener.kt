/*
 * Handles taps on the page widget. A single tap is first tested against the selected widget's edit
 * icon and its corner handle. If neither is hit, it selects whichever widget lies under the
 * finger. Double-tap events reselect on the down event and report deletion on the up event. For
 * the icon and handle tests, the touch point is first rotated back into the selected widget's
 * unrotated frame. Their sizes are divided by EditorState.previewScale, so they keep a fixed
 * on-screen size as the preview zoom changes.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import app.editor.EditorState
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget

/**
 * 手势监听
 */
class GestureListener(private val widget: LdPageWidget) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        widget.apply {
            // 根据当前旋转对触摸事件进行处理
            val touchX = e.x
            val touchY = e.y
            // The point is mapped only when rotateDeg is above zero; zero or negative angles use
            // the raw point. Example: a widget at 90° centred on (100,100), touched at (100,150),
            // maps back to (150,100).
            val mappedPojo = selectedWidget?.let { baseWidget ->
                if (baseWidget.rotateDeg > 0) {
                    val matrix = Matrix()
                    matrix.setRotate(-baseWidget.rotateDeg, baseWidget.centerX, baseWidget.centerY)

                    val points = floatArrayOf(touchX, touchY)
                    matrix.mapPoints(points)
                    points
                } else {
                    floatArrayOf(touchX, touchY)
                }
            } ?: floatArrayOf(touchX, touchY)

            val mappedTouchX = mappedPojo[0]
            val mappedTouchY = mappedPojo[1]

            // The icon box starts at editMenuMarginLeft/Top and spans
            // operateIconWidth/previewScale. With an icon width of 60 and a scale of 2, it is 30
            // units wide. A hit calls onWidgetCopied and returns without reselecting, and it
            // counts only if the widget is enabled.
            selectedWidget?.let { baseWidget ->
                if (baseWidget.isEnabled && mappedTouchX > baseWidget.editMenuMarginLeft
                        && mappedTouchX < (baseWidget.editMenuMarginLeft + LdBaseWidget.operateIconWidth / EditorState.previewScale)
                        && mappedTouchY > baseWidget.editMenuMarginTop && mappedTouchY < (baseWidget.editMenuMarginTop + LdBaseWidget.operateIconHeight / EditorState.previewScale)) {
                    // 点击编辑图标
                    baseWidget.ldWidgetHandleListener?.onWidgetCopied(baseWidget)

                    return false
                }

                // The handle box is centred at mLeft+handleSize/2 with half-width
                // handleSize/2/previewScale. With handleSize 40, scale 2 and mLeft 100, x must
                // fall strictly between 110 and 130. Unlike the icon test, isEnabled is not
                // checked.
                if (mappedTouchX > (baseWidget.mLeft + LdPageWidget.handleSize / 2 - (LdPageWidget.handleSize / 2 / EditorState.previewScale)) && mappedTouchX < (baseWidget.mLeft + LdPageWidget.handleSize / 2 + (LdPageWidget.handleSize / 2 / EditorState.previewScale))
                        && mappedTouchY > (baseWidget.mTop + LdPageWidget.handleSize / 2 - (LdPageWidget.handleSize / 2 / EditorState.previewScale)) && mappedTouchY < (baseWidget.mTop + LdPageWidget.handleSize / 2 + (LdPageWidget.handleSize / 2 / EditorState.previewScale))) {
                    baseWidget.ldWidgetHandleListener?.onWidgetMoved(baseWidget)
                    return false
                }
            }

            // Hit-testing for reselection uses the raw event, not the rotated point above.
            selectedWidget = widget.findTouchedWidget(e)

            // When nothing is hit, the page itself drops focus.
            selectedWidget?.requestFocus() ?: widget.clearFocus()

            // Listeners are notified even when the selection became null.
            ldWidgetHandleListener?.onWidgetSelected(selectedWidget)
        }

        return false
    }

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    /**
     * Called for the down, move and up events of the second tap. The two blocks below test the
     * same event independently, and both skip work while dragging.
     */
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        widget.apply {
            if (!isDragging && e.action == MotionEvent.ACTION_DOWN) {
                selectedWidget = widget.findTouchedWidget(e)
                selectedWidget?.requestFocus() ?: widget.clearFocus()

                ldWidgetHandleListener?.onWidgetSelected(selectedWidget)
            }
        }

        widget.selectedWidget?.let { baseWidget ->
            if (!widget.isDragging) {
                // Deletion is reported only on the up event, and only when it still hits the
                // selected widget and that widget can show handles.
                if (widget.hitTest(e, baseWidget) && e.action == MotionEvent.ACTION_UP
                        && baseWidget.canShowHandles()) {
                    widget.ldWidgetHandleListener?.onWidgetDeleted(baseWidget)
                }
            }
        }

        return false
    }

}
