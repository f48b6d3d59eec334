package cn.talbenia.childlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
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
import app.CrashHandler;
import app.editor.CrashReport2;
import app.util.FileUtils2;
import app.util.PreferenceUtils;
import app.net.ApiClient;
import app.redpacket.EditorState;
import app.router.RouterUtils;
import backend.BackendServer;
import cn.talbenia.childlike.splash.SplashActivity;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector;
import cn.talbenia.eqxiu.lib.base.widget.guide.EditorGuideView;
import cn.talbenia.eqxiu.lib.base.widget.guide.PopupGuideView;
import cn.talbenia.eqxiu.lib.editor.common.hint.HintDialogFragment;
import cn.talbenia.eqxiu.lib.editor.common.location.ChangeLocationActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.map.MapElementView;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.lib.common.scenesetting.SceneSettingFragment;
import cn.talbenia.eqxiu.lib.editor.common.content.ContentEditActivity;
import cn.talbenia.eqxiu.lib.common.editor.CommonTextEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.add.FormNewAddWidgetDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.form.basic.FormScoreEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.template.FormCoverTemplateActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.StyledTextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.form.create.FormCreateDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.form.editor.FormEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.preview.FormPreviewActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.style.FormChangeStyleActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.punchin.PunchInEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.select.FormSelectEditOptionActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.select.FormSelectEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.FormCommodityEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.HaveAddCommodityActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity.NewAddCommodityActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.commoditylib.CommodityLibActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget;
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;
import cn.talbenia.eqxiu.module.editor.h5s.form.smsverification.EditorSmsVerificationEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.submitsetting.FormSubmitSettingActivity;
import cn.talbenia.eqxiu.lib.common.buy.smsverification.BuySmsFragment;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.AddGroupEditDialog;
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.FormVoteEditInfoActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.FormVoteEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.videovote.FormVideoVoteEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.FormVoteOptionEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.editor.VoteEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.home.VoteHomeActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.home.list.VoteSampleListFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.comment.CommentFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.comment.PraiseCommentActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.comment.PraiseFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5PageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5LinkEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.H5AnimationMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.components.H5AddComponentsDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.reward.H5EditGiveRewardDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.reward.RewardElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.vote.H5EditVoteDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio.H5EditFormSelectDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.views.EditViewsDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.views.EditAgreeDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.imagewall.HeadImageWallMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.wechat.WeChatIconTypeMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.form.EditFormDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.editsmsverificationmenu.EditSmsFragment;
import cn.talbenia.eqxiu.lib.base.widget.guide.EditorGuideView;
import cn.talbenia.eqxiu.lib.common.buy.BuyVipHintDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.text.EditTextDialogPWFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.FontIllegalWordHintDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.create.CreateLyricsWorkActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.editor.LyricsEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.style.LyricsStyleMenuDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.pdf.ExportPDFDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.pdf.H5PdfWorkListActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.preview.H5PreviewActivity;
import cn.talbenia.eqxiu.module.editor.h5s.lp.editor.LpEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.lp.editor.PictureTextEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.PictureTextPageWidget;
import cn.talbenia.eqxiu.module.editor.h5s.lp.add.LpAddWidgetDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.module.editor.h5s.lp.preview.LpPreviewActivity;
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormAddDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormEditDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.SelectItemBean;
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.editor.NlpEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.export.ExportLongImageDialogFragment;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.saveimage.SaveAsImageActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.saveimage.SaveAsImageShareDialog;
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneFragment;
import cn.talbenia.eqxiu.module.main.share.PosterShareFragment;
import cn.talbenia.eqxiu.module.main.share.H5LinkShareFragment;
import cn.talbenia.eqxiu.module.main.share.WorkShareDialogFragment;
import cn.talbenia.eqxiu.module.main.share.h5video.DownloadH5VideoDialogFragment;
import cn.talbenia.eqxiu.module.main.share.h5video.H5GenerateVideoDialogFragment;
import cn.talbenia.eqxiu.module.main.share.h5video.tools.H5WorkListActivity;
import cn.talbenia.eqxiu.module.materials.music.local.SelectLocalAudioActivity;
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.sortpage.SortPageActivity;
import storage.StoragePaths;
import util.ColorUtils;

/**
 * The H5 editor (a work's pages, copy and delete a page, the last page stays; an edited text saved while the
 * other pages stay, a save with nothing changed, leaving through "save" publishes; text and a picture added from
 * their menus, background music, sorted pages, a free single-page template, a reward widget's picked style, preview
 * then publish; edited pages restored after a crash), a lyrics
 * H5 from picked music in a picked style, export (the H5 works listed for PDF export; no watermark stays behind VIP; the watermarked export
 * draws the page; a work's page saved as an image from its share dialog), comments (a work's likes and comments, hiding a comment, the comment switches; another user's
 * work refused), forms (a form from the create dialog's picked widgets, saved; a vote form's rows; two fields edited each on its own,
 * then previewed, the preview's picked style saved; buying SMS messages stays unpaid),
 * vote works (a vote work from a free template, its option editor; a priced one stays closed) and long pages (the new long-page
 * editor opens, saves a page and previews it, a field added from its widget menu is saved with a submit button;
 * the old one refuses an empty page).
 * Works are made through the app's own create call under the test user's session, with their pages.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class H5EditorJobsTest {
    private BackendServer server;
    private H5EditorActivity editor;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.begin();
    }

    /** The user leaves the editor, which clears its page cache, as on leaving it in the app. */
    @After
    public void leaveEditor() {
        if (editor != null) {
            editor.finish();
        }
    }

    @AfterClass
    public static void tearDown() {
        AppDriver.end();
    }

    /** H5 editor: the work's pages open in the editor; copying and deleting a page reach the stand-in's store. */
    @Test
    public void editorCopiesAndDeletesPagesOfTheWork() throws Exception {
        AppDriver.signIn("h5_pages", "pw-123456");
        long id = newWork("Spring party", "Welcome", "Programme");
        editor = openEditor(id);
        ViewPager pager = editor.findViewById(R.id.vp);
        int shown = pager.getAdapter().getCount(); // the loading page, the pages, (end page), "add page"
        assertEquals("Welcome", ((H5PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1))
                .getPageBean().getElements().get(0).getContent());

        AppDriver.tap(editor.findViewById(R.id.ll_open_page_menu));
        AppDriver.idle(3);
        AppDriver.tap(editor.findViewById(R.id.ll_page_copy));
        AppDriver.idle(10);
        JSONArray pages = server.pages(id);
        assertEquals(3, pages.length());
        assertTrue(pages.getJSONObject(2).toString().contains("Welcome")); // a copy of the first page
        assertEquals(shown + 1, pager.getAdapter().getCount());

        AppDriver.tap(editor.findViewById(R.id.ll_open_page_menu)); // the menu closed with the copy
        AppDriver.idle(3);
        AppDriver.tap(editor.findViewById(R.id.ll_page_del));
        AppDriver.idle(3);
        EqxiuCommonDialog confirm = AppDriver.find(editor.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        AppDriver.tap(confirm.requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(10);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the page's slide-out before it leaves the pager
        assertEquals(2, server.pages(id).length());
        assertEquals(shown, pager.getAdapter().getCount());
    }

    /** H5 editor: the last page of a work cannot be deleted: its page menu's delete is dimmed and takes no tap; nothing is sent. */
    @Test
    public void lastPageIsNotDeleted() throws Exception {
        AppDriver.signIn("h5_one_page", "pw-123456");
        long id = newWork("Single", "Only page");
        editor = openEditor(id);
        AppDriver.tap(editor.findViewById(R.id.ll_open_page_menu));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page menu fades in
        int sent = server.requests().size();
        AppDriver.tap(editor.findViewById(R.id.ll_page_del));
        AppDriver.idle(3);
        assertEquals(0.5f, editor.findViewById(R.id.ll_page_del).getAlpha(), 0f);
        assertNull(AppDriver.find(editor.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class));
        assertEquals(1, server.pages(id).length());
        List<String> after = server.requests();
        assertFalse(after.subList(sent, after.size()).stream().anyMatch(q -> q.contains("/delete/page/")));
    }

    /** H5 editor: the lock icon unlocks the elements with its hint and shows unlocked; tapped again it locks them. */
    @Test
    public void lockIconUnlocksAndLocksTheElements() throws Exception {
        AppDriver.signIn("h5_lock", "pw-123456");
        editor = openEditor(newWork("Locked", "Welcome"));
        ImageView lock = editor.findViewById(R.id.iv_lock);
        AppDriver.tap(lock);
        AppDriver.idle(2);
        HintDialogFragment hint = AppDriver.find(editor.getSupportFragmentManager().getFragments(), HintDialogFragment.class);
        assertEquals("已解锁", ((TextView) hint.requireView().findViewById(R.id.unlocked)).getText().toString());
        assertEquals(R.drawable.ic_lock_unlocked, shadowOf(lock.getDrawable()).getCreatedFromResId());
        assertFalse(EditorState.tipsEnabled);
        AppDriver.tap(hint.requireView().findViewById(R.id.unlocked_confirm));
        AppDriver.tap(lock);
        AppDriver.idle(2);
        assertEquals(R.drawable.ic_lock_locked, shadowOf(lock.getDrawable()).getCreatedFromResId());
        assertTrue(EditorState.tipsEnabled);
    }

    /** H5 editor: animation settings left open when another element is picked go to their own element, not the new one; a duration set there and confirmed with the panel's 确定 is kept. */
    @Test
    public void openAnimationSettingsStayWithTheirElement() throws Exception {
        AppDriver.signIn("h5_anim", "pw-123456");
        long id = AppDriver.createWork("Still", new JSONArray().put(new JSONObject().put("num", 1).put("elements", new JSONArray()
                .put(widget(100, "23", 100, 40, 120, 120)).put(widget(101, "23", 300, 200, 120, 120)))));
        editor = openEditor(id);
        ViewPager pager = editor.findViewById(R.id.vp);
        H5PageFragment page = (H5PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        AppDriver.tap(page.getPageWidget().getWidgets().get(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the animation menu slides in
        View menu = editor.findViewById(R.id.rl_editor_bottom_only_anim_menu_root);
        AppDriver.tap(menu.findViewById(R.id.ll_anim_score));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GridView kinds = menu.findViewById(R.id.gv_anim);
        AppDriver.tap(kinds.getChildAt(2)); // an animation is picked
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(kinds.getChildAt(2)); // and again: the list, rebuilt before each write, now offers it as the original
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(kinds.getChildAt(1)); // the selected original opens its settings
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(H5AnimationMenu.animMenuOffset, menu.findViewById(R.id.rl_editor_bottom_anim_menu_root).getTranslationY(), 0.5f);
        AppDriver.tap(page.getPageWidget().getWidgets().get(1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(page.getPageWidget().getWidgets().get(0).hasAnimation());
        assertFalse(page.getPageWidget().getWidgets().get(1).hasAnimation());
        AppDriver.tap(page.getPageWidget().getWidgets().get(0)); // back on the first: its original's settings
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(kinds.getChildAt(1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        EqxIndicatorSeekBar time = menu.findViewById(R.id.eis_anim_time);
        AppDriver.tap(time); // a new duration
        float set = time.getProgressFloat();
        AppDriver.tap(menu.findViewById(R.id.iv_anim_ensure_h5));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(set, page.getPageWidget().getWidgets().get(0).getFirstAnim().getDuration(), 0.01);
    }

    /** Likes and comments: the work's likes and comments show; hiding a comment and turning comments off are stored. */
    @Test
    public void likesAndCommentsShowAndSettingsAreStored() throws Exception {
        AppDriver.signIn("h5_comments", "pw-123456");
        long id = newWork("Wedding", "Save the date");
        server.like(id, "Han Meimei");
        server.comment(id, "Li Lei", "Congratulations!");
        PraiseCommentActivity screen = AppDriver.open(RouterUtils.buildPostcard("/h5s/h5/favour/comment")
                .withString("sceneId", String.valueOf(id)), PraiseCommentActivity.class);
        AppDriver.idle(10);
        PraiseFragment praise = AppDriver.find(screen.getSupportFragmentManager().getFragments(), PraiseFragment.class);
        RecyclerView likes = praise.requireView().findViewById(R.id.rv_praise_comment);
        assertEquals("Han Meimei", ((TextView) likes.getChildAt(0).findViewById(R.id.tv_praise_title)).getText().toString());
        AppDriver.tap(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.ctl_my_materials)).getChildAt(0)).getChildAt(1)); // the comments tab
        AppDriver.settle(screen.findViewById(R.id.vp_my_materials));
        CommentFragment comment = AppDriver.find(screen.getSupportFragmentManager().getFragments(), CommentFragment.class);
        RecyclerView comments = comment.requireView().findViewById(R.id.rv_praise_comment);
        assertEquals("Congratulations!", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_praise_content)).getText().toString());

        AppDriver.tapRowChild(comments, 0, R.id.iv_comment_status);
        AppDriver.idle(5);
        assertTrue(server.requests().stream().anyMatch(q -> q.startsWith("POST /v3/scene/component/comment/set")
                && q.contains("isHide=true")));
        Switch commentsOn = screen.findViewById(R.id.sw_comment);
        assertFalse(commentsOn.isChecked()); // as the stand-in's new work has them
        AppDriver.tap(commentsOn);
        AppDriver.idle(5);
        assertTrue(server.works("h5_comments").get(0).optBoolean("isComment"));
    }

    /** Likes and comments: another user's work's settings cannot be read: a toast, its switches send nothing, and the owner's setting stays. */
    @Test
    public void otherUsersCommentSettingsAreRefused() throws Exception {
        AppDriver.signIn("h5_owner", "pw-123456");
        long id = newWork("Private party", "Guests only");
        AppDriver.signIn("h5_stranger", "pw-123456");
        PraiseCommentActivity screen = AppDriver.open(RouterUtils.buildPostcard("/h5s/h5/favour/comment")
                .withString("sceneId", String.valueOf(id)), PraiseCommentActivity.class);
        AppDriver.idle(5);
        Switch likesOn = screen.findViewById(R.id.sw_praise);
        int sent = server.requests().size();
        AppDriver.tap(likesOn);
        AppDriver.idle(5);
        assertEquals("获取设置失败", ShadowToast.getTextOfLatestToast());
        List<String> after = server.requests();
        assertFalse(after.subList(sent, after.size()).stream().anyMatch(q -> q.startsWith("POST ") && q.contains("/v3/scene/component/set")));
        assertFalse(server.works("h5_owner").get(0).optBoolean("isLike"));
    }

    /** Export: the user's H5 works are listed for PDF export; exporting without the watermark stays behind VIP. */
    @Test
    public void worksListForPdfExportAndNoWatermarkNeedsVip() throws Exception {
        AppDriver.signIn("h5_pdf", "pw-123456");
        newWork("Menu card", "Starters", "Mains");
        H5PdfWorkListActivity list = AppDriver.open("/h5s/h5/to/pdf/work/list", H5PdfWorkListActivity.class);
        assertEquals("生成PDF", ((TitleBar) list.findViewById(R.id.h5_list_title_bar)).tvTitle.getText().toString());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        RecyclerView works = list.findViewById(R.id.rv_works);
        assertEquals(1, works.getAdapter().getItemCount());
        assertEquals("Menu card", ((TextView) works.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        AppDriver.tapRowChild(works, 0, R.id.tv_title);
        AppDriver.idle(10);
        ExportPDFDialogFragment export = AppDriver.find(list.getSupportFragmentManager().getFragments(), ExportPDFDialogFragment.class);
        assertNotNull("export dialog", export);
        assertNull(AppDriver.find(list.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class));
        AppDriver.tap(export.requireView().findViewById(R.id.ll_export_without_watermark));
        AppDriver.idle(5);
        assertNotNull("no VIP gate", AppDriver.find(list.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class));
    }

    /**
     * Export: a work picked in the H5-to-video list is published and opens the video dialog: unpaid, its member button offers
     * membership and nothing is generated; once a member, its 开始生成 has the video made and offers it for download.
     */
    @Test
    public void workVideoIsGeneratedForAMemberOnly() throws Exception {
        AppDriver.signIn("h5_video", "pw-123456");
        RequestBody scene = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject().put("title", "Open day").put("property", "{\"autoFlip\":true}").toString());
        ApiClient.getService(AppApiService.class).createScene(new HashMap<>(), scene).execute(); // a work with its settings, as the editor saves one
        H5GenerateVideoDialogFragment video = videoDialog(true);
        AppDriver.tap(video.requireView().findViewById(R.id.ll_vip_btn));
        AppDriver.idle(5);
        assertNotNull("no VIP offer", AppDriver.find(video.requireActivity().getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class));
        assertFalse(server.requests().stream().anyMatch(q -> q.contains("/createVideo")));

        server.grant("h5_video", "enterprise");
        AppDriver.signIn("h5_video", "pw-123456"); // the account read again: a member (the enterprise type the dialog reads)
        video = videoDialog(false); // published by then
        assertEquals(View.GONE, video.requireView().findViewById(R.id.ll_vip_btn).getVisibility());
        AppDriver.tap(video.requireView().findViewById(R.id.ll_begin_generate_video));
        AppDriver.idle(10);
        assertTrue(server.requests().stream().anyMatch(q -> q.startsWith("POST /api/video/createVideo")));
        DownloadH5VideoDialogFragment download = AppDriver.find(video.requireActivity().getSupportFragmentManager().getFragments(),
                DownloadH5VideoDialogFragment.class);
        assertNotNull("the made video is not offered", download);
        assertTrue(download.requireArguments().getString("video_path").contains("/video/file/h5_"));
    }

    /**
     * Export: the poster tab of a work's share dialog has 生成网页海报, which opens the work's save-as-image page with its
     * page shown; 保存当前页 saves the page with its logo strip and offers the saved picture to share: 取消 closes the
     * offer, 朋友圈 hands the picture to WeChat.
     */
    @Test
    public void workPageIsSavedAsImageFromTheShareDialog() throws Exception {
        AppDriver.signIn("h5_image", "pw-123456");
        newWork("Poster day", "Welcome");
        MainActivity main = AppDriver.open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_my_work);
        AppDriver.idle(10);
        AllSceneFragment all = AppDriver.find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppDriver.tapRowChild(all.requireView().findViewById(R.id.rv_scene), 0, R.id.scene_share);
        AppDriver.idle(5);
        EqxiuCommonDialog publish = AppDriver.find(main.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        AppDriver.tap(publish.requireView().findViewById(R.id.btn_confirm)); // 发布并分享
        AppDriver.idle(10);
        WorkShareDialogFragment share = AppDriver.find(all.getChildFragmentManager().getFragments(), WorkShareDialogFragment.class);
        AppDriver.tap(((ViewGroup) ((ViewGroup) share.requireView().findViewById(R.id.share_ctl)).getChildAt(0)).getChildAt(1)); // 海报分享
        AppDriver.settle(share.requireView().findViewById(R.id.vp_container));
        PosterShareFragment poster = AppDriver.find(share.getChildFragmentManager().getFragments(), PosterShareFragment.class);
        TextView generate = poster.requireView().findViewById(R.id.generate_page_poster);
        assertEquals("生成网页海报", generate.getText().toString());
        AppDriver.tap(generate);
        SaveAsImageActivity image = AppDriver.next(SaveAsImageActivity.class);
        assertEquals("生成网页海报", ((TextView) image.findViewById(R.id.tv_title)).getText().toString());
        AppDriver.idle(10);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the pages lay out
        ViewPager pages = image.findViewById(R.id.view_pager);
        assertEquals(1, pages.getAdapter().getCount());
        View page = ((H5PageFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(0)).requireView();
        assertTrue("page not shown", page.isShown() && page.getWidth() > 0 && page.getHeight() > 0);
        assertEquals("Poster day", ((TextView) image.findViewById(R.id.tv_name)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SaveAsImageShareDialog saved = saveCurrentPage(image);
        File file = new File(saved.requireArguments().getString("saved_file_path"));
        assertTrue(file.length() > 0);
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(file.getPath(), size);
        assertEquals(page.getWidth(), size.outWidth);
        assertTrue(size.outHeight > page.getHeight()); // the page with the logo strip below it

        ViewGroup targets = saved.requireView().findViewById(R.id.ll_share_item_container);
        assertEquals(List.of("微信好友", "朋友圈", "QQ"), textsOf(targets));
        AppDriver.tap(saved.requireView().findViewById(R.id.tv_cancel));
        assertNull("取消 closes the dialog", AppDriver.find(image.getSupportFragmentManager().getFragments(), SaveAsImageShareDialog.class));
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(image.getPackageManager()).installPackage(wechat); // the user has WeChat
        saved = saveCurrentPage(image);
        AppDriver.tap(((ViewGroup) saved.requireView().findViewById(R.id.ll_share_item_container)).getChildAt(1)); // 朋友圈
        Intent moments = shadowOf(image).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
        assertNotNull("the saved picture is handed over", moments.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(AppDriver.find(image.getSupportFragmentManager().getFragments(), SaveAsImageShareDialog.class));
    }

    /** 保存当前页: the page is drawn and saved off the main thread, then its share dialog opens. */
    private static SaveAsImageShareDialog saveCurrentPage(SaveAsImageActivity image) throws Exception {
        AppDriver.tap(image.findViewById(R.id.btn_save_current_page));
        SaveAsImageShareDialog saved = null;
        for (int i = 0; i < 30 && saved == null; i++) {
            AppDriver.idle(1);
            saved = AppDriver.find(image.getSupportFragmentManager().getFragments(), SaveAsImageShareDialog.class);
        }
        assertNotNull("nothing saved", saved);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the dialog slides up
        return saved;
    }

    /**
     * Export: an H5 of two pages, shared from 我的作品, 生成长图 → 去导出 opens the long-page editor on its copy with both pages'
     * texts, the second page's below the first's; the copy's 编辑 in 我的作品 opens it in the long-page editor again, where
     * a swipe up shows the second page's text, and 导出长图 → 带水印导出 saves a long image down to it.
     */
    @Test
    public void h5MadeALongImageKeepsEveryPage() throws Exception {
        AppDriver.signIn("h5_to_lp", "pw-123456");
        newWork("Two pages", "First page", "Second page");
        MainActivity main = AppDriver.open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_my_work);
        AppDriver.idle(10);
        AllSceneFragment all = AppDriver.find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppDriver.tapRowChild(all.requireView().findViewById(R.id.rv_scene), 0, R.id.scene_share);
        AppDriver.idle(5);
        EqxiuCommonDialog publish = AppDriver.find(main.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        AppDriver.tap(publish.requireView().findViewById(R.id.btn_confirm)); // 发布并分享
        AppDriver.idle(10);
        H5LinkShareFragment link = AppDriver.find(all.getChildFragmentManager().getFragments(), H5LinkShareFragment.class);
        AppDriver.tap(link.requireView().findViewById(R.id.esi_generate_long_picture)); // 生成长图
        EqxiuCommonDialog export = AppDriver.find(link.getChildFragmentManager().getFragments(), EqxiuCommonDialog.class);
        AppDriver.tap(export.requireView().findViewById(R.id.btn_confirm)); // 去导出
        AppDriver.idle(10);
        AppDriver.allowStorage();
        NlpEditorActivity lp = AppDriver.next(NlpEditorActivity.class);
        AppDriver.idle(20);
        View first = textViewOf(lp.findViewById(R.id.page_widget), "First page");
        View second = textViewOf(lp.findViewById(R.id.page_widget), "Second page");
        assertNotNull("the second page's text", second);
        int[] at = new int[2];
        int[] below = new int[2];
        first.getLocationInWindow(at);
        second.getLocationInWindow(below);
        assertTrue("the second page below the first", below[1] > at[1] + first.getHeight());
        lp.finish();
        editFromMyWorks(); // the copy, the newest work
        Intent reopened = AppDriver.started(NlpEditorActivity.class);
        assertEquals(server.works("h5_to_lp").get(0).optString("id"), ((Scene) reopened.getSerializableExtra("scene")).getId());
        lp = Robolectric.buildActivity(NlpEditorActivity.class, reopened).setup().get();
        AppDriver.idle(20);
        View page = lp.findViewById(R.id.page_widget);
        second = textViewOf(page, "Second page");
        AppDriver.swipeUp(page);
        assertTrue("the second page's text is not on screen", second.getGlobalVisibleRect(new Rect()));
        AppDriver.tap(lp.findViewById(R.id.fl_export_long_image)); // 导出长图
        AppDriver.idle(10);
        ExportLongImageDialogFragment sheet = AppDriver.find(lp.getSupportFragmentManager().getFragments(), ExportLongImageDialogFragment.class);
        AppDriver.tap(sheet.requireView().findViewById(R.id.tv_export_with_watermark)); // 带水印导出
        AppDriver.toastInTime("长图已导出，请到手机相册查看");
        File[] saved = new File(FileUtils2.getCachePath(), "pic_cache").listFiles();
        Arrays.sort(saved);
        Bitmap image = BitmapFactory.decodeFile(saved[saved.length - 1].getPath()); // the newest
        Rect text = new Rect(0, 0, second.getWidth(), second.getHeight());
        ((ViewGroup) page).offsetDescendantRectToMyCoords(second, text);
        assertTrue("the long image ends above the second page's text", image.getHeight() >= text.bottom * image.getWidth() / page.getWidth());
        Rect shot = new Rect(text.left * image.getWidth() / page.getWidth(), text.top * image.getWidth() / page.getWidth(),
                text.right * image.getWidth() / page.getWidth(), text.bottom * image.getWidth() / page.getWidth()); // the text in the image
        int[] px = new int[shot.width() * shot.height()];
        image.getPixels(px, 0, shot.width(), shot.left, shot.top, shot.width(), shot.height());
        IntSummaryStatistics red = Arrays.stream(px).map(Color::red).summaryStatistics();
        assertTrue("the second page's text is not in the long image under the mark: " + red, red.getMax() - red.getMin() > 100);
    }

    /** The H5-to-video list, its first work tapped (an unpublished one published through the dialog that asks): the generate dialog. */
    private H5GenerateVideoDialogFragment videoDialog(boolean unpublished) throws Exception {
        H5WorkListActivity list = AppDriver.open("/main/h5/work/list", H5WorkListActivity.class);
        assertEquals("生成视频", ((TitleBar) list.findViewById(R.id.h5_list_title_bar)).tvTitle.getText().toString());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        AppDriver.tapRowChild(list.findViewById(R.id.rv_works), 0, R.id.tv_title);
        AppDriver.idle(3);
        EqxiuCommonDialog publish = AppDriver.find(list.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertEquals(unpublished, publish != null);
        if (unpublished) {
            AppDriver.tap(publish.requireView().findViewById(R.id.btn_confirm)); // 发布并生成
            AppDriver.idle(10);
        }
        H5GenerateVideoDialogFragment video = AppDriver.find(list.getSupportFragmentManager().getFragments(), H5GenerateVideoDialogFragment.class);
        assertNotNull("no video dialog", video);
        return video;
    }

    /**
     * Forms: a form made from the picked widgets in the create dialog, and a field and a goods card added with rows' +,
     * is saved as the user's work with those fields (and its title); the goods card takes two goods made on the new-goods
     * screen.
     */
    @Test
    public void formCreatedFromPickedWidgetsIsSaved() throws Exception {
        FormEditorActivity form = createForm("h5_form");
        RecyclerView widgets = form.findViewById(R.id.rv_widgets);
        int gender = rowOf(widgets, "性别");
        AppDriver.tapRowChild(widgets, shownRow(widgets, gender), R.id.ll_holder); // the user selects the field
        AppDriver.tapRowChild(widgets, shownRow(widgets, gender), R.id.iv_add_widget); // and its +
        FormNewAddWidgetDialogFragment add = AppDriver.find(form.getSupportFragmentManager().getFragments(), FormNewAddWidgetDialogFragment.class);
        AppDriver.tap(add.requireView().findViewById(R.id.ll_item_phone));
        AppDriver.idle(3);
        int phone = rowOf(widgets, "手机号");
        View phoneRow = widgets.getLayoutManager().findViewByPosition(phone); // its label, then the input the row's width
        View phoneInput = phoneRow.findViewById(R.id.tv_input_form_content);
        assertTrue("the label above the input", phoneRow.findViewById(R.id.tv_title).getBottom() <= phoneInput.getTop());
        assertEquals(phoneRow.findViewById(R.id.ll_content_container).getWidth(), phoneInput.getWidth());
        View genderRow = widgets.getLayoutManager().findViewByPosition(rowOf(widgets, "性别"));
        assertTrue("the label above its options", genderRow.findViewById(R.id.tv_title).getBottom() <= genderRow.findViewById(R.id.tv_select_parent).getTop());
        AppDriver.tapRowChild(widgets, shownRow(widgets, phone), R.id.ll_holder);
        AppDriver.tapRowChild(widgets, shownRow(widgets, phone), R.id.iv_add_widget);
        add = AppDriver.find(form.getSupportFragmentManager().getFragments(), FormNewAddWidgetDialogFragment.class);
        AppDriver.tap(add.requireView().findViewById(R.id.iv_close)); // closed: nothing is added
        AppDriver.idle(1);
        assertFalse(add.isAdded());
        AppDriver.tapRowChild(widgets, shownRow(widgets, phone), R.id.iv_add_widget);
        add = AppDriver.find(form.getSupportFragmentManager().getFragments(), FormNewAddWidgetDialogFragment.class);
        AppDriver.tap(add.requireView().findViewById(R.id.ll_item_commodity)); // a goods card, which the user edits
        AppDriver.idle(3);
        AppDriver.tapRowChild(widgets, shownRow(widgets, rowOf(widgets, "商品购买")), R.id.ll_holder);
        AppDriver.tap(form.findViewById(R.id.ll_edit_widget));
        AppDriver.idle(3);
        List<Long> goods = addTwoGoods(form);
        AppDriver.tap(form.findViewById(R.id.ll_save));
        AppDriver.idle(20);

        assertEquals(1, server.works("h5_form").size());
        JSONObject page = server.pages(server.works("h5_form").get(0).optLong("id")).getJSONObject(0);
        assertEquals("请输入标题", page.getJSONArray("elements").getJSONObject(0).optString("content"));
        JSONArray fields = page.getJSONArray("forms");
        assertEquals(4, fields.length());
        assertEquals("性别", fields.getJSONObject(0).optString("title"));
        assertEquals("手机号", fields.getJSONObject(1).optString("title")); // added after the field whose + was tapped
        assertEquals("商品购买", fields.getJSONObject(2).optString("title"));
        assertEquals("微信", fields.getJSONObject(3).optString("title"));
        JSONArray elements = page.getJSONArray("elements");
        JSONArray onCard = null;
        for (int i = 0; i < elements.length(); i++) {
            if ("eqxShop".equals(elements.getJSONObject(i).optString("type"))) {
                onCard = elements.getJSONObject(i).getJSONObject("properties").getJSONObject("formRelevant")
                        .getJSONObject("productSettings").getJSONArray("list");
            }
        }
        assertEquals(goods, List.of(onCard.getLong(0), onCard.getLong(1)));
        assertEquals(2, onCard.length());
        String submitColor = null;
        for (int i = 0; i < elements.length(); i++) {
            if ("6".equals(elements.getJSONObject(i).optString("type"))) {
                submitColor = elements.getJSONObject(i).getJSONObject("css").getString("backgroundColor");
            }
        }
        editFromMyWorks(); // 我的作品's 编辑 reopens the form in the form editor
        Intent reopened = AppDriver.started(FormEditorActivity.class);
        assertEquals(server.works("h5_form").get(0).optString("id"), ((Scene) reopened.getSerializableExtra("scene")).getId());
        form = Robolectric.buildActivity(FormEditorActivity.class, reopened).setup().get();
        AppDriver.idle(20);
        widgets = form.findViewById(R.id.rv_widgets); // a field's box keeps its colour, 提交 has the submit colour
        View box = widgets.getChildAt(shownRow(widgets, rowOf(widgets, "性别"))).findViewById(R.id.ll_content_container);
        assertNotEquals(Color.parseColor(submitColor), ((GradientDrawable) box.getBackground()).getColor().getDefaultColor());
        View submit = widgets.getChildAt(shownRow(widgets, widgets.getAdapter().getItemCount() - 1)).findViewById(R.id.tv_submit);
        assertEquals(Color.parseColor(submitColor), ((GradientDrawable) submit.getBackground()).getColor().getDefaultColor());
    }

    /** Forms: a video picked from a row's + 视频 is added as a video row; 换视频 on that row puts another video in its place; a picture picked after a double tap on the picture row goes on that row. */
    @Test
    public void videoIsAddedAndReplacedFromTheForm() throws Exception {
        FormEditorActivity form = createForm("h5_form_video");
        RecyclerView widgets = form.findViewById(R.id.rv_widgets);
        AppDriver.tapRowChild(widgets, shownRow(widgets, rowOf(widgets, "性别")), R.id.ll_holder);
        AppDriver.tapRowChild(widgets, shownRow(widgets, rowOf(widgets, "性别")), R.id.iv_add_widget);
        FormNewAddWidgetDialogFragment add = AppDriver.find(form.getSupportFragmentManager().getFragments(), FormNewAddWidgetDialogFragment.class);
        AppDriver.tap(add.requireView().findViewById(R.id.ll_item_video));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("video_info", video("video/clip.mp4")));
        AppDriver.idle(3);
        int count = widgets.getAdapter().getItemCount();
        int row = -1;
        for (int i = 0; i < count; i++) {
            row = "o".equals(((FormWidget) ((BaseQuickAdapter<?, ?>) widgets.getAdapter()).getItem(i)).getType()) ? i : row;
        }
        assertTrue("no video row", row >= 0);
        AppDriver.tapRowChild(widgets, shownRow(widgets, row), R.id.ll_holder);
        AppDriver.tap(form.findViewById(R.id.ll_change_video));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("video_info", video("video/other.mp4")));
        AppDriver.idle(3);
        assertEquals(count, widgets.getAdapter().getItemCount());
        assertTrue(((FormWidget) ((BaseQuickAdapter<?, ?>) widgets.getAdapter()).getItem(row)).getElementBean().getSrc().contains("other"));
        for (int i = 0; i < count; i++) {
            row = "4".equals(((FormWidget) ((BaseQuickAdapter<?, ?>) widgets.getAdapter()).getItem(i)).getType()) ? i : row;
        }
        View holder = widgets.getChildAt(shownRow(widgets, row)).findViewById(R.id.ll_holder);
        AppDriver.tap(holder);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // a second tap there within 400 ms: the picture picker
        Rect at = new Rect();
        holder.getGlobalVisibleRect(at);
        AppDriver.stroke(widgets, 50, at.centerX(), at.centerY(), at.centerX(), at.centerY());
        AppDriver.idle(2);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(104, pick.requestCode);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", "pic/2026/desk.png").putExtra("image_width", 400).putExtra("image_height", 300));
        AppDriver.idle(3);
        assertEquals("pic/2026/desk.png", ((FormWidget) ((BaseQuickAdapter<?, ?>) widgets.getAdapter()).getItem(row)).getElementBean().getProperties().getOriginSrc());
    }

    private static VideoInfo video(String path) {
        VideoInfo video = new VideoInfo();
        video.setPath(path);
        video.setThumbPath(path.replace(".mp4", ".png"));
        return video;
    }

    /**
     * Forms: a booking form with 获取位置, 省市区 and 评分 picked in the create dialog opens in the form editor, and a
     * 收货地址 is added with a row's +: the location's input lies in its box, the score's stars in one row over their two
     * titles, and each 请选择 / address line in its box, the row's width; the score set to 10级 in its editor (a colour
     * picked there shows on its 颜色 circle) shows ten stars inside its row, in the 颜色 and 背景颜色 picked, as saved; on the cover page 开启封面 shows the
     * template menu alone over the bottom (opaque, over the whole text menu shown with it), with one 全部模板, each
     * template's cell its own picture; the strip's first
     * template, applied, shows its text on the page, a tap on it brings the text menu and one on the blank cover the
     * template menu again, whose 全部模板 opens the cover templates, and the one picked there shows its text on the cover.
     */
    @Test
    public void bookingFormRowsShowTheirInputs() throws Exception {
        FormEditorActivity form = createForm("h5_form_rows", "预约报名", "评分", "获取位置", "省市区");
        RecyclerView widgets = form.findViewById(R.id.rv_widgets);
        int at = rowOf(widgets, "位置");
        AppDriver.tapRowChild(widgets, shownRow(widgets, at), R.id.ll_holder);
        AppDriver.tapRowChild(widgets, shownRow(widgets, at), R.id.iv_add_widget);
        FormNewAddWidgetDialogFragment add = AppDriver.find(form.getSupportFragmentManager().getFragments(), FormNewAddWidgetDialogFragment.class);
        AppDriver.tap(add.requireView().findViewById(R.id.ll_item_receive_address));
        AppDriver.idle(3);

        View location = widgets.getChildAt(shownRow(widgets, rowOf(widgets, "位置")));
        TextView input = location.findViewById(R.id.tv_input_form_content);
        assertEquals("点击获取您的位置", input.getText().toString());
        assertSame(location.findViewById(R.id.ll_location_parent), input.getParent());
        View score = widgets.getChildAt(shownRow(widgets, rowOf(widgets, "给个好评")));
        View first = score.findViewById(R.id.iv_score_first);
        View fifth = score.findViewById(R.id.iv_score_ten);
        assertEquals(first.getTop(), fifth.getTop()); // five stars side by side
        assertEquals(4 * first.getWidth(), fifth.getLeft() - first.getLeft());
        View low = score.findViewById(R.id.tv_low_level_title);
        View high = score.findViewById(R.id.tv_high_level_title);
        assertEquals(low.getTop(), high.getTop());
        assertTrue("the titles under the stars", fifth.getBottom() <= ((View) low.getParent()).getTop());
        for (String[] row : new String[][]{{"省市区", "请选择"}, {"收货地址", "街道信息"}}) {
            View picker = widgets.getChildAt(shownRow(widgets, rowOf(widgets, row[0])));
            TextView province = picker.findViewById(R.id.tv_province_content);
            TextView zone = picker.findViewById(R.id.tv_zone_content);
            assertSame(picker.findViewById(R.id.ll_zone_content), zone.getParent());
            assertEquals(province.getWidth(), zone.getWidth());
            assertEquals(((View) province.getParent()).getWidth(), zone.getWidth());
            View city = picker.findViewById(R.id.ll_city_content);
            assertTrue("the city's line between", province.getBottom() <= city.getTop() && city.getBottom() <= ((View) zone.getParent()).getTop());
            View last = picker.findViewById(R.id.tv_detailed_content);
            assertEquals(row[1], ((TextView) (last != null ? last : zone)).getText().toString());
        }
        AppDriver.tapRowChild(widgets, shownRow(widgets, rowOf(widgets, "给个好评")), R.id.ll_holder); // the score's editor: 10级
        AppDriver.tap(form.findViewById(R.id.ll_edit_widget));
        AppDriver.idle(3);
        ShadowActivity.IntentForResult edit = shadowOf(form).getNextStartedActivityForResult();
        FormScoreEditorActivity editor = Robolectric.buildActivity(FormScoreEditorActivity.class, edit.intent).setup().get();
        AppDriver.idle(3);
        AppDriver.tap(editor.findViewById(R.id.ll_score_level));
        AppDriver.idle(2);
        BottomItemSelector levels = AppDriver.find(editor.getSupportFragmentManager().getFragments(), BottomItemSelector.class);
        View wheel = levels.requireView().findViewById(R.id.wv_items);
        int[] place = new int[2];
        wheel.getLocationInWindow(place);
        float x = place[0] + wheel.getWidth() / 2f;
        float y = place[1] + wheel.getHeight() * 0.9f;
        for (int stroke = 0; stroke < 3; stroke++) { // the wheel drawn up to its end
            AppDriver.stroke(wheel, 600, x, y, x, y - wheel.getHeight() * 0.4f, x, y - wheel.getHeight() * 0.8f);
            AppDriver.idle(2);
        }
        AppDriver.tap(levels.requireView().findViewById(R.id.tv_confirm));
        AppDriver.idle(2);
        assertEquals("10级", ((TextView) editor.findViewById(R.id.tv_score_level)).getText().toString());
        AppDriver.tap(editor.findViewById(R.id.rl_style_color_parent)); // 颜色: the colour picked shows on its circle
        BottomColorSelector colors = AppDriver.find(editor.getSupportFragmentManager().getFragments(), BottomColorSelector.class);
        RecyclerView palette = colors.requireView().findViewById(R.id.rv_colors);
        AppDriver.tapRowChild(palette, 4, R.id.view_bg_color);
        int picked = ((GradientDrawable) palette.getChildAt(4).findViewById(R.id.view_bg_color).getBackground()).getColor().getDefaultColor();
        AppDriver.tap(colors.requireView().findViewById(R.id.tv_confirm));
        AppDriver.idle(2);
        assertEquals(picked, ((GradientDrawable) editor.findViewById(R.id.iv_circle_style_color).getBackground()).getColor().getDefaultColor());
        AppDriver.tap(editor.findViewById(R.id.rl_style_bgcolor_parent)); // 背景颜色: another cell
        colors = AppDriver.find(editor.getSupportFragmentManager().getFragments(), BottomColorSelector.class);
        palette = colors.requireView().findViewById(R.id.rv_colors);
        AppDriver.tapRowChild(palette, 6, R.id.view_bg_color);
        int pickedGround = ((GradientDrawable) palette.getChildAt(6).findViewById(R.id.view_bg_color).getBackground()).getColor().getDefaultColor();
        AppDriver.tap(colors.requireView().findViewById(R.id.tv_confirm));
        AppDriver.idle(2);
        AppDriver.tap(editor.findViewById(R.id.ib_right));
        shadowOf(form).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppDriver.idle(3);
        ViewGroup stars = widgets.getChildAt(shownRow(widgets, rowOf(widgets, "给个好评"))).findViewById(R.id.ll_score_parent);
        assertEquals(new android.graphics.PorterDuffColorFilter(picked, android.graphics.PorterDuff.Mode.SRC_ATOP),
                ((ImageView) stars.findViewById(R.id.iv_score_first)).getColorFilter()); // the row draws the picked colours
        assertEquals(pickedGround, ((ColorDrawable) stars.getBackground()).getColor());
        int shown = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            View star = stars.getChildAt(i);
            if (star.getVisibility() == View.VISIBLE) {
                shown++;
                assertTrue("star " + shown + " inside the row", star.getLeft() >= 0 && star.getRight() <= stars.getWidth());
            }
        }
        assertEquals(10, shown);
        AppDriver.tap(((ViewGroup) ((ViewGroup) form.findViewById(R.id.stl)).getChildAt(0)).getChildAt(0)); // 封面页
        AppDriver.idle(15);
        AppDriver.tap(form.findViewById(R.id.switch_open_cover)); // 开启封面
        RecyclerView strip = form.findViewById(R.id.rv_template);
        assertTrue("the strip shows covers side by side", strip.getChildCount() > 3);
        View templates = form.findViewById(R.id.menu_bottom_template);
        View textMenu = form.findViewById(R.id.menu_text);
        Rect over = new Rect(), under = new Rect();
        templates.getGlobalVisibleRect(over);
        android.graphics.drawable.Drawable ground = ((ViewGroup) templates).getChildAt(0).getBackground();
        assertTrue("the template menu opaque", ground != null && ground.getOpacity() == android.graphics.PixelFormat.OPAQUE);
        assertTrue("the text menu wholly under it", !textMenu.isShown() || textMenu.getGlobalVisibleRect(under) && over.contains(under));
        assertEquals(1, java.util.Collections.frequency(textsOf(templates), "全部模板"));
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int cell = 0; cell < strip.getChildCount(); cell++) {
            ImageView cover = strip.getChildAt(cell).findViewById(R.id.iv_cover);
            for (int i = 0; i < 30 && cover.getDrawable() == null; i++) {
                AppDriver.idle(1); // each cover downloads from the asset host
            }
            assertNotNull("cover " + cell + " is blank", cover.getDrawable());
            android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) cover.getDrawable()).getBitmap();
            colours.add(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        }
        assertEquals("each cover its own colour", strip.getChildCount(), colours.size());
        AppDriver.tapRowChild(strip, 0, R.id.iv_cover); // the strip's first cover, then 确定
        AppDriver.tap(AppDriver.find(form.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class).requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(5);
        ViewGroup page = form.findViewById(R.id.page_widget);
        StyledTextWidget text = coverText(page, ((FormTemplate) ((BaseQuickAdapter<?, ?>) strip.getAdapter()).getItem(0)).getTitle());
        assertTrue("the template's text on the cover", text.getWidth() > 0 && text.getHeight() > 0 && text.getLeft() >= 0
                && text.getTop() >= 0 && text.getRight() <= page.getWidth() && text.getBottom() <= page.getHeight());
        assertTrue("its words show", text.getTvContent().getLineHeight() > 10 && text.getTvContent().getHeight() >= text.getTvContent().getLineHeight());
        AppDriver.tap(text); // a finger selects the text: its text menu, not the templates'
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); // the page waits out a second tap
        assertTrue("the text menu", form.findViewById(R.id.menu_text).isShown());
        assertFalse("the template menu under it", form.findViewById(R.id.menu_bottom_template).isShown());
        View around = form.findViewById(R.id.fl_cover_container); // the blank cover above the page: the templates' menu again
        around.getLocationInWindow(place);
        x = place[0] + around.getWidth() / 2f;
        y = place[1] + around.getPaddingTop() / 2f;
        AppDriver.stroke(around, 50, x, y, x, y);
        AppDriver.idle(2);
        assertFalse("the text menu gone", form.findViewById(R.id.menu_text).isShown());
        assertTrue("the template menu back", form.findViewById(R.id.menu_bottom_template).isShown());
        AppDriver.tap(form.findViewById(R.id.ll_all_template)); // 全部模板
        AppDriver.idle(3);
        Intent pick = AppDriver.started(FormCoverTemplateActivity.class);
        FormCoverTemplateActivity covers = Robolectric.buildActivity(FormCoverTemplateActivity.class, pick).setup().get();
        AppDriver.idle(5);
        RecyclerView all = covers.findViewById(R.id.rv_template);
        assertEquals(12, all.getAdapter().getItemCount()); // the stand-in's cover templates
        AppDriver.tapRowChild(all, 1, R.id.iv_cover);
        shadowOf(form).receiveResult(pick, shadowOf(covers).getResultCode(), shadowOf(covers).getResultIntent());
        AppDriver.idle(5);
        coverText(page, ((FormTemplate) ((BaseQuickAdapter<?, ?>) all.getAdapter()).getItem(1)).getTitle());
        AppDriver.tap(form.findViewById(R.id.ll_save)); // saved, the score keeps its colours
        AppDriver.idle(20);
        JSONArray elements = server.pages(server.works("h5_form_rows").get(0).optLong("id")).getJSONObject(0).getJSONArray("elements");
        JSONObject scoreSettings = null;
        for (int i = 0; i < elements.length(); i++) {
            if ("score".equals(elements.getJSONObject(i).optString("type"))) {
                scoreSettings = elements.getJSONObject(i).getJSONObject("properties").getJSONObject("formRelevant").getJSONObject("scoreSettings");
            }
        }
        assertEquals(picked + " " + pickedGround, ColorUtils.parseColor(scoreSettings.optString("color")) + " "
                + ColorUtils.parseColor(scoreSettings.optString("bgColor")));
    }

    /** The cover page's text widget, showing the given text. */
    private static StyledTextWidget coverText(ViewGroup page, String shown) {
        StyledTextWidget text = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof StyledTextWidget) {
                text = (StyledTextWidget) page.getChildAt(i);
            }
        }
        assertNotNull("no text on the cover", text);
        assertEquals(shown, text.getTvContent().getText().toString());
        return text;
    }

    /**
     * Forms: a 投票评选 form with 大图投票 and 视频投票 picked opens in the form editor (an image vote threw
     * ClassCastException), and its text vote, given a hint, the option search and a group in its editors, reads: title,
     * hint, search box (icon beside its text), the sort tabs in one row, the group chips in one row, then the options,
     * each its check on its text over its votes; image options two a row, big image and video options under their covers.
     * With the ranking shown in a picked style colour, the sign-up button's colour reaches neither the rows' boxes nor an H5 editor's text boxes.
     */
    @Test
    public void voteFormRowsShowTheirOptions() throws Exception {
        FormEditorActivity form = createForm("h5_form_vote", "投票评选", "大图投票", "视频投票");
        RecyclerView widgets = form.findViewById(R.id.rv_widgets);
        AppDriver.tapRowChild(widgets, shownRow(widgets, rowOf(widgets, "文字投票")), R.id.ll_holder);
        AppDriver.tap(form.findViewById(R.id.ll_edit_widget));
        AppDriver.idle(3);
        ShadowActivity.IntentForResult edit = shadowOf(form).getNextStartedActivityForResult();
        FormVoteEditorActivity vote = Robolectric.buildActivity(FormVoteEditorActivity.class, edit.intent).setup().get();
        AppDriver.idle(3);
        AppDriver.tap(vote.findViewById(R.id.et_hint_des));
        ((TextView) vote.findViewById(R.id.et_hint_des)).setText("Pick one");
        AppDriver.tap(vote.findViewById(R.id.switch_show_options_search));
        AppDriver.tap(vote.findViewById(R.id.tv_option_cnt));
        ShadowActivity.IntentForResult options = shadowOf(vote).getNextStartedActivityForResult();
        FormVoteOptionEditActivity editor = Robolectric.buildActivity(FormVoteOptionEditActivity.class, options.intent).setup().get();
        AppDriver.idle(3);
        RecyclerView groups = editor.findViewById(R.id.rv_group);
        AppDriver.tapRowChild(groups, groups.getAdapter().getItemCount() - 1, R.id.ll_group_add_parent); // + 分组
        AddGroupEditDialog addGroup = AppDriver.find(editor.getSupportFragmentManager().getFragments(), AddGroupEditDialog.class);
        ((TextView) addGroup.requireView().findViewById(R.id.et_content)).setText("Landscapes");
        AppDriver.tap(addGroup.requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(3);
        AppDriver.tap(editor.findViewById(R.id.ib_right));
        shadowOf(vote).receiveResult(options.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppDriver.idle(3);
        AppDriver.tap(vote.findViewById(R.id.switch_show_vote_ranking)); // 显示投票排行 in a style colour of the user's own
        AppDriver.tap(vote.findViewById(R.id.rl_style_bg_color_parent));
        BottomColorSelector colors = AppDriver.find(vote.getSupportFragmentManager().getFragments(), BottomColorSelector.class);
        AppDriver.tapRowChild(colors.requireView().findViewById(R.id.rv_colors), 2, R.id.view_bg_color);
        AppDriver.tap(colors.requireView().findViewById(R.id.tv_confirm));
        AppDriver.idle(2);
        AppDriver.tap(vote.findViewById(R.id.ib_right));
        shadowOf(form).receiveResult(edit.intent, shadowOf(vote).getResultCode(), shadowOf(vote).getResultIntent());
        AppDriver.idle(3);

        View text = widgets.getChildAt(shownRow(widgets, rowOf(widgets, "文字投票")));
        TextView hint = text.findViewById(R.id.tv_hint);
        assertEquals("Pick one", hint.getText().toString());
        View search = text.findViewById(R.id.ll_search_hint);
        ViewGroup sort = text.findViewById(R.id.ll_sort_parent);
        ViewGroup chips = text.findViewById(R.id.rv_group_data);
        View items = text.findViewById(R.id.ll_item_container);
        View[] order = {text.findViewById(R.id.tv_title), hint, search, sort, chips, items};
        for (int i = 1; i < order.length; i++) {
            assertTrue("row part " + i + " under the one before", bottomOf(order[i - 1]) <= topOf(order[i]));
        }
        assertTrue("search text beside its icon", topOf(search.findViewById(R.id.tv_vote_search_hint)) < bottomOf(search.findViewById(R.id.iv_flag)));
        assertEquals(3, sort.getChildCount());
        assertEquals(topOf(sort.getChildAt(0)), topOf(sort.getChildAt(2))); // 默认, 最热, 最新 side by side
        TextView chip = chips.getChildAt(chips.getChildCount() - 1).findViewById(R.id.tv_group);
        assertEquals("Landscapes", chip.getText().toString());
        assertEquals(topOf(chips.getChildAt(0)), topOf(chip));
        assertEquals(1, chip.getLineCount());
        TextView content = items.findViewById(R.id.tv_content);
        assertEquals("      选项1", content.getText().toString());
        assertSame(content.getParent(), items.findViewById(R.id.iv_vote_check).getParent()); // the check over its text's start
        assertTrue("the votes under the option", bottomOf(content) <= topOf(items.findViewById(R.id.tv_vote_count)));

        View pictures = widgets.getChildAt(shownRow(widgets, rowOf(widgets, "图片投票")));
        RecyclerView grid = (RecyclerView) ((ViewGroup) pictures.findViewById(R.id.ll_item_container)).getChildAt(0);
        assertEquals(topOf(grid.getChildAt(0)), topOf(grid.getChildAt(1))); // two options a row
        for (String title : new String[]{"大图投票", "视频投票"}) {
            View row = widgets.getChildAt(shownRow(widgets, rowOf(widgets, title)));
            assertTrue(title + " under its title", bottomOf(row.findViewById(R.id.tv_title)) <= topOf(row.findViewById(R.id.ll_item_container)));
            assertTrue(title + "'s option under its cover", bottomOf(row.findViewById(R.id.iv_cover)) <= topOf(row.findViewById(R.id.tv_content)));
        }
        ImageView cover = widgets.getChildAt(shownRow(widgets, rowOf(widgets, "视频投票"))).findViewById(R.id.iv_cover);
        for (int i = 0; i < 30 && cover.getDrawable() == null; i++) {
            AppDriver.idle(1); // the video vote's stock cover downloads from the asset CDN
        }
        assertNotNull("the video option's cover is blank", cover.getDrawable());
        View box = widgets.getChildAt(shownRow(widgets, rowOf(widgets, "视频投票"))).findViewById(R.id.ll_content_container); // not 报名's colour
        assertNotEquals(Color.parseColor("#FF5A89"), ((GradientDrawable) box.getBackground()).getColor().getDefaultColor());
        this.editor = openEditor(newWork("Vote night", "Welcome")); // nor an H5 text's box after it
        View textBox = (View) textViewOf(this.editor.getWindow().getDecorView(), "Welcome").getParent();
        assertNotEquals(Color.parseColor("#FF5A89"), ((GradientDrawable) textBox.getBackground()).getColor().getDefaultColor());
    }

    /**
     * Forms: a 投票评选 form's text and video votes, each opened in its editor at its default style and left by 返回
     * unsaved: the editors' style colour (#FF5A89) reaches neither the form's widget boxes nor an H5 editor's text box opened next,
     * which keeps its shape's own colour after the 单项填空 (#FFFFFF) added to the form.
     */
    @Test
    public void voteEditorsLeftUnsavedLeaveOtherBoxesColours() throws Exception {
        FormEditorActivity form = createForm("h5_form_vote_back", "投票评选", "视频投票");
        RecyclerView widgets = form.findViewById(R.id.rv_widgets);
        String[] votes = {"文字投票", "视频投票"};
        Class<?>[] editors = {FormVoteEditorActivity.class, FormVideoVoteEditorActivity.class};
        for (int i = 0; i < votes.length; i++) {
            AppDriver.tapRowChild(widgets, shownRow(widgets, rowOf(widgets, votes[i])), R.id.ll_holder);
            AppDriver.tap(form.findViewById(R.id.ll_edit_widget));
            AppDriver.idle(3);
            Activity vote = Robolectric.buildActivity(editors[i].asSubclass(Activity.class), shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
            AppDriver.idle(3);
            AppDriver.tap(vote.findViewById(R.id.ib_back));
            AppDriver.idle(2);
        }
        AppDriver.tapRowChild(widgets, shownRow(widgets, rowOf(widgets, "视频投票")), R.id.ll_holder); // a 单项填空 added by its +
        AppDriver.tapRowChild(widgets, shownRow(widgets, rowOf(widgets, "视频投票")), R.id.iv_add_widget);
        FormNewAddWidgetDialogFragment add = AppDriver.find(form.getSupportFragmentManager().getFragments(), FormNewAddWidgetDialogFragment.class);
        AppDriver.tap(add.requireView().findViewById(R.id.ll_item_blanks));
        AppDriver.idle(3);
        View box = widgets.getChildAt(shownRow(widgets, rowOf(widgets, "视频投票"))).findViewById(R.id.ll_content_container);
        assertNotEquals(Color.parseColor("#FF5A89"), ((GradientDrawable) box.getBackground()).getColor().getDefaultColor());
        this.editor = openEditor(newWork("Vote eve", "Hello"));
        View textBox = (View) textViewOf(this.editor.getWindow().getDecorView(), "Hello").getParent();
        assertEquals(Color.parseColor("#E8EEF7"), ((GradientDrawable) textBox.getBackground()).getColor().getDefaultColor());
    }

    private static int topOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int bottomOf(View view) {
        return topOf(view) + view.getHeight();
    }

    /**
     * In the goods card's editor: 添加商品 opens the chosen goods, whose 添加商品 twice makes a new goods (name, price,
     * stock, the agreement ticked, 保存); the goods library then lists them under its 新增商品 header, which opens a new
     * goods; both confirms hand them back to the form. Gives the goods' ids.
     */
    private static List<Long> addTwoGoods(FormEditorActivity form) throws Exception {
        ShadowActivity.IntentForResult edit = shadowOf(form).getNextStartedActivityForResult();
        FormCommodityEditorActivity card = Robolectric.buildActivity(FormCommodityEditorActivity.class, edit.intent).setup().get();
        AppDriver.idle(5);
        AppDriver.tap(card.findViewById(R.id.ll_select_add_commodity_parent));
        ShadowActivity.IntentForResult choose = shadowOf(card).getNextStartedActivityForResult();
        HaveAddCommodityActivity chosen = Robolectric.buildActivity(HaveAddCommodityActivity.class, choose.intent).setup().get();
        AppDriver.idle(5);
        for (String name : new String[]{"Tea set", "Cups"}) {
            AppDriver.tap(chosen.findViewById(R.id.tv_add_new_products));
            ShadowActivity.IntentForResult make = shadowOf(chosen).getNextStartedActivityForResult();
            NewAddCommodityActivity goods = Robolectric.buildActivity(NewAddCommodityActivity.class, make.intent).setup().get();
            AppDriver.idle(3);
            int[] inputs = {R.id.et_commodity_name, R.id.et_commodity_price, R.id.et_commodity_inventory};
            String[] typed = {name, "19.90", "10"};
            for (int i = 0; i < inputs.length; i++) {
                TextView input = goods.findViewById(inputs[i]);
                AppDriver.tap(input);
                input.setText(typed[i]);
            }
            AppDriver.tap(goods.findViewById(R.id.cb_agreement));
            AppDriver.tap(goods.findViewById(R.id.tv_save_commodity));
            AppDriver.idle(10);
            assertTrue(name + " not saved", goods.isFinishing());
            shadowOf(chosen).receiveResult(make.intent, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
            AppDriver.idle(10);
        }
        RecyclerView rows = chosen.findViewById(R.id.rv_items);
        assertEquals("Tea set", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Cups", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        AppDriver.tap(chosen.findViewById(R.id.tv_select_from_gallery)); // 从商品库选择
        CommodityLibActivity library = Robolectric.buildActivity(CommodityLibActivity.class,
                AppDriver.started(CommodityLibActivity.class)).setup().get();
        AppDriver.idle(10);
        Fragment all = library.getSupportFragmentManager().getFragments().get(0);
        RecyclerView stock = all.requireView().findViewById(R.id.rv_works);
        AppDriver.tap(stock.getChildAt(0)); // the header row
        AppDriver.started(NewAddCommodityActivity.class);
        library.onBackPressed(); // the user goes back from the library to the chosen goods
        AppDriver.idle(1);
        AppDriver.tap(chosen.findViewById(R.id.ib_right));
        shadowOf(card).receiveResult(choose.intent, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
        AppDriver.idle(3);
        assertEquals("2个商品", ((TextView) card.findViewById(R.id.tv_add_commodity)).getText().toString());
        AppDriver.tap(card.findViewById(R.id.ib_right));
        assertTrue(card.isFinishing());
        shadowOf(form).receiveResult(edit.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        AppDriver.idle(3);
        @SuppressWarnings("unchecked")
        List<Long> ids = (List<Long>) shadowOf(chosen).getResultIntent().getSerializableExtra("spuIds");
        return ids;
    }

    /**
     * Forms: each of two fields the user selects and edits takes its own edit, and an option added in the option editor
     * joins the gender's options; the user's save then opens the form's preview, whose submit settings store the
     * switches turned on, and whose 更换样式 lists the seeded skins: the one picked recolours the form as it is saved.
     * Reopened, the form's input shows the picked input colour, which reaches no H5 editor's text box after it.
     */
    @Test
    public void eachFormEditLandsOnItsOwnWidget() throws Exception {
        FormEditorActivity form = createForm("h5_form_edit");
        RecyclerView widgets = form.findViewById(R.id.rv_widgets);
        editField(form, widgets, "性别", "Gender");
        editField(form, widgets, "微信", "WeChat ID");
        AppDriver.tapRowChild(widgets, shownRow(widgets, rowOf(widgets, "Gender")), R.id.ll_holder); // and the gender's options
        AppDriver.tap(form.findViewById(R.id.ll_edit_widget));
        AppDriver.idle(3);
        ShadowActivity.IntentForResult edit = shadowOf(form).getNextStartedActivityForResult();
        FormSelectEditorActivity select = Robolectric.buildActivity(FormSelectEditorActivity.class, edit.intent).setup().get();
        AppDriver.idle(3);
        AppDriver.tap(select.findViewById(R.id.tv_select_add_or_deal)); // 选项: the option editor, one named row an option
        ShadowActivity.IntentForResult asked = shadowOf(select).getNextStartedActivityForResult();
        FormSelectEditOptionActivity options = Robolectric.buildActivity(FormSelectEditOptionActivity.class, asked.intent).setup().get();
        AppDriver.idle(3);
        AppDriver.tap(options.findViewById(R.id.tv_add_select));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the new row slides in
        RecyclerView rows = options.findViewById(R.id.edit_select_recycleview);
        TextView added = rows.getChildAt(2).findViewById(R.id.tv_select_name);
        AppDriver.tap(added);
        added.setText("Other");
        AppDriver.tap(options.findViewById(R.id.ib_right));
        shadowOf(select).receiveResult(asked.intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        AppDriver.idle(3);
        AppDriver.tap(select.findViewById(R.id.ib_right));
        shadowOf(form).receiveResult(edit.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppDriver.idle(3);
        AppDriver.tap(form.findViewById(R.id.ll_save));
        AppDriver.idle(20);

        JSONObject work = server.works("h5_form_edit").get(0);
        JSONArray fields = server.pages(work.optLong("id")).getJSONObject(0).getJSONArray("forms");
        assertEquals(2, fields.length());
        assertEquals("Gender", fields.getJSONObject(0).optString("title"));
        assertTrue(fields.getJSONObject(0).optString("choices"), fields.getJSONObject(0).optString("choices").contains("Other"));
        assertEquals("WeChat ID", fields.getJSONObject(1).optString("title"));
        Intent preview = AppDriver.started(FormPreviewActivity.class);
        assertEquals(work.optString("id"), ((Scene) preview.getSerializableExtra("scene")).getId());

        FormPreviewActivity shown = Robolectric.buildActivity(FormPreviewActivity.class, preview).setup().get();
        AppDriver.idle(5);
        AppDriver.tap(shown.findViewById(R.id.tv_submit_setting));
        FormSubmitSettingActivity settings = AppDriver.next(FormSubmitSettingActivity.class);
        assertEquals("编辑选项 提交设置", ((TextView) options.findViewById(R.id.tv_title)).getText() + " " + ((TextView) settings.findViewById(R.id.tv_title)).getText());
        AppDriver.idle(5);
        AppDriver.tap(settings.findViewById(R.id.switch_wx_only));
        AppDriver.tap(settings.findViewById(R.id.switch_auto_fill));
        AppDriver.tap(settings.findViewById(R.id.ib_right)); // the title bar's confirm
        AppDriver.idle(10);
        String config = server.works("h5_form_edit").get(0).optString("config");
        assertTrue(config, config.contains("\"wxOnly\":true") && config.contains("\"autoFill\":true"));

        AppDriver.tap(shown.findViewById(R.id.tv_change_style)); // 更换样式: the seeded skins, the second one picked
        Intent pick = AppDriver.started(FormChangeStyleActivity.class);
        FormChangeStyleActivity styles = Robolectric.buildActivity(FormChangeStyleActivity.class, pick).setup().get();
        AppDriver.idle(5);
        RecyclerView skins = styles.findViewById(R.id.rv_styles);
        assertEquals(3, skins.getAdapter().getItemCount());
        assertEquals("暖橙", ((TextView) skins.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        AppDriver.tapRowChild(skins, 1, R.id.iv_cover);
        shadowOf(shown).receiveResult(pick, shadowOf(styles).getResultCode(), shadowOf(styles).getResultIntent());
        AppDriver.idle(10);
        assertEquals("#FFF4E6", server.works("h5_form_edit").get(0).optString("bgColor")); // saved with the form
        JSONObject formStyle = server.pages(work.optLong("id")).getJSONObject(0).getJSONObject("properties").getJSONObject("formStyle");
        assertEquals("#F97316 #FFFFFF #7C2D12", formStyle.getJSONObject("button").optString("backgroundColor") + " "
                + formStyle.getJSONObject("button").optString("color") + " " + formStyle.getJSONObject("input").optString("color"));
        editFromMyWorks(); // 我的作品's 编辑: the form again, its input in 暖橙's input colour
        form = Robolectric.buildActivity(FormEditorActivity.class, AppDriver.started(FormEditorActivity.class)).setup().get();
        AppDriver.idle(20);
        widgets = form.findViewById(R.id.rv_widgets);
        View input = widgets.getChildAt(shownRow(widgets, rowOf(widgets, "WeChat ID"))).findViewById(R.id.tv_input_form_content);
        assertEquals(Color.parseColor("#FFFBF5"), ((GradientDrawable) input.getBackground()).getColor().getDefaultColor());
        this.editor = openEditor(newWork("Form night", "Welcome")); // an H5 text's box after it keeps its shape's own colour
        View textBox = (View) textViewOf(this.editor.getWindow().getDecorView(), "Welcome").getParent();
        assertEquals(Color.parseColor("#E8EEF7"), ((GradientDrawable) textBox.getBackground()).getColor().getDefaultColor());
    }

    /** The user taps the field's row, then "edit", renames it in the field's own editor and confirms. */
    private static void editField(FormEditorActivity form, RecyclerView widgets, String title, String newTitle) throws Exception {
        int row = rowOf(widgets, title);
        AppDriver.tapRowChild(widgets, shownRow(widgets, row), R.id.ll_holder);
        AppDriver.tap(form.findViewById(R.id.ll_edit_widget));
        AppDriver.idle(3);
        ShadowActivity.IntentForResult edit = shadowOf(form).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(Class.forName(edit.intent.getComponent().getClassName()).asSubclass(Activity.class),
                edit.intent).setup().get();
        AppDriver.idle(3);
        ((TextView) editor.findViewById(R.id.et_name)).setText(newTitle);
        AppDriver.tap(editor.findViewById(R.id.ib_right));
        assertTrue(editor.isFinishing());
        shadowOf(form).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppDriver.idle(3);
    }

    /** The position of the field with the title among the form's widgets. */
    private static int rowOf(RecyclerView widgets, String title) {
        int row = -1;
        for (int i = 0; i < widgets.getAdapter().getItemCount(); i++) {
            ElementBean element = ((FormWidget) ((BaseQuickAdapter<?, ?>) widgets.getAdapter()).getItem(i)).getElementBean();
            if (element.getProperties() != null && element.getProperties().getFormRelevant() != null
                    && element.getProperties().getFormRelevant().getTitle() != null
                    && title.equals(element.getProperties().getFormRelevant().getTitle().getContent())) {
                row = i;
            }
        }
        assertTrue(title + " not listed", row >= 0);
        return row;
    }

    /** A finger's short drags up the list until the row's top is in its upper half (or the list ends); the row's index among those shown. */
    private static int shownRow(RecyclerView list, int position) {
        for (int drag = 0; drag < 20; drag++) {
            View row = list.getLayoutManager().findViewByPosition(position);
            if (row != null && row.getTop() >= 0 && (row.getTop() < list.getHeight() / 2 || !list.canScrollVertically(1))) {
                return list.indexOfChild(row);
            }
            int[] at = new int[2];
            list.getLocationInWindow(at);
            float x = at[0] + list.getWidth() / 2f;
            float from = at[1] + list.getHeight() * 0.6f;
            float to = at[1] + list.getHeight() * 0.4f;
            View root = AppDriver.landing(list, x, from);
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int step = 1; step <= 5; step++) {
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 5, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, to, 0)); // held still: no fling
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, to, 0));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("row " + position + " not reached");
    }

    /** The banner's preset form (name, text, picture, gender, WeChat) from the create dialog, less "name", opened in the form editor. */
    private FormEditorActivity createForm(String user) throws Exception {
        return createForm(user, "信息收集");
    }

    /** The preset's form from the create dialog, less "name" and with the picked widgets, opened in the form editor. */
    private FormEditorActivity createForm(String user, String preset, String... picks) throws Exception {
        AppDriver.signIn(user, "pw-123456");
        MainActivity main = AppDriver.open("/main/main", MainActivity.class);
        Bundle args = new Bundle();
        args.putString("rapid_create_name", preset);
        FormCreateDialogFragment create = (FormCreateDialogFragment) RouterUtils.buildPostcard("/h5s/form/create/dialog")
                .with(args).navigation();
        create.show(main.getSupportFragmentManager(), "FormCreateDialogFragment");
        AppDriver.idle(3);
        RecyclerView common = create.requireView().findViewById(R.id.rv_common);
        assertEquals("姓名", ((TextView) common.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        AppDriver.tapRowChild(common, 0, R.id.tv_name); // the user drops "name"
        RecyclerView base = create.requireView().findViewById(R.id.rv_base);
        assertEquals("标题", ((TextView) base.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        AppDriver.tapRowChild(base, 0, R.id.tv_name); // and the title, which the dialog puts back
        for (String pick : picks) {
            for (RecyclerView grid : new RecyclerView[]{base, common}) {
                for (int i = 0; i < grid.getChildCount(); i++) {
                    if (pick.equals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                        AppDriver.tapRowChild(grid, i, R.id.tv_name);
                    }
                }
            }
        }
        AppDriver.tap(create.requireView().findViewById(R.id.btn_create));
        AppDriver.idle(3);
        AppDriver.allowStorage();
        boolean firstUse = !PreferenceUtils.getCommBoolean("lp_editor_hint_shown", false);
        FormEditorActivity form = AppDriver.next(FormEditorActivity.class);
        AppDriver.idle(10);
        if (firstUse) { // the form editor's first-use hints over the first field: 下一步, then 好的
            for (String[] step : new String[][]{{"单击选中组件编辑框，可进行\n删除、编辑操作。", "下一步"}, {"双击可对组件内的文本，图片，\n表单等进行更多设置。", "好的"}}) {
                EditorGuideView guide = AppDriver.find(form.getSupportFragmentManager().getFragments(), EditorGuideView.class);
                assertEquals(step[0], guide.getTvPopText().getText().toString());
                assertEquals(step[1], guide.getNextButton().getText().toString());
                AppDriver.tap(guide.getNextButton());
                AppDriver.idle(2);
            }
        }
        assertNull(AppDriver.find(form.getSupportFragmentManager().getFragments(), EditorGuideView.class));
        return form;
    }

    /** Forms: a punch-in with a title and the upload method added is saved with 完成 as the user's work, and its preview opens. */
    @Test
    public void punchInIsSavedWithItsMethods() throws Exception {
        AppDriver.signIn("h5_punch", "pw-123456");
        PunchInEditActivity punch = AppDriver.open("/h5s/form/punch/in", PunchInEditActivity.class);
        ((TextView) punch.findViewById(R.id.et_punch_in_title)).setText("Morning run");
        AppDriver.tap(punch.findViewById(R.id.ll_upload_file_type)); // 上传打卡, below the page's fold
        assertTrue(punch.findViewById(R.id.iv_upload_file_type).isSelected());
        AppDriver.tap(punch.findViewById(R.id.tv_finish));
        AppDriver.idle(20);

        JSONObject work = server.works("h5_punch").get(0);
        assertEquals("Morning run", work.optString("title"));
        String page = server.pages(work.optLong("id")).toString();
        assertTrue(page.contains("\"5211\"")); // 信息打卡, on from the start
        assertTrue(page.contains("\"uploadNew\"")); // 上传打卡, added
        assertEquals(work.optString("id"), ((Scene) AppDriver.started(FormPreviewActivity.class).getSerializableExtra("scene")).getId());
    }

    /**
     * Forms: the form's SMS verification shows the user's remaining messages; the SMS packages show their counts and
     * prices, and a coupon the user received for them shows on the coupon row, off the price; paying for more stays
     * unpaid and the count stays.
     */
    @Test
    public void smsVerificationPurchaseStaysUnpaid() throws Exception {
        AppDriver.signIn("h5_sms", "pw-123456");
        assertEquals(200, ApiClient.getService(app.couponapi.QueryApi.class).receiveCoupon("c4").execute().body()
                .optInt("code")); // an SMS coupon (满10减2), as a banner hands one out
        ElementBean sms = new ElementBean();
        sms.setType("12");
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditorSmsVerificationEditorActivity.class)
                .putExtra("element_bean", sms); // as the form editor opens it for its SMS widget
        EditorSmsVerificationEditorActivity smsEditor = Robolectric.buildActivity(EditorSmsVerificationEditorActivity.class, open).setup().get();
        assertEquals("编辑手机号验证", ((TextView) smsEditor.findViewById(R.id.tv_title)).getText().toString());
        AppDriver.idle(5);
        TextView remain = smsEditor.findViewById(R.id.tv_remain);
        assertEquals("剩余短信条数0条", remain.getText().toString());
        AppDriver.tap(smsEditor.findViewById(R.id.tv_go_buy_sms));
        AppDriver.idle(10);
        BuySmsFragment buy = AppDriver.find(smsEditor.getSupportFragmentManager().getFragments(), BuySmsFragment.class);
        View sheet = buy.requireView();
        RecyclerView goods = sheet.findViewById(R.id.rv_sms_goods);
        assertEquals(3, goods.getAdapter().getItemCount()); // the stand-in's SMS packages
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the goods and pay methods lay out
        assertEquals("100条", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_buy_number)).getText().toString());
        assertEquals("10", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_xd)).getText().toString());
        AppDriver.tapRowChild(goods, 0, R.id.tv_xd); // the package picked: its coupons, the received one off its price
        assertTrue("no coupon row", sheet.findViewById(R.id.ll_use_app_coupon).isShown());
        assertEquals("-2元", ((TextView) sheet.findViewById(R.id.tv_use_coupon_price)).getText().toString());
        TextView pay = sheet.findViewById(R.id.tv_pay_btn);
        assertEquals("确认支付 8元", pay.getText().toString());
        AppDriver.tapRowChild(goods, 1, R.id.tv_xd); // the second goods: the pay text follows its price, less the coupon
        int second = Integer.parseInt(((TextView) goods.getChildAt(1).findViewById(R.id.tv_xd)).getText().toString());
        assertEquals("确认支付 " + (second - 2) + "元", pay.getText().toString());
        RecyclerView methods = sheet.findViewById(R.id.lv_pay_method);
        AppDriver.tapRowChild(methods, 1, R.id.tv_title); // 支付宝支付
        assertTrue(((CheckBox) methods.getChildAt(1).findViewById(R.id.cb_method)).isChecked());
        AppDriver.tapRowChild(methods, 0, R.id.tv_title); // 微信支付
        assertTrue(((CheckBox) methods.getChildAt(0).findViewById(R.id.cb_method)).isChecked());
        AppDriver.tap(sheet.findViewById(R.id.tv_vip_invoice)); // 开发票
        assertEquals("开发票", shadowOf(smsEditor).getNextStartedActivity().getStringExtra("name"));

        AppDriver.tap(pay);
        AppDriver.idle(10);
        // the order is priced, so the WeChat SDK is asked to pay, and with no WeChat the pay fails: no messages are added
        assertEquals("微信未安装或版本过旧，请安装最新版微信后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("剩余短信条数0条", remain.getText().toString());
        AppDriver.tap(sheet.findViewById(R.id.iv_edit_form_back));
        AppDriver.idle(1);
        assertFalse("the buy sheet stayed open", buy.isAdded());
        ((TextView) smsEditor.findViewById(R.id.et_name)).setText("手机验证");
        AppDriver.tap(smsEditor.findViewById(R.id.ib_right)); // the title bar's confirm hands the field back to the form
        assertEquals(Activity.RESULT_OK, shadowOf(smsEditor).getResultCode());
    }

    /** Vote works: a free vote template makes the user's vote work and opens it in the vote editor; a priced one stays closed. */
    @Test
    public void voteTemplateMakesAWorkAndPricedOneStaysClosed() throws Exception {
        AppDriver.signIn("h5_vote", "pw-123456");
        VoteHomeActivity home = AppDriver.open(RouterUtils.buildPostcard("/h5s/vote/home").withInt("vote_type", 0), VoteHomeActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        VoteSampleListFragment list = AppDriver.find(home.getSupportFragmentManager().getFragments(), VoteSampleListFragment.class);
        RecyclerView samples = list.requireView().findViewById(R.id.rv_samples);
        List<?> shown = ((BaseQuickAdapter<?, ?>) samples.getAdapter()).getData();
        assertTrue(((SampleBean) shown.get(0)).getPrice() > 0); // the stand-in's catalogue: priced, then free
        assertEquals(0, ((SampleBean) shown.get(1)).getPrice());

        AppDriver.tapRowChild(samples, 0, R.id.tv_create_activity);
        AppDriver.idle(10);
        assertEquals(home.getString(R.string.load_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(server.works("h5_vote").isEmpty());

        AppDriver.tapRowChild(samples, 1, R.id.tv_create_activity);
        AppDriver.idle(20);
        JSONObject work = server.works("h5_vote").get(0);
        assertEquals(((SampleBean) shown.get(1)).getTitle(), work.optString("title"));
        Scene opened = (Scene) AppDriver.started(VoteEditorActivity.class).getSerializableExtra("scene");
        assertEquals(work.optString("id"), opened.getId());
        AppDriver.tap(((ViewGroup) ((ViewGroup) home.findViewById(R.id.ctl)).getChildAt(0)).getChildAt(2)); // 文字投票
        AppDriver.settle(home.findViewById(R.id.view_pager));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        AppDriver.tap(((TitleBar) home.findViewById(R.id.title_bar)).tvRight); // 我的作品: the works tab of the main screen
        AppDriver.started(MainActivity.class);
    }

    /** Vote works: the vote work made from a free template opens in the vote editor, "vote options" opens the option editor, where a group is added and an option renamed in its own editor, and the description written in its text editor is saved with the work. */
    @Test
    public void voteOptionEditorOpensOnTheTemplatesWork() throws Exception {
        AppDriver.signIn("h5_vote_options", "pw-123456");
        VoteHomeActivity home = AppDriver.open(RouterUtils.buildPostcard("/h5s/vote/home").withInt("vote_type", 0), VoteHomeActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        VoteSampleListFragment list = AppDriver.find(home.getSupportFragmentManager().getFragments(), VoteSampleListFragment.class);
        AppDriver.tapRowChild(list.requireView().findViewById(R.id.rv_samples), 1, R.id.tv_create_activity); // the free one
        AppDriver.idle(20);
        VoteEditorActivity vote = AppDriver.next(VoteEditorActivity.class);
        AppDriver.idle(10);
        assertEquals("3个选项", ((TextView) vote.findViewById(R.id.tv_vote_option)).getText().toString()); // the template's options
        AppDriver.tap(vote.findViewById(R.id.tv_vote_option));
        AppDriver.idle(3);
        ShadowActivity.IntentForResult options = shadowOf(vote).getNextStartedActivityForResult();
        assertEquals(FormVoteOptionEditActivity.class.getName(), options.intent.getComponent().getClassName());
        FormVoteOptionEditActivity editor = Robolectric.buildActivity(FormVoteOptionEditActivity.class, options.intent).setup().get();
        AppDriver.idle(3);
        RecyclerView groups = editor.findViewById(R.id.rv_group);
        assertTrue(groups.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, groups.getChildAt(groups.getAdapter().getItemCount() - 1).findViewById(R.id.ll_group_add_parent).getVisibility());
        AppDriver.tapRowChild(groups, groups.getAdapter().getItemCount() - 1, R.id.ll_group_add_parent); // + 分组
        AddGroupEditDialog addGroup = AppDriver.find(editor.getSupportFragmentManager().getFragments(), AddGroupEditDialog.class);
        ((TextView) addGroup.requireView().findViewById(R.id.et_content)).setText("Landscapes");
        AppDriver.tap(addGroup.requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(3);
        assertEquals("Landscapes", ((TextView) groups.getChildAt(groups.getAdapter().getItemCount() - 2).findViewById(R.id.tv_group)).getText().toString());
        AppDriver.tapRowChild(editor.findViewById(R.id.rv_items), 0, R.id.tv_edit); // 编辑 opens the first option's own editor
        ShadowActivity.IntentForResult edit = shadowOf(editor).getNextStartedActivityForResult();
        FormVoteEditInfoActivity info = Robolectric.buildActivity(FormVoteEditInfoActivity.class, edit.intent).setup().get();
        AppDriver.idle(3);
        assertEquals("参赛作品1", ((TextView) info.findViewById(R.id.et_name)).getText().toString());
        assertEquals("投票选项 编辑选项", ((TextView) editor.findViewById(R.id.tv_title)).getText() + " " + ((TextView) info.findViewById(R.id.tv_title)).getText());
        ((TextView) info.findViewById(R.id.et_name)).setText("Sunrise");
        AppDriver.tap(info.findViewById(R.id.ib_right));
        shadowOf(editor).receiveResult(edit.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        AppDriver.tap(editor.findViewById(R.id.ib_right)); // the title bar's confirm hands the options back to the vote editor
        shadowOf(vote).receiveResult(options.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        AppDriver.tap(vote.findViewById(R.id.ll_desc)); // 活动说明
        AppDriver.idle(3);
        ShadowActivity.IntentForResult desc = shadowOf(vote).getNextStartedActivityForResult();
        ContentEditActivity text = Robolectric.buildActivity(ContentEditActivity.class, desc.intent).setup().get();
        ((TextView) text.findViewById(R.id.et_content)).setText("Vote for the best photo");
        AppDriver.tap(text.findViewById(R.id.tv_save));
        assertTrue(text.isFinishing());
        shadowOf(vote).receiveResult(desc.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        AppDriver.idle(3);
        ((TextView) vote.findViewById(R.id.et_title)).setText("Best photo");
        AppDriver.tap(vote.findViewById(R.id.tv_finish));
        AppDriver.idle(20);
        JSONObject work = server.works("h5_vote_options").get(0);
        assertEquals("Best photo", work.optString("title"));
        String page = server.pages(work.optLong("id")).toString();
        assertTrue(page.contains("Vote for the best photo"));
        assertTrue(page.contains("Best photo"));
        assertTrue(page.contains("参赛作品3")); // the template's options, saved with the vote
        assertTrue(page.contains("Sunrise")); // with the first one renamed in its own editor
        assertTrue(page.contains("Landscapes")); // and the added group
        assertEquals(work.optString("id"), ((Scene) AppDriver.started(FormPreviewActivity.class).getSerializableExtra("scene")).getId());
    }

    /**
     * Long page: the long page opens with its stored text on screen at a size; a title written from 标题 joins it; the editor's first save writes
     * the page back and opens its preview.
     */
    @Test
    public void longPageOpensAndSaves() throws Exception {
        AppDriver.signIn("h5_lp", "pw-123456");
        long id = newWork("Open house", "Visit us");
        AppDriver.open("/main/main", MainActivity.class); // below the editor, as the app starts it: swipe-back is on
        NlpEditorActivity lp = openLongPage(id);
        assertTrue(textsOf(lp.findViewById(R.id.page_widget)).contains("Visit us"));
        View stored = textViewOf(lp.findViewById(R.id.page_widget), "Visit us");
        Rect shown = new Rect();
        assertTrue("the page's text is not on screen at a size", stored.isShown() && stored.getWidth() > 0 && stored.getHeight() > 0
                && stored.getGlobalVisibleRect(shown));
        AppDriver.tap(lp.findViewById(R.id.ll_add_title)); // 标题
        ShadowActivity.IntentForResult asked = shadowOf(lp).getNextStartedActivityForResult();
        CommonTextEditActivity title = Robolectric.buildActivity(CommonTextEditActivity.class, asked.intent).setup().get();
        ((TextView) title.findViewById(R.id.et_content)).setText("Welcome home");
        AppDriver.tap(title.findViewById(R.id.iv_ensure));
        shadowOf(lp).receiveResult(asked.intent, shadowOf(title).getResultCode(), shadowOf(title).getResultIntent());
        AppDriver.idle(3);
        assertTrue(textsOf(lp.findViewById(R.id.page_widget)).contains("Welcome home"));

        AppDriver.tap(lp.findViewById(R.id.ll_save));
        AppDriver.idle(20);
        assertTrue(server.requests().stream().anyMatch(q -> q.startsWith("POST /api/v3.1/long/page/save?") && q.contains("id=" + id)));
        JSONObject text = server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(0);
        assertEquals("Visit us", text.optString("content"));
        assertEquals(server.pages(id).getJSONObject(0).optLong("id"), text.optLong("pageId")); // the editor's own page data
        Intent previewed = AppDriver.started(LpPreviewActivity.class);
        assertEquals(String.valueOf(id), ((Scene) previewed.getSerializableExtra("scene")).getId());
        JSONObject added = server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(1);
        assertEquals("Welcome home", added.optString("content"));
        assertTrue(added.getJSONObject("properties").optBoolean("isTitle"));

        LpPreviewActivity preview = Robolectric.buildActivity(LpPreviewActivity.class, previewed).setup().get();
        AppDriver.idle(5);
        View effectHint = preview.findViewById(R.id.ll_set_page_special); // shown once, over the tools row
        AppDriver.tap(preview.findViewById(R.id.tv_effect_confirm));
        assertFalse(effectHint.isShown());
        AppDriver.tap(preview.findViewById(R.id.ll_publish)); // 发布
        AppDriver.idle(10);
        assertEquals(1, server.works("h5_lp").get(0).optInt("publishStatus"));
    }

    /** Long page: an e-mail field added from the long page's widget menu is saved with its hint once the page has the submit button the editor asks for. */
    @Test
    public void widgetAddedFromMenuIsSaved() throws Exception {
        AppDriver.signIn("h5_lp_add", "pw-123456");
        long id = newWork("Sign-up", "Join us");
        NlpEditorActivity lp = openLongPage(id);
        AppDriver.tap(lp.findViewById(R.id.ll_add_element));
        AppDriver.idle(3);
        LpFormAddDialogFragment menu = AppDriver.find(lp.getSupportFragmentManager().getFragments(), LpFormAddDialogFragment.class);
        AppDriver.tap(menu.requireView().findViewById(R.id.ll_form_email));
        AppDriver.idle(3);
        LpFormEditDialogFragment field = AppDriver.find(menu.getChildFragmentManager().getFragments(), LpFormEditDialogFragment.class);
        ((TextView) field.requireView().findViewById(R.id.et_hint)).setText("Your e-mail");
        AppDriver.tap(field.requireView().findViewById(R.id.iv_edit_form_ensure));
        AppDriver.idle(5);
        int sent = server.requests().size();
        AppDriver.tap(lp.findViewById(R.id.ll_save)); // a field with no submit button: the editor offers to add one
        AppDriver.idle(5);
        List<String> after = server.requests();
        assertFalse(after.subList(sent, after.size()).stream().anyMatch(q -> q.contains("/page/save")));
        EqxiuCommonDialog addSubmit = AppDriver.find(lp.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        AppDriver.tap(addSubmit.requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(5);
        AppDriver.tap(lp.findViewById(R.id.ll_save));
        AppDriver.idle(20);

        JSONArray elements = server.pages(id).getJSONObject(0).getJSONArray("elements");
        JSONObject mail = null;
        boolean submit = false;
        for (int i = 0; i < elements.length(); i++) {
            String type = elements.getJSONObject(i).optString("type");
            if ("503".equals(type)) {
                mail = elements.getJSONObject(i);
            }
            submit |= "6".equals(type) || "601".equals(type);
        }
        assertNotNull("e-mail field saved", mail);
        assertEquals("Your e-mail", mail.getJSONObject("properties").optString("placeholder"));
        assertTrue("submit button saved", submit);
        assertTrue(elements.toString().contains("Join us")); // the page's text stays
    }

    /** Long page: in a choice field's option editor, a delete put away with 取消, then another option's delete confirmed, removes that other option. */
    @Test
    public void optionDeletedAfterACancelledDeleteIsTheOneTapped() throws Exception {
        AppDriver.signIn("h5_lp_choice", "pw-123456");
        NlpEditorActivity lp = openLongPage(newWork("Sign-up", "Join us"));
        AppDriver.tap(lp.findViewById(R.id.ll_add_element));
        AppDriver.idle(3);
        LpFormAddDialogFragment menu = AppDriver.find(lp.getSupportFragmentManager().getFragments(), LpFormAddDialogFragment.class);
        AppDriver.tap(menu.requireView().findViewById(R.id.ll_single_choice)); // 单选: 选项1-3
        AppDriver.idle(3);
        LpEditFormSelectDialogFragment choice = AppDriver.find(menu.getChildFragmentManager().getFragments(), LpEditFormSelectDialogFragment.class);
        RecyclerView rows = choice.requireView().findViewById(R.id.edit_select_recyclerview);
        AppDriver.tapRowChild(rows, 0, R.id.ic_deal_select);
        AppDriver.tap(AppDriver.find(choice.getChildFragmentManager().getFragments(), OperationDialogFragment.class).requireView().findViewById(R.id.cancel));
        AppDriver.idle(2);
        AppDriver.tapRowChild(rows, 2, R.id.ic_deal_select);
        AppDriver.tap(AppDriver.find(choice.getChildFragmentManager().getFragments(), OperationDialogFragment.class).requireView().findViewById(R.id.between)); // 确定
        AppDriver.idle(2);
        List<String> left = new ArrayList<>();
        for (Object option : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            left.add(((SelectItemBean) option).getLabel());
        }
        assertEquals(List.of("选项1", "选项2"), left);
    }

    /** Export: 导出长图 in the long-page editor saves the page, shows the page's long image in its export sheet, and 带水印导出 puts it in the album. */
    @Test
    public void longPageExportsItsLongImage() throws Exception {
        AppDriver.signIn("h5_lp_image", "pw-123456");
        long id = newWork("Open house", "Visit us");
        NlpEditorActivity lp = openLongPage(id);
        AppDriver.tap(lp.findViewById(R.id.fl_export_long_image)); // 导出长图
        AppDriver.idle(10);
        assertTrue(server.requests().stream().anyMatch(q -> q.startsWith("POST /api/v3.1/long/page/save?") && q.contains("id=" + id)));
        ExportLongImageDialogFragment sheet = AppDriver.find(lp.getSupportFragmentManager().getFragments(), ExportLongImageDialogFragment.class);
        assertNotNull("no export sheet", sheet);
        ImageView image = sheet.requireView().findViewById(R.id.giv);
        assertTrue("no long image in the sheet", image.getDrawable() != null && !(image.getDrawable() instanceof ColorDrawable));
        RectF drawn = new RectF(image.getDrawable().getBounds());
        image.getImageMatrix().mapRect(drawn);
        Rect shown = new Rect();
        assertTrue("the long image is out of the sheet's view", image.getLocalVisibleRect(shown) && RectF.intersects(new RectF(shown), drawn));
        AppDriver.tap(sheet.requireView().findViewById(R.id.tv_export_with_watermark)); // 带水印导出
        AppDriver.toastInTime("长图已导出，请到手机相册查看");
    }

    /** Lyrics H5: the music the user picks, then changes in the lyrics editor, becomes a lyrics H5 work with that audio, its recognised lines and the style picked in its style menu, which then opens in preview. */
    @Test
    public void pickedMusicBecomesALyricsWork() throws Exception {
        AppDriver.signIn("h5_lyrics", "pw-123456");
        AppDriver.allowStorage();
        server.addLyrics("music/2026/song.mp3", "春风十里", "不如你");
        CreateLyricsWorkActivity create = AppDriver.open("/h5s/h5/create/lyrics", CreateLyricsWorkActivity.class);
        View cover = create.findViewById(R.id.iv_lyrics_cover); // under the back row, over the three buttons
        int[] back = new int[2];
        int[] at = new int[2];
        create.findViewById(R.id.ll_back).getLocationInWindow(back);
        cover.getLocationInWindow(at);
        assertTrue("cover under 返回", cover.getHeight() > 0 && back[1] < at[1]);
        for (int button : new int[]{R.id.btn_start_record, R.id.btn_upload_music, R.id.btn_upload_video}) {
            assertTrue("button under the cover", create.findViewById(button).getTop() >= cover.getBottom());
        }
        AppDriver.tap(create.findViewById(R.id.btn_upload_music));
        AppDriver.idle(5); // the cloud storage check, then the local music picker
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(SelectLocalAudioActivity.class.getName(), pick.intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra("lyrics_file_url", "music/2026/song.mp3").putExtra("lyrics_file_name", "song.mp3");
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        AppDriver.idle(10); // the recognition job (the stand-in's engine hears the song's lines), then the lyrics editor

        LyricsEditorActivity lyrics = AppDriver.next(LyricsEditorActivity.class);
        server.addLyrics("music/2026/waltz.mp3", "月光下", "再跳一曲");
        AppDriver.tap(lyrics.findViewById(R.id.tv_change_audio)); // 更换音频: the music picked again for this work
        AppDriver.idle(3);
        ShadowActivity.IntentForResult change = shadowOf(lyrics).getNextStartedActivityForResult();
        assertEquals(CreateLyricsWorkActivity.class.getName(), change.intent.getComponent().getClassName());
        CreateLyricsWorkActivity again = Robolectric.buildActivity(CreateLyricsWorkActivity.class, change.intent).setup().get();
        AppDriver.tap(again.findViewById(R.id.btn_upload_music));
        AppDriver.idle(5);
        ShadowActivity.IntentForResult repick = shadowOf(again).getNextStartedActivityForResult();
        shadowOf(again).receiveResult(repick.intent, Activity.RESULT_OK,
                new Intent().putExtra("lyrics_file_url", "music/2026/waltz.mp3").putExtra("lyrics_file_name", "waltz.mp3"));
        AppDriver.idle(10);
        assertTrue(again.isFinishing());
        shadowOf(lyrics).receiveResult(change.intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        AppDriver.idle(3);
        AppDriver.tap(lyrics.findViewById(R.id.ll_style));
        AppDriver.idle(5);
        LyricsStyleMenuDialogFragment styles = AppDriver.find(lyrics.getSupportFragmentManager().getFragments(), LyricsStyleMenuDialogFragment.class);
        RecyclerView list = styles.requireView().findViewById(R.id.rv_styles);
        assertEquals("夜色", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString()); // the stand-in's styles
        AppDriver.tapRowChild(list, 1, R.id.iv_cover);
        AppDriver.tap(styles.requireView().findViewById(R.id.iv_save));
        AppDriver.idle(3);
        AppDriver.tap(lyrics.findViewById(R.id.ll_save));
        AppDriver.idle(20);
        List<JSONObject> works = server.works("h5_lyrics");
        assertEquals(1, works.size());
        JSONObject element = server.pages(works.get(0).optLong("id")).getJSONObject(0).getJSONArray("elements").getJSONObject(0);
        assertEquals("#1A1A2E", element.getJSONObject("css").optString("backgroundColor"));
        JSONObject audio = element.getJSONObject("properties").getJSONObject("audio");
        assertEquals("music/2026/waltz.mp3", audio.optString("url"));
        assertEquals("月光下", audio.getJSONArray("lrc").getJSONObject(0).optString("text")); // the changed song's lines, timed
        assertEquals("再跳一曲", audio.getJSONArray("lrc").getJSONObject(1).optString("text"));
        assertEquals(0.9, audio.getJSONArray("lrc").getJSONObject(1).optDouble("time"), 0.01); // after the first line's three words
        assertEquals("waltz.mp3", audio.optString("name"));
        assertNotNull(AppDriver.started(H5PreviewActivity.class));
    }

    /** Long page: the old long-page editor will not save an empty page: a toast, and nothing is sent. */
    @Test
    public void emptyOldLongPageIsNotSaved() throws Exception {
        AppDriver.signIn("h5_lp_old", "pw-123456");
        long id = newWork("Blank page");
        Scene scene = new Scene();
        scene.setId(String.valueOf(id));
        AppDriver.allowStorage();
        LpEditorActivity lp = AppDriver.open(RouterUtils.buildPostcard("/h5s/lp/editor/old").withSerializable("scene", scene),
                LpEditorActivity.class);
        AppDriver.idle(10);
        int sent = server.requests().size();
        AppDriver.tap(lp.findViewById(R.id.ll_save));
        AppDriver.idle(10);
        assertEquals("页面为空，请点击加号开始创建", ShadowToast.getTextOfLatestToast());
        List<String> after = server.requests();
        assertFalse(after.subList(sent, after.size()).stream().anyMatch(q -> q.contains("/page/save")));
        assertEquals(0, server.pages(id).length());
    }

    /** Long page: a long page's text that sets no padding is saved without one (not as "nullpx"). */
    @Test
    public void oldLongPageTextWithoutPaddingIsSavedWithoutOne() throws Exception {
        AppDriver.signIn("h5_lp_padding", "pw-123456");
        long id = AppDriver.createWork("Opening hours", new JSONArray().put(new JSONObject().put("num", 1).put("elements", new JSONArray()
                .put(widget(100, "7", 20, 20, 280, 40).put("content", "Open daily").put("properties", new JSONObject())))));
        Scene scene = new Scene();
        scene.setId(String.valueOf(id));
        AppDriver.allowStorage();
        LpEditorActivity lp = AppDriver.open(RouterUtils.buildPostcard("/h5s/lp/editor/old").withSerializable("scene", scene),
                LpEditorActivity.class);
        AppDriver.idle(10);
        AppDriver.tap(lp.findViewById(R.id.ll_save));
        AppDriver.idle(20);
        JSONObject css = server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(0).getJSONObject("css");
        assertEquals("", css.optString("paddingLeft"));
    }

    /** Long page: a single-choice question whose options were never written opens in the old editor without rows. */
    @Test
    public void oldLongPageChoiceWithoutOptionsOpens() throws Exception {
        AppDriver.signIn("h5_lp_choice", "pw-123456");
        long id = AppDriver.createWork("Survey", new JSONArray().put(new JSONObject().put("num", 1).put("elements", new JSONArray()
                .put(widget(200, "r", 20, 20, 280, 80).put("properties", new JSONObject().put("formRelevant", new JSONObject()
                        .put("title", new JSONObject().put("content", "Pick one"))))))));
        Scene scene = new Scene();
        scene.setId(String.valueOf(id));
        LpEditorActivity lp = AppDriver.open(RouterUtils.buildPostcard("/h5s/lp/editor/old").withSerializable("scene", scene),
                LpEditorActivity.class);
        AppDriver.idle(10);
        assertFalse(lp.isFinishing());
        assertNotNull(textViewOf(lp.getWindow().getDecorView(), "Pick one")); // the question's title, shown on the page
    }

    /**
     * Long page: in a new long page of the old editor, 图文 with two picked pictures opens the picture-text editor, whose 返回
     * hands nothing back and whose 下一步 hands the group, in the format picked there, to the page, which is then saved with it.
     */
    @Test
    public void pictureTextGroupIsSavedWithTheLongPage() throws Exception {
        AppDriver.signIn("h5_lp_group", "pw-123456");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions( // the user allows storage for the save
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.open("/main/main", MainActivity.class); // below the editors, as the app starts them
        LpEditorActivity lp = AppDriver.open("/h5s/lp/editor/old", LpEditorActivity.class);
        AppDriver.idle(3); // a new page opens its add menu by itself
        LpAddWidgetDialogFragment add = AppDriver.find(lp.getSupportFragmentManager().getFragments(), LpAddWidgetDialogFragment.class);
        AppDriver.tap(add.requireView().findViewById(R.id.ll_image_text)); // 图文: the pictures are picked first
        AppDriver.idle(3);
        ShadowActivity.IntentForResult picker = shadowOf(lp).getNextStartedActivityForResult();
        ArrayList<Photo> photos = new ArrayList<>();
        for (String name : new String[]{"group_a.png", "group_b.png"}) {
            Photo photo = new Photo();
            photo.setPath(writePng(name));
            photos.add(photo);
        }
        shadowOf(lp).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("selected_photos", photos));
        AppDriver.idle(3);
        ShadowActivity.IntentForResult group = shadowOf(lp).getNextStartedActivityForResult();
        PictureTextEditorActivity left = Robolectric.buildActivity(PictureTextEditorActivity.class, group.intent).setup().get();
        AppDriver.idle(3);
        AppDriver.tap(left.findViewById(R.id.ll_back)); // 返回 hands no group back
        assertTrue(left.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
        PictureTextEditorActivity pictureText = Robolectric.buildActivity(PictureTextEditorActivity.class, group.intent).setup().get();
        AppDriver.idle(3);
        RecyclerView formats = pictureText.findViewById(R.id.recycler_typesetting);
        assertEquals(3, formats.getChildCount()); // the two-picture formats, each on the screen
        PictureTextPageWidget page = pictureText.findViewById(R.id.picture_text_page);
        assertTrue("the page shows", page.isShown() && page.getHeight() > 0);
        AppDriver.tap(formats.getChildAt(2)); // 图文交叉: each picture beside a text
        assertEquals(4, page.getWidgetsList().size());
        AppDriver.tap(pictureText.findViewById(R.id.ll_next_step));
        assertTrue(pictureText.isFinishing());
        shadowOf(lp).receiveResult(group.intent, shadowOf(pictureText).getResultCode(), shadowOf(pictureText).getResultIntent());
        AppDriver.idle(3);
        AppDriver.tap(lp.findViewById(R.id.ll_save));
        AppDriver.idle(20);
        String saved = server.pages(server.works("h5_lp_group").get(0).optLong("id")).toString();
        assertTrue(saved.contains("group_a.png"));
        assertTrue(saved.contains("group_b.png"));
        assertTrue(saved.contains("双击输入文本")); // the format's texts
        editFromMyWorks(); // 我的作品's 编辑 reopens the long page in the old editor it was made in
        assertEquals(server.works("h5_lp_group").get(0).optString("id"),
                ((Scene) AppDriver.started(LpEditorActivity.class).getSerializableExtra("scene")).getId());
    }

    /** 我的作品's first row: its 编辑. */
    private static void editFromMyWorks() throws Exception {
        MainActivity main = AppDriver.open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_my_work);
        AppDriver.idle(10);
        AllSceneFragment all = AppDriver.find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        AppDriver.tapRowChild(all.requireView().findViewById(R.id.rv_scene), 0, R.id.tv_edit);
        AppDriver.idle(5);
    }

    /** A picture file as the picker hands back. */
    private static String writePng(String name) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 400, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.rgb(40, 120, 200));
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static NlpEditorActivity openLongPage(long id) throws Exception {
        Scene scene = new Scene();
        scene.setId(String.valueOf(id));
        AppDriver.allowStorage();
        NlpEditorActivity lp = AppDriver.open(RouterUtils.buildPostcard("/h5s/lp/editor/new").withSerializable("scene", scene),
                NlpEditorActivity.class);
        AppDriver.idle(20);
        return lp;
    }

    private static View textViewOf(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textViewOf(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** H5 editor: the map on a page takes the place the location search finds, on its map and in the page's element. */
    @Test
    public void mapTakesThePlaceFoundBySearch() throws Exception {
        AppDriver.signIn("h5_map", "pw-123456");
        JSONObject map = widget(100, "m", 100, 40, 240, 160).put("content", "Old hall")
                .put("properties", new JSONObject().put("lat", 39.9).put("lng", 116.4).put("zoom", "12").put("address", "Old hall"));
        long id = AppDriver.createWork("Open day", new JSONArray().put(new JSONObject().put("num", 1).put("elements", new JSONArray().put(map))));
        editor = openEditor(id);
        ViewPager pager = editor.findViewById(R.id.vp);
        H5PageFragment page = (H5PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        MapElementView widget = (MapElementView) page.getPageWidget().getWidgets().get(0);
        tapEdit(editor, widget); // the finger selects the map on the page, then 编辑
        AppDriver.idle(3);
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ChangeLocationActivity.class.getName(), asked.intent.getComponent().getClassName());

        ChangeLocationActivity search = Robolectric.buildActivity(ChangeLocationActivity.class, asked.intent).setup().get();
        ((TextView) search.findViewById(R.id.et_search)).setText("30.25,120.16");
        AppDriver.idle(3);
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        assertEquals(1, results.getAdapter().getItemCount());
        AppDriver.tapRowChild(results, 0, R.id.tv_location);
        assertTrue(search.isFinishing());
        shadowOf(editor).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppDriver.idle(3);

        MapElementView shown = (MapElementView) page.getPageWidget().getWidgets().get(0); // the page as drawn again with the place
        assertTrue(shown.isShown());
        assertEquals(30.25, shown.getMapView().getMap().getMarkers().get(0).getPosition().getLatitude(), 0);
        assertEquals(120.16, shown.getMapView().getMap().getMarkers().get(0).getPosition().getLongitude(), 0);
        assertEquals("30.25,120.16", page.getPageBean().getElements().get(0).getProperties().getAddress());
    }

    /** H5 editor: the reward widget's edit entry lists the reward styles with their pictures; a free one picked is saved, a member's stays closed. */
    @Test
    public void pickedRewardStyleIsSaved() throws Exception {
        AppDriver.signIn("h5_reward", "pw-123456");
        JSONObject reward = widget(100, "n11", 100, 40, 280, 80)
                .put("properties", new JSONObject().put("ptype", 0).put("config", new JSONObject().put("content", "打赏作者")));
        long id = AppDriver.createWork("Street band", new JSONArray().put(new JSONObject().put("num", 1).put("elements", new JSONArray().put(reward))));
        editor = openEditor(id);
        ViewPager pager = editor.findViewById(R.id.vp);
        H5PageFragment page = (H5PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RewardElement widget = (RewardElement) page.getPageWidget().getWidgets().get(0);
        tapEdit(editor, widget); // the finger selects the reward widget, then 编辑
        AppDriver.idle(5);
        H5EditGiveRewardDialogFragment dialog = AppDriver.find(editor.getSupportFragmentManager().getFragments(), H5EditGiveRewardDialogFragment.class);
        RecyclerView styles = dialog.requireView().findViewById(R.id.rv_reward_type);
        assertEquals(3, styles.getAdapter().getItemCount());
        assertEquals("红包打赏", ((TextView) styles.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("礼物打赏", ((TextView) styles.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        android.graphics.drawable.Drawable picture = ((android.widget.ImageView) styles.getChildAt(1).findViewById(R.id.iv_icon)).getDrawable();
        assertTrue("the style's picture", picture != null && !(picture instanceof android.graphics.drawable.ColorDrawable));
        AppDriver.tapRowChild(styles, 1, R.id.iv_icon);
        assertEquals(Integer.valueOf(1), widget.getElement().getProperties().getPtype());
        AppDriver.tapRowChild(styles, 2, R.id.iv_icon); // a member's style: the hint to buy, the style stays
        BuyVipHintDialogFragment hint = AppDriver.find(dialog.getChildFragmentManager().getFragments(), BuyVipHintDialogFragment.class);
        assertNotNull("the member hint", hint);
        assertEquals(Integer.valueOf(1), widget.getElement().getProperties().getPtype());
        AppDriver.tap(hint.requireView().findViewById(R.id.iv_close));
        AppDriver.tap(dialog.requireView().findViewById(R.id.iv_confirm));
        AppDriver.idle(3);
        assertFalse(dialog.isAdded());
        AppDriver.tap(editor.findViewById(R.id.tv_save));
        AppDriver.idle(20);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(0).getJSONObject("properties").optInt("ptype"));
    }

    /**
     * H5 editor: 编辑 on each interactive widget opens its own editor: picture and text vote, choice, head-image wall, counter,
     * like, phone field, SMS check, and the WeChat head that 组件 → 微信头像 adds with its name; a text vote renamed there
     * keeps its options, on the page and saved.
     */
    @Test
    public void editOpensEachWidgetsOwnEditor() throws Exception {
        AppDriver.signIn("h5_widgets", "pw-123456");
        server.grant("h5_widgets", "vip");
        AppDriver.signIn("h5_widgets", "pw-123456"); // the account read again: a member
        JSONObject vote = new JSONObject().put("title", "Best act").put("selectType", "single").put("buttonColor", "#ff6600")
                .put("children", new JSONArray().put(new JSONObject().put("id", 1).put("label", "Band"))
                        .put(new JSONObject().put("id", 2).put("label", "Choir")));
        JSONArray elements = new JSONArray()
                .put(widget(101, "j", 10, 10, 145, 100).put("properties", vote))
                .put(widget(102, "k", 10, 165, 145, 100).put("properties", new JSONObject(vote.toString())))
                .put(widget(103, "c", 120, 10, 145, 90).put("properties", new JSONObject().put("required", false)).put("choices", new JSONObject().put("seq", 2)
                        .put("options", new JSONArray().put(new JSONObject().put("id", 1).put("label", "Red"))
                                .put(new JSONObject().put("id", 2).put("label", "Blue"))).toString()))
                .put(widget(104, "13", 120, 165, 145, 90).put("properties", new JSONObject().put("line", "1")))
                .put(widget(105, "d", 220, 10, 80, 40).put("properties", new JSONObject().put("icon", "eqf-eye-f")))
                .put(widget(106, "i", 220, 230, 80, 40).put("properties", new JSONObject().put("icon", "eqf-good")))
                .put(widget(108, "502", 320, 10, 300, 40).put("properties", new JSONObject().put("required", false)))
                .put(widget(109, "12", 370, 10, 300, 60).put("properties", new JSONObject().put("required", false)));
        AppDriver.allowStorage();
        long id = AppDriver.createWork("Fair day", new JSONArray().put(new JSONObject().put("num", 1).put("elements", elements)));
        editor = openEditor(id);
        ViewPager pager = editor.findViewById(R.id.vp);
        H5PageFragment shown = (H5PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        List<BaseWidget> widgets = shown.getPageWidget().getWidgets();
        Class<?>[] editors = {H5EditVoteDialogFragment.class, H5EditVoteDialogFragment.class, H5EditFormSelectDialogFragment.class,
                HeadImageWallMenu.class, EditViewsDialogFragment.class, EditAgreeDialogFragment.class, EditFormDialogFragment.class,
                EditSmsFragment.class, WeChatIconTypeMenu.class};
        int[] closes = {R.id.iv_edit_back, R.id.iv_edit_back, R.id.iv_edit_back, R.id.iv_cancel, R.id.edit_back, R.id.edit_back,
                R.id.edit_back, R.id.iv_edit_form_back, R.id.iv_save};
        AppDriver.tap(editor.findViewById(R.id.bottom_components)); // 组件 → 微信头像: the WeChat head and name
        AppDriver.idle(3);
        AppDriver.tap(AppDriver.find(editor.getSupportFragmentManager().getFragments(), H5AddComponentsDialogFragment.class)
                .requireView().findViewById(R.id.ll_item_wechat_avatar));
        AppDriver.idle(3);
        assertEquals("201", widgets.get(9).getType()); // the head (ninth) and its name between the counter and the like
        TextView wechatName = widgets.get(9).findViewById(R.id.tv_content);
        assertTrue("the WeChat name is drawn: a size and an opaque colour", wechatName.getTextSize() > 0 && Color.alpha(wechatName.getCurrentTextColor()) == 255);
        assertTrue("the WeChat name at least one line high", wechatName.getHeight() >= wechatName.getLineHeight());
        assertFalse("no buy-vip bar over a member's page", shown.requireView().findViewById(R.id.ll_buy_vip).isShown());
        assertFalse("no 开通会员 row under a member's editor", editor.findViewById(R.id.ll_buy_vip_hint).isShown());
        for (int i = 0; i < editors.length; i++) {
            tapEdit(editor, widgets.get(i)); // the finger selects the widget, then 编辑
            AppDriver.idle(3);
            Fragment opened = (Fragment) AppDriver.find(editor.getSupportFragmentManager().getFragments(), editors[i]);
            assertNotNull(editors[i].getSimpleName() + " for " + widgets.get(i).getType(), opened);
            AppDriver.tap(opened.requireView().findViewById(closes[i]));
            AppDriver.idle(3);
            assertFalse(opened.isAdded());
        }
        tapEdit(editor, widgets.get(1)); // the text vote, renamed and confirmed
        AppDriver.idle(3);
        H5EditVoteDialogFragment voteEditor = AppDriver.find(editor.getSupportFragmentManager().getFragments(), H5EditVoteDialogFragment.class);
        ((TextView) voteEditor.requireView().findViewById(R.id.et_name)).setText("Best band");
        AppDriver.tap(voteEditor.requireView().findViewById(R.id.iv_edit_ensure));
        AppDriver.idle(5);
        ViewGroup options = widgets.get(1).findViewById(R.id.rl_items);
        assertEquals("Choir", ((TextView) options.getChildAt(1).findViewById(R.id.content)).getText().toString());
        AppDriver.tap(editor.findViewById(R.id.tv_save));
        AppDriver.idle(20);
        JSONArray page = server.pages(id).getJSONObject(0).getJSONArray("elements");
        assertEquals("401", page.getJSONObject(8).optString("type"));
        assertEquals("201", page.getJSONObject(9).optString("type"));
        JSONObject saved = page.getJSONObject(1).getJSONObject("properties");
        assertEquals("Best band", saved.optString("title"));
        assertEquals("Band", saved.getJSONArray("children").getJSONObject(0).optString("label"));
    }

    /** H5 editor: a counter's start count edited through 编辑 is saved, with nothing else on the page changed. */
    @Test
    public void counterEditIsSavedAlone() throws Exception {
        AppDriver.signIn("h5_counter", "pw-123456");
        AppDriver.allowStorage();
        long id = AppDriver.createWork("Visitors", new JSONArray().put(new JSONObject().put("num", 1).put("elements", new JSONArray()
                .put(widget(100, "d", 100, 40, 120, 40).put("properties", new JSONObject().put("icon", "eqf-eye-f"))))));
        editor = openEditor(id);
        ViewPager pager = editor.findViewById(R.id.vp);
        tapEdit(editor, ((H5PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1)).getPageWidget().getWidgets().get(0));
        AppDriver.idle(3);
        EditViewsDialogFragment counter = AppDriver.find(editor.getSupportFragmentManager().getFragments(), EditViewsDialogFragment.class);
        AppDriver.tap(counter.requireView().findViewById(R.id.rl_add_times));
        AppDriver.tap(counter.requireView().findViewById(R.id.edit_save));
        AppDriver.idle(3);
        AppDriver.tap(editor.findViewById(R.id.tv_save));
        AppDriver.idle(20);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(0).getJSONObject("properties").optInt("countBase"));
    }

    /** H5 editor: a start count typed longer than a number holds is saved as the cap, 100000, and a must-fill counter stays must-fill. */
    @Test
    public void overlongCounterCountIsSavedAsTheCap() throws Exception {
        AppDriver.signIn("h5_counter_cap", "pw-123456");
        AppDriver.allowStorage();
        long id = AppDriver.createWork("Visitors", new JSONArray().put(new JSONObject().put("num", 1).put("elements", new JSONArray()
                .put(widget(100, "d", 100, 40, 120, 40).put("properties", new JSONObject().put("icon", "eqf-eye-f").put("required", true))))));
        editor = openEditor(id);
        ViewPager pager = editor.findViewById(R.id.vp);
        tapEdit(editor, ((H5PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1)).getPageWidget().getWidgets().get(0));
        AppDriver.idle(3);
        EditViewsDialogFragment counter = AppDriver.find(editor.getSupportFragmentManager().getFragments(), EditViewsDialogFragment.class);
        ((TextView) counter.requireView().findViewById(R.id.et_set_initial_times)).setText("12345678901234567890");
        AppDriver.tap(counter.requireView().findViewById(R.id.edit_save));
        AppDriver.idle(3);
        AppDriver.tap(editor.findViewById(R.id.tv_save));
        AppDriver.idle(20);
        JSONObject saved = server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(0).getJSONObject("properties");
        assertEquals(100000L, saved.optLong("countBase"));
        assertTrue(saved.optBoolean("required"));
    }

    /** H5 editor: a vote renamed through 编辑 is saved, with nothing else on the page changed. */
    @Test
    public void voteEditIsSavedAlone() throws Exception {
        AppDriver.signIn("h5_vote", "pw-123456");
        AppDriver.allowStorage();
        JSONObject vote = new JSONObject().put("title", "Best act").put("selectType", "single")
                .put("children", new JSONArray().put(new JSONObject().put("id", 1).put("label", "Band")));
        long id = AppDriver.createWork("Fair vote", new JSONArray().put(new JSONObject().put("num", 1).put("elements", new JSONArray()
                .put(widget(100, "k", 100, 40, 240, 120).put("properties", vote)))));
        editor = openEditor(id);
        ViewPager pager = editor.findViewById(R.id.vp);
        tapEdit(editor, ((H5PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1)).getPageWidget().getWidgets().get(0));
        AppDriver.idle(3);
        H5EditVoteDialogFragment voteEditor = AppDriver.find(editor.getSupportFragmentManager().getFragments(), H5EditVoteDialogFragment.class);
        ((TextView) voteEditor.requireView().findViewById(R.id.et_name)).setText("Best band");
        AppDriver.tap(voteEditor.requireView().findViewById(R.id.iv_edit_ensure));
        AppDriver.idle(5);
        AppDriver.tap(editor.findViewById(R.id.tv_save));
        AppDriver.idle(20);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Best band", server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(0).getJSONObject("properties").optString("title"));
    }

    /** The user taps the widget on the page, then 编辑 in the edit menu that slides in. */
    private static void tapEdit(H5EditorActivity editor, View widget) throws InterruptedException {
        AppDriver.tap(widget);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // its menu slides in
        AppDriver.tap(editor.findViewById(R.id.rl_editor_bottom_edit_anim_menu_root).findViewById(R.id.ll_edit));
    }

    private static JSONObject widget(long id, String type, int top, int left, int width, int height) throws Exception {
        return new JSONObject().put("id", id).put("type", type)
                .put("css", new JSONObject().put("top", top).put("left", left).put("width", width).put("height", height));
    }

    /** H5 editor: "add text" and "add picture" in the text and picture menus put a new text and a picked picture on the page, the background menu gives it a colour, and all are saved; 组件 adds an input, whose 编辑 opens its editor, and a submit button. */
    @Test
    public void textAndPictureAddedThroughTheMenusAreSaved() throws Exception {
        AppDriver.signIn("h5_add", "pw-123456");
        long id = newWork("Open studio", "Welcome");
        AppDriver.open("/main/main", MainActivity.class); // below the editor, as the app starts it: swipe-back is on
        editor = openEditor(id);
        AppDriver.tap(editor.findViewById(R.id.bottom_text));
        AppDriver.idle(3);
        AppDriver.tap(editor.findViewById(R.id.rl_add_text));
        AppDriver.idle(3);
        EditTextDialogPWFragment dialog = AppDriver.find(editor.getSupportFragmentManager().getFragments(), EditTextDialogPWFragment.class);
        assertNotNull("the text dialog", dialog);
        int screen = editor.getWindow().getDecorView().getWidth();
        assertEquals("the text dialog spans the screen", screen, dialog.requireView().getWidth());
        assertTrue("完成 at the top row's right end", dialog.requireView().findViewById(R.id.iv_complete).getLeft() > screen / 2);
        ((TextView) dialog.requireView().findViewById(R.id.edittext)).setText("Ground floor");
        AppDriver.tap(dialog.requireView().findViewById(R.id.iv_complete));
        AppDriver.idle(3);
        List<BaseWidget> onPage = ((H5PageFragment) ((FragmentPagerAdapter) ((ViewPager) editor.findViewById(R.id.vp)).getAdapter())
                .getItem(1)).getPageWidget().getWidgets();
        TextView added = onPage.get(onPage.size() - 1).findViewById(R.id.tv_content);
        assertEquals("Ground floor", added.getText().toString());
        assertTrue("the new text is drawn: a size and an opaque colour", added.getTextSize() > 0 && Color.alpha(added.getCurrentTextColor()) == 255);
        editor.onBackPressed(); // closes the text menu
        AppDriver.idle(3);

        AppDriver.tap(editor.findViewById(R.id.bottom_pic));
        AppDriver.idle(3);
        AppDriver.tap(editor.findViewById(R.id.rl_no_picture_add_two)); // 添加图片, on a page without pictures
        AppDriver.idle(3);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectPictureActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", "pic/2026/studio.png"));
        AppDriver.idle(3);
        editor.onBackPressed(); // closes the picture menu
        AppDriver.idle(3);
        AppDriver.tap(editor.findViewById(R.id.bottom_bg)); // 背景: a page without one opens on the colours
        AppDriver.idle(3);
        View bgMenu = editor.findViewById(R.id.rl_editor_bottom_bg_menu_root);
        GridView colours = bgMenu.findViewById(R.id.gv_bg_color);
        AppDriver.tap(colours.getChildAt(5));
        assertEquals(Color.WHITE, ((GradientDrawable) editor.getDrawable(R.drawable.shape_rect_white_r4)).getColor().getDefaultColor()); // the cells' colours stay off the white box a map pin's label takes
        AppDriver.tap(bgMenu.findViewById(R.id.iv_ensure));
        AppDriver.idle(3);
        AppDriver.tap(editor.findViewById(R.id.tv_save));
        AppDriver.idle(20);

        JSONArray elements = server.pages(id).getJSONObject(0).getJSONArray("elements");
        assertEquals(4, elements.length());
        assertEquals("3", elements.getJSONObject(0).optString("type")); // the page's background, in the picked colour
        assertEquals(colours.getAdapter().getItem(5), elements.getJSONObject(0).getJSONObject("properties").optString("bgColor"));
        assertEquals("Welcome", elements.getJSONObject(1).optString("content"));
        assertEquals("Ground floor", elements.getJSONObject(2).optString("content"));
        assertEquals("4", elements.getJSONObject(3).optString("type")); // a picture element
        assertEquals("pic/2026/studio.png", elements.getJSONObject(3).getJSONObject("properties").optString("src"));

        int[] items = {R.id.ll_item_input_box, R.id.ll_item_submit};
        String[] types = {"504", "6"}; // 组件 → 输入框 adds a text input, whose 编辑 opens its editor; 组件 → 提交按钮 the submit button
        for (int i = 0; i < items.length; i++) {
            AppDriver.tap(editor.findViewById(R.id.bottom_components));
            AppDriver.idle(3);
            AppDriver.tap(AppDriver.find(editor.getSupportFragmentManager().getFragments(), H5AddComponentsDialogFragment.class)
                    .requireView().findViewById(items[i]));
            AppDriver.idle(3);
            assertEquals(types[i], onPage.get(onPage.size() - 1).getType());
            if (i == 0) {
                tapEdit(editor, onPage.get(onPage.size() - 1));
                AppDriver.idle(3);
                EditFormDialogFragment field = AppDriver.find(editor.getSupportFragmentManager().getFragments(), EditFormDialogFragment.class);
                assertNotNull("the input's editor", field);
                AppDriver.tap(field.requireView().findViewById(R.id.edit_back));
                AppDriver.idle(3);
            }
            editor.onBackPressed(); // closes the new widget's menu
            AppDriver.idle(3);
        }

        AppDriver.tap(editor.findViewById(R.id.bottom_components)); // 组件: the sheet over the page
        AppDriver.idle(3);
        H5AddComponentsDialogFragment components = AppDriver.find(editor.getSupportFragmentManager().getFragments(), H5AddComponentsDialogFragment.class);
        AppDriver.tap(components.requireView().findViewById(R.id.ll_item_link)); // 链接 opens the link editor
        AppDriver.idle(3);
        assertEquals(H5LinkEditActivity.class.getName(), shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** H5 editor: music picked from the page menu becomes the work's background music; a video picked from 视频 is put on the page. */
    @Test
    public void pickedMusicBecomesTheBackgroundMusic() throws Exception {
        AppDriver.signIn("h5_music", "pw-123456");
        long id = newWork("Dance night", "Welcome");
        editor = openEditor(id);
        AppDriver.tap(editor.findViewById(R.id.bottom_music));
        AppDriver.idle(3);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(110, pick.requestCode);
        String music = new JSONObject().put("id", 3001).put("name", "waltz.mp3").put("url", "music/2026/waltz.mp3").toString();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("musicJSONString", music));
        AppDriver.idle(10);
        JSONObject work = server.works("h5_music").get(0);
        assertEquals("music/2026/waltz.mp3", new JSONObject(work.optString("bgAudio")).optString("url"));
        AppDriver.tap(editor.findViewById(R.id.ll_add_video));
        pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("video_info", video("video/clip.mp4")));
        AppDriver.idle(3);
        List<BaseWidget> onPage = ((H5PageFragment) ((FragmentPagerAdapter) ((ViewPager) editor.findViewById(R.id.vp)).getAdapter())
                .getItem(1)).getPageWidget().getWidgets();
        assertEquals("video/clip.mp4", onPage.get(onPage.size() - 1).getElement().getProperties().getSrc());
    }

    /** H5 editor: pages moved in the page sorter are stored in their new order, a page deleted there is gone, and the editor shows them so. */
    @Test
    public void sortedPagesAreStoredInTheirNewOrder() throws Exception {
        AppDriver.signIn("h5_sort", "pw-123456");
        long id = newWork("Trip", "Day one", "Day two", "Day three");
        editor = openEditor(id);
        AppDriver.tap(editor.findViewById(R.id.ll_open_page_menu));
        AppDriver.idle(3);
        AppDriver.tap(editor.findViewById(R.id.ll_page_sort));
        AppDriver.idle(3);
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SortPageActivity.class.getName(), asked.intent.getComponent().getClassName());
        SortPageActivity sorter = Robolectric.buildActivity(SortPageActivity.class, asked.intent).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the pages are drawn, then captured for the grid
        GridView grid = sorter.findViewById(R.id.drag_grid);
        assertEquals(3, grid.getAdapter().getCount());
        drag(grid, 2, 0); // "Day three" to the front
        AppDriver.tap(grid.getChildAt(2).findViewById(R.id.ib_delete)); // "Day two", now last, is deleted
        assertEquals(2, grid.getAdapter().getCount());
        AppDriver.tap(sorter.findViewById(R.id.ib_save));
        assertTrue(sorter.isFinishing());
        shadowOf(editor).receiveResult(asked.intent, shadowOf(sorter).getResultCode(), shadowOf(sorter).getResultIntent());
        AppDriver.idle(10);

        JSONArray pages = server.pages(id);
        assertEquals(2, pages.length());
        assertEquals("Day three", pages.getJSONObject(0).getJSONArray("elements").getJSONObject(0).optString("content"));
        assertEquals("Day one", pages.getJSONObject(1).getJSONArray("elements").getJSONObject(0).optString("content"));
        assertEquals("Trip", server.works("h5_sort").get(0).optString("name"));
        ViewPager pager = editor.findViewById(R.id.vp);
        assertEquals("Day three", ((H5PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1))
                .getPageBean().getElements().get(0).getContent());
    }

    /** A finger's long press on a grid item, then a move onto another item's place and a release. */
    private static void drag(GridView grid, int from, int to) {
        View a = grid.getChildAt(from);
        View b = grid.getChildAt(to);
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        float x = at[0] + a.getLeft() + a.getWidth() / 2f;
        float y = at[1] + a.getTop() + a.getHeight() / 2f;
        View root = AppDriver.landing(grid, x, y);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS); // held past the long-press time: the page lifts
        float ty = at[1] + b.getTop() + b.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_MOVE, x, ty, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1700, MotionEvent.ACTION_UP, x, ty, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** H5 editor: a free single-page template picked in the page menu fills the page inserted after the first, which is saved second. */
    @Test
    public void freeSinglePageTemplateFillsANewPage() throws Exception {
        AppDriver.signIn("h5_tpl", "pw-123456");
        long id = newWork("Fair", "Welcome", "Programme");
        editor = openEditor(id);
        GridView templates = insertPageMenu(editor).findViewById(R.id.pgv_template);
        int free = -1;
        for (int i = 0; i < templates.getAdapter().getCount() && free < 0; i++) {
            SampleBean sample = (SampleBean) templates.getAdapter().getItem(i);
            free = i > 0 && sample.getId() > 0 && sample.getPrice() == 0 ? i : -1; // cell 0 is the blank page
        }
        SampleBean picked = (SampleBean) templates.getAdapter().getItem(free);
        AppDriver.tap(templates.getChildAt(free));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the grid takes the item's tap once its pressed state ends
        AppDriver.tap(editor.findViewById(R.id.rl_editor_bottom_single_page_menu_root).findViewById(R.id.iv_ensure));
        AppDriver.idle(10);
        ViewPager pager = editor.findViewById(R.id.vp);
        H5PageFragment page = (H5PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertEquals(picked.getTitle(), page.getPageBean().getElements().get(0).getContent());
        assertEquals(1, page.getPageWidget().getWidgets().size()); // drawn on the page

        AppDriver.tap(editor.findViewById(R.id.tv_save));
        AppDriver.idle(20);
        JSONArray pages = server.pages(id);
        assertEquals(3, pages.length());
        assertEquals("Welcome", pages.getJSONObject(0).getJSONArray("elements").getJSONObject(0).optString("content"));
        assertEquals(picked.getTitle(), pages.getJSONObject(1).getJSONArray("elements").getJSONObject(0).optString("content"));
        assertEquals("Programme", pages.getJSONObject(2).getJSONArray("elements").getJSONObject(0).optString("content"));
    }

    /** H5 editor: the blank-page cell of the insert menu leaves the page inserted after the first empty; no template is loaded; it is saved second. */
    @Test
    public void blankPageCellInsertsAnEmptyPage() throws Exception {
        AppDriver.signIn("h5_blank", "pw-123456");
        long id = newWork("Fair", "Welcome", "Programme");
        editor = openEditor(id);
        View menu = insertPageMenu(editor);
        AppDriver.tap(((GridView) menu.findViewById(R.id.pgv_template)).getChildAt(0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        AppDriver.tap(menu.findViewById(R.id.iv_ensure));
        AppDriver.idle(10);
        assertNull(ShadowToast.getTextOfLatestToast()); // no 添加模板失败
        assertEquals(2, ((ViewPager) editor.findViewById(R.id.vp)).getCurrentItem()); // the loading page, Welcome, the new page
        List<PageBean> pages = EditorState.getPages();
        assertEquals(3, pages.size());
        assertSame(editor.getCurrentPageFragment().getPageBean(), pages.get(1));
        assertEquals(0, pages.get(1).getElements().size());
        assertEquals("Programme", pages.get(2).getElements().get(0).getContent());

        AppDriver.tap(editor.findViewById(R.id.tv_save));
        AppDriver.idle(20);
        JSONArray saved = server.pages(id);
        assertEquals(3, saved.length());
        assertEquals(0, saved.getJSONObject(1).getJSONArray("elements").length());
        assertEquals("Programme", saved.getJSONObject(2).getJSONArray("elements").getJSONObject(0).optString("content"));
    }

    /** On the first page, "insert" in the page menu: a new page after it and the single-page template menu, slid up. */
    private static View insertPageMenu(H5EditorActivity editor) throws Exception {
        AppDriver.tap(editor.findViewById(R.id.ll_open_page_menu));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page menu fades in
        AppDriver.tap(editor.findViewById(R.id.ll_page_insert));
        AppDriver.idle(10);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the template menu slides up, its grid lays out
        return editor.findViewById(R.id.rl_editor_bottom_single_page_menu_root);
    }

    /** H5 editor: the editor's preview saves, opens the preview with the work, its title is changed there, and "publish" there publishes it. */
    @Test
    public void previewOpensTheWorkAndPublishes() throws Exception {
        AppDriver.signIn("h5_preview", "pw-123456");
        long id = newWork("Gallery", "Hall one");
        editor = openEditor(id);
        editText(editor, "Hall A");
        editor.onBackPressed(); // closes the text menu
        AppDriver.idle(3);
        AppDriver.tap(editor.findViewById(R.id.ll_preview));
        AppDriver.idle(20);
        assertTrue(server.pages(id).getJSONObject(0).toString().contains("Hall A"));
        Intent shown = AppDriver.started(H5PreviewActivity.class);
        assertEquals(String.valueOf(id), new JSONObject(shown.getStringExtra("scene")).optString("id"));

        H5PreviewActivity preview = Robolectric.buildActivity(H5PreviewActivity.class, shown).setup().get();
        assertEquals("预览", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        AppDriver.idle(5);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // its hint shows 200 ms in
        PopupGuideView guide = AppDriver.find(preview.getSupportFragmentManager().getFragments(), PopupGuideView.class);
        AppDriver.tap(guide.requireView().findViewById(R.id.tv_pop_text)); // the first preview's hint, closed by a tap
        AppDriver.idle(1);
        assertFalse(guide.isAdded());
        AppDriver.tap(preview.findViewById(R.id.tv_change_title)); // 修改标题: the work's settings
        AppDriver.idle(3);
        SceneSettingFragment setting = AppDriver.find(preview.getSupportFragmentManager().getFragments(), SceneSettingFragment.class);
        assertEquals("the settings window spans the screen", preview.getWindow().getDecorView().getWidth(), setting.requireView().getWidth());
        TextView name = setting.requireView().findViewById(R.id.setting_scene_name);
        AppDriver.tap(name); // the title field, a finger's width
        assertTrue(name.hasFocus());
        name.setText("Gallery night");
        AppDriver.tap(setting.requireView().findViewById(R.id.setting_scene_complete));
        AppDriver.idle(10);
        assertEquals("Gallery night", server.works("h5_preview").get(0).optString("name"));
        AppDriver.tap(preview.findViewById(R.id.edit_preview_next));
        AppDriver.idle(10);
        assertEquals(1, server.works("h5_preview").get(0).optInt("publishStatus"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }

    /** H5 editor: a text edited on the first page, then tapped and edited again while still selected, is saved; the work's other page stays as it was. */
    @Test
    public void editedTextIsSavedAndOtherPagesStay() throws Exception {
        AppDriver.signIn("h5_save", "pw-123456");
        long id = newWork("Garden party", "Welcome", "Programme");
        editor = openEditor(id);
        editText(editor, "Welcome");
        editText(editor, "Welcome, friends"); // a second tap on the text just edited, still selected
        AppDriver.tap(editor.findViewById(R.id.tv_save));
        AppDriver.idle(20);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONArray pages = server.pages(id);
        assertEquals(2, pages.length());
        assertTrue(pages.getJSONObject(0).getJSONArray("elements").getJSONObject(0).optString("content").contains("Welcome, friends"));
        assertEquals("Programme", pages.getJSONObject(1).getJSONArray("elements").getJSONObject(0).optString("content"));
    }

    /** H5 editor: leaving an edited work through "save" in the exit dialog saves the page, publishes the work and returns to the works. */
    @Test
    public void leavingWithSaveSavesAndPublishes() throws Exception {
        AppDriver.signIn("h5_publish", "pw-123456");
        long id = newWork("Launch day", "Doors at nine", "Talks");
        editor = openEditor(id);
        editText(editor, "Doors at ten");
        editor.onBackPressed(); // closes the text menu
        AppDriver.idle(3);
        editor.onBackPressed(); // leaves the editor: the exit dialog asks to save
        AppDriver.idle(3);
        EqxiuCommonDialog exit = AppDriver.find(editor.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        AppDriver.tap(exit.requireView().findViewById(R.id.btn_confirm));
        AppDriver.idle(20);

        assertTrue(server.pages(id).getJSONObject(0).toString().contains("Doors at ten"));
        assertEquals("Talks", server.pages(id).getJSONObject(1).getJSONArray("elements").getJSONObject(0).optString("content"));
        JSONObject work = server.works("h5_publish").get(0);
        assertEquals(1, work.optInt("publishStatus"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing()); // back to the user's works
    }

    /** H5 editor: a save with nothing changed is answered as saved, and the work's pages stay. */
    @Test
    public void saveWithNothingChangedKeepsPages() throws Exception {
        AppDriver.signIn("h5_nochange", "pw-123456");
        long id = newWork("Quiet", "Still here");
        editor = openEditor(id);
        AppDriver.tap(editor.findViewById(R.id.tv_save));
        AppDriver.idle(20);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Still here", server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(0).optString("content"));
    }

    /** H5 editor: a text with a word the service refuses is not taken: the editor names the word and the page stays as saved. */
    @Test
    public void refusedWordIsNotTakenIntoTheText() throws Exception {
        AppDriver.signIn("h5_words", "pw-123456");
        AppDriver.open("/main/main", MainActivity.class); // the main screen fetches the refused words
        AppDriver.idle(10);
        long id = newWork("Casino night", "Welcome");
        editor = openEditor(id);
        EditTextDialogPWFragment dialog = editText(editor, "Big 赌博 night");
        FontIllegalWordHintDialog hint = AppDriver.find(dialog.getChildFragmentManager().getFragments(), FontIllegalWordHintDialog.class);
        AppDriver.tap(hint.requireView().findViewById(R.id.confirm)); // 知道了
        assertFalse(hint.isAdded());
        ViewPager pager = editor.findViewById(R.id.vp);
        H5PageFragment page = (H5PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals("Welcome", page.getPageBean().getElements().get(0).getContent());
        assertFalse(page.getPageBean().isModified());
    }

    /**
     * H5 editor and the start: the editor crashes with a text edited and not saved; the app's crash handler keeps the work in crash.txt.
     * On the next start main offers 确定恢复, which opens the editor on the edited pages, once (the file is used up);
     * a save there stores the edit.
     */
    @Test
    public void editedPagesAreRestoredAfterACrash() throws Exception {
        AppDriver.signIn("h5_crash", "pw-123456");
        long id = newWork("Harbour walk", "Meet at the pier", "Route");
        editor = openEditor(id);
        editText(editor, "Meet at the lighthouse");
        // as in one process: the app's handler with the platform's (none here) behind it; each test's Application sets
        // it up again, so it would hand on to the crash reporter's handler, which ends the test's JVM
        Field behind = CrashHandler.class.getDeclaredField("defaultHandler");
        behind.setAccessible(true);
        behind.set(CrashHandler.getInstance(), null);
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("editor crashed");
        });
        crash.start(); // the app's uncaught-exception handler takes it, keeps the work and closes the app
        crash.join();
        assertTrue(editor.isFinishing());
        CrashReport2.scene = null; // a new process: the crashed one's memory is gone
        CrashReport2.pageList = null;

        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        MainActivity main = AppDriver.next(MainActivity.class);
        EqxiuCommonDialog offer = AppDriver.find(main.getSupportFragmentManager().getFragments(), EqxiuCommonDialog.class);
        TextView restore = offer.requireView().findViewById(R.id.btn_confirm);
        assertEquals("确定恢复", restore.getText().toString());
        AppDriver.tap(restore);
        editor = AppDriver.next(H5EditorActivity.class);
        AppDriver.idle(10);
        ViewPager pager = editor.findViewById(R.id.vp);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals("Meet at the lighthouse", ((H5PageFragment) pages.getItem(1)).getPageBean().getElements().get(0).getContent());
        assertEquals("Route", ((H5PageFragment) pages.getItem(2)).getPageBean().getElements().get(0).getContent());
        assertFalse(new File(StoragePaths.ROOT_PATH + "/crash.txt").exists());
        AppDriver.tap(editor.findViewById(R.id.tv_save));
        AppDriver.idle(20);
        assertEquals("Meet at the lighthouse", server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(0).optString("content"));
    }

    /** The user taps the first page's first text on the canvas, then "edit text" in its float menu, types and confirms. */
    private static EditTextDialogPWFragment editText(H5EditorActivity editor, String text) throws Exception {
        ViewPager pager = editor.findViewById(R.id.vp);
        H5PageFragment page = (H5PageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        AppDriver.tap(page.getPageWidget().getWidgets().get(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // its float menu fades in
        AppDriver.tap(page.requireView().findViewById(R.id.iv_edit_text));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS); // the tap is confirmed once no second tap follows
        AppDriver.idle(3);
        EditTextDialogPWFragment dialog = AppDriver.find(editor.getSupportFragmentManager().getFragments(), EditTextDialogPWFragment.class);
        ((TextView) dialog.requireView().findViewById(R.id.edittext)).setText(text);
        AppDriver.tap(dialog.requireView().findViewById(R.id.iv_complete));
        AppDriver.idle(3);
        return dialog;
    }

    /**
     * The editor opened on the work; the system's storage prompt it asks with (its hint over the page) answered 允许,
     * and its first-use guide, on the first open only (the flag stays in this JVM), gone through.
     */
    private static H5EditorActivity openEditor(long id) throws Exception {
        boolean firstUse = !PreferenceUtils.getPermanentBoolean("edit_guide_phone_first", false);
        boolean asks = RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0;
        H5EditorActivity opened = AppDriver.open(RouterUtils.buildPostcard("/h5s/h5/editor")
                .withString("sceneId", String.valueOf(id)), H5EditorActivity.class);
        AppDriver.idle(20);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pages lay out, the menus' fade-ins end
        if (asks) {
            ShadowActivity.PermissionsRequest asked = shadowOf(opened).getLastRequestedPermission();
            assertNotNull("no storage prompt", asked);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            // the prompt answered 允许, as the platform hands the answer back
            opened.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            AppDriver.idle(2);
        }
        if (firstUse) {
            goThroughGuide(opened);
        }
        assertNull("the guide shows again", AppDriver.find(opened.getSupportFragmentManager().getFragments(), EditorGuideView.class));
        return opened;
    }

    /**
     * H5 editor: the editor's first-use guide, step by step: each step's text, 下一步 to the next, 上一步 back from the second,
     * and the last step's 完成 closes it.
     */
    private static void goThroughGuide(H5EditorActivity editor) throws Exception {
        String[] steps = {"点击页面上的元素即可编辑", "在底部菜单中添加文字、图片和更多组件", "在这里添加和管理页面", "在这里预览和发布你的作品"};
        String[] taps = {"下一步", "上一步", "下一步", "下一步", "下一步", "完成"};
        int[] shown = {0, 1, 0, 1, 2, 3};
        for (int i = 0; i < taps.length; i++) {
            EditorGuideView guide = AppDriver.find(editor.getSupportFragmentManager().getFragments(), EditorGuideView.class);
            assertNotNull("guide step " + (shown[i] + 1) + " not shown", guide);
            assertEquals(steps[shown[i]], guide.getTvPopText().getText().toString());
            TextView button = "上一步".equals(taps[i]) ? guide.getPreButton() : guide.getNextButton();
            assertEquals(taps[i], button.getText().toString());
            android.graphics.Rect on = new android.graphics.Rect();
            button.getGlobalVisibleRect(on);
            assertTrue(taps[i] + " off the screen's edges: " + on, on.left >= 30 && on.right <= button.getRootView().getWidth() - 20);
            AppDriver.tap(button);
            AppDriver.idle(2);
            assertFalse(guide.isAdded());
        }
    }

    private long newWork(String title, String... texts) throws Exception {
        JSONArray pages = new JSONArray();
        for (String t : texts) {
            pages.put(new JSONObject().put("num", pages.length() + 1).put("elements", new JSONArray()
                    .put(new JSONObject().put("id", 100 + pages.length()).put("type", "2").put("content", t)
                    .put("css", new JSONObject().put("top", 100).put("left", 40).put("width", 240).put("height", 40).put("fontSize", "16px").put("color", "#333333"))
                    .put("properties", new JSONObject()))));
        }
        return AppDriver.createWork(title, pages);
    }
}
