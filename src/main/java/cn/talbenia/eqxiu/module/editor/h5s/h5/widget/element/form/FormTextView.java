/*
 * Text view for form elements, configured entirely by setElement from the element's css and
 * properties. Types "6", "601" and "startBtn" are treated as buttons and show the properties title
 * centered; every other type shows the placeholder, falling back to the element title, centered
 * vertically. All types get a 10 dp left inset.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;

import app.res4.ColorRes;

import app.editor.CrashReport2;
import util.ColorUtils;
import app.util.DensityUtils;
import util.StringUtils;
import app.util.ViewUtils;

public class FormTextView extends AppCompatTextView {
    private Context context;
    /**
     * Element type from the last setElement call; it decides both the text source and the gravity.
     */
    private String type;

    public FormTextView(Context context) {
        this(context, null);
    }

    public FormTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setElement(ElementBean element) {
        type = element.getType();
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(context.getResources().getColor(ColorRes.transparent));

        // Converts the current pixel size back to sp so setTextSize keeps it; debug mode scales it
        // by maxZoom / minZoom.
        float textSize = DensityUtils.px2sp(getTextSize());
        if (CrashReport2.debugMode) {
            setTextSize(textSize * (CrashReport2.maxZoom / CrashReport2.minZoom));
        } else {
            setTextSize(textSize);
        }

        // A css background replaces the transparent one set just above; an empty value leaves it
        // transparent.
        String backgroundColor = element.getCss().getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundColor)) {
            setBackgroundColor(ColorUtils.parseColor(backgroundColor));
        }
        String textColor = element.getCss().getColor();
        if (!TextUtils.isEmpty(textColor)) {
            setTextColor(ColorUtils.parseColor(textColor));
        }

        String title = null;
        PropertiesBean prop = element.getProperties();
        if (type.equals("6") || type.equals("601") || type.equals("startBtn")) {
            if (prop != null) {
                title = StringUtils.toDisplayText(prop.getTitle());
            }
        } else {
            // With null properties no text is set and the view keeps whatever text it had.
            if (prop != null) {
                title = prop.getPlaceholder();
                if (TextUtils.isEmpty(title)) {
                    title = StringUtils.toDisplayText(element.getTitle());
                }
            }
        }
        if (!TextUtils.isEmpty(title)) {
            setText(title);
        }

        String lineHeightPercent = element.getCss().getLineHeight();
        if (!TextUtils.isEmpty(lineHeightPercent)) {
            float lineHeight = Float.valueOf(lineHeightPercent);
            // A line height of 0 is treated as 1, which is normal spacing.
            setLineSpacing(0f, lineHeight == 0.0f ? 1 : lineHeight);
        }

        if (type.equals("6") || type.equals("601") || type.equals("startBtn")) {
            setGravity(Gravity.CENTER);
        } else {
            setGravity(Gravity.CENTER_VERTICAL);
        }

        // Left inset only; the other three sides are set to zero.
        setPadding(ViewUtils.dp2px(10), 0, 0, 0);
    }
}
