/*
 * Base for the editor's menus: each one binds to the editor activity's root layout, builds its
 * content view, and tracks whether the menu and its panel are shown. The constructor runs the
 * subclass hooks in a fixed order (content view, initView, initData, bindListeners, presenter),
 * then makes the content view swallow touches. showMenu/hideMenu and showPanel/hidePanel flip the
 * visible and panelVisible flags and call the matching hooks only on a real change, so repeated
 * calls run each hook once. Clicks pass a fast-double-click filter before they reach the id-based
 * hooks.
 */
package editormenu;

import android.view.MotionEvent;
import android.view.View;

import anim.AnimConfig;

import app.res4.ViewIds;
import app.util.DensityUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

public abstract class BaseEditorMenu<P extends BasePresenter> implements View.OnClickListener, IBaseView {

    protected AnimConfig menuState = new AnimConfig();
    protected View rootView;
    protected H5EditorActivity activity;
    /**
     * The widget being edited, null when nothing is selected; MenuManager.clearTargets resets it
     * in every listed menu.
     */
    protected BaseWidget element;

    protected View actionBar;
    protected View editArea;

    protected EditorViewPager viewPager;

    /**
     * Computed once when the class loads: minus half of 48dp (24dp) and minus 64dp, both in
     * pixels.
     */
    protected static float menuOffsetX = -DensityUtils.dpToPxFloat(48.0F) / 2;
    protected static float menuOffsetY = -DensityUtils.dpToPxFloat(64.0F);

    protected View contentView;

    protected boolean visible;
    protected boolean panelVisible;
    private P presenter;

    /**
     * The hooks below run inside the base constructor, before a subclass's own field initializers
     * have run. They must not rely on fields that the subclass sets in their declarations.
     */
    public BaseEditorMenu(H5EditorActivity activity) {
        this.activity = activity;
        rootView = activity.getRootLayout();

        actionBar = rootView.findViewById(ViewIds.edit_aciton_bar);
        editArea = rootView.findViewById(ViewIds.fl_edit_area);

        viewPager = (EditorViewPager) rootView.findViewById(ViewIds.vp);
        // The default createContentView returns getContentView, whose default returns this
        // still-null field. A subclass must override one of them to return a view, because the
        // touch listener below is set on it.
        contentView = createContentView();
        initView();
        initData();
        bindListeners();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Returning true consumes every touch on the content view, so touches do not pass through
        // to views behind it.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    protected abstract void initView();

    /** A menu names its content either here or through getContentView. */
    protected View createContentView() {
        return getContentView();
    }

    protected View getContentView() {
        return contentView;
    }

    /** The content view, under the name some menus read it by. */
    protected View getControlView() {
        return contentView;
    }

    /** The selected widget, under the name some menus use for it. */
    protected BaseWidget getBaseWidget() {
        return element;
    }

    protected void setBaseWidget(BaseWidget widget) {
        element = widget;
    }

    protected void initData() {
    }

    protected P createPresenter() {
        return null;
    }

    /**
     * 返回菜单是否要自己处理返回键
     */
    public boolean canHandleBack() {
        return false;
    }

    protected abstract void bindListeners();

    /**
     * Releases only a presenter that is still attached to a view; the field keeps the released
     * presenter.
     */
    public void detachPresenter() {
        if (presenter != null && presenter.isViewAttached()) {
            presenter.release();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    public void hideMenu() {
        if (visible) {
            // Hiding the menu also clears panelVisible directly, so onPanelHide is not called on
            // this path.
            visible = false;
            onHide();
            panelVisible = false;
        }
    }

    protected void onPanelHide() {

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped. onItemClick also receives the view id, not a list
        // position.
        if (ViewUtils.isFastDoubleClick(v)) {
            return;
        }
        onMenuClick(v.getId());
        onItemClick(v.getId());
    }

    protected void onMenuClick(int id) {
    }

    public void showMenu() {
        // prepareShow runs on every call, even when the menu is already visible; onShow runs only
        // when the menu was hidden.
        prepareShow();
        if (!visible) {
            visible = true;
            onShow();
        }
    }

    protected void prepareShow() {
    }

    protected void onItemClick(int position) {
    }

    protected void onSelectionChanged(int position) {
    }

    protected abstract void onHide();

    protected abstract void onShow();

    public void showPanel() {
        if (!panelVisible) {
            panelVisible = true;
            onPanelShow();
        }
    }

    protected void onPanelShow() {

    }

    public void hidePanel() {
        if (panelVisible) {
            panelVisible = false;
            onPanelHide();
        }
    }

    /**
     * Creates the presenter lazily when none exists. It attaches to the first argument when that
     * is a non-null view, and to this menu otherwise. An existing presenter is returned as it is,
     * with no re-attachment.
     */
    public <V extends IBaseView> P getPresenter(V... view) {
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null && view != null && view.length > 0 && view[0] != null) {
                presenter.attachView(view[0]);
            } else if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }
}
