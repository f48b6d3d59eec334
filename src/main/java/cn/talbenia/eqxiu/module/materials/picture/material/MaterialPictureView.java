/*
 * Contract for a screen that a presenter drives to stop its loading state and show a list of video
 * samples.
 */
package cn.talbenia.eqxiu.module.materials.picture.material;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.VideoSample;

import java.util.List;

public interface MaterialPictureView extends BaseView {

    void hideLoading();

    void showVideoSamples(List<VideoSample> sampleList);

}
