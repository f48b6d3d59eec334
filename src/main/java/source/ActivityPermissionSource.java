package source;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * Checks and asks for permissions from an activity.
 */
public class ActivityPermissionSource extends PermissionSource {

    private final Activity activity;

    public ActivityPermissionSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void request(String[] permissions, Runnable done) {
        if (activity instanceof FragmentActivity) {
            requestWith(((FragmentActivity) activity).getSupportFragmentManager(), permissions, done);
        } else {
            done.run();
        }
    }

    @Override
    public void startSettings(int requestCode) {
        activity.startActivityForResult(settingsIntent(activity), requestCode);
    }
}
