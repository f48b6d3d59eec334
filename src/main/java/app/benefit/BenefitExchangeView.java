/*
 * Declares the callbacks a benefit-coupon exchange screen implements: showing a coupon, the
 * exchange outcome with a minimum score, a failure message and a numeric state.
 */
package app.benefit;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResponseBean;
import cn.talbenia.eqxiu.module.my.couponbenefit.BenefitCouponBean;

public interface BenefitExchangeView extends IBaseView {

    void showBenefitCoupon(BenefitCouponBean couponBean);

    void showExchangeResult(ResponseBean<BenefitCouponBean> responseBean, boolean isSuccess, int minScore);

    void exchangeBenefitFail(String msg);

    void showState(int state);

    final class DefaultImpls {
        /**
         * Applies a default for the message: when bit 0 of the mask i is set, str becomes null
         * before it is forwarded; a non-null obj throws UnsupportedOperationException and the view
         * is never called.
         */
        public static void exchangeBenefitFail(BenefitExchangeView benefitExchangeView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exchangeBenefitFail");
            } else {
                if ((i & 1) != 0) {
                    str = null;
                }
                benefitExchangeView.exchangeBenefitFail(str);
            }
        }
    }
}
