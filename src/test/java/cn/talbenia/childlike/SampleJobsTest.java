package cn.talbenia.childlike;

import static cn.talbenia.childlike.AppDriver.find;
import static cn.talbenia.childlike.AppDriver.tap;
import static cn.talbenia.childlike.AppDriver.idle;
import static cn.talbenia.childlike.AppDriver.open;
import static cn.talbenia.childlike.AppDriver.tapRowChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.flyco.tablayout.CommonTabLayout;
import cn.talbenia.eqxiu.module.sample.favourite.form.CollectFormFragment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.api2.AppApiService;
import app.config2.AppStateStore;
import app.net.ApiClient;
import app.router.RouterUtils;
import backend.BackendServer;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductSearchCode;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.sample.favourite.FavoriteActivity;
import cn.talbenia.eqxiu.module.sample.favourite.h5.CollectH5Fragment;
import cn.talbenia.eqxiu.module.sample.samplepreview.SamplePreviewActivity;
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchActivity;
import cn.talbenia.eqxiu.module.sample.samplesearch.all.AllProductSearchFragment;
import cn.talbenia.eqxiu.module.sample.samplesearch.video.VideoSearchFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The jobs search templates and favourite templates, on the back-end stand-in's
 * catalogue: its template titles are a word, "模板" and a number 1..12 ("婚礼模板1" ... "春节模板12").
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SampleJobsTest {

    private static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = AppDriver.begin();
        AppStateStore.INSTANCE.setUserToken(null); // the home page had no notice to offer as a hint
    }

    @AfterClass
    public static void stopBackend() {
        AppDriver.end();
    }

    /** Template search: a keyword typed on the search screen brings back exactly the templates whose title holds it, each card with its picture. */
    @Test
    public void searchShowsOnlyMatchingTemplates() throws Exception {
        SampleSearchActivity search = openSearch();
        AllProductSearchFragment all = search(search, "模板1");

        RecyclerView list = all.requireView().findViewById(R.id.rv_data);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Map<Integer, String> cards = new TreeMap<>(); // the template cards by position, as the list shows them
        Map<Integer, Integer> pictures = new TreeMap<>(); // the colour each card's picture shows
        for (int stroke = 0; ; stroke++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(R.id.tv_product_type_name) != null) {
                    int position = list.getChildAdapterPosition(list.getChildAt(i)) - adapter.getHeaderLayoutCount();
                    cards.put(position, ((SampleBean) adapter.getData().get(position)).getTitle());
                    pictures.put(position, AppDriver.pictureIn(list.getChildAt(i).findViewById(R.id.iv_bg_cover)));
                }
            }
            if (stroke == 10 || !list.canScrollVertically(1)) {
                break;
            }
            AppDriver.swipeUp(list); // the cards below come up as a finger drags the list
        }
        assertEquals(4, cards.size());
        assertEquals(new TreeSet<>(List.of("婚礼模板1", "旅行模板10", "美食模板11", "春节模板12")), new TreeSet<>(cards.values()));
        assertEquals("each card its own picture", 4, new TreeSet<>(pictures.values()).size());
        assertEquals(View.GONE, all.requireView().findViewById(R.id.search_sample_empty_layout).getVisibility());

        // the 视频 tab: its 综合 filter drops a sort list over the results; 最新发布 closes it and names the tab
        tap(((ViewGroup) ((ViewGroup) search.findViewById(R.id.search_ctl)).getChildAt(0)).getChildAt(5));
        AppDriver.settle(search.findViewById(R.id.viewpager_product_search));
        idle(5);
        VideoSearchFragment video = find(search.getSupportFragmentManager().getFragments(), VideoSearchFragment.class);
        tap(video.requireView().findViewById(R.id.ll_sample_tab_sort));
        assertTrue(video.requireView().findViewById(R.id.list_sort).isShown());
        tapRowChild(video.requireView().findViewById(R.id.list_sort), 1, R.id.tv_sample_filter_item);
        assertFalse(video.requireView().findViewById(R.id.rl_video_filter_grid_list_parent).isShown());
        assertEquals("最新发布", ((TextView) video.requireView().findViewById(R.id.tv_sample_tab_sort_txt)).getText().toString());
    }

    /** Template search's checks: a blank box with no hint is refused on the device; a keyword nothing matches shows the empty state. */
    @Test
    public void blankOrUnmatchedKeywordFindsNothing() throws Exception {
        // the search route as a page with no notice to offer as a hint opens it (the home bar hands on its marquee's)
        SampleSearchActivity search = open(RouterUtils.buildPostcard("/sample/sample/search")
                .withInt("type", EnumProductSearchCode.SAMPLE.getSearchCode()), SampleSearchActivity.class);
        tap(search.findViewById(R.id.search_btn));
        idle(3);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());

        AllProductSearchFragment all = search(search, "没有这种模板");
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) all.requireView().findViewById(R.id.rv_data)).getAdapter()).getData().size());
        assertEquals(View.VISIBLE, all.requireView().findViewById(R.id.search_sample_empty_layout).getVisibility());
    }

    /** Favourite templates: a signed-in user favourites a template on its preview and finds it in "my favourites". */
    @Test
    public void favouritedTemplateShowsInFavourites() throws Exception {
        AppDriver.signIn("fav_user", "pw-161616");

        SampleBean template = new SampleBean();
        template.setId(1003);
        template.setTitle("邀请函模板3");
        SamplePreviewActivity preview = open(RouterUtils.buildPostcard("/sample/sample/preview")
                .withSerializable("sample_bean", template), SamplePreviewActivity.class);
        View favourite = preview.findViewById(R.id.iv_favorite);
        assertTrue("the favourite button at the title row's right end", favourite.getLeft() > preview.getWindow().getDecorView().getWidth() / 2);
        tap(favourite);
        idle(5);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        FavoriteActivity favourites = open(RouterUtils.buildPostcard("/sample/favourite"), FavoriteActivity.class);
        CollectH5Fragment h5 = find(favourites.getSupportFragmentManager().getFragments(), CollectH5Fragment.class);
        GridView grid = h5.requireView().findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("邀请函模板3", ((SampleBean) grid.getAdapter().getItem(0)).getTitle());
    }

    /** Template search: a searched word is kept as history; the clear button asks first, and the dialog's "确定" empties the history. */
    @Test
    public void searchHistoryClearedThroughTheConfirmDialog() throws Exception {
        search(openSearch(), "婚礼");
        SampleSearchActivity again = openSearch();
        assertEquals(List.of("婚礼"), again.getHistoryWords());
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_history_layout).getVisibility());

        tap(again.findViewById(R.id.ll_clear_history_btn));
        idle(2);
        OperationDialogFragment confirm = find(again.getSupportFragmentManager().getFragments(), OperationDialogFragment.class);
        tap(confirm.requireView().findViewById(R.id.between));
        idle(2);
        assertEquals(List.of(), again.getHistoryWords());
        assertEquals(View.GONE, again.findViewById(R.id.search_history_layout).getVisibility());
        assertEquals(List.of(), openSearch().getHistoryWords());
    }

    /** Favourite templates: "编辑", "全选" and "删除" in my favourites ask first; the dialog's "确定" removes the favourite from the list and the server. */
    @Test
    public void favouriteDeletedThroughTheConfirmDialog() throws Exception {
        AppDriver.signIn("fav_delete", "pw-161617");
        assertEquals(200, ApiClient.getService(AppApiService.class).addFavorite(1005).execute().body().optInt("code"));
        FavoriteActivity favourites = open(RouterUtils.buildPostcard("/sample/favourite"), FavoriteActivity.class);
        CollectH5Fragment h5 = find(favourites.getSupportFragmentManager().getFragments(), CollectH5Fragment.class);
        GridView grid = h5.requireView().findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());

        tap(favourites.findViewById(R.id.tv_edit_favorite));
        tap(favourites.findViewById(R.id.tv_selected_all));
        tap(favourites.findViewById(R.id.tv_del_favorite));
        idle(2);
        OperationDialogFragment confirm = find(favourites.getSupportFragmentManager().getFragments(), OperationDialogFragment.class);
        assertNotNull("no confirm dialog", confirm);
        Button ok = confirm.requireView().findViewById(R.id.between);
        assertEquals("确定", ok.getText().toString());
        tap(ok);
        idle(5);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(0, ApiClient.getService(AppApiService.class).listFavorites(2, 1, 30).execute().body().optJSONArray("list").length());
    }

    /** Favourite templates: after my favourites is rebuilt (a rotation), the empty 表单 tab's button still leads to the templates. */
    @Test
    public void emptyFormFavouritesLeadToTemplatesAfterRotation() throws Exception {
        AppDriver.signIn("fav_turn", "pw-161618");
        RouterUtils.buildPostcard("/sample/favourite").navigation(RuntimeEnvironment.getApplication());
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class, AppDriver.started(FavoriteActivity.class)).setup();
        idle(5);
        controller.recreate();
        idle(5);
        FavoriteActivity favourites = controller.get();
        favourites.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        AppDriver.touch(((CommonTabLayout) favourites.findViewById(R.id.ctl)).getTitleView(3)); // 表单
        idle(3);
        favourites.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))); // the pager scrolls as it draws
        CollectFormFragment forms = find(favourites.getSupportFragmentManager().getFragments(), CollectFormFragment.class);
        tap(forms.requireView().findViewById(R.id.preview_samples));
        assertNotNull(AppDriver.started(MainActivity.class));
    }

    /** Favourite templates' rule: a signed-out user's tap on the favourite button asks for sign-in and stores nothing. */
    @Test
    public void signedOutFavouriteAsksForSignIn() throws Exception {
        SampleBean template = new SampleBean();
        template.setId(1002);
        template.setTitle("招聘模板2");
        SamplePreviewActivity preview = open(RouterUtils.buildPostcard("/sample/sample/preview")
                .withSerializable("sample_bean", template), SamplePreviewActivity.class);
        int before = server.requests().size();
        tap(preview.findViewById(R.id.iv_favorite));
        idle(5);
        assertNotNull("sign-in dialog", find(preview.getSupportFragmentManager().getFragments(), LoginFragment.class));
        List<String> requests = server.requests();
        for (String request : requests.subList(before, requests.size())) {
            assertFalse(request, request.contains("favorite/add"));
        }
    }

    /** The home page's search bar opens the template search. */
    private SampleSearchActivity openSearch() throws Exception {
        MainActivity main = open("/main/main", MainActivity.class);
        tap(main.findViewById(R.id.ll_main_search));
        return AppDriver.next(SampleSearchActivity.class);
    }

    /** Types the keyword, taps search and returns the tab that shows the results. */
    private AllProductSearchFragment search(SampleSearchActivity search, String keyword) throws Exception {
        ((TextView) search.findViewById(R.id.search_edit)).setText(keyword);
        tap(search.findViewById(R.id.search_btn));
        idle(10);
        AllProductSearchFragment all = find(search.getSupportFragmentManager().getFragments(), AllProductSearchFragment.class);
        assertNotNull("all-templates tab", all);
        return all;
    }
}
