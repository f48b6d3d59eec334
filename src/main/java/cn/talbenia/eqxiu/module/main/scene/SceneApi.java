/*
 * Gathers requests from several Retrofit service interfaces behind query and submit methods. The
 * constructor builds every service from ApiClient, so it must run before any call. Each method
 * builds one Call from its arguments and hands it to enqueue2 from BaseModel with the caller's
 * JsonCallback. submitScene is the exception and enqueues the Call directly. The method names do
 * not track the endpoints they call, so check the service call inside each one.
 */
package cn.talbenia.eqxiu.module.main.scene;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import app.resources.ApiService;

import app.api2.AdvertApi;
import app.api2.AppApiService;
import app.api2.LandingPageApi;
import app.api2.VideoApi;

import app.net.ApiClient;
import app.net.JsonCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SceneApi extends BaseModel {

    /**
     * Service proxies are created once in the constructor and reused by every request.
     */
    private AppApiService sceneService;
    private AdvertApi advertService;
    private LandingPageApi templateService;
    private VideoApi videoService;
    private ApiService mapService;


    public SceneApi() {
        videoService = ApiClient.getService(VideoApi.class);
        sceneService = ApiClient.getService(AppApiService.class);
        mapService = ApiClient.getService(ApiService.class);
        templateService = ApiClient.getService(LandingPageApi.class);
        // The advert service is the only one obtained through createIomService instead of getService.
        advertService = ApiClient.createIomService(AdvertApi.class);
    }

    public void queryLatest(String scene, final JsonCallback callback) {
        // Passes fixed arguments 1 and an empty string along with the scene.
        Call call = sceneService.setSceneAccess(scene, 1, "");
        enqueue2(call, callback);
    }

    public void queryDetail(String scene, final JsonCallback callback) {
        Call call = sceneService.getSceneDetail(scene);
        enqueue2(call, callback);
    }

    public void queryAccount(final JsonCallback callback) {
        Call call = mapService.getNewWorksList();
        enqueue2(call, callback);
    }

    public void queryScenePage(int from, int accesstype, int pageNo, Map<String, String> map, final JsonCallback callback) {
        // The fourth argument is fixed at 3; only the paging fields and map vary per call.
        Call call = sceneService.listMyH5Lp(from, accesstype, pageNo, 3, map);
        enqueue2(call, callback);
    }

    public void queryCategory(int status, int pageNo, final JsonCallback callback) {
        Call call = sceneService.listMyVideos(status, 30, pageNo);
        enqueue2(call, callback);
    }

    /**
     * The user argument goes under "device" and keyword under "user". pageSize is fixed at 30,
     * e.g. p = 2 sends pageNo "2" and pageSize "30".
     */
    public void queryHistory(String user, int p, String keyword, String pid, JsonCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("device", user);
        map.put("pageNo", String.valueOf(p));
        map.put("user", keyword);
        map.put("pageSize", String.valueOf(30));
        // A pid of "0" sends no groupId at all; any other value is sent as the group filter.
        if (!"0".equals(pid)) {
            map.put("groupId", pid);
        }
        Call call = sceneService.listMyScenes(map);
        enqueue2(call, callback);
    }

    public void queryFavorites(String id, final JsonCallback callback) {
        // queryFavorites, queryMyScenes and queryDrafts differ only in the second argument to
        // publishWorks: 9, 1 and 2.
        Call call = sceneService.publishWorks(id, 9);
        enqueue2(call, callback);
    }

    public void queryMyScenes(String id, final JsonCallback callback) {
        Call call = sceneService.publishWorks(id, 1);
        enqueue2(call, callback);
    }

    public void queryDrafts(String id, final JsonCallback callback) {
        Call call = sceneService.publishWorks(id, 2);
        enqueue2(call, callback);
    }

    public void queryTemplatePage(String user, int type, JsonCallback callback) {
        Call call = templateService.listGroupsByUser(user, type);
        enqueue2(call, callback);
    }

    public void queryTemplate(String user, JsonCallback callback) {
        Call call = templateService.getMyGroup(user);
        enqueue2(call, callback);
    }

    public void queryCollected(String user, JsonCallback callback) {
        Call call = videoService.queryRenderBatch(user, false);
        enqueue2(call, callback);
    }

    public void querySceneList(int from, int accesstype, int pageNo, Map<String, String> condition, JsonCallback callback) {
        Call call = sceneService.listMyLp(from, accesstype, pageNo, condition);
        enqueue2(call, callback);
    }

    public void queryScene(String id, JsonCallback callback) {
        Call call = advertService.findAdList(id);
        enqueue2(call, callback);
    }

    public void querySceneById(long id, JsonCallback callback) {
        // The long id is turned into its decimal string, and 3 is passed as a fixed second
        // argument.
        Call call = sceneService.getCheckStatus(String.valueOf(id), 3);
        enqueue2(call, callback);
    }

    public void queryUser(String user, JsonCallback callback) {
        Call call = mapService.getMyGroups(user);
        enqueue2(call, callback);
    }

    public void queryByMap(HashMap<String, String> params, JsonCallback callback) {
        Call call = mapService.searchWorks(params);
        enqueue2(call, callback);
    }

    public void submitScene(String sceneId, String fileName, String fileMd5, JsonCallback callback) {
        Call call = sceneService.addVideoDownloadRecord(sceneId, fileName, fileMd5);
        // Enqueues straight on the Call instead of going through enqueue2 like the other methods.
        call.enqueue(callback);
    }
}
