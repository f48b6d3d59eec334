package cn.talbenia.childlike;

import static cn.talbenia.childlike.AppDriver.find;
import static cn.talbenia.childlike.AppDriver.idle;
import static cn.talbenia.childlike.AppDriver.next;
import static cn.talbenia.childlike.AppDriver.open;
import static cn.talbenia.childlike.AppDriver.signIn;
import static cn.talbenia.childlike.AppDriver.started;
import static cn.talbenia.childlike.AppDriver.tap;
import static cn.talbenia.childlike.AppDriver.tapRowChild;
import static cn.talbenia.childlike.AppDriver.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import app.api2.AppApiService;
import app.net.ApiClient;
import app.router.RouterUtils;
import app.util.QrCodeUtils;
import backend.BackendServer;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.common.editor.CommonTextEditActivity;
import cn.talbenia.eqxiu.lib.base.cropper.CropImageView;
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus;
import cn.talbenia.eqxiu.lib.common.domain.ld.Materials;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.lib.common.buy.ld.LdSettlementDialogFragment;
import cn.talbenia.eqxiu.module.editor.imagecutout.ImageCutoutActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode.ArtQrCodeTypeActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode.ArtQrTemplateActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.buy.LdBuySampleActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode.QrCodeEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.qrcode.QrCodeWorkSelectActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.qrcode.QrCodeWorkSelectFragment;
import cn.talbenia.eqxiu.lib.editor.common.location.ChangeLocationActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode.QrContentInputActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.BatchWaterEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.BatchWaterPageFragment;
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.CardPhotoCategoryActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.customise.CustomiseCardPhotoActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.editor.CardPhotoEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.editor.CardPhotoQualityDialogFragment;
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.list.CardPhotoCategoryListFragment;
import cn.talbenia.eqxiu.module.editor.ldv.ld.background.BackgroundMenuDialogFragment;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.layer.LdWidgetLayerDialogFragment;
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.template.TemplateMenu;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageFragment;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.template.LdTemplateActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.template.LdTemplateAdapter;
import cn.talbenia.eqxiu.module.editor.ldv.ld.hdimage.ExportHdImageActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress.CompressSizeDialogFragment;
import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress.ImageCompressEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawPageWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.NineBlockEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.size.ChangeSizeActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.NineBlockMenuActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.NineBlockAroundFragment;
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.NineBlockTextFragment;
import cn.talbenia.eqxiu.module.editor.layoutview.layout.batchwatermark.widget.industry.EditIndustryDialogFragment;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.watermark.WatermarkCameraActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.dynamiceffect.PictureDynamicEffectSvgaActivity;
import cn.talbenia.eqxiu.module.editor.share.CustomWatermark;
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity;
import cn.talbenia.eqxiu.module.materials.video.VideoSelectActivity;
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo;
import cn.talbenia.eqxiu.module.main.video.work.VideoEditorPreviewActivity;
import cn.talbenia.eqxiu.module.main.scene.MyScenesFragment;
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneFragment;
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorActivity;
import cn.talbenia.eqxiu.module.main.scene.ld.LdSceneFragment;
import cn.talbenia.eqxiu.module.main.work.QuadeVikPreviewActivity;
import cn.talbenia.eqxiu.module.stable.qrcode.GenerateQrCodeActivity;
import com.tencent.cos.xml.CosXmlService;

/**
 * The poster tools: edit a poster (LD) and download or share it, art QR
 * code and QR tools, nine-block grid images, ID photo, image compress and cut-out,
 * watermark camera and batch watermark; and the collage saved to the gallery (drawn, so here, where
 * the graphics are native). Each starts from its route as the app's banners build it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LdJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.begin();
        if (System.getProperty(CosXmlService.STORE_DIR_PROPERTY) == null) { // uploads the stand-in serves back
            System.setProperty(CosXmlService.STORE_DIR_PROPERTY, Files.createTempDirectory("cos").toString());
        }
    }

    @AfterClass
    public static void tearDown() {
        AppDriver.end();
    }

    /** QR tools: the share dialog's QR page draws a code that scans back to the work's link. */
    @Test
    public void qrPageEncodesTheSharedLink() throws Exception {
        GenerateQrCodeActivity page = open(RouterUtils.buildPostcard("/stable/qrcode")
                .withString("share_url", "http://127.0.0.1/s/abc123")
                .withString("share_title", "Spring fair")
                .withBoolean("hide_qr_code_center_icon", true), GenerateQrCodeActivity.class);
        idle(10);
        assertEquals("生成二维码", ((TitleBar) page.findViewById(R.id.title_bar)).tvTitle.getText().toString());
        assertEquals("Spring fair", ((TextView) page.findViewById(R.id.tv_title_qr_code)).getText().toString());
        assertEquals("http://127.0.0.1/s/abc123",
                QrCodeUtils.decodeQrText(BitmapFactory.decodeFile(page.getQrCodePath())));
    }

    /**
     * QR tools: a link typed on the link-QR page goes to the QR editor, which offers the art-QR templates, each cell with its
     * picture; 艺术码 lists the art-QR category's templates, whose priced one opens a buy screen that offers only buying
     * (its materials are not fetched) until the user owns it, then gives its materials to the editor.
     */
    @Test
    public void typedLinkGoesToTheQrEditor() throws Exception {
        signIn("ld_qr_art", "pw-123456");
        long source = createPoster("金色艺术码", new JSONObject().put("art", new JSONObject()
                .put("materials", new JSONObject().put("eye", "qr/gold-eye.png"))));
        server.addCategory(new JSONObject().put("id", 896701).put("name", "节日").put("parentId", 896645).put("productType", 7));
        server.addProduct(new JSONObject().put("id", 89670101).put("productType", 7).put("categoryId", 896701)
                .put("title", "金色艺术码").put("price", 20).put("attrGroupId", 7).put("sourceId", source));
        ArtQrCodeTypeActivity types = open("/ldv/ld/qr/type", ArtQrCodeTypeActivity.class);
        View link = types.findViewById(R.id.aqcti_link);
        assertEquals("链接二维码", ((TextView) link.findViewById(R.id.tv_title)).getText().toString());
        tap(link);
        QrContentInputActivity input = next(QrContentInputActivity.class);
        ((EditText) input.findViewById(R.id.et_text_content)).setText("  http://127.0.0.1/s/work42 ");
        tap(input.findViewById(R.id.btn_generate_qr_code));
        Intent editor = shadowOf(input).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("http://127.0.0.1/s/work42", editor.getStringExtra("content"));

        QrCodeEditorActivity qr = Robolectric.buildActivity(QrCodeEditorActivity.class, editor).setup().get();
        idle(10);
        // the first page of the stand-in's light-design products, offered as art-QR templates
        RecyclerView samples = qr.findViewById(R.id.qr_code_recycler_view);
        assertEquals(10, samples.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int i = 0; i < samples.getChildCount(); i++) { // each template's cell shows its own picture
            colours.add(AppDriver.pictureIn(samples.getChildAt(i).findViewById(R.id.iv_template)));
        }
        assertEquals(samples.getChildCount(), colours.size());
        tapRowChild(samples, 1, R.id.iv_template); // the second template, a row's width from the left
        idle(5);
        assertEquals(View.VISIBLE, samples.getChildAt(1).findViewById(R.id.iv_template_select_bg).getVisibility());
        tapRowChild(samples, 3, R.id.iv_template); // 促销轻设计11, the first free one (the most used first): its page loads
        idle(5);
        assertTrue(server.requests().stream().anyMatch(q -> q.contains("for/qrcode/7011")));
        assertNotEquals("加载失败", ShadowToast.getTextOfLatestToast());

        ArtQrTemplateActivity templates = artQrTemplates(qr);
        LdBuySampleActivity buy = buyScreen(templates);
        assertEquals("1/1", ((TextView) buy.findViewById(R.id.tv_title)).getText().toString());
        assertFalse("使用 on an unbought template", buy.findViewById(R.id.btn_use).isShown());
        tap(buy.findViewById(R.id.iv_back));
        assertTrue(buy.isFinishing());
        assertNull(shadowOf(buy).getResultIntent());

        buy = buyScreen(templates);
        TextView pay = buy.findViewById(R.id.btn_buy);
        assertEquals("20秀点购买", pay.getText().toString());
        tap(pay);
        idle(3);
        BuyVipDialogFragment dialog = find(buy.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class);
        assertEquals("20", ((PayInfo) dialog.requireArguments().getSerializable("pay_info")).getPrice());
        assertFalse(buy.isFinishing());
        assertTrue("materials of an unbought template", server.requests().stream().noneMatch(q -> q.contains("for/qrcode/" + source)));

        server.grant("ld_qr_art", "89670101"); // bought
        tap(dialog.requireView().findViewById(R.id.iv_vip_dialog_close)); // the offer, the buy screen and the templates left
        tap(buy.findViewById(R.id.iv_back));
        tap(templates.findViewById(R.id.sample_back));
        templates = artQrTemplates(qr);
        tapRowChild(templates.findViewById(R.id.prv_samples), 0, R.id.iv_template);
        idle(5);
        assertTrue(templates.isFinishing());
        Intent materials = shadowOf(templates).getResultIntent();
        assertEquals("qr/gold-eye.png", ((Materials) materials.getSerializableExtra("materials")).getEye());
        shadowOf(qr).receiveResult(templates.getIntent(), Activity.RESULT_OK, materials); // the editor draws the code with them
        String drawn = shadowOf((android.webkit.WebView) qr.findViewById(R.id.qr_code_widget)).getLastLoadedUrl();
        assertTrue(drawn, drawn.startsWith("javascript:generateQrCode(") && drawn.contains("gold-eye.png"));
        // the page's script, which answers with the drawn code and ends the editor's 正在生成二维码, runs in no WebView here
    }

    /** The art-QR templates 艺术码 opens from the QR editor, listed once a frame has laid them out. */
    private static ArtQrTemplateActivity artQrTemplates(QrCodeEditorActivity editor) throws Exception {
        tap(editor.findViewById(R.id.ll_art_qr_code));
        ArtQrTemplateActivity templates = Robolectric.buildActivity(ArtQrTemplateActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        idle(5);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return templates;
    }

    /** The buy screen a tap on the first (priced) template opens. */
    private static LdBuySampleActivity buyScreen(ArtQrTemplateActivity templates) throws Exception {
        RecyclerView list = templates.findViewById(R.id.prv_samples);
        assertEquals("20秀点", ((TextView) list.getChildAt(0).findViewById(R.id.tv_tag)).getText().toString());
        tapRowChild(list, 0, R.id.iv_template);
        idle(5);
        LdBuySampleActivity buy = Robolectric.buildActivity(LdBuySampleActivity.class,
                shadowOf(templates).getNextStartedActivityForResult().intent).setup().get();
        idle(5);
        return buy;
    }

    /** QR tools: empty text and a card without a name are refused on the input page; back leaves the QR types. */
    @Test
    public void qrInputRefusesMissingContent() throws Exception {
        ArtQrCodeTypeActivity types = open("/ldv/ld/qr/type", ArtQrCodeTypeActivity.class);
        tap(types.findViewById(R.id.aqcti_text));
        QrContentInputActivity text = next(QrContentInputActivity.class);
        tap(text.findViewById(R.id.btn_generate_qr_code));
        assertEquals("请输入要生成二维码的内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(text).getNextStartedActivity());
        tap(((TitleBar) text.findViewById(R.id.title_bar)).ivBack);

        tap(types.findViewById(R.id.aqcti_vcard));
        QrContentInputActivity card = next(QrContentInputActivity.class);
        ((EditText) card.findViewById(R.id.et_vcard_phone)).setText("13900000000");
        tap(card.findViewById(R.id.btn_generate_qr_code));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).getNextStartedActivity());
        tap(((TitleBar) card.findViewById(R.id.title_bar)).ivBack);
        tap(types.findViewById(R.id.iv_nine_block_black)); // back
        assertTrue(types.isFinishing());
    }

    /**
     * QR tools: the work, map and picture QR types are filled on the input page, each by its own row: a picked H5 work, a
     * picked place, and a picture holding a code; each goes on to the QR editor with its content.
     */
    @Test
    public void workMapAndPictureQrTypesAreFilled() throws Exception {
        signIn("ld_qr_types", "pw-123456");
        AppDriver.createWork("Garden party");
        ArtQrCodeTypeActivity types = open("/ldv/ld/qr/type", ArtQrCodeTypeActivity.class);

        tap(types.findViewById(R.id.aqcti_work));
        QrContentInputActivity work = next(QrContentInputActivity.class);
        tap(work.findViewById(R.id.rl_work)); // 选择作品
        ShadowActivity.IntentForResult pick = shadowOf(work).getNextStartedActivityForResult();
        QrCodeWorkSelectActivity select = Robolectric.buildActivity(QrCodeWorkSelectActivity.class, pick.intent).setup().get();
        idle(5);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the H5 works lay out
        QrCodeWorkSelectFragment works = find(select.getSupportFragmentManager().getFragments(), QrCodeWorkSelectFragment.class);
        RecyclerView h5 = works.getFragments().get(0).requireView().findViewById(R.id.rv_works);
        tapRowChild(h5, 0, R.id.tv_title);
        tap(select.findViewById(R.id.iv_save));
        shadowOf(work).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle(2);
        assertEquals("Garden party", ((TextView) work.findViewById(R.id.tv_work_name)).getText().toString());
        tap(work.findViewById(R.id.btn_generate_qr_code));
        String link = shadowOf(work).getNextStartedActivityForResult().intent.getStringExtra("content");
        assertTrue(link, link.startsWith("http"));
        tap(((TitleBar) work.findViewById(R.id.title_bar)).ivBack);

        tap(types.findViewById(R.id.aqcti_map));
        QrContentInputActivity map = next(QrContentInputActivity.class);
        tap(map.findViewById(R.id.rl_map)); // 选择位置
        ShadowActivity.IntentForResult place = shadowOf(map).getNextStartedActivityForResult();
        ChangeLocationActivity search = Robolectric.buildActivity(ChangeLocationActivity.class, place.intent).setup().get();
        ((TextView) search.findViewById(R.id.et_search)).setText("30.25,120.16");
        idle(3);
        tapRowChild(search.findViewById(R.id.rv_search_result), 0, R.id.tv_location);
        shadowOf(map).receiveResult(place.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(2);
        assertEquals("30.25,120.16", ((TextView) map.findViewById(R.id.tv_location)).getText().toString());
        tap(map.findViewById(R.id.btn_generate_qr_code));
        Intent mapQr = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeEditorActivity.class.getName(), mapQr.getComponent().getClassName());
        assertTrue(mapQr.getStringExtra("content"), mapQr.getStringExtra("content").contains("location=30.25,120.16"));
        tap(((TitleBar) map.findViewById(R.id.title_bar)).ivBack);

        tap(types.findViewById(R.id.aqcti_beautify));
        QrContentInputActivity picture = next(QrContentInputActivity.class);
        assertEquals(View.GONE, picture.findViewById(R.id.btn_generate_qr_code).getVisibility());
        tap(picture.findViewById(R.id.rl_beautify)); // a picture holding a code
        ShadowActivity.IntentForResult gallery = shadowOf(picture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        String code = writePng("code.png", QrCodeUtils.createQrCodeWithDefaultColors("http://127.0.0.1/s/code7", 400, 400, null));
        shadowOf(picture).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new File(code))));
        idle(2);
        Intent pictureQr = shadowOf(picture).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeEditorActivity.class.getName(), pictureQr.getComponent().getClassName());
        assertEquals("http://127.0.0.1/s/code7", pictureQr.getStringExtra("content"));
    }

    /** Nine-block grid: the text grid spreads the typed words over the cells; composing saves a work and opens sharing. */
    @Test
    public void nineBlockTextIsComposedIntoASavedWork() throws Exception {
        signIn("ld_nine", "pw-123456");
        NineBlockMenuActivity menu = open("/ldv/ld/nine/block", NineBlockMenuActivity.class);
        tap(menu.findViewById(R.id.btn_nine_block_text));
        NineBlockEditorActivity editor = next(NineBlockEditorActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the template list lays out its rows
        RecyclerView templates = editor.findViewById(R.id.rv_nine_block);
        tapRowChild(templates, 1, R.id.iv_nine_block_template); // the first is picked already
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, templates.getChildAt(1).findViewById(R.id.iv_nine_block_template_checked).getVisibility());
        assertTrue(templates.getChildAt(0).findViewById(R.id.iv_nine_block_template_checked).getVisibility() != View.VISIBLE);
        ViewGroup cells = (ViewGroup) find(editor.getSupportFragmentManager().getFragments(), NineBlockTextFragment.class).requireView();
        tap(editor.findViewById(R.id.tv_change_text)); // 修改文字: a slogan spread over the cells
        idle(2);
        String slogan = ((EditText) editor.findViewById(R.id.edt_nine_text)).getText().toString();
        assertTrue(slogan.length() > 0);
        assertEquals(slogan.substring(0, 1), ((TextView) ((ViewGroup) cells.findViewById(R.id.fl_1)).getChildAt(1)).getText().toString());
        ((EditText) editor.findViewById(R.id.edt_nine_text)).setText("新年快乐万事如意");
        idle(2);
        assertEquals("新", ((TextView) ((ViewGroup) cells.findViewById(R.id.fl_1)).getChildAt(1)).getText().toString());
        assertEquals("意", ((TextView) ((ViewGroup) cells.findViewById(R.id.fl_8)).getChildAt(1)).getText().toString());
        assertEquals("", ((TextView) ((ViewGroup) cells.findViewById(R.id.fl_9)).getChildAt(1)).getText().toString());
        tap(editor.findViewById(R.id.btn_compose_one_picture));
        shadowOf(Looper.getMainLooper()).idle(); // the progress dialog shows while the grid is captured
        idle(30);

        List<JSONObject> works = server.works("ld_nine");
        assertEquals(1, works.size());
        assertEquals("九宫格趣图", works.get(0).optString("title"));
        assertEquals(1, server.pages(works.get(0).optLong("id")).length());
        Intent share = started(LdImageShareActivity.class);
        assertEquals(1, ((ArrayList<?>) share.getSerializableExtra("images")).size());
    }

    /** Nine-block grid: the around grid opens on its first template, whose picture fills the eight tiles around the middle; back leaves the grid kinds. */
    @Test
    public void nineBlockAroundShowsItsTemplateOnTheTiles() throws Exception {
        signIn("ld_around", "pw-123456");
        NineBlockMenuActivity menu = open("/ldv/ld/nine/block", NineBlockMenuActivity.class);
        tap(menu.findViewById(R.id.btn_nine_block_around));
        NineBlockEditorActivity editor = next(NineBlockEditorActivity.class);
        idle(10); // the template's picture comes from the stand-in
        View grid = find(editor.getSupportFragmentManager().getFragments(), NineBlockAroundFragment.class).requireView();
        int[] tiles = {R.id.fl_1, R.id.fl_2, R.id.fl_3, R.id.fl_4, R.id.fl_6, R.id.fl_7, R.id.fl_8, R.id.fl_9};
        for (int tile : tiles) {
            assertNotNull("a blank tile", ((ImageView) ((ViewGroup) grid.findViewById(tile)).getChildAt(0)).getDrawable());
        }
        assertNull(((ImageView) ((ViewGroup) grid.findViewById(R.id.fl_5)).getChildAt(0)).getDrawable()); // the middle awaits a picture
        tap(editor.findViewById(R.id.ll_nine_block_black)); // back from the grid, then from the grid kinds
        tap(menu.findViewById(R.id.iv_nine_block_black));
        assertTrue(menu.isFinishing());
    }

    /**
     * Nine-block grid: composing without text, or a picture grid without a picture, is refused; the picture grid cuts the picked
     * picture into nine tiles, each with the template's frame around the user's colours.
     */
    @Test
    public void nineBlockNeedsTextOrPicture() throws Exception {
        signIn("ld_nine_empty", "pw-123456");
        NineBlockMenuActivity menu = open("/ldv/ld/nine/block", NineBlockMenuActivity.class);
        tap(menu.findViewById(R.id.btn_nine_block_text));
        ActivityController<NineBlockEditorActivity> text = Robolectric.buildActivity(NineBlockEditorActivity.class,
                started(NineBlockEditorActivity.class)).setup();
        tap(text.get().findViewById(R.id.btn_compose_one_picture));
        assertEquals("请先填写九宫格文字", ShadowToast.getTextOfLatestToast());
        tap(text.get().findViewById(R.id.ll_nine_block_black)); // back to the grid kinds

        tap(menu.findViewById(R.id.btn_nine_block_picture));
        ActivityController<NineBlockEditorActivity> picture = Robolectric.buildActivity(NineBlockEditorActivity.class,
                started(NineBlockEditorActivity.class)).setup();
        tap(picture.get().findViewById(R.id.btn_generate_nine_picture));
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        tap(picture.get().findViewById(R.id.tv_change_image)); // 更换图片 opens the picture picker
        ShadowActivity.IntentForResult pick = shadowOf(picture.get()).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        assertTrue(server.works("ld_nine_empty").isEmpty());
        text.destroy(); // closed, the editors stop listening for grid exports

        // the picker answers the user's picture, red on its left and blue on its right, at the grid's square it asked for
        ImageInfo square = (ImageInfo) pick.intent.getSerializableExtra("image_info");
        Bitmap chosen = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        chosen.eraseColor(Color.RED);
        new android.graphics.Canvas(chosen).drawRect(square.getWidth() / 2f, 0, square.getWidth(), square.getHeight(), paint(Color.BLUE));
        shadowOf(picture.get()).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", writePng("storage/halves.png", chosen)).putExtra("image_info", square));
        idle(10);
        View screen = picture.get().getWindow().getDecorView(); // a frame of the screen: the template fades in over its placeholder
        screen.draw(new android.graphics.Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        tap(picture.get().findViewById(R.id.btn_generate_nine_picture)); // 生成九宫格
        shadowOf(Looper.getMainLooper()).idle();
        idle(30);
        List<?> tiles = (List<?>) started(LdImageShareActivity.class).getSerializableExtra("images");
        assertEquals(9, tiles.size());
        Bitmap first = BitmapFactory.decodeFile((String) tiles.get(0));
        Bitmap third = BitmapFactory.decodeFile((String) tiles.get(2));
        int frame = first.getPixel(2, 2); // the template's frame, opaque, at the grid's corners
        assertEquals(255, Color.alpha(frame));
        assertNotEquals(Color.RED, frame);
        assertEquals(frame, third.getPixel(third.getWidth() - 3, 2));
        assertEquals(Color.RED, first.getPixel(first.getWidth() / 2, first.getHeight() / 2)); // inside it, the user's colours
        assertEquals(Color.BLUE, third.getPixel(third.getWidth() / 2, third.getHeight() / 2));
        picture.destroy();
    }
    /**
     * Poster editing: a poster opened for editing from its preview shows its elements; a picture picked in 背景 is the page's background,
     * 图层 lists the text and selects it, a square shape of 形状 is saved square, 撤销 after 更换形状 brings it back, the
     * label of 换视频 opens the picker, and saving on exit stores the page with its background.
     */
    @Test
    public void posterOpenedFromPreviewIsEditedAndSaved() throws Exception {
        signIn("ld_poster", "pw-123456");
        long id = createPoster("Grand opening");
        server.addCategory(new JSONObject().put("id", 77601).put("parentId", 776).put("name", "Basic").put("productType", 8));
        server.addProduct(new JSONObject().put("id", 77602).put("productType", 8).put("categoryId", 77601).put("title", "Star")
                .put("price", 0).put("path", "shape/star.svg"));
        File star = new File(System.getProperty(CosXmlService.STORE_DIR_PROPERTY), "shape/star.svg"); // the library's file
        star.getParentFile().mkdirs();
        Files.write(star.toPath(), "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 100 100\"><path d=\"M50 5 L95 95 L5 95 Z\" fill=\"#ff0000\"/></svg>".getBytes());
        QuadeVik work = new QuadeVik();
        work.setId(id);
        work.setTitle("Grand opening");
        QuadeVikPreviewActivity preview = open(RouterUtils.buildPostcard("/main/ld/work/preview")
                .withSerializable("ld_work", work), QuadeVikPreviewActivity.class);
        assertEquals("Grand opening", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        tap(preview.findViewById(R.id.iv_edit));
        LdEditorActivity editor = next(LdEditorActivity.class);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // frames: the editing area lays out, the canvas is fitted
        LdPageFragment page = find(editor.getSupportFragmentManager().getFragments(), LdPageFragment.class);
        assertEquals(1, page.lpwPage.getWidgetsList().size());
        tap(editor.findViewById(R.id.ll_set_bg)); // 背景: the sheet's first picture is the page's
        idle(3);
        View sheet = find(editor.getSupportFragmentManager().getFragments(), BackgroundMenuDialogFragment.class).requireView();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(((RecyclerView) sheet.findViewById(R.id.rv_bg_image)).getChildAt(0));
        tap(sheet.findViewById(R.id.iv_save));
        String background = page.getPage().getProperties().getBackground().getMiddle().getSrc();
        assertNotNull(background);
        tap(editor.findViewById(R.id.fl_widget_layer)); // 图层: the text, tapped, is selected with its menu
        idle(2);
        RecyclerView layers = find(editor.getSupportFragmentManager().getFragments(), LdWidgetLayerDialogFragment.class)
                .requireView().findViewById(R.id.rv_widgets);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, layers.getAdapter().getItemCount());
        tap(layers.getChildAt(0));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.menu_text).getVisibility());
        touch(page.lpwPage); // the page's empty middle lets the text go
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        tap(editor.findViewById(R.id.ll_add_shape)); // 形状: a shape of the library's, tapped, goes on the page selected
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES); // storage allowed
        SelectPictureActivity shapes = Robolectric.buildActivity(SelectPictureActivity.class, pick).setup().get();
        idle(5);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the grid lays out its shapes
        tap(((RecyclerView) shapes.findViewById(R.id.prv_photos)).getChildAt(0));
        for (int i = 0; i < 30 && !shapes.isFinishing(); i++) {
            idle(1); // the shape is fetched and measured
        }
        shadowOf(editor).receiveResult(pick, shadowOf(shapes).getResultCode(), shadowOf(shapes).getResultIntent());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(2, page.lpwPage.getWidgetsList().size());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.menu_shape).getVisibility());
        int[] at = new int[2];
        page.lpwPage.getLocationInWindow(at);
        float x = at[0] + page.lpwPage.getWidth() / 2f;
        float y = at[1] + page.lpwPage.getHeight() * 0.9f;
        AppDriver.stroke(page.lpwPage, 50, x, y, x, y); // the page's empty foot lets the shape go
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        tap(editor.findViewById(R.id.ll_save)); // 保存: the saved poster draws the square shape square
        idle(30);
        Bitmap poster = BitmapFactory.decodeFile((String) ((ArrayList<?>) started(LdImageShareActivity.class).getSerializableExtra("images")).get(0));
        int[] box = {poster.getWidth(), poster.getHeight(), 0, 0}; // the red shape's drawn bounds
        for (int px = 0; px < poster.getWidth(); px++) {
            for (int py = 0; py < poster.getHeight(); py++) {
                if (poster.getPixel(px, py) == Color.RED) {
                    box = new int[]{Math.min(box[0], px), Math.min(box[1], py), Math.max(box[2], px), Math.max(box[3], py)};
                }
            }
        }
        assertTrue("shape " + Arrays.toString(box), box[2] - box[0] > poster.getWidth() / 3);
        assertEquals(1f, (box[2] - box[0]) / (float) (box[3] - box[1]), 0.1f);
        touch(page.lpwPage.getWidgetsList().get(1)); // the shape selected again: 更换形状 puts another in its place, 撤销 the star back
        tap(editor.findViewById(R.id.ll_change_shape));
        Intent change = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(change, Activity.RESULT_OK, new Intent(shadowOf(shapes).getResultIntent()).putExtra("path", "shape/other.svg"));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AppDriver.stroke(page.lpwPage, 50, x, y, x, y);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        tap(editor.findViewById(R.id.fl_revoke_bottom));
        idle(2);
        tap(editor.findViewById(R.id.ll_add_video)); // 视频: a video of 我的视频 goes on the page; 换视频 puts another in its place
        Intent videos = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(videos, Activity.RESULT_OK, new Intent().putExtra("video_info", video("video/clip.mp4")));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        View videoMenu = editor.findViewById(R.id.menu_edit_widget);
        assertEquals("换视频", ((TextView) videoMenu.findViewById(R.id.tv_title)).getText().toString());
        tap(videoMenu.findViewById(R.id.tv_title)); // its label, in the row
        Intent another = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(VideoSelectActivity.class.getName(), another.getComponent().getClassName());
        shadowOf(editor).receiveResult(another, Activity.RESULT_OK, new Intent().putExtra("video_info", video("video/other.mp4")));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ImageView play = page.lpwPage.getWidgetsList().get(2).findViewById(R.id.iv_play); // the video's play mark, on its cover
        assertTrue("no play mark", play.isShown() && play.getDrawable() != null);

        tap(editor.findViewById(R.id.ll_back)); // 返回
        idle(1);
        EqxiuCommonDialog exit = (EqxiuCommonDialog) editor.getSupportFragmentManager().findFragmentByTag("exit_confirm");
        tap(exit.requireView().findViewById(R.id.btn_confirm));
        idle(10);
        assertTrue("editor stays open after saving", editor.isFinishing());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("print/page/save")));
        JSONObject saved = server.pages(id).getJSONObject(0);
        assertEquals("Grand opening", saved.getJSONArray("elements").getJSONObject(0).getJSONObject("property").getString("content"));
        assertEquals(background, saved.getJSONObject("properties").getJSONObject("background").getJSONObject("middle").getString("src"));
        JSONObject shape = saved.getJSONArray("elements").getJSONObject(1);
        assertEquals(104, shape.getInt("type"));
        assertEquals("shape/star.svg", shape.getJSONObject("property").getString("url"));
        assertFalse("a free shape marked", shape.getJSONObject("property").optBoolean("hasCopyright", true));
        JSONObject video = saved.getJSONArray("elements").getJSONObject(2);
        assertEquals(111, video.getInt("type"));
        assertEquals("video/other.mp4", video.getJSONObject("property").getString("src"));
    }

    /** A video of 我的视频 as its picker hands it back: 5 s at 640 * 360. */
    private static VideoInfo video(String path) {
        VideoInfo video = new VideoInfo();
        video.setPath(path);
        video.setThumbPath(path.replace(".mp4", ".png"));
        video.setDuration(5000);
        video.setWidth(640);
        video.setHeight(360);
        return video;
    }

    /**
     * Poster editing: a poster of a priced mall template, downloaded unpaid from its preview, goes to its settlement: the template's
     * design fee listed, 个人商用 offers that fee's payment (the billing stand-in answers unpaid), 个人使用 saves its picture.
     */
    @Test
    public void mallPosterDownloadGoesThroughItsSettlement() throws Exception {
        signIn("ld_mall", "pw-123456");
        server.addProduct(new JSONObject().put("id", 880101).put("productType", 7).put("title", "Shop sign").put("price", 30));
        File marked = new File(System.getProperty(CosXmlService.STORE_DIR_PROPERTY), "poster/marked.png"); // the page's cover
        marked.getParentFile().mkdirs();
        Files.copy(new File(writePng("marked.png", 64, 100)).toPath(), marked.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        long id = createPoster("Shop sign", new JSONObject().put("content", "Shop sign"), 880101);
        QuadeVik work = new QuadeVik();
        work.setId(id);
        work.setTitle("Shop sign");
        work.setMallProductId(880101);
        QuadeVikPreviewActivity preview = open(RouterUtils.buildPostcard("/main/ld/work/preview")
                .withSerializable("ld_work", work), QuadeVikPreviewActivity.class);
        tap(preview.findViewById(R.id.iv_share)); // 下载
        idle(10);
        LdSettlementDialogFragment settlement = (LdSettlementDialogFragment) preview.getSupportFragmentManager()
                .findFragmentByTag("LdSettlementDialogFragment");
        assertNotNull("no settlement", settlement);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the goods lay out
        RecyclerView goods = settlement.requireView().findViewById(R.id.rv_settlement_content);
        assertEquals(2, goods.getAdapter().getItemCount()); // its header and the template's design fee
        assertEquals("模板设计费", ((TextView) goods.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        tap(settlement.requireView().findViewById(R.id.rl_personal_commercial)); // 个人商用
        idle(3);
        BuyVipDialogFragment pay = find(settlement.getChildFragmentManager().getFragments(), BuyVipDialogFragment.class);
        assertNotNull("no payment offered", pay);
        assertTrue(((PayInfo) pay.requireArguments().getSerializable("pay_info")).getGoodsJsonStr().contains("880101"));
        tap(pay.requireView().findViewById(R.id.iv_vip_dialog_close));
        idle(1);
        tap(settlement.requireView().findViewById(R.id.tv_personal_use)); // 个人使用
        idle(20);
        assertTrue("nothing saved", new File(preview.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "ld_" + id + "_1.png").exists());
    }

    /**
     * Poster editing: a poster opened from "my works", its posters tab: its text edited through the text menu's
     * keyboard and a picture added, saved with the picture selected (the stand-in's page holds the text at
     * the sizes of a fitted canvas), the cropped picture replaced (the new one keeps no crop), resized and saved
     * at the new size, then downloaded from its row, which stays behind the VIP offer until the billing
     * stand-in's grant of the poster.
     */
    @Test
    public void posterFromMyWorksIsEditedResizedAndDownloadedOncePaid() throws Exception {
        signIn("ld_editor", "pw-123456");
        long id = createPoster("Grand opening");
        MainActivity main = open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_my_work); // "my works"
        idle(10);
        MyScenesFragment scenes = find(main.getSupportFragmentManager().getFragments(), MyScenesFragment.class);
        tap(((ViewGroup) ((ViewGroup) scenes.requireView().findViewById(R.id.ctl)).getChildAt(0)).getChildAt(2)); // "海报"
        AppDriver.settle(scenes.requireView().findViewById(R.id.vp_pages));
        idle(10);
        LdSceneFragment posters = find(scenes.getChildFragmentManager().getFragments(), LdSceneFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        RecyclerView list = posters.requireView().findViewById(R.id.rv_scene);
        assertEquals("Grand opening", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        tapRowChild(list, 0, R.id.tv_edit);
        LdEditorActivity editor = next(LdEditorActivity.class);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // frames: the editing area lays out, the canvas is fitted
        LdPageFragment page = find(editor.getSupportFragmentManager().getFragments(), LdPageFragment.class);
        touch(page.lpwPage.getWidgetsList().get(0).findViewById(R.id.et_content));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS); // the tap is confirmed once no second tap follows
        assertEquals(View.VISIBLE, editor.findViewById(R.id.menu_text).getVisibility());
        tap(editor.findViewById(R.id.iv_keyboard));
        Intent edit = shadowOf(editor).getNextStartedActivityForResult().intent;
        CommonTextEditActivity input = Robolectric.buildActivity(CommonTextEditActivity.class, edit).setup().get();
        assertEquals("Grand opening", ((EditText) input.findViewById(R.id.et_content)).getText().toString());
        ((EditText) input.findViewById(R.id.et_content)).setText("Grand reopening");
        tap(input.findViewById(R.id.iv_ensure));
        shadowOf(editor).receiveResult(edit, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the text lays out again
        touch(page.lpwPage); // the page's empty middle: the text is let go, the bottom menu is back
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        tap(editor.findViewById(R.id.ll_add_image));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", writePng("storage/shop.png", 400, 300)));
        idle(10); // the picture is uploaded, then put on the page, selected
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.menu_image).getVisibility());
        tap(editor.findViewById(R.id.ld_crop_image)); // the picture cut to its frame in the crop screen
        Intent cut = shadowOf(editor).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cut).setup().get();
        for (int i = 0; i < 30 && ((CropImageView) crop.findViewById(R.id.crop_image_view)).needsReload(); i++) {
            idle(1); // the picture loads off the main thread
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the crop window is laid on the shown picture
        tap(crop.findViewById(R.id.crop));
        shadowOf(editor).receiveResult(cut, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        tap(editor.findViewById(R.id.ll_save));
        idle(30);
        assertEquals(2, server.pages(id).getJSONObject(0).getJSONArray("elements").length());
        JSONObject cropped = server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(1).getJSONObject("property");
        assertEquals(cropped.toString(), 4 / 3f, cropped.getJSONObject("crop").getDouble("width") / cropped.getJSONObject("crop").getDouble("height"), 0.02);
        JSONObject css = server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(0).getJSONObject("css");
        assertEquals("Grand reopening", server.pages(id).getJSONObject(0).getJSONArray("elements")
                .getJSONObject(0).getJSONObject("property").getString("content"));
        float height = Float.parseFloat(css.getString("height").replace("px", ""));
        assertTrue(css.toString(), height > 10 && height < 1008);
        assertEquals(300f, Float.parseFloat(css.getString("width").replace("px", "")), 0f);
        assertEquals("24px", css.getString("fontSize"));
        assertNotNull(started(LdImageShareActivity.class));
        touch(page.lpwPage.getWidgetsList().get(1)); // the picture selected again
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        tap(editor.findViewById(R.id.ld_change_image)); // 替换: another picture takes the cropped one's place, uncropped
        Intent swap = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(swap, Activity.RESULT_OK, new Intent().putExtra("path", writePng("storage/stall.png", 300, 300)));
        idle(10);
        tap(editor.findViewById(R.id.ll_save));
        idle(30);
        JSONObject replaced = server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(1).getJSONObject("property");
        assertNotEquals(cropped.getString("src"), replaced.getString("src"));
        assertTrue(replaced.toString(), replaced.isNull("crop"));

        tap(editor.findViewById(R.id.ll_change_size));
        Intent resize = shadowOf(editor).getNextStartedActivityForResult().intent;
        ChangeSizeActivity size = Robolectric.buildActivity(ChangeSizeActivity.class, resize).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        RecyclerView sizes = size.findViewById(R.id.rv_ld_size);
        assertEquals("方形海报", ((TextView) sizes.getChildAt(3).findViewById(R.id.tv_title)).getText().toString());
        tapRowChild(sizes, 3, R.id.tv_title); // 1242 * 1242 px
        tap(size.findViewById(R.id.iv_ensure));
        shadowOf(editor).receiveResult(resize, shadowOf(size).getResultCode(), shadowOf(size).getResultIntent());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        tap(editor.findViewById(R.id.ll_save));
        idle(30);
        // 640 * 1008 into 1242 * 1242: the elements grow by 1242 / 1008; the work and its page take the new size
        css = server.pages(id).getJSONObject(0).getJSONArray("elements").getJSONObject(0).getJSONObject("css");
        assertEquals(370f, Float.parseFloat(css.getString("width").replace("px", "")), 0f);
        assertEquals(1242, server.pages(id).getJSONObject(0).getInt("width"));
        assertEquals("1242", server.works("ld_editor").get(0).optString("height"));
        tap(editor.findViewById(R.id.ll_back)); // the editor left without saving again
        idle(1);
        tap(((EqxiuCommonDialog) editor.getSupportFragmentManager().findFragmentByTag("exit_confirm")).requireView().findViewById(R.id.btn_cancel));

        tapRowChild(list, 0, R.id.tv_download);
        idle(10);
        BuyVipDialogFragment offer = find(main.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class);
        assertNotNull("no VIP offer", offer);
        File saved = new File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "ld_" + id + "_1.png");
        assertTrue(!saved.exists());
        tap(offer.requireView().findViewById(R.id.iv_vip_dialog_close));

        server.grant("ld_editor", String.valueOf(id)); // the poster bought
        tapRowChild(list, 0, R.id.tv_download);
        idle(30);
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull("nothing downloaded", picture);
        assertTrue("not the resized poster", Math.abs(picture.getWidth() - 1242) <= 2); // its page as saved
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && i.getData().getPath().equals(saved.getPath())));
    }

    /**
     * Poster editing: HD export is a member's: others get the VIP offer; after the billing stand-in's grant of the membership
     * the export opens.
     */
    @Test
    public void hdExportStaysBehindTheMembership() throws Exception {
        signIn("ld_hd", "pw-123456");
        long id = createPoster("Night market");
        LdEditorActivity editor = open(RouterUtils.buildPostcard("/ldv/ld/editor").withLong("ld_work_id", id), LdEditorActivity.class);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // frames: the editing area lays out, the canvas is fitted
        tap(editor.findViewById(R.id.ll_export_hd_image));
        idle(2);
        BuyVipDialogFragment offer = find(editor.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class);
        assertNotNull("no VIP offer", offer);
        for (ShadowActivity.IntentForResult next; (next = shadowOf(editor).getNextStartedActivityForResult()) != null; ) {
            assertTrue("exported unpaid", !ExportHdImageActivity.class.getName().equals(next.intent.getComponent().getClassName()));
        }
        tap(offer.requireView().findViewById(R.id.iv_vip_dialog_close));
        idle(2);

        server.grant("ld_hd", "vip");
        AccountManager.getInstance().loadAccountInfo(); // the membership is read with the account
        idle(5);
        tap(editor.findViewById(R.id.ll_export_hd_image));
        Intent export = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ExportHdImageActivity.class.getName(), export.getComponent().getClassName());
        assertEquals(id, ((QuadeVik) export.getSerializableExtra("ld_work")).getId());
    }

    /**
     * Poster editing: 模板 shows the template menu, its strip of poster templates each with its picture whole and no placeholder
     * word on its corner, its cancel back to the bottom menu; a cell used (确定使用此模板？ → 保存) replaces the page with
     * its text, and the menu shown again frames that cell only; the menu's 全部模板 opens the library of the catalogue's
     * poster templates only, each cell with its picture.
     */
    @Test
    public void catalogueTemplateReplacesThePage() throws Exception {
        signIn("ld_template", "pw-123456");
        long id = createPoster("Night market");
        LdEditorActivity editor = open(RouterUtils.buildPostcard("/ldv/ld/editor").withLong("ld_work_id", id), LdEditorActivity.class);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // frames: the editing area lays out, the canvas is fitted
        tap(editor.findViewById(R.id.ll_add_template)); // 模板
        idle(5);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the strip lays out its cells
        View menu = editor.findViewById(R.id.menu_template_menu);
        RecyclerView strip = menu.findViewById(R.id.rv_template);
        assertTrue("the strip shows templates side by side", strip.getChildCount() > 2);
        for (int cell = 0; cell < strip.getChildCount(); cell++) {
            ImageView cover = strip.getChildAt(cell).findViewById(R.id.iv_bg_cover);
            for (int i = 0; i < 30 && cover.getDrawable() == null; i++) {
                idle(1); // each picture downloads from the asset host
            }
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue("cell " + cell + " blank or cut", cover.getDrawable() != null && cover.getGlobalVisibleRect(shown)
                    && shown.height() == cover.getHeight());
            assertEquals("", ((TextView) strip.getChildAt(cell).findViewById(R.id.tv_right_top_flag)).getText().toString());
        }
        tap(strip.getChildAt(0)); // the newest: 开业轻设计12
        idle(1);
        View dialog = ((EqxiuCommonDialog) editor.getSupportFragmentManager().findFragmentByTag("template_confirm")).requireView();
        assertEquals("确定使用此模板？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        View save = dialog.findViewById(R.id.btn_confirm);
        assertEquals("保存", ((TextView) save).getText().toString());
        tap(save);
        idle(5);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // frames: the template's page lays out
        assertNotEquals("作品加载失败", ShadowToast.getTextOfLatestToast());
        LdPageFragment page = find(editor.getSupportFragmentManager().getFragments(), LdPageFragment.class);
        assertEquals(1, page.lpwPage.getWidgetsList().size());
        assertEquals("开业轻设计12", ((TextView) page.lpwPage.getWidgetsList().get(0).findViewById(R.id.et_content)).getText().toString());
        tap(editor.findViewById(R.id.ll_add_template));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the strip redraws its cells
        int framed = 0;
        for (int cell = 0; cell < strip.getChildCount(); cell++) { // the template in use framed, found by its title
            TemplateMenu.TemplateViewHolder holder = (TemplateMenu.TemplateViewHolder) strip.getChildViewHolder(strip.getChildAt(cell));
            boolean used = "开业轻设计12".equals(holder.getModel().getTitle());
            Bitmap drawn = Bitmap.createBitmap(holder.getCover().getWidth(), holder.getCover().getHeight(), Bitmap.Config.ARGB_8888);
            holder.getCover().draw(new Canvas(drawn)); // as the screen draws it
            assertEquals("cell " + cell, used ? 0xFF246DFF : 0, drawn.getPixel(1, drawn.getHeight() / 2));
            framed += used ? 1 : 0;
        }
        assertEquals(1, framed);
        tap(menu.findViewById(R.id.iv_cancel));
        assertTrue("back to the bottom menu", editor.findViewById(R.id.menu_bottom).isShown() && !menu.isShown());
        tap(editor.findViewById(R.id.ll_add_template));
        tap(menu.findViewById(R.id.tv_all_templates)); // 全部模板
        LdTemplateActivity templates = next(LdTemplateActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the grid lays out its cells
        RecyclerView cells = templates.findViewById(R.id.prv_samples);
        List<String> titles = ((LdTemplateAdapter) cells.getAdapter()).getData().stream().map(NormeTo::getTitle)
                .collect(Collectors.toList());
        assertEquals("开业轻设计12", titles.get(0)); // the newest first
        // the seeded catalogue names a product by its kind and number: only posters (轻设计) listed
        assertTrue(titles.toString(), titles.stream().filter(t -> t.matches(".*\\d")).allMatch(t -> t.matches(".*轻设计\\d+")));
        assertTrue(cells.getChildCount() > 1);
        for (int cell = 0; cell < cells.getChildCount(); cell++) { // each cell shows its template's picture
            AppDriver.pictureIn(cells.getChildAt(cell).findViewById(R.id.iv_bg_cover));
        }
    }

    /** Poster editing: a poster under audit cannot be edited from its preview. */
    @Test
    public void posterUnderAuditIsNotEditable() throws Exception {
        QuadeVik work = new QuadeVik();
        work.setId(1L);
        work.setTitle("Pending");
        work.setShare(WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.getValue());
        QuadeVikPreviewActivity preview = open(RouterUtils.buildPostcard("/main/ld/work/preview")
                .withSerializable("ld_work", work), QuadeVikPreviewActivity.class);
        tap(preview.findViewById(R.id.iv_edit));
        idle(2);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Poster editing: saving a poster opens the share screen with the saved picture in its pager and its targets labelled; "more"
     * hands the picture to the system share sheet, the tools open on it (compress, dynamic effect), 升级会员 offers the
     * membership; 自定义水印 saves the picture with the typed watermark, whole at the screen's fitted size, to the
     * gallery, and closes; 完成 brings the one main screen forward on 我的作品.
     */
    @Test
    public void savedPosterIsSharedFromTheShareScreen() throws Exception {
        signIn("ld_share", "pw-123456");
        long id = createPoster("Flower sale");
        MainActivity main = open("/main/main", MainActivity.class);
        LdEditorActivity editor = open(RouterUtils.buildPostcard("/ldv/ld/editor").withLong("ld_work_id", id), LdEditorActivity.class);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // frames: the editing area lays out, the canvas is fitted
        LdPageFragment page = find(editor.getSupportFragmentManager().getFragments(), LdPageFragment.class);
        View selected = page.lpwPage.getWidgetsList().get(0);
        touch(selected.findViewById(R.id.et_content)); // the text selected shows its handles, let go on the page's empty middle
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        View handle = selected.findViewById(R.id.iv_rotate_indicator);
        assertTrue(handle.isShown());
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        page.contentWithWaterMark.getLocationInWindow(origin);
        touch(page.lpwPage);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        tap(editor.findViewById(R.id.ll_save));
        idle(30);
        LdImageShareActivity share = next(LdImageShareActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the pager lays out its page
        idle(5); // the picture loads into it
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        String saved = share.getImagePaths().get(0);
        Bitmap poster = BitmapFactory.decodeFile(saved); // where the handle was, the poster's own (its blank page)
        float scale = poster.getWidth() / (float) page.contentWithWaterMark.getWidth();
        assertEquals("a handle in the saved poster", Color.TRANSPARENT, poster.getPixel((int) ((at[0] - origin[0] + handle.getWidth() / 2f) * scale),
                (int) ((at[1] - origin[1] + handle.getHeight() / 2f) * scale)));
        ImageView picture = ((ViewGroup) share.findViewById(R.id.vp_images)).getChildAt(0).findViewById(R.id.iv_cover);
        assertTrue(picture.isShown() && picture.getHeight() > 300);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(640 / 1008f, shown.getWidth() / (float) shown.getHeight(), 0.02); // the saved poster's page
        assertEquals("1", ((TextView) share.findViewById(R.id.tv_downloaded_cnt)).getText().toString());
        int[] targets = {R.id.esi_wechat, R.id.esi_time_line, R.id.esi_qq, R.id.esi_dou_yin, R.id.esi_red_book, R.id.esi_more_share};
        String[] titles = {"微信", "朋友圈", "QQ", "抖音", "小红书", "更多"};
        for (int i = 0; i < targets.length; i++) {
            TextView title = share.findViewById(targets[i]).findViewById(R.id.tv_title);
            assertTrue(titles[i], title.isShown());
            assertEquals(titles[i], title.getText().toString());
        }
        tap(share.findViewById(R.id.esi_more_share));
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        tap(share.findViewById(R.id.ll_image_compress)); // 图片压缩
        assertEquals(saved, started(ImageCompressEditorActivity.class).getStringExtra("path"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE); // storage allowed
        tap(share.findViewById(R.id.ll_dynamic_effect)); // 动态效果
        idle(2);
        assertEquals(saved, started(PictureDynamicEffectSvgaActivity.class).getStringExtra("path"));
        tap(share.findViewById(R.id.ll_poster_buy_vip)); // 升级会员
        idle(2);
        BuyVipDialogFragment offer = find(share.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class);
        assertNotNull("no VIP offer", offer);
        tap(offer.requireView().findViewById(R.id.iv_vip_dialog_close));
        idle(1);

        tap(share.findViewById(R.id.esi_custom_watermark)); // 自定义水印
        idle(5); // the picture loads into the dialog
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the preview and the copy are fitted
        CustomWatermark watermark = find(share.getSupportFragmentManager().getFragments(), CustomWatermark.class);
        View dialog = watermark.requireView();
        EditText text = dialog.findViewById(R.id.et_please_input);
        assertEquals("我的水印文字", text.getText().toString());
        tap(dialog.findViewById(R.id.ll_full_screen_parent)); // 全屏
        assertTrue(dialog.findViewById(R.id.iv_full_screen).isSelected());
        tap(dialog.findViewById(R.id.ll_lower_right_corner)); // 右下角
        assertTrue(dialog.findViewById(R.id.iv_lower_corner).isSelected());
        tap(dialog.findViewById(R.id.iv_clear));
        assertEquals("", text.getText().toString());
        tap(dialog.findViewById(R.id.tv_download));
        assertEquals("请输入水印文字", ShadowToast.getTextOfLatestToast());
        text.setText("Flower sale");
        tap(dialog.findViewById(R.id.tv_download)); // 下载
        idle(2);
        assertEquals("下载成功，已保存到本地相册", ShadowToast.getTextOfLatestToast());
        assertTrue("the watermark dialog stayed open", !watermark.isAdded());
        String marked = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).reduce((a, b) -> b).get().getData().getPath();
        Bitmap copy = BitmapFactory.decodeFile(marked);
        assertEquals(640 / 1008f, copy.getWidth() / (float) copy.getHeight(), 0.02); // the whole page, fitted to the screen
        assertEquals(share.getWindow().getDecorView().getWidth(), copy.getWidth());
        tap(share.findViewById(R.id.esi_custom_watermark));
        idle(5);
        watermark = find(share.getSupportFragmentManager().getFragments(), CustomWatermark.class);
        tap(watermark.requireView().findViewById(R.id.iv_close));
        idle(1);
        assertTrue("the watermark dialog stayed open", !watermark.isAdded());

        tap(share.findViewById(R.id.tv_finish)); // 完成
        Intent back = started(MainActivity.class);
        assertEquals("a second main screen", ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back); // the system hands it to the running one
        idle(2);
        assertTrue(share.isFinishing() && editor.isFinishing());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem()); // 我的作品
        MyScenesFragment works = find(main.getSupportFragmentManager().getFragments(), MyScenesFragment.class);
        assertEquals(0, ((ViewPager) works.requireView().findViewById(R.id.vp_pages)).getCurrentItem());
    }

    /** ID photo: a custom pixel size typed for an ID photo becomes the size of the saved work. */
    @Test
    public void customIdPhotoSizeIsSaved() throws Exception {
        signIn("ld_card", "pw-123456");
        CustomiseCardPhotoActivity customise = openCustomise();
        assertEquals("个性化定制", ((TitleBar) customise.findViewById(R.id.title_bar)).tvTitle.getText().toString());
        ((EditText) customise.findViewById(R.id.et_width)).setText("300");
        ((EditText) customise.findViewById(R.id.et_height)).setText("400");
        tap(customise.findViewById(R.id.tv_create));
        Intent picker = shadowOf(customise).getNextStartedActivityForResult().intent;
        shadowOf(customise).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("path", writePng("face.png", 300, 400)));
        CardPhotoEditorActivity editor = next(CardPhotoEditorActivity.class);
        idle(2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the backgrounds lay out
        RecyclerView backgrounds = editor.findViewById(R.id.rv_bg);
        tapRowChild(backgrounds, 1, R.id.tv_title); // the second background
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, backgrounds.getChildAt(1).findViewById(R.id.iv_selected).getVisibility());
        tap(editor.findViewById(R.id.tv_save));
        idle(2);
        CardPhotoQualityDialogFragment quality = find(editor.getSupportFragmentManager().getFragments(), CardPhotoQualityDialogFragment.class);
        tap(quality.requireView().findViewById(R.id.tv_save));
        idle(30);

        JSONObject saved = server.works("ld_card").get(0);
        assertEquals("自定义", saved.optString("title"));
        assertEquals("300", saved.optString("width"));
        assertEquals("400", saved.optString("height"));
        assertNotNull(started(LdImageShareActivity.class));
    }

    /**
     * ID photo: a one-inch photo's guide mask is hidden while no finger is on the photo, and is not drawn into the saved card photo;
     * the sizes' 拍照说明 opens the guide, and back leaves them.
     */
    @Test
    public void savedCardPhotoHasNoMask() throws Exception {
        signIn("ld_card_mask", "pw-123456");
        CardPhotoCategoryActivity category = open("/ldv/card/photo/category", CardPhotoCategoryActivity.class);
        CardPhotoCategoryListFragment common = find(category.getSupportFragmentManager().getFragments(), CardPhotoCategoryListFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        tapRowChild((RecyclerView) common.requireView(), 1, R.id.tv_title); // 一寸照
        Intent picker = shadowOf(category).getNextStartedActivityForResult().intent;
        shadowOf(category).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", writePng("face_mask.png", 300, 400)));
        CardPhotoEditorActivity editor = next(CardPhotoEditorActivity.class);
        idle(2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the photo is fitted
        assertEquals(View.GONE, editor.findViewById(R.id.iv_mask).getVisibility());
        tap(editor.findViewById(R.id.tv_save));
        idle(2);
        CardPhotoQualityDialogFragment quality = find(editor.getSupportFragmentManager().getFragments(), CardPhotoQualityDialogFragment.class);
        tap(quality.requireView().findViewById(R.id.tv_save));
        idle(30);

        ArrayList<?> images = (ArrayList<?>) started(LdImageShareActivity.class).getSerializableExtra("images");
        Bitmap saved = BitmapFactory.decodeFile((String) images.get(0));
        int corner = saved.getPixel(2, 2); // where the mask's square lay: not the mask's light grey-green (e2ece9)
        assertTrue(Integer.toHexString(corner), Math.abs(Color.red(corner) - 0xe2) + Math.abs(Color.green(corner) - 0xec)
                + Math.abs(Color.blue(corner) - 0xe9) > 90);
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2); // the photo, uncovered
        assertTrue(Integer.toHexString(middle), Math.abs(Color.blue(middle) - 200) < 12 && Math.abs(Color.red(middle) - 40) < 12);
        tap(((TitleBar) editor.findViewById(R.id.title_bar)).ivBack); // the editor left, its exit confirmed
        idle(1);
        tap(((EqxiuCommonDialog) editor.getSupportFragmentManager().findFragmentByTag("EqxiuCommonDialog")).requireView().findViewById(R.id.btn_confirm));
        tap(category.findViewById(R.id.tv_photo_instruction)); // 拍照说明: the guide page
        assertEquals("证件攻略", started(cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity.class).getStringExtra("name"));
        tap(category.findViewById(R.id.iv_back));
        assertTrue(category.isFinishing());
    }

    /** ID photo: sizes outside 100-1000 px, or 10-80 mm after switching units, are refused. */
    @Test
    public void idPhotoSizeOutOfRangeIsRefused() throws Exception {
        CustomiseCardPhotoActivity customise = openCustomise();
        ((EditText) customise.findViewById(R.id.et_width)).setText("50");
        ((EditText) customise.findViewById(R.id.et_height)).setText("400");
        tap(customise.findViewById(R.id.tv_create));
        assertEquals("证件照宽高范围100-1000px", ShadowToast.getTextOfLatestToast());

        tap(customise.findViewById(R.id.iv_switch));
        ((EditText) customise.findViewById(R.id.et_width)).setText("90");
        ((EditText) customise.findViewById(R.id.et_height)).setText("40");
        tap(customise.findViewById(R.id.tv_create));
        assertEquals("证件照宽高范围10-80mm", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(customise).getNextStartedActivity());
    }

    /** Image compress: a picture opened from the share screen's compress entry, halved in the size sheet, is saved as a work of that size. */
    @Test
    public void compressedImageIsSavedAsAWork() throws Exception {
        signIn("ld_compress", "pw-123456");
        ImageCompressEditorActivity compress = open(RouterUtils.buildPostcard("/ldv/image/compress/editor")
                .withString("path", writePng("big.png", 400, 300)), ImageCompressEditorActivity.class);
        idle(5);
        assertEquals("图片尺寸：400*300px", ((TextView) compress.findViewById(R.id.tv_file_width_height)).getText().toString());
        tap(compress.findViewById(R.id.ll_change_size)); // 尺寸: half the size, by ratio
        idle(2);
        View size = find(compress.getSupportFragmentManager().getFragments(), CompressSizeDialogFragment.class).requireView();
        tap(size.findViewById(R.id.tv_by_ratio));
        tap(size.findViewById(R.id.tv_ratio_50));
        tap(size.findViewById(R.id.iv_save));
        idle(5);
        assertEquals("图片尺寸：200*150px", ((TextView) compress.findViewById(R.id.tv_file_width_height)).getText().toString());
        tap(compress.findViewById(R.id.tv_save));
        idle(30);

        JSONObject saved = server.works("ld_compress").get(0);
        assertEquals("图片压缩", saved.optString("title"));
        assertEquals("200", saved.optString("width"));
        assertEquals(1, server.pages(saved.optLong("id")).length());
        assertNotNull(started(LdImageShareActivity.class));
    }

    /** Image cut-out: saving a cut-out is a member feature: an unpaid user gets the VIP offer and no work. */
    @Test
    public void cutoutSaveStaysBehindTheMemberGate() throws Exception {
        signIn("ld_cutout", "pw-123456");
        ImageCutoutActivity cutout = open(RouterUtils.buildPostcard("/ldv/ld/image/cutout")
                .withString("path", writePng("person.png", 300, 300)), ImageCutoutActivity.class);
        idle(5);
        assertEquals("", ((TextView) cutout.findViewById(R.id.tv_hint)).getText().toString()); // no bare 提示 under the title
        assertEquals("抠图", ((TitleBar) cutout.findViewById(R.id.title_bar)).tvTitle.getText().toString());
        tap(((TitleBar) cutout.findViewById(R.id.title_bar)).tvRight);
        idle(5);
        assertNotNull("no VIP offer", find(cutout.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class));
        assertTrue(server.works("ld_cutout").isEmpty());
    }

    /**
     * Image cut-out: an enterprise member (the billing stand-in's test grant) gets the picture cut out (its plain
     * background gone, the figure kept) and saved as a work; the use is counted for the month.
     */
    @Test
    public void cutoutOfAMemberIsCutAndSaved() throws Exception {
        signIn("ld_cutout_member", "pw-123456");
        server.grant("ld_cutout_member", "enterprise");
        AccountManager.getInstance().loadAccountInfo(); // the membership is read with the account
        idle(5);
        Bitmap person = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        person.eraseColor(Color.WHITE);
        new android.graphics.Canvas(person).drawRect(100, 100, 200, 200, paint(Color.rgb(40, 120, 200)));
        ImageCutoutActivity cutout = open(RouterUtils.buildPostcard("/ldv/ld/image/cutout")
                .withString("path", writePng("member.png", person)), ImageCutoutActivity.class);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS); // frames: the picture is laid out and uploaded
        idle(10); // the cut picture comes back and replaces it
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(((TitleBar) cutout.findViewById(R.id.title_bar)).tvRight);
        idle(20);
        assertNull(find(cutout.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class));
        assertEquals(1, server.works("ld_cutout_member").size());
        ArrayList<?> images = (ArrayList<?>) started(LdImageShareActivity.class).getSerializableExtra("images");
        Bitmap saved = BitmapFactory.decodeFile((String) images.get(0));
        assertEquals(Color.rgb(40, 120, 200), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertTrue("background kept", Color.alpha(saved.getPixel(2, 2)) == 0 || saved.getPixel(2, 2) != Color.WHITE);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v3/print/matting/times/reduce")));
    }

    /**
     * Watermark: a picture picked in the watermark camera is saved with its watermark as a work of the picture's size; the
     * location refused, the 扫码关注 mark lies wholly inside the picture.
     */
    @Test
    public void watermarkedPictureIsSavedAsAWork() throws Exception {
        signIn("ld_water", "pw-123456");
        WatermarkCameraActivity camera = open("/ldv/camera/watermark", WatermarkCameraActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the camera frame is laid out
        ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
        // the system's location prompt answered 拒绝, as the platform hands the answer back
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        idle(2);
        List<View> shown = AppDriver.windows();
        tap(shown.get(shown.size() - 1).findViewById(android.R.id.button2)); // 暂不开启
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the watermark is drawn
        tap(camera.findViewById(R.id.ll_watermark)); // 水印
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the menu fills its list
        View waters = camera.findViewById(R.id.menu_watermark);
        tapRowChild(waters.findViewById(R.id.rv_industry_water), 0, R.id.iv_bg_picture); // 扫码关注
        tap(waters.findViewById(R.id.iv_ensure));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(camera.findViewById(R.id.iv_select_photo));
        Intent picker = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("path", writePng("site.png", 600, 800)));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // frames: the preview lays out, the watermark moves
        View screen = camera.getWindow().getDecorView();
        Bitmap seen = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(seen));
        int[] at = new int[2];
        View photo = camera.findViewById(R.id.iv_picture);
        photo.getLocationInWindow(at);
        assertEquals("no veil over the picture", Color.rgb(40, 120, 200), seen.getPixel(at[0] + photo.getWidth() / 2, at[1] + photo.getHeight() / 2));
        BatchWaterBaseWidget mark = (BatchWaterBaseWidget) ((ViewGroup) camera.findViewById(R.id.water_page_widget)).getChildAt(0);
        mark.getLocationInWindow(at);
        float markX = at[0] + (mark.getMLeft() + mark.getMRight()) / 2f, markY = at[1] + (mark.getMTop() + mark.getMBottom()) / 2f;
        AppDriver.stroke(mark, 50, markX, markY, markX, markY); // a finger on the mark over the picture
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // no second tap: a single one
        EditIndustryDialogFragment edit = find(camera.getSupportFragmentManager().getFragments(), EditIndustryDialogFragment.class);
        assertNotNull("编辑水印 opens", edit);
        tap(edit.requireView().findViewById(R.id.iv_close));
        tap(camera.findViewById(R.id.ll_save));
        idle(30);

        JSONObject saved = server.works("ld_water").get(0);
        assertEquals("实拍水印", saved.optString("title"));
        assertEquals("600", saved.optString("width"));
        assertEquals(1, server.pages(saved.optLong("id")).length());
        Bitmap picture = BitmapFactory.decodeFile((String) ((ArrayList<?>) started(LdImageShareActivity.class)
                .getSerializableExtra("images")).get(0));
        int x = picture.getWidth() / 10; // through the mark at the lower left
        int foot = picture.getHeight() - 1;
        while (foot > 0 && picture.getPixel(x, foot) == Color.rgb(40, 120, 200)) {
            foot--;
        }
        assertTrue("no watermark", foot > picture.getHeight() / 2);
        assertTrue("the watermark runs past the picture's foot", foot < picture.getHeight() - 8);
    }

    /**
     * Watermark: pictures picked for batch watermarking open one page each, and an industry watermark picked in 批量水印 goes on
     * each page, its corner at its css 20px, 20px; saving makes a work of one page a
     * picture, each picture (photo and watermark) in the gallery, and opens the share screen.
     */
    @Test
    public void batchWatermarkPagesAreSavedToTheGallery() throws Exception {
        signIn("ld_batch", "pw-123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION); // location allowed
        ArrayList<Photo> photos = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            Photo photo = new Photo();
            photo.setPath(writePng(name, 300, 400));
            photos.add(photo);
        }
        BatchWaterEditorActivity batch = open(RouterUtils.buildPostcard("/ldv/ld/batch/water")
                .withSerializable("photo_list", photos), BatchWaterEditorActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the pages lay out
        idle(5); // the photos load into their pages
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("1/2", ((TextView) batch.findViewById(R.id.tv_edit_page)).getText().toString());
        tap(batch.findViewById(R.id.ll_batch_water)); // 批量水印: the first industry watermark goes on every page
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the menu fills its lists
        View waters = batch.findViewById(R.id.menu_set_water);
        tapRowChild(waters.findViewById(R.id.rv_industry_water), 0, R.id.iv_bg_picture);
        tap(waters.findViewById(R.id.iv_ensure));
        assertEquals(View.VISIBLE, batch.findViewById(R.id.menu_main_water).getVisibility());
        assertEquals(2, batch.getSupportFragmentManager().getFragments().stream().filter(page -> page instanceof BatchWaterPageFragment
                && ((BatchWaterPageFragment) page).getPageWidget().getWidgetsList().size() == 1).count());
        tap(batch.findViewById(R.id.ll_save));
        idle(30);

        List<JSONObject> works = server.works("ld_batch");
        assertEquals(1, works.size());
        assertEquals("批量水印", works.get(0).optString("title"));
        assertEquals(2, server.pages(works.get(0).optLong("id")).length());
        ArrayList<?> images = (ArrayList<?>) started(LdImageShareActivity.class).getSerializableExtra("images");
        assertEquals(2, images.size());
        for (Object image : images) {
            Bitmap picture = BitmapFactory.decodeFile((String) image);
            int photo = Color.rgb(40, 120, 200);
            assertEquals(photo, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
            // the mark's corner is where its css puts it, 20px, 20px of the page
            assertTrue(picture.getPixel(20, 20) != photo && picture.getPixel(19, 20) == photo && picture.getPixel(20, 19) == photo);
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && i.getData().getPath().equals(image)));
        }
    }

    /**
     * Collage: two pictures joined side by side are saved as a work of the collage's size; the collage, the
     * two pictures in it, is in the gallery, and the share screen opens. A non-member's collage carries the
     * watermark, whose removal offers the membership.
     */
    @Test
    public void jigsawJoinedSideBySideIsSavedToTheGallery() throws Exception {
        signIn("ld_jigsaw", "pw-123456");
        ArrayList<Photo> photos = new ArrayList<>();
        int[] colors = {Color.rgb(200, 40, 40), Color.rgb(40, 120, 200)};
        for (int i = 0; i < 2; i++) {
            Photo photo = new Photo();
            photo.setPath(writePng("storage/jigsaw" + i + ".png", 300, 400, colors[i])); // where a device keeps pictures
            photos.add(photo);
        }
        JSONObject place = new JSONObject().put("type", 102).put("property", new JSONObject().put("src", "poster/place.png"));
        JSONArray places = new JSONArray().put(new JSONObject(place.toString()).put("id", 1).put("css", new JSONObject()
                .put("left", "0px").put("top", "0px").put("width", "320px").put("height", "504px"))).put(new JSONObject(place.toString())
                .put("id", 2).put("css", new JSONObject().put("left", "320px").put("top", "0px").put("width", "320px").put("height", "504px")));
        JSONObject poster = new JSONObject().put("title", "双图海报").put("width", 640).put("height", 504).put("unit", "px")
                .put("pages", new JSONArray().put(new JSONObject().put("width", 640).put("height", 504).put("elements", places)));
        long posterId = ApiClient.getService(AppApiService.class).createPrint("", "", RequestBody.create(MediaType.parse("application/json"),
                poster.toString())).execute().body().getJSONObject("obj").getLong("id");
        server.addProduct(new JSONObject().put("id", 990101L).put("productId", 990101L).put("sourceId", posterId).put("title", "双图海报")
                .put("productType", 2).put("path", "poster/cover.png").put("createTime", System.currentTimeMillis()));
        JigsawEditorActivity jigsaw = open(RouterUtils.buildPostcard("/ldv/ld/jigsaw")
                .withSerializable("photo_list", photos), JigsawEditorActivity.class);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // frames: the editing area lays out, the collage is fitted
        tap(jigsaw.findViewById(R.id.tv_tab_poster)); // a poster of the picture library: the photos go into its picture places
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(((RecyclerView) jigsaw.findViewById(R.id.rv_poster)).getChildAt(0));
        idle(5);
        JigsawPageWidget laid = jigsaw.findViewById(R.id.jpw);
        assertEquals(1, laid.getMode()); // laid as a template, not joined
        assertEquals("320px", laid.getMElements().get(1).getCss().getLeft());
        assertEquals(photos.get(1).getPath(), laid.getMElements().get(1).getProperty().getSrc());
        tap(jigsaw.findViewById(R.id.tv_tab_join));
        tap(jigsaw.findViewById(R.id.ll_join_horizontal));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        idle(5); // the pictures load into their places
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(jigsaw.findViewById(R.id.ll_watermark_remove));
        BuyVipDialogFragment offer = find(jigsaw.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class);
        assertNotNull("no VIP offer", offer);
        tap(offer.requireView().findViewById(R.id.iv_vip_dialog_close));
        assertEquals(View.VISIBLE, jigsaw.findViewById(R.id.iv_watermark).getVisibility());
        tap(jigsaw.findViewById(R.id.ll_save));
        idle(30);

        JSONObject work = server.works("ld_jigsaw").get(0);
        assertEquals("拼图", work.optString("title"));
        assertEquals("1620", work.optString("width")); // two 3:4 pictures 1080 high
        assertEquals("1080", work.optString("height"));
        assertEquals(1, server.pages(work.optLong("id")).length());
        ArrayList<?> images = (ArrayList<?>) started(LdImageShareActivity.class).getSerializableExtra("images");
        Bitmap collage = BitmapFactory.decodeFile((String) images.get(0));
        assertEquals(colors[0], collage.getPixel(collage.getWidth() / 4, collage.getHeight() / 2));
        assertEquals(colors[1], collage.getPixel(collage.getWidth() * 3 / 4, collage.getHeight() / 2));
        assertTrue("no watermark", colors[1] != collage.getPixel(collage.getWidth() - 40, collage.getHeight() - 40));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && i.getData().getPath().equals(images.get(0))));
    }

    /**
     * Collage: a member's collage of a picture and a picked video carries no watermark; its video layer is rendered, then hidden,
     * and it is saved as a video work with the uploaded clip, whose preview opens; 我的作品's 编辑 shows the clip in the editor.
     */
    @Test
    public void jigsawWithAVideoIsSavedAsAVideoWork() throws Exception {
        signIn("ld_jigsaw_video", "pw-123456");
        server.grant("ld_jigsaw_video", "vip");
        AccountManager.getInstance().loadAccountInfo();
        idle(5);
        Photo picture = new Photo();
        picture.setPath(writePng("storage/jigsaw_a.png", 300, 400));
        Photo clip = new Photo();
        clip.setPath(writePng("storage/clip_thumb.png", 300, 400)); // the picker's frame of the clip
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/clip.mp4");
        Files.write(video.toPath(), new byte[4096]);
        clip.setLocalVideoPath(video.getPath());
        clip.setLocalVideoDuration(8000L);
        JigsawEditorActivity jigsaw = open(RouterUtils.buildPostcard("/ldv/ld/jigsaw")
                .withSerializable("photo_list", new ArrayList<>(Arrays.asList(picture, clip))), JigsawEditorActivity.class);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // frames: the editing area lays out, the collage is fitted
        assertEquals(View.GONE, jigsaw.findViewById(R.id.iv_watermark_video).getVisibility());
        tap(jigsaw.findViewById(R.id.ll_save));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // a frame: the video's layer is rendered
        for (int i = 0; i < 30 && server.works("ld_jigsaw_video").isEmpty(); i++) {
            idle(1); // the clip and the cover upload off the main thread
        }
        idle(5);
        assertEquals(server.works("ld_jigsaw_video").get(0).optLong("id"),
                started(VideoEditorPreviewActivity.class).getLongExtra("video_id", 0));
        ViewGroup layer = jigsaw.findViewById(R.id.jvlrw);
        assertEquals(View.GONE, layer.getVisibility()); // rendered for the save, then hidden off the canvas
        assertEquals(2, layer.getChildCount());
        JSONObject work = server.works("ld_jigsaw_video").get(0);
        assertEquals("拼图", work.optString("title"));
        assertTrue(work.optString("previewUrl").endsWith(".mp4"));
        assertTrue(!work.optString("coverImg").contains("storage/")); // the uploaded cover, not the local file
        MainActivity main = open("/main/main", MainActivity.class); // 我的作品's 编辑 opens the video in the editor, its clip on the page
        AppDriver.tapTab(main, R.id.tab_my_work);
        idle(10);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        tapRowChild(find(main.getSupportFragmentManager().getFragments(), AllSceneFragment.class).requireView().findViewById(R.id.rv_scene),
                0, R.id.tv_edit);
        idle(5);
        ViewPager pages = next(VideoEditorActivity.class).findViewById(R.id.vp_editor);
        assertEquals(1, pages.getAdapter().getCount());
        AppDriver.pictureIn(pages.findViewById(R.id.iv_cover));
    }

    /** Creates a print work of the signed-in user holding one page with one text element; returns its id. */
    private static long createPoster(String text) throws Exception {
        return createPoster(text, new JSONObject().put("content", text));
    }

    /** The same with the element's property given. */
    private static long createPoster(String text, JSONObject property) throws Exception {
        return createPoster(text, property, 0);
    }

    /** The same made from a mall template (0: none), whose page has a saved cover. */
    private static long createPoster(String text, JSONObject property, long mallProductId) throws Exception {
        JSONObject element = new JSONObject().put("id", 1).put("type", 101)
                .put("css", new JSONObject().put("left", "20").put("top", "20").put("width", "300").put("height", "60").put("zIndex", 1)
                        .put("fontSize", "24px").put("lineHeight", "1.2").put("color", "#333333"))
                .put("property", property);
        JSONObject page = new JSONObject().put("width", 640).put("height", 1008).put("unit", "px")
                .put("elements", new JSONArray().put(element)).put("properties", new JSONObject());
        JSONObject body = new JSONObject().put("title", text).put("width", 640).put("height", 1008).put("unit", "px")
                .put("pages", new JSONArray().put(page));
        if (mallProductId > 0) {
            body.put("mallProductId", mallProductId);
            page.put("cover", "poster/marked.png");
        }
        JSONObject reply = ApiClient.getService(AppApiService.class).createPrint("", "",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).execute().body();
        return reply.getJSONObject("obj").getLong("id");
    }

    /** The ID-photo sizes from the banner's route, "custom" (the last common size) tapped. */
    private static CustomiseCardPhotoActivity openCustomise() throws Exception {
        CardPhotoCategoryActivity category = open("/ldv/card/photo/category", CardPhotoCategoryActivity.class);
        CardPhotoCategoryListFragment common = find(category.getSupportFragmentManager().getFragments(), CardPhotoCategoryListFragment.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        RecyclerView list = (RecyclerView) common.requireView();
        AppDriver.tapRowChild(list, 5, R.id.tv_title);
        return next(CustomiseCardPhotoActivity.class);
    }

    /** A picture file as the picker hands back. */
    private static String writePng(String name, int width, int height) throws Exception {
        return writePng(name, width, height, Color.rgb(40, 120, 200));
    }

    private static String writePng(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return writePng(name, bitmap);
    }

    private static android.graphics.Paint paint(int color) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color);
        return paint;
    }

    private static String writePng(String name, Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
