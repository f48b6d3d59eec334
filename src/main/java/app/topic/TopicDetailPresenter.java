/*
 * Loads a topic's details through TopicModel and reports the outcome to the view. Success requires
 * code 200 and a map field that parses to a non-null TopicDetailBean, which goes to
 * showTopicDetail. Any other result, a JSONException or a transport error calls showLoadFailed.
 */
package app.topic;

import app.net.JsonCallback;
import app.util.JsonUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.TopicDetailBean;

import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class TopicDetailPresenter extends BasePresenter<TopicDetailView, TopicModel> {


    @Override
    protected TopicModel createModel() {
        return new TopicModel();
    }

    /**
     * 获取专题详情
     */
    public void loadTopicDetail(String id) {
        // The topic id is handed to the model, which sends it as categoryId.
        model.fetchByCategory(id, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject t) {
                try {
                    // getInt and getString throw JSONException when a field is missing or cannot
                    // be converted, and the catch below turns that into a failure.
                    if (t.getInt("code") == 200) {
                        TopicDetailBean topicDetail = JsonUtils.fromJsonType(t.getString("map"),
                                new TypeToken<TopicDetailBean>() {
                                }.getType());
                        if (topicDetail != null) {
                            view.showTopicDetail(topicDetail);
                        } else {
                            view.showLoadFailed();
                        }
                    } else {
                        view.showLoadFailed();
                    }
                } catch (JSONException e) {
                    view.showLoadFailed();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showLoadFailed();
            }
        });
    }
}
