/*
 * Presenter for the sample list screen. It creates SampleDataRequest as its model; loadTags parses
 * the response's "list" field into a list of strings and hands it to the view together with the
 * state it was requested for.
 */
package app.sample.list;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import app.net.JsonCallback;
import app.util.JsonUtils;

public class SampleListPresenter extends BasePresenter<SampleListView, SampleDataRequest> {
    @Override
    protected SampleDataRequest createModel() {
        return new SampleDataRequest();
    }
    public void loadTags(final int state){
        // state is final so the callback can report the state of this request even if other loads
        // are started meanwhile.
        model.loadSampleType(state, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                String list = response.optString("list");
                Type type = new TypeToken<List<String>>(){}.getType();
                List<String> typeLists = (List<String>) JsonUtils.fromJsonType(list, type);
                // When parsing yields null, showTags is skipped and the view keeps whatever tags
                // it already shows.
                if (typeLists != null) {
                    view.showTags(typeLists, state);
                }

            }
        });
    }
}
