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
import cn.talbenia.eqxiu.module.my.couponbenefit.CouponBenefitActivity;
import cn.talbenia.eqxiu.module.my.couponbenefit.all.AllCouponBenefitFragment;
import cn.talbenia.eqxiu.module.my.message.MessageActivity;
import cn.talbenia.eqxiu.module.my.message.list.MessageListActivity;
import cn.talbenia.eqxiu.module.my.scaner.CaptureActivity;
import android.widget.CheckBox;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import cn.talbenia.eqxiu.module.my.auth.PersonalAuthActivity;
import cn.talbenia.eqxiu.module.my.auth.RealNameRemindActivity;
import cn.talbenia.eqxiu.module.my.auth.bank.ChooseBankInfoActivity;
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
import cn.talbenia.eqxiu.module.my.order.MyOrderActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.SessionCookies;
import cn.talbenia.eqxiu.module.my.accountsetting.bindphone.BindPhoneActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.changephone.ChangePhoneActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed.PhoneBindSucceedActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.verifyphone.PhoneSafeVerifyActivity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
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
import cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount.WipeAccountActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount.WipeAccountConfirmActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount.verify.AccountPasswordVerifyActivity;
import cn.talbenia.eqxiu.module.my.usercenter.UserCenterActivity;

/**
 * Issue 18's jobs of module "my", on the back-end stand-in: J04 (account settings: deregistering,
 * signing out, changing the phone), J05 (the Mine tab and the profile's name), J06 (real-name
 * verification and the bank card), J41 (coupons, daily sign-in, orders), J42 (message centre and push
 * settings) and the scan to sign in on the web (CaptureActivity).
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

    /** J04: settings, account safety, deregister, the password check and the countdown remove the account from the back end. */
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

    /** J04's checks: an empty or a wrong password stops before the countdown, and the account stays. */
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

    /** J04: signing out from settings, confirmed in its dialog, ends the session and opens the sign-in page. */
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

    /** J04: changing the phone: the bound number is verified with the code the back end sent it, then the new number with its own code, and the account holds the new number. */
    @Test
    public void phoneChangedAfterBothCodes() throws Exception {
        signIn("phone_user", "pw-123456");
        String phone = "139" + String.format("%08d", Math.abs("phone_user".hashCode() % 100000000)); // AppDriver's number
        AccountManager.getInstance().loadAccountInfo(); // as after sign-in
        idle(5);
        AccountSettingActivity setting = open("/my/account/setting", AccountSettingActivity.class);
        tap(setting.findViewById(R.id.ll_account_safety));
        SafeActivity safe = next(SafeActivity.class);
        tap(safe.findViewById(R.id.asi_phone));
        ChangePhoneActivity change = next(ChangePhoneActivity.class);
        tap(change.findViewById(R.id.btn_change_password));
        ShadowActivity.IntentForResult verifyStart = shadowOf(change).getNextStartedActivityForResult();
        PhoneSafeVerifyActivity verify = Robolectric.buildActivity(PhoneSafeVerifyActivity.class, verifyStart.intent).setup().get();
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
        next(PhoneBindSucceedActivity.class);
        assertEquals(200, passwordLogin("13700000001", "pw-123456").optInt("code")); // the account now answers to the new number
    }

    /** J05: the Mine tab shows the signed-in user's name; a name edited on the profile is saved and shows there next time. */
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

        AccountManager.getInstance().setCurrentAccount(null); // the next start reads the account from the back end
        assertEquals("小明同学", mineTabName());
    }

    /** J05's rules: signed out, the Mine tab asks to sign in instead of opening settings; a name over 12 characters is cut; an empty name keeps the old one. */
    @Test
    public void mineTabAndNameRules() throws Exception {
        MainActivity main = open("/main/main", MainActivity.class);
        MinePageFragment mine = mineTab(main);
        assertEquals("立即登录", ((TextView) mine.requireView().findViewById(R.id.tv_user_name)).getText().toString());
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

    /** J06: a verified user binds a card: the holder is the verified name, the bank comes from the bank list, and the back end keeps the card. */
    @Test
    public void verifiedUserBindsABankCard() throws Exception {
        signIn("bank_user", "pw-123456");
        certify("李雷", "11010519491231002X");
        BindPersonalBankInfoActivity bind = open("/my/auth/bind/personal/bank/card", BindPersonalBankInfoActivity.class);
        assertEquals("李雷", text(bind, R.id.tv_card_holder_name));

        tap(bind.findViewById(R.id.tv_select_open_bank));
        ShadowActivity.IntentForResult pick = shadowOf(bind).getNextStartedActivityForResult();
        ChooseBankInfoActivity banks = Robolectric.buildActivity(ChooseBankInfoActivity.class, pick.intent).setup().get();
        idle(5);
        ListView list = AppDriver.layout((ListView) banks.findViewById(R.id.lv_open_bank_list), 1920);
        assertEquals(5, list.getAdapter().getCount() - list.getHeaderViewsCount());
        int row = list.getHeaderViewsCount() + 3; // 招商银行
        list.performItemClick(list.getChildAt(row), row, row);
        assertTrue(banks.isFinishing());
        shadowOf(bind).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("招商银行", text(bind, R.id.tv_select_open_bank));

        type(bind, R.id.et_bank_account, "6225880000000000");
        ((CheckBox) bind.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        tap(bind.findViewById(R.id.tv_bind_bank_submit));
        idle(5);
        assertEquals("信息已提交，审核成功后可进行下一步操作", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        assertTrue(ApiClient.getService(AppApiService.class).checkHasBoundBank().execute().body().optBoolean("obj"));
    }

    /** J06's checks: the bind form refuses a missing card number, bank or consent; the personal form refuses a bad ID number and shows a passed verification locked. */
    @Test
    public void bankAndVerificationFormsCheckTheirFields() throws Exception {
        signIn("auth_user", "pw-123456");
        RealNameRemindActivity remind = open("/my/auth/real/name", RealNameRemindActivity.class);
        tap(remind.findViewById(R.id.tv_owned_auth));
        PersonalAuthActivity personal = next(PersonalAuthActivity.class);
        tap(personal.findViewById(R.id.tv_confirm_submit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(personal, R.id.et_name, "韩梅梅");
        type(personal, R.id.et_industry, "123456");
        tap(personal.findViewById(R.id.tv_confirm_submit));
        assertEquals("身份证号不合法", ShadowToast.getTextOfLatestToast());

        certify("韩梅梅", "11010519491231002X");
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
        ((TextView) bind.findViewById(R.id.tv_select_open_bank)).setText("招商银行");
        tap(bind.findViewById(R.id.tv_bind_bank_submit));
        idle(3);
        assertEquals("请先同意协议后再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(ApiClient.getService(AppApiService.class).checkHasBoundBank().execute().body().optBoolean("obj"));
    }

    /** J41: a banner's "receive coupon" gives the user the coupon, and the coupon page lists it. */
    @Test
    public void receivedCouponShowsOnTheCouponPage() throws Exception {
        signIn("coupon_user", "pw-123456");
        CouponBenefitActivity page = open("/my/coupon/benefit", CouponBenefitActivity.class);
        assertEquals(0, couponRows(page));

        assertEquals("领取成功", receiveCoupon(page, "c2"));

        page = open("/my/coupon/benefit", CouponBenefitActivity.class);
        assertEquals(1, couponRows(page));
    }

    /** J41's checks: a coupon received twice or one not on offer is refused with the server's word, and the main screen opens. */
    @Test
    public void couponReceivedTwiceOrUnknownIsRefused() throws Exception {
        signIn("coupon_twice", "pw-123456");
        CouponBenefitActivity page = open("/my/coupon/benefit", CouponBenefitActivity.class);
        assertEquals("领取成功", receiveCoupon(page, "c1"));
        assertEquals(null, receiveCoupon(page, "c1"));
        assertEquals("已领取过该优惠券", ShadowToast.getTextOfLatestToast());
        assertEquals(null, receiveCoupon(page, "no-such-coupon"));
        assertEquals("优惠券不存在", ShadowToast.getTextOfLatestToast());
    }

    /** J41: the daily sign-in page signs the user in once a day and shows the day's points; a second visit that day signs nothing. */
    @Test
    public void dailySignInCountsOncePerDay() throws Exception {
        signIn("sign_user", "pw-123456");
        SignInActivity page = open("/my/sign/in", SignInActivity.class);
        SignInDetailFragment detail = find(page.getSupportFragmentManager().getFragments(), SignInDetailFragment.class);
        assertNotNull("no sign-in detail", detail);
        assertEquals("+1", ((TextView) detail.requireView().findViewById(R.id.tv_sign_in_info)).getText().toString());

        int before = server.requests().size();
        SignInActivity again = open("/my/sign/in", SignInActivity.class);
        assertEquals(null, find(again.getSupportFragmentManager().getFragments(), SignInDetailFragment.class));
        for (String request : server.requests().subList(before, server.requests().size())) {
            assertFalse(request, request.contains("sign/benefit/list")); // the sign-in call
        }
    }

    /** J41: orders the user placed and did not pay show in "my orders" awaiting payment; one paid partly with points can be cancelled, which closes it on the back end. */
    @Test
    public void unpaidOrderShowsAndCancelClosesIt() throws Exception {
        signIn("order_user", "pw-123456");
        Map<String, String> price = new HashMap<>();
        price.put("paidPrice", "1990");
        // the pay dialog's signature calls, which place the orders: one plain, then one with 5 points deducted
        ApiClient.getService(AppApiService.class).mergePaySignature(0, 1003, 1, price).execute();
        ApiClient.getService(AppApiService.class).mergePaySignatureDeduct(500, 0, 1003, 1, "", price).execute();

        MyOrderActivity orders = open("/my/order", MyOrderActivity.class);
        RecyclerView list = AppDriver.layout((RecyclerView) orders.findViewById(R.id.rv_order), 1920);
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
        list = AppDriver.layout((RecyclerView) orders.findViewById(R.id.rv_order), 1920);
        assertEquals("订单关闭", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("待支付", ((TextView) list.getChildAt(1).findViewById(R.id.tv_order_status)).getText().toString());
    }

    /** J42: submissions to the user's work show as unread form notices in the message centre and in the form message list. */
    @Test
    public void formSubmissionsShowInTheMessageCentre() throws Exception {
        signIn("msg_user", "pw-123456");
        long work = createWork("msg_user", "Open day");
        server.submitForm(work, Collections.singletonMap("name", "Li Lei"));
        server.submitForm(work, Collections.singletonMap("name", "Han Meimei"));

        MessageActivity centre = open("/my/message/center", MessageActivity.class);
        assertEquals("2", text(centre, R.id.form_msg_count));
        tap(centre.findViewById(R.id.rl_setting_form_message_detail));
        MessageListActivity list = next(MessageListActivity.class);
        ListView rows = list.findViewById(R.id.msg_list_list);
        assertEquals(2, rows.getAdapter().getCount());
    }

    /** J42's rule: "mark all read" clears the unread counts, on the screen and on the back end. */
    @Test
    public void markAllReadClearsTheCounts() throws Exception {
        signIn("msg_read", "pw-123456");
        server.submitForm(createWork("msg_read", "Fair"), Collections.singletonMap("name", "Li Lei"));
        MessageActivity centre = open("/my/message/center", MessageActivity.class);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.form_msg_count).getVisibility());
        tap(centre.findViewById(R.id.iv_read_all));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(5);
        assertEquals(View.GONE, centre.findViewById(R.id.form_msg_count).getVisibility());
        centre = open("/my/message/center", MessageActivity.class);
        assertEquals(View.GONE, centre.findViewById(R.id.form_msg_count).getVisibility());
    }

    /** J42: the message centre's settings button leads to push settings; a switch turned off there is saved and stays off next time. */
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
    }

    /** J42's rule: with the system's notifications off every switch shows off, and a tap asks to turn notifications on instead of saving. */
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

    // ------------------------------------------------------------------ steps of this part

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
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(4, false);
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

    /** A work of the signed-in user, made through the app's create call. */
    private long createWork(String user, String title) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject().put("title", title).toString());
        assertEquals(200, ApiClient.getService(AppApiService.class).createScene(new HashMap<>(), body).execute().body().optInt("code"));
        return server.works(user).get(0).optLong("id");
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
