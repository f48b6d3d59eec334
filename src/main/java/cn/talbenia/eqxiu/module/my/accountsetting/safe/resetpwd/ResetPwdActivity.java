/*
 * Screen for changing the password. The title bar's back action leaves, and its right text action
 * validates both fields and asks PasswordPresenter to change the password. An icon toggles whether
 * the new password is readable. setListener relies on initViews having looked up the views first.
 * On success the user is sent to the phone verification code login, and a request error shows a
 * load-failure toast.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.safe.resetpwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.common.login.AccountActivity;

import storage.StoragePaths;

import ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;

import app.util.AppManager;
import app.util.SessionCookies;
import util.StringUtils;
import app.util.ViewUtils;

import app.password.PasswordPresenter;
import app.password.PasswordView;

public class ResetPwdActivity extends BaseActivity<PasswordPresenter> implements PasswordView, View.OnClickListener  {
    TitleBar titleBar;
    EditText oldPwdEdit;
    EditText newPwdEdit;
    ImageView showPwdIcon;

    /**
     * Starts false, so the new password begins masked; each tap on the icon flips it.
     */
    private boolean passwordVisible;

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_reset_pwd;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = findViewById(ViewIds.title);
        oldPwdEdit = findViewById(ViewIds.et_old_pwd);
        newPwdEdit = findViewById(ViewIds.et_new_pwd);
        showPwdIcon = findViewById(ViewIds.iv_new_pwd);
    }

    @Override
    protected void setListener() {
        titleBar.setBackClickListener(this::onBackClick);
        titleBar.setRightTextClickListener(this::onSaveClick);
        showPwdIcon.setOnClickListener(this);
    }

    // 实现展示或隐藏密码
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.iv_new_pwd) {
            passwordVisible = !passwordVisible;
            showPwdIcon.setImageResource(passwordVisible ? DrawableIds.kaifang : DrawableIds.guanbi);
            newPwdEdit.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // After the transformation is swapped, the cursor moves to the end of the trimmed
            // text. For "abc " the trimmed length is 3, so the cursor lands before the trailing
            // space.
            if (!TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {
                newPwdEdit.setSelection(newPwdEdit.getText().toString().trim().length());
            }
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSaveClick(View view) {
        if (isInputValid()) {
            // Both values are trimmed before sending, matching what isInputValid checked.
            getPresenter().changePassword(oldPwdEdit.getText().toString().trim(), newPwdEdit.getText().toString().trim());
        }
    }

    private boolean isInputValid() {
        String oldPwd = oldPwdEdit.getText().toString().trim();
        String newPwd = newPwdEdit.getText().toString().trim();

        if ("".equals(oldPwd.trim())) {
            Toast.makeText(context, StringIds.input_old_pwd, Toast.LENGTH_SHORT).show();
            return false;
        }

        // The new password must fall within the StoragePaths minimum and maximum lengths and pass
        // StringUtils.isValidPassword. On failure only the new field is cleared so it can be
        // retyped, and the old password is kept.
        if (newPwd.length() > StoragePaths.PASSWORD_MAX_LENGTH || newPwd.length() < StoragePaths.PASSWORD_MIN_LENGTH || !StringUtils.isValidPassword(newPwd)) {
            newPwdEdit.setText("");
            Toast.makeText(context, StringIds.input_pwd_right_length, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onPasswordChanged() {
        // Cookies are cleared before the login screen starts, so the old session is dropped. The
        // start_type extra selects the phone verification code login.
        SessionCookies.clear();
        Intent intent = new Intent(this, AccountActivity.class);
        intent.putExtra("start_type", "phone_verify_code_login");
        startActivity(intent);
        // This runs after startActivity, so the new AccountActivity is the screen left once every
        // other activity is finished.
        AppManager.finishAllExcept(AccountActivity.class);
    }

    @Override
    public void onRequestError() {
        ViewUtils.showToast(StringIds.load_fail);
    }
}
