package component;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Starts the router. ARouter looks for the modules' route tables by scanning the installed dex
 * files, which finds nothing where the app runs without dex files, so every group table (the
 * router's own "arouter" services included) is registered here, by name as the scan would find
 * it, before ARouter.init. A table that is not in the build is skipped.
 * The modules' provider tables (ARouter$$Providers$$*) declare no providers.
 */
public class ComponentInitializer {

    private static final String[] GROUPS = {"arouter", "eqxiu", "h5s", "ldv", "main", "materials", "my",
            "sample", "stable", "work"};

    public static void init(Application application) {
        for (String group : GROUPS) {
            try {
                Class<?> table = Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group);
                LogisticsCenter.addRouteGroupDynamic(group, (IRouteGroup) table.getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                // the module's screens are not in the build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        ARouter.init(application);
    }

    /** Starts the router with the route tables of all modules (the app); init does the same. */
    public static void initAll(Application application) {
        init(application);
    }

    public static ARouter getInstance() {
        return ARouter.getInstance();
    }
}
