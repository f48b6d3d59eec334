/*
 * Wraps three QueryApi profile calls, each enqueued with enqueue2 so the given JsonCallback
 * receives the response.
 */
package app.profile;

import app.net.ApiClient;
import app.net.JsonCallback;
import app.service.QueryApi;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import java.util.Map;

public class ProfileModel extends BaseModel {

    private QueryApi service = ApiClient.getService(QueryApi.class);

    public void fetchProfile(JsonCallback listener) {
        enqueue2(service.getProfile(), listener);
    }

    public void saveProfile(String nickName, String sex,
                            String birthday,
                            String company, String department, String title,String logo, JsonCallback listener) {
        // Arguments are passed by position, so their order here must match saveProfile in
        // QueryApi.
        enqueue2(service.saveProfile(nickName, sex, birthday, company, department, title, logo), listener);
    }

    public void updateProfile(Map<String, String> params, JsonCallback listener) {
        // The map is sent as given; its keys are whatever the caller put in.
        enqueue2(service.updateProfile(params), listener);
    }

}
