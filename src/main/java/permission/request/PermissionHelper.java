package permission.request;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.FileProvider;

import java.io.File;

import checker.DefaultPermissionCheck;
import checker.PermissionCheck;
import provider.DataSourceProvider;
import source.ActivityPermissionSource;
import source.ContextPermissionSource;
import source.FragmentPermissionSource;
import source.PermissionSource;

/**
 * Static entry points for permission checks and requests; each request is built on the permission
 * source that matches the caller.
 */
public class PermissionHelper {

    /**
     * One shared check instance, used by every requestPermissions call.
     */
    private static final PermissionCheck requestHandler = new DefaultPermissionCheck();

    /**
     * Pick up the source in the context.
     */
    private static PermissionSource resolveSource(Context context) {
        // Activity is itself a ContextWrapper, so this test must come first or the activity would
        // be unwrapped past and lost.
        if (context instanceof Activity) {
            return new ActivityPermissionSource((Activity) context);
        } else if (context instanceof ContextWrapper) {
            // Unwraps wrapper chains until an Activity or a non-wrapper context is reached.
            return resolveSource(((ContextWrapper) context).getBaseContext());
        } else {
            return new ContextPermissionSource(context);
        }
    }

    /**
     * Pick up the Uri shared by the file.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".file.path.share", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Stops at the first permission not granted; an empty list counts as none denied.
     */
    private static boolean anyDenied(PermissionSource source, String... permissions) {
        for (String permission : permissions) {
            if (!source.isGranted(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the bridge action, with the suffix appended when given.
     */
    public static String bridgeAction(Context context, String suffix) {
        // For package "com.example" and suffix "x" this gives
        // "com.example.andpermission.bridge.x"; a null or empty suffix adds no trailing dot.
        return context.getPackageName() + ".andpermission.bridge"
                + (TextUtils.isEmpty(suffix) ? "" : "." + suffix);
    }

    /**
     * Pick up the Uri shared by the file.
     *
     * @param file single file.
     */
    public static Uri getFragmentUri(Fragment fragment, File file) {
        // The fragment must be attached so that it has a context.
        return getUriForFile(fragment.getContext(), file);
    }

    /**
     * Judge whether there is permission not approved.
     */
    public static boolean hasDeniedPermissions(Activity activity, String... permissions) {
        return anyDenied(new ActivityPermissionSource(activity), permissions);
    }

    /**
     * Runs the permission check for the activity.
     */
    public static boolean requestPermissions(Activity activity, String... permissions) {
        return requestHandler.check(activity, permissions);
    }

    /**
     * Pick up the task of permission application.
     */
    public static DataSourceProvider newRequest(Activity activity) {
        return new PermissionRequest(new ActivityPermissionSource(activity));
    }

    /**
     * Pick up the task of permission application.
     */
    public static DataSourceProvider newRequest(Context context) {
        // Unlike the Activity overload, a wrapped context is unwrapped first.
        return new PermissionRequest(resolveSource(context));
    }

    /**
     * Pick up the task of permission application.
     */
    public static DataSourceProvider newRequest(Fragment fragment) {
        return new PermissionRequest(new FragmentPermissionSource(fragment));
    }
}
