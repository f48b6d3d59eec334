/*
 * Issues product, category and template requests through AppApiService, which the constructor gets
 * once from ApiClient. Each load method builds one service call from its arguments. It then passes
 * that call, with the caller's JsonCallback, to enqueue2 inherited from BaseModel, so results
 * arrive only through that callback. Only loadProductList does extra work: it maps a type string
 * to a product type and search code pair.
 */
package search.product;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode;

import java.util.HashMap;
import java.util.Map;

public class ProductSearchPresenter extends BaseModel {
    private AppApiService api;

    public ProductSearchPresenter() {
        api = ApiClient.getService(AppApiService.class);
    }

    public void loadSample(long id, JsonCallback callback) {
        // The long id is narrowed to int, which keeps only its low 32 bits, so 4294967301L arrives
        // as 5.
        enqueue2(api.getMallCategory((int) id), callback);
    }

    public void loadProductList(long id, int page, int perPage, String type,
                                int startPrice, int endPrice, String sampleKey, String styleId, String industryId,
                                JsonCallback callback) {
        // The sample values are the default. They are kept when type is null or any unlisted
        // string, and the match is case-sensitive, so "lp" is not "Lp". Calling equals on the
        // literal means a null type does not throw.
        int searchType = EnumProductTypeCode.SAMPLE.getProductType();
        String searchCode = EnumSearchCode.SAMPLE.getSearchCode();
        if ("longPage".equals(type)) {
            searchType = EnumProductTypeCode.FORM.getProductType();
            searchCode = EnumSearchCode.FORM.getSearchCode();
        } else if ("print".equals(type)) {
            searchType = EnumProductTypeCode.LIGHT_DESIGN.getProductType();
            searchCode = EnumSearchCode.LIGHT_DESIGN.getSearchCode();
        } else if ("Lp".equals(type)) {
            searchType = EnumProductTypeCode.LP.getProductType();
            searchCode = EnumSearchCode.LP.getSearchCode();
        } else if ("water".equals(type)) {
            searchType = EnumProductTypeCode.SINGLE_PAGE.getProductType();
            searchCode = EnumSearchCode.SINGLE_PAGE.getSearchCode();
        } else if ("interaction".equals(type)) {
            // This is the only branch whose two enums differ in name: it pairs the HD product type
            // with the INTERACTION search code.
            searchType = EnumProductTypeCode.HD.getProductType();
            searchCode = EnumSearchCode.INTERACTION.getSearchCode();
        }
        enqueue2(api.listAppProducts((int) id, page, perPage, searchType,
                searchCode, startPrice, endPrice, sampleKey, styleId, industryId, "-1"), callback);
    }

    public void loadByCategory(String categoryId, JsonCallback callback) {
        // The map holds a single entry, categoryId, as the request parameters.
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        enqueue2(api.getCategoryProperties(params), callback);
    }

    public void loadDetail(String id, JsonCallback callback) {
        enqueue2(api.getScenePageTemplate(id), callback);
    }

    public void loadList(int channelId, String sceneType, int currPage, int pageSize,
                         JsonCallback callback) {
        enqueue2(api.getChannelPageRecommend(channelId, sceneType,
                currPage, pageSize), callback);
    }
}
