/*
 * Callbacks for a comment screen: which of the praise, comment and share buttons to show, and a
 * first or appended page of PraiseCommentBean entries with load-more flag and totals. It also
 * reports the empty, failed and loading states, the end of a refresh or load-more, and the current
 * praise state with its count.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.comment;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.PraiseCommentBean;

import java.util.List;

public interface CommentView extends IBaseView {
    /**
     * 上方按钮显示
     *
     * @param showPraise  点赞
     * @param showComment 留言
     * @param showShare   分享
     */
    void updateButtons(boolean showPraise, boolean showComment, boolean showShare);

    void showComments(List<PraiseCommentBean> comments, Boolean isNeedLoad, int total, int totalElements);

    void hideLoadingMore();

    void showEmpty();

    void appendComments(List<PraiseCommentBean> comments, Boolean isNeedLoad, int total, int totalElements);

    void onRefreshDone();

    void onLoadMoreDone();

    void showLoadFailed();

    void showLoading10();

    void updatePraiseState(boolean isPraised, int praiseCount);
}
