/*
 * Renders a single- or multi-choice form element as a titled list of option rows. getContentView
 * clears the row list and styles the title, which also fixes dividerColor. It then parses option
 * labels from the element's choices JSON and inflates one row per label, with sizes scaled by
 * CrashReport2.maxZoom. adjustHeightOnLayout waits for one layout pass, turns the title and option
 * line counts into a CSS height and reapplies the layout. updateElement merges new data into the
 * current element and rebinds it.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TitleStyle;
import cn.talbenia.eqxiu.lib.common.util.NumberParser;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import app.editor.CrashReport2;

import app.res4.ViewIds;
import app.res4.LayoutIds;
import app.res4.DrawableRes;

import app.editor.cover.CoverWidgetHost;

import util.StringUtils;
import util.ColorUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioElement extends BaseWidget {
    /**
     * Set by applyTitleStyle from the title style's background color and reused for every option
     * divider. Without a title style it keeps its earlier value, 0 at first.
     */
    protected int dividerColor;

    protected TextView titleView;

    private View dividerView;

    /**
     * Text views of the rows from the latest getContentView. adjustHeightOnLayout reads their line
     * counts.
     */
    private ArrayList<TextView> optionViews;

    private String[] optionLabels;

    /**
     * parseOptions returns early on empty choices, so the count and labels from an earlier parse
     * stay in place.
     */
    private int optionCount;

    public RadioElement(Context mActivity, ElementBean bean) {
        super(mActivity, bean);
    }

    public RadioElement(Context mActivity, ElementBean bean, int[] soucePictureWH) {
        super(mActivity, bean, soucePictureWH);
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean element, CoverWidgetHost coverWidgetHost) {
        return new RadioElement(activity, element);
    }

    @Override
    protected void onElementBound() {
        setIcons(0, DrawableRes.up_down, 0, 0);
    }

    /**
     * Expects choices as a JSON object with an options array of entries that each have a label
     * string. For example, {"options":[{"label":"A"},{"label":"B"}]} gives optionCount 2 and
     * labels A and B. Parse errors are printed and swallowed.
     */
    private void parseOptions() {
        if (TextUtils.isEmpty(element.getChoices())) {
            return;
        }

        try {

            JSONObject jsonObject = new JSONObject(element.getChoices());
            JSONArray jsonArray = jsonObject.getJSONArray("options");
            // The count and the array are assigned before any entry is read, so an exception
            // partway through leaves the later slots null.
            optionCount = jsonArray.length();
            optionLabels=new String[optionCount];

            for (int i = 0; i < optionCount; i++) {
                JSONObject option = jsonArray.getJSONObject(i);
                optionLabels[i]=option.getString("label");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type "c" gets a fixed suffix on its title here and checkbox icons on its rows. Both
     * titleView and dividerView must already be bound, and element type and properties must be
     * non-null, since neither is null-checked.
     */
    protected void applyTitleStyle() {
        String title = element.getTitle();
        if (element.getType().equals("c")) {
            title += "(可多选)";
        }

        titleView.setText(title);

        TitleStyle style = element.getProperties().getTitleStyle();
        if (style != null) {
            titleView.setTextColor(ColorUtils.parseColor(style.getColor()));
            dividerColor = ColorUtils.parseColor(style.getBackgroundColor());
            titleView.setBackgroundColor(dividerColor);
            dividerView.setBackgroundColor(dividerColor);
        }
        // Title text is 16 px times CrashReport2.maxZoom. The padding below scales the same way: 8
        // px times the zoom.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * CrashReport2.maxZoom);

        //设置行间距
        int lineHeightDp = 16;
        // Extra spacing tops each line up to 16. With a font line height of 12, 4 is added; a
        // height above 16 gives a negative value, which is clamped to 0.
        float fontHeight = titleView.getPaint().getFontMetricsInt(null);
        float lineSpacingExtra = (lineHeightDp - fontHeight);
        if (lineSpacingExtra < 0) {
            lineSpacingExtra = 0;
        }
        titleView.setLineSpacing(lineSpacingExtra, 1f);

        int padding = (int) (8 * CrashReport2.maxZoom);
        titleView.setPadding(padding, padding, padding, padding);
    }

    @Override
    protected View getContentView() {
        // The list is reused across rebuilds and cleared, so only this build's rows are measured
        // later.
        if (optionViews == null) {
            optionViews = new ArrayList<>();
        }
        optionViews.clear();

        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout v = (LinearLayout) inflater.inflate(LayoutIds.widget_check, null);

        LinearLayout ll_content_root = (LinearLayout) v.findViewById(ViewIds.radio_content_root);
        titleView = (TextView) v.findViewById(ViewIds.radio_title);
        dividerView = v.findViewById(ViewIds.radio_divide);

        // The title must be styled before the rows are built, because it sets the dividerColor
        // each row's divider uses.
        applyTitleStyle();

        parseOptions();

        for (int i = 0; i < optionCount; i++) {

            View item_radio = inflater.inflate(LayoutIds.widget_check_item, null);
            TextView tv_content = (TextView) item_radio.findViewById(ViewIds.content);
            FrameLayout ll_check_wrap_parent = (FrameLayout) item_radio.findViewById(ViewIds.ll_check_wrap_parent);
            View lineRadioDivide = item_radio.findViewById(ViewIds.radio_divide);
            ImageView radio_img = (ImageView) item_radio.findViewById(ViewIds.radio_img);
            if (element.getType().equals("c")) {
                radio_img.setImageResource(DrawableRes.ic_checkbox);
            } else {
                radio_img.setImageResource(DrawableRes.ic_oval_white);
            }

            lineRadioDivide.setBackgroundColor(dividerColor);
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12 * CrashReport2.maxZoom);
            tv_content.setTextColor(ColorUtils.parseColor(element.getCss().getColor()));
            // The five leading spaces are part of the displayed text, so they count toward
            // wrapping and toward the line counts adjustHeightOnLayout reads.
            tv_content.setText("     " + StringUtils.normalizeText( optionLabels[i]));

            // The last row hides its divider, so n options show n-1 dividers.
            if (i == optionCount - 1) {
                lineRadioDivide.setVisibility(View.GONE);
            }

            int tb = (int) (7 * CrashReport2.maxZoom);
            int lr = (int) (8 * CrashReport2.maxZoom);
            ll_check_wrap_parent.setPadding(lr, tb, lr, tb);

            optionViews.add(tv_content);
            ll_content_root.addView(item_radio);
        }

        return v;
    }

    /**
     * Drops the current child views, merges the incoming bean into the existing element through
     * update, then passes that same element object to setElement to rebind it.
     */
    public void updateElement(ElementBean element) {
        removeAllViews();
        getElement().update(element);
        setElement(getElement());
    }

    /**
     * Registers a one-shot global layout listener on contentView. Line counts are only meaningful
     * after layout, which is why the height work waits for this callback.
     */
    public void adjustHeightOnLayout() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps the height change below from triggering it
                // again.
                contentView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);

                if (element != null) {

                    // With no option rows, the height is left unchanged.
                    if (optionViews.size() > 0) {

                        // element height from the laid-out title and option line counts
                        int titleHeightBase = 16;
                        // The title contributes 8 plus 16 per line plus 8, so a two-line title
                        // gives 48.
                        int heightPixel = 8 + titleHeightBase * titleView.getLineCount() + 8;

                        int contentHeightDp = 0;
                        for (int i = 0; i < optionViews.size(); i++) {
                            TextView contentView = optionViews.get(i);
                            int lineCount = contentView.getLineCount();
                            // A zero line count is treated as one line. Each row counts 34 plus 17
                            // per extra line, so rows of 1, 1 and 3 lines give 34 + 34 + 68 = 136.
                            if(lineCount==0){
                                lineCount=1;
                            }
                            if (lineCount < 2) {
                                contentHeightDp += 34;
                            } else {
                                contentHeightDp += 34 + (lineCount - 1) * 17;
                            }
                        }

                        // The border counts twice, and both vertical CSS paddings are added. With
                        // a title of 48, rows of 136, paddings of 5 and 5 and a border of 1, the
                        // height is 48 + 136 + 5 + 5 + 2 = 196.
                        int borderPixel = (int) NumberParser.instance.parsePixels(element.getCss().getBorderWidth());
                        int paddingTop = (int) NumberParser.instance.parsePixels(element.getCss().getPaddingTop());
                        int paddingBottom = (int) NumberParser.instance.parsePixels(element.getCss().getPaddingBottom());
                        heightPixel += contentHeightDp + paddingTop + paddingBottom+borderPixel*2;

                        // The height is written into the element's CSS before
                        // applyLayoutFromCssAndSize runs, so the new layout picks it up.
                        element.getCss().setHeight(heightPixel);
                        applyLayoutFromCssAndSize();

                        // The cover widget is reattached and the view invalidated 100 ms later,
                        // after the new size has been applied.
                        ViewUtils.postDelayed(100L, new Runnable() {
                            @Override
                            public void run() {
                                setCoverWidget(coverWidget);
                                postInvalidate();
                            }
                        });
                    }
                }
            }
        });
    }
}
