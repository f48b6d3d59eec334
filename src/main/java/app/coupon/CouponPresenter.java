/*
 * Loads one page of coupons from CouponBenefitRepository and hands the parsed result to
 * CouponView. loadCoupons maps the source to a coupon type and requests a fixed page size of 30.
 * Its callback turns the JSON into a ResponseBean, an end-of-list flag, and the gift id list that
 * CouponListAdapter matches against coupon ids.
 */
package app.coupon;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.ResponseBean;
import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean;
import cn.talbenia.eqxiu.module.my.couponbenefit.CouponBenefitRepository;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.net.JsonCallback;
import app.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class CouponPresenter extends BasePresenter<CouponView,CouponBenefitRepository> {

    @Override
    protected CouponBenefitRepository createModel() {
        return new CouponBenefitRepository();
    }

    /**
     * Source 1 requests coupon type 3, source 2 requests type 4, and any other source requests
     * type 0; the source itself is also sent.
     */
    public void loadCoupons(int source, int pageNo) {
        int couponType = 0;
        if (source == 1) {
            couponType = 3;
        } else if (source == 2) {
            couponType = 4;
        }
        model.getCoupons(couponType, source, pageNo, 30, new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                // Loading is dismissed before parsing, so it is hidden whether the reply parses as
                // a success or as a failure.
                view.dismissLoading();
                ResponseBean<CouponBean> bean = (ResponseBean<CouponBean>) JsonUtils.fromJsonObjectType(response, new TypeToken<ResponseBean<CouponBean>>(){}.getType());
                if (bean != null && bean.isSuccess()
                        && bean.getCode() == 200) {
                    boolean isLoadFinished = false;
                    // The end flag defaults to false when map or its end key is missing, so such a
                    // reply is treated as not finished.
                    if (response.optJSONObject("map") != null) {
                        isLoadFinished = response.optJSONObject("map").optBoolean("end", false);
                    }
                    List<String> giftCouponIds = null;
                    // Gift ids stay null when obj is absent, not an array, or empty. Entries are
                    // read with optString, so a numeric 12 becomes "12" and can match the string
                    // form of a coupon id.
                    if (response.has("obj") && response.optJSONArray("obj") != null) {
                        JSONArray jsonArray = response.optJSONArray("obj");
                        if (jsonArray.length() > 0) {
                            giftCouponIds = new ArrayList<>();
                            for (int index = 0; index < jsonArray.length(); index++) {
                                giftCouponIds.add(index, jsonArray.optString(index));
                            }
                        }
                    }
                    view.showCoupons(bean, giftCouponIds, isLoadFinished);
                } else {
                    view.onCouponsLoadFailed();
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                view.onCouponsLoadFailed();
            }
        });
    }

}
