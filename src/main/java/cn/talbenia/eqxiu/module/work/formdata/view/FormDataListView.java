/*
 * Callbacks, on top of IBaseView, that give a screen the JSON results of loading, saving and
 * deleting list data. They also report refresh state, empty lists and failed requests;
 * onDataLoaded may throw JSONException back to its caller.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface FormDataListView extends IBaseView {

    void setRefreshState(boolean isNextPageExist, boolean jumpToLastRefrershingPage);

    void onListEmpty();

    void hideListLoading();

    void onSaveResult(JSONObject data);

    void onDataLoaded(JSONObject data) throws JSONException;

    void onListSaved(JSONObject data);

    void onDeleteResult(JSONObject data);

    void onRefreshStart();

    void onDataSaved(JSONObject data);

    void onRequestFailed();

}
