/*
 * Drives the sample search screen. Each load method asks SampleSearchModel for one request, and
 * its callback parses a JSON string field with JsonUtils and hands the result to SampleSearchView.
 * A zero group id is replaced by 92201 before hints or tags are fetched. Tag and suggestion errors
 * run the base error handling and then switch the view to an empty state; hint requests keep
 * JsonCallback's default error handling.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Banner;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.net.JsonCallback;

import org.json.JSONObject;

import retrofit2.Response;

import app.util.JsonUtils;
import util.StringUtils;

public class SampleSearchPresenter extends BasePresenter<SampleSearchView, SampleSearchModel> {

    @Override
    protected SampleSearchModel createModel() {
        return new SampleSearchModel();
    }

    public void loadHints(String searchType, int attrGroupId) {
        // For example, 0 fetches with 92201, while 5 fetches with 5.
        attrGroupId = attrGroupId == 0 ? 92201 : attrGroupId;
        model.fetchHints(searchType, attrGroupId, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                String str = response.optString("list");
                if (str != null) {
                    // The list field holds a JSON array string; when parsing yields null the view
                    // is left unchanged.
                    List<Hint> hints = JsonUtils.fromJsonType(str, new TypeToken<List<Hint>>() {
                    }.getType());
                    if (hints != null) {
                        view.showHints(hints);
                    }
                }
            }
        });
    }

    public void loadTagsAndBanners(int fromEntry) {
        fromEntry = fromEntry == 0 ? 92201 : fromEntry;
        model.fetchTagsAndBanners(fromEntry, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                // The base handling runs first, then the tag and banner area is shown as empty.
                super.onError(response);
                view.showEmpty();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                String tagsStr = response.optString("list");
                String bannersStr = response.optString("obj");
                // A missing or empty field becomes an empty list instead of being parsed.
                List<String> tags = StringUtils.isEmpty(tagsStr) ? new ArrayList<String>() :
                        JsonUtils.fromJsonType(tagsStr, new TypeToken<List<String>>() {
                        }.getType());
                List<Banner> banners = StringUtils.isEmpty(bannersStr) ? new ArrayList<Banner>() :
                        JsonUtils.fromJsonType(bannersStr, new TypeToken<List<Banner>>() {
                        }.getType());
                // Empty is shown when either parse returned null or both lists are empty; one
                // non-empty list is enough to show both.
                if (tags == null || banners == null || (tags.isEmpty() && banners.isEmpty())) {
                    view.showEmpty();
                } else {
                    view.showTagsAndBanners(tags, banners);
                }
            }
        });
    }

    public void loadSuggestions(int fromEntry, String keyword) {
        // The keyword goes into the model's biz argument, and fromEntry is used as given, with no
        // zero fallback.
        model.fetchSuggestions(fromEntry, keyword, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showSuggestionsEmpty();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                String suggestionsStr = response.optString("list");
                ArrayList<String> suggestions = StringUtils.isEmpty(suggestionsStr) ?
                        new ArrayList<String>() :
                        JsonUtils.fromJsonType(suggestionsStr, new TypeToken<ArrayList<String>>() {
                        }.getType());
                if (suggestions == null || suggestions.isEmpty()) {
                    view.showSuggestionsEmpty();
                } else {
                    view.showSuggestions(suggestions);
                }
            }
        });
    }
}
