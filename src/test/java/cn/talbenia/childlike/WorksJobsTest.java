package cn.talbenia.childlike;

import static cn.talbenia.childlike.AppDriver.find;
import static cn.talbenia.childlike.AppDriver.tap;
import static cn.talbenia.childlike.AppDriver.idle;
import static cn.talbenia.childlike.AppDriver.started;
import static cn.talbenia.childlike.AppDriver.tapRowChild;
import static cn.talbenia.childlike.AppDriver.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.router.RouterUtils;
import app.util.SessionCookies;
import backend.BackendServer;
import cn.talbenia.eqxiu.lib.base.widget.CommonPasswordEditText;
import cn.talbenia.eqxiu.lib.common.login.AccountActivity;
import cn.talbenia.eqxiu.lib.common.login.pwdlogin.PwdLoginFragment;
import cn.talbenia.eqxiu.lib.common.login.pwdlogin.VerifyCodeDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.main.scene.MyScenesFragment;
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneFragment;
import cn.talbenia.eqxiu.module.main.scene.manage.h5.H5sWorkManager;
import cn.talbenia.eqxiu.module.work.recyclebin.H5RecycleBinFragment;
import cn.talbenia.eqxiu.module.work.recyclebin.RecyclerBinActivity;
import cn.talbenia.eqxiu.module.work.visitdata.VisitDataActivity;
import cn.talbenia.eqxiu.module.work.visitdata.basic.BasicDataFragment;
import com.github.mikephil.charting.charts.LineChart;

/**
 * J35 (manage my works) and J37 (work data): a signed-in user's own work, created under the session,
 * is deleted from "my works" through its action sheet and found and restored in the recycle bin; the
 * visits and form submissions the stand-in records for a work show on its data screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h2000dp") // tall enough for the list under the "my works" header placeholders
public class WorksJobsTest {

    private static BackendServer server;
    private MainActivity main;

    @Before
    public void startBackend() throws Exception {
        boolean first = server == null;
        server = AppDriver.begin();
        if (first) {
            server.addUser("works_bin", "13900000011", "pw-123456");
            server.addUser("works_data", "13900000012", "pw-123456");
        }
    }

    @AfterClass
    public static void stopBackend() {
        AppDriver.end();
    }

    /** J35: delete from the work's action sheet, then find it in the recycle bin and get it back. */
    @Test
    public void deletedWorkGoesToRecycleBinAndComesBack() throws Exception {
        RecyclerView list = myWorks("works_bin", "Autumn flyer");
        tapRowChild(list, 0, R.id.scene_manage);
        H5sWorkManager sheet = (H5sWorkManager) main.getSupportFragmentManager().findFragmentByTag("SceneAdapter");
        assertNotNull("work action sheet", sheet);
        tap(sheet.getDialog().findViewById(R.id.scene_mgr_delete));
        idle(1);
        EqxiuCommonDialog confirm = find(sheet.getChildFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertNotNull("delete confirmation", confirm);
        tap(confirm.requireView().findViewById(R.id.btn_confirm));
        idle(10);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.works("works_bin").isEmpty());

        AllSceneFragment all = find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        ViewGroup screen = (ViewGroup) all.requireView(); // the list's rows hold an id of the same name
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.iv_recycle) {
                tap(screen.getChildAt(i));
            }
        }
        idle(2);
        RecyclerBinActivity bin = Robolectric.buildActivity(RecyclerBinActivity.class, started(RecyclerBinActivity.class)).setup().get();
        idle(10);
        H5RecycleBinFragment h5 = find(bin.getSupportFragmentManager().getFragments(), H5RecycleBinFragment.class);
        RecyclerView binList = layout(h5.requireView().findViewById(R.id.rv_scenes), 1920);
        assertEquals(2, binList.getAdapter().getItemCount()); // the retention header and the work
        assertEquals("Autumn flyer", ((TextView) binList.getChildAt(1).findViewById(R.id.tv_scene_name)).getText().toString());

        tapRowChild(binList, 1, R.id.tv_retrieve);
        idle(10);
        assertEquals("作品找回成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, binList.getAdapter().getItemCount());
        assertEquals("Autumn flyer", server.works("works_bin").get(0).optString("title"));
    }

    /** J37: the work's visit count and form count on its data screen, opened from its row in "my works". */
    @Test
    public void visitsAndSubmissionsShowOnWorkData() throws Exception {
        RecyclerView list = myWorks("works_data", "Open day");
        long id = server.works("works_data").get(0).optLong("id");
        long now = System.currentTimeMillis();
        server.recordVisit(id, "浙江", "Android", "Xiaomi", "timeline", now);
        server.recordVisit(id, "江苏", "iOS", "Apple", "friends", now);
        server.submitForm(id, Collections.singletonMap("name", "Li Lei"));

        tapRowChild(list, 0, R.id.scene_show_wrapper);
        VisitDataActivity data = Robolectric.buildActivity(VisitDataActivity.class, started(VisitDataActivity.class)).setup().get();
        idle(10);
        assertEquals("2", ((TextView) data.findViewById(R.id.tv_total_pv)).getText().toString());
        assertEquals("2", ((TextView) data.findViewById(R.id.tv_today_pv)).getText().toString());
        assertEquals("1", ((TextView) data.findViewById(R.id.tv_form_count)).getText().toString());
        // the basic-data tab draws today's visits per hour: both visits fall in the same hour
        BasicDataFragment basic = find(data.getSupportFragmentManager().getFragments(), BasicDataFragment.class);
        LineChart chart = basic.requireView().findViewById(R.id.lc_data);
        assertEquals(2f, chart.getData().getYMax(), 0f);
    }

    /** Signs the user in from "my works", creates a work under the session and returns the laid-out list. */
    private RecyclerView myWorks(String user, String title) throws Exception {
        submit(openPasswordLogin(), user, "pw-123456");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject().put("title", title).toString());
        assertEquals(200, ApiClient.getService(AppApiService.class).createScene(new HashMap<>(), body).execute().body().optInt("code"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the sign-in's account event, then the list loads
        idle(10);
        AllSceneFragment all = find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        RecyclerView list = all.requireView().findViewById(R.id.rv_scene);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(title, ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        return list;
    }

    private AccountActivity openPasswordLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtils.buildPostcard("/main/main").navigation(app);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(3, false);
        idle(1);
        MyScenesFragment scenes = find(main.getSupportFragmentManager().getFragments(), MyScenesFragment.class);
        tap(scenes.requireView().findViewById(R.id.ll_login));
        idle(1);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        idle(1);
        tap(account.findViewById(R.id.tv_login_by_pwd));
        idle(1);
        return account;
    }

    /** Password sign-in; the captcha page answers through its JS bridge, as its web page does. */
    private void submit(AccountActivity account, String name, String password) throws Exception {
        PwdLoginFragment pwd = find(account.getSupportFragmentManager().getFragments(), PwdLoginFragment.class);
        ((TextView) pwd.requireView().findViewById(R.id.login_user_name)).setText(name);
        ((CommonPasswordEditText) pwd.requireView().findViewById(R.id.caet_password)).getEtContent().setText(password);
        ((CheckBox) pwd.requireView().findViewById(R.id.cb_agreement)).setChecked(true);
        tap(pwd.requireView().findViewById(R.id.login_btn));
        idle(1);
        VerifyCodeDialogFragment captcha = (VerifyCodeDialogFragment) pwd.getChildFragmentManager()
                .findFragmentByTag(VerifyCodeDialogFragment.Companion.getTAG());
        ((VerifyCodeDialogFragment.JsBridge) shadowOf(captcha.getWebView()).getJavascriptInterface("EqxApp"))
                .jsInterfacePlus(0, "{\"ticket\":\"t1\",\"randstr\":\"r1\"}");
        idle(10);
        assertTrue("not signed in", SessionCookies.hasJsessionId());
    }
}
