/*
 * Screen contract for video templates. It covers template JSON and count, list, empty, retry and
 * load-failure states, and the refresh indicator. It also covers render status per sample, work
 * detail for a scene id, enabling actions and buying, and showing a sample URL with its password.
 */
package cn.talbenia.eqxiu.module.main.video.simple;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.VideoSample;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail;

import org.json.JSONObject;

public interface VideoTemplateView extends IBaseView {

    void onLoadFailed();

    void showTemplateJson(JSONObject result);

    void showRetry();

    void showNoTemplate();

    void setRefreshing(boolean refreshing);

    void updateTemplateCount(int count);

    void showTemplateList();

    void showRenderStatus(
            VideoRenderStatusDetail statusInfo,
            VideoSample videoSample
    );

    /**
     * permissions is variadic, so a caller may pass none and the implementation then receives an
     * empty array.
     */
    void updatePermissions(boolean isOwner, String... permissions);

    void showVideoDetail(VideoWorkDetail detail, long sceneId);

    void setActionEnabled(boolean enabled, boolean buyEnabled);

    void showSampleUrl(VideoSample videoSample, String password);
}
