package app.goods2;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem;

/**
 * The loading page of a work: saving its properties, and the goods that unlock it.
 */
public interface GoodsView extends BaseView {
    void onSavePropertiesSuccess();

    void onSavePropertiesFailed();

    void onGoodsLoaded(GoodsItem item);

    void onGoodsLoadFailed();
}
