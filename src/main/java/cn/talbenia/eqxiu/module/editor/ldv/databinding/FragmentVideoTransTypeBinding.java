/*
 * Binds LayoutIds.fragment_video_trans_type, whose root is a LinearLayout, to ten children found
 * below it: a grid, two images, a nested linear layout, three text views, a frame, a progress bar
 * and a video view. It also exposes llContainer, which is the root itself. Both inflate overloads
 * produce the tree and call bind, which checks the ten children in a fixed order. bind is the only
 * caller of the private constructor, so every binding holds all eleven views. The fields are final
 * and public for direct use by callers.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentVideoTransTypeBinding implements ViewBinding {
  /**
   * Shares its object with llContainer; getRoot() returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvTrans;

  @NonNull
  public final ImageView ivTransCover;

  @NonNull
  public final ImageView ivTransPlay;

  /**
   * Found by id below the root, so it is a different LinearLayout from llContainer and rootView.
   */
  @NonNull
  public final LinearLayout linearVtt;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvTransCancel;

  @NonNull
  public final TextView tvTransConfirm;

  @NonNull
  public final TextView tvTransPreview;

  @NonNull
  public final FrameLayout vvFrame;

  @NonNull
  public final ProgressBar vvLoading;

  @NonNull
  public final VideoView vvTrans;

  /**
   * Stores each view unchanged. Neighbouring parameters often share a type, so the order must
   * match the call in bind, or views would be swapped without any compile error.
   */
  private FragmentVideoTransTypeBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvTrans, @NonNull ImageView ivTransCover, @NonNull ImageView ivTransPlay,
      @NonNull LinearLayout linearVtt, @NonNull LinearLayout llContainer,
      @NonNull TextView tvTransCancel, @NonNull TextView tvTransConfirm,
      @NonNull TextView tvTransPreview, @NonNull FrameLayout vvFrame,
      @NonNull ProgressBar vvLoading, @NonNull VideoView vvTrans) {
    this.rootView = rootView;
    this.gvTrans = gvTrans;
    this.ivTransCover = ivTransCover;
    this.ivTransPlay = ivTransPlay;
    this.linearVtt = linearVtt;
    this.llContainer = llContainer;
    this.tvTransCancel = tvTransCancel;
    this.tvTransConfirm = tvTransConfirm;
    this.tvTransPreview = tvTransPreview;
    this.vvFrame = vvFrame;
    this.vvLoading = vvLoading;
    this.vvTrans = vvTrans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTransTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout params during inflation. The attach flag
   * is applied afterwards by addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentVideoTransTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_video_trans_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTransTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id last tried names the missing view.
    int id;
    // With gv_trans through linear_vtt found but tv_trans_cancel missing, the block breaks with id
    // set to ResourceIds.tv_trans_cancel, after the cast for llContainer has already run.
    missingId: {
      id = ResourceIds.gv_trans;
      GridView gvTrans = ViewBindings.findChildViewById(rootView, id);
      if (gvTrans == null) {
        break missingId;
      }

      id = ResourceIds.iv_trans_cover;
      ImageView ivTransCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTransCover == null) {
        break missingId;
      }

      id = ResourceIds.iv_trans_play;
      ImageView ivTransPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTransPlay == null) {
        break missingId;
      }

      id = ResourceIds.linear_vtt;
      LinearLayout linearVtt = ViewBindings.findChildViewById(rootView, id);
      if (linearVtt == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a LinearLayout
      // throws ClassCastException after four children were found and before tv_trans_cancel is
      // searched.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = ResourceIds.tv_trans_cancel;
      TextView tvTransCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTransCancel == null) {
        break missingId;
      }

      id = ResourceIds.tv_trans_confirm;
      TextView tvTransConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvTransConfirm == null) {
        break missingId;
      }

      id = ResourceIds.tv_trans_preview;
      TextView tvTransPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvTransPreview == null) {
        break missingId;
      }

      id = ResourceIds.vv_frame;
      FrameLayout vvFrame = ViewBindings.findChildViewById(rootView, id);
      if (vvFrame == null) {
        break missingId;
      }

      id = ResourceIds.vv_loading;
      ProgressBar vvLoading = ViewBindings.findChildViewById(rootView, id);
      if (vvLoading == null) {
        break missingId;
      }

      // The VideoView is only located; bind starts no playback or loading on it.
      id = ResourceIds.vv_trans;
      VideoView vvTrans = ViewBindings.findChildViewById(rootView, id);
      if (vvTrans == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already assigned to llContainer
      // above.
      return new FragmentVideoTransTypeBinding((LinearLayout) rootView, gvTrans, ivTransCover,
          ivTransPlay, linearVtt, llContainer, tvTransCancel, tvTransConfirm, tvTransPreview,
          vvFrame, vvLoading, vvTrans);
    }
    // The resource name from getResourceName is appended to a fixed prefix to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
