/*
 * Base bottom-sheet dialog fragment for MVP screens, given a transparent theme and optionally a
 * light status bar. onCreateView records the host BaseActivity, runs preLoad, inflates a layout id
 * or takes a binding view, and makes the sheet open at its full height. onViewCreated then binds
 * views, creates and attaches the presenter, and runs restoreFragmentState, initData and
 * setListener. onDestroyView dismisses the loading dialog and releases the presenter. show and
 * dismiss use state-loss-tolerant calls and catch failures.
 */
package cn.talbenia.eqxiu.lib.base.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import resources2.ColorRes;
import resources2.StyleRes;
import resources2.ViewIds;

/**
 * base Dialog的基类
 */
public abstract class BaseBottomDialogFragment<P extends BasePresenter> extends BottomSheetDialogFragment implements IBaseView {
    /**
     * Set in onCreateView by casting getActivity(), so the host must be a BaseActivity or the cast
     * throws; it is null before then.
     */
    protected BaseActivity<?> activity; // 当前绑定的Activity实例

    /** The bound host activity, read by Kotlin subclasses as mActivity. */
    protected BaseActivity<?> getMActivity() {
        return activity;
    }
    /**
     * Replaced by a new instance on each onViewCreated and released in onDestroyView.
     */
    public P presenter; // MVP模式Presenter实例类

    // 加载框
    private LoadingProgress loadingProgress; // 加载进度条

    protected void restoreFragmentState(Bundle savedInstanceState) {
    }

    /**
     * 是否需要浅色标题栏（白色状态栏、深色文字）
     *
     * @return 状态栏
     */
    protected boolean isNeedLightTitleBar() {
        return false;
    }

    /**
     * base Dialog的构造方法
     */
    public BaseBottomDialogFragment() {
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Same status bar rule as BaseActivity: white with dark text on API 23 and up, grey below.
        if (isNeedLightTitleBar()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dialog.getWindow().setStatusBarColor(getResources().getColor(ColorRes.status_color_white));
                int flag = dialog.getWindow().getDecorView().getSystemUiVisibility();
                flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                dialog.getWindow().getDecorView().setSystemUiVisibility(flag);
            } else {
                dialog.getWindow().setStatusBarColor(getResources().getColor(ColorRes.status_color_grey));
            }
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate because the style must be in place before onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.LibTransparentTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        preLoad();
        View view;
        // A non-zero layout id wins; otherwise getBindingRootView must supply the view, since the
        // default returns null.
        if (getRootView() != 0) {
            view = inflater.inflate(getRootView(), container, false);
        } else {
            view = getBindingRootView();
        }
        // This works here because the dialog has already been created by the time onCreateView
        // runs.
        initBottomSheet();
        return view;
    }

    protected void initBottomSheet() {
            // On show, the peek height is set to the sheet's laid-out height so that it opens
            // fully rather than at the default peek; layout is then requested on the coordinator's
            // parent to apply it. It assumes the dialog is a BottomSheetDialog holding the
            // design_bottom_sheet view.
            getDialog().setOnShowListener(dialog -> {
                BottomSheetDialog bottomDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = bottomDialog.findViewById(ViewIds.design_bottom_sheet);
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(bottomSheet.getHeight());
                coordinatorLayout.getParent().requestLayout();
            });
    }
    //获取xml布局文件
    @Deprecated
    protected int getRootView() {
        return 0;
    }

    //预加载
    protected void preLoad() {

    }

    //通过findViewById控件
    protected void bindViews(View rootView) {

    }

    //获取生成viewbinding view
    protected View getBindingRootView(){
        return null;
    }

    //抽象方法，用于创建Presenter
    protected abstract P createPresenter();

    //初始化数据
    protected abstract void initData();

    //设置监听
    protected abstract void setListener();

    @Override
    public void onDestroyView() {
        try {
            if (loadingProgress != null) {
                loadingProgress.dismiss();
            }
            // The field is nulled even if dismiss throws; such errors are swallowed.
            loadingProgress = null;
        } catch (Exception e) {
        }

        if (presenter != null) {
            presenter.release();
            presenter = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);     //2,控件绑定方法
        // Always creates a new presenter here, replacing any that presenter() built earlier, such
        // as in preLoad.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

        restoreFragmentState(savedInstanceState);
        initData();         //4,初始化数据方法
        setListener();         //3，监听方法
    }

    @Override
    public void show(@NonNull FragmentManager manager, @NonNull String tag) {
        try {
            // Removing and re-adding in one transaction lets the same instance be shown again
            // under the tag. commitAllowingStateLoss avoids the exception a commit after state
            // saving would raise, and other failures are logged and their message is toasted.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this);
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.error(e);
            ViewUtils.showToast(e.getMessage());
        }
    }

    @Override
    public void showError(String str) {
        if (StringUtils.isEmpty(str)) {
            str = "数据加载失败，请重新尝试";
        }
        ViewUtils.showToast(str);
    }

    @Override
    public void showInfo(String str) {
        ViewUtils.showToast(str);
    }

    @Override
    public void dismiss() {
        try {
            // Routed through dismissAllowingStateLoss so that dismissing after the host saved its
            // state does not throw.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载条
     */
    @Override
    public void dismissLoading() {
        try {
            // If the host is finishing nothing is done; the field is never nulled here, so later
            // shows reuse the same dialog.
            if (activity != null && activity.isFinishing()) {
                return;
            }
            if (loadingProgress != null && activity != null) {
                // Runs pending transactions so that a loading dialog whose show was just committed
                // counts as added in the next check.
                activity.getSupportFragmentManager().executePendingTransactions();
            }
            if (loadingProgress != null && loadingProgress.isAdded()) {
                loadingProgress.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        showLoading("加载中…");
    }

    public void showLoading(String loadText) {
        try {
            if (loadingProgress == null) {
                loadingProgress = new LoadingProgress();
                // The text is set only when the dialog is first created, so later calls with other
                // text keep the first message; nothing is shown while activity is still null.
                loadingProgress.setLoadMsg(loadText);
            }
            if (!loadingProgress.isAdded()) {
                if (activity != null) {
                    loadingProgress.show(activity.getSupportFragmentManager(), "loading");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as BaseActivity.presenter: lazy creation, and it binds v[0] or this fragment only
     * while no view is attached.
     */
    public <V extends BaseView> P presenter(V... v) {
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (presenter != null && !presenter.isViewAttached()) {
            if ((v == null || v.length <= 0 || v[0] == null)) {
                if (presenter != null) {
                    presenter.attachView(this);
                }
            } else {
                presenter.attachView(v[0]);
            }
        }

        return presenter;
    }
}
