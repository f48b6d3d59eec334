/*
 * Contract between the payment logic and the screen that shows goods, loading state, Alipay and
 * WeChat Pay orders, tips, errors and the end of payment. Callers that give no failure message go
 * through PaymentFailDefaults, which puts the default text in its place.
 */
package cn.talbenia.eqxiu.lib.common.buy.smsverification;

import cn.talbenia.childlike.wxapi.WxpayInfo;
import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem;
import cn.talbenia.eqxiu.lib.common.pay.alipay.AlipayInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public interface PaymentView extends IBaseView {

    // 显示商品列表
    void showGoodsList(ArrayList<GoodsItem> list);

    void showLoading2();

    void hideLoading();

    void showAlipayOrder(JSONObject jsonObject);

    void startAlipay(AlipayInfo alipayInfo, String orderNo, String productName);

    void showWxPayOrder(JSONObject jsonObject);

    void startWxpay(WxpayInfo wxpayInfo, String orderNo, String productName);

    void showTip(String title, String content);

    // 付款失败
    void payInfoFail(String msg /* = "支付失败，请重试"*/);

    // Callers that give no message get the default text.
    default void payInfoFail() {
        PaymentFailDefaults.payInfoFail$default(this, null, 1, null);
    }

    void showDialog(String title, String content);

    void onPayFinished();

    void showError5(String msg);

    final class PaymentFailDefaults {

        /**
         * When bit 1 of paramInt is set, the message was left out and the default text replaces
         * paramString. When the bit is clear, paramString passes through unchanged. A non-null
         * paramObject always throws UnsupportedOperationException. The no-argument payInfoFail
         * passes mask 1 and a null paramObject, so it always delivers the default text.
         */
        public static void payInfoFail$default(PaymentView paramPaymentView, String paramString, int paramInt, Object paramObject) {
            if(paramObject!=null){
                throw(new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPayInfoFail"));
            }else{
                if((paramInt & 1)!=0){
                    paramString = "支付失败，请重试";
                }
                paramPaymentView.payInfoFail(paramString);
            }
        }
    }
}
