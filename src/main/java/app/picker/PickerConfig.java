/*
 * Settings holder for a wheel picker. It covers window and listener hooks, title bar texts and
 * colours, date range bounds, column labels and wheel styling. Every field is public and can be
 * changed after construction. The constructor only fills in styling defaults and picks the layout
 * resource from its type argument.
 */
package app.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.pickerview.R;
import app.widget.callback.LayoutCallback;
import app.widget.callback.ThreeIntCallback;
import app.widget.callback.ViewCallback;

import com.contrarywind.view.WheelView;

public class PickerConfig {
    public Context context;
    public ViewGroup decorView;
    public ViewCallback dialogListener;
    public View.OnClickListener confirmListener;
    public LayoutCallback customLayout;
    public ThreeIntCallback timeSelectListener;
    public int layoutResId;
    public boolean isDialog;

    public String titleText;
    public String cancelText;
    public String submitText;
    public int textColorCancel;
    public int textColorConfirm;
    public int textColorShadow;
    public int backgroundColor;
    public int bgColorTitle;
    public int textSizeTitle;
    public int textSizeContent;

    public int gravity;
    public boolean isAnimated;
    public int startYear;
    public int endYear;
    public int startMonth;
    public int endMonth;
    public int startDay;
    public int endDay;

    public boolean cyclic;
    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public boolean isCenterLabel;
    public boolean isSingleColumn;
    public boolean isTimeDetailed;
    public boolean[] visibleItemFlags;
    public float lineSpacing;
    public Typeface typeface;
    public boolean isCenterSelected;

    public int textColorOutside;
    public int textColorCenter;
    public int dividerColorLine;
    public int textColorDivider;
    public WheelView.DividerType dividerType;

    public int itemsVisible;
    public boolean isLooping;
    public boolean isTouchable;
    public int alignGravity;
    public boolean isTextBold;

    /**
     * The context, decorView, listeners, texts, labels and date range bounds are not set here.
     * They keep the Java defaults of null, 0 or false until assigned.
     */
    public PickerConfig(int type) {
        isDialog = false;
        isCenterLabel = false;
        isSingleColumn = false;
        isTimeDetailed = false;
        // Six column visibility flags; by default the first three columns are shown and the last
        // three are hidden.
        visibleItemFlags = new boolean[]{true, true, true, false, false, false};
        isAnimated = false;
        isTextBold = false;
        gravity = Gravity.CENTER;
        // Colours are packed ARGB ints; every default here has alpha 0xFF, so each is fully
        // opaque.
        textColorCancel = 0xFF057DFF;
        textColorConfirm = 0xFF057DFF;
        textColorShadow = 0xFF000000;
        backgroundColor = 0xFFFFFFFF;
        bgColorTitle = 0xFFF5F5F5;
        alignGravity = Gravity.CENTER;
        // Title and content text sizes both default to 18; unlike the colours, they are plain
        // numbers with no unit applied here.
        textSizeTitle = 18;
        textSizeContent = 18;
        textColorOutside = 0xFFA8A8A8;
        textColorCenter = 0xFF2A2A2A;
        dividerColorLine = 0xFFD5D5D5;
        textColorDivider = 0xFFFFFFFF;
        lineSpacing = 1.6f;
        isLooping = true;
        isCenterSelected = false;
        typeface = Typeface.MONOSPACE;
        dividerType = WheelView.DividerType.FILL;
        itemsVisible = 9;
        isTouchable = false;

        // Type 1 uses the options layout, anything else the time layout
        if (type == 1) {
            layoutResId = R.layout.pickerview_options;
        } else {
            layoutResId = R.layout.pickerview_time;
        }
    }
}
