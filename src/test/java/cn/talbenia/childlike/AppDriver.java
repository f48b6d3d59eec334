package cn.talbenia.childlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import app.AppSdkInitializer;
import app.api2.AccountApi;
import app.api2.AppApiService;
import app.net.ApiClient;
import app.router.RouterUtils;
import app.util.CacheStore;
import app.util.PreferenceUtils;
import app.util.SessionCookies;
import backend.BackendServer;

/**
 * The steps the job tests share: the back-end stand-in, the app as it runs after the user's consent,
 * routes, taps and waits as a user's, and sign-in through the password page's own call.
 * Each test class runs in its own JVM (surefire reuseForks=false), so the stand-in is one per class.
 */
final class AppDriver {

    /** ApiClient keeps the first origin it is pointed at for the life of the JVM: one stand-in a class. */
    private static BackendServer server;
    private static final Set<String> users = new HashSet<>();

    private AppDriver() {
    }

    /**
     * Call in every @Before: the stand-in (started once), the app's SDKs and router as the launcher starts
     * them once the user agreed, and signed out, as on a fresh install.
     */
    static BackendServer begin() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            users.clear();
        }
        BackendServer.pointAt(server.origin()); // each test's Application resets ServerUrls
        // the native graphics library looks its java.nio classes up once, at its first buffer call; a JVM aborted on
        // that look-up after a class's last test ("Class not found: java/nio/ShortBuffer"), so it is made here, early
        // and on the test's own thread
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        PreferenceUtils.putPermanentBoolean("newfeature", true);
        AppSdkInitializer.init2(RuntimeEnvironment.getApplication());
        // ARouter starts context-less routes from the Application it was first set up with (static): this test's
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        // as a fresh process: an event bus without the subscribers of an earlier test's screens (they are never
        // destroyed), and an empty in-memory cache (an earlier editor's page list)
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field cache = CacheStore.class.getDeclaredField("memory");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        SessionCookies.clearJsessionId();
        AccountManager.getInstance().setCurrentAccount(null);
        return server;
    }

    /** Call from @AfterClass. */
    static void end() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Adds the user to the stand-in (once) and signs in with the password page's call; its interceptor keeps the session. */
    static void signIn(String name, String password) throws Exception {
        if (users.add(name)) {
            server.addUser(name, "139" + String.format("%08d", Math.abs(name.hashCode() % 100000000)), password);
        }
        Map<String, String> form = new HashMap<>();
        form.put("username", name);
        form.put("password", password);
        ApiClient.createPassportService(AccountApi.class).relateAccountByMobile(form).execute();
        assertTrue("no session", SessionCookies.hasJsessionId());
        AccountManager.getInstance().loadAccountInfo(); // as the app does after signing in: the account and its bound phone
        idle(5);
    }

    /** Creates an H5 work under the session, as the editor's "new work" does; gives its id. */
    static long createWork(String title) throws Exception {
        return createWork(title, null);
    }

    /** The same with its pages (null: none given). */
    static long createWork(String title, JSONArray pages) throws Exception {
        JSONObject scene = new JSONObject().put("title", title);
        if (pages != null) {
            scene.put("pages", pages);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), scene.toString());
        JSONObject reply = ApiClient.getService(AppApiService.class).createScene(new HashMap<>(), body).execute().body();
        assertEquals(200, reply.optInt("code"));
        return reply.getJSONObject("obj").getLong("id");
    }

    /** Follows the route from the Application, as the app's buttons and banners do, and builds the screen it starts. */
    static <T extends Activity> T open(Postcard postcard, Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        postcard.navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("route " + postcard.getPath() + " started nothing", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(5);
        return activity;
    }

    static <T extends Activity> T open(String route, Class<T> type) throws Exception {
        return open(RouterUtils.buildPostcard(route), type);
    }

    /** Builds the last screen of the given type that the app (or the given screen) started. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type, started(type)).setup().get();
        idle(5);
        return activity;
    }

    /** The last intent the app started for the given screen; earlier ones are passed over. */
    static Intent started(Class<?> screen) {
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        assertNotNull(screen.getSimpleName() + " not started", found);
        return found;
    }

    /** The first fragment of the type, looked for in the given ones and their children. */
    static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * A finger tap on a shown view with a size: a view in a scrolling container is first brought into its window,
     * as a user's swipe would, then touched at its centre on the topmost window there, which must be the view's.
     */
    static void tap(View view) throws InterruptedException {
        pause();
        assertTrue("not shown", view.isShown());
        assertTrue("no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        press(view);
    }

    /** Taps a tab of the main screen's bar; its pager slides there as the frames would move it. */
    static void tapTab(Activity main, int tabId) throws InterruptedException {
        tap(main.findViewById(tabId));
        settle(main.findViewById(R.id.main_viewpager));
    }

    /** Lets a pager's page change run to its end, a frame at a time. */
    static void settle(ViewPager pager) {
        for (int frame = 0; frame < 60; frame++) {
            pager.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** A finger tap on a view inside a list row, through its window's root. */
    static void tapRowChild(RecyclerView list, int row, int childId) throws InterruptedException {
        tap(list.getChildAt(row).findViewById(childId));
        idle(2);
    }

    /** A finger's slow upward stroke over the view, from 90% to 10% of its shown height, on the topmost window there. */
    static void swipeUp(View view) throws InterruptedException {
        Rect shown = new Rect();
        assertTrue("not on screen", view.getGlobalVisibleRect(shown));
        float[] xy = new float[24]; // DOWN, ten MOVEs up the way, UP where the last one stopped
        for (int i = 0; i < 12; i++) {
            xy[2 * i] = shown.centerX();
            xy[2 * i + 1] = shown.top + shown.height() * (0.9f - 0.08f * Math.min(i, 10));
        }
        stroke(view, 2000, xy);
        idle(1);
    }

    /**
     * A finger's stroke as the screen delivers it: to the topmost shown window at the first point, which must be the
     * target's own window (a dialog, guide or popup over the target takes the touch, and the step fails). Points are
     * x, y pairs in the target window's coordinates: DOWN at the first, MOVEs between, UP at the last, over millis.
     */
    static void stroke(View target, long millis, float... xy) {
        View root = landing(target, xy[0], xy[1]);
        long t = SystemClock.uptimeMillis();
        int last = xy.length / 2 - 1;
        for (int i = 0; i <= last; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + (last == 0 ? 0 : millis * i / last), action, xy[2 * i], xy[2 * i + 1], 0));
        }
    }

    /**
     * The target's window, to take a finger put down at x, y of it (window coordinates): fails the step when another
     * window shown over it holds that point. A stroke held between its events dispatches them to the returned root.
     */
    static View landing(View target, float x, float y) {
        View root = target.getRootView();
        int[] at = placeOf(root);
        View top = windowAt(at[0] + x, at[1] + y);
        assertTrue("the touch at " + (int) x + "," + (int) y + " of " + name(root) + " lands in " + name(top)
                + ", shown over it", top == root);
        return root;
    }

    /**
     * The shown windows, bottom first, as the window manager stacks them: each activity's window with its dialogs
     * and popups above it (a dialog shown while its screen is created is added before the screen's own window),
     * activities in the order they came up. A finished screen's windows are gone, as on a device (the host never
     * destroys it).
     */
    @SuppressWarnings("unchecked")
    static List<View> windows() {
        List<View> views;
        List<WindowManager.LayoutParams> params;
        try {
            WindowManagerGlobal global = WindowManagerGlobal.getInstance();
            Field v = WindowManagerGlobal.class.getDeclaredField("mViews");
            Field p = WindowManagerGlobal.class.getDeclaredField("mParams");
            v.setAccessible(true);
            p.setAccessible(true);
            views = new ArrayList<>((List<View>) v.get(global));
            params = new ArrayList<>((List<WindowManager.LayoutParams>) p.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        int[] base = new int[views.size()];
        for (int i = 0; i < base.length; i++) {
            base[i] = baseOf(i, views, params, 0);
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < base.length; i++) {
            order.add(i);
        }
        order.sort((a, b) -> base[a] != base[b] ? Integer.compare(base[a], base[b])
                : a.equals(base[a]) ? -1 : b.equals(base[b]) ? 1 : Integer.compare(a, b));
        List<View> shown = new ArrayList<>();
        for (int i : order) {
            View root = views.get(i);
            if (root.getVisibility() == View.VISIBLE && root.isAttachedToWindow() && root.getWidth() > 0
                    && !finished(views.get(base[i]))) {
                shown.add(root);
            }
        }
        return shown;
    }

    /** Whether the activity window's screen has finished (left by back or its own finish): its windows are gone. */
    private static boolean finished(View root) {
        try {
            Field window = root.getClass().getDeclaredField("mWindow"); // an activity's or a dialog's DecorView
            window.setAccessible(true);
            Object screen = ((android.view.Window) window.get(root)).getContext();
            return screen instanceof Activity && (((Activity) screen).isFinishing() || ((Activity) screen).isDestroyed());
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** The activity window a window stands over: a popup's parent window's, a dialog's activity's, else its own. */
    private static int baseOf(int i, List<View> views, List<WindowManager.LayoutParams> params, int depth) {
        WindowManager.LayoutParams p = params.get(i);
        if (p.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION || p.token == null || depth > 8) {
            return i;
        }
        for (int j = 0; j < views.size(); j++) {
            if (j != i && views.get(j).getWindowToken() == p.token) {
                return baseOf(j, views, params, depth + 1);
            }
        }
        for (int j = 0; j < views.size(); j++) {
            if (params.get(j).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && params.get(j).token == p.token) {
                return j;
            }
        }
        return i;
    }

    /** The topmost shown window that holds the screen point. */
    static View windowAt(float x, float y) {
        List<View> shown = windows();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i);
            int[] at = placeOf(root);
            if (x >= at[0] && y >= at[1] && x < at[0] + root.getWidth() && y < at[1] + root.getHeight()) {
                return root;
            }
        }
        return null;
    }

    /**
     * Where a window stands on the screen. Robolectric lays every window out at the screen's top left; a dialog or popup
     * is placed as the window manager places it: by its gravity (none: centred) and offsets, on the screen.
     */
    static int[] placeOf(View root) {
        ViewGroup.LayoutParams p = root.getLayoutParams();
        if (!(p instanceof WindowManager.LayoutParams) || ((WindowManager.LayoutParams) p).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            return at;
        }
        WindowManager.LayoutParams w = (WindowManager.LayoutParams) p;
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        Rect frame = new Rect();
        Gravity.apply(w.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, screen.widthPixels, screen.heightPixels),
                w.x, w.y, frame, root.getLayoutDirection());
        return new int[]{frame.left, frame.top};
    }

    /** A window as a failed step names it: its title (an activity's class, a popup's kind) or its root's class. */
    static String name(View root) {
        if (root == null) {
            return "no window";
        }
        ViewGroup.LayoutParams p = root.getLayoutParams();
        CharSequence title = p instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) p).getTitle() : null;
        return (title == null || title.length() == 0 ? root.getClass().getSimpleName() : title.toString())
                + (root instanceof ViewGroup && ((ViewGroup) root).getChildCount() > 0
                ? " (" + ((ViewGroup) root).getChildAt(0).getClass().getSimpleName() + ")" : "");
    }

    /** A finger held on a row of a list past the long-press timeout, then lifted: the list's long-press action. */
    static void longPressRow(ViewGroup list, int row) throws InterruptedException {
        Rect shown = new Rect();
        assertTrue("not on screen", list.getChildAt(row).getGlobalVisibleRect(shown));
        pause();
        View root = landing(list, shown.centerX(), shown.centerY());
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100,
                TimeUnit.MILLISECONDS);
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                shown.centerX(), shown.centerY(), 0));
        idle(2);
    }

    /** A finger tap on the middle of a view, delivered to the topmost window there as a screen touch is. */
    static void touch(View target) throws InterruptedException {
        pause();
        press(target);
    }

    /** A user's taps are further apart than the 500 ms in which the screens ignore a second one: the app's clock moves on. */
    private static void pause() throws InterruptedException {
        Thread.sleep(600);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private static void press(View target) {
        Rect shown = new Rect();
        assertTrue("not on screen", target.isShown() && target.getGlobalVisibleRect(shown));
        stroke(target, 50, shown.centerX(), shown.centerY(), shown.centerX(), shown.centerY());
        // the views run the click from the main looper; a list's row once it has shown pressed
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    }

    /** The user has allowed the app the device's storage (the system's prompt answered earlier): the screens that ask as they open go on. */
    static void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The phone's back key, as the system gives it to the topmost shown window. */
    static void pressBack() {
        List<View> shown = windows();
        View top = shown.get(shown.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Waits until a result that comes off the main thread shows its toast, then checks the toast. */
    static void toastInTime(String text) throws InterruptedException {
        for (int i = 0; i < 30 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(1);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits until the image view shows the picture it loads from the asset host, then gives the colour at its middle;
     * fails when it shows none, or only the plain colour a failed load leaves.
     */
    static int pictureIn(android.widget.ImageView view) throws InterruptedException {
        for (int i = 0; i < 30 && (view.getDrawable() == null || view.getDrawable() instanceof ColorDrawable); i++) {
            idle(1);
        }
        android.graphics.drawable.Drawable picture = view.getDrawable();
        assertTrue("no picture shown", picture != null && !(picture instanceof ColorDrawable));
        assertTrue("no size", view.getWidth() > 0 && view.getHeight() > 0);
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn)); // as the screen draws it
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }

    /** Back-end replies arrive through the main looper. */
    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
