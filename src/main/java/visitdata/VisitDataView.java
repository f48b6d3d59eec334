/*
 * Screen callbacks the presenter uses to deliver built channel lists: one for share targets, one
 * for view sources.
 */
package visitdata;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.module.work.visitdata.bean.ChannelBean;

import java.util.List;

/**
 * 访问数据统计接口
 */
public interface VisitDataView extends BaseView {

    void showShareChannels(List<? extends ChannelBean> channels);

    void showViewFromChannels(List<? extends ChannelBean> channels);
}
