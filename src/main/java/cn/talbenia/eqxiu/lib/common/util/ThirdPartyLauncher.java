package cn.talbenia.eqxiu.lib.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ThirdPartyLauncher {
    /**
     * Launch alipay scan
     *
     * @param context Context
     * @param qrcode  code
     */
    public static void launchAlipayScan(Context context, String qrcode) {
        // qrcode is URL encoded, so characters such as & or # in it do not change how
        // the URI is parsed.
        String params = "alipays://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=" + Uri.encode(qrcode);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(params);
        intent.setData(uri);
        // Throws ActivityNotFoundException when no installed app handles the alipays scheme.
        context.startActivity(intent);
    }

    /**
     * Launch wechat Mini Program
     *
     * @param context Context
     * @param orderId orderId
     * @param money   money
     */
    public static void launchWechatMiniProgram(Context context, String orderId, String money) {
        String appId = "YOUR_WECHAT_APP_ID";

        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // orderId and money are concatenated without encoding into the mini program path's query
        // string.
        req.path = "page/payment/payment" + "?orderId=" + orderId + "&money=" + money;
        // The two literals differ, so this comparison is always false and miniprogramType is 0.
        if (TextUtils.equals("childlike_release", "childlike_pre_release")) {
            req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
        } else {
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        }

        api.sendReq(req);
    }
}
