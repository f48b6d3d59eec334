/*
 * Serializable holder for one public Scene field, set by the one-argument constructor and left
 * null by the no-argument one.
 */
package cn.talbenia.eqxiu.module.main.event;

import cn.talbenia.eqxiu.lib.common.domain.Scene;

import java.io.Serializable;

public class PreviewSceneRefreshEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public PreviewSceneRefreshEvent() {
    }

    public PreviewSceneRefreshEvent(Scene scene) {
        this.scene = scene;
    }

    public Scene scene;
}
