/*
 * Acts as an editing overlay drawn over one selected page element (a BaseWidget). It draws the
 * element's outline, corner handles and indicators, and turns touches into move, edge-resize,
 * proportional scale, rotate and pinch-zoom edits, reporting each new box to an
 * EditorTouchListener. dispatchTouchEvent hit-tests the handles in unrotated coordinates and
 * builds snap targets on down. Moves are sent to handleSingleTouchMove, which posts delayed calls
 * to applyTransform, and pinches go to scaleElement. On release it shows the float menu, handles a
 * double tap, or waits to route a single tap to the menu or the zoom listener. The box edges,
 * rotation and pivot are shared between touch handling and onDraw, and onDraw rebuilds the handle
 * hit rectangles that hitTestIcon reads. setWidget must come first, because touches are swallowed
 * while no widget is set.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base;

import app.editor.CrashReport2;
import app.editor.cover.CoverWidgetHost;
import app.editor.listener.EditorTouchListener;
import app.editor.listener.ZoomListener;
import app.redpacket.EditorState;
import app.res4.DrawableRes;
import app.util.Logger;
import app.util.PreferenceUtils;
import app.util.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.lib.common.util.JsonUtils;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.nosupport.NoSupportElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.pip.LastScreenPipElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.video.VideoCoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;

import java.util.ArrayList;
import java.util.List;

public class H5CoverWidget extends RelativeLayout implements FloatMenu.MenuInitListener {
    /**
     * Static, so the minimum box size is shared by every instance, and setIconSize overwrites it
     * for all of them.
     */
    protected static int minWidth = 50;
    protected static int minHeight = 50;
    /**
     * Pixel distance below which a box edge locks onto a target edge in computeSnapLines.
     */
    private static int snapThreshold = 15;
    /**
     * Degrees within which applyTransform locks the rotation onto 0, 90, 180 or 270.
     */
    private static int rotateThreshold = 3;
    private int boxWidth;
    private int boxHeight;
    /**
     * Width divided by height, used by scaleElement to derive the height from the target width.
     */
    private float aspectRatio;
    /**
     * Page size used for snap quadrants and full-width guide lines; setWidget replaces
     * canvasHeight for long pages.
     */
    private int canvasWidth = CrashReport2.pageWidth;
    private int canvasHeight = CrashReport2.pageHeight;
    /**
     * 1 for a single-finger gesture and 2 after a second pointer goes down. It becomes 0 after a
     * pointer goes up, and moves are then ignored until the next down.
     */
    private int touchState = 0;
    private ZoomListener zoomListener;
    private EditorTouchListener editListener;
    private Drawable deleteIcon;
    private Drawable scaleIcon;
    private Drawable rotateIcon;
    private Drawable flipIcon;

    private Rect deleteRect;
    private Rect scaleRect;
    private Rect rotateRect;
    private Rect flipRect;

    private int iconRadius;
    private BaseWidget widget;
    private String widgetType;
    /**
     * Rotation in degrees, kept in [0, 360) by applyTransform and applied around pivotX/pivotY in
     * onDraw and drawChild.
     */
    private float rotation;
    private float pivotX;
    private float pivotY;
    private Drawable rotateIconRect = ViewUtils.getDrawable(DrawableRes.ic_rotate_indicator);
    private Drawable dragRect = ViewUtils.getDrawable(DrawableRes.ic_drag_indicator);
    private Rect rotateIndicator;
    private Rect dragIndicator;
    private FloatMenu floatMenu;
    private float lastSpan;
    protected int touchDownX;
    protected int touchDownY;
    protected int lastTouchX;
    protected int lastTouchY;
    protected int left;
    protected int top;
    protected int right;
    protected int bottom;
    // Handle hit by the current touch, see hitTestIcon
    protected int dragMode;
    private Rect outlineRect;
    /**
     * Per-gesture flags that dispatchTouchEvent resets on every down; settled becomes true on up
     * so that late posted transforms are dropped.
     */
    private boolean moved;
    private boolean zoomed;
    private boolean doubleTap;
    private boolean menuShowing;
    private boolean settled;
    /**
     * False after an edge has snapped on that axis, which holds the box still until the finger has
     * moved more than 20px from the frozen down point.
     */
    private boolean freeX;
    private boolean freeY;
    private boolean rotateActive;
    /**
     * Chooses which side gets the odd pixel when scaleElement splits an odd height change, and
     * flips on each such call.
     */
    private boolean flipFlag;

    private long lastTapTime;
    /**
     * -1 by default; 0 turns on snapping (isLpMode) and changes menu sizes, and 1 blocks the
     * long-press menu.
     */
    private int lpType = -1;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; this paints the box outline.
     */
    private Paint strokePaint = new Paint(1);

    /**
     * Handles message 1, which is sent 500ms after a down inside the outline. If the finger is
     * still down, nothing has moved or zoomed and the menu is not already type 2, the long-press
     * menu is shown; otherwise the menu is reset to type 1 and repositioned.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (H5CoverWidget.this.getVisibility() == View.VISIBLE && !H5CoverWidget.this.settled && !H5CoverWidget.this.moved && !H5CoverWidget.this.zoomed && H5CoverWidget.this.floatMenu.getShowType() != 2) {
                    H5CoverWidget.this.showMenuIfAllowed();
                } else {
                    if (H5CoverWidget.this.floatMenu != null) {
                        H5CoverWidget.this.floatMenu.setShowType(1);
                        H5CoverWidget.this.updateMenuPosition();
                    }
                }
            }
        }
    };
    /**
     * Extra pixels that onDraw adds to each handle hit rect, only on the sides facing away from
     * the box.
     */
    private int hitSlop = 60;
    private Paint guidePaint = new Paint();
    private Paint snapPaint = new Paint();
    private boolean drawGuides = false;
    private List<Rect> snapRects = new ArrayList<>();
    /**
     * -1 means no snap line on that edge; drawSnapLines and applyTransform both test for -1.
     */
    private int snapLeftX = -1;
    private int snapRightX = -1;
    private int snapTopY = -1;
    private int snapBottomY = -1;

    public H5CoverWidget(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Chains to the common constructor first, so lpType is still -1 during construction and is
     * only set afterwards.
     */
    public H5CoverWidget(Context context, int lpType2) {
        this(context, (AttributeSet) null);
        this.lpType = lpType2;
    }

    public H5CoverWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5CoverWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default, and the outline and handles are drawn there.
        setWillNotDraw(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        // The menu is a child view, so drawChild rotates it together with the box.
        this.floatMenu = new FloatMenu(context);
        this.floatMenu.setMenuInitInterface(this);
        addView(this.floatMenu);
        this.strokePaint.setColor(-42359);
        this.strokePaint.setStrokeWidth(4.0f);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.outlineRect = new Rect();
        this.guidePaint.setColor(-65536);
        this.guidePaint.setStrokeWidth((float) ViewUtils.dpToPx(1));
        this.guidePaint.setAntiAlias(true);
        this.guidePaint.setPathEffect(new DashPathEffect(new float[]{12.0f, 12.0f, 12.0f, 12.0f}, 0.0f));
        this.snapPaint.setColor(-65536);
        this.snapPaint.setStrokeWidth((float) ViewUtils.dpToPx(1));
        this.snapPaint.setAntiAlias(true);
    }

    private boolean isLpMode() {
        return this.lpType == 0;
    }

    /**
     * Runs on every down. The targets are the content bounds of each unlocked sibling BaseWidget
     * plus four canvas quadrants, so the canvas edges and centre lines can also be snapped to. For
     * example, a 640px-wide canvas gives x targets 1, 320 and 639. Outside lp mode the list stays
     * empty, and computeSnapLines is never called there.
     */
    private void buildSnapRects() {
        this.snapRects.clear();
        if (isLpMode() && this.widget != null) {
            CoverWidgetHost parent = this.widget.getPageView();
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                if ((child instanceof BaseWidget) && child != this.widget) {
                    BaseWidget sibling = (BaseWidget) child;
                    if (!sibling.isLocked()) {
                        Rect r = new Rect();
                        r.left = sibling.contentLeft;
                        r.right = sibling.contentRight;
                        r.top = sibling.contentTop;
                        r.bottom = sibling.contentBottom;
                        this.snapRects.add(r);
                    }
                }
            }
            // The quadrants start at 1 and end one pixel short of the size, so the outermost lines
            // are 1 and size-1, not 0 and size.
            this.snapRects.add(new Rect(1, 1, this.canvasWidth / 2, this.canvasHeight / 2));
            this.snapRects.add(new Rect(this.canvasWidth / 2, 1, this.canvasWidth - 1, this.canvasHeight / 2));
            this.snapRects.add(new Rect(1, this.canvasHeight / 2, this.canvasWidth / 2, this.canvasHeight - 1));
            this.snapRects.add(new Rect(this.canvasWidth / 2, this.canvasHeight / 2, this.canvasWidth - 1, this.canvasHeight - 1));
        }
    }

    /**
     * Entry point for the 40ms-delayed Runnable posted by handleSingleTouchMove.
     */
    public static void transformWidget(H5CoverWidget widget2, double oldSpan, double newSpan, int dx, int dy, int dxTotal, int dyTotal, float angle) {
        widget2.transformIfSettled(oldSpan, newSpan, dx, dy, dxTotal, dyTotal, angle);
    }

    /**
     * Drops a transform that arrives after ACTION_UP has set settled, so a posted move cannot
     * change the box after release.
     */
    private void transformIfSettled(double oldSpan, double newSpan, int dx, int dy, int dxTotal, int dyTotal, float angle) {
        if (!this.settled) {
            applyTransform(oldSpan, newSpan, dx, dy, dxTotal, dyTotal, angle);
        }
    }

    @Override
    public void onMenuShown() {
        updateMenuPosition();
    }

    /**
     * Sizes the menu at itemCount × 44dp, centres it horizontally over the box and places it above
     * the box by the menu height plus half the icon radius. For example, with a 300px box, 4 items
     * and density 2, the width is 352px and leftMargin = left − 26. The top margin is not clamped,
     * so a box near the page top gives a negative margin.
     */
    private void updateMenuPosition() {
        if (this.floatMenu != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.floatMenu.getLayoutParams();
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(48));
            }
            // Number of menu items, each 44dp wide
            int itemCount = 4;
            // Expanded menu (show type not 1 and tips off): 5 items for types 1, 2, 7 and 4 in lp
            // mode, otherwise the default 4. The else branches handle the compact menu, or any
            // menu while tips are on.
            if (this.floatMenu.getShowType() != 1 && !EditorState.tipsEnabled) {
                if ((this.widgetType.equals("1") || this.widgetType.equals("2") || this.widgetType.equals("7") || this.widgetType.equals("4")) && this.lpType == 0) {
                    itemCount = 5;
                }
            } else if (!this.widgetType.equals("1") && !this.widgetType.equals("2") && !this.widgetType.equals("7") && !this.widgetType.equals("4")) {
                if (this.widgetType.equals("5") || this.widgetType.equals("501") || this.widgetType.equals("502") || this.widgetType.equals("503") || this.widgetType.equals("504") || this.widgetType.equals("505") || this.widgetType.equals("r") || this.widgetType.equals("c") || this.widgetType.equals("z") || this.widgetType.equals("h")) {
                    itemCount = 1;
                } else {
                    itemCount = 2;
                }
            } else if (this.lpType == 0) {
                itemCount = 3;
            } else {
                itemCount = 2;
            }
            int width = ViewUtils.dpToPx(itemCount * 44);
            // Fixed widths that override the item-count width for the last-screen element and for
            // a compact video menu.
            if (this.widget instanceof LastScreenPipElement) {
                width = ViewUtils.dpToPx(150);
            }
            if ((this.floatMenu.getShowType() == 1) && (this.widget instanceof VideoCoverWidget)) {
                width = ViewUtils.dpToPx(44);
            }
            int top2 = this.top - this.floatMenu.getMenuHeight() - (this.iconRadius / 2);
            this.floatMenu.setShowLocation(0);
            params.topMargin = top2;
            params.leftMargin = this.left + ((this.boxWidth - width) / 2);
            this.floatMenu.setLayoutParams(params);
        }
    }

    /**
     * ratio is newSpan/oldSpan, the distance of the current point from the pivot over that of the
     * down point, and only the scale handle uses it. dx and dy are per-event deltas in the
     * unrotated frame and drive the two edge handles. dxTotal and dyTotal are screen deltas for
     * body moves, and angle drives the rotate indicator. Nothing changes unless an editListener is
     * set.
     */
    private void applyTransform(double oldSpan, double newSpan, int dx, int dy, int dxTotal, int dyTotal, float angle) {
        double ratio = newSpan / oldSpan;
        Logger.debugTagged("EqxRation=", ratio + "");
        if (this.editListener != null) {
            int newWidth = this.boxWidth + dx;
            int newHeight = this.boxHeight + dy;
            int i = this.dragMode;
            if (i != 24) {
                switch (i) {
                    // Top-right handle (flipRect): widens about the centre. Moving left by dx/2
                    // and setting right from the new width puts half the change on each side; with
                    // dx = 10, left moves 5 left and right moves 5 right. Shrinking stops once the
                    // width is at or below minWidth.
                    case 18:
                        if (this.boxWidth <= minWidth && dx < 0) {
                            return;
                        }
                        this.left -= dx / 2;
                        this.right = this.left + newWidth;
                        break;
                    // Bottom-left handle (rotateRect): changes the height about the centre in the
                    // same way, with a strict < test against minHeight.
                    case 19:
                        if (this.boxHeight < minHeight && dy < 0) {
                            return;
                        }
                        this.top -= dy / 2;
                        this.bottom = this.top + newHeight;
                        break;
                    // Bottom-right handle: scales both sides by ratio about the centre, with
                    // rounding. For example, 200×100 at ratio 1.1 becomes 220×110, with top − 5
                    // and left − 10.
                    case 20: {
                        int scaledHeight = (int) (this.boxHeight * ratio + 0.5);
                        int scaledWidth = (int) (this.boxWidth * ratio + 0.5);
                        this.top -= (scaledHeight - this.boxHeight) / 2;
                        this.left -= (scaledWidth - this.boxWidth) / 2;
                        this.right = this.left + scaledWidth;
                        this.bottom = this.top + scaledHeight;
                        break;
                    }
                    // Body drag (code 21) and any other mode. Guide lines are turned on, the move
                    // is clamped to the page, and in lp mode the box is pulled onto nearby target
                    // edges.
                    default:
                        this.drawGuides = true;
                        int dx2 = clampMoveX(dxTotal);
                        int dy2 = clampMoveY(dyTotal);
                        this.left += dx2;
                        this.right += dx2;
                        this.top += dy2;
                        this.bottom += dy2;
                        if (isLpMode()) {
                            computeSnapLines();
                            if (!(this.snapLeftX == -1 && this.snapRightX == -1 && this.snapTopY == -1 && this.snapBottomY == -1)) {
                                int snappedRight = this.right;
                                int snappedBottom = this.bottom;
                                // When both horizontal edges have a target, the box moves to the
                                // closer one, and the width is kept in every case. For example,
                                // with left 103, snapLeftX 100, right 303 and no right target, the
                                // offset is −3, giving left 100 and right 300.
                                if (this.snapLeftX == -1 || this.snapRightX == -1) {
                                    if (this.snapLeftX != -1) {
                                        int offset = this.snapLeftX - this.left;
                                        this.left += offset;
                                        this.right = snappedRight + offset;
                                    } else if (this.snapRightX != -1) {
                                        int offset2 = this.snapRightX - snappedRight;
                                        this.left += offset2;
                                        this.right = snappedRight + offset2;
                                    }
                                } else if (Math.abs(this.snapLeftX - this.left) <= Math.abs(this.snapRightX - snappedRight)) {
                                    int offset2 = this.snapLeftX - this.left;
                                    this.left += offset2;
                                    this.right = snappedRight + offset2;
                                } else {
                                    int offset3 = this.snapRightX - snappedRight;
                                    this.left += offset3;
                                    this.right = snappedRight + offset3;
                                }
                                if (this.snapTopY == -1 || this.snapBottomY == -1) {
                                    if (this.snapTopY != -1) {
                                        int offset4 = this.snapTopY - this.top;
                                        this.top += offset4;
                                        this.bottom = snappedBottom + offset4;
                                    } else if (this.snapBottomY != -1) {
                                        int offset5 = this.snapBottomY - snappedBottom;
                                        this.top += offset5;
                                        this.bottom = snappedBottom + offset5;
                                    }
                                } else if (Math.abs(this.snapTopY - this.top) <= Math.abs(this.snapBottomY - snappedBottom)) {
                                    int offset6 = this.snapTopY - this.top;
                                    this.top += offset6;
                                    this.bottom = snappedBottom + offset6;
                                } else {
                                    int offset7 = this.snapBottomY - snappedBottom;
                                    this.top += offset7;
                                    this.bottom = snappedBottom + offset7;
                                }
                                // Locking the axis makes the snap sticky: handleSingleTouchMove
                                // then stops applying motion on that axis until the finger has
                                // moved more than 20px from the down point.
                                if (this.snapLeftX != -1 || this.snapRightX != -1) {
                                    this.freeX = false;
                                }
                                if (this.snapTopY != -1 || this.snapBottomY != -1) {
                                    this.freeY = false;
                                }
                                // Run again after the shift so that the drawn snap lines match the
                                // adjusted box.
                                computeSnapLines();
                            }
                        }
                        break;
                }
            } else {
                // Java % keeps the sign, so negative results are lifted into [0, 360). For
                // example, 2 − 4 = −2 becomes 358, which the 360 check below then locks to 0.
                this.rotation += angle;
                this.rotation %= 360.0f;
                if (this.rotation < 0.0f) {
                    this.rotation += 360.0f;
                }
                // Snap to right angles
                if (this.rotation < ((float) rotateThreshold)) {
                    this.rotation = 0.0f;
                    // Clearing rotateActive makes the right angle sticky: handleSingleTouchMove
                    // stops applying angles and stops moving the down point until the finger has
                    // turned 4° from it.
                    this.rotateActive = false;
                }
                if (Math.abs(this.rotation - 90.0f) < ((float) rotateThreshold)) {
                    this.rotation = 90.0f;
                    this.rotateActive = false;
                }
                if (Math.abs(this.rotation - 180.0f) < ((float) rotateThreshold)) {
                    this.rotation = 180.0f;
                    this.rotateActive = false;
                }
                if (Math.abs(this.rotation - 270.0f) < ((float) rotateThreshold)) {
                    this.rotation = 270.0f;
                    this.rotateActive = false;
                }
                if (Math.abs(this.rotation - 360.0f) < ((float) rotateThreshold)) {
                    this.rotation = 0.0f;
                    this.rotateActive = false;
                }
                if (this.widget != null) {
                    this.widget.setRotationDegrees(this.rotation);
                }
            }
            // Size and pivot are recomputed from the edges after every mode. The scale handle
            // keeps the old aspectRatio because its scaling is already proportional.
            this.boxWidth = this.right - this.left;
            this.boxHeight = this.bottom - this.top;
            this.pivotX = ((float) this.left) + (((float) this.boxWidth) * 0.5f);
            this.pivotY = ((float) this.top) + (((float) this.boxHeight) * 0.5f);
            if (this.dragMode != 20) {
                this.aspectRatio = ((float) this.boxWidth) / ((float) this.boxHeight);
            }
            postInvalidate();
            // The menu is hidden while editing; showMenu brings it back on release.
            this.floatMenu.setVisibility(View.GONE);
            this.editListener.onDrawRect(this.left, this.top, this.right, this.bottom, this.dragMode);
        }
    }

    /**
     * Pinch step: the span change is doubled, then the height is derived from aspectRatio and
     * clamped to the minimum width, then the minimum height. For example, with a 200×100 box
     * (ratio 2) and scaleDelta 5, the target is 210×105. dw = 10 moves each side out 5. dh = 5 is
     * odd, so one call moves top up 1 and bottom down 3, and the next moves top up 3 and bottom
     * down 1.
     */
    private void scaleElement(int scaleDelta) {
        int delta = scaleDelta * 2;
        if (this.editListener != null) {
            if (delta % 2 != 0) {
                delta++;
            }
            int targetWidth = this.boxWidth + delta;
            int targetHeight = (int) (targetWidth / this.aspectRatio + 0.5);
            if (targetWidth < minWidth) {
                targetHeight = (int) (minWidth / this.aspectRatio + 0.5);
                targetWidth = minWidth;
            }
            if (targetHeight < minHeight) {
                targetWidth = (int) (minHeight * this.aspectRatio + 0.5);
                targetHeight = minHeight;
            }
            int dw = targetWidth - this.boxWidth;
            int dh = targetHeight - this.boxHeight;
            this.left -= dw / 2;
            this.right += dw / 2;
            if (dh % 2 == 0) {
                this.top -= dh / 2;
                this.bottom += dh / 2;
            } else {
                // Alternate the odd pixel between top and bottom
                if (this.flipFlag) {
                    this.top -= (dh / 2) + 1;
                    this.bottom += (dh / 2) - 1;
                } else {
                    this.top -= (dh / 2) - 1;
                    this.bottom += (dh / 2) + 1;
                }
                this.flipFlag = !this.flipFlag;
            }
            // Width and height are taken from the edges, because integer halving of an odd dw can
            // lose a pixel.
            this.boxWidth = this.right - this.left;
            this.boxHeight = this.bottom - this.top;
            postInvalidate();
            // Marks the gesture as a resize, so showMenu on release reports 23 to onDragRect.
            this.dragMode = 23;
            this.floatMenu.setVisibility(View.GONE);
            this.editListener.onResize(this.left, this.top, this.right, this.bottom);
        }
    }

    /**
     * The preference flag is set before the toast, so the hint appears at most once for as long as
     * the stored flag lasts.
     */
    private void showOutOfContainerHint() {
        if (!PreferenceUtils.getBoolean("out_of_container_hint_shown", false)) {
            PreferenceUtils.putBoolean("out_of_container_hint_shown", true);
            ViewUtils.showToast("请在虚线内拖拽");
        }
    }

    /**
     * Keeps at least 20px of the box inside the page view horizontally. For example, with right 30
     * and dxTotal −15, the new right would be 15 (≤ 20), so −10 is returned and right stops at 20.
     */
    private int clampMoveX(int dxTotal) {
        if (this.widget == null) {
            return dxTotal;
        }
        CoverWidgetHost parent = this.widget.getPageView();
        if (parent instanceof View) {
            View view = (View) parent;
            int newLeft = this.left + dxTotal;
            if (this.right + dxTotal <= 20) {
                return 20 - this.right;
            }
            int maxX = view.getRight() - 20;
            if (newLeft >= maxX) {
                return maxX - this.left;
            }
        }
        return dxTotal;
    }

    /**
     * For an H5PageWidget, the move is first limited to 20px inside its current container and the
     * hint is shown. When that does not clamp, the page view's own bounds are checked the same
     * way.
     */
    private int clampMoveY(int dyTotal) {
        if (this.widget == null) {
            return dyTotal;
        }
        int newTop = this.top + dyTotal;
        int newBottom = this.bottom + dyTotal;
        CoverWidgetHost parent = this.widget.getPageView();
        if (parent instanceof H5PageWidget) {
            View container = ((H5PageWidget) parent).getCurrentContainer();
            if (container != null) {
                int minY = container.getTop() + 20;
                int maxY = container.getBottom() - 20;
                if (newBottom <= minY) {
                    showOutOfContainerHint();
                    return minY - this.bottom;
                } else if (newTop >= maxY) {
                    showOutOfContainerHint();
                    return maxY - this.top;
                }
            }
        }
        if (parent instanceof View) {
            View view = (View) parent;
            if (newBottom <= 20) {
                return 20 - this.bottom;
            }
            int maxY = view.getBottom() - 20;
            if (newTop >= maxY) {
                return maxY - this.top;
            }
        }
        return dyTotal;
    }

    /**
     * Difference between the two atan2 angles around the centre, in degrees, within (−360, 360).
     * With y pointing down, a point moving from right of the centre to below it gives +90, the
     * same clockwise sense that Canvas.rotate and Matrix.setRotate use.
     */
    private float angleBetween(float startX, float startY, float endX, float endY, float centerX, float centerY) {
        return (float) (Math.toDegrees(Math.atan2((double) (endY - centerY), (double) (endX - centerX)) - Math.atan2((double) (startY - centerY), (double) (startX - centerX))) % 360.0d);
    }

    /**
     * For each of the box's four edges, finds the nearest parallel side of any target rect, so a
     * left edge can line up with a sibling's right edge. It keeps the nearest only if it is under
     * snapThreshold. For example, left 108 against sides 100 and 400 picks 100, at distance 8 <
     * 15, so snapLeftX becomes 100. Ties keep the earlier rect because the comparison is strict.
     */
    private void computeSnapLines() {
        this.snapLeftX = -1;
        this.snapRightX = -1;
        this.snapTopY = -1;
        this.snapBottomY = -1;
        int l = this.left;
        int t = this.top;
        int r = this.right;
        int b = this.bottom;
        int bestV = Integer.MAX_VALUE;
        int bestV2 = Integer.MAX_VALUE;
        int bestH = Integer.MAX_VALUE;
        int bestH2 = Integer.MAX_VALUE;
        int bestLeft = -1;
        int bestRight = -1;
        int bestTop = -1;
        int bestBottom = -1;
        for (Rect sr : this.snapRects) {
            int sl = Math.abs(sr.left - l) > Math.abs(sr.right - l) ? sr.right : sr.left;
            int dvl = Math.abs(sl - l);
            if (dvl < bestV) {
                bestV = dvl;
                bestLeft = sl;
            }
            int sr2 = Math.abs(sr.left - r) > Math.abs(sr.right - r) ? sr.right : sr.left;
            int dvr = Math.abs(sr2 - r);
            if (dvr < bestV2) {
                bestV2 = dvr;
                bestRight = sr2;
            }
            int st = Math.abs(sr.top - t) > Math.abs(sr.bottom - t) ? sr.bottom : sr.top;
            int dht = Math.abs(st - t);
            if (dht < bestH) {
                bestH = dht;
                bestTop = st;
            }
            int sb = Math.abs(sr.top - b) > Math.abs(sr.bottom - b) ? sr.bottom : sr.top;
            int dhb = Math.abs(sb - b);
            if (dhb < bestH2) {
                bestH2 = dhb;
                bestBottom = sb;
            }
        }
        if (Math.abs(bestLeft - l) < snapThreshold) {
            this.snapLeftX = bestLeft;
        } else {
            this.snapLeftX = -1;
        }
        if (Math.abs(bestRight - r) < snapThreshold) {
            this.snapRightX = bestRight;
        } else {
            this.snapRightX = -1;
        }
        if (Math.abs(bestTop - t) < snapThreshold) {
            this.snapTopY = bestTop;
        } else {
            this.snapTopY = -1;
        }
        if (Math.abs(bestBottom - b) < snapThreshold) {
            this.snapBottomY = bestBottom;
        } else {
            this.snapBottomY = -1;
        }
    }

    /**
     * Called only on down, and passes the raw touch position to the listener's onMove.
     */
    private void notifyTouchMove(MotionEvent event) {
        if (this.editListener != null) {
            this.editListener.onMove((int) event.getX(), (int) event.getY());
        }
    }

    /**
     * Release path after a drag, pinch or long hold. It is skipped for the delete handle, where
     * the down already cancelled. It refreshes the size and reports the final box with the mode of
     * the gesture.
     */
    private void showMenu() {
        if (this.dragMode != 17) {
            if (this.editListener != null) {
                updateMenuPosition();
                this.floatMenu.setVisibility(View.VISIBLE);
                this.boxWidth = this.right - this.left;
                this.boxHeight = this.bottom - this.top;
                this.editListener.onDragRect(this.left, this.top, this.right, this.bottom, this.dragMode);
            }
        }
    }

    /**
     * Long-press menu: shown only for the listed widget types, and for type "4" only when the
     * widget is an ImageElement. Setting menuShowing makes the moves and up of the same gesture
     * return at once.
     */
    private void showMenuIfAllowed() {
        if (!TextUtils.isEmpty(this.widgetType) && this.lpType != 1) {
            switch (this.widgetType) {
                case "1":
                case "2":
                case "5":
                case "6":
                case "7":
                case "8":
                case "a":
                case "b":
                case "c":
                case "d":
                case "h":
                case "i":
                case "j":
                case "k":
                case "l":
                case "m":
                case "o":
                case "q":
                case "r":
                case "s":
                case "23":
                case "24":
                case "26":
                case "27":
                case "201":
                case "401":
                case "403":
                case "501":
                case "502":
                case "503":
                case "504":
                case "601":
                case "w01":
                case "w02":
                case "2021":
                    this.menuShowing = true;
                    this.floatMenu.setShowType(2);
                    this.floatMenu.setVisibility(View.VISIBLE);
                    updateMenuPosition();
                    break;
                case "4":
                    if (this.widget instanceof ImageElement) {
                        this.menuShowing = true;
                        this.floatMenu.setShowType(2);
                        this.floatMenu.setVisibility(View.VISIBLE);
                        updateMenuPosition();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies the element's bounds, using its actual top and bottom, resets the aspect ratio, and
     * makes the overlay fill its parent so that box coordinates match the page. Needs a non-null
     * widget, so setWidget calls it only after assigning one.
     */
    public void syncFromWidget() {
        this.left = this.widget.getLeft();
        this.top = this.widget.getActualTop();
        this.right = this.widget.getRight();
        this.bottom = this.widget.getActualBottom();
        this.boxWidth = this.right - this.left;
        this.boxHeight = this.bottom - this.top;
        this.aspectRatio = ((float) this.boxWidth) / ((float) this.boxHeight);
        this.floatMenu.setVisibility(View.VISIBLE);
        updateMenuPosition();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        } else {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        setLayoutParams(params);
        // Takes over the element's View rotation, so this overlay draws the same angle around the
        // box centre.
        this.rotation = this.widget.getRotation();
        this.pivotX = ((float) this.left) + (((float) this.boxWidth) * 0.5f);
        this.pivotY = ((float) this.top) + (((float) this.boxHeight) * 0.5f);
        setPivotX(this.pivotX);
        setPivotY(this.pivotY);
    }

    public void setIcons(Drawable delete, Drawable flip, Drawable scale, Drawable rotate) {
        this.rotateIcon = rotate;
        this.deleteIcon = delete;
        this.scaleIcon = scale;
        this.flipIcon = flip;
    }

    public void setIconSize(int minLen, int radius) {
       this.iconRadius = radius;
       // Writes the static minimums, which changes them for every instance.
       minWidth = minLen;
       minHeight = minLen;
    }

    @Override
    public void bringToFront() {
        // Also raises the menu above this overlay's other children.
        super.bringToFront();
        if (this.floatMenu != null) {
            this.floatMenu.bringToFront();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swallows every event while there is no widget or while the widget is animating.
        if (this.widget == null) {
            return true;
        }
        if (this.widget.isAnimating()) {
            return true;
        }
        // Every branch returns true, so children, including the float menu, never receive touches
        // directly; menu taps reach it through clickAt in the delayed single-tap handler.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_HOVER_ENTER:
                requestDisallowInterceptTouchEvent(true);
                this.touchDownX = (int) ev.getX();
                this.touchDownY = (int) ev.getY();
                int adjX = this.touchDownX;
                int adjY = this.touchDownY;
                // The handle rects are stored unrotated, so the touch point is rotated back by
                // −rotation about the pivot. For example, at 90° with pivot (100,100), a touch at
                // (100,150) maps to (150,100).
                if (this.rotation != 0.0f) {
                    Matrix m = new Matrix();
                    m.setRotate(-this.rotation, this.pivotX, this.pivotY);
                    float[] pt = {(float) adjX, (float) adjY};
                    m.mapPoints(pt);
                    adjX = (int) pt[0];
                    adjY = (int) pt[1];
                }
                this.moved = false;
                this.zoomed = false;
                this.doubleTap = false;
                this.menuShowing = false;
                this.settled = false;
                this.freeX = true;
                this.freeY = true;
                this.rotateActive = true;
                this.touchState = 1;
                // Order of the checks matters: hitTestIcon reads the rects from the last onDraw,
                // so a move since then is not reflected until the next redraw.
                this.dragMode = hitTestIcon(adjX, adjY);
                // Delete handle: the listener is told to cancel and the gesture does nothing more,
                // since dragMode 17 also stops showMenu on release.
                if (this.dragMode == 17) {
                    if (this.editListener != null) {
                        this.editListener.onCancel();
                    }
                    return true;
                }
                notifyTouchMove(ev);
                // Long press is armed only for downs inside the outline, and only when the menu is
                // not already expanded; the up cancels it.
                if (2 != this.floatMenu.getShowType() && this.outlineRect.contains(adjX, adjY)) {
                    this.handler.sendEmptyMessageAtTime(1, ev.getDownTime() + 500L);
                }
                // A down less than 250ms after the previous down counts as a double tap. This is
                // what makes the pending single-tap Runnable give up.
                if (System.currentTimeMillis() - this.lastTapTime < 250L) {
                    this.doubleTap = true;
                }
                this.lastTapTime = System.currentTimeMillis();
                // Snap targets are rebuilt for each gesture so that they reflect the current
                // sibling positions.
                buildSnapRects();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_HOVER_EXIT:
                // Clears the guides and snap lines and sets settled, which discards any transform
                // still queued from the last moves.
                this.drawGuides = false;
                this.snapLeftX = -1;
                this.snapRightX = -1;
                this.snapTopY = -1;
                this.snapBottomY = -1;
                postInvalidate();
                this.settled = true;
                this.widget.drawReady = true;
                this.handler.removeMessages(1);
                if (this.menuShowing) {
                    return true;
                }
                float touchX = ev.getX();
                float touchY = ev.getY();
                // Double tap: throttled by isFastClick. Inside the outline it releases the
                // element; outside, the overlay hides and the tap goes to the zoom listener, with
                // EditorState.loaded true only during that call.
                if (this.doubleTap) {
                    if (ViewUtils.isFastClick(500)) {
                        return true;
                    }
                    if (this.outlineRect.contains((int) touchX, (int) touchY)) {
                        if (this.editListener != null) {
                            this.editListener.onRelease();
                        }
                    } else {
                        setVisibility(View.GONE);
                        if (this.zoomListener != null) {
                            EditorState.loaded = true;
                            this.zoomListener.onScroll(touchX, touchY);
                            EditorState.loaded = false;
                        }
                    }
                    return true;
                }
                // Measured from the down time. Holds longer than 250ms and drags or pinches finish
                // through showMenu.
                long elapsed = System.currentTimeMillis() - this.lastTapTime;
                if (elapsed > 250L || this.moved || this.zoomed) {
                    showMenu();
                    return true;
                } else {
                    // Single tap: wait for a possible second tap before passing it on
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Gives up if a second down arrived in the window, since that down is
                            // then handled as a double tap.
                            if (H5CoverWidget.this.doubleTap || H5CoverWidget.this.zoomListener == null) {
                                return;
                            }
                            EditorState.loaded = false;
                            float scaledX = touchX;
                            float scaledY = touchY;
                            if (H5CoverWidget.this.rotation != 0.0f) {
                                Matrix m = new Matrix();
                                m.setRotate(-H5CoverWidget.this.rotation, H5CoverWidget.this.pivotX, H5CoverWidget.this.pivotY);
                                float[] pt = {scaledX, scaledY};
                                m.mapPoints(pt);
                                scaledX = (float) ((int) pt[0]);
                                scaledY = (float) ((int) pt[1]);
                            }
                            // With no visible, laid-out menu, the tap simply deselects and is
                            // passed on with its raw coordinates.
                            if (H5CoverWidget.this.floatMenu == null || H5CoverWidget.this.floatMenu.getLayoutParams() == null || H5CoverWidget.this.floatMenu.getVisibility() != View.VISIBLE) {
                                H5CoverWidget.this.setVisibility(View.GONE);
                                H5CoverWidget.this.zoomListener.onScroll(touchX, touchY);
                                return;
                            }
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) H5CoverWidget.this.floatMenu.getLayoutParams();
                            int leftShow = layoutParams.leftMargin;
                            int topShow = layoutParams.topMargin;
                            // The menu is drawn rotated with the box, so the unrotated point is
                            // tested against its margins and forwarded in menu-local coordinates.
                            // For example, with the menu at (40,10) and a point at (60,30), the
                            // click goes in at (20,20).
                            if (new Rect(leftShow, topShow, H5CoverWidget.this.floatMenu.getMenuWidth() + leftShow, H5CoverWidget.this.floatMenu.getMenuHeight() + topShow).contains((int) scaledX, (int) scaledY)) {
                                H5CoverWidget.this.floatMenu.clickAt(scaledX - ((float) leftShow), scaledY - ((float) topShow));
                                return;
                            }
                            H5CoverWidget.this.setVisibility(View.GONE);
                            H5CoverWidget.this.zoomListener.onScroll(touchX, touchY);
                        }
                    }, 250L - elapsed);
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_HOVER_MOVE:
                // Once the long-press menu is open, the rest of the gesture is ignored.
                if (this.menuShowing) {
                    return true;
                }
                if (this.touchState == 1) {
                    this.widget.drawReady = false;
                    handleSingleTouchMove(ev);
                    return true;
                } else if (this.touchState != 2) {
                    return true;
                } else {
                    this.widget.drawReady = false;
                    handlePinch(ev);
                    return true;
                }
            // A second finger switches moves to pinch handling from the current span on.
            case MotionEvent.ACTION_POINTER_DOWN:
                this.touchState = 2;
                recordSpan(ev);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // After either finger lifts, moves are ignored until a new down, so a pinch never
                // turns back into a drag.
                this.touchState = 0;
                return true;
            default:
                return true;
        }
    }

    /**
     * dxTotal and dyTotal are screen deltas used for body moves. adjDx and adjDy are the same
     * motion in the box's unrotated frame, so the edge handles follow the box's own axes when it
     * is rotated.
     */
    private void handleSingleTouchMove(MotionEvent ev) {
        this.lastTouchX = (int) ev.getX();
        this.lastTouchY = (int) ev.getY();
        int dxTotal = this.lastTouchX - this.touchDownX;
        int dyTotal = this.lastTouchY - this.touchDownY;
        int downX = this.touchDownX;
        int downY = this.touchDownY;
        int curX = this.lastTouchX;
        int curY = this.lastTouchY;
        if (this.rotation != 0.0f) {
            Matrix inverse = new Matrix();
            inverse.setRotate(-this.rotation, this.pivotX, this.pivotY);
            float[] pts = {(float) downX, (float) downY};
            inverse.mapPoints(pts);
            downX = (int) pts[0];
            downY = (int) pts[1];
            float[] pts2 = {(float) curX, (float) curY};
            inverse.mapPoints(pts2);
            curX = (int) pts2[0];
            curY = (int) pts2[1];
        }
        int adjDx = curX - downX;
        int adjDy = curY - downY;
        // Releases an axis locked by a snap once the finger has moved more than 20px from the
        // frozen down point.
        if (!this.freeX && Math.abs(dxTotal) > 20) {
            this.freeX = true;
        }
        if (!this.freeY && Math.abs(dyTotal) > 20) {
            this.freeY = true;
        }
        // A 4px dead zone in the unrotated frame filters small movements before any edit is
        // applied.
        if (Math.abs(adjDx) > 4 || Math.abs(adjDy) > 4) {
            // Distances from the pivot to the down and current points; their ratio is the
            // scale-handle factor. For example, going from 100px to 120px gives 1.2.
            double oldDist = Math.sqrt((double) (((((float) this.touchDownX) - this.pivotX) * (((float) this.touchDownX) - this.pivotX)) + ((((float) this.touchDownY) - this.pivotY) * (((float) this.touchDownY) - this.pivotY))));
            double newDist = Math.sqrt((double) (((((float) this.lastTouchX) - this.pivotX) * (((float) this.lastTouchX) - this.pivotX)) + ((((float) this.lastTouchY) - this.pivotY) * (((float) this.lastTouchY) - this.pivotY))));
            float loopAngle = angleBetween((float) this.touchDownX, (float) this.touchDownY, (float) this.lastTouchX, (float) this.lastTouchY, this.pivotX, this.pivotY);
            if (!this.rotateActive && Math.abs(loopAngle) >= 4.0f) {
                this.rotateActive = true;
            }
            float appliedAngle = 0.0f;
            if (this.rotateActive) {
                appliedAngle = loopAngle;
            }
            if (this.freeX || this.freeY) {
                this.moved = true;
                int applyDxTotal = this.freeX ? dxTotal : 0;
                int applyDyTotal = this.freeY ? dyTotal : 0;
                // Moving the down point to the current point turns the next deltas and angle into
                // per-event increments. Locked axes and a locked angle keep the old down point,
                // which lets their totals grow until the lock releases.
                if (this.rotateActive) {
                    if (this.freeX) {
                        this.touchDownX = this.lastTouchX;
                    }
                    if (this.freeY) {
                        this.touchDownY = this.lastTouchY;
                    }
                }
                final double snapOldDist = oldDist;
                final double snapNewDist = newDist;
                final int snapAdjDx = adjDx;
                final int snapAdjDy = adjDy;
                final int snapDxTotal = applyDxTotal;
                final int snapDyTotal = applyDyTotal;
                final float snapAngle = appliedAngle;
                // Captured values are applied 40ms later; transformWidget drops them if the finger
                // has lifted by then.
                ViewUtils.postDelayed(40L, new Runnable() {
                    @Override
                    public void run() {
                        H5CoverWidget.transformWidget(H5CoverWidget.this, snapOldDist, snapNewDist, snapAdjDx, snapAdjDy, snapDxTotal, snapDyTotal, snapAngle);
                    }
                });
            }
            // Dragging collapses an expanded menu back to type 1 and hides it.
            if (this.floatMenu.getShowType() == 2) {
                this.floatMenu.setShowType(1);
                this.floatMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each event scales by the span change since the previous event, truncated to whole pixels.
     * For example, 300 → 310 calls scaleElement(10), which grows the width by 20. Nothing happens
     * when the widget cannot scale.
     */
    private void handlePinch(MotionEvent ev) {
        if (this.widget.isCanScale()) {
            float span = spanOf(ev);
            int delta = (int) (span - this.lastSpan);
            this.zoomed = true;
            scaleElement(delta);
            this.lastSpan = span;
            if (this.floatMenu.getShowType() == 2) {
                this.floatMenu.setVisibility(View.GONE);
                this.floatMenu.setShowType(1);
            }
        }
    }

    private void recordSpan(MotionEvent ev) {
        this.lastSpan = spanOf(ev);
    }

    /**
     * Distance between pointers 0 and 1. It returns 0 when reading them throws, such as when fewer
     * than two pointers are present.
     */
    private float spanOf(MotionEvent ev) {
        try {
            float dx = ev.getX(1) - ev.getX(0);
            float dy = ev.getY(1) - ev.getY(0);
            return (float) Math.sqrt((double) ((dx * dx) + (dy * dy)));
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Rotates the child views, including the float menu, about the same pivot as the outline.
        if (this.rotation != 0.0f) {
            canvas.save();
            canvas.rotate(this.rotation, this.pivotX, this.pivotY);
        }
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (this.rotation != 0.0f) {
            canvas.restore();
        }
        return more;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline sits 2px outside the box. While the box is rotated, its centre becomes the
        // pivot for drawing, for the view pivot and for the hit-test mapping in
        // dispatchTouchEvent.
        this.outlineRect.left = this.left - 2;
        this.outlineRect.top = this.top - 2;
        this.outlineRect.right = this.right + 2;
        this.outlineRect.bottom = this.bottom + 2;
        if (this.rotation != 0.0f) {
            this.pivotX = this.outlineRect.centerX();
            this.pivotY = this.outlineRect.centerY();
            setPivotX(this.pivotX);
            setPivotY(this.pivotY);
            canvas.save();
            canvas.rotate(this.rotation, this.pivotX, this.pivotY);
        }
        canvas.drawRect(this.outlineRect, this.strokePaint);
        // Handle layout: delete at top-left (17), rotateRect at bottom-left (19), flipRect at
        // top-right (18) and scale at bottom-right (20). Each is a square of iconRadius around its
        // corner. A handle with no drawable gets a null rect, so it cannot be hit.
        int corner2X = this.right;
        int corner2Y = this.bottom;
        if (this.deleteIcon != null) {
            this.deleteIcon.setBounds(this.left - this.iconRadius, this.top - this.iconRadius, this.left + this.iconRadius, this.top + this.iconRadius);
            this.deleteIcon.draw(canvas);
            if (this.deleteRect == null) {
                this.deleteRect = new Rect();
            }
            this.deleteRect.left = (this.left - this.iconRadius) - this.hitSlop;
            this.deleteRect.top = (this.top - this.iconRadius) - this.hitSlop;
            this.deleteRect.right = this.left + this.iconRadius;
            this.deleteRect.bottom = this.top + this.iconRadius;
        } else {
            this.deleteRect = null;
        }
        if (this.rotateIcon != null) {
            this.rotateIcon.setBounds(this.left - this.iconRadius, corner2Y - this.iconRadius, this.left + this.iconRadius, corner2Y + this.iconRadius);
            this.rotateIcon.draw(canvas);
            if (this.rotateRect == null) {
                this.rotateRect = new Rect();
            }
            this.rotateRect.left = (this.left - this.iconRadius) - this.hitSlop;
            this.rotateRect.top = corner2Y - this.iconRadius;
            this.rotateRect.right = this.left + this.iconRadius;
            this.rotateRect.bottom = corner2Y + this.iconRadius + this.hitSlop;
        } else {
            this.rotateRect = null;
        }
        if (this.flipIcon != null) {
            this.flipIcon.setBounds(corner2X - this.iconRadius, this.top - this.iconRadius, corner2X + this.iconRadius, this.top + this.iconRadius);
            this.flipIcon.draw(canvas);
            if (this.flipRect == null) {
                this.flipRect = new Rect();
            }
            this.flipRect.left = corner2X - this.iconRadius;
            this.flipRect.top = (this.top - this.iconRadius) - this.hitSlop;
            this.flipRect.right = corner2X + this.iconRadius + this.hitSlop;
            this.flipRect.bottom = this.top + this.iconRadius;
        } else {
            this.flipRect = null;
        }
        if (this.scaleIcon != null) {
            this.scaleIcon.setBounds(corner2X - this.iconRadius, corner2Y - this.iconRadius, corner2X + this.iconRadius, corner2Y + this.iconRadius);
            this.scaleIcon.draw(canvas);
            if (this.scaleRect == null) {
                this.scaleRect = new Rect();
            }
            this.scaleRect.left = corner2X - this.iconRadius;
            this.scaleRect.top = corner2Y - this.iconRadius;
            this.scaleRect.right = corner2X + this.iconRadius + this.hitSlop;
            this.scaleRect.bottom = corner2Y + this.iconRadius + this.hitSlop;
        } else {
            this.scaleRect = null;
        }
        // The rotate indicator is a 3×iconRadius square centred below the box, shown only while
        // the widget's rotate flag is set; hitting it gives mode 24.
        if (this.widget != null && this.widget.getRotateFlag()) {
            if (this.rotateIndicator == null) {
                this.rotateIndicator = new Rect();
            }
            int size = this.iconRadius * 3;
            this.rotateIndicator.left = this.left + (((corner2X - this.left) - size) / 2);
            this.rotateIndicator.top = this.iconRadius + corner2Y;
            this.rotateIndicator.right = this.rotateIndicator.left + size;
            this.rotateIndicator.bottom = this.rotateIndicator.top + size;
            this.rotateIconRect.setBounds(this.rotateIndicator);
            this.rotateIconRect.draw(canvas);
        }
        // The drag indicator sits right of the box, vertically centred, and is drawn without any
        // hit rect.
        if (this.dragIndicator == null) {
            this.dragIndicator = new Rect();
        }
        int size2 = this.iconRadius * 3;
        this.dragIndicator.left = corner2X + this.iconRadius;
        this.dragIndicator.top = this.top + (((corner2Y - this.top) - size2) / 2);
        this.dragIndicator.right = this.dragIndicator.left + size2;
        this.dragIndicator.bottom = this.dragIndicator.top + size2;
        this.dragRect.setBounds(this.dragIndicator);
        this.dragRect.draw(canvas);
        if (this.rotation != 0.0f) {
            canvas.restore();
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        // Drawn unrotated, over the children, and in page coordinates.
        super.onDrawForeground(canvas);
        drawGuideLines(canvas);
        if (isLpMode()) {
            drawSnapLines(canvas);
        }
    }

    /**
     * Each active snap value becomes a line across the whole canvas.
     */
    private void drawSnapLines(Canvas canvas) {
        if (this.snapLeftX != -1) {
            canvas.drawLine((float) this.snapLeftX, 0.0f, (float) this.snapLeftX, (float) this.canvasHeight, this.snapPaint);
        }
        if (this.snapRightX != -1) {
            canvas.drawLine((float) this.snapRightX, 0.0f, (float) this.snapRightX, (float) this.canvasHeight, this.snapPaint);
        }
        if (this.snapTopY != -1) {
            canvas.drawLine(0.0f, (float) this.snapTopY, (float) this.canvasWidth, (float) this.snapTopY, this.snapPaint);
        }
        if (this.snapBottomY != -1) {
            canvas.drawLine(0.0f, (float) this.snapBottomY, (float) this.canvasWidth, (float) this.snapBottomY, this.snapPaint);
        }
    }

    /**
     * While a body drag is in progress, dashed lines cross the canvas through the widget's content
     * centre.
     */
    private void drawGuideLines(Canvas canvas) {
        if (this.widget != null && this.drawGuides) {
            Point center = this.widget.getContentCenter();
            int cx = center.x;
            int cy = center.y;
            canvas.drawLine((float) cx, 0.0f, (float) cx, (float) this.canvasHeight, this.guidePaint);
            canvas.drawLine(0.0f, (float) cy, (float) this.canvasWidth, (float) cy, this.guidePaint);
        }
    }

    /**
     * Forwards the request straight to the parent without calling super.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    // Returns the handle under the point; 21 means the element body
    protected int hitTestIcon(int rawX, int rawY) {
        // Tested in a fixed order, so where hit-slop regions overlap, the earlier handle wins.
        if (this.deleteRect != null && this.deleteRect.contains(rawX, rawY)) {
            return 17;
        }
        if (this.flipRect != null && this.flipRect.contains(rawX, rawY)) {
            return 18;
        }
        if (this.rotateRect != null && this.rotateRect.contains(rawX, rawY)) {
            return 19;
        }
        if (this.scaleRect != null && this.scaleRect.contains(rawX, rawY)) {
            return 20;
        }
        if (this.rotateIndicator != null && this.rotateIndicator.contains(rawX, rawY)) {
            return 24;
        }
        return 21;
    }

    public BaseWidget getBaseWidget() {
        return this.widget;
    }

    public FloatMenu getFloatMenu() {
        return this.floatMenu;
    }

    /**
     * A null widget only hides the overlay. Otherwise the widget becomes the edit listener, the
     * menu is set up for its type, and the canvas height comes from the page's long-page value,
     * converted from dp when present. The overlay then registers with the page.
     */
    public void setWidget(BaseWidget widget2) {
        if (widget2 == null) {
            setVisibility(View.GONE);
            return;
        }
        this.widget = widget2;
        this.widgetType = widget2.getType();
        this.editListener = this.widget;
        this.floatMenu.setLp(this.lpType);
        if (widget2 instanceof LastScreenPipElement) {
            this.floatMenu.setType("last_screen");
        } else if (widget2 instanceof NoSupportElementView) {
            this.floatMenu.setType("");
        } else {
            this.floatMenu.setType(this.widget.getType());
        }
        this.floatMenu.setShowType(1);
        CoverWidgetHost pageView = widget2.getPageView();
        if (pageView != null) {
            if (pageView.getLongPage() != null) {
                this.canvasHeight = JsonUtils.dpToPx(pageView.getLongPage());
            } else {
                this.canvasHeight = CrashReport2.pageHeight;
            }
            pageView.addCoverWidget(this);
        }
        // View rotation is reset because the rotation is drawn in onDraw and drawChild.
        setRotation(0.0f);
        syncFromWidget();
        setVisibility(View.VISIBLE);
    }

    /**
     * setWidget replaces this listener, so calling this before setWidget has no lasting effect.
     */
    public void setDealTouchListener(EditorTouchListener editListener2) {
        this.editListener = editListener2;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // While visible, the parent is kept from stealing touches. Hiding hands them back and
        // hides the menu too, but showing does not show the menu.
        if (visibility == View.VISIBLE) {
            requestDisallowInterceptTouchEvent(true);
            return;
        }
        requestDisallowInterceptTouchEvent(false);
        this.floatMenu.setVisibility(visibility);
    }

    /**
     * Receives taps that land outside the element or outside the menu, after the overlay hides.
     */
    public void setPostMotionEventListener(ZoomListener zoomListener2) {
        this.zoomListener = zoomListener2;
    }

}
