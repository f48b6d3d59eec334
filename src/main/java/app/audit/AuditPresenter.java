/*
 * Presenter that sends the publishWork request through AuditApi and reports the result to
 * AuditView. A reply whose code is 200 calls onAuditSuccess. Any other code, a malformed reply or
 * a failed request calls onAuditFailure with a message.
 */
package app.audit;

import app.net.JsonCallback;
import app.util.Logger;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

import org.json.JSONObject;

import retrofit2.Response;

public class AuditPresenter extends BasePresenter<AuditView, AuditApi> {
    @Override
    protected AuditApi createModel() {
        return new AuditApi();
    }

    public void openAuditService(String userId, int id, int openStatus) {
        model.fetchAudit(userId, id, openStatus, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject object) {
                try {
                    // getInt and getString throw if the key is missing or has the wrong type; the
                    // catch logs this and reports the fixed failure text, so a bad reply still
                    // reaches the view as a failure.
                    int code = object.getInt("code");
                    if (code == 200) {
                        view.onAuditSuccess();
                    } else {
                        if (code != 200) {
                            String msg = object.getString("msg");
                            view.onAuditFailure(msg);
                        } else {
                            view.onAuditFailure("开启审核服务失败");
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    view.onAuditFailure("开启审核服务失败");
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                String message = "开启服务失败";
                // The fixed text is kept only when there is no response; otherwise it is replaced
                // by the HTTP status message of the Retrofit response.
                if (response != null) {
                    message = response.message();
                }
                view.onAuditFailure(message);
            }
        });
    }
}
