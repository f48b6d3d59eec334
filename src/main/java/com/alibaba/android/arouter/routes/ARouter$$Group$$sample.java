/*
 * Fills the ARouter route map with the paths of group "sample", mapping each one to a RouteMeta
 * for its destination class; the router later finds these entries by exact path. Every entry uses
 * a null parameter map, priority -1 and extra Integer.MIN_VALUE, so the entries differ only in
 * path, class and route type.
 */
package com.alibaba.android.arouter.routes;

import cn.talbenia.eqxiu.module.sample.favourite.FavoriteActivity;
import cn.talbenia.eqxiu.module.sample.h5.SampleActivity;
import cn.talbenia.eqxiu.module.sample.ld.LdFilterActivity;
import cn.talbenia.eqxiu.module.sample.ldpreview.NormeToPreviewActivity;
import cn.talbenia.eqxiu.module.sample.ranking.RankingActivity;
import cn.talbenia.eqxiu.module.sample.samplepreview.SamplePreviewActivity;
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchActivity;
import cn.talbenia.eqxiu.module.sample.samplesearch.all.AllProductSearchFragment;
import cn.talbenia.eqxiu.module.sample.samplesearch.byphoto.SearchSampleByPhotoActivity;
import cn.talbenia.eqxiu.module.sample.samplesearch.byphoto.similarsample.SimilarSampleActivity;
import cn.talbenia.eqxiu.module.sample.singlepage.SingleTemplateActivity;
import cn.talbenia.eqxiu.module.sample.video.VideoFilterActivity;
import cn.talbenia.eqxiu.module.sample.videopreview.VideoSamplePreviewActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The group string "sample" passed to every build call equals the first path segment, which every
 * key here shares.
 */
public class ARouter$$Group$$sample implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sample/favourite", RouteMeta.build(RouteType.ACTIVITY, FavoriteActivity.class, "/sample/favourite", "sample", null, -1, Integer.MIN_VALUE));
    atlas.put("/sample/h5/filter", RouteMeta.build(RouteType.ACTIVITY, SampleActivity.class, "/sample/h5/filter", "sample", null, -1, Integer.MIN_VALUE));
    atlas.put("/sample/ld/filter", RouteMeta.build(RouteType.ACTIVITY, LdFilterActivity.class, "/sample/ld/filter", "sample", null, -1, Integer.MIN_VALUE));
    atlas.put("/sample/ld/preview", RouteMeta.build(RouteType.ACTIVITY, NormeToPreviewActivity.class, "/sample/ld/preview", "sample", null, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT route in the group: navigation returns a new
    // AllProductSearchFragment for the caller to place, rather than starting a screen.
    atlas.put("/sample/product/search", RouteMeta.build(RouteType.FRAGMENT, AllProductSearchFragment.class, "/sample/product/search", "sample", null, -1, Integer.MIN_VALUE));
    atlas.put("/sample/ranking", RouteMeta.build(RouteType.ACTIVITY, RankingActivity.class, "/sample/ranking", "sample", null, -1, Integer.MIN_VALUE));
    // The first "sample" in this path is the group prefix and the second belongs to the route
    // itself, so the full key is "/sample/sample/preview".
    atlas.put("/sample/sample/preview", RouteMeta.build(RouteType.ACTIVITY, SamplePreviewActivity.class, "/sample/sample/preview", "sample", null, -1, Integer.MIN_VALUE));
    atlas.put("/sample/sample/search", RouteMeta.build(RouteType.ACTIVITY, SampleSearchActivity.class, "/sample/sample/search", "sample", null, -1, Integer.MIN_VALUE));
    atlas.put("/sample/search/by/photo", RouteMeta.build(RouteType.ACTIVITY, SearchSampleByPhotoActivity.class, "/sample/search/by/photo", "sample", null, -1, Integer.MIN_VALUE));
    // "by/photo" and "by/picture" are separate keys leading to separate activities, so mixing the
    // two up opens the wrong screen instead of failing.
    atlas.put("/sample/search/by/picture", RouteMeta.build(RouteType.ACTIVITY, SimilarSampleActivity.class, "/sample/search/by/picture", "sample", null, -1, Integer.MIN_VALUE));
    atlas.put("/sample/single/page", RouteMeta.build(RouteType.ACTIVITY, SingleTemplateActivity.class, "/sample/single/page", "sample", null, -1, Integer.MIN_VALUE));
    atlas.put("/sample/video/filter", RouteMeta.build(RouteType.ACTIVITY, VideoFilterActivity.class, "/sample/video/filter", "sample", null, -1, Integer.MIN_VALUE));
    // This is the last entry. Because every key is unique, a new route can be added anywhere in
    // this method and the resulting map is the same.
    atlas.put("/sample/video/preview", RouteMeta.build(RouteType.ACTIVITY, VideoSamplePreviewActivity.class, "/sample/video/preview", "sample", null, -1, Integer.MIN_VALUE));
  }
}
