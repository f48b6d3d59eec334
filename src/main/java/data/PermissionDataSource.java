package data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permission.request.ValueCallback2;
import source.PermissionSource;

/**
 * Runtime permission request on a permission source. start asks for the permissions not yet
 * granted; then onGranted gets all the permissions when every one is granted, and onDenied the
 * denied ones otherwise.
 */
public class PermissionDataSource implements DataSource2 {

    private final PermissionSource source;
    private String[] permissions = new String[0];
    private ValueCallback2<List<String>> granted;
    private ValueCallback2<List<String>> denied;

    public PermissionDataSource(PermissionSource source) {
        this.source = source;
    }

    @Override
    public DataSource2 permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @Override
    public DataSource2 onGranted(ValueCallback2<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    @Override
    public DataSource2 onDenied(ValueCallback2<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    @Override
    public void start() {
        List<String> missing = deniedPermissions();
        if (missing.isEmpty()) {
            report(missing);
        } else {
            source.request(missing.toArray(new String[0]), () -> report(deniedPermissions()));
        }
    }

    @Override
    public Setting setting() {
        return source::startSettings;
    }

    private List<String> deniedPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!source.isGranted(permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void report(List<String> missing) {
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.onResult(new ArrayList<>(Arrays.asList(permissions)));
            }
        } else if (denied != null) {
            denied.onResult(missing);
        }
    }
}
