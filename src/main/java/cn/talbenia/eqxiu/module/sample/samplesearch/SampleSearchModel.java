/*
 * Wraps the sample search requests of AppApiService. Each method builds one call on the shared
 * service proxy and passes it, with the caller's JsonCallback, to the inherited enqueue, so
 * results reach the callback instead of being returned. The three product searches differ in which
 * endpoint they call and how they pick a product type and system code: the fixed SEARCH_ALL pair,
 * or a pair chosen from the type string. Hints, hot words and sub-words are single calls keyed by
 * an attribute group id.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductSearchCode;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

public class SampleSearchModel extends BaseModel {
    /**
     * Created once for each model instance and shared by every request method below.
     */
    private AppApiService service = ApiClient.getService(AppApiService.class);

    public void searchAll(String keyword, String color, int productSearchColorFlag, String productSearchColor,
                          int pn, long attrId, int biz, String type,
                          String searchType, JsonCallback callback) {
        // The product type and system code always come from the SEARCH_ALL entries, whatever is
        // passed in; the code goes out as an int, while the other two searches send theirs as a
        // string.
        int productType = EnumProductTypeCode.SEARCH_ALL.getProductType();
        int sysCode = EnumProductSearchCode.SEARCH_ALL.getSearchCode();
        // The fixed values 16 and 2 sit between biz and the product type, in the same place as in
        // the other two searches.
        enqueue(service.searchCompositeProducts(keyword, color, productSearchColorFlag, productSearchColor, pn, attrId, biz,
                16, 2, productType, sysCode, searchType), callback);
    }

    public void searchByProductType(String keyword, String color, int productSearchColorFlag, String productSearchColor,
                                    int pn, long attrId, int biz, String type,
                                    String sourceFrom, JsonCallback callback) {
        // SAMPLE is the fallback: it stays when type matches none of the strings below, null
        // included, since equals is called on the literal. For example "video" sends the VIDEO
        // product type with the VIDEO search code as a string.
        int mType = EnumProductTypeCode.SAMPLE.getProductType();
        int mSysCode = EnumProductSearchCode.SAMPLE.getSearchCode();
        if ("print".equals(type)) {
            mType = EnumProductTypeCode.LIGHT_DESIGN.getProductType();
            mSysCode = EnumProductSearchCode.LD.getSearchCode();
        } else if ("form".equals(type)) {
            mType = EnumProductTypeCode.FORM.getProductType();
            mSysCode = EnumProductSearchCode.FORM.getSearchCode();
        } else if ("longPage".equals(type)) {
            mType = EnumProductTypeCode.LP.getProductType();
            mSysCode = EnumProductSearchCode.LP.getSearchCode();
        } else if ("video".equals(type)) {
            mType = EnumProductTypeCode.VIDEO.getProductType();
            mSysCode = EnumProductSearchCode.VIDEO.getSearchCode();
        } else if ("hd".equals(type)) {
            mType = EnumProductTypeCode.HD.getProductType();
            mSysCode = EnumProductSearchCode.HD.getSearchCode();
        } else if ("ebook".equals(type)) {
            mType = EnumProductTypeCode.EBOOK.getProductType();
            mSysCode = EnumProductSearchCode.EBOOK.getSearchCode();
        }
        enqueue(service.searchProductsByAttrs(keyword, color, productSearchColorFlag, productSearchColor, pn, attrId, biz,
                16, 2, mType, String.valueOf(mSysCode), sourceFrom), callback);
    }

    public void searchProducts(String keyword, String color, int productSearchColorFlag, String productSearchColor,
                               int pn, long attrId, int biz, String type,
                               String searchTypeProductDesignSql, String sourceFrom, JsonCallback callback) {
        // Same mapping as searchByProductType, but it covers only print, form, longPage and video,
        // so "hd" or "ebook" keep SAMPLE here.
        int mType = EnumProductTypeCode.SAMPLE.getProductType();
        int mSysCode = EnumProductSearchCode.SAMPLE.getSearchCode();
        if ("print".equals(type)) {
            mType = EnumProductTypeCode.LIGHT_DESIGN.getProductType();
            mSysCode = EnumProductSearchCode.LD.getSearchCode();
        } else if ("form".equals(type)) {
            mType = EnumProductTypeCode.FORM.getProductType();
            mSysCode = EnumProductSearchCode.FORM.getSearchCode();
        } else if ("longPage".equals(type)) {
            mType = EnumProductTypeCode.LP.getProductType();
            mSysCode = EnumProductSearchCode.LP.getSearchCode();
        } else if ("video".equals(type)) {
            mType = EnumProductTypeCode.VIDEO.getProductType();
            mSysCode = EnumProductSearchCode.VIDEO.getSearchCode();
        }
        enqueue(service.searchProductsWithTransverse(keyword, color, productSearchColorFlag, productSearchColor, pn, attrId, biz,
                16, 2, mType, String.valueOf(mSysCode), searchTypeProductDesignSql, sourceFrom), callback);
    }

    public void fetchHints(String searchType, int attrGroupId, JsonCallback callback) {
        // Completions for the search type within the attribute group, with the fixed value 11 as
        // the middle argument.
        enqueue(service.autoCompleteKeyword(searchType, 11, attrGroupId), callback);
    }

    public void fetchTagsAndBanners(int attrGroupId, JsonCallback callback) {
        // One response carries both the tag list and the banner list that the presenter reads.
        enqueue(service.getRecommendedHotWords(attrGroupId, 10, true), callback);
    }

    public void fetchSuggestions(int attrGroupId, String biz, JsonCallback callback) {
        // biz is forwarded exactly as the caller gives it.
        enqueue(service.getHotSubWords(attrGroupId, biz), callback);
    }
}
