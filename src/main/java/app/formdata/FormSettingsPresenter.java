/*
 * Serves a ShowDetailDataView with the same ProductApi calls that FormManagePresenter makes
 * through loadPaged, loadUserPage, loadSharedPage, checkStatus and requestFlags, plus bindAccount.
 * No handler here checks the reply's code: each reply is passed on whole, so a non-200 reply
 * reaches the same success method as a 200 one. The three page loads report to showFormData or
 * showEmptyState, and the three updates report to showFormSummary or showFormError.
 */
package app.formdata;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.module.work.formdata.view.ShowDetailDataView;

import app.net.JsonCallback;

import form.model.ProductApi;

import org.json.JSONObject;

import retrofit2.Response;

public class FormSettingsPresenter extends BasePresenter<ShowDetailDataView, ProductApi> {
    @Override
    protected ProductApi createModel() {
        return new ProductApi();
    }

    /**
     * loadFormItem, loadFormSummary and removeFormField differ only in the endpoint. A reply of
     * any code goes to showFormData, and a failed request goes to showEmptyState.
     */
    public void loadFormItem(String sceneId, int pageIndex) {
        model.loadPaged(sceneId, pageIndex, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                view.showFormData(response);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showEmptyState();
            }
        });
    }

    public void loadFormSummary(String sceneId, int pageIndex) {
        model.loadUserPage(sceneId, pageIndex, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                view.showFormData(response);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showEmptyState();
            }
        });
    }

    /**
     * Loads a page through loadSharedPage like the two loaders above; no field is removed here.
     */
    public void removeFormField(String sceneId, int pageIndex) {
        model.loadSharedPage(sceneId, pageIndex, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                view.showFormData(response);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showEmptyState();
            }
        });
    }

    /**
     * deleteForm, saveFormName and bindFormAccount send their two string arguments to checkStatus,
     * requestFlags and bindAccount. They share one pair of outcomes: showFormSummary for any reply
     * and showFormError for a failed request.
     */
    public void deleteForm(String formId, String workId) {
        model.checkStatus(formId, workId, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                view.showFormSummary(response);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showFormError();
            }
        });
    }

    public void saveFormName(String id, String title) {
        model.requestFlags(id, title, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                view.showFormSummary(response);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showFormError();
            }
        });
    }

    public void bindFormAccount(String id, String title) {
        model.bindAccount(id, title, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                view.showFormSummary(response);
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showFormError();
            }
        });
    }
}
