/*
 * Callback receiving a recharge amount, as a float, when it changes.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.recharge;

public interface RechargeAmountListener {
    void onAmountChanged(float amount);
}
