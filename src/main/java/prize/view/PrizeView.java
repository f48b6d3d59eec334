/*
 * Callbacks a prize lottery screen implements to receive prize details, name lists and form info,
 * or to show an empty state; the name and form callbacks also carry a lottery item id and oldId.
 */
package prize.view;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.work.domain.PrizeDetailBean;
import cn.talbenia.eqxiu.module.work.domain.PrizeFormInfoBean;
import cn.talbenia.eqxiu.module.work.domain.PrizeNameBean;

import java.util.List;

/**
 * Description:奖品抽奖页面视图接口类
 */
public interface PrizeView extends IBaseView {
    void showPrizeDetails(List<PrizeDetailBean> data);

    void showPrizeNames(List<PrizeNameBean> data, Boolean isShowDetails, int lotteryItemId, int oldId);

    void showEmptyView();

    void showPrizeForms(List<PrizeFormInfoBean> data, Boolean isShowDetails, int lotteryItemId, int oldId);
}
