/*
 * Declares the callbacks a scene-settings screen receives for loading, saving, deleting and
 * reporting setting results. It also holds static helpers that call three failure callbacks with
 * an argument that may be replaced by null.
 */
package app.scene2;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

public interface SceneSettingView extends IBaseView {
    void showScene(Scene scene);

    void deleteSceneSuccess();

    void hideLoading();

    void showNoNetwork();

    void showSaveSuccess();

    void showSaveFailure();

    void saveSettingFailure(String message);

    void saveQuadeVikSettingFail(ResultBean<?, ?, ?> resultBean);

    void doVideoSettingFail(ResultBean<?, ?, ?> resultBean);

    void showSettingSuccess(ResultBean<?, ?, ?> resultBean);

    void onSettingSuccess(ResultBean<?, ?, ?> result);

    void showEmpty();

    void showMessage(String message);

    // Static helpers standing in for the Kotlin default arguments (bit 0 of mask means "use null").
    final class DefaultImpls {
        /**
         * A non-null handler throws UnsupportedOperationException. Otherwise mask 1 passes null
         * and mask 0 passes resultBean. Only bit 0 is tested, so mask 3 also yields null.
         */
        public static void doVideoSettingFail$default(SceneSettingView view, ResultBean resultBean, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doVideoSettingFail");
            }
            view.doVideoSettingFail((mask & 1) != 0 ? null : resultBean);
        }

        /**
         * Same rule for this callback: any odd mask sends null and any even mask sends the given
         * bean.
         */
        public static void saveQuadeVikSettingFail$default(SceneSettingView view, ResultBean resultBean, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveQuadeVikSettingFail");
            }
            view.saveQuadeVikSettingFail((mask & 1) != 0 ? null : resultBean);
        }

        /**
         * Same rule for the message variant: mask 0 forwards message and mask 1 forwards null.
         */
        public static void saveSettingFailure$default(SceneSettingView view, String message, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveSettingFailure");
            }
            view.saveSettingFailure((mask & 1) != 0 ? null : message);
        }
    }
}
