/*
 * View contract for a menu screen: one call shows the menu, another receives EffectItem entries to
 * display.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.menu;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.util.EffectItem;

import java.util.ArrayList;

public interface LpMenuView extends IBaseView {

    void showMenu();

    void showEffects(ArrayList<EffectItem> datas);
}
