/*
 * Wraps the AppApiService calls and the local JsonBean table that PreviewPresenter uses. Request
 * bodies are sent as JSON. The createScene and saveScene calls also carry a signature, which
 * WorkCacheKeyUtils builds from the work id, "h5" and a random rule type, along with that rule
 * type. Cached page JSON is saved and looked up by id through DbUtils.
 */
package cn.talbenia.eqxiu.module.stable.musiccard.preview;

import androidx.annotation.NonNull;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.base.db.JsonBeanDao;
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils;

import app.api2.AppApiService;
import app.db.DbUtils;
import app.db.JsonBean;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.util.GzipHexEncoder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewRepository extends BaseModel {

    /**
     * The service is obtained once, in the constructor, and used by every request method.
     */
    private AppApiService apiService;

    public PreviewRepository() {
        apiService = ApiClient.getService(AppApiService.class);
    }

    public void submitJson(String data, JsonCallback callback) {
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(json, data);
        enqueue2(apiService.saveSceneSettings(body), callback);
    }

    public void submitSignedRequest(long workId, String data, long productId, JsonCallback callback) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, data);
        WorkCacheKeyUtils workCacheKeyUtils = WorkCacheKeyUtils.INSTANCE;
        // The same random type must go both into the signature and into the request, so both are
        // taken from this one value.
        int type = workCacheKeyUtils.randomInt();
        String signature = workCacheKeyUtils.buildCacheKey(workId, "h5", type);
        Map<String, Object> map = new HashMap<>();
        map.put("ruleType", type);
        map.put("signature", signature);
        map.put("productId", productId);
        // ruleType, signature and productId go in the map argument, and `data` is sent as the body
        // unchanged.
        apiService.createScene(map, body).enqueue(callback);
    }

    public void submitRequestBody(long workId, String data, JsonCallback callback) {
        // The payload is encoded by GzipHexEncoder and then wrapped as {"requestBody": content},
        // instead of being sent raw.
        String content = GzipHexEncoder.compressToHex(data);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestBody", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType json = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(json, jsonObject.toString());
        WorkCacheKeyUtils workCacheKeyUtils = WorkCacheKeyUtils.INSTANCE;
        int type = workCacheKeyUtils.randomInt();
        String signature = workCacheKeyUtils.buildCacheKey(workId, "h5", type);
        // Here the work id, rule type and signature are separate arguments rather than a map.
        enqueue2(apiService.saveScene(workId, type, signature, body), callback);
    }

    public void cacheJson(@NonNull String id, @NonNull String value) {
        JsonBean jsonBean = new JsonBean(id, value);
        DbUtils.saveEntity(JsonBean.class, jsonBean);
    }

    public void fetchPreview(long id, JsonCallback callback) {
        apiService.listScenePages(id).enqueue(callback);
    }

    public void fetchList(String id, int page, JsonCallback callback) {
        apiService.verifyMallProduct(id, page, 0).enqueue(callback);
    }

    public JsonBean findCachedById(String id) {
        // Looks up by the Id column. The presenter treats a null result as a cache miss.
        return (JsonBean) DbUtils.findUnique(JsonBean.class, JsonBeanDao.Properties.Id, id);
    }
}
