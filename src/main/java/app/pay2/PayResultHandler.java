/*
 * Turns the raw payment result string in msg.obj into one of three callbacks that subclasses
 * implement: status 9000 calls onSuccess, 8000 calls onPending, and any other status, including
 * null, calls onFailure.
 */
package app.pay2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

public abstract class PayResultHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        PayResult payResult = new PayResult((String) msg.obj);
        payResult.parse();

        String resultStatus = payResult.getResultStatus();

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            onSuccess();
        } else {
            // 判断resultStatus 为“8000”则代表支付结果确认中

            if (TextUtils.equals(resultStatus, "8000")) {
                onPending();
            } else {
                onFailure();
            }
        }
    }

    public abstract void onPending();

    public abstract void onFailure();

    public abstract void onSuccess();
}
