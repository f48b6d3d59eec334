/*
 * Requests topic details from AppApiService, sending the given id as the only entry of the
 * parameter map, under categoryId.
 */
package app.topic;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class TopicModel extends BaseModel {

    private AppApiService service = ApiClient.getService(AppApiService.class);

    public void  fetchByCategory(String categoryId, JsonCallback listener) {
        // A new map is built on each call, so requests never share parameters.
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        enqueue2(service.getTopicDetail(params), listener);
    }
}
