/*
 * Request layer for picture and shape materials: each method builds one AppApiService call,
 * sometimes adding fixed codes or a parameter map, and passes it with the caller's JsonCallback to
 * enqueue2 from BaseModel. The only state is the service obtained from ApiClient, so the methods
 * can be called in any order, and results arrive only through the callbacks.
 */
package cn.talbenia.eqxiu.module.materials.picture;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductSearchCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片Model
 */
public class PictureModel extends BaseModel {

    /**
     * Obtained once per model instance and shared by every request method below.
     */
    private AppApiService api = ApiClient.getService(AppApiService.class);

    /**
     * 查询筛选过后的图片列表
     *
     * @param classify    产品一级分类
     * @param type        类型
     * @param price       价格
     * @param currentPage 当前页
     * @param pageSize    每页数量
     * @param callback    回调
     */
    public void fetchPictures(long classify, int currentPage, int pageSize, Integer type, String price, int filterFlag, JsonCallback callback) {
        // The product type and search code are fixed to the picture values, so callers choose only
        // the category, page, type, price and filter flag.
        enqueue2(api.listFilteredProducts(classify, currentPage, pageSize,
                EnumProductTypeCode.PICTURE.getProductType(),
                EnumSearchCode.PICTURE.getSearchCode(), type, price, filterFlag
        ), callback);
    }

    /**
     * 查询筛选过后的形状列表
     *
     * @param classify    产品一级分类
     * @param type        类型
     * @param price       价格
     * @param currentPage 当前页
     * @param pageSize    每页数量
     * @param callback    回调
     */
    public void fetchShapes(long classify, int currentPage, int pageSize, String keywords, Integer type, String price, int filterFlag, JsonCallback callback) {
        // Same endpoint as fetchPictures, but with the shape product type and search code.
        enqueue2(api.listFilteredProducts(classify, currentPage, pageSize,
                EnumProductTypeCode.SHAPE.getProductType(),
                EnumSearchCode.SHAPE.getSearchCode(), type, price, filterFlag
        ), callback);
    }

    /**
     * 查询图片搜索热门词
     *
     * @param callback 回调
     */
    public void fetchTopPictures(int productType, JsonCallback callback) {
        // Hot words are requested with a fixed count of 10 for the given product type.
        enqueue2(api.getHotWordsTop(productType, 10), callback);
    }


    /**
     * 搜索图片
     *
     * @param currentPage 当前页
     * @param pageSize    每页数量
     */
    public void fetchSearchPictures(String picUrl, int pc, int pid, int currentPage, int pageSize, JsonCallback callback) {
        enqueue2(api.searchProductsByImage(picUrl, pc, pid, currentPage, pageSize), callback);
    }

    /**
     * 图片分类列表
     *
     * @param type     图片分类
     * @param callback 回调
     */
    public void fetchPictureById(long type, JsonCallback callback) {
        enqueue2(api.listAppCategoriesById(type), callback);
    }

    /**
     * 获取素材页
     *
     * @param categoryId 图片分类
     * @param callback   回调
     */
    public void fetchPictureInfo(long categoryId, JsonCallback callback) {
        // Uses the same category listing call as fetchPictureById, keyed by the category id.
        enqueue2(api.listAppCategoriesById(categoryId), callback);
    }

    /**
     * 获取我的图片列表
     *
     * @param page     当前页
     * @param pageSize 每页数量
     * @param callback 回调
     */
    public void fetchUserPictures(long userId, int page, int pageSize, JsonCallback callback) {
        enqueue2(api.listFileUsers(userId, page, pageSize, 15), callback);
    }


    /**
     * 获取默认图片标签
     *
     * @param callback 回调
     */
    public void fetchDefaultPictures(JsonCallback callback) {
        enqueue2(api.listFileTags(1), callback);
    }

    public void fetchPicturesByCategory(String categoryId, JsonCallback callback) {
        // The category id is sent as the single entry of a query map under the key categoryId.
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        enqueue2(api.getCategoryProperties(params), callback);
    }

    public void fetchFilteredPictures(int classify, String type, boolean vertical, int category,
                                      int currentPage, int pageSize, JsonCallback callback) {
        String repdir;
        // A classify of 0 is sent as an empty type string and any other value as its decimal text;
        // for example 0 gives "" and 12 gives "12".
        if (classify == 0) {
            repdir = "";
        } else {
            repdir = classify + "";
        }
        // Every value goes into the map as text: vertical becomes "true" or "false" under
        // transverse, and category is sent as sort, so page 2, size 20 and category 1 send pageNo
        // "2", pageSize "20" and sort "1".
        Map<String, String> map = new HashMap<>();
        map.put("type", repdir);
        map.put("transverse", vertical + "");
        map.put("pageNo", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("templateType", type + "");
        map.put("sort", category + "");
        enqueue2(api.listVideoTemplates(map), callback);
    }

    public void fetchPicturesPage(int currentPage, int pageSize, JsonCallback callback) {
        enqueue2(api.listPrintPics(currentPage, pageSize), callback);
    }

    public void searchPictures(String keyword, JsonCallback callback) {
        enqueue2(api.verifyMallProduct(keyword, 0, 0), callback);
    }

    public void fetchPictureGroup(long groupId, JsonCallback callback) {
        enqueue2(api.dealMemberProduct(groupId), callback);
    }

    // -------- 按产品搜索图片 --------
    public void fetchPicturesByProduct(String keyword, int currentPage, int price, int productType, boolean isShape, JsonCallback callback) {
        // Starts from the picture product type and search code and swaps both to the shape values
        // when isShape is set; this uses EnumProductSearchCode, not the EnumSearchCode used by the
        // filtered listings.
        int realProductType = EnumProductTypeCode.PICTURE.getProductType();
        int realSearchCode = EnumProductSearchCode.PICTURE.getSearchCode();
        if (isShape) {
            realProductType = EnumProductTypeCode.SHAPE.getProductType();
            realSearchCode = EnumProductSearchCode.SHAPE.getSearchCode();
        }
        // The productType argument is sent as a separate filter after price, apart from the
        // resolved product type, and the last argument is fixed at 0.
        enqueue2(api.searchProductsByCopyright(keyword, currentPage, realProductType,
                realSearchCode, price, productType, 0), callback);
    }

    // -------- 按产品搜索图片 -------- end
    public void fetchPictureSet(int pageSize, int pageNum, int categoryId, JsonCallback callback) {
        enqueue2(api.listFavorites(pageSize, pageNum, categoryId), callback);
    }

    public void fetchPictureCollection(int productType, JsonCallback callback) {
        enqueue2(api.listTemplateLabels(productType), callback);
    }
}
