package app.pay;

import cn.talbenia.childlike.wxapi.WxpayInfo;
import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.CreativityVipItem;
import cn.talbenia.eqxiu.lib.common.domain.VipBenefitBean;
import cn.talbenia.eqxiu.lib.common.pay.alipay.AlipayInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Contract for the payment screen: it shows packages, benefits and QR codes, starts the Alipay or
 * WeChat flow, and reports the result.
 */
public interface PayView extends IBaseView {

    /**
     * 显示套餐
     * @param vipItems 套餐列表
     */
    void showVipItems(List<CreativityVipItem> vipItems);

    /**
     * 显示在线支付二维码
     * @param orderNo 订单id
     * @param payUrl 支付地址
     */
    void showPayCode(String orderNo, String payUrl);

    /**
     * 显示权益
     * @param vipBenefits 权益列表
     */
    void showVipBenefits(ArrayList<VipBenefitBean> vipBenefits);

    void onPayFinished();

    /**
     * 跳转支付宝
     * @param alipayInfo 支付信息
     * @param payType 支付方式
     * @param outTradeNo 交易号
     */
    void startAlipay(AlipayInfo alipayInfo, String payType, String outTradeNo);

    /**
     * 跳转微信
     * @param wxpayInfo 支付信息
     * @param payCode 支付方式
     * @param orderNo 订单号
     */
    void startWxPay(WxpayInfo wxpayInfo, String payCode, String orderNo);

    void showOrderNo(String orderNo);

    /**
     * 支付状态
     * @param state 状态
     * @param message 提示信息
     */
    void showPayState(String state, String message);

    void handleOrderJson(JSONObject object);

    /**
     * Implementations only need this form; the no-argument overload below forwards here with a
     * fixed retry prompt.
     */
    void showPayFailure(String message);

    // 使用默认提示信息
    default void showPayFailure() {
        showPayFailure("支付失败，请重试");
    }

    /**
     * A separate callback from showPayFailure, so a cancel arrives without any failure message.
     */
    void onPayCancel();

}
