/*
 * Presenter that loads template samples and category names through TemplateApi and hands the
 * results to a SampleView. Each load passes an anonymous JsonCallback bound to this presenter. Its
 * onError runs the base handling first and then notifies the view, while onSuccess parses the JSON
 * with JsonUtils and picks either a data call or an error or empty-state call. The view and model
 * fields are inherited from BasePresenter.
 */
package app.sample2;

import app.net.JsonCallback;
import app.template2.TemplateApi;
import app.util.JsonUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Template;
import cn.talbenia.eqxiu.lib.common.domain.TemplateLabel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Response;

public class SamplePresenter extends BasePresenter<SampleView, TemplateApi> {

    /**
     * Returns a new TemplateApi as this presenter's model type.
     */
    @Override
    protected TemplateApi createModel() {
        return new TemplateApi();
    }

    /**
     * 获取模板列表，分类 ID 为 0 时使用默认分类
     */
    public void loadSamples(long categoryId, String categoryName, int sort, int pageNo) {
        // A category of 0 is replaced by a fixed default id before the request, so callers can
        // pass 0 to mean the default category.
        if (categoryId == 0) {
            categoryId = 892438L;
        }
        model.searchByCopyright(categoryId, categoryName, sort, pageNo, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showLoadError();
            }

            @Override
            protected void onSuccess(JSONObject data) {
                // Only a code of 200 counts as success; a missing code reads as 0 through optInt
                // and also ends in showLoadError.
                if (data.optInt("code") == 200) {
                    Template.Samples samples = JsonUtils.fromJsonObject(data, Template.Samples.class);
                    if (samples != null) {
                        // A null or empty list reaches the view as null, and the page number,
                        // count and end flag are still read from getMap.
                        if (samples.getList() == null || samples.getList().isEmpty()) {
                            view.showSamples(null, samples.getMap().getPageNo(), samples.getMap().getCount(),
                                samples.getMap().isEnd());
                        } else {
                            view.showSamples(samples.getList(), samples.getMap().getPageNo(), samples.getMap().getCount(),
                                samples.getMap().isEnd());
                        }
                    } else {
                        view.showLoadError();
                    }
                } else {
                    view.showLoadError();
                }
            }
        });
    }

    /**
     * 获取所有分类
     */
    public void loadCategories() {
        model.loadMallCategory(new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showEmptyState();
            }

            @Override
            protected void onSuccess(JSONObject data) {
                // The "list" field holds the categories ({id, name}) the single-page mall's tabs
                // read from the same call; their names are the hot words. A request error, or a
                // list that is missing, unparsable or empty, all lead to the empty state.
                ArrayList<TemplateLabel.ListBean> labels = JsonUtils.fromJsonType(data.optString("list"),
                    new TypeToken<ArrayList<TemplateLabel.ListBean>>() {
                    }.getType());
                ArrayList<String> list = new ArrayList<>();
                if (labels != null) {
                    for (TemplateLabel.ListBean label : labels) {
                        list.add(label.getName());
                    }
                }
                if (!list.isEmpty()) {
                    view.showCategories(list);
                } else {
                    view.showEmptyState();
                }
            }
        });
    }
}
