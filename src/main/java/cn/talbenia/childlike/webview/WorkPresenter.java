/*
 * Connects WorkView to WorkModel: each public method starts one request and turns its callback
 * into a single view call. Success is signalled only when the response's "code" is 200; transport
 * errors, other codes or a missing code go to the matching error method.
 */
package cn.talbenia.childlike.webview;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import app.net.JsonCallback;
import app.util.JsonUtils;
import app.util.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class WorkPresenter extends BasePresenter<WorkView,WorkModel> {

    /**
     * Sends the code as an add-subscription request; showError4 covers both transport errors and
     * non-200 codes.
     */
    public void submitCode(String params){
        model.loadByCode(params, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showError4();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                if (response.has("code") && response.optInt("code")==200){
                    view.showCodeSuccess();
                }else {
                    view.showError4();
                }
            }
        });
    }

    /**
     * Same handling as submitCode, but for the cancel-subscription request, with showSubmitSuccess
     * on success.
     */
    public void submitAccount(String params){
        model.loadByType(params,new JsonCallback(this){
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showError4();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                if (response.has("code") && response.optInt("code")==200){
                    view.showSubmitSuccess();
                }else {
                    view.showError4();
                }
            }
        });
    }

    /**
     * Factory for the WorkModel this presenter's requests go through.
     */
    @Override
    protected WorkModel createModel() {
        return new WorkModel();
    }


    public void loadSample(long id){
        model.loadById(id,new JsonCallback(this){
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showSampleError();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                // getInt and getJSONObject throw when "code" or "map" is missing, so a malformed
                // response ends in the catch and showSampleError.
                try {
                    int code = response.getInt("code");
                    if (code==200){
                        JSONObject jsonObject = response.getJSONObject("map");
                        if (jsonObject!=null){
                            SampleBean sampleBean = JsonUtils.fromJson(jsonObject.toString(),SampleBean.class);
                            view.showSample(sampleBean);
                        }else {
                            view.showSampleError();
                        }
                    }else {
                        // A non-200 code is reported with a toast saying the product is delisted,
                        // before the error callback.
                        ViewUtils.showToast("商品已下架，请选择其他模板");
                        view.showSampleError();
                    }
                } catch (JSONException e) {
                    view.showSampleError();
                }
            }
        });
    }

    public void loadDetail(String name){
        model.loadByName(name,new JsonCallback(this){
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showDetailError();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                // On success the whole response object, not only its data, is passed to the view.
                if (response.has("code") && response.optInt("code")==200){
                    view.showDetail(response);
                }else {
                    view.showDetailError();
                }
            }
        });
    }
}
