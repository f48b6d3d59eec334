/*
 * Callbacks that give a screen the JSON results of detail loads, saves, deletes and shares, plus
 * empty and loading states.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import org.json.JSONObject;

public interface FormDataView extends IBaseView {

    void onSaveResult(JSONObject data);

    void onEmptyData();

    void onDetailLoaded(JSONObject data);

    void hideLoading();

    void onDeleteResult(JSONObject data);

    void onShareResult(JSONObject data);
}
