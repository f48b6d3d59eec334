package category;

import app.net.JsonCallback;
import app.topic.TopicModel;
import app.util.JsonUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.module.stable.musiccard.category.TopicBean;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

import retrofit2.Response;

/**
 * Loads the topics of one category for CategoryView.
 */
public class DynamicElementPresenter extends BasePresenter<CategoryView, TopicModel> {

    @Override
    protected TopicModel createModel() {
        return new TopicModel();
    }

    /**
     * The topics are read from "list". A non-200 code, a missing list and a request error all end
     * in showLoadError.
     */
    public void loadTopics(long categoryId) {
        model.fetchByCategory(String.valueOf(categoryId), new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject t) {
                List<TopicBean> topics = null;
                if (t.optInt("code") == 200) {
                    topics = JsonUtils.fromJsonType(t.optString("list"), new TypeToken<List<TopicBean>>() {
                    }.getType());
                }
                if (topics != null) {
                    view.showTopics(topics);
                } else {
                    view.showLoadError();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showLoadError();
            }
        });
    }
}
