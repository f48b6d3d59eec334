package cn.talbenia.eqxiu.lib.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.util.Logger;

/**
 * 处理页面内链接跳转的WebViewClient
 */
public class CustomWebViewClient extends WebViewClient {
    private Activity context;
    private PageFinishedListener listener;
    private CouponReceiveListener productListener;
    private String loadUrl;

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public CustomWebViewClient(Activity activity) {
        context = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The first page of a fresh view has nothing to go back to, so it never triggers the
        // listener.
        if (view.canGoBack()) {
            if (listener != null) {
                listener.onPageLoaded(view, url);
            }
        }
    }

    /**
     * The first matching test wins. For example, .../coupon/receive?from=login goes to the coupon
     * listener, not the login branch. An exception is logged, and the URL then falls through to
     * default handling.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (url.contains("coupon/receive")) {
                if (productListener != null) {
                    productListener.onCouponReceive(url);
                }
                return true;
            } else if (url.contains("login")) {
                // Relies on setLoadUrl having been called beforehand.
                view.loadUrl(loadUrl);
                return true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.context.startActivity(intent);
                return true;
            } else if (url.startsWith("qqmap://")) {
                return true;
            } else if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                this.context.startActivity(it);
                return true;
            }
            else if (url.contains("mobile/create.html")) {
                return true;
            }
            else if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // 其余链接交给WebView默认处理
        return false;
    }

    public void setListener(PageFinishedListener listener) {
        this.listener = listener;
    }

    public void setProductListener(
            CouponReceiveListener productListener) {
        this.productListener = productListener;
    }

    /**
     * 页面加载完成后接口
     */
    public interface PageFinishedListener {
        void onPageLoaded(WebView view, String url);
    }

    /**
     * 领取优惠券链接回调
     */
    public interface CouponReceiveListener {
        void onCouponReceive(String url);
    }
}
