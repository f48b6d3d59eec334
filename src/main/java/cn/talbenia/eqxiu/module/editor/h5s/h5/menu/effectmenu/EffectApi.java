/*
 * Model that builds Retrofit calls from the shared app API service and passes each to the
 * inherited enqueue with the caller's JsonCallback. requestEffects lists effects for a scene.
 * requestPhotos lists filtered picture products by category, page, page size, sort and a dynamic
 * flag.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode;

import org.json.JSONObject;

import retrofit2.Call;

public class EffectApi extends BaseModel {

    private AppApiService apiService = ApiClient.getService(AppApiService.class);

    /**
     * 根据场景查询特效列表
     *
     * @param scene    场景
     * @param callback 回调
     */
    public void requestEffects(String scene, JsonCallback callback) {
        Call<JSONObject> effect = apiService.listAtmospheres(scene);
        enqueue(effect, callback);
    }

    /**
     * 商城重力图片列表
     */
    public void requestPhotos(int categoryId, int currentPage, int size, int sort, String isDynamic, JsonCallback callback) {
        // Product type and search code are pinned to the PICTURE enum values, so callers can only
        // page through picture products; the remaining arguments pass straight through.
        Call<JSONObject> product = apiService.listFilteredProducts(categoryId, currentPage, size, EnumProductTypeCode.PICTURE.getProductType(), EnumSearchCode.PICTURE.getSearchCode(),
                sort, isDynamic, 0);
        enqueue(product, callback);
    }
}
