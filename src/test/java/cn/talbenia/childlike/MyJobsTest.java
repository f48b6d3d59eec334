package cn.talbenia.childlike;

import static cn.talbenia.childlike.AppDriver.find;
import static cn.talbenia.childlike.AppDriver.idle;
import static cn.talbenia.childlike.AppDriver.next;
import static cn.talbenia.childlike.AppDriver.open;
import static cn.talbenia.childlike.AppDriver.signIn;
import static cn.talbenia.childlike.AppDriver.started;
import static cn.talbenia.childlike.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Field;
import java.util.Collections;
import org.robolectric.shadows.ShadowDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.api2.AppApiService;
import app.router.RouterUtils;
import camera.CameraManager;
import cn.talbenia.eqxiu.lib.common.operationdialog.KnowCommonDialog;
import cn.talbenia.eqxiu.lib.common.share.CommonShareDialog;
import cn.talbenia.eqxiu.module.my.couponbenefit.CouponBenefitActivity;
import cn.talbenia.eqxiu.module.my.couponbenefit.all.AllCouponBenefitFragment;
import cn.talbenia.eqxiu.module.my.couponbenefit.benefit.BenefitFragment;
import cn.talbenia.eqxiu.module.my.couponbenefit.coupon.CouponFragment;
import cn.talbenia.eqxiu.module.my.couponbenefit.receive.CouponGetDialogFragment;
import cn.talbenia.eqxiu.module.my.message.MessageActivity;
import cn.talbenia.eqxiu.module.my.message.list.MessageListActivity;
import cn.talbenia.eqxiu.module.my.scaner.CaptureActivity;
import org.robolectric.Robolectric;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import cn.talbenia.eqxiu.module.my.auth.PersonalAuthActivity;
import cn.talbenia.eqxiu.module.my.auth.RealNameRemindActivity;
import cn.talbenia.eqxiu.module.stable.authentication.RealNameAuthenticationActivity;
import cn.talbenia.eqxiu.module.my.auth.bank.ChooseBankInfoActivity;
import cn.talbenia.eqxiu.module.my.auth.bank.SearchBankInfoActivity;
import cn.talbenia.eqxiu.module.my.auth.bank.bind.BindPersonalBankInfoActivity;
import cn.talbenia.eqxiu.module.my.signin.SignInActivity;
import cn.talbenia.eqxiu.module.my.signin.SignInDetailFragment;
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.Switch;
import org.robolectric.RuntimeEnvironment;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.module.my.push.PushSettingActivity;
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomTimeRangeSelector;
import cn.talbenia.eqxiu.module.my.order.MyOrderActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import app.util.PreferenceUtils;
import app.util.SessionCookies;
import cn.talbenia.eqxiu.module.my.accountsetting.bindphone.BindPhoneActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.changephone.ChangePhoneActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed.PhoneBindSucceedActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.verifyphone.PhoneSafeVerifyActivity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;


import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import app.api2.AccountApi;
import app.net.ApiClient;
import backend.BackendServer;
import cn.talbenia.eqxiu.lib.common.login.AccountActivity;
import cn.talbenia.eqxiu.module.main.account.MinePageFragment;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.AccountSettingActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.safe.SafeActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.safe.resetpwd.ResetPwdActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.setpwdbyphone.SetPwdByPhoneFragment;
import cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount.WipeAccountActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount.WipeAccountConfirmActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount.verify.AccountPasswordVerifyActivity;
import cn.talbenia.eqxiu.module.my.usercenter.UserCenterActivity;
import cn.talbenia.eqxiu.module.my.usercenter.enterprise.EnterpriseInfoActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed.PhoneExchangeSucceedActivity;
import cn.talbenia.eqxiu.module.stable.verification.PrizeVerificationActivity;
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeYearMonthDaySelector;
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector;
import cn.talbenia.eqxiu.module.my.accountsetting.privilege.PrivilegeManageActivity;
import cn.talbenia.eqxiu.module.my.push.PushSettingRadarActivity;
import cn.talbenia.eqxiu.module.stable.lotto.LottoActivity;
import cn.talbenia.eqxiu.lib.common.login.forgetpwd.ForgetPwdFragment;
import cn.talbenia.eqxiu.lib.common.login.verifycode.VerifyCodeFragment;
import cn.talbenia.eqxiu.lib.common.login.setpwd.SetPasswordFragment;
import cn.talbenia.eqxiu.lib.common.login.pwdlogin.PwdLoginFragment;
import cn.talbenia.eqxiu.lib.base.widget.CommonAccountEditText;
import cn.talbenia.eqxiu.lib.base.widget.CommonPasswordEditText;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import banner.BannerUtils;
import cn.talbenia.eqxiu.module.my.accountsetting.merge.AccountMergeActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed.AccountMergeSucceedActivity;
import cn.talbenia.eqxiu.module.my.order.OrderBean;
import cn.talbenia.eqxiu.module.my.auth.bank.BankDepositActivity;
import cn.talbenia.childlike.wxapi.WXEntryActivity;
import cn.talbenia.eqxiu.module.my.auth.enterprise.EnterpriseBasicAuthActivity;
import cn.talbenia.eqxiu.module.my.auth.enterprise.EnterpriseLegalPersonAuthActivity;
import cn.talbenia.eqxiu.module.my.auth.bank.bind.BindEnterpriseBankInfoActivity;
import cn.talbenia.eqxiu.module.my.auth.enterprise.deposit.EnterpriseDepositActivity;
import cn.talbenia.childlike.splash.SplashActivity;

/**
 * The jobs of module "my", on the back-end stand-in: account settings (deregistering,
 * signing out, changing the phone), the Mine tab and the profile's name, real-name
 * verification and the bank card, coupons, daily sign-in and orders, message centre and push
 * settings, and the scan to sign in on the web (CaptureActivity); then the settings' privacy page, forgotten
 * password, WeChat binding and merging accounts, enterprise verification and withdrawal, the
 * daily draw (LottoActivity) and more order-list paths, and the push settings' radar notice settings
 * (PushSettingRadarActivity).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.begin();
    }

    @AfterClass
    public static void tearDown() {
        AppDriver.end();
    }

    /** Account settings: settings, account safety, deregister, the password check and the countdown remove the account from the back end. */
    @Test
    public void deregisterRemovesTheAccount() throws Exception {
        signIn("wipe_user", "pw-123456");
        AccountPasswordVerifyActivity verify = openPasswordCheck();
        type(verify, R.id.et_username, "wipe_user");
        type(verify, R.id.et_password, "pw-123456");
        tap(verify.findViewById(R.id.btn_next_step));
        idle(5);
        next(WipeAccountActivity.class);
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS); // the 10 s countdown runs out
        idle(5);
        assertEquals("您的账号已注销", ShadowToast.getTextOfLatestToast());
        started(AccountActivity.class);
        assertEquals(1003, passwordLogin("wipe_user", "pw-123456").optInt("code")); // the stand-in no longer knows the user
    }

    /** Account settings: once the account is deregistered, its countdown screen closes, so back from the sign-in page cannot return to it. */
    @Test
    public void deregisterLeavesNoScreenOfTheAccount() throws Exception {
        signIn("wipe_back_user", "pw-123456");
        AccountPasswordVerifyActivity verify = openPasswordCheck();
        type(verify, R.id.et_username, "wipe_back_user");
        type(verify, R.id.et_password, "pw-123456");
        tap(verify.findViewById(R.id.btn_next_step));
        idle(5);
        WipeAccountActivity wipe = next(WipeAccountActivity.class);
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS); // the 10 s countdown runs out
        idle(5);
        assertEquals("您的账号已注销", ShadowToast.getTextOfLatestToast());
        started(AccountActivity.class);
        assertTrue("the deleted account's countdown screen stays under the sign-in page", wipe.isFinishing());
    }

    /** Account settings' checks: an empty or a wrong password stops before the countdown, and the account stays. */
    @Test
    public void deregisterNeedsThePassword() throws Exception {
        signIn("stay_user", "pw-123456");
        AccountPasswordVerifyActivity verify = openPasswordCheck();
        type(verify, R.id.et_username, "stay_user");
        tap(verify.findViewById(R.id.btn_next_step));
        idle(3);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(verify, R.id.et_password, "wrong-pw");
        tap(verify.findViewById(R.id.btn_next_step));
        idle(5);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNoStart(WipeAccountActivity.class);

        assertEquals(200, passwordLogin("stay_user", "pw-123456").optInt("code"));
    }

    /** Account settings: signing out from settings, confirmed in its dialog, ends the session and opens the sign-in page. */
    @Test
    public void signOutFromSettingsEndsTheSession() throws Exception {
        signIn("out_user", "pw-123456");
        assertEquals("out_user", mineTabName()); // the account as the app loads it
        AccountSettingActivity setting = open("/my/account/setting", AccountSettingActivity.class);
        tap(setting.findViewById(R.id.tv_logout));
        idle(2);
        EqxiuCommonDialog ask = find(setting.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertNotNull("no confirm dialog", ask);
        tap(ask.requireView().findViewById(R.id.btn_confirm));
        idle(5);
        started(AccountActivity.class);
        assertFalse("session kept", SessionCookies.hasJsessionId());
        assertFalse("account kept", AccountManager.getInstance().isLoggedIn());
    }

    /** Changing the phone: the bound number is verified with the code the back end sent it, then the new number with its own code, and the account holds the new number. */
    @Test
    public void phoneChangedAfterBothCodes() throws Exception {
        signIn("phone_user", "pw-123456");
        String phone = "139" + String.format("%08d", Math.abs("phone_user".hashCode() % 100000000)); // AppDriver's number
        AccountSettingActivity setting = open("/my/account/setting", AccountSettingActivity.class);
        tap(setting.findViewById(R.id.ll_account_safety));
        SafeActivity safe = next(SafeActivity.class);
        tap(safe.findViewById(R.id.asi_phone));
        ChangePhoneActivity change = next(ChangePhoneActivity.class);
        tap(change.findViewById(R.id.btn_change_password));
        ShadowActivity.IntentForResult verifyStart = shadowOf(change).getNextStartedActivityForResult();
        PhoneSafeVerifyActivity verify = Robolectric.buildActivity(PhoneSafeVerifyActivity.class, verifyStart.intent).setup().get();
        assertEquals("设置 账号与安全 更换手机号", String.join(" ", text(setting, R.id.tv_title), text(safe, R.id.tv_title), text(verify, R.id.tv_title)));
        idle(2);
        tap(verify.findViewById(R.id.tv_get_verify_code));
        idle(5);
        type(verify, R.id.et_verify_content, server.lastCode(phone));
        tap(verify.findViewById(R.id.btn_login));
        idle(5);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        shadowOf(change).receiveResult(verifyStart.intent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        BindPhoneActivity bind = next(BindPhoneActivity.class);

        type(bind, R.id.et_phone, phone);
        tap(bind.findViewById(R.id.tv_get_verify_code));
        assertEquals("该手机号已经绑定了当前账号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, "13700000001");
        tap(bind.findViewById(R.id.tv_get_verify_code));
        idle(5);
        type(bind, R.id.et_verify_content, server.lastCode("13700000001"));
        tap(bind.findViewById(R.id.btn_next_step));
        idle(10);
        PhoneBindSucceedActivity bound = next(PhoneBindSucceedActivity.class);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast()); // the bind's answer holds no message to show
        tap(bound.findViewById(R.id.tv_ok));
        assertTrue(bound.isFinishing());
        assertEquals(200, passwordLogin("13700000001", "pw-123456").optInt("code")); // the account now answers to the new number
    }

    /** Account safety's password change (old and new password, the screen it opens for an account with no bound phone): the new password signs in, and the app keeps no copy of it. */
    @Test
    public void changedPasswordIsNotKeptInTheApp() throws Exception {
        signIn("change_pw_user", "pw-123456");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.et_old_pwd, "pw-123456");
        type(reset, R.id.et_new_pwd, "newPw2024");
        tap(reset.findViewById(R.id.tv_right));
        idle(5);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, passwordLogin("change_pw_user", "newPw2024").optInt("code"));
        assertEquals("", PreferenceUtils.getCommString("password", ""));
    }

    /** Account safety's password change for an account with a bound phone: the code sent to it and a new password set it, which signs in, and the app keeps no copy of it. */
    @Test
    public void passwordSetWithThePhoneCodeIsNotKeptInTheApp() throws Exception {
        signIn("phone_pw_user", "pw-123456");
        String phone = "139" + String.format("%08d", Math.abs("phone_pw_user".hashCode() % 100000000)); // AppDriver's number
        AccountSettingActivity setting = open("/my/account/setting", AccountSettingActivity.class);
        tap(setting.findViewById(R.id.ll_account_safety));
        SafeActivity safe = next(SafeActivity.class);
        safe.goToSetPassword(); // the password step its unbind prompts take
        idle(5);
        SetPwdByPhoneFragment set = find(safe.getSupportFragmentManager().getFragments(), SetPwdByPhoneFragment.class);
        ((TextView) set.requireView().findViewById(R.id.et_verification_code_text)).setText(server.lastCode(phone));
        ((TextView) set.requireView().findViewById(R.id.register_user_pwd)).setText("newPw2024");
        tap(set.requireView().findViewById(R.id.register_btn));
        idle(5);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.set_pwd_success), ShadowToast.getTextOfLatestToast());
        assertEquals(200, passwordLogin("phone_pw_user", "newPw2024").optInt("code"));
        assertEquals("", PreferenceUtils.getCommString("password", ""));
    }

    /** Mine tab: the Mine tab shows the signed-in user's name; a name edited on the profile is saved and shows there next time. */
    @Test
    public void editedNameIsSavedAndShownOnTheMineTab() throws Exception {
        signIn("mine_user", "pw-123456");
        assertEquals("mine_user", mineTabName());

        UserCenterActivity profile = open("/my/user/center", UserCenterActivity.class);
        assertEquals("mine_user", text(profile, R.id.pname));
        tap(profile.findViewById(R.id.pname_wrapper));
        idle(2);
        type(profile, R.id.edit_name, "小明同学");
        tap(profile.findViewById(R.id.edit_save));
        idle(5);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        tap(profile.findViewById(R.id.psex_wrapper)); // 性别: 女 checked there, the profile says so
        idle(2);
        tap(profile.findViewById(R.id.pgirl_wrapper));
        idle(5);
        assertEquals("女", text(profile, R.id.psex));
        tap(profile.findViewById(R.id.psex_wrapper));
        idle(2);
        assertTrue(profile.findViewById(R.id.sex_content).findViewById(R.id.dex2).isShown());
        assertFalse(profile.findViewById(R.id.sex_content).findViewById(R.id.dex1).isShown());
        tap(profile.findViewById(R.id.user_back_btn));

        AccountManager.getInstance().setCurrentAccount(null); // the next start reads the account from the back end
        assertEquals("小明同学", mineTabName());
    }

    /** Mine tab's rules: signed out, the Mine tab asks to sign in instead of opening settings; a name over 12 characters is cut; an empty name keeps the old one. */
    @Test
    public void mineTabAndNameRules() throws Exception {
        MainActivity main = open("/main/main", MainActivity.class);
        MinePageFragment mine = mineTab(main);
        assertEquals("立即登录", ((TextView) mine.requireView().findViewById(R.id.tv_user_name)).getText().toString());
        assertFalse("renewal link shown signed out", mine.requireView().findViewById(R.id.tv_manage_automatic_renewal).isShown());
        tap(mine.requireView().findViewById(R.id.ll_account_setting));
        idle(2);
        assertNotNull("no sign-in prompt", find(main.getSupportFragmentManager().getFragments(), LoginFragment.class));
        assertNoStart(AccountSettingActivity.class);

        signIn("name_user", "pw-123456");
        UserCenterActivity profile = open("/my/user/center", UserCenterActivity.class);
        tap(profile.findViewById(R.id.pname_wrapper));
        idle(2);
        type(profile, R.id.edit_name, "一二三四五六七八九十甲乙丙");
        idle(2);
        assertEquals("一二三四五六七八九十甲乙", text(profile, R.id.edit_name));

        type(profile, R.id.edit_name, "");
        tap(profile.findViewById(R.id.edit_save));
        idle(5);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("name_user", text(profile, R.id.pname));
        AccountManager.getInstance().setCurrentAccount(null);
        assertEquals("name_user", mineTabName());
    }

    /** Bank card: a verified user binds a card: the holder is the verified name, the bank comes from the bank list, and the back end keeps the card. */
    @Test
    public void verifiedUserBindsABankCard() throws Exception {
        signIn("bank_user", "pw-123456");
        certify("李雷", "11010519491231002X");
        BindPersonalBankInfoActivity bind = open("/my/auth/bind/personal/bank/card", BindPersonalBankInfoActivity.class);
        assertEquals("李雷", text(bind, R.id.tv_card_holder_name));

        pickBank(bind);
        assertEquals("招商银行", text(bind, R.id.tv_select_open_bank));

        type(bind, R.id.et_bank_account, "6225880000000000");
        tap(bind.findViewById(R.id.cb_agree_protocol));
        tap(bind.findViewById(R.id.tv_bind_bank_submit));
        idle(5);
        assertEquals("信息已提交，审核成功后可进行下一步操作", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        assertTrue(ApiClient.getService(AppApiService.class).checkHasBoundBank().execute().body().optBoolean("obj"));
    }

    /**
     * Real-name verification's checks: the bind form refuses a missing card number, bank or consent; the personal form refuses a bad ID
     * number; the real-name form, filled in, passes, and the personal form shows that verification locked.
     */
    @Test
    public void bankAndVerificationFormsCheckTheirFields() throws Exception {
        signIn("auth_user", "pw-123456");
        RealNameRemindActivity remind = open("/my/auth/real/name", RealNameRemindActivity.class);
        tap(remind.findViewById(R.id.tv_owned_auth));
        PersonalAuthActivity personal = next(PersonalAuthActivity.class);
        assertEquals("实名认证 个人认证", text(remind, R.id.tv_title) + " " + text(personal, R.id.tv_title));
        tap(personal.findViewById(R.id.tv_confirm_submit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(personal, R.id.et_name, "韩梅梅");
        type(personal, R.id.et_industry, "123456");
        tap(personal.findViewById(R.id.tv_confirm_submit));
        assertEquals("身份证号不合法", ShadowToast.getTextOfLatestToast());
        type(personal, R.id.et_industry, "11010519491231002X");
        tap(personal.findViewById(R.id.tv_confirm_submit));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast()); // a valid number passes on to the next field
        type(personal, R.id.et_industry, "110105194912310021"); // the same with a wrong check digit
        tap(personal.findViewById(R.id.tv_confirm_submit));
        assertEquals("身份证号不合法", ShadowToast.getTextOfLatestToast());
        tap(personal.findViewById(R.id.ib_back)); // left unsaved, after the exit prompt's 确定
        idle(1);
        tap(find(personal.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class).requireView().findViewById(R.id.btn_confirm));
        assertTrue(personal.isFinishing());

        // the real-name route's form: 确认提交 at the foot checks each field; the start time is picked on its row
        RealNameAuthenticationActivity auth = open("/stable/real/name/authentication", RealNameAuthenticationActivity.class);
        tap(auth.findViewById(R.id.tv_confirm_submit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_name, "韩梅梅");
        type(auth, R.id.et_industry, "11010519491231002X");
        tap(auth.findViewById(R.id.tv_confirm_submit));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        tap(auth.findViewById(R.id.tv_start_time));
        idle(2);
        BottomDateTimeYearMonthDaySelector start = find(auth.getSupportFragmentManager().getFragments(), BottomDateTimeYearMonthDaySelector.class);
        assertNotNull("no start-time picker", start);
        tap(start.requireView().findViewById(R.id.tv_confirm));
        idle(2);
        assertFalse(text(auth, R.id.tv_start_time).isEmpty());
        tap(auth.findViewById(R.id.tv_confirm_submit));
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        // both sides of the card, a long-term validity (the picker's wheel drawn up to its second row): the back end
        // checks the name and number and keeps the verification
        pickPicture(auth, R.id.iv_front_of_id_card);
        pickPicture(auth, R.id.iv_card_reverse_side_of_id_card);
        tap(auth.findViewById(R.id.tv_certificate_validity));
        idle(2);
        BottomItemSelector validity = find(auth.getSupportFragmentManager().getFragments(), BottomItemSelector.class);
        View wheel = validity.requireView().findViewById(R.id.wv_items);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() / 2f;
        AppDriver.stroke(wheel, 300, x, y, x, y - wheel.getHeight() / 4f, x, y - wheel.getHeight() / 2f);
        tap(validity.requireView().findViewById(R.id.tv_confirm));
        idle(2);
        assertEquals("长期有效", text(auth, R.id.tv_certificate_validity));
        tap(auth.findViewById(R.id.tv_confirm_submit));
        idle(5);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());

        tap(remind.findViewById(R.id.tv_owned_auth));
        personal = next(PersonalAuthActivity.class);
        assertEquals("韩梅梅", text(personal, R.id.et_name));
        assertFalse("a passed verification stays editable", personal.findViewById(R.id.et_name).isFocusable());

        BindPersonalBankInfoActivity bind = open("/my/auth/bind/personal/bank/card", BindPersonalBankInfoActivity.class);
        tap(bind.findViewById(R.id.tv_bind_bank_submit));
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_bank_account, "6225880000000000");
        tap(bind.findViewById(R.id.tv_bind_bank_submit));
        assertEquals("请选择开户行", ShadowToast.getTextOfLatestToast());
        pickBank(bind);
        tap(bind.findViewById(R.id.tv_bind_bank_submit));
        idle(3);
        assertEquals("请先同意协议后再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(ApiClient.getService(AppApiService.class).checkHasBoundBank().execute().body().optBoolean("obj"));
    }

    /** Coupons: a banner's "receive coupon" and a benefit banner's 立即领取 give the user the coupons, and the coupon page lists them at their amounts; a tapped coupon leads to where it is used. */
    @Test
    public void receivedCouponShowsOnTheCouponPage() throws Exception {
        signIn("coupon_user", "pw-123456");
        CouponBenefitActivity page = open("/my/coupon/benefit", CouponBenefitActivity.class);
        assertEquals("卡券", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, couponRows(page));
        AppDriver.touch(((CommonTabLayout) page.findViewById(R.id.ctl)).getTitleView(1)); // 优惠券: none usable yet
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        View none = find(page.getSupportFragmentManager().getFragments(), CouponFragment.class).getFragments().get(0).requireView().findViewById(R.id.empty_view_at_list);
        TextView label = none.findViewById(R.id.tv_label);
        assertEquals("暂无可用的优惠券", label.getText().toString());
        assertTrue("暂无可用的优惠券 off centre", none.getWidth() > 0 && Math.abs(none.getWidth() - label.getLeft() - label.getRight()) <= 2
                && Math.abs(none.getHeight() - none.findViewById(R.id.iv_empty).getTop() - label.getBottom()) <= 2);
        assertNotNull("no icon over it", ((android.widget.ImageView) none.findViewById(R.id.iv_empty)).getDrawable());

        assertEquals("领取成功", receiveBenefit(page, "c1"));
        assertEquals("领取成功", receiveCoupon(page, "c2"));
        started(MainActivity.class); // the received dialogs' confirm leads to where the coupons are used

        page = open("/my/coupon/benefit", CouponBenefitActivity.class);
        assertEquals(2, couponRows(page));
        AllCouponBenefitFragment all = find(page.getSupportFragmentManager().getFragments(), AllCouponBenefitFragment.class);
        RecyclerView rows = all.requireView().findViewById(R.id.rv_coupon);
        assertEquals("the coupons' header takes a full row of the benefits' grid",
                all.requireView().findViewById(R.id.rv_benefit).getWidth(), ((View) rows.getParent().getParent()).getWidth());
        assertEquals("5", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_amount)).getText().toString()); // c1: 满50减5
        assertEquals("元", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_unit)).getText().toString()); // a cash coupon
        assertEquals("满50元可抵用", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_limit)).getText().toString());
        String points = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_time_limit)).getText().toString(); // c2, a points voucher
        String cash = ((TextView) rows.getChildAt(1).findViewById(R.id.tv_time_limit)).getText().toString();
        assertTrue(points, points.matches("过期时间:\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertTrue(cash, cash.matches("\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}时 - \\d{4}\\.\\d{2}\\.\\d{2} \\d{2}时"));
        tap(rows.getChildAt(1)); // a template coupon leads to the templates, where it is used
        started(MainActivity.class);
    }

    /** Coupon checks: a coupon received twice or one not on offer is refused with the server's word and the dialog closes; a benefit banner says it was received. */
    @Test
    public void couponReceivedTwiceOrUnknownIsRefused() throws Exception {
        signIn("coupon_twice", "pw-123456");
        CouponBenefitActivity page = open("/my/coupon/benefit", CouponBenefitActivity.class);
        assertEquals("领取成功", receiveCoupon(page, "c1"));
        assertEquals("已领取", receiveBenefit(page, "c1"));
        assertEquals(null, receiveCoupon(page, "c1"));
        assertEquals("已领取过该优惠券", ShadowToast.getTextOfLatestToast());
        assertNull("the dialog stays", find(page.getSupportFragmentManager().getFragments(), CouponGetDialogFragment.class));
        assertEquals(null, receiveCoupon(page, "no-such-coupon"));
        assertEquals("优惠券不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Coupons: an exchange voucher the user holds (a test's grant) lists on the coupon page's voucher tab; exchanging it moves it to the exchanged tab. */
    @Test
    public void heldVoucherIsExchangedOnTheCouponPage() throws Exception {
        signIn("voucher_user", "pw-123456");
        server.grant("voucher_user", "voucher:去水印兑换券");
        CouponBenefitActivity page = open("/my/coupon/benefit", CouponBenefitActivity.class);
        AppDriver.touch(((CommonTabLayout) page.findViewById(R.id.ctl)).getTitleView(2)); // 兑换券
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pager scrolls to the tab, shown on the next frame
        page.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        idle(3);
        BenefitFragment vouchers = find(page.getSupportFragmentManager().getFragments(), BenefitFragment.class);
        RecyclerView available = vouchers.getFragments().get(0).requireView().findViewById(R.id.rv_benefit);
        assertEquals(1, available.getAdapter().getItemCount());
        assertEquals("去水印兑换券", ((TextView) available.getChildAt(0).findViewById(R.id.tv_benefit_name)).getText().toString());
        AppDriver.tapRowChild(available, 0, R.id.tv_exchange);
        idle(3);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, available.getAdapter().getItemCount());
        tap(vouchers.requireView().findViewById(R.id.tv_tab_used));
        idle(3);
        RecyclerView used = vouchers.getFragments().get(1).requireView().findViewById(R.id.rv_benefit);
        assertEquals(1, used.getAdapter().getItemCount());
    }

    /** Coupons: when the coupon page is rebuilt (a rotation) on the voucher tab, 已使用 still lists used vouchers, not the held one. */
    @Test
    public void voucherTabsKeepTheirListsWhenThePageIsRebuilt() throws Exception {
        signIn("voucher_turn", "pw-123456");
        server.grant("voucher_turn", "voucher:去水印兑换券");
        RouterUtils.buildPostcard("/my/coupon/benefit").navigation(RuntimeEnvironment.getApplication());
        ActivityController<CouponBenefitActivity> controller = Robolectric.buildActivity(CouponBenefitActivity.class, started(CouponBenefitActivity.class)).setup();
        idle(5);
        AppDriver.touch(((CommonTabLayout) controller.get().findViewById(R.id.ctl)).getTitleView(2)); // 兑换券
        idle(3);
        controller.recreate();
        idle(5);
        CouponBenefitActivity page = controller.get();
        page.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        BenefitFragment vouchers = find(page.getSupportFragmentManager().getFragments(), BenefitFragment.class);
        tap(vouchers.requireView().findViewById(R.id.tv_tab_used));
        idle(3);
        ViewPager pager = vouchers.requireView().findViewById(R.id.vp_content);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            shown = pager.getChildAt(i).getLeft() == pager.getScrollX() ? pager.getChildAt(i) : shown;
        }
        RecyclerView used = shown.findViewById(R.id.rv_benefit);
        assertEquals(0, used.getAdapter().getItemCount());
    }

    /** Daily sign-in: the daily sign-in page signs the user in once a day and shows the day's points; a second visit that day signs nothing. */
    @Test
    public void dailySignInCountsOncePerDay() throws Exception {
        signIn("sign_user", "pw-123456");
        SignInActivity page = open("/my/sign/in", SignInActivity.class);
        assertEquals("每日签到", text(page, R.id.tv_title));
        SignInDetailFragment detail = find(page.getSupportFragmentManager().getFragments(), SignInDetailFragment.class);
        assertNotNull("no sign-in detail", detail);
        assertEquals("+1", ((TextView) detail.requireView().findViewById(R.id.tv_sign_in_info)).getText().toString());
        tap(detail.requireView().findViewById(R.id.iv_cancel));
        assertFalse(detail.isAdded());

        int before = server.requests().size();
        SignInActivity again = open("/my/sign/in", SignInActivity.class);
        assertEquals(null, find(again.getSupportFragmentManager().getFragments(), SignInDetailFragment.class));
        for (String request : server.requests().subList(before, server.requests().size())) {
            assertFalse(request, request.contains("sign/benefit/list")); // the sign-in call
        }
        tap(again.findViewById(R.id.ib_right)); // the title bar's share: the day's template
        assertNotNull("no share sheet", find(again.getSupportFragmentManager().getFragments(), CommonShareDialog.class));
    }

    /** Orders: orders the user placed and did not pay show in "my orders" awaiting payment; one paid partly with points can be cancelled, which closes it on the back end. */
    @Test
    public void unpaidOrderShowsAndCancelClosesIt() throws Exception {
        signIn("order_user", "pw-123456");
        Map<String, String> price = new HashMap<>();
        price.put("paidPrice", "1990");
        // the pay dialog's signature calls, which place the orders: one plain, then one with 5 points deducted
        ApiClient.getService(AppApiService.class).mergePaySignature(0, 1003, 1, price).execute();
        ApiClient.getService(AppApiService.class).mergePaySignatureDeduct(500, 0, 1003, 1, "", price).execute();

        MyOrderActivity orders = open("/my/order", MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_order);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View row = list.getChildAt(0);
        assertEquals("邀请函模板3", ((TextView) row.findViewById(R.id.tv_order_type)).getText().toString());
        assertEquals("19.9元", ((TextView) row.findViewById(R.id.tv_pay_amount)).getText().toString());
        assertEquals("待支付", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("5秀点", ((TextView) row.findViewById(R.id.tv_xiudian_deduction)).getText().toString());
        assertEquals("no deduction, no cancel", View.GONE, list.getChildAt(1).findViewById(R.id.tv_cancel_order).getVisibility());

        AppDriver.tapRowChild(list, 0, R.id.tv_cancel_order);
        EqxiuCommonDialog ask = find(orders.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertNotNull("no cancel prompt", ask);
        tap(ask.requireView().findViewById(R.id.btn_confirm));
        idle(5);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());

        orders = open("/my/order", MyOrderActivity.class);
        list = orders.findViewById(R.id.rv_order);
        assertEquals("订单关闭", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("待支付", ((TextView) list.getChildAt(1).findViewById(R.id.tv_order_status)).getText().toString());
    }

    /** Message centre: submissions to the user's work show as unread form notices, naming the work, in the message centre and in the form message list. */
    @Test
    public void formSubmissionsShowInTheMessageCentre() throws Exception {
        signIn("msg_user", "pw-123456");
        long work = AppDriver.createWork("Open day");
        server.submitForm(work, Collections.singletonMap("name", "Li Lei"));
        server.submitForm(work, Collections.singletonMap("name", "Han Meimei"));

        MessageActivity centre = open("/my/message/center", MessageActivity.class);
        assertEquals("2", text(centre, R.id.form_msg_count));
        assertEquals("您的作品Open day，请点击查看", text(centre, R.id.tv_setting_form_message_detail));
        tap(centre.findViewById(R.id.rl_setting_form_message_detail));
        MessageListActivity list = next(MessageListActivity.class);
        ListView rows = list.findViewById(R.id.msg_list_list);
        assertEquals(2, rows.getAdapter().getCount());
    }

    /** Message centre's rule: "mark all read" clears the unread counts, on the screen and on the back end. */
    @Test
    public void markAllReadClearsTheCounts() throws Exception {
        signIn("msg_read", "pw-123456");
        server.submitForm(AppDriver.createWork("Fair"), Collections.singletonMap("name", "Li Lei"));
        MessageActivity centre = open("/my/message/center", MessageActivity.class);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.form_msg_count).getVisibility());
        tap(centre.findViewById(R.id.iv_read_all));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        idle(5);
        assertEquals(View.GONE, centre.findViewById(R.id.form_msg_count).getVisibility());
        centre = open("/my/message/center", MessageActivity.class);
        assertEquals(View.GONE, centre.findViewById(R.id.form_msg_count).getVisibility());
    }

    /** Push settings: the message centre's settings button leads to push settings; a switch turned off there is saved and stays off next time. */
    @Test
    public void pushSwitchTurnedOffIsSaved() throws Exception {
        signIn("push_user", "pw-123456");
        MessageActivity centre = open("/my/message/center", MessageActivity.class);
        tap(centre.findViewById(R.id.iv_msg_setting));
        PushSettingActivity push = next(PushSettingActivity.class);
        assertTrue(((Switch) push.findViewById(R.id.sb_form_msg)).isChecked());
        tap(push.findViewById(R.id.sb_form_msg));
        idle(5);

        push = open("/my/push/setting", PushSettingActivity.class);
        assertFalse("form notices back on", ((Switch) push.findViewById(R.id.sb_form_msg)).isChecked());
        assertTrue(((Switch) push.findViewById(R.id.sb_system_msg)).isChecked());
        String hours = ((TextView) push.findViewById(R.id.tv_time_range)).getText().toString();
        int before = server.requests().size();
        tap(push.findViewById(R.id.rl_notification)); // 免打扰时段: the picker's 确定 saves the hours shown
        BottomTimeRangeSelector quiet = find(push.getSupportFragmentManager().getFragments(), BottomTimeRangeSelector.class);
        tap(quiet.requireView().findViewById(R.id.tv_confirm));
        idle(5);
        assertFalse(quiet.isAdded());
        assertTrue(server.requests().subList(before, server.requests().size()).stream().anyMatch(q -> q.contains("startHour=" + Integer.parseInt(hours.substring(0, 2)))));
    }

    /** Push settings' rule: with the system's notifications off every switch shows off, and a tap asks to turn notifications on instead of saving. */
    @Test
    public void pushSettingsNeedNotifications() throws Exception {
        signIn("push_off", "pw-123456");
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        PushSettingActivity push = open("/my/push/setting", PushSettingActivity.class);
        assertFalse(((Switch) push.findViewById(R.id.sb_form_msg)).isChecked());
        int before = server.requests().size();
        tap(push.findViewById(R.id.fl_container_form_msg));
        idle(2);
        assertNotNull("no notification prompt", find(push.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class));
        for (String request : server.requests().subList(before, server.requests().size())) {
            assertFalse(request, request.contains("template/search")); // the save call
        }
    }

    /** Scan to sign in: a camera frame holding a QR code ends the scan and hands the code back; a frame without one does not. */
    @Test
    public void scannedCodeGoesBackToTheCaller() throws Exception {
        CaptureActivity scan = open(RouterUtils.buildPostcard("/my/scan/login").withBoolean("is_prize_verification", true),
                CaptureActivity.class);
        assertEquals(View.GONE, scan.findViewById(R.id.ll_login_pc_hint).getVisibility());
        SurfaceView preview = scan.findViewById(R.id.scanner_view);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder()); // the preview surface comes up
        }
        Camera camera = openedCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(frame(null, size.width, size.height));
        idle(5);
        assertFalse("a blank frame ended the scan", scan.isFinishing());

        shadowOf(camera).invokePreviewCallback(frame("https://example.test/login?code=42", size.width, size.height));
        idle(5);
        assertTrue("the code did not end the scan", scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("https://example.test/login?code=42", shadowOf(scan).getResultIntent().getStringExtra("verify_code"));
    }

    /** The privacy page, from settings: allowing personalised recommendations is saved on the back end and shows as allowed next time. */
    @Test
    public void recommendationChoiceIsSaved() throws Exception {
        signIn("privacy_user", "pw-123456");
        AccountSettingActivity setting = open("/my/account/setting", AccountSettingActivity.class);
        tap(setting.findViewById(R.id.ll_privilege_manage));
        PrivilegeManageActivity privacy = next(PrivilegeManageActivity.class);
        assertEquals("去设置", text(privacy, R.id.tv_privilege_recommend_status));
        assertEquals("隐私与权限管理", text(privacy, R.id.tv_title));
        tap(privacy.findViewById(R.id.ll_privilege_recommend_setting));
        idle(2);
        EqxiuCommonDialog ask = find(privacy.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertNotNull("no recommendation prompt", ask);
        tap(ask.requireView().findViewById(R.id.btn_confirm)); // 允许
        idle(5);
        assertEquals("已允许", text(privacy, R.id.tv_privilege_recommend_status));

        privacy = Robolectric.buildActivity(PrivilegeManageActivity.class).setup().get();
        idle(5);
        assertEquals("已允许", text(privacy, R.id.tv_privilege_recommend_status));
    }

    /** Account settings' permission rows: the first tap asks the system for the permission, a later one opens the app's system settings; refusing a state already refused sends nothing. */
    @Test
    public void permissionRowsAskOnceThenOpenSettings() throws Exception {
        signIn("perm_user", "pw-123456");
        AccountSettingActivity setting = open("/my/account/setting", AccountSettingActivity.class);
        tap(setting.findViewById(R.id.ll_privilege_manage));
        PrivilegeManageActivity privacy = next(PrivilegeManageActivity.class);
        tap(privacy.findViewById(R.id.ll_privilege_camera_setting));
        idle(2);
        assertTrue(java.util.Arrays.asList(shadowOf(privacy).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.CAMERA));
        tap(privacy.findViewById(R.id.ll_privilege_camera_setting));
        idle(2);
        android.content.Intent settings = shadowOf(privacy).getNextStartedActivity();
        assertNotNull("no settings page", settings);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        int before = server.requests().size();
        tap(privacy.findViewById(R.id.ll_privilege_recommend_setting));
        idle(2);
        EqxiuCommonDialog ask = find(privacy.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        tap(ask.requireView().findViewById(R.id.btn_cancel)); // 不允许, already so
        idle(3);
        assertEquals(before, server.requests().size());
        assertEquals("去设置", text(privacy, R.id.tv_privilege_recommend_status));
    }

    /** Forgot password, from the password sign-in page: the code sent to the bound phone lets the user set a new password, which then signs in. */
    @Test
    public void forgottenPasswordIsResetWithThePhoneCode() throws Exception {
        signIn("forgot_user", "old-pw-1");
        String phone = "139" + String.format("%08d", Math.abs("forgot_user".hashCode() % 100000000)); // AppDriver's number
        SessionCookies.clearJsessionId();
        AccountActivity account = forgotPasswordPage();
        ForgetPwdFragment forget = find(account.getSupportFragmentManager().getFragments(), ForgetPwdFragment.class);
        ((CommonAccountEditText) forget.requireView().findViewById(R.id.caet_phone_or_mail)).setValue(phone);
        tap(forget.requireView().findViewById(R.id.btn_next_step));
        idle(5);
        VerifyCodeFragment verify = find(account.getSupportFragmentManager().getFragments(), VerifyCodeFragment.class);
        assertNotNull("no code page", verify);
        ((TextView) verify.requireView().findViewById(R.id.spf_code)).setText(server.lastCode(phone));
        idle(5);
        SetPasswordFragment set = find(account.getSupportFragmentManager().getFragments(), SetPasswordFragment.class);
        assertNotNull("no new-password page", set);
        ((CommonPasswordEditText) set.requireView().findViewById(R.id.caet_password)).getEtContent().setText("newPw2024");
        tap(set.requireView().findViewById(R.id.btn_register));
        idle(5);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.set_pwd_success), ShadowToast.getTextOfLatestToast());
        assertEquals(200, passwordLogin("forgot_user", "newPw2024").optInt("code"));
        assertEquals(1004, passwordLogin("forgot_user", "old-pw-1").optInt("code")); // the old password no longer signs in
    }

    /** The checks on forgot password: a number or address of the wrong form, a wrong code, a new password under 6 characters or with other than letters and digits are refused. */
    @Test
    public void forgotPasswordChecksItsFields() throws Exception {
        signIn("forgot_rules", "old-pw-1");
        String phone = "139" + String.format("%08d", Math.abs("forgot_rules".hashCode() % 100000000));
        SessionCookies.clearJsessionId();
        AccountActivity account = forgotPasswordPage();
        ForgetPwdFragment forget = find(account.getSupportFragmentManager().getFragments(), ForgetPwdFragment.class);
        CommonAccountEditText field = forget.requireView().findViewById(R.id.caet_phone_or_mail);
        field.setValue("12345");
        tap(forget.requireView().findViewById(R.id.btn_next_step));
        assertEquals("手机(邮箱)格式错误", ShadowToast.getTextOfLatestToast());

        field.setValue(phone);
        tap(forget.requireView().findViewById(R.id.btn_next_step));
        idle(5);
        VerifyCodeFragment verify = find(account.getSupportFragmentManager().getFragments(), VerifyCodeFragment.class);
        String code = server.lastCode(phone);
        String wrong = code.substring(0, code.length() - 1) + (code.endsWith("0") ? "1" : "0");
        ((TextView) verify.requireView().findViewById(R.id.spf_code)).setText(wrong);
        idle(5);
        assertEquals(null, find(account.getSupportFragmentManager().getFragments(), SetPasswordFragment.class));
        assertEquals("", ((TextView) verify.requireView().findViewById(R.id.spf_code)).getText().toString());

        ((TextView) verify.requireView().findViewById(R.id.spf_code)).setText(code);
        idle(5);
        SetPasswordFragment set = find(account.getSupportFragmentManager().getFragments(), SetPasswordFragment.class);
        ((CommonPasswordEditText) set.requireView().findViewById(R.id.caet_password)).getEtContent().setText("abc");
        assertFalse(set.requireView().findViewById(R.id.btn_register).isEnabled());
        ((CommonPasswordEditText) set.requireView().findViewById(R.id.caet_password)).getEtContent().setText("new-pw-2");
        tap(set.requireView().findViewById(R.id.btn_register));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_pwd_right_length), ShadowToast.getTextOfLatestToast());
        assertEquals(200, passwordLogin("forgot_rules", "old-pw-1").optInt("code"));
    }

    /** Daily draw: a lottery banner opens the daily draw page with the platform added to its address and the user's session handed to the page. */
    @Test
    public void lottoBannerOpensTheDrawWithTheSession() throws Exception {
        signIn("lotto_user", "pw-123456");
        openLottoBanner(RuntimeEnvironment.getApplication(), "https://draw.example.test/day?id=7");
        LottoActivity lotto = next(LottoActivity.class);
        android.webkit.WebView web = lotto.findViewById(R.id.lotto_web_view);
        android.net.Uri loaded = android.net.Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("draw.example.test", loaded.getHost());
        assertEquals("7", loaded.getQueryParameter("id"));
        assertEquals("2", loaded.getQueryParameter("platform"));
        String cookie = android.webkit.CookieManager.getInstance().getCookie(SessionCookies.getCookieDomain());
        assertNotNull("no session cookie", cookie);
        assertTrue(cookie, cookie.contains("JSESSIONID=" + SessionCookies.getJsessionId()));
    }

    /** The daily draw's limits: signed out, the banner asks to sign in and opens nothing; a banner without an address only warns; back on the first page closes the draw. */
    @Test
    public void lottoNeedsSignInAndAnAddress() throws Exception {
        MainActivity main = open("/main/main", MainActivity.class);
        openLottoBanner(main, "https://draw.example.test/day?id=7");
        idle(2);
        assertNotNull("no sign-in prompt", find(main.getSupportFragmentManager().getFragments(), LoginFragment.class));
        assertNoStart(LottoActivity.class);

        signIn("lotto_rules", "pw-123456");
        openLottoBanner(main, "");
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertNoStart(LottoActivity.class);

        openLottoBanner(main, "https://draw.example.test/day?id=8");
        LottoActivity lotto = next(LottoActivity.class);
        tap(lotto.findViewById(R.id.lotto_back_btn));
        assertTrue("draw page stayed", lotto.isFinishing());
    }

    /** Push settings' "activity notice" row leads to the radar settings; the ways switched off there are saved and shown so next time. */
    @Test
    public void radarRemindWaysAreSaved() throws Exception {
        signIn("radar_user", "pw-123456");
        server.grant("radar_user", "enterprise"); // the notice ways are an enterprise account's
        signIn("radar_user", "pw-123456");
        PushSettingActivity push = open("/my/push/setting", PushSettingActivity.class);
        tap(push.findViewById(R.id.ll_activity_info_remind_way));
        PushSettingRadarActivity radar = next(PushSettingRadarActivity.class);
        assertEquals("推送设置 提醒方式", text(push, R.id.tv_title) + " " + text(radar, R.id.tv_title));
        Switch app = radar.findViewById(R.id.sb_app_remind);
        Switch wechat = radar.findViewById(R.id.sb_activity_wechart_remind);
        assertTrue(app.isChecked());
        assertTrue(wechat.isChecked());
        tap(app); // app notices off: WeChat only
        idle(5);

        radar = Robolectric.buildActivity(PushSettingRadarActivity.class).setup().get();
        idle(5);
        assertFalse(((Switch) radar.findViewById(R.id.sb_app_remind)).isChecked());
        assertTrue(((Switch) radar.findViewById(R.id.sb_activity_wechart_remind)).isChecked());

        tap(radar.findViewById(R.id.sb_activity_wechart_remind)); // both off
        idle(5);
        radar = Robolectric.buildActivity(PushSettingRadarActivity.class).setup().get();
        idle(5);
        assertFalse(((Switch) radar.findViewById(R.id.sb_app_remind)).isChecked());
        assertFalse(((Switch) radar.findViewById(R.id.sb_activity_wechart_remind)).isChecked());

        SessionCookies.clearJsessionId(); // a save that fails leaves the switch as saved
        tap(radar.findViewById(R.id.sb_app_remind));
        idle(5);
        assertFalse(((Switch) radar.findViewById(R.id.sb_app_remind)).isChecked());
    }

    /** Enterprise verification from its route: the company's details, licence photo and region, then the legal person's with both ID photos, reach the back end; the bank-card step that opens binds the company's account, its bank found by the search. */
    @Test
    public void enterpriseVerificationIsSubmitted() throws Exception {
        signIn("firm_user", "pw-123456");
        EnterpriseBasicAuthActivity basic = open("/my/auth/enterprise/real/name", EnterpriseBasicAuthActivity.class);
        type(basic, R.id.et_enterprise_name, "示例科技有限公司");
        type(basic, R.id.et_enterprise_intro, "示例科技");
        type(basic, R.id.et_enterprise_code, "91110000000000000X");
        tap(basic.findViewById(R.id.tv_enterprise_license_copy)); // 查看示例, then its close
        DialogFragment example = (DialogFragment) basic.getSupportFragmentManager().findFragmentByTag("EnterpriseBasicAuthActivity");
        tap(example.requireView().findViewById(R.id.iv_license_close));
        assertFalse(example.isAdded());
        pickPicture(basic, R.id.tv_upload_license_copy);
        tap(basic.findViewById(R.id.ll_enterprise_register_address));
        confirmPicker(); // the first region: its province, city and district
        assertEquals("北京市北京市东城区", text(basic, R.id.tv_enterprise_register_address));
        type(basic, R.id.et_enterprise_detail_address, "长安街1号");
        tap(basic.findViewById(R.id.tv_auth_next));

        EnterpriseLegalPersonAuthActivity legal = next(EnterpriseLegalPersonAuthActivity.class);
        type(legal, R.id.et_legal_name, "王五");
        type(legal, R.id.et_legal_id_card, "11010519491231002X");
        pickPicture(legal, R.id.iv_front_of_id_card);
        pickPicture(legal, R.id.iv_card_reverse_side_of_id_card);
        type(legal, R.id.et_contact_name, "赵六");
        type(legal, R.id.et_contact_phone, "13800000000");
        type(legal, R.id.et_contact_email, "zhao@example.test");
        type(legal, R.id.et_contact_id_card, "11010519491231002X");
        type(legal, R.id.et_service_phone, "4000000000");
        tap(legal.findViewById(R.id.tv_legal_auth_next));
        idle(5);
        BindEnterpriseBankInfoActivity bank = next(BindEnterpriseBankInfoActivity.class);
        assertTrue(legal.isFinishing());
        JSONObject saved = ApiClient.getService(AppApiService.class).getCertificationDetail("enterprise").execute().body().getJSONObject("obj");
        assertEquals("示例科技有限公司", saved.optString("name"));
        assertEquals("110000", saved.optString("province"));
        assertEquals("110100", saved.optString("city"));
        assertEquals("110101", saved.optString("district"));
        assertEquals("王五", saved.optString("legalName"));
        assertFalse(saved.optString("legalLicenceBackUrl").isEmpty());

        // the bank-card step: the account, its bank found by the bank search, the licence's number and photo
        type(bank, R.id.et_enterprise_bank_account, "6225880000000001");
        tap(bank.findViewById(R.id.tv_select_open_bank));
        ShadowActivity.IntentForResult pick = shadowOf(bank).getNextStartedActivityForResult();
        ChooseBankInfoActivity banks = Robolectric.buildActivity(ChooseBankInfoActivity.class, pick.intent).setup().get();
        idle(5);
        assertEquals("企业认证 企业认证 选择开户行", String.join(" ", text(basic, R.id.tv_title), text(legal, R.id.tv_title), text(banks, R.id.tv_title)));
        tap(banks.findViewById(R.id.ll_search_bank_info));
        ShadowActivity.IntentForResult searched = shadowOf(banks).getNextStartedActivityForResult();
        SearchBankInfoActivity search = Robolectric.buildActivity(SearchBankInfoActivity.class, searched.intent).setup().get();
        idle(2);
        type(search, R.id.et_search_bank_info, "招商");
        idle(2);
        RecyclerView found = search.findViewById(R.id.rv_open_bank_list);
        assertEquals(1, found.getAdapter().getItemCount());
        tap(found.getChildAt(0).findViewById(R.id.tv_item_bank_name)); // the bank's name on its row
        assertTrue(search.isFinishing());
        shadowOf(banks).receiveResult(searched.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(banks.isFinishing());
        shadowOf(bank).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("招商银行", text(bank, R.id.tv_select_open_bank));
        type(bank, R.id.et_upload_license_code, "J1000000000001");
        tap(bank.findViewById(R.id.tv_bank_license));
        example = (DialogFragment) bank.getSupportFragmentManager().findFragmentByTag("BindBankLicenseDialogFragment");
        tap(example.requireView().findViewById(R.id.iv_license_close));
        assertFalse(example.isAdded());
        pickPicture(bank, R.id.tv_upload_license_copy);
        tap(bank.findViewById(R.id.cb_enterprise_agree_protocol));
        tap(bank.findViewById(R.id.tv_bind_bank_submit));
        idle(5);
        assertTrue(bank.isFinishing());
        assertTrue(ApiClient.getService(AppApiService.class).checkHasBoundBank().execute().body().optBoolean("obj"));
    }

    /** Enterprise verification's checks: each step stops at its first missing or malformed field (name, licence photo, legal person's ID number, ID photos) and sends nothing. */
    @Test
    public void enterpriseStepsCheckTheirFields() throws Exception {
        signIn("firm_rules", "pw-123456");
        EnterpriseBasicAuthActivity basic = open("/my/auth/enterprise/real/name", EnterpriseBasicAuthActivity.class);
        tap(basic.findViewById(R.id.tv_auth_next));
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        type(basic, R.id.et_enterprise_name, "示例科技有限公司");
        type(basic, R.id.et_enterprise_intro, "示例科技");
        type(basic, R.id.et_enterprise_code, "91110000000000000X");
        tap(basic.findViewById(R.id.tv_auth_next));
        assertEquals("请上传营业执照副本", ShadowToast.getTextOfLatestToast());
        assertNoStart(EnterpriseLegalPersonAuthActivity.class);

        EnterpriseLegalPersonAuthActivity legal = Robolectric.buildActivity(EnterpriseLegalPersonAuthActivity.class).setup().get();
        idle(3);
        type(legal, R.id.et_legal_name, "王五");
        type(legal, R.id.et_legal_id_card, "123456");
        tap(legal.findViewById(R.id.tv_legal_auth_next));
        assertEquals("企业法人身份证不合法", ShadowToast.getTextOfLatestToast());
        type(legal, R.id.et_legal_id_card, "11010519491231002X");
        tap(legal.findViewById(R.id.tv_legal_auth_next));
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        assertEquals(1001, ApiClient.getService(AppApiService.class).getCertificationDetail("enterprise").execute().body().optInt("code"));
    }

    /** Account settings: a WeChat that another account holds, brought to account safety: the prompt names that account, and confirming unbinds it there and binds it to the signed-in one. */
    @Test
    public void wechatMovesFromTheAccountHoldingIt() throws Exception {
        JSONObject holder = server.addUser("wx_holder", "13700000077", "pw-123456");
        SafeActivity safe = accountSafety("wx_taker");
        int before = server.reports().size();
        EventBus.getDefault().post(new WXEntryActivity.WxLoginEvent(new JSONObject() // as WXEntryActivity posts a bound WeChat
                .put("unionId", "wx_holder").put("openId", "o-77").put("name", "小微").put("sex", "1")));
        idle(5);
        EqxiuCommonDialog ask = find(safe.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertNotNull("no prompt", ask);
        java.util.ArrayList<View> named = new java.util.ArrayList<>();
        ask.requireView().findViewsWithText(named, "已与示例应用账号wx_holder绑定", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the prompt does not name the holder", named.isEmpty());
        tap(ask.requireView().findViewById(R.id.btn_confirm));
        idle(5);
        java.util.List<String> sent = server.reports().subList(before, server.reports().size());
        assertTrue(sent.toString(), sent.get(0).startsWith("v2/user/unbind/third") && sent.get(0).contains("userId=" + holder.optLong("id")));
        assertTrue(sent.toString(), sent.get(1).startsWith("v2/user/bind/third") && sent.get(1).contains("\"openId\":\"wx_holder\""));
    }

    /** Account settings' rule: a WeChat no account holds binds at once, with no prompt and nothing unbound. */
    @Test
    public void freeWechatBindsWithoutPrompt() throws Exception {
        SafeActivity safe = accountSafety("wx_free");
        int before = server.reports().size();
        EventBus.getDefault().post(new WXEntryActivity.WxLoginEvent(new JSONObject()
                .put("unionId", "u-nobody").put("openId", "o-78").put("name", "小信").put("sex", "0")));
        idle(5);
        assertEquals(null, find(safe.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class));
        java.util.List<String> sent = server.reports().subList(before, server.reports().size());
        assertEquals(sent.toString(), 1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("v2/user/bind/third") && sent.get(0).contains("\"openId\":\"u-nobody\""));
    }

    /** Withdrawal rules, on the route the enterprise assets page builds: under 100 yuan in all nothing can be withdrawn; 0 or more than the withdrawable part is refused; a valid amount goes to the confirmation to two decimals. */
    @Test
    public void bankWithdrawalChecksTheAmount() throws Exception {
        signIn("deposit_user", "pw-123456");
        BankDepositActivity poor = open(withdrawal(5000, 5000), BankDepositActivity.class); // 50 yuan
        tap(poor.findViewById(R.id.tv_apply_deposit));
        assertEquals("不足100元不可提现", ShadowToast.getTextOfLatestToast());

        BankDepositActivity page = open(withdrawal(30000, 20000), BankDepositActivity.class); // 300 yuan, 200 withdrawable
        assertEquals("200.00", text(page, R.id.et_input_deposit_balance));
        type(page, R.id.et_input_deposit_balance, "0");
        tap(page.findViewById(R.id.tv_apply_deposit));
        assertEquals("请输入大于0的提现金额", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_input_deposit_balance, "200.01");
        tap(page.findViewById(R.id.tv_apply_deposit));
        assertEquals("输入金额超出当前剩余可提现余额", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_input_deposit_balance, ".5");
        tap(page.findViewById(R.id.tv_apply_deposit));
        idle(2);
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("BankDepositDialogFragment");
        assertNotNull("no confirmation", confirm);
        assertEquals("0.50", confirm.requireArguments().getString("bank_deposit_amount"));
        tap(confirm.requireView().findViewById(R.id.btn_enterprise_confirm)); // an unverified user's withdrawal is refused
        idle(5);
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    /** Withdrawal: an enterprise account number of 15 digits or fewer shows in full on the withdrawal page and its confirmation. */
    @Test
    public void shortBankAccountShowsOnTheWithdrawal() throws Exception {
        signIn("short_card_user", "pw-123456");
        RequestBody firm = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject().put("name", "示例科技有限公司").put("legalName", "王五").put("signType", "ENTERPRISE").toString());
        assertEquals(200, ApiClient.getService(AppApiService.class).submitEnterpriseCertification(firm).execute().body().optInt("code"));
        RequestBody card = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject()
                .put("realName", "示例科技有限公司").put("bankNo", "110912345678").put("bankName", "招商银行").toString());
        assertEquals(200, ApiClient.getService(AppApiService.class).bindBankCard(card, "enterprise").execute().body().optInt("code"));
        BankDepositActivity page = open(withdrawal(30000, 20000), BankDepositActivity.class);
        assertEquals("110912345678", text(page, R.id.tv_bank_card_num));
        type(page, R.id.et_input_deposit_balance, "100");
        tap(page.findViewById(R.id.tv_apply_deposit));
        idle(2);
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("BankDepositDialogFragment");
        assertEquals("110912345678", ((TextView) confirm.requireView().findViewById(R.id.tv_bank_account)).getText().toString());
    }

    /**
     * Withdrawal: with withdrawals going to bank cards, 提现 on the enterprise assets page asks an unbound user to bind a card
     * and takes an enterprise-verified user with the company's card to the withdrawal, which shows that card (修改银行卡
     * opens it for a change); the amount goes to it and leaves the balance the page shows; more than the rest is
     * refused, saying why.
     */
    @Test
    public void boundUserWithdrawsFromTheAssetsPage() throws Exception {
        server.setSystemParam("yeepayUseSwitch", 1);
        Robolectric.buildActivity(SplashActivity.class).setup(); // the app's start fetches its system parameters
        idle(5);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        started(MainActivity.class);
        signIn("withdraw_user", "pw-123456");
        server.rewardWork(AppDriver.createWork("Thanks page"), "小明", 30000, "加油"); // 297.00 arrive, the fee taken
        EnterpriseDepositActivity assets = open("/my/enterprise/deposit", EnterpriseDepositActivity.class);
        assertEquals("企业资金", text(assets, R.id.tv_title));
        assertEquals("297.00", text(assets, R.id.tv_total_money));
        tap(assets.findViewById(R.id.tv_enterprise_asset_deposit));
        idle(2);
        assertNotNull("an unbound user is not asked to bind a card", find(assets.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class));
        assertNoStart(BankDepositActivity.class);

        RequestBody firm = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject().put("name", "示例科技有限公司").put("legalName", "王五").put("signType", "ENTERPRISE").toString());
        assertEquals(200, ApiClient.getService(AppApiService.class).submitEnterpriseCertification(firm).execute().body().optInt("code"));
        RequestBody card = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject()
                .put("realName", "示例科技有限公司").put("bankNo", "6225880000000001").put("bankName", "招商银行").toString());
        assertEquals(200, ApiClient.getService(AppApiService.class).bindBankCard(card, "enterprise").execute().body().optInt("code"));
        assets = open("/my/enterprise/deposit", EnterpriseDepositActivity.class);
        tap(assets.findViewById(R.id.tv_enterprise_asset_deposit));
        ShadowActivity.IntentForResult withdraw;
        do { // the screens started before it (the page itself) are passed over
            withdraw = shadowOf(assets).getNextStartedActivityForResult();
            assertNotNull("a bound user does not reach the withdrawal", withdraw);
        } while (!BankDepositActivity.class.getName().equals(withdraw.intent.getComponent().getClassName()));
        BankDepositActivity page = Robolectric.buildActivity(BankDepositActivity.class, withdraw.intent).setup().get();
        idle(5);
        assertEquals("297.00", text(page, R.id.et_input_deposit_balance));
        assertEquals("招商银行", text(page, R.id.tv_bank_card_name));
        assertEquals("62258800****0001", text(page, R.id.tv_bank_card_num));
        tap(page.findViewById(R.id.ll_modify_bank_info)); // 修改银行卡
        BindEnterpriseBankInfoActivity change = next(BindEnterpriseBankInfoActivity.class);
        assertEquals("6225880000000001", text(change, R.id.et_enterprise_bank_account));
        assertEquals("招商银行", text(change, R.id.tv_select_open_bank));
        tap(change.findViewById(R.id.iv_bind_bank_close)); // back to the withdrawal, the card unchanged

        type(page, R.id.et_input_deposit_balance, "100");
        tap(page.findViewById(R.id.tv_apply_deposit));
        idle(2);
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("BankDepositDialogFragment");
        assertEquals("招商银行", ((TextView) confirm.requireView().findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("62258800****0001", ((TextView) confirm.requireView().findViewById(R.id.tv_bank_account)).getText().toString());
        tap(confirm.requireView().findViewById(R.id.btn_enterprise_confirm));
        idle(5);
        assertEquals("银行卡提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        shadowOf(assets).receiveResult(withdraw.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle(5);
        assertEquals("197.00", text(assets, R.id.tv_total_money));

        // a withdrawal page opened on the old balance: 200 is more than the rest
        BankDepositActivity stale = open(withdrawal(29700, 29700), BankDepositActivity.class);
        type(stale, R.id.et_input_deposit_balance, "200");
        tap(stale.findViewById(R.id.tv_apply_deposit));
        idle(2);
        confirm = (DialogFragment) stale.getSupportFragmentManager().findFragmentByTag("BankDepositDialogFragment");
        tap(confirm.requireView().findViewById(R.id.btn_enterprise_confirm));
        idle(5);
        assertEquals("提现金额超出可提现余额", ShadowToast.getTextOfLatestToast());
        assertFalse(stale.isFinishing());
    }

    /** Other order paths: with no orders the page shows its empty state; "copy" on an order puts its number on the clipboard. */
    @Test
    public void emptyOrdersThenCopyTheNumber() throws Exception {
        signIn("order_copy", "pw-123456");
        MyOrderActivity empty = open("/my/order", MyOrderActivity.class);
        assertEquals("我的订单", text(empty, R.id.tv_title));
        assertTrue("title bar above the list", empty.findViewById(R.id.title_bar).getBottom() <= empty.findViewById(R.id.srl).getTop());
        assertTrue("no empty state", empty.findViewById(R.id.tv_empty).isShown());

        Map<String, String> price = new HashMap<>();
        price.put("paidPrice", "990");
        ApiClient.getService(AppApiService.class).mergePaySignature(0, 1004, 1, price).execute(); // the pay dialog's order
        MyOrderActivity orders = open("/my/order", MyOrderActivity.class);
        assertFalse(orders.findViewById(R.id.tv_empty).isShown());
        RecyclerView list = orders.findViewById(R.id.rv_order);
        AppDriver.tapRowChild(list, 0, R.id.tv_copy_order_no);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        String number = ((OrderBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getParentOrderId();
        assertFalse(number.isEmpty());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Account settings: binding a number another account holds leads to merging: confirmed with the code sent to it, that account's works and the number come over to the signed-in account, and the other account ends. */
    @Test
    public void mergeBringsTheOtherAccountsWorks() throws Exception {
        signIn("merge_holder", "pw-123456");
        String phone = "139" + String.format("%08d", Math.abs("merge_holder".hashCode() % 100000000)); // AppDriver's number
        AppDriver.createWork("Old fair");
        signIn("merge_taker", "pw-123456");
        BindPhoneActivity bind = open(RouterUtils.buildPostcard("/my/bind/phone") // as PhoneUtils.goBindPhone builds it
                .withString("verify_type", "verify_type_bind_phone"), BindPhoneActivity.class);
        type(bind, R.id.et_phone, phone);
        tap(bind.findViewById(R.id.tv_get_verify_code));
        idle(5);
        type(bind, R.id.et_verify_content, server.lastCode(phone));
        tap(bind.findViewById(R.id.btn_next_step));
        idle(10);
        AccountMergeActivity merge = next(AccountMergeActivity.class);
        assertTrue("no merge button", merge.findViewById(R.id.tv_merge_account).isShown());
        assertEquals("账号合并", text(merge, R.id.tv_title));
        tap(merge.findViewById(R.id.tv_merge_account));
        idle(5);
        AccountMergeSucceedActivity merged = next(AccountMergeSucceedActivity.class);
        tap(merged.findViewById(R.id.tv_finish));
        assertTrue(merged.isFinishing());
        assertEquals("Old fair", server.works("merge_taker").get(0).optString("title"));
        assertEquals(1003, passwordLogin("merge_holder", "pw-123456").optInt("code"));
        assertEquals(200, passwordLogin(phone, "pw-123456").optInt("code")); // the number now signs in the taker
    }


    /** Account settings: exchanging a number another account holds moves it to the signed-in account; the other account keeps signing in by its name, as the notice says. */
    @Test
    public void exchangeMovesThePhoneFromTheOtherAccount() throws Exception {
        signIn("swap_holder", "pw-123456");
        String phone = "139" + String.format("%08d", Math.abs("swap_holder".hashCode() % 100000000)); // AppDriver's number
        signIn("swap_taker", "pw-123456");
        BindPhoneActivity bind = open(RouterUtils.buildPostcard("/my/bind/phone")
                .withString("verify_type", "verify_type_bind_phone"), BindPhoneActivity.class);
        type(bind, R.id.et_phone, phone);
        tap(bind.findViewById(R.id.tv_get_verify_code));
        idle(5);
        type(bind, R.id.et_verify_content, server.lastCode(phone));
        tap(bind.findViewById(R.id.btn_next_step));
        idle(10);
        AccountMergeActivity merge = next(AccountMergeActivity.class);
        assertEquals("swap_holder", text(merge, R.id.tv_login_name));
        tap(merge.findViewById(R.id.tv_exchange));
        idle(5);
        PhoneExchangeSucceedActivity done = next(PhoneExchangeSucceedActivity.class);
        assertEquals("原账号 swap_holder 将不能通过此手机号登录。", text(done, R.id.tv_operation_des));
        tap(done.findViewById(R.id.tv_bt_well)); // 好的
        assertTrue(done.isFinishing());
        assertEquals("swap_taker", passwordLogin(phone, "pw-123456").getJSONObject("obj").optString("loginName"));
        assertEquals(200, passwordLogin("swap_holder", "pw-123456").optInt("code"));
    }

    /** The Mine tab's account row opens the profile; its company row opens enterprise info, which is saved on leaving and read back on the profile and the page. */
    @Test
    public void enterpriseInfoIsSavedFromTheProfile() throws Exception {
        signIn("firm_info", "pw-123456");
        MinePageFragment mine = mineTab(open("/main/main", MainActivity.class));
        tap(mine.requireView().findViewById(R.id.ll_account_info));
        UserCenterActivity profile = next(UserCenterActivity.class);
        assertEquals("未填写", text(profile, R.id.tv_company_name));
        tap(profile.findViewById(R.id.tv_company_name));
        EnterpriseInfoActivity info = next(EnterpriseInfoActivity.class);
        assertEquals("公司", text(info, R.id.tv_title));
        type(info, R.id.ev_enterprise_name, "示例文化传媒");
        pickFirst(info, R.id.ll_choose_trades);
        pickFirst(info, R.id.ll_enterprise_scale);
        type(info, R.id.ev_enterprise_contacts, "王五");
        type(info, R.id.ev_enterprise_mobile, "13800000000");
        tap(info.findViewById(R.id.ib_back));
        idle(5);
        assertTrue("enterprise info stayed open", info.isFinishing());
        assertEquals("示例文化传媒", text(profile, R.id.tv_company_name));

        tap(profile.findViewById(R.id.tv_company_name));
        info = next(EnterpriseInfoActivity.class);
        assertEquals("示例文化传媒", text(info, R.id.ev_enterprise_name));
        assertEquals("互联网", text(info, R.id.tv_choose_trade));
        assertEquals("1-20人", text(info, R.id.tv_choose_scale));
        assertEquals("王五", text(info, R.id.ev_enterprise_contacts));
        assertEquals("13800000000", text(info, R.id.ev_enterprise_mobile));
    }

    /** Message centre: the back end's system and activity notices show each in its own list, unread until opened; one opened reads as read there and in the centre's count next time. */
    @Test
    public void messagesShowByTypeReadAndUnread() throws Exception {
        signIn("msg_kinds", "pw-123456");
        server.sendMessage("msg_kinds", "1", "系统维护通知", "今晚升级");
        server.sendMessage("msg_kinds", "1", "账号安全提醒", "请绑定手机");
        server.sendMessage("msg_kinds", "3", "春节活动", "模板限免");
        MessageActivity centre = open("/my/message/center", MessageActivity.class);
        assertEquals("2", text(centre, R.id.system_msg_count));
        assertEquals("1", text(centre, R.id.activity_msg_count));

        ListView system = messageList(centre, R.id.rl_setting_system_message);
        assertEquals(2, system.getAdapter().getCount());
        assertEquals("账号安全提醒", ((TextView) system.getChildAt(0).findViewById(R.id.item_msg_title)).getText().toString());
        assertEquals(View.VISIBLE, system.getChildAt(0).findViewById(R.id.item_msg_dot).getVisibility());
        assertEquals(View.VISIBLE, system.getChildAt(1).findViewById(R.id.item_msg_dot).getVisibility());
        tap(system.getChildAt(0)); // opened: read
        idle(5);
        assertEquals(View.GONE, system.getChildAt(0).findViewById(R.id.item_msg_dot).getVisibility());
        tap(system.getRootView().findViewById(R.id.msg_list_back)); // back to the centre

        ListView activity = messageList(centre, R.id.rl_setting_activity_message_detail);
        assertEquals(1, activity.getAdapter().getCount());
        assertEquals("春节活动", ((TextView) activity.getChildAt(0).findViewById(R.id.item_msg_title)).getText().toString());

        centre = open("/my/message/center", MessageActivity.class);
        assertEquals("1", text(centre, R.id.system_msg_count));
        system = messageList(centre, R.id.rl_setting_system_message);
        assertEquals(View.GONE, system.getChildAt(0).findViewById(R.id.item_msg_dot).getVisibility());
        assertEquals(View.VISIBLE, system.getChildAt(1).findViewById(R.id.item_msg_dot).getVisibility());
    }

    /** Message centre: a message deleted from its list's long-press menu leaves the list, and is gone when the list opens again. */
    @Test
    public void deletedMessageIsGoneOnReopen() throws Exception {
        signIn("msg_delete", "pw-123456");
        server.sendMessage("msg_delete", "1", "系统维护通知", "今晚升级");
        server.sendMessage("msg_delete", "1", "账号安全提醒", "请绑定手机");
        MessageActivity centre = open("/my/message/center", MessageActivity.class);
        ListView system = messageList(centre, R.id.rl_setting_system_message);
        AppDriver.longPressRow(system, 0);
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no long-press menu", menu);
        java.util.ArrayList<View> delete = new java.util.ArrayList<>();
        menu.getContentView().findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        tap(delete.get(0));
        idle(5);
        assertEquals(1, system.getAdapter().getCount());

        system = messageList(open("/my/message/center", MessageActivity.class), R.id.rl_setting_system_message);
        assertEquals(1, system.getAdapter().getCount());
        assertEquals("系统维护通知", ((TextView) system.getChildAt(0).findViewById(R.id.item_msg_title)).getText().toString());
    }

    /** Prize verification (a banner's route): a winner's code is looked up for the campaign's owner, shows the winner and prize, and is redeemed once; a code of no record is refused. */
    @Test
    public void prizeIsLookedUpAndRedeemedByItsCode() throws Exception {
        signIn("prize_owner", "pw-123456");
        long work = AppDriver.createWork("Lucky draw");
        Map<String, String> win = new HashMap<>();
        win.put("nickName", "Li Lei");
        win.put("winCode", "W42");
        win.put("prizeLevel", "1");
        win.put("prizeLevelName", "一等奖");
        win.put("prizeName", "Mug");
        win.put("status", "0");
        server.submitForm(work, win);
        PrizeVerificationActivity page = open("/stable/prize/verification", PrizeVerificationActivity.class);
        assertEquals("有奖验证", text(page, R.id.tv_title));
        type(page, R.id.et_verification_code, "W00");
        tap(page.findViewById(R.id.tv_search));
        idle(5);
        assertEquals("核销码不存在，请核查后再试", ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_verification_code, "W42");
        tap(page.findViewById(R.id.tv_search));
        idle(5);
        assertEquals("Li Lei", text(page, R.id.tv_name));
        assertEquals("Lucky draw", text(page, R.id.tv_activity_name));
        assertEquals("奖品名称：Mug", text(page, R.id.tv_prize_name));
        tap(page.findViewById(R.id.tv_verify));
        idle(5);
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());

        page = open("/stable/prize/verification", PrizeVerificationActivity.class);
        type(page, R.id.et_verification_code, "W42");
        tap(page.findViewById(R.id.tv_search));
        idle(5);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_verification_status).getVisibility()); // redeemed
    }

    // ------------------------------------------------------------------ steps of this part

    /** The withdrawal route as the enterprise assets page builds it, with a balance in fen. */
    private static com.alibaba.android.arouter.facade.Postcard withdrawal(long total, long withdrawable) throws Exception {
        return RouterUtils.buildPostcard("/my/auth/bank/deposit").withInt("bank_card_type", 1).withInt("from_where_withdraw", 2)
                .withString("bank_balance_bean", new JSONObject().put("totalBalance", total).put("canRewardBalance", withdrawable)
                        .put("canNotRewardBalance", total - withdrawable).toString());
    }

    /** Signs the user in and opens account safety from settings, as its row does. */
    private SafeActivity accountSafety(String user) throws Exception {
        signIn(user, "pw-123456");
        AccountSettingActivity setting = open("/my/account/setting", AccountSettingActivity.class);
        tap(setting.findViewById(R.id.ll_account_safety));
        return next(SafeActivity.class);
    }

    /** Taps the view that opens the picture picker, and hands back a picture file as the picker does; waits for its upload. */
    private static void pickPicture(Activity screen, int viewId) throws Exception {
        tap(screen.findViewById(viewId));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no picture picker", pick);
        java.io.File file = java.io.File.createTempFile("photo", ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra("image_from_type", 1).putExtra("path", file.getPath()));
        idle(10);
    }

    /** Opens the row's bottom picker and confirms its first item. */
    private static void pickFirst(androidx.fragment.app.FragmentActivity screen, int rowId) throws Exception {
        tap(screen.findViewById(rowId));
        idle(2);
        BottomItemSelector picker = find(screen.getSupportFragmentManager().getFragments(), BottomItemSelector.class);
        assertNotNull("no picker", picker);
        tap(picker.requireView().findViewById(R.id.tv_confirm));
        idle(2);
    }

    /** The bind form's bank row opens the bank list (the stand-in's five banks); its fourth, 招商银行, is tapped and handed back. */
    private static void pickBank(BindPersonalBankInfoActivity bind) throws Exception {
        tap(bind.findViewById(R.id.tv_select_open_bank));
        ShadowActivity.IntentForResult pick = shadowOf(bind).getNextStartedActivityForResult();
        ChooseBankInfoActivity banks = Robolectric.buildActivity(ChooseBankInfoActivity.class, pick.intent).setup().get();
        idle(5);
        ListView list = banks.findViewById(R.id.lv_open_bank_list);
        assertEquals(5, list.getAdapter().getCount() - list.getHeaderViewsCount());
        StringBuilder rows = new StringBuilder(); // each initial's header over its banks
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            View catalog = list.getChildAt(i).findViewById(R.id.tv_catalog);
            rows.append(catalog.isShown() ? ((TextView) catalog).getText() + ":" : "")
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_bank_title)).getText()).append(' ');
        }
        assertEquals("G:工商银行 J:建设银行 交通银行 N:农业银行 Z:招商银行 ", rows.toString());
        tap(list.getChildAt(list.getHeaderViewsCount() + 4));
        assertTrue(banks.isFinishing());
        shadowOf(bind).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
    }

    /** The message centre's row of a kind, and the list it opens, laid out. */
    private static ListView messageList(MessageActivity centre, int rowId) throws Exception {
        tap(centre.findViewById(rowId));
        MessageListActivity list = next(MessageListActivity.class);
        return list.findViewById(R.id.msg_list_list);
    }

    /** The "确定" of the option picker now showing. */
    private static void confirmPicker() throws Exception {
        idle(1);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("no picker", picker);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no confirm", found.isEmpty());
        tap(found.get(0));
        idle(1);
    }

    /** The sign-in screen as the app starts it, its password page, then the page's "forgot password" link. */
    private static AccountActivity forgotPasswordPage() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, AccountActivity.Companion
                .createIntent(RuntimeEnvironment.getApplication(), "phone_verify_code_login", "", false)).setup().get();
        idle(1);
        tap(account.findViewById(R.id.tv_login_by_pwd));
        idle(1);
        PwdLoginFragment pwd = find(account.getSupportFragmentManager().getFragments(), PwdLoginFragment.class);
        assertNotNull("password page", pwd);
        tap(pwd.requireView().findViewById(R.id.tv_forget_pwd));
        idle(2);
        assertNotNull("forgot-password page", find(account.getSupportFragmentManager().getFragments(), ForgetPwdFragment.class));
        return account;
    }

    /** A banner of the "sign in, then the draw" kind (target 20) with the address, tapped on the given screen. */
    private static void openLottoBanner(Context context, String url) throws Exception {
        Banner banner = new Banner();
        banner.title = "每日抽奖";
        Banner.PropertiesData data = new Banner.PropertiesData();
        data.setTarget("20");
        data.setUrl(url);
        banner.setProperties(data);
        Thread.sleep(600); // banners drop a second tap within 500 ms
        BannerUtils.openBanner(context, banner, 0);
        idle(2);
    }

    /** Settings from the Mine tab's route, account safety, its deregister row, the notice's next step. */
    private AccountPasswordVerifyActivity openPasswordCheck() throws Exception {
        AccountSettingActivity setting = open("/my/account/setting", AccountSettingActivity.class);
        tap(setting.findViewById(R.id.ll_account_safety));
        SafeActivity safe = next(SafeActivity.class);
        View wipeRow = safe.findViewById(R.id.asi_wipe_account);
        assertEquals(View.VISIBLE, wipeRow.getVisibility());
        tap(wipeRow);
        WipeAccountConfirmActivity confirm = next(WipeAccountConfirmActivity.class);
        tap(confirm.findViewById(R.id.btn_next_step));
        return next(AccountPasswordVerifyActivity.class);
    }

    /** The Mine tab of a newly started main screen: the name it shows once the account is read. */
    private String mineTabName() throws Exception {
        MinePageFragment mine = mineTab(open("/main/main", MainActivity.class));
        return ((TextView) mine.requireView().findViewById(R.id.tv_user_name)).getText().toString();
    }

    /** The main screen's fifth tab. */
    private static MinePageFragment mineTab(MainActivity main) throws Exception {
        AppDriver.tapTab(main, R.id.tab_user_center);
        idle(5);
        MinePageFragment mine = find(main.getSupportFragmentManager().getFragments(), MinePageFragment.class);
        assertNotNull("Mine tab", mine);
        return mine;
    }

    /** Shows the banner's coupon dialog (BannerUtils' route and arguments) on the page; the success dialog's text (then closed with its button), or null. */
    private static String receiveCoupon(CouponBenefitActivity page, String couponId) throws Exception {
        DialogFragment receive = (DialogFragment) RouterUtils.buildPostcard("/my/coupon/get")
                .withString("id", couponId).withString("title", "优惠券").navigation();
        receive.show(page.getSupportFragmentManager(), "");
        idle(5);
        return receivedPrompt(page);
    }

    /** Shows a benefit banner's coupon dialog on the page and taps its 立即领取; the result dialog's text (then closed), or null. */
    private static String receiveBenefit(CouponBenefitActivity page, String couponId) throws Exception {
        DialogFragment benefit = (DialogFragment) RouterUtils.buildPostcard("/my/receive/benefit")
                .withString("id", couponId).withString("title", "新人福利").navigation();
        benefit.show(page.getSupportFragmentManager(), "");
        idle(1);
        tap(benefit.requireView().findViewById(R.id.tv_get_it_now));
        idle(5);
        return receivedPrompt(page);
    }

    private static String receivedPrompt(CouponBenefitActivity page) throws Exception {
        KnowCommonDialog done = find(page.getSupportFragmentManager().getFragments(), KnowCommonDialog.class);
        if (done == null) {
            return null;
        }
        String prompt = ((TextView) done.getDialog().findViewById(R.id.tv_font_success_prompt)).getText().toString();
        tap(done.getDialog().findViewById(R.id.bt_konw));
        idle(2);
        return prompt;
    }

    /** The coupon rows of the page's first tab (all coupons and benefits). */
    private static int couponRows(CouponBenefitActivity page) {
        AllCouponBenefitFragment all = find(page.getSupportFragmentManager().getFragments(), AllCouponBenefitFragment.class);
        assertNotNull("all tab", all);
        RecyclerView coupons = all.requireView().findViewById(R.id.rv_coupon);
        return coupons.getAdapter() == null ? 0 : coupons.getAdapter().getItemCount();
    }

    /** The camera the scanner opened. */
    private static Camera openedCamera() throws Exception {
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(CameraManager.get());
        assertNotNull("no camera opened", camera);
        return camera;
    }

    /** A grey preview frame (Y plane, then chroma) of the size, with the text as a QR code at its centre, or blank. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 0xFF);
        if (text != null) {
            int side = Math.min(width, height) * 3 / 4;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        data[(top + y) * width + left + x] = 0;
                    }
                }
            }
        }
        return data;
    }

    /** The user's personal verification, sent with the verification screen's own call. */
    private static void certify(String realName, String idCard) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject()
                .put("realName", realName).put("identityCard", idCard).put("mobile", "").put("expiryDate", "2020.01.01-长期")
                .put("frontPath", "https://example.test/front.png").put("backPath", "https://example.test/back.png").toString());
        assertEquals(200, ApiClient.getService(AppApiService.class).submitPersonalCertification(body).execute().body().optInt("code"));
    }

    /** The password page's sign-in call, as a later sign-in would make it. */
    private static JSONObject passwordLogin(String name, String password) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("username", name);
        form.put("password", password);
        return ApiClient.createPassportService(AccountApi.class).relateAccountByMobile(form).execute().body();
    }

    private static void assertNoStart(Class<?> screen) {
        for (android.content.Intent i; (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(screen.getSimpleName() + " started", i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()));
        }
    }

    private static void type(android.app.Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
