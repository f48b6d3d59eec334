/*
 * Screen contract for background video samples: the presenter toggles loading, reports failure,
 * and delivers samples with a new total alongside picture types for filtering.
 */
package cn.talbenia.eqxiu.module.materials.picture.background;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.PictureType;
import cn.talbenia.eqxiu.lib.common.domain.VideoSample;

import java.util.List;

public interface BackgroundVideoView extends IBaseView {
    void showLoading();

    void hideLoading();

    void loadVideoSamplesFailed();

    void showVideoSamples(List<VideoSample> samples, Integer newTotal);

    void showPictureTypes(List<? extends PictureType> types);
}
