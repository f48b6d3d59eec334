package state;

import cn.talbenia.eqxiu.lib.common.domain.Scene;

/**
 * Asks the works list of type ("h5", "lp", "form") to open the ad removal for scene; disableThird
 * leaves out the third-party option.
 */
public class SceneEvent {
    private final String type;
    private final Scene scene;
    private boolean disableThird;

    public SceneEvent(String type, Scene scene) {
        this.type = type;
        this.scene = scene;
    }

    public SceneEvent(String type, Scene scene, boolean disableThird) {
        this.type = type;
        this.scene = scene;
        this.disableThird = disableThird;
    }

    public String getType() {
        return type;
    }

    public Scene getScene() {
        return scene;
    }

    public boolean getDisableThird() {
        return disableThird;
    }
}
