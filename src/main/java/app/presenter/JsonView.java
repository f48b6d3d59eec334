/*
 * View callbacks for a JSON result, given either as a parsed object or as empty.
 */
package app.presenter;

import cn.talbenia.eqxiu.lib.base.base.BaseView;

import org.json.JSONObject;

public interface JsonView extends BaseView {
    void showJson(JSONObject json);

    void showEmptyJson();
}
