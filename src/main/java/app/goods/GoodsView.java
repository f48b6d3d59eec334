/*
 * View callbacks for a goods screen: empty state, a loaded item, a benefit-check error, and a
 * detail result with a message.
 */
package app.goods;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem;

public interface GoodsView extends BaseView {
    void showEmpty();

    void showGoods(GoodsItem goodsItem);

    void showBenefitCheckError();

    void showGoodsDetail(boolean success, String msg, boolean noShare);
}
