/*
 * Runs an Alipay PayTask payment on a new background thread and posts the raw result string to a
 * PayResultHandler, which parses it on its own thread. The context passed in must be an Activity,
 * because the PayTask is built from it.
 */
package app.pay2;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

public class AlipayHelper {
    private PayTask payTask;
    private PayResultHandler resultHandler;

    public AlipayHelper(Context context, PayResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        payTask = new PayTask((Activity) context);
    }

    public void pay(final String orderInfo) {
        try {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 调用支付接口，获取支付结果
                    String result = payTask.pay(orderInfo, true);

                    Message msg = new Message();
                    msg.obj = result;
                    resultHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            // Only a failure to create or start the thread lands here; anything thrown inside run
            // on the payment thread is not caught by this block.
            resultHandler.onFailure();
        }
    }
}
