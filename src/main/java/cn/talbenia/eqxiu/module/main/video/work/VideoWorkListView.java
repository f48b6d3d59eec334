/*
 * Screen contract for the video work list: load failure, empty and hidden list states, render
 * status per work with whether a video exists, error text, a single item and a refresh trigger.
 */
package cn.talbenia.eqxiu.module.main.video.work;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;

/**
 * 视频作品列表ui 约束
 */
public interface VideoWorkListView extends IBaseView {

    void showLoadFail();

    void hideWorkList();

    void showWorkEmpty();

    void showWorkRenderStatus(
            VideoRenderStatusDetail statusInfo,
            VideoWork videoWork,
            boolean hasVideo
    );

    void showWorkError(String errorMsg);

    void showWorkItem(VideoWork videoWork);

    void onWorkRefresh();
}
