/*
 * Drawable that paints a list of path strings, each in its own color, and rescales the shapes
 * whenever the drawable's size changes. setPathData parses the strings into sourcePaths and
 * measures their joint bounding box; that box becomes the original size. setBounds rebuilds paths
 * from sourcePaths, scaled by the new size over the original size, then measures again. draw
 * paints the paths straight onto the canvas when the paint is opaque. Otherwise it paints them
 * into a cached bitmap that is rebuilt only after a size, path or color change.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.internal.PaintDrawable;

import java.util.ArrayList;
import java.util.List;

/** 根据Path绘制 */
public class PathShapeDrawable extends PaintDrawable {
    /**
     * Size of the current paths' bounding box. setBounds compares against it to decide whether the
     * paths need rescaling.
     */
    protected int width = 1, height = 1;
    /**
     * Top-left corner of that bounding box. Drawing translates by its negative so the shape's
     * corner lands on the bounds' top-left.
     */
    protected int offsetX = 0, offsetY = 0;

    /**
     * sourcePaths keep the parsed shapes at their original scale, and paths holds what is drawn.
     * Both are the same list until the first rescale.
     */
    protected List<Path> sourcePaths, paths;
    protected List<String> pathStrings;
    protected List<Integer> colors;

    /**
     * Size measured right after parsing, or set by setBaseBounds. It is the divisor for the scale
     * factors in setBounds.
     */
    protected int originalWidth, originalHeight;

    /**
     * One Region shared by every instance, used only to measure a path's bounds. clipRegion spans
     * the whole int range, so setPath never crops a path.
     */
    protected final static Region scratchRegion = new Region();
    protected final static Region clipRegion = new Region(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);

    private boolean cacheDirty;
    private Bitmap cacheBitmap;

    /**
     * Allocates a new ARGB bitmap only when none exists or the size differs, and marks it dirty so
     * its contents are redrawn.
     */
    private void ensureCacheBitmap(int width, int height) {
        if (cacheBitmap == null || width != cacheBitmap.getWidth() || height != cacheBitmap.getHeight()) {
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            cacheDirty = true;
        }
    }

    /**
     * Used only for the cached bitmap. That bitmap is drawn at bounds.left/top, so only the path
     * offset is removed here. When there are fewer colors than paths, the remaining paths keep the
     * last color set on the paint.
     */
    private void drawPaths(Canvas canvas) {
        canvas.translate(-offsetX, -offsetY);
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                if (colors != null && i < colors.size()) mPaint.setColor(colors.get(i));
                canvas.drawPath(paths.get(i), mPaint);
            }
        }
    }

    /**
     * Sets the measured extent and original size directly and resizes the bounds through super,
     * which skips the rescale in setBounds.
     */
    public void setBaseBounds(int offsetX, int offsetY, int width, int height) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.originalWidth = width;
        this.height = height;
        this.originalHeight = height;
        Rect bounds = getBounds();
        super.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.top + height);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        int alpha = mPaint.getAlpha();
        // Opaque: draw straight to the canvas. Otherwise draw once into a cached bitmap and draw
        // that with the current alpha; it is redrawn after a size, path or color change.
        if (alpha == 255) {
            canvas.save();
            canvas.translate(bounds.left - offsetX, bounds.top - offsetY);
            if (paths != null) {
                for (int i = 0; i < paths.size(); i++) {
                    if (colors != null && i < colors.size()) mPaint.setColor(colors.get(i));
                    canvas.drawPath(paths.get(i), mPaint);
                }
                // setColor also copies each color's alpha into the paint, so full opacity is
                // restored and the next draw takes this branch again.
                mPaint.setAlpha(255);
            }
            canvas.restore();
        } else {
            ensureCacheBitmap(width, height);
            if (cacheDirty) {
                cacheBitmap.eraseColor(0);
                Canvas offScreen = new Canvas(cacheBitmap);
                drawPaths(offScreen);
                // Drawing the paths may have changed the paint's alpha through setColor, so the
                // saved alpha is put back before the bitmap is drawn with mPaint.
                mPaint.setAlpha(alpha);
                cacheDirty = false;
            }
            canvas.drawBitmap(cacheBitmap, bounds.left, bounds.top, mPaint);
        }
    }

    /** @return 路径区域的宽高是否都不为0 */
    protected boolean updateBoundsFromPaths() {
        // Joins the bounding boxes of all paths. Example: boxes (10,20,50,60) and (0,30,40,80)
        // give left 0, top 20, right 50, bottom 80. That yields offset (0,20), width 50 and height
        // 60.
        Integer top = null, left = null, right = null, bottom = null;
        if (paths != null)
            for (Path path : paths) {
                scratchRegion.setPath(path, clipRegion);
                Rect bounds = scratchRegion.getBounds();
                top = Math.min(top == null ? bounds.top : top, bounds.top);
                left = Math.min(left == null ? bounds.left : left, bounds.left);
                right = Math.max(right == null ? bounds.right : right, bounds.right);
                bottom = Math.max(bottom == null ? bounds.bottom : bottom, bounds.bottom);
            }
        // An empty or null list leaves all four values null, which gives offset 0 and size 0, so
        // the false branch below is taken.
        this.offsetX = left == null ? 0 : left;
        this.offsetY = top == null ? 0 : top;
        this.width = right == null ? 0 : right - offsetX;
        this.height = bottom == null ? 0 : bottom - offsetY;
        // The original size is zero only after setPathData resets it, so only the first
        // measurement after parsing becomes the baseline. Later calls made from setBounds keep it.
        if (this.originalWidth == 0) this.originalWidth = width;
        if (this.originalHeight == 0) this.originalHeight = height;
        Rect bounds = getBounds();
        if (this.width != 0 && this.height != 0) {
            super.setBounds(bounds.left, bounds.top, bounds.left + this.width, bounds.top + this.height);
            return true;
        } else {
            // A zero-size shape keeps a baseline of at least 1 so the scale factors in setBounds
            // stay finite. The bounds are left unchanged.
            if (this.originalWidth == 0) this.originalWidth = 1;
            if (this.originalHeight == 0) this.originalHeight = 1;
            this.height = 1;
            this.width = 1;
            return false;
        }
    }

    /**
     * Colors pair with paths by index. The cache is marked dirty so the next translucent draw
     * repaints it.
     */
    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        cacheDirty = true;
        for (int color : colors) this.colors.add(color);
    }

    /**
     * Resets the original size so the new paths' measured extent becomes the baseline. Returns
     * false when the paths have no area, for example an empty argument list.
     */
    public boolean setPathData(String... pathData) {
        this.originalHeight = 0;
        this.originalWidth = 0;
        this.pathStrings = new ArrayList<>();
        cacheDirty = true;
        this.sourcePaths = this.paths = new ArrayList<>();
        for (String path : pathData) {
            this.pathStrings.add(path);
            this.sourcePaths.add(PathParser.createPath(path));
        }
        return updateBoundsFromPaths();
    }

    /**
     * Scales all four edges by the same factor, so the position scales too. Example: bounds
     * (10,0,110,50) with height 100 gives a factor of 2 and bounds (20,0,220,100).
     */
    public void scaleToHeight(int height) {
        Rect rect = getBounds();
        float scale = 1F * height / rect.height();
        setBounds((int) (rect.left * scale), (int) (rect.top * scale), (int) (rect.right * scale), (int) (rect.bottom * scale));
    }

    /**
     * Same as scaleToHeight, with the factor taken from the width.
     */
    public void scaleToWidth(int width) {
        Rect rect = getBounds();
        float scale = 1F * width / rect.width();
        setBounds((int) (rect.left * scale), (int) (rect.top * scale), (int) (rect.right * scale), (int) (rect.bottom * scale));
    }

    /**
     * Rescales only when the requested size differs from the current path extent. It always
     * transforms from sourcePaths, so repeated resizes do not pile up rounding. Example: original
     * 100x50 resized to 200x100 gives ws = hs = 2. If the result has no area, the requested size
     * is kept and the old offset is scaled by the same ratios.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        int width = right - left, height = bottom - top;
        if (sourcePaths != null && sourcePaths.size() > 0 && (width != this.width || height != this.height)) {
            int oldOffsetX = this.offsetX, oldOffsetY = this.offsetY;
            float ws = width * 1F / originalWidth, hs = height * 1F / originalHeight;
            this.paths = PathParser.transformPaths(ws, hs, sourcePaths, pathStrings);
            if (!updateBoundsFromPaths()) {
                this.width = width;
                this.height = height;
                this.offsetX = (int) (oldOffsetX * 1F * width / originalWidth);
                this.offsetY = (int) (oldOffsetY * 1F * height / originalHeight);
                super.setBounds(left, top, right, bottom);
            }
        } else {
            super.setBounds(left, top, right, bottom);
        }
    }

    /**
     * Routed through the int overload so that the path rescaling also applies here.
     */
    @Override
    public void setBounds(@NonNull Rect bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
