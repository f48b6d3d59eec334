/*
 * Binds a dialog layout that groups fonts and music into two sections. Each section has a
 * LinearLayout, a RecyclerView and text views, and there is one close image. Callers reach bind
 * through either inflate overload or directly with a ready view. bind fetches eight children in a
 * fixed order; the first absent one ends the search and its id goes into a NullPointerException.
 * Otherwise the private constructor stores all eight alongside the root, and the fields stay fixed
 * from then on.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogMaterialReplacedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final RecyclerView rvFont;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final TextView tvFontCnt;

  @NonNull
  public final TextView tvFontStatus;

  @NonNull
  public final TextView tvMusicCnt;

  /**
   * The argument order matches the order of the lookups in bind, which is the only caller.
   */
  private FragmentDialogMaterialReplacedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llFont, @NonNull LinearLayout llMusic,
      @NonNull RecyclerView rvFont, @NonNull RecyclerView rvMusic, @NonNull TextView tvFontCnt,
      @NonNull TextView tvFontStatus, @NonNull TextView tvMusicCnt) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llFont = llFont;
    this.llMusic = llMusic;
    this.rvFont = rvFont;
    this.rvMusic = rvMusic;
    this.tvFontCnt = tvFontCnt;
    this.tvFontStatus = tvFontStatus;
    this.tvMusicCnt = tvMusicCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogMaterialReplacedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogMaterialReplacedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching happens separately below. Calling with
    // attachToParent true and no parent throws a NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fragment_dialog_material_replaced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogMaterialReplacedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // id always holds the id of the step in progress, so the code after the block can name the
    // missing view. Trace: if only tv_font_status is missing, six lookups pass and the seventh
    // breaks. id then equals ViewIds.tv_font_status, and tv_music_cnt is never checked.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_font;
      LinearLayout llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = ViewIds.ll_music;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = ViewIds.rv_font;
      // The assignment casts the found view to RecyclerView. A view with id rv_font but of a
      // different class throws ClassCastException instead of being reported as missing; the same
      // holds for rvMusic.
      RecyclerView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      id = ViewIds.rv_music;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
        break missingId;
      }

      id = ViewIds.tv_font_cnt;
      TextView tvFontCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvFontCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_font_status;
      TextView tvFontStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFontStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_music_cnt;
      TextView tvMusicCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCnt == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every child lookup has passed. So a
      // wrong root type is reported only when all children exist.
      return new FragmentDialogMaterialReplacedBinding((LinearLayout) rootView, ivClose, llFont,
          llMusic, rvFont, rvMusic, tvFontCnt, tvFontStatus, tvMusicCnt);
    }
    // getResourceName turns the int id into its full package:type/entry name. It throws
    // Resources.NotFoundException if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
