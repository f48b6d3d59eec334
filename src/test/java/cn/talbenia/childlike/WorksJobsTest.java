package cn.talbenia.childlike;

import static cn.talbenia.childlike.AppDriver.find;
import static cn.talbenia.childlike.AppDriver.tap;
import static cn.talbenia.childlike.AppDriver.idle;
import static cn.talbenia.childlike.AppDriver.started;
import static cn.talbenia.childlike.AppDriver.tapRowChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;


import org.json.JSONArray;
import org.json.JSONObject;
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

import app.api2.AppApiService;
import app.api2.LandingPageApi;
import app.net.ApiClient;
import app.page.PageApi;
import app.router.RouterUtils;
import app.util.SessionCookies;
import backend.BackendServer;
import storage.StoragePaths;
import cn.talbenia.eqxiu.lib.base.widget.CommonPasswordEditText;
import cn.talbenia.eqxiu.lib.common.login.AccountActivity;
import cn.talbenia.eqxiu.lib.common.login.operatorselect.OperatorSelectFragment;
import cn.talbenia.eqxiu.lib.common.login.pwdlogin.PwdLoginFragment;
import cn.talbenia.eqxiu.lib.common.login.pwdlogin.VerifyCodeDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.WorkSelectBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.HdActivity;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.lib.common.workselect.multi.WorkMultiSelectFragment;
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.CreateEbookActivity;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.main.scene.MyScenesFragment;
import cn.talbenia.eqxiu.module.main.scene.MyWorkFragment;
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneSearchActivity;
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneSearchFragment;
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneFragment;
import cn.talbenia.eqxiu.module.main.scene.preview.ScenePreviewActivity;
import cn.talbenia.eqxiu.module.main.scene.ld.LdSceneFragment;
import cn.talbenia.eqxiu.module.main.scene.form.FormSceneFragment;
import cn.talbenia.eqxiu.module.main.scene.h5.H5SceneFragment;
import cn.talbenia.eqxiu.module.main.scene.lp.LpSceneFragment;
import cn.talbenia.eqxiu.module.main.scene.manage.ld.QuadeVikManager;
import cn.talbenia.eqxiu.module.main.scene.manage.donation.WorkTransferDialogFragment;
import cn.talbenia.eqxiu.module.main.scene.manage.h5.H5sWorkManager;
import cn.talbenia.eqxiu.module.main.scene.manage.visitlimit.WorkVisitLimitActivity;
import cn.talbenia.eqxiu.module.work.removead.RemoveAdsNewActivity;
import cn.talbenia.eqxiu.module.work.commodityorder.AddRemarkEditDialog;
import cn.talbenia.eqxiu.module.work.commodityorder.CommodityOrderDetailActivity;
import cn.talbenia.eqxiu.module.work.commodityorder.CommodityOrderFragment;
import cn.talbenia.eqxiu.module.work.formdata.ShowDataDialog;
import cn.talbenia.eqxiu.module.work.visitdata.basic.WxVisitorHintDialogFragment;
import cn.talbenia.eqxiu.module.work.visitdata.spread.SpreadDataFragment;
import cn.talbenia.eqxiu.module.work.formdata.view.CommentDataCollectFragment;
import cn.talbenia.eqxiu.module.work.formdata.view.CommentFormDataCollectFragment;
import cn.talbenia.eqxiu.module.work.formdata.view.DataCollectActivity;
import cn.talbenia.eqxiu.module.work.formdata.view.DataContextMenu;
import cn.talbenia.eqxiu.module.work.formdata.view.DataRemindWaysFragment;
import cn.talbenia.eqxiu.module.work.formdata.view.ExportExcelDataDialogFragment;
import cn.talbenia.eqxiu.module.work.formdata.view.FormDataCollectFragment;
import cn.talbenia.eqxiu.module.work.formdata.view.ShowDetailDataActivity;
import cn.talbenia.eqxiu.module.work.formdata.view.ReplyDialogActivity;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.base.widget.refreshview.PullableViewPager;
import cn.talbenia.eqxiu.module.work.recyclebin.H5RecycleBinFragment;
import cn.talbenia.eqxiu.module.work.recyclebin.LdRecycleBinFragment;
import cn.talbenia.eqxiu.module.work.recyclebin.RecyclerBinActivity;
import cn.talbenia.eqxiu.module.work.hd.data.HdDataActivity;
import cn.talbenia.eqxiu.module.work.hd.formdata.HdFormDataFragment;
import cn.talbenia.eqxiu.module.work.loadpage.CustomLoadPageActivity;
import cn.talbenia.eqxiu.module.work.loadpage.setting.CustomLoadPageSettingActivity;
import cn.talbenia.eqxiu.module.work.loadpage.preview.LoadPagePreviewActivity;
import cn.talbenia.eqxiu.module.work.select.WorkMultiSelectByProductActivity;
import cn.talbenia.eqxiu.module.work.visitdata.VisitDataActivity;
import cn.talbenia.eqxiu.module.work.visitdata.access.AccessTrendsActivity;
import cn.talbenia.eqxiu.module.work.visitdata.basic.BasicDataFragment;
import cn.talbenia.eqxiu.module.work.visitdata.behavior.BehaviorDataFragment;
import cn.talbenia.eqxiu.module.work.visitdata.exit.AccessExitDataActivity;
import cn.talbenia.eqxiu.module.work.visitdata.location.MapOverActivity;
import com.bin.david.form.core.SmartTable;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Managing my works and work data: a signed-in user's own work, created under the session,
 * is deleted from "my works" through its action sheet and found and restored in the recycle bin; the
 * visits and form submissions the stand-in records for a work show on its data screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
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
            server.addUser("works_team", "13900000013", "pw-123456");
            server.addTeam("works_team", "Acme Ltd");
            server.addUser("works_member", "13900000014", "pw-123456");
            server.addUser("works_tables", "13900000015", "pw-123456");
            server.addUser("works_search", "13900000016", "pw-123456");
            server.addUser("works_ads_member", "13900000017", "pw-123456");
            server.addUser("works_empty", "13900000018", "pw-123456");
            server.addUser("works_limit", "13900000019", "pw-123456");
            server.addUser("works_no_entries", "13900000020", "pw-123456");
            server.grant("works_tables", "enterprise");
        }
    }

    @AfterClass
    public static void stopBackend() {
        AppDriver.end();
    }

    /**
     * My works: the work's action sheet opens its ad removals (none for an unpaid user); delete from the sheet, then find it in the
     * recycle bin's H5 page (a deleted poster only on its 海报 page) and get it back, leaving the page's empty tip.
     */
    @Test
    public void deletedWorkGoesToRecycleBinAndComesBack() throws Exception {
        RecyclerView list = myWorks("works_bin", "Autumn flyer");
        long poster = ApiClient.getService(AppApiService.class).createPrint(null, null, json(new JSONObject().put("title", "Shop sign")))
                .execute().body().getJSONObject("obj").getLong("id");
        ApiClient.getService(app.resources.ApiService.class).deletePrint(poster).execute();
        tapRowChild(list, 0, R.id.scene_manage);
        H5sWorkManager sheet = (H5sWorkManager) main.getSupportFragmentManager().findFragmentByTag("SceneAdapter");
        assertNotNull("work action sheet", sheet);
        // remove ads: the work's removals, none left to an unpaid user, with both switches off
        tap(sheet.getDialog().findViewById(R.id.ll_to_the_ads_flow));
        RemoveAdsNewActivity ads = Robolectric.buildActivity(RemoveAdsNewActivity.class, started(RemoveAdsNewActivity.class)).setup().get();
        idle(10);
        assertEquals("0", ((TextView) ads.findViewById(R.id.tv_account_third_remain_count)).getText().toString());
        assertEquals("0", ((TextView) ads.findViewById(R.id.tv_third_adv_scene_count)).getText().toString());
        assertEquals("0", ((TextView) ads.findViewById(R.id.tv_eqx_flag_account_remain)).getText().toString());
        tap(ads.findViewById(R.id.tv_third_adv));
        tap(ads.findViewById(R.id.iv_switch_no_third_adv)); // none left: the removal is not opened
        assertEquals("当前账户剩余次数已用完", ShadowToast.getTextOfLatestToast());
        ads.finish();

        tapRowChild(list, 0, R.id.scene_manage); // the sheet closed as the screen opened
        sheet = (H5sWorkManager) main.getSupportFragmentManager().findFragmentByTag("SceneAdapter");
        tap(sheet.getDialog().findViewById(R.id.scene_mgr_delete));
        idle(1);
        EqxiuCommonDialog confirm = find(sheet.getChildFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertNotNull("delete confirmation", confirm);
        tap(confirm.requireView().findViewById(R.id.btn_confirm));
        idle(10);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.works("works_bin").isEmpty());

        AllSceneFragment all = find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        tap(all.requireView().findViewById(R.id.iv_recycle));
        idle(2);
        RecyclerBinActivity bin = Robolectric.buildActivity(RecyclerBinActivity.class, started(RecyclerBinActivity.class)).setup().get();
        idle(10);
        H5RecycleBinFragment h5 = find(bin.getSupportFragmentManager().getFragments(), H5RecycleBinFragment.class);
        RecyclerView binList = h5.requireView().findViewById(R.id.rv_scenes);
        assertEquals(2, binList.getAdapter().getItemCount()); // the retention header and the work
        assertEquals("Autumn flyer", ((TextView) binList.getChildAt(1).findViewById(R.id.tv_scene_name)).getText().toString());
        assertFalse(h5.requireView().findViewById(R.id.ll_empty).isShown());

        View retrieve = binList.getChildAt(1).findViewById(R.id.tv_retrieve);
        assertTrue("找回 at the row's right end", retrieve.getLeft() > binList.getWidth() / 2);
        tapRowChild(binList, 1, R.id.tv_retrieve);
        idle(10);
        assertEquals("作品找回成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, binList.getAdapter().getItemCount());
        assertEquals("Autumn flyer", server.works("works_bin").get(0).optString("title"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the empty tip lays out
        View tip = h5.requireView().findViewById(R.id.ll_empty), empty = tip.findViewById(R.id.tv_empty);
        assertTrue("empty icon", tip.findViewById(R.id.iv_empty).isShown());
        assertTrue("暂无内容 shown", empty.isShown());
        int[] at = new int[2];
        empty.getLocationInWindow(at);
        assertEquals("暂无内容 centred", bin.getWindow().getDecorView().getWidth() / 2f, at[0] + empty.getWidth() / 2f, 2f);
        tap(((ViewGroup) ((ViewGroup) bin.findViewById(R.id.ctl)).getChildAt(0)).getChildAt(1)); // 海报
        assertEquals(1, ((ViewPager) bin.findViewById(R.id.vp_pages)).getCurrentItem());
        AppDriver.settle(bin.findViewById(R.id.vp_pages));
        LdRecycleBinFragment posters = find(bin.getSupportFragmentManager().getFragments(), LdRecycleBinFragment.class);
        RecyclerView posterList = posters.requireView().findViewById(R.id.rv_scenes);
        assertEquals(2, posterList.getAdapter().getItemCount()); // the retention header and the poster only
        assertEquals("Shop sign", ((TextView) posterList.getChildAt(1).findViewById(R.id.tv_scene_name)).getText().toString());
        assertFalse(posters.requireView().findViewById(R.id.ll_empty).isShown());
        tap(bin.findViewById(R.id.back_btn));
        assertTrue(bin.isFinishing());
    }

    /** My works: with no works the pull-to-refresh keeps the page under the empty tip; a finger's pull-down there lists a work made meanwhile. */
    @Test
    public void emptyWorksArePulledFresh() throws Exception {
        submit(openPasswordLogin(), "works_empty", "pw-123456");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the sign-in's account event, then the empty list loads
        idle(10);
        View page = find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class).requireView();
        View ptr = page.findViewById(R.id.ptr);
        assertTrue("empty tip", page.findViewById(R.id.no_scene_tip).isShown());
        assertTrue("pull-to-refresh " + ptr.getHeight() + " high", ptr.getHeight() > page.getHeight() / 2);
        AppDriver.createWork("First flyer");
        int[] at = new int[2];
        ptr.getLocationInWindow(at);
        float[] xy = new float[24]; // DOWN on the tip's lower half, ten MOVEs down, UP
        for (int step = 0; step <= 11; step++) {
            xy[2 * step] = at[0] + ptr.getWidth() / 2f;
            xy[2 * step + 1] = at[1] + ptr.getHeight() * (0.5f + 0.04f * Math.min(step, 10));
        }
        AppDriver.stroke(ptr, 600, xy);
        idle(10);
        RecyclerView list = worksList();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("First flyer", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertFalse(page.findViewById(R.id.no_scene_tip).isShown());
    }

    /** Work data: the work's visit count and form count on its data screen, opened from its row in "my works"; 访问趋势 opens the trend of its visits. */
    @Test
    public void visitsAndSubmissionsShowOnWorkData() throws Exception {
        RecyclerView list = myWorks("works_data", "Open day");
        long id = server.works("works_data").get(0).optLong("id");
        long now = System.currentTimeMillis();
        server.recordVisit(id, "Zhejiang", "Android", "Xiaomi", "timeline", now);
        server.recordVisit(id, "Jiangsu", "iOS", "Apple", "friends", now);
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
        tap(basic.requireView().findViewById(R.id.tv_access_trend_detail)); // 访问趋势: the trend of this work's visits
        assertEquals(String.valueOf(id), started(AccessTrendsActivity.class).getStringExtra("sceneId"));
        // 传播脉络: 微信访客 is switched on after its hint's 确定
        tap(((ViewGroup) ((ViewGroup) data.findViewById(R.id.ctl)).getChildAt(0)).getChildAt(2));
        AppDriver.settle(data.findViewById(R.id.vp_data));
        SpreadDataFragment spread = find(data.getSupportFragmentManager().getFragments(), SpreadDataFragment.class);
        tap(spread.requireView().findViewById(R.id.fl_switch_container_spread));
        idle(2);
        WxVisitorHintDialogFragment hint = find(spread.getChildFragmentManager().getFragments(), WxVisitorHintDialogFragment.class);
        tap(hint.requireView().findViewById(R.id.btn_confirm));
        idle(10);
        assertTrue(((CompoundButton) spread.requireView().findViewById(R.id.switch_form_msg_spread)).isChecked());
    }

    /**
     * My works: the search of "my works" lists the user's works whose title holds the keyword; the found draft is published
     * and previewed from its row, and the preview's back closes it.
     */
    @Test
    public void worksAreSearchedByTitle() throws Exception {
        myWorks("works_search", "Open day");
        AppDriver.createWork("Trade fair");
        MyWorkFragment works = find(main.getSupportFragmentManager().getFragments(), MyWorkFragment.class);
        tap(works.requireView().findViewById(R.id.iv_work_search));
        AllSceneSearchActivity search = AppDriver.next(AllSceneSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("trade");
        tap(search.findViewById(R.id.tv_search));
        idle(10);
        AllSceneSearchFragment found = find(search.getSupportFragmentManager().getFragments(), AllSceneSearchFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        RecyclerView list = found.requireView().findViewById(R.id.rv_scene);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Trade fair", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        tapRowChild(list, 0, R.id.name);
        EqxiuCommonDialog publish = find(search.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        tap(publish.requireView().findViewById(R.id.btn_confirm)); // 发布并预览: a draft is published first
        idle(10);
        ScenePreviewActivity preview = AppDriver.next(ScenePreviewActivity.class);
        assertEquals("Trade fair", ((TextView) preview.findViewById(R.id.scene_preview_name_tv)).getText().toString());
        tap(preview.findViewById(R.id.scene_preview_back_btn));
        assertTrue(preview.isFinishing());
    }

    /**
     * My works: the custom loading page of a work: without the benefit, 去设置 says the uses are spent and opens no settings;
     * a member's uses are unlimited, and 去设置 opens the settings, whose 预览 shows the work in the H5 template.
     */
    @Test
    public void loadingPageSettingNeedsTheBenefit() throws Exception {
        AppDriver.signIn("works_loading", "pw-123456");
        long id = AppDriver.createWork("Brand day", new JSONArray().put(new JSONObject().put("num", 1)));
        String work = new JSONObject().put("id", String.valueOf(id)).put("title", "Brand day").toString();
        CustomLoadPageActivity page = AppDriver.open(RouterUtils.buildPostcard("/work/custom/load/page").withString("settingjson",
                work), CustomLoadPageActivity.class);
        assertEquals("0次", ((TextView) page.findViewById(R.id.tv_benefit_remain_num)).getText().toString());
        tap(page.findViewById(R.id.tv_go_setting));
        idle(5);
        assertEquals("当前账户剩余次数已用完", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        server.grant("works_loading", "vip");
        page = AppDriver.open(RouterUtils.buildPostcard("/work/custom/load/page").withString("settingjson", work),
                CustomLoadPageActivity.class);
        assertEquals("无限次", ((TextView) page.findViewById(R.id.tv_benefit_remain_num)).getText().toString());
        tap(page.findViewById(R.id.tv_go_setting));
        CustomLoadPageSettingActivity settings = AppDriver.next(CustomLoadPageSettingActivity.class);
        assertEquals(-1, settings.getIntent().getIntExtra("countNum", 0));
        assertTrue(!settings.isFinishing());
        // Logo动画: its menu replaces the main one; a picked animation is kept by 确定
        tap(settings.findViewById(R.id.ll_logo_animate));
        ViewGroup anims = settings.findViewById(R.id.gv_anim);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the menu slides in
        tap(anims.getChildAt(1));
        assertTrue(anims.getChildAt(1).findViewById(R.id.iv_textanim_blue_border).isShown());
        tap(settings.findViewById(R.id.iv_anim_ensure));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(settings.findViewById(R.id.one_main_menu).isShown());
        // 进度条: a colour shows the bar, 无 hides it
        tap(settings.findViewById(R.id.ll_chang_progress_bar));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView bars = settings.findViewById(R.id.rv_progress_colors);
        tap(bars.getChildAt(2));
        assertTrue(settings.findViewById(R.id.circle_progress).isShown());
        tap(bars.getChildAt(0)); // 无
        assertTrue(!settings.findViewById(R.id.circle_progress).isShown());
        tap(settings.findViewById(R.id.iv_ensure_progress_color));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(settings.findViewById(R.id.one_main_menu).isShown());
        // 预览 (storage allowed): the work with its loading page, filled into the H5 template, shows in the preview
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(settings.findViewById(R.id.ll_preview));
        idle(10);
        LoadPagePreviewActivity preview = AppDriver.next(LoadPagePreviewActivity.class);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the page loads after 500 ms (its music starts at 1 s)
        String shown = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) preview.findViewById(R.id.edit_preview_web)).getView())
                .getLastLoadedUrl();
        String html = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(shown.substring("file://".length()))), "UTF-8");
        assertTrue(html, html.contains("\"title\":\"Brand day\"") && html.contains("\"logoProp\""));
    }

    /**
     * My works: a poster's sheet in "my works" (its 海报 tab, which counts the posters, as the H5, 长页 and 表单 tabs count theirs):
     * 复制 after its confirm copies it, 删除 after its confirm deletes the copy.
     */
    @Test
    public void posterIsCopiedAndDeletedFromItsSheet() throws Exception {
        AppDriver.signIn("works_poster", "pw-123456");
        ApiClient.getService(AppApiService.class).createPrint(null, null, json(new JSONObject().put("title", "Shop sign"))).execute();
        AppDriver.createWork("Open day"); // an H5, a form and a long page besides
        ApiClient.getService(LandingPageApi.class).createPage(new LinkedHashMap<>(), json(new JSONObject().put("title", "Sign-up"))).execute();
        ApiClient.getService(PageApi.class).createLandingPage(new LinkedHashMap<>(), json(new JSONObject().put("title", "Menu"))).execute();
        openWorksTab();
        MyScenesFragment scenes = find(main.getSupportFragmentManager().getFragments(), MyScenesFragment.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) scenes.requireView().findViewById(R.id.ctl)).getChildAt(0);
        List<Class<? extends Fragment>> pages = List.of(H5SceneFragment.class, LpSceneFragment.class, FormSceneFragment.class);
        for (int i = 0; i < 3; i++) { // H5, 长页, 表单: each lists its one work and counts it
            tap(tabs.getChildAt(new int[]{1, 3, 4}[i]));
            AppDriver.settle(scenes.requireView().findViewById(R.id.vp_pages));
            idle(10);
            View page = find(scenes.getChildFragmentManager().getFragments(), pages.get(i)).requireView();
            assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_scene)).getAdapter().getItemCount());
            assertEquals("全部作品 (1)", ((TextView) page.findViewById(R.id.tv_allscene_type)).getText().toString());
        }
        tap(tabs.getChildAt(2)); // 海报
        AppDriver.settle(scenes.requireView().findViewById(R.id.vp_pages));
        idle(10);
        LdSceneFragment posters = find(scenes.getChildFragmentManager().getFragments(), LdSceneFragment.class);
        assertEquals("全部作品 (1)", ((TextView) posters.requireView().findViewById(R.id.tv_allscene_type)).getText().toString());
        for (String step : new String[]{"复制", "删除"}) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
            tapRowChild(posters.requireView().findViewById(R.id.rv_scene), 0, R.id.scene_manage);
            QuadeVikManager sheet = (QuadeVikManager) posters.getChildFragmentManager().findFragmentByTag("QuadeVikManager");
            tap(sheet.getDialog().findViewById(step.equals("复制") ? R.id.video_mgr_copy : R.id.video_mgr_delete));
            idle(1);
            EqxiuCommonDialog confirm = find(posters.getChildFragmentManager().getFragments(), EqxiuCommonDialog.class);
            assertTrue(((TextView) confirm.requireView().findViewById(R.id.tv_message)).getText().toString().contains("Shop sign"));
            tap(confirm.requireView().findViewById(R.id.btn_confirm));
            idle(10);
            assertEquals(step + "成功", ShadowToast.getTextOfLatestToast());
            assertEquals(step.equals("复制") ? 5 : 4, server.works("works_poster").size()); // with the H5, form and long page
        }
        assertEquals(1, ((RecyclerView) posters.requireView().findViewById(R.id.rv_scene)).getAdapter().getItemCount());
    }

    /**
     * My works: an account with a team (an enterprise account it operates, as its sign-in finds) is offered
     * the transfer on its work's sheet without opening its settings first, and the work goes to the team's account.
     */
    @Test
    public void workOfAnAccountWithATeamIsTransferred() throws Exception {
        RecyclerView list = myWorks("works_team", "Team brochure");
        tapRowChild(list, 0, R.id.scene_manage);
        H5sWorkManager sheet = (H5sWorkManager) main.getSupportFragmentManager().findFragmentByTag("SceneAdapter");
        View transfer = sheet.getDialog().findViewById(R.id.scene_donation_other);
        assertEquals(View.VISIBLE, transfer.getVisibility());
        tap(transfer);
        idle(5);
        WorkTransferDialogFragment dialog = (WorkTransferDialogFragment) main.getSupportFragmentManager().findFragmentByTag("workTransfer");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        RecyclerView accounts = dialog.requireView().findViewById(R.id.rv_enterprise_account);
        assertEquals(1, accounts.getAdapter().getItemCount()); // the personal account is not offered
        assertEquals("Acme Ltd", ((TextView) accounts.getChildAt(0).findViewById(R.id.tv_enterprise_name)).getText().toString());
        tap(dialog.requireView().findViewById(R.id.tv_enterprise_confirm));
        idle(5);
        assertEquals("作品成功转移", ShadowToast.getTextOfLatestToast());
        assertTrue(server.works("works_team").isEmpty());
        assertEquals("Team brochure", server.works("Acme Ltd").get(0).optString("title"));
    }

    /** My works: the work's 访问限制 marks the limit a finger picks: on 加密访问 its row, title first, shows the mark beside its badge, and the password field opens. */
    @Test
    public void visitLimitMarksThePickedLimit() throws Exception {
        RecyclerView list = myWorks("works_limit", "Night market");
        tapRowChild(list, 0, R.id.scene_manage);
        H5sWorkManager sheet = (H5sWorkManager) main.getSupportFragmentManager().findFragmentByTag("SceneAdapter");
        tap(sheet.getDialog().findViewById(R.id.scene_visit_limit));
        WorkVisitLimitActivity limit = Robolectric.buildActivity(WorkVisitLimitActivity.class, started(WorkVisitLimitActivity.class)).setup().get();
        idle(2);
        RecyclerView rows = limit.findViewById(R.id.rv_vip_goods);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_visit_limit_selected).getVisibility()); // 允许访问, the work's own
        tap(rows.getChildAt(2));
        idle(2);
        View row = rows.getChildAt(2);
        TextView title = row.findViewById(R.id.tv_visit_limit_title);
        ImageView badge = row.findViewById(R.id.iv_limit_free);
        ImageView mark = row.findViewById(R.id.iv_visit_limit_selected);
        assertEquals("加密访问", title.getText().toString());
        assertTrue("the mark shows", mark.isShown() && mark.getDrawable() != null && badge.isShown() && badge.getDrawable() != null);
        assertTrue("title, badge, mark in a row", title.getRight() <= badge.getLeft() && badge.getRight() <= mark.getLeft()
                && mark.getBottom() <= row.getHeight());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_visit_limit_selected).getVisibility());
        assertEquals(View.VISIBLE, limit.findViewById(R.id.et_visit_limit_input).getVisibility());
    }

    /**
     * Work data: the behaviour tab shows the visitors and the forms sent, and draws the visits by device; its member parts stay masked for an unpaid
     * user, whose "open" offers the membership, and are shown once the billing stand-in grants it, the map naming the provinces.
     */
    @Test
    public void behaviourDrawsDevicesAndMasksMemberPartsUntilGranted() throws Exception {
        RecyclerView list = myWorks("works_member", "Spring fair");
        long id = server.works("works_member").get(0).optLong("id");
        long now = System.currentTimeMillis();
        server.recordVisit(id, "Zhejiang", "Android", "Xiaomi", "timeline", now);
        server.recordVisit(id, "Jiangsu", "iOS", "Apple", "friends", now);
        server.submitForm(id, Collections.singletonMap("name", "Han Meimei"));

        BehaviorDataFragment behaviour = behaviourTab(list);
        assertEquals("2", ((TextView) behaviour.requireView().findViewById(R.id.tv_visitor_cnt)).getText().toString());
        assertEquals("1", ((TextView) behaviour.requireView().findViewById(R.id.tv_form_cnt_top)).getText().toString());
        assertEquals("50%", ((TextView) behaviour.requireView().findViewById(R.id.tv_form_cnt_below)).getText().toString());
        PieData devices = ((PieChart) behaviour.requireView().findViewById(R.id.pie_chart_device_distribution)).getData();
        assertEquals(2, devices.getEntryCount());
        assertEquals("iOS", devices.getDataSet().getEntryForIndex(0).getLabel());
        assertEquals("Android", devices.getDataSet().getEntryForIndex(1).getLabel());
        assertEquals(2f, devices.getYValueSum(), 0f);
        for (int mask : MEMBER_MASKS) {
            assertEquals(View.VISIBLE, behaviour.requireView().findViewById(mask).getVisibility());
        }
        tap(behaviour.requireView().findViewById(R.id.tv_visit_time_detail)); // the finger lands on the mask
        assertNull("a non-member opened the visit time", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(behaviour.requireView().findViewById(R.id.tv_buy_vip_visit_time));
        idle(5);
        assertNotNull("no membership offer", find(behaviour.getChildFragmentManager().getFragments(), BuyVipDialogFragment.class));

        server.grant("works_member", "enterprise");
        openWorksTab(); // the app, opened again, reads the account on its Mine tab
        behaviour = behaviourTab(worksList());
        for (int mask : MEMBER_MASKS) {
            assertEquals(View.GONE, behaviour.requireView().findViewById(mask).getVisibility());
        }
        // 地域分布 opens the map, whose bars name each visit's province
        tap(behaviour.requireView().findViewById(R.id.tv_location_distribution_detail));
        ListView bars = AppDriver.next(MapOverActivity.class).findViewById(R.id.horizontal_bar_chart);
        assertEquals("1.江苏", ((TextView) bars.getAdapter().getView(0, null, bars).findViewById(R.id.lable)).getText().toString());
        assertEquals("2.浙江", ((TextView) bars.getAdapter().getView(1, null, bars).findViewById(R.id.lable)).getText().toString());
    }

    /** Work data: visit time (each page's stay and exits) and the form data table open with the work's data. */
    @Test
    public void visitTimeAndFormTableShowTheWorksData() throws Exception {
        RecyclerView list = myWorks("works_tables", "Autumn fair");
        long id = server.works("works_tables").get(0).optLong("id");
        long yesterday = System.currentTimeMillis() - 86_400_000L; // visit time opens on the last 7 days to yesterday
        server.recordPageStay(id, "page-1", 12, false, yesterday);
        server.recordPageStay(id, "page-1", 8, false, yesterday);
        server.recordPageStay(id, "page-2", 30, true, yesterday);
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("name", "Li Lei");
        entry.put("phone", "13900002222");
        server.submitForm(id, entry);
        server.submitForm(id, entry("name", "Han Mei", "phone", "13900003333"));

        BehaviorDataFragment behaviour = behaviourTab(list);
        tap(behaviour.requireView().findViewById(R.id.tv_visit_time_detail));
        AccessExitDataActivity visitTime = AppDriver.next(AccessExitDataActivity.class);
        ListView pages = visitTime.findViewById(R.id.data_list_view);
        assertEquals(2, pages.getAdapter().getCount());
        View second = pages.getAdapter().getView(1, null, pages);
        assertEquals("第2页", ((TextView) second.findViewById(R.id.item_data_name)).getText().toString());
        assertEquals("30.0", ((TextView) second.findViewById(R.id.item_data_count)).getText().toString());
        assertEquals("100%", ((TextView) second.findViewById(R.id.tv_page_out)).getText().toString());
        assertEquals("10.0", ((TextView) pages.getAdapter().getView(0, null, pages).findViewById(R.id.item_data_count)).getText().toString());
        tap(visitTime.findViewById(R.id.back_btn));
        tap(behaviour.requireActivity().findViewById(R.id.iv_back)); // back to the works' list
        assertTrue(visitTime.isFinishing() && behaviour.requireActivity().isFinishing());

        tapRowChild(list, 0, R.id.collect_data_wrapper);
        DataCollectActivity data = AppDriver.next(DataCollectActivity.class);
        idle(5);
        FormDataCollectFragment form = find(data.getSupportFragmentManager().getFragments(), FormDataCollectFragment.class);
        SmartTable<?> table = form.requireView().findViewById(R.id.table);
        List<?> rows = table.getTableData().getT();
        assertEquals(2, rows.size());
        String firstName = ((Map<?, ?>) rows.get(0)).containsValue("Li Lei") ? "Li Lei" : "Han Mei";
        String secondName = firstName.equals("Li Lei") ? "Han Mei" : "Li Lei";
        assertTrue(((Map<?, ?>) rows.get(1)).containsValue(secondName));
        assertTrue(((Map<?, ?>) rows.get(firstName.equals("Li Lei") ? 0 : 1)).containsValue("13900002222"));

        // a row of the table opens its entry's detail, which pages to the next entry and goes back
        tapAt(table, table.getWidth() / 2f, 44); // the first entry's row, under the column titles
        ShowDetailDataActivity detail = AppDriver.next(ShowDetailDataActivity.class);
        PullableViewPager entries = detail.findViewById(R.id.viewpager);
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.tv_index_of_count)).getText().toString());
        assertTrue(shownValues(entries).contains(firstName));
        swipeLeft(entries);
        assertEquals("2/2", ((TextView) detail.findViewById(R.id.tv_index_of_count)).getText().toString());
        assertTrue(shownValues(entries).contains(secondName));
        View phone = null;
        for (View page : new View[]{entries.getChildAt(0), entries.getChildAt(1)}) {
            RecyclerView fields = page.findViewById(R.id.listview);
            for (int i = 0; i < fields.getChildCount(); i++) {
                TextView value = fields.getChildAt(i).findViewById(R.id.date);
                phone = page.getLeft() == entries.getScrollX() && value.getText().toString().startsWith("139") ? fields.getChildAt(i) : phone;
            }
        }
        tap(phone); // a mobile number: call, message or copy it
        idle(2);
        ShowDataDialog number = find(detail.getSupportFragmentManager().getFragments(), ShowDataDialog.class);
        assertNotNull("no number sheet", number);
        tap(number.requireView().findViewById(R.id.tv_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        String copied = detail.getSystemService(android.content.ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(secondName.equals("Li Lei") ? "13900002222" : "13900003333", copied); // the shown entry's
        tap(((ViewGroup) detail.findViewById(R.id.edit_top)).getChildAt(0)); // back
        assertEquals(111, shadowOf(detail).getResultCode());
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("position", -1));
        assertTrue(detail.isFinishing());

        // the title row's more: the data's menu, each entry a row a finger can take; 管理数据 selects rows, back leaves
        tap(data.findViewById(R.id.rl_more));
        idle(2);
        DataContextMenu menu = find(form.getChildFragmentManager().getFragments(), DataContextMenu.class);
        assertNotNull("no data menu", menu);
        for (int item : new int[]{R.id.ll_data_export_excel, R.id.ll_manage_data, R.id.ll_mass_send_note,
                R.id.ll_open_settings, R.id.ll_save_to_customer}) {
            View row = menu.requireView().findViewById(item);
            assertTrue(row.isShown() && row.getHeight() >= 40 && row.getWidth() >= 100);
        }
        tap(menu.requireView().findViewById(R.id.ll_data_export_excel)); // 导出Excel: both entries into a file
        idle(2);
        ExportExcelDataDialogFragment export = find(data.getSupportFragmentManager().getFragments(), ExportExcelDataDialogFragment.class);
        assertNotNull("no export dialog", export);
        assertEquals("2", ((TextView) export.requireView().findViewById(R.id.tv_end_serial_num)).getText().toString());
        tap(export.requireView().findViewById(R.id.tv_export_data_confirm));
        idle(5);
        assertEquals("导出数据成功,文件正在打开中！请稍后", ShadowToast.getTextOfLatestToast());
        File[] files = new File(StoragePaths.rootDir + "/Users").listFiles();
        java.util.Arrays.sort(files); // 表单数据_<time>.csv: the newest last
        String csv = new String(Files.readAllBytes(files[files.length - 1].toPath()), StandardCharsets.UTF_8);
        assertTrue(csv.contains("Li Lei") && csv.contains("Han Mei"));
        tap(data.findViewById(R.id.rl_more));
        idle(2);
        menu = find(form.getChildFragmentManager().getFragments(), DataContextMenu.class);
        tap(menu.requireView().findViewById(R.id.ll_manage_data));
        idle(2);
        assertEquals(View.VISIBLE, data.findViewById(R.id.data_deal_head).getVisibility());
        assertEquals("批量操作", ((TextView) data.findViewById(R.id.data_text)).getText().toString());
        tap(data.findViewById(R.id.data_select_cancel));
        assertEquals(View.VISIBLE, data.findViewById(R.id.top_bar).getVisibility());
        tap(data.findViewById(R.id.rl_more));
        idle(2);
        tap(find(form.getChildFragmentManager().getFragments(), DataContextMenu.class).requireView().findViewById(R.id.ll_open_settings));
        idle(2);
        DataRemindWaysFragment remind = find(form.getChildFragmentManager().getFragments(), DataRemindWaysFragment.class);
        assertNotNull("no reminder settings", remind);
        View push = remind.requireView().findViewById(R.id.rl_push_remind);
        assertTrue("push reminder row", push.isShown() && push.getWidth() == data.getWindow().getDecorView().getWidth());
        tap(push);
        idle(5);
        assertEquals("已开启推送提醒服务", ShadowToast.getTextOfLatestToast());
        tap(((TitleBar) remind.requireView().findViewById(R.id.title)).ivBack);
        assertTrue(remind.isRemoving() || !remind.isAdded());
        tap(data.findViewById(R.id.data_back));
        assertTrue(data.isFinishing());
    }

    /** Work data's rule: a work without entries still opens 导出Excel, its range ending at 0. */
    @Test
    public void exportOfAWorkWithoutEntriesOpensOnAnEmptyRange() throws Exception {
        tapRowChild(myWorks("works_no_entries", "Quiet fair"), 0, R.id.collect_data_wrapper);
        DataCollectActivity data = AppDriver.next(DataCollectActivity.class);
        idle(5);
        FormDataCollectFragment form = find(data.getSupportFragmentManager().getFragments(), FormDataCollectFragment.class);
        tap(data.findViewById(R.id.rl_more));
        idle(2);
        tap(find(form.getChildFragmentManager().getFragments(), DataContextMenu.class).requireView().findViewById(R.id.ll_data_export_excel));
        idle(2);
        ExportExcelDataDialogFragment export = find(data.getSupportFragmentManager().getFragments(), ExportExcelDataDialogFragment.class);
        assertNotNull("no export dialog", export);
        assertEquals("0", ((TextView) export.requireView().findViewById(R.id.tv_end_serial_num)).getText().toString());
    }

    /** Work data: an H5 work's 留言板 in 管理数据: a ticked message, 删除 and the dialog's 确定 delete it on the back end. */
    @Test
    public void boardMessageTickedAndDeletedGoes() throws Exception {
        AppDriver.signIn("works_board", "pw-123456");
        long id = AppDriver.createWork("Spring talk");
        server.leaveMessage(id, "Han Mei", "See you there");
        server.leaveMessage(id, "Li Lei", "Count me in");
        openWorksTab();
        tapRowChild(worksList(), 0, R.id.collect_data_wrapper);
        DataCollectActivity data = AppDriver.next(DataCollectActivity.class);
        idle(5);
        tap(((ViewGroup) ((ViewGroup) data.findViewById(R.id.data_collect_ctl)).getChildAt(0)).getChildAt(1)); // 留言板
        AppDriver.settle(data.findViewById(R.id.viewpager));
        idle(5);
        CommentDataCollectFragment board = find(data.getSupportFragmentManager().getFragments(), CommentDataCollectFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the board lays out its rows
        ListView messages = board.requireView().findViewById(R.id.data_collect_list);
        assertEquals(2, messages.getAdapter().getCount());
        tap(data.findViewById(R.id.rl_more));
        idle(2);
        tap(find(data.getSupportFragmentManager().getFragments(), DataContextMenu.class).requireView().findViewById(R.id.ll_manage_data));
        idle(2);
        tap(messages.getChildAt(0)); // Li Lei's, the newest
        tap(board.requireView().findViewById(R.id.btn_delete_date));
        idle(2);
        TextView confirm = find(data.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class).requireView()
                .findViewById(R.id.btn_between); // the dialog shows its 确定 in the between button's place
        assertEquals("确定", confirm.getText().toString());
        int sent = server.requests().size();
        tap(confirm);
        idle(5);
        assertTrue(requested(sent, "msg/data/delete"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("Han Mei", ((TextView) messages.getChildAt(0).findViewById(R.id.summary)).getText().toString());
    }

    /** Work data: a campaign's data opens on its winners; its 表单数据 tab lists what the campaign's visitors sent. */
    @Test
    public void campaignFormDataTabListsTheEntries() throws Exception {
        AppDriver.signIn("works_campaign", "pw-123456");
        long id = AppDriver.createWork("Lucky draw");
        server.submitForm(id, entry("nickName", "Li Lei", "phone", "13900003333"));
        server.submitForm(id, entry("nickName", "Han Mei", "phone", "13900004444"));
        HdActivity campaign = new HdActivity();
        campaign.setId(id);
        campaign.setActivityName("Lucky draw");
        HdDataActivity hd = AppDriver.open(RouterUtils.buildPostcard("/work/hd/data").withSerializable("scene", campaign),
                HdDataActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) hd.findViewById(R.id.ctl)).getChildAt(0);
        tap(tabs.getChildAt(2)); // 表单数据
        AppDriver.settle(hd.findViewById(R.id.view_pager));
        idle(5);
        assertEquals(2, ((ViewPager) hd.findViewById(R.id.view_pager)).getCurrentItem());
        HdFormDataFragment forms = find(hd.getSupportFragmentManager().getFragments(), HdFormDataFragment.class);
        RecyclerView entries = forms.requireView().findViewById(R.id.rv_hd_form);
        assertEquals(3, entries.getAdapter().getItemCount()); // the count header and the two entries
        assertEquals("2", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_prize_name_num)).getText().toString());
    }

    /**
     * Work data: an entry sent to a form with a goods card orders its goods; the form's data screen has an 订单 tab that lists the
     * order (buyer's goods, amount, unpaid), under 全部 and 待支付 but not 已支付; a tapped order shows its detail, and a
     * remark added on its row is kept. The 留言板 tab lists the form's two messages, the newest first.
     */
    @Test
    public void entryOfAFormWithGoodsIsListedUnderOrders() throws Exception {
        AppDriver.signIn("works_orders", "pw-123456");
        JSONObject goods = ApiClient.getService(LandingPageApi.class).saveGoods(json(new JSONObject().put("name", "Tea set")
                .put("skuList", new JSONArray().put(new JSONObject().put("amount", 1990).put("stock", 10))))).execute().body();
        long spu = goods.getLong("obj");
        JSONObject card = new JSONObject().put("id", 1).put("type", "eqxShop").put("properties", new JSONObject()
                .put("formRelevant", new JSONObject().put("productSettings", new JSONObject().put("list", new JSONArray().put(spu)))));
        JSONObject form = ApiClient.getService(LandingPageApi.class).createPage(new LinkedHashMap<>(), json(new JSONObject()
                .put("title", "Tea order").put("pages", new JSONArray().put(new JSONObject().put("elements", new JSONArray().put(card))))))
                .execute().body();
        long formId = form.getJSONObject("obj").getLong("id");
        server.submitForm(formId, entry("name", "Li Lei", "phone", "13900005555"));
        server.leaveMessage(formId, "Han Mei", "When does it ship?");
        server.leaveMessage(formId, "Li Lei", "Is gift wrap free?");

        openWorksTab();
        tapRowChild(worksList(), 0, R.id.collect_data_wrapper);
        DataCollectActivity data = AppDriver.next(DataCollectActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) data.findViewById(R.id.data_collect_ctl)).getChildAt(0);
        assertEquals(3, tabs.getChildCount()); // 表单, 订单, 留言板
        tap(tabs.getChildAt(1));
        AppDriver.settle(data.findViewById(R.id.viewpager));
        idle(5);
        CommodityOrderFragment orders = find(data.getSupportFragmentManager().getFragments(), CommodityOrderFragment.class);
        View row = listOf(orders, 0).getChildAt(0); // 全部
        assertTrue(((TextView) row.findViewById(R.id.tv_order_number)).getText().toString().startsWith("订单编号："));
        assertEquals("19.90", ((TextView) row.findViewById(R.id.tv_order_alloy_amount)).getText().toString());
        assertEquals("待支付", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        View line = ((RecyclerView) row.findViewById(R.id.rv_commodity_data)).getChildAt(0); // the goods bought
        assertEquals("Tea set", ((TextView) line.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("x1", ((TextView) line.findViewById(R.id.tv_specification_count)).getText().toString());
        ViewGroup states = (ViewGroup) ((ViewGroup) orders.requireView().findViewById(R.id.ctl)).getChildAt(0);
        tap(states.getChildAt(1)); // 待支付
        AppDriver.settle(orders.requireView().findViewById(R.id.view_pager));
        assertEquals(1, ((ViewPager) orders.requireView().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(1, listOf(orders, 1).getAdapter().getItemCount());
        assertNull(listOf(orders, 2).getAdapter()); // 已支付: none

        tap(listOf(orders, 1).getChildAt(0)); // the order's detail
        CommodityOrderDetailActivity detail = AppDriver.next(CommodityOrderDetailActivity.class);
        assertEquals("Li Lei", ((TextView) detail.findViewById(R.id.tv_purchaser)).getText().toString());
        assertEquals("13900005555", ((TextView) detail.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("待支付", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("19.90", ((TextView) detail.findViewById(R.id.tv_order_total_price)).getText().toString());
        detail.finish();
        // 添加备注: the remark sheet spans the screen with its title above the field; 确定 stores the remark
        tap(listOf(orders, 1).getChildAt(0).findViewById(R.id.tv_add_remarks)); // the order under 待支付
        idle(2);
        AddRemarkEditDialog remark = find(data.getSupportFragmentManager().getFragments(), AddRemarkEditDialog.class);
        assertNotNull("no remark sheet", remark);
        View title = remark.requireView().findViewById(R.id.tv_specification_title);
        EditText field = remark.requireView().findViewById(R.id.et_content);
        assertEquals("添加备注", ((TextView) title).getText().toString());
        assertTrue("the title is under the field", title.getBottom() <= field.getTop());
        assertTrue("the sheet is narrow", field.getWidth() > data.getWindow().getDecorView().getWidth() / 2);
        field.setText("Gift wrap");
        tap(remark.requireView().findViewById(R.id.btn_confirm));
        idle(5);
        assertEquals("添加备注成功", ShadowToast.getTextOfLatestToast());
        assertNull(find(data.getSupportFragmentManager().getFragments(), AddRemarkEditDialog.class));
        assertEquals("Gift wrap", ((TextView) listOf(orders, 1).getChildAt(0).findViewById(R.id.tv_remarks_des)).getText().toString());

        tap(tabs.getChildAt(2)); // 留言板
        AppDriver.settle(data.findViewById(R.id.viewpager));
        idle(5);
        CommentFormDataCollectFragment board = find(data.getSupportFragmentManager().getFragments(), CommentFormDataCollectFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the board lays out its rows
        RecyclerView messages = board.requireView().findViewById(R.id.rv_comment_info);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("Li Lei", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_message_board_title)).getText().toString());
        assertEquals("Is gift wrap free?", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_message_board_content)).getText().toString());
        assertEquals("Han Mei", ((TextView) messages.getChildAt(1).findViewById(R.id.tv_message_board_title)).getText().toString());
        // a row's more icon opens its 回复/精选/删除 row; 精选 marks the message, 回复 answers it, 删除 takes the other away
        tapRowChild(messages, 0, R.id.iv_message_more_set);
        assertTrue(messages.getChildAt(0).findViewById(R.id.ll_message_more_set).isShown());
        int sent = server.requests().size();
        tapRowChild(messages, 0, R.id.ll_message_more_set_choice_ness);
        idle(5);
        assertTrue(requested(sent, "msg/choice/set") && requested(sent, "choose=true"));
        assertTrue(messages.getChildAt(0).findViewById(R.id.tv_msg_choice_label).isShown());
        tapRowChild(messages, 0, R.id.iv_message_more_set);
        tapRowChild(messages, 0, R.id.ll_message_more_set_reply);
        ShadowActivity.IntentForResult replyStart = shadowOf(data).getNextStartedActivityForResult();
        ReplyDialogActivity replyBox = Robolectric.buildActivity(ReplyDialogActivity.class, replyStart.intent).setup().get();
        ((EditText) replyBox.findViewById(R.id.et_reply_content)).setText("Yes, it is free");
        tap(replyBox.findViewById(R.id.tv_send_msg));
        assertTrue(replyBox.isFinishing());
        shadowOf(data).receiveResult(replyStart.intent, shadowOf(replyBox).getResultCode(), shadowOf(replyBox).getResultIntent());
        idle(5);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("Yes, it is free", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_msg_reply_content)).getText().toString());
        assertTrue(messages.getChildAt(0).findViewById(R.id.tv_msg_reply_content).isShown());
        tapRowChild(messages, 1, R.id.iv_message_more_set);
        tapRowChild(messages, 1, R.id.ll_message_more_set_delete);
        EqxiuCommonDialog confirm = find(data.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        tap(confirm.requireView().findViewById(R.id.btn_confirm));
        idle(5);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the row's slide-out
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("Li Lei", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_message_board_title)).getText().toString());
    }

    /** My works: a member's brand-flag removal: the account's uses are unlimited, the work's are counted, one more once opened on it. */
    @Test
    public void memberRemoveAdsCountsTheWorksUses() throws Exception {
        RecyclerView list = myWorks("works_ads_member", "Gala night");
        server.grant("works_ads_member", "vip");
        RemoveAdsNewActivity ads = openRemoveAds(list);
        assertEquals("无限次", ((TextView) ads.findViewById(R.id.tv_eqx_flag_account_remain)).getText().toString());
        assertEquals("0", ((TextView) ads.findViewById(R.id.tv_flag_current_scene_remain)).getText().toString());
        tap(ads.findViewById(R.id.tv_eqx_flag));
        tap(ads.findViewById(R.id.iv_switch_no_eqx_flag));
        idle(5);
        ads.finish();
        ads = openRemoveAds(list);
        assertEquals("1", ((TextView) ads.findViewById(R.id.tv_flag_current_scene_remain)).getText().toString());
    }

    /**
     * My works: works picked for an e-book (/work/multi/select/by/product): the user's posters listed with their titles, two
     * chosen and returned by 完成.
     */
    @Test
    public void worksPickedForAnEbookAreReturned() throws Exception {
        AppDriver.signIn("works_pick", "pw-123456");
        for (String title : new String[]{"Menu card", "Price list"}) {
            ApiClient.getService(AppApiService.class).createPrint(null, null, json(new JSONObject().put("title", title))).execute();
        }
        CreateEbookActivity create = AppDriver.open("/ldv/ld/create/ebook", CreateEbookActivity.class);
        tap(create.findViewById(R.id.ll_create_by_work));
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        WorkMultiSelectByProductActivity select = Robolectric.buildActivity(WorkMultiSelectByProductActivity.class, pick.intent)
                .setup().get();
        idle(5);
        WorkMultiSelectFragment grid = find(select.getSupportFragmentManager().getFragments(), WorkMultiSelectFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the grid lays out its cells
        RecyclerView works = grid.requireView().findViewById(R.id.rv_works);
        assertEquals(2, works.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            titles.add(((TextView) works.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
            tap(works.getChildAt(i));
        }
        assertTrue(titles.contains("Menu card") && titles.contains("Price list"));
        tap(select.findViewById(R.id.iv_save));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        List<?> picked = (List<?>) shadowOf(select).getResultIntent().getSerializableExtra("works");
        assertEquals(2, picked.size());
        assertEquals(titles.get(0), ((WorkSelectBean) picked.get(0)).getTitle());
        assertEquals(titles.get(1), ((WorkSelectBean) picked.get(1)).getTitle());
    }

    /** The work's ad removals, opened from its action sheet in "my works". */
    private RemoveAdsNewActivity openRemoveAds(RecyclerView list) throws Exception {
        tapRowChild(list, 0, R.id.scene_manage);
        H5sWorkManager sheet = (H5sWorkManager) main.getSupportFragmentManager().findFragmentByTag("SceneAdapter");
        tap(sheet.getDialog().findViewById(R.id.ll_to_the_ads_flow));
        RemoveAdsNewActivity ads = Robolectric.buildActivity(RemoveAdsNewActivity.class, started(RemoveAdsNewActivity.class)).setup().get();
        idle(10);
        return ads;
    }

    /** Whether a request since the given count holds the path. */
    private static boolean requested(int since, String path) {
        List<String> all = server.requests();
        for (String r : all.subList(since, all.size())) {
            if (r.contains(path)) {
                return true;
            }
        }
        return false;
    }

    /** The values the entry detail's shown page lists, after a frame. */
    private static List<String> shownValues(ViewPager entries) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> values = new ArrayList<>();
        for (int p = 0; p < entries.getChildCount(); p++) {
            View page = entries.getChildAt(p);
            if (page.getLeft() - entries.getScrollX() == 0) {
                RecyclerView list = page.findViewById(R.id.listview);
                for (int i = 0; i < list.getChildCount(); i++) {
                    values.add(((TextView) list.getChildAt(i).findViewById(R.id.date)).getText().toString());
                }
            }
        }
        return values;
    }

    /** A finger's tap at a point of the view, on the topmost window there. */
    private static void tapAt(View view, float x, float y) throws InterruptedException {
        Thread.sleep(600);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        AppDriver.stroke(view, 50, at[0] + x, at[1] + y, at[0] + x, at[1] + y);
        idle(2);
    }

    /** A finger's quick stroke leftwards over a pager, from 90% to 10% of its width, on the topmost window there; the page settles. */
    private static void swipeLeft(ViewPager pager) throws InterruptedException {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float y = at[1] + pager.getHeight() / 2f;
        float[] xy = new float[24];
        for (int step = 0; step <= 11; step++) { // DOWN, ten MOVEs, UP
            xy[2 * step] = at[0] + pager.getWidth() * (0.9f - 0.08f * Math.min(step, 10));
            xy[2 * step + 1] = y;
        }
        AppDriver.stroke(pager, 110, xy);
        AppDriver.settle(pager);
    }

    /** The order list on the page of the orders' state pager (its pager adapter's tag), after a frame. */
    private static RecyclerView listOf(CommodityOrderFragment orders, int page) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ViewPager states = orders.requireView().findViewById(R.id.view_pager);
        return orders.getChildFragmentManager().findFragmentByTag("android:switcher:" + states.getId() + ":" + page)
                .requireView().findViewById(R.id.rv_works);
    }

    private static Map<String, String> entry(String... kv) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            fields.put(kv[i], kv[i + 1]);
        }
        return fields;
    }

    private static RequestBody json(JSONObject body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
    }

    private static final int[] MEMBER_MASKS = {R.id.ll_vip_mask_location, R.id.ll_vip_mask_visit_time,
            R.id.ll_vip_mask_wx_share, R.id.ll_vip_mask_wx_visit};

    /** Opens the work's data from its visit count in "my works" and goes to the behaviour tab. */
    private BehaviorDataFragment behaviourTab(RecyclerView list) throws Exception {
        tapRowChild(list, 0, R.id.scene_show_wrapper);
        VisitDataActivity data = Robolectric.buildActivity(VisitDataActivity.class, started(VisitDataActivity.class)).setup().get();
        idle(10);
        tap(((ViewGroup) ((ViewGroup) data.findViewById(R.id.ctl)).getChildAt(0)).getChildAt(1));
        AppDriver.settle(data.findViewById(R.id.vp_data));
        idle(5);
        assertEquals(1, ((ViewPager) data.findViewById(R.id.vp_data)).getCurrentItem());
        return find(data.getSupportFragmentManager().getFragments(), BehaviorDataFragment.class);
    }

    /** Signs the user in from "my works", creates a work under the session and returns the laid-out list. */
    private RecyclerView myWorks(String user, String title) throws Exception {
        AccountActivity account = openPasswordLogin();
        submit(account, user, "pw-123456");
        OperatorSelectFragment choice = find(account.getSupportFragmentManager().getFragments(), OperatorSelectFragment.class);
        if (choice != null) { // a user with a team chooses the account to sign in as: their own
            tap(choice.requireView().findViewById(R.id.ll_personal_account));
            idle(10);
        }
        AppDriver.createWork(title);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the sign-in's account event, then the list loads
        idle(10);
        RecyclerView list = worksList();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(title, ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        return list;
    }

    /** The works list of the main screen, after a frame in which it lays out its rows. */
    private RecyclerView worksList() {
        AllSceneFragment all = find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        return all.requireView().findViewById(R.id.rv_scene);
    }

    /** Opens the main screen on its "my works" tab. */
    private void openWorksTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtils.buildPostcard("/main/main").navigation(app);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppDriver.tapTab(main, R.id.tab_my_work);
        idle(10);
    }

    private AccountActivity openPasswordLogin() throws Exception {
        openWorksTab();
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
        tap(pwd.requireView().findViewById(R.id.cb_agreement));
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
