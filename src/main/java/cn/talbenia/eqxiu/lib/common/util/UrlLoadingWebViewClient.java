package cn.talbenia.eqxiu.lib.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util.Logger;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class UrlLoadingWebViewClient extends WebViewClient {

    private Context context;

    public UrlLoadingWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // The "login" check runs first, so any URL containing that word, even a tel: or http
            // link, takes this branch.
            if (url.contains("login")) {
                view.loadUrl("");
                return true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                return true;
            } else if (url.startsWith("qqmap://")) {// 底图腾讯地图
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            return false;
        } catch (Exception e) {
            Logger.error(e);
        }
        // Any exception, such as no activity to handle a tel: intent, is logged and the web view
        // handles the URL itself.
        return false;
    }

}
