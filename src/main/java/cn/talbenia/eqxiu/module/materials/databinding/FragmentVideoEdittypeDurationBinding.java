/*
 * Holds the seven child views of the video duration editing layout, including a VideoView, a
 * RecyclerView and a ShadowView, under a FrameLayout root. bind looks each id up in turn and
 * builds the binding only when all seven are found. Otherwise bind throws a NullPointerException
 * naming the first missing id. Both inflate overloads route through bind, so a successfully
 * returned binding always has every field non-null.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.materials.video.cut.ShadowView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentVideoEdittypeDurationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to FrameLayout, so the layout's root must
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View veConer;

  @NonNull
  public final ImageView veIvPositionIcon;

  @NonNull
  public final FrameLayout veLayoutBottom;

  @NonNull
  public final LinearLayout veLlSeekBarContainer;

  @NonNull
  public final RecyclerView veRvThumb;

  @NonNull
  public final ShadowView veShadow;

  @NonNull
  public final VideoView veVideoView;

  /**
   * Private; instances come only from bind after every child view has been found.
   */
  private FragmentVideoEdittypeDurationBinding(@NonNull FrameLayout rootView,
      @NonNull View veConer, @NonNull ImageView veIvPositionIcon,
      @NonNull FrameLayout veLayoutBottom, @NonNull LinearLayout veLlSeekBarContainer,
      @NonNull RecyclerView veRvThumb, @NonNull ShadowView veShadow,
      @NonNull VideoView veVideoView) {
    this.rootView = rootView;
    this.veConer = veConer;
    this.veIvPositionIcon = veIvPositionIcon;
    this.veLayoutBottom = veLayoutBottom;
    this.veLlSeekBarContainer = veLlSeekBarContainer;
    this.veRvThumb = veRvThumb;
    this.veShadow = veShadow;
    this.veVideoView = veVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoEdittypeDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoEdittypeDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so parent only supplies layout params; when attachToParent is
    // true, the explicit addView attaches the root and requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_video_edittype_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoEdittypeDurationBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path can name the missing view.
    int id;
    // Any null lookup breaks to the throw. For example, if ve_rv_thumb and ve_video_view are both
    // absent, the break occurs at ve_rv_thumb, the fifth check, and only it is reported.
    missingId: {
      id = ViewIds.ve_coner;
      View veConer = ViewBindings.findChildViewById(rootView, id);
      if (veConer == null) {
        break missingId;
      }

      id = ViewIds.ve_iv_position_icon;
      ImageView veIvPositionIcon = ViewBindings.findChildViewById(rootView, id);
      if (veIvPositionIcon == null) {
        break missingId;
      }

      id = ViewIds.ve_layout_bottom;
      FrameLayout veLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (veLayoutBottom == null) {
        break missingId;
      }

      id = ViewIds.ve_ll_seek_bar_container;
      LinearLayout veLlSeekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (veLlSeekBarContainer == null) {
        break missingId;
      }

      id = ViewIds.ve_rv_thumb;
      RecyclerView veRvThumb = ViewBindings.findChildViewById(rootView, id);
      if (veRvThumb == null) {
        break missingId;
      }

      id = ViewIds.ve_shadow;
      ShadowView veShadow = ViewBindings.findChildViewById(rootView, id);
      if (veShadow == null) {
        break missingId;
      }

      id = ViewIds.ve_video_view;
      VideoView veVideoView = ViewBindings.findChildViewById(rootView, id);
      if (veVideoView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the FrameLayout cast is the last requirement
      // on the root.
      return new FragmentVideoEdittypeDurationBinding((FrameLayout) rootView, veConer, veIvPositionIcon, veLayoutBottom, veLlSeekBarContainer, veRvThumb, veShadow, veVideoView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
