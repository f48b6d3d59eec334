package source;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Where runtime permissions are checked and asked for: a context, an activity or a fragment.
 */
public abstract class PermissionSource {

    public abstract Context getContext();

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user for the permissions and runs done once the answer is in. Where there is no
     * screen to ask from, done runs at once.
     */
    public abstract void request(String[] permissions, Runnable done);

    /**
     * Opens the app's settings screen; the result comes back with requestCode where the source
     * can receive results.
     */
    public abstract void startSettings(int requestCode);

    static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    /**
     * Asks through a headless fragment added to the fragment manager, which removes itself when the
     * answer has come.
     */
    static void requestWith(FragmentManager fragmentManager, String[] permissions, Runnable done) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.done = done;
        fragmentManager.beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Headless fragment that asks for the permissions once it is attached.
     */
    public static class RequestFragment extends Fragment {

        static final String TAG = "permission_request";
        private static final int REQUEST_CODE = 0x5051;

        String[] permissions;
        Runnable done;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (done != null) {
                done.run();
            }
        }
    }
}
