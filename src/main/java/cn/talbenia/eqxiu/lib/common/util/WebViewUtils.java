/*
 * Sets up and tears down two kinds of web views with parallel methods: the platform
 * android.webkit.WebView and the Tencent X5 WebView. The two setup methods apply the same script,
 * layout, zoom, storage and cache settings, with a few differences. The platform view gets
 * mixed-content compatibility and universal file-URL access. The X5 view enables its app cache and
 * turns universal file-URL access off. Both destroy methods detach the view from its parent, stop
 * it, disable scripts, clear history and children, then destroy it, logging any Throwable instead
 * of passing it on.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.util.Logger;

/**
 * WebView工具类
 */
public final class WebViewUtils {


    /**
     * 初始化WebView
     */
    public static void configureWebView(WebView webView) {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 启用JS脚本
        settings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 单列布局
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        // 90 means the page starts at 90 percent scale.
        webView.setInitialScale(90); // 缩放比例
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS自动打开窗口
        settings.setAllowFileAccess(true); // 启用File(JS文件fetch)
        settings.setBuiltInZoomControls(false); // 不显示缩放控制按钮
        settings.setDomStorageEnabled(true); // 允许本地存储
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 默认缓存模式
        settings.setBlockNetworkImage(false); // 不阻止网络图片加载
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染优先级
        // Set only for the platform view, so an https page may load some http content there.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Installs a chrome client with every callback left at its default behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
        });

        // 允许跨域请求JS文件
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
    }

    public static void configureTbsWebView(com.tencent.smtt.sdk.WebView webView) {
        final com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 启用JS脚本
        settings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
        settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 单列布局
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        webView.setInitialScale(90); // 缩放比例
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS自动打开窗口
        settings.setAllowFileAccess(true); // 启用File(JS文件fetch)
        settings.setBuiltInZoomControls(false); // 不显示缩放控制按钮
        settings.setDomStorageEnabled(true); // 允许本地存储
        // App cache is enabled only for the X5 view.
        settings.setAppCacheEnabled(true); // 允许缓存
        settings.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_DEFAULT); // 默认缓存模式
        settings.setBlockNetworkImage(false); // 不阻止网络图片加载
        settings.setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH); // 提高渲染优先级

        webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {

        });

        // 不允许文件页面跨域访问
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }


    /**
     * 释放WebView
     */
    public static void destroyWebView(WebView webView) {
        // 安全退出
        if (webView == null) {
            return;
        }
        try {
            // The view is detached first so the hierarchy no longer holds it when destroy() runs.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            // Scripts are turned off before history and children are cleared, so page code stops
            // running during teardown.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    /**
     * Same teardown sequence as destroyWebView, for the X5 view.
     */
    public static void destroyTbsWebView(com.tencent.smtt.sdk.WebView webView) {
        // 安全退出
        if (webView == null) {
            return;
        }
        try {
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        } catch (Throwable e) {
            Logger.error(e);
        }
    }
}
