/*
 * Renders one page element from an ElementBean as a RelativeLayout that places itself from the
 * element's CSS. It fits a subclass-supplied content view inside the CSS padding and border, and
 * draws CSS-style borders, background, rotation, opacity and an optional sound icon. Binding runs
 * through setElement, which clears children and runs init. init reads ids and flags, then parses
 * rotation, opacity and border CSS, loads the edit icons, lays out the view and its content, and
 * adds the sound icon, in that order. Drawing layers the background fill, then the children
 * clipped to the area inside the border, then the border on top.
 */
package cn.talbenia.eqxiu.module.editor.batchwatermark.widget.groupwater.two;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.editor.CrashReport2;
import app.res2.DrawableRes;
import util.ColorUtils;
import app.util.Logger;
import util.StringUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.util.JsonUtils;
import cn.talbenia.eqxiu.lib.common.util.NumberParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses supply the content through getContentView and may override the size, rotation and
 * scaling hooks and the draw hooks; the remaining state is filled from the bound element during
 * init.
 */
public abstract class BaseElementView extends RelativeLayout {
    protected ElementBean element;
    protected long pageId;
    protected ImageView soundIcon;
    protected Matrix matrix = new Matrix();
    protected BaseActivity activity;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected long widgetId;
    /**
     * Page size in pixels, either from the constructor's dp page size or from the element and the
     * global page size in initParentSize; the right margin of the layout params is derived from
     * the width.
     */
    protected int parentWidth, parentHeight;
    /**
     * Width divided by height in pixels, after the default size has replaced any non-positive CSS
     * dimension.
     */
    protected float aspectRatio;
    /**
     * Element rectangle in pixels relative to the parent, set each time layoutElement or
     * layoutWithContent runs.
     */
    protected int layoutLeft, layoutTop, layoutRight, layoutBottom;
    protected String borderStyle;
    protected int borderColor;
    protected int borderWidth;
    protected int borderRadius;
    /**
     * Equal to borderWidth once border CSS is read, so layoutContentView keeps the content view
     * clear of the border band on every side.
     */
    protected int contentInset;
    protected Drawable deleteDrawable, flipDrawable, scaleDrawable;
    protected Drawable extraDrawable;
    protected int drawableWidth, drawableHeight;
    /**
     * Half of the edit icon size; once positive it blocks further size updates, so the first icon
     * loaded sets drawableWidth and drawableHeight.
     */
    protected int halfHeight;
    protected boolean hasSound;
    protected View contentView;
    protected static int defaultWidth = 100;
    protected static int defaultHeight = 100;


    private boolean rotateEnabled;
    private boolean forbidTouch;
    private boolean canScale;
    private boolean xiuBan;
    private boolean selected;
    public String type;
    protected int editable;
    private boolean animating;
    protected boolean enabled = true;
    private float degree;
    private PointF center = new PointF();
    private boolean showDebugBorder = false;
    protected String audio = "";

    /**
     * One dp in pixels, used for both default dimensions when CSS width or height is zero or
     * negative.
     */
    int defaultSize = JsonUtils.dpToPx(1);

    private void onElementSet() {
    }

    public BaseElementView(Context context) {
        this(context, null);
    }

    /**
     * The context must be a BaseActivity because of the cast; a null element leaves the view
     * unbound until setElement is called.
     */
    public BaseElementView(Context context, ElementBean element) {
        super(context);
        this.activity = (BaseActivity) context;
        if (element != null) {
            this.setElement(element);
        }
    }

    /**
     * Set by the page-size constructor before setElement runs, so init skips initParentSize and
     * keeps the given size.
     */
    private boolean sizeGiven;

    /**
     * pageSize holds width then height in dp, and both are converted to pixels before the element
     * is bound.
     */
    public BaseElementView(Context context, ElementBean element, int[] pageSize) {
        super(context);
        this.sizeGiven = true;
        this.parentWidth = JsonUtils.dpToPx(pageSize[0]);
        this.parentHeight = JsonUtils.dpToPx(pageSize[1]);
        this.activity = (BaseActivity) context;
        if (element != null) {
            this.setElement(element);
        }
    }

    public String getAudio() {
        return audio;
    }

    protected boolean isScalable() {
        return true;
    }

    /**
     * Positions this view first, then sizes the content view to the same CSS dimensions; a null
     * content view means nothing is added.
     */
    protected void initContentView() {
        layoutElement();
        int width = getWidthFromCss(), height = getHeightFromCss();
        if (width <= 0) {
            width = getDefaultWH()[0];
        }
        if (height <= 0) {
            height = getDefaultWH()[1];
        }
        aspectRatio = width * 1f / height;
        contentView = getContentView();
        if (contentView != null) {
            layoutContentView(width, height);
            addView(contentView);
        }
    }


    protected abstract View getContentView();

    /**
     * For each resource argument a positive id loads the drawable, a negative value clears the
     * field, and zero leaves the current drawable unchanged.
     */
    protected void loadDrawables(int deleteDrawRes, int allArrowRes, int lrArrowRes, int scaleDrawRes) {
        if (deleteDrawRes > 0) {
            deleteDrawable = getResources().getDrawable(deleteDrawRes);
            updateDrawableSize(deleteDrawable);
        } else if (deleteDrawRes < 0) {
            deleteDrawable = null;
        }
        if (lrArrowRes > 0) {
            flipDrawable = getResources().getDrawable(lrArrowRes);
            updateDrawableSize(flipDrawable);
        } else if (lrArrowRes < 0) {
            flipDrawable = null;
        }
        if (scaleDrawRes > 0) {
            scaleDrawable = getResources().getDrawable(scaleDrawRes);
            updateDrawableSize(scaleDrawable);
        } else if (scaleDrawRes < 0) {
            scaleDrawable = null;
        }
        if (allArrowRes > 0) {
            extraDrawable = getResources().getDrawable(allArrowRes);
            updateDrawableSize(extraDrawable);
        } else if (allArrowRes < 0) {
            extraDrawable = null;
        }
    }

    // Sizes are taken from the first drawable only.
    private void updateDrawableSize(Drawable drawable) {
        if (halfHeight > 0) {
            return;
        }
        drawableWidth = drawable.getIntrinsicWidth();
        drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth > drawableHeight)
            drawableWidth = drawableHeight;
        halfHeight = drawableWidth / 2;
    }

    /**
     * Converts CSS size and position from dp to pixels and applies them as margins. For example, a
     * parent width of 1080, width 300 and left 100 give a right margin of 680.
     */
    public void layoutElement() {
        int width = getWidthFromCss(), height = getHeightFromCss();
        if (width <= 0) {
            width = getDefaultWH()[0];
        }
        if (height <= 0) {
            height = getDefaultWH()[1];
        }
        aspectRatio = width / (float) height;
        layoutLeft = JsonUtils.dpToPx(element.getCss().getLeft());
        layoutTop = JsonUtils.dpToPx(element.getCss().getTop());
        layoutRight = layoutLeft + width;
        layoutBottom = layoutTop + height;
        LayoutParams lp = new LayoutParams(width, height);
        lp.leftMargin = layoutLeft;
        lp.topMargin = layoutTop;
        lp.rightMargin = parentWidth - lp.width - lp.leftMargin;
        lp.bottomMargin = -Integer.MAX_VALUE;
        setLayoutParams(lp);
    }

    /**
     * Same placement as layoutElement but also re-fits the content view, so it is the call to use
     * after the element's CSS size or padding changes.
     */
    public void layoutWithContent() {
        int width = getWidthFromCss(), height = getHeightFromCss();
        if (width <= 0) {
            width = getDefaultWH()[0];
        }
        if (height <= 0) {
            height = getDefaultWH()[1];
        }
        aspectRatio = width / (float) height;
        layoutLeft = JsonUtils.dpToPx(element.getCss().getLeft());
        layoutTop = JsonUtils.dpToPx(element.getCss().getTop());
        layoutRight = layoutLeft + width;
        layoutBottom = layoutTop + height;
        LayoutParams lp = new LayoutParams(width, height);
        lp.leftMargin = layoutLeft;
        lp.topMargin = layoutTop;
        lp.rightMargin = parentWidth - lp.width - lp.leftMargin;
        lp.bottomMargin = -Integer.MAX_VALUE;
        setLayoutParams(lp);
        layoutContentView(width, height);
    }

    @Override
    public void startAnimation(Animation animation) {
        // A null animation is ignored. The listener installed here replaces any listener already
        // set on the animation, and animating becomes true at once, before the first frame runs.
        if (animation != null) {
            super.startAnimation(animation);
            animating = true;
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


    protected void drawBackground(Canvas canvas) {
        // A background colour of 0 skips the fill. Otherwise the border path is filled, which
        // reaches only to the middle of the border band; drawBorder covers the outer half.
        if (element.getBackgroundColor() != 0) {
            Paint paint = new Paint();
            paint.setColor(element.getBackgroundColor());
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(borderWidth);
            canvas.drawPath(getBorderDrawPath(), paint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is painted before the children and the border after them, so the border
        // always lies over the content.
        drawBackground(canvas);
        super.draw(canvas);
        drawBorder(canvas, paint);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The hook runs before canvas.save, so any canvas change it makes is not undone by the
        // restore below.
        prepareChildDraw(canvas);
        // Each child is clipped to the rectangle inset by the full border width, so content never
        // paints into the border band.
        canvas.save();
        Path path = getContentDrawPath();
        canvas.clipPath(path);
        boolean ret = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        if (showDebugBorder)
            drawDebugBorder(canvas);
        return ret;
    }

    protected void prepareChildDraw(Canvas canvas) {
    }

    protected void drawBorder(Canvas canvas, Paint paint) {
        // Nothing is drawn for a zero or negative width or an empty style.
        if (borderWidth <= 0) return;
        if (StringUtils.isEmpty(borderStyle))
            return;
        // With a background colour, the whole border band is first stroked in that colour, so gaps
        // between dashes or dots show the background rather than nothing.
        if (element.getBackgroundColor() != 0) {
            Paint p = new Paint();
            p.setColor(element.getBackgroundColor());
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(borderWidth);
            canvas.drawPath(getBorderDrawPath(), p);
        }
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The shared paint may still carry a path effect from an earlier dashed or dotted draw, so
        // it is reset before every style.
        paint.setPathEffect(null);
        if ("solid".equals(borderStyle)) {
            canvas.drawPath(getBorderDrawPath(), paint);
        } else if ("dashed".equals(borderStyle)) {
            Path path = getBorderDrawPath();
            float[] intervals = new float[2];
            // Dashes are twice the border width and gaps equal to it; a width of 6 gives 12 pixels
            // on and 6 off.
            intervals[0] = borderWidth * 2;
            intervals[1] = borderWidth;
            PathEffect pathEffect = new DashPathEffect(intervals, 0);
            paint.setPathEffect(pathEffect);
            canvas.drawPath(path, paint);
        } else if ("dotted".equals(borderStyle)) {
            Path borderPath = getBorderDrawPath();
            Path path = new Path();
            // Integer division sets the dot radius, so a width of 5 gives a radius of 2, stamped
            // every 10 pixels along the path.
            path.addCircle(0, 0, borderWidth / 2, Path.Direction.CCW);
            paint.setPathEffect(new PathDashPathEffect(path, borderWidth * 2,
                    0, PathDashPathEffect.Style.ROTATE));
            canvas.drawPath(borderPath, paint);
        } else if ("double".equals(borderStyle)) {
            Path outlinePath = getOutlinePath();
            Path inlinePath = getInlinePath();
            paint.setStrokeWidth(borderWidth / 3);
            canvas.drawPath(outlinePath, paint);
            canvas.drawPath(inlinePath, paint);
        } else if ("groove".equals(borderStyle)) {
            // the shadowed edge uses a darker shade of the border colour
            drawBevel(canvas, paint, borderColor, darkerShade(borderColor));
        } else if ("ridge".equals(borderStyle)) {
            // Ridge passes groove's two colours in reverse order, so the light and dark halves
            // swap.
            drawBevel(canvas, paint, darkerShade(borderColor), borderColor);
        } else if ("inset".equals(borderStyle)) {
            // Inset darkens the upper-left half and keeps the base colour lower-right; outset
            // below does the opposite.
            int borderColorTop = darkerShade(borderColor);
            int borderColorBottom = borderColor;
            float strokeWidth = borderWidth;
            float halfBorderWidth = borderWidth / 2f;
            // A positive radius smaller than half the border width becomes negative here, and
            // buildInsetPath then draws square corners.
            float radius = borderRadius <= 0 ? 0 : borderRadius - halfBorderWidth;
            Path workingPath = buildInsetPath(halfBorderWidth, radius);
            Paint topPaint = new Paint(paint);
            topPaint.setStrokeWidth(strokeWidth);
            topPaint.setColor(borderColorTop);
            Paint bottomPaint = new Paint(paint);
            bottomPaint.setStrokeWidth(strokeWidth);
            bottomPaint.setColor(borderColorBottom);
            drawSplitPath(canvas, workingPath, topPaint, bottomPaint);
        } else if ("outset".equals(borderStyle)) {
            int borderColorTop = borderColor;
            int borderColorBottom = darkerShade(borderColor);
            float strokeWidth = borderWidth;
            float halfBorderWidth = borderWidth / 2f;
            float radius = borderRadius <= 0 ? 0 : borderRadius - halfBorderWidth;
            Path workingPath = buildInsetPath(halfBorderWidth, radius);
            Paint topPaint = new Paint(paint);
            topPaint.setStrokeWidth(strokeWidth);
            topPaint.setColor(borderColorTop);
            Paint bottomPaint = new Paint(paint);
            bottomPaint.setStrokeWidth(strokeWidth);
            bottomPaint.setColor(borderColorBottom);
            drawSplitPath(canvas, workingPath, topPaint, bottomPaint);
        }

    }

    private void drawBevel(Canvas canvas, Paint paint, int borderColor, int border1) {
        // Two bands, each half the border width: the outer one is centred a quarter width in, the
        // inner one three quarters in, so together they cover the whole border band.
        float strokeWidth = borderWidth / 2f;
        float borderWidth31 = borderWidth / 4f;
        // The outer band gets the second colour upper-left and the first colour lower-right, and
        // the inner band is drawn the other way round.
        Path workingPath = buildInsetPath((borderWidth31) * 1, borderRadius <= 0 ? 0 : borderRadius + (borderWidth31));
        float borderWidth1 = borderWidth / 4f;
        Path insetPath = buildInsetPath((borderWidth1) * 3, borderRadius <= 0 ? 0 : borderRadius - (borderWidth1));
        Paint topPaint = new Paint(paint);
        topPaint.setStrokeWidth(strokeWidth);
        topPaint.setColor(borderColor);
        Paint bottomPaint = new Paint(paint);
        bottomPaint.setStrokeWidth(strokeWidth);
        bottomPaint.setColor(border1);
        drawSplitPath(canvas, workingPath, bottomPaint, topPaint);
        drawSplitPath(canvas, insetPath, topPaint, bottomPaint);
    }

    // Draws the path with one paint in the upper-left triangle and another in the lower-right one.
    private void drawSplitPath(Canvas canvas, Path workingPath, Paint topPaint, Paint bottomPaint) {
        // Both triangles share the diagonal from the top-right to the bottom-left corner. Each
        // clip is wrapped in save and restore so the two clips never combine.
        Path topTriangle = getLeftTopPanelPath();
        Path bottomTriangle = getRightBottomPanel();
        canvas.save();
        canvas.clipPath(topTriangle);
        canvas.drawPath(workingPath, topPaint);
        canvas.restore();
        canvas.save();
        canvas.clipPath(bottomTriangle);
        canvas.drawPath(workingPath, bottomPaint);
        canvas.restore();
    }

    @NonNull
    private Path getRightBottomPanel() {
        Path path = new Path();
        // Lower-right half of the measured bounds, the triangle below the shared diagonal.
        path.moveTo(getMeasuredWidth(), 0);
        path.lineTo(getMeasuredWidth(), getMeasuredHeight());
        path.lineTo(0, getMeasuredHeight());
        path.close();
        return path;
    }

    @NonNull
    private Path getLeftTopPanelPath() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(getMeasuredWidth(), 0);
        path.lineTo(0, getMeasuredHeight());
        path.close();
        return path;
    }

    @NonNull
    private Path getInlinePath() {
        // The inner line is centred five sixths of the border width in, and its radius is the
        // border radius minus a third of the width.
        float borderWidth1 = borderWidth / 6f;
        float borderWidth5 = (borderWidth) / 3f;
        float rin = borderRadius <= 0 ? 0 : borderRadius - borderWidth5;
        return buildInsetPath((borderWidth1) * 5, rin);
    }

    @NonNull
    private Path getOutlinePath() {
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        float borderWidth6 = (borderWidth) / 6f;
        rect.inset(borderWidth6, borderWidth6);
        Path outlinePath = new Path();
        if (borderRadius > 0) {
            // The outer line's corner radius is the border radius plus a third of the border
            // width.
            float borderRadius11 = borderRadius + (borderWidth) / 3f;
            outlinePath.addRoundRect(rect, borderRadius11, borderRadius11, Path.Direction.CW);
        } else {
            outlinePath.addRect(rect, Path.Direction.CCW);
        }
        return outlinePath;
    }

    private Path buildInsetPath(float inset, float radius) {
        // A radius of zero or less gives a plain rectangle.
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        rect.inset(inset, inset);
        Path outlinePath = new Path();
        if (radius > 0) {
            float borderRadius11 = radius;
            outlinePath.addRoundRect(rect, borderRadius11, borderRadius11, Path.Direction.CW);
        } else {
            outlinePath.addRect(rect, Path.Direction.CW);
        }
        return outlinePath;
    }

    private Path getBorderDrawPath() {
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Integer division sets the inset, so odd widths round down; a width of 4 with radius 10
        // gives inset 2 and corner radius 8.
        rect.inset(borderWidth / 2, borderWidth / 2);
        Path pathToAnimate = new Path();
        // Square corners whenever the radius does not exceed half the border width.
        float borderRadius1 = borderRadius - (borderWidth / 2);
        if (borderRadius1 > 0) {
            pathToAnimate.addRoundRect(rect, borderRadius1, borderRadius1, Path.Direction.CW);
        } else {
            pathToAnimate.addRect(rect, Path.Direction.CW);
        }
        return pathToAnimate;
    }

    private void drawDebugBorder(Canvas canvas) {
        paint.setColor(0xFFFF5A89);
        paint.setPathEffect(null);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0 + 2, 0 + 2, getWidth() + 0 - 2, getHeight() + 0 - 2, paint);
    }

    @Override
    public boolean equals(Object o) {
        // Identity rests only on widgetId, so two views bound to elements with the same id are
        // equal in collections.
        if (o == null || !(o instanceof BaseElementView))
            return false;
        return (this.widgetId == ((BaseElementView) o).getWidgetId());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int in the same way as Long.hashCode, matching equals.
        return (int) (widgetId ^ (widgetId >>> 32));
    }

    // Lowers only the red channel by 0x54, stopping at zero.
    private static int darkerShade(int color) {
        // Example: 0xFF8040C0 has red 0x80, which becomes 0x2C, giving 0xFF2C40C0.
        int red = Math.max(0, ((color >> 16) & 0xFF) - 0x54);
        return (color & 0xFF00FFFF) | (red << 16);
    }

    protected Path getContentDrawPath() {
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Inset by the full border width with the radius reduced by it; a width of 4 and radius 10
        // give corner radius 6.
        rect.inset(borderWidth, borderWidth);
        float borderRadius1 = borderRadius - (borderWidth);
        if (borderRadius1 > 0) {
            clipPath.addRoundRect(rect, borderRadius1, borderRadius1, Path.Direction.CW);
        } else {
            clipPath.addRect(rect, Path.Direction.CW);
        }
        return clipPath;
    }


    public ImageView getSound() {
        return soundIcon;
    }

    public boolean getHasSound() {
        return hasSound;
    }

    public ElementBean getElement() {
        return element;
    }

    private void init(Context context) {
        canScale = isScalable();
        // Page size comes from the element and the global page size unless the constructor already
        // supplied it.
        if (!sizeGiven) {
            initParentSize();
        }
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, so drawing has to be enabled for drawOverlay to
        // run.
        setWillNotDraw(false);
        pageId = element.getPageId();
        widgetId = element.getId();
        type = element.getType();
        editable = element.getIsEditable();
        // Must be read before parseRotation, which returns early when rotation is disabled.
        rotateEnabled = getRotateFlag();
        hasSound = getSoundFlag();
        // In debug mode the sound flag is cleared, so no sound icon is added and audio stays
        // unset.
        if (CrashReport2.debugMode) {
            hasSound = false;
        }
        parseRotation();
        applyOpacity();
        // Border CSS has to be read before initContentView, because the content layout subtracts
        // contentInset.
        readBorderCss();
        loadEditIcons();
        initContentView();
        // Added after the content view, so the icon comes later in child order and draws over the
        // content.
        addSoundIcon();
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void initParentSize() {
        if (element.getLongPage() != null) {
            // A long page takes its height from the element in dp; the width always comes from the
            // global page width.
            this.parentHeight = JsonUtils.dpToPx(element.getLongPage());
        } else {
            parentHeight = CrashReport2.pageHeight;
        }
        parentWidth = CrashReport2.pageWidth;
    }

    private void loadEditIcons() {
        // The -1 argument clears extraDrawable, and the delete icon is loaded first, so its size
        // sets halfHeight.
        loadDrawables(DrawableRes.delete_element, -1, DrawableRes.left_right, DrawableRes.scale);
    }

    private void readBorderCss() {
        borderStyle = element.getCss().getBorderStyle();
        // CSS border values are parsed, then converted from dp to pixels.
        borderWidth = JsonUtils.parseDimensionPixels(element.getCss().getBorderWidth(), 320);
        borderWidth = JsonUtils.dpToPx(borderWidth);
        borderColor = ColorUtils.parseColor(element.getCss().getBorderColor());
        borderRadius = JsonUtils.parseDimensionPixels(element.getCss().getBorderRadius(), 320);
        borderRadius = JsonUtils.dpToPx(borderRadius);
        // Later calls to layoutContentView shrink the content by this inset on each side.
        contentInset = borderWidth;

    }

    protected void onBindActivity(Context context) {

    }

    private void parseRotation() {
        try {
            if (!rotateEnabled) {
                return;
            }
            String rotate = element.getCss().getTransform();
            if (TextUtils.isEmpty(rotate))
                return;
            if (rotate.indexOf("rotateZ") >= 0) {
                // Takes the text from "rotateZ" up to "deg". If either is missing, substring
                // throws and the catch below ends the parse.
                String rotateStr = rotate.substring(rotate.indexOf("rotateZ"), rotate.indexOf("deg"));
                // Drops every character except digits, minus and dot. For example, "rotateZ(-30"
                // becomes "-30".
                String regEx = "[^0-9-\\.]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(rotateStr);
                String newStr = m.replaceAll("").trim();
                if (TextUtils.isEmpty(newStr)) {
                    return;
                }
                float degree = Float.parseFloat(newStr);
                // Negative angles are moved into range by adding 360, so -30 becomes 330; a lone
                // "-" fails parseFloat and is caught.
                if (!(degree >= 0))
                    degree += 360;
                // A zero angle returns before the centre is set.
                if (degree == 0)
                    return;
                setDegree((int) Math.floor(degree));
            }
            // The centre is the middle of the page, not of the element.
            center.set(parentWidth / 2, parentHeight / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getContentWidthFromCss() {
        return getWidthFromCss();
    }

    public int getContentHeightFromCss() {
        return getHeightFromCss();
    }

    private void setDegree(float degree) {
        this.degree = degree;
        // setDegree is reached only from parseRotation after its rotateEnabled check, so the
        // rotation is applied whenever it runs.
        if (rotateEnabled)
            setRotation(degree);
    }

    private void addSoundIcon() {
        if (!hasSound) {
            return;
        }
        audio = element.getSound().getSrc();
        soundIcon = new ImageView(activity);
        soundIcon.setImageResource(DrawableRes.sound);
        // Wrap-content icon pinned to the top-right corner of this view.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = 0;
        lp.topMargin = 0;
        lp.addRule(ALIGN_PARENT_RIGHT);
        soundIcon.setLayoutParams(lp);
        addView(soundIcon);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the content view and sound icon too, so a re-attached view stays empty until
        // setElement is called again.
        removeAllViews();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Losing focus makes the sound icon visible again.
        if (!gainFocus && hasSound) {
            soundIcon.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ViewGroup draws its children after onDraw, so drawOverlay paints beneath them.
        super.onDraw(canvas);
        drawOverlay(canvas);
    }

    protected void drawOverlay(Canvas canvas) {
    }

    protected void onElementLoaded() {
    }

    private void applyOpacity() {
        if (element != null && element.getCss() != null && element.getCss().getOpacity() != null) {
            try {
                // The opacity string becomes the view alpha; a parse failure is logged and the
                // alpha stays unchanged.
                float alphaFloat = JsonUtils.parseDimensionFloat(element.getCss().getOpacity());
                setAlpha(alphaFloat);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    protected void layoutContentView(int width, int height) {
        if (contentView == null) {
            return;
        }
        int l = 0, t = 0, r = 0, b = 0;
        if (element.getCss() != null) {
            l = JsonUtils.dpToPx((int) NumberParser.instance.parsePixels(element.getCss().getPaddingLeft()));
            t = JsonUtils.dpToPx((int) NumberParser.instance.parsePixels(element.getCss().getPaddingTop()));
            r = JsonUtils.dpToPx((int) NumberParser.instance.parsePixels(element.getCss().getPaddingRight()));
            b = JsonUtils.dpToPx((int) NumberParser.instance.parsePixels(element.getCss().getPaddingBottom()));
        }
        // Example: width 300, left and right padding of 10 pixels each and an inset of 4 give 300
        // - 20 - 8 = 272.
        width = width - l - r - contentInset * 2;
        height = height - t - b - contentInset * 2;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        // Without CSS, the paddings stay 0 and only the border inset separates content from the
        // edges.
        lp.setMargins(l + contentInset, t + contentInset, r + contentInset, b + contentInset);
        lp.addRule(CENTER_IN_PARENT);
        contentView.setLayoutParams(lp);
    }


    public void setElement(ElementBean element) {
        if (element != null) {
            // Clearing children first stops a re-bind from stacking a second content view or sound
            // icon.
            this.removeAllViews();
            this.element = element;
            // Hook order: onBindActivity before any element state is read, then init, then
            // onElementLoaded once the content view and sound icon are in place.
            onBindActivity(activity);
            init(activity);
            onElementLoaded();
            onElementSet();
        }
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setHasSound(boolean hasSound) {
        this.hasSound = hasSound;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    public int getWidthFromCss() {
        return JsonUtils.dpToPx(element.getCss().getWidth());
    }

    public int getHeightFromCss() {
        return JsonUtils.dpToPx(element.getCss().getHeight());

    }

    protected int[] getDefaultWH() {
        // Subclasses can override this for a different fallback size used when CSS width or height
        // is zero or negative.
        return new int[]{defaultSize, defaultSize};
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;

    }

    public long getWidgetId() {
        return widgetId;
    }

    protected boolean getRotateFlag() {
        // Returning false makes parseRotation skip the CSS transform entirely.
        return true;
    }

    public boolean getSoundFlag() {
        // True only when the element has a sound whose source is non-empty.
        return (element.getSound() != null) && !TextUtils.isEmpty(element.getSound().getSrc());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getViewType() {
        // Reads the element directly, unlike getType, which returns the field copied at init and
        // changeable through setType.
        return element.getType();
    }

    public void setWidgetId(long widgetId) {
        this.widgetId = widgetId;
    }

    public void setXiuBan(boolean xiuBan) {
        this.xiuBan = xiuBan;
    }

    public void setForbidTouch(boolean forbidTouch) {
        this.forbidTouch = forbidTouch;
    }

    public int getmBottom() {
        // Bottom edge in pixels as set by the last layoutElement or layoutWithContent call.
        return layoutBottom;
    }

    @Override
    public boolean isSelected() {
        // Returns this class's own flag instead of View's selected state, so View.setSelected does
        // not change the result.
        return selected;
    }

    public void setEditable(int editable) {
        this.editable = editable;
    }

}
