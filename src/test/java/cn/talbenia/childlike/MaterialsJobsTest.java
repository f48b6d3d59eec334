package cn.talbenia.childlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import app.api.CommonService;
import app.api2.AppApiService;
import app.api2.StorageApi;
import app.net.ApiClient;
import app.router.RouterUtils;
import backend.BackendServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.cos.xml.CosXmlService;
import cn.talbenia.eqxiu.lib.common.buy.BuyFontDialogFragment;
import cn.talbenia.eqxiu.lib.base.cropper.CropImageView;
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity;
import cn.talbenia.eqxiu.lib.common.img.preview.PreviewPhotoFragment;
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo;
import cn.talbenia.eqxiu.lib.common.operationdialog.FolderMenuDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.operationdialog.SetFolderNameDialogFragment;
import cn.talbenia.eqxiu.lib.common.vipdialog.PosterCopyRightDialog;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity;
import cn.talbenia.eqxiu.module.materials.music.buy.BuyMusicDialogFragment;
import cn.talbenia.eqxiu.module.materials.music.RecordAudioBgMusicFragment;
import cn.talbenia.eqxiu.module.materials.music.category.MusicCategoryFragment;
import cn.talbenia.eqxiu.module.materials.music.mall.MallMusicActivity;
import cn.talbenia.eqxiu.module.materials.picture.mall.MallPictureFragment;
import cn.talbenia.eqxiu.module.materials.picture.preview.mall.MallPicturePreviewActivity;
import cn.talbenia.eqxiu.module.materials.music.search.SearchMusicActivity;
import cn.talbenia.eqxiu.module.materials.music.cut.CutMusicActivity;
import cn.talbenia.eqxiu.module.materials.music.local.SelectLocalAudioActivity;
import cn.talbenia.eqxiu.module.materials.picture.search.PictureSearchActivity;
import cn.talbenia.eqxiu.module.materials.picture.preview.local.LocalPicturePreviewActivity;
import cn.talbenia.eqxiu.module.materials.video.edit.VideoEditActivity;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;
import cn.talbenia.eqxiu.module.materials.font.SelectFontActivity;
import cn.talbenia.eqxiu.module.materials.font.mall.MallFontFragment;
import cn.talbenia.eqxiu.module.materials.font.my.MyFontFragment;
import cn.talbenia.eqxiu.module.materials.font.search.FontSearchActivity;
import cn.talbenia.eqxiu.module.materials.my.MaterialsActivity;
import cn.talbenia.eqxiu.module.materials.my.picture.uploadpic.UploadPictureActivity;
import cn.talbenia.eqxiu.module.materials.my.video.VideoMaterialsFragment;
import cn.talbenia.eqxiu.module.materials.my.video.uploadvideo.UploadVideoActivity;
import cn.talbenia.eqxiu.module.materials.video.cut.VideoEditTypeChooseActivity;
import cn.talbenia.eqxiu.module.materials.my.picture.collected.CollectedPictureActivity;
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity;
import cn.talbenia.eqxiu.module.materials.picture.local.LocalPictureFragment;
import cn.talbenia.eqxiu.module.materials.picture.my.upload.UploadPictureFragment;
import cn.talbenia.eqxiu.module.materials.music.MyMusicLibraryFragment;
import cn.talbenia.eqxiu.module.materials.music.SelectMusicActivity;
import cn.talbenia.eqxiu.module.materials.music.my.MusicCutAndDeleteDialogFragment;
import cn.talbenia.eqxiu.module.materials.my.picture.PictureMaterialsFragment;
import cn.talbenia.eqxiu.module.materials.video.VideoSelectActivity;
import cn.talbenia.eqxiu.module.materials.video.VideoSelectFragment;
import cn.talbenia.eqxiu.module.materials.my.folder.FolderSelectPicDialogFragment;
import cn.talbenia.eqxiu.module.materials.my.music.MusicMaterialsFragment;
import cn.talbenia.eqxiu.module.materials.my.music.loadmusic.MusicManageActivity;
import cn.talbenia.eqxiu.module.materials.picture.multiselect.PictureMultiSelectActivity;
import storage.StoragePaths;
import cn.talbenia.eqxiu.module.materials.video.my.UploadVideoFragment;

/**
 * Music, fonts, pictures, video and my materials library: each screen
 * opened by its route as the app builds it, on the user's files and the catalogue that the back-end
 * stand-in holds; paid fonts and music stay behind the buy dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MaterialsJobsTest {

    private BackendServer server;

    /** The device's shared storage (the app's files and the media store's), under /storage as on a device: one for the class. */
    private static Path storage;

    @Before
    public void setUp() throws Exception {
        if (storage == null) {
            storage = Files.createTempDirectory(Files.createDirectories(Paths.get("/storage")), "emulated");
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        server = AppDriver.begin();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        AppDriver.end();
        if (storage != null) {
            try (java.util.stream.Stream<Path> files = Files.walk(storage)) {
                files.sorted(java.util.Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /** My materials: the user's stored files count in the space bar, and a folder typed in the add dialog is made on the server and listed. */
    @Test
    public void myMaterialsShowsUsedSpaceAndCreatesFolder() throws Exception {
        AppDriver.signIn("mat_folder", "pw-123456");
        saveFile(1, "beach.jpg", "pic/beach.jpg", 3L * 1024 * 1024, 0);
        MaterialsActivity my = AppDriver.open("/materials/my", MaterialsActivity.class);
        assertEquals("已用3.0M", ((TextView) my.findViewById(R.id.tv_use_space)).getText().toString());

        PictureMaterialsFragment pictures = AppDriver.find(my.getSupportFragmentManager().getFragments(), PictureMaterialsFragment.class);
        SetFolderNameDialogFragment dialog = addFolder(pictures, "Trips");
        assertEquals("新建文件夹成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
        RecyclerView folders = pictures.requireView().findViewById(R.id.rv_folders);
        assertEquals(2, folders.getAdapter().getItemCount()); // the header and the new folder
        assertEquals("Trips", ((TextView) folders.getChildAt(1).findViewById(R.id.tv_folder_name)).getText().toString());
        assertTrue(requested(0, "POST /v2/user/file/tag/create"));
    }

    /** My materials: an empty folder name is refused in the dialog; a folder's menu renames it and deletes it on the server. */
    @Test
    public void emptyFolderNameIsRefusedAndFolderMenuDeletes() throws Exception {
        AppDriver.signIn("mat_rules", "pw-123456");
        MaterialsActivity my = AppDriver.open("/materials/my", MaterialsActivity.class);
        PictureMaterialsFragment pictures = AppDriver.find(my.getSupportFragmentManager().getFragments(), PictureMaterialsFragment.class);
        int before = server.requests().size();
        SetFolderNameDialogFragment dialog = addFolder(pictures, "   ");
        assertEquals("请输入文件夹名称", ShadowToast.getTextOfLatestToast());
        assertTrue("the dialog closed on an empty name", dialog.isAdded());
        assertFalse(requested(before, "POST /v2/user/file/tag/create"));
        AppDriver.tap(dialog.requireView().findViewById(R.id.tv_cancel));

        addFolder(pictures, "Old");
        RecyclerView folders = pictures.requireView().findViewById(R.id.rv_folders);
        int screen = my.getWindow().getDecorView().getWidth();
        AppDriver.tapRowChild(folders, 1, R.id.iv_more_operation);
        FolderMenuDialogFragment menu = AppDriver.find(my.getSupportFragmentManager().getFragments(), FolderMenuDialogFragment.class);
        assertNotNull("folder menu", menu);
        assertEquals("the menu spans the screen", screen, menu.requireView().findViewById(R.id.ll_rename).getWidth());
        AppDriver.tap(menu.requireView().findViewById(R.id.ll_rename));
        AppDriver.idle(2);
        SetFolderNameDialogFragment rename = AppDriver.find(pictures.getChildFragmentManager().getFragments(), SetFolderNameDialogFragment.class);
        EditText name = rename.requireView().findViewById(R.id.et_content);
        assertEquals("Old", name.getText().toString());
        assertTrue("the name field is a finger's width", name.getWidth() > screen / 2);
        name.setText("New");
        AppDriver.tap(rename.requireView().findViewById(R.id.tv_confirm));
        AppDriver.idle(10);
        assertTrue(requested(0, "POST /v2/user/file/tag/update"));
        assertEquals("New", ((TextView) folders.getChildAt(1).findViewById(R.id.tv_folder_name)).getText().toString());

        AppDriver.tapRowChild(folders, 1, R.id.iv_more_operation);
        menu = AppDriver.find(my.getSupportFragmentManager().getFragments(), FolderMenuDialogFragment.class);
        AppDriver.tap(menu.requireView().findViewById(R.id.ll_delete));
        AppDriver.idle(2);
        EqxiuCommonDialog confirm = AppDriver.find(pictures.getChildFragmentManager().getFragments(), EqxiuCommonDialog.class);
        AppDriver.tap(confirm.requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(10);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, folders.getAdapter().getItemCount());
        assertTrue(requested(0, "POST /v2/user/file/tag/delete"));
    }

    /** Video: the user's uploaded video lists under "uploaded" and tapping it hands its path and size back to the editor. */
    @Test
    public void uploadedVideoIsPickedAndReturned() throws Exception {
        AppDriver.signIn("mat_video", "pw-123456");
        Map<String, String> video = new HashMap<>();
        video.put("videoDuration", "12.5");
        video.put("resolutionW", "720");
        video.put("resolutionH", "1280");
        saveFile(3, "trip.mp4", "video/trip.mp4", 5L * 1024 * 1024, 0, video);
        grantPhotoAccess();
        VideoSelectActivity select = AppDriver.open(RouterUtils.buildPostcard("/materials/video/select")
                .withString("from_editor_type", "H5").withInt("product_type", 2), VideoSelectActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) select.findViewById(R.id.team_my_video_ctl)).getChildAt(0);
        AppDriver.tap(tabs.getChildAt(1)); // "uploaded"
        AppDriver.settle(select.findViewById(R.id.team_view_pager));
        UploadVideoFragment uploaded = AppDriver.find(select.getSupportFragmentManager().getFragments(), UploadVideoFragment.class);
        RecyclerView list = uploaded.requireView().findViewById(R.id.rv_videos);
        assertEquals(1, list.getAdapter().getItemCount());
        AppDriver.tapRowChild(list, 0, R.id.tb);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        VideoInfo info = (VideoInfo) shadowOf(select).getResultIntent().getSerializableExtra("video_info");
        assertEquals("video/trip.mp4", info.getPath());
        assertEquals(12500, info.getDuration());
        assertEquals(720, info.getWidth());
        assertTrue(select.isFinishing());
    }

    /** Music: an uploaded music's delete menu asks first, and confirming removes it from the list and from the server. */
    @Test
    public void uploadedMusicIsDeletedAfterConfirming() throws Exception {
        AppDriver.signIn("mat_music_del", "pw-123456");
        saveFile(2, "Old tune", "music/old.mp3", 1024, 0);
        grantPhotoAccess();
        SelectMusicActivity music = AppDriver.open("/materials/music/select", SelectMusicActivity.class);
        ListView list = uploadedMusic(music);
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.iv_have_up_delete));
        AppDriver.idle(2);
        MusicCutAndDeleteDialogFragment menu = AppDriver.find(music.getSupportFragmentManager().getFragments(), MusicCutAndDeleteDialogFragment.class);
        assertNotNull("cut or delete menu", menu);
        AppDriver.tap(menu.requireView().findViewById(R.id.ll_delete_up_music));
        AppDriver.idle(2);
        assertEquals(1, list.getAdapter().getCount()); // nothing goes before the confirmation
        EqxiuCommonDialog confirm = AppDriver.find(music.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        AppDriver.tap(confirm.requireView().findViewById(R.id.btn_between)); // 确定删除
        AppDriver.idle(10);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        Map<String, String> query = new HashMap<>();
        query.put("fileType", "2");
        assertEquals(0, ApiClient.getService(AppApiService.class).listFiles(query).execute().body().optJSONArray("list").length());
    }

    /** Music: the music screen's record button opens the recorder: 录音 starts a take (重录 and 完成 show only then), its time runs, and 完成 closes the recorder and hands the take to the upload. */
    @Test
    public void musicIsRecordedFromTheMusicScreen() throws Exception {
        AppDriver.signIn("mat_music_rec", "pw-123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        SelectMusicActivity music = AppDriver.open("/materials/music/select", SelectMusicActivity.class);
        AppDriver.tap(music.findViewById(R.id.iv_record_sound));
        AppDriver.idle(5);
        RecordAudioBgMusicFragment recorder = AppDriver.find(music.getSupportFragmentManager().getFragments(), RecordAudioBgMusicFragment.class);
        assertNotNull("no recorder", recorder);
        TextView record = recorder.requireView().findViewById(R.id.btn_record);
        View finish = recorder.requireView().findViewById(R.id.tv_finish);
        assertEquals("录音", record.getText().toString());
        assertEquals(View.GONE, finish.getVisibility());
        assertEquals(View.GONE, recorder.requireView().findViewById(R.id.tv_re_record).getVisibility());

        AppDriver.tap(record);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("暂停", record.getText().toString());
        assertEquals("00:03", ((TextView) recorder.requireView().findViewById(R.id.tv_record_time)).getText().toString());
        assertEquals(View.VISIBLE, recorder.requireView().findViewById(R.id.tv_re_record).getVisibility());
        int before = server.requests().size();
        AppDriver.tap(finish);
        AppDriver.idle(5);
        assertFalse(recorder.isAdded());
        // the take's file goes to the cloud upload; the host's recorder writes no sound, so the upload reports the file missing
        List<String> sent = server.requests();
        assertTrue(sent.subList(before, sent.size()).stream().anyMatch(q -> q.startsWith("POST /v3/cos/token/error")
                && q.contains("record.mp3")));
    }

    /** Fonts: the font library lists the stand-in's fonts of its first category, and a tapped category tab lists that category's. */
    @Test
    public void fontLibraryListsTheTappedCategorysFonts() throws Exception {
        AppDriver.signIn("mat_font", "pw-123456");
        MallFontFragment mall = openFonts();
        RecyclerView grid = mall.requireView().findViewById(R.id.font_girdview);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("生日字体1", fontName(grid, 0));

        RecyclerView libraries = mall.requireView().findViewById(R.id.font_parent_lib);
        assertEquals(3, libraries.getAdapter().getItemCount());
        AppDriver.tap(libraries.getChildAt(2));
        AppDriver.idle(10);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("开业字体3", fontName(grid, 0));
        assertEquals("邀请函字体12", fontName(grid, 3));
    }

    /** Fonts: the library's "my" tab shows its second page, the fonts the user owns. */
    @Test
    public void myFontsListTheOwnedFonts() throws Exception {
        AppDriver.signIn("mat_font_mine", "pw-123456");
        server.grant("mat_font_mine", "4001"); // the catalogue's first font
        FragmentActivity fonts = openFonts().requireActivity();
        AppDriver.tap(fonts.findViewById(R.id.tv_my));
        AppDriver.settle(fonts.findViewById(R.id.pager));
        MyFontFragment mine = AppDriver.find(fonts.getSupportFragmentManager().getFragments(), MyFontFragment.class);
        assertTrue("my fonts not shown", mine.requireView().isShown());
        RecyclerView list = mine.requireView().findViewById(R.id.font_my_recycleview);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("生日字体1", fontName(list, 0));
    }

    /**
     * Fonts: a priced font the user has not bought opens the buy dialog and is not handed to the editor; its 购买 offers
     * the membership for it, whose pay places an order that stays unpaid; once bought (the test's grant) it downloads.
     */
    @Test
    public void pricedFontStaysBehindTheBuyDialog() throws Exception {
        AppDriver.signIn("mat_font_paid", "pw-123456");
        MallFontFragment mall = openFonts();
        RecyclerView libraries = mall.requireView().findViewById(R.id.font_parent_lib);
        AppDriver.tap(libraries.getChildAt(2));
        AppDriver.idle(10);
        RecyclerView grid = mall.requireView().findViewById(R.id.font_girdview);
        assertEquals("开业字体3", fontName(grid, 0)); // the catalogue's font 4003
        AppDriver.tap(grid.getChildAt(0));
        AppDriver.idle(5);
        FragmentActivity fonts = mall.requireActivity();
        BuyFontDialogFragment buy = AppDriver.find(fonts.getSupportFragmentManager().getFragments(), BuyFontDialogFragment.class);
        assertNotNull("no buy dialog", buy);
        assertFalse("the priced font was handed to the editor", fonts.isFinishing());
        assertTrue("close at the sheet's right end", buy.requireView().findViewById(R.id.iv_close).getLeft() > fonts.getWindow().getDecorView().getWidth() / 2);
        checkBuySheet(fonts, buy.requireView(), R.id.ll_authorization_agreement);
        AppDriver.tap(buy.requireView().findViewById(R.id.iv_close));
        AppDriver.idle(2);
        assertFalse("the buy dialog stayed open", buy.isAdded());
        AppDriver.tap(grid.getChildAt(0));
        AppDriver.idle(5);
        buy = AppDriver.find(fonts.getSupportFragmentManager().getFragments(), BuyFontDialogFragment.class);
        AppDriver.tap(buy.requireView().findViewById(R.id.btn_buy)); // 购买
        AppDriver.idle(5);
        assertFalse("the buy dialog stayed open", buy.isAdded());
        BuyVipDialogFragment pay = AppDriver.find(mall.getChildFragmentManager().getFragments(), BuyVipDialogFragment.class);
        assertNotNull("购买 offers nothing to pay", pay);
        int before = server.requests().size();
        AppDriver.tap(pay.requireView().findViewById(R.id.tv_dialog_vip_pay_info));
        AppDriver.idle(10);
        assertTrue(server.requests().subList(before, server.requests().size()).stream()
                .anyMatch(q -> q.startsWith("POST /v3/app-pay/signature/merge") && q.contains("productId=4003"))); // the order, for the font
        assertEquals("微信未安装或版本过旧，请安装最新版微信后重试", ShadowToast.getTextOfLatestToast()); // no WeChat: unpaid
        AppDriver.tap(pay.requireView().findViewById(R.id.iv_vip_dialog_close));
        AppDriver.idle(2);
        assertFalse(new File(StoragePaths.FONT_DIR, "font4003.ttf").isFile());

        server.grant("mat_font_paid", "4003");
        storeObject("font/4003.ttf", new byte[2048]);
        AppDriver.tap(libraries.getChildAt(2)); // the library again: its fonts as the user now owns them
        AppDriver.idle(10);
        AppDriver.tap(grid.getChildAt(0));
        AppDriver.toastInTime("字体下载成功"); // the font downloads off the main thread
        assertNull("a bought font offered for sale", AppDriver.find(fonts.getSupportFragmentManager().getFragments(), BuyFontDialogFragment.class));
        assertTrue(new File(StoragePaths.FONT_DIR, "font4003.ttf").isFile());
        RecyclerView owned = AppDriver.find(fonts.getSupportFragmentManager().getFragments(), MyFontFragment.class)
                .requireView().findViewById(R.id.font_my_recycleview);
        for (int i = 0; i < 30 && (owned.getAdapter() == null || owned.getAdapter().getItemCount() == 0); i++) {
            AppDriver.idle(1); // the download reloads "my" fonts, whose reply comes off the main thread
        }
        AppDriver.tap(fonts.findViewById(R.id.tv_my));
        AppDriver.settle(fonts.findViewById(R.id.pager));
        assertEquals("开业字体3", fontName(owned, 0));
    }

    /** VIP: a member's tap on a priced font free to members downloads it, and the second tap chooses it for the editor. */
    @Test
    public void memberChoosesAMemberFreeFontOnTheSecondTap() throws Exception {
        AppDriver.signIn("mat_font_member", "pw-123456");
        server.grant("mat_font_member", "vip");
        AccountManager.getInstance().loadAccountInfo(); // the membership is read with the account
        AppDriver.idle(5);
        server.addProduct(new JSONObject().put("id", 4901).put("productType", 4).put("categoryId", 401).put("name", "会员字体")
                .put("price", 20).put("memberFreeFlag", true).put("font_family", "font4901").put("authedttf_path", "font/4901.ttf")
                .put("createTime", "2026-01-01"));
        storeObject("font/4901.ttf", new byte[2048]);
        MallFontFragment mall = openFonts();
        RecyclerView grid = mall.requireView().findViewById(R.id.font_girdview);
        View font = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            font = "会员字体".equals(fontName(grid, i)) ? grid.getChildAt(i) : font;
        }
        assertNotNull("the member-free font is not listed", font);
        AppDriver.tap(font);
        AppDriver.toastInTime("字体下载成功");
        FragmentActivity fonts = mall.requireActivity();
        assertFalse(fonts.isFinishing());
        AppDriver.tap(font);
        AppDriver.idle(5);
        assertNull("the font was offered for sale", AppDriver.find(fonts.getSupportFragmentManager().getFragments(), BuyFontDialogFragment.class));
        assertTrue("the font was not chosen: " + ShadowToast.getTextOfLatestToast(), fonts.isFinishing());
    }

    /** Music: the user's uploaded music lists under "my music / uploaded", and choosing it hands its path and name back to the editor. */
    @Test
    public void uploadedMusicIsChosenAndReturned() throws Exception {
        AppDriver.signIn("mat_music", "pw-123456");
        saveFile(2, "Sea breeze", "music/sea.mp3", 2L * 1024 * 1024, 0);
        onWifi();
        grantPhotoAccess();
        SelectMusicActivity music = AppDriver.open("/materials/music/select", SelectMusicActivity.class);
        ListView list = uploadedMusic(music);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Sea breeze", ((TextView) list.getChildAt(0).findViewById(R.id.tv_music_name)).getText().toString());

        AppDriver.tap(list.getChildAt(0)); // selects the row, which shows its "use"
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.tv_use_music));
        AppDriver.idle(3);
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        assertEquals("music/sea.mp3", shadowOf(music).getResultIntent().getStringExtra("musicPath"));
        assertEquals("Sea breeze", shadowOf(music).getResultIntent().getStringExtra("musicName"));
        assertTrue(music.isFinishing());
    }

    /** Fonts: font search from the library refuses an empty word and lists the fonts whose name holds the word typed. */
    @Test
    public void fontSearchRefusesEmptyWordAndFindsByName() throws Exception {
        AppDriver.signIn("mat_font_search", "pw-123456");
        MallFontFragment mall = openFonts();
        AppDriver.tap(mall.requireView().findViewById(R.id.rl_stv_text));
        FontSearchActivity search = AppDriver.next(FontSearchActivity.class);
        EditText word = search.findViewById(R.id.et_input_srarchcotent);
        int before = server.requests().size();
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle(3);
        assertEquals("请输入字体名称", ShadowToast.getTextOfLatestToast());
        assertFalse(requested(before, "POST /v3/app-product/search"));

        word.setText("教师节");
        AppDriver.tap(search.findViewById(R.id.tv_cancel)); // 搜索
        AppDriver.idle(10);
        RecyclerView found = search.findViewById(R.id.font_search_recycleview);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) found.getAdapter();
        assertEquals(1, rows.getData().size());
        assertEquals("教师节字体6", fontName(found, rows.getHeaderLayoutCount()));
        assertFalse(search.findViewById(R.id.ll_no_font).isShown());

        word.setText("无此字");
        AppDriver.tap(search.findViewById(R.id.tv_cancel));
        AppDriver.idle(10);
        TextView none = search.findViewById(R.id.tv_empty_filter_tip);
        assertTrue(none.isShown() && none.getText().toString().startsWith("没有找到相关字体"));
    }

    /** Video: a video editor's selector keeps only the local tab; signed out, the uploaded list shows its load failure. */
    @Test
    public void videoSelectorTabsFollowTheEditorAndSignedOutListFails() throws Exception {
        VideoSelectActivity forVideo = AppDriver.open(RouterUtils.buildPostcard("/materials/video/select")
                .withString("editor_type", "video").withInt("product_type", 15), VideoSelectActivity.class);
        assertNull(AppDriver.find(forVideo.getSupportFragmentManager().getFragments(), UploadVideoFragment.class));
        assertEquals(1, ((ViewGroup) ((ViewGroup) forVideo.findViewById(R.id.team_my_video_ctl)).getChildAt(0)).getChildCount());

        VideoSelectActivity forH5 = AppDriver.open(RouterUtils.buildPostcard("/materials/video/select")
                .withString("from_editor_type", "H5").withInt("product_type", 2), VideoSelectActivity.class);
        UploadVideoFragment uploaded = AppDriver.find(forH5.getSupportFragmentManager().getFragments(), UploadVideoFragment.class);
        ViewGroup state = uploaded.requireView().findViewById(R.id.loading_view);
        assertEquals(View.VISIBLE, state.findViewById(R.id.tv_load_fail).getVisibility());
        View fail = state.findViewById(R.id.tv_load_fail);
        assertTrue("加载失败 off centre", state.getWidth() > 0 && Math.abs(state.getWidth() - fail.getLeft() - fail.getRight()) <= 2);
        assertNotNull("no icon over 加载失败", ((ImageView) state.findViewById(R.id.iv_load_fail)).getDrawable());
        assertEquals(0, ((RecyclerView) uploaded.requireView().findViewById(R.id.rv_videos)).getChildCount());
    }

    /** Pictures: the user's uploaded picture lists under "my pictures / uploaded", and tapping it hands its path back to the editor. */
    @Test
    public void uploadedPictureIsPickedAndReturned() throws Exception {
        AppDriver.signIn("mat_pic", "pw-123456");
        storeObject("pic/beach.jpg", jpeg(120, 80));
        saveFile(1, "beach.jpg", "pic/beach.jpg", 1024, 0);
        grantPhotoAccess();
        SelectPictureActivity select = AppDriver.open(RouterUtils.buildPostcard("/materials/picture/select").withString("from_editor_type", "H5"), SelectPictureActivity.class);
        UploadPictureFragment uploaded = AppDriver.find(select.getSupportFragmentManager().getFragments(), UploadPictureFragment.class);
        Fragment mine = uploaded.getParentFragment();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mine.requireView().findViewById(R.id.my_picture_ctl)).getChildAt(0);
        AppDriver.tap(tabs.getChildAt(1)); // "uploaded"
        AppDriver.settle(mine.requireView().findViewById(R.id.view_pager));
        TextView uploadedTab = tabs.getChildAt(1).findViewById(R.id.tv_tab_title);
        assertEquals("已上传", uploadedTab.getText().toString());
        assertEquals(0xFF1593FF, uploadedTab.getCurrentTextColor()); // the tabs read on the white page, the picked one marked
        assertEquals(0xFF666666, ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_tab_title)).getCurrentTextColor());
        RecyclerView list = uploaded.requireView().findViewById(R.id.rv_pictures);
        assertEquals(1, list.getAdapter().getItemCount());

        AppDriver.tapRowChild(list, 0, R.id.tb);
        for (int i = 0; i < 30 && shadowOf(select).getResultIntent() == null; i++) {
            AppDriver.idle(1); // the picture downloads off the main thread
        }
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("pic/beach.jpg", shadowOf(select).getResultIntent().getStringExtra("path"));
        assertTrue(select.isFinishing());
    }

    /**
     * Pictures: the picker's local tab: its folder menu lists the device's folders and a picked folder is the one its grid shows;
     * a picture's preview 使用 hands the picture back to the editor.
     */
    @Test
    public void localPictureIsUsedFromItsPreview() throws Exception {
        AppDriver.signIn("mat_pic_local", "pw-123456");
        addToDevice(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "shell.jpg", "image/jpeg", jpeg(80, 80), 0);
        grantPhotoAccess();
        SelectPictureActivity select = AppDriver.open(RouterUtils.buildPostcard("/materials/picture/select").withString("from_editor_type", "H5"), SelectPictureActivity.class);
        View local = AppDriver.find(select.getSupportFragmentManager().getFragments(), LocalPictureFragment.class).requireView();
        AppDriver.tap(local.findViewById(R.id.ll_pic_file));
        ListView folders = local.findViewById(R.id.cps_path_list);
        assertEquals(2, folders.getAdapter().getCount()); // all pictures and Camera
        AppDriver.tap(folders.getChildAt(1));
        assertEquals("Camera", ((TextView) local.findViewById(R.id.pic_file_name)).getText().toString());

        GridView grid = local.findViewById(R.id.local_grid);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the grid lays out its cells
        View preview = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View eye = grid.getChildAt(i).findViewById(R.id.img_preview);
            preview = eye.getVisibility() == View.VISIBLE ? eye : preview; // the picture's cell, after the camera and jigsaw tiles
        }
        AppDriver.tap(preview);
        LocalPicturePreviewActivity shown = AppDriver.next(LocalPicturePreviewActivity.class);
        assertEquals("1/1", ((TextView) shown.findViewById(R.id.preview_percent)).getText().toString());
        AppDriver.tap(shown.findViewById(R.id.btn_use));
        for (int i = 0; i < 30 && shadowOf(select).getResultIntent() == null; i++) {
            AppDriver.idle(1); // the picture is processed off the main thread
        }
        assertTrue(shown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertTrue(new File(shadowOf(select).getResultIntent().getStringExtra("path")).exists());
        assertTrue(select.isFinishing());
    }

    /** Pictures: a priced picture of the picture library's third category opens the VIP dialog from its preview's "use" instead of going to the editor; searched for, it opens its preview from the results. */
    @Test
    public void pricedLibraryPictureStaysBehindTheVipDialog() throws Exception {
        AppDriver.signIn("mat_pic_paid", "pw-123456");
        server.addProduct(new JSONObject().put("id", 2901).put("productType", 2).put("categoryId", 203).put("title", "Sunset")
                .put("tmbPath", "pic/sunset.jpg").put("price", 30).put("createTime", System.currentTimeMillis()));
        storeObject("pic/sunset.jpg", jpeg(400, 300));
        grantPhotoAccess();
        SelectPictureActivity select = AppDriver.open(RouterUtils.buildPostcard("/materials/picture/select").withString("from_editor_type", "H5"), SelectPictureActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) select.findViewById(R.id.ct_tab_layout)).getChildAt(0);
        assertTrue("the tab row is a finger's height", tabs.getHeight() >= 44);
        AppDriver.tap(tabs.getChildAt(1)); // the picture library
        AppDriver.settle(select.findViewById(R.id.pager));
        MallPictureFragment mall = AppDriver.find(select.getSupportFragmentManager().getFragments(), MallPictureFragment.class);
        RecyclerView folders = mall.requireView().findViewById(R.id.rv_pic_folder);
        assertEquals(3, folders.getAdapter().getItemCount());
        AppDriver.tapRowChild(folders, 2, R.id.tv_tab_name);
        AppDriver.idle(10);
        RecyclerView photos = mall.requireView().findViewById(R.id.prv_photos);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("Sunset", ((Photo) ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().get(0)).getTitle());

        AppDriver.tapRowChild(photos, 0, R.id.tb);
        MallPicturePreviewActivity preview = AppDriver.next(MallPicturePreviewActivity.class);
        for (int i = 0; i < 30 && ((ImageView) preview.findViewById(R.id.preview_pic_item)).getDrawable() == null; i++) {
            AppDriver.idle(1); // the picture downloads off the main thread
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View picture = preview.findViewById(R.id.preview_pic_item);
        assertNotNull("no picture", ((ImageView) picture).getDrawable());
        assertTrue("the picture is drawn small", picture.isShown() && picture.getWidth() >= 280 && picture.getHeight() >= 180);
        assertEquals("1/" + ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().size(),
                ((TextView) preview.findViewById(R.id.tv_page_indicator)).getText().toString());
        int before = server.requests().size();
        AppDriver.tap(preview.findViewById(R.id.iv_favorite));
        AppDriver.idle(5);
        assertTrue("favourite sent nothing", requested(before, "POST /v2/mall/favorite/add") || requested(before, "POST /v2/mall/favorite/delete"));
        AppDriver.tap(preview.findViewById(R.id.tv_lear_more));
        AppDriver.idle(2);
        PosterCopyRightDialog notes = AppDriver.find(preview.getSupportFragmentManager().getFragments(), PosterCopyRightDialog.class);
        assertNotNull("no copyright notes", notes);
        AppDriver.tap(notes.requireView().findViewById(R.id.tv_close));
        AppDriver.tap(preview.findViewById(R.id.btn_use));
        AppDriver.idle(5);
        BuyVipDialogFragment offer = AppDriver.find(preview.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class);
        assertNotNull("no VIP dialog", offer);
        assertNull(shadowOf(preview).getResultIntent());
        assertFalse(preview.isFinishing());
        AppDriver.tap(offer.requireView().findViewById(R.id.iv_vip_dialog_close));
        AppDriver.idle(2);
        AppDriver.tap(preview.findViewById(R.id.rl_priview_pic_back));
        assertTrue(preview.isFinishing());

        AppDriver.tap(mall.requireView().findViewById(R.id.ll_filter_parent)); // 筛选: the price and sort choices over the grid
        ViewGroup prices = mall.requireView().findViewById(R.id.wrap_layout_price);
        assertTrue(prices.isShown());
        before = server.requests().size();
        AppDriver.tap(prices.getChildAt(1)); // a price: the panel closes and the grid is listed again
        AppDriver.idle(5);
        assertFalse(prices.isShown());
        assertTrue("no list for the price", requested(before, "POST /v3/app-product/list"));

        AppDriver.tap(mall.requireView().findViewById(R.id.pic_search_parent));
        PictureSearchActivity search = AppDriver.next(PictureSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_input_srarchcotent)).setText("Sunset");
        AppDriver.tap(search.findViewById(R.id.tv_cancel)); // 搜索
        AppDriver.idle(10);
        GridView grid = search.findViewById(R.id.scene_grid);
        ListAdapter found = grid.getAdapter();
        assertEquals("Sunset", ((Photo) found.getItem(found.getCount() - 1)).getTitle()); // after the header's cells
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the grid lays out its cells
        assertEquals(3, grid.getNumColumns());
        AppDriver.tap(grid.getChildAt(found.getCount() - 1 - grid.getFirstVisiblePosition())); // the result opens its preview
        Intent opened = AppDriver.started(MallPicturePreviewActivity.class);
        assertEquals(0, opened.getIntExtra("position", -1));
    }

    /** Music: a mall music category's child lists the music filed under it; a priced one opens the buy dialog instead of going back to the editor, until it is bought. */
    @Test
    public void mallMusicChildCategoryListsItsMusicAndPaidMusicStaysBehindBuyDialog() throws Exception {
        AppDriver.signIn("mat_music_paid", "pw-123456");
        server.addCategory(new JSONObject().put("id", 30101).put("name", "Piano").put("parentId", 301).put("productType", 3));
        server.addProduct(new JSONObject().put("id", 3901).put("productType", 3).put("categoryId", 30101).put("title", "Moonlight")
                .put("price", 20).put("mPrice", 5).put("path", "music/moon.mp3").put("createTime", System.currentTimeMillis()));
        onWifi();
        grantPhotoAccess();
        SelectMusicActivity music = AppDriver.open("/materials/music/select", SelectMusicActivity.class);
        MusicCategoryFragment categories = AppDriver.find(music.getSupportFragmentManager().getFragments(), MusicCategoryFragment.class);
        RecyclerView parents = categories.requireView().findViewById(R.id.rl_cat);
        assertEquals(3, parents.getAdapter().getItemCount());
        RecyclerView children = parents.getChildAt(0).findViewById(R.id.rv_music_category_two_level);
        AppDriver.tap(children.getChildAt(0)); // "Piano"
        MallMusicActivity mall = AppDriver.next(MallMusicActivity.class);
        AppDriver.idle(5);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView list = mall.findViewById(R.id.prv_music);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Moonlight", ((TextView) list.getChildAt(0).findViewById(R.id.tv_music_name)).getText().toString());
        AppDriver.tap(mall.findViewById(R.id.ll_sample_tab_sort)); // 综合 opens its sort choices over the list, a second tap closes them
        assertTrue(mall.findViewById(R.id.wrap_layout_sort).isShown());
        AppDriver.tap(mall.findViewById(R.id.ll_sample_tab_sort));
        assertFalse(mall.findViewById(R.id.rl_filter_grid_list_parent).isShown());

        AppDriver.tapRowChild(list, 0, R.id.tv_music_name); // selects the row, which shows its "use"
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppDriver.tapRowChild(list, 0, R.id.tv_use_music);
        AppDriver.idle(10);
        assertNotNull("no buy dialog", AppDriver.find(mall.getSupportFragmentManager().getFragments(), BuyMusicDialogFragment.class));
        assertNull(shadowOf(mall).getResultIntent());
        assertFalse(mall.isFinishing());
        assertTrue(requested(0, "POST /v2/mall/product/verify/3901"));

        BuyMusicDialogFragment buy = AppDriver.find(mall.getSupportFragmentManager().getFragments(), BuyMusicDialogFragment.class);
        assertTrue("close at the sheet's right end", buy.requireView().findViewById(R.id.iv_close).getLeft() > mall.getWindow().getDecorView().getWidth() / 2);
        assertEquals("20秀点购买", ((TextView) buy.requireView().findViewById(R.id.btn_buy)).getText().toString()); // a year's
        checkBuySheet(mall, buy.requireView(), R.id.tv_authorization_agreement);
        assertEquals("5秀点购买", ((TextView) buy.requireView().findViewById(R.id.btn_buy)).getText().toString());
        AppDriver.tap(buy.requireView().findViewById(R.id.iv_close));
        AppDriver.idle(2);
        assertFalse("the buy dialog stayed open", buy.isAdded());
        AppDriver.tapRowChild(list, 0, R.id.tv_use_music);
        AppDriver.idle(10);
        buy = AppDriver.find(mall.getSupportFragmentManager().getFragments(), BuyMusicDialogFragment.class);
        AppDriver.tap(buy.requireView().findViewById(R.id.btn_buy)); // 购买: the sheet closes, the payment sheet opens
        AppDriver.idle(2);
        assertFalse("the buy dialog stayed open", buy.isAdded());
        BuyVipDialogFragment pay = AppDriver.find(mall.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class);
        AppDriver.tap(pay.requireView().findViewById(R.id.iv_vip_dialog_close)); // closed unpaid: the music stays unbought
        AppDriver.idle(2);
        assertNull(shadowOf(mall).getResultIntent());
        server.grant("mat_music_paid", "3901"); // bought
        AppDriver.tapRowChild(list, 0, R.id.tv_use_music);
        AppDriver.idle(10);
        assertEquals(Activity.RESULT_OK, shadowOf(mall).getResultCode());
        assertEquals("music/moon.mp3", shadowOf(mall).getResultIntent().getStringExtra("musicPath"));
        assertTrue(mall.isFinishing());
    }

    /** Music: music search from the library asks nothing for an empty word, and lists the music whose title holds the word typed. */
    @Test
    public void musicSearchRefusesEmptyWordAndFindsByName() throws Exception {
        AppDriver.signIn("mat_music_search", "pw-123456");
        server.addProduct(new JSONObject().put("id", 3902).put("productType", 3).put("categoryId", 301).put("title", "Harbor lights")
                .put("price", 0).put("path", "music/harbor.mp3").put("createTime", System.currentTimeMillis()));
        grantPhotoAccess();
        SelectMusicActivity music = AppDriver.open("/materials/music/select", SelectMusicActivity.class);
        MusicCategoryFragment categories = AppDriver.find(music.getSupportFragmentManager().getFragments(), MusicCategoryFragment.class);
        AppDriver.tap(categories.requireView().findViewById(R.id.rl_music_search));
        SearchMusicActivity search = AppDriver.next(SearchMusicActivity.class);
        EditText word = search.findViewById(R.id.et_serch_music);
        int before = server.requests().size();
        AppDriver.tap(search.findViewById(R.id.tv_serch));
        AppDriver.idle(3);
        assertFalse(requested(before, "POST /v3/app-product/search"));

        word.setText("Harbor");
        AppDriver.tap(search.findViewById(R.id.tv_serch));
        AppDriver.idle(10);
        ListView found = search.findViewById(R.id.lv_serch_music);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("Harbor lights", ((MallMusic) found.getAdapter().getItem(0)).getTitle());
        assertEquals(View.VISIBLE, found.getVisibility());

        word.setText("Nowhere"); // no music holds it: the empty view shows, and the search's loading goes
        AppDriver.tap(search.findViewById(R.id.tv_serch));
        AppDriver.idle(10);
        assertTrue(search.findViewById(R.id.ll_no_music).isShown());
        assertNull(AppDriver.find(search.getSupportFragmentManager().getFragments(), cn.talbenia.eqxiu.lib.base.widget.LoadingProgress.class));
    }

    /** Video: trimming a local video: a missing file closes with its notice; a range dragged under four seconds on the trim bar gets the too-short notice; dragged back, it goes to processing, whose failure (no ffmpeg here) shows the retry toast and hands nothing back. */
    @Test
    public void videoTrimRefusesShortClipAndReportsProcessingFailure() throws Exception {
        VideoInfo gone = new VideoInfo();
        gone.setPath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4").getPath());
        VideoEditActivity missing = Robolectric.buildActivity(VideoEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class).putExtra("video_info", gone)).setup().get();
        assertEquals("视频文件不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());

        VideoEditActivity clip = editVideo(10000, 120);
        View bar = ((ViewGroup) clip.findViewById(R.id.ll_seek_bar_container)).getChildAt(0);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("no range bar shown", bar.isShown() && bar.getHeight() > 0 && bar.getGlobalVisibleRect(shown));
        float y = shown.centerY();
        // the right handle dragged by a finger to a third of the bar: about three of the ten seconds stay
        float third = shown.left + shown.width() / 3f;
        AppDriver.stroke(bar, 300, shown.right - 4, y, shown.left + shown.width() * 0.6f, y, third, y, third, y);
        AppDriver.tap(clip.findViewById(R.id.iv_ensure));
        AppDriver.idle(2);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no too-short notice", notice);
        assertEquals("时长低于4s不可编辑", shadowOf(notice).getMessage().toString());
        AppDriver.tap(notice.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(clip.isFinishing());
        AppDriver.stroke(bar, 300, third + 4, y, shown.left + shown.width() * 0.7f, y, shown.right - 1, y, shown.right - 1, y); // and back to the end
        AppDriver.tap(clip.findViewById(R.id.iv_ensure));
        AppDriver.idle(5);
        assertEquals("压缩失败，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(clip).getResultIntent());
        assertFalse(clip.isFinishing());
    }

    /** Video: an 80 s clip under the lyrics work's 60 s limit: the frame strip swiped by a finger under the range bar to its end moves the range to the 60 s shown there, and back to its start puts it back. */
    @Test
    public void longClipIsTrimmedPastTheLimitBySwipingTheStrip() throws Exception {
        VideoEditActivity clip = editVideo(80000, 60);
        RecyclerView strip = clip.findViewById(R.id.rv_thumb);
        for (int i = 0; i < 30 && strip.getAdapter().getItemCount() < 13; i++) {
            AppDriver.idle(1); // the frames are taken off the main thread, one a tenth of the 60 s window
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(strip.getGlobalVisibleRect(shown));
        assertTrue("a frame takes the whole strip", strip.getChildCount() >= 10);
        float y = shown.centerY();
        AppDriver.stroke(strip, 400, shown.left + shown.width() * 0.7f, y, shown.left + shown.width() * 0.4f, y,
                shown.left + shown.width() * 0.15f, y, shown.left + shown.width() * 0.15f, y); // to its end, the last step under the touch slop
        AppDriver.idle(5);
        assertFalse(strip.canScrollHorizontally(1));
        long from = strip.computeHorizontalScrollOffset() * 80000L / strip.computeHorizontalScrollRange(); // the frame under the bar's left edge
        VideoView video = clip.findViewById(R.id.video_view);
        assertEquals(from, video.getCurrentPosition(), 10);
        // the end handle, at the right of the bar that lies over the strip, held by a finger shows the range's end
        View bar = ((ViewGroup) clip.findViewById(R.id.ll_seek_bar_container)).getChildAt(0);
        View root = AppDriver.landing(bar, shown.right - 4, y);
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.right - 4, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, shown.right - 2, y, 0));
        assertEquals(from + 60000, video.getCurrentPosition(), 500);
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, shown.right - 2, y, 0));
        // swiped back to its start (the last step under the touch slop), the strip puts the range back on the first 60 s
        AppDriver.stroke(strip, 400, shown.left + shown.width() * 0.15f, y, shown.left + shown.width() * 0.45f, y,
                shown.left + shown.width() * 0.85f, y, shown.left + shown.width() * 0.85f, y);
        AppDriver.idle(5);
        t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.right - 4, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, shown.right - 2, y, 0));
        assertEquals(60000, video.getCurrentPosition(), 500);
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, shown.right - 2, y, 0));
    }

    /**
     * Pictures and my materials: a library picture favourited with its preview's ♥ lists under my materials' collected pictures, and tapping it
     * opens that picture's preview.
     */
    @Test
    public void favouritedPictureListsUnderCollectedAndOpensItsPreview() throws Exception {
        AppDriver.signIn("mat_collect", "pw-123456");
        server.addProduct(new JSONObject().put("id", 2902).put("productType", 2).put("categoryId", 201).put("title", "Lighthouse")
                .put("tmbPath", "pic/lighthouse.jpg").put("price", 0).put("createTime", System.currentTimeMillis()));
        grantPhotoAccess();
        SelectPictureActivity select = AppDriver.open(RouterUtils.buildPostcard("/materials/picture/select").withString("from_editor_type", "H5"), SelectPictureActivity.class);
        AppDriver.tap(((ViewGroup) ((ViewGroup) select.findViewById(R.id.ct_tab_layout)).getChildAt(0)).getChildAt(1)); // the picture library
        AppDriver.settle(select.findViewById(R.id.pager));
        MallPictureFragment mall = AppDriver.find(select.getSupportFragmentManager().getFragments(), MallPictureFragment.class);
        AppDriver.tapRowChild(mall.requireView().findViewById(R.id.rv_pic_folder), 0, R.id.tv_tab_name);
        AppDriver.idle(10);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView library = mall.requireView().findViewById(R.id.prv_photos);
        assertEquals("Lighthouse", ((Photo) ((BaseQuickAdapter<?, ?>) library.getAdapter()).getData().get(0)).getTitle());
        AppDriver.tapRowChild(library, 0, R.id.tb);
        MallPicturePreviewActivity picture = AppDriver.next(MallPicturePreviewActivity.class);
        AppDriver.tap(picture.findViewById(R.id.iv_favorite)); // ♥
        AppDriver.idle(5);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(requested(0, "POST /v2/mall/favorite/add"));
        MaterialsActivity my = AppDriver.open("/materials/my", MaterialsActivity.class);
        PictureMaterialsFragment pictures = AppDriver.find(my.getSupportFragmentManager().getFragments(), PictureMaterialsFragment.class);
        RecyclerView folders = pictures.requireView().findViewById(R.id.rv_folders);
        AppDriver.tap(folders.getChildAt(0).findViewById(R.id.ll_collected));
        CollectedPictureActivity collected = AppDriver.next(CollectedPictureActivity.class);
        assertEquals("已收藏", ((TextView) collected.findViewById(R.id.tv_title)).getText().toString());
        AppDriver.idle(5);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue("title bar above the pictures", collected.findViewById(R.id.title_bar).getBottom() <= collected.findViewById(R.id.fl_container).getTop());
        RecyclerView list = collected.findViewById(R.id.rv_pictures);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(1, shown.size());
        assertEquals("Lighthouse", ((Photo) shown.get(0)).getTitle());

        AppDriver.tapRowChild(list, 0, R.id.tb);
        MallPicturePreviewActivity preview = AppDriver.next(MallPicturePreviewActivity.class);
        assertFalse(preview.isFinishing());
    }

    /** My materials: "all pictures" of my materials lists the user's uploads; deleting with nothing picked is refused, and picking all then confirming deletes them on the server. */
    @Test
    public void uploadedPicturesAreListedAndDeletedFromAllPictures() throws Exception {
        AppDriver.signIn("mat_uploads", "pw-123456");
        saveFile(1, "beach.jpg", "pic/beach.jpg", 1024, 0);
        saveFile(1, "desk.jpg", "pic/desk.jpg", 1024, 0);
        MaterialsActivity my = AppDriver.open("/materials/my", MaterialsActivity.class);
        PictureMaterialsFragment pictures = AppDriver.find(my.getSupportFragmentManager().getFragments(), PictureMaterialsFragment.class);
        RecyclerView folders = pictures.requireView().findViewById(R.id.rv_folders);
        AppDriver.tap(folders.getChildAt(0).findViewById(R.id.ll_all_image));
        UploadPictureActivity uploads = AppDriver.next(UploadPictureActivity.class);
        RecyclerView list = uploads.findViewById(R.id.rv_pictures);
        assertEquals(2, list.getAdapter().getItemCount());

        AppDriver.tap(uploads.findViewById(R.id.tv_manage));
        AppDriver.tap(uploads.findViewById(R.id.iv_delete_picture));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(uploads.findViewById(R.id.ll_select_all));
        AppDriver.tap(uploads.findViewById(R.id.iv_delete_picture));
        AppDriver.idle(2);
        EqxiuCommonDialog confirm = AppDriver.find(uploads.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        AppDriver.tap(confirm.requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(10);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> query = new HashMap<>();
        query.put("fileType", "1");
        assertEquals(0, ApiClient.getService(AppApiService.class).listFiles(query).execute().body().optJSONArray("list").length());
    }

    /** My materials: "all videos" of my materials lists only the user's uploaded videos, not their pictures. */
    @Test
    public void uploadedVideosAreListedInAllVideos() throws Exception {
        AppDriver.signIn("mat_video_uploads", "pw-123456");
        saveFile(3, "trip.mp4", "video/trip.mp4", 5L * 1024 * 1024, 0);
        saveFile(1, "beach.jpg", "pic/beach.jpg", 1024, 0);
        MaterialsActivity my = AppDriver.open("/materials/my", MaterialsActivity.class);
        tapTab(my, 1); // "video"
        VideoMaterialsFragment videos = AppDriver.find(my.getSupportFragmentManager().getFragments(), VideoMaterialsFragment.class);
        RecyclerView folders = videos.requireView().findViewById(R.id.rv_folders);
        AppDriver.tap(folders.getChildAt(0).findViewById(R.id.ll_all_image));
        UploadVideoActivity uploads = AppDriver.next(UploadVideoActivity.class);
        RecyclerView list = uploads.findViewById(R.id.rv_pictures);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Video: the video cut route opened without its video refuses with the invalid-data notice and closes. */
    @Test
    public void videoCutRouteWithoutItsVideoIsRefused() throws Exception {
        VideoEditTypeChooseActivity cut = AppDriver.open(RouterUtils.buildPostcard("/materials/video/cut"), VideoEditTypeChooseActivity.class);
        assertEquals("数据非法", ShadowToast.getTextOfLatestToast());
        assertTrue(cut.isFinishing());
    }

    /**
     * Video: the video cut route with its downloaded video shows the duration and size cuts; a clip under four seconds is
     * refused before it is cut, and a 150 s uploaded one, its frame strip swiped by a finger to its end and back (the last
     * step onto its start under the touch slop), is cut over the range shown (its first two minutes) and handed back to the editor;
     * swiped to its end alone (the last step onto it under the touch slop), it is cut over the range shown there.
     */
    @Test
    public void videoCutOfAShortClipIsRefused() throws Exception {
        File clip = downloadedClip("cut", 3000, 1280, 720);
        cn.talbenia.eqxiu.lib.common.domain.video.VideoElement video = new cn.talbenia.eqxiu.lib.common.domain.video.VideoElement();
        video.setCoverImg("pic/clip.jpg");
        video.setPreviewUrl("video/clip.mp4");
        video.setTemplateId(71L);
        VideoEditTypeChooseActivity cut = AppDriver.open(RouterUtils.buildPostcard("/materials/video/cut") // as the video editor opens it
                .withSerializable("video_info", video).withString("down_load_video", clip.getPath()), VideoEditTypeChooseActivity.class);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS); // the duration cut is shown 600 ms after the screen
        AppDriver.tap(cut.findViewById(R.id.tv_tab_size));
        AppDriver.tap(cut.findViewById(R.id.tv_tab_duration));
        AppDriver.tap(cut.findViewById(R.id.iv_ensure));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no too-short notice", notice);
        assertEquals("时长低于4s不可编辑", shadowOf(notice).getMessage().toString());
        assertFalse(cut.isFinishing());

        // a clip of the user's uploads is cut at the back end and handed back as the task made it
        AppDriver.signIn("mat_video_cut", "pw-123456");
        storeObject("pic/trip.jpg", jpeg(640, 360));
        Map<String, String> upload = new HashMap<>();
        upload.put("fileType", "3");
        upload.put("name", "trip.mp4");
        upload.put("path", "video/trip.mp4");
        upload.put("coverImg", "pic/trip.jpg");
        long fileId = ApiClient.getService(StorageApi.class).saveFileInfo(upload).execute().body().getJSONObject("obj").getLong("id");
        File longClip = downloadedClip("trip", 150000, 640, 360);
        cn.talbenia.eqxiu.lib.common.domain.video.VideoElement trip = new cn.talbenia.eqxiu.lib.common.domain.video.VideoElement();
        trip.setCoverImg("pic/trip.jpg");
        trip.setPreviewUrl("video/trip.mp4");
        trip.setTemplateId(fileId);
        float[] toEnd = {0.8f, 0.6f, 0.4f, 0.2f}, toStart = {0.2f, 0.4f, 0.6f, 0.8f}; // each reaches the strip's end or start by a step under the touch slop
        for (float[][] strokes : new float[][][]{{toEnd, toEnd, toStart, toStart}, {toEnd}}) {
            cut = AppDriver.open(RouterUtils.buildPostcard("/materials/video/cut")
                    .withSerializable("video_info", trip).withString("down_load_video", longClip.getPath()), VideoEditTypeChooseActivity.class);
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
            AppDriver.tap(cut.findViewById(R.id.tv_tab_size));
            AppDriver.idle(10); // the size cut loads the video's cover
            AppDriver.tap(cut.findViewById(R.id.tv_tab_duration));
            RecyclerView strip = cut.findViewById(R.id.ve_rv_thumb);
            for (int i = 0; i < 30 && strip.getAdapter().getItemCount() < 15; i++) {
                AppDriver.idle(1); // the frames are taken off the main thread, one a tenth of the 120 s window
            }
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(strip.getGlobalVisibleRect(shown));
            float y = shown.centerY();
            for (float[] xs : strokes) {
                AppDriver.stroke(strip, 400, shown.left + shown.width() * xs[0], y, shown.left + shown.width() * xs[1], y,
                        shown.left + shown.width() * xs[2], y, shown.left + shown.width() * xs[3], y, shown.left + shown.width() * xs[3], y);
                AppDriver.idle(2);
            }
            // the frame under the bar's left edge: the strip's 150 s laid over its whole length
            double from = strip.computeHorizontalScrollOffset() * 150.0 / strip.computeHorizontalScrollRange();
            assertFalse(strip.canScrollHorizontally(strokes.length == 1 ? 1 : -1)); // at its end; back at its start
            AppDriver.tap(cut.findViewById(R.id.iv_ensure));
            for (int i = 0; i < 30 && !cut.isFinishing(); i++) {
                AppDriver.idle(1); // the cut task is polled until it is done
            }
            assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
            VideoInfo cutVideo = (VideoInfo) shadowOf(cut).getResultIntent().getSerializableExtra("video_info");
            JSONObject task = ApiClient.getService(app.videoapi.VideoApi.class).getVideoDetail(cutVideo.getId(), 0).execute().body().getJSONObject("obj");
            assertEquals(from, task.getDouble("startTime"), 0.01);
            assertEquals(from + 120, task.getDouble("endTime"), 0.01);
            assertEquals("video/trip.mp4", cutVideo.getPath());
            assertEquals(120000, cutVideo.getDuration());
            assertTrue(cutVideo.getWidth() > 0);
        }
    }

    /** Music: a local audio over the length limit shows its length and the limit; saving it uncut is refused, and a cut dragged under the limit is saved and handed back to the editor. */
    @Test
    public void localAudioOverTheLimitIsCutBeforeItIsSaved() throws Exception {
        AppDriver.signIn("mat_music_cut", "pw-123456");
        grantPhotoAccess();
        addToDevice(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Long walk.mp3", "audio/mpeg", new byte[2 * 1024 * 1024], 150000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150000, 0));
        SelectLocalAudioActivity local = AppDriver.open(RouterUtils.buildPostcard("/materials/music/local/select")
                .withInt("audio_time_limit", 1), SelectLocalAudioActivity.class);
        assertEquals("上传音乐", ((TextView) local.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView songs = local.findViewById(R.id.rv_audio);
        assertEquals(1, songs.getAdapter().getItemCount());
        AppDriver.tap(songs.getChildAt(0));
        AppDriver.tap(local.findViewById(R.id.tv_select_music_buy)); // 使用
        AppDriver.idle(5);
        assertEquals("音乐不能超过1分钟，请裁剪后使用", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(local).getNextStartedActivityForResult().intent;
        assertEquals(CutMusicActivity.class.getName(), intent.getComponent().getClassName());
        CutMusicActivity cut = Robolectric.buildActivity(CutMusicActivity.class, intent).setup().get();
        AppDriver.idle(2);
        assertEquals("02:30", ((TextView) cut.findViewById(R.id.tv_music_size)).getText().toString());
        assertEquals("上传音乐需要小于1分钟", ((TextView) cut.findViewById(R.id.tv_limit_desc)).getText().toString());
        AppDriver.tap(cut.findViewById(R.id.save_crop_result));
        assertEquals("该音乐长度已超过1分钟，请裁剪后再使用", ShadowToast.getTextOfLatestToast());
        assertFalse(cut.isFinishing());

        View bar = cut.findViewById(R.id.range_bar);
        assertTrue(bar.isShown());
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float y = at[1] + bar.getHeight() - 1;
        AppDriver.stroke(bar, 100, at[0] + bar.getWidth() - 1, y, at[0] + bar.getWidth() / 4f, y, at[0] + bar.getWidth() / 4f, y); // the right handle
        assertTrue(((TextView) cut.findViewById(R.id.tv_music_size)).getText().toString().startsWith("00:"));
        AppDriver.tap(cut.findViewById(R.id.save_crop_result));
        for (int i = 0; i < 30 && !cut.isFinishing(); i++) {
            AppDriver.idle(1); // the cut file uploads off the main thread
        }
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        assertEquals("Long walk", shadowOf(cut).getResultIntent().getStringExtra("musicName"));
        assertNotNull(shadowOf(cut).getResultIntent().getStringExtra("musicPath"));
    }

    /** Switches the music screen to "my music / uploaded" with the user's taps and returns that list. */
    private static ListView uploadedMusic(SelectMusicActivity music) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0)); // the player plays each as a 30 s track
        AppDriver.tap(music.findViewById(R.id.tv_my_music));
        AppDriver.idle(2);
        AppDriver.settle(music.findViewById(R.id.vp_music_category));
        MyMusicLibraryFragment mine = AppDriver.find(music.getSupportFragmentManager().getFragments(), MyMusicLibraryFragment.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mine.requireView().findViewById(R.id.music_library_picture_ctl)).getChildAt(0);
        AppDriver.tap(tabs.getChildAt(1)); // "uploaded"
        AppDriver.settle(mine.requireView().findViewById(R.id.music_library_view_pager));
        OperationDialogFragment notice = AppDriver.find(music.getSupportFragmentManager().getFragments(), OperationDialogFragment.class);
        if (notice != null) { // the local music notice, shown once an install: the back key closes it (its button has no width at this density)
            AppDriver.pressBack();
            AppDriver.idle(1);
            assertFalse(notice.isAdded());
        }
        return ((Fragment) mine.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.music_library_view_pager + ":1"))
                .requireView().findViewById(R.id.lv_music);
    }

    /** Pictures: the uploaded pictures' folder tabs follow the user's folders after "all", and a folder tab lists only that folder's pictures. */
    @Test
    public void uploadedPictureFolderTabFiltersTheList() throws Exception {
        AppDriver.signIn("mat_pic_folder", "pw-123456");
        long trips = ApiClient.createCommon(CommonService.class).createFileTag(1, "Trips").execute().body().optJSONObject("obj").optLong("id");
        saveFile(1, "beach.jpg", "pic/beach.jpg", 1024, trips);
        saveFile(1, "desk.jpg", "pic/desk.jpg", 1024, 0);
        grantPhotoAccess();
        SelectPictureActivity select = AppDriver.open(RouterUtils.buildPostcard("/materials/picture/select").withString("from_editor_type", "H5"), SelectPictureActivity.class);
        UploadPictureFragment uploaded = AppDriver.find(select.getSupportFragmentManager().getFragments(), UploadPictureFragment.class);
        Fragment mine = uploaded.getParentFragment();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mine.requireView().findViewById(R.id.my_picture_ctl)).getChildAt(0);
        AppDriver.tap(tabs.getChildAt(1)); // "uploaded"
        AppDriver.settle(mine.requireView().findViewById(R.id.view_pager));
        RecyclerView folders = uploaded.requireView().findViewById(R.id.rv_folder);
        RecyclerView pictures = uploaded.requireView().findViewById(R.id.rv_pictures);
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("全部", ((TextView) folders.getChildAt(0)).getText().toString());
        assertEquals("Trips", ((TextView) folders.getChildAt(1)).getText().toString());
        assertEquals(2, pictures.getAdapter().getItemCount());

        AppDriver.tapRowChild(folders, 1, R.id.tv_tab_name);
        AppDriver.idle(10);
        List<?> shown = ((BaseQuickAdapter<?, ?>) pictures.getAdapter()).getData();
        assertEquals(1, shown.size());
        assertEquals("pic/beach.jpg", ((Photo) shown.get(0)).getPath());
    }

    /** Fonts: a free font of the library is downloaded on the first tap and handed to the editor on the next. */
    @Test
    public void downloadedFontIsChosen() throws Exception {
        AppDriver.signIn("mat_font_get", "pw-123456");
        storeObject("font/sea.ttf", new byte[2048]);
        server.addProduct(new JSONObject().put("id", 4901).put("productType", 4).put("categoryId", 402).put("title", "Sea")
                .put("name", "Sea").put("price", 0).put("font_family", "SeaFont").put("authedttf_path", "font/sea.ttf")
                .put("createTime", "2024-01-01"));
        MallFontFragment mall = openFonts();
        RecyclerView libraries = mall.requireView().findViewById(R.id.font_parent_lib);
        AppDriver.tap(libraries.getChildAt(1));
        AppDriver.idle(10);
        RecyclerView grid = mall.requireView().findViewById(R.id.font_girdview);
        assertEquals("Sea", fontName(grid, 4));

        AppDriver.tap(grid.getChildAt(4));
        AppDriver.toastInTime("字体下载成功"); // the font downloads off the main thread
        assertTrue(new File(StoragePaths.FONT_DIR, "SeaFont.ttf").isFile());
        FragmentActivity fonts = mall.requireActivity();
        assertFalse(fonts.isFinishing());

        AppDriver.tap(grid.getChildAt(4));
        AppDriver.idle(2);
        assertTrue("the downloaded font was not chosen", fonts.isFinishing());
    }

    /** Video: a clip on the device lists under "local videos"; tapping it copies it in and opens the trim screen on it. */
    @Test
    public void deviceClipIsPickedForTrimming() throws Exception {
        AppDriver.signIn("mat_clip", "pw-123456");
        byte[] clip = new byte[4096];
        String onDevice = addToDevice(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "beach.mp4", "video/mp4", clip, 12000);
        String copy = StoragePaths.cachePath + onDevice.substring(onDevice.lastIndexOf('/')); // where the picker copies a clip in
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(copy), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(copy), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(copy), MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
        grantPhotoAccess();
        VideoSelectActivity select = AppDriver.open(RouterUtils.buildPostcard("/materials/video/select")
                .withString("from_editor_type", "H5").withInt("product_type", 2), VideoSelectActivity.class);
        VideoSelectFragment local = AppDriver.find(select.getSupportFragmentManager().getFragments(), VideoSelectFragment.class);
        RecyclerView list = local.requireView().findViewById(R.id.rv_video);
        for (int i = 0; i < 30 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            AppDriver.idle(1); // the device's videos are read off the main thread
        }
        assertEquals(1, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        AppDriver.tapRowChild(list, 0, R.id.iv_cover);
        for (int i = 0; i < 30 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            AppDriver.idle(1); // the clip is copied off the main thread
        }
        Intent edit = AppDriver.started(VideoEditActivity.class);
        VideoInfo info = (VideoInfo) edit.getSerializableExtra("video_info");
        assertEquals(copy, info.getPath());
        assertEquals(12000, info.getDuration());
        assertEquals(720, info.getWidth());
        assertEquals(clip.length, new File(copy).length());
    }

    /** My materials: two pictures picked on the device upload into the chosen folder; a picked picture that is gone is reported as a failed upload. */
    @Test
    public void devicePicturesUploadAndAFailedOneIsReported() throws Exception {
        AppDriver.signIn("mat_upload", "pw-123456");
        cosStore();
        long trips = ApiClient.createCommon(CommonService.class).createFileTag(1, "Trips").execute().body().optJSONObject("obj").optLong("id");
        String beach = addToDevice(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", "image/jpeg", jpeg(120, 80), 0);
        String desk = addToDevice(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "desk.jpg", "image/jpeg", jpeg(80, 120), 0);
        String gone = addToDevice(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "gone.jpg", "image/jpeg", null, 0); // listed, its file missing
        grantPhotoAccess();
        MaterialsActivity my = AppDriver.open("/materials/my", MaterialsActivity.class);
        PictureMaterialsFragment pictures = AppDriver.find(my.getSupportFragmentManager().getFragments(), PictureMaterialsFragment.class);

        uploadPicked(my, pictures, true, beach, desk); // desk picked and confirmed from its preview
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> query = new HashMap<>();
        query.put("fileType", "1");
        query.put("tagId", String.valueOf(trips));
        assertEquals(2, ApiClient.getService(AppApiService.class).listFiles(query).execute().body().optJSONArray("list").length());

        uploadPicked(my, pictures, false, beach, gone); // from the Camera folder, confirmed by the bar's 确定
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    /** My materials: "all music" of my materials opens the music manager on the user's uploaded music, listed; picked in its manage mode, it is deleted on the server. */
    @Test
    public void allMusicOpensTheMusicManager() throws Exception {
        AppDriver.signIn("mat_music_manage", "pw-123456");
        saveFile(2, "Sea breeze", "music/sea.mp3", 2L * 1024 * 1024, 0);
        MaterialsActivity my = AppDriver.open("/materials/my", MaterialsActivity.class);
        tapTab(my, 2); // "music"
        MusicMaterialsFragment music = AppDriver.find(my.getSupportFragmentManager().getFragments(), MusicMaterialsFragment.class);
        RecyclerView folders = music.requireView().findViewById(R.id.rv_folders);
        AppDriver.tap(folders.getChildAt(0).findViewById(R.id.ll_all_image));
        MusicManageActivity manage = AppDriver.next(MusicManageActivity.class);
        AppDriver.idle(5);
        assertFalse(manage.isFinishing());
        assertEquals("全部", ((TextView) manage.findViewById(R.id.tv_music_title)).getText().toString());
        ListView list = manage.findViewById(R.id.lv_music);
        assertEquals(1, list.getAdapter().getCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        TextView name = list.getChildAt(0).findViewById(R.id.tv_music_name);
        assertEquals("Sea breeze", name.getText().toString());
        assertTrue("row not shown", name.isShown() && name.getWidth() > 0);
        assertEquals(View.GONE, manage.findViewById(R.id.rl_selected_music_history_root).getVisibility());

        // managed: 音乐管理, the row picked, deleted and confirmed
        onWifi();
        AppDriver.tap(manage.findViewById(R.id.tv_music_manage));
        AppDriver.tap(list.getChildAt(0));
        AppDriver.tap(manage.findViewById(R.id.iv_music_delete_picture));
        AppDriver.idle(2);
        EqxiuCommonDialog confirm = AppDriver.find(manage.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        AppDriver.tap(confirm.requireView().findViewById(R.id.btn_confirm)); // 确定
        AppDriver.idle(10);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        Map<String, String> query = new HashMap<>();
        query.put("fileType", "2");
        assertEquals(0, ApiClient.getService(AppApiService.class).listFiles(query).execute().body().optJSONArray("list").length());
    }

    /** Pictures: cropping a camera shot of 800x600 to the square option hands back a 600x600 crop of the original. */
    @Test
    public void cameraShotIsCroppedToASquare() throws Exception {
        String shot = addToDevice(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "wide.jpg", "image/jpeg", jpeg(800, 600), 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class) // as the picture picker builds it for the LD editor
                .putExtra("path", shot).putExtra("type", 2).putExtra("from_where", "value_from_ld_editor")
                .putExtra("value_from_batch_water", false).putExtra("image_info", new ImageInfo());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        CropImageView view = crop.findViewById(R.id.crop_image_view);
        for (int i = 0; i < 30 && view.needsReload(); i++) {
            AppDriver.idle(1); // the picture loads off the main thread
        }
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the crop window is laid on the shown picture
        }
        AppDriver.tap(crop.findViewById(R.id.square));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppDriver.tap(crop.findViewById(R.id.crop));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        assertEquals(600, result.getIntExtra("wrapperWidth", 0));
        assertEquals(600, result.getIntExtra("wrapperHeight", 0));
        assertEquals(shot, result.getStringExtra("path"));
    }

    /**
     * Puts a file in the device's media store, as the camera does: the content given (none: the entry stays without
     * its file) and, for a clip, its length; returns its path.
     */
    private static String addToDevice(Uri collection, String name, String mimeType, byte[] content, int durationMs) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        if (durationMs > 0) {
            values.put(MediaStore.Video.VideoColumns.DURATION, durationMs);
        }
        Uri uri = resolver.insert(collection, values);
        if (content != null) {
            try (OutputStream out = resolver.openOutputStream(uri)) {
                out.write(content);
            }
        }
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    /**
     * Taps the picture tab's upload button, chooses the user's folder, picks the device's pictures at the paths and confirms;
     * waits for the upload's notice. From the preview: the last picture is opened, picked and confirmed in its preview; else
     * the title's folder list shows the Camera folder and the bar's 确定 confirms.
     */
    private static void uploadPicked(MaterialsActivity my, PictureMaterialsFragment pictures, boolean fromPreview, String... paths) throws Exception {
        RecyclerView folders = pictures.requireView().findViewById(R.id.rv_folders);
        AppDriver.tap(folders.getChildAt(0).findViewById(R.id.iv_upload_image));
        AppDriver.idle(5);
        FolderSelectPicDialogFragment choose = AppDriver.find(pictures.getChildFragmentManager().getFragments(), FolderSelectPicDialogFragment.class);
        RecyclerView rows = choose.requireView().findViewById(R.id.rv_folders);
        assertEquals("Trips", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_folder_name)).getText().toString()); // below "new folder" and "all"
        AppDriver.tapRowChild(rows, 2, R.id.tv_folder_name);
        AppDriver.tap(choose.requireView().findViewById(R.id.iv_confirm));
        Intent pick = AppDriver.started(PictureMultiSelectActivity.class);
        PictureMultiSelectActivity picker = Robolectric.buildActivity(PictureMultiSelectActivity.class, pick).setup().get();
        AppDriver.idle(5);
        GridView photos = picker.findViewById(R.id.cps_photos_grid);
        if (!fromPreview) {
            AppDriver.tap(picker.findViewById(R.id.cps_title)); // 全部: its folder list
            ListView list = picker.findViewById(R.id.cps_path_list);
            assertEquals(2, list.getAdapter().getCount()); // 全部 and Camera
            AppDriver.tap(list.getChildAt(1));
            assertEquals("Camera", ((TextView) picker.findViewById(R.id.cps_title)).getText().toString());
            assertTrue(photos.isShown());
        }
        int last = fromPreview ? paths.length - 1 : paths.length;
        for (int p = 0; p < paths.length; p++) {
            for (int i = 0; i < photos.getChildCount(); i++) {
                if (paths[p].equals(((Photo) photos.getAdapter().getItem(i)).getPath())) {
                    AppDriver.tap(photos.getChildAt(i).findViewById(p < last ? R.id.img_select : R.id.tb));
                }
            }
        }
        if (fromPreview) {
            PreviewPhotoFragment preview = AppDriver.find(picker.getSupportFragmentManager().getFragments(), PreviewPhotoFragment.class);
            assertNotNull("no preview", preview);
            View page = preview.requireView();
            AppDriver.tap(page.findViewById(R.id.iv_dialog_selectphoto));
            assertEquals("确定(" + paths.length + ")", ((TextView) page.findViewById(R.id.cps_number)).getText().toString());
            AppDriver.tap(page.findViewById(R.id.cps_create_scene));
        } else {
            ViewGroup strip = picker.findViewById(R.id.cps_selected_photos);
            assertEquals(paths.length, ((ViewGroup) strip.getChildAt(0)).getChildCount()); // the picked pictures' strip
            assertTrue(strip.isShown() && strip.getHeight() > 0);
            assertEquals("确定(" + paths.length + ")", ((TextView) picker.findViewById(R.id.cps_number)).getText().toString());
            AppDriver.tap(picker.findViewById(R.id.cps_number));
        }
        AppDriver.idle(5);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(my).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ShadowToast.reset();
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppDriver.idle(1); // the pictures upload off the main thread
        }
    }

    /** The device is on Wi-Fi, so music plays without the mobile-data warning. */
    private static void onWifi() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A video the editor downloaded for the cut screen, of the given length and size. */
    private static File downloadedClip(String name, long durationMs, int width, int height) throws Exception {
        File clip = File.createTempFile(name, ".mp4");
        Files.write(clip.toPath(), new byte[1024]);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.getPath()), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.getPath()), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.getPath()), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        return clip;
    }

    /** Opens the trim screen on a local video file of the given length, as the video picker hands it over with its caller's limit. */
    private static VideoEditActivity editVideo(long durationMs, int limitSeconds) throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), new byte[1024]);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getPath()), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        VideoInfo info = new VideoInfo();
        info.setPath(file.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("video_info", info).putExtra("is_folder", false).putExtra("video_tag_id", 0L).putExtra("video_time_limit", limitSeconds);
        VideoEditActivity edit = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        AppDriver.idle(2);
        return edit;
    }

    /** The user allows the storage and photo access the picture, music and video screens ask for. */
    private static void grantPhotoAccess() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Opens the font library as the editors' text menus build its route. */
    private static MallFontFragment openFonts() throws Exception {
        SelectFontActivity fonts = AppDriver.open(RouterUtils.buildPostcard("/materials/font/select").withInt("from_editor_type", 5), SelectFontActivity.class);
        return AppDriver.find(fonts.getSupportFragmentManager().getFragments(), MallFontFragment.class);
    }

    private static String fontName(RecyclerView grid, int row) {
        return ((TextView) grid.getChildAt(row).findViewById(R.id.tv_font_name)).getText().toString();
    }

    /** Whether a request since the given count starts with the method and path. */
    private boolean requested(int since, String call) {
        List<String> all = server.requests();
        for (String r : all.subList(since, all.size())) {
            if (r.startsWith(call)) {
                return true;
            }
        }
        return false;
    }

    /** Puts the object in the COS stand-in's store, as the app's cloud upload leaves it. */
    private static void storeObject(String key, byte[] bytes) throws Exception {
        Path file = cosStore().resolve("materials").resolve(key);
        Files.createDirectories(file.getParent());
        Files.write(file, bytes);
    }

    /** The folder the COS stand-in keeps its objects in, one for the class. */
    private static Path cosStore() throws Exception {
        if (System.getProperty(CosXmlService.STORE_DIR_PROPERTY) == null) {
            System.setProperty(CosXmlService.STORE_DIR_PROPERTY, Files.createTempDirectory("cos").toString());
        }
        return Paths.get(System.getProperty(CosXmlService.STORE_DIR_PROPERTY));
    }

    /** A plain JPEG picture of the size. */
    private static byte[] jpeg(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Saves a file record under the signed-in user, as the app does after a cloud upload. */
    private static void saveFile(int fileType, String name, String path, long size, long tagId, Map<String, String> more) throws Exception {
        Map<String, String> map = new HashMap<>(more);
        map.put("fileType", String.valueOf(fileType));
        map.put("name", name);
        map.put("path", path);
        map.put("size", String.valueOf(size));
        map.put("tagId", String.valueOf(tagId));
        assertEquals(200, ApiClient.getService(StorageApi.class).saveFileInfo(map).execute().body().optInt("code"));
    }

    private static void saveFile(int fileType, String name, String path, long size, long tagId) throws Exception {
        saveFile(fileType, name, path, size, tagId, new HashMap<>());
    }

    /** Taps a tab of my materials (picture, video, music); its pager slides there. */
    private static void tapTab(MaterialsActivity my, int tab) throws Exception {
        AppDriver.tap(((ViewGroup) ((ViewGroup) my.findViewById(R.id.ctl_my_materials)).getChildAt(0)).getChildAt(tab));
        AppDriver.settle(my.findViewById(R.id.vp_my_materials));
    }

    /** Taps the picture tab's add-folder button and confirms the name typed. */
    private static SetFolderNameDialogFragment addFolder(PictureMaterialsFragment pictures, String name) throws Exception {
        RecyclerView folders = pictures.requireView().findViewById(R.id.rv_folders);
        AppDriver.tap(folders.getChildAt(0).findViewById(R.id.iv_add_folder));
        AppDriver.idle(1);
        SetFolderNameDialogFragment dialog = AppDriver.find(pictures.getChildFragmentManager().getFragments(), SetFolderNameDialogFragment.class);
        assertNotNull("folder name dialog", dialog);
        ((EditText) dialog.requireView().findViewById(R.id.et_content)).setText(name);
        AppDriver.tap(dialog.requireView().findViewById(R.id.tv_confirm));
        AppDriver.idle(10);
        return dialog;
    }
    /**
     * A buy sheet's own controls by a finger: 按月 is checked and priced on the buy control, the licence agreement opens,
     * 了解更多 shows the copyright hint, whose 关闭 closes it.
     */
    private static void checkBuySheet(FragmentActivity host, View sheet, int agreementId) throws Exception {
        AppDriver.tap(sheet.findViewById(R.id.rl_type_month)); // 按月
        assertTrue(sheet.findViewById(R.id.iv_check_month).isShown());
        assertFalse(sheet.findViewById(R.id.iv_check_year).isShown());
        String month = ((TextView) sheet.findViewById(R.id.tv_price_month)).getText().toString();
        assertTrue(month, month.startsWith(((TextView) sheet.findViewById(R.id.tv_buy)).getText().toString()));
        AppDriver.tap(sheet.findViewById(agreementId));
        Intent agreement = shadowOf(host).getNextStartedActivity();
        assertEquals(LinkWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("授权许可协议", agreement.getStringExtra("name"));
        AppDriver.tap(sheet.findViewById(R.id.tv_lear_more));
        AppDriver.idle(2);
        PosterCopyRightDialog hint = AppDriver.find(host.getSupportFragmentManager().getFragments(), PosterCopyRightDialog.class);
        assertTrue(hint.requireView().findViewById(R.id.tv_learn_more).isShown());
        AppDriver.tap(hint.requireView().findViewById(R.id.tv_close));
        AppDriver.idle(2);
        assertFalse("the copyright hint stayed open", hint.isAdded());
    }
}
