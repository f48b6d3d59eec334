package cn.talbenia.childlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import app.AppSdkInitializer;
import app.api2.AccountApi;
import app.net.ApiClient;
import app.router.RouterUtils;
import app.util.PreferenceUtils;
import app.util.SessionCookies;
import backend.BackendServer;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;

/**
 * J40 (VIP and payment): the AI drawing's gate (a balance below the drawing's cost) opens the VIP
 * dialog through VipDialogHelper; the dialog offers the goods the back-end stand-in serves, and paying
 * leaves the user unpaid. Only the test's own grant of VIP lets the same gate through.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipJobsTest {

    private static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        BackendServer.pointAt(server.origin()); // each test's Application resets ServerUrls
        PreferenceUtils.putPermanentBoolean("newfeature", true);
        AppSdkInitializer.init2(RuntimeEnvironment.getApplication());
        SessionCookies.clearJsessionId();
        AccountManager.getInstance().setCurrentAccount(null);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void vipDialogOffersTheGoodsAndPayingLeavesTheUserUnpaid() throws Exception {
        signIn("vip_unpaid");
        FragmentActivity draw = openAiDraw();
        BuyVipDialogFragment dialog = tapStartDrawing(draw);
        assertNotNull("the gate opened no VIP dialog", dialog);

        RecyclerView goods = dialog.requireView().findViewById(R.id.rv_vip_goods);
        layout(goods);
        assertEquals(3, goods.getAdapter().getItemCount()); // the stand-in's priced catalogue goods

        tap(dialog.requireView().findViewById(R.id.tv_dialog_vip_pay_info));
        idle(10);
        // the order is priced, so the WeChat SDK is asked to pay, and with no WeChat the pay fails
        assertEquals("微信未安装或版本过旧，请安装最新版微信后重试", ShadowToast.getTextOfLatestToast());
        dialog.dismissAllowingStateLoss();
        idle(1);
        assertNotNull("the gate let an unpaid user through", tapStartDrawing(draw));
    }

    @Test
    public void grantedVipPassesTheGate() throws Exception {
        signIn("vip_granted");
        server.grant("vip_granted", "vip");
        FragmentActivity draw = openAiDraw();
        assertNull("the gate stopped a VIP", tapStartDrawing(draw));
    }

    /** Signs the user in through the app's own API service; its interceptor keeps the session. */
    private static void signIn(String name) throws Exception {
        server.addUser(name, "139" + Math.abs(name.hashCode() % 100000000), "pw-123456");
        Map<String, String> form = new HashMap<>();
        form.put("username", name);
        form.put("password", "pw-123456");
        JSONObject reply = ApiClient.getService(AccountApi.class).login(form).execute().body();
        assertEquals(200, reply.optInt("code"));
        assertTrue(SessionCookies.hasJsessionId());
    }

    private static FragmentActivity openAiDraw() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtils.buildPostcard("/ldv/ai/generate/picture").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> type = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        FragmentActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(10);
        return activity;
    }

    /** Taps "start drawing"; returns the VIP dialog the gate opened, or null. */
    private static BuyVipDialogFragment tapStartDrawing(FragmentActivity activity) throws Exception {
        tap(activity.findViewById(R.id.tv_start_ai_draw));
        idle(5);
        return find(activity.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class);
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void layout(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The screens ignore a second tap within 500 ms (wall clock). */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    /** Back-end replies arrive through the main looper. */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
