package chrome;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient that serves a page's file inputs: the chooser intent goes to the launcher, which
 * starts it for a result, and the screen hands that result back through {@link #getResultCallback()}.
 */
public class ResultChromeClient extends WebChromeClient {

    /** Starts the chooser intent for a result. */
    public interface Launcher {
        void launch(Intent intent);
    }

    /** Receives the chooser's result from the screen's onActivityResult. */
    public interface ResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final Launcher launcher;

    private ValueCallback<Uri[]> filePathCallback;

    private final ResultCallback resultCallback = new ResultCallback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
            }
        }
    };

    private ResultChromeClient(Launcher launcher) {
        this.launcher = launcher;
    }

    public static ResultChromeClient create(Launcher launcher) {
        return new ResultChromeClient(launcher);
    }

    public ResultCallback getResultCallback() {
        return resultCallback;
    }

    public ResultCallback getResultHandler() {
        return resultCallback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A chooser still open is answered with nothing before the new one starts.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        launcher.launch(params.createIntent());
        return true;
    }
}
