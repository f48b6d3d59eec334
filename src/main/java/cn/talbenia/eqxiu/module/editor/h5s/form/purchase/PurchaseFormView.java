/*
 * Callbacks through which the purchase form screen receives its selected index, date, auth state,
 * price range, product and title text, messages and submit success.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface PurchaseFormView extends IBaseView {

    void setSelectedIndex(int index);

    void onSubmitSuccess();

    void setDate(int year, int month, int day);

    void setAuthState(int state);

    void showPriceRange(String pricesLow, String pricesHigh);

    void showSpuName(String spuName);

    void showTitle(String title);

    void showMessage(String msg);

}
