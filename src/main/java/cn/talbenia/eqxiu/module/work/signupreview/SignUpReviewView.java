/*
 * Callbacks a sign-up review screen receives: the sign-up count, a page of entries with whether
 * more remain, an empty state, the end of loading, vote tallies and errors.
 */
package cn.talbenia.eqxiu.module.work.signupreview;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.work.domain.SignUpVoteExamineBean;

import java.util.ArrayList;

/**
 * @desc 微报名审核页接口
 */

public interface SignUpReviewView extends IBaseView{
    void showSignUpCount(int count);
    void showSignUpList(ArrayList<SignUpVoteExamineBean> list, int head, boolean hasMore);
    void showSignUpEmpty();
    void hideSignUpLoading();
    void showVoteResult(int postiveCount, int negativeCount);
    void showSignUpError();
}
