/*
 * Request layer for the music mall. The constructor gets an AppApiService from ApiClient, and each
 * method builds one Retrofit call and passes it, with the caller's JsonCallback, to the inherited
 * enqueue2. None of these methods parses a reply; MusicMallPresenter reads the JSON in its
 * callbacks.
 */
package app.music2;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class MusicMallModel  extends BaseModel {
    private AppApiService api;

    public MusicMallModel() {
        api = ApiClient.getService(AppApiService.class);
    }

    public void fetchMusic(long fileId, JsonCallback callback) {
        enqueue2(api.addFavorite(fileId), callback);
    }

    public void fetchMusicStatus(long fileId, JsonCallback callback) {
        enqueue2(api.checkFavorite(fileId), callback);
    }

    public void fetchMusicList(long name, int pageNo, int pageSize, int isHot, String author, int priceTag,JsonCallback callback) {
        // Product type and search code are fixed to the MUSIC enum values, so this call only lists
        // music; the paging and filter arguments are passed through unchanged.
        Call<JSONObject> call = api.listFilteredProducts(name, pageNo, pageSize, EnumProductTypeCode.MUSIC.getProductType(), EnumSearchCode.MUSIC.getSearchCode(), isHot, author, priceTag);
        enqueue2(call, callback);
    }

    /**产品筛选*/
    public void fetchPriceRanges(String classifyId, JsonCallback callback) {
        // The classify id is sent as the only map entry, under "categoryId".
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", classifyId);
        Call<JSONObject> priceRangesCall = api.getCategoryProperties(map);
        enqueue2(priceRangesCall, callback);
    }

    public void checkPaid(String ossFilePath, JsonCallback callback) {
        // The two trailing arguments are always sent as 0.
        enqueue2(api.verifyMallProduct(ossFilePath, 0, 0),callback);
    }

    public void fetchCallbackId(int productId, JsonCallback callback) {
        enqueue2(api.dealMemberProduct(productId),callback);
    }

    public void collectMusic(int productI, JsonCallback callback) {
        enqueue2(api.verifyProductCallback(productI),callback);
    }

    public void fetchMusicByTag(String style,JsonCallback callback) {
        enqueue2(api.deleteFavorites(style),callback);
    }
}
