/*
 * View callbacks for scenes: one scene or a list on success, a failure notice, and a loading
 * indicator toggle.
 */
package app.work2;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

import java.util.List;

public interface SceneView extends IBaseView {
    void onSceneLoaded(Scene scene);
    void onScenesLoaded(List<? extends Scene> scenes);
    void onLoadFailed();
    void showLoading(boolean show);
}
