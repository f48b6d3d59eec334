package cn.talbenia.childlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.RequestBody;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import app.api2.AppApiService;
import app.net.ApiClient;
import app.router.RouterUtils;
import backend.BackendServer;
import com.bin.david.form.core.SmartTable;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.common.domain.PropMap;
import cn.talbenia.eqxiu.lib.common.domain.RewardBean;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.operationdialog.KnowCommonDialog;
import cn.talbenia.eqxiu.lib.common.buy.BuyVipHintDialogFragment;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.stable.aicopywriting.AiCopyWritingActivity;
import cn.talbenia.eqxiu.module.stable.aicopywriting.AiTextContentDetailActivity;
import cn.talbenia.eqxiu.module.stable.aicopywriting.AiTextGenerateResultActivity;
import cn.talbenia.eqxiu.module.stable.aicopywriting.AiTextLibraryActivity;
import cn.talbenia.eqxiu.module.stable.cservice.CustomerServiceActivity;
import cn.talbenia.eqxiu.module.stable.cservice.MyCustomerServiceActivity;
import cn.talbenia.eqxiu.module.work.formdata.view.CommentSetActivity;
import cn.talbenia.eqxiu.module.main.mainpage.calendar.CalendarSearchActivity;
import cn.talbenia.eqxiu.module.stable.calendar.CalendarSubscribeActivity;
import cn.talbenia.eqxiu.module.stable.musiccard.card.CreateCardActivity;
import cn.talbenia.eqxiu.module.stable.musiccard.category.TopicCategoryActivity;
import cn.talbenia.eqxiu.module.stable.musiccard.preview.ShakePreviewActivity;
import cn.talbenia.eqxiu.module.stable.musiccard.publish.PublishSceneActivity;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.my.order.MyOrderActivity;
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneFragment;
import cn.talbenia.eqxiu.module.main.scene.manage.h5.H5sWorkManager;
import cn.talbenia.eqxiu.module.main.scene.manage.h5.LotteryListDialogFragment;
import cn.talbenia.eqxiu.module.work.hd.data.HdDataActivity;
import cn.talbenia.eqxiu.module.work.hd.prize.PrizeManagementActivity;
import cn.talbenia.eqxiu.module.work.hd.prize.detail.PrizeDetailActivity;
import cn.talbenia.eqxiu.module.work.hd.prize.list.PrizeNameListFragment;
import cn.talbenia.eqxiu.module.work.hd.ranking.LantaNixListActivity;
import cn.talbenia.eqxiu.module.work.reward.GiveRewardDataActivity;
import cn.talbenia.eqxiu.module.work.signupreview.SignUpAuditActivity;
import cn.talbenia.eqxiu.module.work.signupreview.SignUpExamineManageFragment;
import cn.talbenia.eqxiu.module.work.torvilin.h5.detail.H5TorviLinDataActivity;
import cn.talbenia.eqxiu.module.work.torvilin.h5.detail.H5TorviLinGetDataFragment;
import cn.talbenia.eqxiu.module.work.torvilin.h5.set.H5TorviLinDialogFragment;
import cn.talbenia.eqxiu.module.work.torvilin.h5.set.H5TorviLinSetActivity;
import cn.talbenia.eqxiu.module.work.torvilin.h5.set.H5TorviLinSettingFragment;
import cn.talbenia.eqxiu.module.work.torvilin.h5.style.H5TorviLinStyleSetFragment;
import cn.talbenia.eqxiu.lib.common.domain.TorviLinInfoBean;
import cn.talbenia.eqxiu.lib.common.torvilin.recharge.TorviLinRechargeDialogFragment;
import cn.talbenia.eqxiu.lib.common.torvilin.deposit.RedPacketWithdrawActivity;
import cn.talbenia.eqxiu.lib.common.torvilin.record.RedRecordActivity;
import cn.talbenia.eqxiu.lib.common.torvilin.record.TorviLinIncomeRecordFragment;
import cn.talbenia.eqxiu.lib.common.torvilin.record.TorviLinPayRecordFragment;
import cn.talbenia.eqxiu.lib.common.torvilin.record.TorviLinRecordFragment;
import cn.talbenia.eqxiu.module.work.torvilin.form.detail.FormTorviLinDataActivity;
import cn.talbenia.eqxiu.module.work.torvilin.form.detail.TorviLinDetailActivity;
import cn.talbenia.eqxiu.module.work.torvilin.form.set.TorviLinSettingActivity;
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector;

/**
 * The stable and work modules' jobs: AI copywriting (member-limited), music and shake
 * greeting cards (named and published), calendar subscription, customer service,
 * interactive campaign admin (winners, rankings, sign-up audit), red packets (of works and forms,
 * the red-packet records, withdrawal up to the Alipay authorization, recharge left unpaid) and the
 * work comment settings.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StableWorkJobsTest {

    private BackendServer server;
    private int requestsBefore;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.begin();
        requestsBefore = server.requests().size();
    }

    @AfterClass
    public static void tearDown() {
        AppDriver.end();
    }

    /** AI copywriting: a content the stand-in holds is filled in from /stable/copy/writing; its generated text is saved and listed in the library. */
    @Test
    public void typedCopyIsGeneratedSavedAndListed() throws Exception {
        AppDriver.signIn("ai_copy", "pw-123456");
        server.grant("ai_copy", "vip"); // AI texts are a member's
        server.addAiText(1, "Shop opening", new JSONArray().put(field(7, "店名")));
        AiTextContentDetailActivity form = openAiForm();
        ((EditText) form.findViewById(R.id.et_input_des_single)).setText("Lake Cafe");
        AppDriver.tap(form.findViewById(R.id.tv_start_ai_draw));
        AppDriver.idle(2);
        AiTextGenerateResultActivity result = AppDriver.next(AiTextGenerateResultActivity.class);
        AppDriver.idle(10);
        RecyclerView rows = result.findViewById(R.id.rv_ai_data);
        String text = ((TextView) rows.getChildAt(0).findViewById(R.id.et_result_content)).getText().toString(); // the newest, above earlier ones kept
        assertTrue(text, text.contains("Lake Cafe"));

        AppDriver.tapRowChild(rows, 0, R.id.ll_save_to_my_ai_text);
        AppDriver.idle(5);
        assertEquals("保存成功！可到【AI文案-生成记录】查看", ShadowToast.getTextOfLatestToast());
        AiTextLibraryActivity library = AppDriver.open("/stable/aitext/lib/result", AiTextLibraryActivity.class);
        RecyclerView saved = library.findViewById(R.id.rv_ai_data);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals(text, ((TextView) saved.getChildAt(0).findViewById(R.id.et_result_content)).getText().toString());
    }

    /** AI copywriting: an empty field stops at a toast; a non-member's generation is refused, and generating again opens the VIP dialog until the test grants VIP. */
    @Test
    public void emptyFieldAndMemberLimitStopGeneration() throws Exception {
        AppDriver.signIn("ai_limit", "pw-123456");
        server.addAiText(2, "Invitation", new JSONArray().put(field(8, "活动名称")));
        AiTextContentDetailActivity form = openAiForm();
        AppDriver.tap(form.findViewById(R.id.tv_start_ai_draw));
        AppDriver.idle(2);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.et_input_des_single)).setText("Spring fair");
        AppDriver.tap(form.findViewById(R.id.tv_start_ai_draw));
        AppDriver.idle(2);
        Intent generate = AppDriver.started(AiTextGenerateResultActivity.class);
        AiTextGenerateResultActivity result = Robolectric.buildActivity(AiTextGenerateResultActivity.class, generate).setup().get();
        AppDriver.idle(10);
        assertEquals("AI文案次数已用完，开通会员可继续生成", ShadowToast.getTextOfLatestToast());
        assertNull("a text was listed", ((RecyclerView) result.findViewById(R.id.rv_ai_data)).getAdapter());
        int generated = count("copywriting/generate");
        AppDriver.tap(result.findViewById(R.id.tv_start_ai_draw));
        AppDriver.idle(5);
        assertNotNull("no VIP dialog", AppDriver.find(result.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class));
        assertEquals(generated, count("copywriting/generate"));

        server.grant("ai_limit", "vip");
        AiTextGenerateResultActivity again = Robolectric.buildActivity(AiTextGenerateResultActivity.class, generate).setup().get();
        AppDriver.idle(10);
        int before = count("copywriting/generate");
        AppDriver.tap(again.findViewById(R.id.tv_start_ai_draw));
        AppDriver.idle(10);
        assertNull(AppDriver.find(again.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class));
        assertEquals(before + 1, count("copywriting/generate"));
    }

    /** Customer service: the signed-in user's "online service" row opens the chat page for that user; the hotline row offers the number to dial. */
    @Test
    public void onlineServiceCarriesTheUserAndHotlineDials() throws Exception {
        AppDriver.signIn("cs_user", "pw-123456");
        AccountManager.getInstance().requestAccountInfo(null, false);
        AppDriver.idle(5);
        String id = AccountManager.getInstance().getCurrentAccount().getId();
        MyCustomerServiceActivity my = AppDriver.open("/stable/my/customer/service", MyCustomerServiceActivity.class);
        ListView list = my.findViewById(R.id.list_customer);
        assertEquals("在线客服", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cs_title)).getText().toString());
        AppDriver.tap(list.getChildAt(0));
        AppDriver.idle(2);
        Intent chat = AppDriver.started(CustomerServiceActivity.class);
        assertEquals("联系客服", chat.getStringExtra("name"));
        assertTrue(chat.getStringExtra("url"), chat.getStringExtra("url").contains("&customerId=" + id + "&nickName="));

        AppDriver.tap(list.getChildAt(1));
        AppDriver.idle(2);
        EqxiuCommonDialog phone = AppDriver.find(my.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertNotNull("no hotline dialog", phone);
        AppDriver.tap(phone.requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(2);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing dialled", dial);
        assertEquals("tel", dial.getData().getScheme());

        AppDriver.allowStorage(); // the page asks for it as it opens
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class, chat).setup().get();
        AppDriver.idle(2);
        assertEquals("联系客服", ((TextView) service.findViewById(R.id.title_text)).getText().toString());
        AppDriver.tap(service.findViewById(R.id.back_btn));
        assertTrue(service.isFinishing());
    }

    /** Customer service: signed out, the chat page opens without any user in its address. */
    @Test
    public void signedOutServiceCarriesNoUser() throws Exception {
        MyCustomerServiceActivity my = AppDriver.open("/stable/my/customer/service", MyCustomerServiceActivity.class);
        ListView list = my.findViewById(R.id.list_customer);
        AppDriver.tap(list.getChildAt(0));
        AppDriver.idle(2);
        String url = AppDriver.started(CustomerServiceActivity.class).getStringExtra("url");
        assertFalse(url, url.contains("customerId"));
    }

    /** Comment settings: the comment switch flipped on /work/comment/setting is saved to the work on leaving; an unchanged screen sends nothing. */
    @Test
    public void commentSettingIsSavedOnLeaving() throws Exception {
        AppDriver.signIn("comment_set", "pw-123456");
        long id = AppDriver.createWork("Guest book");
        CommentSetActivity set = AppDriver.open(RouterUtils.buildPostcard("/work/comment/setting")
                .withString("sceneId", String.valueOf(id)), CommentSetActivity.class);
        Switch comments = set.findViewById(R.id.st_lp_comment);
        AppDriver.tap(comments);
        boolean wanted = comments.isChecked();
        set.onBackPressed();
        AppDriver.idle(5);
        assertTrue(set.isFinishing());
        JSONObject work = server.works("comment_set").get(0);
        assertEquals(String.valueOf(wanted), work.optString("openMsg"));
        assertFalse("praise sent though unchanged", work.has("praise"));

        CommentSetActivity again = AppDriver.open(RouterUtils.buildPostcard("/work/comment/setting")
                .withString("sceneId", String.valueOf(id)), CommentSetActivity.class);
        assertEquals(wanted, ((Switch) again.findViewById(R.id.st_lp_comment)).isChecked());
        int before = count("set/switch");
        again.onBackPressed();
        AppDriver.idle(3);
        assertTrue(again.isFinishing());
        assertEquals(before, count("set/switch"));
    }

    /** Comment settings: a setting the server refuses (not the user's work) keeps the screen open. */
    @Test
    public void refusedCommentSettingStaysOpen() throws Exception {
        AppDriver.signIn("comment_owner", "pw-123456");
        long id = AppDriver.createWork("Not yours");
        AppDriver.signIn("comment_other", "pw-123456");
        CommentSetActivity set = AppDriver.open(RouterUtils.buildPostcard("/work/comment/setting")
                .withString("sceneId", String.valueOf(id)), CommentSetActivity.class);
        Switch comments = set.findViewById(R.id.st_lp_comment);
        AppDriver.tap(comments);
        set.onBackPressed();
        AppDriver.idle(5);
        assertFalse(set.isFinishing());
        assertFalse(server.works("comment_owner").get(0).has("openMsg"));
    }

    /** Greeting cards: a topic group the test adds lists its topic; the topic's card comes with its wish, and what the user types goes to the shake preview. */
    @Test
    public void greetingCardIsFilledAndPreviewed() throws Exception {
        AppDriver.signIn("card_user", "pw-123456");
        server.addCategory(new JSONObject().put("id", 9100).put("title", "New year"));
        server.addCategory(new JSONObject().put("id", 9101).put("parentId", 9100).put("title", "Spring card")
                .put("imagePath", "").put("products", new JSONArray())
                .put("docs", new JSONArray().put(new JSONObject().put("description", "Happy new year!"))));
        CreateCardActivity card = openCard(9100);
        EditText content = card.findViewById(R.id.et_card_content);
        assertEquals("Happy new year!", content.getText().toString());
        type(card, R.id.et_card_to_who, "Grandma");
        type(card, R.id.et_card_from_who, "Tom");
        AppDriver.tap(card.findViewById(R.id.tv_create));
        AppDriver.idle(2);
        Intent preview = AppDriver.started(ShakePreviewActivity.class);
        PropMap.CardInfo info = (PropMap.CardInfo) preview.getSerializableExtra("card_content");
        assertEquals("Grandma", info.getReceiver());
        assertEquals("Tom", info.getSender());
        assertEquals("Happy new year!", info.getContent());
        assertEquals("9101", info.getCategoryId());
    }

    /** Greeting cards: without a sender the card can't be created; a topic group the stand-in doesn't know shows the load failure. */
    @Test
    public void cardNeedsSenderAndUnknownGroupFails() throws Exception {
        server.addCategory(new JSONObject().put("id", 9200).put("title", "Birthday"));
        server.addCategory(new JSONObject().put("id", 9201).put("parentId", 9200).put("title", "Cake card").put("imagePath", ""));
        CreateCardActivity card = openCard(9200);
        type(card, R.id.et_card_to_who, "Grandma");
        type(card, R.id.et_card_content, "Many happy returns");
        assertFalse(card.findViewById(R.id.tv_create).isEnabled());
        AppDriver.tap(card.findViewById(R.id.tv_create));
        AppDriver.idle(2);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        TopicCategoryActivity missing = AppDriver.open(RouterUtils.buildPostcard("/stable/topic/category")
                .withInt("bannerTarget", 23).withLong("topicCategoryId", 9999), TopicCategoryActivity.class);
        AppDriver.idle(3);
        assertEquals(0, ((GridView) missing.findViewById(R.id.gv_topics)).getCount());
        ViewGroup loading = missing.findViewById(R.id.loading);
        assertEquals("the load failure is not shown", View.VISIBLE, loading.getChildAt(1).getVisibility()); // loading, failed, empty
        AppDriver.tap(missing.findViewById(R.id.iv_back));
        assertTrue(missing.isFinishing());
    }

    /** Greeting cards: the greeting card's publish screen saves the name the user types to the work, publishes it and returns to "my works". */
    @Test
    public void greetingCardIsNamedAndPublished() throws Exception {
        PublishSceneActivity publish = openPublish("card_publisher", 9300, "Spring card");
        assertEquals("Spring card", ((EditText) publish.findViewById(R.id.scene_name)).getText().toString());
        ((EditText) publish.findViewById(R.id.scene_name)).setText("To Grandma");
        AppDriver.tap(publish.findViewById(R.id.ll_publish));
        AppDriver.idle(10);
        JSONObject work = server.works("card_publisher").get(0);
        assertEquals("To Grandma", work.optString("title"));
        assertEquals(1, work.optInt("status"));
        assertTrue(work.has("publishTime"));
        AppDriver.started(MainActivity.class);
        assertTrue(publish.isFinishing());
    }

    /** Greeting cards: an empty card name is refused with its message, and nothing is saved or published. */
    @Test
    public void greetingCardNeedsAName() throws Exception {
        PublishSceneActivity publish = openPublish("card_unnamed", 9400, "Autumn card");
        ((EditText) publish.findViewById(R.id.scene_name)).setText("  ");
        AppDriver.tap(publish.findViewById(R.id.ll_publish));
        AppDriver.idle(3);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("v3/scene/base/set") + count("v3/works/publish"));
        assertFalse(server.works("card_unnamed").get(0).has("publishTime"));
    }

    /** Calendar subscription: the card subscribed on the calendar search screen is listed under "my subscriptions"; cancelling it there removes it. */
    @Test
    public void subscribedCardIsListedAndCancelled() throws Exception {
        AppDriver.signIn("calendar_user", "pw-123456");
        server.addCalendarCard("Dragon Boat Festival", "2026-06-19");
        AccountManager.getInstance().requestAccountInfo(null, false);
        AppDriver.idle(5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        CalendarSearchActivity search = Robolectric.buildActivity(CalendarSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalendarSearchActivity.class)).setup().get();
        AppDriver.idle(5);
        TextView subscribe = search.findViewById(R.id.tv_calendar_subscribe);
        int before = count("subscribe/add");
        AppDriver.tap(subscribe);
        AppDriver.idle(5);
        assertEquals("已订阅", subscribe.getText().toString());
        assertEquals(before + 1, count("subscribe/add"));

        AppDriver.tap(search.findViewById(R.id.tv_my_subscribe));
        AppDriver.idle(2);
        CalendarSubscribeActivity mine = AppDriver.next(CalendarSubscribeActivity.class);
        RecyclerView rows = mine.findViewById(R.id.rv_calendar_subscribe);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Dragon Boat Festival", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_subscribe_title)).getText().toString());
        AppDriver.tap(rows.getChildAt(0).findViewById(R.id.tv_subscribe_status));
        AppDriver.idle(2);
        EqxiuCommonDialog confirm = (EqxiuCommonDialog) mine.getSupportFragmentManager().findFragmentByTag("calendarSubscribeTipDialog");
        AppDriver.tap(confirm.requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(5);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.view_subscribe).getVisibility());
        mine.finish();
        CalendarSubscribeActivity reopened = AppDriver.open("/stable/calendar/subscribe", CalendarSubscribeActivity.class);
        assertEquals(0, ((RecyclerView) reopened.findViewById(R.id.rv_calendar_subscribe)).getAdapter().getItemCount());
    }

    /** Calendar subscription: without calendar permission a cancel confirmed on "my subscriptions" sends nothing and the subscription stays. */
    @Test
    public void cancelWithoutCalendarPermissionKeepsTheSubscription() throws Exception {
        AppDriver.signIn("calendar_denied", "pw-123456");
        long card = server.addCalendarCard("Mid-Autumn Festival", "2026-09-25").optLong("id");
        assertEquals(200, ApiClient.getService(AppApiService.class).addSubscription(String.valueOf(card)).execute().body().optInt("code"));
        CalendarSubscribeActivity mine = AppDriver.open("/stable/calendar/subscribe", CalendarSubscribeActivity.class);
        RecyclerView rows = mine.findViewById(R.id.rv_calendar_subscribe);
        assertEquals("Mid-Autumn Festival", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_subscribe_title)).getText().toString());
        AppDriver.tap(rows.getChildAt(0).findViewById(R.id.tv_subscribe_status));
        AppDriver.idle(2);
        EqxiuCommonDialog confirm = (EqxiuCommonDialog) mine.getSupportFragmentManager().findFragmentByTag("calendarSubscribeTipDialog");
        int before = count("subscribe/cancel");
        AppDriver.tap(confirm.requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(5);
        assertEquals(before, count("subscribe/cancel"));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Campaign admin: winners recorded for the user's campaign show on /work/hd/prize, unredeemed; its ranking lists the players by score; a work holding the campaign opens its winners from the works list's lottery data. */
    @Test
    public void winnersAndRankingOfACampaign() throws Exception {
        AppDriver.signIn("hd_admin", "pw-123456");
        long id = AppDriver.createWork("Lucky draw");
        server.submitForm(id, entry("nickName", "Li Lei", "score", "80", "winCode", "W1", "prizeLevel", "1",
                "prizeName", "Mug", "status", "0"));
        server.submitForm(id, entry("nickName", "Han Mei", "score", "95"));
        PrizeManagementActivity prize = AppDriver.open(RouterUtils.buildPostcard("/work/hd/prize")
                .withString("sceneId", String.valueOf(id)), PrizeManagementActivity.class);
        PrizeNameListFragment names = AppDriver.find(prize.getSupportFragmentManager().getFragments(), PrizeNameListFragment.class);
        RecyclerView winners = names.requireView().findViewById(R.id.rv_prize_record);
        View row = null;
        for (int i = 0; i < winners.getChildCount() && row == null; i++) {
            row = winners.getChildAt(i).findViewById(R.id.tv_win_prize_name) != null ? winners.getChildAt(i) : null;
        }
        assertNotNull("no winner row", row);
        assertEquals("Li Lei", ((TextView) row.findViewById(R.id.tv_win_prize_name)).getText().toString());
        assertEquals("未兑奖", ((TextView) row.findViewById(R.id.tv_win_status)).getText().toString());
        AppDriver.tap(row); // the winner's detail: 已兑奖 marks the prize taken
        PrizeDetailActivity detail = AppDriver.next(PrizeDetailActivity.class);
        assertEquals("Mug", ((TextView) detail.findViewById(R.id.tv_prize_info)).getText().toString());
        AppDriver.tap(detail.findViewById(R.id.sb_set_prize));
        AppDriver.idle(5);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        LantaNixListActivity ranking = AppDriver.open(RouterUtils.buildPostcard("/work/hd/ranking")
                .withString("sceneId", String.valueOf(id)), LantaNixListActivity.class);
        RecyclerView ranks = ranking.findViewById(R.id.rv_ranking);
        assertEquals(2, ranks.getAdapter().getItemCount());
        assertEquals("Han Mei", ((TextView) ranks.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("95分", ((TextView) ranks.getChildAt(0).findViewById(R.id.tv_score)).getText().toString());
        assertEquals("Li Lei", ((TextView) ranks.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // a work holding the campaign (its property's hdc, as the H5 editor saves it): its sheet's lottery data lists it
        JSONObject fair = new JSONObject().put("title", "Spring fair")
                .put("property", new JSONObject().put("hdc", new JSONArray().put(new JSONObject().put("id", id))).toString());
        ApiClient.getService(AppApiService.class).createScene(new HashMap<>(),
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), fair.toString())).execute();
        MainActivity main = openMyWorks();
        RecyclerView works = worksList(main);
        int fairRow = 0;
        while (!"Spring fair".equals(((TextView) works.getChildAt(fairRow).findViewById(R.id.name)).getText().toString())) {
            fairRow++;
        }
        AppDriver.tapRowChild(works, fairRow, R.id.scene_manage);
        H5sWorkManager sheet = (H5sWorkManager) main.getSupportFragmentManager().findFragmentByTag("SceneAdapter");
        AppDriver.tap(sheet.getDialog().findViewById(R.id.ll_lottery_data));
        AppDriver.idle(5);
        assertNull("a list for the one campaign", AppDriver.find(main.getSupportFragmentManager().getFragments(), LotteryListDialogFragment.class));
        HdDataActivity data = AppDriver.next(HdDataActivity.class); // the work's one campaign opens at once
        assertEquals("Lucky draw", ((CollapsingToolbarLayout) data.findViewById(R.id.toolbar_layout)).getTitle().toString());
        PrizeNameListFragment dataWinners = AppDriver.find(data.getSupportFragmentManager().getFragments(), PrizeNameListFragment.class);
        RecyclerView winnerRows = dataWinners.requireView().findViewById(R.id.rv_prize_record);
        View winner = null;
        for (int i = 0; i < winnerRows.getChildCount() && winner == null; i++) {
            winner = winnerRows.getChildAt(i).findViewById(R.id.tv_win_prize_name) != null ? winnerRows.getChildAt(i) : null;
        }
        assertNotNull("no winner row on the lottery data", winner);
        assertEquals("Li Lei", ((TextView) winner.findViewById(R.id.tv_win_prize_name)).getText().toString());

        // a work holding two campaigns: its lottery data lists them by title on full-width rows; a row opens its data
        long quiz = AppDriver.createWork("Quiz night");
        JSONObject autumn = new JSONObject().put("title", "Autumn fair").put("property", new JSONObject().put("hdc", new JSONArray()
                .put(new JSONObject().put("id", id)).put(new JSONObject().put("id", quiz))).toString());
        ApiClient.getService(AppApiService.class).createScene(new HashMap<>(),
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), autumn.toString())).execute();
        main = openMyWorks();
        works = worksList(main);
        int autumnRow = 0;
        while (!"Autumn fair".equals(((TextView) works.getChildAt(autumnRow).findViewById(R.id.name)).getText().toString())) {
            autumnRow++;
        }
        AppDriver.tapRowChild(works, autumnRow, R.id.scene_manage);
        sheet = (H5sWorkManager) main.getSupportFragmentManager().findFragmentByTag("SceneAdapter");
        AppDriver.tap(sheet.getDialog().findViewById(R.id.ll_lottery_data));
        AppDriver.idle(5);
        LotteryListDialogFragment list = AppDriver.find(main.getSupportFragmentManager().getFragments(), LotteryListDialogFragment.class);
        assertNotNull("no list of the two campaigns", list);
        RecyclerView campaigns = list.requireView().findViewById(R.id.rv_lottery);
        assertEquals(2, campaigns.getChildCount());
        assertEquals("Lucky draw", ((TextView) campaigns.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Quiz night", ((TextView) campaigns.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("rows span the screen", main.getWindow().getDecorView().getWidth(), campaigns.getChildAt(1).getWidth());
        AppDriver.tap(campaigns.getChildAt(1).findViewById(R.id.tv_title));
        HdDataActivity quizData = AppDriver.next(HdDataActivity.class);
        assertEquals("Quiz night", ((CollapsingToolbarLayout) quizData.findViewById(R.id.toolbar_layout)).getTitle().toString());
    }

    /** Campaign admin: an entry waiting for review on /work/sign/audit is passed there and then counts as passed at the stand-in. */
    @Test
    public void signUpEntryIsPassed() throws Exception {
        AppDriver.signIn("audit_admin", "pw-123456");
        long id = AppDriver.createWork("Talent vote");
        server.submitForm(id, entry("name", "Wang Fang", "phone", "13900001111", "status", "0"));
        SignUpAuditActivity audit = AppDriver.open(RouterUtils.buildPostcard("/work/sign/audit")
                .withString("sceneId", String.valueOf(id)), SignUpAuditActivity.class);
        SignUpExamineManageFragment waiting = AppDriver.find(audit.getSupportFragmentManager().getFragments(), SignUpExamineManageFragment.class);
        RecyclerView rows = waiting.requireView().findViewById(R.id.prv_audit);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Wang Fang", ((TextView) rows.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        AppDriver.tap(rows.getChildAt(0).findViewById(R.id.tv_examine_pass));
        AppDriver.idle(5);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(((ViewGroup) ((ViewGroup) audit.findViewById(R.id.ctl)).getChildAt(0)).getChildAt(1)); // 已通过
        AppDriver.settle(audit.findViewById(R.id.vp_pages));
        assertEquals(1, ((ViewPager) audit.findViewById(R.id.vp_pages)).getCurrentItem());
        JSONObject passed = ApiClient.getService(AppApiService.class).loadSignUpAuditList(String.valueOf(id), 1, 1, 10).execute().body();
        assertEquals("Wang Fang", passed.getJSONArray("list").getJSONObject(0).optString("name"));
    }

    /** Campaign admin: the rewards visitors left on the user's work fill /work/give/reward/data, with the total that arrived. */
    @Test
    public void rewardsOfAWorkShowWithTheirTotal() throws Exception {
        AppDriver.signIn("reward_admin", "pw-123456");
        long id = AppDriver.createWork("Thanks page");
        server.rewardWork(id, "Xiao Ming", 1000, "Great work");
        server.rewardWork(id, "Xiao Hong", 500, "Bravo");
        GiveRewardDataActivity rewards = AppDriver.open(RouterUtils.buildPostcard("/work/give/reward/data")
                .withString("sceneId", String.valueOf(id)), GiveRewardDataActivity.class);
        assertEquals("14.85", ((TextView) rewards.findViewById(R.id.tv_total)).getText().toString()); // 15.00 less the 1% fee
        List<?> rows = ((SmartTable<?>) rewards.findViewById(R.id.st_reward)).getTableData().getT();
        assertEquals(2, rows.size());
        assertEquals("Xiao Hong", ((RewardBean) rows.get(0)).getWxName());
    }

    /** Campaign admin: someone else's campaign shows none of its winners. */
    @Test
    public void othersCampaignShowsNoWinners() throws Exception {
        AppDriver.signIn("hd_owner", "pw-123456");
        long id = AppDriver.createWork("Not yours");
        server.submitForm(id, entry("nickName", "Li Lei", "winCode", "W2", "prizeLevel", "1", "prizeName", "Mug", "status", "0"));
        AppDriver.signIn("hd_other", "pw-123456");
        PrizeManagementActivity prize = AppDriver.open(RouterUtils.buildPostcard("/work/hd/prize")
                .withString("sceneId", String.valueOf(id)), PrizeManagementActivity.class);
        PrizeNameListFragment names = AppDriver.find(prize.getSupportFragmentManager().getFragments(), PrizeNameListFragment.class);
        RecyclerView winners = names.requireView().findViewById(R.id.rv_prize_record);
        for (int i = 0; i < winners.getChildCount(); i++) {
            assertNull("a winner shown", winners.getChildAt(i).findViewById(R.id.tv_win_prize_name));
        }
    }

    /** Red packets: a red packet above the zero balance is not saved but offers recharge; the recharge places an order that stays unpaid. */
    @Test
    public void redPacketAboveBalanceLeadsToAnUnpaidRecharge() throws Exception {
        AppDriver.signIn("red_user", "pw-123456");
        H5TorviLinSetActivity set = openRedPacket(AppDriver.createWork("Red packet party"));
        H5TorviLinSettingFragment setting = AppDriver.find(set.getSupportFragmentManager().getFragments(), H5TorviLinSettingFragment.class);
        View form = setting.requireView();
        assertEquals("当前红包余额0.0元", ((TextView) form.findViewById(R.id.tv_h5_get_red_balance)).getText().toString());
        ((EditText) form.findViewById(R.id.et_h5_red_paper_total_amount)).setText("10");
        ((EditText) form.findViewById(R.id.et_h5_red_paper_total_num)).setText("5");
        tapSure(set);
        EqxiuCommonDialog tip = (EqxiuCommonDialog) set.getSupportFragmentManager().findFragmentByTag("rechargeBalanceTipDialog");
        assertNotNull("no recharge offer", tip);
        assertEquals(0, count("redpack/save"));

        AppDriver.tap(tip.requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(5);
        TorviLinRechargeDialogFragment recharge = AppDriver.find(setting.getChildFragmentManager().getFragments(), TorviLinRechargeDialogFragment.class);
        assertNotNull("no recharge dialog", recharge);
        ((EditText) recharge.requireView().findViewById(R.id.et_recharge_balance)).setText("20");
        AppDriver.tap(recharge.requireView().findViewById(R.id.tv_immediately_recharge));
        AppDriver.idle(10);
        assertEquals(1, count("pay/order/coupon/create"));
        assertEquals("微信未安装或版本过旧，请安装最新版微信后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("redpack/save"));
        // by Alipay the order's string goes to the Alipay SDK, which fails with no Alipay here: unpaid, saying so
        AppDriver.tap(((RecyclerView) recharge.requireView().findViewById(R.id.rv_pay_method)).getChildAt(1)); // 支付宝支付
        AppDriver.tap(recharge.requireView().findViewById(R.id.tv_immediately_recharge));
        AppDriver.toastInTime("支付失败"); // the SDK answers on its pay thread
        AppDriver.tap(((TitleBar) recharge.requireView().findViewById(R.id.title_bar)).tvRight); // 明细: the red-packet records
        AppDriver.started(RedRecordActivity.class);
        RecyclerView orders = AppDriver.open("/my/order", MyOrderActivity.class).findViewById(R.id.rv_order);
        assertEquals("each recharge files one order", 2, ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size());
        assertEquals("红包充值", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_type)).getText().toString()); // what was bought
    }

    /** Red packets: a red packet within the balance (a recharge the test grants) is saved as a new packet with the style picked, whose total leaves the balance, and its dialog closes on the save; the work's row then shows it and opens its data, whose header shows the saved total, what was taken and what is left. */
    @Test
    public void redPacketWithinTheBalanceIsSavedAndPaidFromIt() throws Exception {
        AppDriver.signIn("red_saver", "pw-123456");
        server.grant("red_saver", "hb:5000");
        server.grant("red_saver", "enterprise"); // a member, who may take a member's style
        AppDriver.signIn("red_saver", "pw-123456");
        long work = AppDriver.createWork("Spring party");
        H5TorviLinSetActivity set = openRedPacket(work);
        H5TorviLinSettingFragment setting = AppDriver.find(set.getSupportFragmentManager().getFragments(), H5TorviLinSettingFragment.class);
        View form = setting.requireView();
        assertEquals("当前红包余额50.0元", ((TextView) form.findViewById(R.id.tv_h5_get_red_balance)).getText().toString());
        AppDriver.tap(form.findViewById(R.id.iv_limit_get_time)); // 限制领取次数 off: no per-person limits asked
        assertTrue(!form.findViewById(R.id.ll_h5_get_red_paper_num).isShown());
        ((EditText) form.findViewById(R.id.et_h5_red_paper_total_amount)).setText("10");
        ((EditText) form.findViewById(R.id.et_h5_red_paper_total_num)).setText("5");
        ((EditText) form.findViewById(R.id.et_red_paper_probability)).setText("50");
        // 样式设置 lists the styles on offer; the one picked goes back with the saved packet
        View dialog = AppDriver.find(set.getSupportFragmentManager().getFragments(), H5TorviLinDialogFragment.class).requireView();
        AppDriver.tap(((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.red_paper_ctl)).getChildAt(0)).getChildAt(1));
        AppDriver.settle(dialog.findViewById(R.id.red_paper_viewpager));
        H5TorviLinStyleSetFragment styleSet = AppDriver.find(set.getSupportFragmentManager().getFragments(), H5TorviLinStyleSetFragment.class);
        ViewGroup styles = (ViewGroup) ((BaseQuickAdapter<?, ?>) ((RecyclerView) styleSet.requireView()).getAdapter()).getHeaderLayout().getChildAt(0);
        assertEquals(2, styles.getChildCount());
        View festive = styles.getChildAt(1);
        assertEquals("新春样式", ((TextView) festive.findViewById(R.id.tv_red_style_tradition)).getText().toString());
        AppDriver.tap(festive.findViewById(R.id.fl_red_style_tradition));
        assertTrue(festive.findViewById(R.id.fl_red_style_tradition).isSelected());
        tapSure(set);
        assertEquals(1, count("redpack/save"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue("no packet id", setting.getSaveResult() > 0);
        assertNull("the dialog stays open", AppDriver.find(set.getSupportFragmentManager().getFragments(), H5TorviLinDialogFragment.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen hands the packet back after 300 ms
        assertEquals(2, ((TorviLinInfoBean) shadowOf(set).getResultIntent().getSerializableExtra("red_paper_info")).getRedPackageStyleType());
        server.claimRedPacket(work, "Xiao Ming", 520); // two visitors' claims, drawn from the saved total
        server.claimRedPacket(work, "Xiao Hong", 180);
        H5TorviLinSettingFragment reopened = AppDriver.find(openRedPacket(work).getSupportFragmentManager().getFragments(), H5TorviLinSettingFragment.class);
        View again = reopened.requireView();
        assertEquals("当前红包余额40.0元", ((TextView) again.findViewById(R.id.tv_h5_get_red_balance)).getText().toString());
        // 充值's 明细: the red-packet records list the total spent, under "all" and "spent", with the balance after it
        AppDriver.tap(again.findViewById(R.id.ll_red_recharge));
        AppDriver.idle(5);
        TorviLinRechargeDialogFragment recharge = AppDriver.find(reopened.getChildFragmentManager().getFragments(), TorviLinRechargeDialogFragment.class);
        AppDriver.tap(((TitleBar) recharge.requireView().findViewById(R.id.title_bar)).tvRight);
        RedRecordActivity records = AppDriver.next(RedRecordActivity.class);
        for (Class<?> tab : new Class<?>[]{TorviLinRecordFragment.class, TorviLinPayRecordFragment.class}) {
            RecyclerView rows = ((androidx.fragment.app.Fragment) AppDriver.find(records.getSupportFragmentManager().getFragments(), tab))
                    .requireView().findViewById(R.id.rv_red_paper_record);
            assertEquals("Spring party", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_red_paper_record_title)).getText().toString());
            assertEquals("- 10.0", ((TextView) rows.getChildAt(0).findViewById(R.id.red_paper_amount)).getText().toString());
            assertEquals("余额40.0元", ((TextView) rows.getChildAt(0).findViewById(R.id.red_paper_balance)).getText().toString());
        }
        // the ledger lists the balance's changes only (the recharge and the packet, no claim): each row's 余额 chains from the older one's
        RecyclerView all = ((androidx.fragment.app.Fragment) AppDriver.find(records.getSupportFragmentManager().getFragments(),
                TorviLinRecordFragment.class)).requireView().findViewById(R.id.rv_red_paper_record);
        assertEquals(2, all.getChildCount());
        double older = 0;
        for (int i = all.getChildCount() - 1; i >= 0; i--) {
            older += Double.parseDouble(((TextView) all.getChildAt(i).findViewById(R.id.red_paper_amount)).getText().toString().replace(" ", ""));
            assertEquals("余额" + older + "元", ((TextView) all.getChildAt(i).findViewById(R.id.red_paper_balance)).getText().toString());
        }

        // the work's row in "my works" shows its red packet with what visitors took, and opens its data
        MainActivity main = openMyWorks();
        View row = worksList(main).getChildAt(0);
        assertEquals("已领取 7.0元/2个", ((TextView) row.findViewById(R.id.tv_red_packet_des)).getText().toString());
        AppDriver.tap(row.findViewById(R.id.rl_red_packet_show_parent));
        H5TorviLinDataActivity data = AppDriver.next(H5TorviLinDataActivity.class);
        // its header: the total and count as saved, what visitors took, what is left of them, and the packet running
        View header = ((RecyclerView) AppDriver.find(data.getSupportFragmentManager().getFragments(), H5TorviLinGetDataFragment.class)
                .requireView().findViewById(R.id.rv_red_paper_get_record)).getChildAt(0);
        java.util.function.IntFunction<String> shown = id -> ((TextView) header.findViewById(id)).getText().toString();
        assertEquals("10.00/5", shown.apply(R.id.tv_red_paper_get_total_money) + "/" + shown.apply(R.id.tv_red_paper_get_total_num));
        assertEquals("7.00/2", shown.apply(R.id.tv_tv_red_paper_already_get_money) + "/" + shown.apply(R.id.tv_tv_red_paper_already_get_num));
        assertEquals("3.00/3", shown.apply(R.id.tv_tv_surplus_red_paper_money) + "/" + shown.apply(R.id.tv_tv_surplus_red_paper_num));
        assertEquals(R.drawable.ic_red_packet_ongoing, // 进行中
                shadowOf(((android.widget.ImageView) header.findViewById(R.id.iv_red_packet_status)).getDrawable()).getCreatedFromResId());
    }

    /** Red packets: a non-member's tap on a member's style (会员免费) offers membership, and the traditional style stays picked. */
    @Test
    public void memberRedPacketStyleNeedsAMember() throws Exception {
        AppDriver.signIn("red_style", "pw-123456");
        H5TorviLinSetActivity set = openRedPacket(AppDriver.createWork("Style party"));
        View dialog = AppDriver.find(set.getSupportFragmentManager().getFragments(), H5TorviLinDialogFragment.class).requireView();
        AppDriver.tap(((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.red_paper_ctl)).getChildAt(0)).getChildAt(1)); // 样式设置
        AppDriver.settle(dialog.findViewById(R.id.red_paper_viewpager));
        H5TorviLinStyleSetFragment styleSet = AppDriver.find(set.getSupportFragmentManager().getFragments(), H5TorviLinStyleSetFragment.class);
        ViewGroup styles = (ViewGroup) ((BaseQuickAdapter<?, ?>) ((RecyclerView) styleSet.requireView()).getAdapter()).getHeaderLayout().getChildAt(0);
        AppDriver.tap(styles.getChildAt(1).findViewById(R.id.fl_red_style_tradition)); // 新春样式
        AppDriver.idle(2);
        BuyVipHintDialogFragment offer = AppDriver.find(styleSet.getChildFragmentManager().getFragments(), BuyVipHintDialogFragment.class);
        assertNotNull("no membership offer", offer);
        AppDriver.tap(offer.requireView().findViewById(R.id.iv_close));
        AppDriver.idle(1);
        assertFalse(styles.getChildAt(1).findViewById(R.id.fl_red_style_tradition).isSelected());
        assertTrue(styles.getChildAt(0).findViewById(R.id.fl_red_style_tradition).isSelected());
    }

    /** Red packets: a form's red packet within the balance: the end time picked on its row, 保存设置 and its confirmation save it, and the screen closes; its data screen then lists the claims, with what is left of the packet. */
    @Test
    public void formRedPacketIsSavedFromItsSetting() throws Exception {
        AppDriver.signIn("form_red", "pw-123456");
        server.grant("form_red", "hb:5000");
        JSONObject form = new JSONObject().put("title", "Sign-up form").put("worksType", 1); // a form, as the form editor makes one
        long work = ApiClient.getService(AppApiService.class).createScene(new HashMap<>(), RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), form.toString())).execute().body().getJSONObject("obj").getLong("id");
        TorviLinSettingActivity set = AppDriver.open(RouterUtils.buildPostcard("/work/form/red/paper/setting").withString("scene",
                new JSONObject().put("id", String.valueOf(work)).put("title", "Sign-up form").toString()), TorviLinSettingActivity.class);
        assertEquals("当前红包余额50.0元", ((TextView) set.findViewById(R.id.tv_get_red_balance)).getText().toString());
        type(set, R.id.et_red_paper_total_amount, "10");
        type(set, R.id.et_red_paper_total_num, "5");
        AppDriver.tap(set.findViewById(R.id.ll_red_paper_get_end_time));
        AppDriver.idle(2);
        BottomDateTimeSelector picker = (BottomDateTimeSelector) set.getSupportFragmentManager().findFragmentByTag(BottomDateTimeSelector.TAG);
        assertNotNull("no end-time picker", picker);
        AppDriver.tap(picker.requireView().findViewById(R.id.tv_confirm));
        AppDriver.idle(2);
        assertFalse(((TextView) set.findViewById(R.id.tv_red_paper_set_end_time)).getText().toString().isEmpty());
        AppDriver.tap(set.findViewById(R.id.tv_red_save_setting));
        AppDriver.idle(2);
        EqxiuCommonDialog confirm = (EqxiuCommonDialog) set.getSupportFragmentManager().findFragmentByTag("EqxiuCommonDialog");
        assertNotNull("no save confirmation", confirm);
        assertEquals(0, count("redpack/save"));
        AppDriver.tap(confirm.requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(10);
        assertEquals(1, count("redpack/save"));
        assertEquals("设置红包成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());

        // the form's 红包 in "my works" now opens the saved packet: its type, total and count, end time and probability
        // under their labels, and the balance it left; 充值 opens the recharge
        MainActivity main = openMyWorks();
        AppDriver.tapRowChild(worksList(main), 0, R.id.scene_manage);
        H5sWorkManager sheet = (H5sWorkManager) main.getSupportFragmentManager().findFragmentByTag("SceneAdapter");
        AppDriver.tap(sheet.getDialog().findViewById(R.id.rl_form_red_paper));
        TorviLinDetailActivity detail = AppDriver.next(TorviLinDetailActivity.class);
        assertEquals("等额红包", ((TextView) detail.findViewById(R.id.tv_red_paper_type)).getText().toString()); // the setting's default type
        assertEquals("10.00元", ((TextView) detail.findViewById(R.id.tv_red_paper_balance)).getText().toString());
        assertEquals("5个", ((TextView) detail.findViewById(R.id.tv_red_paper_total_count)).getText().toString());
        String end = ((TextView) detail.findViewById(R.id.tv_red_paper_get_end_time)).getText().toString();
        assertTrue(end, end.matches("\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}"));
        assertEquals("100%抽中红包,\n先到先得，领完为止", ((TextView) detail.findViewById(R.id.tv_red_paper_probability)).getText().toString());
        assertEquals("当前余额40.00元", ((TextView) detail.findViewById(R.id.tv_set_get_red_balance)).getText().toString());
        AppDriver.tap(detail.findViewById(R.id.ll_set_detail_red_recharge));
        AppDriver.idle(5);
        TorviLinRechargeDialogFragment recharge = AppDriver.find(detail.getSupportFragmentManager().getFragments(), TorviLinRechargeDialogFragment.class);
        assertNotNull("no recharge dialog", recharge);
        assertEquals("40.00", ((TextView) recharge.requireView().findViewById(R.id.red_paper_balance)).getText().toString()); // 余额 holds the red-packet money

        // its data screen asks by the saved red packet's id (the work's redpackId) and lists the claims under its total, their sum and what is left
        server.claimRedPacket(work, "Xiao Li", 300);
        server.claimRedPacket(work, "Xiao Wang", 150);
        long packet = server.works("form_red").get(0).getLong("redpackId");
        assertNotEquals(work, packet);
        FormTorviLinDataActivity data = AppDriver.open(RouterUtils.buildPostcard("/work/form/red/paper/data").withString("scene",
                new JSONObject().put("id", work).put("title", "Sign-up form").put("redpackId", packet).toString()), FormTorviLinDataActivity.class);
        assertEquals("设置红包 充值 红包数据", String.join(" ", ((TextView) set.findViewById(R.id.tv_title)).getText(), ((TextView) recharge.requireView().findViewById(R.id.tv_title)).getText(), ((TextView) data.findViewById(R.id.tv_title)).getText()));
        RecyclerView rows = data.findViewById(R.id.rv_red_paper_get_detail);
        assertEquals(3, rows.getAdapter().getItemCount()); // the summary header and two winners
        assertEquals("10.00/5", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_red_paper_get_total_money)).getText() + "/"
                + ((TextView) rows.getChildAt(0).findViewById(R.id.tv_red_paper_get_total_num)).getText()); // 红包总额: the packet as saved
        assertEquals("4.50", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_tv_red_paper_already_get_money)).getText().toString());
        assertEquals("5.50/3", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_tv_surplus_red_paper_money)).getText() + "/"
                + ((TextView) rows.getChildAt(0).findViewById(R.id.tv_tv_surplus_red_paper_num)).getText()); // 剩余: the saved 10.00 x 5 less the two
        assertEquals("Xiao Wang", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_get_red_paper_name)).getText().toString());
        assertEquals("Xiao Li", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_get_red_paper_name)).getText().toString());
    }

    /** Red packets: the claims visitors made of a work's red packet show on its red-packet data screen, with their total. */
    @Test
    public void redPacketClaimsShowOnItsData() throws Exception {
        AppDriver.signIn("red_data", "pw-123456");
        long id = AppDriver.createWork("Lucky money");
        server.claimRedPacket(id, "Xiao Ming", 520);
        server.claimRedPacket(id, "Xiao Hong", 188);
        H5TorviLinDataActivity data = AppDriver.open(RouterUtils.buildPostcard("/work/h5/red/paper/data").withString("scene",
                new JSONObject().put("id", String.valueOf(id)).put("title", "Lucky money").toString()), H5TorviLinDataActivity.class);
        assertEquals("红包数据", ((TextView) data.findViewById(R.id.tv_title)).getText().toString());
        H5TorviLinGetDataFragment page = AppDriver.find(data.getSupportFragmentManager().getFragments(), H5TorviLinGetDataFragment.class);
        assertNotNull("no red packet page", page);
        RecyclerView rows = page.requireView().findViewById(R.id.rv_red_paper_get_record);
        assertEquals("7.08", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_red_paper_get_total_money)).getText().toString());
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_red_paper_get_total_num)).getText().toString());
        assertEquals(3, rows.getAdapter().getItemCount()); // the summary header and two claims
        assertEquals("Xiao Hong", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_get_red_paper_name)).getText().toString());
        assertEquals("1.88", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_get_red_paper_sum)).getText().toString());
        assertEquals("Xiao Ming", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_get_red_paper_name)).getText().toString());
    }

    /**
     * Red packets: an empty or a zero total is refused with its message before anything is sent; the settings left unsaved
     * (close, or back) ask first: 我再想想 stays, 退出 closes the screen.
     */
    @Test
    public void redPacketFormChecksItsFields() throws Exception {
        AppDriver.signIn("red_rules", "pw-123456");
        H5TorviLinSetActivity set = openRedPacket(AppDriver.createWork("Rules"));
        View form = AppDriver.find(set.getSupportFragmentManager().getFragments(), H5TorviLinSettingFragment.class).requireView();
        ((EditText) form.findViewById(R.id.et_h5_red_paper_total_amount)).setText("");
        tapSure(set);
        assertEquals("红包总额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_h5_red_paper_total_amount)).setText("0");
        tapSure(set);
        assertEquals("红包总额不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("redpack/save"));

        H5TorviLinDialogFragment dialog = AppDriver.find(set.getSupportFragmentManager().getFragments(), H5TorviLinDialogFragment.class);
        AppDriver.tap(dialog.requireView().findViewById(R.id.tv_h5_red_set_close));
        AppDriver.idle(1);
        EqxiuCommonDialog leave = (EqxiuCommonDialog) set.getSupportFragmentManager().findFragmentByTag("rechargeBalanceTipDialog");
        assertEquals("是否退出当前设置？", ((TextView) leave.requireView().findViewById(R.id.tv_message)).getText().toString());
        AppDriver.tap(leave.requireView().findViewById(R.id.btn_cancel)); // 我再想想
        AppDriver.idle(1);
        assertTrue(dialog.isAdded());
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // the back key
        AppDriver.idle(1);
        leave = (EqxiuCommonDialog) set.getSupportFragmentManager().findFragmentByTag("rechargeBalanceTipDialog");
        AppDriver.tap(leave.requireView().findViewById(R.id.btn_confirm)); // 退出
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(set.isFinishing());
        assertEquals(0, count("redpack/save"));
    }

    /** Red packets: the winners of a form's red packet show on its data screen with the total paid out; a winner without a nickname shows as a WeChat user. */
    @Test
    public void formRedPacketWinnersShowOnItsData() throws Exception {
        AppDriver.signIn("form_red", "pw-123456");
        long id = AppDriver.createWork("Sign-up form");
        server.claimRedPacket(id, "Xiao Li", 300);
        server.claimRedPacket(id, "", 150);
        FormTorviLinDataActivity data = AppDriver.open(RouterUtils.buildPostcard("/work/form/red/paper/data").withString("scene",
                new JSONObject().put("id", id).put("title", "Sign-up form").put("redpackId", id).toString()), FormTorviLinDataActivity.class);
        RecyclerView rows = data.findViewById(R.id.rv_red_paper_get_detail);
        assertEquals(3, rows.getAdapter().getItemCount()); // the summary header and two winners
        assertEquals("4.50", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_red_paper_get_total_money)).getText().toString());
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_red_paper_get_total_num)).getText().toString());
        assertEquals("微信用户", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_get_red_paper_name)).getText().toString());
        assertEquals("1.5", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_get_red_paper_sum)).getText().toString());
        assertEquals("已领取", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_get_red_paper_status)).getText().toString());
        assertEquals("Xiao Li", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_get_red_paper_name)).getText().toString());
    }

    /** Red packets: recharges are listed as income in the red-packet records, under "income"; each row with the balance after it. */
    @Test
    public void redPacketRechargesShowInTheRecords() throws Exception {
        AppDriver.signIn("red_records", "pw-123456");
        server.grant("red_records", "hb:5000"); // two paid recharges
        server.grant("red_records", "hb:2000");
        RedRecordActivity records = Robolectric.buildActivity(RedRecordActivity.class).setup().get(); // as the recharge dialog's "records" starts it
        AppDriver.idle(5);
        TorviLinIncomeRecordFragment income = AppDriver.find(records.getSupportFragmentManager().getFragments(), TorviLinIncomeRecordFragment.class);
        RecyclerView recharges = income.requireView().findViewById(R.id.rv_red_paper_record);
        assertEquals(2, recharges.getAdapter().getItemCount());
        assertEquals("红包充值", ((TextView) recharges.getChildAt(0).findViewById(R.id.tv_red_paper_record_title)).getText().toString());
        assertEquals("+ 20.0", ((TextView) recharges.getChildAt(0).findViewById(R.id.red_paper_amount)).getText().toString());
        assertEquals("余额70.0元", ((TextView) recharges.getChildAt(0).findViewById(R.id.red_paper_balance)).getText().toString());
        assertEquals("余额50.0元", ((TextView) recharges.getChildAt(1).findViewById(R.id.red_paper_balance)).getText().toString());
        AppDriver.tap(records.findViewById(R.id.tv_deposit_record)); // 提现记录: none yet
        assertTrue(records.findViewById(R.id.deposit_record_loading_view).isShown());
        assertTrue(!records.findViewById(R.id.vp_red_paper_pages).isShown());
    }

    /** Red packets: the rewards that arrived on the user's work are the withdrawable balance; "withdraw all" fills it in, and the withdrawal stops until an Alipay account is authorized. */
    @Test
    public void rewardBalanceIsWithdrawnOnlyToAnAuthorizedAccount() throws Exception {
        AppDriver.signIn("withdrawer", "pw-123456");
        server.rewardWork(AppDriver.createWork("Talent show"), "Xiao Hong", 20000, "Bravo"); // 200.00 given, 198.00 arrived
        RedPacketWithdrawActivity withdraw = Robolectric.buildActivity(RedPacketWithdrawActivity.class).setup().get();
        assertEquals("提现", ((TextView) withdraw.findViewById(R.id.tv_title)).getText().toString());
        AppDriver.idle(5);
        TextView tip = withdraw.findViewById(R.id.tv_red_packet_deposit_tip);
        assertEquals("当前账户余额¥198.00，全部提现", tip.getText().toString());
        AppDriver.tap(tip);
        assertEquals("198.00", ((EditText) withdraw.findViewById(R.id.et_deposit_balance)).getText().toString());
        AppDriver.tap(withdraw.findViewById(R.id.tv_immediately_deposit));
        AppDriver.idle(3);
        assertEquals(" 请先授权支付宝账号再进行提现", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("pay/alipay/transfer"));
    }

    /** Red packets: the withdrawal's amount rules: below 100, above 5000 and above the balance each say so and disable the button; an empty amount is refused. */
    @Test
    public void withdrawalAmountRules() throws Exception {
        AppDriver.signIn("withdraw_rules", "pw-123456");
        RedPacketWithdrawActivity withdraw = Robolectric.buildActivity(RedPacketWithdrawActivity.class).setup().get();
        AppDriver.idle(5);
        EditText amount = withdraw.findViewById(R.id.et_deposit_balance);
        TextView tip = withdraw.findViewById(R.id.tv_red_packet_deposit_tip);
        View button = withdraw.findViewById(R.id.tv_immediately_deposit);
        String[][] cases = {{"50", "不足100元不可提现"}, {"6000", "超出5000元不可提现"}, {"150", "输入金额超过余额"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            assertEquals(c[1], tip.getText().toString());
            assertFalse(c[0], button.isClickable());
        }
        amount.setText("");
        assertTrue(button.isClickable());
        AppDriver.tap(button);
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("pay/alipay/transfer"));
    }

    // ---------------------------------------------------------------- steps of this part

    /** The AI copy entrance by its route, its first content tapped: the content's form. */
    private static AiTextContentDetailActivity openAiForm() throws Exception {
        AiCopyWritingActivity entrance = AppDriver.open("/stable/copy/writing", AiCopyWritingActivity.class);
        RecyclerView categories = entrance.findViewById(R.id.rv_ai_category);
        RecyclerView contents = null;
        for (int i = 0; i < categories.getChildCount() && (contents == null || contents.getChildCount() == 0); i++) {
            contents = categories.getChildAt(i).findViewById(R.id.rv_ai_ratio);
        }
        assertNotNull("no contents", contents);
        assertEquals(1, contents.getChildCount());
        AppDriver.tap(contents.getChildAt(0));
        AppDriver.idle(2);
        return AppDriver.next(AiTextContentDetailActivity.class);
    }

    private static JSONObject field(int id, String title) throws Exception {
        return new JSONObject().put("id", id).put("title", title).put("type", "single").put("maxLength", "20")
                .put("required", true).put("placeholder", "请输入" + title);
    }

    /** The topic group's screen by its route, as the greeting-card banner opens it, and its first topic tapped. */
    private static CreateCardActivity openCard(long group) throws Exception {
        TopicCategoryActivity topics = AppDriver.open(RouterUtils.buildPostcard("/stable/topic/category")
                .withInt("bannerTarget", 23).withLong("topicCategoryId", group), TopicCategoryActivity.class);
        GridView grid = topics.findViewById(R.id.gv_topics);
        assertEquals(1, grid.getAdapter().getCount());
        AppDriver.tap(grid.getChildAt(0));
        AppDriver.idle(2);
        AppDriver.allowStorage(); // the card asks for it as it opens
        return AppDriver.next(CreateCardActivity.class);
    }

    /**
     * The card's publish screen as the user reaches it: a topic whose free template (a designer's work) the
     * user fills in and creates, and the shake preview's "finish", which makes the user's work from it.
     */
    private PublishSceneActivity openPublish(String user, long group, String title) throws Exception {
        AppDriver.signIn("card_designer", "pw-123456");
        long template = AppDriver.createWork(title);
        JSONObject product = new JSONObject().put("id", group + 2).put("title", title).put("price", 0)
                .put("sourceId", template).put("cover", "card/cover.png");
        server.addProduct(product);
        server.addCategory(new JSONObject().put("id", group).put("title", "Cards"));
        server.addCategory(new JSONObject().put("id", group + 1).put("parentId", group).put("title", title).put("imagePath", "")
                .put("products", new JSONArray().put(product)).put("docs", new JSONArray().put(new JSONObject().put("description", "Best wishes"))));
        AppDriver.signIn(user, "pw-123456");
        CreateCardActivity card = openCard(group);
        type(card, R.id.et_card_to_who, "Grandma");
        type(card, R.id.et_card_from_who, "Tom");
        AppDriver.tap(card.findViewById(R.id.tv_create));
        ShakePreviewActivity preview = AppDriver.next(ShakePreviewActivity.class);
        AppDriver.idle(5);
        KnowCommonDialog hint = AppDriver.find(preview.getSupportFragmentManager().getFragments(), KnowCommonDialog.class);
        if (hint != null) { // the shake hint, once per install
            AppDriver.tap(hint.getDialog().findViewById(R.id.bt_konw));
        }
        AppDriver.tap(preview.findViewById(R.id.btn_finish));
        AppDriver.idle(5);
        return AppDriver.next(PublishSceneActivity.class);
    }

    /** The red-packet setup for the work, by its route as the editor's red-packet menu opens it. */
    /** Opens the main screen on its "my works" tab, for the signed-in user. */
    private static MainActivity openMyWorks() throws Exception {
        RouterUtils.buildPostcard("/main/main").navigation(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppDriver.started(MainActivity.class)).setup().get();
        AppDriver.tapTab(main, R.id.tab_my_work);
        AppDriver.idle(10);
        return main;
    }

    /** The works list of the main screen, after a frame in which it lays out its rows. */
    private static RecyclerView worksList(MainActivity main) {
        AllSceneFragment all = AppDriver.find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return all.requireView().findViewById(R.id.rv_scene);
    }

    private static H5TorviLinSetActivity openRedPacket(long work) throws Exception {
        return AppDriver.open(RouterUtils.buildPostcard("/work/h5/red/paper/set").withString("sceneId", String.valueOf(work))
                .withInt("from_where", 1), H5TorviLinSetActivity.class);
    }

    private static void tapSure(H5TorviLinSetActivity set) throws Exception {
        H5TorviLinDialogFragment dialog = AppDriver.find(set.getSupportFragmentManager().getFragments(), H5TorviLinDialogFragment.class);
        AppDriver.tap(dialog.requireView().findViewById(R.id.tv_h5_red_set_sure));
        AppDriver.idle(3);
    }

    /** Types into a field the way the keyboard does: the field has the focus. */
    private static void type(Activity screen, int field, String text) {
        EditText edit = screen.findViewById(field);
        edit.requestFocus();
        shadowOf(screen).setCurrentFocus(edit); // the shadow answers getCurrentFocus() from this
        edit.setText(text);
    }

    private static Map<String, String> entry(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** How many requests the stand-in took in this test on paths holding the part. */
    private int count(String path) {
        int n = 0;
        List<String> all = server.requests();
        for (String r : all.subList(requestsBefore, all.size())) {
            n += r.contains(path) ? 1 : 0;
        }
        return n;
    }
}
