/*
 * Callbacks a video-work list screen gets from its presenter: the list loaded with a load-more
 * flag, refresh finished, load, copy and delete failures, and the render status of one work.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.video;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;

public interface VideoWorkView extends IBaseView {
    void onVideoListLoaded(ResultBean<?, ?, ?> resp, boolean loadMore);

    void onVideoRefreshFinished();

    void onVideoLoadFail(ResultBean<?, ?, ?> resp);

    void onCopyVideoFail(ResultBean<?, ?, ?> resp);

    void onDeleteVideoFail(ResultBean<?, ?, ?> resp);

    void showRenderStatus(VideoRenderStatusDetail videoRenderStatus, VideoWork work);
}
