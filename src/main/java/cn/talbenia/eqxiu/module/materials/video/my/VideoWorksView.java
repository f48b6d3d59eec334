/*
 * Callback pair through which the video-works presenter delivers a loaded page of VideoWork
 * results, or the failed request's result.
 */
package cn.talbenia.eqxiu.module.materials.video.my;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;

public interface VideoWorksView extends BaseView {
    void onMyVideosLoaded(ResultBean<VideoWork, VideoWorksPresenter.MyVideoPageBean, ?> bean);
    void onMyVideosFailed(ResultBean<VideoWork, VideoWorksPresenter.MyVideoPageBean, ?> bean);
}
