package cn.talbenia.childlike;

import static cn.talbenia.childlike.AppDriver.idle;
import static cn.talbenia.childlike.AppDriver.open;
import static cn.talbenia.childlike.AppDriver.started;
import static cn.talbenia.childlike.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.api2.AppApiService;
import app.api2.VideoApi;
import app.net.ApiClient;
import app.router.RouterUtils;
import app.util.GzipHexEncoder;
import app.util.JsonUtils;
import backend.BackendServer;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.WorkSelectBean;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.module.editor.aidraw.AiDownLoadPreviewActivity;
import cn.talbenia.eqxiu.module.editor.aidraw.AiDrawPictureEditorActivity;
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchMakeEditorBean;
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchProductionMainPageActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.download.BatchProductionDownloadActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.preview.BatchProductionPreviewActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.wedding.BatchWeddingActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.CreateEbookActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.preview.EbookPreviewActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.sign.preview.DaySignPreviewActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.sign.SubscribeSignActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.dynamiceffect.PictureDynamicEffectSvgaActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.generate.GenerateVideoActivity;
import cn.talbenia.eqxiu.module.main.video.work.VideoEditorPreviewActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.TakeVideoActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.preview.PreviewActivity;

/**
 * Issue 23's second half and issue 24: J24 batch production (module list, wedding invitations made
 * into one work per invitee from a template),
 * J25 e-book from works, J26 daily sign poster subscription, J27 jigsaw collage, J28 AI drawing's
 * result for a granted user, J29 the video editor on a work of the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LdVideoJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.begin();
    }

    @AfterClass
    public static void tearDown() {
        AppDriver.end();
    }

    /** J26: the subscription form is saved in the stand-in, leads to the preview, and fills the form when opened again. */
    @Test
    public void daySignSubscriptionIsSavedAndShownAgain() throws Exception {
        AppDriver.signIn("ldv_sign", "pw-123456");
        SubscribeSignActivity sign = open("/ldv/ld/subscribe/sign", SubscribeSignActivity.class);
        type(sign, R.id.et_enterprise_name, "星光花店");
        type(sign, R.id.et_enterprise_address, "湖滨路 8 号");
        type(sign, R.id.et_enterprise_phone, "13800001111");
        tap(sign.findViewById(R.id.tv_begin_day_sign));
        idle(5);
        later(200);
        assertTrue(started(DaySignPreviewActivity.class).getBooleanExtra("is_open_notice", false));
        assertTrue(sign.isFinishing());

        SubscribeSignActivity again = open("/ldv/ld/subscribe/sign", SubscribeSignActivity.class);
        assertEquals("星光花店", text(again, R.id.et_enterprise_name));
        assertEquals("湖滨路 8 号", text(again, R.id.et_enterprise_address));
        assertEquals("10:00", text(again, R.id.tv_sign_time));
        assertEquals("保存修改", text(again, R.id.tv_begin_day_sign));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_cancel_day_sign).getVisibility());
    }

    /** J26: signed out, the subscription is refused and the form says so. */
    @Test
    public void daySignNeedsSignIn() throws Exception {
        SubscribeSignActivity sign = open("/ldv/ld/subscribe/sign", SubscribeSignActivity.class);
        type(sign, R.id.et_enterprise_name, "星光花店");
        tap(sign.findViewById(R.id.tv_begin_day_sign));
        idle(5);
        later(200);
        assertEquals("日签订阅失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!sign.isFinishing());
    }

    /** J26: a saved subscription is cancelled through the form's confirm dialog, and the stand-in drops it. */
    @Test
    public void daySignSubscriptionCanBeCancelled() throws Exception {
        AppDriver.signIn("ldv_sign_cancel", "pw-123456");
        SubscribeSignActivity sign = open("/ldv/ld/subscribe/sign", SubscribeSignActivity.class);
        type(sign, R.id.et_enterprise_name, "星光花店");
        tap(sign.findViewById(R.id.tv_begin_day_sign));
        idle(5);
        later(200);

        SubscribeSignActivity again = open("/ldv/ld/subscribe/sign", SubscribeSignActivity.class);
        tap(again.findViewById(R.id.tv_cancel_day_sign));
        idle(2);
        EqxiuCommonDialog dialog = AppDriver.find(again.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        tap(dialog.requireView().findViewById(R.id.btn_cancel)); // the left button: 取消订阅
        idle(5);
        assertEquals("日签订阅已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(requested("v2/user/day/sign/subscribe/remove", ""));

        SubscribeSignActivity third = open("/ldv/ld/subscribe/sign", SubscribeSignActivity.class);
        assertEquals("", text(third, R.id.et_enterprise_name));
    }

    /** J25: works picked for an e-book become an e-book work with their pages and preview settings, and the preview opens on it. */
    @Test
    public void ebookFromWorksIsCreatedAndPreviewed() throws Exception {
        AppDriver.signIn("ldv_ebook", "pw-123456");
        CreateEbookActivity create = open("/ldv/ld/create/ebook", CreateEbookActivity.class);
        tap(create.findViewById(R.id.ll_create_by_work));
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(199, pick.requestCode);

        ArrayList<WorkSelectBean> works = new ArrayList<>();
        works.add(work("http://pics.test/a.png", 600, 800));
        works.add(work("http://pics.test/b.png", 1200, 800));
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("works", works));
        idle(10);

        Intent preview = started(EbookPreviewActivity.class);
        assertNotNull(preview.getSerializableExtra("scene"));
        List<JSONObject> mine = server.works("ldv_ebook");
        assertEquals(1, mine.size());
        JSONObject ebook = mine.get(0);
        assertEquals("ebook", ebook.optString("kind"));
        assertEquals(600, ebook.optInt("width"));
        assertEquals(2, server.pages(ebook.optLong("id")).length());
        assertTrue(ebook.optString("properties").contains("\"flip\""));
    }

    /** J25: signed out, making the e-book fails in the screen's own error path and opens no preview. */
    @Test
    public void ebookNeedsSignIn() throws Exception {
        CreateEbookActivity create = open("/ldv/ld/create/ebook", CreateEbookActivity.class);
        tap(create.findViewById(R.id.ll_create_by_work));
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        ArrayList<WorkSelectBean> works = new ArrayList<>();
        works.add(work("http://pics.test/a.png", 600, 800));
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("works", works));
        idle(10);
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(nothingStarted(EbookPreviewActivity.class));
    }

    /** J28: a granted user's prompt is drawn by the stand-in and the picture opens in the download preview at the chosen size. */
    @Test
    public void aiDrawingOfAGrantedUserOpensThePicture() throws Exception {
        AppDriver.signIn("ldv_draw", "pw-123456");
        server.grant("ldv_draw", "vip");
        AiDrawPictureEditorActivity draw = open("/ldv/ai/generate/picture", AiDrawPictureEditorActivity.class);
        idle(5);
        RecyclerView styles = draw.findViewById(R.id.rv_style_select);
        assertEquals(3, styles.getAdapter().getItemCount()); // the stand-in's drawing styles
        type(draw, R.id.et_input_des, "海边的灯塔");
        tap(draw.findViewById(R.id.tv_start_ai_draw));
        idle(10);

        Intent preview = started(AiDownLoadPreviewActivity.class);
        assertEquals(512, preview.getIntExtra("width", 0));
        assertTrue(new File(preview.getStringExtra("cover")).isFile());
        assertTrue(requested("text2image/async", "k=海边的灯塔"));
    }

    /** J28: an empty prompt is refused before any drawing is asked for. */
    @Test
    public void aiDrawingNeedsAPrompt() throws Exception {
        AppDriver.signIn("ldv_draw_empty", "pw-123456");
        server.grant("ldv_draw_empty", "vip");
        AiDrawPictureEditorActivity draw = open("/ldv/ai/generate/picture", AiDrawPictureEditorActivity.class);
        idle(5);
        int asked = server.requests().size();
        type(draw, R.id.et_input_des, "");
        tap(draw.findViewById(R.id.tv_start_ai_draw));
        idle(3);
        assertEquals("请填写创意描述", ShadowToast.getTextOfLatestToast());
        for (String r : server.requests().subList(asked, server.requests().size())) {
            assertTrue(r, !r.contains("text2image"));
        }
    }

    /** J27: leaving an unsaved collage asks first; only the confirm closes the screen. */
    @Test
    public void jigsawAsksBeforeLeavingUnsaved() throws Exception {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo("/sdcard/DCIM/a.jpg", 400, 300));
        JigsawEditorActivity jigsaw = open(RouterUtils.buildPostcard("/ldv/ld/jigsaw").withSerializable("photo_list", photos),
                JigsawEditorActivity.class);
        tap(jigsaw.findViewById(R.id.ll_back));
        idle(2);
        EqxiuCommonDialog dialog = AppDriver.find(jigsaw.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertEquals("拼图还没有保存，确定退出?", text(dialog.requireView(), R.id.tv_message));
        assertTrue(!jigsaw.isFinishing());
        tap(dialog.requireView().findViewById(R.id.btn_confirm));
        idle(2);
        assertTrue(jigsaw.isFinishing());
    }

    /** J29: a video work of the stand-in opens in the editor page by page, and saving sends its data back. */
    @Test
    public void videoEditorShowsTheWorkAndSavesIt() throws Exception {
        AppDriver.signIn("ldv_video", "pw-123456");
        JSONArray segments = new JSONArray()
                .put(new JSONObject().put("id", 11).put("sort", 0).put("title", "片头").put("videoDuration", 3.0))
                .put(new JSONObject().put("id", 12).put("sort", 1).put("title", "片尾").put("videoDuration", 2.0));
        JSONObject work = new JSONObject().put("title", "旅行视频").put("transverse", false).put("segments", segments);
        JSONObject body = new JSONObject().put("requestBody", GzipHexEncoder.compressToHex(work.toString()));
        ApiClient.getService(VideoApi.class).saveVideo(new HashMap<>(),
                RequestBody.create(MediaType.parse("application/json"), body.toString())).execute(); // as the editor saves
        long id = server.works("ldv_video").get(0).optLong("id");

        VideoEditorActivity editor = open(RouterUtils.buildPostcard("/ldv/video/editor").withLong("video_id", id)
                .withInt("edit_type", 0), VideoEditorActivity.class);
        ViewPager pages = editor.findViewById(R.id.vp_editor);
        assertEquals(2, pages.getAdapter().getCount());
        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.pages(id).toString().contains("片尾"));
    }

    /** J29: generating a video from a template's work saves it as the user's work, renders it, and opens its preview. */
    @Test
    public void generatedVideoIsSavedRenderedAndPreviewed() throws Exception {
        AppDriver.signIn("ldv_generate", "pw-123456");
        JSONObject picture = new JSONObject().put("type", 3).put("url", "http://pics.test/a.png").put("width", 315.0)
                .put("height", 560.0).put("renderSetting", new JSONObject().put("startTime", 0.0).put("endTime", 3.0));
        JSONObject segment = new JSONObject().put("sort", 0).put("videoDuration", 3.0)
                .put("settingMap", new JSONObject().put("elementList", new JSONArray().put(picture)));
        VideoWorkDetail template = JsonUtils.fromJson(new JSONObject().put("title", "开业视频").put("transverse", false)
                .put("segments", new JSONArray().put(segment)).toString(), VideoWorkDetail.class);
        open(RouterUtils.buildPostcard("/ldv/video/generate").withSerializable("video_work", template),
                GenerateVideoActivity.class);
        for (int i = 0; i < 4; i++) {
            idle(5);
            later(2500); // the render progress is asked for every two seconds
        }

        JSONObject work = server.works("ldv_generate").get(0);
        assertEquals("开业视频", work.optString("title"));
        assertEquals(1, work.optInt("publishStatus"));
        assertEquals(1, server.pages(work.optLong("id")).length());
        assertEquals(work.optLong("id"), started(VideoEditorPreviewActivity.class).getLongExtra("video_id", 0));
    }

    /** J29: a template the stand-in lacks opens no pages, and a picture effect whose animation can't be played here refuses to render. */
    @Test
    public void videoEditorsEndInTheirOwnFailurePaths() throws Exception {
        AppDriver.signIn("ldv_video_rules", "pw-123456");
        VideoEditorActivity editor = open(RouterUtils.buildPostcard("/ldv/video/editor").withLong("video_id", 987654L)
                .withInt("edit_type", 1), VideoEditorActivity.class);
        assertEquals("作品加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((ViewPager) editor.findViewById(R.id.vp_editor)).getAdapter());

        File picture = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "effect.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureDynamicEffectSvgaActivity effect = open(RouterUtils.buildPostcard("/ldv/video/dynamic/effect/svga")
                .withString("path", picture.getPath()), PictureDynamicEffectSvgaActivity.class);
        idle(10);
        assertEquals("模板使用失败", ShadowToast.getTextOfLatestToast());
        tap(effect.findViewById(R.id.ll_save));
        assertEquals("模板加载中，请稍等", ShadowToast.getTextOfLatestToast());
    }

    /** J29: finishing with no take says the recording failed; a take the camera wrote is saved as the user's video work and previewed. */
    @Test
    public void takenVideoIsSavedAsAWork() throws Exception {
        AppDriver.signIn("ldv_take", "pw-123456");
        TakeVideoActivity take = open("/ldv/video/take/self", TakeVideoActivity.class);
        tap(take.findViewById(R.id.tv_finish));
        assertEquals("视频录制失败", ShadowToast.getTextOfLatestToast());

        File clip = new File(take.getCacheDir(), "take_video.mp4"); // where the camera writes its take
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        tap(take.findViewById(R.id.tv_finish));
        idle(10);
        Intent preview = started(PreviewActivity.class);
        assertEquals(clip.getPath(), preview.getStringExtra("video_path"));
        List<JSONObject> works = server.works("ldv_take");
        assertEquals(1, works.size());
        assertEquals("video", works.get(0).optString("kind"));
    }

    /** J24: the batch page lists the stand-in's modules; the wedding form with two invitees makes one work per name from the template. */
    @Test
    public void batchWeddingInvitationsGoToThePreview() throws Exception {
        AppDriver.signIn("ldv_batch", "pw-123456");
        server.addModule(new JSONObject().put("pageCode", "wrvJeEOkmz").put("title", "婚礼邀请函").put("background", "")
                .put("propMap", new JSONObject().put("type", "1")));
        long template = weddingTemplate();
        BatchProductionMainPageActivity main = open("/ldv/ld/batch/production", BatchProductionMainPageActivity.class);
        RecyclerView list = AppDriver.layout(main.findViewById(R.id.complete_button), 1600);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("婚礼邀请函", text(list.getChildAt(0), R.id.tv_item_title));
        AppDriver.tapRowChild(list, 0, R.id.tv_item_title);
        BatchWeddingActivity form = AppDriver.next(BatchWeddingActivity.class);

        fillWedding(form);
        RecyclerView invitees = AppDriver.layout(form.findViewById(R.id.rv_data), 1600);
        ((EditText) invitees.getChildAt(0).findViewById(R.id.et_name_content)).setText("李雷");
        ((EditText) invitees.getChildAt(1).findViewById(R.id.et_name_content)).setText("韩梅梅");
        tap(form.findViewById(R.id.ll_save));
        BatchProductionPreviewActivity preview = AppDriver.next(BatchProductionPreviewActivity.class);
        BatchMakeEditorBean bean = (BatchMakeEditorBean) preview.getIntent().getSerializableExtra("bean_data");
        assertEquals("韩梅梅", bean.getWeddingOrMeetingOptions().get(1).getMoniker());

        tap(preview.findViewById(R.id.tv_save)); // one invitation a name, each from the template
        idle(5);
        later(1100);
        idle(5);
        assertNotNull(started(BatchProductionDownloadActivity.class).getSerializableExtra("picture_list"));
        List<String> made = new ArrayList<>();
        for (JSONObject w : server.works("ldv_batch")) {
            if (w.optLong("id") != template) {
                made.add(w.optString("title"));
                String pages = server.pages(w.optLong("id")).toString();
                assertTrue(pages, pages.contains("张伟") && pages.contains(w.optString("title")));
            }
        }
        java.util.Collections.sort(made);
        assertEquals(java.util.Arrays.asList("李雷", "韩梅梅"), made);
    }

    /** A print work holding the invitee's name and the groom as marked texts, offered as the wedding category's template. */
    private long weddingTemplate() throws Exception {
        JSONArray elements = new JSONArray()
                .put(markedText(1, "被邀请人姓名", "宾客"))
                .put(markedText(2, "新郎", "新郎姓名"));
        JSONObject work = new JSONObject().put("title", "婚礼邀请函模板").put("width", 640).put("height", 1008)
                .put("pages", new JSONArray().put(new JSONObject().put("id", 1).put("sort", 1).put("elements", elements)));
        JSONObject made = ApiClient.getService(AppApiService.class).createPrint("1", "print",
                RequestBody.create(MediaType.parse("application/json"), work.toString())).execute().body();
        long id = made.getJSONObject("obj").getLong("id");
        server.addCategory(new JSONObject().put("id", 896392L).put("categoryId", 896392L).put("name", "婚礼邀请函")
                .put("productType", 7));
        server.addProduct(new JSONObject().put("id", 990001L).put("productId", 990001L).put("sourceId", id)
                .put("title", "婚礼邀请函模板").put("productType", 7).put("categoryId", 896392L).put("width", "640")
                .put("height", "1008").put("cover", "").put("createTime", System.currentTimeMillis()));
        return id;
    }

    private static JSONObject markedText(long id, String label, String content) throws Exception {
        return new JSONObject().put("id", id).put("type", 101)
                .put("css", new JSONObject().put("left", "20px").put("top", id * 80 + "px").put("width", "400px").put("height", "60px"))
                .put("property", new JSONObject().put("markLabel", label).put("content", content));
    }

    /** J24: the wedding form names its first missing field, and a pasted list is cut at the ten invitees of a non-enterprise user. */
    @Test
    public void batchWeddingFormChecksItsFields() throws Exception {
        AppDriver.signIn("ldv_batch_rules", "pw-123456");
        BatchWeddingActivity form = org.robolectric.Robolectric.buildActivity(BatchWeddingActivity.class,
                new Intent().putExtra("editor_type", "1")).setup().get();
        tap(form.findViewById(R.id.ll_save));
        assertEquals("请输入新郎姓名", ShadowToast.getTextOfLatestToast());
        fillWedding(form);
        tap(form.findViewById(R.id.ll_save));
        assertEquals("请输入姓名1", ShadowToast.getTextOfLatestToast());

        tap(form.findViewById(R.id.ll_batch_add_more));
        ShadowActivity.IntentForResult more = shadowOf(form).getNextStartedActivityForResult();
        StringBuilder names = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            names.append("宾客").append(i).append('\n');
        }
        shadowOf(form).receiveResult(more.intent, Activity.RESULT_OK, new Intent().putExtra("input_content", names.toString()));
        assertEquals("最多添加10个", ShadowToast.getTextOfLatestToast());
        assertEquals(10, ((RecyclerView) form.findViewById(R.id.rv_data)).getAdapter().getItemCount());
    }

    // ---- helpers of this part ----

    private static WorkSelectBean work(String cover, int width, int height) {
        WorkSelectBean w = new WorkSelectBean();
        w.setCover(cover);
        w.setWidth(width);
        w.setHeight(height);
        return w;
    }

    private static boolean nothingStarted(Class<?> screen) {
        for (Intent next; (next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return false;
            }
        }
        return true;
    }

    private static void fillWedding(Activity form) {
        type(form, R.id.edittext_one, "张伟");
        type(form, R.id.edittext_two, "王芳");
        type(form, R.id.edittext_time, "2027-05-01 12:00");
        type(form, R.id.edittext_three, "湖滨路 8 号");
    }

    private static Photo photo(String path, int width, int height) {
        Photo p = new Photo();
        p.setPath(path);
        p.setWidth(width);
        p.setHeight(height);
        return p;
    }

    /** Whether the app sent the path with the (decoded) text in its query or path. */
    private boolean requested(String path, String part) throws Exception {
        for (String r : server.requests()) {
            String decoded = java.net.URLDecoder.decode(r, "UTF-8");
            if (decoded.contains("/" + path) && decoded.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Runs what the screens post for later (their 100 ms hand-overs). */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
