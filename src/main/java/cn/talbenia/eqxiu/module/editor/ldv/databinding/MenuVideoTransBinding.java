/*
 * Gives typed, final access to the required views of the video transition menu: confirm and cancel
 * icons, a preview built from a cover image, play icon, VideoView and loading bar, a RecyclerView,
 * speed labels and a title. Both inflate overloads end in bind, which checks fourteen ids in
 * declaration order. It builds the binding only when all resolve, with a RelativeLayout root. The
 * first missing id is reported by name in a NullPointerException. The class sets up no views;
 * adapters, listeners and playback are left to the caller.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuVideoTransBinding implements ViewBinding {
  /**
   * Unlike the other menu bindings in this package the root is a RelativeLayout; getRoot returns
   * it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final ImageView ivTransCover;

  @NonNull
  public final ImageView ivTransPlay;

  /**
   * bind only finds this list by id; it sets no adapter or layout manager, so the caller must
   * supply both before items appear.
   */
  @NonNull
  public final RecyclerView rvTransRecyclerview;

  @NonNull
  public final LinearLayout transBottom;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three speed labels are separate fields and lookups; a layout missing any one of them makes
   * bind throw.
   */
  @NonNull
  public final TextView tvTransFast;

  @NonNull
  public final TextView tvTransMiddle;

  @NonNull
  public final TextView tvTransSlow;

  @NonNull
  public final TextView tvWholeFragment;

  /**
   * The preview frame, loading bar and VideoView are three independent lookups, none of them
   * nested under the others in this code, so each must carry its own id in the layout.
   */
  @NonNull
  public final FrameLayout vvFrame;

  @NonNull
  public final ProgressBar vvLoading;

  /**
   * Found last in bind, so if the exception names vv_trans, all thirteen earlier views were
   * present.
   */
  @NonNull
  public final VideoView vvTrans;

  /**
   * Private so only bind creates instances, after each argument has been null-checked; arguments
   * follow field order.
   */
  private MenuVideoTransBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull ImageView ivTransCover, @NonNull ImageView ivTransPlay,
      @NonNull RecyclerView rvTransRecyclerview, @NonNull LinearLayout transBottom,
      @NonNull TextView tvTitle, @NonNull TextView tvTransFast, @NonNull TextView tvTransMiddle,
      @NonNull TextView tvTransSlow, @NonNull TextView tvWholeFragment,
      @NonNull FrameLayout vvFrame, @NonNull ProgressBar vvLoading, @NonNull VideoView vvTrans) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.ivTransCover = ivTransCover;
    this.ivTransPlay = ivTransPlay;
    this.rvTransRecyclerview = rvTransRecyclerview;
    this.transBottom = transBottom;
    this.tvTitle = tvTitle;
    this.tvTransFast = tvTransFast;
    this.tvTransMiddle = tvTransMiddle;
    this.tvTransSlow = tvTransSlow;
    this.tvWholeFragment = tvWholeFragment;
    this.vvFrame = vvFrame;
    this.vvLoading = vvLoading;
    this.vvTrans = vvTrans;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout through a covariant override.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuVideoTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuVideoTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than the parent; the
    // parent still supplies layout params for it.
    View root = inflater.inflate(LayoutIds.menu_video_trans, parent, false);
    // When attachToParent is true the parent must be non-null, since it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuVideoTransBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A null result from any lookup breaks out of this labelled block to the error path, skipping
    // construction.
    missingId: {
      id = ResourceIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ResourceIds.iv_ensure;
      ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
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

      // For example, if the four ImageView lookups succeed and this one fails, id holds
      // rv_trans_recyclerview and the message names it.
      id = ResourceIds.rv_trans_recyclerview;
      RecyclerView rvTransRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rvTransRecyclerview == null) {
        break missingId;
      }

      id = ResourceIds.trans_bottom;
      LinearLayout transBottom = ViewBindings.findChildViewById(rootView, id);
      if (transBottom == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_trans_fast;
      TextView tvTransFast = ViewBindings.findChildViewById(rootView, id);
      if (tvTransFast == null) {
        break missingId;
      }

      id = ResourceIds.tv_trans_middle;
      TextView tvTransMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransMiddle == null) {
        break missingId;
      }

      id = ResourceIds.tv_trans_slow;
      TextView tvTransSlow = ViewBindings.findChildViewById(rootView, id);
      if (tvTransSlow == null) {
        break missingId;
      }

      id = ResourceIds.tv_whole_fragment;
      TextView tvWholeFragment = ViewBindings.findChildViewById(rootView, id);
      if (tvWholeFragment == null) {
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

      id = ResourceIds.vv_trans;
      VideoView vvTrans = ViewBindings.findChildViewById(rootView, id);
      if (vvTrans == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other class throws ClassCastException here, after
      // all children were found.
      return new MenuVideoTransBinding((RelativeLayout) rootView, ivCancel, ivEnsure, ivTransCover,
          ivTransPlay, rvTransRecyclerview, transBottom, tvTitle, tvTransFast, tvTransMiddle,
          tvTransSlow, tvWholeFragment, vvFrame, vvLoading, vvTrans);
    }
    // getResourceName turns the failed id into its package:id/entry name, so the exception names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
