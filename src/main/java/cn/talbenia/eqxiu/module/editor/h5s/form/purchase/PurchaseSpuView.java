/*
 * Callbacks through which the product parameter screen receives its parameter list, per-position
 * enabled state, add events and refresh requests.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam;

import java.util.ArrayList;

public interface PurchaseSpuView extends IBaseView {

    void showSpuParams(ArrayList<SpuParam> mSpuParams);

    void setSpuEnabled(boolean enabled, int pos);

    void onAddSpu();

    void onRefresh();

}
