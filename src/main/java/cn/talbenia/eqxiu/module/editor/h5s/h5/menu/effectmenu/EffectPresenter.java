/*
 * Presenter that loads two lists through EffectApi and reports the outcomes to EffectView: effects
 * for the "h5" scene, and a first page of mall pictures. A successful, well-formed response
 * reaches the matching show method with parsed data. A network error, a non-200 code or unusable
 * data reaches the matching failure method. Network errors go through the base JsonCallback
 * handling first.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu;

import app.net.JsonCallback;
import app.util.JsonUtils;
import util.StringUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.util.EffectItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class EffectPresenter extends BasePresenter<EffectView, EffectApi> {
    @Override
    protected EffectApi createModel() {
        return new EffectApi();
    }

    public void loadEffects() {
        model.requestEffects("h5", new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showEffectsLoadFailed();
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                // Effects are shown only when code is 200 and "list" is a non-empty string that
                // parses to a non-empty list. A missing field gives an empty string from
                // optString, so it also ends in showEffectsLoadFailed.
                if (obj.optInt("code") == 200) {
                    String list = obj.optString("list");
                    if (!StringUtils.isEmpty(list)) {
                        // The anonymous TypeToken subclass captures the full ArrayList<EffectItem>
                        // type for the parser.
                        ArrayList<EffectItem> effects = JsonUtils.fromJsonType(list, (new TypeToken<ArrayList<EffectItem>>() {
                        }).getType());
                        if (null != effects && !effects.isEmpty()) {
                            view.showEffects(effects);
                        } else {
                            view.showEffectsLoadFailed();
                        }
                    } else {
                        view.showEffectsLoadFailed();
                    }
                } else {
                    view.showEffectsLoadFailed();
                }
            }
        });
    }

    public void loadPhotos() {
        // Category 4035, page 1, ten items, sort 1 and flag "3" are fixed here, so only the first
        // page is ever requested.
        model.requestPhotos(4035, 1, 10, 1, "3", new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.showPhotosLoadFailed();
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                // Unlike loadEffects, getInt and getJSONArray throw on a missing or mistyped
                // field. The catch turns that, or any exception from the conversion or showPhotos,
                // into showPhotosLoadFailed.
                try {
                    if (obj.getInt("code") == 200) {
                        JSONArray jsonArray = obj.getJSONArray("list");
                        List<Photo> photos = Photo.Companion.convertAllMall(jsonArray);
                        view.showPhotos(photos);
                    } else {
                        view.showPhotosLoadFailed();
                    }
                } catch (Exception e) {
                    view.showPhotosLoadFailed();
                }
            }
        });
    }
}
