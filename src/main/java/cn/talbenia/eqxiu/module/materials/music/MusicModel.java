/*
 * Builds Retrofit calls for the music screens and hands each one, together with the caller's
 * JsonCallback, to enqueue2 from BaseModel. No method here reads a response; parsing happens in
 * the callback. Two AppApiService instances are created per model: musicService is used only by
 * cutMusic, and materialService is used by every other method. Each public method sends exactly
 * one request and keeps no state, so callers may invoke them in any order.
 */
package cn.talbenia.eqxiu.module.materials.music;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.net.LoadingJsonCallback;
import app.net.ServerUrls;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MusicModel extends BaseModel {
    /**
     * Built by ApiClient.createEmwService and used only by cutMusic.
     */
    private AppApiService musicService = ApiClient.createEmwService(AppApiService.class);
    /**
     * Built by ApiClient.getService and used by every request method except cutMusic.
     */
    private AppApiService materialService = ApiClient.getService(AppApiService.class);

    /**
     * Sends fileId to materialService.addFavorite; the response goes to the callback untouched.
     */
    public void fetchMusicDetail(long fileId, JsonCallback callback) {
        Call<JSONObject> call = materialService.addFavorite(fileId);
        enqueue2(call, callback);
    }

    /**
     * albumId is passed to checkFavorite.
     */
    public void fetchMusicAlbum(long albumId, JsonCallback callback) {
        Call<JSONObject> call = materialService.checkFavorite(albumId);
        enqueue2(call, callback);
    }

    /**
     * categoryId is passed to listAppCategoryChildren with a fixed second argument of 0.
     */
    public void fetchMusicCategory(int categoryId, JsonCallback callback) {
        Call<JSONObject> call = materialService.listAppCategoryChildren(categoryId, 0);
        enqueue2(call, callback);
    }

    /**
     * Always asks for page 1 with 1000 items, so one request returns the list up to that size.
     * categoryId is sent as fileType, and isAlbum decides whether bizType is sent under the
     * topicId key or the bizType key. Example: isAlbum true with bizType "7" sends topicId=7.
     */
    public void fetchMusicFiles(boolean isAlbum, String categoryId, String bizType, JsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "1000");
        params.put("pageNo", "1");
        params.put("fileType", categoryId);
        if(isAlbum) {
            params.put("topicId", bizType);
        } else {
            params.put("bizType", bizType);
        }
        Call<JSONObject> call = materialService.listAppFiles(params);
        enqueue2(call, callback);
    }

    /**
     * The two trailing arguments are fixed at 30 and 0.
     */
    public void fetchMusicPage(int pageNo, int pageSize, JsonCallback callback) {
        Call<JSONObject> call = materialService.listProVersions(pageNo, pageSize, 30, 0);
        enqueue2(call, callback);
    }

    /**
     * isFav selects fileType "2", otherwise "4"; page size is fixed at 30 and bizType at "0", so
     * only pageNo varies between calls.
     */
    public void fetchAudioFiles(boolean isFav, int pageNo, JsonCallback callback) {
        Map<String, String> queries = new HashMap<>();
        if (isFav) {
            queries.put("fileType", "2");
        } else {
            queries.put("fileType", "4");
        }
        queries.put("pageSize", String.valueOf(30));
        queries.put("pageNo", "" + pageNo);
        queries.put("bizType", "0");
        Call<JSONObject> call = materialService.listFiles(queries);
        enqueue2(call, callback);
    }

    /**
     * The fourth argument to listFileUsers is fixed at 30, whatever pageSize is.
     */
    public void fetchMusicByTag(Long tagId, int pageNo, int pageSize, JsonCallback callback) {
        Call<JSONObject> call = materialService.listFileUsers(tagId, pageNo, pageSize, 30);
        enqueue2(call, callback);
    }

    /**
     * A parentId of -1 leaves tagId out of the query. level is sent as materialType, and the page
     * size is fixed at 30.
     */
    public void fetchMallMusic(long parentId, int level, int pageNo, JsonCallback callback) {
        Map<String, Object> params = new HashMap<>();
        if (parentId != -1) {
            params.put("tagId", parentId);
        }
        params.put("materialType", level);
        params.put("pageNo", pageNo);
        params.put("pageSize", 30);
        Call<JSONObject> call = materialService.listTeamMaterials(params);
        enqueue2(call, callback);
    }

    /**
     * Same parameter layout as fetchMallMusic, sent to listTeamShares instead.
     */
    public void fetchMallMusicList(long tagId, int type, int pageNo, JsonCallback callback) {
        Map<String, Object> params = new HashMap<>();
        if (tagId != -1) {
            params.put("tagId", tagId);
        }
        params.put("materialType", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", 30);
        Call<JSONObject> call = materialService.listTeamShares(params);
        enqueue2(call, callback);
    }

    /**
     * MusicPresenter.loadFirstLabels passes a label category id here and reads a list from the
     * response.
     */
    public void fetchMusicBanner(int id, JsonCallback callback) {
        Call<JSONObject> call = materialService.getMallCategory(id);
        enqueue2(call, callback);
    }

    /**
     * MusicPresenter.checkMusicPaid reads the paid flag from this response's map.
     */
    public void checkMusicPaid(String id, JsonCallback callback) {
        Call<JSONObject> call = materialService.verifyMallProduct(id, 0, 0);
        enqueue2(call, callback);
    }

    /**
     * Builds a JSON body with bucket, key, start and duration, and posts it through
     * musicService.cutAudio with the path value "cut".
     */
    public void cutMusic(String key, int start, int duration, JsonCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("bucket", ServerUrls.eqxiuBucket);
            json.put("key", key);
            json.put("start", start);
            json.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // RequestBody.create with a String and this media type sends the JSON encoded as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Call<JSONObject> call = musicService.cutAudio("cut", body);
        enqueue2(call, callback);
    }

    /**
     * MusicPresenter.payForMusic calls this and reads callBackId from the response map.
     */
    public void fetchMusicTagList(int bizId, JsonCallback callback) {
        Call<JSONObject> call = materialService.dealMemberProduct(bizId);
        enqueue2(call, callback);
    }

    /**
     * MusicPresenter.queryPayResult calls this and checks only the response code.
     */
    public void fetchMusicPayStatus(int id, JsonCallback callback) {
        Call<JSONObject> call = materialService.verifyProductCallback(id);
        enqueue2(call, callback);
    }

    /**
     * This is the only method here that takes a LoadingJsonCallback.
     */
    public void fetchMusicCopyright(String id, LoadingJsonCallback callback) {
        Call<JSONObject> call = materialService.deleteFiles(id);
        enqueue2(call, callback);
    }

    public void fetchMusicByName(Long fileId, String name, JsonCallback callback) {
        Call<JSONObject> call = materialService.removeFilesFromTag(fileId, name);
        enqueue2(call, callback);
    }

    public void searchMusic(int pageNo, int pageSize, int type, JsonCallback callback) {
        Call<JSONObject> call = materialService.listFavorites(pageNo, pageSize, type);
        enqueue2(call, callback);
    }

    /**
     * The third argument to getEditorDetail is fixed at true; MusicPresenter.loadBackgroundMusic
     * reads the returned fields by type.
     */
    public void fetchBgMusic(String id, String type, JsonCallback callback) {
        Call<JSONObject> call = materialService.getEditorDetail(id, type, true);
        enqueue2(call, callback);
    }

    public void fetchMusicBinding(Long fileId, Long ownerId, String funcCode, JsonCallback callback) {
        Call<JSONObject> call = materialService.moveFiles(fileId, ownerId, funcCode);
        enqueue2(call, callback);
    }

    public void fetchMusicByCode(String bizCode, JsonCallback callback) {
        Call<JSONObject> call = materialService.deleteFavorites(bizCode);
        enqueue2(call, callback);
    }

    /**
     * key and md5 are passed to queryFileCut unchanged.
     */
    public void uploadMusic(String key, String md5, JsonCallback callback) {
        Call<JSONObject> call = materialService.queryFileCut(key, md5);
        enqueue2(call, callback);
    }
}
