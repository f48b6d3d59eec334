/*
 * Renders a counter or rating element as a number or title beside or above an icon inside a
 * LinearLayout. getContentView builds the views and then runs parseLayout, applySize, layoutViews
 * and loadIcon in that order, because the later steps read the horizontal flag, scale and icon
 * fields that the earlier ones set. When type is "a" a separate path is taken throughout: title
 * first, black text, fixed sizes and rating drawables. refresh applies a new bean to the bound
 * element, rebinds it and reapplies layout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.counter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.util.JsonUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import app.res4.ColorRes;
import app.res4.DrawableRes;

import app.editor.CrashReport2;
import app.editor.cover.CoverWidgetHost;
import app.image.ImageLoader;
import util.ColorUtils;
import app.util.ViewUtils;

public class CounterElementWidget extends BaseWidget {

    private TextView titleView;
    private ImageView iconView;
    private String icon;//计数器组件名称
    private int color = 0xFFFF5A89;//计数器组件字体颜色
    private float scale;//计数器组件缩放
    /**
     * Title size in dp before conversion, truncated to an int after scaling; applied only when
     * type is not "a".
     */
    private int textSize;
    private LinearLayout container;
    private boolean horizontal;//计数器字体是否跟图片左右排列
    private boolean withTitle;

    private String layout;

    public CounterElementWidget(Context context, ElementBean element) {
        super(context, element);
    }

    public CounterElementWidget(Context context, ElementBean element, int[] args) {
        super(context, element, args);
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean elementBean, CoverWidgetHost parent) {
        return new CounterElementWidget(activity, elementBean);
    }

    @Override
    protected void onElementBound() {
        setIcons(0, DrawableRes.up_down, DrawableRes.left_right, 0);
    }

    private void parseLayout() {
        // A layout value matching none of the three cases leaves horizontal and withTitle as they
        // were, which is false on the first build.
        layout = element.getProperties().getLayout();
        if ("a".equals(layout)) {
            horizontal = true;
            withTitle = false;
        } else if ("counter-lr".equals(layout)) {
            horizontal = true;
            withTitle = true;
        } else if ("counter-tb".equals(layout)) {
            horizontal = false;
            withTitle = true;
        }
    }


    private void layoutViews() {
        LinearLayout.LayoutParams iconLayoutParams;
        if ("a".equals(type)) {
            // Type "a" uses a wide strip sized in raw pixels, 227 x 34 at scale 1; other types get
            // a square of 27 dp times scale, converted to pixels.
            iconLayoutParams = new LinearLayout.LayoutParams((int) (227 * scale), (int) (34 * scale));
        } else {
            iconLayoutParams = new LinearLayout.LayoutParams(JsonUtils.dpToPx((int) (27 * scale)), JsonUtils.dpToPx((int) (27 * scale)));
        }
        iconView.setLayoutParams(iconLayoutParams);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if ("a".equals(type)) {
            titleParams.setMargins(16, 0, 8, 0);
        } else {
            if (horizontal) {
                titleParams.setMargins(32, 0, 32, 0);
            } else {
                // In the stacked layout a 10 px top margin separates the title from the icon above
                // it.
                titleParams.setMargins(32, 10, 32, 0);
            }
        }
        titleView.setLayoutParams(titleParams);
        if (horizontal) {
            container.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            container.setOrientation(LinearLayout.VERTICAL);
        }
        // Other types put the icon first and center both; type "a" forces a horizontal row with
        // the title leading, overriding the orientation chosen above.
        if (!"a".equals(type)) {
            container.setGravity(Gravity.CENTER);
            container.addView(iconView);
            container.addView(titleView);
        } else {
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER_VERTICAL);
            container.addView(titleView);
            container.addView(iconView);
        }
    }

    private void loadIcon() {
        // A null icon leaves the image view empty, while an empty string selects a custom picture
        // instead of a built-in glyph.
        if (icon == null) {
            return;
        }

        if (!type.equals("a")) {
            // Each recognized name maps to a drawable tinted with the counter color and scaled by
            // scale; two names can share one drawable, and an unrecognized name leaves the view
            // blank.
            if ("eqf-love".equals(icon) || "eqf-heart-f".equals(icon)) {
                iconView.setImageBitmap(PictureUtil.createTintedMaskBitmap(activity, DrawableRes.eqf_love, color, scale));
            } else if ("eqf-good".equals(icon) || "eqf-zan-f".equals(icon)) {
                iconView.setImageBitmap(PictureUtil.createTintedMaskBitmap(activity, DrawableRes.eqf_good, color, scale));
            } else if (icon.equals("eqf-flower2")) {
                iconView.setImageBitmap(PictureUtil.createTintedMaskBitmap(activity, DrawableRes.eqf_flower, color, scale));
            } else if (icon.equals("eqf-vote")) {
                iconView.setImageBitmap(PictureUtil.createTintedMaskBitmap(activity, DrawableRes.eqf_vote, color, scale));
            } else if (icon.equals("eqf-eye-f")) {
                iconView.setImageBitmap(PictureUtil.createTintedMaskBitmap(activity, DrawableRes.eqf_eye, color, scale));
            } else if (icon.equals("eqf-rework")) {
                iconView.setImageBitmap(PictureUtil.createTintedMaskBitmap(activity, DrawableRes.eqf_rework, color, scale));
            } else if ("".equals(icon)) {
                // The custom picture comes from the element's imgSrc, converted to a cut URL and
                // center-cropped; applySize has already raised scale to 4.2 for this case.
                String iconUrl = element.getProperties().getImgSrc();
                iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImageIfNotEmpty(getContext(), PictureUtil.toCutUrl(iconUrl), iconView);
            }
        } else {
            if ("eqf-star".equals(icon) || "eqf-star-l".equals(icon)) {
                iconView.setImageBitmap(PictureUtil.createTintedMaskBitmap(activity, DrawableRes.eqf_star, color, scale));
            } else if ("eqf-love".equals(icon) || "eqf-heart-l".equals(icon)) {
                iconView.setImageBitmap(PictureUtil.createTintedMaskBitmap(activity, DrawableRes.eqf_love_rating, color, scale));
            } else if ("eqf-roll".equals(icon) || "eqf-zan-l".equals(icon)) {
                iconView.setImageBitmap(PictureUtil.createTintedMaskBitmap(activity, DrawableRes.eqf_roll, color, scale));
            } else if ("eqf-flower".equals(icon) || "eqf-flag-l".equals(icon)) {
                iconView.setImageBitmap(PictureUtil.createTintedMaskBitmap(activity, DrawableRes.eqf_flower_rating, color, scale));
            }
        }
    }

    private void applySize() {

        // Read here, before the size branches, because both the empty-icon check below and
        // loadIcon depend on it.
        icon = element.getProperties().getIcon();
        String size = element.getProperties().getSize();
        textSize = 28;
        if ("counter-l".equals(size)
                || "rating-l".equals(size)) {
            scale = 1.3f;
            // Compound assignment truncates back to int: 28 × 1.3 = 36.4 becomes 36, and 28 × 0.6
            // = 16.8 becomes 16; the default keeps 28.
            textSize *= scale;
        } else if ("counter-s".equals(size)
                || "rating-s".equals(size)) {
            scale = 0.6f;
            textSize *= scale;
        } else {
            scale = 1f;
        }
        if ("".equals(icon)) {
            // Set after textSize is computed, so a custom picture enlarges only the icon: 27 dp ×
            // 4.2 gives a square of about 113 dp.
            scale = 4.2f;
        }

        if (type.equals("a")) {
            // Type "a" ignores the size variant and uses a fixed 16 in the default unit of
            // setTextSize(float), which is sp.
            titleView.setTextSize(16);
        } else {
            // The dp size is converted to pixels and passed with COMPLEX_UNIT_PX so no second
            // scaling is applied.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, JsonUtils.dpToPx(textSize));
        }
    }

    public void refresh(final ElementBean element) {
        // Old views are removed before the bound element is updated from the new bean and set
        // again.
        removeAllViews();
        getElement().update(element);
        setElement(getElement());
        applyLayoutFromCssAndSize();
        // The cover widget is reattached 100 ms later, after the new size has been applied, and
        // the view redrawn.
        ViewUtils.postDelayed(100L, new Runnable() {
            @Override
            public void run() {
                setCoverWidget(coverWidget);
                postInvalidate();
            }
        });

    }

    @Override
    protected View getContentView() {
        container = new LinearLayout(activity);
        titleView = new TextView(activity);
        iconView = new ImageView(activity);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Ids come from incrementing the shared CrashReport2.userId counter, so each call yields a
        // new value.
        titleView.setId((int) ++CrashReport2.userId);
        iconView.setId((int) ++CrashReport2.userId);
        textSize = 32;
        // Elements of type "d" keep their color in css; all others keep it in properties.
        if ("d".equals(element.getType())) {
            color = ColorUtils.parseColor(element.getCss().getColor());
        } else {
            color = ColorUtils.parseColor(element.getProperties().getColor());
        }

        if ("a".equals(type)) {
            titleView.setTextColor(ViewUtils.getColor(ColorRes.black));
        } else {
            titleView.setTextColor(color);
        }
        String title = element.getTitle();
        // Only type "a" shows its title; every other counter starts at the placeholder "0".
        if (!TextUtils.isEmpty(title) && "a".equals(type)) {
            titleView.setText(title);
        } else {
            titleView.setText("0");
        }
        titleView.setGravity(Gravity.CENTER);
        titleView.setIncludeFontPadding(false);

        parseLayout();
        applySize();
        layoutViews();
        loadIcon();
        container.setBackgroundColor(element.getBackgroundColor());

        return container;
    }
}
