/*
 * Callbacks the sample list presenter reports to: the result of the collected check, and one
 * callback per item type carrying a page of items, the next page number to request and whether
 * paging has ended.
 */
package app.sample3;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.VideoSample;

import java.util.LinkedList;

/**
 * 包含页面所有操作方案
 *
 */
public interface SampleListView extends BaseView {

    void onCollectChecked(boolean isCollected);

    void onSamples(LinkedList<SampleBean> list, int nextPageNo, boolean isEnd);

    void onLdSamples(LinkedList<NormeTo> list, int nextPageNo, boolean isEnd);

    void onVideoSamples(LinkedList<VideoSample> list, int nextPageNo, boolean isEnd);

}
