/*
 * Declares the callbacks the jigsaw screen receives. They cover photo and paged sample lists, work
 * loading, image and preview readiness, clearing and reset, saving of results and video works,
 * progress, and messages.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;

import java.util.List;

public interface JigsawView extends IBaseView {
    void showPhotos(List<Photo> list);

    void showLoading20();

    /**
     * page identifies which page of sample data is being delivered.
     */
    void showSamples(List<NormeTo> data, int page);

    void onImageReady();

    void onPhotosCleared();

    void onJigsawReset();

    void onWorkLoaded(QuadeVik result);

    /**
     * Supplies the saved video work with its cover path and video info.
     */
    void onVideoWorkSaved(VideoWork work, String coverPath, SelfVideoInfo videoInfo);

    void onJigsawResult(ResultBean<?, ?, QuadeVik> resultBean);

    void onJigsawSaved();

    void onPreviewReady();

    void hideProgress();

    void showMessage(String msg);
}
