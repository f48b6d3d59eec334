/*
 * Fragment base bound to a BaseActivity host. It builds its view from a layout id or a binding
 * view, then in onViewCreated runs bindViews, takes the default EventBus, creates and attaches the
 * presenter, and calls restoreFragmentState, initData and setListener in that order. At most one
 * LoadingProgress dialog is tracked; it is shown under the tag loading through the host's support
 * fragment manager. dismissLoading or onDestroyView dismisses it, and onDestroyView also releases
 * the presenter, which cancels its model's calls.
 */
package cn.talbenia.eqxiu.lib.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;

import org.greenrobot.eventbus.EventBus;

import resources2.StringRes;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

/**
 * @param <P> the presenter type if used
 */

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {
    public EventBus eventBus;

    // Kotlin subclasses read the bus as mEventBus.
    public EventBus getMEventBus() {
        // Null until onViewCreated has run.
        return eventBus;
    }
    protected P presenter;
    protected BaseActivity<?> activity;

    /** The bound host activity, read by Kotlin subclasses as mActivity or hostActivity. */
    protected BaseActivity<?> getMActivity() {
        // Null before onAttach and after onDestroy.
        return activity;
    }

    protected BaseActivity<?> getHostActivity() {
        return activity;
    }
    private LoadingProgress loadingProgress;

    @Override
    public void dismissLoading() {
        try {
            // With a finishing host the dialog is left alone and the reference is kept.
            if (activity != null && activity.isFinishing()) {
                return;
            }
            // Both branches dismiss and drop the reference. The second covers an instance that is
            // not reported as added but is not detached either.
            if (loadingProgress != null && loadingProgress.isAdded()) {//判断是否被添加到BaseActivity中
                loadingProgress.dismiss();
                loadingProgress = null;
            } else if (loadingProgress != null && !loadingProgress.isDetached()) {//fragment已加入到FragmentManager中 但是没有detached
                loadingProgress.dismiss();
                loadingProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The reference is dropped even on failure, so the next showLoading builds a fresh
            // dialog.
            loadingProgress = null;
        }
    }

    protected void goActivity(Class<?> cls) {
        // Does nothing when no host is bound.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException during
        // attach.
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preLoad();
        // A non-zero layout id wins and is inflated with no parent. Otherwise getBindingRootView
        // is used; its default of null leaves the fragment without a view.
        return getRootView() != 0 ? inflater.inflate(getRootView(), null) : getBindingRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The host reference outlives onDestroyView and is cleared only here.
        activity = null;
    }

    @Override
    public void onDestroyView() {
        // onDestroyView调用时，要手动close loadingProgress
        try {
            if (loadingProgress != null) {
                loadingProgress.dismiss();
            }
            // Cleared even when dismiss is skipped or throws.
            loadingProgress = null;
        } catch (Exception e) {
            Logger.error(e);
        }
        if (presenter != null) {
            presenter.release();
            // release detaches the view and cancels the model's calls. Nulling the presenter makes
            // the next onViewCreated or presenter() call create a new one.
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        eventBus = EventBus.getDefault();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // The presenter already exists here, so restoreFragmentState, initData and setListener can
        // use it.
        restoreFragmentState(savedInstanceState);
        initData();
        setListener();
    }

    /**
     * Get presenter for the view.
     *
     * @param views 需要mvp回调的fragment
     * @return the presenter for the view
     */
    public <V extends BaseView> P presenter(V... views) {
        // The presenter is created lazily, so it can be fetched before onViewCreated. An
        // unattached presenter gets the first varargs view when that view is non-null, otherwise
        // this fragment. For example, presenter() with no arguments attaches this fragment, while
        // a presenter that is already attached keeps its current view.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null && !presenter.isViewAttached()) {
            if (views != null && views.length > 0 && views[0] != null) {
                presenter.attachView(views[0]);
            } else {
                if (presenter != null) {
                    presenter.attachView(this);
                }
            }
        }
        return presenter;
    }

    @Override
    public void showError(String message) {
        // An empty or null message falls back to the load_data_fail string.
        ViewUtils.toast(StringUtils.isEmpty(message) ? ViewUtils.getString(StringRes.load_data_fail) : message);
    }

    @Override
    public void showInfo(String message) {
        ViewUtils.toast(message);
    }

    @Override
    public void showLoading() {
        showLoading("加载中…");
    }

    public void showLoadingUnCancelable(String message) {
        try {
            if (loadingProgress == null) {
                loadingProgress = new LoadingProgress();
            }
            // Both the fragment and its dialog are made non-cancelable. getDialog is null before
            // the first show, which is why it is checked. Nothing resets these flags, so later
            // showLoading calls on the same instance stay non-cancelable.
            loadingProgress.setCancelable(false);
            loadingProgress.setCancel(false);
            if (loadingProgress.getDialog() != null) {
                loadingProgress.getDialog().setCancelable(false);
                loadingProgress.getDialog().setCanceledOnTouchOutside(false);
            }
            // Skipped when the dialog is already added, so repeated calls never stack dialogs;
            // also skipped with no host.
            if (!loadingProgress.isAdded() && activity != null) {
                loadingProgress.setLoadMsg(message);
                loadingProgress.show(activity.getSupportFragmentManager(), "loading");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void startActivityForResult(Postcard postcard, int requestCode) {
        try {
            // ARouter fills in the postcard's destination. Any failure is logged and its message
            // shown as a toast.
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(getActivity(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            // Started through the fragment, so the result is delivered to this fragment's
            // onActivityResult.
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger.error(e);
            ViewUtils.toast(e.getMessage());
        }
    }

    /**
     * 在创建视图之前调用
     */
    protected void preLoad() {
    }

    @Deprecated
    protected int getRootView() {
        // Returning 0 makes onCreateView use getBindingRootView instead.
        return 0;
    }

    protected View getBindingRootView() {
        return null;
    }

    protected abstract P createPresenter();

    /**
     * Bind layout views.
     *
     * @param paramView the fragment view
     */
    protected void bindViews(final View paramView) {
    }

    /**
     * Restore params from saved instance state.
     *
     * @param savedInstanceState the saved instance state
     */
    protected void restoreFragmentState(Bundle savedInstanceState) {
    }

    /**
     * Initialize data.
     */
    protected abstract void initData();

    /**
     * Set event listener.
     */
    protected abstract void setListener();

    public void showLoading(String message) {
        try {
            if (loadingProgress == null) {
                loadingProgress = new LoadingProgress();
            }
            // The message is set only when the dialog is newly shown, so calling this while it is
            // visible leaves the old text.
            if (!loadingProgress.isAdded() && activity != null) {
                loadingProgress.setLoadMsg(message);
                loadingProgress.show(activity.getSupportFragmentManager(), "loading");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
