/*
 * Hosts a WebView customer-service page whose address arrives in the "url" intent extra, and
 * connects the page's file inputs to the system file picker. initViews must find the container
 * before initData builds the WebView, sets its options and loads the page. When the page asks for
 * a file, FileChooserChromeClient stores the WebView's callback in filePathsCallback and launches
 * a chooser with request code 5173. onActivityResult turns the picked item into a file Uri, then
 * answers and clears the stored callback. onDestroy detaches the WebView and destroys it.
 */
package cn.talbenia.eqxiu.module.stable.cservice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import java.io.File;

/**
 * 联系客服
 */
@Route(path = "/stable/customer/service")
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are looked up in initViews, and initData adds the WebView to webViewContainer,
     * so initViews must run first.
     */
    ImageView backButton;
    TextView titleText;
    FrameLayout webViewContainer;

    private WebView webView;

    private String url;
    private Intent intent;
    /**
     * Pending WebView file callbacks; each is answered once and then set back to null, so a later
     * chooser request starts with nothing pending.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathsCallback;
    private LinkWebViewClient webViewClient;

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_customer_service;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The page address is read from the "url" extra, which MyCustomerServiceActivity supplies
        // when it routes here.
        intent = getIntent();
        // The WebView is created in code and added to the container so that onDestroy can remove
        // it and destroy it explicitly.
        webView = new WebView(this);
        webViewContainer.addView(webView);
        url = intent.getStringExtra("url");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); //设置渲染优先级
        settings.setTextZoom(100);
        // This chrome client is what opens a picker when the page's upload fields are tapped.
        webView.setWebChromeClient(new FileChooserChromeClient());
        webViewClient = new LinkWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.loadUrl(url);
        webViewClient.setLoadUrl(url);
        PermissionRequester.INSTANCE.requestStoragePermission(this, null);
    }

    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        backButton = findViewById(ResourceIds.back_btn);
        titleText = findViewById(ResourceIds.title_text);
        webViewContainer = findViewById(ResourceIds.web_view_container);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.back_btn) {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选取文件 H5表单兼容
        if (requestCode == 5173) {
            // Only results from the chooser in FileChooserChromeClient are handled, since both
            // sides use request code 5173. A cancelled pick or an empty result intent both give
            // null, and null is sent to any pending callback so the page's file input is reset
            // rather than left waiting.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result == null) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (filePathsCallback != null) {
                    filePathsCallback.onReceiveValue(null);
                    filePathsCallback = null;
                }
                return;
            }

            // The content Uri is resolved to a file-system path; when no path can be found, the
            // pending callbacks are answered with null, as for a cancel.
            String path = PictureUtil.getPathFromUri(this, result);

            if (TextUtils.isEmpty(path)) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (filePathsCallback != null) {
                    filePathsCallback.onReceiveValue(null);
                    filePathsCallback = null;
                }
                return;
            }

            Uri imageUri = Uri.fromFile(new File(path));
            if (filePathsCallback != null) {
                filePathsCallback.onReceiveValue(new Uri[]{imageUri});
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(imageUri);
            }
            // Both callbacks are cleared after delivery so a later result with the same code
            // cannot answer an old request.
            filePathCallback = null;
            filePathsCallback = null;
        }
    }
    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent and its clients are detached before destroy(), so
        // no page callbacks reach the finishing activity; super.onDestroy runs last.
        if (webViewContainer != null) {
            webViewContainer.removeAllViews();
        }
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public class FileChooserChromeClient extends WebChromeClient {

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> callback, final FileChooserParams fileChooserParams) {
            // A callback still pending from an earlier request is answered with null before it is
            // replaced, which closes off that request.
            if (filePathsCallback != null) {
                filePathsCallback.onReceiveValue(null);
            }
            filePathsCallback = callback;
            Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
            intent1.addCategory(Intent.CATEGORY_OPENABLE);
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                intent1.setType(fileChooserParams.getAcceptTypes()[0]);
            } else {
                intent1.setType("*/*");
            }
            startActivityForResult(Intent.createChooser(intent1, "File Chooser"), 5173);
            // Returning true tells the WebView that the app will answer the callback itself.
            return true;
        }
    }
}
