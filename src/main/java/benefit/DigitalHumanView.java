package benefit;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem;
import cn.talbenia.eqxiu.module.work.domain.AdvBenefitInfo;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The ad-removal benefits of a work: checking, receiving (switching on) and redeeming (switching
 * off) a benefit, the benefit list, the goods that buy them and the banners that explain them.
 */
public interface DigitalHumanView extends BaseView {
    void checkBenefitResult(boolean success, String msg);

    void checkBenefitFailed();

    void receiveBenefitSuccess(String title, long count);

    void receiveBenefitFailed(String msg);

    void redeemBenefitSuccess(long count);

    void redeemBenefitFailed(String msg);

    void loadGoodsSuccess(ArrayList<ArrayList<GoodsItem>> normalGoodsList, GoodsItem minutesGoods, GoodsItem singleGoods);

    void loadGoodsFailed();

    void loadBenefitInfoSuccess(JSONObject body);

    void loadBenefitInfoFailed();

    void loadAdvBenefitsSuccess(ArrayList<AdvBenefitInfo> list);

    void loadAdvBenefitsFailed();
}
