package publishing;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

/**
 * Results of saving a scene's name, description and cover, and of publishing it.
 */
public interface PublishSceneView extends IBaseView {
    void onSceneSaved(boolean alsoPublish);

    void onSaveFailed(String message);

    void onIllegalWords(String message);

    void onPublishSuccess();

    void onPublishFailed(String message);
}
