/*
 * Asks ProductApi for a scene's data by id and hands the reply to a DataSceneView. A 200 code goes
 * to onSceneDataLoaded, and every other outcome the callbacks handle ends the view's refresh
 * instead.
 */
package app.formdata;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.module.work.formdata.view.DataSceneView;

import app.net.JsonCallback;

import form.model.ProductApi;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class FormDetailPresenter extends BasePresenter<DataSceneView, ProductApi> {
    @Override
    protected ProductApi createModel() {
        return new ProductApi();
    }

    public void loadFormDetail(String sceneId) {
        model.fetchCategory(sceneId, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                // getInt throws when code is missing or not numeric, so that case lands in the
                // catch below and also ends the refresh.
                try {
                    if (response.getInt("code") == 200) {
                        view.onSceneDataLoaded(response);
                    } else {
                        view.onRefreshDone();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onRefreshDone();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onRefreshDone();
            }
        });
    }
}
