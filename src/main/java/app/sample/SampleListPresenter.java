/*
 * Loads one page of sample products through TemplateApi and reports the result to a
 * SampleListView. A page succeeds only when the JSON response has code 200 and parses into
 * Template.Samples; every other outcome, including transport errors, ends in loadSamplesFailed.
 */
package app.sample;

import app.net.JsonCallback;
import app.template2.TemplateApi;
import app.util.JsonUtils;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Template;

import org.json.JSONObject;

import retrofit2.Response;

public class SampleListPresenter extends BasePresenter<SampleListView, TemplateApi> {

    public void loadSamples(long catId, int filterType, final int pageNo, int pageSize, String sort) {
        // A catId of 0 is replaced by a fixed fallback category id before the request is sent.
        if (catId == 0) {
            catId = 890477;
        }
        model.loadFilteredProducts(catId, filterType, pageNo, pageSize, sort, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                // The base callback handles the error first, and then the view is told the load
                // failed.
                super.onError(response);
                view.loadSamplesFailed();
            }

            @Override
            protected void onSuccess(JSONObject object) {
                int code = object.optInt("code");
                if (code == 200) {
                    Template.Samples samples = JsonUtils.fromJsonObject(object, Template.Samples.class);
                    if (samples != null) {
                        // Without a map, the page is treated as the last one and keeps the
                        // requested page number.
                        boolean isEnd = true;
                        int nextPageNo = pageNo;
                        if (samples.getMap() != null) {
                            isEnd = samples.getMap().isEnd();
                            nextPageNo = samples.getMap().getPageNo();
                        }
                        // A missing or empty list is passed on as null, so the view gets a single
                        // signal for no results.
                        if (samples.getList() != null && !samples.getList().isEmpty()) {
                            view.showSamples(samples.getList(), nextPageNo, isEnd);
                        } else {
                            view.showSamples(null, nextPageNo, isEnd);
                        }
                    } else {
                        view.loadSamplesFailed();
                    }
                } else {
                    view.loadSamplesFailed();
                }
            }
        });
    }

    @Override
    protected TemplateApi createModel() {
        return new TemplateApi();
    }
}
