/*
 * Callbacks through which MultiSelectPresenter delivers a topic (null on failure) and the device
 * photos grouped by folder name.
 */
package cn.talbenia.eqxiu.module.materials.picture.multiselect;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.TopicDetailBean;

import java.util.LinkedList;
import java.util.Map;

public interface MultiSelectView extends BaseView {

    void onTopicDetailLoaded(TopicDetailBean topic);

    void onLocalPhotosLoaded(Map<String, LinkedList<Photo>> result);
}
