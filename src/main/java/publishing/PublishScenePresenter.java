package publishing;

import app.net.JsonCallback;
import app.scene2.SceneRequester;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Code 200 is success; code 120313 carries the illegal words in "obj"; any other code fails with
 * the server's "msg".
 */
public class PublishScenePresenter extends BasePresenter<PublishSceneView, SceneRequester> {

    @Override
    protected SceneRequester createModel() {
        return new SceneRequester();
    }

    public void saveScene(Scene scene, final boolean alsoPublish) {
        model.updateScene(scene, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject body) {
                int code = body.optInt("code");
                if (code == 200) {
                    view.onSceneSaved(alsoPublish);
                } else if (code == 120313) {
                    view.onIllegalWords(body.optString("obj"));
                } else {
                    view.onSaveFailed(body.optString("msg"));
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onSaveFailed(null);
            }
        });
    }

    public void publishScene(String id) {
        model.loadSceneAlt(id, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject body) {
                int code = body.optInt("code");
                if (code == 200) {
                    view.onPublishSuccess();
                } else if (code == 120313) {
                    view.onIllegalWords(body.optString("obj"));
                } else {
                    view.onPublishFailed(body.optString("msg"));
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                view.onPublishFailed(null);
            }
        });
    }
}
