/*
 * Callbacks for a view that shows form data and a form summary as JSONObject values, or an empty
 * or error state.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import org.json.JSONObject;

public interface ShowDetailDataView extends IBaseView
{
    void showFormData(JSONObject s);
    void showFormSummary(JSONObject s);
    void showEmptyState();
    void showFormError();
}
