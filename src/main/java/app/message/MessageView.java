/*
 * Callbacks a message-list screen implements: a page of messages with its page number and
 * last-page flag, a tip, a load failure and an empty result.
 */
package app.message;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.MessageBean;

import java.util.List;

public interface MessageView extends IBaseView {
    void showMessages(List<MessageBean> messages, int pageNo, boolean isLast);

    void showTip(String msg);

    void onLoadFailed();

    void onMessagesEmpty();
}
