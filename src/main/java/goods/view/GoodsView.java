/*
 * Declares two callbacks on IBaseView: one shows a GoodsItem, the other shows the empty state.
 */
package goods.view;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem;

public interface GoodsView extends IBaseView {

    void showGoods(GoodsItem goodsItem);

    void showGoodsEmpty();

}
