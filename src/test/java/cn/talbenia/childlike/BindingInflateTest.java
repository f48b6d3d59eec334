package cn.talbenia.childlike;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import backend.BackendServer;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every view binding in the build inflates its layout and finds each view it binds, of its class. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // the app has started (EqxApplication); the back-end stand-in takes the vendor's hosts' place
        BackendServer server = BackendServer.start(0);
        BackendServer.pointAt(server.origin());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        Path classes = new File("target/classes").toPath();
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            files.map(p -> classes.relativize(p).toString())
                    .filter(p -> p.contains("/databinding/") && p.endsWith("Binding.class") && !p.contains("$"))
                    .forEach(p -> names.add(p.substring(0, p.length() - 6).replace('/', '.')));
        }
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            Class<?> binding = Class.forName(name);
            if (!ViewBinding.class.isAssignableFrom(binding)) {
                continue;
            }
            ViewGroup parent = new FrameLayout(activity);
            Method inflate = null;
            for (Method m : binding.getMethods()) {
                if (m.getName().equals("inflate") && (inflate == null
                        || m.getParameterCount() > inflate.getParameterCount())) {
                    inflate = m;
                }
            }
            Object[] args = {inflater, parent, false};
            try {
                inflate.invoke(null, Arrays.copyOf(args, inflate.getParameterCount()));
            } catch (InvocationTargetException e) {
                failed.add(binding.getSimpleName() + ": " + rootCause(e));
            }
        }
        server.stop();
        assertTrue(names.size() + " bindings; failed: " + failed, failed.isEmpty());
    }

    /** Every layout, also those that setContentView, getLayoutId and the adapters inflate without a binding. */
    @Test
    public void everyLayoutInflates() throws Exception {
        BackendServer server = BackendServer.start(0);
        BackendServer.pointAt(server.origin());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        String[] layouts = new File("src/main/res/layout").list(); // the app's own, not its libraries'
        for (String file : layouts) {
            String name = file.substring(0, file.length() - 4);
            try {
                int id = R.layout.class.getField(name).getInt(null);
                inflater.inflate(id, new FrameLayout(activity), true); // <merge> roots need a parent
            } catch (RuntimeException e) {
                failed.add(name + ": " + rootCause(e));
            }
        }
        server.stop();
        assertTrue(layouts.length + " layouts; failed: " + failed, failed.isEmpty());
    }

    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e;
    }
}
