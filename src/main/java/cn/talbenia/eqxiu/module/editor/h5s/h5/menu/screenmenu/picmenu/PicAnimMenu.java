/*
 * Drives the bottom image menu of the screen editor. Its first level opens replace, crop, filter,
 * animation and flip actions on the selected widget, and its second level holds a filter panel and
 * an animation picker. prepare reads the widget's first animation entry into the animType,
 * direction, duration and delay fields; the grid, the seek bars and the preview read and change
 * those fields, and saveAnimation writes them back into the element. Opening the picker copies
 * those fields into the saved* fields, so the cancel button can write the old settings back.
 * Filters are applied live and undone on cancel from a backup of the element, while the panels
 * slide between fixed vertical offsets.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.screenmenu.picmenu;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.filter.FilterItem;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.filter.FilterMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.ScreenEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement;

import editor.screen.base.BaseEditorPage;

import res.R;

import app.redpacket.EditorState;

import app.util.DensityUtils;
import app.util.Logger;
import app.util.ViewUtils;

import adapter.ItemBinder;
import adapter.MultiTypeAdapter;

import anim.AnimConfig;
import resources2.ViewAnimator;
import anim.AnimFactory;
import anim.AnimListener;

import kotlin.Unit;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片菜单：替换、裁剪、滤镜、动画、翻转
 */

public class PicAnimMenu extends BaseEditorPage<BasePresenter> {
    //移动element时的偏移量，第一屏菜单向上偏移68dp，第二屏菜单向上偏移252dp，动画详情向上偏移184dp
    public static float OFFSET_SMALL = -DensityUtils.dpToPxFloat(68);
    /**
     * Offsets are negative because translateY moves the panels upward; onShown, onHidden,
     * onActivate and onDeactivate slide the content between 0, OFFSET_SMALL and OFFSET_LARGE.
     */
    public static float OFFSET_LARGE = -DensityUtils.dpToPxFloat(252);
    public static float OFFSET_DETAIL = -DensityUtils.dpToPxFloat(184);

    private TextView titleText;
    private View firstPicMenu;//第一级图片菜单
    private HorizontalScrollView animScroll;
    private View animMenuRoot;//动画详情菜单
    private GridView animGrid;//动画的gridview
    private EqxIndicatorSeekBar delaySeekBar;//延迟时间的seekBar
    private EqxIndicatorSeekBar animSeekBar;//动画时间的seekBar
    private TextView animNameText;//动画名称
    private FilterMenu filterMenu;//滤镜的菜单Item
    /**
     * Backup taken by backupElement; restoreElement takes its css and properties back when the
     * filter panel is cancelled.
     */
    private ElementBean elementBackup;

    private List<AnimItem> animItems = new ArrayList<>();
    private AnimItemAdapter animAdapter;
    private AnimSubBean animBean;
    private boolean detailShown;
    /**
     * Animation code chosen in the grid: "" means no animation, and "1", "1_2", "1_3", "1_4" are
     * the four move-in variants, which are stored as type "1" with a direction.
     */
    private String animType = "";
    /**
     * Move-in direction: the preview sets 1 for "1", 3 for "1_2", 0 for "1_3" and 2 for "1_4".
     */
    private int direction = 0;
    private float duration = 2.0f, delay;
    /**
     * Grid position of the chosen animation, or -1 when the element's animation matches no item.
     */
    private int selectedIndex = -1;
    /**
     * The saved* fields hold the animation settings as they were when showAnimMenu opened the
     * picker; cancel writes them back.
     */
    private float savedDelay;
    private float savedDuration = 2.0f;
    private int savedDirection = 0;
    private String savedType = "";
    /**
     * Set by showAnimMenu and cleared by prepare and by the cancel button, so the snapshot is
     * written back only while the picker's snapshot is current.
     */
    private boolean animSnapshotTaken;

    private View picReplaceView, picCutView, picFilterView, picAnimView;
    private View flipHorizontalView, flipVerticalView;

    /**
     * The reverse flag decides whether the animation entry is shown at all; picAnimView is used
     * right after super returns, so it must already be bound by then.
     */
    public PicAnimMenu(ScreenEditorActivity activity, boolean reverse) {
        super(activity);
        this.picAnimView.setVisibility(reverse ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindViews() {
        firstPicMenu = contentView.findViewById(R.id.ll_editor_first_pic_menu);
        picReplaceView = contentView.findViewById(R.id.ll_pic_replace);
        picCutView = contentView.findViewById(R.id.ll_pic_cut);
        picFilterView = contentView.findViewById(R.id.ll_pic_filter);
        picAnimView = contentView.findViewById(R.id.ll_pic_anim);
        animScroll = (HorizontalScrollView) contentView.findViewById(R.id.hs_anim);
        animGrid = (GridView) contentView.findViewById(R.id.gv_anim);
        titleText = (TextView) contentView.findViewById(R.id.tv_bg_pic);
        animMenuRoot = contentView.findViewById(R.id.rl_editor_bottom_anim_menu_root);
        animNameText = (TextView) contentView.findViewById(R.id.tv_anim_name);
        filterMenu = (FilterMenu) contentView.findViewById(R.id.menu_filter);
        contentView.findViewById(R.id.iv_pic_cancle_h5).setOnClickListener(this);
        contentView.findViewById(R.id.iv_pic_ensure_h5).setOnClickListener(this);
        flipHorizontalView = contentView.findViewById(R.id.ll_flip_horizontal);
        flipVerticalView = contentView.findViewById(R.id.ll_flip_vertical);
        flipHorizontalView.setOnClickListener(this);
        flipVerticalView.setOnClickListener(this);
        // The seek bars and the filter callbacks are wired here, once the content view is
        // available, because prepare and showAnimMenu set the seek bars' progress later.
        initSeekBars();
        initFilterMenuListeners();
    }

    /**
     * 初始化滤镜菜单的事件
     */
    private void initFilterMenuListeners() {
        // The filter menu reports the picked item, cancel and confirm through these three
        // callbacks.
        filterMenu.setFilterMenuCallback(filterItem -> applyImageFilter(filterItem));
        filterMenu.setCancelListener(() -> onFilterCancel());
        filterMenu.setConfirmListener(() -> onFilterConfirm());
    }

    /**
     * 应用滤镜
     */
    private Unit applyImageFilter(FilterItem filterItem) {
        // Only image widgets take a filter; for any other widget the pick is ignored.
        if (elementWidget instanceof ImageElement) {
            ImageElement imageElement = (ImageElement) elementWidget;
            imageElement.setImageFilter(filterItem);
        }
        // The value is only returned to satisfy the Unit-returning callback type.
        return null;
    }

    /**
     * 预览当前选中的动画
     */
    private void playPreviewAnimation() {
        // A duration of zero or less is replaced by 2 seconds before any animation is built.
        duration = duration > 0 ? duration : 2;
        if (!TextUtils.isEmpty(animType)) {
            Animation animation = null;
            switch (animType) {
                case "":
                    break;
                case "1":
                    // The move-in cases also set direction, so a following saveAnimation stores
                    // the side that matches the chosen variant.
                    direction = 1;
                    animation = AnimFactory.moveIn(direction, duration, delay);
                    break;
                case "1_2":
                    direction = 3;
                    animation = AnimFactory.moveIn(direction, duration, delay);
                    break;
                case "1_3":
                    direction = 0;
                    animation = AnimFactory.moveIn(direction, duration, delay);
                    break;
                case "1_4":
                    direction = 2;
                    animation = AnimFactory.moveIn(direction, duration, delay);
                    break;
                case "4":
                    animation = AnimFactory.zoomIn(duration, delay);
                    break;
                case "0":
                    animation = AnimFactory.fadeIn(duration, delay);
                    break;
                case "10":
                    animation = AnimFactory.fadeOut(duration, delay);
                    break;
                case "7":
                    animation = AnimFactory.rotation(duration, delay);
                    break;
                case "9":
                    animation = AnimFactory.dangle(duration, delay);
                    break;
                case "8":
                    // Reversion and flip-over turn around the widget's centre, from integer halves
                    // of its size; for example, a width of 301 gives 150.
                    animation = AnimFactory.reversion(duration, delay, elementWidget.getWidth() / 2, elementWidget.getHeight() / 2);
                    break;
                case "11":
                    animation = AnimFactory.flipOver(duration, delay, elementWidget.getWidth() / 2, elementWidget.getHeight() / 2);
                    break;
            }
            elementWidget.startAnimation(animation);
        }
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.rl_editor_bottom_pic_menu_root);
    }

    @Override
    protected void initViews() {
        picReplaceView.setOnClickListener(this);
        picCutView.setOnClickListener(this);
        picFilterView.setOnClickListener(this);
        picAnimView.setOnClickListener(this);
        contentView.findViewById(R.id.iv_anim_cancle).setOnClickListener(this);
        contentView.findViewById(R.id.iv_anim_ensure).setOnClickListener(this);
        animGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second tap on the item that is already selected opens the detail panel for
                // delay and duration instead of selecting again; position 0, "no animation", has
                // no detail panel.
                AnimItem item = (AnimItem) parent.getAdapter().getItem(position);
                if (position != 0 && selectedIndex == position) {
                    showAnimPreview(item);
                    return;
                }
                selectedIndex = position;
                animType = item.type;
                animAdapter.notifyDataSetChanged();
                // Choosing "no animation" resets duration to 2, delay to 0 and direction to 0, so
                // the stored entry carries neutral values.
                if (TextUtils.isEmpty(animType)) {
                    duration = 2f;
                    delay = 0f;
                    direction = 0;
                }
                playPreviewAnimation();
                // Every pick is previewed and then written straight into the element's first
                // animation entry.
                saveAnimation();
            }
        });
        // The detail panel consumes every touch, so taps on it don't reach the views behind it.
        animMenuRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 显示预览二级预览菜单
     */
    private void showAnimPreview(AnimItem item) {
        // Guarded so that repeated taps don't slide the panel twice; while it is open,
        // EditorState.animEnabled is false.
        if (detailShown) return;
        detailShown = true;
        EditorState.animEnabled = false;
        animNameText.setText(item.textRes);
        ViewAnimator.translateY(animMenuRoot, 0, OFFSET_DETAIL,
                AnimConfig.DURATION, null);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void prepare() {
        // An open detail panel is closed and saved before elementWidget is replaced, so the save
        // goes to the widget it was opened for.
        if (detailShown) hideAnimDetail(true);
        BaseWidget stageWidget = activity.getSelectedWidget();
        elementWidget = stageWidget;
        animSnapshotTaken = false;
        ElementBean elementBean;
        if (elementWidget != null && elementWidget.getElement() != null) {
            elementBean = elementWidget.getElement();
        } else {
            // With no selected widget or element, an empty ElementBean makes the reads below fall
            // through to the defaults.
            elementBean = new ElementBean();
        }
        if (elementBean.getProperties() != null && elementBean.getProperties().getAnim() != null && !elementBean.getProperties().getAnim().isEmpty()
                && elementBean.getProperties().getAnim().get(0) != null) {
            if (!elementBean.getProperties().getAnim().isEmpty()) {
                animBean = elementBean.getProperties().getAnim().get(0);
                animType = animBean.getType();
                direction = animBean.getDirection();
                duration = (float) animBean.getDuration();
                delay = (float) animBean.getDelay();
                // The item list must be filled before the loop so that the stored type can be
                // matched to a grid position.
                loadAnimItems();
                for (int i = 0; i < animItems.size(); i++) {
                    if (animItems.get(i).type.equals(animType)) {
                        selectedIndex = i;
                        // Stored move-in animations all have type "1", so the position comes from
                        // the direction: for example, direction 2 selects position 4 and code
                        // "1_4", and direction 0 selects position 3 and "1_3".
                        if (animItems.get(i).type.equals("1")) {
                            switch (direction) {
                                case 0:
                                    selectedIndex = 3;
                                    animType = "1_3";
                                    break;
                                case 1:
                                    selectedIndex = 1;
                                    animType = "1";
                                    break;
                                case 2:
                                    selectedIndex = 4;
                                    animType = "1_4";
                                    break;
                                case 3:
                                    selectedIndex = 2;
                                    animType = "1_2";
                                    break;
                            }
                        }
                        break;
                    }
                    // Reaching the last item without a match leaves no selection; a match breaks
                    // out of the loop before this check runs.
                    if (i == animItems.size() - 1) {
                        selectedIndex = -1;
                    }
                }
            }
        } else {
            // An element without an animation starts at 1.2 s duration, no delay, and no
            // selection.
            duration = 1.2f;
            delay = 0f;
            animType = "";
            selectedIndex = -1;
        }
        if (animAdapter != null) {
            animAdapter.notifyDataSetChanged();
        }
        delaySeekBar.setProgress(delay);
        animSeekBar.setProgress(duration);
        // Refreshing the filter menu also takes a new element backup for the newly selected
        // widget.
        refreshFilterMenu();
    }

    @Override
    protected void onShown() {
        activity.setPagerScrollable(true);
        // Showing the second level pushes the edit area to hiddenOffset and raises the menu from
        // the small to the large offset; onHidden plays the reverse.
        ViewAnimator.translateY(editArea, 0,
                hiddenOffset, AnimConfig.DURATION, null);
        ViewAnimator.translateY(contentView, OFFSET_SMALL, OFFSET_LARGE,
                AnimConfig.DURATION, null);
    }

    @Override
    protected void onHidden() {
        activity.setPagerScrollable(false);
        // The first-level buttons come back whenever the second level closes, since opening the
        // filter or animation panel hid them.
        firstPicMenu.setVisibility(View.VISIBLE);
        ViewAnimator.translateY(editArea, hiddenOffset, 0f,
                AnimConfig.DURATION, null);
        ViewAnimator.translateY(contentView, OFFSET_LARGE, OFFSET_SMALL,
                AnimConfig.DURATION, null);
    }

    @Override
    protected void onActivate() {
        // Activation raises the menu from rest to the first-level offset; onDeactivate lowers it
        // from whichever offset the shown flag says it is at.
        onMenuItemClicked(-1);
        ViewAnimator.translateY(contentView, 0, OFFSET_SMALL,
                AnimConfig.DURATION, null);
    }

    @Override
    protected void onDeactivate() {
        firstPicMenu.setVisibility(View.VISIBLE);
        if (!shown) {
            ViewAnimator.translateY(contentView, OFFSET_SMALL, 0,
                    AnimConfig.DURATION, null);
        } else {
            // The detail panel is saved and closed before the menu slides away, so an open panel
            // doesn't stay raised.
            if (detailShown) hideAnimDetail(true);
            ViewAnimator.translateY(contentView, OFFSET_LARGE, 0,
                    AnimConfig.DURATION, null);
            ViewAnimator.translateY(editArea, hiddenOffset, 0,

                    AnimConfig.DURATION, new AnimListener() {//设置监听
                        @Override
                        public void onAnimationDone(Animator animator) {
                            super.onAnimationDone(animator);
                        }
                    });
        }
    }

    @Override
    protected void onItemClicked(int viewId) {
        // Taps that come too quickly are dropped before any action runs.
        if (ViewUtils.isFastClick()) return;
        if (viewId == R.id.iv_pic_cancle_h5) {
            // Cancel writes back the animation snapshot, if one was taken when the animation menu opened.
            if (animSnapshotTaken) {
                saveAnimationDraft();
                animSnapshotTaken = false;
            }
            hide();
        } else if (viewId == R.id.iv_pic_ensure_h5) {
            // The title text doubles as a mode flag: showAnimMenu sets it to "动画", and only then
            // does confirm save the current animation fields.
            if ("动画".equals(titleText.getText())) {
                saveAnimation();
            }
            hide();
        } else if (viewId == R.id.ll_pic_replace) {
            activity.openWidgetImagePicker(elementWidget, false);
        } else if (viewId == R.id.ll_pic_cut) {
            activity.openCropPage(elementWidget);
        } else if (viewId == R.id.ll_pic_filter) {
            openFilterMenu();
        } else if (viewId == R.id.ll_pic_anim) {
            showAnimMenu();
        } else if (viewId == R.id.iv_anim_cancle) {
            hideAnimDetail(false);
        } else if (viewId == R.id.iv_anim_ensure) {
            hideAnimDetail(true);
        } else if (viewId == R.id.ll_flip_horizontal) {
            if (elementWidget != null) {
                elementWidget.flipHorizontal();
            }
        } else if (viewId == R.id.ll_flip_vertical) {
            if (elementWidget != null) {
                elementWidget.flipVertical();
            }
        }

        // The animation detail buttons are left out here; every other id goes on to
        // onMenuItemClicked.
        if (viewId != R.id.iv_anim_cancle && viewId != R.id.iv_anim_ensure) {
            onMenuItemClicked(viewId);
        }
    }

    /**
     * 恢复进入动画菜单前的动画设置
     */
    private void saveAnimationDraft() {
        // Makes sure the properties, the animation list and its first entry exist, creating empty
        // ones where they are missing, before the snapshot is written into entry 0.
        if (elementWidget.getElement().getProperties() == null) {
            PropertiesBean newProperties = new PropertiesBean();
            elementWidget.getElement().setProperties(newProperties);
        }
        if (elementWidget.getElement().getProperties().getAnim() == null) {
            ArrayList<AnimSubBean> newAnims = new ArrayList<>();
            elementWidget.getElement().getProperties().setAnim(newAnims);
        }
        if (elementWidget.getElement().getProperties().getAnim().size() == 0 || elementWidget.getElement().getProperties().getAnim().get(0) == null) {
            AnimSubBean anim = new AnimSubBean();
            if (elementWidget.getElement().getProperties().getAnim().isEmpty()) {
                elementWidget.getElement().getProperties().getAnim().add(anim);
            } else {
                elementWidget.getElement().getProperties().getAnim().set(0, anim);
            }
        }
        animBean = elementWidget.getElement().getProperties().getAnim().get(0);

        // Move-in variants collapse to type "1", and the side travels in direction: for example,
        // savedType "1_4" with savedDirection 2 is stored as type "1", direction 2.
        if (savedType.equals("1_2") || savedType.equals("1_4") || savedType.equals("1_3") || savedType.equals("1")) {
            animBean.setType("1");
        } else {
            animBean.setType(savedType);
        }
        animBean.setDirection(savedDirection);
        animBean.setDuration(savedDuration);
        animBean.setDelay(savedDelay);
        animBean.setCountNum(1);
    }

    /**
     * 存动画数据
     */
    private void saveAnimation() {
        // Uses the same creation steps as saveAnimationDraft, but writes the live fields;
        // elementWidget and its element are dereferenced without checks, so a widget must be
        // selected.
        if (elementWidget.getElement().getProperties() == null) {
            PropertiesBean newProperties = new PropertiesBean();
            elementWidget.getElement().setProperties(newProperties);
        }
        if (elementWidget.getElement().getProperties().getAnim() == null) {
            ArrayList<AnimSubBean> newAnims = new ArrayList<>();
            elementWidget.getElement().getProperties().setAnim(newAnims);
        }
        if (elementWidget.getElement().getProperties().getAnim().size() == 0 || elementWidget.getElement().getProperties().getAnim().get(0) == null) {
            AnimSubBean anim = new AnimSubBean();
            if (elementWidget.getElement().getProperties().getAnim().isEmpty()) {
                elementWidget.getElement().getProperties().getAnim().add(anim);
            } else {
                elementWidget.getElement().getProperties().getAnim().set(0, anim);
            }
        }
        animBean = elementWidget.getElement().getProperties().getAnim().get(0);
        if (animType.equals("1_2") || animType.equals("1_4") || animType.equals("1_3") || animType.equals("1")) {
            animBean.setType("1");
        } else {
            animBean.setType(animType);
        }
        animBean.setDirection(direction);
        animBean.setDuration(duration);
        animBean.setDelay(delay);
        animBean.setCountNum(1);
    }

    /**
     * 打开滤镜菜单
     */
    private void openFilterMenu() {
        // The refresh takes a fresh backup and marks the current filter type before the panel
        // opens, so cancel returns to this state.
        refreshFilterMenu();
        filterMenu.show();
    }

    /**
     * 备份element，取消滤镜时用于还原
     */
    private void backupElement() {
        if (elementWidget != null) {
            elementBackup = SerializationUtils.deepCopy(elementWidget.getElement());
        }
    }

    /**
     * 刷新滤镜菜单UI
     */
    private void refreshFilterMenu() {
        backupElement();
        int filterType = 0;
        // Filter type 0 is used when the widget, the element, its properties or its filter is
        // absent.
        if (elementWidget != null && elementWidget.getElement() != null && elementWidget.getElement().getProperties() != null && elementWidget.getElement().getProperties().getFilter() != null) {
            filterType = elementWidget.getElement().getProperties().getFilter().getType();
        }
        filterMenu.setCurrType(filterType);
    }

    /**
     * 点击隐藏详情界面
     */
    private void hideAnimDetail(boolean save) {
        if (!detailShown) return;
        detailShown = false;
        EditorState.animEnabled = true;
        //详情菜单移回原位
        ViewAnimator.translateY(animMenuRoot, OFFSET_DETAIL, 0,
                AnimConfig.DURATION, null);
        // Confirm writes the fields into the element; cancel only puts the two seek bars back to
        // the values snapshotted by showAnimMenu.
        if (save) {
            saveAnimation();
        } else {
            delaySeekBar.setProgress(savedDelay);
            animSeekBar.setProgress(savedDuration);
        }
    }

    @Override
    protected void onAfterItemClicked(int viewId) {
        if (viewId == R.id.ll_pic_replace) {
            hide();
        } else if (viewId == R.id.ll_pic_cut) {
            hide();
        } else if ((viewId == R.id.ll_pic_filter) || (viewId == R.id.ll_pic_anim)) {
            show();
            firstPicMenu.setVisibility(View.GONE);
        } else if (viewId == R.id.iv_anim_cancle) {
            // onItemClicked also calls hideAnimDetail for these ids; its detailShown guard makes
            // any second call return at once.
            hideAnimDetail(false);
        } else if (viewId == R.id.iv_anim_ensure) {
            hideAnimDetail(true);
        }
    }

    private void onMenuItemClicked(int viewId) {

    }

    /**
     * 初始化seekBar
     */
    private void initSeekBars() {
        delaySeekBar = (EqxIndicatorSeekBar) contentView.findViewById(R.id.eis_delay_time);
        delaySeekBar.setShowUnit(true);
        delaySeekBar.setUnit("s");
        delaySeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Logger.d("progress:" + seekParams.progress);
                Logger.d("seekParams.progressFloat:" + seekParams.progressFloat);
                // The seek bars write their live value (in seconds) into delay and duration, which
                // the preview and saveAnimation read.
                delay = seekParams.progressFloat;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
        animSeekBar = (EqxIndicatorSeekBar) contentView.findViewById(R.id.eis_anim_time);
        animSeekBar.setShowUnit(true);
        animSeekBar.setUnit("s");

        animSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                duration = seekParams.progressFloat;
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
     * 取消滤镜
     */
    private void onFilterCancel() {
        hide();
        // The menu is hidden first, then the element is restored from the backup; an image widget
        // re-renders its filter from the restored properties.
        restoreElement();
        if (elementWidget instanceof ImageElement) {
            ((ImageElement) elementWidget).refreshFilter();
        }
    }

    /**
     * 点击确定
     */
    private void onFilterConfirm() {
        // Nothing is restored on confirm, because applyImageFilter already applied the filter to
        // the live element.
        hide();
    }

    /**
     * 还原element
     */
    private void restoreElement() {
        if (elementWidget != null) {
            if (elementWidget.getElement() != null && elementBackup.getCss() != null && elementWidget.getElement().getCss() != null) {
                CssBean cssOld = elementBackup.getCss();
                CssBean cssNew = elementWidget.getElement().getCss();
                // The backup's css keeps the current size and position, so any move or resize done
                // since the backup stays, while the other css fields and the properties go back to
                // the backup.
                cssOld.setWidth(cssNew.getWidth());
                cssOld.setHeight(cssNew.getHeight());
                cssOld.setLeft(cssNew.getLeft());
                cssOld.setTop(cssNew.getTop());
                elementWidget.getElement().setCss(cssOld);
                elementWidget.getElement().setProperties(elementBackup.getProperties());
            }
            // The widget is redrawn even when the css step was skipped.
            elementWidget.refreshWidget();
        }
    }

    class AnimItemAdapter extends MultiTypeAdapter<AnimItem> {
        public AnimItemAdapter(List<AnimItem> data) {
            super(data);
        }

        @Override
        public ItemBinder createItem(Object type) {

            // Every grid cell uses the same binder, whatever the item type.
            return new AnimItemHolder();
        }
    }

    private void showAnimMenu() {
        animScroll.setVisibility(View.VISIBLE);//动画查看
        titleText.setText("动画");
        if (elementWidget != null) {
            // The picker is only filled for widgets of type "4"; for other widgets only the scroll
            // strip and the title change.
            if ("4".equals(elementWidget.getType())) {
                loadAnimItems();
                if (animAdapter != null) {
                    animAdapter.notifyDataSetChanged();
                } else {
                    animAdapter = new AnimItemAdapter(animItems);
                    animGrid.setAdapter(animAdapter);
                    // The grid is as wide as all its cells, with one column per item, so the items
                    // form a single row inside the horizontal scroll; 12 items give 12 × 84 = 1008
                    // dp.
                    LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(animAdapter.getCount() * DensityUtils.dpToPx(84), LinearLayout.LayoutParams.WRAP_CONTENT);
                    animGrid.setLayoutParams(viewLayoutParams);
                    animGrid.setNumColumns(animAdapter.getCount());
                }
                // This snapshot of the current settings is what the first-level cancel writes back
                // and what the detail cancel resets the seek bars to.
                savedDirection = direction;
                savedDelay = delay;
                savedDuration = duration;
                savedType = animType;
                animSnapshotTaken = true;
                delaySeekBar.setProgress(savedDelay);
                animSeekBar.setProgress(duration);
            }
        }
    }

    /**
     * 加载动画列表
     */
    private void loadAnimItems() {
        // The size check means calls after the first add nothing once the twelve items exist.
        // Their order is fixed: position 0 is "no animation", and positions 1–4 are the move-in
        // variants that prepare picks by direction.
        if (animItems.size() != 12) {
            AnimItem animItem = new AnimItem("", R.string.no_anim, R.drawable.anim_clear);
            animItems.add(animItem);
            animItem = new AnimItem("1", R.string.move_in_up, R.drawable.anim_move_in_up);
            animItems.add(animItem);
            animItem = new AnimItem("1_2", R.string.move_in_down, R.drawable.anim_move_in_down);
            animItems.add(animItem);
            animItem = new AnimItem("1_3", R.string.move_in_left, R.drawable.anim_move_in_left);
            animItems.add(animItem);
            animItem = new AnimItem("1_4", R.string.move_in_right, R.drawable.anim_move_in_right);
            animItems.add(animItem);
            animItem = new AnimItem("4", R.string.zoom_in, R.drawable.anim_zoom_in);
            animItems.add(animItem);
            animItem = new AnimItem("0", R.string.fade_in, R.drawable.anim_fade_in);
            animItems.add(animItem);


            animItem = new AnimItem("10", R.string.fade_out, R.drawable.anim_fade_out);
            animItems.add(animItem);

            animItem = new AnimItem("7", R.string.rotation, R.drawable.anim_rotation);
            animItems.add(animItem);

            animItem = new AnimItem("9", R.string.dangle, R.drawable.anim_dangle);
            animItems.add(animItem);

            animItem = new AnimItem("8", R.string.reversion, R.drawable.anim_reversion);
            animItems.add(animItem);

            animItem = new AnimItem("11", R.string.flip_over, R.drawable.anim_flip_over);
            animItems.add(animItem);
        }
    }

    /**
     * One grid entry: the animation code, the string resource for its name and the drawable
     * resource for its icon.
     */
    class AnimItem {
        String type;
        int textRes;
        int iconRes;

        public AnimItem(String type, int textRes, int iconRes) {
            this.type = type;
            this.textRes = textRes;
            this.iconRes = iconRes;
        }
    }

    class AnimItemHolder extends ItemBinder<AnimItem> {
        ImageView animIcon;
        FrameLayout maskLayout;
        ImageView configIcon;
        TextView nameText;
        ImageView borderIcon;

        @Override
        protected void onViewInflated(View view) {
            super.onViewInflated(view);
            animIcon = (ImageView) view.findViewById(R.id.iv_animation);
            maskLayout = (FrameLayout) view.findViewById(R.id.fl_mask);
            configIcon = (ImageView) view.findViewById(R.id.iv_config);
            nameText = (TextView) view.findViewById(R.id.tv_animation);
            borderIcon = (ImageView) view.findViewById(R.id.iv_textanim_blue_border);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.item_animation_control;
        }

        @Override
        protected void bindData(AnimItem item, int position) {
            if (item != null) {
                nameText.setText(ViewUtils.getString(item.textRes));
                // Position 0 uses its own no-animation icon at 35 dp, and position 1's icon is
                // sized to 65 dp; other positions keep the layout's icon size.
                if (position == 0) {
                    animIcon.setImageResource(R.drawable.select_no_animation_h5);
                } else {
                    animIcon.setImageResource(item.iconRes);
                }
                if (position == 0) {
                    ViewGroup.LayoutParams layoutParams = animIcon.getLayoutParams();
                    layoutParams.width = DensityUtils.dipToPx(activity, 35);
                    layoutParams.height = DensityUtils.dipToPx(activity, 35);
                    animIcon.setLayoutParams(layoutParams);
                }
                if (position == 1) {
                    ViewGroup.LayoutParams layoutParams = animIcon.getLayoutParams();
                    layoutParams.width = DensityUtils.dipToPx(activity, 65);
                    layoutParams.height = DensityUtils.dipToPx(activity, 65);
                    animIcon.setLayoutParams(layoutParams);
                }
                // The selected cell shows the blue border and the mask; position 0 then has its
                // mask hidden below, and only non-zero positions get the config icon.
                if (selectedIndex == position) {
                    borderIcon.setVisibility(View.VISIBLE);
                    maskLayout.setVisibility(View.VISIBLE);
                } else {
                    borderIcon.setVisibility(View.GONE);
                    maskLayout.setVisibility(View.GONE);
                }
            }
            if (position == 0) {
                maskLayout.setVisibility(View.GONE);
            }
            if (position != 0) {
                configIcon.setImageResource(R.drawable.ic_anim_config);
            }
        }
    }
}
