/*
 * UI contract extending IBaseView through which download and video render results, messages and
 * the end of progress display reach a screen.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog.download;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail;

/**
 *  视图接口
 */
public interface DownloadView extends IBaseView {

    void showMessage(String msg);

    void showRenderStatus(VideoRenderStatusDetail detail, String videoPath);

    void dismissProgress();

    void showVideoUrl(String url);

}
