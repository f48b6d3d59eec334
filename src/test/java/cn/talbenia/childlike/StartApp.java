package cn.talbenia.childlike;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import app.AppSdkInitializer;
import app.router.RouterUtils;
import app.util.PreferenceUtils;
import backend.BackendServer;
import cn.talbenia.childlike.splash.SplashActivity;
import cn.talbenia.childlike.splash.UserAgreementDialogFragment;

/**
 * The start command (README): Robolectric plays the host. It boots the app from its manifest
 * (EqxApplication, then the launcher), with the back-end stand-in on localhost, accepts the
 * agreement, skips the guide, opens each of MainActivity's tabs, and saves each screen it reaches
 * as target/screens/NAME.png. With -Dstart=ROUTE (or an activity class name) it starts there.
 * Run: mvn test -Dtest=StartApp [-Dstart=/sample/ranking]
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final int[] TABS = {R.id.tab_template, R.id.tab_vip, R.id.tab_library, R.id.tab_my_work,
            R.id.tab_user_center};

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        BackendServer.pointAt(server.origin());
        Application app = RuntimeEnvironment.getApplication();
        String start = System.getProperty("start", "");
        if (!start.isEmpty()) {
            // a later launch, after the user agreed: EqxApplication starts the SDKs and router as the splash did
            PreferenceUtils.putPermanentBoolean("newfeature", true);
            AppSdkInitializer.init2(app);
        }
        try {
            if (start.startsWith("/")) {
                RouterUtils.buildPostcard(start).navigation();
                open(shadowOf(app).getNextStartedActivity(), "route");
            } else if (!start.isEmpty()) {
                open(new Intent(app, Class.forName(start)), "screen");
            } else {
                FragmentActivity splash = (FragmentActivity) open(
                        new Intent(app, SplashActivity.class), "splash");
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                DialogFragment agreement = (DialogFragment) splash.getSupportFragmentManager()
                        .findFragmentByTag(UserAgreementDialogFragment.Companion.getTAG());
                save(agreement.requireView(), "agreement");
                System.out.println("opened the agreement dialog");
                AppDriver.tap(agreement.requireView().findViewById(R.id.btn_agree));
                idle();
                Activity guide = open(shadowOf(app).getNextStartedActivity(), "guide");
                AppDriver.tap(guide.findViewById(R.id.tv_skip));
                idle();
                Activity main = open(shadowOf(app).getNextStartedActivity(), "main");
                for (int i = 0; i < TABS.length; i++) {
                    AppDriver.tapTab(main, TABS[i]);
                    save(main, "main-tab-" + (i + 1));
                    System.out.println("opened tab " + (i + 1) + " of " + main.getClass().getSimpleName());
                }
            }
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent, String name) throws IOException, ClassNotFoundException {
        if (intent == null || intent.getComponent() == null) {
            throw new IllegalStateException("nothing was started for " + name);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        save(activity, name);
        System.out.println("opened " + type.getName() + " -> target/screens/" + name + ".png");
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(Activity activity, String name) throws IOException {
        save(activity.getWindow().getDecorView(), name);
    }

    /** Draws a screen as the device would show it, into target/screens/NAME.png. */
    private static void save(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
