/*
 * Runs the phone-binding steps. Each public method checks connectivity, sends one request through
 * the CloudRequester model, and on success forwards the JSON result to the matching PhoneBindView
 * callback. Without a network it shows a network-error toast and makes no request, so the view
 * gets no callback. Only the success path is handled here.
 */
package app.phone.bind;

import androidx.annotation.NonNull;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.ids.StringIds;
import app.net.JsonCallback;
import app.operator2.CloudRequester;
import app.util.NetworkUtils;
import app.util.ViewUtils;

public class PhoneBindPresenter extends BasePresenter<PhoneBindView, CloudRequester> {
    @Override
    protected CloudRequester createModel() {
        // The model used by every request below comes from this factory.
        return new CloudRequester();
    }

    public void checkBindCode(@NonNull String code) {
        if (NetworkUtils.isNetworkAvailable()) {
            model.queryShare(code, new JsonCallback(this) {
                @Override
                protected void onSuccess(JSONObject result) {
                    view.onBindInfoLoaded(result);
                }
            });
        } else {
            ViewUtils.showToast(StringIds.network_error);
        }
    }

    public void submitBind(@NonNull String code, @NonNull String phone) {
        if (NetworkUtils.isNetworkAvailable()) {
            model.queryUserStatus(code, phone, new JsonCallback(this) {
                @Override
                protected void onSuccess(JSONObject result) {
                    view.onBindSubmitted(result);
                }
            });
        } else {
            ViewUtils.showToast(StringIds.network_error);
        }
    }

    public void verifyPhoneCode(@NonNull String code, @NonNull String phone) {
        if (NetworkUtils.isNetworkAvailable()) {
            // Unlike the other two calls, code and phone are sent as a map under the keys code and
            // phone.
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("phone", phone);
            model.queryWithParams(map, new JsonCallback(this) {
                @Override
                protected void onSuccess(JSONObject result) {
                    view.onPhoneVerified(result);
                }
            });
        } else {
            ViewUtils.showToast(StringIds.network_error);
        }
    }
}
