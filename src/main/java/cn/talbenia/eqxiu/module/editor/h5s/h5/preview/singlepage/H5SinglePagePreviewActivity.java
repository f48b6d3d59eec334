/*
 * Previews a single editor page by turning it into a local H5 scene shown in the WebView. initData
 * parses the page JSON cached under "page_bean_string" into a PageBean, sets up the WebView, and
 * then asks for storage permission with a callback that starts a TemplatePresenter. The presenter
 * reports back through onLoadResult. On success, onLoadResult writes a generated scene header and
 * the one-page array through PageTemplates.writeH5Scene, then loads scene_h5.html from the preview
 * directory as a file URL. The WebView follows the activity's pause, resume and destroy, and both
 * the cancel button and the surrounding area close the preview with a scale-out animation.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.preview.singlepage;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.h5.PageTemplates;
import app.h5.TemplatePresenter;
import app.res4.AnimRes;
import app.res4.LayoutIds;
import app.res4.StringIds;
import app.res4.ViewIds;

import app.util.CacheStore;
import app.util.ViewUtils;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public class H5SinglePagePreviewActivity extends BaseActivity<BasePresenter> implements TemplatePresenter.LoadListener {
    ImageButton cancelButton;
    WebView webView;
    RelativeLayout webViewParent;
    View lineView;
    /**
     * Stays zero until onLoadResult puts a fixed default in its place. The value becomes both the
     * PageBean's scene id and the id field of the generated scene JSON.
     */
    private long sceneId;
    PageBean pageBean;
    private boolean pipAllowed = true;
    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_editor_current_page_preview;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Used as the Kotlin callback of the storage permission request, which is why it returns Unit.
     * It starts the template preview load, and the result arrives in onLoadResult because this
     * activity registers itself as the presenter's LoadListener.
     */
    private Unit requestPermissions() {
        TemplatePresenter templatePresenter = new TemplatePresenter();
        templatePresenter.setLoadListener(this);
        templatePresenter.previewPages();
        return null;
    }

    /**
     * Acts only while music is active. It takes AUDIOFOCUS_GAIN on the music stream and abandons
     * it at once, so other playing audio gets a focus-loss notice. Both calls pass a null
     * listener, so this activity hears nothing of later focus changes.
     */
    private void releaseAudioFocus() {
        AudioManager am = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null && am.isMusicActive()) {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            am.abandonAudioFocus(null);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If parsing fails, only the stack trace is printed; the freshly constructed PageBean is
        // still previewed.
        String pageBeanString = CacheStore.get("page_bean_string");
        pageBean = new PageBean();
        try {
            pageBean.parsePage(new JSONObject(pageBeanString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pageBean != null) {
            if (pageBean.isUsedPip()) {
                pipAllowed = false;
            }
            // initWebView checks webView for null, so it does nothing if the views are not bound
            // yet.
            initWebView();
            PermissionRequester.INSTANCE.requestStoragePermission(this, this::requestPermissions);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        cancelButton = findViewById(ViewIds.iv_cancel);
        webView = findViewById(ViewIds.webview);
        webViewParent = findViewById(ViewIds.web_view_parent);
        lineView = findViewById(ViewIds.view_line);
    }

    @Override
    protected void setListener() {
        webViewParent.setOnClickListener(this::onWebViewParentClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    public void initWebView() {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDatabaseEnabled(true);
            // The transparent colour plus a zero-alpha background drawable let the activity layout
            // show through behind the page.
            webView.setBackgroundColor(0x00000000);
            webView.getBackground().setAlpha(0);
            // Starts the page at 90 percent; the zoom settings below stop the user from changing
            // that scale.
            webView.setInitialScale(90);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setBuiltInZoomControls(false); // 设置是否出现缩放工具
            webSettings.setSupportZoom(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setBlockNetworkImage(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    lineView.setAlpha(1);
                    cancelButton.setAlpha(1);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
            });
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            // Lets page audio and video start without a user tap.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has finished the activity, so the scale-out exit animation replaces the
        // default transition.
        overridePendingTransition(0, AnimRes.scale_out);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached and its clients are cleared before destroy. Nulling the
            // field afterwards makes the onResume and onPause guards skip it.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.loadUrl("");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();
        }
        releaseAudioFocus();
    }

    @Override
    public void onLoadResult(boolean result, boolean isExist) {
        if (result) {
            // Falls back to a fixed id when none was set, so the scene JSON always gets a numeric
            // id.
            if (sceneId == 0) {
                sceneId = 25749L;
            }
            pageBean.setSceneId(sceneId);
            // The header takes the current time in milliseconds as publishTime and sceneId as id.
            // Its property field is itself a JSON string embedded with escaped quotes.
            String pageString = String.format("{\"code\":\"6f5qujGz\",\"publishTime\":\"%1$s\",\"id\":%2$s,\"property\":\"{\\\"slideNumber\\\":false,\\\"eqAdType\\\":1,\\\"shareDes\\\":\\\"\\\",\\\"hideEqAd\\\":false,\\\"triggerLoop\\\":true,\\\"forbidHandFlip\\\":true,\\\"autoFlipTime\\\":3}\",\"name\":\"秀我所想\",\"description\":\"这是我用示例工坊创作的\"};",
                    System.currentTimeMillis(), sceneId);
            // Any exception while building the page array or writing the scene ends in the same
            // network-error toast as a failed load.
            try {
                JSONArray pages = new JSONArray();
                pages.put(pageBean.getPageJSONObject());
                PageTemplates.writeH5Scene(pageString, pages.toString());
                if (webView != null) {
                    // Loading about:blank first clears the previous document before the
                    // regenerated file is loaded.
                    webView.loadUrl("about:blank");
                    webView.loadUrl("file://" + PageTemplates.previewDir + "scene_h5.html");
                } else {
                    ViewUtils.showToast(StringIds.network_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ViewUtils.showToast(StringIds.network_error);
            }
        } else {
            ViewUtils.showToast(StringIds.network_error);
        }
    }

    private void onWebViewParentClick(View view) {
        onBackPressed();
    }

    private void onCancelClick(View view) {
        onBackPressed();
    }
}
