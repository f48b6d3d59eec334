/*
 * Loads a page of ranked samples through SampleRankModel and turns the JSON reply into view calls.
 * loadSamples forwards its arguments to the model with a JsonCallback bound to this presenter. A
 * transport error, a code other than 200, or any exception while parsing ends in showLoadError. A
 * successful reply yields showSamples with the parsed list, the page info and the next tracking
 * id.
 */
package sample;

import android.text.TextUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import app.net.JsonCallback;
import app.util.JsonUtils;
import app.util.Logger;

public class SampleRankPresenter extends BasePresenter<SampleRankView, SampleRankModel> {
    @Override
    protected SampleRankModel createModel() {
        return new SampleRankModel();
    }

    public void loadSamples(long parentId, int pageNo, int resultType, int searchType,
                            String tag, int productCount) {
        model.loadRank(parentId, pageNo, resultType, searchType, tag, productCount, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                // The base callback's error handling runs before the view is told about the
                // failure.
                super.onError(response);
                view.showLoadError();
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                try {
                    // A missing code or a missing "list" array makes the org.json getters throw. A
                    // missing "map" makes optJSONObject return null, so the toString call throws.
                    // Each of these falls into the catch below, which reports a load error.
                    if (obj.getInt("code") == 200) {
                        PageInfoBean pageInfoBean = JsonUtils.fromJson(obj.optJSONObject("map").toString(),
                                PageInfoBean.class);
                        JSONArray array = obj.getJSONArray("list");
                        if (null != array) {
                            String resultAry = array.toString();
                            if (!TextUtils.isEmpty(resultAry)) {
                                ArrayList<SampleBean> sampleBeans = JsonUtils.fromJsonType(resultAry, new TypeToken<ArrayList<SampleBean>>() {
                                }.getType());
                                JSONObject mapObj = obj.optJSONObject("map");
                                // Defaults to empty; optString also yields an empty string when
                                // map lacks the trackingId key.
                                String nextTrackingId = "";
                                if (null != mapObj) {
                                    nextTrackingId = mapObj.optString("trackingId");
                                }
                                view.showSamples(sampleBeans, pageInfoBean, nextTrackingId);
                            } else {
                                view.showSamples(null, pageInfoBean, "");
                            }
                        }
                    } else {
                        view.showLoadError();
                    }
                } catch (Exception e) {
                    Logger.errorTagged("", e.getMessage());
                    view.showLoadError();
                }
            }
        });
    }
}
