/*
 * Issues the preview screen's network requests: scene detail by id, an ad list by code, and a
 * check message by code and type. Each call is enqueued through enqueue2 with the caller's
 * JsonCallback, so its result arrives asynchronously on that callback.
 */
package cn.talbenia.eqxiu.module.main.scene.preview;

import app.api2.AdvertApi;
import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

public class SceneModel extends BaseModel {
    // 作品api
    private AppApiService sceneApi = ApiClient.getService(AppApiService.class);

    /**
     * Built with createIomService, unlike sceneApi, which comes from getService.
     */
    private AdvertApi workApi = ApiClient.createIomService(AdvertApi.class);

    public void loadScene(String sceneId, JsonCallback jsonCallback) {
        enqueue2(sceneApi.getSceneDetail(sceneId), jsonCallback);
    }

    // 获取广告内容
    public void loadSceneByCode(String sceneCode, JsonCallback jsonCallback) {
        enqueue2(workApi.findAdListForApp(sceneCode, "0236"), jsonCallback);
    }

    // 根据type获取内容
    public void loadSceneByType(String code, int type, JsonCallback jsonCallback) {
        enqueue2(sceneApi.getCheckErrorMsg(code, type), jsonCallback);
    }
}
