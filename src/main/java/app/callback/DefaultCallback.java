/*
 * An empty PermissionRequest.VersionAdapter that adds nothing beyond what the interface itself
 * supplies.
 */
package app.callback;

import permission.request.PermissionRequest;

public class DefaultCallback implements PermissionRequest.VersionAdapter {
}
