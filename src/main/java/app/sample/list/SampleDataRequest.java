/*
 * Builds network requests for the sample list screens and passes each call to the inherited
 * enqueue with the caller's JsonCallback, so every result arrives asynchronously through that
 * callback. Most methods forward their arguments to a single service method. loadLastPage also
 * adds a stored preference value to its request. loadSampleList maps a product state to a channel
 * search code and a top-level category, then picks one of three search endpoints.
 */
package app.sample.list;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;
import cn.talbenia.eqxiu.lib.common.constants.EnumMainChannelSearchCode;
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds;

import java.util.HashMap;

import app.net.ApiClient;
import app.net.JsonCallback;
import app.api2.AppApiService;
import app.util.PreferenceUtils;
import util.StringUtils;
import org.json.JSONObject;
import retrofit2.Call;

public class SampleDataRequest extends BaseModel {
    /**
     * The service proxy is obtained once per instance and shared by all request methods.
     */
    private AppApiService api = ApiClient.getService(AppApiService.class);

    /**
     * Despite its name, this method sends the keyword to the service's addSubscription call;
     * searchTag likewise uses cancelSubscription.
     */
    public void searchKeyword(String keyword, JsonCallback jsonCallback){
        Call<JSONObject> searchKeyword = api.addSubscription(keyword);
        enqueue(searchKeyword, jsonCallback);
    }
    public void searchTag(String keyword, JsonCallback jsonCallback){
        Call<JSONObject> searchTag = api.cancelSubscription(keyword);
        enqueue(searchTag, jsonCallback);
    }
    public void loadCategory(int pageNo, int type, JsonCallback jsonCallback){
        Call<JSONObject> loadCategory = api.listCalendarSubscribes(pageNo, type);
        enqueue(loadCategory, jsonCallback);
    }
    public void loadLastPage(String lastPage, JsonCallback jsonCallback){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("code", lastPage);

        // The request carries "workCode" only when the permanent preference "LastPagePullNew"
        // holds a non-empty string; otherwise it sends only "code".
        String lastPagePullNew = PreferenceUtils.getPermanentString("LastPagePullNew", "");
        if (!StringUtils.isEmpty(lastPagePullNew)) {
            hashMap.put("workCode", lastPagePullNew);
        }
        Call<JSONObject> loadLastPage = api.listModulesNew(hashMap);
        enqueue(loadLastPage, jsonCallback);
    }
    /**
     * Chooses the search code and category from state and isRecommend, then calls one endpoint.
     * officialCategoryCode is sent only when state is 15.
     */
    public void loadSampleList(String keyword, final int state, boolean isRecommend, int pageNo, int pageSize, String categoryTagCode, String searchTagCode, int searchMode, String officialCategoryCode, JsonCallback jsonCallback){
        // These defaults apply to any state not listed below; state 99, for example, keeps the ALL
        // code and the H5 category.
        int code = EnumMainChannelSearchCode.ALL.getSearchCode();
        long category = SampleCategoryIds.FIRST_LEVEL_H5.getCategoryId();
        // map the product type to its channel search code and top-level category
        if (2 == state) {
            code = EnumMainChannelSearchCode.H5.getSearchCode();
            category = SampleCategoryIds.FIRST_LEVEL_H5.getCategoryId();
        } else if (7 == state) {
            code = EnumMainChannelSearchCode.LD.getSearchCode();
            category = SampleCategoryIds.FIRST_LEVEL_LD.getCategoryId();
        } else if (11 == state) {
            code = EnumMainChannelSearchCode.FORM.getSearchCode();
            category = SampleCategoryIds.FIRST_LEVEL_FORM.getCategoryId();
        } else if (10 == state) {
            code = EnumMainChannelSearchCode.LP.getSearchCode();
            category = SampleCategoryIds.FIRST_LEVEL_LP.getCategoryId();
        } else if (15 == state) {
            code = EnumMainChannelSearchCode.VIDEO.getSearchCode();
            category = SampleCategoryIds.FIRST_LEVEL_VIDEO.getCategoryId();
        } else if (14 == state) {
            code = EnumMainChannelSearchCode.HD.getSearchCode();
            category = SampleCategoryIds.FIRST_LEVEL_HD.getCategoryId();
        } else if (18 == state) {
            code = EnumMainChannelSearchCode.EBOOK.getSearchCode();
            category = SampleCategoryIds.FIRST_LEVEL_EBOOK.getCategoryId();

        }
        // The recommend flag overrides only the channel code and leaves the category alone; for
        // example, state 7 with isRecommend true sends ALL_PREFERENCE with the LD category.
        if (isRecommend) {
            code = EnumMainChannelSearchCode.ALL_PREFERENCE.getSearchCode();
        }
        // State 99 uses the composite search and passes the code as an int. State 15 uses the
        // transverse search, and every other state uses the attribute search; these two pass the
        // code as a string. All three receive the same fixed 30 and 2 arguments.
        if (state == 99) {
            Call<JSONObject> loadSampleList = api.searchCompositeProducts(keyword, searchTagCode, pageSize, categoryTagCode, searchMode, category, pageNo, 30, 2, state, code, "");
            enqueue(loadSampleList, jsonCallback);
        } else if (state == 15) {
            Call<JSONObject> loadSampleList = api.searchProductsWithTransverse(keyword, searchTagCode, pageSize, categoryTagCode, searchMode, category, pageNo, 30, 2, state, String.valueOf(code), "", officialCategoryCode);
            enqueue(loadSampleList, jsonCallback);
        } else {
            Call<JSONObject> loadSampleList = api.searchProductsByAttrs(keyword, searchTagCode, pageSize, categoryTagCode, searchMode, category, pageNo, 30, 2, state, String.valueOf(code), "");
            enqueue(loadSampleList, jsonCallback);
        }

    }
    public void loadSampleType(int type, JsonCallback jsonCallback){
        Call<JSONObject> loadSampleType = api.getHotWordsTop(type, 5);
        enqueue(loadSampleType, jsonCallback);
    }
    /**
     * The fixed 30 is the same constant that loadSampleList sends.
     */
    public void loadSamplesByTag(int state, String tag, int pageNo, JsonCallback jsonCallback){
        Call<JSONObject> loadSamplesByTag = api.getCompositeRecommend(state, tag, pageNo, 30);
        enqueue(loadSamplesByTag, jsonCallback);
    }
}
