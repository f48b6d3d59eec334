/*
 * Callbacks for a message board screen. A paged list arrives as a ResultBean of MsgBoardBean items
 * with PageInfoBean paging, and posting, deleting, liking, clearing, empty lists, errors and
 * loading each have their own method.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.module.work.domain.MsgBoardBean;

public interface MsgBoardView extends IBaseView {


    void onMsgListLoaded(ResultBean<MsgBoardBean, PageInfoBean, ?> resultBean);

    void onMsgError(String msg);

    void onMsgPosted(String finStatus);

    void onMsgDeleted(ResultBean<?, ?, ?> response);

    void onMsgCleared();

    void onMsgEmpty();

    void hideMsgLoading();

    void onMsgLiked(ResultBean<?, ?, ?> response);
}
