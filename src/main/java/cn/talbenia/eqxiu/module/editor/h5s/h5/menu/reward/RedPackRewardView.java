/*
 * View callbacks for setting a red-pack reward amount: show a message, report failed style
 * loading, show the loaded styles, and show a collection amount.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.reward;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.RedPackRewardStyle;

import java.util.ArrayList;

/**
 * 红包金额设置View接口
 */
public interface RedPackRewardView extends IBaseView {
  void showMessage(String message);

  void onLoadRewardStylesFailed();

  void showRewardStyles(ArrayList<RedPackRewardStyle> styles);

  void showCollectionAmount(int redPackId, int rewardId, int rewardAmount);
}
