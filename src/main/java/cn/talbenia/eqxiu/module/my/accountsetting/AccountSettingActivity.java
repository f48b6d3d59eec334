/*
 * Account settings screen: rows open account safety, two web pages and privilege management, and a
 * logout button runs a sign-out chain. onLogoutClick either calls clearBannerCache directly or
 * first shows an EqxiuCommonDialog whose confirm button does. clearBannerCache empties two cached
 * banner lists and calls unregisterPush, which shows loading and asks OperatorPresenter to verify.
 * The OperatorView callback showVerifySuccess then wipes the session and opens the login screen,
 * and showVerifyFailure only shows a toast. An EventBus PhoneBindSuccessEvent runs the same chain
 * and closes this screen. The operator list loaded at start updates the team flag in
 * AppStateStore.
 */
package cn.talbenia.eqxiu.module.my.accountsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.common.login.AccountActivity;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.FontCache;
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils;
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.privilege.PrivilegeManageActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.safe.SafeActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.setpwdbyphone.SetPwdByPhoneFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import state.PasswordChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.config2.AppStateStore;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;

import app.operator2.OperatorPresenter;
import app.operator2.OperatorView;

import app.util.AppManager;
import app.util.CacheStore;
import app.util.PreferenceUtils;
import app.util.SessionCookies;
import app.util.ViewUtils;

import account.AccountManager;

import app.phone.bind.PhoneBindSuccessEvent;

/**
 * 账号设置
 *
 */
@Route(path = "/my/account/setting")
public class AccountSettingActivity extends BaseActivity<OperatorPresenter> implements OperatorView, View.OnClickListener {
    TitleBar titleBar;
    View accountSafetyView;
    TextView logoutView;
    LinearLayout userAgreementView;
    LinearLayout privilegeDescView;
    LinearLayout privilegeManageView;

    /**
     * Opens LinkWebViewActivity with the page title and address under the extra keys "name" and
     * "url".
     */
    private void openWebPage(String title, String url) {
        Intent intent = new Intent(this, LinkWebViewActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = findViewById(ViewIds.title_bar);
        accountSafetyView = findViewById(ViewIds.ll_account_safety);
        logoutView = findViewById(ViewIds.tv_logout);
        userAgreementView = findViewById(ViewIds.ll_user_agreement);
        privilegeDescView = findViewById(ViewIds.ll_privilege_desc);
        privilegeManageView = findViewById(ViewIds.ll_privilege_manage);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The operator list is loaded at start: whether the account operates any other account
        // (has a team) decides whether the work sheets offer a transfer.
        presenter(this).loadOperatorList();
    }

    @Override
    protected void setListener() {
        titleBar.setBackClickListener(this::onTitleBackClick);
        accountSafetyView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        privilegeDescView.setOnClickListener(this);
        privilegeManageView.setOnClickListener(this);
    }
    private void onTitleBackClick(View view) {
        onBackPressed();
    }

    /**
     * The team flag is stored in the shared AppStateStore, so screens outside this one see whether
     * an operator exists.
     */
    @Override
    public void showHasOperator() {
        AppStateStore.instance.setTeamFlag(true);
    }

    @Override
    public void showNoOperator() {
        AppStateStore.instance.setTeamFlag(false);
    }

    @Override
    protected OperatorPresenter createPresenter() {
        return new OperatorPresenter();
    }

    /**
     * Fills the dialog's views. The negative button is always shown, and the middle and positive
     * buttons get the given View visibility constants. An empty message hides the message line,
     * but nothing here makes it visible again.
     */
    private static void updateDialogViews(String message, String first, String confirm,
                                          String content, int betweenStatus, int confirmStatus,
                                          TextView tv_dialog_message, TextView tv_dialog_content,
                                          Button negativeBtn, Button middleBtn,
                                          Button positiveBtn) {
        tv_dialog_message.setText(message);
        if (TextUtils.isEmpty(message)) {
            tv_dialog_message.setVisibility(View.GONE);
        }
        negativeBtn.setText(first);
        positiveBtn.setText(confirm);
        negativeBtn.setVisibility(View.VISIBLE);
        tv_dialog_content.setText(content);
        middleBtn.setVisibility(betweenStatus);
        positiveBtn.setVisibility(confirmStatus);
    }

    /**
     * Shows a loading state that only a showVerify callback dismisses. A non-empty id stored under
     * "jg_rigisterid" (default empty) goes to checkAndVerify; otherwise verifyOperator runs.
     */
    private void unregisterPush() {
        showLoading();
        final String registrationID = PreferenceUtils.getPermanentString("jg_rigisterid", "");
        if (!TextUtils.isEmpty(registrationID)) {
            presenter().checkAndVerify(registrationID);
        } else {
            presenter().verifyOperator();
        }
    }
    /**
     * If putting either cache entry throws, the exception is only printed and unregisterPush is
     * skipped, so the logout chain does not start.
     */
    private void clearBannerCache() {
        try {
            CacheStore.put("bannerList", "");
            CacheStore.put("spotBannerList", "");
            unregisterPush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLogoutClick() {
        // 无当前账号时直接退出，否则先弹框确认
        if (AccountManager.getInstance().getCurrentAccount() == null) {
            clearBannerCache();
        } else {
            String cancel = getResources().getString(StringIds.no);
            String ok = getResources().getString(StringIds.confirm);
            String flag = getResources().getString(StringIds.ensure_logout_tip);
            // Flag 1 is the logout prompt. View.GONE hides the middle button and View.VISIBLE
            // shows the confirm button. The empty message hides the message line.
            showConfirmDialog(1,View.GONE, View.VISIBLE, "", cancel, ok, flag);
        }
    }
    /**
     * dialogFlag picks the button actions: on cancel, 3 calls logout and 2 opens the set-password
     * sheet. Confirm with 1 to 4 runs clearBannerCache; any other flag does nothing.
     */
    private void showConfirmDialog(final int dialogFlag, int between, int confirm, String message, String cancel, String ok, String flag) {
        final EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onCancelClicked() {
                switch (dialogFlag) {
                    case 3:
                        logout();
                        break;
                    case 2:
                        // The "setpassword" argument is 1, and this dialog is dismissed only on
                        // this branch.
                        SetPwdByPhoneFragment pwdByPhoneFragment = new SetPwdByPhoneFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("setpassword", 1);
                        pwdByPhoneFragment.setArguments(bundle);
                        pwdByPhoneFragment.show(getSupportFragmentManager(), SetPwdByPhoneFragment.TAG);
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public void onBetweenClicked() {
            }

            @Override
            public void onConfirmClicked() {
                switch (dialogFlag) {
                    case 4:
                    case 3:
                    case 2:
                        clearBannerCache();
                        break;
                    case 1:
                        clearBannerCache();
                        break;
                }
            }
        });
        // The view binder builds the dialog's views from the texts and visibilities passed to this
        // method.
        dialog.setViewBinder((tv_dialog_message, tv_dialog_content, negativeBtn, middleBtn, positiveBtn) ->
                updateDialogViews(message, cancel, ok, flag, between, confirm, tv_dialog_message, tv_dialog_content, negativeBtn, middleBtn, positiveBtn)
        );
        dialog.show(getSupportFragmentManager(), "CommonDialog");
    }

    @Override
    public void showVerifySuccess() {
        dismissLoading();
        // The order of clearing runs preferences, then account, then session cookie.
        // PasswordChangedEvent is posted only after all of them, so subscribers see a logged-out
        // state.
        FontCache.clearFonts();
        FontCache.clearFontNames();
        PasswordChangedEvent changedEvent = new PasswordChangedEvent();
        PreferenceUtils.clearComm();
        AccountManager.getInstance().logout();
        SessionCookies.clearJsessionId();
        FontCache.clearFonts();
        EventBus.getDefault().post(changedEvent);
        startActivity(AccountActivity.Companion.createIntent(this, "phone_verify_code_login", "", true));
        // Started before finishing the rest, so the new login screen is the activity spared by
        // finishAllExcept.
        AppManager.finishAllExcept(AccountActivity.class);
    }

    @Override
    public void showVerifyFailure() {
        dismissLoading();
        ViewUtils.showToastRes(StringIds.logout_fail);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving too quickly after a previous one are ignored, so a double tap cannot open
        // two screens or two dialogs.
        if (ViewUtils.isFastClick()) {
            return;
        }

        int viewId = v.getId();
        if (viewId == ViewIds.ll_account_safety) {
            goActivity(SafeActivity.class);
        } else if (viewId == ViewIds.tv_logout) {
            onLogoutClick();
        } else if (viewId == ViewIds.ll_user_agreement) {
            openWebPage("用户服务协议", "https://help.example/doc/3255");
        } else if (viewId == ViewIds.ll_privilege_desc) {
            openWebPage("隐私权政策和权限说明", "https://lib.example/app/private_andrChi.html");
        } else if (viewId == ViewIds.ll_privilege_manage) {
            goActivity(PrivilegeManageActivity.class);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy, so events reach onEvent
        // only while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(PhoneBindSuccessEvent event) {
        // A bound phone triggers the same cache clearing and sign-out verification, then this
        // screen is closed.
        if (event != null) {
            clearBannerCache();
            finish();
        }
    }

    /**
     * Despite its name, it only starts a phone call through PhoneUtils; it is reached from the
     * cancel button when the dialog flag is 3.
     */
    public void logout() {
        PhoneUtils.callPhone(this);
    }
}
