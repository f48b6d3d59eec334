/*
 * Renders a form's submit button together with two optional rows, a read-before-submit notice and
 * a submit-info row, and keeps the element's stored height in step when those rows are toggled.
 * refreshLayout records the height the rows took, clears the views and rebinds the element;
 * getContentView rebuilds the views and posts a task that measures the new rows and adds or
 * subtracts the difference from the css height. The pendingRefresh flag links the two, so only a
 * rebuild started by refreshLayout changes the height, not the first build.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import app.res4.ColorRes;
import app.res4.DrawableRes;
import app.res4.LayoutIds;
import app.res4.ViewIds;

import app.editor.CrashReport2;
import util.ColorUtils;
import app.util.DensityUtils;
import util.StringUtils;
import app.util.ViewUtils;

public class FormSubmitElementWidget extends BaseWidget {

    LinearLayout readRow;
    TextView submitInfoView;
    TextView readTextView;
    LinearLayout rootLayout;
    /**
     * Height the read row takes: its measured height plus 20 dp, or 0 when hidden.
     */
    int readHeight = 0;
    /**
     * A fixed 36 when the submit-info row is visible and 0 otherwise; it is not measured.
     */
    int submitHeight = 0;
    int prevReadHeight = 0;
    int prevSubmitHeight = 0;
    int extraHeight = 0;
    int extraSpace = 0;
    /**
     * Set only by refreshLayout and cleared by the posted task, so the height adjustment runs once
     * per refresh.
     */
    boolean pendingRefresh = false;

    public FormSubmitElementWidget(Context context, ElementBean element) {
        super(context, element);
    }

    @Override
    protected void drawBackground(Canvas canvas) {
    }

    @Override
    protected void onElementBound() {
        setIcons(0, DrawableRes.up_down, DrawableRes.left_right, 0);
    }

    public void refreshLayout(ElementBean element) {

        // Old heights must be taken here, from the views still on screen, because removeAllViews
        // below discards them.
        if (submitInfoView.getVisibility() == VISIBLE) {
            prevSubmitHeight = 36;
        } else {
            prevSubmitHeight = 0;
        }
        if (readRow.getVisibility() == VISIBLE) {
            prevReadHeight = readRow.getHeight() + ViewUtils.dp2px(20);
        } else {
            prevReadHeight = 0;
        }
        pendingRefresh = true;
        removeAllViews();
        getElement().update(element);
        setElement(getElement());
    }

    @Override
    protected View getContentView() {
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(LayoutIds.ll_submit_button_view, null);
        TextView submitTextView = rootLayout.findViewById(ViewIds.tv_btn_des);
        rootLayout.setBackgroundColor(ViewUtils.getColor(ColorRes.transparent));
        readTextView = rootLayout.findViewById(ViewIds.tv_read);
        submitInfoView = rootLayout.findViewById(ViewIds.tv_find_submit_info);
        readRow = rootLayout.findViewById(ViewIds.ll_read_info);

        // 设置 字体缩放
        float textSize = DensityUtils.px2sp(submitTextView.getTextSize());
        if (CrashReport2.debugMode) {
            submitTextView.setTextSize(textSize * (CrashReport2.maxZoom / CrashReport2.minZoom));
        } else {
            submitTextView.setTextSize(textSize);
        }

        // 获取文字的颜色
        String textColor = element.getCss().getColor();
        if (!TextUtils.isEmpty(textColor)) {
            submitTextView.setTextColor(ColorUtils.parseColor(textColor));
        }

        // 获取和设置背景色
        String backgroundColor = null;
        // The properties theme color takes priority over the css background; with neither, the
        // inflated background stays.
        if (element.getProperties() != null && !StringUtils.isEmpty(element.getProperties().getThemeColor())) {
            backgroundColor = element.getProperties().getThemeColor();
        } else if (element.getCss() != null && !StringUtils.isEmpty(element.getCss().getBackgroundColor())) {
            backgroundColor = element.getCss().getBackgroundColor();
        } else {
            backgroundColor = null;
        }
        if (!TextUtils.isEmpty(backgroundColor)) {
            submitTextView.setBackgroundColor(ColorUtils.parseColor(backgroundColor));
        }

        if(element.getProperties() != null) {
            if (!StringUtils.isEmpty(element.getProperties().getBeforeSubmitReadText())) {


                String text = element.getProperties().getBeforeSubmitReadText();
                // Text from the first 《 to the last 》, brackets included, is pink and the rest
                // grey. E.g. "Read 《Terms》 now" gives firstIndex 5 and lastIndex 11, so 0–5 is
                // grey, 5–12 pink and 12 to the end grey.
                int firstIndex = text.indexOf("《");
                int lastIndex = text.lastIndexOf("》");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

                ForegroundColorSpan descTextColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
                ForegroundColorSpan keyTextColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5A89"));

                if (firstIndex != -1 && lastIndex != -1) {
                    if (firstIndex == 0) {
                        spannableStringBuilder.setSpan(descTextColorSpan, firstIndex, lastIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.setSpan(keyTextColorSpan, firstIndex, lastIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        if (lastIndex < text.length() - 1) {
                            spannableStringBuilder.setSpan(descTextColorSpan, lastIndex + 1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    } else {
                        spannableStringBuilder.setSpan(descTextColorSpan, 0, firstIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.setSpan(keyTextColorSpan, firstIndex, lastIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        if (lastIndex < text.length() - 1) {
                            // A new span object is needed because descTextColorSpan is already
                            // attached to the prefix; setting the same object again would move it
                            // rather than add a second span.
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), lastIndex + 1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        }
                    }

                    readTextView.setText(spannableStringBuilder);
                } else {
                    // Without a bracket pair the whole text takes a single grey color.
                    readTextView.setTextColor(ViewUtils.getColor(ColorRes.c_666666));
                    readTextView.setText(text);
                }
            }

            // These Boolean flags may be null, which counts as false and hides the row.
            if (element.getProperties().isViewSubmitData() != null && element.getProperties().isViewSubmitData()) {
                submitInfoView.setVisibility(View.VISIBLE);
            } else {
                submitInfoView.setVisibility(View.GONE);
            }

            if (element.getProperties().isBeforeSubmitRead() != null && element.getProperties().isBeforeSubmitRead()) {
                readRow.setVisibility(View.VISIBLE);
            } else {
                readRow.setVisibility(View.GONE);
            }
        } else {
            readRow.setVisibility(GONE);
            submitInfoView.setVisibility(GONE);
        }
        // 获取按钮上文字
        String content = null;
        PropertiesBean prop = element.getProperties();
        if (prop != null) {
            content = StringUtils.toDisplayText(prop.getTitle());
        }
        if (!TextUtils.isEmpty(content)) {
            submitTextView.setText(content);
        }


        // Line height is a multiplier; 0 is treated as 1 so the lines do not collapse onto each
        // other.
        String lineHeightPercent = element.getCss().getLineHeight();

        if (!TextUtils.isEmpty(lineHeightPercent)) {
            float lineHeight = Float.valueOf(lineHeightPercent);
            submitTextView.setLineSpacing(0f, lineHeight == 0.0f ? 1 : lineHeight);
        }

        submitTextView.setGravity(Gravity.CENTER);

        // Once laid out after a refresh, adjust the element height by the change in the optional rows
        submitInfoView.post(new Runnable() {
            @Override
            public void run() {
                // Posting delays the measurement so readRow.getHeight() reads the new layout; read
                // inline, before layout, it would return 0.
                if (pendingRefresh) {
                    pendingRefresh = false;
                    if (element.getProperties().isViewSubmitData() != null && element.getProperties().isViewSubmitData()) {
                        submitHeight = 36;
                    } else {
                        submitHeight = 0;
                    }
                    if (element.getProperties().isBeforeSubmitRead() != null && element.getProperties().isBeforeSubmitRead()) {
                        readHeight = readRow.getHeight() + ViewUtils.dp2px(20);
                    } else {
                        readHeight = 0;
                    }
                    int originHeight = element.getCss().getHeight();
                    // Each row is handled on its own: shrink by the drop or grow by the rise. E.g.
                    // height 200 with the submit-info row newly shown (0 to 36) becomes 236; if
                    // the read row also went from 60 to 0, it ends at 176.
                    if (submitHeight < prevSubmitHeight) {
                        int currentHeight = element.getCss().getHeight();
                        int diff = prevSubmitHeight - submitHeight;
                        if (diff > 0) {
                            int newHeight = currentHeight - diff;
                            if (newHeight > 0) {
                                element.getCss().setHeight(newHeight);
                            } else {
                                element.getCss().setHeight(diff - currentHeight);
                            }
                        }
                    } else {
                        int currentHeight = element.getCss().getHeight();
                        int diff = submitHeight - prevSubmitHeight;
                        if (diff > 0) {
                            element.getCss().setHeight(currentHeight + diff);
                        }
                    }
                    if (readHeight < prevReadHeight) {
                        int currentHeight = element.getCss().getHeight();
                        int diff = prevReadHeight - readHeight;
                        if (diff > 0) {
                            int newHeight = currentHeight - diff;
                            if (newHeight > 0) {
                                element.getCss().setHeight(newHeight);
                            } else {
                                element.getCss().setHeight(diff - currentHeight);
                            }
                        }
                    } else {
                        int currentHeight = element.getCss().getHeight();
                        int diff = readHeight - prevReadHeight;
                        if (diff > 0) {
                            element.getCss().setHeight(currentHeight + diff);
                        }
                    }
                    // Layout and cover widget are refreshed only when the height actually changed;
                    // the cover is reattached 100 ms later.
                    if (originHeight != element.getCss().getHeight()) {
                        applyLayoutFromCssAndSize();
                        ViewUtils.postDelayed(100L, new Runnable() {
                            @Override
                            public void run() {
                                setCoverWidget(coverWidget);
                                postInvalidate();
                            }
                        });

                    }
                    // Saved as the baseline for the next refresh, though refreshLayout overwrites
                    // both from the live views before rebuilding.
                    prevReadHeight = readHeight;
                    prevSubmitHeight = submitHeight;

                }
            }
        });

        return rootLayout;
    }

}
