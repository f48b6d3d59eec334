/*
 * Drives the bottom menu that edits the link button currently selected in the H5 editor. The first
 * row offers edit, style and animation. Edit opens a phone or link editor activity. Style shows a
 * grid of preset button looks that are written into the element's CSS. Animation shows a one-row
 * grid of animation types plus delay and duration seek bars. prepareShow reads the selected
 * element and snapshots its style and animation so that cancel can put them back, ensure keeps or
 * reapplies the working values, and every open or close is done by sliding views between fixed
 * offsets through menuState.
 */
package editor.linkmenu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapter.ItemBinder;
import adapter.MultiTypeAdapter;
import anim.AnimConfig;
import app.res4.AnimRes;
import app.res4.DrawableRes;
import app.res4.LayoutIds;
import app.res4.ViewIds;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.ViewUtils;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;
import cn.talbenia.eqxiu.lib.common.domain.AnimationType;
import cn.talbenia.eqxiu.lib.common.domain.LpStyleBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5LinkEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5PhoneEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.link.LinkElementView;
import editormenu.BaseAnimationMenu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 链接菜单面板
 */

public class LinkMenuPanel extends BaseAnimationMenu {

    // Slide offsets of the panel and of the animation config menu
    public static float MENU_PEEK_OFFSET = -DensityUtils.dp2px(68.0F);
    /**
     * The three offsets are converted from dp with dp2px, so the real pixel distances scale with
     * screen density. The panel moves between 0, MENU_PEEK_OFFSET and this value, and each
     * show/hide pair passes the same two offsets in reverse order.
     */
    public static float MENU_HIDDEN_OFFSET = -DensityUtils.dp2px(252.0F);
    /**
     * Used only for animMenuRoot: showAnimNameOverlay slides it with (0, this) and hideAnimConfig
     * with (this, 0).
     */
    public static float ANIM_MENU_HIDDEN_OFFSET = -DensityUtils.dp2px(184.0F);

    /**
     * View references filled by initView from contentView; all stay null until initView has run,
     * so bindListeners and every refresh method depend on it running first.
     */
    private View firstLinkMenu;
    private View editButton;
    private View styleButton;
    private View animButton;
    private RecyclerView styleList;
    private HorizontalScrollView animScroll;
    private GridView animGrid;
    private ImageView styleIcon;
    private TextView styleText;
    private TextView titleText;
    private ImageView animIcon;
    private TextView animText;
    private ImageView cancelButton;
    private ImageView ensureButton;
    private View animMenuRoot;
    private TextView animNameText;

    /**
     * Both bars show their value in seconds as a float; their listeners in initSeekBars write into
     * the working delay and duration below.
     */
    private EqxIndicatorSeekBar delaySeekBar;
    private EqxIndicatorSeekBar animTimeSeekBar;

    /**
     * The preset list is filled once by populateStyles and shared as the StyleAdapter's data, so
     * its order is the order shown in the grid.
     */
    private List<LpStyleBean> styleItems = new ArrayList<>();
    private StyleAdapter styleAdapter;
    private AnimationAdapter animAdapter;

    /**
     * Working animation values for the selected element, changed by the grid and the seek bars and
     * handed to applyAnimation on selection and on ensure.
     */
    private float delay;
    private String animType = "";
    private List<AnimationType> animTypes = new ArrayList<>();
    private int direction = 0;
    private float duration = 2.0f;
    /**
     * Position highlighted in the animation grid; it is -1 until refreshAnimList sets it to 0 or
     * 1, and AnimationViewHolder compares it against each item index when binding.
     */
    private int selectedAnimIndex = -1;
    /**
     * A separate copy of the element's first animation made in loadCurrentAnim; it is reassigned
     * only when the element has an animation, so it otherwise keeps its earlier value (null before
     * the first copy).
     */
    private AnimSubBean currentAnim;
    /**
     * The element's own first animation object, not a copy, so the seek bar listeners change the
     * element's animation while the user drags, before ensure is pressed.
     */
    private AnimSubBean selectedAnim;

    /**
     * Snapshot of the working values taken at the end of loadCurrentAnim; the panel cancel button
     * in animation mode passes these back to applyAnimation.
     */
    private int savedDirection = 0;
    private float savedDuration = 2.0f;
    private float savedDelay;
    private String savedAnimType = "";
    /**
     * True while the animation name overlay is slid in; showAnimNameOverlay and hideAnimConfig
     * check it so each slide runs once per state change.
     */
    private boolean animMenuShown;

    /**
     * originalStyle is filled from the element's CSS in refreshStyleMenu and reapplied by cancel
     * in style mode; currentStyle is the preset shown as selected, matched by background, border
     * color, text color and border style.
     */
    private LpStyleBean originalStyle = new LpStyleBean();
    private LpStyleBean currentStyle = new LpStyleBean();

    /**
     * Only passes the editor activity to the base menu; no views are looked up here.
     */
    public LinkMenuPanel(H5EditorActivity activity) {
        super(activity);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Collects the id of every page in list order for the page_id_list extra of the link editor.
     * It returns null when the activity or its page list is missing, and an empty list when there
     * are no pages.
     */
    private ArrayList<Long> getPageIds() {
        if (activity != null && activity.getPageList() != null && activity.getPageList().getList() != null) {
            List<PageBean> pageBeans = activity.getPageList().getList();
            ArrayList<Long> pageIds = new ArrayList<>();
            for (PageBean bean : pageBeans) {
                pageIds.add(bean.getId());
            }
            return pageIds;
        }
        return null;
    }

    /**
     * Copies the selected element's CSS into originalStyle when the element type is "l" or "8" and
     * CSS exists. Each field is overwritten only when the CSS value is non-null, so missing fields
     * keep whatever an earlier element left there, and radius and border width strings must be
     * plain integers such as "50" because Integer.parseInt throws NumberFormatException otherwise.
     */
    private void refreshStyleMenu() {
        element = activity.getSelectedElement();
        if (element != null && element.getElement() != null && element.getElement().getCss() != null) {
            if ("l".equals(element.getType()) || "8".equals(element.getType())) {
                String backgroundColor = element.getElement().getCss().getBackgroundColor();
                String borderColor = element.getElement().getCss().getBorderColor();
                String borderTopRightRadius = element.getElement().getCss().getBorderTopRightRadius();
                String borderTopLeftRadius = element.getElement().getCss().getBorderTopLeftRadius();
                String borderBottomRightRadius = element.getElement().getCss().getBorderBottomRightRadius
                        ();
                String borderBottomLeftRadius = element.getElement().getCss().getBorderBottomLeftRadius
                        ();
                String borderRadius = element.getElement().getCss().getBorderRadius();
                String borderStyleType = element.getElement().getCss().getBorderStyle();
                String borderWidth = element.getElement().getCss().getBorderWidth();
                String colorTypr = element.getElement().getCss().getColor();
                if (backgroundColor != null) {
                    originalStyle.setBgColor(backgroundColor);
                }
                if (borderColor != null) {
                    originalStyle.setBorderColor(borderColor);
                }
                // The five radius values are copied only as a set: if any one of them is null,
                // none of them are copied.
                if (borderTopRightRadius != null && borderTopLeftRadius != null && borderBottomRightRadius
                        != null && borderBottomLeftRadius != null && borderRadius != null) {
                    originalStyle.setBorderTopRightRadius(Integer.parseInt(borderTopRightRadius));
                    originalStyle.setBorderTopLeftRadius(Integer.parseInt(borderTopLeftRadius));
                    originalStyle.setBorderBottomLeftRadius(Integer.parseInt(borderBottomLeftRadius));
                    originalStyle.setBorderBottomRightRadius(Integer.parseInt(borderBottomRightRadius));
                    originalStyle.setBorderRadius(Integer.parseInt(borderRadius));
                }
                if (borderWidth != null) {
                    originalStyle.setBorderWidth(Integer.parseInt(borderWidth));
                }
                if (colorTypr != null) {
                    originalStyle.setColor(colorTypr);
                }
                if (borderStyleType != null) {
                    originalStyle.setBorderStyle(borderStyleType);
                }
                // currentStyle now points at the same object as originalStyle rather than a copy;
                // applyStyle later repoints currentStyle at a preset, which leaves originalStyle
                // unchanged for cancel.
                currentStyle = originalStyle;
            }
        }
        // The adapter is built on the first call, after the presets exist. Later calls only
        // redraw, so the check marks follow the new currentStyle.
        if (styleAdapter == null) {
            populateStyles();
            styleAdapter = new StyleAdapter(LayoutIds.item_link_style, styleItems);
            styleList.setAdapter(styleAdapter);
        } else {
            styleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing when the overlay is already hidden; otherwise it clears the flag first and
     * slides animMenuRoot with the offsets of showAnimNameOverlay reversed.
     */
    private void hideAnimConfig() {
        if (!animMenuShown) {
            return;
        }
        animMenuShown = false;
        menuState.slide(animMenuRoot, ANIM_MENU_HIDDEN_OFFSET, 0, AnimConfig.DURATION, null);
    }

    /**
     * Builds the 30 preset button looks, each with its own preview drawable bg_1 to bg_30 that
     * StyleAdapter uses as the cell background.
     */
    private void populateStyles() {
        // Once filled, the list is never refilled, so repeated calls cannot add duplicate presets.
        if (!styleItems.isEmpty()) {
            return;
        }
        // The first five presets are pills with radius 50 on all corners, border width 0, and a
        // border color equal to the fill color.
        LpStyleBean style = new LpStyleBean();
        style.setBgColor("#3232FA");
        style.setBorderColor("#3232FA");
        style.setBorderBottomLeftRadius(50);
        style.setBorderBottomRightRadius(50);
        style.setBorderTopLeftRadius(50);
        style.setBorderTopRightRadius(50);
        style.setBorderRadius(50);
        style.setBorderWidth(0);
        style.setColor("#FFFFFF");
        style.setResourceId(DrawableRes.ic_lp_style_bg_1);
        styleItems.add(style);
        LpStyleBean style1 = new LpStyleBean();
        style1.setBgColor("#50CC1A");
        style1.setBorderColor("#50CC1A");
        style1.setBorderBottomLeftRadius(50);
        style1.setBorderBottomRightRadius(50);
        style1.setBorderTopLeftRadius(50);
        style1.setBorderTopRightRadius(50);
        style1.setBorderRadius(50);
        style1.setBorderWidth(0);
        style1.setColor("#FFFFFF");
        style1.setResourceId(DrawableRes.ic_lp_style_bg_2);
        styleItems.add(style1);
        LpStyleBean style2 = new LpStyleBean();
        style2.setBgColor("#FECF54");
        style2.setBorderColor("#FECF54");
        style2.setBorderBottomLeftRadius(50);
        style2.setBorderBottomRightRadius(50);
        style2.setBorderTopLeftRadius(50);
        style2.setBorderTopRightRadius(50);
        style2.setBorderRadius(50);
        style2.setBorderWidth(0);
        style2.setColor("#66210D");
        style2.setResourceId(DrawableRes.ic_lp_style_bg_3);
        styleItems.add(style2);
        LpStyleBean style3 = new LpStyleBean();
        style3.setBgColor("#F44033");
        style3.setBorderColor("#F44033");
        style3.setBorderBottomLeftRadius(50);
        style3.setBorderBottomRightRadius(50);
        style3.setBorderTopLeftRadius(50);
        style3.setBorderTopRightRadius(50);
        style3.setBorderRadius(50);
        style3.setBorderWidth(0);
        style3.setColor("#FFFFFF");
        style3.setResourceId(DrawableRes.ic_lp_style_bg_4);
        styleItems.add(style3);
        LpStyleBean style4 = new LpStyleBean();
        style4.setBgColor("#7149FB");
        style4.setBorderColor("#7149FB");
        style4.setBorderBottomLeftRadius(50);
        style4.setBorderBottomRightRadius(50);
        style4.setBorderTopLeftRadius(50);
        style4.setBorderTopRightRadius(50);
        style4.setBorderRadius(50);
        style4.setBorderWidth(0);
        style4.setColor("#FFFFFF");
        style4.setResourceId(DrawableRes.ic_lp_style_bg_5);
        styleItems.add(style4);
        // Presets six to ten keep radius 50 but add a width-1 border whose color differs from the
        // fill.
        LpStyleBean style5 = new LpStyleBean();
        style5.setBgColor("#CCFFFE");
        style5.setBorderColor("#FF5A89");
        style5.setBorderBottomLeftRadius(50);
        style5.setBorderBottomRightRadius(50);
        style5.setBorderTopLeftRadius(50);
        style5.setBorderTopRightRadius(50);
        style5.setBorderRadius(50);
        style5.setBorderWidth(1);
        style5.setColor("#FF5A89");
        style5.setResourceId(DrawableRes.ic_lp_style_bg_6);
        styleItems.add(style5);
        LpStyleBean style6 = new LpStyleBean();
        style6.setBgColor("#D5F974");
        style6.setBorderColor("#35D950");
        style6.setBorderBottomLeftRadius(50);
        style6.setBorderBottomRightRadius(50);
        style6.setBorderTopLeftRadius(50);
        style6.setBorderTopRightRadius(50);
        style6.setBorderRadius(50);
        style6.setBorderWidth(1);
        style6.setColor("#000000");
        style6.setResourceId(DrawableRes.ic_lp_style_bg_7);
        styleItems.add(style6);
        LpStyleBean style7 = new LpStyleBean();
        style7.setBgColor("#2F1E0F");
        style7.setBorderColor("#FECF54");
        style7.setBorderBottomLeftRadius(50);
        style7.setBorderBottomRightRadius(50);
        style7.setBorderTopLeftRadius(50);
        style7.setBorderTopRightRadius(50);
        style7.setBorderRadius(50);
        style7.setBorderWidth(1);
        style7.setColor("#FECF54");
        style7.setResourceId(DrawableRes.ic_lp_style_bg_8);
        styleItems.add(style7);
        LpStyleBean lpStyleBean8 = new LpStyleBean();
        lpStyleBean8.setBgColor("#FFE1EA");
        lpStyleBean8.setBorderColor("#F44033");
        lpStyleBean8.setBorderBottomLeftRadius(50);
        lpStyleBean8.setBorderBottomRightRadius(50);
        lpStyleBean8.setBorderTopLeftRadius(50);
        lpStyleBean8.setBorderTopRightRadius(50);
        lpStyleBean8.setBorderRadius(50);
        lpStyleBean8.setBorderWidth(1);
        lpStyleBean8.setColor("#F44033");
        lpStyleBean8.setResourceId(DrawableRes.ic_lp_style_bg_9);
        styleItems.add(lpStyleBean8);
        LpStyleBean lpStyleBean9 = new LpStyleBean();
        lpStyleBean9.setBgColor("#FFB3FD");
        lpStyleBean9.setBorderColor("#E149FB");
        lpStyleBean9.setBorderBottomLeftRadius(50);
        lpStyleBean9.setBorderBottomRightRadius(50);
        lpStyleBean9.setBorderTopLeftRadius(50);
        lpStyleBean9.setBorderTopRightRadius(50);
        lpStyleBean9.setBorderRadius(50);
        lpStyleBean9.setBorderWidth(1);
        lpStyleBean9.setColor("#000000");
        lpStyleBean9.setResourceId(DrawableRes.ic_lp_style_bg_10);
        styleItems.add(lpStyleBean9);
        // Presets eleven to thirteen switch to radius 4 with a width-2 contrasting border.
        LpStyleBean style10 = new LpStyleBean();
        style10.setBgColor("#FC5D02");
        style10.setBorderColor("#FECF54");
        style10.setBorderBottomLeftRadius(4);
        style10.setBorderBottomRightRadius(4);
        style10.setBorderTopLeftRadius(4);
        style10.setBorderTopRightRadius(4);
        style10.setBorderRadius(4);
        style10.setBorderWidth(2);
        style10.setColor("#FFFFFF");
        style10.setResourceId(DrawableRes.ic_lp_style_bg_11);
        styleItems.add(style10);
        LpStyleBean style11 = new LpStyleBean();
        style11.setBgColor("#FFFFFF");
        style11.setBorderColor("#09F5F1");
        style11.setBorderBottomLeftRadius(4);
        style11.setBorderBottomRightRadius(4);
        style11.setBorderTopLeftRadius(4);
        style11.setBorderTopRightRadius(4);
        style11.setBorderRadius(4);
        style11.setBorderWidth(2);
        style11.setColor("#FF5A89");
        style11.setResourceId(DrawableRes.ic_lp_style_bg_12);
        styleItems.add(style11);
        LpStyleBean style12 = new LpStyleBean();
        style12.setBgColor("#D5F974");
        style12.setBorderColor("#6EEDD5");
        style12.setBorderBottomLeftRadius(4);
        style12.setBorderBottomRightRadius(4);
        style12.setBorderTopLeftRadius(4);
        style12.setBorderTopRightRadius(4);
        style12.setBorderRadius(4);
        style12.setBorderWidth(2);
        style12.setColor("#000000");
        style12.setResourceId(DrawableRes.ic_lp_style_bg_13);
        styleItems.add(style12);
        // Presets fourteen to twenty-four are flat: radius 4, border width 0, and a border color
        // equal to the fill.
        LpStyleBean style13 = new LpStyleBean();
        style13.setBgColor("#FF9F01");
        style13.setBorderColor("#FF9F01");
        style13.setBorderBottomLeftRadius(4);
        style13.setBorderBottomRightRadius(4);
        style13.setBorderTopLeftRadius(4);
        style13.setBorderTopRightRadius(4);
        style13.setBorderRadius(4);
        style13.setBorderWidth(0);
        style13.setColor("#FFFFFF");
        style13.setResourceId(DrawableRes.ic_lp_style_bg_14);
        styleItems.add(style13);
        LpStyleBean style14 = new LpStyleBean();
        style14.setBgColor("#00B9FF");
        style14.setBorderColor("#00B9FF");
        style14.setBorderBottomLeftRadius(4);
        style14.setBorderBottomRightRadius(4);
        style14.setBorderTopLeftRadius(4);
        style14.setBorderTopRightRadius(4);
        style14.setBorderRadius(4);
        style14.setBorderWidth(0);
        style14.setColor("#FFFFFF");
        style14.setResourceId(DrawableRes.ic_lp_style_bg_15);
        styleItems.add(style14);
        LpStyleBean style15 = new LpStyleBean();
        style15.setBgColor("#FF5448");
        style15.setBorderColor("#FF5448");
        style15.setBorderBottomLeftRadius(4);
        style15.setBorderBottomRightRadius(4);
        style15.setBorderTopLeftRadius(4);
        style15.setBorderTopRightRadius(4);
        style15.setBorderRadius(4);
        style15.setBorderWidth(0);
        style15.setColor("#FFFFFF");
        style15.setResourceId(DrawableRes.ic_lp_style_bg_16);
        styleItems.add(style15);
        LpStyleBean style16 = new LpStyleBean();
        style16.setBgColor("#4D8FF3");
        style16.setBorderColor("#4D8FF3");
        style16.setBorderBottomLeftRadius(4);
        style16.setBorderBottomRightRadius(4);
        style16.setBorderTopLeftRadius(4);
        style16.setBorderTopRightRadius(4);
        style16.setBorderRadius(4);
        style16.setBorderWidth(0);
        style16.setColor("#FFFFFF");
        style16.setResourceId(DrawableRes.ic_lp_style_bg_17);
        styleItems.add(style16);
        LpStyleBean style17 = new LpStyleBean();
        style17.setBgColor("#F2A653");
        style17.setBorderColor("#F2A653");
        style17.setBorderBottomLeftRadius(4);
        style17.setBorderBottomRightRadius(4);
        style17.setBorderTopLeftRadius(4);
        style17.setBorderTopRightRadius(4);
        style17.setBorderRadius(4);
        style17.setBorderWidth(0);
        style17.setColor("#FFFFFF");
        style17.setResourceId(DrawableRes.ic_lp_style_bg_18);
        styleItems.add(style17);
        LpStyleBean style18 = new LpStyleBean();
        style18.setBgColor("#7171EF");
        style18.setBorderColor("#7171EF");
        style18.setBorderBottomLeftRadius(4);
        style18.setBorderBottomRightRadius(4);
        style18.setBorderTopLeftRadius(4);
        style18.setBorderTopRightRadius(4);
        style18.setBorderRadius(4);
        style18.setBorderWidth(0);
        style18.setColor("#FFFFFF");
        style18.setResourceId(DrawableRes.ic_lp_style_bg_19);
        styleItems.add(style18);
        LpStyleBean style19 = new LpStyleBean();
        style19.setBgColor("#FFCA28");
        style19.setBorderColor("#FFCA28");
        style19.setBorderBottomLeftRadius(4);
        style19.setBorderBottomRightRadius(4);
        style19.setBorderTopLeftRadius(4);
        style19.setBorderTopRightRadius(4);
        style19.setBorderRadius(4);
        style19.setBorderWidth(0);
        style19.setColor("#FFFFFF");
        style19.setResourceId(DrawableRes.ic_lp_style_bg_20);
        styleItems.add(style19);
        LpStyleBean style20 = new LpStyleBean();
        style20.setBgColor("#4F5875");
        style20.setBorderColor("#4F5875");
        style20.setBorderBottomLeftRadius(4);
        style20.setBorderBottomRightRadius(4);
        style20.setBorderTopLeftRadius(4);
        style20.setBorderTopRightRadius(4);
        style20.setBorderRadius(4);
        style20.setBorderWidth(0);
        style20.setColor("#FFFFFF");
        style20.setResourceId(DrawableRes.ic_lp_style_bg_21);
        styleItems.add(style20);
        LpStyleBean style21 = new LpStyleBean();
        style21.setBgColor("#19CFA1");
        style21.setBorderColor("#19CFA1");
        style21.setBorderBottomLeftRadius(4);
        style21.setBorderBottomRightRadius(4);
        style21.setBorderTopLeftRadius(4);
        style21.setBorderTopRightRadius(4);
        style21.setBorderRadius(4);
        style21.setBorderWidth(0);
        style21.setColor("#FFFFFF");
        style21.setResourceId(DrawableRes.ic_lp_style_bg_22);
        styleItems.add(style21);
        LpStyleBean style22 = new LpStyleBean();
        style22.setBgColor("#000000");
        style22.setBorderColor("#000000");
        style22.setBorderBottomLeftRadius(4);
        style22.setBorderBottomRightRadius(4);
        style22.setBorderTopLeftRadius(4);
        style22.setBorderTopRightRadius(4);
        style22.setBorderRadius(4);
        style22.setBorderWidth(0);
        style22.setColor("#FFFFFF");
        style22.setResourceId(DrawableRes.ic_lp_style_bg_23);
        styleItems.add(style22);
        LpStyleBean style23 = new LpStyleBean();
        style23.setBgColor("#D5F974");
        style23.setBorderColor("#D5F974");
        style23.setBorderBottomLeftRadius(4);
        style23.setBorderBottomRightRadius(4);
        style23.setBorderTopLeftRadius(4);
        style23.setBorderTopRightRadius(4);
        style23.setBorderRadius(4);
        style23.setBorderWidth(0);
        style23.setColor("#000000");
        style23.setResourceId(DrawableRes.ic_lp_style_bg_24);
        styleItems.add(style23);
        // The last six presets use a width-6 border and are the only presets that set a border
        // style, here "double"; applyStyle copies that style into the CSS along with the colors.
        LpStyleBean style24 = new LpStyleBean();
        style24.setBgColor("#FE295D");
        style24.setBorderColor("#FE94AE");
        style24.setBorderBottomLeftRadius(4);
        style24.setBorderBottomRightRadius(4);
        style24.setBorderTopLeftRadius(4);
        style24.setBorderTopRightRadius(4);
        style24.setBorderRadius(4);
        style24.setBorderWidth(6);
        style24.setColor("#FFFFFF");
        style24.setBorderStyle("double");
        style24.setResourceId(DrawableRes.ic_lp_style_bg_25);
        styleItems.add(style24);
        LpStyleBean style25 = new LpStyleBean();
        style25.setBgColor("#000000");
        style25.setBorderColor("#FFD948");
        style25.setBorderBottomLeftRadius(4);
        style25.setBorderBottomRightRadius(4);
        style25.setBorderTopLeftRadius(4);
        style25.setBorderTopRightRadius(4);
        style25.setBorderRadius(4);
        style25.setBorderWidth(6);
        style25.setColor("#FFD948");
        style25.setBorderStyle("double");
        style25.setResourceId(DrawableRes.ic_lp_style_bg_26);
        styleItems.add(style25);
        LpStyleBean style26 = new LpStyleBean();
        style26.setBgColor("#FFD948");
        style26.setBorderColor("#FFB301");
        style26.setBorderBottomLeftRadius(4);
        style26.setBorderBottomRightRadius(4);
        style26.setBorderTopLeftRadius(4);
        style26.setBorderTopRightRadius(4);
        style26.setBorderRadius(4);
        style26.setBorderWidth(6);
        style26.setColor("#66210D");
        style26.setBorderStyle("double");
        style26.setResourceId(DrawableRes.ic_lp_style_bg_27);
        styleItems.add(style26);
        LpStyleBean lpStyleBean27 = new LpStyleBean();
        lpStyleBean27.setBgColor("#3232FA");
        lpStyleBean27.setBorderColor("#FEF045");
        lpStyleBean27.setBorderBottomLeftRadius(4);
        lpStyleBean27.setBorderBottomRightRadius(4);
        lpStyleBean27.setBorderTopLeftRadius(4);
        lpStyleBean27.setBorderTopRightRadius(4);
        lpStyleBean27.setBorderRadius(4);
        lpStyleBean27.setBorderWidth(6);
        lpStyleBean27.setColor("#FEF045");
        lpStyleBean27.setBorderStyle("double");
        lpStyleBean27.setResourceId(DrawableRes.ic_lp_style_bg_28);
        styleItems.add(lpStyleBean27);
        LpStyleBean lpStyleBean28 = new LpStyleBean();
        lpStyleBean28.setBgColor("#000000");
        lpStyleBean28.setBorderColor("#D5F974");
        lpStyleBean28.setBorderBottomLeftRadius(4);
        lpStyleBean28.setBorderBottomRightRadius(4);
        lpStyleBean28.setBorderTopLeftRadius(4);
        lpStyleBean28.setBorderTopRightRadius(4);
        lpStyleBean28.setBorderRadius(4);
        lpStyleBean28.setBorderWidth(6);
        lpStyleBean28.setColor("#D5F974");
        lpStyleBean28.setBorderStyle("double");
        lpStyleBean28.setResourceId(DrawableRes.ic_lp_style_bg_29);
        styleItems.add(lpStyleBean28);
        LpStyleBean style27 = new LpStyleBean();
        style27.setBgColor("#D5F974");
        style27.setBorderColor("#000000");
        style27.setBorderBottomLeftRadius(4);
        style27.setBorderBottomRightRadius(4);
        style27.setBorderTopLeftRadius(4);
        style27.setBorderTopRightRadius(4);
        style27.setBorderRadius(4);
        style27.setBorderWidth(6);
        style27.setColor("#000000");
        style27.setBorderStyle("double");
        style27.setResourceId(DrawableRes.ic_lp_style_bg_30);
        styleItems.add(style27);
    }

    /**
     * Puts the panel in style mode. The title text set here is what onMenuClick later reads to
     * decide what cancel and ensure act on.
     */
    private void showStyleMenu() {
        titleText.setText("风格");
        styleList.setVisibility(View.VISIBLE);
        animScroll.setVisibility(View.GONE);
        refreshStyleMenu();
    }

    /**
     * Handles a tap in the animation grid. Position 0 is handled on every tap, and so is any
     * position that is not already selected. A second tap on the already selected item, other than
     * 0, instead slides in the name overlay for that type.
     */
    private void onAnimationSelected(AdapterView<?> parent, View view, int position, long id) {
        AnimationType type = (AnimationType) parent.getAdapter().getItem(position);
        if (position == 0 || selectedAnimIndex != position) {
            selectedAnimIndex = position;
            animAdapter.notifyDataSetChanged();
            animType = type.type;
            Logger.info(type.toString());
            // An empty or null type resets to direction 0, duration 2 and delay 0. A type of "-1"
            // takes its values from currentAnim. Any other type only derives its direction from
            // the type, so duration and delay stay as the seek bars left them; for example,
            // duration 1.5 still applies after switching types.
            if (TextUtils.equals(animType, "") || TextUtils.isEmpty(animType)) {
                direction = 0;
                duration = 2;
                delay = 0;
            } else if (TextUtils.equals(animType, "-1")) {
                direction = currentAnim.getDirection();
                duration = (float) currentAnim.getDuration();
                delay = (float) currentAnim.getDelay();
            } else {
                direction = AnimSubBean.getDirectionByAnimType(animType);
            }
            // The "-1" case previews with currentAnim's local animation type instead of the type
            // string itself; the chosen values are then written to the element through
            // applyAnimation.
            if (animType == ("-1")) {
                playAnimation(currentAnim.getLocalAnimType(), duration, delay);
            } else {
                playAnimation(animType, duration, delay);
            }
            applyAnimation(currentAnim, animType, direction, duration, delay);
        } else {
            showAnimNameOverlay(type);
        }
    }

    /**
     * Puts the panel in animation mode. The grid and seek bars are reloaded only for element types
     * "l" and "8"; for any other type they keep their previous content.
     */
    private void showAnimMenu() {
        titleText.setText("动画");
        styleList.setVisibility(View.GONE);
        animScroll.setVisibility(View.VISIBLE);
        if (element != null && ("l".equals(element.getType()) || "8".equals(element.getType()))) {
            refreshAnimList();
            loadCurrentAnim();
        }
    }

    /**
     * Sets currentStyle first, so the selection mark moves even when the element is not a
     * LinkElementView. Integer fields are turned into strings with + "" (for example, radius 4
     * becomes "4"), the same form refreshStyleMenu parses back. styleAdapter must already exist,
     * which refreshStyleMenu guarantees.
     */
    private void applyStyle(LpStyleBean item) {
        currentStyle = item;
        if (element instanceof LinkElementView && element.getElement() != null && element.getElement()
                .getCss() != null) {
            element.getElement()
                    .getCss()
                    .setBackgroundColor(item.getBgColor());
            element.getElement()
                    .getCss()
                    .setBorderColor(item.getBorderColor());
            element.getElement()
                    .getCss()
                    .setBorderBottomLeftRadius(item.getBorderBottomLeftRadius() + "");
            element.getElement()
                    .getCss()
                    .setBorderBottomRightRadius(item.getBorderBottomRightRadius() + "");
            element.getElement()
                    .getCss()
                    .setBorderTopLeftRadius(item.getBorderTopLeftRadius() + "");
            element.getElement()
                    .getCss()
                    .setBorderTopRightRadius(item.getBorderTopRightRadius() + "");
            element.getElement()
                    .getCss()
                    .setBorderRadius(item.getBorderRadius() + "");
            element.getElement()
                    .getCss()
                    .setBorderWidth(item.getBorderWidth() + "");
            element.getElement()
                    .getCss()
                    .setColor(item.getColor() + "");
            element.getElement()
                    .getCss()
                    .setBorderStyle(item.getBorderStyle());
            Logger.info(item.getBorderStyle());
            ((LinkElementView) element).refresh(element.getElement());
        }
        styleAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores taps that come too fast after the previous one. The three first-row entries switch
     * content. The panel cancel and ensure buttons act on whichever mode the title shows. The two
     * overlay buttons only close the overlay.
     */
    @Override
    protected void onMenuClick(int id) {
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }
        if (id == ViewIds.ll_edit) {
            openLinkEditor();
        } else if (id == ViewIds.ll_style) {
            showStyleMenu();
        } else if (id == ViewIds.ll_anim) {
            showAnimMenu();
        } else if (id != ViewIds.iv_anim_cancle && id != ViewIds.iv_anim_ensure) {
            // In style mode, cancel reapplies the snapshot in originalStyle and refreshes the
            // page. Otherwise it restores the saved animation values taken by loadCurrentAnim,
            // then collapses the panel either way.
            if (id == ViewIds.iv_link_cancle_h5) {
                if ("风格".equals(titleText.getText())) {
                    applyStyle(originalStyle);
                    activity.refreshCurrentPage2();
                } else {
                    applyAnimation(currentAnim, savedAnimType, savedDirection, savedDuration, savedDelay);
                }
                hidePanel();
            } else if (id == ViewIds.iv_link_ensure_h5) {
                if ("动画".equals(titleText.getText())) {
                    applyAnimation(currentAnim, animType, direction, duration, delay);
                } else {
                    activity.refreshCurrentPage2();
                }
                hidePanel();
            }
        } else {
            hideAnimConfig();
        }
        if (id != ViewIds.iv_anim_cancle && id != ViewIds.iv_anim_ensure) {
            notifyMenuAction(id);
        }
    }

    /**
     * Runs before the menu opens. It closes a leftover overlay and reloads style and animation
     * state from the selected element; with no selected element it returns and keeps the previous
     * state.
     */
    @Override
    protected void prepareShow() {
        if (animMenuShown) {
            hideAnimConfig();
        }

        element = activity.getSelectedElement();
        if (element == null) {
            return;
        }
        // An element whose properties carry a non-empty image source gets no style entry; every
        // other element shows it.
        if (element.getElement() != null && element.getElement()
                .getProperties() != null && !TextUtils.isEmpty(element.getElement()
                .getProperties()
                .getImgSrc())) {
            styleButton.setVisibility(View.GONE);
        } else {
            styleButton.setVisibility(View.VISIBLE);
        }
        refreshStyleMenu();
        // Guarantees a non-null ElementBean for the animation steps below and for openLinkEditor,
        // which reads getElement() without a null check. refreshStyleMenu runs before this but
        // checks for null itself.
        if (element.getElement() == null) {
            element.setElement(new ElementBean());
        }
        refreshAnimList();
        loadCurrentAnim();
    }

    /**
     * Edit collapses the expanded panel; style and animation expand it and hide the first row,
     * which onHide and onPanelHide make visible again. The overlay buttons close the overlay, and
     * because of the flag check in hideAnimConfig a repeated close is a no-op.
     */
    @Override
    protected void onItemClick(int id) {
        if (id == ViewIds.ll_edit) {
            hidePanel();
        } else if (id == ViewIds.ll_style || id == ViewIds.ll_anim) {
            showPanel();
            firstLinkMenu.setVisibility(View.GONE);
        } else {
            if (id == ViewIds.iv_anim_cancle || id == ViewIds.iv_anim_ensure) {
                hideAnimConfig();
            }
        }
    }

    @Override
    protected void bindListeners() {

        // Presets are laid out in two rows that scroll horizontally.
        styleList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        cancelButton.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
        styleButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        animButton.setOnClickListener(this);
        contentView.findViewById(ViewIds.iv_anim_cancle)
                .setOnClickListener(this);
        contentView.findViewById(ViewIds.iv_anim_ensure)
                .setOnClickListener(this);

        // Tapping the preset that already matches currentStyle does nothing. The match compares
        // background, border color, text color and border style only, not radius or border width.
        styleList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LpStyleBean lpStyleBean = (LpStyleBean) adapter.getItem(position);
                if (lpStyleBean.getBgColor() != null && lpStyleBean.getBgColor()
                        .equals(currentStyle.getBgColor()) && lpStyleBean.getBorderColor()
                        .equals(currentStyle.getBorderColor()) && lpStyleBean.getColor()
                        .equals(currentStyle.getColor()) && lpStyleBean.getBorderStyle()
                        .equals(currentStyle.getBorderStyle())) {
                    return;
                }
                // For a different preset, the page is refreshed and then the preset is written
                // into the element's CSS.
                activity.refreshCurrentPage2();
                applyStyle(lpStyleBean);
            }
        });
        animGrid.setOnItemClickListener((parent, view, position, id) -> onAnimationSelected(parent, view, position, id));
        // Consume touches so they don't reach the views beneath the animation menu
        animMenuRoot.setOnTouchListener((v, event) -> true);
    }

    /**
     * Makes the first row visible again. When the panel is not expanded, it slides between
     * MENU_PEEK_OFFSET and 0. When it is expanded, it first closes the overlay and then slides
     * between MENU_HIDDEN_OFFSET and 0.
     */
    @Override
    protected void onHide() {
        firstLinkMenu.setVisibility(View.VISIBLE);
        if (!panelVisible) {
            menuState.slide(contentView, MENU_PEEK_OFFSET, 0, AnimConfig.DURATION, null);
        } else {
            if (animMenuShown) {
                hideAnimConfig();
            }
            menuState.slide(contentView, MENU_HIDDEN_OFFSET, 0, AnimConfig.DURATION, null);
        }
    }

    /**
     * Re-enables page swiping that onPanelShow turned off, and slides back between
     * MENU_HIDDEN_OFFSET and MENU_PEEK_OFFSET, the reverse of onPanelShow.
     */
    @Override
    protected void onPanelHide() {
        activity.setPagerNoScroll(false);
        firstLinkMenu.setVisibility(View.VISIBLE);
        menuState.slide(contentView, MENU_HIDDEN_OFFSET, MENU_PEEK_OFFSET, AnimConfig.DURATION, null);
    }

    /**
     * Slides between 0 and MENU_PEEK_OFFSET, the reverse pair of the collapsed case in onHide.
     */
    @Override
    protected void onShow() {
        notifyMenuAction(-1);
        menuState.slide(contentView, 0, MENU_PEEK_OFFSET, AnimConfig.DURATION, null);
    }

    /**
     * Stops the page pager from swiping while the panel is expanded, so horizontal drags in the
     * style and animation grids are not taken as page changes.
     */
    @Override
    protected void onPanelShow() {
        activity.setPagerNoScroll(true);
        menuState.slide(contentView, MENU_PEEK_OFFSET, MENU_HIDDEN_OFFSET, AnimConfig.DURATION, null);
    }

    /**
     * Every lookup is scoped to contentView, which createContentView returns, so each id here must
     * exist inside the link menu root. The seek bars are looked up last, in initSeekBars.
     */
    @Override
    protected void initView() {
        firstLinkMenu = contentView.findViewById(ViewIds.ll_editor_first_link_menu);
        editButton = contentView.findViewById(ViewIds.ll_edit);
        styleButton = contentView.findViewById(ViewIds.ll_style);
        animButton = contentView.findViewById(ViewIds.ll_anim);
        styleList = contentView.findViewById(ViewIds.rv_style_menu);
        animScroll = contentView.findViewById(ViewIds.hs_anim);
        animGrid = contentView.findViewById(ViewIds.gv_anim);
        styleIcon = contentView.findViewById(ViewIds.iv_style);
        styleText = contentView.findViewById(ViewIds.tv_style);
        titleText = contentView.findViewById(ViewIds.tv_title_link);
        animIcon = contentView.findViewById(ViewIds.iv_anim);
        animText = contentView.findViewById(ViewIds.tv_anim);
        cancelButton = contentView.findViewById(ViewIds.iv_link_cancle_h5);
        ensureButton = contentView.findViewById(ViewIds.iv_link_ensure_h5);
        animMenuRoot = contentView.findViewById(ViewIds.rl_editor_bottom_anim_menu_root);
        animNameText = contentView.findViewById(ViewIds.tv_anim_name);

        initSeekBars();
    }

    /**
     * Both listeners store the bar's float value in seconds. For example, dragging the delay bar
     * to 0.5 sets delay to 0.5f and, when selectedAnim exists, also calls
     * selectedAnim.setDelay(0.5f). Start and stop of tracking need no handling.
     */
    private void initSeekBars() {
        delaySeekBar = contentView.findViewById(ViewIds.eis_delay_time);
        delaySeekBar.setShowUnit(true);
        delaySeekBar.setUnit("s");
        delaySeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Logger.info("progress:" + seekParams.progress);
                Logger.info("seekParams.progressFloat:" + seekParams.progressFloat);
                delay = seekParams.progressFloat;
                if (selectedAnim != null) {
                    selectedAnim.setDelay(delay);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        animTimeSeekBar = contentView.findViewById(ViewIds.eis_anim_time);
        animTimeSeekBar.setShowUnit(true);
        animTimeSeekBar.setUnit("s");
        animTimeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Duration follows the same path as delay: the working field is updated and, if
                // the element has an animation, selectedAnim is changed in place.
                duration = seekParams.progressFloat;
                if (selectedAnim != null) {
                    selectedAnim.setDuration(duration);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    /**
     * Expects a non-null element, which prepareShow and showAnimMenu both check first. With an
     * animation, the working values come from the element's first one, and currentAnim is built as
     * a new AnimSubBean so seek bar edits to selectedAnim do not reach it.
     */
    private void loadCurrentAnim() {
        if (element.hasAnimation()) {
            selectedAnim = element.getFirstAnim();
            animType = selectedAnim.getLocalAnimType();
            direction = selectedAnim.getDirection();
            duration = (float) selectedAnim.getDuration();
            delay = (float) selectedAnim.getDelay();
            currentAnim = new AnimSubBean(selectedAnim.getType(), selectedAnim.getDirection(), selectedAnim
                    .getDuration(), selectedAnim.getDelay(), selectedAnim.getCountNum());
        } else {
            // Without an animation, the defaults are an empty type, direction -1, duration 1.2 and
            // delay 0. These differ from the 0 and 2 that onAnimationSelected uses for an empty
            // type.
            animType = "";
            direction = -1;
            duration = 1.2f;
            delay = 0;
        }
        // The snapshot is taken after the values are loaded, so cancel returns to exactly what the
        // element had when the menu opened. The bars are then moved to match.
        savedDirection = direction;
        savedDelay = delay;
        savedDuration = duration;
        savedAnimType = animType;
        delaySeekBar.setProgress(delay);
        animTimeSeekBar.setProgress(duration);
    }

    /**
     * Rebuilds the animation type list. An element with an animation gets the list from
     * getAnimationTypesWithOrigin with index 1 selected; one without gets getAnimationTypes with
     * index 0 selected. The column count equals the item count, so the grid is a single row, for
     * example 12 types give 12 columns, which animScroll scrolls horizontally, and setGridWidth
     * sizes the grid from the same count.
     */
    private void refreshAnimList() {
        if (element == null) {
            return;
        }
        animTypes.clear();
        if (element.hasAnimation()) {
            animTypes.addAll(getAnimationTypesWithOrigin());
            selectedAnimIndex = 1;
        } else {
            animTypes.addAll(getAnimationTypes());
            selectedAnimIndex = 0;
        }
        if (animAdapter != null) {
            animAdapter.setData(animTypes);
            animGrid.setNumColumns(animTypes.size());
            animAdapter.notifyDataSetChanged();
        } else {
            animAdapter = new AnimationAdapter(animTypes);
            animGrid.setAdapter(animAdapter);
            animGrid.setNumColumns(animTypes.size());
        }
        setGridWidth(animGrid, animAdapter.getCount());
    }

    /**
     * Shows the tapped type's name and slides animMenuRoot in; returns early when it is already
     * shown, so the name is not replaced while it is open.
     */
    private void showAnimNameOverlay(AnimationType animationType) {
        if (animMenuShown) {
            return;
        }
        animMenuShown = true;
        animNameText.setText(animationType.name);
        menuState.slide(animMenuRoot, 0, ANIM_MENU_HIDDEN_OFFSET, AnimConfig.DURATION, null);
    }

    /**
     * Uses a single binder type for every animation entry.
     */
    class AnimationAdapter extends MultiTypeAdapter<AnimationType> {

        public AnimationAdapter(List<AnimationType> list) {
            super(list);
        }

        @Override
        public ItemBinder createItem(Object type) {
            return new AnimationViewHolder();
        }
    }

    /**
     * Binds one cell of the animation grid. Index 0 always shows the fixed no-animation drawable
     * at 35dp. Index 1 is sized to 65dp. The selected index gets the blue border and mask, except
     * that index 0 never shows the mask. Every index other than 0 gets the config icon, even when
     * data is null.
     */
    class AnimationViewHolder extends ItemBinder<AnimationType> {

        TextView animNameLabel;
        ImageView borderImage;
        ImageView animImage;
        FrameLayout maskLayout;
        ImageView configIcon;

        @Override
        protected int getLayoutRes() {
            return LayoutIds.item_animation_control;
        }

        @Override
        protected void onViewInflated(View itemView) {
            super.onViewInflated(itemView);
            animImage = itemView.findViewById(ViewIds.iv_animation);
            maskLayout = itemView.findViewById(ViewIds.fl_mask);
            configIcon = itemView.findViewById(ViewIds.iv_config);
            animNameLabel = itemView.findViewById(ViewIds.tv_animation);
            borderImage = itemView.findViewById(ViewIds.iv_textanim_blue_border);
        }

        @Override
        protected void bindData(AnimationType data, int indexInAdapter) {
            if (data != null) {
                animNameLabel.setText(ViewUtils.getString(data.name));
                animImage.setImageResource(indexInAdapter == 0 ? DrawableRes.select_no_animation_h5 : data.img);
                if (indexInAdapter == 0) {
                    ViewGroup.LayoutParams layoutParams = animImage.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(activity, 35);
                    layoutParams.height = DensityUtils.dip2px(activity, 35);
                    animImage.setLayoutParams(layoutParams);
                }
                if (indexInAdapter == 1) {
                    ViewGroup.LayoutParams layoutParams = animImage.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(activity, 65);
                    layoutParams.height = DensityUtils.dip2px(activity, 65);
                    animImage.setLayoutParams(layoutParams);
                }
                if (selectedAnimIndex == indexInAdapter) {
                    borderImage.setVisibility(View.VISIBLE);
                    maskLayout.setVisibility(View.VISIBLE);
                } else {
                    borderImage.setVisibility(View.GONE);
                    maskLayout.setVisibility(View.GONE);
                }
                if (indexInAdapter == 0) {
                    maskLayout.setVisibility(View.GONE);
                }
            }
            if (indexInAdapter != 0) {
                configIcon.setImageResource(DrawableRes.ic_anim_config);
            }
        }
    }

    /**
     * Binds one preset cell: its preview drawable becomes the background, and the check mark shows
     * when background, border color, text color and border style all equal those of currentStyle.
     * A preset with an empty background color is left as it was bound before.
     */
    class StyleAdapter extends BaseQuickAdapter<LpStyleBean, BaseViewHolder> {

        public StyleAdapter(int layoutResId, @Nullable List<LpStyleBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, final LpStyleBean styleBean) {
            View styleView = baseViewHolder.getView(ViewIds.ll_style);
            ImageView iv_selected = baseViewHolder.getView(ViewIds.iv_selected);
            if (!TextUtils.isEmpty(styleBean.getBgColor())) {
                styleView.setBackgroundResource(styleBean.getResourceId());
                if (styleBean.getBgColor()
                        .equals(currentStyle.getBgColor()) && styleBean.getBorderColor()
                        .equals(currentStyle.getBorderColor()) && styleBean.getColor()
                        .equals(currentStyle.getColor()) && styleBean.getBorderStyle()
                        .equals(currentStyle.getBorderStyle())) {
                    iv_selected.setVisibility(View.VISIBLE);
                } else {
                    iv_selected.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Handles element types "8" and "l", since "8" falls through to the "l" case; any other type
     * does nothing. It looks for the current page's first trigger whose source id equals the
     * element id and takes that trigger's target content and target state as the link content and
     * type.
     */
    public void openLinkEditor() {
        String type = element.getType();
        List<TriggerGroupBean> links = null;
        switch (type) {
            case "8":

            case "l": {
                if (activity.getCurrentPage() != null && activity.getCurrentPage()
                        .getProperties() != null) {
                    links = activity.getCurrentPage()
                            .getProperties()
                            .getTriggerGroup();
                }
                String content = null;
                // 7 is the phone link type, used when no trigger matches this element
                int linkType = 7;
                // When the page has triggers but none match, content stays null and the type stays
                // 7. Only when there are no triggers at all is the phone number from the element's
                // properties used.
                if (links != null && !links.isEmpty()) {
                    for (int i = 0; i < links.size(); i++) {
                        TriggerGroupBean link = links.get(i);
                        if (link != null && link.getSourceId() == element.getElement()
                                .getId()) {
                            content = link.getTargetContent();
                            linkType = link.getTargetState();
                            break;
                        }
                    }
                } else if (element.getElement()
                        .getProperties() != null && !TextUtils.isEmpty(element.getElement()
                        .getProperties()
                        .getNumber())) {
                    content = element.getElement()
                            .getProperties()
                            .getNumber();
                }
                // The button title and the flag to hide the link title come from the element's
                // properties; an element with an image source sets the flag.
                String buttonName = null;
                boolean hideLinkTitle = false;
                if (element.getElement()
                        .getProperties() != null) {
                    buttonName = element.getElement()
                            .getProperties()
                            .getTitle();
                    if (!TextUtils.isEmpty(element.getElement()
                            .getProperties()
                            .getImgSrc())) {
                        hideLinkTitle = true;
                    }
                }
                // Type 7 opens the phone editor and any other type opens the link editor, which
                // also receives the type and the page id list. Results return to the editor
                // activity under request codes 312 and 302 respectively.
                if (linkType == 7) {
                    Intent intent = new Intent(activity, H5PhoneEditActivity.class);
                    intent.putExtra("phone_num", content);
                    intent.putExtra("button_name", buttonName);
                    intent.putExtra("hide_link_title", hideLinkTitle);
                    activity.startActivityForResult(intent, 312);
                    activity.overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
                } else {
                    Intent intent = new Intent(activity, H5LinkEditActivity.class);
                    intent.putExtra("link_content", content);
                    intent.putExtra("link_type", linkType);
                    intent.putExtra("button_name", buttonName);
                    intent.putExtra("hide_link_title", hideLinkTitle);
                    intent.putExtra("page_id_list", getPageIds());
                    activity.startActivityForResult(intent, 302);
                    activity.overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
                }
                break;
            }
        }
    }

    private void notifyMenuAction(int id) {
    }

    /**
     * The panel's content is the link menu root inside rootView; initView looks up all of its
     * views, including the animation overlay root, within it.
     */
    @Override
    protected View createContentView() {
        return rootView.findViewById(ViewIds.rl_editor_bottom_link_menu_root);
    }
}
