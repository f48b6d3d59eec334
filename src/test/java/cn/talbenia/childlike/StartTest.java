package cn.talbenia.childlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import app.util.PreferenceUtils;
import backend.BackendServer;
import cn.talbenia.childlike.splash.GuideImageActivity;
import cn.talbenia.childlike.splash.SplashActivity;
import cn.talbenia.childlike.splash.UserAgreementConfirmDialogFragment;
import cn.talbenia.childlike.splash.UserAgreementDialogFragment;
import cn.talbenia.eqxiu.module.main.main.MainActivity;

/**
 * The start: from the launcher on a first run the agreement is accepted, the guide is skipped and
 * MainActivity shows its five tabs; a second start's 跳过 goes straight to MainActivity.
 * Both runs are in one test: ARouter and AppSdkInitializer keep static state (the first
 * Application) for the life of the JVM.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        BackendServer.pointAt(server.origin());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void firstRunThenSecondRun() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();

        // first run: agreement after 1 s
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // a finger in that first second where 跳过 stands once main is on its way: before consent it starts nothing
        View root = splash.getWindow().getDecorView();
        float dp = root.getResources().getDisplayMetrics().density;
        AppDriver.stroke(root, 50, root.getWidth() - 44 * dp, 34 * dp, root.getWidth() - 44 * dp, 34 * dp);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        DialogFragment agreement = (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag(UserAgreementDialogFragment.Companion.getTAG());
        assertNotNull("agreement dialog", agreement);
        AppDriver.tap(agreement.requireView().findViewById(R.id.btn_cancel)); // 不同意: asked once more, 同意 there goes on
        DialogFragment confirm = AppDriver.find(splash.getSupportFragmentManager().getFragments(), UserAgreementConfirmDialogFragment.class);
        AppDriver.tap(confirm.requireView().findViewById(R.id.btn_agree));
        assertFalse(agreement.isAdded() || confirm.isAdded());

        Intent guideIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideImageActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideImageActivity guide = Robolectric.buildActivity(GuideImageActivity.class, guideIntent).setup().get();
        AppDriver.tap(guide.findViewById(R.id.tv_skip));

        assertMainWithFiveTabs(shadowOf(app).getNextStartedActivity());

        // second run: consent stored, 跳过 opens main before the timer (1.5 s) would
        assertEquals(true, PreferenceUtils.getPermanentBoolean("newfeature", false));
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.tap(splash.findViewById(R.id.splash_jump_text));
        assertMainWithFiveTabs(shadowOf(app).getNextStartedActivity());
    }

    private static void assertMainWithFiveTabs(Intent mainIntent) {
        assertNotNull("route /main/main started nothing", mainIntent);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(5, pager.getAdapter().getCount());
    }
}
