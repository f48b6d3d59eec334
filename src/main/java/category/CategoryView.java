package category;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.stable.musiccard.category.TopicBean;

import java.util.List;

/**
 * View callbacks for the topics of one category.
 */
public interface CategoryView extends IBaseView {

    void showTopics(List<TopicBean> topics);

    void showLoadError();
}
