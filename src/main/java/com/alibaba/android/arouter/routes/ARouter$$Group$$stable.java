/*
 * Populates the ARouter route map for group "stable" with one put per path. Each value comes from
 * RouteMeta.build with the route type, destination class, the same path, the group name, a null
 * parameter map, priority -1 and extra Integer.MIN_VALUE. Every route in this group is an ACTIVITY
 * route, so navigating to any of them starts the named activity. The router finds these paths only
 * after loadInto has filled the map it owns, and it matches keys exactly.
 */
package com.alibaba.android.arouter.routes;

import cn.talbenia.eqxiu.module.stable.aicopywriting.AiCopyWritingActivity;
import cn.talbenia.eqxiu.module.stable.aicopywriting.AiTextContentDetailActivity;
import cn.talbenia.eqxiu.module.stable.aicopywriting.AiTextGenerateResultActivity;
import cn.talbenia.eqxiu.module.stable.aicopywriting.AiTextLibraryActivity;
import cn.talbenia.eqxiu.module.stable.authentication.RealNameAuthenticationActivity;
import cn.talbenia.eqxiu.module.stable.calendar.CalendarSubscribeActivity;
import cn.talbenia.eqxiu.module.stable.cservice.CustomerServiceActivity;
import cn.talbenia.eqxiu.module.stable.cservice.MyCustomerServiceActivity;
import cn.talbenia.eqxiu.module.stable.lotto.LottoActivity;
import cn.talbenia.eqxiu.module.stable.musiccard.card.CreateCardActivity;
import cn.talbenia.eqxiu.module.stable.musiccard.category.TopicCategoryActivity;
import cn.talbenia.eqxiu.module.stable.musiccard.preview.ShakePreviewActivity;
import cn.talbenia.eqxiu.module.stable.qrcode.GenerateQrCodeActivity;
import cn.talbenia.eqxiu.module.stable.verification.PrizeVerificationActivity;
import cn.talbenia.eqxiu.module.stable.verifycode.PhoneBindActivity;
import cn.talbenia.eqxiu.module.stable.verifycode.PhoneVerifyActivity;
import cn.talbenia.eqxiu.module.stable.webview.TencentWebViewActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Each RouteMeta repeats its map key as its path. If the two were edited apart, lookups would use
 * the key while the route object would report the other path.
 */
public class ARouter$$Group$$stable implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The AI content detail screen sits under "/stable/ai/", not under "/stable/aitext/" like the
    // two routes below it, so callers must use this exact prefix.
    atlas.put("/stable/ai/category/detail", RouteMeta.build(RouteType.ACTIVITY, AiTextContentDetailActivity.class, "/stable/ai/category/detail", "stable", null, -1, Integer.MIN_VALUE));
    atlas.put("/stable/aitext/generate/result", RouteMeta.build(RouteType.ACTIVITY, AiTextGenerateResultActivity.class, "/stable/aitext/generate/result", "stable", null, -1, Integer.MIN_VALUE));
    atlas.put("/stable/aitext/lib/result", RouteMeta.build(RouteType.ACTIVITY, AiTextLibraryActivity.class, "/stable/aitext/lib/result", "stable", null, -1, Integer.MIN_VALUE));
    atlas.put("/stable/calendar/subscribe", RouteMeta.build(RouteType.ACTIVITY, CalendarSubscribeActivity.class, "/stable/calendar/subscribe", "stable", null, -1, Integer.MIN_VALUE));
    atlas.put("/stable/copy/writing", RouteMeta.build(RouteType.ACTIVITY, AiCopyWritingActivity.class, "/stable/copy/writing", "stable", null, -1, Integer.MIN_VALUE));
    atlas.put("/stable/create/card", RouteMeta.build(RouteType.ACTIVITY, CreateCardActivity.class, "/stable/create/card", "stable", null, -1, Integer.MIN_VALUE));
    // There are two customer-service routes: this path and "/stable/my/customer/service" open
    // different activities.
    atlas.put("/stable/customer/service", RouteMeta.build(RouteType.ACTIVITY, CustomerServiceActivity.class, "/stable/customer/service", "stable", null, -1, Integer.MIN_VALUE));
    atlas.put("/stable/lotto", RouteMeta.build(RouteType.ACTIVITY, LottoActivity.class, "/stable/lotto", "stable", null, -1, Integer.MIN_VALUE));
    atlas.put("/stable/my/customer/service", RouteMeta.build(RouteType.ACTIVITY, MyCustomerServiceActivity.class, "/stable/my/customer/service", "stable", null, -1, Integer.MIN_VALUE));
    // The bind and verify phone paths differ only in their last segment, and they open two
    // separate activities.
    atlas.put("/stable/phone/bind", RouteMeta.build(RouteType.ACTIVITY, PhoneBindActivity.class, "/stable/phone/bind", "stable", null, -1, Integer.MIN_VALUE));
    atlas.put("/stable/phone/verify", RouteMeta.build(RouteType.ACTIVITY, PhoneVerifyActivity.class, "/stable/phone/verify", "stable", null, -1, Integer.MIN_VALUE));
    atlas.put("/stable/prize/verification", RouteMeta.build(RouteType.ACTIVITY, PrizeVerificationActivity.class, "/stable/prize/verification", "stable", null, -1, Integer.MIN_VALUE));
    atlas.put("/stable/qrcode", RouteMeta.build(RouteType.ACTIVITY, GenerateQrCodeActivity.class, "/stable/qrcode", "stable", null, -1, Integer.MIN_VALUE));
    atlas.put("/stable/real/name/authentication", RouteMeta.build(RouteType.ACTIVITY, RealNameAuthenticationActivity.class, "/stable/real/name/authentication", "stable", null, -1, Integer.MIN_VALUE));
    // Together with create/card and topic/category, this is one of three routes to classes in the
    // musiccard package, and each is reached by its own path directly under "/stable/".
    atlas.put("/stable/shake/preview", RouteMeta.build(RouteType.ACTIVITY, ShakePreviewActivity.class, "/stable/shake/preview", "stable", null, -1, Integer.MIN_VALUE));
    atlas.put("/stable/topic/category", RouteMeta.build(RouteType.ACTIVITY, TopicCategoryActivity.class, "/stable/topic/category", "stable", null, -1, Integer.MIN_VALUE));
    // The trailing "tencent" is part of the key and must be included when navigating to this web
    // view route.
    atlas.put("/stable/webview/tencent", RouteMeta.build(RouteType.ACTIVITY, TencentWebViewActivity.class, "/stable/webview/tencent", "stable", null, -1, Integer.MIN_VALUE));
  }
}
