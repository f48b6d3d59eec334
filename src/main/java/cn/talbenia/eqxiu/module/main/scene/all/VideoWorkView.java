/*
 * Callbacks a video-work presenter drives on its view. They cover loading a work, the render
 * lifecycle (start, progress list, status change, finish, cancel), publishing, sharing, saving,
 * and loading and updating scene lists. DefaultImpls holds a static helper that fills in a
 * defaulted failure argument before calling onGetVideoWorkFail.
 */
package cn.talbenia.eqxiu.module.main.scene.all;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.AllSceneBean;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;

import java.util.List;

import org.json.JSONObject;

public interface VideoWorkView extends IBaseView {

    void onLoadStart();

    void onVideoWorkLoaded(ResultBean<?, ?, VideoWork> resultBean);

    void onGetVideoWorkFail(ResultBean<?, ?, VideoWork> resultBean);

    void onRenderStatusChanged(VideoRenderStatusDetail statusDetail, VideoWork work, boolean isOnRefresh);

    void onPreviewReady();

    void onRenderStart();

    void onRenderFinish();

    void onRenderCancel();

    void updateRenderProgress(List<VideoRenderProgress> progressList);

    void onVideoWorkPublished(VideoWork videoWork, int type);

    void onShareResult(JSONObject reultBean, String url);

    void onError(String msg);

    void onSaveSuccess();

    void onSaveFail();

    void onSceneListLoaded(List<AllSceneBean> scenes, Integer size, String msg);

    void onRefreshComplete();

    void onSceneUpdated(Scene scene, boolean isAdapterUpdate);

    final class DefaultImpls {
        /**
         * A non-null obj throws UnsupportedOperationException. Otherwise bit 0 of mask i replaces
         * result with null before delegating: i = 1 passes null, while i = 0 passes result as
         * given.
         */
        public static void onGetVideoWorkFail$default(VideoWorkView view, ResultBean result, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVideoWorkFail");
            } else if ((i & 1) != 0) {
                result = null;
            }
            view.onGetVideoWorkFail(result);
        }
    }

}
