/*
 * Screen contract for showing an ArrayList of MessageBean items or a message-loading error.
 */
package app.stats;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.MessageBean;

import java.util.ArrayList;

public interface StatsView extends IBaseView {
    /**
     * 显示数据
     *
     * @param stMsgList 消息列表
     */
    void showMessages(ArrayList<MessageBean> stMsgList);

    /**
     * 显示错误信息
     */
    void showMessagesError();
}
