/*
 * View callbacks for video works: one work or a list on success, a failure notice, and a loading
 * indicator toggle.
 */
package app.work2;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;

import java.util.List;

public interface VideoWorkView extends IBaseView {
    void onWorkLoaded(VideoWork work);
    void onWorksLoaded(List<VideoWork> works);
    void onLoadFailed();
    void showLoading(boolean show);
}
