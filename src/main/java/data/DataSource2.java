package data;

import java.util.List;

import permission.request.ValueCallback2;

/**
 * A runtime permission request: the permissions, what to do when all are granted and when some
 * are denied, then start. setting opens the app's permission settings instead.
 */
public interface DataSource2 {

    DataSource2 permission(String... permissions);

    DataSource2 onGranted(ValueCallback2<List<String>> granted);

    DataSource2 onDenied(ValueCallback2<List<String>> denied);

    void start();

    Setting setting();

    /**
     * Opens the app's settings screen, where the user can grant permissions.
     */
    interface Setting {
        void start(int requestCode);
    }
}
