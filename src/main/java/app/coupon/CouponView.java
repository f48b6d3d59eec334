/*
 * Callbacks CouponPresenter uses to deliver a loaded coupon page with its gift ids and end flag,
 * or to report a load failure.
 */
package app.coupon;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResponseBean;
import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean;

import java.util.List;

public interface CouponView extends IBaseView {


    void showCoupons(ResponseBean<CouponBean> bean, List<String> giftCouponIds, boolean isLoadFinished);

    void onCouponsLoadFailed();
}
