/*
 * Registers the eight routes of the ARouter "main" group, including the main screen, product
 * channel, previews, an H5 work list and two dialogs. loadInto copies one RouteMeta per path into
 * the given map. Six entries are activities, and the notification and share entries are fragments,
 * so navigating to those two hands the caller a fragment instance to display.
 */
package com.alibaba.android.arouter.routes;

import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.main.notification.NotificationDialogFragment;
import cn.talbenia.eqxiu.module.main.product.ProductChannelActivity;
import cn.talbenia.eqxiu.module.main.share.WorkShareDialogFragment;
import cn.talbenia.eqxiu.module.main.share.h5video.tools.H5WorkListActivity;
import cn.talbenia.eqxiu.module.main.video.simple.SimplePreviewTemplateActivity;
import cn.talbenia.eqxiu.module.main.video.work.VideoEditorPreviewActivity;
import cn.talbenia.eqxiu.module.main.work.QuadeVikPreviewActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 /main/flash/preview
 /main/h5/work/list
 /main/ld/work/preview
 /main/main
 /main/notification/dialog
 /main/product/channel
 /main/share/dialog
 /main/video/editor/preview */
public class ARouter$$Group$$main implements IRouteGroup {
  /**
   * Writes the same eight entries on every call. The map is owned by the caller, and this method
   * only adds to it and never reads it.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path says "flash/preview", but the destination is SimplePreviewTemplateActivity from the
    // main.video.simple package. Callers reach it only by this exact string.
    atlas.put("/main/flash/preview", RouteMeta.build(RouteType.ACTIVITY, SimplePreviewTemplateActivity.class, "/main/flash/preview", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/h5/work/list", RouteMeta.build(RouteType.ACTIVITY, H5WorkListActivity.class, "/main/h5/work/list", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ld/work/preview", RouteMeta.build(RouteType.ACTIVITY, QuadeVikPreviewActivity.class, "/main/ld/work/preview", "main", null, -1, Integer.MIN_VALUE));
    // "/main/main" repeats the group name as its second segment. The group is still "main", taken
    // from the first segment, and the key is the full string.
    atlas.put("/main/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main", "main", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route, so ARouter creates NotificationDialogFragment for the caller rather than
    // starting a screen. The same holds for "/main/share/dialog" two lines below.
    atlas.put("/main/notification/dialog", RouteMeta.build(RouteType.FRAGMENT, NotificationDialogFragment.class, "/main/notification/dialog", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/product/channel", RouteMeta.build(RouteType.ACTIVITY, ProductChannelActivity.class, "/main/product/channel", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/share/dialog", RouteMeta.build(RouteType.FRAGMENT, WorkShareDialogFragment.class, "/main/share/dialog", "main", null, -1, Integer.MIN_VALUE));
    // The group argument "main" must equal the first path segment, as on every other line here, or
    // the entry would sit in the wrong group's map.
    atlas.put("/main/video/editor/preview", RouteMeta.build(RouteType.ACTIVITY, VideoEditorPreviewActivity.class, "/main/video/editor/preview", "main", null, -1, Integer.MIN_VALUE));
  }
}
