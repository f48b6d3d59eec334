package cn.talbenia.childlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.SpannedString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.countdown.CountdownController;
import app.editor.date.ChineseCalendar;
import app.editor.date.DateFormatHelper;
import app.redpacket.EditorState;
import cn.talbenia.eqxiu.module.my.message.list.MessageListActivity;
import app.util.ColorValue;
import app.util.DecimalInputFilter;
import app.util.ViewUtils;
import cn.talbenia.eqxiu.lib.base.cropper.cropwindow.CropOverlayView;
import cn.talbenia.eqxiu.lib.base.widget.horizontalbar.BarDateBean;
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils;
import cn.talbenia.eqxiu.lib.base.widget.horizontalbar.HorizontalBar;
import cn.talbenia.eqxiu.lib.common.domain.h5s.EqxJSONArray;
import cn.talbenia.eqxiu.lib.common.domain.h5s.EqxJSONObject;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ItemBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.Background;
import cn.talbenia.eqxiu.lib.common.domain.ld.Middle;
import cn.talbenia.eqxiu.lib.common.domain.ld.Top;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.util.TableDataUtil;
import cn.talbenia.eqxiu.lib.common.util.ThirdPartyLauncher;
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.EditTextWatcher;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorFrameLayout;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageBgWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdDateType;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.shape.SvgFillReplacer;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.vote.H5EditVoteDialogFragment;
import cn.talbenia.eqxiu.module.materials.music.cut.CutMusicRangeBar;
import util.ColorUtils;
import util.StringUtils;

/**
 * The rules of the utility classes that screens rely on most: repeated taps, sizes, CSS colours of
 * works, and the stored form of typed texts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UtilRulesTest {

    @Test
    public void secondTapWithinWindowIsDroppedAndOneAfterItPasses() throws InterruptedException {
        Thread.sleep(600); // clear of any earlier tap
        assertFalse("first tap", ViewUtils.isFastClick());
        Thread.sleep(200);
        assertTrue("tap 200 ms later", ViewUtils.isFastDoubleClick());
        Thread.sleep(400); // 600 ms after the handled tap
        assertFalse("tap after the window", ViewUtils.isFastClick());

        // per view: a quick tap on another view passes, a quick repeat on the same view does not
        View save = new View(RuntimeEnvironment.getApplication());
        save.setId(1);
        View share = new View(RuntimeEnvironment.getApplication());
        share.setId(2);
        Thread.sleep(600);
        assertFalse(ViewUtils.isFastClick(save));
        Thread.sleep(100);
        assertFalse("other view", ViewUtils.isFastClick(share));
        Thread.sleep(100);
        assertTrue("same view again", ViewUtils.isFastClick(share));

        // one tap checked twice, by view (an editor menu) and then without (its handler): it passes both
        Thread.sleep(600);
        assertFalse(ViewUtils.isFastDoubleClick(save));
        assertFalse("same tap, view-less check", ViewUtils.isFastClick());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dp2pxUsesTheDisplayDensity() {
        assertEquals(3f, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density, 0f);
        assertEquals(30, ViewUtils.dp2px(10));
        assertEquals(5, ViewUtils.dp2px(RuntimeEnvironment.getApplication(), 1.5f)); // 4.5 rounds up
        assertEquals(10, ViewUtils.px2dp(30));
    }

    @Test
    public void cssColoursOfWorksParse() {
        assertEquals(Color.rgb(0xaa, 0xbb, 0xcc), ColorUtils.parseColor("#abc"));
        assertEquals(Color.argb(128, 255, 0, 10), ColorUtils.parseColor("rgba(255, 0, 10, 0.5)"));
        assertEquals(Color.TRANSPARENT, ColorUtils.parseColor("transparent"));
        assertEquals(Color.TRANSPARENT, ColorUtils.parseColor(""));
        assertEquals(Color.BLACK, ColorUtils.parseColor("no colour"));
        assertEquals("#12ab0f", ColorUtils.parseToHex(0x8012AB0F));
        assertEquals("#aabbcc", new ColorValue("#abc").toRgbHexString());
    }

    @Test
    public void amountFieldTakesADecimalDigitTypedOverASelectedOne() {
        DecimalInputFilter filter = new DecimalInputFilter();
        // "1.23" with the "3" selected and "4" typed over it, then a third decimal typed at the end
        assertEquals("4", filter.filter("4", 0, 1, new SpannedString("1.23"), 3, 4).toString());
        assertEquals("", filter.filter("4", 0, 1, new SpannedString("1.23"), 4, 4).toString());
    }

    @Test
    public void typedTextSurvivesItsStoredForm() {
        String typed = "a<b> & c\nd";
        String stored = StringUtils.toHtml(typed);
        assertFalse("no raw tag in the stored form", stored.contains("<b>"));
        assertEquals(typed, StringUtils.fromHtml(stored));
        assertEquals("x\ny", StringUtils.fromHtml("<span>x</span><BR/>y"));
    }

    @Test
    public void optionNamePastedWithTwoTrailingLineBreaksStaysOnOneLine() {
        EditText name = new EditText(RuntimeEnvironment.getApplication());
        name.addTextChangedListener(new EditTextWatcher());
        name.setText("Sunrise\n\n"); // pasted: each deletion calls the watcher again
        assertEquals("Sunrise", name.getText().toString());
    }

    @Test
    public void countdownCarriesAFullHourAndAFullDay() {
        final List<String> shown = new ArrayList<>();
        CountdownController.TickListener listener = new CountdownController.TickListener() {
            @Override
            public void onTick2(int days, int hours, int minutes, int seconds) {
                shown.add(days + "d " + hours + "h " + minutes + "m " + seconds + "s");
            }

            @Override
            public void onFinish() {
            }
        };
        CountdownController hour = new CountdownController();
        CountdownController day = new CountdownController();
        hour.start(System.currentTimeMillis() + 3_600_500L, listener);
        day.start(System.currentTimeMillis() + 86_400_500L, listener);
        shadowOf(Looper.getMainLooper()).idle(); // the first tick of each
        hour.cancel();
        day.cancel();
        assertEquals(Arrays.asList("0d 1h 0m 0s", "1d 0h 0m 0s"), shown);
    }

    @Test
    public void savedVideoGetsGalleryDatesInSeconds() {
        long now = 1766300000123L; // 2025-12-21, in milliseconds
        ContentValues values = PictureUtil.buildVideoContentValues(RuntimeEnvironment.getApplication(), new File("/sdcard/a.mp4"), now);
        assertEquals(now, (long) values.getAsLong(MediaStore.Images.Media.DATE_TAKEN));
        assertEquals(1766300000L, (long) values.getAsLong(MediaStore.Video.VideoColumns.DATE_ADDED));
        assertEquals(1766300000L, (long) values.getAsLong(MediaStore.Video.VideoColumns.DATE_MODIFIED));
    }

    @Test
    public void pickedFileUriGivesThePlainPath() {
        // a name with a space and Chinese text, as a picker hands it back: the path must open
        String path = "/sdcard/DCIM/my photo 照片.jpg";
        assertEquals(path, PictureUtil.getPathFromUri(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(path))));
    }

    @Test
    public void alipayReceivesTheWholeScannedCode() {
        Intent[] started = new Intent[1];
        ThirdPartyLauncher.launchAlipayScan(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        }, "https://qr.alipay.com/x?a=1&b=2#c");
        assertEquals("https://qr.alipay.com/x?a=1&b=2#c", started[0].getData().getQueryParameter("qrcode"));
    }

    @Test
    public void formDataKeepsATypedLinkAndListsUploadedFiles() {
        List<Object> cells = TableDataUtil.toObjectList(new JSONArray()
                .put("https://www.example.com/about").put("https://cdn.example.com/a.png,https://cdn.example.com/b.png"));
        assertEquals("a link typed into the form", "https://www.example.com/about", cells.get(0));
        assertEquals("[{\"upKey\":\"https://cdn.example.com/a.png\"},{\"upKey\":\"https://cdn.example.com/b.png\"}]", cells.get(1));
    }

    @Test
    public void messageLinkKeepsItsLetterSAndEndsAtASpace() {
        assertEquals("https://www.example.com/s/news", MessageListActivity.extractUrl("活动详情 https://www.example.com/s/news 请查看"));
    }

    @Test
    public void cropCornerDraggedPastMinimumStopsWithoutPushingTheOppositeEdges() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        CropOverlayView overlay = new CropOverlayView(RuntimeEnvironment.getApplication());
        parent.addView(overlay);
        overlay.setFixedAspectRatio(false);
        overlay.setBitmapRect(new RectF(0, 0, 400, 400));
        overlay.setCropRect(new RectF(100, 100, 300, 300));
        float min = 40 * overlay.getResources().getDisplayMetrics().density;

        long t = SystemClock.uptimeMillis();
        overlay.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0)); // bottom-right corner
        overlay.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 110, 110, 0));
        overlay.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 110, 110, 0));

        assertEquals(new RectF(100, 100, 100 + min, 100 + min), overlay.getCropRect());
    }

    @Test
    public void pinchZoomFollowsTheFingersAndHoldsWhenTheyStop() {
        LdEditorFrameLayout frame = new LdEditorFrameLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        LdPageWidget page = new LdPageWidget(RuntimeEnvironment.getApplication(), null);
        page.setId(R.id.lpw_page);
        frame.addView(page);
        frame.layout(0, 0, 1000, 1000);

        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 500, 0));
        frame.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 600));
        for (int i = 0; i < 3; i++) {
            frame.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, 800)); // spread from 200 to 400 apart, then held
        }
        float scale = frame.getScaleX();
        frame.setScale(1f);
        assertEquals("1 + 200 / 1000", 1.2f, scale, 0.001f);
    }

    private static MotionEvent twoFingers(long t, int action, float secondX) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 400;
        at[0].y = 500;
        at[1].x = secondX;
        at[1].y = 500;
        return MotionEvent.obtain(t, t, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pageBackgroundWithoutOpacityIsOpaqueAfterAFadedOne() {
        LdPageBgWidget background = new LdPageBgWidget(RuntimeEnvironment.getApplication(), null);
        Background faded = new Background();
        faded.setMiddle(new Middle());
        faded.getMiddle().setOpacity(0.5);
        faded.setTop(new Top());
        faded.getTop().setOpacity(0.3);
        background.setBgElement(faded);
        background.setBgElement(new Background()); // the next page's layers give no opacity
        assertEquals(1f, background.getBgMiddle().getAlpha(), 0f);
        assertEquals(1f, background.getBgTop().getAlpha(), 0f);
    }

    @Test
    public void barChartWithMoreRowsThanColoursCyclesThePalette() {
        List<BarDateBean> rows = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            rows.add(new BarDateBean("region " + i, 11 - i));
        }
        HorizontalBar bar = new HorizontalBar(RuntimeEnvironment.getApplication());
        bar.setDates(rows, true); // a visit map's regions: eleven of them
        assertEquals(11, bar.getAdapter().getCount());
        assertEquals("the eleventh row takes the first colour again", rows.get(0).getColorId(), rows.get(10).getColorId());
    }

    @Test
    public void pageWithoutElementsHasNoFormOrImageElements() throws JSONException {
        PageBean page = new PageBean();
        page.parsePage(new JSONObject("{\"id\":5}"));
        assertTrue(page.getFormElements().isEmpty());
        assertTrue(page.getImageElements().isEmpty());
    }

    /** A work's JSON snapshots keep their entries through the Java copy that element backups take. */
    @Test
    public void jsonSnapshotsKeepTheirEntriesWhenCopied() throws JSONException {
        EqxJSONObject object = new EqxJSONObject("{\"id\":7,\"css\":{\"top\":10}}");
        assertEquals(object.toString(), SerializationUtils.clone(object).toString());
        EqxJSONArray array = new EqxJSONArray("[{\"type\":1},2]");
        assertEquals(array.toString(), SerializationUtils.clone(array).toString());
        assertEquals("[{\"type\":1}]", new EqxJSONArray(new JSONObject("{\"type\":1}")).toString());
    }

    @Test
    public void editorPagesSetAgainKeepTheirPages() {
        List<PageBean> first = new ArrayList<>(Arrays.asList(new PageBean()));
        EditorState.setPages(first);
        EditorState.setPages(EditorState.getPages()); // the list it hands out, set again
        assertEquals(1, EditorState.getPages().size());
        EditorState.setPages(new ArrayList<>()); // another work's pages
        assertEquals("the earlier list its holder keeps", 1, first.size());
    }

    @Test
    public void pagePropertiesAfterAnOddFieldAreStillReadAndSaved() throws JSONException {
        PagePropertiesBean props = new PagePropertiesBean();
        props.parseProperties(new JSONObject("{\"triggerGroup\":\"none\",\"voteTimes\":3,\"wxNotice\":true}"));
        JSONObject saved = props.getPorpertiesJSONObject();
        assertEquals(3, saved.getInt("voteTimes"));
        assertTrue(saved.getBoolean("wxNotice"));
    }

    @Test
    public void shapeColoursRecolouredIntoEachOtherEachTakeTheirOwnNewColour() throws Exception {
        File svg = File.createTempFile("shape", ".svg");
        Files.write(svg.toPath(), "<svg><rect fill=\"#ff0000\"/><rect fill=\"#00ff00\"/></svg>".getBytes());
        ItemBean red = new ItemBean();
        red.setSvgFill("#ff0000");
        red.setFill("#00ff00"); // the red part turned green, the green part blue
        ItemBean green = new ItemBean();
        green.setSvgFill("#00ff00");
        green.setFill("#0000ff");
        String drawn = SvgFillReplacer.INSTANCE.replaceFillsInSvg(svg, new ArrayList<>(Arrays.asList(red, green)));
        Matcher styles = Pattern.compile("style=\"([^\"]*)\"").matcher(drawn);
        List<String> found = new ArrayList<>();
        while (styles.find()) {
            found.add(styles.group(1));
        }
        assertEquals(Arrays.asList("fill:#00ff00;", "fill:#0000ff;"), found);
    }

    @Test
    public void voteDefaultDeadlineIsTonightWhereTheUserIs() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // UTC+14 and UTC-11: at any hour, one of them is on another date than UTC
            for (String place : new String[]{"Pacific/Kiritimati", "Pacific/Pago_Pago"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(place));
                Calendar tonight = Calendar.getInstance();
                tonight.set(Calendar.HOUR_OF_DAY, 23);
                tonight.set(Calendar.MINUTE, 59);
                tonight.set(Calendar.SECOND, 0);
                tonight.set(Calendar.MILLISECOND, 0);
                assertEquals(place, String.valueOf(tonight.getTimeInMillis()), new H5EditVoteDialogFragment().getDefaultEndTime());
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void lunarDayIsTodaysAfterTheDateMoves() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // UTC+14, then UTC-11: the date moves on, as past midnight, between the two reads
            for (String place : new String[]{"Pacific/Kiritimati", "Pacific/Pago_Pago"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(place));
                android.icu.util.TimeZone.setICUDefault(null);
                assertEquals(place, new ChineseCalendar(Calendar.getInstance()).getChineseDay(),
                        DateFormatHelper.INSTANCE.formatDate(LdDateType.TYPE_DATE_CDAY.getValue()));
            }
        } finally {
            TimeZone.setDefault(zone);
            android.icu.util.TimeZone.setICUDefault(null);
        }
    }

    @Test
    public void musicCutLabelCarriesSecondsRoundedUpToAMinute() {
        CutMusicRangeBar bar = new CutMusicRangeBar(RuntimeEnvironment.getApplication(), null);
        assertEquals("02:05", bar.formatDuration(125_400));
        assertEquals("01:00", bar.formatDuration(59_600)); // 59.6 s rounds to a whole minute
        assertEquals("02:00", bar.formatDuration(119_700));
    }
}
