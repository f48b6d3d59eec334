/*
 * Bottom menu that edits the image element currently selected in the editor activity: it offers
 * replace, sketch, crop, filter, border and corner, entrance animation and flip actions.
 * prepareShow takes the selected element, rebuilds the animation grid, loads the element's
 * animation into working fields plus a saved set, and deep-copies the element before the border
 * and filter submenus edit it live. Cancel paths restore from that copy or reapply the saved
 * animation set, while confirm paths keep the live edits or apply the working set. The content
 * view slides between fixed pixel offsets as the first menu and the expanded panel show and hide.
 * The animation-name panel slides on its own offset.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.picmenu;

import editormenu.BaseAnimationMenu;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ItemBinder;
import adapter.MultiTypeAdapter;

import anim.AnimConfig;
import resources2.ViewAnimator;

import app.res4.DrawableRes;
import app.res4.LayoutIds;
import app.res4.ViewIds;

import app.util.ColorValue;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseMenuView;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;
import cn.talbenia.eqxiu.lib.common.domain.AnimationType;
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.util.NumberParser;
import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.filter.FilterItem;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.filter.FilterMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class PicMenu extends BaseAnimationMenu {

    /**
     * Vertical translations in pixels, converted from dp once when the class loads; negative
     * values move views up. onShow goes 0→SMALL, onPanelShow goes MEDIUM→LARGE, onPanelHide goes
     * LARGE→SMALL, and ANIM is where the animation-name panel rests while shown.
     */
    public static float HIDE_OFFSET_SMALL = -DensityUtils.dpToPxF(68.0F);
    public static float HIDE_OFFSET_MEDIUM = -DensityUtils.dpToPxF(136.0F);
    public static float HIDE_OFFSET_LARGE = -DensityUtils.dpToPxF(252.0F);
    public static float HIDE_OFFSET_ANIM = -DensityUtils.dpToPxF(184.0F);

    private View replaceButton;
    private View sketchButton;
    private View cutButton;
    private View filterButton;
    private View animButton;
    private View borderButton;
    private View frameButton;
    private View filletButton;
    private HorizontalScrollView animScroll;
    private GridView animGrid;
    private TextView bgPicText;
    private ImageView filterImage;
    private TextView filterText;
    private ImageView animImage;
    private TextView animText;
    private CornerBorderMenu cornerBorderMenu;
    private FilterMenu filterMenu;
    private View animMenuRoot;

    private View firstMenu;
    private EqxIndicatorSeekBar delaySeekBar;
    private EqxIndicatorSeekBar animTimeSeekBar;
    private TextView animNameText;
    /**
     * True while the animation-name panel is slid out; showAnimName and hideAnim check it so each
     * slide runs only once per open/close.
     */
    private boolean animShowing;

    // 翻转控件
    private View flipHorizontalButton;
    private View flipVerticalButton;
    /**
     * Deep copy of the element bean taken by copyElement before a submenu edits the element;
     * restoreElementCss reads it back on cancel. It stays null until copyElement first runs with a
     * non-null element.
     */
    private ElementBean elementCopy;

    /**
     * Working animation choice: the grid click handler and seek bars change animType, direction,
     * duration and delay, and applyAnimation receives them on confirm.
     */
    private String animType = "";
    private List<AnimationType> animations = new ArrayList();
    private AnimAdapter animAdapter;
    /**
     * Grid position drawn as selected by AnimItemHolder.bindData; -1 means no cell is highlighted.
     */
    private int selectedIndex;

    private float delay;
    private float duration;
    private int direction;

    /**
     * Snapshot of the working values taken at the end of loadAnimState; the outer cancel button
     * reapplies these to undo animation edits.
     */
    private int savedDirection = 0;
    private float savedDelay;
    private float savedDuration = 2f;
    private String savedAnimType = "";

    /**
     * cachedAnim is a separate AnimSubBean built from the first animation's values, so later
     * changes to the working fields leave it intact. Only loadAnimState sets it, and only when the
     * element has an animation; otherwise the previous value is kept.
     */
    private AnimSubBean firstAnim;
    private AnimSubBean cachedAnim;

    /**
     * Defaults before any element is loaded; selectedIndex -1 keeps every grid cell unhighlighted
     * until refreshAnimList sets it.
     */
    public PicMenu(H5EditorActivity activity) {
        super(activity);
        this.animType = "";
        this.animations = new ArrayList();
        this.direction = 0;
        this.duration = 2f;
        this.selectedIndex = -1;
    }

    /**
     * Filter-menu cancel: hides the panel, writes the snapshot back through restoreElementCss, and
     * then has an ImageElement sync its changed element so the filter drawn matches the restored
     * properties.
     */
    private void syncElementCss() {
        BaseWidget image;
        hidePanel();
        restoreElementCss();
        image = this.element;
        if (image instanceof ImageElement) {
            ((ImageElement) image).syncChangedElement();
        }
    }

    /**
     * Loads the element's first animation into the working fields, or falls back to no type,
     * direction -1, 1.2 s and 0 s delay. For example, a first animation of 1.5 s with a 0.3 s
     * delay sets duration and savedDuration to 1.5 and delay and savedDelay to 0.3, and moves both
     * seek bars there. The seek bars must already exist, so initSeekBars has to run first.
     */
    private void loadAnimState() {
        if (this.element.hasAnimation()) {
            this.firstAnim = element.getFirstAnim();
            this.animType = this.firstAnim.getLocalAnimType();
            this.direction = this.firstAnim.getDirection();
            this.duration = (float) this.firstAnim.getDuration();
            this.delay = (float) this.firstAnim.getDelay();
            this.cachedAnim = new AnimSubBean(this.firstAnim.getType(), this.firstAnim.getDirection(), Double.valueOf(this.firstAnim.getDuration()), Double.valueOf(this.firstAnim.getDelay()), Integer.valueOf(this.firstAnim.getCountNum()));
        } else {
            this.animType = "";
            this.direction = -1;
            this.duration = 1.2f;
            this.delay = 0.0f;
        }
        // Saved values are copied after the branch, so they always equal what the menu opened
        // with, including the no-animation defaults.
        this.savedDirection = this.direction;
        this.savedDelay = this.delay;
        this.savedDuration = this.duration;
        this.savedAnimType = this.animType;
        this.delaySeekBar.setProgress(this.delay);
        this.animTimeSeekBar.setProgress(this.duration);
    }

    /**
     * Slides the name panel from HIDE_OFFSET_ANIM back to 0. With saveChange it applies the
     * working values, which carry any seek-bar edits made while the panel was open. With false the
     * edits stay only in the fields until the next confirm or reload.
     */
    private void hideAnim(boolean saveChange) {
        if (!this.animShowing) {
            return;
        }
        this.animShowing = false;
        ViewAnimator.translateY(this.animMenuRoot, HIDE_OFFSET_ANIM, 0.0f, AnimConfig.DEFAULT_DURATION, null);
        if (saveChange) {
            applyAnimation(this.cachedAnim, this.animType, this.direction, this.duration, this.delay);
        }
    }

    // ==================== 事件处理 ====================

    private void onAnimItemClick(AdapterView parent, View view, int position, long id) {
        AnimationType animType;
        animType = (AnimationType) parent.getAdapter().getItem(position);
        if (position != 0 && this.selectedIndex == position) {
            showAnimName(animType);
            return;
        }
        this.selectedIndex = position;
        this.animAdapter.notifyDataSetChanged();
        this.animType = animType.type;
        Logger.info(animType.toString());
        // The empty type stands for no animation and resets to direction 0, 2 s duration and no
        // delay.
        if (TextUtils.equals(this.animType, "") || TextUtils.isEmpty(this.animType)) {
            this.direction = 0;
            this.duration = 2f;
            this.delay = 0.0f;
        } else {
            // The "-1" type restores the element's original animation from cachedAnim. Other types
            // take their direction from the type, and duration and delay keep their current
            // values.
            if (TextUtils.equals(this.animType, "-1")) {
                this.direction = this.cachedAnim.getDirection();
                this.duration = (float) this.cachedAnim.getDuration();
                this.delay = (float) this.cachedAnim.getDelay();
            } else {
                this.direction = AnimSubBean.getDirectionByAnimType(this.animType);
            }
        }
        // For the "-1" entry the preview uses the cached animation's local type rather than the
        // "-1" marker itself.
        if (this.animType == "-1") {
            playAnimation(this.cachedAnim.getLocalAnimType(), this.duration, this.delay);
        } else {
            playAnimation(this.animType, this.duration, this.delay);
        }
        // Applied immediately so the element reflects the choice before confirm; the outer cancel
        // undoes it with the saved values.
        applyAnimation(this.cachedAnim, this.animType, this.direction, this.duration, this.delay);
    }

    /**
     * Both seek bars only store their float progress into delay or duration while seeking. Nothing
     * is applied until hideAnim(true), a grid click or the outer confirm passes the fields on.
     */
    private void initSeekBars() {
        // 延迟调节进度条
        this.delaySeekBar = (EqxIndicatorSeekBar) this.contentView.findViewById(ViewIds.eis_delay_time);
        this.delaySeekBar.setShowUnit(true);
        this.delaySeekBar.setUnit("s");
        this.delaySeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                PicMenu.this.delay = seekParams.progressFloat;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });

        // 时间调节进度条
        this.animTimeSeekBar = (EqxIndicatorSeekBar) this.contentView.findViewById(ViewIds.eis_anim_time);
        this.animTimeSeekBar.setShowUnit(true);
        this.animTimeSeekBar.setUnit("s");
        this.animTimeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                PicMenu.this.duration = seekParams.progressFloat;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
    }

    // ==================== 动画列表 ====================

    private void refreshAnimList() {
        if (this.element == null) {
            return;
        }
        animations.clear();
        if (this.element.hasAnimation()) {
            animations.addAll(getAnimationTypesWithOrigin());
            this.selectedIndex = 1;
        } else {
            animations.addAll(getAnimationTypes());
            this.selectedIndex = 0;
        }
        if (this.animAdapter != null) {
            this.animAdapter.setData(animations);
            this.animAdapter.notifyDataSetChanged();
            this.animGrid.setNumColumns(animations.size());
        } else {
            this.animAdapter = new AnimAdapter(animations);
            this.animGrid.setAdapter(this.animAdapter);
            this.animGrid.setNumColumns(animations.size());
        }
        setGridWidth(this.animGrid, this.animAdapter.getCount());
    }

    /**
     * Shows the animation strip and sets the title to the animation label. onMenuClick compares
     * the title with that same label to decide what confirm does.
     */
    private void showAnimMenu() {
        this.animScroll.setVisibility(View.VISIBLE);
        this.bgPicText.setText("动画");
        // Only elements whose type is "4" reload the list and state here; other elements keep what
        // prepareShow loaded.
        if (this.element != null && "4".equals(this.element.getType())) {
            refreshAnimList();
            loadAnimState();
        }
    }

    // Writes the saved copy's css and properties back onto the element, keeping its current size and position
    private void restoreElementCss() {
        if (this.element != null) {
            // The snapshot's CssBean object becomes the element's css, but only after its width,
            // height, left and top are overwritten with the current values. A move or resize made
            // while the submenu was open therefore survives cancel; for example, left 120 on the
            // element replaces left 80 in the copy.
            if (this.element.getElement() != null && this.elementCopy.getCss() != null && this.element.getElement().getCss() != null) {
                CssBean css = this.elementCopy.getCss();
                CssBean currentCss = this.element.getElement().getCss();
                css.setWidth(currentCss.getWidth());
                css.setHeight(currentCss.getHeight());
                css.setLeft(currentCss.getLeft());
                css.setTop(currentCss.getTop());
                this.element.getElement().setCss(css);
                this.element.getElement().setProperties(this.elementCopy.getProperties());
            }
            // Runs even when the restore was skipped, so the widget is redrawn in every case where
            // an element exists.
            this.element.refreshWidget();
        }
    }

    // ==================== 边框菜单 ====================

    private void showBorderMenu() {
        refreshBorderMenu();
        this.cornerBorderMenu.clickTab(0);
        this.cornerBorderMenu.show();
    }

    /**
     * Wires cancel to a restore from the snapshot and confirm to a plain hide, and limits border
     * size to 20. Each callback edits the element's css directly and marks the page modified.
     */
    private void initBorderMenu() {
        this.cornerBorderMenu.setCancelListener(() -> cancelBorderMenu());
        this.cornerBorderMenu.setConfirmListener(() -> confirmBorderMenu());
        this.cornerBorderMenu.setBorderSizeMax(20);
        this.cornerBorderMenu.setOnTabSelectedListener(tab -> onBorderTabSelected(tab));
        this.cornerBorderMenu.setEventCallback(new CornerBorderMenu.CornerBorderCallback() {
            @Override
            public void onBorderColorChanged(String color) {
                // An empty border style becomes "solid" so that the colour is drawn. When the
                // parsed border width is 0, a toast asks the user to adjust border size first, but
                // the colour is still stored.
                if (PicMenu.this.element.getElement().getCss() != null) {
                    CssBean css = PicMenu.this.element.getElement().getCss();
                    if (TextUtils.isEmpty(css.getBorderStyle())) {
                        css.setBorderStyle("solid");
                    }
                    css.setBorderColor(color);
                    if (NumberParser.instance.parsePixels(css.getBorderWidth()) == 0.0f) {
                        ViewUtils.showToast("请先调整【边框大小】再设置颜色");
                    }
                }
                PicMenu.this.element.refreshWidget();
                PicMenu.this.activity.setCurrentPageModified(true);
            }

            @Override
            public void onBorderWidthChanged(float size) {
                if (PicMenu.this.element != null && PicMenu.this.element.getElement() != null && PicMenu.this.element.getElement().getCss() != null) {
                    CssBean css = PicMenu.this.element.getElement().getCss();
                    if (TextUtils.isEmpty(css.getBorderStyle())) {
                        css.setBorderStyle("solid");
                    }
                    // The width is stored as the float's string form, so 3 becomes "3.0".
                    css.setBorderWidth(String.valueOf(size));
                }
                if (PicMenu.this.element != null) {
                    PicMenu.this.element.refreshWidget();
                }
                PicMenu.this.activity.setCurrentPageModified(true);
            }

            @Override
            public void onCornerSizeChanged(float size) {
                if (PicMenu.this.element.getElement().getCss() != null) {
                    CssBean css = PicMenu.this.element.getElement().getCss();
                    if (TextUtils.isEmpty(css.getBorderStyle())) {
                        css.setBorderStyle("solid");
                    }
                    // One radius is written to the shorthand and to all four corners, so 12 gives
                    // "12.0" in five fields.
                    css.setBorderRadius(String.valueOf(size));
                    css.setBorderTopLeftRadius(String.valueOf(size));
                    css.setBorderTopRightRadius(String.valueOf(size));
                    css.setBorderBottomLeftRadius(String.valueOf(size));
                    css.setBorderBottomRightRadius(String.valueOf(size));
                }
                PicMenu.this.element.refreshWidget();
                PicMenu.this.activity.setCurrentPageModified(true);
            }

            @Override
            public void onBgColorChanged(String color) {
                // not used for image border menu
            }
        });
    }

    /**
     * Caps the corner seek bar at the element's getHalfMinSize value.
     */
    private void updateBorderMaxValue() {
        if (this.element != null) {
            this.cornerBorderMenu.getBisCorner().changeMaxValue(this.element.getHalfMinSize());
        }
    }

    /**
     * Takes a fresh snapshot, then loads the controls from css. Null background and border colours
     * become "" before use, the border colour is normalised through ColorValue to an RGB hex
     * string, and width and radius strings are parsed to pixels.
     */
    private void refreshBorderMenu() {
        copyElement();
        updateBorderMaxValue();
        if (this.element != null && this.element.getElement() != null && this.element.getElement().getCss() != null) {
            CssBean css = this.element.getElement().getCss();
            String bgColor = css.getBackgroundColor() != null ? css.getBackgroundColor() : "";
            this.cornerBorderMenu.setSelectedBgColor(bgColor);
            this.cornerBorderMenu.setBorderWidth(NumberParser.instance.parsePixels(css.getBorderWidth()));
            String borderColor = css.getBorderColor() != null ? css.getBorderColor() : "";
            ColorValue colorValue = new ColorValue(borderColor);
            this.cornerBorderMenu.setBorderColor(colorValue.toRgbHexString());
            this.cornerBorderMenu.setCornerSize(NumberParser.instance.parsePixels(css.getBorderRadius()));
        }
    }

    // ==================== 滤镜菜单 ====================

    private void initFilterMenu() {
        this.filterMenu.setFilterMenuCallback(item -> onFilterSelected(item));
        this.filterMenu.setCancelListener(() -> syncElementCss());
        this.filterMenu.setConfirmListener(() -> confirmFilter());
    }

    /**
     * Filter type defaults to 0 when properties or their filter are missing.
     */
    private void refreshFilterMenu() {
        copyElement();
        int filterType = 0;
        if (this.element != null && this.element.getElement() != null && this.element.getElement().getProperties() != null && this.element.getElement().getProperties().getFilter() != null) {
            filterType = this.element.getElement().getProperties().getFilter().getType();
        }
        this.filterMenu.setCurrType(filterType);
    }

    private void showFilterMenu() {
        refreshFilterMenu();
        this.filterMenu.show();
    }

    // ==================== 动画名称显示 ====================

    private void showAnimName(AnimationType animType) {
        if (this.animShowing) {
            return;
        }
        this.animShowing = true;
        this.animNameText.setText(animType.name);
        ViewAnimator.translateY(this.animMenuRoot, 0.0f, HIDE_OFFSET_ANIM, AnimConfig.DEFAULT_DURATION, null);
    }

    /**
     * Uses a deep copy so that later live edits to the element's bean leave the snapshot
     * unchanged.
     */
    private void copyElement() {
        if (this.element != null) {
            this.elementCopy = SerializationUtils.deepCopy(this.element.getElement());
        }
    }

    @Override
    protected void onMenuClick(int viewId) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (viewId == ViewIds.iv_pic_cancle_h5) {
            applyAnimation(this.cachedAnim, this.savedAnimType, this.savedDirection, this.savedDuration, this.savedDelay);
            hidePanel();
        } else {
            if (viewId == ViewIds.iv_pic_ensure_h5) {
                if ("动画".equals(this.bgPicText.getText())) {
                    applyAnimation(this.cachedAnim, this.animType, this.direction, this.duration, this.delay);
                } else {
                    this.activity.refreshCurrentPage2();
                }
                hidePanel();
                return;
            }
            if (viewId == ViewIds.ll_pic_replace) {
                this.activity.setSelectedWidget(this.element, false);
            } else if (viewId == ViewIds.ll_sketch_pic) {
                this.activity.loadImageElement(this.element);
            } else if (viewId == ViewIds.ll_pic_cut) {
                this.activity.startImageCrop(this.element);
            } else if (viewId == ViewIds.ll_pic_filter) {
                showFilterMenu();
            } else if (viewId == ViewIds.ll_border) {
                showBorderMenu();
            } else if (viewId == ViewIds.ll_pic_anim) {
                showAnimMenu();
            } else if (viewId == ViewIds.iv_anim_cancle) {
                hideAnim(false);
            } else if (viewId == ViewIds.iv_anim_ensure) {
                hideAnim(true);
            } else if (viewId == ViewIds.ll_flip_horizontal) {
                // Flips need an element; each flip marks the page modified so that the change
                // counts as unsaved.
                if (this.element != null) {
                    this.element.flipHorizontal();
                    this.activity.setCurrentPageModified(true);
                }
            } else if (viewId == ViewIds.ll_flip_vertical) {
                if (this.element != null) {
                    this.element.flipVertical();
                    this.activity.setCurrentPageModified(true);
                }
            }
        }
    }

    @Override
    protected void prepareShow() {
        if (this.animShowing) {
            hideAnim(true);
        }
        this.element = this.activity.getSelectedElement();
        if (this.element == null) {
            return;
        }
        if (this.element.getElement() == null) {
            this.element.setElement(new ElementBean());
        }
        refreshAnimList();
        loadAnimState();
        refreshBorderMenu();
        refreshFilterMenu();
    }

    @Override
    protected void onItemClick(int viewId) {
        if (viewId == ViewIds.ll_pic_replace) {
            hidePanel();
        } else if (viewId == ViewIds.ll_pic_cut) {
            hidePanel();
        } else if (viewId == ViewIds.ll_pic_filter || viewId == ViewIds.ll_pic_anim || viewId == ViewIds.ll_border) {
            showPanel();
            this.firstMenu.setVisibility(View.GONE);
        } else if (viewId == ViewIds.iv_anim_cancle) {
            hideAnim(false);
        } else if (viewId == ViewIds.iv_anim_ensure) {
            hideAnim(true);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindListeners() {
        this.replaceButton.setOnClickListener(this);
        this.sketchButton.setOnClickListener(this);
        this.cutButton.setOnClickListener(this);
        this.filterButton.setOnClickListener(this);
        this.animButton.setOnClickListener(this);
        this.borderButton.setOnClickListener(this);
        this.frameButton.setOnClickListener(this);
        this.filletButton.setOnClickListener(this);
        this.contentView.findViewById(ViewIds.iv_anim_cancle).setOnClickListener(this);
        this.contentView.findViewById(ViewIds.iv_anim_ensure).setOnClickListener(this);

        this.animGrid.setOnItemClickListener((parent, view, position, id) -> onAnimItemClick(parent, view, position, id));

        this.animMenuRoot.setOnTouchListener((v, event) -> consumeTouch(v, event));
    }

    /**
     * Hides first and then restores css and properties from the snapshot taken when the border
     * menu opened.
     */
    private void cancelBorderMenu() {
        hidePanel();
        restoreElementCss();
    }

    private void confirmBorderMenu() {
        hidePanel();
    }

    /**
     * Selecting the tab at index 2 caps the corner seek bar again at the element's current
     * getHalfMinSize.
     */
    private Unit onBorderTabSelected(BaseMenuView.MenuTab tab) {
        if (tab.getIndex() == 2) {
            this.cornerBorderMenu.getBisCorner().changeMaxValue(this.element.getHalfMinSize());
        }
        return null;
    }

    // ==================== 滤镜方法 ====================

    private void confirmFilter() {
        hidePanel();
    }

    /**
     * Only ImageElement widgets take a filter; other widgets are left unchanged and the page is
     * not marked modified.
     */
    private Unit onFilterSelected(FilterItem item) {
        BaseWidget current = this.element;
        if (current instanceof ImageElement) {
            ((ImageElement) current).setImageFilter(item);
            this.activity.setCurrentPageModified(true);
        }
        return null;
    }

    @Override
    protected void onHide() {
        this.firstMenu.setVisibility(View.VISIBLE);
        this.filterMenu.hide();
        this.cornerBorderMenu.hide();
        if (!this.panelVisible) {
            ViewAnimator.translateY(this.contentView, HIDE_OFFSET_SMALL, 0.0f, AnimConfig.DEFAULT_DURATION, null);
        } else {
            if (this.animShowing) {
                hideAnim(true);
            }
            ViewAnimator.translateY(this.contentView, HIDE_OFFSET_LARGE, 0.0f, AnimConfig.DEFAULT_DURATION, null);
        }
    }

    @Override
    protected void onPanelHide() {
        this.activity.setPagerNoScroll(false);
        this.firstMenu.setVisibility(View.VISIBLE);
        ViewAnimator.translateY(this.contentView, HIDE_OFFSET_LARGE, HIDE_OFFSET_SMALL, AnimConfig.DEFAULT_DURATION, null);
    }

    @Override
    protected void onPanelShow() {
        this.activity.setPagerNoScroll(true);
        ViewAnimator.translateY(this.contentView, HIDE_OFFSET_MEDIUM, HIDE_OFFSET_LARGE, AnimConfig.DEFAULT_DURATION, null);
    }

    @Override
    protected void initView() {
        this.firstMenu = this.contentView.findViewById(ViewIds.ll_editor_first_pic_menu);
        this.replaceButton = this.contentView.findViewById(ViewIds.ll_pic_replace);
        this.sketchButton = this.contentView.findViewById(ViewIds.ll_sketch_pic);
        this.cutButton = this.contentView.findViewById(ViewIds.ll_pic_cut);
        this.filterButton = this.contentView.findViewById(ViewIds.ll_pic_filter);
        this.animButton = this.contentView.findViewById(ViewIds.ll_pic_anim);
        this.borderButton = this.contentView.findViewById(ViewIds.ll_border);
        this.frameButton = this.contentView.findViewById(ViewIds.ll_img_frame);
        this.filletButton = this.contentView.findViewById(ViewIds.ll_img_fillet);
        this.animScroll = (HorizontalScrollView) this.contentView.findViewById(ViewIds.hs_anim);
        this.animGrid = (GridView) this.contentView.findViewById(ViewIds.gv_anim);
        this.bgPicText = (TextView) this.contentView.findViewById(ViewIds.tv_bg_pic);
        this.filterImage = (ImageView) this.contentView.findViewById(ViewIds.iv_filter);
        this.filterText = (TextView) this.contentView.findViewById(ViewIds.tv_filter);
        this.animImage = (ImageView) this.contentView.findViewById(ViewIds.iv_anim_pic);
        this.animText = (TextView) this.contentView.findViewById(ViewIds.tv_anim);
        this.animMenuRoot = this.contentView.findViewById(ViewIds.rl_editor_bottom_anim_menu_root);
        this.animNameText = (TextView) this.contentView.findViewById(ViewIds.tv_anim_name);
        this.contentView.findViewById(ViewIds.iv_pic_cancle_h5).setOnClickListener(this);
        this.contentView.findViewById(ViewIds.iv_pic_ensure_h5).setOnClickListener(this);
        this.cornerBorderMenu = (CornerBorderMenu) this.contentView.findViewById(ViewIds.menu_corner_border);
        this.filterMenu = (FilterMenu) this.contentView.findViewById(ViewIds.menu_filter);

        this.flipHorizontalButton = this.contentView.findViewById(ViewIds.ll_flip_horizontal);
        this.flipVerticalButton = this.contentView.findViewById(ViewIds.ll_flip_vertical);
        this.flipHorizontalButton.setOnClickListener(this);
        this.flipVerticalButton.setOnClickListener(this);

        initBorderMenu();
        initSeekBars();
        initFilterMenu();
    }

    // Consumes all touches on the animation panel
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    protected View createContentView() {
        return this.rootView.findViewById(ViewIds.rl_editor_bottom_pic_menu_root);
    }

    @Override
    protected void onShow() {
        ViewAnimator.translateY(this.contentView, 0.0f, HIDE_OFFSET_SMALL, AnimConfig.DEFAULT_DURATION, null);
    }

    /**
     * Every item type is bound by the same AnimItemHolder.
     */
    class AnimAdapter extends MultiTypeAdapter<AnimationType> {

        @Override
        public ItemBinder createItem(Object type) {
            return new AnimItemHolder();
        }

        public AnimAdapter(List<AnimationType> paramList) {
            super(paramList);
        }
    }

    /**
     * Views of a single grid cell: icon, selection mask, config icon, name and highlight border.
     */
    class AnimItemHolder extends ItemBinder<AnimationType> {
        ImageView animIcon;
        FrameLayout maskLayout;
        ImageView configIcon;
        TextView nameText;
        ImageView borderHighlight;

        @Override
        protected int getLayoutRes() {
            return LayoutIds.item_animation_control;
        }

        @Override
        protected void onViewInflated(View paramView) {
            super.onViewInflated(paramView);
            this.animIcon = (ImageView) paramView.findViewById(ViewIds.iv_animation);
            this.maskLayout = (FrameLayout) paramView.findViewById(ViewIds.fl_mask);
            this.configIcon = (ImageView) paramView.findViewById(ViewIds.iv_config);
            this.nameText = (TextView) paramView.findViewById(ViewIds.tv_animation);
            this.borderHighlight = (ImageView) paramView.findViewById(ViewIds.iv_textanim_blue_border);
        }

        @Override
        protected void bindData(AnimationType item, int position) {
            if (item != null) {
                this.nameText.setText(ViewUtils.toDisplayText(item.name));
                this.animIcon.setImageResource(position == 0 ? DrawableRes.select_no_animation_h5 : item.img);
                if (position == 0) {
                    ViewGroup.LayoutParams layoutParams = this.animIcon.getLayoutParams();
                    layoutParams.width = DensityUtils.dpToPx(PicMenu.this.activity, 35.0f);
                    layoutParams.height = DensityUtils.dpToPx(PicMenu.this.activity, 35.0f);
                    this.animIcon.setLayoutParams(layoutParams);
                }
                if (position == 1) {
                    ViewGroup.LayoutParams layoutParams = this.animIcon.getLayoutParams();
                    layoutParams.width = DensityUtils.dpToPx(PicMenu.this.activity, 65.0f);
                    layoutParams.height = DensityUtils.dpToPx(PicMenu.this.activity, 65.0f);
                    this.animIcon.setLayoutParams(layoutParams);
                }
                if (PicMenu.this.selectedIndex == position) {
                    this.borderHighlight.setVisibility(View.VISIBLE);
                    this.maskLayout.setVisibility(View.VISIBLE);
                } else {
                    this.borderHighlight.setVisibility(View.GONE);
                    this.maskLayout.setVisibility(View.GONE);
                }
            }
            // Runs even for a null item. Position 0 never shows the mask, even when selected, and
            // only non-zero positions get the config icon.
            if (position == 0) {
                this.maskLayout.setVisibility(View.GONE);
            }
            if (position != 0) {
                this.configIcon.setImageResource(DrawableRes.ic_anim_config);
            }
        }
    }
}
