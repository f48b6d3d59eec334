/*
 * Tracks each non-null Retrofit Call it is given, so cancelAll can cancel those still pending and
 * then empty the list. enqueue and executeRequest both delegate to enqueue2.
 */
package cn.talbenia.eqxiu.lib.base.base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 基础model层，带取消请求功能
 */
public abstract class BaseModel {
    private List<Call> calls = new ArrayList<>();

    /**
     * 请求被取消的条件：当前请求在队列中并且未被取消
     */
    public void cancelAll() {
        if (calls.isEmpty()) {
            return;
        }
        for (Call call : calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
    }

    public void enqueue2(Call call, Callback callback) {
        if (call != null) {
            // The call is tracked even with a null callback, in which case it is never enqueued.
            // The list only shrinks in cancelAll.
            calls.add(call);
            if (callback != null) {
                call.enqueue(callback);
            }
        }
    }

    // Most models call this form; all three names track the call the same way.
    public void enqueue(Call call, Callback callback) {
        enqueue2(call, callback);
    }

    public void executeRequest(Call call, Callback callback) {
        enqueue2(call, callback);
    }
}
