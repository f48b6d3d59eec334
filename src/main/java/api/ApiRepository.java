/*
 * Turns each call into one AppApiService request handed to a JsonCallback. Most methods pass the
 * service's call object to the inherited enqueue2, while postJsonAsync, fetchByNameAsync,
 * fetchDetailAsync and fetchAsync call enqueue on it directly. Every request body built here is
 * typed application/json with UTF-8. saveWork and uploadBody assemble that JSON themselves, and
 * uploadBody also derives a nonce and a key for its request. The only state is the api field.
 */
package api;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.util.WorkCacheKeyUtils;

import app.net.ApiClient;
import app.net.JsonCallback;
import app.api2.AppApiService;
import app.util.GzipHexEncoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRepository extends BaseModel {

    /**
     * Service proxy obtained from ApiClient once per repository instance and shared by every
     * method below.
     */
    private AppApiService api = ApiClient.getService(AppApiService.class);

    public void postJsonBody(String jsonBody, JsonCallback callback) {
        // The caller's string is sent unchanged, so it must already be valid JSON; postJsonAsync
        // builds the same body for the same endpoint.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
        enqueue2(api.saveSceneSettings(requestBody), callback);
    }

    public void queryList(long arg1, long arg2, boolean enable, JsonCallback callback) {
        // The arguments are reordered here: the service takes arg1, then enable, then arg2.
        enqueue2(api.createScenePageCopy(arg1, enable, arg2), callback);
    }

    public void fetchById(long id, JsonCallback callback) {
        enqueue2(api.deleteScenePage(id), callback);
    }

    public void deleteById(long id, JsonCallback callback) {
        enqueue2(api.deleteSceneRedpack(id), callback);
    }

    public void updateById(long id, String action, String content, JsonCallback callback) {
        enqueue2(api.manageScenePages(id, action, content), callback);
    }

    public void fetchByKey(String key, JsonCallback callback) {
        enqueue2(api.examineWorks(key, 1), callback);
    }

    public void fetchPage(int id, int page, int size, JsonCallback callback) {
        enqueue2(api.listProVersions(id, page, size, 2), callback);
    }

    public void fetchByName(String name, JsonCallback callback) {
        enqueue2((api.getSceneDetail(name)), callback);
    }

    public void fetchDetail(long id, JsonCallback callback) {
        enqueue2(api.listScenePages(id), callback);
    }

    public void saveWork(String type, String cover, String elements, JsonCallback callback) {

        // Keys type, cover and elements are filled from the arguments; elements goes in as a plain
        // string value, not a nested JSON structure.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("type", type);
            jsonParam.put("cover", cover);
            jsonParam.put("elements", elements);
        } catch (JSONException e1) {
            // A JSONException is only printed, and the body is still built from whatever keys were
            // added before it.
            e1.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());

        enqueue2(api.collectMaterial(requestBody), callback);
    }

    public void fetchByCode(String code, JsonCallback callback) {
        enqueue2(api.getSceneBackup(code), callback);
    }

    public void postJsonAsync(String jsonBody, JsonCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
        // Same body and endpoint as postJsonBody, but enqueued straight on the call object instead
        // of through enqueue2.
        api.saveSceneSettings(requestBody).enqueue(callback);
    }

    public void fetchByToken(String token, JsonCallback callback) {
        enqueue2(api.publishWorks(token, 1), callback);
    }

    public void fetchByUrl(String url, JsonCallback callback) {
        enqueue2(api.getScenePageTemplate(url), callback);
    }

    public void uploadBody(long id, String content, JsonCallback callback) {

        // The raw content goes through GzipHexEncoder, and the resulting string becomes the single
        // requestBody field of the JSON that is sent.
        String requestBody = GzipHexEncoder.compressToHex(content);

        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("requestBody", requestBody);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());

        WorkCacheKeyUtils workCacheKeyUtils = WorkCacheKeyUtils.INSTANCE;
        // One random nonce feeds both the cache key and the saveScene call, so the key and the
        // nonce parameter agree; drawing a second value would break that match.
        int nonce = workCacheKeyUtils.randomInt();
        String key = workCacheKeyUtils.buildCacheKey(id, "h5", nonce);
        enqueue2(api.saveScene(id, nonce, key, requestBody1), callback);
    }

    public void fetchCount(long id, JsonCallback callback) {
        // The numeric id is sent as its decimal string, so 42 becomes "42".
        enqueue2(api.verifyMallProduct(String.valueOf(id), 2, 0), callback);
    }

    public void fetchByTitle(String title, JsonCallback callback) {
        enqueue2(api.deleteHd(title), callback);
    }

    public void fetchByNameAsync(String name, JsonCallback callback) {
        // Direct-enqueue twin of fetchByName; fetchDetailAsync and fetchAsync below follow the
        // same pattern.
        api.getSceneDetail(name).enqueue(callback);
    }

    public void fetchDetailAsync(long id, JsonCallback callback) {
        api.listScenePages(id).enqueue(callback);
    }

    public void fetchAsync(String name, JsonCallback callback) {
        api.getRedpackDataSum(name).enqueue(callback);
    }

    public void fetchPair(String category, String id, JsonCallback callback) {
        enqueue2(api.getTemporaryLink(category, id), callback);
    }

    public void fetchByPhone(String phone, JsonCallback callback) {
        enqueue2(api.convertH5ToLp(phone), callback);
    }
}
