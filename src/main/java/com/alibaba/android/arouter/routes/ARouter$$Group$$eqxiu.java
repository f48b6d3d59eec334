/*
 * Registers two ARouter activity routes in the "eqxiu" group. loadInto adds one RouteMeta per path
 * to the supplied map, keyed by the same string it passes as the path, so a lookup of
 * "/eqxiu/jpush" finds the JPushNotifyActivity entry.
 */
package com.alibaba.android.arouter.routes;

import cn.talbenia.childlike.pushapi.JPushNotifyActivity;
import cn.talbenia.childlike.webview.WebProductActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 /eqxiu/jpush
 /eqxiu/webview/product */
public class ARouter$$Group$$eqxiu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/eqxiu/jpush", RouteMeta.build(RouteType.ACTIVITY, JPushNotifyActivity.class, "/eqxiu/jpush", "eqxiu", null, -1, Integer.MIN_VALUE));
    atlas.put("/eqxiu/webview/product", RouteMeta.build(RouteType.ACTIVITY, WebProductActivity.class, "/eqxiu/webview/product", "eqxiu", null, -1, Integer.MIN_VALUE));
  }
}
