/*
 * Callbacks that give a screen loaded JSON, page changes, editability, and its content, empty,
 * collect-done and loading states.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import org.json.JSONObject;

public interface ShowDataView extends IBaseView {

    void onPageChanged(int position);

    void onShowDataLoaded(JSONObject data);

    void setEditable(boolean editable);

    void showContent();

    void showEmpty();

    void onShowDataEmpty();

    void onCollectDone();

    void hideShowLoading();
}
