/*
 * Declares the operator-presence and verification outcomes OperatorPresenter reports to its
 * screen.
 */
package app.operator2;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface OperatorView extends IBaseView {
    void showHasOperator();

    void showNoOperator();

    void showVerifyFailure();

    void showVerifySuccess();
}
