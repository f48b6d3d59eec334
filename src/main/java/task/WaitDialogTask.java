/*
 * AsyncTask base that shows a non-cancelable wait dialog before the work runs, then dismisses it
 * before passing the result to onResult. Subclasses supply the background work and onResult. start
 * runs every task on one shared single-thread executor, so tasks execute one after another.
 */
package task;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.yanzhenjie.permission.task.WaitDialog;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Wait dialog task.
 */
public abstract class WaitDialogTask<T> extends AsyncTask<Void, Void, T> {

    /**
     * Static, so all instances share it and queue in order.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();

    private Dialog dialog;

    public WaitDialogTask(Context context) {
        dialog = new WaitDialog(context);
        dialog.setCancelable(false);
    }

    @Override
    protected final void onPostExecute(T t) {
        // A failed dismiss is printed, and onResult is still called.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onResult(t);
    }

    @Override
    protected final void onPreExecute() {
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void start() {
        // Passes an empty parameter array, since the task takes no inputs.
        this.executeOnExecutor(executor, new Void[0]);
    }

    protected abstract void onResult(T t);
}
