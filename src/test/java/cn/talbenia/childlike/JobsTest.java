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
                {"account settings", "/my/account/setting", "cn.talbenia.eqxiu.module.my.accountsetting.AccountSettingActivity"},
                {"enterprise info", "/my/enterprise/info", "cn.talbenia.eqxiu.module.my.usercenter.enterprise.EnterpriseInfoActivity"},
                {"real-name verification", "/my/auth/real/name", "cn.talbenia.eqxiu.module.my.auth.RealNameRemindActivity"},
                {"template ranking", "/sample/ranking", "cn.talbenia.eqxiu.module.sample.ranking.RankingActivity"},
                {"favourite templates", "/sample/favourite", "cn.talbenia.eqxiu.module.sample.favourite.FavoriteActivity"},
                {"template search", "/sample/sample/search", "cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchActivity"},
                {"template preview", "/sample/sample/preview", "cn.talbenia.eqxiu.module.sample.samplepreview.SamplePreviewActivity"},
                {"H5 editor", "/h5s/h5/editor", "cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity"},
                {"lyrics work", "/h5s/h5/create/lyrics", "cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.create.CreateLyricsWorkActivity"},
                {"H5 to PDF", "/h5s/h5/to/pdf/work/list", "cn.talbenia.eqxiu.module.editor.h5s.h5.pdf.H5PdfWorkListActivity"},
                {"comment settings", "/work/comment/setting", "cn.talbenia.eqxiu.module.work.formdata.view.CommentSetActivity"},
                {"form editor", "/h5s/form/editor", "cn.talbenia.eqxiu.module.editor.h5s.form.editor.FormEditorActivity"},
                {"vote", "/h5s/vote/home", "cn.talbenia.eqxiu.module.editor.h5s.form.vote.home.VoteHomeActivity"},
                {"long page editor", "/h5s/lp/editor/old", "cn.talbenia.eqxiu.module.editor.h5s.lp.editor.LpEditorActivity"},
                {"poster editor", "/ldv/ld/editor", "cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorActivity"},
                {"art QR code", "/ldv/ld/qr/type", "cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode.ArtQrCodeTypeActivity"},
                {"nine-block picture", "/ldv/ld/nine/block", "cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.NineBlockMenuActivity"},
                {"card photo", "/ldv/card/photo/category", "cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.CardPhotoCategoryActivity"},
                {"image compress", "/ldv/image/compress/editor", "cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress.ImageCompressEditorActivity"},
                {"watermark camera", "/ldv/camera/watermark", "cn.talbenia.eqxiu.module.editor.ldv.ld.watermark.WatermarkCameraActivity"},
                {"batch production", "/ldv/ld/batch/production", "cn.talbenia.eqxiu.module.editor.batchproduction.BatchProductionMainPageActivity"},
                {"e-book", "/ldv/ld/create/ebook", "cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.CreateEbookActivity"},
                {"subscribe sign", "/ldv/ld/subscribe/sign", "cn.talbenia.eqxiu.module.editor.ldv.ld.sign.SubscribeSignActivity"},
                {"jigsaw", "/ldv/ld/jigsaw", "cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawEditorActivity"},
                {"AI picture", "/ldv/ai/generate/picture", "cn.talbenia.eqxiu.module.editor.aidraw.AiDrawPictureEditorActivity"},
                {"video editor", "/ldv/video/editor", "cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorActivity"},
                {"music", "/materials/music/select", "cn.talbenia.eqxiu.module.materials.music.SelectMusicActivity"},
                {"fonts", "/materials/font/select", "cn.talbenia.eqxiu.module.materials.font.SelectFontActivity"},
                {"pictures", "/materials/picture/select", "cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity"},
                {"videos", "/materials/video/select", "cn.talbenia.eqxiu.module.materials.video.VideoSelectActivity"},
                {"my materials", "/materials/my", "cn.talbenia.eqxiu.module.materials.my.MaterialsActivity"},
                {"recycle bin", "/work/recycle/bin", "cn.talbenia.eqxiu.module.work.recyclebin.RecyclerBinActivity"},
                {"work audit", "/work/audit", "cn.talbenia.eqxiu.module.work.audit.WorkAuditActivity"},
                {"visit data", "/work/visit/data", "cn.talbenia.eqxiu.module.work.visitdata.VisitDataActivity"},
                {"prize management", "/work/hd/prize", "cn.talbenia.eqxiu.module.work.hd.prize.PrizeManagementActivity"},
                {"coupons and benefits", "/my/coupon/benefit", "cn.talbenia.eqxiu.module.my.couponbenefit.CouponBenefitActivity"},
                {"push settings", "/my/push/setting", "cn.talbenia.eqxiu.module.my.push.PushSettingActivity"},
                {"AI copywriting", "/stable/copy/writing", "cn.talbenia.eqxiu.module.stable.aicopywriting.AiCopyWritingActivity"},
                {"music card", "/stable/create/card", "cn.talbenia.eqxiu.module.stable.musiccard.card.CreateCardActivity"},
                {"calendar subscribe", "/stable/calendar/subscribe", "cn.talbenia.eqxiu.module.stable.calendar.CalendarSubscribeActivity"},
                {"customer service", "/stable/customer/service", "cn.talbenia.eqxiu.module.stable.cservice.CustomerServiceActivity"},
                {"web view", "/stable/webview/tencent", "cn.talbenia.eqxiu.module.stable.webview.TencentWebViewActivity"}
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
