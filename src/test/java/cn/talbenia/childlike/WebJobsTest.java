package cn.talbenia.childlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import banner.BannerUtils;
import cn.talbenia.childlike.pushapi.JPushNotifyActivity;
import cn.talbenia.childlike.webview.JsBridge;
import cn.talbenia.childlike.webview.WebProductActivity;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.share.CommonShareDialog;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.my.couponbenefit.CouponBenefitActivity;
import cn.talbenia.eqxiu.module.sample.ranking.RankingActivity;
import cn.talbenia.eqxiu.module.sample.samplepreview.SamplePreviewActivity;
import cn.talbenia.eqxiu.module.work.formdata.view.DataCollectActivity;
import app.router.RouterUtils;

/**
 * The jobs web product pages (WebProductActivity as a link banner opens it, and the
 * "EqxApp" JS bridge its page calls; LinkWebViewActivity as the bridge's banner call opens it) and push notifications (JPushNotifyActivity opens a notification's
 * target through BannerUtils), on the back-end stand-in's catalogue (template 1005 is "促销模板5").
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.begin();
    }

    @AfterClass
    public static void tearDown() {
        AppDriver.end();
    }

    /** Web product pages: a link banner loads its page under its title; the page's preview call opens the template it names. */
    @Test
    public void productPagePreviewCallOpensTemplate() throws Exception {
        WebProductActivity page = openLinkBanner(server.origin() + "/s/sale?from=banner", "年终大促");
        assertEquals("年终大促", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.origin() + "/s/sale?") && loaded.contains("from=banner")
                && loaded.contains("platform=2"));

        bridge(page).scenePreview("1005");
        AppDriver.idle(5);
        Intent preview = AppDriver.started(SamplePreviewActivity.class);
        assertEquals("促销模板5", ((SampleBean) preview.getSerializableExtra("sample_bean")).getTitle());

        AppDriver.tap(page.findViewById(R.id.scene_share));
        AppDriver.idle(2);
        CommonShareDialog share = AppDriver.find(page.getSupportFragmentManager().getFragments(), CommonShareDialog.class);
        AppDriver.tap(share.requireView().findViewById(R.id.share_copy_url)); // 复制链接: the page's address
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(server.origin() + "/s/sale"));
    }

    /** Web product pages: a page, whose script reaches the app's bridge, may not read the phone's files. */
    @Test
    public void productPageReadsNoLocalFiles() throws Exception {
        WebProductActivity page = openLinkBanner(server.origin() + "/s/sale", "活动");
        WebSettings settings = ((WebView) page.findViewById(R.id.web_view)).getSettings();
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
    }

    /** Web product pages: an activity page (type 1) the signed-in user subscribed to offers 任务中心 instead of share, and its 已订阅 cancels the subscription; 关闭 leaves it. A shop's page offers 开通会员, and back leaves it. */
    @Test
    public void productPageButtonsSubscribeBuyAndLeave() throws Exception {
        AppDriver.signIn("web_sub", "pw-123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Banner.PropertiesData data = linkData(server.origin() + "/s/school", "开学季");
        data.setType("1");
        data.setSubscribeStatus(1);
        data.setId("77");
        WebProductActivity page = openBanner(data);
        assertEquals(View.GONE, page.findViewById(R.id.scene_share).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_title_right).getVisibility());
        TextView subscribed = page.findViewById(R.id.tv_subscribe_btn);
        assertEquals("已订阅", subscribed.getText().toString());
        AppDriver.tap(subscribed);
        AppDriver.idle(5);
        assertEquals("提醒我", subscribed.getText().toString());
        assertTrue(server.requests().contains("POST /v3/app-product/subscribe/cancel"));
        AppDriver.tap(page.findViewById(R.id.close_btn));
        assertTrue(page.isFinishing());

        WebProductActivity shop = openBanner(linkData(server.origin() + "/mobile?showkerid=9", "小店"));
        AppDriver.tap(shop.findViewById(R.id.tv_buy_vip));
        AppDriver.idle(5);
        BuyVipDialogFragment offer = AppDriver.find(shop.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class);
        assertNotNull("no VIP dialog", offer);
        AppDriver.tap(offer.requireView().findViewById(R.id.iv_vip_dialog_close));
        AppDriver.idle(1);
        AppDriver.tap(shop.findViewById(R.id.back_btn));
        assertTrue(shop.isFinishing());
    }

    /** Web product pages: the page's "show scene" call (function 3) opens the page it names in a new web page, under the title it gives. */
    @Test
    public void sceneCallOpensThePageUnderItsTitle() throws Exception {
        WebProductActivity page = openLinkBanner(server.origin() + "/s/sale", "活动");
        bridge(page).jsInterfacePlus(3, new JSONObject().put("url", server.origin() + "/s/card").put("title", "春季贺卡").toString());
        AppDriver.idle(2);
        WebProductActivity shown = AppDriver.next(WebProductActivity.class);
        assertEquals("春季贺卡", ((TextView) shown.findViewById(R.id.title_text)).getText().toString());
        String loaded = shadowOf((WebView) shown.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.origin() + "/s/card"));
    }

    /** The web page bridge's rules: an unknown template is refused with a toast, an empty id or title does nothing, and "open work" (type 1, H5) opens the editor and closes the page. */
    @Test
    public void bridgeRefusesBadCallsAndOpensWorks() throws Exception {
        WebProductActivity page = openLinkBanner(server.origin() + "/s/sale", "活动");
        JsBridge bridge = bridge(page);
        bridge.scenePreview("987654");
        AppDriver.idle(5);
        assertEquals("获取商品信息失败！", ShadowToast.getTextOfLatestToast());
        int before = server.requests().size();
        bridge.scenePreview("");
        bridge.showFeaturePage(server.origin() + "/s/other", "");
        AppDriver.idle(3);
        assertEquals(before, server.requests().size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        bridge.jsInterfacePlus(12, "{\"type\":1,\"id\":4242,\"productId\":1}");
        AppDriver.idle(3);
        assertEquals("4242", AppDriver.started(H5EditorActivity.class).getStringExtra("sceneId"));
        assertTrue(page.isFinishing());
        assertEquals(6011, shadowOf(page).getResultCode());
    }

    /** The web page bridge: a banner call (function 5) whose JSON does not parse is dropped, and the app does not crash. */
    @Test
    public void bannerCallWithUnparsableJsonIsDropped() {
        new JsBridge(null, null).jsInterfacePlus(5, "{not json");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Web product pages: the page's banner call opens in-app link pages: an activity page (target 90) leads to "my rewards"; a mini-program page (target 39) offers its button instead. */
    @Test
    public void bannerCallOpensInAppLinkPages() throws Exception {
        WebProductActivity page = openLinkBanner(server.origin() + "/s/sale", "活动");
        LinkWebViewActivity activity = openLinkPage(page, "90", server.origin() + "/s/prize", "抽奖活动", null);
        assertEquals("抽奖活动", ((TextView) activity.findViewById(R.id.link_name_tv)).getText().toString());
        assertEquals(server.origin() + "/s/prize?platform=2", shadowOf((WebView) activity.findViewById(R.id.link_web_view)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_button_parent).getVisibility());
        AppDriver.tap(activity.findViewById(R.id.my_award));
        AppDriver.started(CouponBenefitActivity.class);

        LinkWebViewActivity mini = openLinkPage(page, "39", server.origin() + "/s/mini", "小程序活动", "去小程序");
        assertEquals(View.VISIBLE, mini.findViewById(R.id.rl_button_parent).getVisibility());
        assertEquals("去小程序", ((TextView) mini.findViewById(R.id.tv_confirm)).getText().toString());
        assertEquals(View.GONE, mini.findViewById(R.id.my_award).getVisibility());
        mini.onBackPressed(); // no page history: back closes the page
        assertTrue(mini.isFinishing());
    }

    /** Push notifications: a tapped notification whose payload is a ranking banner opens that ranking, and the push screen closes. */
    @Test
    public void pushPayloadOpensItsBannerTarget() throws Exception {
        JSONObject properties = new JSONObject().put("target", "22").put("id", "102");
        JPushNotifyActivity push = openPush(new JSONObject().put("content", properties.toString()).toString());
        Intent ranking = AppDriver.started(RankingActivity.class);
        assertEquals(102L, ranking.getLongExtra("category_id", 0));
        assertTrue(ranking.getBooleanExtra("frommessage", false));
        assertTrue(push.isFinishing());
    }

    /** Push notifications' branches: a form-data notice opens the work's data page; a notice without its work id falls back to the main screen; an empty one just closes. */
    @Test
    public void pushPayloadBranches() throws Exception {
        openPush(new JSONObject().put("target", -1).put("sceneId", "777").toString());
        Bundle info = AppDriver.started(DataCollectActivity.class).getBundleExtra("scene_base_info");
        assertEquals("777", info.getString("sceneId"));
        assertTrue(info.getBoolean("notification_into"));

        openPush(new JSONObject().put("target", -1).toString());
        AppDriver.started(MainActivity.class);

        JPushNotifyActivity empty = openPush("");
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A link banner (target 0) with the page's address and title, as the home page's banners hold them. */
    private WebProductActivity openLinkBanner(String url, String title) throws Exception {
        return openBanner(linkData(url, title));
    }

    /** A link banner's properties: its target (0), the page's address and title. */
    private static Banner.PropertiesData linkData(String url, String title) {
        Banner.PropertiesData data = new Banner.PropertiesData();
        data.setTarget("0");
        data.setUrl(url);
        data.setTitle(title);
        return data;
    }

    private WebProductActivity openBanner(Banner.PropertiesData data) throws Exception {
        Banner banner = new Banner();
        banner.setProperties(data);
        Thread.sleep(600); // banners drop a second tap within 500 ms
        BannerUtils.openBanner(RuntimeEnvironment.getApplication(), banner, 0);
        return AppDriver.next(WebProductActivity.class);
    }

    /** The web page's banner call (JS bridge function 5) with a link page's target, address, name and button title. */
    private static LinkWebViewActivity openLinkPage(WebProductActivity page, String target, String url, String name, String title)
            throws Exception {
        JSONObject banner = new JSONObject().put("target", target).put("url", url).put("name", name);
        if (title != null) {
            banner.put("title", title);
        }
        Thread.sleep(600); // banners drop a second tap within 500 ms
        bridge(page).jsInterfacePlus(5, banner.toString());
        AppDriver.idle(2);
        return AppDriver.next(LinkWebViewActivity.class);
    }

    /** The page's "EqxApp" object, as its JavaScript sees it. */
    private static JsBridge bridge(WebProductActivity page) {
        return (JsBridge) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("EqxApp");
    }

    /** The notification tap: the push route with the payload's extras as "result". */
    private static JPushNotifyActivity openPush(String extras) throws Exception {
        Thread.sleep(600); // banners drop a second tap within 500 ms
        return AppDriver.open(RouterUtils.buildPostcard("/eqxiu/jpush").withString("result", extras), JPushNotifyActivity.class);
    }
}
