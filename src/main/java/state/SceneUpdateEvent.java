package state;

import cn.talbenia.eqxiu.lib.common.domain.Scene;

/**
 * Posted after a scene changed; without a scene the lists reload.
 */
public class SceneUpdateEvent {
    private Scene scene;

    public SceneUpdateEvent() {
    }

    public SceneUpdateEvent(Scene scene) {
        this.scene = scene;
    }

    public Scene getScene() {
        return scene;
    }
}
