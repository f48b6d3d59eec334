/*
 * Screen contract for picking H5 scenes: scene lists with their page number, progress with a hide
 * call, empty, error, retry and title states, and one scene's detail.
 */
package cn.talbenia.eqxiu.module.main.share.h5video.tools;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

import java.util.List;

public interface H5VideoToolsView extends IBaseView {

    void showSceneList(List<? extends Scene> scene, int page);

    void showProgress(int progress);

    void showEmpty();

    void hideProgress();

    void showToolError(String message);

    void showTitle(String title);

    void showRetry();

    void showSceneDetail(Scene scene);
}
