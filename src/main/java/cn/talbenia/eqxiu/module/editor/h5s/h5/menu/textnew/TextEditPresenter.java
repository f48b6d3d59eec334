/*
 * Processes a chosen font through the model and inspects the JSON reply: code 990033 makes the
 * view show the reply's msg through showFontError, while any other code is left unhandled here.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.textnew;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Font;

import app.net.JsonCallback;
import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class TextEditPresenter extends BasePresenter<TextEditView, TextEditModel> {

    @Override
    protected TextEditModel createModel() {
        return new TextEditModel();
    }

    public void applyFont(Font font) {
        model.loadFont(font.getId(), new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject body) {
                try {
                    // A reply without a numeric code throws here, and the exception is only
                    // logged, so the view is not told.
                    int code = body.getInt("code");
                    String msg = body.optString("msg");
                    if (code == 990033) {
                        view.showFontError(msg);
                    }
                } catch (JSONException e) {
                    Logger.errorTagged("", e.toString());
                }

            }

            @Override
            protected void onError(Response<JSONObject> response) {
                // Failed responses get only JsonCallback's default handling.
                super.onError(response);
            }
        });

    }

}
