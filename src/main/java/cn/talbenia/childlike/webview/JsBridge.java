/*
 * Exposes methods to a WebView's JavaScript that turn page requests into native actions: opening
 * banner pages, web previews, editors and dialogs, requesting permissions, and reporting back
 * through a host-supplied JsBridgeListener. Most requests arrive through jsInterfacePlus, which
 * parses a JSON payload and switches on a numeric function type. Opening a work by id takes one of
 * two paths: some product types route straight to an editor, others first fetch the work over the
 * network with a loading indicator shown, then route once the response is parsed.
 */
package cn.talbenia.childlike.webview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import banner.BannerUtils;

import cn.talbenia.childlike.R;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.NotificationUtils;
import cn.talbenia.eqxiu.module.main.common.LoginPcHintDialogFragment;
import cn.talbenia.eqxiu.module.main.video.simple.SimplePreviewTemplateActivity;
import cn.talbenia.eqxiu.module.main.video.work.VideoWorkPreviewActivity;
import cn.talbenia.eqxiu.module.main.work.QuadeVikPreviewActivity;

import com.alibaba.android.arouter.facade.Postcard;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.router.RouterUtils;
import app.util.AppManager;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.ViewUtils;

import state.QuadeVikState;
import state.PcWorkState;
import state.PublishEvent;
import state.SceneEditState;
import state.SceneState;
import state.VideoWorkState;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kotlin.Unit;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * JavaScript 交互桥
 */
public class JsBridge {

    /**
     * Host activity: context for banners, intents and routing with a result, source of the
     * fragment manager for dialogs, and the page closed when a banner carries a sendScore of 0.
     */
    private AppCompatActivity activity;
    /**
     * Optional receiver of results; every call through it is guarded by a null check.
     */
    private JsBridgeListener listener;

    public JsBridge(AppCompatActivity activity, JsBridgeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Callbacks the host implements; showLoading and dismissLoading bracket the network fetches
     * below, and onEditorOpened fires around opening an H5 editor or a fetched scene.
     */
    public interface JsBridgeListener {
        void onScenePreviewRequested(String html);

        void onNotifyTarget(String target);

        void onPrimaryAction(String jsonStr);

        void onSecondaryAction(String jsonStr);

        void onIdReceived(String id);

        void onEditorOpened();

        void onEventPosted();

        void showLoading();

        void dismissLoading();
    }

    /**
     * Opens the decoded address as a banner with target "15"; if decoding throws
     * UnsupportedEncodingException the raw string is used unchanged.
     */
    @JavascriptInterface
    public void couponPreview(String couponUrl) {
        Logger.infoTagged("JsInterfaceUtils", "===couponPreview===" + couponUrl);
        try {
            couponUrl = URLDecoder.decode(couponUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error(e);
        }
        Banner banner = new Banner();
        Banner.PropertiesData properties = new Banner.PropertiesData();
        properties.setTarget("15");
        properties.setUrl(couponUrl);
        banner.setProperties(properties);
        BannerUtils.openBanner(activity, banner, 0);
    }

    @JavascriptInterface
    public void jsInterfacePlus(final int functionType, final String json) {
        Logger.infoTagged("JsInterfaceUtils", "===jsInterfacePlus===" + functionType + "===" + json);
        // Stays null when the payload is not valid JSON. Case 5 checks for that, while the other
        // cases that read from it throw and land in the outer catch, which only logs; cases 10, 11
        // and 13 use the raw string and still run.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            Logger.error(e);
        }
        try {
            // Dispatch: 2 scene preview, 3 web preview, 4 feature page, 5 banner, 6 id to
            // listener, 7 coupon, 10 and 13 calendar permission, 11 notification check, 12 work
            // action; any other value does nothing.
            switch (functionType) {
                case 2:
                    scenePreview(jsonObject.optString("productId"));
                    break;
                case 3:
                    showScenePreview(jsonObject.optString("url"), jsonObject.optString("title"));
                    break;
                case 4:
                    showFeaturePage(jsonObject.optString("url"), jsonObject.optString("title"));
                    break;
                case 5:
                    final JSONObject json2 = jsonObject;
                    if (json2 == null) {
                        break;
                    }
                    // Deferred through ViewUtils.post instead of running on the JavaScript bridge
                    // thread that invokes this method; the raw string goes along because the
                    // banner properties are parsed from it.
                    ViewUtils.post(() -> showBanner(json, json2));
                    break;
                case 6:
                    if (listener != null) {
                        listener.onIdReceived(jsonObject.optString("id"));
                    }
                    break;
                case 7:
                    couponPreview(jsonObject.optString("url"));
                    break;
                case 10:
                case 13:
                    // When the permission request calls back, notifyResult forwards the raw
                    // payload: type 13 goes to onPrimaryAction, type 10 to onSecondaryAction.
                    PermissionRequester.INSTANCE.requestCalendarPermission(activity, () -> notifyResult(functionType, json));
                    break;
                case 11:
                    Logger.info(json);
                    // The listener gets the payload only when notifications are already on;
                    // otherwise showNotificationDialog below prompts the user, as it shows nothing
                    // when they are enabled.
                    if (AppUtils.isNotificationEnabled(ViewUtils.getContext())) {
                        if (listener != null) {
                            listener.onNotifyTarget(json);
                        }
                    }
                    showNotificationDialog();
                    break;
                case 12:
                    handleJsonAction(jsonObject);
                    break;
            }
        } catch (Exception e) {
            Logger.errorTagged("JsInterfaceUtils", e.toString());
        }
    }

    /**
     * Forwards a non-empty product id to the listener; empty or null ids are dropped.
     */
    @JavascriptInterface
    public void scenePreview(String productId) {
        Logger.infoTagged("JsInterfaceUtils", "===scenePreview===" + productId);
        if (!TextUtils.isEmpty(productId) && listener != null) {
            listener.onScenePreviewRequested(productId);
        }
    }

    /**
     * Both url and title are required; the page opens as a banner with target "16" carrying both.
     */
    @JavascriptInterface
    public void showFeaturePage(String url, String title) {
        Logger.infoTagged("JsInterfaceUtils", "===showFeaturePage===" + url + "===" + title);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            return;
        }
        Banner banner = new Banner();
        Banner.PropertiesData properties = new Banner.PropertiesData();
        properties.setTarget("16");
        properties.setUrl(url);
        properties.setTitle(title);
        banner.setProperties(properties);
        BannerUtils.openBanner(activity, banner, 0);
    }

    /**
     * Opens WebProductActivity with the url, the title and shareFlag set to true; both strings
     * must be non-empty.
     */
    @JavascriptInterface
    public void showScenePreview(String url, String title) {
        Logger.infoTagged("JsInterfaceUtils", "===showScenePreview===" + url + "===" + title);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            return;
        }
        Intent intent = new Intent(activity, WebProductActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("shareFlag", true);
        activity.startActivity(intent);
    }

    /**
     * The payload is ignored; once the camera permission request calls back, startLoginScan opens
     * the scan page.
     */
    @JavascriptInterface
    public void startScan(String json) {
        PermissionRequester.INSTANCE.requestCameraPermission(activity, () -> startLoginScan());
    }

    private void showLoading() {
        if (listener != null) {
            listener.showLoading();
        }
    }

    private void hideLoading() {
        if (listener != null) {
            listener.dismissLoading();
        }
    }

    /**
     * Shows a non-cancelable prompt only when notifications are disabled; confirming opens the
     * system notification settings, cancelling just closes it.
     */
    private void showNotificationDialog() {
        if (!AppUtils.isNotificationEnabled(ViewUtils.getContext())) {
            EqxiuCommonDialog dialog = new EqxiuCommonDialog();
            dialog.setCancelable(false);
            dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
                @Override
                public void onConfirmClicked() {
                    openNotificationSettings();
                }

                @Override
                public void onCancelClicked() {
                }

                @Override
                public void onBetweenClicked() {
                }
            });
            // Fills the shared dialog layout with a title, a message and left cancel and right
            // confirm buttons, hiding the middle button.
            dialog.setViewBinder((titleTV, msgTV, leftBtn, betweenBtn, rightBtn) -> {
                titleTV.setText("开启通知权限");
                leftBtn.setText("取消");
                leftBtn.setVisibility(View.VISIBLE);
                msgTV.setText("您还没有开启通知功能，无法收到提醒快去开启吧\n\"设置-通知-幼趣设计-开启\"");
                rightBtn.setText("确定开启");
                betweenBtn.setVisibility(View.GONE);
            });
            dialog.show(activity.getSupportFragmentManager().beginTransaction(), "CommonDialog");
        }
    }

    /**
     * Shared failure path for both fetches: toasts the load-failure string and clears the loading
     * indicator.
     */
    private void showLoadFailure() {
        ViewUtils.showToastRes(R.string.load_fail);
        hideLoading();
    }

    /**
     * Type "form" goes to the form editor and anything else to the landing-page editor. The
     * listener is told an editor opened whenever the activity is present, including when
     * openFormEditor declines with a toast.
     */
    private void openScene(Scene scene, String type) {
        if (activity == null) {
            return;
        }
        if ("form".equals(type)) {
            openFormEditor(scene);
        } else {
            openLandingPageEditor(scene);
        }
        if (listener != null) {
            listener.onEditorOpened();
        }
    }

    /**
     * A channel of 0 blocks editing with a toast; a null channel or any other value routes to the
     * form editor with the scene.
     */
    private void openFormEditor(Scene scene) {
        if (scene.getChannel() != null && scene.getChannel() == 0) {
            ViewUtils.showToast("暂不支持编辑，请到电脑端编辑表单作品");
            return;
        }
        RouterUtils.buildPostcard("/h5s/form/editor")
                .withSerializable("scene", scene).navigation();
    }

    /**
     * Only bizType 302 with a channel other than 0 (null included) uses the old route. Example:
     * bizType 302 with channel 5 gives "/h5s/lp/editor/old"; bizType 302 with channel 0, or any
     * other bizType, gives the new route.
     */
    private void openLandingPageEditor(Scene scene) {
        boolean isMobile = scene.getChannel() != null && scene.getChannel() == 0;
        Postcard postcard;
        if (scene.getBizType() == 302) {
            if (!isMobile) {
                postcard = RouterUtils.buildPostcard("/h5s/lp/editor/old");
            } else {
                postcard = RouterUtils.buildPostcard("/h5s/lp/editor/new");
            }
        } else {
            postcard = RouterUtils.buildPostcard("/h5s/lp/editor/new");
        }
        postcard.withSerializable("scene", scene).navigation();
    }

    /**
     * Only platforms 2, 3 and 6 are editable here; others get a toast. Products 202 and 203 take
     * the simple video route, the rest the full editor, each carrying the id, edit type 0,
     * platform and product.
     */
    private void openVideoWork(VideoWork videoWork) {
        if (activity == null) {
            return;
        }
        if (!(videoWork.getPlatform() == 3
                || videoWork.getPlatform() == 2
                || videoWork.getPlatform() == 6)) {
            ViewUtils.showToast("暂不支持编辑，请到电脑端编辑视频");
            return;
        }
        Postcard postcard;
        if (videoWork.getProduct() == 203L
                || videoWork.getProduct() == 202L) {
            postcard = RouterUtils.buildPostcard("/ldv/video/simple");
        } else {
            postcard = RouterUtils.buildPostcard("/ldv/video/editor");
        }
        postcard.withLong("video_id", videoWork.getId())
                .withInt("edit_type", 0)
                .withInt("work_platform", videoWork.getPlatform())
                .withLong("work_product", videoWork.getProduct())
                .navigation();
        // Finishes the web, video preview and template preview pages once navigation starts, so
        // they no longer sit beneath the editor in the back stack.
        AppManager.finishActivity(WebProductActivity.class);
        AppManager.finishActivity(VideoWorkPreviewActivity.class);
        AppManager.finishActivity(SimplePreviewTemplateActivity.class);
    }

    /**
     * Reads action type (default 1), target id (default 0) and product type (default 1). Example:
     * {"type":1,"id":42,"productId":2} calls openWorkByProduct(42, 2), which fetches scene "42" as
     * "lp". Type 2 opens the audit page, type 3 posts the edit event after 1000 ms, other types do
     * nothing.
     */
    private void handleJsonAction(JSONObject jsonObject) {
        int actionType = jsonObject.optInt("type", 1);
        long targetId = jsonObject.optLong("id", 0);
        int productId = jsonObject.optInt("productId", 1);
        if (actionType == 1) {
            openWorkByProduct(targetId, productId);
        } else if (actionType == 2) {
            Postcard postcard = RouterUtils.buildPostcard("/work/audit");
            postcard.withString("sceneId", String.valueOf(targetId));
            postcard.withInt("check_status_product_type", productId);
            postcard.navigation();
        } else if (actionType == 3) {
            ViewUtils.postDelayed(1000, () -> dispatchEdit(targetId, productId));
        }
    }

    /**
     * The first argument is the work id and the second picks the handler: 1 and 13 route at once,
     * 2, 9 and 3 fetch details first, 15 posts the PC-edit hint; unlisted types do nothing.
     */
    private void openWorkByProduct(long productId, int productType) {
        switch (productType) {
            //h5
            case 1:
                // Notified before routing here; for fetched scenes the listener hears from
                // openScene once the response arrives.
                if (listener != null) {
                    listener.onEditorOpened();
                }
                RouterUtils.buildPostcard("/h5s/h5/editor")
                        .withString("sceneId", String.valueOf(productId)).navigation();
                break;
            case 13:
                // Closes the web and preview pages before opening the editor with the id as
                // ld_work_id.
                AppManager.finishActivity(WebProductActivity.class);
                AppManager.finishActivity(QuadeVikPreviewActivity.class);
                RouterUtils.buildPostcard("/ldv/ld/editor")
                        .withLong("ld_work_id", productId).navigation();
                break;
            // lp
            case 2:
                fetchScene(String.valueOf(productId), "lp");
                break;
            // form
            case 9:
                fetchScene(String.valueOf(productId), "form");
                break;
            // 视频
            case 3:
                fetchVideoWork(productId);
                break;
            // pc端创作
            case 15:
                ViewUtils.post(this::showPcEditHint);
                break;
        }
    }

    /**
     * Every completion path hides the loading indicator: errors and an unparseable "data" field
     * through showLoadFailure, a parsed Scene after openScene returns.
     */
    private void fetchScene(String id, final String type) {
        showLoading();
        ApiClient.getService(AppApiService.class).getEditorDetail(id, type, false).enqueue(new JsonCallback(null) {
            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                showLoadFailure();
            }

            @Override
            protected void onSuccess(@NonNull JSONObject response) {
                Scene scene = JsonUtils.fromJson(response.optString("data"), Scene.class);
                if (scene != null) {
                    openScene(scene, type);
                    hideLoading();
                } else {
                    showLoadFailure();
                }
            }
        });
    }

    /**
     * Same shape as fetchScene, but the video work is read from the "obj" field and handed to
     * openVideoWork.
     */
    private void fetchVideoWork(long id) {
        showLoading();
        ApiClient.getService(AppApiService.class).getVideoInfo(id).enqueue(new JsonCallback(null) {
            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                showLoadFailure();
            }

            @Override
            protected void onSuccess(@NonNull JSONObject response) {
                VideoWork videoWork = JsonUtils.fromJson(response.optString("obj"), VideoWork.class);
                if (videoWork != null) {
                    openVideoWork(videoWork);
                    hideLoading();
                } else {
                    showLoadFailure();
                }
            }
        });
    }

    /**
     * Posts one EventBus event chosen by work type for subscribers to react to; the listener hears
     * onEventPosted for every type, including unknown ones that post nothing.
     */
    private void dispatchEdit(long workId, int workType) {
        switch (workType) {
            // 视频作品
            case 3:
                EventBus.getDefault().post(new VideoWorkState());
                break;
            // 表单作品
            case 9:
                EventBus.getDefault().post(new SceneState());
                break;
            case 2:
                EventBus.getDefault().post(new SceneEditState());
                break;
            case 15:
                EventBus.getDefault().post(new PcWorkState());
                break;
            case 1:
                EventBus.getDefault().post(new PublishEvent());
                break;
            case 13:
                EventBus.getDefault().post(new QuadeVikState());
                break;
            default:
                break;
        }
        if (listener != null) {
            listener.onEventPosted();
        }
    }

    private void openNotificationSettings() {
        NotificationUtils.openSettings(activity);
    }

    /**
     * Shows the PC-client icon with a message telling the user to edit the work on a computer, and
     * an empty second text.
     */
    private void showPcEditHint() {
        LoginPcHintDialogFragment.Companion.show(activity.getSupportFragmentManager(), R.drawable.ic_pc_client, "请到电脑端编辑该作品", "");
    }

    private void showBanner(String json, JSONObject jsonObject) {
        openBannerPage(json, jsonObject);
    }

    /**
     * Properties are parsed from the whole raw payload, not from jsonObject. Without a "sendScore"
     * key the banner opens directly. With the key and an activity present, the trimmed value
     * decides: " 0 " finishes the activity, "5" opens the banner, and a null or non-numeric value
     * leaves -1, which also opens it. With the key but no activity nothing happens.
     */
    private void openBannerPage(String json, JSONObject jsonObject) {
        int sendScore = -1;
        Banner banner = new Banner();
        Banner.PropertiesData properties = JsonUtils.fromJson(json, Banner.PropertiesData.class);
        banner.setProperties(properties);
        if (!jsonObject.has("sendScore")) {
            BannerUtils.openBanner(activity, banner, 0);
        } else if (activity != null) {
            try {
                if (properties.getSendScore() != null) {
                    sendScore = Integer.parseInt(properties.getSendScore().trim());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // sendScore 为 0 时直接关闭当前页面
            if (sendScore == 0) {
                activity.finish();
            } else {
                BannerUtils.openBanner(activity, banner, 0);
            }
        }
    }

    /**
     * Returns Unit so it can be the body of the Kotlin callback the permission requester takes;
     * the value returned is null.
     */
    private Unit notifyResult(int actionType, String data) {
        if (listener != null) {
            if (actionType == 13) {
                listener.onPrimaryAction(data);
            } else {
                listener.onSecondaryAction(data);
            }
        }
        return null;
    }

    /**
     * Opens the scan-login page flagged for prize verification, with request code 10000 so the
     * result returns to the activity.
     */
    private Unit startLoginScan() {
        RouterUtils.buildPostcard("/my/scan/login")
                .withBoolean("is_prize_verification", true)
                .navigation(activity, 10_000);
        return null;
    }
}
