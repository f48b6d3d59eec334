/*
 * Callback contract that receives a non-null Toast through its single method.
 */
package callback;

import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * 功能描述：Toast 回调
 */
public interface ToastCallback {

    void onToast(@NonNull Toast toast);
}
