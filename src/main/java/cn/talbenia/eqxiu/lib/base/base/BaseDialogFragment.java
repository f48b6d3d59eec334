/*
 * Base plain dialog fragment for MVP screens with a transparent theme and an optional light status
 * bar. onCreateView records the host BaseActivity, runs preLoad and returns an inflated layout or
 * a binding view. onViewCreated binds views, creates and attaches the presenter, and then runs
 * restoreFragmentState, initData and setListener. onDestroyView dismisses the loading dialog and
 * releases the presenter. Helpers show one reused LoadingProgress on the host's fragment manager,
 * show toasts, start activities and resolve router postcards for results.
 */
package cn.talbenia.eqxiu.lib.base.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;

import resources2.ColorRes;
import resources2.StringRes;
import resources2.StyleRes;

/**
 * base Dialog的基类
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements IBaseView {
    /**
     * Cast from getActivity() in onCreateView, so the host must be a BaseActivity; until then it
     * is null and the loading and navigation helpers do nothing.
     */
    protected BaseActivity mActivity; //当前绑定的Activity实例
    /**
     * Rebuilt on every onViewCreated and released and nulled in onDestroyView.
     */
    public P mPresenter; //MVP模式Presenter实例类

    /*加载框串*/
    private LoadingProgress loadingDia; //加载进度条

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style is applied in onCreate so that it is in place before onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.LibTransparentTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Light mode gives a white bar with dark text on API 23 and up, and grey below.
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

    /*
    * 是否需要浅色标题栏（白色状态栏、深色文字）
    * */
    protected boolean isNeedLightTitleBar() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (BaseActivity) getActivity();
        preLoad();

        // A non-zero layout id wins; otherwise the binding hook must return the view, since its
        // default is null.
        if (getRootView() != 0) {
            return inflater.inflate(getRootView(), container, false);
        } else {
            return getBindingRootView();
        }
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
            // The field is cleared even if dismiss fails, and the exception is ignored.
            if (loadingDia != null) {
                loadingDia.dismiss();
            }
            loadingDia = null;
        } catch (Exception e) {
        }

        if (mPresenter != null) {
            mPresenter.release();
            mPresenter = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);     //2,控件绑定方法
        // A new presenter is created here even if presenter() built one earlier, for example in
        // preLoad.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        restoreFragmentState(savedInstanceState);
        initData();         //4,初始化数据方法
        setListener();         //3，监听方法
    }

    protected void restoreFragmentState(Bundle savedInstanceState) {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Remove and add in one transaction let the same instance be shown again under the
            // tag; commitAllowingStateLoss tolerates a saved host state, and other failures are
            // logged and toasted.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this);
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.error(e);
            ViewUtils.showToast(e.getMessage());
        }
    }

    /**
     * 显示错误信息
     *
     * @param str 消息
     */
    @Override
    public void showError(String str) {
        if (StringUtils.isEmpty(str)) {
            // A null or empty message falls back to the load-failure string resource.
            str = ViewUtils.getString(StringRes.load_data_fail);
        }
        ViewUtils.showToast(str);
    }

    /**
     * 跳转Activity
     *
     * @param cls Activity类型
     */
    protected void goActivity(Class<?> cls) {
        // Before onCreateView has set mActivity this does nothing.
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, cls);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 显示消息
     *
     * @param str 消息内容
     */
    @Override
    public void showInfo(String str) {
        ViewUtils.showToast(str);
    }

    public void showNetError() {
        ViewUtils.showToast("网络链接异常，请稍后重试");
    }

    @Override
    public void dismiss() {
        try {
            // dismissAllowingStateLoss keeps a dismiss after state saving from throwing; other
            // errors are printed.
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
            if (mActivity != null && mActivity.isFinishing()) {
                return;
            }
            if (loadingDia != null && mActivity != null) {
                // Flushes pending transactions so that a dialog whose show was just committed is
                // seen as added; the instance is kept for reuse afterwards.
                mActivity.getSupportFragmentManager().executePendingTransactions();
            }
            if (loadingDia != null && loadingDia.isAdded()) {
                loadingDia.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        showLoading("加载中…");
    }

    public void showLoadingUnCancelable() {
        showLoadingUnCancelable("加载中…");
    }

    public void showLoadingUnCancelable(String loadText) {
        try {
            if (loadingDia == null) {
                loadingDia = new LoadingProgress();
            }
            // Applied on every call, so a reused dialog also turns non-cancelable, and an already
            // created Dialog is updated directly below.
            loadingDia.setCancelable(false);
            loadingDia.setCancel(false);
            if (loadingDia.getDialog() != null) {
                loadingDia.getDialog().setCancelable(false);
                loadingDia.getDialog().setCanceledOnTouchOutside(false);
            }
            if (!loadingDia.isAdded()) {
                if (mActivity != null) {
                    // The text is set only when the dialog is about to be shown, so a dialog
                    // already on screen keeps its message.
                    loadingDia.setLoadMsg(loadText);
                    loadingDia.show(mActivity.getSupportFragmentManager(), "loading");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading(String loadText) {
        try {
            if (loadingDia == null) {
                loadingDia = new LoadingProgress();
                // The message is set only on first creation, so later calls with different text
                // keep the original text.
                loadingDia.setLoadMsg(loadText);
            }
            if (!loadingDia.isAdded()) {
                if (mActivity != null) {
                    loadingDia.show(mActivity.getSupportFragmentManager(), "loading");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy creation; it binds v[0] or this fragment only while no view is attached, and a later
     * call with another view does not re-attach.
     */
    public <V extends BaseView> P presenter(V... v) {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }

        if (mPresenter != null && !mPresenter.isViewAttached()) {
            if ((v == null || v.length <= 0 || v[0] == null)) {
                if (mPresenter != null) {
                    mPresenter.attachView(this);
                }
            } else {
                mPresenter.attachView(v[0]);
            }
        }
        return mPresenter;
    }

    protected void startActivityForResult(Postcard postcard, int requestCode) {
        try {
            // completion resolves the postcard's route into a destination class and extras, and
            // throws when no route matches, which lands in the catch and is logged.
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(getActivity(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            // Started from the fragment, so the result is delivered to this fragment's
            // onActivityResult with the given request code.
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
