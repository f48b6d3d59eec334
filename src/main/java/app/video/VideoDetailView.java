/*
 * View contract for a video work detail screen: it shows the detail or its failure, progress,
 * samples, messages, raw JSON, an empty state, loading and refresh states. The nested
 * VideoDetailViewDefaults class calls showVideoDetailFail with an optional argument picked by a
 * bit mask.
 */
package app.video;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.VideoSample;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail;

import java.util.ArrayList;

import org.json.JSONObject;

public interface VideoDetailView extends IBaseView {
    void showVideoDetail(ResultBean<?, ?, VideoWorkDetail> bean);

    void showVideoDetailFail(ResultBean<?, ?, VideoWorkDetail> bean);

    void showProgress(int progress);

    void showSample(VideoSample bean);

    void showMessage(boolean success, String... args);

    void showEmpty();

    void showJsonResult(JSONObject object);

    void showLoading40();

    void hideLoading();

    void setRefreshing(boolean refreshing);

    void showSamples(ArrayList<VideoSample> samples, String suffix);

    final class VideoDetailViewDefaults {
        /**
         * Bit 0 of i chooses a null bean: with i = 1 showVideoDetailFail gets null, and with i = 0
         * it gets resultBean unchanged. Any non-null obj throws instead of calling the view.
         */
        public static void showVideoDetailFailWithDefaults(VideoDetailView videoDetailView,
                                                           ResultBean resultBean, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVideoDetailSegementsFail");
            }
            if ((i & 1) != 0) {
                resultBean = null;
            }
            videoDetailView.showVideoDetailFail(resultBean);
        }
    }
}
