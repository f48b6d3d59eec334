/*
 * Registers the fourteen routes of the ARouter "h5s" group, which covers form, vote, H5, lp and
 * PDF screens. ARouter reads the group from the first segment of a path, so any path starting
 * "/h5s/" must be placed here. loadInto is the only entry point and keeps no state: each call
 * writes the same fourteen entries into whatever map it is given. Twelve entries are activities.
 * The create dialog and the PDF export entries are fragments, which ARouter hands back as an
 * instance from navigation instead of starting them.
 */
package com.alibaba.android.arouter.routes;

import cn.talbenia.eqxiu.module.editor.h5s.form.create.FormCreateDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.form.editor.FormEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.punchin.PunchInEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.submitsetting.FormSubmitSettingActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.editor.VoteEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.home.VoteHomeActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.comment.PraiseCommentActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.create.CreateLyricsWorkActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.pdf.ExportPDFDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.pdf.H5PdfWorkListActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.saveimage.SaveAsImageActivity;
import cn.talbenia.eqxiu.module.editor.h5s.lp.editor.LpEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.editor.NlpEditorActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 /h5s/form/create/dialog
 /h5s/form/editor
 /h5s/form/punch/in
 /h5s/form/submit/setting
 /h5s/h5/create/lyrics
 /h5s/h5/editor
 /h5s/h5/favour/comment
 /h5s/h5/save/as/image
 /h5s/h5/to/pdf/fragment
 /h5s/h5/to/pdf/work/list
 /h5s/lp/editor/new
 /h5s/lp/editor/old
 /h5s/vote/editor
 /h5s/vote/home */
public class ARouter$$Group$$h5s implements IRouteGroup {
  /**
   * Fills the caller's map and returns nothing. Map.put replaces an existing value, so loading the
   * group twice just overwrites each entry with an equal one, and a repeated path would keep only
   * the later entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.FRAGMENT tells ARouter to create this class and return it to the caller, who must
    // show the dialog itself. Nothing is started the way an ACTIVITY route is.
    atlas.put("/h5s/form/create/dialog", RouteMeta.build(RouteType.FRAGMENT, FormCreateDialogFragment.class, "/h5s/form/create/dialog", "h5s", null, -1, Integer.MIN_VALUE));
    atlas.put("/h5s/form/editor", RouteMeta.build(RouteType.ACTIVITY, FormEditorActivity.class, "/h5s/form/editor", "h5s", null, -1, Integer.MIN_VALUE));
    atlas.put("/h5s/form/punch/in", RouteMeta.build(RouteType.ACTIVITY, PunchInEditActivity.class, "/h5s/form/punch/in", "h5s", null, -1, Integer.MIN_VALUE));
    atlas.put("/h5s/form/submit/setting", RouteMeta.build(RouteType.ACTIVITY, FormSubmitSettingActivity.class, "/h5s/form/submit/setting", "h5s", null, -1, Integer.MIN_VALUE));
    // The key and the path argument must stay identical. The key is what lookups match, while the
    // RouteMeta path is what the entry reports about itself.
    atlas.put("/h5s/h5/create/lyrics", RouteMeta.build(RouteType.ACTIVITY, CreateLyricsWorkActivity.class, "/h5s/h5/create/lyrics", "h5s", null, -1, Integer.MIN_VALUE));
    atlas.put("/h5s/h5/editor", RouteMeta.build(RouteType.ACTIVITY, H5EditorActivity.class, "/h5s/h5/editor", "h5s", null, -1, Integer.MIN_VALUE));
    atlas.put("/h5s/h5/favour/comment", RouteMeta.build(RouteType.ACTIVITY, PraiseCommentActivity.class, "/h5s/h5/favour/comment", "h5s", null, -1, Integer.MIN_VALUE));
    atlas.put("/h5s/h5/save/as/image", RouteMeta.build(RouteType.ACTIVITY, SaveAsImageActivity.class, "/h5s/h5/save/as/image", "h5s", null, -1, Integer.MIN_VALUE));
    // This is the second fragment route in the group. The path ends in "fragment" while its
    // sibling "/h5s/h5/to/pdf/work/list" below is an activity, so the two PDF paths lead to
    // different route types.
    atlas.put("/h5s/h5/to/pdf/fragment", RouteMeta.build(RouteType.FRAGMENT, ExportPDFDialogFragment.class, "/h5s/h5/to/pdf/fragment", "h5s", null, -1, Integer.MIN_VALUE));
    atlas.put("/h5s/h5/to/pdf/work/list", RouteMeta.build(RouteType.ACTIVITY, H5PdfWorkListActivity.class, "/h5s/h5/to/pdf/work/list", "h5s", null, -1, Integer.MIN_VALUE));
    // The "new" path resolves to NlpEditorActivity and the "old" path on the next line resolves to
    // LpEditorActivity. Callers pick the editor only by which of the two strings they navigate to.
    atlas.put("/h5s/lp/editor/new", RouteMeta.build(RouteType.ACTIVITY, NlpEditorActivity.class, "/h5s/lp/editor/new", "h5s", null, -1, Integer.MIN_VALUE));
    atlas.put("/h5s/lp/editor/old", RouteMeta.build(RouteType.ACTIVITY, LpEditorActivity.class, "/h5s/lp/editor/old", "h5s", null, -1, Integer.MIN_VALUE));
    atlas.put("/h5s/vote/editor", RouteMeta.build(RouteType.ACTIVITY, VoteEditorActivity.class, "/h5s/vote/editor", "h5s", null, -1, Integer.MIN_VALUE));
    // The last four arguments are the same on every entry here: null for the parameter-type map,
    // then -1 for priority and Integer.MIN_VALUE for extra.
    atlas.put("/h5s/vote/home", RouteMeta.build(RouteType.ACTIVITY, VoteHomeActivity.class, "/h5s/vote/home", "h5s", null, -1, Integer.MIN_VALUE));
  }
}
