/*
 * Runs a sample search through SampleSearchModel and turns the JSON reply into calls on a
 * SampleSearchView. On a code of HTTP 200 it reads paging from the map object and sample,
 * recommendation, word and filter data from list and obj, then calls showSamples, or showEmpty
 * with the filters when both sample lists are empty. A transport error clears the statistics
 * tracking id and shows the empty state; any other code, or any exception while handling the
 * reply, shows the empty state with no filters.
 */
package app.sample.search;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchModel;

import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import app.net.JsonCallback;

import org.json.JSONObject;

import retrofit2.Response;

import app.util.JsonUtils;
import app.util.Logger;
import util.StringUtils;

public class SampleSearchPresenter extends BasePresenter<SampleSearchView, SampleSearchModel> {
    public void querySamples(final String keyword, final String total, final int searchId, final String reSample,
                             final int pageSize, final int pageNo, final int sort, String tagStr, String attrStr) {
        // The model takes sort before pageNo, the reverse of this method's parameter order, so the
        // two arguments are swapped in this call.
        model.searchByProductType(keyword, total, searchId, reSample, pageSize, sort, pageNo, tagStr, attrStr, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                StatisticsTracker.updateTkId(null);
                view.showEmpty(null);
            }

            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    if (json.getInt("code") == HttpURLConnection.HTTP_OK) {
                        // isEnd falls back to false when map or its end flag is missing, and
                        // currentPageNo falls back to the requested pageNo in the same way.
                        boolean isEnd = json.optJSONObject("map") != null && json.optJSONObject("map").optBoolean("end", false);
                        int currentPageNo = json.optJSONObject("map") == null ? pageNo : json.optJSONObject("map").optInt("pageNo", pageNo);
                        // Unlike the optional reads above, getJSONObject throws when map is
                        // absent, so a reply without map ends in the catch block with
                        // showEmpty(null).
                        JSONObject mapJson = json.getJSONObject("map");
                        // 获取到相关的作品对象
                        String sampleList = json.optString("list");
                        JSONObject obj = json.optJSONObject("obj");
                        // Without obj, every recommendation, word, tracking and attribute string
                        // stays null before it is parsed.
                        String recommendList = null, words = null, sTrackingId = null, tkId = null, attrListOfJson = null, recommendWords = null;
                        if (obj != null){
                            recommendList = obj.optString("recommendList");
                            words = obj.optString("words");
                            sTrackingId = obj.optString("sTrackingId");
                            tkId = obj.optString("trackingId");
                            attrListOfJson = obj.optString("attrList");
                            recommendWords = obj.optString("recommendWords");
                        }
                        List<? extends SampleBean> samples = JsonUtils.fromJsonType(sampleList, new TypeToken<ArrayList<SampleBean>>() {}.getType());
                        List<? extends SampleBean> recommendSamples = JsonUtils.fromJsonType(recommendList, new TypeToken<ArrayList<SampleBean>>() {}.getType());
                        List<String> wordList = JsonUtils.fromJsonType(words, new TypeToken<List<String>>() {}.getType());
                        // Only recommendWords is tested for emptiness before parsing; the other
                        // strings go to JsonUtils as they are.
                        List<String> recommendWordList = StringUtils.isEmpty(recommendWords) ? null : JsonUtils.fromJsonType(recommendWords, new TypeToken<List<String>>() {}.getType());
                        List<CatFilterBean.CatAttParentBean> attrList = JsonUtils.fromJsonType(attrListOfJson, new TypeToken<List<CatFilterBean.CatAttParentBean>>() {}.getType());
                        // count is required: getInt throws when it is missing, which sends control
                        // to the catch block.
                        int samplesCount = mapJson.getInt("count");
                        String countStr = mapJson.optString("countStr");
                        if ((samples == null || samples.isEmpty()) && (recommendSamples == null || recommendSamples.isEmpty())) { // 如果服务器返回的数据检测也是空的
                            view.showEmpty(attrList);
                        } else {
                            // The view receives the page after the one the server reports; for
                            // example, a reply with pageNo 3 yields page 4.
                            view.showSamples(samples, recommendSamples, wordList, recommendWordList,
                                    attrList, samplesCount, currentPageNo + 1, isEnd, sTrackingId, tkId, countStr);
                        }
                    } else {
                        view.showEmpty(null);
                    }
                } catch (Exception e) {
                    Logger.errorTagged("", e.getMessage());
                    view.showEmpty(null);
                }
            }
        });
    }

    @Override
    protected SampleSearchModel createModel() {
        return new SampleSearchModel();
    }
}
