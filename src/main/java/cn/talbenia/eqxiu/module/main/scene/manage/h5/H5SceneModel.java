/*
 * Wraps two Retrofit service interfaces obtained from ApiClient and turns each request method into
 * one Call<JSONObject>, handed with the caller's JsonCallback to the inherited enqueue. The
 * methods return nothing, so results reach the caller only through that callback. Apart from the
 * two service fields the class keeps no state. Three methods reach the same publishWorks call and
 * differ only in its integer second argument (1, 9 or 2).
 */
package cn.talbenia.eqxiu.module.main.scene.manage.h5;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.resources.ApiService;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import org.json.JSONObject;

import retrofit2.Call;

public class H5SceneModel extends BaseModel {
    /**
     * Scene-side service used by most request methods; commonApi covers getOperators,
     * setSceneAccess, getHdActivities and publishWorks.
     */
    private ApiService sceneService = ApiClient.getService(ApiService.class);
    private AppApiService commonApi = ApiClient.getService(AppApiService.class);

    /**
     * Sends the string code through copySceneById; H5ScenePresenter.copySceneByCode is the caller
     * that reads its reply.
     */
    public void requestSceneInfo(String code, JsonCallback callback) {
        Call<JSONObject> call = sceneService.copySceneById(code);
        enqueue(call, callback);
    }

    /**
     * Issues deleteScene with sceneId; H5ScenePresenter.deleteScene routes its delete through this
     * method.
     */
    public void requestSceneSave(String sceneId, JsonCallback callback) {
        Call<JSONObject> call = sceneService.deleteScene(sceneId);
        enqueue(call, callback);
    }

    /**
     * Issues deleteLp with the numeric id, the call behind H5ScenePresenter.deleteSceneById.
     */
    public void requestSceneById(long id, JsonCallback callback) {
        Call<JSONObject> call = sceneService.deleteLp(id);
        enqueue(call, callback);
    }

    /**
     * 场景删除
     *
     * @param callback json回调
     */
    public void requestSceneRemove(long id, JsonCallback callback) {
        Call<JSONObject> call = sceneService.deleteAppH5Lp(id);
        enqueue(call, callback);
    }


    /**
     * 查询可用的op 产品
     *
     * @param callback json回调
     */
    public void requestUserScenes(JsonCallback callback) {
        Call<JSONObject> call = commonApi.getOperators();
        enqueue(call, callback);
    }


    /**
     * The three strings go to transferEditor unchanged and in the same order.
     */
    public void requestSceneCreate(String title, String op, String scope, JsonCallback callback) {
        Call<JSONObject> call = sceneService.transferEditor(title, op, scope);
        enqueue(call, callback);
    }

    /**
     * Issues copyLp; H5ScenePresenter.enableScene uses this and treats code 200 as a copy success.
     */
    public void requestScenePublish(long sceneId, JsonCallback callback) {
        Call<JSONObject> call = sceneService.copyLp(sceneId);
        enqueue(call, callback);
    }

    /**
     * 场景复制
     *
     * @param sceneId  场景id
     * @param callback json回调
     */
    public void requestSceneCopy(long sceneId, JsonCallback callback) {
        Call<JSONObject> call = sceneService.copyAppH5Lp(sceneId);
        enqueue(call, callback);
    }

    public void requestSceneArchive(String sceneId, JsonCallback callback) {
        // Passes 1 as publishWorks' second argument, while requestScenePreview passes 9 and
        // requestSceneRename passes 2.
        Call<JSONObject> call = commonApi.publishWorks(sceneId, 1);
        enqueue(call, callback);
    }

    /**
     * 设置场景状态
     *
     * @param scene    场景
     * @param status   是否启用
     * @param callback json回调
     */
    public void requestSceneStatus(String scene, int status, String col, JsonCallback callback) {
        // status is an int here and col a string; both go to setSceneAccess as given.
        Call<JSONObject> call = commonApi.setSceneAccess(scene, status, col);
        enqueue(call, callback);
    }


    public void requestSceneDetail(String code, JsonCallback callback) {
        Call<JSONObject> call = commonApi.getHdActivities(code);
        enqueue(call, callback);
    }

    public void requestScenePreview(String code, JsonCallback callback) {
        Call<JSONObject> call = commonApi.publishWorks(code, 9);
        enqueue(call, callback);
    }

    public void requestSceneRename(String code, JsonCallback callback) {
        Call<JSONObject> call = commonApi.publishWorks(code, 2);
        enqueue(call, callback);
    }
}
