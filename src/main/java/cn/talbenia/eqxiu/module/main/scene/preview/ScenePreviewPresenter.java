/*
 * Requests scene data for a code through SceneModel and turns each reply into one call on
 * ScenePreviewView. The three load methods are independent: each hands the model a JsonCallback
 * bound to this presenter. The callback then picks a show call or an error call from the reply's
 * "code" field or content. Only loadSceneInfo and loadScene report failures to the view;
 * loadSceneObject leaves them to the base callback.
 */
package cn.talbenia.eqxiu.module.main.scene.preview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.JsonCallback;
import app.util.JsonUtils;
import util.StringUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

import org.json.JSONObject;

import retrofit2.Response;

public class ScenePreviewPresenter extends BasePresenter<ScenePreviewView, SceneModel> {

    @Override
    protected SceneModel createModel() {
        // Returns a new SceneModel; the load methods below call into the inherited model field.
        return new SceneModel();
    }

    public void loadSceneObject(String code, final int type) {
        model.loadSceneByType(code, type, new JsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject response) {
                // optString yields "" for a missing "obj", so a reply without it, or with
                // "obj":"", leads to no view call at all.
                String content = response.optString("obj");
                if (!StringUtils.isEmpty(content)) {
                    view.showObject(type, content);
                }

            }

            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
            }
        });
    }

    public void loadSceneInfo(String code) {
        model.loadSceneByCode(code, new JsonCallback(this) {
            @Override
            protected void onError(Response<JSONObject> response) {
                // The base error handling runs first, then the view is told the info load failed.
                super.onError(response);
                view.showInfoError();
            }

            @Override
            protected void onSuccess(JSONObject json) {
                // optInt gives 0 when "code" is missing, so both {"msg":"ok"} and {"code":500} end
                // in showInfoError.
                if (json.optInt("code") == 200) {
                    view.showSceneInfo(json);
                } else {
                    view.showInfoError();
                }
            }
        });
    }

    public void loadScene(String code) {
        model.loadScene(code, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // getInt throws when "code" is absent or not numeric, and getJSONObject throws
                    // when "obj" is not an object. The catch below turns both into showSceneError,
                    // as the else branches do for a non-200 code or a null from JsonUtils.
                    if (response.getInt("code") == 200) {
                        Scene scene = JsonUtils.fromJsonObject(
                                response.getJSONObject("obj"), Scene.class);
                        if (scene != null) {
                            view.showScene(scene);
                        } else {
                            view.showSceneError();
                        }
                    } else {
                        view.showSceneError();
                    }
                } catch (Exception e) {
                    view.showSceneError();
                }
            }

            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                view.showSceneError();
            }
        });
    }

}
