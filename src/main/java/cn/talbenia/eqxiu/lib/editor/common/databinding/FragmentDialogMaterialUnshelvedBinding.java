/*
 * Gives typed access to the fragment_dialog_material_unshelved layout: a LinearLayout root plus
 * eleven child views. inflate builds the tree from the layout resource and forwards its root to
 * bind, while bind can also wrap a tree inflated elsewhere. bind fills every field or throws, so
 * each field of a returned binding is set and final.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentDialogMaterialUnshelvedBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to LinearLayout by bind and returned as that type by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final RecyclerView rvFont;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final TextView tvFontBatchReset;

  @NonNull
  public final TextView tvFontCnt;

  @NonNull
  public final TextView tvImageCnt;

  @NonNull
  public final TextView tvMusicCnt;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private FragmentDialogMaterialUnshelvedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llFont, @NonNull LinearLayout llImage,
      @NonNull LinearLayout llMusic, @NonNull RecyclerView rvFont, @NonNull RecyclerView rvImage,
      @NonNull RecyclerView rvMusic, @NonNull TextView tvFontBatchReset,
      @NonNull TextView tvFontCnt, @NonNull TextView tvImageCnt, @NonNull TextView tvMusicCnt) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llFont = llFont;
    this.llImage = llImage;
    this.llMusic = llMusic;
    this.rvFont = rvFont;
    this.rvImage = rvImage;
    this.rvMusic = rvMusic;
    this.tvFontBatchReset = tvFontBatchReset;
    this.tvFontCnt = tvFontCnt;
    this.tvImageCnt = tvImageCnt;
    this.tvMusicCnt = tvMusicCnt;
  }

  /**
   * Covariant return, so callers get the LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root's layout params are left unresolved and the view is not
   * attached, so the caller must add it to a container.
   */
  @NonNull
  public static FragmentDialogMaterialUnshelvedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogMaterialUnshelvedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false resolves layout params against parent while leaving
    // the decision to attach to the flag below.
    View root = inflater.inflate(LayoutIds.fragment_dialog_material_unshelved, parent, false);
    // parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogMaterialUnshelvedBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labelled block knows which
    // view was absent.
    int id;
    // Checks run in declaration order and stop at the first absence. For example, if iv_close
    // through rv_music are all found but tv_font_batch_reset is not, the eighth check breaks out
    // and the last three lookups are skipped.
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

      id = ViewIds.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = ViewIds.ll_music;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = ViewIds.rv_font;
      RecyclerView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      id = ViewIds.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = ViewIds.rv_music;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
        break missingId;
      }

      id = ViewIds.tv_font_batch_reset;
      TextView tvFontBatchReset = ViewBindings.findChildViewById(rootView, id);
      if (tvFontBatchReset == null) {
        break missingId;
      }

      id = ViewIds.tv_font_cnt;
      TextView tvFontCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvFontCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_image_cnt;
      TextView tvImageCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_music_cnt;
      TextView tvMusicCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCnt == null) {
        break missingId;
      }

      // Runs only after all eleven lookups have succeeded; a root that is not a LinearLayout fails
      // this cast.
      return new FragmentDialogMaterialUnshelvedBinding((LinearLayout) rootView, ivClose, llFont,
          llImage, llMusic, rvFont, rvImage, rvMusic, tvFontBatchReset, tvFontCnt, tvImageCnt,
          tvMusicCnt);
    }
    // Builds the exception text from the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
