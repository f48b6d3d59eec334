package state;

import cn.talbenia.eqxiu.lib.common.domain.Scene;

/**
 * Posted after a work was published.
 */
public class PublishStateEvent {
    private final boolean published;
    private final Scene scene;

    public PublishStateEvent(boolean published, Scene scene) {
        this.published = published;
        this.scene = scene;
    }
}
