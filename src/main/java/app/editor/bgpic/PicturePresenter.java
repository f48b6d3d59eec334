/*
 * Asks the model for a single page of editor background pictures and turns the JSON reply into a
 * Photo list and a PageInfoBean for the view. The model comes from createModel, and the results
 * reach the view only inside the callback. A code other than 200 shows the server's msg text.
 * Parse failures and transport errors both show the generic get_data_fail string.
 */
package app.editor.bgpic;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.constants.PictureCategoryIds;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import app.net.JsonCallback;
import app.res4.StringIds;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.ViewUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 图片的Presenter层
 */
public class PicturePresenter extends BasePresenter<PictureView, PictureModel> {
    @Override
    protected PictureModel createModel() {
        return new PictureModel();
    }

    /**
     * 批量获取背景图片
     */
    public void loadBackgroundPictures() {
        int categoryId = (int) PictureCategoryIds.EDITOR_MENU_BACKGROUND_CATEGORY_ID.getCategoryId();
        // Page 1 with size 45 is the only page ever requested here.
        model.loadPictures(categoryId, 1, 45, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        if (response.getInt("code") == 200) {
                            // Paging info is read from "map" and photos from "list". If either key
                            // is missing, a JSONException is thrown and the catch below shows the
                            // generic failure.
                            PageInfoBean pageInfoBean = JsonUtils.fromJsonObject(response.getJSONObject("map"), PageInfoBean.class);
                            JSONArray list = response.getJSONArray("list");
                            List<Photo> photos = Photo.Companion.convertAllMall(list);
                            view.showPictures(photos, pageInfoBean);
                        } else {
                            view.showError(response.getString("msg"));
                        }
                    } else if (code == 403) {
                        view.showError(response.getString("msg"));
                    } else {
                        view.showError(response.getString("msg"));
                    }
                } catch (Exception e) {
                    Logger.errorTagged("", e.toString());
                    view.showError(ViewUtils.getString(StringIds.get_data_fail));
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                // The base handling runs first, and then the view receives the generic failure
                // text.
                super.onError(response);
                view.showError(ViewUtils.getString(StringIds.get_data_fail));
            }
        });
    }
}
