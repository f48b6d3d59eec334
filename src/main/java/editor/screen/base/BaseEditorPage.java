/*
 * Base for editor menu pages drawn inside a ScreenEditorActivity. The constructor finds shared
 * views in the activity's root layout, builds the page's own content view and attaches an optional
 * presenter. Callers drive two independent flags: attached, through activate and deactivate, and
 * shown, through show and hide. Each flag guards its hook so that repeated calls run it once.
 * Clicks are filtered for fast repeats before they reach the subclass hooks.
 */
package editor.screen.base;

import android.view.MotionEvent;
import android.view.View;

import anim.AnimConfig;
import app.res4.ViewIds;
import app.util.DensityUtils;
import app.util.ViewUtils;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.ScreenEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

public abstract class BaseEditorPage<P extends BasePresenter> implements View.OnClickListener, IBaseView {

    /**
     * Minus 64 dp converted to pixels, computed once when the class is first loaded.
     */
    protected static float hiddenOffset = -DensityUtils.dpToPx(64.0F);
    protected BaseWidget elementWidget;
    protected boolean shown;
    protected ScreenEditorActivity activity;
    protected View rootView;
    protected View contentView;
    protected View actionBar;
    protected View editArea;
    protected EditorViewPager viewPager;
    protected boolean attached;
    protected AnimConfig gestureHelper = new AnimConfig();

    // Kotlin pages read the animator as animHelper or animationHelper.
    protected AnimConfig getAnimHelper() {
        return gestureHelper;
    }

    protected AnimConfig getAnimationHelper() {
        return gestureHelper;
    }
    private P presenter;

    public BaseEditorPage(ScreenEditorActivity activity) {
        this.activity = activity;
        rootView = activity.getRootLayout();
        actionBar = rootView.findViewById(ViewIds.edit_action_bar);
        editArea = rootView.findViewById(ViewIds.fl_edit_area);
        viewPager = rootView.findViewById(ViewIds.vp);
        // Subclass overrides called here run before the subclass's own field initializers, so
        // createContentView, bindViews and initViews must not rely on those fields.
        contentView = createContentView();

        bindViews();
        initViews();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Every touch on the content view is consumed, so it does not reach the views underneath.
        contentView.setOnTouchListener((view, event) -> consumeTouch(view, event));
    }

    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    protected void bindViews() {
    }

    /** The content view, under the name some pages read it by. */
    protected View getControlView() {
        return contentView;
    }

    /** The selected widget, under the name some pages use for it. */
    protected BaseWidget getBaseWidget() {
        return elementWidget;
    }

    protected void setBaseWidget(BaseWidget widget) {
        elementWidget = widget;
    }

    protected abstract void initViews();

    protected abstract View createContentView();

    public void deactivate() {
        // Deactivating also clears shown, but it does not call onHidden.
        if (attached) {
            attached = false;
            onDeactivate();
            shown = false;
        }
    }

    protected abstract void onDeactivate();

    protected void onHidden() {
    }

    public void onDestroy2() {
        P p = presenter;
        // The presenter is released only while its view is attached; without a presenter nothing
        // happens.
        if (p != null && p.isViewAttached()) {
            presenter.release();
        }
    }

    public void activate() {
        // prepare runs on every call, while onActivate runs only when the page was not already
        // attached.
        prepare();
        if (!attached) {
            attached = true;
            onActivate();
        }
    }

    protected abstract void onActivate();

    protected P createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {
    }

    protected abstract void prepare();

    @Override
    public void dismissLoading() {
    }

    public void hide() {
        if (shown) {
            shown = false;
            onHidden();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by ViewUtils.isFastClick reach neither hook.
        if (ViewUtils.isFastClick(v)) {
            return;
        }
        // Both hooks get the same view id, with item handling first.
        onItemClicked(v.getId());
        onAfterItemClicked(v.getId());
    }

    protected abstract void onItemClicked(int viewId);

    protected abstract void onAfterItemClicked(int viewId);

    public void show() {
        if (!shown) {
            shown = true;
            onShown();
        }
    }

    protected void onShown() {
    }
}
