/*
 * Declares view callbacks for paged video results: the current page, and a page's VideoBean list
 * with a next-page flag.
 */
package video2;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.VideoBean;

import java.util.List;

public interface VideoView2 extends BaseView {
    void showPage(int currentPage);

    void showVideos(List<VideoBean> values, Boolean hasNext, int currentPage);
}
