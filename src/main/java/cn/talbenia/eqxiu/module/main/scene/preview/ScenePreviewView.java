/*
 * Callbacks through which ScenePreviewPresenter delivers a parsed scene, raw object text with its
 * type, scene info JSON, or one of two error signals.
 */
package cn.talbenia.eqxiu.module.main.scene.preview;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

import org.json.JSONObject;

public interface ScenePreviewView extends IBaseView {

    void showScene(Scene scene);

    void showObject(int type, String content);

    void showSceneError();

    void showSceneInfo(JSONObject obj);

    void showInfoError();
}
