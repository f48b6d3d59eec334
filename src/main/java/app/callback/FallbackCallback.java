/*
 * Declares no members, so it behaves only as PermissionRequest.VersionAdapter itself defines.
 */
package app.callback;

import permission.request.PermissionRequest;

public class FallbackCallback implements PermissionRequest.VersionAdapter {
}
