package cn.talbenia.eqxiu.lib.common.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.UrlUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;

public class LinkWebViewClient extends WebViewClient {

    private BaseActivity context;
    private String loadUrl;

    public LinkWebViewClient(BaseActivity context) {
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // canGoBack is false for the first page, so the listener hears only about later pages.
        if (webView.canGoBack()) {
            if (listener != null) {
                listener.onPageLoaded(webView, url);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is consumed even when no coupon listener is set.
        if (url.contains("coupon/receive")) {
            if (productListener != null) {
                productListener.onCouponReceive(url);
            }
            return true;
        } else if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            return true;
        } else if (url.endsWith(".apk") || url.startsWith("weixin://")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app is registered to handle this link.
            }
            // The link is consumed even when no app handles it, so the web view never tries to
            // load it.
            return true;
        } else if (url.contains("app.eqxiu.com/awaken/app")) {
            return true;
        }  else if (url.startsWith("http://") || url.startsWith("https://")) {
            if (!url.contains("platform")) {
                view.loadUrl(UrlUtils.appendQueryParam(url, "platform", "2"));
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load.
        handler.cancel();
    }

    public void setListener(PageFinishedListener listener) {
        this.listener = listener;
    }

    private PageFinishedListener listener;
    private CouponReceiveListener productListener;

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public interface PageFinishedListener {
        void onPageLoaded(WebView webView, String url);
    }

    public void setProductListener(CouponReceiveListener productListener) {
        this.productListener = productListener;
    }

    public interface CouponReceiveListener {
        void onCouponReceive(String url);
    }
}
