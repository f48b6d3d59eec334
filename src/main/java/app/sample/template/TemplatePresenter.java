/*
 * Sends the menu's load requests to TemplateModel, parses each JSON reply into a TemplateLabel or
 * Template.Samples and pushes it to the view. Label failures, whether a network error, a null
 * parse or an exception, end in hideProgress; sample failures end in showEmpty.
 */
package app.sample.template;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Template;
import cn.talbenia.eqxiu.lib.common.domain.TemplateLabel;

import app.net.JsonCallback;
import app.util.JsonUtils;
import app.util.Logger;

import org.json.JSONObject;

import retrofit2.Response;

public class TemplatePresenter extends BasePresenter<SampleTemplateView, TemplateModel> {
    @Override
    protected TemplateModel createModel() {
        return new TemplateModel();
    }


    public void loadLabels() {
        model.loadLabels(new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject o) {
                try {
                    TemplateLabel l = JsonUtils.fromJsonObject(o, TemplateLabel.class);
                    if (l != null) {
                        view.showLabel(l);
                    } else {
                        view.hideProgress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.hideProgress();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.hideProgress();
            }
        });
    }


    public void loadSamples(long labelId) {
        // Id 0 is the synthetic "all" label the fragment prepends; it is requested as category
        // 890477, and the reply gets a blank-page item.
        long id = labelId == 0 ? 890477L : labelId;
        model.loadSamples(id, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject o) {
                handleSamplesResponse(o, labelId == 0);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showEmpty();
            }
        });
    }

    /**
     * With showManual, an item with id -1 goes to index 0, which SampleAdapter draws as the
     * blank-page cell and the fragment treats as the blank choice. A reply whose list is missing
     * throws here and ends in showEmpty, as does any exception from showSamples.
     */
    private void handleSamplesResponse(JSONObject o, boolean showManual) {
        try {
            if (o != null) {
                Template.Samples s = JsonUtils.fromJsonObject(o, Template.Samples.class);
                if (showManual) {
                    SampleBean item = new SampleBean();
                    item.setId(-1);
                    s.getList().add(0, item);
                }
                view.showSamples(s);
            } else {
                view.showEmpty();
            }
        } catch (Exception e) {
            Logger.error(e);
            view.showEmpty();
        }
    }
}
