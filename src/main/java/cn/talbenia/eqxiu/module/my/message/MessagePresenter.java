/*
 * Runs the message centre's two network calls through MessageModel and reports results back to
 * MessageCenterView. loadMessages parses the JSON list into MessageBean objects for showMessages.
 * markAllRead asks the server to clear unread state and calls onReadAllSuccess on success. A
 * response body whose code is not 200 produces no view callback in either method.
 */
package cn.talbenia.eqxiu.module.my.message;

import androidx.annotation.Nullable;

import message.MessageModel;
import app.net.JsonCallback;
import app.ids.StringIds;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.MessageBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

public class MessagePresenter extends BasePresenter<MessageCenterView, MessageModel> {
    /**
     * Checks connectivity first: with no network it shows a toast and never calls the model.
     */
    void markAllRead() {
        if (NetworkUtils.isNetworkAvailable()) {
            model.markAllRead(new JsonCallback(this) {
                @Override
                protected void onSuccess(JSONObject object) {
                    // The success callback fires for any parsed body, so the code field decides.
                    // Anything but 200 leaves the badges visible.
                    if (object.optInt("code") == 200) {
                        view.onReadAllSuccess();
                    }
                }
            });
            return;
        }
        ViewUtils.showToast(StringIds.network_error);
    }

    @Override
    protected MessageModel createModel() {
        return new MessageModel();
    }

    /**
     * No connectivity check here; a failed request is reported through onError instead.
     */
    public void loadMessages() {
        model.getMessageList(new JsonCallback(this) {
            @Override
            protected void onError(@Nullable Response<JSONObject> response) {
                super.onError(response);
                ViewUtils.showToast(StringIds.network_error);
                view.dismissLoading();
            }

            @Override
            protected void onSuccess(JSONObject object) {
                // The list field is read as a string and parsed with Gson into MessageBean
                // objects. A non-200 code leaves the screen unchanged.
                if (object.optInt("code") == 200) {
                    ArrayList<MessageBean> list = (ArrayList<MessageBean>) JsonUtils.fromJsonType(object.optString("list"),
                            new TypeToken<List<MessageBean>>() {
                            }.getType());
                    view.showMessages(list);
                }
            }
        });
    }
}
