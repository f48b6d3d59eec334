/*
 * Thin request layer that builds AppApiService calls with fixed product-type, search-code and
 * numeric arguments. It hands each call, with the caller's JsonCallback, to the inherited
 * enqueue2. Callers supply only category, paging, sort, feature or keyword values, and the
 * callback does the parsing.
 */
package app.template2;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductSearchCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode;

public class TemplateApi extends BaseModel {
    /**
     * The service is fetched from ApiClient once per instance and shared by every method.
     */
    private AppApiService api = ApiClient.getService(AppApiService.class);

    /**
     * 获取分类列表
     */
    public void loadMallCategory(JsonCallback jsonCallback) {
        enqueue2(api.getMallCategory(890477L), jsonCallback);
    }

    /**
     * 获取筛选产品
     */
    public void loadFilteredProducts(long categoryId, int sort, int currentPage, int pageSize, String feature,
                                     JsonCallback callback) {
        // The service takes currentPage and pageSize before sort, unlike this method's parameters,
        // so keep the argument order when editing.
        enqueue2(api.listFilteredProducts(categoryId, currentPage, pageSize, EnumProductTypeCode.SINGLE_PAGE.getProductType(), EnumSearchCode.SINGLE_PAGE.getSearchCode(), sort, feature, 0), callback);
    }

    /**
     * 获取热搜词
     */
    public void loadHotWords(JsonCallback jsonCallback) {
        enqueue2(api.getHotWordsTop(93046, 10), jsonCallback);
    }

    /**
     * 关键字搜索产品
     */
    public void searchByCopyright(long categoryId, String keyword, int pageNo, int pageSize, JsonCallback callback) {
        enqueue2(api.searchProductsByCopyright(keyword, categoryId, EnumProductTypeCode.SINGLE_PAGE.getProductType(), EnumProductSearchCode.SINGLE_PAGE.getSearchCode(), pageNo, pageSize, 0), callback);
    }

    /**
     * 获取PRO模板
     */
    public void loadProVersions(int pageNo, JsonCallback callback) {
        enqueue2(api.listProVersions(6, pageNo, 30, 0), callback);
    }
}
