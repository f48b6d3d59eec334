/*
 * Shows a near-invisible dialog whose only job is to open AccountActivity for login and pass the
 * outcome back. When its data is initialized it starts AccountActivity for a result.
 * onActivityResult calls the optional LoginResultListener only on RESULT_OK, and it dismisses the
 * dialog whatever the result for its request code. onStart shrinks the window so the user sees the
 * launched activity rather than the dialog.
 */
package cn.talbenia.eqxiu.lib.common.login.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.login.AccountActivity;

import login.LoginResultListener;

import app.config2.AnimRes2;
import app.config2.LayoutIds;

public class LoginFragment extends BaseDialogFragment {
    private LoginResultListener loginResultListener;
    public static final String TAG = LoginFragment.class.getSimpleName();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getRootView() {
        return LayoutIds.fragment_login;
    }

    @Override
    protected void initData() {
        startAccountLogin();
    }

    private void startAccountLogin() {
        Intent intent = new Intent(getActivity(), AccountActivity.class);
        // These extras choose the start mode for AccountActivity and tell it that a caller is
        // waiting for a result.
        intent.putExtra("start_type", "tencent_login_or_phone_verify_login");
        intent.putExtra("has_callback", true);
        // Request code 101 has to match the check in onActivityResult, or the result is never
        // handled.
        startActivityForResult(intent, 101);
    }

    public static LoginFragment newInstance() {
        LoginFragment loginFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        // The login-type argument is stored in the arguments Bundle, so it survives the fragment
        // being recreated.
        bundle.putString("ARG_TAG_LOGIN_TYPE", "ARG_COMM_LOGIN");
        loginFragment.setArguments(bundle);
        return loginFragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (loginResultListener != null) {
                    loginResultListener.onLoginSuccess();
                }
            }
            // The dialog also dismisses when the user cancels, so it never stays open after the
            // login screen returns. State loss is allowed because the result can arrive after
            // state has been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setWindowAnimations(AnimRes2.animate_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();

        // With a one-by-one pixel window and zero dim, the host dialog is practically invisible
        // behind the launched activity.
        lp.width = 1;
        lp.height = 1;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);
    }

    public void setLoginResultListener(LoginResultListener loginResultListener) {
        this.loginResultListener = loginResultListener;
    }
}
