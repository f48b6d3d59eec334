/*
 * Sends scene settings and lookups to the scene service, one request per method, each reported to
 * a JsonCallback. Most methods pass their arguments straight into a service call. saveJson and
 * updateScene shape the request data first.
 */
package app.scene2;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

import java.util.HashMap;
import java.util.Map;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SceneRequester extends BaseModel {
    private AppApiService api = ApiClient.getService(AppApiService.class);

    public void saveJson(JSONObject params, JsonCallback callback) {
        // The params object is serialized into a UTF-8 JSON body, so the service receives raw JSON
        // rather than form fields.
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(json, params.toString());
        enqueue(api.saveVideoSetting(requestBody), callback);
    }

    public void updateScene(Scene scene, JsonCallback callback) {
        // Only non-null fields are sent, at most four, so missing values leave their keys out. The
        // scene name goes under the key title.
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

        // This call is enqueued on the returned call object directly, not through the inherited
        // enqueue the other methods use.
        api.setSceneBase(params).enqueue(callback);
    }

    public void updateSceneMeta(Long sceneId, String coverUrl, String description, JsonCallback callback) {
        enqueue(api.savePrintSettings(sceneId, coverUrl, description), callback);
    }

    public void loadScene(String sceneId, JsonCallback callback) {
        // The two loaders differ only in the fixed second argument: 13 here and 3 in loadSceneAlt.
        enqueue(api.publishWorks(sceneId, 13), callback);
    }

    public void loadSceneAlt(String id, JsonCallback callback) {
        enqueue(api.publishWorks(id, 3), callback);
    }

    public void queryScenes(Map<String, String> params, JsonCallback callback) {
        enqueue(api.saveLpSettings(params), callback);
    }

    public void queryScenesByMap(Map<String, String> params, JsonCallback callback) {
        enqueue(api.saveH5LpSettings(params), callback);
    }
}
