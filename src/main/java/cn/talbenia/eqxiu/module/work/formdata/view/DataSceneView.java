/*
 * Callbacks that hand loaded scene JSON and the end of a refresh to a screen.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import org.json.JSONObject;

public interface DataSceneView extends IBaseView {

    void onSceneDataLoaded(JSONObject data);

    void onRefreshDone();
}
