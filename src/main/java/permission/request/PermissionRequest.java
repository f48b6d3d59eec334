/*
 * Wraps a PermissionSource and passes it to a new PermissionDataSource on each runtime() call. The
 * static block runs once, when the class loads, and picks the version and context adapters from
 * the device SDK level.
 */
package permission.request;

import android.os.Build;

import app.callback.DefaultCallback;
import app.callback.FallbackCallback;
import data.PermissionDataSource;
import data.DataSource2;
import provider.DataSourceProvider;
import scrollcheck.ScrollCheckCompat;
import scrollcheck.ScrollCheckDefault;
import source.PermissionSource;

public class PermissionRequest implements DataSourceProvider {

    private static VersionAdapter versionAdapter;

    private static ContextAdapter contextAdapter;

    public interface VersionAdapter {

    }

    public interface ContextAdapter {

    }

    private PermissionSource source;

    static {
        // API level O (26) and above use FallbackCallback, and older levels use DefaultCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PermissionRequest.versionAdapter = new FallbackCallback();
        } else {
            PermissionRequest.versionAdapter = new DefaultCallback();
        }

        // API level M (23) is the split for choosing the context adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequest.contextAdapter = new ScrollCheckCompat();
        } else {
            PermissionRequest.contextAdapter = new ScrollCheckDefault();
        }
    }

    public PermissionRequest(PermissionSource source) {
        this.source = source;
    }

    @Override
    public DataSource2 runtime() {
        return new PermissionDataSource(source);
    }

}
