/*
 * Sizes the editor page canvas by writing zoom and pixel dimensions into static fields of
 * CrashReport2, fitting a 320 by 562 design page into the space left after screen size, status bar
 * and margin resources. The fit methods take the smaller of the width and height ratios so the
 * whole page shows. The other helpers set a size directly and derive zoom from the width.
 * Random-number helpers sit alongside.
 */
package app.redpacket;

import java.util.Random;

import app.editor.CrashReport2;
import app.res4.DimenRes;
import app.util.DensityUtils;
import app.util.ViewUtils;

public class PageScaleHelper {
    private  static Random random = new Random();

    public  static boolean scaleApplied = false;
    public  static int baseScale = 95;

    /**
     * length must be positive, since Random.nextInt throws otherwise. The result runs from 0 to
     * length-1.
     */
    public static int randomInt(int length) {
        return random.nextInt(length);
    }

    /**
     * Returns -19 to 19: the parity of nextInt(100) picks the sign and nextInt(20) the size, so 0
     * can come from either sign.
     */
    public static int randomJitter() {
        int i = 1;
        if (random.nextInt(100) % 2 != 0) {
            i = -1;
        }
        return i * random.nextInt(20);
    }


    /**
     * Example: 960 px of free width and 1500 px of free height give ratios 3.0 and about 2.669.
     * Height is the smaller, so maxZoom becomes 2.669, pageHeight 1500 and pageWidth
     * (int)(854.09+0.5) = 854. minZoom is then set equal to maxZoom.
     */
    public static void fitEditorScale() {

        int i = ViewUtils.getScreenWidth() - (ViewUtils.dip2px(CrashReport2.maxPages) * 2);
        int p = (ViewUtils.getScreenHeight() - ViewUtils.getStatusBarHeight()) - ViewUtils.getDimensionPixelSize(DimenRes.editor_margin_bottom_h5);
        int k = ViewUtils.getDimensionPixelSize(DimenRes.editor_margin_top_h5);
        int f = ViewUtils.dip2px(CrashReport2.pageLimit) * 2;
        int end = ((p - k) - f);
        float widthScale = (((1.0f * i)) / 320.0f);
        float heightScale = (((1.0f * end)) / 562.0f);
        if (widthScale > heightScale) {
            CrashReport2.maxZoom = heightScale;
            CrashReport2.pageHeight = end;
            CrashReport2.pageWidth = (int) (CrashReport2.maxZoom * 320.0f + 0.5d);

        } else {
            CrashReport2.maxZoom = widthScale;
            CrashReport2.pageWidth = i;
            CrashReport2.pageHeight = (int) (CrashReport2.maxZoom * 562.0f + 0.5d);

        }
        CrashReport2.minZoom = CrashReport2.maxZoom;

    }

    public static void fitMobileScale() {
        // Leaves an 80 dp margin on each side. The height is width times 1.75625, which is
        // 562/320, so the design aspect ratio is kept.
        int width = ViewUtils.getScreenWidth() - (ViewUtils.dip2px(80) * 2);
        CrashReport2.maxZoom = (((1.0f * width)) / 320.0f);
        int height = (int) (1.75625f * width * 1.0f);
        CrashReport2.pageHeight = height;
        CrashReport2.pageWidth = width;

    }

    public static void reset() {
        fitEditorScale();
        scaleApplied = false;
        baseScale = 95;
    }

    public static void setCanvasSize(int width, int height) {
        CrashReport2.pageWidth = DensityUtils.dip2px(width);
        CrashReport2.pageHeight = DensityUtils.dip2px(height);
    }


    public static void fitScreenScale() {
        int i = ViewUtils.getScreenWidth() - (ViewUtils.dip2px(CrashReport2.maxPages) * 2);
        int p = (ViewUtils.getScreenHeight() - ViewUtils.getStatusBarHeight()) - ViewUtils.getDimensionPixelSize(DimenRes.editor_margin_bottom_screen);
        int k = ViewUtils.getDimensionPixelSize(DimenRes.editor_margin_top_screen);
        int f = ViewUtils.dip2px(CrashReport2.pageLimit) * 2;
        int end = ((p - k) - f);
        float widthScale = ((1.0f * i) / 320.0f);
        float heightScale = ((1.0f * end) / 562.0f);
        if (widthScale > heightScale) {
            CrashReport2.maxZoom = heightScale;
            CrashReport2.pageHeight = end;
            CrashReport2.pageWidth = (int) (CrashReport2.maxZoom * 320.0f + 0.5d);
        } else {
            CrashReport2.maxZoom = widthScale;
            CrashReport2.pageWidth = i;
            CrashReport2.pageHeight = (int) (CrashReport2.maxZoom * 562.0f + 0.5d);
        }
    }

    /**
     * Unlike applyDefaultCanvasSize, this sets scaleApplied, which reset clears again.
     */
    public static void applyCanvasSize(int width, int height) {
        setCanvasSize(width, height);
        updateScaleFromWidth();
        scaleApplied = true;
    }

    public static void applyDefaultCanvasSize() {
        setCanvasSize(90, 135);
        updateScaleFromWidth();
    }



    /**
     * 根据画布宽度更新缩放比例
     */
    public static void updateScaleFromWidth() {
        CrashReport2.maxZoom = CrashReport2.pageWidth * 1.0f / 320.0f;
    }

}
