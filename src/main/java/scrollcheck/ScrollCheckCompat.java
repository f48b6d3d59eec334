package scrollcheck;

import permission.request.PermissionRequest;

/**
 * Implements PermissionRequest.ContextAdapter with only a no-argument constructor.
 */
public class ScrollCheckCompat implements PermissionRequest.ContextAdapter {
    public ScrollCheckCompat() {
    }
}
