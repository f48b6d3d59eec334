/*
 * Registers the twenty-eight activity routes of the ARouter "ldv" group: AI drawing, watermark
 * camera, batch production, image tools, sign-in and video editors. loadInto is the only method.
 * It writes one RouteMeta per path into the caller's map, and the map key always equals the path
 * argument, while the group argument is always "ldv", matching the first path segment. The entries
 * depend on no order or shared state. Each put is independent, so adding a route means adding one
 * line whose key, path and group agree, plus its import.
 */
package com.alibaba.android.arouter.routes;

import cn.talbenia.eqxiu.module.editor.aidraw.AiDownLoadPreviewActivity;
import cn.talbenia.eqxiu.module.editor.aidraw.AiDrawPictureEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode.ArtQrCodeTypeActivity;
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchProductionMainPageActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.attendance.BatchAttendanceActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.businesscard.BatchBusinessCardActivity;
import cn.talbenia.eqxiu.module.editor.batchproduction.honor.BatchHonorInviteActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.metting.BatchMeetingInviteActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.wedding.BatchWeddingActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.BatchWaterEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.CardPhotoCategoryActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.CreateEbookActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.template.LdTemplateActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress.ImageCompressEditorActivity;
import cn.talbenia.eqxiu.module.editor.imagecutout.ImageCutoutActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.NineBlockMenuActivity;
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.sign.SubscribeSignActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.sign.preview.DaySignPreviewActivity;
import cn.talbenia.eqxiu.module.editor.ldv.ld.watermark.WatermarkCameraActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.dynamiceffect.PictureDynamicEffectSvgaActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.SimpleEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.generate.GenerateVideoActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.oneclick.OneClickVideoEditorActivity;
import cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.TakeVideoActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 /ldv/ai/ai/download
 /ldv/ai/generate/picture
 /ldv/camera/watermark
 /ldv/card/photo/category
 /ldv/image/compress/editor
 /ldv/ld/batch/attendance/editor
 /ldv/ld/batch/honor/editor
 /ldv/ld/batch/idcard/editor
 /ldv/ld/batch/meeting/editor
 /ldv/ld/batch/production
 /ldv/ld/batch/water
 /ldv/ld/batch/wedding/editor
 /ldv/ld/create/ebook
 /ldv/ld/editor
 /ldv/ld/image/cutout
 /ldv/ld/image/share
 /ldv/ld/jigsaw
 /ldv/ld/nine/block
 /ldv/ld/qr/type
 /ldv/ld/subscribe/sign
 /ldv/ld/subscribe/sign/preview
 /ldv/ld/template
 /ldv/one/click/video
 /ldv/video/dynamic/effect/svga
 /ldv/video/editor
 /ldv/video/generate
 /ldv/video/simple
 /ldv/video/take/self */
public class ARouter$$Group$$ldv implements IRouteGroup {
  /**
   * Every entry this method writes is RouteType.ACTIVITY, so navigating to any "/ldv/..." path
   * starts an activity and never returns a fragment. A path whose first segment is not "ldv" would
   * be placed in this map but looked up under a different group.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // In RouteMeta.build the arguments are, in order, the route type, the destination class, the
    // path, the group, the parameter-type map, the priority and the extra value. Here those are
    // null, -1 and Integer.MIN_VALUE as on every line below.
    atlas.put("/ldv/ai/ai/download", RouteMeta.build(RouteType.ACTIVITY, AiDownLoadPreviewActivity.class, "/ldv/ai/ai/download", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/ai/generate/picture", RouteMeta.build(RouteType.ACTIVITY, AiDrawPictureEditorActivity.class, "/ldv/ai/generate/picture", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/camera/watermark", RouteMeta.build(RouteType.ACTIVITY, WatermarkCameraActivity.class, "/ldv/camera/watermark", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/card/photo/category", RouteMeta.build(RouteType.ACTIVITY, CardPhotoCategoryActivity.class, "/ldv/card/photo/category", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/image/compress/editor", RouteMeta.build(RouteType.ACTIVITY, ImageCompressEditorActivity.class, "/ldv/image/compress/editor", "ldv", null, -1, Integer.MIN_VALUE));
    // The batch routes share the "/ldv/ld/batch/" prefix, but their classes come from two
    // packages. Attendance, idcard, meeting, wedding and water are under the ldv.ld package, while
    // honor and the production main page are under editor.batchproduction.
    atlas.put("/ldv/ld/batch/attendance/editor", RouteMeta.build(RouteType.ACTIVITY, BatchAttendanceActivity.class, "/ldv/ld/batch/attendance/editor", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/ld/batch/honor/editor", RouteMeta.build(RouteType.ACTIVITY, BatchHonorInviteActivity.class, "/ldv/ld/batch/honor/editor", "ldv", null, -1, Integer.MIN_VALUE));
    // The path segment "idcard" maps to BatchBusinessCardActivity. Anything looked up by class
    // name will not match the path text here.
    atlas.put("/ldv/ld/batch/idcard/editor", RouteMeta.build(RouteType.ACTIVITY, BatchBusinessCardActivity.class, "/ldv/ld/batch/idcard/editor", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/ld/batch/meeting/editor", RouteMeta.build(RouteType.ACTIVITY, BatchMeetingInviteActivity.class, "/ldv/ld/batch/meeting/editor", "ldv", null, -1, Integer.MIN_VALUE));
    // "/ldv/ld/batch/production" has no "/editor" suffix and leads to the batch main page rather
    // than a single batch editor.
    atlas.put("/ldv/ld/batch/production", RouteMeta.build(RouteType.ACTIVITY, BatchProductionMainPageActivity.class, "/ldv/ld/batch/production", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/ld/batch/water", RouteMeta.build(RouteType.ACTIVITY, BatchWaterEditorActivity.class, "/ldv/ld/batch/water", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/ld/batch/wedding/editor", RouteMeta.build(RouteType.ACTIVITY, BatchWeddingActivity.class, "/ldv/ld/batch/wedding/editor", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/ld/create/ebook", RouteMeta.build(RouteType.ACTIVITY, CreateEbookActivity.class, "/ldv/ld/create/ebook", "ldv", null, -1, Integer.MIN_VALUE));
    // "/ldv/ld/editor" and "/ldv/ld/template" are separate keys that share no prefix match.
    // ARouter matches the whole path string, so "/ldv/ld/editor/x" would resolve to neither.
    atlas.put("/ldv/ld/editor", RouteMeta.build(RouteType.ACTIVITY, LdEditorActivity.class, "/ldv/ld/editor", "ldv", null, -1, Integer.MIN_VALUE));
    // The image cutout and image share classes come from the editor.imagecutout and editor.share
    // packages, outside ldv, yet they are still registered here because their paths start with
    // "/ldv/".
    atlas.put("/ldv/ld/image/cutout", RouteMeta.build(RouteType.ACTIVITY, ImageCutoutActivity.class, "/ldv/ld/image/cutout", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/ld/image/share", RouteMeta.build(RouteType.ACTIVITY, LdImageShareActivity.class, "/ldv/ld/image/share", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/ld/jigsaw", RouteMeta.build(RouteType.ACTIVITY, JigsawEditorActivity.class, "/ldv/ld/jigsaw", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/ld/nine/block", RouteMeta.build(RouteType.ACTIVITY, NineBlockMenuActivity.class, "/ldv/ld/nine/block", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/ld/qr/type", RouteMeta.build(RouteType.ACTIVITY, ArtQrCodeTypeActivity.class, "/ldv/ld/qr/type", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/ld/subscribe/sign", RouteMeta.build(RouteType.ACTIVITY, SubscribeSignActivity.class, "/ldv/ld/subscribe/sign", "ldv", null, -1, Integer.MIN_VALUE));
    // The preview path extends "/ldv/ld/subscribe/sign" by one segment. Because lookup is by exact
    // key, the two paths lead to different activities: SubscribeSignActivity for the shorter one
    // and DaySignPreviewActivity for this one.
    atlas.put("/ldv/ld/subscribe/sign/preview", RouteMeta.build(RouteType.ACTIVITY, DaySignPreviewActivity.class, "/ldv/ld/subscribe/sign/preview", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/ld/template", RouteMeta.build(RouteType.ACTIVITY, LdTemplateActivity.class, "/ldv/ld/template", "ldv", null, -1, Integer.MIN_VALUE));
    // "/ldv/one/click/video" sits outside the "/ldv/video/" prefix used by the other video routes,
    // even though its class lives in the ldv.video package.
    atlas.put("/ldv/one/click/video", RouteMeta.build(RouteType.ACTIVITY, OneClickVideoEditorActivity.class, "/ldv/one/click/video", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/video/dynamic/effect/svga", RouteMeta.build(RouteType.ACTIVITY, PictureDynamicEffectSvgaActivity.class, "/ldv/video/dynamic/effect/svga", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/video/editor", RouteMeta.build(RouteType.ACTIVITY, VideoEditorActivity.class, "/ldv/video/editor", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/video/generate", RouteMeta.build(RouteType.ACTIVITY, GenerateVideoActivity.class, "/ldv/video/generate", "ldv", null, -1, Integer.MIN_VALUE));
    atlas.put("/ldv/video/simple", RouteMeta.build(RouteType.ACTIVITY, SimpleEditorActivity.class, "/ldv/video/simple", "ldv", null, -1, Integer.MIN_VALUE));
    // "/ldv/video/take/self" is the last of the five video routes. Like every entry here, it keeps
    // the same group string "ldv" so that the entry is found through this group.
    atlas.put("/ldv/video/take/self", RouteMeta.build(RouteType.ACTIVITY, TakeVideoActivity.class, "/ldv/video/take/self", "ldv", null, -1, Integer.MIN_VALUE));
  }
}
