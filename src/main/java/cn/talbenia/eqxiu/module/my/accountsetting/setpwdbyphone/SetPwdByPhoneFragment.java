/*
 * Dialog page that sets the account password after the user enters a verification code for the
 * phone stored in AccountManager. Setup reads that phone, calls the presenter's checkBindCode for
 * it and starts the resend countdown. The confirm tap validates the code and password, then calls
 * verifyPhoneCode. The presenter answers through onPhoneVerified, whose success passes the
 * returned obj and the password to submitBind, and then through onBindSubmitted, whose success
 * posts an event and closes both this dialog and its parent. passwordType, read from the
 * "setpassword" argument, chooses the button label, whether the quick-exit link shows, and which
 * event is posted.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.setpwdbyphone;

import android.animation.Animator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;

import res.R;

import app.phone.bind.PhoneBindPresenter;
import app.phone.bind.PhoneBindSuccessEvent;
import app.phone.bind.PhoneBindView;

import app.util.Logger;
import app.util.PhoneUtils2;
import util.StringUtils;
import app.util.ViewUtils;

import account.AccountManager;

import state.PasswordChangedEvent;

import anim.AnimConfig;
import anim.AnimListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import storage.StoragePaths;

public class SetPwdByPhoneFragment extends BaseDialogFragment<PhoneBindPresenter> implements PhoneBindView, View.OnClickListener {

    public static final String TAG = SetPwdByPhoneFragment.class.getSimpleName();

    ImageView ivPasswordVisible;
    ImageView ivClearText;
    EditText etPassword;
    Button btnRegister;
    View closeView;

    TextView tvSendCodeDesc;
    EditText etVerificationCode;
    TextView tvGetVerificationCode;
    ImageView ivDeleteVerificationCode;
    TextView tvQuickLogout;

    private boolean passwordHidden = true;
    /**
     * Static, so these values are shared by every instance of this fragment and outlive it; phone
     * is overwritten in initData each time a page is set up.
     */
    private static String phone, verifyCode, password;
    private AnimConfig codeTimer;

    /**
     * 1 selects the "done" label, the quick-exit link and PhoneBindSuccessEvent; any other value,
     * including the default 0, selects the confirm flow and PasswordChangedEvent.
     */
    private int passwordType;

    @Override
    protected int getRootView() {
        return R.layout.fragment_fast_login_register;
    }

    @Override
    protected PhoneBindPresenter createPresenter() {
        return new PhoneBindPresenter();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        ivPasswordVisible = view.findViewById(R.id.password_visible);
        ivClearText = view.findViewById(R.id.clear_text);
        etPassword = view.findViewById(R.id.register_user_pwd);
        btnRegister = view.findViewById(R.id.register_btn);
        closeView = view.findViewById(R.id.register_close);
        tvSendCodeDesc = view.findViewById(R.id.tv_havesend_code_des);
        etVerificationCode = view.findViewById(R.id.et_verification_code_text);
        tvGetVerificationCode = view.findViewById(R.id.get_verification_code);
        ivDeleteVerificationCode = view.findViewById(R.id.delete_verification_code);
        tvQuickLogout = view.findViewById(R.id.tv_quick_logoout);
    }

    @Override
    protected void initData() {
        // An empty phone skips the code request here, and the confirm and get-code taps later stop
        // with a toast.
        phone = AccountManager.getInstance().getPhone();
        if (passwordType == 1) {
            btnRegister.setText(ViewUtils.getString(R.string.have_done_goout));
            tvQuickLogout.setVisibility(View.VISIBLE);
        } else {
            tvQuickLogout.setVisibility(View.GONE);
            btnRegister.setText(ViewUtils.getString(R.string.set_pwd_confirm));
        }
        if (!TextUtils.isEmpty(phone)) {
            tvSendCodeDesc.setText("已经给" + phone + "手机号发送验证码");
            presenter().checkBindCode(phone);
        }
        tvGetVerificationCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_gray_ce_r4));
        // setListener starts this timer without a null check, so it relies on initData having
        // created it first.
        if (codeTimer == null) codeTimer = new AnimConfig();
    }

    @Override
    protected void setListener() {
        tvQuickLogout.setOnClickListener(this);
        ivDeleteVerificationCode.setOnClickListener(this);
        tvGetVerificationCode.setOnClickListener(this);
        closeView.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        ivPasswordVisible.setOnClickListener(this);
        ivClearText.setOnClickListener(this);
        etVerificationCode.addTextChangedListener(new ClearIconWatcher(etVerificationCode, ivDeleteVerificationCode));
        etPassword.addTextChangedListener(new ClearIconWatcher(etPassword, ivClearText));
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });

        // Countdown starts as soon as the page opens, to match the checkBindCode call made in
        // initData; the get-code background stays gray until it ends.
        codeTimer.startCountdown(tvGetVerificationCode, 180, 0,
                getResources().getString(R.string.re_send),
                getResources().getString(R.string.re_send),
                new AnimListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // getResources throws once the fragment is detached, so a countdown that
                        // finishes after the page closes changes nothing.
                        if (!isAdded()) return;
                        tvGetVerificationCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_blue_r4));
                    }

                });
    }

    /**
     * Only the password field controls the button; an empty code is caught on click instead.
     */
    private void updateRegisterButton() {
        if (TextUtils.isEmpty(etPassword.getText())) {
            btnRegister.setBackgroundDrawable(ViewUtils.getDrawable(R.drawable.shape_rect_gray_ce_r4));
            btnRegister.setEnabled(false);
        } else {
            btnRegister.setBackgroundDrawable(ViewUtils.getDrawable(R.drawable.shape_rect_blue_r4));
            btnRegister.setEnabled(true);
        }
    }

    /**
     * 编辑框内容改变，显示或隐藏删除按钮
     */
    class ClearIconWatcher implements TextWatcher {
        private EditText editText;
        private ImageView clearIcon;

        public ClearIconWatcher(EditText editText, ImageView clearIcon) {
            this.editText = editText;
            this.clearIcon = clearIcon;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(editText.getText())) {
                clearIcon.setVisibility(View.VISIBLE);
            } else {
                clearIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped, so a double tap cannot send
        // two verify requests.
        if (ViewUtils.isFastClick()) return;
        int resId = v.getId();
        if (resId == R.id.password_visible) {
            if (passwordHidden) {
                // 切换成不隐藏密码的方式
                ivPasswordVisible.setImageResource(R.drawable.kaifang);
                //修改为密码可见
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordHidden = false;
                //重新设置光标位置
                etPassword.setSelection(etPassword.getText().toString().length());
            } else {
                ivPasswordVisible.setImageResource(R.drawable.guanbi);
                //修改为密码隐藏
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordHidden = true;
                //重新设置光标位置
                etPassword.setSelection(etPassword.getText().toString().length());
            }
        } else if (resId == R.id.register_btn) {
            verifyCode = etVerificationCode.getText().toString();
            // The password is trimmed but the code is not; for example "  abc1 " becomes "abc1"
            // before the length check.
            password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ViewUtils.showToast("手机号为空，请退出重新登录");
                return;
            }
            if (TextUtils.isEmpty(verifyCode)) {
                ViewUtils.showToast(R.string.empty_verification_code);
                return;
            }
            // The trimmed length must fall inside the inclusive range minPasswordLength to
            // maxPasswordLength, and StringUtils.isPasswordValid must also accept the password.
            if (password.length() > StoragePaths.maxPasswordLength || password.length() < StoragePaths.minPasswordLength || !StringUtils.isPasswordValid(password)) {
                ViewUtils.showToast(R.string.input_pwd_right_length);
                return;
            }
            // Loading stays on until onPhoneVerified or onBindSubmitted dismisses it.
            showLoading();
            presenter().verifyPhoneCode(verifyCode, phone);
        } else if (resId == R.id.register_close) {
            dismiss();
        } else if (resId == R.id.clear_text) {
            etPassword.setText("");
        } else if (resId == R.id.delete_verification_code) {
            etVerificationCode.setText("");
        } else if (resId == R.id.get_verification_code) {
            if (TextUtils.isEmpty(phone)) {
                ViewUtils.showToast(R.string.empty_phone_number);
                return;
            }
            if (!PhoneUtils2.isValidPhone(phone)) {
                ViewUtils.showToast(R.string.mobile_reg_error);
                return;
            }
            // The countdown is only restarted while the fragment is attached, but checkBindCode
            // below is still called either way.
            if (isAdded()) {
                tvGetVerificationCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_gray_ce_r4));
                if (codeTimer == null) codeTimer = new AnimConfig();
                codeTimer.startCountdown(tvGetVerificationCode, 180, 0,
                        getResources().getString(R.string.re_send),
                        getResources().getString(R.string.re_send),
                        new AnimListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (!isAdded()) return;
                                tvGetVerificationCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_blue_r4));
                            }

                        });
            }
            presenter().checkBindCode(phone);
        } else if (resId == R.id.tv_quick_logoout) {
            // The link is only shown when passwordType is 1, and it posts the same event as a
            // successful bind without setting a password.
            if (passwordType == 1) {
                dismiss();
                EventBus.getDefault().post(new PhoneBindSuccessEvent());
            }
        }
    }

    /**
     * Second step of the confirm flow, reached after onPhoneVerified calls submitBind.
     */
    @Override
    public void onBindSubmitted(JSONObject result) {
        try {
            // A missing "code" or "msg" key throws JSONException, which is only logged.
            if (result.getInt("code") == 200) {
                ViewUtils.showToast(R.string.set_pwd_success);
                if (passwordType == 1) {
                    EventBus.getDefault().post(new PhoneBindSuccessEvent());
                } else {
                    EventBus.getDefault().post(new PasswordChangedEvent());
                }
                dismissLoading();
                // Closes this dialog and then the parent fragment, which the cast requires to be a
                // DialogFragment.
                dismiss();
                ((DialogFragment) getParentFragment()).dismiss();
            } else {
                dismissLoading();
                ViewUtils.showToast(result.getString("msg"));
            }
        } catch (Exception e) {
            Logger.errorTagged(TAG, e.getMessage());
        }
    }

    @Override
    public void onPhoneVerified(JSONObject result) {
        try {
            if (result.getInt("code") == 200) {
                // The "obj" value from the verify reply is passed unchanged as the first argument
                // of submitBind.
                String bind = result.getString("obj");
                // Reads the field again rather than using the value saved at click time.
                password = etPassword.getText().toString().trim();
                if ("".equals(password)) {
                    ViewUtils.showToast(R.string.login_user_password);
                    return;
                }
                presenter().submitBind(bind, password);
            } else {
                dismissLoading();
                ViewUtils.showToast(result.getString("msg"));
            }
        } catch (Exception e) {
            Logger.errorTagged(TAG, e.getMessage());
        }
    }

    /**
     * Reply to checkBindCode; success is silent and any other code shows the server's "msg".
     */
    @Override
    public void onBindInfoLoaded(JSONObject result) {
        try {
            if (result.getInt("code") != 200) {
                ViewUtils.showToast(result.getString("msg"));
            }
        } catch (JSONException e) {
            Logger.errorTagged(TAG, e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled and cleared so the countdown cannot run against views of a destroyed page.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    protected boolean isNeedLightTitleBar() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page spans the screen, its close in the title row.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }


    @Override
    public void setArguments(Bundle bundle) {
        if (bundle != null) {
            // Bundle.getInt returns 0 when the "setpassword" key is absent, which selects the
            // confirm flow.
            passwordType = bundle.getInt("setpassword");
        }
    }
}
