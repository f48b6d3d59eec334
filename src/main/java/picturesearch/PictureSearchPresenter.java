package picturesearch;

import app.net.JsonCallback;
import app.net.LoadingJsonCallback;
import app.util.JsonUtils;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.MemberDealBean;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.module.materials.picture.PictureModel;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

import retrofit2.Response;

/**
 * Searches mall pictures or shapes by keyword, loads the hot words of the current search code, and
 * claims member-free pictures.
 */
public class PictureSearchPresenter extends BasePresenter<PictureSearchView, PictureModel> {
    private static final int PAGE_SIZE = 30;
    private static final int QUOTA_USED_UP = 990033;

    @Override
    protected PictureModel createModel() {
        return new PictureModel();
    }

    /**
     * Loads the hot words of this search code (pictures or shapes). No words hides the hot-word
     * area.
     */
    public void setSearchCode(int searchCode) {
        model.fetchTopPictures(searchCode, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject body) {
                List<String> words = JsonUtils.fromJson(body.optString("list"), new TypeToken<List<String>>() {
                }.getType());
                if (body.optInt("code") == 200 && words != null && !words.isEmpty()) {
                    view.showHotWords(words);
                } else {
                    view.hideHotWords();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.hideHotWords();
            }
        });
    }

    public void search(String keyword, int categoryId, final int pageNo, boolean isShape) {
        model.fetchPicturesByProduct(keyword, categoryId, pageNo, PAGE_SIZE, isShape, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject body) {
                ResultBean<?, PageInfoBean, ?> result = JsonUtils.fromJsonObjectType(body,
                        new TypeToken<ResultBean<?, PageInfoBean, ?>>() {
                        }.getType());
                List<Photo> photos = Photo.Companion.convertAllMall(body.optJSONArray("list"));
                if (result != null && result.getCode() == 200 && result.getMap() != null && photos != null) {
                    JSONObject map = body.optJSONObject("map");
                    view.showPhotos(photos, result.getMap(), map == null ? null : map.optString("sTrackingId"));
                } else {
                    view.onNoMorePhotos();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onNoMorePhotos();
            }
        });
    }

    /**
     * Claims a member-free picture; the view gets the authorised path, the quota message, or the
     * failure message.
     */
    public void buyPhoto(String productId, final boolean isSvg) {
        model.fetchPictureGroup(Long.parseLong(productId), new LoadingJsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject body) {
                ResultBean<?, MemberDealBean, ?> result = JsonUtils.fromJsonObjectType(body,
                        new TypeToken<ResultBean<?, MemberDealBean, ?>>() {
                        }.getType());
                if (result != null && result.getCode() == 200) {
                    view.onMemberDealResult(result.getMap(), isSvg);
                } else if (result != null && result.getCode() == QUOTA_USED_UP) {
                    view.showBuyMaterialTip(result.getMsg());
                } else {
                    view.onUseFailed(result == null ? null : result.getMsg());
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onUseFailed(null);
            }
        });
    }
}
