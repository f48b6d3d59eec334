/*
 * Sends list, mark-read and delete requests through a StatsPresenter model and reports each result
 * to a MessageView. Loads are paged with the caller's page number. The response's map.pageNo and
 * map.end decide the next page and whether more pages remain.
 */
package cn.talbenia.eqxiu.module.my.message.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.MessageBean;

import com.google.gson.reflect.TypeToken;

import app.ids.StringIds;

import java.util.ArrayList;
import java.util.List;

import app.message.MessageView;

import app.net.JsonCallback;

import org.json.JSONObject;

import retrofit2.Response;

import app.stats.StatsPresenter;

import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.ViewUtils;

public class MessageListPresenter extends BasePresenter<MessageView, StatsPresenter> {
    /**
     * Page size sent with every loadMessages request.
     */
    private int pageSize = 30;

    /**
     * Shows a network-error toast instead of sending when offline. Only a response code of 200
     * tells the view to drop messageId, so any other code leaves the list as it is.
     */
    void deleteMessage(final String messageId, @NonNull int msgType) {
        if (NetworkUtils.isNetworkAvailable()) {
            this.model.loadByNameAndType(messageId, msgType, new JsonCallback(this) {
                @Override // app.net.JsonCallback
                protected void onSuccess(JSONObject response) {
                    if (response.optInt("code") == 200) {
                        MessageListPresenter.this.view.showTip(messageId);
                    }
                }
            });
        } else {
            ViewUtils.showToast(StringIds.network_error);
        }
    }

    void markRead(String statsId, @NonNull int msgType) {
        if (NetworkUtils.isNetworkAvailable()) {
            // Every successful response, whatever its code, calls onLoadFailed on the view.
            this.model.loadByIdAndType(statsId, msgType, new JsonCallback(this) {
                @Override // app.net.JsonCallback
                protected void onSuccess(JSONObject response) {
                    MessageListPresenter.this.view.onLoadFailed();
                }
            });
        } else {
            ViewUtils.showToast(StringIds.network_error);
        }
    }

    @Override // cn.talbenia.eqxiu.lib.base.base.BasePresenter
    protected StatsPresenter createModel() {
        return new StatsPresenter();
    }

    /**
     * This call has no connectivity check, unlike the other two; failures arrive through onError
     * instead.
     */
    void loadMessages(@NonNull final int msgType, @NonNull final int pageNo) {
         this.model.loadStatsRange(msgType, false, pageNo, this.pageSize, new JsonCallback(this) {
             @Override // app.net.JsonCallback
             protected void onError(@Nullable Response<JSONObject> response) {
                 super.onError(response);
                 MessageListPresenter.this.view.onMessagesEmpty();
             }

             @Override // app.net.JsonCallback
             protected void onSuccess(JSONObject res) {
                 if (res.optInt("code") == 200) {
                     ArrayList<MessageBean> messageBeans = (ArrayList) JsonUtils.fromJsonType(res.optString("list"), new TypeToken<List<MessageBean>>() {
                     }.getType());
                     // A missing map means end is false and the requested pageNo is reused. For
                     // example, a request for page 2 answered with map {pageNo:2, end:false} calls
                     // showMessages(list, 3, false).
                     boolean hasEnd = res.optJSONObject("map") != null && res.optJSONObject("map").optBoolean("end", false);
                     int nextPage = res.optJSONObject("map") == null ? pageNo : res.optJSONObject("map").optInt("pageNo", pageNo);
                     MessageListPresenter.this.view.showMessages(messageBeans, nextPage + 1, hasEnd);
                     return;
                 }
                 // A code other than 200 takes the same path as an error.
                 MessageListPresenter.this.view.onMessagesEmpty();
             }
         });
    }

}
