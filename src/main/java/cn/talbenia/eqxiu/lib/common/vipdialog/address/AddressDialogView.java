/*
 * Lists the callbacks that an address dialog's presenter uses to show addresses, equities,
 * messages, errors, the selected position, loading and the empty state.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.address;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import java.util.ArrayList;

public interface AddressDialogView extends IBaseView {

    void showAddresses(ArrayList<AddressBean> addresses);

    void showEquities(ArrayList<EquityBean> equities);

    void showMessage(String msg);

    void showAddressError(String msg);

    void setSelectedPosition(int position);

    void dismissLoading2();

    void showEmpty();
}
