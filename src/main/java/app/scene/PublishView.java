/*
 * Declares the callbacks a publishing screen receives: publish-button state, progress, a loaded
 * Scene and several failure messages. The nested SceneDefaultsKt offers static helpers that
 * forward three of the failure callbacks with an optional message. Bit 1 of mask replaces the
 * message with null, and a non-null handler makes the helper throw UnsupportedOperationException.
 */
package app.scene;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

public interface PublishView extends BaseView {
    void setPublishEnabled(boolean enabled);
    void setProgressVisible(boolean visible);
    void onTmpLinkFail(String error);
    void getTmpLinkFail(String error);
    void onSceneLoaded(Scene scene);
    void dismissLoading3();
    void onPublishFail(String msg);
    void onShowError(String error);
    void onLoadFail(String error);
    void onSaveFormScenePagesFail(String msg);
    void onSaveFail(String error);

    final class SceneDefaultsKt {
        /**
         * Forwards to onTmpLinkFail rather than getTmpLinkFail. For example, mask 1 calls
         * onTmpLinkFail(null), while mask 0 or 2 passes msg through unchanged.
         */
        public static void getTmpLinkFail(PublishView publishView, String msg, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTmpLinkFail");
            }
            PublishView view = publishView;
            String message = (mask & 1) != 0 ? (String)null : msg;
            view.onTmpLinkFail(message);
        }

        public static void onPublishFail(PublishView publishView, String msg, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: publishFail");
            }
            PublishView view = publishView;
            String message = (mask & 1) != 0 ? (String)null : msg;
            view.onPublishFail(message);
        }

        public static void onSaveFormScenePagesFail(PublishView publishView, String msg, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveFormScenePagesFail");
            }
            PublishView view = publishView;
            String message = (mask & 1) != 0 ? (String)null : msg;
            view.onSaveFormScenePagesFail(message);
        }
    }
}
