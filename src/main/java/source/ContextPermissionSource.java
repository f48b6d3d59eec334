package source;

import android.content.Context;
import android.content.Intent;

/**
 * Checks permissions of a plain context, which has no screen to ask from.
 */
public class ContextPermissionSource extends PermissionSource {

    private final Context context;

    public ContextPermissionSource(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void request(String[] permissions, Runnable done) {
        done.run();
    }

    @Override
    public void startSettings(int requestCode) {
        Intent intent = settingsIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
