/*
 * Callbacks a coupon and benefit screen receives: a coupon page response, a benefit list, a
 * request to hide loading, and a coupon load failure.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit.all;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResponseBean;
import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean;
import cn.talbenia.eqxiu.module.my.couponbenefit.BenefitBean;

import java.util.ArrayList;

/**
 * 权益优惠券View
 *
 */
public interface CouponBenefitView extends IBaseView {
  void showCoupons(ResponseBean<CouponBean> response);
  void showBenefits(ArrayList<BenefitBean> benefits);
  void hideLoading();
  void loadCouponsFailed();
}
