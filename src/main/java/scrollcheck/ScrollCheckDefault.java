package scrollcheck;

import permission.request.PermissionRequest;

/**
 * An empty PermissionRequest.ContextAdapter implementation whose only member is a constructor.
 */
public class ScrollCheckDefault implements PermissionRequest.ContextAdapter {
    public ScrollCheckDefault() {
    }
}
