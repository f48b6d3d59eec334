/*
 * Starts a WeChat app payment. The constructor registers the app id with the WeChat SDK on the
 * application context. pay then copies server-supplied order fields into a PayReq and sends it. A
 * failed send, or a missing or outdated WeChat app, is reported only as an on-screen message.
 */
package app.login;

import android.content.Context;

import cn.talbenia.childlike.wxapi.WxpayInfo;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.ViewUtils;

public class WxPayHelper {
    private Context context;
    private IWXAPI api;

    public WxPayHelper(Context context) {
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }
    public void pay(final WxpayInfo payInfo) {
        if (isWeChatInstalled()) {
            PayReq payReq = new PayReq();
            payReq.appId = payInfo.getAppid();
            payReq.partnerId = payInfo.getPartnerid();
            payReq.prepayId = payInfo.getPrepayid();
            payReq.nonceStr = payInfo.getNoncestr();
            payReq.timeStamp = payInfo.getTimestamp();
            // The package value is the fixed string the SDK's app-pay request expects, not a field
            // from payInfo.
            payReq.packageValue = "Sign=WXPay";
            payReq.sign = payInfo.getSign();
            if (!api.sendReq(payReq)) {
                ViewUtils.showMessage("支付失败啦，再试一次吧!");
            }
        } else {
            ViewUtils.showMessage("微信未安装或版本过旧，请安装最新版微信后重试");
        }
    }

    private boolean isWeChatInstalled() {
        return api.isWXAppInstalled();
    }
}
