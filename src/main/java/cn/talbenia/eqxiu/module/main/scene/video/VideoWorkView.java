/*
 * Screen contract for video works. It covers render failures and per-item render progress, render
 * status together with whether a video exists, raw video JSON, and a video list typed with
 * ScenePresenter.MyVideoPageBean. It also covers item updates by position and success or failure
 * of fetching one work. The nested DefaultImpls lets a caller invoke getVideoWorkFail with its
 * argument marked as omitted.
 */
package cn.talbenia.eqxiu.module.main.scene.video;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;
import cn.talbenia.eqxiu.module.main.scene.h5.ScenePresenter;

import java.util.List;

import org.json.JSONObject;

public interface VideoWorkView extends IBaseView {
    void showRenderError();

    void showLoading();

    void showRenderProgress(List<VideoRenderProgress> result);

    void showRenderProgressError();

    void showRenderStatus(
            VideoRenderStatusDetail statusInfo,
            VideoWork videoWork,
            boolean hasVideo
    );

    void hideLoading();

    void showVideoJson(JSONObject result);

    void showMyVideoList(ResultBean<VideoWork, ScenePresenter.MyVideoPageBean, ?> result);

    void updateVideoWork(VideoWork videoWork, int position);

    void getVideoWorkSuccess(ResultBean<?, ?, VideoWork> result);

    void getVideoWorkFail(ResultBean<?, ?, VideoWork> result);

    void showMyVideoError(ResultBean<VideoWork, ScenePresenter.MyVideoPageBean, ?> resultBean);

    final class DefaultImpls {
        /**
         * Bit 0 of i marks the argument as omitted: i = 1 calls getVideoWorkFail(null), while i =
         * 0 passes resultBean through unchanged; other bits have no effect. A non-null obj is
         * rejected with UnsupportedOperationException before the view is called.
         */
        public static void getVideoWorkFail$default(VideoWorkView videoWorkView, ResultBean resultBean, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVideoWorkFail");
            } else if ((i & 1) != 0) {
                resultBean = null;
            }
            videoWorkView.getVideoWorkFail(resultBean);
        }
    }
}
