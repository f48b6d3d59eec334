/*
 * Builds font-related network requests and passes each one, with the caller's callback, to the
 * inherited enqueue2. Every method maps its arguments onto one call of a single AppApiService
 * instance, so results reach callers only through the callback. Product type and search code are
 * fixed to the font values. searchFontsByKeyword also picks a group id by build channel and fixes
 * the page size at 30.
 */
package app.font.api;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductSearchCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode;

import java.util.HashMap;
import java.util.Map;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.util.AppContext;

public class FontRequest extends BaseModel {
    /**
     * Obtained once when the instance is constructed and reused for every request.
     */
    private AppApiService api = ApiClient.getService(AppApiService.class);

    public void getCategoryFonts(String groupId, JsonCallback callback) {
        Map<String, String> map = new HashMap<>();
        // The group id is sent under the key categoryId.
        map.put("categoryId", groupId);
        enqueue2(api.getCategoryProperties(map), callback);
    }

    public void getRecommendFonts(JsonCallback callback) {
        enqueue2(api.getHotWordsTop(93044, 10), callback);
    }

    public void getFontDetail(int productId, JsonCallback callback) {
        enqueue2(api.listAppCategoriesById(productId), callback);
    }

    public void searchFonts(long groupId, int pageNum, int pageSize, int searchCode, String name, int order, int property, JsonCallback callback) {
        enqueue2(api.listProductsWithCopyright(groupId, pageNum, pageSize, EnumProductTypeCode.FONT.getProductType(),
                EnumSearchCode.FONT.getSearchCode(), searchCode, name, order, property), callback);
    }

    public void getFontList(int page, int type, int size, int order, JsonCallback callback) {
        enqueue2(api.listProVersions(page, type, size, order), callback);
    }

    public void searchFontsByKeyword(int order, String keywords, int pageNum, JsonCallback callback) {
        // the test channel uses its own group id
        long groupId;
        // The comparison starts from the literal, so a null channel falls through to the default
        // group.
        if ("childlike_test".equals(AppContext.getChannel())) {
            groupId = 896668;
        } else {
            groupId = 897977;
        }
        // Page size is fixed at 30, and only the page number varies.
        enqueue2(api.searchProductsByCopyright(keywords, groupId, EnumProductTypeCode.FONT.getProductType(),
                EnumProductSearchCode.FONT.getSearchCode(), order, 30, pageNum), callback);
    }

    public void getFontTags(int categoryId, JsonCallback callback) {
        enqueue2(api.dealMemberProduct(categoryId), callback);
    }

    public void getFontPackage(int productId, JsonCallback callback) {
        enqueue2(api.verifyProductCallback(productId), callback);
    }
}
