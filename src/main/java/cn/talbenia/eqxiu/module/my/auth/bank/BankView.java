/*
 * Callbacks a bank-card screen receives: load failure, an error message, the card's bank info, and
 * the full and popular bank lists.
 */
package cn.talbenia.eqxiu.module.my.auth.bank;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import java.util.List;

/**
 * 银行卡视图回调
 *
 */
public interface BankView extends IBaseView {
    void showLoadError();

    void showErrorMessage(String message);

    void showBankInfo(BankInfoBean bankInfoBean);

    void showBankList(List<BankBean> bankList, List<BankBean> hotBankList);
}
