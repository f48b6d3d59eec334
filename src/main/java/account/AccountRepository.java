/*
 * Wraps AccountApi for callers that use JsonCallback: each method builds its Retrofit call from
 * the service created at construction and hands it to the inherited enqueue2.
 */
package account;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import app.net.ApiClient;
import app.net.JsonCallback;

import java.util.Map;

public class AccountRepository extends BaseModel {
    private AccountApi api = ApiClient.getService(AccountApi.class);

    public void getUserInfo(JsonCallback callback) {
        enqueue2(api.getUserInfo(), callback);
    }

    public void savePushToken(Map<String, String> params, JsonCallback callback) {
        enqueue2(api.savePushToken(params), callback);
    }

}
