package message;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

/**
 * Requests of the message centre: the latest message of each kind, and marking all of them read.
 */
public class MessageModel extends BaseModel {

    private AppApiService api;

    public MessageModel() {
        api = ApiClient.getService(AppApiService.class);
    }

    public void getMessageList(JsonCallback callback) {
        enqueue2(api.listMessageGroups(), callback);
    }

    /**
     * An empty id list marks every message read, whatever its kind.
     */
    public void markAllRead(JsonCallback callback) {
        enqueue2(api.markMessagesRead("", 0), callback);
    }
}
