package cn.talbenia.childlike;

import static cn.talbenia.childlike.AppDriver.find;
import static cn.talbenia.childlike.AppDriver.idle;
import static cn.talbenia.childlike.AppDriver.next;
import static cn.talbenia.childlike.AppDriver.toastInTime;
import static cn.talbenia.childlike.AppDriver.open;
import static cn.talbenia.childlike.AppDriver.signIn;
import static cn.talbenia.childlike.AppDriver.started;
import static cn.talbenia.childlike.AppDriver.tap;
import static cn.talbenia.childlike.AppDriver.tapRowChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import app.api2.AppApiService;
import app.api2.VideoApi;
import app.config2.AppStateStore;
import app.net.ApiClient;
import app.router.RouterUtils;
import backend.BackendServer;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.update.ApkDownloader;
import cn.talbenia.eqxiu.lib.common.update.UpdateApkDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.download.VideoDownloadProgressDialog;
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneFragment;
import cn.talbenia.eqxiu.module.main.share.H5LinkShareFragment;
import cn.talbenia.eqxiu.module.main.share.PosterShareFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import cn.talbenia.eqxiu.module.main.share.ShortLinkDialogFragment;
import cn.talbenia.eqxiu.module.main.scene.h5.H5SceneFragment;
import cn.talbenia.eqxiu.module.main.scene.MyScenesFragment;
import cn.talbenia.eqxiu.module.main.share.WorkShareDialogFragment;
import cn.talbenia.eqxiu.module.work.audit.SubmitAuditSuccessActivity;
import cn.talbenia.eqxiu.module.work.audit.WorkAuditActivity;
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment;
import cn.talbenia.eqxiu.module.main.environment.create.EnvironmentCreateFragment;
import cn.talbenia.eqxiu.module.main.environment.detail.EnvironmentCreateFolderActivity;
import cn.talbenia.eqxiu.module.main.environment.detail.EnvironmentCreateFileActivity;
import cn.talbenia.eqxiu.module.main.environment.detail.EnvironmentCreatePicActivity;
import cn.talbenia.eqxiu.module.main.library.copy.CopyLibraryFragment;
import cn.talbenia.eqxiu.module.main.library.information.InformationFragment;
import cn.talbenia.eqxiu.module.main.library.share.LibraryWebViewActivity;
import cn.talbenia.eqxiu.module.main.library.share.LinkShareDialogFragment;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.main.library.copy.SeeTextDetailDialogFragment;
import cn.talbenia.eqxiu.module.main.mainpage.calendar.CalendarSearchActivity;
import cn.talbenia.eqxiu.module.main.mainpage.channel.widget.CalendarWidget;
import cn.talbenia.eqxiu.module.stable.calendar.CalendarSubscribeActivity;

/**
 * Module main's jobs: publish, share and audit a work, the environment-creation resources tab,
 * the copywriting library tab and the home part of the calendar (the calendar widget on the home feed and the
 * calendar search with its subscriptions).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainJobsTest {

    /** The home feed's first channel, which MainPageFragment always puts first. */
    private static final String HOME_PAGE = "pPu1FOHROr";

    private BackendServer server;
    private static String articleDoc;
    private static boolean resourcesAdded;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.begin();
    }

    @AfterClass
    public static void tearDown() {
        AppDriver.end();
    }

    /** Calendar widget: a card the operators put on the calendar shows on the home feed; tapping it opens the search, and subscribing lists it under "my subscriptions". */
    @Test
    public void calendarCardOnHomeIsSubscribedAndListed() throws Exception {
        signIn("cal_user", "pw-123456");
        String day = LocalDate.now().plusDays(3).toString();
        server.addCalendarCard("Teachers' Day", day);
        server.addModule(new JSONObject().put("id", 80).put("type", 8).put("pageCode", HOME_PAGE)
                .put("title", "热点日历").put("subTitle", ""));

        MainActivity main = open("/main/main", MainActivity.class);
        idle(10);
        CalendarWidget widget = firstOf(main.getWindow().getDecorView(), CalendarWidget.class);
        assertNotNull("no calendar on the home feed", widget);
        RecyclerView cards = widget.findViewById(R.id.rv_calendar);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(2, cards.getAdapter().getItemCount()); // the card and the trailing "more" card
        assertEquals("Teachers' Day", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_calendar_title)).getText().toString());
        assertEquals("3", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_calendar_several_days_later)).getText().toString());

        tapRowChild(cards, 0, R.id.tv_calendar_title);
        CalendarSearchActivity search = next(CalendarSearchActivity.class);
        TextView subscribe = search.findViewById(R.id.tv_calendar_subscribe);
        idle(10);
        assertEquals("订阅", subscribe.getText().toString());
        View calendarButton = main.findViewById(R.id.iv_main_scan); // the cards' day marks' tint stays off the home's 热点日历 button
        assertNotEquals(Color.parseColor("#1a246DFF"), ((GradientDrawable) calendarButton.getBackground()).getColor().getDefaultColor());
        tap(subscribe);
        idle(5);
        assertEquals("订阅成功，热点内容会提前通知你哦～", ShadowToast.getTextOfLatestToast());
        assertEquals("已订阅", subscribe.getText().toString());

        tap(search.findViewById(R.id.tv_my_subscribe));
        CalendarSubscribeActivity mine = next(CalendarSubscribeActivity.class);
        assertEquals("我的订阅", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = mine.findViewById(R.id.rv_calendar_subscribe);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Teachers' Day", ((TextView) list.getChildAt(0).findViewById(R.id.tv_subscribe_title)).getText().toString());
    }

    /** Calendar widget: signed out, subscribing fails and the card stays unsubscribed; a card the user subscribed to shows so, and confirming its cancel removes it. */
    @Test
    public void calendarSubscribingNeedsSignInAndCancelRemoves() throws Exception {
        JSONObject card = server.addCalendarCard("Children's Day", LocalDate.now().toString());
        CalendarSearchActivity search = calendarFromHomeSearchBar();
        TextView subscribe = search.findViewById(R.id.tv_calendar_subscribe);
        tap(subscribe);
        idle(5);
        assertEquals("订阅失败", ShadowToast.getTextOfLatestToast());
        assertEquals("订阅", subscribe.getText().toString());

        signIn("cal_cancel", "pw-123456");
        ApiClient.getService(AppApiService.class).addSubscription(card.optString("id")).execute();
        search = calendarFromHomeSearchBar();
        subscribe = search.findViewById(R.id.tv_calendar_subscribe);
        assertEquals("已订阅", subscribe.getText().toString());
        tap(subscribe);
        idle(1);
        EqxiuCommonDialog confirm = find(search.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        tap(confirm.requireView().findViewById(R.id.btn_confirm));
        idle(5);
        assertEquals("订阅", subscribe.getText().toString());
        JSONObject mine = ApiClient.getService(AppApiService.class).getCalendarSubscribeList("", 1, 10).execute().body();
        assertEquals(0, mine.getJSONArray("list").length());
    }

    /** Publish and share: sharing a work from "my works" opens the share dialog, whose short link is the back end's link to that work, copied on tap. */
    @Test
    public void sharedWorkGetsItsShortLink() throws Exception {
        signIn("share_user", "pw-123456");
        AppDriver.createWork("Spring concert");
        String code = server.works("share_user").get(0).optString("code");
        MainActivity main = open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_my_work); // "my works"
        idle(10);
        AllSceneFragment all = find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView list = all.requireView().findViewById(R.id.rv_scene);
        assertEquals(1, list.getAdapter().getItemCount());
        tapRowChild(list, 0, R.id.scene_share);
        idle(5);
        agreeToPublish(main);
        WorkShareDialogFragment share = find(all.getChildFragmentManager().getFragments(), WorkShareDialogFragment.class);
        assertNotNull("no share dialog", share);
        H5LinkShareFragment link = find(share.getChildFragmentManager().getFragments(), H5LinkShareFragment.class);
        tap(link.requireView().findViewById(R.id.fl_short_link));
        idle(5);
        ShortLinkDialogFragment dialog = find(link.getChildFragmentManager().getFragments(), ShortLinkDialogFragment.class);
        String url = ((TextView) dialog.requireView().findViewById(R.id.tv_link)).getText().toString();
        assertEquals(server.origin() + "/s/" + code, url);
        tap(dialog.requireView().findViewById(R.id.tv_copy));
        assertEquals("复制成功，去粘贴给要发送的同学吧", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** App update: a release newer than the app (the operators' version) is offered by the main screen's update prompt, 4 s after the start; 立即更新 downloads it. */
    @Test
    public void mainScreenOffersANewerRelease() throws Exception {
        server.addAppVersion(2, "1.1.0", "<p>修复若干问题</p>", "45.2MB", server.origin() + "/apk/childlike-1.1.0.apk", 1);
        MainActivity main = open("/main/main", MainActivity.class);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the version check runs 4 s after the start
        idle(5);
        UpdateApkDialogFragment update = find(main.getSupportFragmentManager().getFragments(), UpdateApkDialogFragment.class);
        assertNotNull("no update prompt", update);
        assertEquals("V1.1.0", ((TextView) update.requireView().findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("包大小：45.2MB", ((TextView) update.requireView().findViewById(R.id.tv_apk_size)).getText().toString());
        // 立即更新, storage allowed: the package downloads, and the download is reported for this release
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int before = server.requests().size();
        tap(update.requireView().findViewById(R.id.tv_download));
        idle(5);
        List<String> requests = server.requests();
        assertTrue(requests.subList(before, requests.size()).stream().anyMatch(q -> q.contains("v2/index/app/version/incr") && q.contains("type=1")));
        // the download fails, 立即更新 again downloads it anew, and that one completes
        Field manager = ApkDownloader.class.getDeclaredField("downloadManager");
        manager.setAccessible(true);
        DownloadManager downloads = (DownloadManager) manager.get(null);
        shadowOf(shadowOf(downloads).getRequest(AppStateStore.INSTANCE.getTimestamp())).setStatus(DownloadManager.STATUS_FAILED);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(update.requireView().findViewById(R.id.tv_download));
        idle(5);
        shadowOf(shadowOf(downloads).getRequest(AppStateStore.INSTANCE.getTimestamp())).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // a still newer release, offered on the next start, is downloaded, not the old package installed
        server.addAppVersion(3, "1.2.0", "<p>新功能</p>", "46.0MB", server.origin() + "/apk/childlike-1.2.0.apk", 1);
        main = open("/main/main", MainActivity.class);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        idle(5);
        update = find(main.getSupportFragmentManager().getFragments(), UpdateApkDialogFragment.class);
        assertEquals("立即更新", ((TextView) update.requireView().findViewById(R.id.tv_download)).getText().toString());
    }

    /** Publish from the preview: the main screen it returns to, as a first start, opens on "my works". */
    @Test
    public void workListNavigationOpensMyWorksOnFirstStart() throws Exception {
        signIn("h5_list_user", "pw-123456");
        MainActivity main = AppDriver.open(RouterUtils.buildPostcard("/main/main").withBoolean("go_h5_work_list", true), MainActivity.class);
        idle(5);
        assertEquals(3, main.currentTab);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
    }

    /** Publish and share: a work without a cover is shared from the H5 tab of "my works": its "publish and share" opens the share dialog for it. */
    @Test
    public void h5TabPublishesAndSharesAWorkWithoutCover() throws Exception {
        signIn("h5_share_user", "pw-123456");
        AppDriver.createWork("Book fair");
        MainActivity main = open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_my_work);
        idle(10);
        MyScenesFragment scenes = find(main.getSupportFragmentManager().getFragments(), MyScenesFragment.class);
        tap(((ViewGroup) ((ViewGroup) scenes.requireView().findViewById(R.id.ctl)).getChildAt(0)).getChildAt(1)); // "H5"
        AppDriver.settle(scenes.requireView().findViewById(R.id.vp_pages));
        idle(10);
        H5SceneFragment h5 = find(scenes.getChildFragmentManager().getFragments(), H5SceneFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        tapRowChild(h5.requireView().findViewById(R.id.rv_scene), 0, R.id.scene_share);
        EqxiuCommonDialog publish = find(h5.requireFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertEquals("发布并分享", ((TextView) publish.requireView().findViewById(R.id.btn_confirm)).getText().toString());
        tap(publish.requireView().findViewById(R.id.btn_confirm));
        idle(10);
        WorkShareDialogFragment share = find(h5.getChildFragmentManager().getFragments(), WorkShareDialogFragment.class);
        assertNotNull("no share dialog", share);
        assertEquals("Book fair", share.requireArguments().getString("share_title"));
        tap(find(share.getChildFragmentManager().getFragments(), H5LinkShareFragment.class).requireView().findViewById(R.id.esi_link)); // 复制链接
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(server.works("h5_share_user").get(0).optString("code")));
    }

    /** Publish and share: the share dialog's poster tab draws the work's title and a QR code that holds the work's page. */
    @Test
    public void posterCarriesTheWorksTitleAndLink() throws Exception {
        signIn("poster_user", "pw-123456");
        AppDriver.createWork("Art fair");
        String code = server.works("poster_user").get(0).optString("code");
        WorkShareDialogFragment share = shareFirstWork(true);
        PosterShareFragment poster = find(share.getChildFragmentManager().getFragments(), PosterShareFragment.class);
        RecyclerView templates = poster.requireView().findViewById(R.id.rv_poster_template);
        View first = templates.getChildAt(0);
        assertEquals("Art fair", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) first.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(link, link.contains(code));
        tap(((ViewGroup) ((ViewGroup) share.requireView().findViewById(R.id.share_ctl)).getChildAt(0)).getChildAt(1)); // 海报分享
        AppDriver.settle(share.requireView().findViewById(R.id.vp_container));
        assertTrue(first.findViewById(R.id.iv_auth_head).isShown());
        tap(poster.requireView().findViewById(R.id.iv_show_author_info)); // 显示作者信息 off: the posters drop the author
        idle(1);
        assertFalse(templates.getChildAt(0).findViewById(R.id.iv_auth_head).isShown());
    }

    /** Publish and share: a video work not yet rendered is neither shared nor downloaded from "my works": the row says it is unfinished. */
    @Test
    public void unrenderedVideoIsNeitherSharedNorDownloaded() throws Exception {
        signIn("video_user", "pw-123456");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject().put("title", "Sports day").toString());
        assertEquals(200, ApiClient.getService(VideoApi.class).saveVideo(new HashMap<>(), body).execute().body().optInt("code"));
        MainActivity main = open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_my_work); // "my works"
        idle(10);
        AllSceneFragment all = find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView list = all.requireView().findViewById(R.id.rv_scene);
        tapRowChild(list, 0, R.id.scene_share);
        assertEquals("未完成作品，暂不支持分享", ShadowToast.getTextOfLatestToast());
        tapRowChild(list, 0, R.id.tv_download);
        assertEquals("未完成作品，暂不支持下载", ShadowToast.getTextOfLatestToast());
        assertNull(find(all.getChildFragmentManager().getFragments(), WorkShareDialogFragment.class));
        assertNull(find(all.getChildFragmentManager().getFragments(), VideoDownloadProgressDialog.class));
    }

    /** Publish and share: a video work once rendered (as the video generator publishes it) is shared from "my works": its video share dialog opens. */
    @Test
    public void renderedVideoOpensItsShareDialog() throws Exception {
        signIn("rendered_user", "pw-123456");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject().put("title", "Choir").toString());
        long id = ApiClient.getService(VideoApi.class).saveVideo(new HashMap<>(), body).execute().body().optLong("data");
        assertEquals(200, ApiClient.getService(AppApiService.class).publishWorksWithRender(String.valueOf(id), 3, true).execute().body().optInt("code"));
        WorkShareDialogFragment share = shareFirstWork(false);
        assertEquals("share_type_video", share.requireArguments().getString("share_type"));
        assertEquals("Choir", share.requireArguments().getString("share_title"));
    }

    /** Work audit: the audit service is an enterprise member's: an ordinary user sees only the VIP offer, and its tap opens the VIP dialog for the work. */
    @Test
    public void workAuditStaysBehindTheMembership() throws Exception {
        signIn("audit_user", "pw-123456");
        long id = AppDriver.createWork("Open day");
        WorkAuditActivity audit = open(RouterUtils.buildPostcard("/work/audit").withString("sceneId", String.valueOf(id)), WorkAuditActivity.class);
        assertEquals(View.GONE, audit.findViewById(R.id.scene_audit_btn).getVisibility());
        int before = server.requests().size();
        tap(audit.findViewById(R.id.btn_vip_free));
        idle(5);
        assertNotNull("no VIP dialog", find(audit.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class));
        List<String> requests = server.requests();
        assertFalse(requests.subList(before, requests.size()).stream().anyMatch(q -> q.contains("v3/works/publish")));
    }

    /** Work audit: an enterprise member (the billing stand-in's test grant) submits the work for audit and sees the success screen. */
    @Test
    public void enterpriseMemberSubmitsTheWorkForAudit() throws Exception {
        signIn("audit_member", "pw-123456");
        server.grant("audit_member", "enterprise");
        AccountManager.getInstance().loadAccountInfo();
        idle(5);
        long id = AppDriver.createWork("Trade fair");
        WorkAuditActivity audit = open(RouterUtils.buildPostcard("/work/audit").withString("sceneId", String.valueOf(id)), WorkAuditActivity.class);
        assertEquals(View.VISIBLE, audit.findViewById(R.id.scene_audit_btn).getVisibility());
        tap(audit.findViewById(R.id.scene_audit_btn));
        idle(5);
        assertEquals(1, server.works("audit_member").get(0).optInt("publishStatus"));
        assertTrue(audit.isFinishing());
        SubmitAuditSuccessActivity submitted = next(SubmitAuditSuccessActivity.class);
        tap(submitted.findViewById(R.id.tv_iknow)); // 知道了
        assertTrue(submitted.isFinishing());
    }

    /** Resources tab: a group of the resource library shows its folder on the resources tab; the folder opens with its file, and the file with its picture, which 下载图片 downloads; the sub-folder's 全部下载 downloads its files. */
    @Test
    public void resourceFolderOpensWithItsFiles() throws Exception {
        signIn("env_user", "pw-123456");
        RecyclerView files = resourceFolderFiles();
        assertEquals("205 kB", ((TextView) files.getChildAt(1).findViewById(R.id.tv_environment_create_detail_des)).getText().toString());
        tapRowChild(files, 1, R.id.tv_environment_create_detail_title);
        EnvironmentCreatePicActivity picture = next(EnvironmentCreatePicActivity.class);
        assertEquals("env/flower-border.png", picture.getIntent().getStringExtra("picture_url"));
        tap(picture.findViewById(R.id.tv_down_load_pic));
        assertTrue("no download", requestedInTime("/env/flower-border.png"));
        toastInTime("保存到相册成功");
        tap(picture.findViewById(R.id.ib_back));
        assertTrue(picture.isFinishing());

        tapRowChild(files, 2, R.id.tv_environment_create_detail_title);
        EnvironmentCreateFileActivity folder = next(EnvironmentCreateFileActivity.class);
        tap(folder.findViewById(R.id.tv_all_pic_download));
        assertTrue("no download", requestedInTime("/env/star-border.png"));
        toastInTime("已下载，请到相册中查看");
        java.util.function.LongSupplier got = () -> server.requests().stream().filter(r -> r.startsWith("GET ") && r.endsWith("/env/star-border.png")).count();
        long downloads = got.getAsLong();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tapRowChild(folder.findViewById(R.id.rv_environment_create_file), 0, R.id.iv_environment_create_download); // a file's own download
        for (int i = 0; i < 30 && got.getAsLong() == downloads; i++) {
            idle(1);
        }
        assertTrue("no download", got.getAsLong() > downloads);
        toastInTime("保存到相册成功");
    }

    /** Resources tab: signed out, a file's download, the sub-folder's 全部下载 and the picture's 下载图片 ask for sign-in first. */
    @Test
    public void resourceDownloadAsksSignedOutUserToSignIn() throws Exception {
        RecyclerView files = resourceFolderFiles();
        tapRowChild(files, 1, R.id.iv_environment_create_download);
        EnvironmentCreateFolderActivity folder = (EnvironmentCreateFolderActivity) files.getContext();
        assertNotNull("no sign-in dialog", folder.getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG));

        tapRowChild(files, 2, R.id.tv_environment_create_detail_title);
        EnvironmentCreateFileActivity sub = next(EnvironmentCreateFileActivity.class);
        tap(sub.findViewById(R.id.tv_all_pic_download));
        assertNotNull("no sign-in dialog", sub.getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG));
        tap(sub.findViewById(R.id.ib_back)); // the user leaves the sub-folder
        tapRowChild(files, 1, R.id.tv_environment_create_detail_title);
        EnvironmentCreatePicActivity picture = next(EnvironmentCreatePicActivity.class);
        tap(picture.findViewById(R.id.tv_down_load_pic));
        assertNotNull("no sign-in dialog", picture.getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG));
    }

    /** Resources tab: a folder the library no longer holds (the back end answers 404) shows the load-failure state, not an empty folder. */
    @Test
    public void missingResourceFolderShowsLoadFailure() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnvironmentCreateFolderActivity.class).putExtra("folder_id", "r0");
        EnvironmentCreateFolderActivity folder = Robolectric.buildActivity(EnvironmentCreateFolderActivity.class, intent).setup().get();
        idle(5);
        ViewGroup state = folder.findViewById(R.id.environment_create_folder_loading_view);
        assertEquals(View.VISIBLE, state.getChildAt(1).getVisibility()); // the failure view (loading, failure, empty)
        assertEquals(View.GONE, state.getChildAt(2).getVisibility());
    }

    /** Copywriting library: a text the copywriting library holds shows on the library tab, and a signed-in user's copy puts it on the clipboard. */
    @Test
    public void libraryTextIsCopiedToTheClipboard() throws Exception {
        signIn("lib_user", "pw-123456");
        RecyclerView list = libraryList();
        assertEquals("New Year", ((TextView) list.getChildAt(1).findViewById(R.id.tv_copy_library_title)).getText().toString());
        tapRowChild(list, 1, R.id.iv_replication_copy_library);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) list.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("New Year") && copied.endsWith("Happy New Year, little ones!"));
        clipboard.setText("");
        tapRowChild(list, 1, R.id.tv_copy_library_title); // the text in full, copied from there
        SeeTextDetailDialogFragment detail = find(((MainActivity) list.getContext()).getSupportFragmentManager().getFragments(), SeeTextDetailDialogFragment.class);
        tap(detail.requireView().findViewById(R.id.tv_copy_address));
        assertEquals(copied, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Copywriting library: a copied library text puts its title and its text on separate lines, from the list and from the text in full alike. */
    @Test
    public void copiedLibraryTextKeepsTitleOnItsOwnLine() throws Exception {
        signIn("lib_lines", "pw-123456");
        RecyclerView list = libraryList();
        tapRowChild(list, 1, R.id.iv_replication_copy_library);
        ClipboardManager clipboard = (ClipboardManager) list.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("New Year\nHappy New Year, little ones!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        clipboard.setText("");
        tapRowChild(list, 1, R.id.tv_copy_library_title);
        SeeTextDetailDialogFragment detail = find(((MainActivity) list.getContext()).getSupportFragmentManager().getFragments(), SeeTextDetailDialogFragment.class);
        tap(detail.requireView().findViewById(R.id.tv_copy_address));
        assertEquals("New Year\nHappy New Year, little ones!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Copywriting library: an information article opens its document's preview page in the library's web screen. */
    @Test
    public void informationArticleOpensItsPreview() throws Exception {
        signIn("info_user", "pw-123456");
        MainActivity main = libraryTab();
        tap(main.findViewById(R.id.ll_information));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((ViewPager) main.findViewById(R.id.vp_materials)).computeScroll(); // the pager's scroll ends as its next frame would end it
        InformationFragment information = find(main.getSupportFragmentManager().getFragments(), InformationFragment.class);
        RecyclerView list = information.requireView().findViewById(R.id.rv_information);
        assertEquals("Outdoor play", ((TextView) list.getChildAt(0).findViewById(R.id.iv_information_title)).getText().toString());
        tapRowChild(list, 0, R.id.iv_information_title);
        idle(5);
        Intent page = started(LibraryWebViewActivity.class);
        assertEquals(server.origin() + "/wps/view/" + articleDoc, page.getStringExtra("url"));
        assertEquals("Outdoor play", page.getStringExtra("name"));
        assertTrue(page.getStringExtra("download_url").endsWith("/docs/outdoor.pdf"));

        LibraryWebViewActivity preview = Robolectric.buildActivity(LibraryWebViewActivity.class, page).setup().get();
        idle(2);
        tap(preview.findViewById(R.id.tv_copy_address)); // 复制地址 downloads the document
        assertTrue("no download", requestedInTime("/docs/outdoor.pdf"));
        toastInTime("下载文件成功");
        tap(preview.findViewById(R.id.tv_share_address));
        idle(2);
        LinkShareDialogFragment share = (LinkShareDialogFragment) preview.getSupportFragmentManager().findFragmentByTag("linkShareDialogFragment");
        assertNotNull("no share dialog", share);
        tap(share.requireView().findViewById(R.id.tv_share_cancel));
        tap(preview.findViewById(R.id.link_back_btn));
        assertTrue(preview.isFinishing());
        LibraryWebViewActivity again = Robolectric.buildActivity(LibraryWebViewActivity.class, page).setup().get();
        idle(2);
        tap(again.findViewById(R.id.close_btn));
        assertTrue(again.isFinishing());
    }

    /** Copywriting library: signed out, copying or sharing a library text asks for sign-in and copies nothing. */
    @Test
    public void libraryCopyAndShareAskForSignIn() throws Exception {
        RecyclerView list = libraryList();
        CopyLibraryFragment library = find(((MainActivity) list.getContext()).getSupportFragmentManager().getFragments(), CopyLibraryFragment.class);
        for (int button : new int[]{R.id.iv_replication_copy_library, R.id.iv_share_copy_library}) {
            tapRowChild(list, 1, button);
            LoginFragment login = (LoginFragment) library.getChildFragmentManager().findFragmentByTag(LoginFragment.TAG);
            assertNotNull("no sign-in dialog", login);
            login.dismissAllowingStateLoss();
            idle(1);
        }
        ClipboardManager clipboard = (ClipboardManager) list.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(library.getChildFragmentManager().findFragmentByTag("linkShareDialogFragment"));
    }

    /** The files of the resource library's one folder, opened from the resources tab (the library is added once for the class's stand-in). */
    private RecyclerView resourceFolderFiles() throws Exception {
        if (!resourcesAdded) {
            String group = server.addResource(null, "Spring decor", null, 0);
            String folder = server.addResource(group, "Classroom walls", null, 0);
            server.addResource(folder, "Flower border", "env/flower-border.png", 204_800);
            server.addResource(server.addResource(folder, "More borders", null, 0), "Star border", "env/star-border.png", 102_400);
            resourcesAdded = true;
        }
        MainActivity main = open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_vip); // the resources
        idle(10);
        EnvironmentCreateFragment group = find(main.getSupportFragmentManager().getFragments(), EnvironmentCreateFragment.class);
        assertNotNull("no resource group", group);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView folders = group.requireView().findViewById(R.id.rv_environment_create);
        assertEquals("Classroom walls", ((TextView) folders.getChildAt(0).findViewById(R.id.tv_environment_create_title)).getText().toString());
        tapRowChild(folders, 0, R.id.tv_environment_create_title);
        EnvironmentCreateFolderActivity folder = next(EnvironmentCreateFolderActivity.class);
        RecyclerView files = folder.findViewById(R.id.rv_environment_create_folder);
        assertEquals(3, files.getAdapter().getItemCount()); // the folder's header, its file and its sub-folder
        assertEquals("Flower border", ((TextView) files.getChildAt(1).findViewById(R.id.tv_environment_create_detail_title)).getText().toString());
        return files;
    }

    /** The library tab, over the library's one copywriting text and one information article (added once for the class's stand-in). */
    private MainActivity libraryTab() throws Exception {
        if (articleDoc == null) {
            server.addLibraryText(server.addLibraryGroup(0, "Holiday wishes"), "New Year", "Happy New Year, little ones!", "");
            long article = server.addLibraryText(server.addLibraryGroup(1, "Teaching"), "Outdoor play", "Ten games for the yard", "docs/outdoor.pdf");
            articleDoc = "w" + article;
        }
        MainActivity main = open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_library); // the library
        idle(10);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return main;
    }

    /** The library tab's copywriting list: its banner header and the text. */
    private RecyclerView libraryList() throws Exception {
        CopyLibraryFragment library = find(libraryTab().getSupportFragmentManager().getFragments(), CopyLibraryFragment.class);
        assertNotNull("no copywriting group", library);
        RecyclerView list = library.requireView().findViewById(R.id.rv_copy_library);
        assertEquals(2, list.getAdapter().getItemCount());
        return list;
    }

    /** Opens the calendar search from the home feed's calendar button. */
    private CalendarSearchActivity calendarFromHomeSearchBar() throws Exception {
        MainActivity main = open("/main/main", MainActivity.class);
        tap(main.findViewById(R.id.iv_main_scan));
        CalendarSearchActivity search = next(CalendarSearchActivity.class);
        idle(10);
        return search;
    }

    /** The share dialog of the first work on "my works" (tab 3), opened by its row's share button; an unpublished work is published first. */
    private WorkShareDialogFragment shareFirstWork(boolean unpublished) throws Exception {
        MainActivity main = open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_my_work);
        idle(10);
        AllSceneFragment all = find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tapRowChild(all.requireView().findViewById(R.id.rv_scene), 0, R.id.scene_share);
        idle(5);
        if (unpublished) {
            agreeToPublish(main);
        }
        WorkShareDialogFragment share = find(all.getChildFragmentManager().getFragments(), WorkShareDialogFragment.class);
        assertNotNull("no share dialog", share);
        return share;
    }

    /** A new work is not published yet: its share asks to publish it first, and the user agrees. */
    private static void agreeToPublish(MainActivity main) throws InterruptedException {
        EqxiuCommonDialog publish = find(main.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertNotNull("no publish prompt", publish);
        tap(publish.requireView().findViewById(R.id.btn_confirm));
        idle(10);
    }

    /** Whether the app fetched a file whose address ends with the path within three seconds (downloads run on their own threads). */
    private boolean requestedInTime(String path) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            for (String r : server.requests().toArray(new String[0])) {
                if (r.startsWith("GET ") && r.endsWith(path)) {
                    return true;
                }
            }
            idle(1);
        }
        return false;
    }

    /** The first view of the type in the tree. */
    private static <T> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
