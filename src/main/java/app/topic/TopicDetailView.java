/*
 * Screen callbacks for a topic detail load: show the parsed details or a failure state.
 */
package app.topic;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.TopicDetailBean;

public interface TopicDetailView extends IBaseView {
    /**
     * 显示专题详情
     */
    void showTopicDetail(TopicDetailBean topicDetail);

    /**
     * 加载失败
     */
    void showLoadFailed();
}
