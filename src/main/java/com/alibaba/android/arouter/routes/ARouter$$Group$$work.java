/*
 * Loads the route table for group "work" into the map supplied by ARouter. Each put binds a path
 * to a RouteMeta holding the route type, destination class, that same path, the group "work", a
 * null parameter map, priority -1 and extra Integer.MIN_VALUE. Every route except "/work/form/red"
 * is an activity that is started on navigation; that one is a FRAGMENT route. The router resolves
 * a path by exact key match once this method has filled its map, and since every key is distinct
 * no entry replaces another.
 */
package com.alibaba.android.arouter.routes;

import cn.talbenia.eqxiu.module.work.audit.WorkAuditActivity;
import cn.talbenia.eqxiu.module.work.formdata.view.CommentSetActivity;
import cn.talbenia.eqxiu.module.work.formdata.view.DataCollectActivity;
import cn.talbenia.eqxiu.module.work.formdata.view.ShowDetailDataActivity;
import cn.talbenia.eqxiu.module.work.hd.data.HdDataActivity;
import cn.talbenia.eqxiu.module.work.hd.formdata.HdFormDataActivity;
import cn.talbenia.eqxiu.module.work.hd.prize.PrizeManagementActivity;
import cn.talbenia.eqxiu.module.work.hd.ranking.LantaNixListActivity;
import cn.talbenia.eqxiu.module.work.loadpage.CustomLoadPageActivity;
import cn.talbenia.eqxiu.module.work.recyclebin.RecyclerBinActivity;
import cn.talbenia.eqxiu.module.work.torvilin.form.FormTorviLinFragment;
import cn.talbenia.eqxiu.module.work.torvilin.form.detail.FormTorviLinDataActivity;
import cn.talbenia.eqxiu.module.work.torvilin.form.detail.TorviLinDetailActivity;
import cn.talbenia.eqxiu.module.work.torvilin.form.set.TorviLinSettingActivity;
import cn.talbenia.eqxiu.module.work.torvilin.h5.detail.H5TorviLinDataActivity;
import cn.talbenia.eqxiu.module.work.torvilin.h5.set.H5TorviLinSetActivity;
import cn.talbenia.eqxiu.module.work.removead.RemoveAdsNewActivity;
import cn.talbenia.eqxiu.module.work.reward.GiveRewardDataActivity;
import cn.talbenia.eqxiu.module.work.select.WorkMultiSelectActivity;
import cn.talbenia.eqxiu.module.work.select.WorkMultiSelectByProductActivity;
import cn.talbenia.eqxiu.module.work.signupreview.SignUpAuditActivity;
import cn.talbenia.eqxiu.module.work.visitdata.VisitDataActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Every key starts with "/work/", which matches the group string repeated in each build call;
 * ARouter by default derives the group from that first path segment.
 */
public class ARouter$$Group$$work implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // There are two audit screens: this general one and "/work/sign/audit" near the end, which
    // opens a different activity.
    atlas.put("/work/audit", RouteMeta.build(RouteType.ACTIVITY, WorkAuditActivity.class, "/work/audit", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/comment/setting", RouteMeta.build(RouteType.ACTIVITY, CommentSetActivity.class, "/work/comment/setting", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/custom/load/page", RouteMeta.build(RouteType.ACTIVITY, CustomLoadPageActivity.class, "/work/custom/load/page", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/data/collect", RouteMeta.build(RouteType.ACTIVITY, DataCollectActivity.class, "/work/data/collect", "work", null, -1, Integer.MIN_VALUE));
    // Although the path is form/detail, this opens ShowDetailDataActivity; the paths that begin
    // with "/work/form/red" open different classes.
    atlas.put("/work/form/detail", RouteMeta.build(RouteType.ACTIVITY, ShowDetailDataActivity.class, "/work/form/detail", "work", null, -1, Integer.MIN_VALUE));
    // FRAGMENT route. Navigation returns a new FormTorviLinFragment instance, which the caller
    // must attach itself. It is not launched like the surrounding Activity routes.
    atlas.put("/work/form/red", RouteMeta.build(RouteType.FRAGMENT, FormTorviLinFragment.class, "/work/form/red", "work", null, -1, Integer.MIN_VALUE));
    // The three form red paper routes (data, detail and setting) are each a separate activity.
    // Keys match only in full, so "/work/form/red" above does not cover them as a prefix.
    atlas.put("/work/form/red/paper/data", RouteMeta.build(RouteType.ACTIVITY, FormTorviLinDataActivity.class, "/work/form/red/paper/data", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/form/red/paper/detail", RouteMeta.build(RouteType.ACTIVITY, TorviLinDetailActivity.class, "/work/form/red/paper/detail", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/form/red/paper/setting", RouteMeta.build(RouteType.ACTIVITY, TorviLinSettingActivity.class, "/work/form/red/paper/setting", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/give/reward/data", RouteMeta.build(RouteType.ACTIVITY, GiveRewardDataActivity.class, "/work/give/reward/data", "work", null, -1, Integer.MIN_VALUE));
    // The h5 red paper routes end in "set", not "setting" as the form routes do, so the last
    // segments are not interchangeable between the two families.
    atlas.put("/work/h5/red/paper/data", RouteMeta.build(RouteType.ACTIVITY, H5TorviLinDataActivity.class, "/work/h5/red/paper/data", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/h5/red/paper/set", RouteMeta.build(RouteType.ACTIVITY, H5TorviLinSetActivity.class, "/work/h5/red/paper/set", "work", null, -1, Integer.MIN_VALUE));
    // The four hd routes (data, form, prize and ranking) each open a different activity.
    atlas.put("/work/hd/data", RouteMeta.build(RouteType.ACTIVITY, HdDataActivity.class, "/work/hd/data", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/hd/form", RouteMeta.build(RouteType.ACTIVITY, HdFormDataActivity.class, "/work/hd/form", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/hd/prize", RouteMeta.build(RouteType.ACTIVITY, PrizeManagementActivity.class, "/work/hd/prize", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/hd/ranking", RouteMeta.build(RouteType.ACTIVITY, LantaNixListActivity.class, "/work/hd/ranking", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/multi/select", RouteMeta.build(RouteType.ACTIVITY, WorkMultiSelectActivity.class, "/work/multi/select", "work", null, -1, Integer.MIN_VALUE));
    // Exact matching keeps "/work/multi/select" and this longer path apart, and they open two
    // different multi-select activities.
    atlas.put("/work/multi/select/by/product", RouteMeta.build(RouteType.ACTIVITY, WorkMultiSelectByProductActivity.class, "/work/multi/select/by/product", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/recycle/bin", RouteMeta.build(RouteType.ACTIVITY, RecyclerBinActivity.class, "/work/recycle/bin", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/remove/new/ad", RouteMeta.build(RouteType.ACTIVITY, RemoveAdsNewActivity.class, "/work/remove/new/ad", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/sign/audit", RouteMeta.build(RouteType.ACTIVITY, SignUpAuditActivity.class, "/work/sign/audit", "work", null, -1, Integer.MIN_VALUE));
    // This is the final entry: after it the map holds the 22 paths of this group, in addition to
    // whatever other groups have already added.
    atlas.put("/work/visit/data", RouteMeta.build(RouteType.ACTIVITY, VisitDataActivity.class, "/work/visit/data", "work", null, -1, Integer.MIN_VALUE));
  }
}
