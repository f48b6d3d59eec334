/*
 * Each public method starts one H5SceneModel request and, in an anonymous JsonCallback or
 * LoadingJsonCallback, maps the JSON reply onto one H5SceneView call. Success is judged from a
 * numeric code, read either straight from the JSON with optInt or from a ResultBean parsed through
 * a Gson TypeToken. Code 200 means success, while 403 and 120313 get their own view calls only
 * where a method checks them, and every other code goes to a failure call. Each onError calls
 * super.onError first, then reports failure. Apart from the model and view inherited from
 * BasePresenter, the presenter keeps no state.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.h5;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.JsonCallback;
import app.net.LoadingJsonCallback;
import app.util.JsonUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.HdActivity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Binds H5SceneView to H5SceneModel; createModel at the end supplies the model instance.
 */
public class H5ScenePresenter extends BasePresenter<H5SceneView, H5SceneModel> {
    /**
     * 获取关联活动列表
     */
    public void loadHdActivities(String sceneCode) {
        model.requestSceneDetail(sceneCode, new LoadingJsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject response) {
                // The activity list arrives as a JSON string under "list" and is parsed into
                // HdActivity objects with a TypeToken for List<HdActivity>.
                String responseStr = response.optString("list");
                Type type = new TypeToken<List<HdActivity>>() {
                }.getType();
                ArrayList<HdActivity> activities = (ArrayList<HdActivity>) JsonUtils.fromJsonType(responseStr, type);
                // A null parse and an empty list both lead to onHdActivitiesEmpty, so
                // showHdActivities only ever receives a non-empty list.
                if (activities == null || activities.isEmpty()) {
                    view.onHdActivitiesEmpty();
                } else {
                    view.showHdActivities(activities);
                }
            }

            @Override
            protected void onError(@Nullable Response<JSONObject> resultBean) {
                super.onError(resultBean);
                // A failed request also ends in the empty state, so the view has the same outcome
                // for "no activities" and "could not load".
                view.onHdActivitiesEmpty();
            }
        });
    }

    /**
     * isUrl plays no part in the request; it is only carried through to onCopySucceeded.
     */
    public void copySceneById(long id, boolean isUrl) {
        model.requestSceneCopy(id, new LoadingJsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                // A missing code yields 0 from optInt and falls into the failure branch, e.g.
                // {"msg":"x"} leads to onH5CopyFailed(0, "x").
                int code = object.optInt("code");
                String msg = object.optString("msg");
                if (code == 200) {
                    view.onCopySucceeded(isUrl);
                } else {
                    view.onH5CopyFailed(code, msg);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                // Code 0 with a fixed message is the same shape a reply without a code produces in
                // onSuccess.
                view.onH5CopyFailed(0, "复制失败");
            }
        });
    }

    /**
     * 保存场景
     *
     * @param code 场景ID
     */
    public void saveScene(String code) {
        // Goes through requestScenePreview, which is publishWorks with 9, and uses a plain
        // JsonCallback rather than the loading variant.
        model.requestScenePreview(code, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                // The message passed to the limit and failure branches is read from "obj", not
                // "msg".
                String msg = object.optString("obj");
                ResultBean<?, ?, ?> bean = (ResultBean<?, ?, ?>) JsonUtils.fromJsonObjectType(object, new TypeToken<ResultBean<?, ?, ?>>() {
                }.getType());
                // bean is null when parsing fails, so every branch checks it; null or any code
                // other than 200 and 120313 goes to onQueryFailed.
                if (bean != null && bean.getCode() == 200) {
                    view.onSaveSucceeded();
                    // On success, obj is shown through ViewUtils.showMessage only when it is
                    // non-null and its string form is non-empty.
                    if (bean.getObj() != null && !TextUtils.isEmpty(bean.getObj().toString())) {
                        ViewUtils.showMessage(bean.getObj().toString());
                    }
                } else if (bean != null && bean.getCode() == 120313) {
                    view.onLimitReached(msg);
                } else {
                    view.onQueryFailed(msg);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                // Passes a null message, unlike onSuccess failures, which pass the obj string.
                view.onQueryFailed(null);
            }
        });
    }

    /**
     * 发布场景
     *
     * @param code H5code
     */
    public void publishScene(String code) {
        model.requestSceneArchive(code, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                // The code is read directly with optInt rather than through ResultBean, and 403
                // gets a login branch that saveScene and updateScene lack.
                int result = object.optInt("code");
                String msg = object.optString("obj");
                if (result == 200) {
                    view.onPublishSucceeded();
                    // org.json's optString turns a JSON null into the text "null", so that literal
                    // is filtered out along with the empty string; {"code":200,"obj":null} gives
                    // onPublishSucceeded and no message.
                    if (!TextUtils.equals(msg, "null") && !TextUtils.isEmpty(msg)) {
                        ViewUtils.showMessage(msg);
                    }
                } else if (result == 403) {
                    view.onLoginRequired();
                } else if (result == 120313) {
                    view.onLimitReached(msg);
                } else {
                    view.onPublishFailed(msg);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onPublishFailed(null);
            }
        });
    }

    /**
     * 重命名
     *
     * @param code H5scene
     */
    public void updateScene(String code) {
        // Same result handling as saveScene, but through publishWorks with 2; success also reports
        // onSaveSucceeded.
        model.requestSceneRename(code, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                String msg = object.optString("obj");
                ResultBean<?, ?, ?> result = (ResultBean<?, ?, ?>) JsonUtils.fromJsonObjectType(object, new TypeToken<ResultBean<?, ?, ?>>() {
                }.getType());
                if (result != null && result.getCode() == 200) {
                    view.onSaveSucceeded();
                    if (result.getObj() != null && !TextUtils.isEmpty(result.getObj().toString())) {
                        ViewUtils.showMessage((result.getObj().toString()));
                    }
                } else if (result != null && result.getCode() == 120313) {
                    view.onLimitReached(msg);
                } else {
                    view.onQueryFailed(msg);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onQueryFailed(null);
            }
        });
    }

    /**
     * 复制场景
     */
    public void copySceneByCode(String code, boolean isUrl) {
        model.requestSceneInfo(code, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                // Unlike copySceneById, this adds a 403 branch to onCopyForbidden; other codes,
                // including a missing one read as 0, go to onSceneCopyFailed.
                int result = object.optInt("code");
                String msg = object.optString("msg");
                if (result == 200) {
                    view.onCopySucceeded(isUrl);
                } else if (result == 403) {
                    view.onCopyForbidden();
                } else {
                    view.onSceneCopyFailed(result, msg);
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onSceneCopyFailed(0, "复制失败");
            }
        });
    }

    /**
     * 删除场景
     *
     * @param code scene
     */
    public void deleteScene(String code) {
        model.requestSceneSave(code, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                // This local shadows the method's code parameter, so inside onSuccess code is the
                // response status, not the scene code.
                int code = object.optInt("code");
                // Only 200, 403 and anything else are told apart; the failure callbacks carry no
                // message.
                if (code == 200) {
                    view.onOperationSucceeded();
                } else if (code == 403) {
                    view.onDeleteForbidden();
                } else {
                    view.onOperationFailed();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onOperationFailed();
            }
        });
    }

    /**
     * 删除场景
     *
     * @param id H5id
     */
    public void deleteSceneById(long id) {
        // deleteSceneById and removeSceneById share identical result handling and differ only in
        // the model call, deleteLp versus deleteAppH5Lp.
        model.requestSceneById(id, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                ResultBean<?, ?, ?> bean = (ResultBean<?, ?, ?>) JsonUtils.fromJsonObjectType(object, new TypeToken<ResultBean<?, ?, ?>>() {
                }.getType());
                if (bean != null && bean.getCode() == 200) {
                    view.onDeleteSucceeded();
                } else {
                    view.onDeleteFailed();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onDeleteFailed();
            }
        });
    }

    /**
     * 删除场景
     *
     * @param id H5id
     */
    public void removeSceneById(long id) {
        model.requestSceneRemove(id, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                ResultBean<?, ?, ?> bean = (ResultBean<?, ?, ?>) JsonUtils.fromJsonObjectType(object, new TypeToken<ResultBean<?, ?, ?>>() {
                }.getType());
                if (bean != null && bean.getCode() == 200) {
                    view.onDeleteSucceeded();
                } else {
                    view.onDeleteFailed();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onDeleteFailed();
            }
        });
    }

    /**
     * 启用或停用场景
     */
    public void enableScene(long sceneId, boolean isUrl) {
        // The request is copyLp; a 200 reply reports onCopySucceeded with isUrl, and every other
        // outcome, including a failed request, reports onSceneStatusUpdated.
        model.requestScenePublish(sceneId, new LoadingJsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                ResultBean<?, ?, ?> bean = (ResultBean<?, ?, ?>) JsonUtils.fromJsonObjectType(object, new TypeToken<ResultBean<?, ?, ?>>() {
                }.getType());
                if (bean != null && bean.getCode() == 200) {
                    view.onCopySucceeded(isUrl);
                } else {
                    view.onSceneStatusUpdated();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onSceneStatusUpdated();
            }
        });
    }

    @Override
    protected H5SceneModel createModel() {
        return new H5SceneModel();
    }


}
