/*
 * Declares a Service that refuses binding, since onBind returns null.
 */
package cn.talbenia.eqxiu.module.sample.samplepreview;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class SamplePreviewService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
