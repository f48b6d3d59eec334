package cn.talbenia.childlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.router.RouterUtils;

/**
 * One test a job: the job's entry route, as the app's buttons, banners and tabs build it, opens the
 * job's screen, which starts and shows its content with the back-end stand-in behind it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JobsTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0} {1}")
    public static List<Object[]> jobs() {
        return Arrays.asList(new Object[][]{
                {"J04", "/my/account/setting", "cn.talbenia.eqxiu.module.my.accountsetting.AccountSettingActivity"},
                {"J05", "/my/enterprise/info", "cn.talbenia.eqxiu.module.my.usercenter.enterprise.EnterpriseInfoActivity"},
                {"J06", "/my/auth/real/name", "cn.talbenia.eqxiu.module.my.auth.RealNameRemindActivity"},
                {"J07", "/sample/ranking", "cn.talbenia.eqxiu.module.sample.ranking.RankingActivity"},
                {"J08", "/sample/favourite", "cn.talbenia.eqxiu.module.sample.favourite.FavoriteActivity"},
                {"J09", "/sample/sample/search", "cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchActivity"},
                {"J10", "/sample/sample/preview", "cn.talbenia.eqxiu.module.sample.samplepreview.SamplePreviewActivity"},
                {"J11", "/h5s/h5/editor", "cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity"},
                {"J12", "/h5s/h5/create/lyrics", "cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.create.CreateLyricsWorkActivity"},
                {"J13", "/h5s/h5/to/pdf/work/list", "cn.talbenia.eqxiu.module.editor.h5s.h5.pdf.H5PdfWorkListActivity"},
                {"J14", "/work/comment/setting", "cn.talbenia.eqxiu.module.work.formdata.view.CommentSetActivity"},
                {"J15", "/h5s/form/editor", "cn.talbenia.eqxiu.module.editor.h5s.form.editor.FormEditorActivity"},
                {"J16", "/h5s/vote/home", "cn.talbenia.eqxiu.module.editor.h5s.form.vote.home.VoteHomeActivity"},
                {"J17", "/h5s/lp/editor/old", "cn.talbenia.eqxiu.module.editor.h5s.lp.editor.LpEditorActivity"},
                {"J18", "/ldv/ld/editor", "cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorActivity"},
                {"J19", "/ldv/ld/qr/type", "cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode.ArtQrCodeTypeActivity"},
                {"J20", "/ldv/ld/nine/block", "cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.NineBlockMenuActivity"},
                {"J21", "/ldv/card/photo/category", "cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.CardPhotoCategoryActivity"},
                {"J22", "/ldv/image/compress/editor", "cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress.ImageCompressEditorActivity"},
                {"J23", "/ldv/camera/watermark", "cn.talbenia.eqxiu.module.editor.ldv.ld.watermark.WatermarkCameraActivity"},
                {"J24", "/ldv/ld/batch/production", "cn.talbenia.eqxiu.module.editor.batchproduction.BatchProductionMainPageActivity"},
                {"J25", "/ldv/ld/create/ebook", "cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.CreateEbookActivity"},
                {"J26", "/ldv/ld/subscribe/sign", "cn.talbenia.eqxiu.module.editor.ldv.ld.sign.SubscribeSignActivity"},
                {"J27", "/ldv/ld/jigsaw", "cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawEditorActivity"},
                {"J28", "/ldv/ai/generate/picture", "cn.talbenia.eqxiu.module.editor.aidraw.AiDrawPictureEditorActivity"},
                {"J29", "/ldv/video/editor", "cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorActivity"},
                {"J30", "/materials/music/select", "cn.talbenia.eqxiu.module.materials.music.SelectMusicActivity"},
                {"J31", "/materials/font/select", "cn.talbenia.eqxiu.module.materials.font.SelectFontActivity"},
                {"J32", "/materials/picture/select", "cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity"},
                {"J33", "/materials/video/select", "cn.talbenia.eqxiu.module.materials.video.VideoSelectActivity"},
                {"J34", "/materials/my", "cn.talbenia.eqxiu.module.materials.my.MaterialsActivity"},
                {"J35", "/work/recycle/bin", "cn.talbenia.eqxiu.module.work.recyclebin.RecyclerBinActivity"},
                {"J36", "/work/audit", "cn.talbenia.eqxiu.module.work.audit.WorkAuditActivity"},
                {"J37", "/work/visit/data", "cn.talbenia.eqxiu.module.work.visitdata.VisitDataActivity"},
                {"J38", "/work/hd/prize", "cn.talbenia.eqxiu.module.work.hd.prize.PrizeManagementActivity"},
                {"J41", "/my/coupon/benefit", "cn.talbenia.eqxiu.module.my.couponbenefit.CouponBenefitActivity"},
                {"J42", "/my/push/setting", "cn.talbenia.eqxiu.module.my.push.PushSettingActivity"},
                {"J45", "/stable/copy/writing", "cn.talbenia.eqxiu.module.stable.aicopywriting.AiCopyWritingActivity"},
                {"J46", "/stable/create/card", "cn.talbenia.eqxiu.module.stable.musiccard.card.CreateCardActivity"},
                {"J47", "/stable/calendar/subscribe", "cn.talbenia.eqxiu.module.stable.calendar.CalendarSubscribeActivity"},
                {"J48", "/stable/customer/service", "cn.talbenia.eqxiu.module.stable.cservice.CustomerServiceActivity"},
                {"J49", "/stable/webview/tencent", "cn.talbenia.eqxiu.module.stable.webview.TencentWebViewActivity"}
        });
    }

    private final String job;
    private final String route;
    private final String screen;

    public JobsTest(String job, String route, String screen) {
        this.job = job;
        this.route = route;
        this.screen = screen;
    }

    @Before
    public void startBackend() throws Exception {
        AppDriver.begin();
    }

    @AfterClass
    public static void stopBackend() {
        AppDriver.end();
    }

    @Test
    public void routeOpensTheJobsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtils.buildPostcard(route).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(job + ": route " + route + " started nothing", intent);
        assertEquals(screen, intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(screen);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppDriver.idle(5);
        assertFalse(job + ": " + screen + " closed itself", activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(job + ": " + screen + " shows nothing", content.getChildCount() > 0);
    }
}
