/*
 * View contract for showing vote status and time counts and hiding the vote view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.vote;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface VoteView extends IBaseView {
    void showVoteStatus();
    void showTimeCount(VoteTimeCountInfo voteTimeCountInfo);
    void hideVoteView();
}
