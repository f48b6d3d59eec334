/*
 * Registers the thirteen activity routes of the ARouter "materials" group, covering font, music,
 * picture and video selection, previews and the user's own materials screen. loadInto writes one
 * RouteMeta per path into the supplied map, always with the path repeated as the key and
 * "materials" as the group. The entries are independent and share no state, so their order within
 * the method does not matter.
 */
package com.alibaba.android.arouter.routes;

import cn.talbenia.eqxiu.module.materials.font.SelectFontActivity;
import cn.talbenia.eqxiu.module.materials.music.SelectMusicActivity;
import cn.talbenia.eqxiu.module.materials.music.local.SelectLocalAudioActivity;
import cn.talbenia.eqxiu.module.materials.my.MaterialsActivity;
import cn.talbenia.eqxiu.module.materials.my.video.uploadvideo.VideoPreviewActivity;
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity;
import cn.talbenia.eqxiu.module.materials.picture.multiselect.PictureMultiSelectActivity;
import cn.talbenia.eqxiu.module.materials.picture.multiselect.SelectPhotoActivity;
import cn.talbenia.eqxiu.module.materials.picture.preview.local.LocalPicturePreviewActivity;
import cn.talbenia.eqxiu.module.materials.picture.preview.mall.MallPicturePreviewActivity;
import cn.talbenia.eqxiu.module.materials.video.VideoSelectActivity;
import cn.talbenia.eqxiu.module.materials.video.cut.VideoEditTypeChooseActivity;
import cn.talbenia.eqxiu.module.materials.video.local.LocalVideoSelectActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 /materials/font/select
 /materials/local/picture/preview
 /materials/local/video/select
 /materials/music/local/select
 /materials/music/select
 /materials/my
 /materials/picture/multi/select
 /materials/picture/preview
 /materials/picture/select
 /materials/picture/select/quick/create
 /materials/video/cut
 /materials/video/preview
 /materials/video/select */
public class ARouter$$Group$$materials implements IRouteGroup {
  /**
   * Every entry uses RouteType.ACTIVITY with a null parameter-type map, -1 priority and
   * Integer.MIN_VALUE extra. Only the path and destination class differ from line to line.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/materials/font/select", RouteMeta.build(RouteType.ACTIVITY, SelectFontActivity.class, "/materials/font/select", "materials", null, -1, Integer.MIN_VALUE));
    // Two picture previews exist. This "/materials/local/picture/preview" path leads to
    // LocalPicturePreviewActivity, while "/materials/picture/preview" further down leads to
    // MallPicturePreviewActivity.
    atlas.put("/materials/local/picture/preview", RouteMeta.build(RouteType.ACTIVITY, LocalPicturePreviewActivity.class, "/materials/local/picture/preview", "materials", null, -1, Integer.MIN_VALUE));
    atlas.put("/materials/local/video/select", RouteMeta.build(RouteType.ACTIVITY, LocalVideoSelectActivity.class, "/materials/local/video/select", "materials", null, -1, Integer.MIN_VALUE));
    // "/materials/music/local/select" and "/materials/music/select" are distinct exact keys,
    // resolving to SelectLocalAudioActivity and SelectMusicActivity respectively.
    atlas.put("/materials/music/local/select", RouteMeta.build(RouteType.ACTIVITY, SelectLocalAudioActivity.class, "/materials/music/local/select", "materials", null, -1, Integer.MIN_VALUE));
    atlas.put("/materials/music/select", RouteMeta.build(RouteType.ACTIVITY, SelectMusicActivity.class, "/materials/music/select", "materials", null, -1, Integer.MIN_VALUE));
    atlas.put("/materials/my", RouteMeta.build(RouteType.ACTIVITY, MaterialsActivity.class, "/materials/my", "materials", null, -1, Integer.MIN_VALUE));
    // The multi-select path maps to PictureMultiSelectActivity, while
    // "/materials/picture/select/quick/create" maps to SelectPhotoActivity from the same
    // multiselect package.
    atlas.put("/materials/picture/multi/select", RouteMeta.build(RouteType.ACTIVITY, PictureMultiSelectActivity.class, "/materials/picture/multi/select", "materials", null, -1, Integer.MIN_VALUE));
    atlas.put("/materials/picture/preview", RouteMeta.build(RouteType.ACTIVITY, MallPicturePreviewActivity.class, "/materials/picture/preview", "materials", null, -1, Integer.MIN_VALUE));
    // "/materials/picture/select" is a prefix of the quick-create path on the next line. ARouter
    // compares whole keys, so each string reaches only its own activity.
    atlas.put("/materials/picture/select", RouteMeta.build(RouteType.ACTIVITY, SelectPictureActivity.class, "/materials/picture/select", "materials", null, -1, Integer.MIN_VALUE));
    atlas.put("/materials/picture/select/quick/create", RouteMeta.build(RouteType.ACTIVITY, SelectPhotoActivity.class, "/materials/picture/select/quick/create", "materials", null, -1, Integer.MIN_VALUE));
    // The path says "video/cut", but the destination is VideoEditTypeChooseActivity from the
    // video.cut package.
    atlas.put("/materials/video/cut", RouteMeta.build(RouteType.ACTIVITY, VideoEditTypeChooseActivity.class, "/materials/video/cut", "materials", null, -1, Integer.MIN_VALUE));
    // "/materials/video/preview" leads to VideoPreviewActivity from the my.video.uploadvideo
    // package, not from the video package used by the select routes.
    atlas.put("/materials/video/preview", RouteMeta.build(RouteType.ACTIVITY, VideoPreviewActivity.class, "/materials/video/preview", "materials", null, -1, Integer.MIN_VALUE));
    // Video selection has two routes: this one reaches VideoSelectActivity, and
    // "/materials/local/video/select" reaches LocalVideoSelectActivity.
    atlas.put("/materials/video/select", RouteMeta.build(RouteType.ACTIVITY, VideoSelectActivity.class, "/materials/video/select", "materials", null, -1, Integer.MIN_VALUE));
  }
}
