/*
 * Runs a sample search through the model and turns the JSON reply into view calls. A 200 reply is
 * split into the result list, recommended samples, keywords, suggested searches, filter attributes
 * and paging data from the map object, and when both sample lists are empty only the attributes
 * are shown. Request errors, other codes and thrown exceptions all end in showAttributes(null),
 * which the view gets as its no-data signal.
 */
package sample.search;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.net.JsonCallback;

import org.json.JSONObject;

import retrofit2.Response;

import util.StringUtils;
import app.util.Logger;
import app.util.JsonUtils;

public class SampleSearchPresenter extends BasePresenter<SampleSearchView, SampleSearchModel> {

    public void loadSamples(String names, String search, final int width, String words, int pageSize, final int page, int level,
                            String upTrackingId, String tcId) {
        // page is final so the callback can use it as the fallback page number.
        model.searchAll(names, search, width, words, pageSize, level, page, upTrackingId, tcId, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                StatisticsTracker.updateTkId(null);
                view.showAttributes(null);
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    final int code = response.getInt("code");
                    if (code == 200) {
                        // last is true only when map exists and holds end = true; for example, map
                        // {"end":true,"pageNo":3} gives last = true and pageNo 3.
                        final boolean last = response.optJSONObject("map") != null && response.optJSONObject("map").optBoolean("end", false);
                        final int pageNo = response.optJSONObject("map") == null ? page : response.optJSONObject("map").optInt("pageNo", page);
                        // Unlike the opt calls above, this throws JSONException when map is
                        // missing, which sends control to the catch block.
                        final JSONObject map = response.getJSONObject("map");
                        final String gson = response.optString("list");
                        String recommendSamplesJson, keywords, searchTrackingId, trackingId, attributes, searchRecommend;
                        final JSONObject obj = response.optJSONObject("obj");
                        // Without obj, all six strings stay null, so recommendations, keywords,
                        // suggestions and attributes are parsed from null.
                        if (obj != null) {
                            recommendSamplesJson = obj.optString("recommendList");
                            keywords = obj.optString("words");
                            searchTrackingId = obj.optString("sTrackingId");
                            trackingId = obj.optString("trackingId");
                            attributes = obj.optString("attrList");
                            searchRecommend = obj.optString("recommendWords");
                        } else {
                            searchRecommend = null;
                            recommendSamplesJson = null;
                            keywords = null;
                            searchTrackingId = null;
                            trackingId = null;
                            attributes = null;
                        }
                        final List<SampleBean> samples = JsonUtils.fromJsonType(gson, new TypeToken<ArrayList<SampleBean>>() {
                        }.getType());
                        final List<SampleBean> recommendSamples = JsonUtils.fromJsonType(recommendSamplesJson, new TypeToken<ArrayList<SampleBean>>() {
                        }.getType());
                        final List<String> keywordList = JsonUtils.fromJsonType(keywords, new TypeToken<List<String>>() {
                        }.getType());

                        final List<String> searchRecommendList;
                        // Suggested searches are parsed only when the string is non-empty;
                        // otherwise the view gets null for them.
                        if (!StringUtils.isEmpty(searchRecommend)) {
                            searchRecommendList = JsonUtils.fromJsonType(searchRecommend, new TypeToken<List<String>>() {
                            }.getType());
                        } else {
                            searchRecommendList = null;
                        }

                        final List<CatFilterBean.CatAttParentBean> catAttBeans = JsonUtils.fromJsonType(attributes, new TypeToken<List<CatFilterBean.CatAttParentBean>>() {
                        }.getType());
                        // count is required, since getInt throws if it is absent, while countStr
                        // falls back to an empty string.
                        int totalCount = map.getInt("count");
                        String countStr = map.optString("countStr");

                        // 搜索结果和推荐结果都为空时只显示筛选属性
                        if ((samples == null || samples.isEmpty()) && (recommendSamples == null || recommendSamples.isEmpty())) {
                            view.showAttributes(catAttBeans);
                        } else {
                            // currentPage is pageNo + 1, so a reply with pageNo 3 is shown as page
                            // 4.
                            view.showSamples(samples, recommendSamples, keywordList, searchRecommendList, catAttBeans, totalCount, pageNo + 1, last, searchTrackingId, trackingId, countStr);
                        }
                    } else {
                        // A code other than 200 is reported to the view the same way as a failure.
                        view.showAttributes(null);
                    }
                } catch (Exception e) {
                    // Any JSON or parsing exception is logged with an empty tag, and the view gets
                    // no attributes.
                    Logger.errorTagged("", e.getMessage());
                    view.showAttributes(null);
                }
            }
        });
    }

    @Override
    protected SampleSearchModel createModel() {
        return new SampleSearchModel();
    }
}
