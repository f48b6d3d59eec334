/*
 * Hosts the editable canvas for one video page: it turns the element list of a VideoWorkSetting
 * into child widget views, applies the page background, and turns touches into selection, drag,
 * resize, scale, edit, copy and delete actions. setVideoPageData must run first, because it stores
 * the setting and builds the views that every later hit test and mutation works on. Touches flow
 * through onTouchEvent, which picks a gesture mode on ACTION_DOWN, applies it on ACTION_MOVE and
 * shows the edit menu again on ACTION_UP, while a GestureDetector handles taps and double taps.
 * Each mutation updates both the child views and the shared elementList, so the two stay in step,
 * and background changes all go through setPageBackground.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.RelativeLayout
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ElementRenderSetting
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkSetting
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.video.arttext.VideoArtTextWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.effect.VideoEffectWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.image.VideoImageWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.text.VideoTextWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import app.image.ImageLoader
import metrics.LayoutMetrics
import upload.BackgroundUploadTask
import util.ColorUtils
import app.util.KeyboardUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import kotlin.math.abs

/**
 * Child order sets both the drawing order and the hit-test order: the lookup helpers scan from the
 * last child back to the first, so the topmost widget wins a touch.
 */
class VideoPageWidget : RelativeLayout {

    /**
     * Exposes the layout sizes through read-only getters; the private values are computed once,
     * when the companion is first initialised.
     */
    companion object {
        val handleSize get() = cornerHandleSize
        val menuHeight get() = editMenuHeight
        val menuWidth get() = editMenuWidth
        val padding get() = widgetPadding
        val borderSize get() = borderWidth

        /**
         * The size of the square hot zones at a widget's corners; a touch inside one starts a
         * scale, a horizontal resize or a delete.
         */
        private val cornerHandleSize = ViewUtils.dp(25)
        private val editMenuWidth = ViewUtils.dp(89)
        private val editMenuHeight = ViewUtils.dp(43)
        private val borderWidth = ViewUtils.dp(1)
        private val widgetPadding = ViewUtils.dp(12)
    }

    /**
     * Holds the model being edited; the widgets keep references to elements inside its
     * elementList, and the mutators below edit that list in place.
     */
    var videoWorkSetting: VideoWorkSetting? = null
    var videoWidgetHandleListener: VideoWidgetHandleListener? = null
    /**
     * The widget that gesture handling targets; null means nothing is selected, and then
     * ACTION_MOVE has no widget to move.
     */
    var selectedWidget: BaseVideoWidget? = null
    private var dragging = false
    /**
     * Set once a move passes the 4-unit threshold or a resize or scale starts, and cleared on
     * ACTION_UP; while it is true, double-tap selection is ignored.
     */
    var isDragging: Boolean
        get() = dragging
        set(isMoving2) {
            dragging = isMoving2
        }
    /**
     * When true, onTouchEvent consumes nothing, and createWidget copies the flag into each new
     * widget.
     */
    var pinMode = false
    var bgColor: String? = ""
    var bgImg: String? = ""
    /**
     * A read-only view of the element last given to setPageBackground or created by
     * uploadCoverImage.
     */
    val bgElement get() = backgroundElement
    var bgVideoElement: VideoElement?
        get() = backgroundElement
        set(ele) {
            backgroundElement = ele
        }
    private var backgroundElement: VideoElement? = null
    /**
     * Set by classifyElement to the decoration-background element found while populating.
     */
    var bgDynamicImg: VideoElement?
        get() = bgDynamicElement
        set(ele) {
            bgDynamicElement = ele
        }
    private var bgDynamicElement: VideoElement? = null
    /**
     * Holds decoration-background widgets first and then all others, which matches the order in
     * which populateWidgets adds the views.
     */
    var widgetsList = ArrayList<BaseVideoWidget>()
    var decorationWidgetsList = ArrayList<BaseVideoWidget>()
    var otherWidgetsList = ArrayList<BaseVideoWidget>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Taps are checked against the selected widget's own, unrotated frame, so the edit menu and
     * the delete corner can still be hit after the widget has been rotated.
     */
    var gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true from onDown lets the detector keep tracking the gesture, so it can later
        // report taps and double taps.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        // Called for the events of the second tap. On its ACTION_DOWN it re-picks the selection;
        // on its ACTION_UP, if the finger is still inside the selected widget, it asks the
        // listener to edit that widget.
        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            // Any text edit in progress ends first, with the keyboard hidden, so the previous text
            // widget does not stay in edit mode when the selection changes.
            if (!isDragging && e.action == MotionEvent.ACTION_DOWN) {
                if (selectedWidget is VideoTextWidget && (selectedWidget as VideoTextWidget).isEditing) {
                    (selectedWidget as VideoTextWidget).isEditing = false
                    KeyboardUtils.hideKeyboard(context, (selectedWidget as VideoTextWidget).editText)
                    clearFocus()
                }
                // The selection may become null here, and the listener is told in either case.
                val activeFloatWidget = pickWidget(e)
                selectedWidget = activeFloatWidget
                if (selectedWidget != null) {
                    (selectedWidget as BaseVideoWidget).requestFocus()
                } else {
                    clearFocus()
                }
                videoWidgetHandleListener?.onWidgetSelected(selectedWidget)
            }
            // An edit request is sent only for interactive widgets, and only when the tap ends
            // inside the widget's rotated bounds without a drag.
            if (selectedWidget != null && !isDragging && isTouchInsideBounds(e, selectedWidget!!) && e.action == MotionEvent.ACTION_UP) {
                if (selectedWidget!!.isInteractive()) {
                    videoWidgetHandleListener?.onEditRequested(selectedWidget)
                }
            }
            return false
        }

        // Order of checks: the edit half of the menu, then the copy half, then a re-pick. A
        // re-pick of the same widget checks the delete corner; otherwise a text edit in progress
        // is ended, or the selection moves to the newly picked widget.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            var x = e.x
            var y = e.y
            if (selectedWidget != null) {
                val obj = selectedWidget
                val degree = obj!!.getRotateDeg()
                // Turns the tap point back by the widget's rotation around its centre. For
                // example, with the widget rotated 90 degrees, a tap that lies to its right after
                // rotation maps to a point below its centre in the unrotated frame.
                if (degree > 0.0f) {
                    val um = Matrix()
                    um.setRotate(-degree.toFloat(), obj.getCenterX(), obj.getCenterY())
                    val tmpPoint = floatArrayOf(x, y)
                    um.mapPoints(tmpPoint)
                    x = tmpPoint[0]
                    y = tmpPoint[1]
                }
            }
            // The menu is menuWidth by menuHeight, starting at editMenuMarginLeft and
            // editMenuMarginTop. The first 45 dp of its width request an edit, and the rest
            // requests a copy.
            if (selectedWidget != null && selectedWidget!!.isEnabled && x > selectedWidget!!.editMenuMarginLeft && x < selectedWidget!!.editMenuMarginLeft + ViewUtils.dp(
                    45
                ) && y > selectedWidget!!.editMenuMarginTop && y < selectedWidget!!.editMenuMarginTop + menuHeight
            ) {
                selectedWidget?.videoWidgetHandleListener?.onEditRequested(selectedWidget)
                return false
            } else if (selectedWidget != null && selectedWidget!!.isEnabled && x > selectedWidget!!.editMenuMarginLeft + ViewUtils.dp(
                    45
                ) && x < selectedWidget!!.editMenuMarginLeft + menuWidth && y > selectedWidget!!.editMenuMarginTop && y < selectedWidget!!.editMenuMarginTop + menuHeight
            ) {
                // The menu's right part, from 45 dp up to menuWidth, sends a copy request through
                // the widget's own listener.
                selectedWidget?.videoWidgetHandleListener?.onCopyRequested(selectedWidget)
                return false
            } else {
                // pickWidget is given the raw event, because isTouchInsideBounds applies each
                // widget's rotation on its own.
                val newActiveFloatWidget = pickWidget(e)
                if (selectedWidget == newActiveFloatWidget) {
                    // A tap inside the handleSize square at the selected widget's top-left corner
                    // asks its listener for a delete; the widget is not removed here.
                    if (selectedWidget != null && x > selectedWidget!!.mLeft && x < selectedWidget!!.mLeft + handleSize && y > selectedWidget!!.mTop && y < selectedWidget!!.mTop + handleSize) {
                        selectedWidget?.videoWidgetHandleListener?.onDeleteRequested(selectedWidget)
                    }
                    if (selectedWidget == null) {
                        videoWidgetHandleListener?.onWidgetSelected(null)
                    }
                    return false
                } else if (selectedWidget is VideoTextWidget && (selectedWidget as VideoTextWidget).isEditing) {
                    // Tapping another widget while text is being edited only ends the edit and
                    // keeps the current selection; a second tap is needed to change it.
                    selectedWidget?.requestFocus()
                    (selectedWidget as VideoTextWidget).isEditing = false
                    KeyboardUtils.hideKeyboard(context, (selectedWidget as VideoTextWidget).editText)
                    return false
                } else {
                    // Selecting nothing clears focus, so a focused text widget gives up focus, and
                    // the listener is told about the null selection.
                    selectedWidget = newActiveFloatWidget
                    if (selectedWidget != null) {
                        selectedWidget?.requestFocus()
                    } else {
                        clearFocus()
                    }
                    videoWidgetHandleListener?.onWidgetSelected(selectedWidget)
                    return false
                }
            }
        }
    })
    /**
     * The last point at which a move was applied. Each handler advances it only when its threshold
     * is met, so small moves add up until they cross the threshold.
     */
    var lastX = 0f
    var lastY = 0f
    var downX = 0f
    var downY = 0f
    // 1: drag, 2: horizontal resize, 3: scale
    var gestureControlType = 0
    /**
     * Rotates the touch point by minus the widget's rotation around its centre, then tests it
     * against the axis-aligned box from mLeft to mRight and mTop to mBottom. Points exactly on an
     * edge count as outside.
     */
    private fun isTouchInsideBounds(e: MotionEvent, fww: BaseVideoWidget): Boolean {
        var x = e.x
        var y = e.y
        var rotateDeg = fww.getRotateDeg()
        if (rotateDeg > 0.0f) {
            (Matrix()).apply {
                this.setRotate( -rotateDeg , fww.getCenterX(), fww.getCenterY())
                val temp = floatArrayOf(x, y)
                mapPoints(temp)
                x = temp[0]
                y = temp[1]
            }
        }
        return x > fww.mLeft && x < fww.mRight && y > fww.mTop && y < fww.mBottom
    }

    /**
     * Rebuilds the child views from the model. TYPE_BG elements set the background and get no
     * view, and null elements are skipped. Decoration backgrounds are added first, so they sit
     * under every other widget.
     */
    private fun populateWidgets(w : List<VideoElement?>) {
        decorationWidgetsList.clear()
        otherWidgetsList.clear()
        for (element in w) {
            if (element != null) {
                classifyElement(element)
            }
        }
        // The lists are filled before any view is added, so widgetsList matches the child order
        // right after population.
        widgetsList.clear()
        widgetsList.addAll(decorationWidgetsList)
        widgetsList.addAll(otherWidgetsList)
        for (v in widgetsList) {
            addView(v)
        }
    }

    /**
     * Moves the selected widget by the pointer delta divided by the layout scale, once either axis
     * moves by more than 4 units. The element's stored position is then rebuilt from the new view
     * position.
     */
    private fun dragWidget(e: MotionEvent) {
        val newX = e.x
        val newY = e.y
        val xDiff = (newX - lastX) / LayoutMetrics.scale()
        val yDiff = (newY - lastY) / LayoutMetrics.scale()
        // For example, with a scale of 2, a 10-pixel move gives a diff of 5, which passes the
        // check; a 6-pixel move gives 3 and is ignored until more movement accumulates.
        if (abs(xDiff) > 4f || abs(yDiff) > 4f) {
            val c = selectedWidget?.apply {
                hideEditMenu()
            }
            isDragging = true
            lastX = newX
            lastY = newY
            c?.apply {
                // Fractions are cut off by toInt, so each step loses under one unit of the diff.
                mLeft += xDiff.toInt()
                mTop += yDiff.toInt()
                updateLayoutParams()
                videoElement?.apply {
                    // The element's left is measured from the content, not from the view edge. For
                    // example, with mLeft 100, borderWidth 3, widgetPadding 36 and a ratio of 2,
                    // left becomes 139 / 2 = 69.5.
                    val x = ( mLeft + VideoPageWidget.borderWidth + widgetPadding )/ LayoutMetrics.ratio()
                    val y = ( mTop + VideoPageWidget.borderWidth + widgetPadding )/ LayoutMetrics.ratio()
                    left = x
                    top = y
                }
            }
        }
    }

    /**
     * Changes only the widget's width, following horizontal pointer motion from the top-right
     * handle. Wrap-height widgets then reflow their height, and the element's width is stored in
     * model units.
     */
    private fun resizeWidgetWidth(e: MotionEvent) {
        selectedWidget?.hideEditMenu()
        isDragging = true
        val newX = e.x
        val xDiff = (newX - lastX) / LayoutMetrics.scale()
        if (abs(xDiff) > 4f) {
            val obj: BaseVideoWidget = selectedWidget ?: return
            // Stops a shrink that would leave less than 1.5 handle sizes. For example, with handle
            // size 25, width 40 and a diff of -5, 40 - 37.5 - 5 is below zero, so nothing changes.
            if (obj.mWidgetWidth - cornerHandleSize * 1.5 + xDiff <= 0.0) {
                return
            }
            // Art-text widgets also refuse to shrink once they are at or below their minimum
            // width, though they may still grow.
            if (obj is VideoArtTextWidget) {
                Logger.info("mWidgetWidth:" + obj.mWidgetWidth)
                Logger.info("minWidgetWidth:" + obj.minWidgetWidth)
                if (obj.mWidgetWidth <= obj.minWidgetWidth && xDiff < 0.0) {
                    return
                }
            }
            lastX = newX
            obj.mWidgetWidth = obj.mWidgetWidth +  xDiff.toInt()
            obj.updateLayoutParams()
            if (obj.isWrapHeight()) {
                obj.scheduleHeightUpdate()
            }
            obj.videoElement?.apply {
                // The view width minus padding and border on both sides, divided by the layout
                // ratio.
                width = (obj.mWidgetWidth - 2 * widgetPadding - 2 * VideoPageWidget.borderWidth).toDouble() / LayoutMetrics.ratio()
            }
        }
    }

    /**
     * Scales the widget evenly by how the pointer's distance from the widget centre changes. The
     * element's size and position are recomputed, and the widget stays centred. The `!!` on
     * videoElement throws if the selected widget has no element.
     */
    private fun scaleWidget(e: MotionEvent) {
        selectedWidget?.hideEditMenu()
        isDragging = true
        val newX = e.x
        val newY = e.y
        var ratio = 0.0f
        var distanceDiff = 0.0f
        selectedWidget?.apply {
            val centerX = this.getCenterX()
            val centerY = this.getCenterY()
            val oldDistance =
                Math.sqrt(((lastX - centerX) * (lastX - centerX) + (lastY - centerY) * (lastY - centerY)).toDouble())
            val newDistance =
                Math.sqrt(((newX - centerX) * (newX - centerX) + (newY - centerY) * (newY - centerY)).toDouble())
            // For example, if the pointer moves from 100 units to 110 units away from the centre,
            // ratio is 1.1 and distanceDiff is 10, which passes the 4-unit threshold.
            ratio = (newDistance/oldDistance).toFloat()
            distanceDiff = (newDistance - oldDistance).toFloat()
        }
        if (abs(distanceDiff) > 4.0f) {
            val obj: BaseVideoWidget = selectedWidget ?: return
            // Growing (ratio of 1 or more) is always allowed. Shrinking stops once either width or
            // height reaches 1.5 handle sizes.
            if (obj.mWidgetWidth > cornerHandleSize * 1.5 || ratio >= 1.0f) {
                if (obj.mWidgetHeight <= cornerHandleSize * 1.5 && ratio < 1.0f) {
                    return
                }
                lastX = newX
                lastY = newY
                // The scale applies to the element's model size, not to the view size, so rounding
                // in view pixels does not build up across moves.
                val newWidth = obj.videoElement!!.width * ratio
                val newHeight = obj.videoElement!!.height * ratio
                // The view size is the model size plus element padding and border on both sides,
                // times the layout ratio, plus widget padding and border on both sides, rounded
                // half up. A null element border counts as 0.
                val newWidgetWidth = ((newWidth + (obj.videoElement!!.padding * 2) + (obj.videoElement!!.borderWidth ?: 0) * 2) * LayoutMetrics.ratio() + widgetPadding * 2 + borderWidth*2 + 0.5).toInt()
                val newWidgetHeight = ((newHeight + (obj.videoElement!!.padding * 2) +  (obj.videoElement!!.borderWidth ?: 0) * 2) * LayoutMetrics.ratio() + widgetPadding * 2 + borderWidth*2 + 0.5).toInt()
                val deltaWidth: Int = newWidgetWidth - obj.mWidgetWidth
                val deltaHeight: Int = newWidgetHeight - obj.mWidgetHeight
                obj.mWidgetWidth = newWidgetWidth
                obj.mWidgetHeight = newWidgetHeight
                // Shifting by half the size change keeps the centre fixed. For example, growing by
                // 20 moves mLeft back by 10.
                obj.mLeft = obj.mLeft - deltaWidth / 2
                obj.mTop = obj.mTop - deltaHeight / 2
                obj.updateLayoutParams()

                obj.videoElement?.apply {
                    // The stored size and position are rounded to whole model units. Position is
                    // truncated rather than rounded.
                    width = (newWidth + 0.5).toInt().toDouble()
                    height = (newHeight + 0.5).toInt().toDouble()
                    val x = ((obj.mLeft + VideoPageWidget.borderWidth + widgetPadding) / LayoutMetrics.ratio()).toInt()
                    val y = ((obj.mTop + widgetPadding + VideoPageWidget.borderWidth) / LayoutMetrics.ratio()).toInt()
                    left = x.toDouble()
                    top = y.toDouble()
                }
            }
        }
    }

    /**
     * Sends each element to the page background, to the decoration list or to the general list, by
     * its type. Types that createWidget does not handle get no view.
     */
    private fun classifyElement(l: VideoElement) {
        when (l.type) {
            VideoWidgetType.TYPE_BG.value -> {
                setPageBackground(l)
            }
            // A decoration-background element is also recorded as bgDynamicElement, and later ones
            // replace earlier ones.
            VideoWidgetType.TYPE_DECORATION_BACKGROUND.value -> {
                bgDynamicElement = l
                val childView = createWidget(l)
                if (childView != null) {
                    decorationWidgetsList.add(childView)
                }
            }
            else -> {
                val childView = createWidget(l)
                if (childView != null) {
                    otherWidgetsList.add(childView)
                }
            }
        }
    }

    /**
     * Portrait hit test: returns the topmost unlocked widget under the touch. A dynamic-atmosphere
     * or decoration-background hit is skipped, and the search goes on to the widgets below it.
     */
    private fun findTopmostUnlockedWidget(e: MotionEvent): BaseVideoWidget? {
        for (i in this.childCount - 1 downTo 0) {
            val v = this.getChildAt(i)
            if (v is BaseVideoWidget && this.isTouchInsideBounds(e, v as BaseVideoWidget) && !v.isLocked()) {
                return if (v.videoElement?.type != VideoWidgetType.TYPE_DYNAMIC_ATMOSPHERE.value
                    && v.videoElement?.type != VideoWidgetType.TYPE_DECORATION_BACKGROUND.value
                ) {
                    v as BaseVideoWidget
                } else {
                    continue
                }
            }
        }
        return null
    }

    /**
     * Same scan as the unlocked lookup, but it only accepts locked widgets. pickWidget uses it to
     * tell a tap on a locked widget apart from a tap on empty page.
     */
    private fun findTopmostLockedWidget(e: MotionEvent): BaseVideoWidget? {
        for (i in this.childCount - 1 downTo 0) {
            val v = this.getChildAt(i)
            if (v is BaseVideoWidget && this.isTouchInsideBounds(e, v as BaseVideoWidget) && v.isLocked()) {
                return if (v.videoElement?.type != VideoWidgetType.TYPE_DYNAMIC_ATMOSPHERE.value
                    && v.videoElement?.type != VideoWidgetType.TYPE_DECORATION_BACKGROUND.value
                ) {
                    v as BaseVideoWidget
                } else {
                    continue
                }
            }
        }
        return null
    }

    /**
     * Landscape hit test: returns the topmost widget under the touch whether or not it is locked,
     * skipping atmosphere and decoration-background widgets.
     */
    private fun findWidgetAt(e: MotionEvent): BaseVideoWidget? {
        for (i in this.childCount - 1 downTo 0) {
            val v = this.getChildAt(i)
            if (v is BaseVideoWidget && v.videoElement?.type != VideoWidgetType.TYPE_DYNAMIC_ATMOSPHERE.value
                && v.videoElement?.type != VideoWidgetType.TYPE_DECORATION_BACKGROUND.value
            ) {
                if (this.isTouchInsideBounds(e, v as BaseVideoWidget)) {
                    return v as BaseVideoWidget
                }
            }
        }
        return null
    }

    /**
     * Chooses the widget a tap selects. In portrait, locked widgets cannot be selected, and
     * tapping one sends onPageClick instead.
     */
    private fun pickWidget(e: MotionEvent): BaseVideoWidget? {
        if (LayoutMetrics.isPortrait()) {
            val unlockedWidget = this.findTopmostUnlockedWidget(e)
            return if (unlockedWidget != null) {
                unlockedWidget
            } else {
                // onPageClick fires only when a locked widget is under the touch; a tap on empty
                // space returns null without calling it.
                if (this.findTopmostLockedWidget(e) != null) {
                    videoWidgetHandleListener?.onPageClick()
                }
                null
            }
        } else {
            return this.findWidgetAt(e)
        }
    }

    /**
     * Builds an image-processing URL that makes a thumbnail and crops it; local storage paths are
     * returned unchanged.
     */
    private fun buildThumbnailUrl(
        imageSrcUrl: String,
        targetWidth: Int,
        targetHeight: Int,
        cropWidth: Int,
        cropHeight: Int,
        cropX: Int,
        cropY: Int
    ): String {
        if (imageSrcUrl.startsWith("/storage/")) {
            return imageSrcUrl
        }
        // Drops any query string by keeping the text before the first '?', so the processing
        // parameters start a fresh query.
        val baseUrl = PictureUtil.toFullUrl(imageSrcUrl).split(Regex("\\?")).dropLastWhile { it.isEmpty() }
            .toTypedArray()[0]
        // The crop offsets are negated before formatting. For example, cropX 10 and cropY 0 give
        // the suffix "a-10a0" after the crop size.
        return String.format(
            "%s?imageMogr2/auto-orient/thumbnail/%sx%s/cut/!%sx%sa%sa%s",
            baseUrl,
            targetWidth,
            targetHeight,
            cropWidth,
            cropHeight,
            -cropX,
            -cropY
        )
    }

    /**
     * Builds the thumbnail URL and hands it to uploadCoverImage. A remote URL does not start with
     * the storage prefix, so it is applied directly as the page image rather than uploaded.
     */
    fun uploadThumbnailBackground(
        imageSrcUrl: String,
        targetWidth: Int,
        targetHeight: Int,
        cropWidth: Int,
        cropHeight: Int,
        cropX: Int,
        cropY: Int,
        upLoadCallBack: CloudTaskListener
    ) {
        uploadCoverImage(
            buildThumbnailUrl(
                imageSrcUrl,
                targetWidth,
                targetHeight,
                cropWidth,
                cropHeight,
                cropX,
                cropY
            ), upLoadCallBack
        )
    }

    /**
     * Removes the widget's element from the model, removes the view and the list entry, and clears
     * the selection. The listener is not told.
     */
    fun removeWidget(w: BaseVideoWidget) {
        val ele : VideoElement ?= w.videoElement
        if(ele != null){
            videoWorkSetting?.elementList?.remove(ele)
        }
        removeView(w)
        widgetsList.remove(w)
        selectedWidget = null
    }

    /**
     * Sets the image and colour of the page background element at once: it updates the first
     * TYPE_BG element in place, or inserts a new one at the head of the list.
     */
    fun updateBackgroundImageAndColor(imgUrl:String? , color:String?){
        // If videoWorkSetting is null, the list stays null and the check that follows returns
        // early, after bgImg and bgColor have already been set.
        if(videoWorkSetting?.elementList == null){
            videoWorkSetting?.elementList = ArrayList()
        }
        bgImg = imgUrl
        bgColor = color
        if (videoWorkSetting?.elementList == null) {
            return
        }
        if(getColorImgPageBg() != null){
            val ele = videoWorkSetting?.elementList?.firstOrNull { it?.type == VideoWidgetType.TYPE_BG.value } ?: return
            ele.apply {
                backgroundImg = imgUrl
                backgroundColor = color
                setPageBackground(ele)
            }
        }else{
            // A new background element goes to index 0, so it comes before every widget element in
            // the model.
            VideoElement().apply {
                type = VideoWidgetType.TYPE_BG.value
                backgroundImg = imgUrl
                backgroundColor = color
                videoWorkSetting?.elementList?.add(0, this)
            }.also {
                setPageBackground(it)
            }
        }
    }

    /**
     * Makes sure a background element exists, points its image at the given cover, and then
     * uploads it or applies it. An empty cover does nothing.
     */
    fun uploadCoverImage(coverImg: String?, upLoadCallBack: CloudTaskListener) {
        if (TextUtils.isEmpty(coverImg)) {
            return
        }
        // A background element created here gets a random id and a render window from 0 to 4, and
        // is put at the head of the model.
        if (backgroundElement == null) {
            val renderSetting = ElementRenderSetting().apply {
                startTime = 0.0
                endTime = 4.0
            }
            backgroundElement = VideoElement().apply {
                this.coverImg = coverImg
                id = FileUrlUtil.randomId()
                this.renderSetting = renderSetting
            }.also {
                videoWorkSetting?.elementList?.add(0, it)
            }
        }
        backgroundElement?.apply {
            backgroundImg = coverImg
        }
        uploadBackgroundImage(backgroundElement, upLoadCallBack)
    }

    /**
     * Points every decoration-background widget at the given element and reloads its cover. The
     * cast holds because createWidget builds VideoEffectWidget for that type.
     */
    fun updateEffectWidgets(element: VideoElement?) {
        widgetsList.forEach {
            if (it.videoElement?.type == VideoWidgetType.TYPE_DECORATION_BACKGROUND.value) {
                (it as VideoEffectWidget).apply {
                    videoElement = element
                    reloadCover()
                }
            }
        }
    }

    /**
     * Returns the first TYPE_BG element, or null if there is none or there is no model.
     */
    fun getColorImgPageBg(): VideoElement? {
        return videoWorkSetting?.elementList?.firstOrNull { it?.type == VideoWidgetType.TYPE_BG.value }
    }

    /**
     * Returns the first decoration-background element in the model, in list order.
     */
    fun getDynamicPageBg(): VideoElement? {
        return videoWorkSetting?.elementList?.firstOrNull { it?.type == VideoWidgetType.TYPE_DECORATION_BACKGROUND.value }
    }

    /**
     * Local images under the storage prefix are uploaded in the background and applied once the
     * task starts. Any other image is applied straight away. Exceptions are printed and swallowed.
     */
    fun uploadBackgroundImage(element: VideoElement?, upLoadCallBack: CloudTaskListener) {
        if (element == null) {
            return
        }
        try {
            if (!StringUtils.isEmpty(element.backgroundImg)) {
                if (element.backgroundImg!!.startsWith("/storage/")) {
                    val task = BackgroundUploadTask(
                        element,
                        BgImageUploadCallback(upLoadCallBack, this, element)
                    )
                    task.start()
                } else {
                    // A non-local image path is applied as the page image without any upload.
                    setPageImgBg(element.backgroundImg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Index 0 puts the widget at the bottom of both the list and the drawing order. The model and
     * the listener are not changed here.
     */
    fun addWidgetToBottom(w: BaseVideoWidget) {
        widgetsList.add(0, w)
        addView(w, 0)
    }

    /**
     * Appends the element to the model and, if its type has a widget, adds the widget on top. The
     * element stays in the model even when no widget is created.
     */
    fun addWidget(element:VideoElement): BaseVideoWidget? {
        videoWorkSetting?.elementList?.add(element)
        return createWidget(element)?.apply {
            widgetsList.add(this)
            this@VideoPageWidget.addView(this)
            // Dynamic-atmosphere widgets are added without being selected or focused; other types
            // become the selection, and the listener is not told.
            if (videoElement?.type != VideoWidgetType.TYPE_DYNAMIC_ATMOSPHERE.value) {
                requestFocus()
                selectedWidget = this
            }
        }
    }

    /**
     * Removes every TYPE_BG element, resets the page to white and clears the drawable, then
     * removes the first decoration-background widget and its element.
     */
    fun clearAllBackgrounds() {
        videoWorkSetting?.elementList?.removeAll { it?.type == VideoWidgetType.TYPE_BG.value}
        setBackgroundColor(ColorUtils.parseColor("#ffffff"))
        background = null
        widgetsList.find {
            it.videoElement?.type == VideoWidgetType.TYPE_DECORATION_BACKGROUND.value
        }?.apply {
            removeWidget(this)
        }
    }

    /**
     * Like clearAllBackgrounds, but leaves the decoration-background widget in place.
     */
    fun clearColorImgBackground() {
        videoWorkSetting?.elementList?.removeAll { it?.type == VideoWidgetType.TYPE_BG.value}
        setBackgroundColor(ColorUtils.parseColor("#ffffff"))
        background = null
    }

    /**
     * Only the first matching widget is removed, together with its element in the model.
     */
    fun removeDecorationBackground() {
        widgetsList.find {
            it.videoElement?.type == VideoWidgetType.TYPE_DECORATION_BACKGROUND.value
        }?.apply {
            removeWidget(this)
        }
    }

    /**
     * Ends any text edit (hiding the keyboard and the edit menu), clears the selection and clears
     * focus. The listener is not told.
     */
    fun exitEditing() {
        (selectedWidget as? VideoTextWidget)?.apply {
            if (isEditing) {
                isEditing = false
                KeyboardUtils.hideKeyboard(this@VideoPageWidget.context, editText)
                hideEditMenu()
            }
        }
        selectedWidget = null
        this.clearFocus()
    }

    /**
     * Takes every touch from the children, except while a text widget is editing; then its edit
     * text gets touches directly.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !(selectedWidget is VideoTextWidget && (selectedWidget as VideoTextWidget).isEditing)
    }

    /**
     * Returns true for every non-pin event, so the page keeps getting the whole gesture. The
     * detector is fed on down, move and up.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // In pin mode no event is consumed, so touches go to whatever handles them next.
        if (pinMode) {
            return false
        }
        (e.actionMasked).apply {
            when (this) {
                MotionEvent.ACTION_DOWN -> {
                    // While a widget is selected, ancestors are asked not to intercept, so scroll
                    // containers do not take over a drag.
                    this@VideoPageWidget.requestDisallowInterceptTouchEvent(selectedWidget != null)
                    selectedWidget?.apply {
                        val x = e.x
                        val y = e.y
                        val rotateDeg = this.getRotateDeg()
                        var newX = x
                        var newY = y
                        if (rotateDeg > 0.0f) {
                            Matrix().apply {
                                setRotate( -rotateDeg, getCenterX(), getCenterY())
                                val tmpPoint = floatArrayOf(x, y)
                                this.mapPoints(tmpPoint)
                                newX = tmpPoint[0]
                                newY = tmpPoint[1]
                            }
                        }
                        // Compares the unrotated down point with the corner squares. The
                        // bottom-right corner scales if the widget allows it, the top-right corner
                        // resizes horizontally if allowed, and anywhere else drags. Bottom-right
                        // is checked first.
                        gestureControlType =
                            if (newX > mRight - handleSize && newX < mRight && newY > mBottom - handleSize && newY < mBottom && canScale()) {
                                3
                            } else if (newX > mRight - handleSize && newX < mRight && newY > mTop && newY < mTop + handleSize && this.canScaleHorizontal()) {
                                2
                            } else {
                                1
                            }
                    }
                    downX = e.x
                    downY = e.y
                    // Resetting the last point here makes the first move measure from the down
                    // point, not from the previous gesture.
                    lastX = e.x
                    lastY = e.y
                    gestureDetector.onTouchEvent(e)
                }
                // With no selection at down time, gestureControlType keeps its value from the
                // previous gesture.
                MotionEvent.ACTION_MOVE -> {
                    when (gestureControlType) {
                        1 -> dragWidget(e)
                        2 -> resizeWidgetWidth(e)
                        3 -> scaleWidget(e)
                    }
                    gestureDetector.onTouchEvent(e)
                }
                MotionEvent.ACTION_UP -> {
                    // The detector sees the up event before isDragging is cleared, so the
                    // double-tap handler can still tell that a drag took place.
                    gestureDetector.onTouchEvent(e)
                    // The edit menu hidden during the move comes back, unless a text widget is
                    // editing.
                    if (isDragging) {
                        isDragging = false
                        if (selectedWidget is VideoTextWidget && (selectedWidget as VideoTextWidget).isEditing) {
                            return true
                        }
                        selectedWidget?.showEditMenu()
                    }
                }
            }
        }
        return true
    }

    /**
     * Replaces the first decoration-background element in the model at the same index and repoints
     * its widgets. If there is none, nothing happens. The `!!` throws on a null element once a
     * match exists.
     */
    fun setDynamicBgPic(element: VideoElement?) {
        val index = videoWorkSetting?.elementList?.indexOf(getDynamicPageBg())
        index?.apply {
            if (this >= 0) {
                videoWorkSetting?.elementList?.set(this, element!!)
                updateEffectWidgets(element)
            }
        }
    }

    /**
     * Records the element as the page background and copies its colour and image. It applies the
     * colour when there is no image. Images load asynchronously, local paths through Glide and
     * remote ones through ImageLoader with a resolved URL.
     */
    fun setPageBackground(element: VideoElement) {
        backgroundElement = element
        bgColor = element.backgroundColor
        bgImg = element.backgroundImg
        // If both image and colour are empty, the current page background is left as it is.
        if (TextUtils.isEmpty(element.backgroundImg)) {
            element.backgroundColor?.apply {
                setBackgroundColor(ColorUtils.parseColor(this))
            }
        } else {
            if(FileUrlUtil.isLocalStoragePath(element.backgroundImg)){
                Glide.with(context)
                    .load(element.backgroundImg)
                    .asBitmap()
                    .into(object : SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(
                            bitmap: Bitmap?,
                            transition: GlideAnimation<in Bitmap?>
                        ) {
                            // A null bitmap is ignored, so the previous background stays.
                            if (bitmap == null) return
                            background = BitmapDrawable(bitmap)
                        }
                    })
            }else{
                ImageLoader.loadBitmapCallback(context, FileUrlUtil.resolveUrl(element.backgroundImg)) {
                    it?.apply {
                        background = BitmapDrawable(this)
                    }
                }
            }
        }
    }

    /**
     * A non-empty colour creates or updates the first TYPE_BG element. An empty colour blanks that
     * element's colour and reapplies it, or paints the page white if there is none.
     */
    fun setPageBgColor(bgColor2: String?) {
        if (!StringUtils.isEmpty(bgColor2)) {
            if (videoWorkSetting?.elementList == null) {
                videoWorkSetting?.elementList = ArrayList<VideoElement>()
            }
            bgColor = bgColor2
            videoWorkSetting?.elementList?.apply {
                // A new element is inserted at the head of the model, and the colour is applied as
                // it is created.
                if (getColorImgPageBg() == null) {
                    VideoElement().apply {
                        type = VideoWidgetType.TYPE_BG.value
                        backgroundColor = bgColor2
                        setBackgroundColor(ColorUtils.parseColor(bgColor2))
                        videoWorkSetting?.elementList?.add(0, this)
                    }
                } else {
                    // The return is non-local: it exits setPageBgColor after the first TYPE_BG
                    // element is updated.
                    this.forEach {
                        if (it?.type == VideoWidgetType.TYPE_BG.value) {
                            it.apply {
                                backgroundColor = bgColor2
                                setPageBackground(this)
                            }
                            return
                        }
                    }
                }
            }
            return
        }
        // From here on, the colour is being cleared.
        bgColor = ""
        videoWorkSetting?.elementList?.apply {
            forEach {
                if (it?.type == VideoWidgetType.TYPE_BG.value) {
                    it.backgroundColor = ""
                    setPageBackground(it)
                    return
                }
            }
        }
        // Reached only when the model has no TYPE_BG element, or no model at all.
        setBackgroundColor(ColorUtils.parseColor("#ffffff"))
    }

    /**
     * Same pattern as updateBackgroundImageAndColor, but only the image is set: it updates the
     * first TYPE_BG element or inserts a new one at index 0.
     */
    fun setPageImgBg(bgImg2: String?) {
        if(videoWorkSetting?.elementList == null){
            videoWorkSetting?.elementList = ArrayList()
        }
        bgImg = bgImg2
        if (videoWorkSetting?.elementList == null) {
            return
        }
        if(getColorImgPageBg() != null){
            val ele = videoWorkSetting?.elementList?.firstOrNull {
                it?.type == VideoWidgetType.TYPE_BG.value
            } ?: return
            ele.apply {
                backgroundImg = bgImg2
                setPageBackground(this)
            }
        }else{
            VideoElement().apply {
                type = VideoWidgetType.TYPE_BG.value
                backgroundImg = bgImg2
                videoWorkSetting?.elementList?.add(0, this)
            }.also {
                setPageBackground(it)
            }
        }
    }

    /**
     * Replaces the page content with the given setting: clears the views, the selection and the
     * background resource, then rebuilds from the elements.
     */
    fun setVideoPageData(setting: VideoWorkSetting) {
        // Lets children draw outside their own bounds.
        clipChildren = false
        videoWorkSetting = setting
        // With a null element list, the setting is stored but the existing views and selection are
        // kept.
        val workElt = videoWorkSetting?.elementList ?: return
        removeAllViewsInLayout()
        selectedWidget = null
        setBackgroundResource(0)
        populateWidgets(workElt)
    }

    /**
     * Returns the first widget whose element has the same uuid. Under Kotlin equality, two null
     * uuids also match.
     */
    fun findWidgetByUuid(ele: VideoElement): BaseVideoWidget? {
        for (w in widgetsList) {
            if (w.videoElement?.uuid == ele.uuid) {
                return w
            }
        }
        return null
    }

    /**
     * Maps element types to widget classes; unknown types give null. The listener and pinMode are
     * copied at creation, so later changes on the page do not reach existing widgets.
     */
    fun createWidget(element:VideoElement) : BaseVideoWidget? {
        return when (element.type) {
            VideoWidgetType.TYPE_TEXT.value, VideoWidgetType.TYPE_ANIMATE_TEXT.value -> {
                VideoTextWidget(context, element)
            }
            VideoWidgetType.TYPE_ART_TEXT.value -> {
                VideoArtTextWidget(context, element)
            }
            VideoWidgetType.TYPE_GIF.value, VideoWidgetType.TYPE_IMAGE.value, VideoWidgetType.TYPE_ANIMATE_IMAGE.value -> {
                VideoImageWidget(context, element)
            }
            VideoWidgetType.TYPE_DECORATION.value, VideoWidgetType.TYPE_DECORATION_BACKGROUND.value, VideoWidgetType.TYPE_TEXT_EFFECT.value, VideoWidgetType.TYPE_IMAGE_EFFECT.value, VideoWidgetType.TYPE_DYNAMIC_ATMOSPHERE.value, VideoWidgetType.TYPE_VIDEO.value, VideoWidgetType.TYPE_USER_VIDEO.value, VideoWidgetType.TYPE_USER_VIDEO_NEW.value, VideoWidgetType.TYPE_DIGITAL_HUMAN.value -> {
                VideoEffectWidget(context, element)
            }
            else -> {
                null
            }
        }?.apply {
            videoWidgetHandleListener = this@VideoPageWidget.videoWidgetHandleListener
            pinMode = this@VideoPageWidget.pinMode
        }
    }

    /**
     * Wraps the caller's listener for background-image uploads, applying the element's image to
     * the page when the upload starts.
     */
    class BgImageUploadCallback(
        private val callback: CloudTaskListener?,
        private val widget: VideoPageWidget,
        private val element: VideoElement
    ) : CloudTaskListener {
        override fun onStatusChanged(status: Int) {
            callback?.onStatusChanged(status)
        }

        override fun onStarted() {
            // The page background is set from the element's current image as soon as the task
            // starts, before the upload finishes.
            widget.setPageImgBg(element.backgroundImg)
            callback?.onStarted()
        }

        override fun onCancelled() {
            // Shows a failure toast before passing the cancellation on.
            ViewUtils.showToast("背景图片上传失败，请重选一张背景")
            callback?.onCancelled()
        }
    }
}
