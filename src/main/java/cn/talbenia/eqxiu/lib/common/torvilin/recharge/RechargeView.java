/*
 * UI contract extending IBaseView through which recharge and payment logic pushes goods lists,
 * order and payment parameters as WxpayInfo, AlipayInfo or a URL, balances, account updates and
 * loading state to a screen.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.recharge;

import cn.talbenia.childlike.wxapi.WxpayInfo;
import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean;
import cn.talbenia.eqxiu.lib.common.domain.CountData;
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.pay.alipay.AlipayInfo;

import java.util.List;

public interface RechargeView extends IBaseView {

    /**
     * The wildcard lets callers pass a list of any GoodsItem subtype; implementers can read its
     * items but cannot add to it.
     */
    void showGoodsList(List<? extends GoodsItem> list);

    void showStatus(int status);

    void showResultBean(ResultBean<?, ?, ?> bean);

    void showBindBankStatus(int hasBindBank);

    void showPayParams(String params, String orderNo);

    void showPayUrl(String payUrl);

    void showOrderError(String msg);

    void showRechargeTip(String msg);

    void showCountData(CountData data);

    void showLoading4();

    void dismissLoading();

    void showWxpay(WxpayInfo info, String orderNo);

    void showAlipay(AlipayInfo info, String orderNo);

    void showPayMessage(String msg);

    void showAccountBalance(AccountBalanceBean data);

    /**
     * Account results are typed on their third parameter, while the other result callbacks accept
     * a ResultBean with any type arguments.
     */
    void showAccountUpdate(ResultBean<?, ?, Account> bean);

    void showPayResult(ResultBean<?, ?, ?> bean);

    void hideRechargeDialog();

    void showAccountResult(ResultBean<?, ?, Account> bean);

    void showQueryResult(ResultBean<?, ?, ?> bean);

    void showCreateResult(ResultBean<?, ?, ?> bean);

}
