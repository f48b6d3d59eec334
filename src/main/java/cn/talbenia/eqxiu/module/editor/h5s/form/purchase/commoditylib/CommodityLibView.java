/*
 * Callbacks through which the commodity library screen learns of loading, an empty list, added
 * commodities, and per-position tip and selection updates.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.commoditylib;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam;

import java.util.ArrayList;

public interface CommodityLibView extends IBaseView {

    void onAddCommodity();

    void onLibraryLoaded();

    void showLibraryTip(int position, String url);

    void onCommodityListEmpty();

    /**
     * type and needUpdateSpu are boxed types, so callers may pass null for either.
     */
    void showCommodityParams(ArrayList<SpuParam> mSpuParams, Integer type, Boolean needUpdateSpu);

    void updateLibraryItem(boolean selected, int position, String url);

}
