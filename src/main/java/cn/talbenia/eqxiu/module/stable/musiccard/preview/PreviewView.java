/*
 * Lists the callbacks PreviewPresenter uses to deliver results to the preview screen. Most data
 * callbacks have a matching error callback, while showMessage and onActionSuccess answer
 * submitAction.
 */
package cn.talbenia.eqxiu.module.stable.musiccard.preview;

import org.json.JSONObject;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface PreviewView extends IBaseView {
    void showSong(JSONObject jsonObject, long productId);

    void showSongError();

    void showMessage(String msg);

    void onActionSuccess(int action);

    void showProduct(JSONObject jsonObject, int source);

    void showProductError();

    void showPaidError();

    void showPaidCount(int count);

    void showDetail(JSONObject jsonObject);

    void showDetailError();
}
