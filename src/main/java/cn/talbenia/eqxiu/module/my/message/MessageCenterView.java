package cn.talbenia.eqxiu.module.my.message;

import java.util.ArrayList;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.MessageBean;

/**
 * The message centre: the latest message and unread count of each kind, and "mark all read".
 */
public interface MessageCenterView extends IBaseView {
    void showMessages(ArrayList<MessageBean> list);

    void onReadAllSuccess();

    void dismissLoading();
}
