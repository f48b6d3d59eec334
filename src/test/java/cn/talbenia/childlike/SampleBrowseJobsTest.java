package cn.talbenia.childlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import com.chad.library.adapter.base.BaseQuickAdapter;

import account.AccountManager;
import app.router.RouterUtils;
import androidx.viewpager.widget.ViewPager;
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds;
import cn.talbenia.eqxiu.module.sample.video.VideoFilterActivity;
import cn.talbenia.eqxiu.module.main.video.simple.SimplePreviewTemplateActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.SimpleEditorActivity;
import backend.BackendServer;
import cn.talbenia.eqxiu.lib.base.widget.GridViewWithHeaderAndFooter;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.filter.SearchPriceAdapter;
import cn.talbenia.eqxiu.lib.common.login.AccountActivity;
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment;
import cn.talbenia.eqxiu.lib.common.sample.SampleAdapter;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorActivity;
import cn.talbenia.eqxiu.module.sample.h5.SampleActivity;
import cn.talbenia.eqxiu.module.sample.ld.LdFilterActivity;
import cn.talbenia.eqxiu.module.sample.singlepage.SingleTemplateActivity;
import cn.talbenia.eqxiu.module.sample.singlepage.search.SinglePageTemplateSearchActivity;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.childlike.splash.SplashActivity;
import app.util.PreferenceUtils;
import cn.talbenia.eqxiu.module.main.mainpage.channel.MainChannelFragment;
import cn.talbenia.eqxiu.module.main.product.ProductChannelActivity;
import cn.talbenia.eqxiu.module.sample.ldpreview.NormeToPreviewActivity;
import cn.talbenia.eqxiu.module.sample.ranking.RankingActivity;
import cn.talbenia.eqxiu.module.sample.singlepage.SingleTemplateActivity;
import cn.talbenia.eqxiu.module.sample.singlepage.search.SinglePageTemplateSearchActivity;
import cn.talbenia.eqxiu.module.sample.samplepreview.SamplePreviewActivity;
import cn.talbenia.eqxiu.module.sample.videopreview.VideoSamplePreviewActivity;

/**
 * The jobs browse and filter templates (the ranking, the template filter and the product-channel banners open) and preview a
 * template and use or buy it (the preview an install's attribution opens), on the back-end stand-in's catalogue: per type three categories of four
 * templates ("模板" category 102 holds 招聘模板2, 促销模板5, 毕业模板8, 美食模板11; 103 only priced ones).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SampleBrowseJobsTest {

    private BackendServer server;
    private static int tools;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.begin();
    }

    @AfterClass
    public static void tearDown() {
        AppDriver.end();
    }

    /** Template browsing: a ranking banner of a category lists that category's templates; a row opens its preview. */
    @Test
    public void rankingBannerListsItsCategoryAndOpensPreview() throws Exception {
        RankingActivity ranking = openRanking("102", null);
        assertEquals("婚礼销量TOP排行榜", ((TextView) ranking.findViewById(R.id.tv_sample_title)).getText().toString());
        ListView rows = ranking.findViewById(R.id.sample_grid);
        assertEquals(new TreeSet<>(List.of("招聘模板2", "促销模板5", "毕业模板8", "美食模板11")), titles(rows));
        assertEquals(View.GONE, ranking.findViewById(R.id.no_sample_hint).getVisibility());

        SampleBean second = (SampleBean) rows.getAdapter().getItem(1);
        AppDriver.tap(rows.getChildAt(1));
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS); // a list clicks as the row's press ends
        Intent preview = AppDriver.started(SamplePreviewActivity.class);
        assertEquals(second.getTitle(), ((SampleBean) preview.getSerializableExtra("sample_bean")).getTitle());
        AppDriver.tap(ranking.findViewById(R.id.sample_back));
        assertTrue(ranking.isFinishing());
    }

    /** Template browsing: the single-page templates' search (from the screen the H5 editor opens) offers the single-page categories as its hot words. */
    @Test
    public void singlePageSearchOffersTheCategoriesAsHotWords() throws Exception {
        server.addCategory(new JSONObject().put("id", 591).put("categoryId", 591).put("name", "婚礼请柬").put("productType", 5)
                .put("parentId", 500));
        SingleTemplateActivity single = AppDriver.open("/sample/single/page", SingleTemplateActivity.class);
        AppDriver.tap(single.findViewById(R.id.iv_search));
        SinglePageTemplateSearchActivity search = Robolectric.buildActivity(SinglePageTemplateSearchActivity.class,
                shadowOf(single).getNextStartedActivityForResult().intent).setup().get();
        AppDriver.idle(5);
        ViewGroup words = search.findViewById(R.id.flowlayout);
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            shown.add(((TextView) words.getChildAt(i)).getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("婚礼请柬"));
        assertEquals(View.VISIBLE, words.getVisibility());
    }

    /** Template browsing's filters: the free-only price range on an all-priced category, and another type's category, show the empty hint. */
    @Test
    public void rankingWithNoMatchingTemplatesShowsEmptyHint() throws Exception {
        RankingActivity freeOnly = openRanking("103", "0");
        assertEquals(View.VISIBLE, freeOnly.findViewById(R.id.no_sample_hint).getVisibility());
        assertEquals(View.GONE, freeOnly.findViewById(R.id.sample_refresh_view).getVisibility());

        RankingActivity fonts = openRanking("402", null); // a font category: no templates
        assertEquals(View.VISIBLE, fonts.findViewById(R.id.no_sample_hint).getVisibility());
    }

    /** Template browsing: the template filter a banner opens lists the templates; a sub-category then 全部 again lists them all back; choosing the price "免费" keeps only the free ones. */
    @Test
    public void priceFilterKeepsOnlyFreeTemplates() throws Exception {
        server.addCategory(new JSONObject().put("id", 4001).put("name", "婚庆").put("parentId", 4000)); // a sub-category, still empty
        // H5 templates ("1" is the form filter, which has no price options)
        AppDriver.tap(homeTool("全部模板", new JSONObject().put("target", "7").put("type", "0")));
        SampleActivity filter = AppDriver.next(SampleActivity.class);
        List<SampleBean> shown = ((SampleAdapter) ((RecyclerView) filter.findViewById(R.id.prv_samples)).getAdapter()).getData();
        assertEquals(12, shown.size());
        List<String> whole = shown.stream().map(SampleBean::getTitle).collect(Collectors.toList());
        RecyclerView chips = filter.findViewById(R.id.rv_category);
        AppDriver.tap(chips.getChildAt(1)); // the empty sub-category
        AppDriver.idle(5);
        assertTrue(shown.isEmpty());
        int[] at = new int[2];
        chips.getChildAt(0).getLocationInWindow(at);
        assertTrue("全部 in the swipe strip", at[0] >= 30);
        AppDriver.tap(chips.getChildAt(0)); // 全部, picked back
        AppDriver.idle(5);
        assertEquals("全部", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_category_name)).getText().toString());
        assertEquals(whole, shown.stream().map(SampleBean::getTitle).collect(Collectors.toList()));

        AppDriver.tap(filter.findViewById(R.id.ll_sample_tab_price));
        AppDriver.idle(2);
        AppDriver.tapRowChild(priceList(filter.getWindow().getDecorView()), 1, R.id.tv_sample_filter_item);
        AppDriver.idle(5);
        assertEquals("免费", ((TextView) filter.findViewById(R.id.tv_sample_tab_price_txt)).getText().toString());
        assertEquals(8, shown.size());
        for (SampleBean template : shown) {
            assertEquals(template.getTitle(), 0, template.getPrice());
        }
    }

    /** Template browsing: the light-design filter a banner opens lists a category's first 30 templates; dragging to the end adds the next page below them. */
    @Test
    public void ldFilterLoadsTheNextPageAtTheEnd() throws Exception {
        server.addCategory(new JSONObject().put("id", 7101).put("name", "海报").put("parentId", 7100).put("productType", 7));
        long newest = System.currentTimeMillis();
        for (int n = 1; n <= 35; n++) {
            server.addProduct(new JSONObject().put("id", 71000 + n).put("productType", 7).put("categoryId", 7101)
                    .put("title", "海报" + n).put("price", 0).put("attrGroupId", 7).put("createTime", newest - n * 60_000L));
        }
        LdFilterActivity filter = openLdFilter("7101");
        RecyclerView list = filter.findViewById(R.id.prv_samples);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(30, shown.size());
        assertEquals("海报1", ((NormeTo) shown.get(0)).getTitle());

        dragToEnd(list);
        assertEquals(35, shown.size());
        assertEquals("海报1", ((NormeTo) shown.get(0)).getTitle());
        assertEquals("海报35", ((NormeTo) shown.get(34)).getTitle());
        assertEquals(35, shown.stream().map(t -> ((NormeTo) t).getTitle()).distinct().count());
        assertTrue(server.requests().stream().anyMatch(q -> q.startsWith("POST /v3/app-product/list")));
    }

    /** Template browsing: the light-design filter's price tab offers the catalogue's ranges; "付费" keeps only the priced templates. */
    @Test
    public void ldFilterPriceKeepsOnlyPricedTemplates() throws Exception {
        LdFilterActivity filter = openLdFilter(null);
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) filter.findViewById(R.id.prv_samples)).getAdapter()).getData();
        assertTrue(shown.size() >= 12);

        AppDriver.tap(filter.findViewById(R.id.ll_sample_tab_price));
        AppDriver.idle(2);
        RecyclerView prices = priceList(filter.getWindow().getDecorView());
        assertEquals(List.of("全部", "会员免费", "免费", "付费"), ((SearchPriceAdapter) prices.getAdapter()).getData().stream()
                .map(p -> p.getcKey()).collect(Collectors.toList()));
        AppDriver.tapRowChild(prices, 3, R.id.tv_sample_filter_item);
        AppDriver.idle(5);
        assertEquals("付费", ((TextView) filter.findViewById(R.id.tv_sample_tab_price_txt)).getText().toString());
        assertEquals(new TreeSet<>(List.of("教师节轻设计3", "春节轻设计6", "邀请函轻设计9", "开业轻设计12")),
                shown.stream().map(t -> ((NormeTo) t).getTitle()).collect(Collectors.toCollection(TreeSet::new)));
    }

    /** Template browsing: the light-design filter's 全部 lists a category's templates with its sub-categories', the newest first; "最热" puts the most used first, and a colour keeps the templates of that colour. */
    @Test
    public void ldFilterSortsByUseAndKeepsAColour() throws Exception {
        server.addCategory(new JSONObject().put("id", 7102).put("name", "菜单").put("parentId", 7100).put("productType", 7));
        server.addCategory(new JSONObject().put("id", 7103).put("name", "酒水单").put("parentId", 7102).put("productType", 7));
        String[] colours = {"红色", "蓝色", "红色", "蓝色"};
        int[] sales = {5, 50, 20, 1};
        for (int n = 0; n < 4; n++) { // 菜单3 in the sub-category
            server.addProduct(new JSONObject().put("id", 71100 + n).put("productType", 7).put("categoryId", n < 3 ? 7102 : 7103).put("title", "菜单" + n)
                    .put("price", 0).put("attrGroupId", 7).put("createTime", System.currentTimeMillis() - n * 60_000L)
                    .put("sales", sales[n]).put("color", colours[n]));
        }
        LdFilterActivity filter = openLdFilter("7102");
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) filter.findViewById(R.id.prv_samples)).getAdapter()).getData();
        assertEquals(List.of("菜单0", "菜单1", "菜单2", "菜单3"), shown.stream().map(t -> ((NormeTo) t).getTitle()).collect(Collectors.toList()));

        AppDriver.tap(filter.findViewById(R.id.ll_sample_tab_sort));
        AppDriver.idle(2);
        AppDriver.tapRowChild(filter.findViewById(R.id.list_sort), 2, R.id.tv_sample_filter_item); // 最热
        AppDriver.idle(5);
        assertEquals(List.of("菜单1", "菜单2", "菜单0", "菜单3"), shown.stream().map(t -> ((NormeTo) t).getTitle()).collect(Collectors.toList()));

        AppDriver.tap(filter.findViewById(R.id.ll_sample_tab_color));
        AppDriver.idle(2);
        AppDriver.tap(((GridView) filter.findViewById(R.id.grid_color)).getChildAt(2)); // 红色, after "all" and 粉色
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the grid takes the tap once its pressed state has shown
        AppDriver.idle(5);
        assertEquals(List.of("菜单2", "菜单0"), shown.stream().map(t -> ((NormeTo) t).getTitle()).collect(Collectors.toList()));
    }

    /**
     * Template preview: the H5 preview shows the template's page, or its similar templates under 相似模板, and back leaves it; a
     * signed-in user's "use" on a free template makes a work of it and opens it in the H5 editor; 我的作品 marks
     * that work as made in the app, and its 编辑 opens it without asking.
     */
    @Test
    public void usingFreeTemplateOpensNewWorkInEditor() throws Exception {
        AppDriver.signIn("use_user", "pw-100100");
        SamplePreviewActivity look = openPreview(1005, "促销模板5", 0);
        View page = look.findViewById(R.id.web_view);
        RecyclerView similar = look.findViewById(R.id.rv_h5_recommend);
        assertTrue("the template's page", page.isShown() && page.getHeight() > 400);
        assertFalse(similar.isShown());
        assertFalse("a free template reads 已购买", look.findViewById(R.id.tv_sample_bought).isShown());
        AppDriver.tap(look.findViewById(R.id.tv_similarity_template));
        assertTrue(similar.isShown() && similar.getHeight() > 400);
        assertFalse(page.isShown());
        assertTrue(((BaseQuickAdapter<?, ?>) similar.getAdapter()).getData().size() > 0);
        AppDriver.tap(look.findViewById(R.id.tv_template_preview));
        assertTrue(page.isShown());
        AppDriver.tap(look.findViewById(R.id.back_btn));
        assertTrue(look.isFinishing());

        SamplePreviewActivity preview = openPreview(1005, "促销模板5", 0);
        AppDriver.tap(preview.findViewById(R.id.use_sample_scene));
        AppDriver.idle(15);

        List<JSONObject> works = server.works("use_user");
        assertEquals(1, works.size());
        assertEquals("促销模板5", works.get(0).optString("title"));
        Intent editor = AppDriver.started(H5EditorActivity.class);
        assertEquals(works.get(0).optString("id"), editor.getStringExtra("sceneId"));
        assertTrue(preview.isFinishing());

        // My works: in 我的作品 the work is the app's: its row has no PC mark, and its 编辑 opens the editor without the PC work's question
        MainActivity main = AppDriver.open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_my_work);
        AppDriver.idle(10);
        AllSceneFragment all = AppDriver.find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        RecyclerView rows = all.requireView().findViewById(R.id.rv_scene);
        ImageView mark = rows.getChildAt(0).findViewById(R.id.iv_type_img);
        assertEquals("the app's mark (ic_phone)", R.drawable.ic_phone, shadowOf(mark.getDrawable()).getCreatedFromResId());
        AppDriver.tapRowChild(rows, 0, R.id.tv_edit);
        assertNull("asked as a PC work", AppDriver.find(all.getChildFragmentManager().getFragments(), EqxiuCommonDialog.class));
        assertEquals(works.get(0).optString("id"), AppDriver.started(H5EditorActivity.class).getStringExtra("sceneId"));
    }

    /**
     * Template preview: "use" on free light-design and video templates (their preview routes by id, the light design's picture
     * under the title) makes a work of each kind and opens its own editor; a light-design set is used one product at
     * a time (单次使用) or whole (使用套装). A video template's cover given as a key shows as the preview's poster; that
     * 16:9 template, used, opens its work on a 16:9 canvas.
     */
    @Test
    public void usingLdAndVideoTemplatesOpensTheirEditors() throws Exception {
        AppDriver.signIn("ld_user", "pw-100102");
        NormeToPreviewActivity ld = AppDriver.open(RouterUtils.buildPostcard("/sample/ld/preview")
                .withLong("sample_id", 7001), NormeToPreviewActivity.class);
        View place = ld.findViewById(R.id.fl_ld_sample);
        ViewPager pager = ld.findViewById(R.id.vp_ld_sample);
        assertEquals(place, pager.getParent());
        assertEquals(place.getWidth() * 3 / 4, place.getHeight());
        View picture = pager.getChildAt(0).findViewById(R.id.iv_cover);
        assertTrue("the template's picture fills its place", picture.isShown()
                && picture.getWidth() == place.getWidth() && picture.getHeight() == place.getHeight());
        AppDriver.tap(ld.findViewById(R.id.btn_use_sample));
        AppDriver.idle(15);
        JSONObject print = server.works("ld_user").get(0);
        assertEquals("年会轻设计1", print.optString("title"));
        assertEquals("print", print.optString("kind"));
        assertEquals("年会轻设计1", server.pages(print.optLong("id")).getJSONObject(0).getJSONArray("elements")
                .getJSONObject(0).getJSONObject("property").optString("content")); // the template's page
        assertEquals(print.optLong("id"), AppDriver.started(LdEditorActivity.class).getLongExtra("ld_work_id", 0));
        AppDriver.tap(ld.findViewById(R.id.iv_back)); // back from the editor, the preview is left
        assertTrue(ld.isFinishing());

        server.addProduct(new JSONObject().put("id", 7151).put("productType", 7).put("title", "年会套装").put("price", 0)
                .put("attrGroupId", 7).put("h2CollectFlag", 1).put("collectProductArr", new JSONArray()
                        .put(new JSONObject().put("productId", 7001).put("title", "年会轻设计1"))
                        .put(new JSONObject().put("productId", 7002).put("title", "毕业轻设计2"))));
        NormeToPreviewActivity set = AppDriver.open(RouterUtils.buildPostcard("/sample/ld/preview")
                .withLong("sample_id", 7151), NormeToPreviewActivity.class);
        assertFalse(set.findViewById(R.id.btn_use_sample).isShown());
        assertEquals(2, ((ViewGroup) set.findViewById(R.id.ll_add_page_dot)).getChildCount());
        AppDriver.tap(set.findViewById(R.id.tv_use_single_ld)); // the set's shown product
        AppDriver.idle(15);
        JSONObject single = server.works("ld_user").get(0);
        assertEquals("年会轻设计1", single.optString("title"));
        assertEquals(single.optLong("id"), AppDriver.started(LdEditorActivity.class).getLongExtra("ld_work_id", 0));
        TextView whole = set.findViewById(R.id.tv_use_multi_ld);
        assertEquals("使用套装(2)", whole.getText().toString());
        AppDriver.tap(whole);
        AppDriver.idle(5);
        assertEquals(List.of("毕业轻设计2", "年会轻设计1", "年会轻设计1", "年会轻设计1"), server.works("ld_user").stream()
                .map(w -> w.optString("title")).collect(Collectors.toList()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已为你创建2张作品"));
        assertTrue(set.isFinishing());

        VideoSamplePreviewActivity video = AppDriver.open(RouterUtils.buildPostcard("/sample/video/preview")
                .withLong("sample_id", 10001), VideoSamplePreviewActivity.class);
        assertFalse("an unbought template reads 已购买", video.findViewById(R.id.tv_sample_bought).isShown());
        assertFalse("会员免费 shows, which nothing answers", video.findViewById(R.id.btn_vip_free).isShown());
        AppDriver.tap(video.findViewById(R.id.btn_use_sample));
        AppDriver.idle(15);
        List<JSONObject> works = server.works("ld_user");
        assertEquals(5, works.size());
        assertEquals("旅行视频1", works.get(0).optString("title"));
        assertEquals("video", works.get(0).optString("kind"));
        assertEquals(works.get(0).optLong("id"), AppDriver.started(VideoEditorActivity.class).getLongExtra("video_id", 0));
        assertTrue(video.isFinishing());

        server.addProduct(new JSONObject().put("id", 10101).put("productType", 10).put("title", "海报视频").put("price", 0)
                .put("cover", "video/cover/10101.png").put("transverse", true)); // a 16:9 video template whose cover is a key
        VideoSamplePreviewActivity poster = AppDriver.open(RouterUtils.buildPostcard("/sample/video/preview")
                .withLong("sample_id", 10101), VideoSamplePreviewActivity.class);
        AppDriver.idle(5);
        assertNotNull("no poster", ((cn.jzvd.JzvdStd) poster.findViewById(R.id.video_view)).posterImageView.getDrawable());
        AppDriver.tap(poster.findViewById(R.id.btn_use_sample));
        AppDriver.idle(15);
        View wide = AppDriver.next(VideoEditorActivity.class).findViewById(R.id.vp_editor);
        assertEquals(16 / 9f, wide.getWidth() / (float) wide.getHeight(), 0.02); // the 16:9 template's work on a 16:9 canvas
    }

    /** Template preview: "use" on a flash video from the flash videos' list makes a video work of the template's segments, which the simple editor opens; back leaves its preview. */
    @Test
    public void flashVideoTemplateOpensInTheSimpleEditor() throws Exception {
        AppDriver.signIn("flash_user", "pw-100102");
        VideoFilterActivity flash = AppDriver.open(RouterUtils.buildPostcard("/sample/video/filter")
                .withLong("category_id", SampleCategoryIds.VIDEO_CARD_FLASH.getCategoryId()), VideoFilterActivity.class);
        AppDriver.tapRowChild(flash.findViewById(R.id.prv_samples), 0, R.id.iv_bg_cover);
        SimplePreviewTemplateActivity look = AppDriver.next(SimplePreviewTemplateActivity.class);
        AppDriver.tap(look.findViewById(R.id.iv_back_spt));
        assertTrue(look.isFinishing());
        AppDriver.tapRowChild(flash.findViewById(R.id.prv_samples), 0, R.id.iv_bg_cover);
        SimplePreviewTemplateActivity preview = AppDriver.next(SimplePreviewTemplateActivity.class);
        AppDriver.tap(preview.findViewById(R.id.btn_use_spt));
        AppDriver.idle(15);
        JSONObject video = server.works("flash_user").get(0);
        assertEquals("video", video.optString("kind"));
        assertEquals(1, server.pages(video.optLong("id")).length()); // the template's segment
        SimpleEditorActivity editor = AppDriver.next(SimpleEditorActivity.class);
        assertEquals(video.optLong("id"), editor.getIntent().getLongExtra("video_id", 0));
        assertEquals(1, ((ViewPager) editor.findViewById(1862336512)).getAdapter().getCount()); // the editor's pager, one page a segment
    }

    /** Template preview's gates: signed out, "use" asks for sign-in; a priced template offers the buy dialog; neither makes a work. */
    @Test
    public void useIsGatedBySignInAndPrice() throws Exception {
        SamplePreviewActivity signedOut = openPreview(1001, "春节模板1", 0);
        AppDriver.tap(signedOut.findViewById(R.id.use_sample_scene));
        AppDriver.idle(3);
        assertNotNull("sign-in dialog", AppDriver.find(signedOut.getSupportFragmentManager().getFragments(), LoginFragment.class));

        AppDriver.signIn("buy_user", "pw-100101");
        SamplePreviewActivity priced = openPreview(1003, "邀请函模板3", 30);
        assertEquals("30秀点购买", ((TextView) priced.findViewById(R.id.use_sample_scene)).getText().toString());
        AppDriver.tap(priced.findViewById(R.id.use_sample_scene));
        AppDriver.idle(5);
        assertNotNull("buy dialog", AppDriver.find(priced.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class));
        assertFalse(priced.isFinishing());
        assertTrue(server.works("buy_user").isEmpty());
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), next.getComponent().getClassName().endsWith("EditorActivity"));
        }
    }

    /** Template preview's paid gate on the LD preview: "use" on a priced template makes no work until the user owns it (the stand-in's grant). */
    @Test
    public void pricedLdTemplateIsUsedOnlyOnceOwned() throws Exception {
        AppDriver.signIn("ld_buyer", "pw-100103");
        NormeToPreviewActivity ld = AppDriver.open(RouterUtils.buildPostcard("/sample/ld/preview")
                .withLong("sample_id", 7003), NormeToPreviewActivity.class);
        AppDriver.tap(ld.findViewById(R.id.btn_use_sample));
        AppDriver.idle(10);
        assertTrue(server.works("ld_buyer").isEmpty());
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), next.getComponent().getClassName().endsWith("EditorActivity"));
        }

        server.grant("ld_buyer", "7003");
        AppDriver.tap(ld.findViewById(R.id.btn_use_sample));
        AppDriver.idle(15);
        List<JSONObject> works = server.works("ld_buyer");
        assertEquals(1, works.size());
        assertEquals("教师节轻设计3", works.get(0).optString("title"));
        assertEquals(works.get(0).optLong("id"), AppDriver.started(LdEditorActivity.class).getLongExtra("ld_work_id", 0));
    }

    /** Template preview: a member's 使用 on a priced template free to members (H5, then LD) makes a work of it and opens its editor. */
    @Test
    public void memberUsesMemberFreeTemplates() throws Exception {
        AppDriver.signIn("member_user", "pw-100104");
        server.grant("member_user", "vip");
        AccountManager.getInstance().loadAccountInfo(); // the membership is read with the account
        AppDriver.idle(5);
        server.addProduct(new JSONObject().put("id", 1151).put("productType", 1).put("attrGroupId", 2).put("title", "会员模板")
                .put("price", 20).put("memberFreeFlag", true));
        SamplePreviewActivity h5 = openPreview(1151, "会员模板", 20, true);
        AppDriver.tap(h5.findViewById(R.id.use_sample_scene));
        AppDriver.idle(15);
        JSONObject work = server.works("member_user").get(0);
        assertEquals("会员模板", work.optString("title"));
        assertEquals(work.optString("id"), AppDriver.started(H5EditorActivity.class).getStringExtra("sceneId"));

        server.addProduct(new JSONObject().put("id", 7152).put("productType", 7).put("attrGroupId", 7).put("title", "会员轻设计")
                .put("price", 20).put("memberFreeFlag", true));
        NormeToPreviewActivity ld = AppDriver.open(RouterUtils.buildPostcard("/sample/ld/preview").withLong("sample_id", 7152),
                NormeToPreviewActivity.class);
        AppDriver.tap(ld.findViewById(R.id.btn_use_sample));
        AppDriver.idle(15);
        JSONObject print = server.works("member_user").get(0);
        assertEquals("会员轻设计", print.optString("title"));
        assertEquals("print", print.optString("kind"));
        assertEquals(print.optLong("id"), AppDriver.started(LdEditorActivity.class).getLongExtra("ld_work_id", 0));
    }

    /**
     * Template browsing: a product-channel banner (target 78) opens its page's channel, whose category lists the channel type's templates with the category's
     * keywords, the catalogue's template with its picture; swiped to its end, its last row shows whole, and a card opens the template's preview.
     */
    @Test
    public void productChannelListsItsPageCategory() throws Exception {
        AppDriver.signIn("channel_user", "pw-123456");
        server.addModule(new JSONObject().put("id", 7801).put("type", 11).put("pageCode", "ld_grad").put("title", "毕业季")
                .put("components", new JSONArray().put(new JSONObject().put("id", 78011).put("title", "毕业")
                        .put("propMap", new JSONObject().put("keywords", "毕业").put("type", "1")))));
        for (int n = 1; n <= 15; n++) { // with the catalogue's 毕业轻设计2, sixteen: six rows of three
            server.addProduct(new JSONObject().put("id", 78100 + n).put("productType", 7).put("attrGroupId", 7).put("title", "毕业海报" + n)
                    .put("price", 0).put("createTime", 100 - n));
        }
        AppDriver.tap(channelTool("ld_grad", "7")); // channel type 7: light designs
        ProductChannelActivity channel = AppDriver.next(ProductChannelActivity.class);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the channel loads half a second after it opens
        AppDriver.idle(5);
        MainChannelFragment page = (MainChannelFragment) channel.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue("title bar above the channel", channel.findViewById(R.id.title_bar).getBottom() <= channel.findViewById(R.id.fl_container).getTop());
        RecyclerView templates = page.requireView().findViewById(R.id.rv_template);
        List<?> shown = ((BaseQuickAdapter<?, ?>) templates.getAdapter()).getData();
        assertEquals(16, shown.size());
        assertEquals("毕业轻设计2", ((SampleBean) shown.get(0)).getTitle());
        AppDriver.pictureIn(templates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_bg_cover)); // the seeded template's picture
        assertEquals(View.GONE, page.requireView().findViewById(R.id.ll_empty).getVisibility());
        dragToEnd(templates);
        View last = templates.getChildAt(0);
        for (int i = 1; i < templates.getChildCount(); i++) {
            last = templates.getChildAt(i).getBottom() > last.getBottom() ? templates.getChildAt(i) : last;
        }
        Rect seen = new Rect();
        assertTrue(last.getGlobalVisibleRect(seen));
        assertEquals("the last row shows whole", last.getHeight(), seen.height());
        String lastTitle = ((SampleBean) shown.get(templates.getChildAdapterPosition(last))).getTitle();
        AppDriver.tap(last.findViewById(R.id.recommend_sample_item_root)); // the card opens the template's preview
        NormeToPreviewActivity preview = AppDriver.next(NormeToPreviewActivity.class);
        assertEquals(lastTitle, ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Template browsing: the single-page templates an H5 page inserts: "我的" turns to the user's own; the search finds the catalogue's single pages by title, and the one picked goes back to the page. */
    @Test
    public void singlePageTemplateIsSearchedAndPicked() throws Exception {
        AppDriver.signIn("single_user", "pw-123456");
        SingleTemplateActivity single = AppDriver.open("/sample/single/page", SingleTemplateActivity.class);
        ViewPager pages = single.findViewById(R.id.vp_template);
        AppDriver.tap(single.findViewById(R.id.tv_tab_mine));
        AppDriver.settle(pages);
        assertEquals(1, pages.getCurrentItem());

        AppDriver.tap(single.findViewById(R.id.iv_search));
        ShadowActivity.IntentForResult opened = shadowOf(single).getNextStartedActivityForResult();
        SinglePageTemplateSearchActivity search = Robolectric.buildActivity(SinglePageTemplateSearchActivity.class, opened.intent).setup().get();
        AppDriver.idle(5);
        ((EditText) search.findViewById(R.id.et_input_srarchcotent)).setText("单页1");
        AppDriver.tap(search.findViewById(R.id.tv_search));
        AppDriver.idle(5);
        GridViewWithHeaderAndFooter grid = search.findViewById(R.id.refresh_gridview);
        Set<String> found = new TreeSet<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) instanceof SampleBean) {
                found.add(((SampleBean) grid.getAdapter().getItem(i)).getTitle());
            }
        }
        assertEquals(4, found.size()); // 单页1, 单页10, 单页11 and 单页12
        assertTrue(found.stream().allMatch(t -> t.contains("单页1")));

        View first = grid.getChildAt(grid.getHeaderViewCount() * grid.getNumColumns());
        AppDriver.tap(first);
        assertTrue(search.isFinishing());
        SampleBean picked = (SampleBean) shadowOf(search).getResultIntent().getSerializableExtra("sample_bean");
        assertTrue(found.contains(picked.getTitle()));
        shadowOf(single).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(single.isFinishing());
        assertEquals(picked.getTitle(), ((SampleBean) shadowOf(single).getResultIntent().getSerializableExtra("sample_bean")).getTitle());
    }

    /** Template browsing: signed out, a product-channel banner asks for sign-in, opens no channel and loads nothing. */
    @Test
    public void productChannelNeedsSignIn() throws Exception {
        View tool = channelTool("ld_grad", "7");
        int sent = server.requests().size();
        AppDriver.tap(tool);
        assertEquals(AccountActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName()); // sign-in is asked for
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // and no channel opens
        AppDriver.idle(2);
        assertFalse(server.requests().subList(sent, server.requests().size()).stream().anyMatch(q -> q.contains("v3/module/list-new")));
    }

    /** The ranking as a tool of target 22 opens it: the category as the tool's id, its title as the tab name. */
    private RankingActivity openRanking(String categoryId, String priceRange) throws Exception {
        AppDriver.tap(homeTool("婚礼", new JSONObject().put("target", "22").put("id", categoryId).putOpt("priceRange", priceRange)));
        RankingActivity ranking = AppDriver.next(RankingActivity.class);
        AppDriver.idle(5);
        return ranking;
    }

    /** The light-design filter as a template-filter tool (target 7, type 2) opens it, on the category given or the filter's own. */
    private LdFilterActivity openLdFilter(String categoryId) throws Exception {
        AppDriver.tap(homeTool("轻设计", new JSONObject().put("target", "7").put("type", "2").putOpt("tagId", categoryId)));
        LdFilterActivity filter = AppDriver.next(LdFilterActivity.class);
        AppDriver.idle(5);
        return filter;
    }

    /** Drags the list upward with a finger, stroke after stroke, until its last row shows. */
    private static void dragToEnd(RecyclerView list) throws InterruptedException {
        for (int stroke = 0; stroke < 40 && list.canScrollVertically(1); stroke++) {
            AppDriver.swipeUp(list);
        }
        AppDriver.idle(5);
    }

    /** A product-channel tool (target 78) of the page code and channel type on the home feed. */
    private View channelTool(String pageCode, String channelVip) throws Exception {
        return homeTool("毕业季", new JSONObject().put("target", "78").put("pageCode", pageCode).put("channelVip", channelVip));
    }

    /**
     * The home feed's newest tool: a one-tool module the operators put on the home page, whose tap opens the
     * banner properties given, as the home's banners and tools do.
     */
    private View homeTool(String title, JSONObject properties) throws Exception {
        server.addModule(new JSONObject().put("id", 9000 + ++tools).put("type", 9).put("pageCode", "pPu1FOHROr").put("title", title)
                .put("components", new JSONArray().put(new JSONObject().put("title", title).put("properties", properties.toString()))));
        MainActivity main = AppDriver.open("/main/main", MainActivity.class);
        AppDriver.idle(10);
        return last(main.getWindow().getDecorView(), R.id.iv_cover);
    }

    /** The last view of the id in the tree. */
    private static View last(View view, int id) {
        View found = view.getId() == id ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = last(((ViewGroup) view).getChildAt(i), id);
            found = inner != null ? inner : found;
        }
        return found;
    }

    /**
     * The start and template preview: an install that came from a template's link, as the attribution service answers the start's v3/awaken/log:
     * the launcher's start over the running app opens that template's preview, with its page, whose 使用 makes a work;
     * the next start opens nothing.
     */
    @Test
    public void attributedInstallOpensTheTemplatesPreview() throws Exception {
        AppDriver.signIn("attr_user", "pw-100105");
        server.attributeInstall("share", new JSONObject().put("productId", 1005).put("type", 0));
        AppDriver.open("/main/main", MainActivity.class); // the app runs
        assertTrue(launcherStart().isFinishing());
        SamplePreviewActivity preview = AppDriver.next(SamplePreviewActivity.class);
        assertEquals(1005, preview.getIntent().getLongExtra("sample_id", 0));
        AppDriver.idle(5);
        assertEquals("使用", ((TextView) preview.findViewById(R.id.use_sample_scene)).getText().toString()); // the free template, loaded
        assertEquals("促销模板5", ((TextView) preview.findViewById(R.id.title_text)).getText().toString());
        View page = preview.findViewById(R.id.web_view);
        assertTrue("the template's page", page.isShown() && page.getHeight() > 400);
        String loaded = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page).getView()).getLastLoadedUrl();
        try (java.io.InputStream in = new java.net.URL(loaded).openStream()) { // what the page was given: the template's title and pages
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h1>促销模板5</h1><p>1 pages</p>"));
        }
        assertEquals("share", PreferenceUtils.getPermanentString("open_instal_channel_code", ""));
        AppDriver.tap(preview.findViewById(R.id.use_sample_scene));
        AppDriver.idle(15);
        List<JSONObject> works = server.works("attr_user");
        assertEquals(1, works.size());
        assertEquals("促销模板5", works.get(0).optString("title"));
        assertEquals(works.get(0).optString("id"), AppDriver.started(H5EditorActivity.class).getStringExtra("sceneId"));

        launcherStart(); // the next start: the install's attribution was answered once
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), next.getComponent().getClassName().equals(SamplePreviewActivity.class.getName()));
        }
    }

    /** A start from the launcher over the running app's task, once its attribution's reply is in. */
    private static SplashActivity launcherStart() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class, launcher);
        shadowOf(start.get()).setIsTaskRoot(false); // the launcher's start lands on the running app's task
        start.setup();
        AppDriver.idle(5); // the attribution's reply
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return start.get();
    }

    /** The preview route as the template lists build it: the list row's template (an H5 template, group 2). */
    private SamplePreviewActivity openPreview(long id, String title, int price) throws Exception {
        return openPreview(id, title, price, false);
    }

    /** The same of a template free to members, as its row marks it. */
    private SamplePreviewActivity openPreview(long id, String title, int price, boolean memberFree) throws Exception {
        SampleBean template = new SampleBean();
        template.setMemberFreeFlag(memberFree);
        template.setId(id);
        template.setTitle(title);
        template.setName(title);
        template.setPrice(price);
        template.setAttrGroupId(2);
        return AppDriver.open(RouterUtils.buildPostcard("/sample/sample/preview").withSerializable("sample_bean", template),
                SamplePreviewActivity.class);
    }

    /** The filter's price options (the list rows of other filters reuse the id grid_price). */
    private static RecyclerView priceList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SearchPriceAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = priceList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Set<String> titles(ListView rows) {
        Set<String> titles = new TreeSet<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            titles.add(((SampleBean) rows.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }
}
