/*
 * Holds typed references to the views of the activity_take_video_preview layout, whose root is a
 * RelativeLayout. inflate builds the view tree and always ends in bind. bind finds nine children
 * by id, in the order the fields are declared, and only then calls the private constructor, so no
 * binding exists with a view missing. The fields are final and set once, and they stay tied to the
 * tree passed to bind.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.JzVideoView;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * {@link ViewBinding} for the layout file activity_take_video_preview.xml.
 */
public final class ActivityTakeVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as a RelativeLayout despite the ll prefix; the cast during lookup follows this declared
   * type, not the name.
   */
  @NonNull
  public final RelativeLayout llBtnContainer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvChangeTitle;

  @NonNull
  public final TextView tvEditWork;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final JzVideoView videoView;

  /**
   * Private, so bind is the only way to create an instance; it runs only after every lookup has
   * succeeded, and it stores references without checking them again.
   */
  private ActivityTakeVideoPreviewBinding(@NonNull RelativeLayout root, @NonNull Button btnShare,
      @NonNull ImageView ivBack, @NonNull RelativeLayout llBtnContainer,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvChangeTitle,
      @NonNull TextView tvEditWork, @NonNull TextView tvFinish, @NonNull TextView tvTitle,
      @NonNull JzVideoView videoView) {
    this.root = root;
    this.btnShare = btnShare;
    this.ivBack = ivBack;
    this.llBtnContainer = llBtnContainer;
    this.rlTitle = rlTitle;
    this.tvChangeTitle = tvChangeTitle;
    this.tvEditWork = tvEditWork;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTakeVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, if given, is used only to build layout params, and the root is added by hand. When
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityTakeVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_take_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent at this point, so if bind throws, the view stays
    // attached.
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing view. Throws ClassCastException if a view under an
   * id, or rootView itself, is not of the declared type.
   */
  @NonNull
  public static ActivityTakeVideoPreviewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first id not found is reported.
    int id;
    // id holds the last id tried, so a break leaves it naming the missing view. If both iv_back
    // and tv_title are missing, iv_back is reported because it is tried first.
    missingId: {
      id = ResourceIds.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_btn_container;
      RelativeLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = ResourceIds.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_change_title;
      TextView tvChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_work;
      TextView tvEditWork = ViewBindings.findChildViewById(rootView, id);
      if (tvEditWork == null) {
        break missingId;
      }

      id = ResourceIds.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.video_view;
      JzVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all nine lookups, so a root that is not a
      // RelativeLayout fails at this point.
      return new ActivityTakeVideoPreviewBinding((RelativeLayout) rootView, btnShare, ivBack,
          llBtnContainer, rlTitle, tvChangeTitle, tvEditWork, tvFinish, tvTitle, videoView);
    }
    // Turns the integer id into its full resource name, of the form package:id/entry, so the
    // message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
