package cn.talbenia.childlike;

import static cn.talbenia.childlike.AppDriver.idle;
import static cn.talbenia.childlike.AppDriver.open;
import static cn.talbenia.childlike.AppDriver.started;
import static cn.talbenia.childlike.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import account.AccountManager;
import app.api2.AppApiService;
import app.api2.StorageApi;
import app.api2.VideoApi;
import app.net.ApiClient;
import app.net.ServerUrls;
import app.router.RouterUtils;
import app.util.GzipHexEncoder;
import app.util.JsonUtils;
import backend.BackendServer;
import com.tencent.cos.xml.CosXmlService;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneFragment;
import cn.talbenia.eqxiu.module.main.scene.MyScenesFragment;
import cn.talbenia.eqxiu.module.main.scene.video.VideoSceneFragment;
import cn.talbenia.eqxiu.module.main.share.VideoLinkShareFragment;
import cn.talbenia.eqxiu.module.main.share.WorkShareDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.editor.CommonTextEditActivity;
import cn.talbenia.eqxiu.lib.editor.common.other.EditInsertTextPreviewView;
import cn.talbenia.eqxiu.lib.common.domain.WorkSelectBean;
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.module.editor.aidraw.AiDownLoadPreviewActivity;
import cn.talbenia.eqxiu.module.editor.aidraw.AiDrawPictureEditorActivity;
import cn.talbenia.childlike.webview.WebProductActivity;
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchMakeEditorBean;
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchProductionMainPageActivity;
import cn.talbenia.eqxiu.module.editor.batchproduction.honor.BatchHonorInviteActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode.ArtQrCodeTypeActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.attendance.BatchAttendanceActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.businesscard.BatchBusinessCardActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.metting.BatchMeetingInviteActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.download.BatchProductionDownloadActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.preview.BatchProductionPreviewActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.wedding.BatchWeddingActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.CreateEbookActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.preview.EbookPreviewActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.sign.preview.DaySignPreviewActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.sign.SubscribeSignActivity;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.DigitalHumanEditActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.buy.BuyDigitalHumanTimeDialogFragment;
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.buy.BuyDigitalHumanTimeHintDialogFragment;
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.DigitalHumanInstance;
import cn.talbenia.eqxiu.module.editor.ldv.video.dynamiceffect.PictureDynamicEffectSvgaActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.SimpleEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.SimpleTextFragment;
import cn.talbenia.eqxiu.module.editor.ldv.video.edittype.SortVideoPageActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.edittype.VideoTransChooseDialog;
import cn.talbenia.eqxiu.module.editor.ldv.video.generate.GenerateVideoActivity;
import cn.talbenia.eqxiu.module.main.video.work.VideoEditorPreviewActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.TakeVideoActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.preview.PreviewActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.widget.CameraView;
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget;
import cn.talbenia.eqxiu.module.editor.ldv.video.oneclick.OneClickVideoEditorActivity;
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity;
import cn.talbenia.eqxiu.module.materials.music.MyMusicLibraryFragment;
import cn.talbenia.eqxiu.module.materials.music.SelectMusicActivity;

/**
 * The rest of the poster tools and the video tools: batch production (module list, wedding invitations made
 * into one work per invitee from a template),
 * e-book from works, daily sign poster subscription, jigsaw collage, AI drawing's
 * result for a granted user, the video editor on a work of the back-end stand-in (its text, picture
 * and page menus, the sort screen, transitions, music, background, art text, QR code, dynamic effect and
 * digital human), the simple and one-click editors, recording a take, and a rendered video's download.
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

    /** Daily sign poster: the subscription form is saved in the stand-in, leads to the preview, and fills the form when opened again. */
    @Test
    public void daySignSubscriptionIsSavedAndShownAgain() throws Exception {
        AppDriver.signIn("ldv_sign", "pw-123456");
        SubscribeSignActivity sign = open("/ldv/ld/subscribe/sign", SubscribeSignActivity.class);
        assertEquals("开始订阅", text(sign, R.id.tv_begin_day_sign)); // no subscription yet
        assertEquals("10:00", text(sign, R.id.tv_sign_time));
        assertTrue(sign.findViewById(R.id.tv_cancel_day_sign).getVisibility() != View.VISIBLE);
        assertTrue(sign.findViewById(R.id.iv_delete_enterprise_logo).getVisibility() != View.VISIBLE);
        assertTrue(sign.findViewById(R.id.iv_delete_qr_code).getVisibility() != View.VISIBLE);
        type(sign, R.id.et_enterprise_name, "星光花店");
        type(sign, R.id.et_enterprise_address, "湖滨路 8 号");
        type(sign, R.id.et_enterprise_phone, "13800001111");
        tap(sign.findViewById(R.id.tv_begin_day_sign));
        idle(5);
        later(200);
        Intent daySign = started(DaySignPreviewActivity.class);
        assertTrue(daySign.getBooleanExtra("is_open_notice", false));
        assertTrue(sign.isFinishing());
        // the sample comes back before the preview's first layout, as a quick answer does on a phone
        ActivityController<DaySignPreviewActivity> opening = Robolectric.buildActivity(DaySignPreviewActivity.class, daySign).create();
        idle(5);
        DaySignPreviewActivity preview = opening.start().postCreate(null).resume().visible().get();
        idle(5);
        later(300); // frames: the sample is fitted into its area
        View page = preview.findViewById(R.id.fl_content_child);
        assertTrue("the page is not fitted: " + page.getWidth() + "x" + page.getHeight(), page.getWidth() > 100 && page.getHeight() > 100);
        tap(preview.findViewById(R.id.tv_day_sign_share)); // 分享: the day sign is saved as a work
        idle(30);
        assertEquals("日签", server.works("ldv_sign").get(0).optString("title"));
        Intent share = started(LdImageShareActivity.class); // its picture is the fitted page
        Bitmap picture = BitmapFactory.decodeFile(((ArrayList<?>) share.getSerializableExtra("images")).get(0).toString());
        assertNotNull("no picture saved", picture);
        assertEquals(page.getWidth(), picture.getWidth());
        assertEquals(page.getHeight(), picture.getHeight());

        SubscribeSignActivity again = open("/ldv/ld/subscribe/sign", SubscribeSignActivity.class);
        assertEquals("星光花店", text(again, R.id.et_enterprise_name));
        assertEquals("湖滨路 8 号", text(again, R.id.et_enterprise_address));
        assertEquals("10:00", text(again, R.id.tv_sign_time));
        assertEquals("保存修改", text(again, R.id.tv_begin_day_sign));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_cancel_day_sign).getVisibility());
    }

    /** Daily sign poster: signed out, the subscription is refused and the form says so. */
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

    /** Daily sign poster: a saved subscription is cancelled through the form's confirm dialog, and the stand-in drops it. */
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

    /** Daily sign poster: cancelling the subscription closes the form only; the screen the user came from stays open. */
    @Test
    public void cancellingDaySignKeepsEarlierScreensOpen() throws Exception {
        AppDriver.signIn("ldv_sign_keep", "pw-123456");
        CreateEbookActivity before = open("/ldv/ld/create/ebook", CreateEbookActivity.class);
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
        later(200);
        assertTrue(again.isFinishing());
        assertTrue("the whole app was closed", !before.isFinishing());
    }

    /** E-book: works picked for an e-book become an e-book work with their pages and preview settings; the preview opens on it and publishes it. */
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

        EbookPreviewActivity previewing = Robolectric.buildActivity(EbookPreviewActivity.class, preview).setup().get();
        idle(5);
        tap(previewing.findViewById(R.id.ll_music)); // 音乐 opens the music picker
        assertEquals(217, shadowOf(previewing).getNextStartedActivityForResult().requestCode);
        tap(previewing.findViewById(R.id.ll_page_flip)); // 翻页 opens the flip menu
        idle(2);
        androidx.fragment.app.DialogFragment flipMenu = (androidx.fragment.app.DialogFragment) previewing.getSupportFragmentManager()
                .findFragmentByTag(cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.flip.EbookPageFlipMenu.Companion.getTag());
        android.widget.RadioButton vertical = flipMenu.requireView().findViewById(R.id.rb_vertical);
        tap(flipMenu.requireView().findViewById(R.id.rb_horizontal)); // 横向 offers auto-flip
        assertTrue(flipMenu.requireView().findViewById(R.id.ll_auto_flip).isShown());
        tap(vertical); // 纵向
        assertTrue(vertical.isChecked());
        assertFalse(flipMenu.requireView().findViewById(R.id.ll_auto_flip).isShown());
        int sent = server.requests().size();
        tap(flipMenu.requireView().findViewById(R.id.iv_save));
        idle(5);
        assertTrue("the flip setting was not saved", server.requests().size() > sent);
        assertEquals(0, new JSONObject(server.works("ldv_ebook").get(0).optString("properties")).optInt("type", -1)); // vertical
        tap(previewing.findViewById(R.id.tv_publish));
        idle(5);
        assertTrue("not published", previewing.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get(); // back to "my works"
        AppDriver.tapTab(main, R.id.tab_my_work);
        idle(10);
        AllSceneFragment all = AppDriver.find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        later(100); // a frame: the list lays out its rows
        TextView status = ((RecyclerView) all.requireView().findViewById(R.id.rv_scene)).getChildAt(0).findViewById(R.id.mobile_scene_status);
        assertTrue("still unpublished", status.getVisibility() != View.VISIBLE || !"未发布".equals(status.getText().toString()));
    }

    /** E-book: signed out, making the e-book fails in the screen's own error path and opens no preview. */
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

    /** AI drawing: a granted user's prompt is drawn by the stand-in at the size row tapped, and the picture opens in the download preview at that size. */
    @Test
    public void aiDrawingOfAGrantedUserOpensThePicture() throws Exception {
        AppDriver.signIn("ldv_draw", "pw-123456");
        server.grant("ldv_draw", "vip");
        AiDrawPictureEditorActivity draw = open("/ldv/ai/generate/picture", AiDrawPictureEditorActivity.class);
        idle(5);
        RecyclerView styles = draw.findViewById(R.id.rv_style_select);
        assertEquals(3, styles.getAdapter().getItemCount()); // the stand-in's drawing styles
        type(draw, R.id.et_input_des, "海边的灯塔");
        RecyclerView sizes = draw.findViewById(R.id.rv_picture_size);
        assertTrue(sizes.getChildAt(0).getWidth() < sizes.getWidth() / 2); // rows side by side in the horizontal list
        AppDriver.tapRowChild(sizes, 1, R.id.tv_dynamic_s); // 384*512px
        tap(draw.findViewById(R.id.tv_start_ai_draw));
        idle(10);

        Intent preview = started(AiDownLoadPreviewActivity.class);
        assertEquals(384, preview.getIntExtra("width", 0));
        assertTrue(new File(preview.getStringExtra("cover")).isFile());
        assertTrue(requested("text2image/async", "k=海边的灯塔"));
    }

    /** AI drawing: an empty prompt is refused before any drawing is asked for. */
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

    /** AI drawing: 举报 opens the report form in the web page screen. */
    @Test
    public void aiDrawingReportOpensTheReportForm() throws Exception {
        AiDrawPictureEditorActivity draw = open("/ldv/ai/generate/picture", AiDrawPictureEditorActivity.class);
        idle(5);
        tap(draw.findViewById(R.id.whistle_blowing));
        assertTrue(started(WebProductActivity.class).getStringExtra("url").contains("/ls/report"));
    }

    /** Jigsaw collage: leaving an unsaved collage asks first; only the confirm closes the screen. */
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

    /**
     * Video editor: a video work of the stand-in opens in the editor page by page, its 9:16 canvas centred across the edit area
     * and its clip near the page's foot keeping its 16:9 box above the bottom menu; the clip dragged to the page's right
     * edge stays inside the canvas, and saving sends its data back. A 16:9 work saved and reopened opens on a 16:9 canvas.
     * My works: 我的作品's 编辑 (the 全部 row's, its 管理 sheet's, the 视频 tab's row's) reopens the saved work in the editor,
     * and the 视频 tab lists each work once, its header counting them.
     */
    @Test
    public void videoEditorShowsTheWorkAndSavesIt() throws Exception {
        AppDriver.signIn("ldv_video", "pw-123456");
        JSONObject clip = new JSONObject().put("type", 55).put("uuid", "clip").put("left", 40.0).put("top", 400.0).put("width", 240.0)
                .put("height", 135.0).put("previewUrl", "video/trip.mp4").put("coverImg", "video/trip.jpg").put("videoDuration", 3.0);
        JSONArray segments = new JSONArray()
                .put(new JSONObject().put("id", 11).put("sort", 0).put("title", "片头").put("videoDuration", 3.0)
                        .put("settingMap", new JSONObject().put("elementList", new JSONArray().put(clip))))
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
        assertTrue(editor.findViewById(R.id.menu_bottom).isShown());
        View box = (View) pages.findViewById(R.id.iv_cover).getParent().getParent(); // the clip's box within its frame
        assertEquals(16 / 9f, box.getWidth() / (float) box.getHeight(), 0.02);
        View area = editor.findViewById(R.id.fl_edit_area);
        View page = pages.findViewById(R.id.fl_container); // the first page as it is drawn
        int[] areaAt = new int[2];
        int[] pageAt = new int[2];
        int[] boxAt = new int[2];
        area.getLocationInWindow(areaAt);
        page.getLocationInWindow(pageAt);
        assertEquals(315 / 560f, page.getWidth() / (float) page.getHeight(), 0.01); // the 9:16 canvas, no wider
        assertEquals(pageAt[0] - areaAt[0], areaAt[0] + area.getWidth() - pageAt[0] - page.getWidth(), 1); // centred
        tap(box); // selects the clip
        later(400);
        box.getLocationInWindow(boxAt);
        float x = boxAt[0] + box.getWidth() / 2f;
        float y = boxAt[1] + box.getHeight() / 2f;
        float to = x + pageAt[0] + page.getWidth() - boxAt[0] - box.getWidth(); // the clip's right edge to the page's
        AppDriver.stroke(pages, 500, x, y, (x + to) / 2, y, to, y, to, y);
        later(400);
        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.pages(id).toString().contains("片尾"));
        JSONObject moved = server.pages(id).getJSONObject(0).getJSONObject("settingMap").getJSONArray("elementList").getJSONObject(0);
        assertTrue(moved.toString(), moved.getDouble("left") > 60 && moved.getDouble("left") + moved.getDouble("width") <= 315);

        body.put("requestBody", GzipHexEncoder.compressToHex(work.put("transverse", true).toString())); // a 16:9 work
        ApiClient.getService(VideoApi.class).saveVideo(new HashMap<>(),
                RequestBody.create(MediaType.parse("application/json"), body.toString())).execute();
        long wideId = server.works("ldv_video").get(0).optLong("id");
        VideoEditorActivity wideEditor = openVideoEditor(wideId);
        tap(wideEditor.findViewById(R.id.ll_save)); // the editor saves the 16:9 work
        idle(5);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        View wide = openVideoEditor(wideId).findViewById(R.id.vp_editor);
        assertEquals(16 / 9f, wide.getWidth() / (float) wide.getHeight(), 0.02); // reopened on its 16:9 canvas

        MainActivity main = open("/main/main", MainActivity.class); // 我的作品: the saved video reopens by its 编辑
        AppDriver.tapTab(main, R.id.tab_my_work);
        idle(10);
        AllSceneFragment all = AppDriver.find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        later(100); // a frame: the list lays out its rows
        RecyclerView rows = all.requireView().findViewById(R.id.rv_scene);
        AppDriver.tapRowChild(rows, 0, R.id.tv_edit); // 全部's row: 编辑
        idle(5);
        assertEquals(wideId, started(VideoEditorActivity.class).getLongExtra("video_id", 0));
        AppDriver.tapRowChild(rows, 0, R.id.scene_manage); // 管理 → 编辑
        tap(((androidx.fragment.app.DialogFragment) all.getChildFragmentManager().findFragmentByTag("VideoWorkManager"))
                .getDialog().findViewById(R.id.video_mgr_edit));
        idle(5);
        assertEquals(wideId, started(VideoEditorActivity.class).getLongExtra("video_id", 0));
        View scenes = AppDriver.find(main.getSupportFragmentManager().getFragments(), MyScenesFragment.class).requireView();
        tap(((ViewGroup) ((ViewGroup) scenes.findViewById(R.id.ctl)).getChildAt(0)).getChildAt(5)); // 视频
        AppDriver.settle(scenes.findViewById(R.id.vp_pages));
        idle(10);
        later(100);
        View videoTab = AppDriver.find(main.getSupportFragmentManager().getFragments(), VideoSceneFragment.class).requireView();
        RecyclerView videos = videoTab.findViewById(R.id.rv_scene);
        assertEquals(2, videos.getAdapter().getItemCount()); // each work once
        assertEquals("全部作品 (2)", ((TextView) videoTab.findViewById(R.id.tv_allscene_type)).getText().toString()); // and counts them
        AppDriver.tapRowChild(videos, 0, R.id.tv_edit); // the 视频 tab's row: 编辑
        idle(5);
        assertEquals(wideId, started(VideoEditorActivity.class).getLongExtra("video_id", 0));
    }

    /**
     * Video editor: a page's text is picked in the bottom menu's text list, typed in the text menu's editing, keeps its words and
     * the page's other text through paging two pages away and back, and is saved with the work.
     */
    @Test
    public void videoEditorEditsAPageTextThroughItsMenu() throws Exception {
        AppDriver.signIn("ldv_video_text", "pw-123456");
        long id = videoWork("ldv_video_text", videoPage(11, 0, "片头", "片头文字", "副标题"), videoPage(12, 1, "片尾", "片尾文字"),
                videoPage(13, 2, "结尾", "结尾文字"));
        VideoEditorActivity editor = openVideoEditor(id);

        tap(editor.findViewById(R.id.menu_bottom).findViewById(R.id.ll_add_text));
        View quick = editor.findViewById(R.id.menu_text_quick_edit);
        assertEquals(View.VISIBLE, quick.getVisibility());
        RecyclerView texts = quick.findViewById(R.id.recycler_view);
        assertEquals("片头文字", text(texts.getChildAt(0), R.id.tv_text_content));
        tap(texts.getChildAt(0));
        View menu = editor.findViewById(R.id.menu_text);
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(menu.findViewById(R.id.iv_keyboard));
        EditText onPage = editor.findViewById(R.id.vp_editor).findViewById(R.id.et_content);
        assertTrue(onPage.hasFocus());
        onPage.setText("春日出游");
        ViewPager pages = editor.findViewById(R.id.vp_editor);
        tapPageBelowTexts(editor); // ends the typing
        tapPageBelowTexts(editor); // leaves the text
        swipePage(pages, true);
        swipePage(pages, true);
        assertEquals(2, pages.getCurrentItem());
        swipePage(pages, false);
        swipePage(pages, false);
        assertEquals(0, pages.getCurrentItem());
        for (String words : new String[]{"春日出游", "副标题"}) { // each text of the first page shows its own words
            ArrayList<View> shown = new ArrayList<>();
            pages.findViewsWithText(shown, words, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(words, 1, shown.size());
        }

        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String saved = server.pages(id).toString();
        assertTrue(saved, saved.contains("春日出游") && saved.contains("副标题") && !saved.contains("片头文字") && saved.contains("片尾文字"));
    }

    /** Video editor: the bottom menu's picture list adds the picture the picker answers to the page, and it is saved with the work. */
    @Test
    public void videoEditorAddsAPictureThroughItsMenu() throws Exception {
        AppDriver.signIn("ldv_video_picture", "pw-123456");
        long id = videoWork("ldv_video_picture");
        VideoEditorActivity editor = openVideoEditor(id);
        tap(editor.findViewById(R.id.menu_bottom).findViewById(R.id.ll_add_image));
        View quick = editor.findViewById(R.id.menu_pic_quick_edit);
        assertEquals(View.VISIBLE, quick.getVisibility());
        tap(quick.findViewById(R.id.rl_add_pic));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        File picture = picture("page_picture.png", 400, 200);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.menu_image).getVisibility());

        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        JSONArray elements = server.pages(id).getJSONObject(0).getJSONObject("settingMap").getJSONArray("elementList");
        JSONObject added = elements.getJSONObject(elements.length() - 1);
        assertEquals(2, added.getInt("type"));
        assertEquals(picture.getPath(), added.getString("url"));
        assertEquals(100.0, added.getDouble("height"), 0.01); // 200 wide at the picture's aspect
    }

    /** Video editor: the page menu opens the sort screen; a page dragged behind the next one comes back in that order and is saved so. */
    @Test
    public void videoEditorSortsPagesInTheSortScreen() throws Exception {
        AppDriver.signIn("ldv_video_sort", "pw-123456");
        long id = videoWork("ldv_video_sort");
        VideoEditorActivity editor = openVideoEditor(id);
        tap(editor.findViewById(R.id.menu_bottom).findViewById(R.id.ll_ve_manage));
        tap(editor.findViewById(R.id.menu_page).findViewById(R.id.ll_ve_page_sort));
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SortVideoPageActivity.class.getName(), asked.intent.getComponent().getClassName());

        SortVideoPageActivity sort = org.robolectric.Robolectric.buildActivity(SortVideoPageActivity.class, asked.intent).setup().get();
        later(3300); // the pages are drawn, then captured
        android.widget.GridView grid = sort.findViewById(R.id.drag_grid);
        assertEquals(2, grid.getAdapter().getCount());
        drag(grid, grid.getChildAt(0), grid.getChildAt(1));
        tap(sort.findViewById(R.id.ib_save));

        shadowOf(editor).receiveResult(asked.intent, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());

        ViewPager pages = editor.findViewById(R.id.vp_editor);
        assertEquals(2, pages.getAdapter().getCount());
        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        JSONArray saved = server.pages(id);
        assertEquals("片尾", saved.getJSONObject(0).optString("title"));
        assertEquals("片头", saved.getJSONObject(1).optString("title"));
    }

    /** Video editor: the page menu copies the current page behind it and deletes a page after its confirm. */
    @Test
    public void videoEditorCopiesAndDeletesPages() throws Exception {
        AppDriver.signIn("ldv_video_pages", "pw-123456");
        long id = videoWork("ldv_video_pages");
        VideoEditorActivity editor = openVideoEditor(id);
        tap(editor.findViewById(R.id.menu_bottom).findViewById(R.id.ll_ve_manage));
        View menu = editor.findViewById(R.id.menu_page);
        tap(menu.findViewById(R.id.ll_ve_page_copy));
        ViewPager pages = editor.findViewById(R.id.vp_editor);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());

        tap(menu.findViewById(R.id.ll_ve_page_del));
        idle(2);
        EqxiuCommonDialog dialog = AppDriver.find(editor.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        tap(dialog.requireView().findViewById(R.id.btn_confirm));
        idle(2);
        assertEquals(2, pages.getAdapter().getCount());
        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        assertEquals(2, server.pages(id).length());
    }

    /** Video editor: the transition button offers the stand-in's transitions in the dialog; the chosen one joins the pages when saved. */
    @Test
    public void videoEditorAppliesATransitionBetweenPages() throws Exception {
        AppDriver.signIn("ldv_video_trans", "pw-123456");
        long id = videoWork("ldv_video_trans");
        VideoEditorActivity editor = openVideoEditor(id);
        View right = editor.findViewById(R.id.iv_trans_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        tap(right);
        idle(5);
        VideoTransChooseDialog dialog = AppDriver.find(editor.getSupportFragmentManager().getFragments(), VideoTransChooseDialog.class);
        android.widget.GridView grid = dialog.requireView().findViewById(R.id.gv_trans);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("淡入淡出", text(grid.getChildAt(1), R.id.tv_item_trans));
        tap(grid.getChildAt(1));
        tap(dialog.requireView().findViewById(R.id.tv_trans_confirm));
        idle(2);

        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        JSONObject first = server.pages(id).getJSONObject(0);
        assertEquals("fade", new JSONObject(first.getString("renderSetting")).getJSONObject("concatSet").getString("concatType"));
    }

    /** Video editor: the bottom menu's music opens the music picker; the user's uploaded music chosen there is the work's music once saved. */
    @Test
    public void videoEditorSetsTheWorksMusicFromThePicker() throws Exception {
        AppDriver.signIn("ldv_video_music", "pw-123456");
        long id = videoWork("ldv_video_music");
        HashMap<String, String> file = new HashMap<>();
        file.put("fileType", "2");
        file.put("name", "Sea breeze");
        file.put("path", "music/sea.mp3");
        file.put("size", "2048");
        file.put("tagId", "0");
        ApiClient.getService(StorageApi.class).saveFileInfo(file).execute(); // the user's uploaded music
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0)); // the player plays each as a 30 s track
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)); // on Wi-Fi
        AppDriver.allowStorage(); // the picker asks for it as it opens
        VideoEditorActivity editor = openVideoEditor(id);
        tap(editor.findViewById(R.id.menu_bottom).findViewById(R.id.ll_set_music));
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectMusicActivity.class.getName(), asked.intent.getComponent().getClassName());

        SelectMusicActivity music = org.robolectric.Robolectric.buildActivity(SelectMusicActivity.class, asked.intent).setup().get();
        idle(5);
        tap(music.findViewById(R.id.tv_my_music));
        idle(2);
        AppDriver.settle(music.findViewById(R.id.vp_music_category));
        MyMusicLibraryFragment mine = AppDriver.find(music.getSupportFragmentManager().getFragments(), MyMusicLibraryFragment.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mine.requireView().findViewById(R.id.music_library_picture_ctl)).getChildAt(0);
        tap(tabs.getChildAt(1)); // "uploaded"
        AppDriver.settle(mine.requireView().findViewById(R.id.music_library_view_pager));
        assertNotNull(AppDriver.find(music.getSupportFragmentManager().getFragments(),
                cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment.class));
        AppDriver.pressBack(); // the copyright notice over the uploaded music, put away
        idle(1);
        ListView list = ((Fragment) mine.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.music_library_view_pager + ":1"))
                .requireView().findViewById(R.id.lv_music);
        tap(list.getChildAt(0)); // selects the row, which shows its "use"
        tap(list.getChildAt(0).findViewById(R.id.tv_use_music));
        idle(3);
        shadowOf(editor).receiveResult(asked.intent, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());

        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        String bgm = server.works("ldv_video_music").get(0).optString("bgm");
        assertTrue(bgm, bgm.startsWith("Sea breeze:") && bgm.endsWith("music/sea.mp3"));
    }

    /** Video editor: the bottom menu's background opens the colour menu on a page without one; the tapped colour is the page's background once saved. */
    @Test
    public void videoEditorSetsAPageBackgroundColour() throws Exception {
        AppDriver.signIn("ldv_video_bg", "pw-123456");
        long id = videoWork("ldv_video_bg");
        VideoEditorActivity editor = openVideoEditor(id);
        tap(editor.findViewById(R.id.menu_bottom).findViewById(R.id.ll_set_bg));
        View menu = editor.findViewById(R.id.bg_replace_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        View colours = menu.findViewById(R.id.video_bg_set_menu);
        assertEquals(View.VISIBLE, colours.getVisibility());
        RecyclerView grid = colours.findViewById(R.id.lcsw_bg_color).findViewById(R.id.rv_colors);
        View swatch = grid.getChildAt(5);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> swatches = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter();
        String colour = (String) swatches.getItem(grid.getChildAdapterPosition(swatch) - swatches.getHeaderLayoutCount());
        tap(swatch);
        idle(2);
        tap(colours.findViewById(R.id.iv_ensure));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.menu_bottom).getVisibility());

        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        JSONObject background = server.pages(id).getJSONObject(0).getJSONObject("settingMap").getJSONArray("elementList").getJSONObject(0);
        assertEquals(0, background.getInt("type"));
        assertTrue(background.getString("backgroundColor"), background.getString("backgroundColor").startsWith(colourPrefix(colour)));
    }

    /** Video editor: the bottom menu's art text lists the art styles; the style tapped adds an art text of its colour, saved with the page. */
    @Test
    public void videoEditorAddsAnArtTextOfTheTappedStyle() throws Exception {
        AppDriver.signIn("ldv_video_art", "pw-123456");
        server.addProduct(new JSONObject().put("id", 4901).put("productType", 4).put("styleName", "金色描边").put("styleType", 1)
                .put("property", new JSONObject().put("fontColor", "#FFD700")).put("createTime", System.currentTimeMillis()));
        long id = videoWork("ldv_video_art");
        VideoEditorActivity editor = openVideoEditor(id);
        tap(editor.findViewById(R.id.menu_bottom).findViewById(R.id.ll_add_art_text));
        View menu = editor.findViewById(R.id.menu_art_font);
        assertEquals(View.VISIBLE, menu.getVisibility());
        idle(5);
        RecyclerView styles = menu.findViewById(R.id.rv_fonts);
        assertEquals("金色描边", text(styles.getChildAt(0), R.id.tv_style_name));
        tap(styles.getChildAt(0));

        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        JSONArray elements = server.pages(id).getJSONObject(0).getJSONObject("settingMap").getJSONArray("elementList");
        JSONObject added = elements.getJSONObject(elements.length() - 1);
        assertEquals(1001, added.getInt("type"));
        assertEquals("双击编辑文字", added.getString("content"));
        assertEquals("#FFD700", added.getString("color"));
    }

    /** Video editor: the bottom menu's QR code opens the art QR code screens for a picture; the code's picture they answer is added to the page. */
    @Test
    public void videoEditorAddsTheQrCodePicture() throws Exception {
        AppDriver.signIn("ldv_video_qr", "pw-123456");
        long id = videoWork("ldv_video_qr");
        VideoEditorActivity editor = openVideoEditor(id);
        tap(editor.findViewById(R.id.menu_bottom).findViewById(R.id.ll_add_qr_code));
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ArtQrCodeTypeActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertTrue(asked.intent.getBooleanExtra("need_return_qr_code_pic", false));
        // the code is drawn by a web page, which does not run here: the screens' answer is the saved code's picture
        File code = picture("qr_code.png", 300, 300);
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("path", code.getPath()));

        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        JSONArray elements = server.pages(id).getJSONObject(0).getJSONObject("settingMap").getJSONArray("elementList");
        JSONObject added = elements.getJSONObject(elements.length() - 1);
        assertEquals(2, added.getInt("type"));
        assertEquals(code.getPath(), added.getString("url"));
    }

    /** Video editor: the bottom menu's dynamic effect takes a picked picture to the effect screen; the video it answers is added to the page. */
    @Test
    public void videoEditorAddsTheDynamicEffectVideo() throws Exception {
        AppDriver.signIn("ldv_video_effect", "pw-123456");
        long id = videoWork("ldv_video_effect");
        VideoEditorActivity editor = openVideoEditor(id);
        tap(editor.findViewById(R.id.menu_bottom).findViewById(R.id.ll_add_dynamic_effect));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        File photo = picture("effect_photo.png", 300, 400);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        ShadowActivity.IntentForResult effect = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PictureDynamicEffectSvgaActivity.class.getName(), effect.intent.getComponent().getClassName());
        assertEquals(photo.getPath(), effect.intent.getStringExtra("path"));
        assertTrue(effect.intent.getBooleanExtra("need_return_video", false));
        // the animation is not played here (see videoEditorsEndInTheirOwnFailurePaths): the screen's answer is its uploaded
        // video, its cover the photo's frame, kept where the COS stand-in keeps uploads
        if (System.getProperty(CosXmlService.STORE_DIR_PROPERTY) == null) {
            System.setProperty(CosXmlService.STORE_DIR_PROPERTY, java.nio.file.Files.createTempDirectory("cos").toString());
        }
        File uploaded = new File(System.getProperty(CosXmlService.STORE_DIR_PROPERTY), "video/effect77.jpg");
        uploaded.getParentFile().mkdirs();
        java.nio.file.Files.copy(photo.toPath(), uploaded.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        SelfVideoInfo made = new SelfVideoInfo();
        made.setId(77L);
        made.setPreviewUrl("video/effect77.mp4");
        made.setCoverImg("video/effect77.jpg");
        made.setVideoDuration(4.0);
        shadowOf(editor).receiveResult(effect.intent, Activity.RESULT_OK, new Intent().putExtra("self_video_info", made));
        idle(3);
        ImageView cover = editor.findViewById(R.id.iv_cover); // the added video's cover takes its whole box, the play mark at its centre
        for (int i = 0; i < 30 && cover.getDrawable() == null; i++) {
            idle(1);
        }
        android.graphics.RectF drawn = new android.graphics.RectF(cover.getDrawable().getBounds());
        cover.getImageMatrix().mapRect(drawn); // the 3:4 photo's frame is cropped to the full-page box, not fitted in it
        assertTrue(drawn.toString(), drawn.left <= 0 && drawn.top <= 0 && drawn.right >= cover.getWidth() && drawn.bottom >= cover.getHeight());
        View box = (View) cover.getParent().getParent();
        View play = editor.findViewById(R.id.iv_play);
        assertEquals(box.getWidth() - box.getPaddingLeft() - box.getPaddingRight(), cover.getWidth());
        View frame = (View) box.getParent(); // the widget's frame, 13dp round its box
        assertEquals(frame.getHeight() - 2 * box.getTop() - box.getPaddingTop() - box.getPaddingBottom(), cover.getHeight());
        assertTrue(play.isShown());
        assertEquals(cover.getWidth() / 2f, play.getLeft() + play.getWidth() / 2f, 1f);
        assertEquals(cover.getHeight() / 2f, play.getTop() + play.getHeight() / 2f, 1f);

        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        JSONArray elements = server.pages(id).getJSONObject(0).getJSONObject("settingMap").getJSONArray("elementList");
        JSONObject added = elements.getJSONObject(elements.length() - 1);
        assertEquals(55, added.getInt("type"));
        assertEquals("video/effect77.mp4", added.getString("previewUrl"));
        assertEquals(4.0, added.getDouble("videoDuration"), 0.01);
    }

    /**
     * Video editor: the bottom menu's digital human opens its screen for the work; with a text, the role and timbre tapped
     * there, 生成 is refused without digital-human time (none left); once the user has it, the screen shows the time
     * left, the roles' pictures and plays the timbre's sample, and 生成 makes the digital human, which is added to the page.
     */
    @Test
    public void videoEditorAddsTheDigitalHuman() throws Exception {
        AppDriver.signIn("ldv_video_human", "pw-123456");
        long id = videoWork("ldv_video_human");
        VideoEditorActivity editor = openVideoEditor(id);
        ShadowActivity.IntentForResult asked = digitalHuman(editor, id);
        DigitalHumanEditActivity human = Robolectric.buildActivity(DigitalHumanEditActivity.class, asked.intent).setup().get();
        idle(5);
        assertEquals("0", text(human, R.id.tv_remain_time));
        pickRoleTimbreAndText(human, 0);
        tap(human.findViewById(R.id.tv_generate)); // 生成
        idle(5);
        assertEquals("数字人时长不足", ShadowToast.getTextOfLatestToast());
        assertTrue(!human.isFinishing());
        tap(human.findViewById(R.id.ll_get_more_time)); // 获取更多时长: the time left, 开通会员 and 购买时长
        BuyDigitalHumanTimeDialogFragment more = AppDriver.find(human.getSupportFragmentManager().getFragments(), BuyDigitalHumanTimeDialogFragment.class);
        assertTrue(more.requireView().findViewById(R.id.tv_title).isShown());
        assertEquals("0", text(more.requireView(), R.id.tv_remain_time));
        assertFalse(more.requireView().findViewById(R.id.tv_generate).isShown());
        tap(more.requireView().findViewById(R.id.iv_close));
        idle(1);
        assertFalse(more.isAdded());
        tap(human.findViewById(R.id.ll_get_more_time));
        more = AppDriver.find(human.getSupportFragmentManager().getFragments(), BuyDigitalHumanTimeDialogFragment.class);
        tap(more.requireView().findViewById(R.id.tv_buy_time));
        idle(2);
        BuyDigitalHumanTimeHintDialogFragment hint = AppDriver.find(human.getSupportFragmentManager().getFragments(), BuyDigitalHumanTimeHintDialogFragment.class);
        tap(hint.requireView().findViewById(R.id.iv_close));
        idle(1);
        assertFalse(hint.isAdded() || more.isAdded());
        tap(human.findViewById(R.id.ll_get_more_time));
        more = AppDriver.find(human.getSupportFragmentManager().getFragments(), BuyDigitalHumanTimeDialogFragment.class);
        tap(more.requireView().findViewById(R.id.ll_buy_vip));
        idle(2);
        BuyVipDialogFragment offer = AppDriver.find(human.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class);
        assertNotNull("no VIP offer", offer);
        assertFalse(more.isAdded());
        tap(offer.requireView().findViewById(R.id.iv_vip_dialog_close));
        idle(1);
        tap(human.findViewById(R.id.iv_back));
        idle(1);
        tap(AppDriver.find(human.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class).requireView().findViewById(R.id.btn_confirm));
        assertTrue(human.isFinishing());

        server.grant("ldv_video_human", "vip");
        server.addVirtualMan("ldv_video_human", "mine-a", "我的形象"); // the user's own role, listed first with its tag
        asked = digitalHuman(editor, id);
        human = Robolectric.buildActivity(DigitalHumanEditActivity.class, asked.intent).setup().get();
        idle(10); // the roles' pictures come from the stand-in
        later(200);
        assertEquals("600", text(human, R.id.tv_remain_time)); // a member's ten minutes
        RecyclerView roles = human.findViewById(R.id.rv_roles);
        for (int i = 0; i < roles.getChildCount(); i++) {
            assertNotNull("a blank role", ((ImageView) roles.getChildAt(i).findViewById(R.id.iv_role)).getDrawable());
            assertEquals(i == 0, roles.getChildAt(i).findViewById(R.id.tv_tag_my).isShown());
        }
        pickRoleTimbreAndText(human, 1);
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        tap(human.findViewById(R.id.ll_play_timbre)); // 试听音色
        String sample = server.origin() + "/timbre/host-b-calm.wav";
        assertEquals(List.of(DataSource.toDataSource(sample)), played);
        try (InputStream sound = new URL(sample).openStream()) { // what the player was given: a sound file
            assertEquals("RIFF", new String(sound.readNBytes(4), StandardCharsets.US_ASCII));
        }
        tap(human.findViewById(R.id.tv_generate));
        for (int i = 0; i < 3; i++) {
            idle(5);
            later(1100); // the making's progress is asked every second
        }
        assertTrue(human.isFinishing());
        DigitalHumanInstance made = (DigitalHumanInstance) shadowOf(human).getResultIntent()
                .getSerializableExtra("digital_human_instance");
        assertEquals("host-b", made.getVirtualManKey());
        assertEquals("host-b-calm", made.getSpeechParam().getTimeBreKey());
        assertEquals("<speak>欢迎光临星光花店</speak>", made.getInContent());
        assertTrue(made.getOutContent().getMediaUrl().endsWith("/video/file/dh_" + made.getId() + ".mp4"));
        assertEquals(2, made.getOutContent().getDuration());
        shadowOf(editor).receiveResult(asked.intent, shadowOf(human).getResultCode(), shadowOf(human).getResultIntent());

        tap(editor.findViewById(R.id.ll_save));
        idle(5);
        JSONArray elements = server.pages(id).getJSONObject(0).getJSONObject("settingMap").getJSONArray("elementList");
        JSONObject added = elements.getJSONObject(elements.length() - 1);
        assertEquals(3001, added.getInt("type"));
        assertEquals(made.getId(), added.getJSONObject("pluginParams").getLong("id"));
        assertTrue(added.getString("coverImg").endsWith("/dh/host-b.png"));
    }

    /** Taps the video editor's digital human in its bottom menu: the screen it asks for, for the work. */
    private static ShadowActivity.IntentForResult digitalHuman(VideoEditorActivity editor, long id) throws Exception {
        tap(editor.findViewById(R.id.menu_bottom).findViewById(R.id.ll_add_digital_human));
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(DigitalHumanEditActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(id, asked.intent.getLongExtra("works_id", 0));
        return asked;
    }

    /** On the digital human screen, after the user's own roles (mine): the stand-in's second role, its calm Mandarin timbre, and a text typed in the text's editor. */
    private static void pickRoleTimbreAndText(DigitalHumanEditActivity human, int mine) throws Exception {
        later(200);
        RecyclerView roles = human.findViewById(R.id.rv_roles);
        assertEquals(3 + mine, roles.getAdapter().getItemCount()); // the user's own, then the stand-in's roles, each once
        tap(roles.getChildAt(1 + mine));
        later(100);
        RecyclerView timbres = human.findViewById(R.id.rv_timbres);
        assertEquals(2, timbres.getAdapter().getItemCount()); // the role's Mandarin timbres
        assertEquals("沉稳男声", text(timbres.getChildAt(1), R.id.tv_timbre_name));
        tap(timbres.getChildAt(1));
        tap(human.findViewById(R.id.et_text));
        Intent edit = shadowOf(human).getNextStartedActivityForResult().intent;
        CommonTextEditActivity input = Robolectric.buildActivity(CommonTextEditActivity.class, edit).setup().get();
        ((EditText) input.findViewById(R.id.et_content)).setText("欢迎光临星光花店");
        tap(input.findViewById(R.id.iv_ensure));
        shadowOf(human).receiveResult(edit, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    /** Video editor: generating a video from a template's work saves it as the user's work, renders it, and opens its preview. */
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

    /** Video editor: a template the stand-in lacks opens no pages, and a picture effect whose animation can't be played here refuses to render. */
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

    /**
     * Video editor: finishing with no take says the recording failed; a take the camera records is saved as the user's video work and
     * previewed, whose 完成 goes back to the main screen; 我的作品's 编辑 opens it in the editor with the uploaded take and its
     * first frame as cover. Made from a finished video, it is finished: the preview's 分享 hands on a rendered work, and the 视频
     * tab's row shares it.
     */
    @Test
    public void takenVideoIsSavedAsAWork() throws Exception {
        AppDriver.signIn("ldv_take", "pw-123456");
        TakeVideoActivity take = open("/ldv/video/take/self", TakeVideoActivity.class);
        tap(take.findViewById(R.id.tv_finish));
        assertEquals("视频录制失败", ShadowToast.getTextOfLatestToast());

        tap(take.findViewById(R.id.iv_take_video)); // record
        ShadowMediaRecorder recorder = shadowOf(((CameraView) take.findViewById(R.id.cv_camera)).getRecorder());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.VideoSource.CAMERA, recorder.getVideoSource());
        assertNotNull(recorder.getCamera());
        tap(take.findViewById(R.id.iv_take_video)); // stop
        java.nio.file.Files.write(new File(recorder.getOutputPath()).toPath(), new byte[4096]); // the camera's take: 3 s, 720x1280
        DataSource recorded = DataSource.toDataSource(recorder.getOutputPath());
        ShadowMediaMetadataRetriever.addMetadata(recorded, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addMetadata(recorded, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(recorded, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(230, 120, 20)); // its first frame, orange
        ShadowMediaMetadataRetriever.addFrame(recorded, 0, frame);
        if (System.getProperty(CosXmlService.STORE_DIR_PROPERTY) == null) { // uploads the stand-in serves back
            System.setProperty(CosXmlService.STORE_DIR_PROPERTY, java.nio.file.Files.createTempDirectory("cos").toString());
        }
        tap(take.findViewById(R.id.tv_finish));
        for (int i = 0; i < 30 && server.works("ldv_take").isEmpty(); i++) {
            idle(1); // the take and its cover upload off the main thread
        }
        idle(5);
        Intent preview = started(PreviewActivity.class);
        assertEquals(recorder.getOutputPath(), preview.getStringExtra("video_path"));
        List<JSONObject> works = server.works("ldv_take");
        assertEquals(1, works.size());
        assertEquals("video", works.get(0).optString("kind"));
        assertEquals(4, ((VideoWork) preview.getSerializableExtra("video_work")).getStatus()); // what its 分享 hands on: rendered
        PreviewActivity previewing = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        tap(previewing.findViewById(R.id.tv_finish)); // 完成: back to the main screen
        idle(2);
        assertNotNull(started(MainActivity.class));
        MainActivity main = open("/main/main", MainActivity.class); // 我的作品's 编辑 opens the take in the editor, its clip on the page
        AppDriver.tapTab(main, R.id.tab_my_work);
        idle(10);
        later(100); // a frame: the list lays out its rows
        AppDriver.tapRowChild(AppDriver.find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class).requireView()
                .findViewById(R.id.rv_scene), 0, R.id.tv_edit);
        idle(5);
        ViewPager pages = AppDriver.next(VideoEditorActivity.class).findViewById(R.id.vp_editor);
        assertEquals(1, pages.getAdapter().getCount());
        ImageView cover = pages.findViewById(R.id.iv_cover);
        int drawn = AppDriver.pictureIn(cover); // the take's first frame
        assertTrue(Integer.toHexString(drawn), Math.abs(Color.red(drawn) - 230) < 12 && Math.abs(Color.blue(drawn) - 20) < 12);
        View widget = cover;
        while (!(widget instanceof BaseVideoWidget)) {
            widget = (View) widget.getParent();
        }
        VideoElement clip = ((BaseVideoWidget) widget).getVideoElement();
        assertEquals(3.0, clip.getVideoDuration(), 0.01);
        String key = clip.getPreviewUrl().substring(ServerUrls.assetVideoUrl.length()); // the take as the stand-in's upload keeps it
        assertTrue(clip.getPreviewUrl().startsWith(ServerUrls.assetVideoUrl));
        assertEquals(4096, new File(new File(System.getProperty(CosXmlService.STORE_DIR_PROPERTY), ServerUrls.videoBucket), key).length());

        main = open("/main/main", MainActivity.class); // 我的作品's 视频 tab: the take is finished, its 分享 opens the share sheet
        AppDriver.tapTab(main, R.id.tab_my_work);
        idle(10);
        View scenes = AppDriver.find(main.getSupportFragmentManager().getFragments(), MyScenesFragment.class).requireView();
        tap(((ViewGroup) ((ViewGroup) scenes.findViewById(R.id.ctl)).getChildAt(0)).getChildAt(5)); // 视频
        AppDriver.settle(scenes.findViewById(R.id.vp_pages));
        idle(10);
        later(100);
        VideoSceneFragment videos = AppDriver.find(main.getSupportFragmentManager().getFragments(), VideoSceneFragment.class);
        RecyclerView rows = videos.requireView().findViewById(R.id.rv_scene);
        TextView status = rows.getChildAt(0).findViewById(R.id.mobile_scene_status);
        assertEquals(status.getText().toString(), View.GONE, status.getVisibility()); // no 未完成
        AppDriver.tapRowChild(rows, 0, R.id.scene_share);
        idle(5);
        WorkShareDialogFragment share = AppDriver.find(videos.getChildFragmentManager().getFragments(), WorkShareDialogFragment.class);
        assertNotNull(ShadowToast.getTextOfLatestToast(), share);
        assertEquals(works.get(0).optString("id"), share.requireArguments().getString("sceneId"));
        EditText title = AppDriver.find(share.getChildFragmentManager().getFragments(), VideoLinkShareFragment.class).requireView()
                .findViewById(R.id.et_share_title); // its link share, under the take's title
        assertEquals(server.works("ldv_take").get(0).optString("title"), title.getText().toString());
    }

    /**
     * Video editor: the simple editor opens the user's video work; the first tap on its text row opens the text's editor, and
     * the typed text is the page's; it copies its page and saves the three pages.
     */
    @Test
    public void simpleEditorSavesACopiedPage() throws Exception {
        AppDriver.signIn("ldv_simple", "pw-123456");
        AppDriver.allowStorage(); // the editor asks for it as it opens
        long id = videoWork("ldv_simple");
        SimpleEditorActivity simple = open(RouterUtils.buildPostcard("/ldv/video/simple").withLong("video_id", id)
                .withInt("edit_type", 0), SimpleEditorActivity.class);
        RecyclerView texts = simple.findViewById(R.id.rv_element_text_items);
        assertEquals("片头文字", text(texts.getChildAt(0), R.id.tv_text));
        tap(texts.getChildAt(0));
        idle(1);
        SimpleTextFragment editing = (SimpleTextFragment) simple.getSupportFragmentManager().findFragmentByTag("simple_text_fragment");
        assertNotNull(editing);
        EditInsertTextPreviewView field = (EditInsertTextPreviewView) ((ViewGroup) editing.requireView()
                .findViewById(R.id.ll_et_text_black)).getChildAt(0);
        assertEquals("片头文字", field.getEditText().getText().toString());
        field.getEditText().setText("春日出游");
        tap(editing.requireView().findViewById(R.id.iv_complete));
        tap(simple.findViewById(R.id.iv_page_copy));
        later(200);
        tap(simple.findViewById(R.id.iv_preview));
        idle(5);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.pages(id).length());
        assertEquals("春日出游", server.pages(id).getJSONObject(0).getJSONObject("settingMap").getJSONArray("elementList")
                .getJSONObject(0).getString("content"));
    }

    /** Video editor: one-click video makes a page of each photo, takes the style tapped, snaps each page, and saves them as the user's video. */
    @Test
    public void oneClickVideoSavesThePhotosAsAVideo() throws Exception {
        AppDriver.signIn("ldv_one_click", "pw-123456");
        AccountManager.getInstance().fetchBindPhone(); // as the app does once signed in
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo(picture("one_a.png", 300, 400).getPath(), 300, 400));
        photos.add(photo(picture("one_b.png", 400, 300).getPath(), 400, 300));
        OneClickVideoEditorActivity oneClick = open(RouterUtils.buildPostcard("/ldv/one/click/video")
                .withSerializable("photo_list", photos), OneClickVideoEditorActivity.class);
        for (int i = 0; i < 4; i++) {
            idle(5);
            later(600); // each page is snapped once its picture is shown
        }
        RecyclerView styles = oneClick.findViewById(R.id.rv_styles);
        AppDriver.tapRowChild(styles, 1, R.id.iv_cover); // the second style, its marker shown
        assertEquals(View.VISIBLE, styles.getChildAt(1).findViewById(R.id.view_selected).getVisibility());
        assertEquals(View.GONE, styles.getChildAt(0).findViewById(R.id.view_selected).getVisibility());
        tap(oneClick.findViewById(R.id.tv_save));
        for (int i = 0; i < 4; i++) {
            idle(5);
            later(2500);
        }
        JSONObject work = server.works("ldv_one_click").get(0);
        assertEquals(2, server.pages(work.optLong("id")).length());
    }

    /** Video editor: the simple editor's generate renders the work into its preview, which offers the paid download until it is paid, then downloads the watermark-free file. */
    @Test
    public void renderedVideoDownloadsFromItsPreviewOncePaid() throws Exception {
        AppDriver.signIn("ldv_download", "pw-123456");
        AppDriver.allowStorage(); // the editor asks for it as it opens, the download needs it
        long id = videoWork("ldv_download");
        SimpleEditorActivity simple = open(RouterUtils.buildPostcard("/ldv/video/simple").withLong("video_id", id)
                .withInt("edit_type", 0), SimpleEditorActivity.class);
        tap(simple.findViewById(R.id.ll_save)); // 生成
        for (int i = 0; i < 4; i++) {
            idle(5);
            later(2500); // the render progress is asked for every two seconds
        }
        VideoEditorPreviewActivity preview = AppDriver.next(VideoEditorPreviewActivity.class);
        assertEquals(id, preview.getIntent().getLongExtra("video_id", 0));
        tap(preview.findViewById(R.id.fl_download));
        idle(5);
        androidx.fragment.app.DialogFragment unpaid = AppDriver.find(preview.getSupportFragmentManager().getFragments(),
                cn.talbenia.eqxiu.module.main.share.download.VideoDownloadDialogFragment.class);
        tap(unpaid.requireView().findViewById(R.id.iv_close)); // the paid download's offer, closed
        idle(1);

        server.grant("ldv_download", String.valueOf(id));
        tap(preview.findViewById(R.id.fl_download));
        idle(5);
        android.app.AlertDialog mobileData = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (mobileData != null && mobileData.isShowing()) { // off Wi-Fi the user is asked first
            tap(mobileData.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        }
        idle(10);
        assertEquals("视频已保存到相册", ShadowToast.getTextOfLatestToast());
        File movies = preview.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES);
        File[] saved = movies.listFiles();
        assertEquals(1, saved.length);
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved[0].toPath()), "ISO-8859-1").startsWith("\0\0\0\u0018ftyp"));
        tap(preview.findViewById(R.id.tv_finish)); // 完成: back to "my works"
        idle(2);
        assertNotNull(started(MainActivity.class));
    }

    /**
     * Batch production: the batch page lists the stand-in's modules; the wedding form with two invitees makes one work per name from the
     * template, and the download page offers the pictures to select.
     */
    @Test
    public void batchWeddingInvitationsGoToThePreview() throws Exception {
        AppDriver.signIn("ldv_batch", "pw-123456");
        server.addModule(new JSONObject().put("pageCode", "wrvJeEOkmz").put("title", "婚礼邀请函").put("background", "")
                .put("propMap", new JSONObject().put("type", "1")));
        long template = weddingTemplate();
        BatchProductionMainPageActivity main = open("/ldv/ld/batch/production", BatchProductionMainPageActivity.class);
        RecyclerView list = main.findViewById(R.id.complete_button);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("婚礼邀请函", text(list.getChildAt(0), R.id.tv_item_title));
        AppDriver.tapRowChild(list, 0, R.id.tv_item_title);
        BatchWeddingActivity form = AppDriver.next(BatchWeddingActivity.class);

        fillWedding(form);
        RecyclerView invitees = form.findViewById(R.id.rv_data);
        ((EditText) invitees.getChildAt(0).findViewById(R.id.et_name_content)).setText("李雷");
        ((EditText) invitees.getChildAt(1).findViewById(R.id.et_name_content)).setText("韩梅梅");
        tap(form.findViewById(R.id.ll_save));
        BatchProductionPreviewActivity preview = AppDriver.next(BatchProductionPreviewActivity.class);
        BatchMakeEditorBean bean = (BatchMakeEditorBean) preview.getIntent().getSerializableExtra("bean_data");
        assertEquals("韩梅梅", bean.getWeddingOrMeetingOptions().get(1).getMoniker());

        tap(preview.findViewById(R.id.tv_save)); // one invitation a name, each from the template
        for (int i = 0; i < 30 && shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            idle(3);
            later(1100); // each invitation's pictures are captured off the main thread, a second apart
        }
        BatchProductionDownloadActivity download = AppDriver.next(BatchProductionDownloadActivity.class);
        RecyclerView pictures = download.findViewById(R.id.recycler_view);
        assertEquals(2, pictures.getAdapter().getItemCount());
        assertEquals("确定下载(2/2)", text(download, R.id.tv_download)); // every picture starts selected
        AppDriver.tapRowChild(pictures, 0, R.id.iv_cover);
        assertEquals("确定下载(1/2)", text(download, R.id.tv_download));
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

    /**
     * Batch production: the wedding, honor, attendance and meeting forms name their first missing field, a pasted list is cut at the ten
     * invitees of a non-enterprise user, and an honor winner is deleted after its confirm.
     */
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

        BatchHonorInviteActivity honor = open("/ldv/ld/batch/honor/editor", BatchHonorInviteActivity.class); // over the wedding form
        tap(honor.findViewById(R.id.ll_save));
        assertEquals("请输入颁发单位", ShadowToast.getTextOfLatestToast());
        RecyclerView winners = honor.findViewById(R.id.rv_data);
        tap(winners.getChildAt(1).findViewById(R.id.ic_deal_select)); // the second winner's delete, confirmed
        idle(2);
        tap(AppDriver.find(honor.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class).requireView().findViewById(R.id.btn_confirm));
        idle(2);
        assertEquals(1, winners.getAdapter().getItemCount());
        tap(open("/ldv/ld/batch/attendance/editor", BatchAttendanceActivity.class).findViewById(R.id.ll_save));
        assertEquals("请输入会议名称", ShadowToast.getTextOfLatestToast());
        tap(open("/ldv/ld/batch/meeting/editor", BatchMeetingInviteActivity.class).findViewById(R.id.ll_save));
        assertEquals("请输入会议/活动名称", ShadowToast.getTextOfLatestToast());
    }

    /** Batch production: the business-card form clears its names and deletes a row through its confirm dialogs, and back asks before leaving. */
    @Test
    public void batchBusinessCardDialogsClearDeleteAndLeave() throws Exception {
        AppDriver.signIn("ldv_batch_card", "pw-123456");
        BatchBusinessCardActivity form = open("/ldv/ld/batch/idcard/editor", BatchBusinessCardActivity.class);
        RecyclerView names = form.findViewById(R.id.rv_data);
        ((EditText) names.getChildAt(0).findViewById(R.id.et_name_content)).setText("李雷");

        tap(form.findViewById(R.id.ll_clear_all_content));
        idle(2);
        View clear = AppDriver.find(form.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class).requireView();
        assertEquals("清空选项", text(clear, R.id.tv_content));
        tap(clear.findViewById(R.id.btn_confirm));
        idle(2);
        assertEquals("", text(names.getChildAt(0), R.id.et_name_content));

        tap(names.getChildAt(1).findViewById(R.id.ic_deal_select_name)); // the second row, scrolled to
        View delete = AppDriver.find(form.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class).requireView();
        assertEquals("删除姓名", text(delete, R.id.tv_content));
        tap(delete.findViewById(R.id.btn_confirm));
        idle(2);
        assertEquals(1, names.getAdapter().getItemCount());

        tap(form.findViewById(R.id.ib_back));
        idle(2);
        View leave = AppDriver.find(form.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class).requireView();
        assertEquals("退出后所选的信息将会被重置", text(leave, R.id.tv_msg));
        assertTrue(!form.isFinishing());
        tap(leave.findViewById(R.id.btn_confirm));
        idle(2);
        assertTrue(form.isFinishing());
    }

    /** Batch production: an attendee's QR code picked from the phone's storage is uploaded, and the preview gets the uploaded picture, not the phone's file. */
    @Test
    public void attendeeQrCodeFromThePhoneReachesThePreviewUploaded() throws Exception {
        AppDriver.signIn("ldv_batch_qr", "pw-123456");
        BatchAttendanceActivity form = open("/ldv/ld/batch/attendance/editor", BatchAttendanceActivity.class);
        RecyclerView rows = form.findViewById(R.id.rv_data);
        AppDriver.tapRowChild(rows, 0, R.id.ll_go_select_qr_parent);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "storage").mkdirs();
        File qr = picture("storage/qr.png", 40, 40); // a picture on the phone's storage
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", qr.getPath()));
        idle(20); // the upload
        type(form, R.id.edittext_three, "年会");
        type(form, R.id.edittext_one, "签到");
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_name_content)).setText("李雷");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_name_content)).setText("韩梅梅");
        tap(form.findViewById(R.id.ll_save));
        BatchMakeEditorBean bean = (BatchMakeEditorBean) started(BatchProductionPreviewActivity.class).getSerializableExtra("bean_data");
        String sent = bean.getWeddingOrMeetingOptions().get(0).getQrCode();
        assertTrue(sent, sent != null && sent.endsWith(".png") && !sent.startsWith("/"));
    }

    // ---- helpers of this part ----

    /** A two-page video work of the user, with a text on each page, saved as the editor saves. */
    private long videoWork(String user) throws Exception {
        return videoWork(user, videoPage(11, 0, "片头", "片头文字"), videoPage(12, 1, "片尾", "片尾文字"));
    }

    /** A video work of the user with the given pages, saved as the editor saves. */
    private long videoWork(String user, JSONObject... pages) throws Exception {
        JSONArray segments = new JSONArray(java.util.Arrays.asList(pages));
        JSONObject work = new JSONObject().put("title", "旅行视频").put("transverse", false).put("segments", segments);
        JSONObject body = new JSONObject().put("requestBody", GzipHexEncoder.compressToHex(work.toString()));
        ApiClient.getService(VideoApi.class).saveVideo(new HashMap<>(),
                RequestBody.create(MediaType.parse("application/json"), body.toString())).execute();
        return server.works(user).get(0).optLong("id");
    }

    /** A page with its texts, one under the other. */
    private static JSONObject videoPage(long id, int sort, String title, String... texts) throws Exception {
        JSONArray elements = new JSONArray();
        for (int i = 0; i < texts.length; i++) {
            elements.put(new JSONObject().put("type", 1).put("uuid", "t" + id + (i == 0 ? "" : "-" + i)).put("content", texts[i])
                    .put("fontSize", 24.0).put("lineHeight", 1.5).put("color", "#333333").put("left", 40.0).put("top", 200.0 + 80 * i)
                    .put("width", 230.0).put("height", 40.0));
        }
        return new JSONObject().put("id", id).put("sort", sort).put("title", title).put("videoDuration", 3.0)
                .put("settingMap", new JSONObject().put("elementList", elements));
    }

    private static VideoEditorActivity openVideoEditor(long id) throws Exception {
        VideoEditorActivity editor = open(RouterUtils.buildPostcard("/ldv/video/editor").withLong("video_id", id)
                .withInt("edit_type", 0), VideoEditorActivity.class);
        later(200); // the menus fill their tabs 100 ms after they are made
        return editor;
    }

    /** "rgba(r,g,b," of a "#rrggbb" colour, as the colour menus write it. */
    private static String colourPrefix(String hex) {
        int rgb = Integer.parseInt(hex.substring(1), 16);
        return "rgba(" + (rgb >> 16) + "," + ((rgb >> 8) & 0xff) + "," + (rgb & 0xff) + ",";
    }

    /** A finger's long press on one grid item, moved onto another and let go (points in the window's coordinates). */
    private static void drag(android.widget.GridView grid, View from, View to) throws Exception {
        int[] a = new int[2];
        int[] b = new int[2];
        from.getLocationInWindow(a);
        to.getLocationInWindow(b);
        View root = AppDriver.landing(grid, a[0] + from.getWidth() / 2f, a[1] + from.getHeight() / 2f);
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN,
                a[0] + from.getWidth() / 2f, a[1] + from.getHeight() / 2f, 0));
        later(800);
        t = android.os.SystemClock.uptimeMillis();
        float x = b[0] + to.getWidth() / 2f;
        float y = b[1] + to.getHeight() / 2f;
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        later(100);
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        later(100);
    }

    /** A finger's tap on the page's empty part, below its texts and above the text menu while that is shown. */
    private static void tapPageBelowTexts(VideoEditorActivity editor) {
        ViewPager pages = editor.findViewById(R.id.vp_editor);
        View menu = editor.findViewById(R.id.menu_text);
        int[] at = new int[2];
        int[] menuAt = new int[2];
        pages.getLocationInWindow(at);
        menu.getLocationInWindow(menuAt);
        float y = (menu.isShown() ? Math.min(menuAt[1], at[1] + pages.getHeight()) : at[1] + pages.getHeight()) - 30;
        AppDriver.stroke(pages, 50, at[0] + pages.getWidth() / 2f, y, at[0] + pages.getWidth() / 2f, y);
        later(400); // a single tap, once no second follows
    }

    /** A finger's swipe across the lower part of the pager, to the next page or back, and the page settling. */
    private static void swipePage(ViewPager pages, boolean forward) {
        int[] at = new int[2];
        pages.getLocationInWindow(at);
        float y = at[1] + pages.getHeight() * 0.85f;
        float from = at[0] + pages.getWidth() * (forward ? 0.8f : 0.2f);
        float step = pages.getWidth() * (forward ? -0.2f : 0.2f);
        AppDriver.stroke(pages, 300, from, y, from + step, y, from + 2 * step, y, from + 3 * step, y);
        AppDriver.settle(pages);
    }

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

    /** A picture file of the given size, as one on the device. */
    private static File picture(String name, int width, int height) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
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
