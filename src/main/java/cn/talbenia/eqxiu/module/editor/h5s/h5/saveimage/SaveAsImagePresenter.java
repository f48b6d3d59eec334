/*
 * Loads a page list for the save-as-image screen and reports the result to SaveAsImageView.
 * loadPageList shows loading and asks the ApiRepository from createModel for the detail of pageId.
 * The callback then passes a parsed PageListBean to the view or signals an error.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.saveimage;

import androidx.annotation.NonNull;

import api.ApiRepository;

import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SaveAsImagePresenter extends BasePresenter<SaveAsImageView, ApiRepository> {

    public void loadPageList(@NonNull long pageId) {
        view.showLoading();
        model.fetchDetail(pageId, new JsonCallback(this) {

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showLoadError();
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                view.dismissLoading();
            }

            @Override
            protected void onSuccess(JSONObject object) {
                try {
                    PageListBean bean = new PageListBean();
                    // A missing or non-array "list" key throws JSONException, which is reported as
                    // a load error, the same as a failed request.
                    bean.parsePageList(pageId, object.getJSONArray("list"));
                    view.showPageList(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showLoadError();
                }
            }
        });
    }

    @Override
    protected ApiRepository createModel() {
        return new ApiRepository();
    }

}
