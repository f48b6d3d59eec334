/*
 * Runs the editor's bottom menu panel, whose views are found in initView and whose clicks all land
 * in this panel's onClick through bindListeners. onClick passes a click to the base class only
 * when MenuManager reports that id enabled, and onItemClick and onMenuClick then act on the view
 * id by calling the activity or a numbered MenuManager command. refreshMenuState reads the current
 * page's flash, pip and mock-dialog flags and the custom-loading and end-page states to set each
 * button's clickability, alpha, label and which extra row shows. onShow and onHide fade the
 * page-manager area and slide the bottom menu by bottomMenuHeight, while showBottomMenu and
 * hideBottomMenu swap the type bar and edit-flash bar by rowHeight and record the result in
 * menuMode.
 */
package editor.pagemenu;

import editormenu.BaseEditorMenu;
import editormenu.MenuManager;

import android.animation.Animator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;

import com.alibaba.android.arouter.facade.Postcard;

import state.SceneEvent;

import app.res4.DrawableRes;
import app.res4.ViewIds;

import anim.AnimConfig;
import anim.AnimListener;

import app.redpacket.EditorState;

import org.greenrobot.eventbus.EventBus;

import app.util.DensityUtils;
import app.util.JsonUtils;

import app.router.RouterUtils;

public class PageMenuPanel extends BaseEditorMenu {
    /**
     * Distance the bottom menu slides in onShow and onHide, converted from 148dp to pixels once at
     * class load.
     */
    private final static float bottomMenuHeight = DensityUtils.dp2px(148.0F);
    /**
     * Slide distance, 76dp in pixels, for the swap between the type bar and the edit-flash bar.
     */
    private final static float rowHeight = DensityUtils.dp2px(76.0F);
    private View pageMenuButton;
    private ImageView pageMenuIcon;
    private TextView pageMenuName;

    private View sampleButton;
    private View textButton;
    private View picButton;
    private View effectsButton;
    private View backgroundButton;
    private View componentsButton;

    private View revokeBottom;
    private View widgetLayerBottom;
    private View lockBottom;
    private View previewBottom;
    private View removeEndPageBottom;

    private View artTextBottom;
    private View addVideoBottom;
    private View changeLogoBottom;

    private ImageView revokeIcon;
    private ImageView widgetLayerIcon;
    private ImageView lockIcon;

    private View menuContainer;

    private View typeBar;
    private View editFlashBar;

    private View bottomMenuParent;
    private View pageManagerParent;

    /**
     * Copied from the current page in refreshMenuState; hasFlash and hasPip also decide which
     * screen editor onMenuClick opens.
     */
    private boolean hasFlash;
    private boolean hasPip;
    private boolean hasMockDialog;
    /**
     * The one view taken from rootView rather than contentView; setMenuEnabled dims and disables
     * it together with contentView.
     */
    private View actionBar2;

    /**
     * 1 while the type bar rests at 0, 2 after showBottomMenu has moved it down by rowHeight; both
     * methods check it so a repeated call does not replay the slide.
     */
    private int menuMode = 1;

    public PageMenuPanel(H5EditorActivity activity) {
        super(activity);
        // The panel counts as visible from construction, and menuState is the AnimConfig that
        // every show, hide and bar swap animates through.
        visible = true;
        menuState = new AnimConfig();
    }

    private void removeEndPage() {
        // Removal goes out as a SceneEvent on the default bus, so only subscribers act on it;
        // this panel only records the statistic.
        EventBus.getDefault().post(new SceneEvent("h5", activity.getScene(), true));
        StatisticsTracker.setAdCodeAndReportClick("887", "去尾页");
    }

    private void changeLogo() {
        // Routes to the custom load page with the current scene serialized to JSON under the
        // settingjson key, then reports the click.
        Postcard postcard = RouterUtils.buildPostcard("/work/custom/load/page");
        postcard.withString("settingjson", JsonUtils.toJson(activity.getScene()));
        postcard.navigation();
        StatisticsTracker.setAdCodeAndReportClick("890", "品牌加载页");
    }

    private void toggleLock() {
        // The icon is redrawn after resetCoverWidget so it reads EditorState.tipsEnabled as that
        // call leaves it.
        activity.resetCoverWidget();
        updateLockIcon();
    }

    @Override
    protected void onMenuClick(int id) {
        // Every action here needs a scene, so clicks before one is loaded are dropped.
        if (activity.getScene() == null) {
            return;
        }

        if (id == ViewIds.bottom_music) {
            activity.openMusicSelect();
        } else if (id == ViewIds.bottom_edit_flash) {
            // With neither flash nor pip on the current page this click does nothing; when both
            // are set flash wins, since hasFlash is checked first.
            if (hasFlash) {
                activity.openScreenEditor();
            } else if (hasPip) {
                activity.openScreenEditor2();
            }
        }
    }

    @Override
    protected void onItemClick(int id) {
        if (activity.getScene() == null) {
            return;
        }

        if (id == ViewIds.ll_open_page_menu) {
            // The page-menu button changes role: custom loading takes precedence over the end
            // page, in the same order refreshMenuState uses for its label, and otherwise command 1
            // runs.
            boolean np = activity.isCustomLoadingShowing();
            boolean op = activity.isEndPageShown();
            if (np) {
                changeLogo();
            } else if (op) {
                removeEndPage();
            } else {
                MenuManager.handleCommand(1);
            }
        } else if (id == ViewIds.bottom_sample) {
            // The sample button only clears the lock state here.
            activity.setLockState(false);
        } else if (id == ViewIds.bottom_effects) {
            MenuManager.handleCommand(5);
        } else if (id == ViewIds.bottom_bg) {
            MenuManager.handleCommand(6);
        } else if (id == ViewIds.bottom_components) {
            H5EditorActivity editor = activity;
            if (editor != null) {
                editor.showAddComponentsDialog();
            }
        } else if (id == ViewIds.bottom_text) {
            MenuManager.handleCommand(33);
        } else if (id == ViewIds.bottom_pic) {
            MenuManager.handleCommand(35);
        } else if (id == ViewIds.fl_revoke_bottom) {
            revokeEdit();
        } else if (id == ViewIds.fl_lock_bottom) {
            toggleLock();
        } else if (id == ViewIds.fl_preview_current_page_bottom) {
            activity.openPagePreview();
        } else if (id == ViewIds.fl_widget_layer) {
            activity.showWidgetList();
        } else if (id == ViewIds.ll_art_text) {
            MenuManager.handleCommand(52);
        } else if (id == ViewIds.ll_add_video) {
            activity.openVideoSelect();
        } else if (id == ViewIds.ll_change_logo) {
            changeLogo();
        } else if (id == ViewIds.ll_remove_end_page) {
            removeEndPage();
        }
    }

    @Override
    protected void bindListeners() {
        // contentView takes touches from here on; setMenuEnabled later treats its clickable flag
        // as the panel's enabled state.
        contentView.setClickable(true);

        pageMenuButton.setOnClickListener(this);

        effectsButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);

        picButton.setOnClickListener(this);
        textButton.setOnClickListener(this);

        // The music button is not kept in a field, so setPlaying looks it up again.
        contentView.findViewById(ViewIds.bottom_music).setOnClickListener(this);
        sampleButton.setOnClickListener(this);
        componentsButton.setOnClickListener(this);
        editFlashBar.setOnClickListener(this);

        revokeBottom.setOnClickListener(this);
        widgetLayerBottom.setOnClickListener(this);
        previewBottom.setOnClickListener(this);
        lockBottom.setOnClickListener(this);
        artTextBottom.setOnClickListener(this);
        addVideoBottom.setOnClickListener(this);
        changeLogoBottom.setOnClickListener(this);
        removeEndPageBottom.setOnClickListener(this);


        // Any touch on the page-manager area collapses the bar swap; returning false leaves the
        // touch to be handled by the view as usual.
        pageManagerParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideBottomMenu();
                return false;
            }

        });

    }

    /**
     * Moves the type bar back from rowHeight to 0, hides the edit-flash bar and resets its
     * translation to rowHeight so showBottomMenu can slide it up from there; each step is skipped
     * when already in that state, so prepareShow and the touch listener can call it repeatedly.
     */
    public void hideBottomMenu() {

        if (menuMode != 1) {
            menuMode = 1;

            menuState.animateTranslationY(typeBar, rowHeight, 0, AnimConfig.SLIDE, null);
        }
        if (editFlashBar.getVisibility() == View.VISIBLE) {
            editFlashBar.setVisibility(View.GONE);
            menuState.animateTranslationY(editFlashBar, 0, rowHeight, AnimConfig.SLIDE, null);

        }

    }

    /**
     * Mirrors hideBottomMenu: the type bar moves down by rowHeight, and the edit-flash bar is made
     * visible before it slides from rowHeight to 0 so its entrance is drawn.
     */
    public void showBottomMenu() {

        if (menuMode != 2) {
            menuMode = 2;

            menuState.animateTranslationY(typeBar, 0, rowHeight, AnimConfig.SLIDE, null);
        }

        // 花样翻页按钮
        if (editFlashBar.getVisibility() == View.GONE) {
            editFlashBar.setVisibility(View.VISIBLE);
            menuState.animateTranslationY(editFlashBar, rowHeight, 0, AnimConfig.SLIDE, null);
        }

    }

    /**
     * Fades the page-manager area out and slides the bottom menu down by bottomMenuHeight; the
     * page-menu button is disabled and the area set to GONE only when the fade ends, so the area
     * stays drawn while it fades.
     */
    @Override
    protected void onHide() {
        // page menu
        menuState.animateAlpha(pageManagerParent, 1, 0, AnimConfig.FADE_OUT, new AnimListener() {

            @Override
            public void onAnimEnd(Animator animation) {
                super.onAnimEnd(animation);
                pageMenuButton.setClickable(false);
                pageManagerParent.setVisibility(View.GONE);
            }
        });

        // bottom menu
        menuState.animateTranslationY(bottomMenuParent, 0, bottomMenuHeight, AnimConfig.SLIDE, null);

    }

    /**
     * enabled chooses between the normal editing layout and a disabled layout in which only the
     * custom-loading or end-page action stays live.
     */
    public void refreshMenuState(boolean enabled) {
        // The flags are cleared first, so a null current page leaves all three false and every
        // button follows enabled alone.
        hasFlash = false;
        hasPip = false;
        hasMockDialog = false;

        PageBean bean = activity.getCurrentPage();

        if (bean != null) {
            hasFlash = bean.isUsedFlash();
            hasPip = bean.isUsedPip();
            hasMockDialog = bean.isMockDialog();
        }

        boolean np = activity.isCustomLoadingShowing();
        boolean op = activity.isEndPageShown();

        // Label and icon are reset on every call; only the disabled branch below overrides them.
        pageMenuName.setText("页面管理");
        pageMenuIcon.setImageResource(DrawableRes.video_page_manage_img);

        editFlashBar.setClickable(enabled);
        pageMenuButton.setClickable(enabled);
        sampleButton.setClickable(enabled);
        textButton.setClickable(enabled);
        picButton.setClickable(enabled);
        effectsButton.setClickable(enabled);
        backgroundButton.setClickable(enabled);
        componentsButton.setClickable(enabled);
        artTextBottom.setClickable(enabled);
        addVideoBottom.setClickable(enabled);

        // Example: with enabled true on a page using flash, editFlashBar and pageMenuButton stay
        // clickable while the eight content buttons lock; the alpha block below dims the same
        // eight to 0.3.
        if ((enabled && (hasFlash || hasPip || hasMockDialog))) {
            sampleButton.setClickable(false);
            textButton.setClickable(false);
            picButton.setClickable(false);
            effectsButton.setClickable(false);
            backgroundButton.setClickable(false);
            componentsButton.setClickable(false);
            artTextBottom.setClickable(false);
            addVideoBottom.setClickable(false);
        }

        if (enabled) {
            pageMenuButton.setAlpha(1);
            sampleButton.setAlpha(1);
            editFlashBar.setAlpha(1);
            textButton.setAlpha(1);
            picButton.setAlpha(1);
            effectsButton.setAlpha(1);
            backgroundButton.setAlpha(1);
            componentsButton.setAlpha(1);
            artTextBottom.setAlpha(1);
            addVideoBottom.setAlpha(1);

            if (hasPip || hasFlash || hasMockDialog) {
                sampleButton.setAlpha(0.3f);
                textButton.setAlpha(0.3f);
                picButton.setAlpha(0.3f);
                effectsButton.setAlpha(0.3f);
                backgroundButton.setAlpha(0.3f);
                componentsButton.setAlpha(0.3f);
                artTextBottom.setAlpha(0.3f);
                addVideoBottom.setAlpha(0.3f);
            }

            // In the enabled layout both special rows are hidden and the normal menu container is
            // shown.
            changeLogoBottom.setVisibility(View.GONE);
            removeEndPageBottom.setVisibility(View.GONE);

            menuContainer.setVisibility(View.VISIBLE);
        } else {

            // Disabled: custom loading wins over the end page, matching onItemClick; either way
            // the page-menu button comes back at full alpha as the single action and the menu
            // container is hidden.
            if (np) {
                pageMenuButton.setAlpha(1f);
                pageMenuButton.setClickable(true);
                pageMenuName.setText("更换品牌logo");
                pageMenuIcon.setImageResource(DrawableRes.ic_set_custom_loading_page);
                changeLogoBottom.setVisibility(View.VISIBLE);
                removeEndPageBottom.setVisibility(View.GONE);
                menuContainer.setVisibility(View.GONE);
            } else if (op) {
                pageMenuButton.setAlpha(1f);
                pageMenuButton.setClickable(true);
                pageMenuName.setText("去尾页");
                pageMenuIcon.setImageResource(DrawableRes.ic_remove_end_page);
                changeLogoBottom.setVisibility(View.GONE);
                removeEndPageBottom.setVisibility(View.VISIBLE);
                menuContainer.setVisibility(View.GONE);
            } else {
                // With neither state the page-menu button turns fully transparent, and it stays
                // unclickable from the pass above, which set it to enabled, here false.
                pageMenuButton.setAlpha(0f);
                changeLogoBottom.setVisibility(View.GONE);
                removeEndPageBottom.setVisibility(View.GONE);
                menuContainer.setVisibility(View.VISIBLE);
            }

            // Whichever branch ran, every content button and the edit-flash bar are dimmed to 0.3;
            // their clickability was already set false above.
            editFlashBar.setAlpha(0.3f);
            sampleButton.setAlpha(0.3f);
            textButton.setAlpha(0.3f);
            picButton.setAlpha(0.3f);
            effectsButton.setAlpha(0.3f);
            backgroundButton.setAlpha(0.3f);
            componentsButton.setAlpha(0.3f);
            artTextBottom.setAlpha(0.3f);
            addVideoBottom.setAlpha(0.3f);
        }

    }

    /**
     * Every listener bound in bindListeners reaches this method, so this single check gates each
     * button of the panel.
     */
    @Override
    public void onClick(View v) {
        // 检查对应Menu项是否可用。
        if (MenuManager.isMenuEnabled(v.getId())) {
            super.onClick(v);
        }
    }

    @Override
    protected void onShow() {
        // A selected element is deselected, unfocused and dropped as current widget before the
        // page menu appears, so no widget keeps edit focus.
        if (activity.getSelectedElement() != null) {
            activity.getSelectedElement().setSelected(false);
            activity.getSelectedElement().clearFocus();
            activity.setCurrentWidget(null);
        }
        pageManagerParent.setVisibility(View.VISIBLE);
        // The page-menu button stays unclickable until the fade-in ends, so it cannot be tapped
        // mid-animation; onHide disables it again.
        pageMenuButton.setClickable(false);

        activity.setPageFocus(false, -1);
        activity.setEditable(true);
        activity.setPagerNoScroll(false);

        // page menu
        menuState.animateAlpha(pageManagerParent, 0, 1, AnimConfig.FADE_IN, new AnimListener() {
            @Override
            public void onAnimEnd(Animator animation) {
                super.onAnimEnd(animation);
                pageMenuButton.setClickable(true);
            }
        });

        // bottom menu
        menuState.animateTranslationY(bottomMenuParent, bottomMenuHeight, 0, AnimConfig.SLIDE, new AnimListener() {
            @Override
            public void onAnimEnd(Animator animation) {
                super.onAnimEnd(animation);
                // The page-switch animation runs only if the view pager is not scrolling at the
                // moment the slide-in ends.
                if (activity != null && !viewPager.isScrolling()) {
                    activity.animatePageSwitch(false, 0.0f, 1.0f);
                }
            }
        });

    }

    /**
     * The selected state swaps both the layer icon and its background drawable.
     */
    public void setWidgetLayerSelected(boolean selected) {
        widgetLayerIcon.setImageResource(selected ? DrawableRes.ic_widget_layer_selected : DrawableRes.ic_widget_layer_unselected);
        widgetLayerIcon.setBackgroundResource(selected ? DrawableRes.shape_bg_blue_r : DrawableRes.edit_video_page_manage_bg);
    }

    /**
     * contentView's clickable flag serves as the stored state: a call that matches it returns
     * early, so alpha changes only on a real toggle, between 1 and 0.4 for contentView and
     * actionBar2 together.
     */
    public void setMenuEnabled(boolean enabled) {
        if (contentView.isClickable() == enabled) {
            return;
        }

        contentView.setClickable(enabled);
        actionBar2.setClickable(enabled);

        if (enabled) {
            contentView.setAlpha(1);
            actionBar2.setAlpha(1);
        } else {
            contentView.setAlpha(0.4f);
            actionBar2.setAlpha(0.4f);
        }
    }

    @Override
    protected void initView() {
        // actionBar2 is looked up on rootView; every other view comes from contentView, which
        // createContentView takes from rootView.
        actionBar2 = rootView.findViewById(ViewIds.edit_aciton_bar);
        pageMenuButton = contentView.findViewById(ViewIds.ll_open_page_menu);
        sampleButton = contentView.findViewById(ViewIds.bottom_sample);
        textButton = contentView.findViewById(ViewIds.bottom_text);
        picButton = contentView.findViewById(ViewIds.bottom_pic);
        effectsButton = contentView.findViewById(ViewIds.bottom_effects);
        backgroundButton = contentView.findViewById(ViewIds.bottom_bg);
        componentsButton = contentView.findViewById(ViewIds.bottom_components);
        typeBar = contentView.findViewById(ViewIds.bottom_type);
        editFlashBar = contentView.findViewById(ViewIds.bottom_edit_flash);
        bottomMenuParent = contentView.findViewById(ViewIds.fl_bottom_menu_parent);
        pageManagerParent = contentView.findViewById(ViewIds.fl_page_manager_parent);
        pageMenuName = (TextView) contentView.findViewById(ViewIds.tv_page_menu_name);
        pageMenuIcon = (ImageView) contentView.findViewById(ViewIds.iv_page_menu_icon);

        revokeBottom = contentView.findViewById(ViewIds.fl_revoke_bottom);
        revokeIcon = (ImageView) contentView.findViewById(ViewIds.iv_revoke_bottom);
        lockBottom = contentView.findViewById(ViewIds.fl_lock_bottom);
        previewBottom = contentView.findViewById(ViewIds.fl_preview_current_page_bottom);
        widgetLayerBottom = contentView.findViewById(ViewIds.fl_widget_layer);
        widgetLayerIcon = (ImageView) contentView.findViewById(ViewIds.iv_widget_layer);

        lockIcon = (ImageView) contentView.findViewById(ViewIds.iv_lock_bottom);

        artTextBottom = contentView.findViewById(ViewIds.ll_art_text);
        addVideoBottom = contentView.findViewById(ViewIds.ll_add_video);

        changeLogoBottom = contentView.findViewById(ViewIds.ll_change_logo);
        removeEndPageBottom = contentView.findViewById(ViewIds.ll_remove_end_page);

        menuContainer = contentView.findViewById(ViewIds.ll_menu_container);
    }

    /**
     * Undo is passed to the activity; the revoke button reaches this through onItemClick.
     */
    public void revokeEdit() {
        activity.undo();

    }

    @Override
    protected void prepareShow() {

        // Puts the bar swap back to menuMode 1 ahead of showing.
        hideBottomMenu();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the panel calls the activity directly.
        return null;
    }

    @Override
    protected View createContentView() {
        // The content is an existing view in the activity layout, found by id rather than
        // inflated.
        return rootView.findViewById(ViewIds.ll_editor_bottom_menu_root);
    }

    /** The music button shows whether the background music is playing. */
    public void setPlaying(boolean playing) {
        contentView.findViewById(ViewIds.bottom_music).setSelected(playing);
    }

    /**
     * The icon follows the global EditorState.tipsEnabled flag, locked drawable when true and
     * unlocked when false.
     */
    public void updateLockIcon() {
        // 解锁状态
        lockIcon.setImageResource(EditorState.tipsEnabled ? DrawableRes.ic_lock_locked_small : DrawableRes.ic_lock_unlocked_small);

    }
}
