/*
 * Wraps remote calls on four service interfaces obtained from ApiClient. Each public method builds
 * one request from its arguments and passes it, with the caller's JsonCallback, to the inherited
 * enqueue2. Because every method returns void at once, results reach the caller only through that
 * callback. The only state kept is the four service references. Several list loaders add the
 * paging keys pageNo and pageSize. Several also add a "user" key holding the switch id when it
 * differs from the signed-in account id.
 */
package form.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import account.AccountManager;

import app.api.DataApi;
import app.api.MessageApi;
import app.api2.AccountApi;
import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import java.util.HashMap;
import java.util.Map;

public class ProductApi extends BaseModel {
    /**
     * Each instance fetches its own four service proxies from ApiClient when it is constructed.
     * Every method below only builds a call on one of them and enqueues it.
     */
    private MessageApi productApi = ApiClient.getService(MessageApi.class);
    private DataApi designApi = ApiClient.getService(DataApi.class);
    private AppApiService userApi = ApiClient.getService(AppApiService.class);
    private AccountApi templateApi = ApiClient.getService(AccountApi.class);

    /**
     * Builds MessageApi.openForm from the scene id and flag. Like every method here, it returns at
     * once, and the outcome reaches the caller only through jsonCallback.
     */
    public void updateStatus(String sceneId, boolean open, JsonCallback jsonCallback) {
        enqueue2(productApi.openForm(sceneId, open), jsonCallback);
    }

    /**
     * Sends openMsgBoard only for a non-empty sceneId. For null or empty input nothing is enqueued
     * and jsonCallback is never called, so a caller waiting on the callback must handle that case
     * itself.
     */
    public void deleteItem(String sceneId, boolean open, JsonCallback jsonCallback) {
        if (!TextUtils.isEmpty(sceneId)) {
            enqueue2(productApi.openMsgBoard(sceneId, open), jsonCallback);
        }
    }

    public void saveItem(String sceneId, Long actId, boolean open, JsonCallback jsonCallback) {
        enqueue2(productApi.setMsgChoice(sceneId, actId, open), jsonCallback);
    }

    public void removeRecord(String sceneId, Long dataId, JsonCallback jsonCallback) {
        enqueue2(productApi.deleteMsg(sceneId, dataId), jsonCallback);
    }

    public void changeState(String sceneId, boolean open, JsonCallback jsonCallback) {
        enqueue2(productApi.setMsgPushSwitch(sceneId, open), jsonCallback);
    }

    /**
     * Callers must supply a sensible start/end pair, because both are forwarded unchanged to
     * listMsgs.
     */
    public void loadRange(String parentId, int start, int end, JsonCallback jsonCallback) {
        enqueue2(productApi.listMsgs(parentId, start, end), jsonCallback);
    }

    public void toggleFlag(String itemId, boolean checked, JsonCallback jsonCallback) {
        enqueue2(productApi.setSmsOpen(itemId, checked), jsonCallback);
    }

    public void submitForm(Map<String, Object> params, JsonCallback jsonCallback) {
        enqueue2(userApi.switchH5LpSettings(params), jsonCallback);
    }

    public void fetchDetail(String sceneId, Long dataId, JsonCallback jsonCallback) {
        enqueue2(productApi.deleteLpMsgs(sceneId, dataId), jsonCallback);
    }

    public void checkStatus(String sceneId, String entityId, JsonCallback jsonCallback) {
        enqueue2(designApi.deleteData(sceneId, entityId), jsonCallback);
    }

    public void fetchDefaults(JsonCallback jsonCallback) {
        enqueue2(productApi.getUserMsgCount(), jsonCallback);
    }

    /**
     * Adds a "user" entry only when the switch id differs from the signed-in account id. For
     * example, account A with switch id B sends user=B, while A with switch id A sends an empty
     * map. No paging keys are added, because the page travels as its own argument.
     */
    public void loadCollect(String sceneId, int type, int page, JsonCallback jsonCallback) {
        Map<String, String> param = new HashMap<>();
        if (!AccountManager.getInstance().getAccountId().equals(AccountManager.getInstance().getSwitchIdValue())) {
            param.put("user", AccountManager.getInstance().getSwitchIdValue());
        }
        enqueue2(designApi.listLpExportData(sceneId, type, page, param), jsonCallback);
    }

    public void fetchProfile(String sceneId, JsonCallback jsonCallback) {
        enqueue2(productApi.getMsgSwitch(sceneId), jsonCallback);
    }

    /**
     * Applies the same user rule as loadCollect, but the request is MessageApi.exportSceneData
     * rather than DataApi.listLpExportData.
     */
    public void loadUserItems(String sceneId, int type, int page, JsonCallback jsonCallback) {
        Map<String, String> param = new HashMap<>();
        if (!AccountManager.getInstance().getAccountId().equals(AccountManager.getInstance().getSwitchIdValue())) {
            param.put("user", AccountManager.getInstance().getSwitchIdValue());
        }
        enqueue2(productApi.exportSceneData(sceneId, type, page, param), jsonCallback);
    }

    /**
     * Sends getWorksFormMeta on AppApiService with only the scene id and page; no user key is
     * added.
     */
    public void loadItemsByType(String sceneId, int page, JsonCallback jsonCallback) {
        enqueue2(userApi.getWorksFormMeta(sceneId, page), jsonCallback);
    }

    public void requestCode(String sceneId, String sceneType, JsonCallback jsonCallback) {
        enqueue2(productApi.deleteSceneMsgs(sceneId, sceneType), jsonCallback);
    }

    public void replyMsg(String id, int status, String remark, JsonCallback callback) {
        enqueue2(productApi.replyMsg(id, status, remark), callback);
    }

    public void fetchCategory(String parentId, JsonCallback jsonCallback) {
        enqueue2(productApi.getElementsDeal(parentId), jsonCallback);
    }

    /**
     * Applies the same user rule again, against DataApi.listExportData.
     */
    public void loadShared(String sceneId, int type, int page, JsonCallback jsonCallback) {
        Map<String, String> param = new HashMap<>();
        if (!AccountManager.getInstance().getAccountId().equals(AccountManager.getInstance().getSwitchIdValue())) {
            param.put("user", AccountManager.getInstance().getSwitchIdValue());
        }
        enqueue2(designApi.listExportData(sceneId, type, page, param), jsonCallback);
    }

    /**
     * Uses a fixed page size of 20. For example, page 3 yields pageSize=20 and pageNo=3, plus user
     * when the switch id differs, all sent to listH5LpData.
     */
    public void loadPaged(String sceneId, int page, JsonCallback jsonCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(20));
        map.put("pageNo", String.valueOf(page));
        if (!AccountManager.getInstance().getAccountId().equals(AccountManager.getInstance().getSwitchIdValue())) {
            map.put("user", AccountManager.getInstance().getSwitchIdValue());
        }
        enqueue2(userApi.listH5LpData(sceneId, map), jsonCallback);
    }

    /**
     * Uses a page size of 30 and, unlike the other paged loaders, never adds the user key.
     */
    public void loadPagedList(String sceneId, int page, JsonCallback jsonCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(30));
        map.put("pageNo", String.valueOf(page));
        enqueue2(productApi.getSceneMsgData(sceneId, map), jsonCallback);
    }

    public void cancelItem(String sceneId, Long dataId, boolean open, JsonCallback jsonCallback) {
        enqueue2(productApi.setLpMsgChoice(sceneId, dataId, open), jsonCallback);
    }

    /**
     * Both this method and searchByMap use AccountApi. Here params goes to relateAccountByMobile;
     * searchByMap sends its map to login. Each passes the map as given.
     */
    public void fetchFilters(Map<String, String> params, JsonCallback jsonCallback) {
        enqueue2(templateApi.relateAccountByMobile(params), jsonCallback);
    }

    public void searchByMap(Map<String, String> param, JsonCallback cb) {
        enqueue2(templateApi.login(param), cb);
    }

    /**
     * Builds the same paged map as loadPaged, page size 20 plus the conditional user key, but
     * sends it to getSceneData.
     */
    public void loadUserPage(String sceneId, int page, JsonCallback jsonCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(20));
        map.put("pageNo", String.valueOf(page));
        if (!AccountManager.getInstance().getAccountId().equals(AccountManager.getInstance().getSwitchIdValue())) {
            map.put("user", AccountManager.getInstance().getSwitchIdValue());
        }
        enqueue2(userApi.getSceneData(sceneId, map), jsonCallback);
    }

    /**
     * Builds the same paged map again and sends it to listLpData.
     */
    public void loadSharedPage(String sceneId, int page, JsonCallback jsonCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(20));
        map.put("pageNo", String.valueOf(page));
        if (!AccountManager.getInstance().getAccountId().equals(AccountManager.getInstance().getSwitchIdValue())) {
            map.put("user", AccountManager.getInstance().getSwitchIdValue());
        }
        enqueue2(userApi.listLpData(sceneId, map), jsonCallback);
    }

    /**
     * Sends deleteSceneData with sceneData and formId. bindAccount below issues the identical
     * request.
     */
    public void unbindAccount(String sceneData, String formId, JsonCallback jsonCallback) {
        enqueue2(productApi.deleteSceneData(sceneData, formId), jsonCallback);
    }

    public void bindAccount(String sceneData, String formId, JsonCallback jsonCallback) {
        enqueue2(productApi.deleteSceneData(sceneData, formId), jsonCallback);
    }

    /**
     * Works as the counterpart of loadRange: it calls listLpMsgs instead of listMsgs with the same
     * start/end pair.
     */
    public void loadSpan(String parentId, int start, int end, JsonCallback jsonCallback) {
        enqueue2(productApi.listLpMsgs(parentId, start, end), jsonCallback);
    }

    /**
     * This is the only method here whose callback parameter is annotated non-null.
     */
    public void fetchConfig(@NonNull JsonCallback jsonCallback) {
        enqueue2(userApi.listUnimportedScenes(), jsonCallback);
    }

    public void requestFlags(String entityId, String apKey, JsonCallback jsonCallback) {
        enqueue2(designApi.deleteLpData(entityId, apKey), jsonCallback);
    }

    /**
     * Mirrors replyMsg but targets replyLpMsg. The status and remark pass through unchanged.
     */
    public void replyLpMsg(String myId, int status, String remark, JsonCallback callback) {
        enqueue2(productApi.replyLpMsg(myId, status, remark), callback);
    }

    public void fetchLatest(String sceneId, JsonCallback jsonCallback) {
        enqueue2(productApi.getMsgPushSwitch(sceneId), jsonCallback);
    }

    /**
     * Sets the switch through setLpMsgPushSwitch, the Lp counterpart of changeState's
     * setMsgPushSwitch.
     */
    public void setVisibility(String sceneId, boolean open, JsonCallback jsonCallback) {
        enqueue2(productApi.setLpMsgPushSwitch(sceneId, open), jsonCallback);
    }

    public void fetchBanner(String sceneId, JsonCallback jsonCallback) {
        enqueue2(productApi.getAppMsgPushSwitch(sceneId), jsonCallback);
    }
}
