/*
 * Callbacks through which a reward screen is told the reward total, a page of rewards, an empty
 * list or a load failure.
 */
package cn.talbenia.eqxiu.module.work.reward;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.RewardBean;

import java.util.ArrayList;

/**
 * @desc 打赏功能接口
 */

public interface RewardView extends IBaseView{
    void showRewardTotal(int count);
    void showRewardList(ArrayList<RewardBean> list, int head);
    void showRewardEmpty();
    void showRewardLoadError();
}
