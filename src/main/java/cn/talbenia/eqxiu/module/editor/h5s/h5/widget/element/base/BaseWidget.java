/*
 * Abstract RelativeLayout base for one editable page element: it binds an ElementBean, turns its
 * css into pixel geometry, border, rotation, opacity and flip state, and hosts a content view
 * supplied by a subclass, inset by border and padding. setElement drives setup in a fixed order:
 * the onInitView and onElementBound hooks first, then initView, then applyPendingIcons. Touches go
 * from onTouchEvent through handleTouch and dispatchTouch to onTouchDown and onTouchRelease, which
 * time taps against a 200 ms window and report selection to the ElementActionListener. Editor
 * callbacks deliver pixel rectangles that are stored in contentLeft/Top/Right/Bottom, applied as
 * layout params and, on drag, written back to the bean's css in dp. Drawing layers the background,
 * the children clipped inside the border, the css border style and a highlight.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.editor.CrashReport2;
import app.editor.cover.CoverWidgetHost;
import app.editor.listener.EditorTouchListener;
import app.editor.listener.ElementActionListener;
import app.redpacket.EditorState;
import res4.DrawableRes;
import util.ColorUtils;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PositionBean;
import cn.talbenia.eqxiu.lib.common.util.JsonUtils;
import cn.talbenia.eqxiu.lib.common.util.NumberParser;
import cn.talbenia.eqxiu.module.editor.h5s.form.editor.FormEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5PageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.H5ScreenPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5ScreenPageWidget;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.editor.NlpEditorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWidget extends RelativeLayout implements EditorTouchListener {

    protected static int minWidth = 100;
    protected static int minHeight = 100;

    protected ElementActionListener widgetListener;

    /**
     * Copied from the element id in initView; equals and hashCode use only this value.
     */
    protected long widgetId;
    protected long pageId;
    public String type;
    /**
     * Bound bean; most methods dereference it and its css, so setElement must have run before
     * drawing, touch or layout.
     */
    protected ElementBean element;

    /**
     * Set on each ACTION_DOWN from hitTestArea; onTouchDown and onTouchUp treat 18 and 22 alike,
     * and onTouchUp resets it to 0 only on its selected path.
     */
    protected int touchAction;
    /**
     * Raw screen coordinates of the last down, used for the 8 px move threshold in handleTouch and
     * by isTouchInside.
     */
    protected float touchDownX;
    protected float touchDownY;

    /**
     * Page size in px: from the constructor's dp pageSize when fixedSize is set, otherwise from
     * initPageSize; pageWidth feeds every rightMargin calculation.
     */
    protected int pageWidth;
    protected int pageHeight;
    protected BaseActivity activity;
    protected View contentView;

    /**
     * Time of the previous down; two downs within 200 ms set doubleTap, but only while
     * EditorState.saved is false.
     */
    private long lastTouchTime;
    private boolean doubleTap;
    /**
     * One dp in px; getDefaultWH returns it as the fallback width and height.
     */
    int defaultSize = JsonUtils.dpToPx(1);

    private boolean selected;
    private boolean forbidTouch;
    private boolean xiuBan;

    protected Drawable deleteIcon;
    protected Drawable flipIcon;
    protected Drawable scaleIcon;
    protected Drawable rotateIcon;

    /**
     * Smaller side of the first measured icon; drawableHalfHeight is half of it, and both are
     * passed to the cover widget in setCoverWidget.
     */
    protected int drawableWidth;
    protected int drawableHeight;
    //中心到半径距离
    protected int drawableHalfHeight;

    /**
     * Copied from the element's isEditable in initView; the value -1 feeds isLocked and
     * isGroupLike.
     */
    protected int editable;

    /**
     * Seeded from isMovable in initView and may be overridden later through setCanScale.
     */
    private boolean canScale;
    /**
     * True only when the constructor received a page size; it skips initPageSize and the 38 dp top
     * offset in layout and sync.
     */
    private boolean fixedSize;

    //不管子元素什么block 还是 inline 这里统一处理成真实的内容
    public int contentLeft;
    /**
     * Pixel rectangle in page coordinates; its top includes a 38 dp offset outside NLP and form
     * editors unless fixedSize or pipPreview is set.
     */
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    /**
     * Set by onDrawRect and cleared by onMove; when set, the next syncLayoutToBean pushes the
     * onMove snapshot to the NLP undo stack and clears it.
     */
    private boolean pendingOverlayUpdate = false;

    private BaseFragment editPageFragment;
    /**
     * True from startAnimation until the animation's onAnimationEnd.
     */
    private boolean animating;

    /**
     * When true, the 38 dp top offset is neither added in layout nor subtracted in
     * syncLayoutToBean.
     */
    private boolean pipPreview = false;

    public boolean active = true;

    /**
     * When true, drawHighlight paints a translucent fill and an opaque outline over the whole
     * widget.
     */
    public boolean highlighted;

    /**
     * Border values below are in px after loadCss; borderColor comes from ColorUtils.parseColor.
     */
    protected String borderStyle;
    protected int borderColor;
    protected int borderWidth;
    protected int borderRadius;

    /**
     * Equals borderWidth after loadCss; updateLayoutParams subtracts it on each side so the
     * content view stays inside the border stroke.
     */
    protected int contentInset;

    /**
     * 是否显示音频图标
     */
    protected boolean hasSound;

    /**
     * 音频图标
     */
    protected ImageView soundIcon;

    /**
     * 音频链接
     */
    protected String audio = "";
    /**
     * 是否需要重新绘边框
     */
    protected boolean drawReady = true;

    protected Matrix transformMatrix = new Matrix();

    /**
     * Deep copy made in onMove before an edit, later handed to NlpEditorActivity.pushRevokeCopy.
     */
    private ElementBean elementSnapshot;

    /**
     * Shared by drawBorder and drawSelectionRect; each sets color, width and style before use
     * because the other leaves its own values behind.
     */
    protected Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String originFontFamily;

    /**
     * Leaves element null; nothing is laid out until setElement is called.
     */
    public BaseWidget(Context context) {
        this(context, null);
    }

    /**
     * The context is cast to BaseActivity, so any other context throws ClassCastException here.
     */
    public BaseWidget(Context context, ElementBean element) {
        super(context);
        activity = ((BaseActivity) context);
        if (element != null) {
            setElement(element);
        }
    }

    /**
     * pageSize[0] and pageSize[1] are width and height in dp; they are stored before setElement so
     * initView sees fixedSize and skips initPageSize.
     */
    public BaseWidget(Context context, ElementBean element, int[] pageSize) {
        super(context);
        activity = ((BaseActivity) context);
        if (pageSize != null) {
            fixedSize = true;
            this.pageWidth = JsonUtils.dpToPx(pageSize[0]);
            this.pageHeight = JsonUtils.dpToPx(pageSize[1]);
        }
        if (element != null) {
            setElement(element);
        }
    }

    /**
     * Hook: returning true makes onTouchEvent consume the event without running handleTouch or
     * onTouchMove.
     */
    protected boolean onCustomTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Hook called for every event after handleTouch; onTouchEvent ignores its return value.
     */
    protected boolean onTouchMove(View v, MotionEvent event) {
        return false;
    }

    /**
     * Hook called by onDrawRect after new layout params are applied.
     */
    protected void onAttached(View v) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the content view and sound icon; a widget attached again shows no children until
        // setElement rebuilds them.
        removeAllViews();
    }

    /**
     * 绘制元素时，需要画border、背景
     *
     * @param canvas canvas
     */
    protected void drawBackground(Canvas canvas) {
        // A background color of 0 means no fill; the fill uses the border path inset by half the
        // border width.
        if (element.getBackgroundColor() != 0) {
            Paint paint = new Paint();
            paint.setColor(element.getBackgroundColor());
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(borderWidth);
            canvas.drawPath(getBorderDrawPath(), paint);
        }
    }

    /**
     * Draws nothing when the width is 0 or less or the style is blank, and does nothing for any
     * style not matched below.
     */
    protected void drawBorder(Canvas canvas, Paint paint) {
        if (borderWidth <= 0) {
            return;
        }

        if (StringUtils.isBlank(borderStyle)) {
            return;
        }

        // With a background color, the border path is first stroked in that color, so gaps left by
        // dashed, dotted and double styles show the background.
        if (element.getBackgroundColor() != 0) {
            Paint paintHide = new Paint();
            paintHide.setColor(element.getBackgroundColor());
            paintHide.setStyle(Paint.Style.STROKE);
            paintHide.setStrokeWidth(borderWidth);
            canvas.drawPath(getBorderDrawPath(), paintHide);
        }

        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);

        if ("solid".equals(borderStyle)) {
            canvas.drawPath(getBorderDrawPath(), paint);
        } else if ("dashed".equals(borderStyle)) {
            //虚线
            Path path = getBorderDrawPath();
            // Dash of twice the border width, gap of one width; a 4 px border gives 8 px dashes
            // and 4 px gaps.
            DashPathEffect effects = new DashPathEffect(new float[]{borderWidth * 2, borderWidth}, 0);
            paint.setPathEffect(effects);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
        } else if ("dotted".equals(borderStyle)) {
            //点线
            Path path = getBorderDrawPath();
            Path pathCircle = new Path();
            // Circles of radius borderWidth / 2 (integer division) stamped every two widths; a 5
            // px border gives radius 2 dots every 10 px.
            pathCircle.addCircle(0, 0, borderWidth / 2, Path.Direction.CCW);
            PathDashPathEffect effect = new PathDashPathEffect(pathCircle, borderWidth * 2, 0, PathDashPathEffect.Style.ROTATE);
            paint.setPathEffect(effect);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
        } else if ("double".equals(borderStyle)) {
            // Two lines each a third of the border width, centred at 1/6 and 5/6 of the width; a 6
            // px border gives 2 px lines covering 0–2 and 4–6 with a 2 px gap.
            Path outside = getOutlinePath();

            Path inside = getInlinePath();

            //双实线
            paint.setStrokeWidth(borderWidth / 3);
            canvas.drawPath(outside, paint);
            canvas.drawPath(inside, paint);
        } else if ("groove".equals(borderStyle)) {
            // groove and ridge pass the base and darkened colors to drawSplitBorder in opposite
            // orders.
            int color1 = borderColor;
            int color2 = darkenColor(color1);
            drawSplitBorder(canvas, paint, color1, color2);
        } else if ("ridge".equals(borderStyle)) {
            int color1 = borderColor;
            int color2 = darkenColor(color1);
            drawSplitBorder(canvas, paint, color2, color1);
        } else if ("inset".equals(borderStyle)) {
            int color1 = borderColor;
            int color2 = darkenColor(color1);
            float borderWidthNew = borderWidth;
            // One full-width stroke centred at half the border, its corner radius reduced by half
            // the border; clipping paints the top-left triangle darker and the bottom-right in the
            // base color.
            float add = borderRadius > 0 ? borderRadius - borderWidth / 2f : 0;

            Path pathInset = buildRoundRectPath(borderWidth / 2f, add);

            Paint paint2 = new Paint(paint);
            paint2.setStrokeWidth(borderWidthNew);
            paint2.setColor(color2);

            Paint paint3 = new Paint(paint);
            paint3.setStrokeWidth(borderWidthNew);
            paint3.setColor(color1);

            drawClippedPaths(canvas, pathInset, paint2, paint3);
        } else if ("outset".equals(borderStyle)) {
            // Same geometry as inset with the colors swapped: base color top-left, darker color
            // bottom-right.
            int color1 = borderColor;
            int color2 = darkenColor(color1);
            float borderWidthNew = borderWidth;
            float add = borderRadius > 0 ? borderRadius - borderWidth / 2f : 0;

            Path pathInset = buildRoundRectPath((float) borderWidth / 2, add);

            Paint paint2 = new Paint(paint);
            paint2.setStrokeWidth(borderWidthNew);
            paint2.setColor(color1);

            Paint paint3 = new Paint(paint);
            paint3.setStrokeWidth(borderWidthNew);
            paint3.setColor(color2);

            drawClippedPaths(canvas, pathInset, paint2, paint3);
        }
    }

    /**
     * Inset by half the border so the stroke lies inside the view; with radius 10 and width 4 the
     * rect is inset 2 px and corners use radius 8, and a radius of 0 or less gives square corners.
     */
    private Path getBorderDrawPath() {
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        rect.inset(borderWidth / 2, borderWidth / 2);
        Path path = new Path();
        float radius = borderRadius - borderWidth / 2;
        if (radius > 0) {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
        return path;
    }

    @NonNull
    private Path getInlinePath() {
        // Centre line of the inner double-border line, inset 5/6 of the width with the radius
        // reduced by a third of the width.
        return buildRoundRectPath(borderWidth / 6f * 5f, borderRadius <= 0 ? 0f : borderRadius - borderWidth / 3f);
    }

    @NonNull
    private Path getOutlinePath() {
        // Centre line of the outer double-border line, inset a sixth of the width with the radius
        // increased by a third of the width.
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        rect.inset(borderWidth / 6f, borderWidth / 6f);
        Path path = new Path();
        if (borderRadius > 0) {
            float radius = borderRadius + borderWidth / 3f;
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CCW);
        }
        return path;
    }

    @NonNull
    private Path getLeftTopPanelPath() {
        // Triangle above the diagonal from the top-right to the bottom-left corner.
        Path leftTop = new Path();
        leftTop.moveTo(0f, 0f);
        leftTop.lineTo(getMeasuredWidth(), 0f);
        leftTop.lineTo(0f, getMeasuredHeight());
        leftTop.close();
        return leftTop;
    }

    @NonNull
    private Path getRightBottomPanel() {
        Path rightBottom = new Path();
        rightBottom.moveTo(getMeasuredWidth(), 0f);
        rightBottom.lineTo(getMeasuredWidth(), getMeasuredHeight());
        rightBottom.lineTo(0f, getMeasuredHeight());
        rightBottom.close();
        return rightBottom;
    }

    /**
     * Strokes one path twice, each time clipped to one triangle, giving a two-tone bevel; save and
     * restore keep each clip from leaking into later drawing.
     */
    private void drawClippedPaths(Canvas canvas, Path leftTopPath, Paint leftTopPaint, Paint rightBottomPaint) {
        Path leftTopPanel = getLeftTopPanelPath();
        Path rightBottomPanel = getRightBottomPanel();
        canvas.save();
        canvas.clipPath(leftTopPanel);
        canvas.drawPath(leftTopPath, leftTopPaint);
        canvas.restore();
        canvas.save();
        canvas.clipPath(rightBottomPanel);
        canvas.drawPath(leftTopPath, rightBottomPaint);
        canvas.restore();
    }

    /**
     * Two half-width rings, outer centred at a quarter of the width and inner at three quarters;
     * for groove the outer ring is dark top-left and base bottom-right, and the inner ring the
     * reverse.
     */
    private void drawSplitBorder(Canvas canvas, Paint paint, int leftTopColor, int rightBottomColor) {
        float borderWidthNew = borderWidth / 2f;

        float addLeftTop = borderRadius > 0 ? borderRadius + borderWidth / 4f : 0;
        Path leftTopPath = buildRoundRectPath(borderWidth / 4f * 1f, addLeftTop);

        float addRightBottom = borderRadius > 0 ? borderRadius - borderWidth / 4f : 0;
        Path rightBottomPath = buildRoundRectPath(borderWidth / 4f * 3f, addRightBottom);

        Paint leftTopPaint = new Paint(paint);
        leftTopPaint.setStrokeWidth(borderWidthNew);
        leftTopPaint.setColor(leftTopColor);

        Paint rightBottomPaint = new Paint(paint);
        rightBottomPaint.setStrokeWidth(borderWidthNew);
        rightBottomPaint.setColor(rightBottomColor);

        drawClippedPaths(canvas, leftTopPath, rightBottomPaint, leftTopPaint);

        drawClippedPaths(canvas, rightBottomPath, leftTopPaint, rightBottomPaint);
    }

    /**
     * 4 px stroke inset 2 px so the whole stroke falls inside the view, drawn in an opaque ARGB
     * color.
     */
    private void drawSelectionRect(Canvas canvas) {
        borderPaint.setColor(0xffff5a89);
        borderPaint.setStrokeWidth(4);
        borderPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0 + 2f, 0 + 2f, getWidth() + 0 - 2f, getHeight() + 0 - 2f, borderPaint);
    }

    /**
     * Lowers only the red channel by 0x54, clamped at 0; 0xFF8080FF becomes 0xFF2C80FF.
     */
    private static int darkenColor(int color) {
        return Color.argb(Color.alpha(color), Math.max(0, Color.red(color) - 0x54),
                Color.green(color), Color.blue(color));
    }

    @NonNull
    private Path buildRoundRectPath(float subValue, float addValue) {
        RectF rectInset = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        rectInset.inset(subValue, subValue);
        Path pathInset = new Path();
        if (addValue > 0) {
            pathInset.addRoundRect(rectInset, addValue, addValue, Path.Direction.CW);
        } else {
            // Direction 方向，并不会影响绘制出来的效果，使用Path.Direction.CCW也可以，会影响填充的效果
            // 例如Region.Op.DIFFERENCE
            pathInset.addRect(rectInset, Path.Direction.CW);
        }
        return pathInset;
    }

    /**
     * Returns 22 when the widget has sound and the touch lies in the 40 × 40 px square at the
     * top-right corner, measured as right − left − x; otherwise 21. For width 300, x 280 and y 10,
     * 300 − 280 = 20 < 40 gives 22.
     */
    protected int hitTestArea(View view, int x, int y) {
        int width = view.getLeft();
        int right = view.getRight();
        if (hasSound && y > 0 && (right - width - x) > 0 && y < 40
                && right - width - x < 40) {

            return 22;
        } else {
            return 21;
        }
    }

    /**
     * Order matters: page size before layout, loadCss before initContent because contentInset
     * comes from borderWidth, and the sound icon after the content so it is drawn on top.
     */
    private void initView(Context context) {
        this.canScale = isMovable();
        if (!fixedSize) {
            initPageSize();
        }
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setWillNotDraw(false);
        pageId = element.getPageId();
        widgetId = element.getId();
        type = element.getType();
        editable = element.getIsEditable();
        hasSound = getSoundFlag();
        // Debug mode forces hasSound off, so no sound icon is created and hitTestArea never
        // returns 22.
        if (CrashReport2.debugMode) {
            hasSound = false;
        }

        applyTransform();
        // 透明度
        applyOpacity();

        loadCss();

        initIcons();

        initContent();

        initSoundView();

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this::onFocusChange);
    }

    /**
     * Takes the audio from the element's sound src and pins the icon to the top-right with zero
     * margins, matching the hit square in hitTestArea.
     */
    private void initSoundView() {
        if (!hasSound) {
            return;
        }
        audio = element.getSound().getSrc();
        soundIcon = new ImageView(activity);
        soundIcon.setImageResource(DrawableRes.sound);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 0;
        params.topMargin = 0;
        params.addRule(ALIGN_PARENT_RIGHT);
        soundIcon.setLayoutParams(params);
        addView(soundIcon);
    }

    /**
     * Default set: delete, flip and scale icons, with -1 clearing rotate.
     */
    private void initIcons() {
        setIcons(DrawableRes.delete_element, -1, DrawableRes.left_right, DrawableRes.scale);
    }

    /**
     * For each resource id, a positive id loads the drawable, a negative id clears it and 0 leaves
     * the current one unchanged.
     */
    protected void setIcons(int defaultDrawable, int rotateDraw, int flipDraw, int scaleDraw) {
        if (defaultDrawable > 0) {
            deleteIcon = getResources().getDrawable(defaultDrawable);
            measureDrawable(deleteIcon);
        } else if (defaultDrawable < 0) {
            deleteIcon = null;
        }
        if (flipDraw > 0) {
            flipIcon = getResources().getDrawable(flipDraw);
            measureDrawable(flipIcon);
        } else if (flipDraw < 0) {
            flipIcon = null;
        }
        if (scaleDraw > 0) {
            scaleIcon = getResources().getDrawable(scaleDraw);
            measureDrawable(scaleIcon);
        } else if (scaleDraw < 0) {
            scaleIcon = null;
        }
        if (rotateDraw > 0) {
            rotateIcon = getResources().getDrawable(rotateDraw);
            measureDrawable(rotateIcon);
        } else if (rotateDraw < 0) {
            rotateIcon = null;
        }
    }

    /**
     * Only the first icon is measured, because drawableHalfHeight is positive afterwards; a 48 ×
     * 40 icon gives drawableWidth 40 and half 20.
     */
    private void measureDrawable(Drawable drawable) {
        if (drawableHalfHeight > 0) {
            return;
        }
        drawableWidth = drawable.getIntrinsicWidth();
        drawableHeight = drawable.getIntrinsicHeight();
        drawableWidth = drawableWidth > drawableHeight ? drawableHeight : drawableWidth;
        drawableHalfHeight = drawableWidth / 2;
    }

    /**
     * Height comes from the element's long-page value in dp when present, otherwise from the
     * global page height; width always comes from the global value.
     */
    private void initPageSize() {
        if (element.getLongPage() != null) {
            pageHeight = JsonUtils.dpToPx(element.getLongPage());
        } else {
            pageHeight = CrashReport2.pageHeight;
        }
        pageWidth = CrashReport2.pageWidth;
    }

    /**
     * Registered on this widget in initView, so v is this widget and the cast holds.
     */
    private void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            ElementActionListener listener = widgetListener;
            if (listener != null) {
                listener.onWidgetFocusLost((BaseWidget) v);
            }
        }
    }

    /**
     * 根据css加载
     */
    private void loadCss() {
        // Width and radius go through JsonUtils.parseDimensionPixels, then dp-to-px conversion, so
        // all border fields end up in px.
        borderStyle = element.getCss().getBorderStyle();
        borderWidth = JsonUtils.parseDimensionPixels(element.getCss().getBorderWidth(), 320);
        borderWidth = JsonUtils.dpToPx(borderWidth);
        borderColor = ColorUtils.parseColor(element.getCss().getBorderColor());
        borderRadius = JsonUtils.parseDimensionPixels(element.getCss().getBorderRadius(), 320);
        borderRadius = JsonUtils.dpToPx(borderRadius);

        contentInset = borderWidth;
    }

    /**
     * Locked widgets ignore the down; a down on the sound area of an unselected widget with sound
     * goes to onSoundIconClick and skips double-tap timing.
     */
    protected void onTouchDown(View v, MotionEvent ev) {
        doubleTap = false;
        if (isLocked()) {
            return;
        }
        if (touchAction == 18 || touchAction == 22) {
            if (selected || !hasSound) {
                return;
            }
            widgetListener.onSoundIconClick(this);
            return;
        }

        if (!EditorState.saved) {
            if (System.currentTimeMillis() - lastTouchTime < 200) {
                doubleTap = true;
            }
            lastTouchTime = System.currentTimeMillis();
        }
    }

    /**
     * 当手指松开之后
     */
    private void onTouchUp() {
        // Selected: when the cover widget shows a widget, the tap cycles through overlapping
        // widgets; otherwise the widget is reselected and focused.
        if (selected) {
            if (touchAction != 18 && touchAction != 22 && widgetListener != null && !isLocked()) {
                if (coverWidget != null && coverWidget.getBaseWidget() != null) {
                    selectPrevWidget(coverWidget.getBaseWidget());
                } else {
                    widgetListener.onElementSelected(this);
                    requestFocus();
                }
            }
        } else {
            // Unselected: hides the sound icon, selects unless locked, takes focus and returns
            // without resetting touchAction.
            if (widgetListener != null && touchAction != 18 && touchAction != 22) {
                if (hasSound) {
                    soundIcon.setVisibility(View.GONE);
                }
                if (!isLocked()) {
                    widgetListener.onElementSelected(this);
                }
                requestFocus();
            }
            return;
        }
        touchAction = 0;
    }

    /**
     * Collects unlocked sibling widgets under the down point in child order and selects the one
     * before the covered widget, wrapping to the last; with hits [A, B, C], A gives C and B gives
     * A.
     */
    private void selectPrevWidget(BaseWidget coverWidget2) {
        ViewGroup hittest = (ViewGroup) getParent();
        if (hittest == null) {
            return;
        }
        List<BaseWidget> tes = new ArrayList<>();
        int count = hittest.getChildCount();
        for (int index = 0; index < count; index++) {
            View view = hittest.getChildAt(index);
            if ((view instanceof BaseWidget) && !((BaseWidget) view).isLocked()) {
                if (isTouchInside(view)) {
                    tes.add((BaseWidget) view);
                }
            }
        }
        // With fewer than two hits, or the covered widget not among them, the covered widget is
        // reselected.
        if (tes.size() <= 1) {
            widgetListener.onElementSelected(coverWidget2);
            return;
        }
        int index = tes.indexOf(coverWidget2);
        if (index < 0) {
            widgetListener.onElementSelected(coverWidget2);
            return;
        }
        index = index > 0 ? index - 1 : tes.size() - 1;
        BaseWidget widget = tes.get(index);
        widgetListener.onElementSelected(widget);
    }

    /**
     * Converts the raw down point into parent coordinates using the parent's on-screen location;
     * the strict comparisons exclude points on the edges.
     */
    private boolean isTouchInside(View view) {
        int[] origin = new int[2];
        ((View) view.getParent()).getLocationOnScreen(origin);
        float x = touchDownX - origin[0];
        float y = touchDownY - origin[1];
        return x > view.getLeft() && x < view.getRight()
                && y > view.getTop() && y < view.getBottom();
    }

    /**
     * The down point and hit area are recorded before dispatchTouch so onTouchDown sees them;
     * exceptions are logged and swallowed so a bad event cannot escape onTouchEvent.
     */
    private void handleTouch(View v, MotionEvent ev) {
        try {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                touchAction = hitTestArea(v, (int) ev.getX(), (int) ev.getY());
            }
            dispatchTouch(this, ev, action);
            if (action == MotionEvent.ACTION_MOVE) {
                float touchMoveX = ev.getRawX();
                float touchMoveY = ev.getRawY();
                // Repaints only after the finger moves more than 8 px on either axis from the down
                // point.
                if (Math.abs(touchMoveX - touchDownX) > 8 || Math.abs(touchMoveY - touchDownY) > 8) {
                    postInvalidate();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Created lazily on the first highlighted draw and reused.
     */
    private Paint highlightPaint;

    private void drawHighlight(Canvas canvas) {
        if (highlighted) {
            if (highlightPaint == null) {
                highlightPaint = new Paint();
                highlightPaint.setColor(Color.parseColor("#FF5A89"));
                highlightPaint.setStrokeWidth(ViewUtils.dpToPx(2));
                highlightPaint.setStyle(Paint.Style.STROKE);
            }
            Rect rect = new Rect(0, 0, getWidth(), getHeight());
            // Fill at alpha 41 of 255 (about 16 %), then restore full alpha for the 2 dp outline;
            // setAlpha keeps the RGB set by setColor.
            highlightPaint.setStyle(Paint.Style.FILL);
            highlightPaint.setAlpha(41);
            canvas.drawRect(rect, highlightPaint);
            highlightPaint.setStyle(Paint.Style.STROKE);
            highlightPaint.setAlpha(255);
            canvas.drawRect(rect, highlightPaint);
        }
    }

    /**
     * A turnOver containing "rotateX(180deg)" mirrors the view with scaleY −1, and
     * "rotateY(180deg)" with scaleX −1; when absent, each scale is set back to 1.
     */
    protected void applyFlip(View view) {
        if (hasTurnOver("rotateX(180deg)")) {
            view.setScaleY(-1f);
        } else {
            view.setScaleY(1f);
        }
        if (hasTurnOver("rotateY(180deg)")) {
            view.setScaleX(-1f);
        } else {
            view.setScaleX(1f);
        }
    }

    /**
     * Plain substring test, so the token matches anywhere in the turnOver text.
     */
    private boolean hasTurnOver(String turnOver) {
        return element != null && element.getCss() != null
                && element.getCss().getTurnOver() != null && element.getCss().getTurnOver().contains(turnOver);
    }

    /**
     * Appends the token after a space, or sets it alone when turnOver is null.
     */
    private void addTurnOver(String turnOver) {
        if (element != null && element.getCss() != null) {
            String origin = element.getCss().getTurnOver();
            if (origin == null) {
                origin = turnOver;
            } else {
                origin = origin + " " + turnOver;
            }
            element.getCss().setTurnOver(origin);
        }
    }

    /**
     * Removes the token and then every space; "rotateX(180deg) rotateY(180deg)" minus rotateY
     * gives "rotateX(180deg)", and a null turnOver is written back as null.
     */
    private void removeTurnOver(String turnOver) {
        if (element != null && element.getCss() != null) {
            String origin = element.getCss().getTurnOver();
            if (origin != null) {
                origin = origin.replace(turnOver, "");
                origin = origin.replace(" ", "");
            }
            element.getCss().setTurnOver(origin);
        }
    }

    /**
     * Toggles the rotateY token, which applyFlip applies as scaleX on the content view.
     */
    public void flipVertical() {
        if (hasTurnOver("rotateY(180deg)")) {
            removeTurnOver("rotateY(180deg)");
        } else {
            addTurnOver("rotateY(180deg)");
        }
        applyFlip(contentView);
    }

    /**
     * Toggles the rotateX token, which applyFlip applies as scaleY on the content view.
     */
    public void flipHorizontal() {
        if (hasTurnOver("rotateX(180deg)")) {
            removeTurnOver("rotateX(180deg)");
        } else {
            addTurnOver("rotateX(180deg)");
        }
        applyFlip(contentView);
    }

    /**
     * Returns false for a null or empty argument list, otherwise true on the first exact match
     * with type.
     */
    public boolean matchesType(String... types) {
        if (types != null && types.length != 0) {
            for (String _type : types) {
                if (type.equals(_type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * In xiuBan mode every event is consumed after a toast; on a down, forbidTouch or a tips-mode
     * locked "4"/"h" element returns false, so the rest of that gesture does not reach this
     * widget.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (xiuBan) {
            ViewUtils.showToast("任务单页不可编辑");
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if ((EditorState.tipsEnabled && getElement().getIsEditable() == -1 && ("4".equals(getElement().getType()) || "h".equals(getElement().getType()))) || forbidTouch) {
                if (EditorState.tipsEnabled && getElement().getIsEditable() == -1 && ("4".equals(getElement().getType()) || "h".equals(getElement().getType()))) {
                    EditorState.modified = true;
                }
                return false;
            }
        }

        // A selected widget asks its parents not to intercept, so its drags are not taken over by
        // scrolling containers.
        if (selected) {
            requestDisallowInterceptTouchEvent(true);
        } else {
            requestDisallowInterceptTouchEvent(false);
        }
        if (onCustomTouch(this, ev)) {
            return true;
        } else {
            handleTouch(this, ev);
            onTouchMove(this, ev);
            return true;
        }
    }

    /**
     * Hook that seeds canScale in initView.
     */
    protected boolean isMovable() {
        return true;
    }

    /**
     * Hook called from drawChild, so it runs once per child on each frame.
     */
    protected void drawOverlay(Canvas canvas) {
    }

    /**
     * 如果返回false, 不进行draw wait绘制或者绘选择框
     */
    protected boolean shouldInvalidateOnDraw() {
        return true;
    }

    /**
     * 先画背景，然后画内容，再画border
     *
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas) {
        // Background goes under the children and border and highlight over them, because
        // super.draw paints the children in between.
        drawBackground(canvas);
        super.draw(canvas);
        drawBorder(canvas, borderPaint);
        drawHighlight(canvas);
    }

    private boolean showTwinkleBorder = false;

    public void setShowTwinkleBorder(boolean showTwinkleBorder) {
        this.showTwinkleBorder = showTwinkleBorder;
        postInvalidate();
    }

    /**
     * Each child is clipped to the area inside the border; while drawReady is false on an unlocked
     * widget, a selection rect is drawn and a 600 ms task repaints and sets drawReady back to
     * true.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        //画默认元素
        drawOverlay(canvas);

        //这里要裁剪住
        canvas.save();
        Path clipRRect = getContentDrawPath();
        canvas.clipPath(clipRRect);
        boolean ret = super.drawChild(canvas, child, drawingTime);
        canvas.restore();

        //只是在等待时要绘制虚线框
        if (shouldInvalidateOnDraw() && !drawReady && !isLocked()) {
            drawSelectionRect(canvas);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                    drawReady = true;
                }
            }, 600);
        }

        if (showTwinkleBorder) {
            drawSelectionRect(canvas);
        }

        return ret;
    }

    /**
     * Insets the full border width and reduces the radius by it; radius 12 and width 4 give a rect
     * inset 4 px with radius 8.
     */
    protected Path getContentDrawPath() {
        Path clipRRect = new Path();
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        //考虑个边框
        rect.inset(borderWidth, borderWidth);
        float addValue = borderRadius - borderWidth;
        if (addValue > 0) {
            clipRRect.addRoundRect(rect, addValue, addValue, Path.Direction.CW);
        } else {
            clipRRect.addRect(rect, Path.Direction.CW);
        }
        return clipRRect;
    }

    protected void drawExtras(Canvas canvas) {
    }

    /**
     * Walks up the parents to the first CoverWidgetHost and returns null when there is none.
     */
    public CoverWidgetHost getPageView() {
        ViewParent v = getParent();
        while (v != null && !(v instanceof CoverWidgetHost)) {
            v = v.getParent();
        }
        return (CoverWidgetHost) v;
    }

    /**
     * Needs existing RelativeLayout.LayoutParams; the top margin subtracts the container top so
     * the widget is placed relative to its container.
     */
    private void applyLayoutParams() {
        int offsetSystemBar = getContainerTop();

        LayoutParams p = (LayoutParams) (getLayoutParams());

        p.width = contentRight - contentLeft;
        p.height = contentBottom - contentTop;

        p.leftMargin = contentLeft;
        p.topMargin = contentTop - offsetSystemBar;

        // The right margin fills the rest of the page width: pageWidth 640, left 100 and width 200
        // give 340.
        p.rightMargin = pageWidth - p.width - p.leftMargin;
        p.bottomMargin = -2147483647;

        setLayoutParams(p);

        //更新内容变换
        updateLayoutParams(contentRight - contentLeft, contentBottom - contentTop);
    }

    /**
     * Locked widgets ignore resize; pointIndex 20 also triggers onPostLayout, and the pending flag
     * makes the next onDragRect push the undo snapshot.
     */
    @Override
    public void onDrawRect(int fromX, int fromY, int toX, int toY, int pointIndex) {
        //锁住元素
        if (isLocked()) {
            return;
        }

        this.contentLeft = fromX;
        this.contentTop = fromY;
        this.contentRight = toX;
        this.contentBottom = toY;

        applyLayoutParams();

        //更新内容变换的具体实现
        onAttached(this);

        if (pointIndex == 20) {
            onPostLayout();
        }

        // 标记一下
        pendingOverlayUpdate = true;
    }

    protected void onLayoutDone(int pointIndex) {
    }

    /**
     * Stores the final rectangle and writes it to the bean without changing layout params, then
     * calls the onLayoutDone hook.
     */
    @Override
    public void onDragRect(int fromX, int fromY, int toX, int toY, int pointIndex) {
        this.contentLeft = fromX;
        this.contentTop = fromY;
        this.contentRight = toX;
        this.contentBottom = toY;

        syncLayoutToBean();

        onLayoutDone(pointIndex);
    }

    /**
     * Applies the new rectangle as layout and always runs onPostLayout, with no lock check.
     */
    @Override
    public void onResize(int fromX, int fromY, int toX, int toY) {
        this.contentLeft = fromX;
        this.contentTop = fromY;
        this.contentRight = toX;
        this.contentBottom = toY;

        applyLayoutParams();

        onPostLayout();
    }

    /**
     * Reverses applyLayoutFromCss: px to dp, minus the 38 dp offset under the same conditions; the
     * container top moves by the same delta, e.g. a new top of 112 after 100 shifts it by 12.
     */
    private void syncLayoutToBean() {
        notifyEditor();
        element.getCss().setLeft(JsonUtils.pxToDp(contentLeft));
        int offsetY = JsonUtils.pxToDp(contentTop) - (isNotInNlpOrForm() && !fixedSize && !pipPreview ? 38 : 0);
        int itemOffset = offsetY - element.getCss().getTop();
        element.getCss().setTop(offsetY);
        if (element.getPositionInContainer() != null && element.getPositionInContainer().getTop() != null) {
            element.getPositionInContainer().setTop(element.getPositionInContainer().getTop() + itemOffset);
        }
        element.getCss().setWidth(JsonUtils.pxToDp(contentRight - contentLeft));
        element.getCss().setHeight(JsonUtils.pxToDp(contentBottom - contentTop));
        if (activity instanceof NlpEditorActivity && elementSnapshot != null && pendingOverlayUpdate) {
            NlpEditorActivity nlpActivity = (NlpEditorActivity) activity;
            nlpActivity.pushRevokeCopy(elementSnapshot);
            pendingOverlayUpdate = false;
        }
    }

    /**
     * Only H5EditorActivity is told that the page changed.
     */
    private void notifyEditor() {
        if (activity instanceof H5EditorActivity) {
            ((H5EditorActivity) activity).notifyPageChanged();
        }
    }

    /**
     * Snapshots the element through a JSON round trip before the edit starts, so later changes to
     * the element do not alter the snapshot.
     */
    @Override
    public void onMove(int toX, int toY) {
        if (element != null) {
            elementSnapshot = new ElementBean();
            elementSnapshot.parseElement(element.getJSONObject());
        }
        pendingOverlayUpdate = false;
    }

    @Override
    public void onRelease() {
        if (widgetListener != null) {
            widgetListener.onWidgetReleased(this);
        }
    }

    /** The cover's delete icon deletes the selected widget. */
    @Override
    public void onCancel() {
        if (widgetListener != null) {
            widgetListener.onElementDeleted(this);
        }
    }

    public void onExtraAction() {
        if (widgetListener != null) {
            widgetListener.onWidgetExtraAction(this);
        }
    }

    /**
     * Content size is the outer size minus css padding (dp to px) minus twice contentInset; 200 ×
     * 100 px with padding 10 and inset 2 gives 176 × 76 with 12 px margins.
     */
    protected void updateLayoutParams(int contentWidth, int contentHeight) {
        if (contentView == null) {
            return;
        }

        //圆角不需要调整大小，但是这里处理的边框粗线问题
        //1. 元素外层边框
        //2. 元素内部，背景与子view之间的边框
        //第一处已经有了，这里还要处理第二处

        //再附加下padding
        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;
        if (element.getCss() != null) {
            paddingLeft = JsonUtils.dpToPx((int) NumberParser.instance.parsePixels(element.getCss().getPaddingLeft()));
            paddingTop = JsonUtils.dpToPx((int) NumberParser.instance.parsePixels(element.getCss().getPaddingTop()));
            paddingRight = JsonUtils.dpToPx((int) NumberParser.instance.parsePixels(element.getCss().getPaddingRight()));
            paddingBottom = JsonUtils.dpToPx((int) NumberParser.instance.parsePixels(element.getCss().getPaddingBottom()));
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                contentWidth - paddingLeft - paddingRight - contentInset * 2,
                contentHeight - paddingTop - paddingBottom - contentInset * 2);

        lp.setMargins(paddingLeft + contentInset,
                paddingTop + contentInset,
                paddingRight + contentInset,
                paddingBottom + contentInset);

        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        contentView.setLayoutParams(lp);
    }

    /**
     * Sizes come from css, at least 1 dp, with getDefaultWH used only if the px value is still 0
     * or less; this replaces the layout params but leaves the content view size untouched.
     */
    public void applyLayoutFromCss() {
        int width = getWidthFromCss();
        int height = getHeightFromCss();
        if (width <= 0) {
            width = getDefaultWH()[0];
        }
        if (height <= 0) {
            height = getDefaultWH()[1];
        }
        // Width over height in px; 200 × 100 gives 2.0.
        aspectRatio = width * 1f / height;

        //不管子元素什么block 还是 inline 这里统一处理成真实的位置
        contentLeft = JsonUtils.dpToPx(element.getCss().getLeft());
        contentTop = JsonUtils.dpToPx(element.getCss().getTop());
        if (isNotInNlpOrForm() && !fixedSize && !pipPreview) {
            contentTop += JsonUtils.dpToPx(38);
        }
        contentRight = contentLeft + width;
        contentBottom = contentTop + height;

        int offsetSystemBar = getContainerTop();

        LayoutParams p = new LayoutParams(width, height);

        p.leftMargin = contentLeft;
        p.topMargin = contentTop - offsetSystemBar;

        p.rightMargin = pageWidth - p.width - p.leftMargin;
        p.bottomMargin = -2147483647;

        this.setLayoutParams(p);
    }

    /**
     * Same as applyLayoutFromCss, then also resizes the content view; copies call it on their
     * first layout.
     */
    public void applyLayoutFromCssAndSize() {
        int width = getWidthFromCss();
        int height = getHeightFromCss();
        if (width <= 0) {
            width = getDefaultWH()[0];
        }
        if (height <= 0) {
            height = getDefaultWH()[1];
        }
        aspectRatio = width * 1f / height;

        //不管子元素什么block 还是 inline 这里统一处理成真实的位置
        contentLeft = JsonUtils.dpToPx(element.getCss().getLeft());
        contentTop = JsonUtils.dpToPx(element.getCss().getTop());
        if (isNotInNlpOrForm() && !fixedSize && !pipPreview) {
            contentTop += JsonUtils.dpToPx(38);
        }
        contentRight = contentLeft + width;
        contentBottom = contentTop + height;

        int offsetSystemBar = getContainerTop();

        LayoutParams p = new LayoutParams(width, height);

        p.leftMargin = contentLeft;
        p.topMargin = contentTop - offsetSystemBar;
        p.rightMargin = pageWidth - p.width - p.leftMargin;
        p.bottomMargin = -2147483647;

        this.setLayoutParams(p);

        //更新内容变换
        updateLayoutParams(width, height);
    }

    /**
     * A locked widget keeps its delete and scale icons and loses flip and rotate.
     */
    private void applyPendingIcons() {
        if (isLocked()) {
            setIcons(0, -1, -1, 0);
        }
    }

    /**
     * In tips mode only "4" and "h" elements with editable −1 are locked; otherwise the listed
     * types are never locked, other types are locked when editable is −1, and a null type uses
     * editable alone.
     */
    public boolean isLocked() {
        if (EditorState.tipsEnabled) {
            return editable == -1
                    && ("4".equals(type)
                    || "h".equals(type));
        } else {
            if (type == null) {
                return editable == -1;
            }

            switch (type) {
                case "l":
                case "2":
                case "3":
                case "8":
                case "1":
                case "7":
                case "4":
                case "6":
                case "5":
                case "s":
                case "m":
                case "501":
                case "502":
                case "503":
                case "504":
                case "505":
                case "601":
                case "group":
                    return false;
            }
            return editable == -1;
        }
    }

    /**
     * Same test as the tips-mode branch of isLocked, whatever the flag.
     */
    public boolean isGroupLike() {
        return editable == -1
                && ("4".equals(type)
                || "h".equals(type));
    }

    /**
     * When EditorState.loaded is set, an unlocked widget just takes focus and is released,
     * skipping tap timing; when saved, the tap resolves at once.
     */
    protected void onTouchRelease(View v, MotionEvent ev) {
        if (EditorState.loaded) {
            if (!isLocked()) {
                requestFocus();
                onRelease();
            }
            return;
        }

        if (!EditorState.saved) {
            if (doubleTap) {
                onRelease();
                return;
            }

            // A single tap resolves 200 ms after the down: an up 80 ms after it waits 120 ms, and
            // a second down in that window sets doubleTap and cancels the selection.
            long elapsed = System.currentTimeMillis() - lastTouchTime;
            if (elapsed > 200) {
                onTouchUp();
            } else {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!doubleTap) {
                            onTouchUp();
                        }
                    }
                }, 200 - elapsed);
            }
        } else {
            onTouchUp();
        }
    }

    /**
     * Hook run by setElement before onElementBound and initView.
     */
    protected void onInitView(Context context) {
    }

    protected void onElementBound() {
    }

    /**
     * Lays the widget out from css, then sizes and adds the subclass content view, if any; it
     * relies on contentInset from loadCss.
     */
    protected void initContent() {
        applyLayoutFromCss();

        // width是内容的实际宽（含padding）
        int width = getWidthFromCss();
        int height = getHeightFromCss();
        if (width <= 0) {
            width = getDefaultWH()[0];
        }
        if (height <= 0) {
            height = getDefaultWH()[1];
        }
        aspectRatio = width * 1f / height;

        contentView = getContentView();
        if (contentView != null) {
            updateLayoutParams(width, height);
            addView(contentView);
        }
    }

    /**
     * Takes the text between the first "rotateZ" and the first "deg" and keeps only digits, minus
     * signs and dots; "rotateZ(-30.5deg)" gives −30.5, then +360 gives 329.5 and floor gives 329.
     */
    protected void applyTransform() {
        try {
            String trans = element.getCss().getTransform();
            if (TextUtils.isEmpty(trans)) return;
            if (trans.indexOf("rotateZ") >= 0) {
                int index = trans.indexOf("rotateZ");
                int indexD = trans.indexOf("deg");
                String degrees = trans.substring(index, indexD);
                Pattern p = Pattern.compile("[^0-9-\\.]");
                Matcher m = p.matcher(degrees);
                String result = m.replaceAll("").trim();
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                float r = Float.parseFloat(result);
                r = r < 0 ? r + 360 : r;
                r = (float) Math.floor(r);
                setRotation((int) r);
            }
            rotationCenter.set(pageWidth / 2, pageHeight / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty opacity string gives alpha 1; a parse failure is logged and leaves the alpha
     * unchanged.
     */
    private void applyOpacity() {
        if (element == null || element.getCss() == null
                || element.getCss().getOpacity() == null) {
            return;
        }
        try {
            float opacity = 1f;
            if (!StringUtils.isEmpty(element.getCss().getOpacity())) {
                opacity = JsonUtils.parseDimensionFloat(element.getCss().getOpacity());
            }
            //根据透明度设置
            this.setAlpha(opacity);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 子类重写并获取容器
     */
    protected abstract View getContentView();

    private PointF rotationCenter = new PointF();

    /**
     * Width over height in px, recomputed by each layout-from-css pass.
     */
    protected float aspectRatio;

    public int getContentWidthFromCss() {
        return getWidthFromCss();
    }

    public int getContentHeightFromCss() {
        return getHeightFromCss();
    }

    // 元素所在容器的顶部位置（px）
    public int getContainerTop() {
        // Returns dpToPx(css top − container top), or 0 with no container position; css top 150
        // with container top 100 gives dpToPx(50).
        int top = element.getCss().getTop();
        return JsonUtils.dpToPx(top - (element.getPositionInContainer() != null && element.getPositionInContainer().getTop() != null
                ? element.getPositionInContainer().getTop() : top));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Shows the sound icon again on focus loss, after onTouchUp hid it on selection.
        if (!gainFocus && hasSound) {
            soundIcon.setVisibility(View.VISIBLE);
        }
    }

    public Point getContentCenter() {
        Point point = new Point();
        // Integer midpoint of the content rectangle in page px.
        point.set((contentLeft + contentRight) / 2, (contentTop + contentBottom) / 2);
        return point;
    }

    /**
     * Strict bounds, so a point on the edge is outside.
     */
    public boolean containsXY(int x, int y) {
        return x > contentLeft && x < contentRight && y > contentTop && y < contentBottom;
    }

    /**
     * 更新绑定的元素
     */
    public void setElement(ElementBean element) {
        // A null element is ignored; children are cleared and the hooks run before initView, and
        // applyPendingIcons runs last because isLocked needs type and editable from initView.
        if (element != null) {
            removeAllViews();
            this.element = element;
            onInitView(activity);
            // 子类绑定bean
            onElementBound();

            initView(activity);
            applyPendingIcons();
        }
    }

    public void syncChangedElement() {
        // Clears the changed flag before rebuilding, so an unchanged element is not rebuilt again.
        if (element.isChanged()) {
            element.setChanged(false);
            setElement(element);
        }
    }

    /**
     * Same strict test as containsXY.
     */
    public boolean isInside(int x, int y) {
        return x > contentLeft && x < contentRight && y > contentTop && y < contentBottom;
    }

    /**
     * 刷新组件
     */
    public void refreshWidget() {
        // Re-reads only the border css and reapplies the current content rectangle; position and
        // size are not re-read from css.
        loadCss();
        applyLayoutParams();
        postInvalidate();
    }

    /**
     * Dispatches on the fragment type and returns null for any other fragment.
     */
    public BaseWidget copyToPage(BaseFragment editPage) {
        H5ScreenPageFragment svg;
        if (editPage instanceof H5PageFragment) {
            H5PageFragment page = (H5PageFragment) editPage;
            H5PageWidget pageWidget = page.getPageWidget();
            return copyToPageWidget(pageWidget);
        } else if (editPage instanceof H5ScreenPageFragment) {
            svg = (H5ScreenPageFragment) editPage;
            return copyToScreenWidget(svg.getScreenWidget());
        }
        return null;
    }

    /**
     * Deep-copies the bean through a JSON string, gives it the next global id and the page z
     * index, and shifts it 20 css units up and left, including its container top.
     */
    public BaseWidget copyToPageWidget(H5PageWidget pageWidget) {
        final ElementBean newEl;
        BaseWidget newWidget;
        if (getElement() == null) {
            return null;
        }
        if (pageWidget == null) {
            return null;
        }
        newEl = new ElementBean();
        try {
            newEl.parseElement(new JSONObject(getElement().getJSONObject().toString()));
            newEl.setId(++CrashReport2.userId);
            newEl.getCss().setzIndex(pageWidget.getZIndex());
            newEl.getCss().setLeft(newEl.getCss().getLeft() - 20);
            newEl.getCss().setTop(newEl.getCss().getTop() - 20);
            PositionBean positionBean = newEl.getPositionInContainer();
            if (positionBean != null) {
                positionBean.setTop(positionBean.getTop() - 20);
            }
            // In the NLP editor the copy is marked as an overlay element and, when a container is
            // current, added to that container instead of the page list.
            final boolean isNlp = getContext() instanceof NlpEditorActivity;
            if (isNlp) {
                if (newEl.getProperties() != null) {
                    newEl.getProperties().setOverlayElement(true);
                }
            }
            newWidget = createWidgetCopy(activity, newEl, pageWidget);
            if (newWidget == null) {
                return null;
            }

            // Focus, current widget, listener and size are set on the first global layout; the
            // listener removes itself first so this runs once.
            newWidget.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    newWidget.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    newWidget.requestFocus();
                    pageWidget.setCurrentWidget(newWidget);
                    newWidget.setWidgetListener((ElementActionListener) activity);
                    newWidget.applyLayoutFromCssAndSize();
                }
            });
            if (isNlp && pageWidget.getCurrentContainer() != null) {
                pageWidget.getCurrentContainer().addWidget(newWidget);
                pageWidget.notifyNlpWidgetAdded(newWidget, pageWidget.getCurrentContainer());
            } else {
                pageWidget.attachWidget(newWidget);
                pageWidget.getWidgets().add(newWidget);
            }
            notifyEditor();
            // The bean joins the page's element list and screen record even though the view went
            // to a container.
            pageWidget.getElements().add(newEl);
            pageWidget.recordElementInScreen(newEl.getId());
            return newWidget;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like copyToPageWidget, but without the container shift or the re-layout on first layout.
     */
    public BaseWidget copyToScreenWidget(H5ScreenPageWidget screenWidget) {
        final ElementBean newEl;
        BaseWidget newWidget;
        if (getElement() == null) {
            return null;
        }
        if (screenWidget == null) {
            return null;
        }
        newEl = new ElementBean();
        try {
            newEl.parseElement(new JSONObject(getElement().getJSONObject().toString()));
            newEl.setId(++CrashReport2.userId);
            newEl.getCss().setzIndex(screenWidget.getZIndex());
            newEl.getCss().setLeft(newEl.getCss().getLeft() - 20);
            newEl.getCss().setTop(newEl.getCss().getTop() - 20);

            newWidget = createWidgetCopy(activity, newEl, screenWidget);
            if (newWidget == null) {
                return null;
            }
            newWidget.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    newWidget.requestFocus();
                    screenWidget.setCurrentWidget(newWidget);
                    newWidget.setWidgetListener((ElementActionListener) activity);
                    newWidget.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            screenWidget.addWidgetView(newWidget);
            screenWidget.getScreenBean().getElements().add(newEl);
            return newWidget;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null here, so both copy methods return null unless a subclass overrides this.
     */
    @SuppressWarnings("unused")
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean element, CoverWidgetHost pageView) {
        return null;
    }

    /**
     * Equality uses only widgetId, so two views bound to the same element id compare equal;
     * hashCode folds the same long.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && o instanceof BaseWidget && widgetId == ((BaseWidget) o).getWidgetId();
    }

    @Override
    public int hashCode() {
        return (int) (widgetId ^ (widgetId >>> 32));
    }

    /**
     * Set by setCoverWidget and dropped when the widget is deselected.
     */
    protected H5CoverWidget coverWidget;

    /**
     * Css height clamped to at least 1 dp before px conversion, so 0 gives dpToPx(1).
     */
    public int getHeightFromCss() {
        int height = element.getCss().getHeight();
        height = height <= 0 ? 1 : height;
        return JsonUtils.dpToPx(height);
    }

    public int getWidthFromCss() {
        int width = element.getCss().getWidth();
        width = width <= 0 ? 1 : width;
        return JsonUtils.dpToPx(width);
    }

    protected int[] getDefaultWH() {
        return new int[]{defaultSize, defaultSize};
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Both bounds equal this widget's own z index.
     */
    public int getMinZIndex() {
        return getWidgetZIndex();
    }

    public int getMaxZIndex() {
        return getWidgetZIndex();
    }

    public int getWidgetZIndex() {
        if (element.getCss() != null) {
            return element.getCss().getzIndex();
        } else {
            return 0;
        }
    }

    public void setZIndex(int zIndex) {
        if (element.getCss() != null) {
            element.getCss().setzIndex(zIndex);
        }
    }

    public int getCssTop() {
        return element.getCss().getTop();
    }

    public int getCssContainerHeight() {
        return element.getCss().getHeight();
    }

    /**
     * Half the smaller css side in css units; 80 × 50 gives 25.
     */
    public float getHalfMinSize() {
        if (element.getCss() == null) {
            return 0;
        }
        float width = element.getCss().getHeight() > element.getCss().getWidth() ? element.getCss().getWidth() : element.getCss().getHeight();
        return width / 2;
    }

    /**
     * Runs because initView calls setWillNotDraw(false); drawExtras paints after the layout's own
     * onDraw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawExtras(canvas);
    }

    /**
     * Only down and up are routed; moves reach subclasses through onTouchMove.
     */
    public void dispatchTouch(View v, MotionEvent event, int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(this, event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchRelease(this, event);
                break;
            default:
                break;
        }
    }

    /**
     * Adds back the container top that the layout margins subtracted.
     */
    public int getActualTop() {
        return this.getTop() + getContainerTop();
    }

    public int getActualBottom() {
        return this.getBottom() + getContainerTop();
    }

    /**
     * Requires widgetListener to be set when the widget is unlocked.
     */
    public void selectWidget() {
        if (!isLocked()) {
            widgetListener.onElementSelected(this);
        }
        requestFocus();
    }

    /**
     * Deselecting hides and drops the cover widget; any other call only repaints.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (!selected && coverWidget != null) {
            coverWidget.setVisibility(GONE);
            coverWidget = null;
        } else {
            postInvalidate();
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setEditable(int editable) {
        this.editable = editable;
    }

    public BaseFragment getEditPageFragment() {
        return editPageFragment;
    }

    public void setEditPageFragment(BaseFragment editPageFragment) {
        this.editPageFragment = editPageFragment;
    }

    /**
     * Null is ignored; the listener installed here replaces any listener already on the animation.
     */
    @Override
    public void startAnimation(Animation animation) {
        if (animation != null) {
            super.startAnimation(animation);
            this.animating = true;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void setForbidTouch(boolean forbidTouch) {
        this.forbidTouch = forbidTouch;
    }

    /**
     * Ignored when forbidTouch or xiuBan is set; otherwise the cover widget gets this widget's
     * icons and icon sizes.
     */
    public void setCoverWidget(H5CoverWidget coverWidget) {
        if (forbidTouch || xiuBan) {
            return;
        }
        this.coverWidget = coverWidget;
        if (this.coverWidget != null) {
            this.coverWidget.setIcons(deleteIcon, flipIcon, scaleIcon, rotateIcon);
            this.coverWidget.setIconSize(drawableWidth, drawableHalfHeight);
            this.coverWidget.setWidget(this);
        }
    }

    protected void onPostLayout() {

    }

    /**
     * Any exception, such as missing properties or an empty list, yields null.
     */
    public AnimSubBean getFirstAnim() {
        AnimSubBean animate = null;
        try {
            animate = getElement().getProperties().getAnim().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return animate;
    }

    /**
     * True only when the first animation has a non-empty type.
     */
    public boolean hasAnimation() {
        try {
            if (getElement() != null && getElement().getProperties() != null
                    && getElement().getProperties().getAnim() != null
                    && getElement().getProperties().getAnim().size() > 0) {
                if (!TextUtils.isEmpty(getElement().getProperties().getAnim().get(0).getType())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Bottom of the content rectangle in page px.
     */
    public int getmBottom() {
        return contentBottom;
    }

    public String getAudio() {
        return audio;
    }

    /**
     * True when the element has a sound with a non-empty src.
     */
    public boolean getSoundFlag() {
        return element.getSound() != null && !TextUtils.isEmpty(element.getSound().getSrc());
    }

    public boolean getHasSound() {
        return hasSound;
    }

    public void setXiuBan(boolean xiuBan) {
        this.xiuBan = xiuBan;
    }

    public void setOriginFontFamily(String originFontFamily) {
        this.originFontFamily = originFontFamily;
    }

    public String getOriginFontFamily() {
        return originFontFamily;
    }

    public ImageView getSound() {
        return soundIcon;
    }

    public ElementBean getElement() {
        return element;
    }

    public String getViewType() {
        return element.getType();
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setHasSound(boolean hasSound) {
        this.hasSound = hasSound;
    }

    public void setType(String type) {
        this.type = type;
    }

    protected boolean getRotateFlag() {
        return true;
    }

    public long getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(long widgetId) {
        this.widgetId = widgetId;
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setPipPreview(boolean pipPreview) {
        this.pipPreview = pipPreview;
    }

    public ElementActionListener getWidgetListener() {
        return widgetListener;
    }

    public void setWidgetListener(ElementActionListener widgetListener) {
        this.widgetListener = widgetListener;
    }

    /**
     * Rewrites the whole css transform as "rotateZ(<int>deg)", so 45.7 is stored as 45 while the
     * view keeps 45.7.
     */
    public void setRotationDegrees(float rotation) {
        setRotation(rotation);
        if (element != null && element.getCss() != null) {
            element.getCss().setTransform("rotateZ(" + (int) rotation + "deg)");
        }
    }

    public String getType() {
        return type;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    public boolean isCanScale() {
        return canScale;
    }

    /**
     * The 38 dp top offset applies only outside these two activities.
     */
    private boolean isNotInNlpOrForm() {
        return !(getContext() instanceof NlpEditorActivity) && !(getContext() instanceof FormEditorActivity);
    }

}
