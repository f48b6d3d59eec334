/*
 * Callbacks through which the add-commodity screen receives its parameter list, the commodity
 * name, refresh requests and the save result.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam;

import java.util.ArrayList;

public interface AddCommodityView extends IBaseView {

    void showSpuParams(ArrayList<SpuParam> mSpuParams);

    void onRefresh();

    void showCommodityName(String name);

    void onSaveCommodity();

}
