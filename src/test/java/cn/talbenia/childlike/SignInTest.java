package cn.talbenia.childlike;

import static cn.talbenia.childlike.AppDriver.find;
import static cn.talbenia.childlike.AppDriver.tap;
import static cn.talbenia.childlike.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;


import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import app.net.ApiClient;
import app.router.RouterUtils;
import app.util.SessionCookies;
import backend.BackendServer;
import cn.talbenia.eqxiu.lib.base.widget.CommonPasswordEditText;
import cn.talbenia.eqxiu.lib.base.widget.CommonPhoneEditText;
import cn.talbenia.eqxiu.lib.base.widget.VerifySmsCodeEditText;
import cn.talbenia.eqxiu.lib.common.login.verifycodelogin.PhoneVerifyCodeLoginFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import app.api2.AccountApi;
import cn.talbenia.eqxiu.lib.common.login.AccountActivity;
import cn.talbenia.eqxiu.lib.common.login.operatorselect.OperatorSelectFragment;
import cn.talbenia.eqxiu.lib.common.login.pwdlogin.PwdLoginFragment;
import cn.talbenia.eqxiu.lib.common.login.pwdlogin.VerifyCodeDialogFragment;
import cn.talbenia.eqxiu.module.main.account.MinePageFragment;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.main.scene.MyScenesFragment;
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneFragment;

/**
 * Password sign-in: from the "my works" tab's sign-in prompt (LoginFragment), a user the back-end
 * stand-in knows signs in with name and password on AccountActivity's password page; the app then holds
 * the account and its session. Then its error paths, and the "my works" list after the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInTest {

    private static BackendServer server;
    private MainActivity main;

    @Before
    public void startBackend() throws Exception {
        boolean first = server == null;
        server = AppDriver.begin();
        if (first) {
            server.addUser("signin_user", "13900000001", "pw-123456");
        }
    }

    @AfterClass
    public static void stopBackend() {
        AppDriver.end();
    }

    @Test
    public void signInWithPassword() throws Exception {
        AccountActivity account = openPasswordLogin();
        submit(account, "signin_user", "pw-123456");

        assertTrue("no session cookie", SessionCookies.hasJsessionId());
        assertEquals("signin_user", AccountManager.getInstance().getCurrentAccount().getLoginName());
        assertTrue(account.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
    }

    /** The password page covers the code page below it; its checks: an empty password is refused on the device, a wrong one by the server. */
    @Test
    public void emptyOrWrongPasswordStaysSignedOut() throws Exception {
        AccountActivity account = openPasswordLogin();
        View code = find(account.getSupportFragmentManager().getFragments(), PhoneVerifyCodeLoginFragment.class).requireView();
        Rect line = new Rect();
        assertTrue(code.findViewById(R.id.tv_agreement_desc).getGlobalVisibleRect(line)); // the code page's agreement line ticks its box
        idle(6); // a user's next tap comes later than the page's fast-tap guard
        AppDriver.stroke(code, 50, line.centerX(), line.top + 2, line.centerX(), line.top + 2); // there the password page has no control
        idle(1);
        assertFalse("the code page took a touch through the password page", ((CheckBox) code.findViewById(R.id.cb_agreement)).isChecked());
        Drawable page = find(account.getSupportFragmentManager().getFragments(), PwdLoginFragment.class).requireView().getBackground();
        assertTrue("the code page shows through the password page", page != null && page.getOpacity() == PixelFormat.OPAQUE);
        PwdLoginFragment pwd = fill(account, "signin_user", "");
        assertFalse(pwd.requireView().findViewById(R.id.login_btn).isEnabled());
        ((CommonPasswordEditText) pwd.requireView().findViewById(R.id.caet_password)).getEtContent()
                .onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's done key still submits
        idle(1);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(pwd.getChildFragmentManager().findFragmentByTag(VerifyCodeDialogFragment.Companion.getTAG()));

        submit(account, "signin_user", "wrong-pw");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionCookies.hasJsessionId());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertFalse(account.isFinishing());
    }

    /** Sign-in by SMS code: "get code" on the code page (after its captcha) has the back end send a code to the phone; a wrong code is refused and leaves the user signed out, the sent one signs the phone's account in. */
    @Test
    public void signInWithSmsCode() throws Exception {
        AccountActivity account = openSignIn();
        VerifySmsCodeEditText code = requestCode(account, "13900000001");
        String sent = server.lastCode("13900000001");
        assertNotNull("no code sent", sent);

        code.setVerifyCode(sent.endsWith("0") ? sent.substring(0, 5) + "1" : sent.substring(0, 5) + "0");
        tap(account.findViewById(R.id.btn_login));
        idle(10);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionCookies.hasJsessionId());
        assertFalse(account.isFinishing());

        code.setVerifyCode(sent);
        tap(account.findViewById(R.id.btn_login));
        idle(10);
        assertTrue("no session cookie", SessionCookies.hasJsessionId());
        assertEquals("signin_user", AccountManager.getInstance().getCurrentAccount().getLoginName());
        assertTrue(account.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
    }

    /** Sign-up at the code sign-in: a phone no account holds gets an account at its first code sign-in, with the number's last six digits as its password, as the notice then says. */
    @Test
    public void newPhoneSignsUpWithTheDefaultPassword() throws Exception {
        AccountActivity account = openSignIn();
        VerifySmsCodeEditText code = requestCode(account, "13612345678");
        code.setVerifyCode(server.lastCode("13612345678"));
        tap(account.findViewById(R.id.btn_login));
        idle(10);
        PhoneVerifyCodeLoginFragment page = find(account.getSupportFragmentManager().getFragments(), PhoneVerifyCodeLoginFragment.class);
        EqxiuCommonDialog notice = find(page.getChildFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertNotNull("no sign-up notice", notice);
        tap(notice.requireView().findViewById(R.id.btn_between));
        idle(10);
        assertTrue(account.isFinishing());
        assertEquals("13612345678", AccountManager.getInstance().getCurrentAccount().getLoginName());

        SessionCookies.clearJsessionId();
        HashMap<String, String> form = new HashMap<>();
        form.put("username", "13612345678");
        form.put("password", "345678");
        assertEquals(200, ApiClient.createPassportService(AccountApi.class).relateAccountByMobile(form).execute().body().optInt("code"));
    }

    /** Sign-in with a team: the sign-in offers the accounts the user operates, the personal one and the team's; choosing the team's signs in as that account, which the Mine tab then shows. */
    @Test
    public void teamOperatorSignsInAsTheTeam() throws Exception {
        server.addUser("team_operator", "13900000002", "pw-123456");
        server.addTeam("team_operator", "星光工作室");
        AccountActivity account = openPasswordLogin();
        submit(account, "team_operator", "pw-123456");

        OperatorSelectFragment choice = find(account.getSupportFragmentManager().getFragments(), OperatorSelectFragment.class);
        assertNotNull("no account choice", choice);
        assertFalse(account.isFinishing());
        View personal = choice.requireView().findViewById(R.id.ll_personal_account);
        assertEquals(View.VISIBLE, personal.getVisibility());
        assertEquals("个人账号", ((TextView) personal.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup teams = choice.requireView().findViewById(R.id.ll_operator_container);
        assertEquals(1, teams.getChildCount());
        assertEquals("星光工作室", ((TextView) teams.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        tap(teams.getChildAt(0));
        idle(10);
        assertTrue(account.isFinishing());
        assertEquals("星光工作室", AccountManager.getInstance().getCurrentAccount().getCompanyName());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        idle(10);
        AppDriver.tapTab(main, R.id.tab_user_center);
        idle(5);
        MinePageFragment mine = find(main.getSupportFragmentManager().getFragments(), MinePageFragment.class);
        assertEquals("星光工作室", ((TextView) mine.requireView().findViewById(R.id.tv_user_name)).getText().toString());
    }

    /** Sign-in with a team's own phone: the code sign-in, as the enterprise account, offers the accounts its operator runs; the personal one then runs as the operator. */
    @Test
    public void teamPhoneSignInRunsAsThePersonalAccount() throws Exception {
        server.addUser("team_owner", "13900000003", "pw-123456");
        String phone = server.addTeam("team_owner", "月光工作室").optString("phone");
        AccountActivity account = openSignIn();
        requestCode(account, phone).setVerifyCode(server.lastCode(phone));
        tap(account.findViewById(R.id.btn_login));
        idle(10);
        OperatorSelectFragment choice = find(account.getSupportFragmentManager().getFragments(), OperatorSelectFragment.class);
        assertNotNull("no account choice", choice);
        assertEquals("月光工作室", ((TextView) ((ViewGroup) choice.requireView().findViewById(R.id.ll_operator_container))
                .getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        tap(choice.requireView().findViewById(R.id.ll_personal_account));
        idle(10);
        assertTrue(account.isFinishing());
        assertEquals("team_owner", AccountManager.getInstance().getCurrentAccount().getLoginName());
    }

    /** "My works" after the sign-in: a work the signed-in user creates comes back from the stand-in's store into "my works". */
    @Test
    public void newWorkShowsInMyWorks() throws Exception {
        submit(openPasswordLogin(), "signin_user", "pw-123456");
        // created through the app's own API service, under the session the sign-in left
        AppDriver.createWork("Spring fair");

        // the sign-in posts its account event 2 s later; "my works" then loads its list
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        idle(10);
        AllSceneFragment all = find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        RecyclerView list = all.requireView().findViewById(R.id.rv_scene);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Spring fair", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Spring fair", server.works("signin_user").get(0).optString("title"));
    }

    /** MainActivity's "my works" tab, its sign-in prompt, then the verify-code page's link to password login. */
    private AccountActivity openPasswordLogin() throws Exception {
        AccountActivity account = openSignIn();
        tap(account.findViewById(R.id.tv_login_by_pwd));
        idle(1);
        assertNotNull("password page", find(account.getSupportFragmentManager().getFragments(), PwdLoginFragment.class));
        return account;
    }

    /** MainActivity's "my works" tab and its sign-in prompt, which opens on the verify-code page. */
    private AccountActivity openSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtils.buildPostcard("/main/main").navigation(app);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppDriver.tapTab(main, R.id.tab_my_work);
        idle(1);
        MyScenesFragment scenes = find(main.getSupportFragmentManager().getFragments(), MyScenesFragment.class);
        assertNotNull("my works tab", scenes);
        tap(scenes.requireView().findViewById(R.id.ll_login));
        idle(1);

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("sign-in prompt started nothing", started);
        assertEquals(AccountActivity.class.getName(), started.intent.getComponent().getClassName());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, started.intent).setup().get();
        idle(1);
        assertNotNull("code page", find(account.getSupportFragmentManager().getFragments(), PhoneVerifyCodeLoginFragment.class));
        return account;
    }

    /** Types the phone on the code page, ticks the agreement and taps "get code"; its captcha answers through its JS bridge. */
    private VerifySmsCodeEditText requestCode(AccountActivity account, String phone) throws Exception {
        PhoneVerifyCodeLoginFragment page = find(account.getSupportFragmentManager().getFragments(), PhoneVerifyCodeLoginFragment.class);
        ((CommonPhoneEditText) page.requireView().findViewById(R.id.caet_verify_code)).getEtContent().setText(phone);
        tap(page.requireView().findViewById(R.id.cb_agreement));
        VerifySmsCodeEditText code = page.requireView().findViewById(R.id.vcet_get_sms_code);
        tap(code.getTvGetVerifyCode());
        idle(1);
        VerifyCodeDialogFragment captcha = (VerifyCodeDialogFragment) page.getChildFragmentManager()
                .findFragmentByTag(VerifyCodeDialogFragment.Companion.getTAG());
        assertNotNull("captcha dialog", captcha);
        ((VerifyCodeDialogFragment.JsBridge) shadowOf(captcha.getWebView()).getJavascriptInterface("EqxApp"))
                .jsInterfacePlus(0, "{\"ticket\":\"t1\",\"randstr\":\"r1\"}");
        idle(10);
        return code;
    }

    /** Types name and password, ticks the agreement (once) and taps sign-in. */
    private PwdLoginFragment fill(AccountActivity account, String name, String password) throws Exception {
        PwdLoginFragment pwd = find(account.getSupportFragmentManager().getFragments(), PwdLoginFragment.class);
        ((TextView) pwd.requireView().findViewById(R.id.login_user_name)).setText(name);
        ((CommonPasswordEditText) pwd.requireView().findViewById(R.id.caet_password)).getEtContent().setText(password);
        CheckBox agree = pwd.requireView().findViewById(R.id.cb_agreement);
        if (!agree.isChecked()) {
            tap(agree);
        }
        tap(pwd.requireView().findViewById(R.id.login_btn));
        idle(1);
        return pwd;
    }

    /** Signs in on the password page; the captcha page answers through its JS bridge, as its web page does. */
    private void submit(AccountActivity account, String name, String password) throws Exception {
        PwdLoginFragment pwd = fill(account, name, password);
        VerifyCodeDialogFragment captcha = (VerifyCodeDialogFragment) pwd.getChildFragmentManager()
                .findFragmentByTag(VerifyCodeDialogFragment.Companion.getTAG());
        assertNotNull("captcha dialog", captcha);
        VerifyCodeDialogFragment.JsBridge bridge = (VerifyCodeDialogFragment.JsBridge)
                shadowOf(captcha.getWebView()).getJavascriptInterface("EqxApp");
        bridge.jsInterfacePlus(0, "{\"ticket\":\"t1\",\"randstr\":\"r1\"}");
        idle(10);
    }
}
