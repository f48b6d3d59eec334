package state;

import cn.talbenia.eqxiu.lib.common.domain.Scene;

/**
 * Posted after a work was published or changed, so the works lists reload. With a scene, the
 * list shows that scene; doShare (read as isShare) asks to share it, jumpToDetailPage to open its
 * detail page.
 */
public class PublishEvent {
    private Scene scene;
    private boolean doShare;
    private boolean jumpToDetailPage;

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public boolean isShare() {
        return doShare;
    }

    public void setDoShare(boolean doShare) {
        this.doShare = doShare;
    }

    public void setJumpToDetailPage(boolean jumpToDetailPage) {
        this.jumpToDetailPage = jumpToDetailPage;
    }
}
