/*
 * Holds a root view and an overlay built by subclass hooks, with an optional presenter attached to
 * it. The constructor stores the context, runs initParams and then setupView. setupView builds the
 * root and the overlay, runs initViews, initListeners and initState, and only then creates and
 * attaches the presenter. The active and visible flags make each lifecycle hook fire once per
 * transition, and a click reaches onViewClick and handleClick only if ViewUtils.isFastClick lets
 * it through.
 */
package cn.talbenia.eqxiu.lib.base.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import anim.AnimConfig;

import app.util.ViewUtils;

public abstract class BaseClickView<P extends BasePresenter> implements View.OnClickListener, IBaseView {
	protected View overlayView;
    protected View mainView;
    protected Context context;
    protected boolean active;//记录是否激活
    protected boolean visible;//记录是否可见
    protected static AnimConfig sharedHelper = new AnimConfig();
    private P presenter;
    protected static float touchStartX;
    protected static float touchStartY;

    /**
     * @param context 传入上下文
     * @param params 参数列表   传递任意数量的参数
     */
    public BaseClickView(Context context, Object... params) {
        this.context = context;
        // Subclass field initializers run only after this constructor returns, so a subclass field
        // that has an initializer would overwrite whatever initParams stored in it.
        initParams(params);
        setupView();
    }

    public void release() {
        if (active) {
            active = false;
            // onRelease still sees visible set; visible is then cleared without calling onHide.
            onRelease();
            visible = false;
        }
    }

    public void show() {
        if (!visible) {
            visible = true;
            onFirstShow();
        } else {
            // Calling show while already visible hides instead, so show works as a toggle.
            hide();
        }
    }

    protected void setupView() {
        mainView = createRootView();
        overlayView = createOverlayView();
        initViews();
        initListeners();
        initState();
        // The presenter is created last, so it is still null inside initViews, initListeners and
        // initState.
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView(this);
        }
        // createOverlayView must not return null. This listener consumes every touch, so views
        // under the overlay never receive one.
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void hide() {
        if (visible) {
            visible = false;
            onHide();
        }
    }

    @Override
    public final void onClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        onViewClick(v.getId());
        handleClick(v.getId());
    }

    public void activate() {
        // Runs on every call, even when the view is already active and onActivate is skipped.
        beforeActivate();
        if (!active) {
            active = true;
            onActivate();
        }
    }

    /**
     * 在构造时、setupView之前调用
     *
     * @param params
     */
    protected abstract void initParams(Object... params);

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initState();

    protected abstract void onActivate();

    /**
     * 在onActivate()之前调用
     */
    protected abstract void beforeActivate();

    protected abstract void onViewClick(int vId);

    protected abstract void onFirstShow();

    protected abstract void onHide();

    protected abstract void onRelease();

    protected abstract View createRootView();

    protected abstract View createOverlayView();

    protected abstract void handleClick(int vId);

    /**
     * Create the presenter for the view.
     */
    protected abstract P createPresenter();

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

}
