package cn.talbenia.eqxiu.module.main.account.equity;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.vipdialog.address.EquityBean;

import java.util.ArrayList;

/**
 * Callbacks an equity list page receives: the loaded list, or a message when loading fails.
 */
public interface EquityListView extends BaseView {

    void showList(ArrayList<EquityBean> list);

    void showMessage(String msg);
}
