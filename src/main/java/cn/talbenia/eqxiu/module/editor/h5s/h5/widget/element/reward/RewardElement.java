/*
 * Renders a reward element from an inflated layout with a text block, an icon and an amount line.
 * applyProperties chooses by the ptype property. Type 0 shows a two-line text block on a colored
 * background, types 1 to 44 show a bundled icon, and any other value loads a custom image from the
 * config src or falls back to the first icon. It also shows or hides the amount line, coloring a
 * {x} placeholder in it with its own color. getContentView binds the three views before calling
 * applyProperties, which is public and can run again to refresh them.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.reward;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.DetailConfigBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import app.res4.DrawableRes;
import app.res4.ViewIds;
import app.res4.LayoutIds;

import app.editor.cover.CoverWidgetHost;

import util.StringUtils;
import util.ColorUtils;

import app.image.ImageLoader;

public class RewardElement extends BaseWidget {
    @Override
    protected void onElementBound() {
        setIcons(0, -1, -1, 0);
    }

    public RewardElement(Context mActivity, ElementBean bean) {
        super(mActivity, bean);
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean element, CoverWidgetHost coverWidgetHost) {
        // The copy is built from the element alone, through the two-argument constructor.
        return new RewardElement(activity, element);
    }

    /**
     * These three views are bound in getContentView. applyProperties dereferences them, so it must
     * not run before the content view exists.
     */
    BgTextView contentText;
    TextView amountText;
    ImageView iconView;

    @Override
    protected View getContentView() {
        // With a null parent, the layout attributes of the XML root are not applied by the
        // inflater.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.widget_reward, null);
        // contentText must be a BgTextView, because type 0 sets its background through setBgColor.
        contentText = (BgTextView) view.findViewById(ViewIds.tv_text);
        amountText = (TextView) view.findViewById(ViewIds.tv_reward_cnt);
        iconView = (ImageView) view.findViewById(ViewIds.iv_icon);

        applyProperties();
        return view;
    }

    public void applyProperties() {
        PropertiesBean properties = element.getProperties();
        // Without properties nothing changes, not even the amount line.
        if(properties==null){
            return;
        }
        Integer ptype = properties.getPtype();
        // A null ptype leaves the text and icon views as they were, but the amount section below
        // still runs.
        if(ptype!=null){

            // Only ptype 0 shows the text block. Every other value, negatives included, shows the
            // icon.
            if(ptype==0){
                contentText.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
            }else {
                contentText.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
            }

            // config drives the type 0 text block and the custom image for unlisted types. The
            // amount line uses detailConfig instead.
            DetailConfigBean configBean = properties.getConfig();
            switch (ptype) {
                case 0:
                    // With no config, the text block keeps its earlier text, color and background.
                    if (configBean != null) {

                        // A null hideContent counts as false. When it is true, the text is cleared
                        // but the background color is still applied.
                        if(configBean.getHideContent()!=null&& configBean.getHideContent()){
                            contentText.setText(null);
                        }else {
                            String text = configBean.getContent();
                            // Content longer than two chars is split after its second UTF-16 char,
                            // so "ABCD" becomes "AB\nCD". Content of two chars or fewer stays on
                            // one line.
                            if (text != null && text.length() > 2) {
                                text = text.substring(0, 2) + "\n" + text.substring(2);
                            }
                            contentText.setText(text);
                            // The text color is set only when content is shown, so hiding keeps
                            // the earlier color.
                            contentText.setTextColor(ColorUtils.parseColor(configBean.getColor()));
                        }

                        contentText.setBgColor(ColorUtils.parseColor(configBean.getBg()));
                    }
                    break;
                // Cases 1 through 44 each map ptype to the bundled drawable with the same number.
                case 1:
                    iconView.setImageResource(DrawableRes.ic_reward_large_1);
                    break;
                case 2:
                    iconView.setImageResource(DrawableRes.ic_reward_large_2);
                    break;
                case 3:
                    iconView.setImageResource(DrawableRes.ic_reward_large_3);
                    break;
                case 4:
                    iconView.setImageResource(DrawableRes.ic_reward_large_4);
                    break;
                case 5:
                    iconView.setImageResource(DrawableRes.ic_reward_large_5);
                    break;
                case 6:
                    iconView.setImageResource(DrawableRes.ic_reward_large_6);
                    break;
                case 7:
                    iconView.setImageResource(DrawableRes.ic_reward_large_7);
                    break;
                case 8:
                    iconView.setImageResource(DrawableRes.ic_reward_large_8);
                    break;
                case 9:
                    iconView.setImageResource(DrawableRes.ic_reward_large_9);
                    break;
                case 10:
                    iconView.setImageResource(DrawableRes.ic_reward_large_10);
                    break;
                case 11:
                    iconView.setImageResource(DrawableRes.ic_reward_large_11);
                    break;
                case 12:
                    iconView.setImageResource(DrawableRes.ic_reward_large_12);
                    break;
                case 13:
                    iconView.setImageResource(DrawableRes.ic_reward_large_13);
                    break;
                case 14:
                    iconView.setImageResource(DrawableRes.ic_reward_large_14);
                    break;
                case 15:
                    iconView.setImageResource(DrawableRes.ic_reward_large_15);
                    break;
                case 16:
                    iconView.setImageResource(DrawableRes.ic_reward_large_16);
                    break;
                case 17:
                    iconView.setImageResource(DrawableRes.ic_reward_large_17);
                    break;
                case 18:
                    iconView.setImageResource(DrawableRes.ic_reward_large_18);
                    break;
                case 19:
                    iconView.setImageResource(DrawableRes.ic_reward_large_19);
                    break;
                case 20:
                    iconView.setImageResource(DrawableRes.ic_reward_large_20);
                    break;
                case 21:
                    iconView.setImageResource(DrawableRes.ic_reward_large_21);
                    break;
                case 22:
                    iconView.setImageResource(DrawableRes.ic_reward_large_22);
                    break;
                case 23:
                    iconView.setImageResource(DrawableRes.ic_reward_large_23);
                    break;
                case 24:
                    iconView.setImageResource(DrawableRes.ic_reward_large_24);
                    break;
                case 25:
                    iconView.setImageResource(DrawableRes.ic_reward_large_25);
                    break;
                case 26:
                    iconView.setImageResource(DrawableRes.ic_reward_large_26);
                    break;
                case 27:
                    iconView.setImageResource(DrawableRes.ic_reward_large_27);
                    break;
                case 28:
                    iconView.setImageResource(DrawableRes.ic_reward_large_28);
                    break;
                case 29:
                    iconView.setImageResource(DrawableRes.ic_reward_large_29);
                    break;
                case 30:
                    iconView.setImageResource(DrawableRes.ic_reward_large_30);
                    break;
                case 31:
                    iconView.setImageResource(DrawableRes.ic_reward_large_31);
                    break;
                case 32:
                    iconView.setImageResource(DrawableRes.ic_reward_large_32);
                    break;
                case 33:
                    iconView.setImageResource(DrawableRes.ic_reward_large_33);
                    break;
                case 34:
                    iconView.setImageResource(DrawableRes.ic_reward_large_34);
                    break;
                case 35:
                    iconView.setImageResource(DrawableRes.ic_reward_large_35);
                    break;
                case 36:
                    iconView.setImageResource(DrawableRes.ic_reward_large_36);
                    break;
                case 37:
                    iconView.setImageResource(DrawableRes.ic_reward_large_37);
                    break;
                case 38:
                    iconView.setImageResource(DrawableRes.ic_reward_large_38);
                    break;
                case 39:
                    iconView.setImageResource(DrawableRes.ic_reward_large_39);
                    break;
                case 40:
                    iconView.setImageResource(DrawableRes.ic_reward_large_40);
                    break;
                case 41:
                    iconView.setImageResource(DrawableRes.ic_reward_large_41);
                    break;
                case 42:
                    iconView.setImageResource(DrawableRes.ic_reward_large_42);
                    break;
                case 43:
                    iconView.setImageResource(DrawableRes.ic_reward_large_43);
                    break;
                case 44:
                    iconView.setImageResource(DrawableRes.ic_reward_large_44);
                    break;
                default:
                    // A ptype outside 0 to 44 loads config src through PictureUtil.toCutUrl. It
                    // falls back to the first bundled icon when config is null or src is empty.
                    if (configBean == null || StringUtils.isEmpty(configBean.getSrc())) {
                        iconView.setImageResource(DrawableRes.ic_reward_large_1);
                    } else {
                        ImageLoader.loadImageIfNotEmpty(getContext(), PictureUtil.toCutUrl(configBean.getSrc()),
                                iconView);
                    }
                    break;
            }
        }

        // A null hideAmount counts as false. INVISIBLE rather than GONE keeps the amount line's
        // layout space while hidden.
        if(properties.getHideAmount()!=null&& properties.getHideAmount()){
            amountText.setVisibility(View.INVISIBLE);
        }else {
            amountText.setVisibility(View.VISIBLE);
            DetailConfigBean detailConfig = properties.getDetailConfig();
            if(detailConfig!=null){
                // detailOtherColor colors the whole line; detailConfig's color is used only for
                // the placeholder span.
                amountText.setTextColor(ColorUtils.parseColor(detailConfig.getDetailOtherColor()));

                String content = detailConfig.getContent();
                // highlight the "{x}" placeholder in the amount text
                if(content!=null&&content.toLowerCase().contains("{x}")){
                    int index = content.toLowerCase().indexOf("{x}");
                    SpannableStringBuilder style = new SpannableStringBuilder(content);
                    style.setSpan(new ForegroundColorSpan(
                            ColorUtils.parseColor(detailConfig.getColor())), index, index+3,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    amountText.setText(style);
                }else {
                    // Without a placeholder, the content is shown as plain text, and null shows
                    // nothing.
                    amountText.setText(content);
                }
            }else {
                // A missing detailConfig clears the amount text but leaves the line visible.
                amountText.setText(null);
            }
        }
    }
}
