/*
 * Registers the screens and dialogs of the "my" route group into the map that ARouter passes to
 * loadInto, keyed by path. Each entry pairs a path with a RouteMeta holding the route type, the
 * destination class, the same path again and the group "my". The router finds a destination by
 * exact key lookup in that map, so a route is reachable only after this method has run and only
 * under the literal string used as its key. All keys here are distinct, so no put overwrites
 * another and the order of the calls does not matter.
 */
package com.alibaba.android.arouter.routes;

import cn.talbenia.eqxiu.module.my.accountsetting.AccountSettingActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.bindphone.BindPhoneActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.merge.AccountMergeActivity;
import cn.talbenia.eqxiu.module.my.accountsetting.merge.AccountMergeUnavailableActivity;
import cn.talbenia.eqxiu.module.my.auth.PersonalAuthActivity;
import cn.talbenia.eqxiu.module.my.auth.RealNameRemindActivity;
import cn.talbenia.eqxiu.module.my.auth.bank.BankDepositActivity;
import cn.talbenia.eqxiu.module.my.auth.bank.bind.BindEnterpriseBankInfoActivity;
import cn.talbenia.eqxiu.module.my.auth.bank.bind.BindPersonalBankInfoActivity;
import cn.talbenia.eqxiu.module.my.auth.enterprise.EnterpriseBasicAuthActivity;
import cn.talbenia.eqxiu.module.my.auth.enterprise.deposit.EnterpriseDepositActivity;
import cn.talbenia.eqxiu.module.my.couponbenefit.CouponBenefitActivity;
import cn.talbenia.eqxiu.module.my.couponbenefit.receive.CouponGetDialogFragment;
import cn.talbenia.eqxiu.module.my.couponbenefit.receive.ReceiveBenefitDialogFragment;
import cn.talbenia.eqxiu.module.my.message.MessageActivity;
import cn.talbenia.eqxiu.module.my.order.MyOrderActivity;
import cn.talbenia.eqxiu.module.my.praise.PraiseDialogFragment;
import cn.talbenia.eqxiu.module.my.push.PushSettingActivity;
import cn.talbenia.eqxiu.module.my.scaner.CaptureActivity;
import cn.talbenia.eqxiu.module.my.signin.SignInActivity;
import cn.talbenia.eqxiu.module.my.usercenter.UserCenterActivity;
import cn.talbenia.eqxiu.module.my.usercenter.enterprise.EnterpriseInfoActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter by default takes the group from the first path segment, which is why every path here
 * starts with "/my/" and each entry repeats "my" as its group.
 */
public class ARouter$$Group$$my implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes route type, destination class, path, group, parameter-type map,
    // priority and extra, in that order. The null map records no typed parameters for autowired
    // injection. Every entry in this group uses the same priority of -1 and the same extra of
    // Integer.MIN_VALUE.
    atlas.put("/my/account/merge", RouteMeta.build(RouteType.ACTIVITY, AccountMergeActivity.class, "/my/account/merge", "my", null, -1, Integer.MIN_VALUE));
    // Lookup compares the whole key, not a prefix, so "/my/account/merge/unavailable" and
    // "/my/account/merge" resolve to two separate activities.
    atlas.put("/my/account/merge/unavailable", RouteMeta.build(RouteType.ACTIVITY, AccountMergeUnavailableActivity.class, "/my/account/merge/unavailable", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/account/setting", RouteMeta.build(RouteType.ACTIVITY, AccountSettingActivity.class, "/my/account/setting", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/auth/bank/deposit", RouteMeta.build(RouteType.ACTIVITY, BankDepositActivity.class, "/my/auth/bank/deposit", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/auth/bind/enterprise/bank/card", RouteMeta.build(RouteType.ACTIVITY, BindEnterpriseBankInfoActivity.class, "/my/auth/bind/enterprise/bank/card", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/auth/bind/personal/bank/card", RouteMeta.build(RouteType.ACTIVITY, BindPersonalBankInfoActivity.class, "/my/auth/bind/personal/bank/card", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/auth/enterprise/real/name", RouteMeta.build(RouteType.ACTIVITY, EnterpriseBasicAuthActivity.class, "/my/auth/enterprise/real/name", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/auth/personal/real/name", RouteMeta.build(RouteType.ACTIVITY, PersonalAuthActivity.class, "/my/auth/personal/real/name", "my", null, -1, Integer.MIN_VALUE));
    // Three real-name paths lead to three different classes: this general one, the personal one
    // above it and the enterprise one above that.
    atlas.put("/my/auth/real/name", RouteMeta.build(RouteType.ACTIVITY, RealNameRemindActivity.class, "/my/auth/real/name", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/bind/phone", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/my/bind/phone", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/coupon/benefit", RouteMeta.build(RouteType.ACTIVITY, CouponBenefitActivity.class, "/my/coupon/benefit", "my", null, -1, Integer.MIN_VALUE));
    // FRAGMENT route: navigating to this path yields an instance of the dialog fragment instead of
    // starting an activity, so the caller has to show it.
    atlas.put("/my/coupon/get", RouteMeta.build(RouteType.FRAGMENT, CouponGetDialogFragment.class, "/my/coupon/get", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/enterprise/deposit", RouteMeta.build(RouteType.ACTIVITY, EnterpriseDepositActivity.class, "/my/enterprise/deposit", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/enterprise/info", RouteMeta.build(RouteType.ACTIVITY, EnterpriseInfoActivity.class, "/my/enterprise/info", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/message/center", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/my/message/center", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/order", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/my/order", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/praise/dialog", RouteMeta.build(RouteType.FRAGMENT, PraiseDialogFragment.class, "/my/praise/dialog", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/push/setting", RouteMeta.build(RouteType.ACTIVITY, PushSettingActivity.class, "/my/push/setting", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/receive/benefit", RouteMeta.build(RouteType.FRAGMENT, ReceiveBenefitDialogFragment.class, "/my/receive/benefit", "my", null, -1, Integer.MIN_VALUE));
    // The path reads scan/login while the class is CaptureActivity; callers navigate by the path
    // string, so renaming the class changes only this line.
    atlas.put("/my/scan/login", RouteMeta.build(RouteType.ACTIVITY, CaptureActivity.class, "/my/scan/login", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/sign/in", RouteMeta.build(RouteType.ACTIVITY, SignInActivity.class, "/my/sign/in", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/user/center", RouteMeta.build(RouteType.ACTIVITY, UserCenterActivity.class, "/my/user/center", "my", null, -1, Integer.MIN_VALUE));
  }
}
