/*
 * Binds the music-manage activity layout to typed view references, so callers reach its widgets
 * through fields instead of repeated id lookups. inflate and inflateAndBind build the view tree
 * from the layout resource and pass it to bind. bind finds each required child by id, stops at the
 * first one that is absent, and only then calls the private constructor. The resulting object
 * holds fixed references into one inflated tree and keeps no other state. The layout file and this
 * class must agree on every id and view type, or binding fails with an exception.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivityMusicManageMaterial1Binding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the root view to LinearLayout, so a
   * layout whose top element is another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMusicDeletePicture;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final ImageView ivSelectMusicAll;

  @NonNull
  public final ImageView ivUploadMusic;

  @NonNull
  public final LinearLayout llManage;

  @NonNull
  public final LinearLayout llMusicManageBottom;

  @NonNull
  public final LinearLayout llMusicMove;

  @NonNull
  public final LinearLayout llMusicSelectAll;

  @NonNull
  public final ListView lvMusic;

  @NonNull
  public final SmartRefreshLayout prlSelectMusic;

  @NonNull
  public final RelativeLayout rlEmptyView;

  /**
   * Same object as root: bind takes it from the root view itself rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvMusicFinish;

  @NonNull
  public final TextView tvMusicManage;

  @NonNull
  public final TextView tvMusicMoveFile;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvNoMusic;

  /**
   * Private, so bind is the only way to get an instance; references are stored as given, and bind
   * has already rejected nulls.
   */
  private ActivityMusicManageMaterial1Binding(@NonNull LinearLayout root, @NonNull ImageView ivBack,
      @NonNull ImageView ivMusicDeletePicture, @NonNull ImageView ivScrollTop,
      @NonNull ImageView ivSelectMusicAll, @NonNull ImageView ivUploadMusic,
      @NonNull LinearLayout llManage, @NonNull LinearLayout llMusicManageBottom,
      @NonNull LinearLayout llMusicMove, @NonNull LinearLayout llMusicSelectAll,
      @NonNull ListView lvMusic, @NonNull SmartRefreshLayout prlSelectMusic,
      @NonNull RelativeLayout rlEmptyView, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvMusicFinish, @NonNull TextView tvMusicManage,
      @NonNull TextView tvMusicMoveFile, @NonNull TextView tvMusicTitle, @NonNull TextView tvNoMusic) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivMusicDeletePicture = ivMusicDeletePicture;
    this.ivScrollTop = ivScrollTop;
    this.ivSelectMusicAll = ivSelectMusicAll;
    this.ivUploadMusic = ivUploadMusic;
    this.llManage = llManage;
    this.llMusicManageBottom = llMusicManageBottom;
    this.llMusicMove = llMusicMove;
    this.llMusicSelectAll = llMusicSelectAll;
    this.lvMusic = lvMusic;
    this.prlSelectMusic = prlSelectMusic;
    this.rlEmptyView = rlEmptyView;
    this.rootLayout = rootLayout;
    this.tvMusicFinish = tvMusicFinish;
    this.tvMusicManage = tvMusicManage;
    this.tvMusicMoveFile = tvMusicMoveFile;
    this.tvMusicTitle = tvMusicTitle;
    this.tvNoMusic = tvNoMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root view gets no parent-derived layout params and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityMusicManageMaterial1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicManageMaterial1Binding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach set to false, so the inflater can size layout params for parent
    // while attaching stays under the flag below; parent must be non-null when attachToParent is
    // true, because addView is then called on it.
    View view = inflater.inflate(LayoutIds.activity_music_manage_material1, parent, false);
    if (attachToParent)
        parent.addView(view);
    return bind(view);
  }

  /**
   * Lookups run in a fixed order, for example with iv_back present and iv_music_delete_picture
   * absent, id holds iv_music_delete_picture when the block exits and no later view is checked;
   * each typed local casts the generic result, so a view of the wrong class throws
   * ClassCastException instead of counting as missing.
   */
  @NonNull
  public static ActivityMusicManageMaterial1Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_music_delete_picture;
      ImageView ivMusicDeletePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicDeletePicture == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        break missingId;
      }

      id = ViewIds.iv_select_music_all;
      ImageView ivSelectMusicAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMusicAll == null) {
        break missingId;
      }

      id = ViewIds.iv_upload_music;
      ImageView ivUploadMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadMusic == null) {
        break missingId;
      }

      id = ViewIds.ll_manage;
      LinearLayout llManage = ViewBindings.findChildViewById(rootView, id);
      if (llManage == null) {
        break missingId;
      }

      id = ViewIds.ll_music_manage_bottom;
      LinearLayout llMusicManageBottom = ViewBindings.findChildViewById(rootView, id);
      if (llMusicManageBottom == null) {
        break missingId;
      }

      id = ViewIds.ll_music_move;
      LinearLayout llMusicMove = ViewBindings.findChildViewById(rootView, id);
      if (llMusicMove == null) {
        break missingId;
      }

      id = ViewIds.ll_music_select_all;
      LinearLayout llMusicSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llMusicSelectAll == null) {
        break missingId;
      }

      id = ViewIds.lv_music;
      ListView lvMusic = ViewBindings.findChildViewById(rootView, id);
      if (lvMusic == null) {
        break missingId;
      }

      id = ViewIds.prl_select_music;
      SmartRefreshLayout prlSelectMusic = ViewBindings.findChildViewById(rootView, id);
      if (prlSelectMusic == null) {
        break missingId;
      }

      id = ViewIds.rl_empty_view;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      // No lookup and no change to id here, so a failure further down still reports that later id.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.tv_music_finish;
      TextView tvMusicFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicFinish == null) {
        break missingId;
      }

      id = ViewIds.tv_music_manage;
      TextView tvMusicManage = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicManage == null) {
        break missingId;
      }

      id = ViewIds.tv_music_move_file;
      TextView tvMusicMoveFile = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMoveFile == null) {
        break missingId;
      }

      id = ViewIds.tv_music_title;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_no_music;
      TextView tvNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMusic == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast again for the root
      // field, so it is the same object as rootLayout.
      return new ActivityMusicManageMaterial1Binding((LinearLayout) rootView, ivBack,
          ivMusicDeletePicture, ivScrollTop, ivSelectMusicAll, ivUploadMusic, llManage,
          llMusicManageBottom, llMusicMove, llMusicSelectAll, lvMusic, prlSelectMusic, rlEmptyView,
          rootLayout, tvMusicFinish, tvMusicManage, tvMusicMoveFile, tvMusicTitle, tvNoMusic);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout out of step with this class breaks at bind time, with the
    // offending id named, and never yields an object with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
