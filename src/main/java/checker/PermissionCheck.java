package checker;

import android.content.Context;

/**
 * Tells whether runtime permissions are held.
 */
public interface PermissionCheck {

    boolean check(Context context, String... permissions);
}
