/*
 * Sends share-related requests through the AppApiService obtained in the constructor, reporting
 * each reply to the caller's JsonCallback. Each method builds its arguments and then dispatches
 * the call in one of two ways: through BaseModel's enqueue helper, or by enqueueing the Retrofit
 * call directly. The service method invoked, not the wrapper's name, decides which endpoint a call
 * reaches.
 */
package cn.talbenia.eqxiu.module.main.share;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ShareApi extends BaseModel {

    private AppApiService service;

    public ShareApi() {
        service = ApiClient.getService(AppApiService.class);
    }

    public void postShareJson(JSONObject json, JsonCallback callback) {
        // Both JSON posts send the text as is, tagged as UTF-8 JSON; here the JSONObject is
        // serialised with toString first.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json.toString());
        enqueue(service.saveVideoSetting(body), callback);
    }

    public void postShareText(String text, JsonCallback callback) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, text);
        // Enqueued on the Retrofit call itself, not through BaseModel.enqueue; postSceneShare,
        // getShareById and createShareLink do the same.
        service.saveSceneSettings(body).enqueue(callback);
    }

    public void postSceneShare(Scene scene, JsonCallback callback) {
        // Null fields are left out of the map instead of being sent empty, so a scene with only an
        // id sends just {"id"}. The scene name travels under the key "title". scene itself must be
        // non-null or the first getter throws.
        Map<String, String> params = new HashMap<>(5);
        if (scene.getId() != null) {
            params.put("id", scene.getId());
        }
        if (scene.getName() != null) {
            params.put("title", scene.getName());
        }
        if (scene.getDescription() != null) {
            params.put("description", scene.getDescription());
        }
        if (scene.getCover() != null) {
            params.put("cover", scene.getCover());
        }
        service.setSceneBase(params).enqueue(callback);
    }

    public void getShareInfo(String url, JsonCallback callback) {
        enqueue(service.getRenderStatus(url), callback);
    }

    public void getShareById(long id, JsonCallback callback) {
        service.getPrintPureCover(id).enqueue(callback);
    }

    public void getShortUrl(String url, JsonCallback callback) {
        // The url is passed to publishWorks together with the fixed second argument 15.
        enqueue(service.publishWorks(url, 15), callback);
    }

    public void queryShareParams(HashMap<String, String> params, JsonCallback callback) {
        enqueue(service.saveEbookSettings(params), callback);
    }

    public void queryShareMap(Map<String, String> params, JsonCallback callback) {
        enqueue(service.saveLpSettings(params), callback);
    }

    public void postShareMap(HashMap<String, String> map, JsonCallback callback) {
        enqueue(service.saveHdSettings(map), callback);
    }

    public void fetchShareMap(Map<String, String> params, JsonCallback callback) {
        enqueue(service.saveH5LpSettings(params), callback);
    }

    public void createShareLink(
            String sceneId,
            String abilityCode,
            String originalLink,
            JsonCallback callback
    ) {
        service.addVideoDownloadRecord(sceneId, abilityCode, originalLink).enqueue(callback);
    }
}
