package cn.talbenia.childlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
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

import app.editor.bgpic.ColorPickerAdapter;
import app.h5.state.H5State;
import app.router.RouterUtils;
import app.widget.OvalDotView;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.msgboard.MsgBoardSettingMenu;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CompBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.group.GroupEditorActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.module.editor.h5s.form.blanks.FormBlankEditOptionActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.form.FormFormEditorActivity;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.sample.ranking.RankingActivity;
import state.TabSwitchEvent;

/**
 * Rules the screens rest on: an event posted on EventBus reaches the screen that subscribes to it with
 * its values, and a screen on BaseActivity with a presenter on BasePresenter shows loading and then
 * what the back-end sent.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScreenRulesTest {

    @Before
    public void startBackend() throws Exception {
        AppDriver.begin();
    }

    @AfterClass
    public static void stopBackend() {
        AppDriver.end();
    }

    @Test
    public void tabSwitchEventMovesMainToItsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtils.buildPostcard("/main/main").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppDriver.idle(10);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(0, pager.getCurrentItem());

        EventBus.getDefault().post(new TabSwitchEvent(4));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, pager.getCurrentItem());
        assertTrue("user centre tab marked", main.findViewById(R.id.iv_user_center).isSelected());
    }

    @Test
    public void rankingShowsLoadingThenItsTopSamples() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtils.buildPostcard("/sample/ranking").withString("maintabname", "节日").withString("top", " 5 ")
                .navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<RankingActivity> controller = Robolectric.buildActivity(RankingActivity.class, intent);
        RankingActivity ranking = controller.create().get();
        ranking.getSupportFragmentManager().executePendingTransactions();
        assertNotNull("loading shown while the list is asked for",
                ranking.getSupportFragmentManager().findFragmentByTag("loading"));
        controller.start().postCreate(null).resume().visible();
        assertEquals("节日销量TOP排行榜", ((TextView) ranking.findViewById(R.id.tv_sample_title)).getText().toString());

        AppDriver.idle(10);

        assertNull("loading closed", ranking.getSupportFragmentManager().findFragmentByTag("loading"));
        ListView list = ranking.findViewById(R.id.sample_grid);
        assertEquals(View.GONE, ranking.findViewById(R.id.no_sample_hint).getVisibility());
        assertNotNull(list.getAdapter());
        assertEquals("the top 5 the test asked for", 5, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("春节模板12", ((TextView) first.findViewById(R.id.tv_guess_youlike_item)).getText().toString());
    }

    @Test
    public void colourGridCellReusedFromTheClearCellShowsItsColour() {
        Application app = RuntimeEnvironment.getApplication();
        ColorPickerAdapter colours = new ColorPickerAdapter(app);
        FrameLayout grid = new FrameLayout(app);
        View cell = colours.getView(0, null, grid); // the clear cell, drawn from a picture
        cell = colours.getView(1, cell, grid); // scrolled: the same view now shows black
        colours.getView(3, null, grid); // another colour cell from the same layout
        GradientDrawable black = (GradientDrawable) cell.findViewById(R.id.v_bg_color).getBackground();
        assertEquals(Color.BLACK, black.getColor().getDefaultColor());
    }

    @Test
    public void indicatorDotInAWrappingLayoutIsItsDiameterWide() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout layout = new FrameLayout(app);
        OvalDotView dot = new OvalDotView(app, Color.RED);
        layout.addView(dot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        layout.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        int diameter = 2 * (int) (3.5f * app.getResources().getDisplayMetrics().density);
        assertEquals(diameter, dot.getMeasuredWidth());
        assertEquals(diameter, dot.getMeasuredHeight());
    }

    @Test
    public void msgBoardStoredWithNoMessagesGetsABuiltInDefaultText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        MsgBoardSettingMenu menu = new MsgBoardSettingMenu(activity, Robolectric.buildAttributeSet().build());
        PropertiesBean board = new PropertiesBean();
        board.setLeavingMessageList(new ArrayList<>()); // a board saved with "leavingMessageList": []
        menu.setPropertiesBean(board);
        menu.getTvChangeDefaultText().performClick(); // 换一换
        assertFalse(menu.getEtDefaultText().getText().toString().isEmpty());
    }

    @Test
    public void groupTextSavedFromTheGroupEditorKeepsItsMarkup() throws Exception {
        GroupSettingBean setting = new GroupSettingBean();
        setting.setType("content");
        setting.setValue("<span style=\"color:red\">Big sale</span>");
        CompBean comp = new CompBean();
        comp.setId(7L);
        setting.setComps(new ArrayList<>(Arrays.asList(comp)));
        ElementBean title = new ElementBean();
        title.setId(7L);
        H5State.groupSettings = new ArrayList<>(Arrays.asList(setting));
        H5State.elements = new ArrayList<>(Arrays.asList(title));
        GroupEditorActivity group = Robolectric.buildActivity(GroupEditorActivity.class).setup().get();
        AppDriver.tap(group.findViewById(R.id.iv_save));
        assertEquals("<span style=\"color:red\">Big&nbsp;sale</span>", title.getContent());
    }

    @Test
    public void blankOptionSavedUneditedKeepsItsText() throws Exception {
        ElementBean blank = new ElementBean();
        blank.setType("5211"); // 多项填空, its options stored: "Fish & Chips" and "Tea"
        blank.setChoices("{\"options\":[{\"id\":1,\"label\":\"Fish &amp; Chips\"},{\"id\":2,\"label\":\"Tea\"}],\"seq\":2}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FormBlankEditOptionActivity.class).putExtra("element_bean", blank);
        FormBlankEditOptionActivity options = Robolectric.buildActivity(FormBlankEditOptionActivity.class, open).setup().get();
        AppDriver.idle(3);
        AppDriver.tap(options.findViewById(R.id.ib_right));
        ElementBean saved = (ElementBean) shadowOf(options).getResultIntent().getSerializableExtra("element_bean");
        assertEquals("Fish &amp; Chips", new JSONObject(saved.getChoices()).getJSONArray("options").getJSONObject(0).getString("label"));
    }

    @Test
    public void requiredInputSwitchedOffOnceIsSavedOptional() throws Exception {
        ElementBean input = new ElementBean();
        input.setType("502");
        input.setProperties(new PropertiesBean());
        input.getProperties().setRequired(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FormFormEditorActivity.class).putExtra("element_bean", input);
        FormFormEditorActivity editor = Robolectric.buildActivity(FormFormEditorActivity.class, open).setup().get();
        AppDriver.idle(3);
        ((TextView) editor.findViewById(R.id.et_name)).setText("Name");
        AppDriver.tap(editor.findViewById(R.id.iv_form_must_fill_checkbox)); // shown on: one tap turns it off
        AppDriver.tap(editor.findViewById(R.id.ib_right));
        ElementBean saved = (ElementBean) shadowOf(editor).getResultIntent().getSerializableExtra("element_bean");
        assertEquals(Boolean.FALSE, saved.getProperties().getRequired());
    }
}
