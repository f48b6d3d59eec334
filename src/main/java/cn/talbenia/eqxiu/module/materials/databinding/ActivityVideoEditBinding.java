/*
 * Binds the video-edit layout to nine typed views under a LinearLayout root: three icons, a
 * FrameLayout, two LinearLayout containers, a RecyclerView, a TextView and a VideoView. inflate
 * goes through inflateAndAttach to bind, and bind can also take an already inflated root. bind
 * checks each id in a fixed order and throws on the first one missing, so a returned binding never
 * holds a null view. It only holds the views; playback and list content are left to the callers
 * using these fields.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivityVideoEditBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView ensureIcon;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final LinearLayout seekBarContainer;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Bound from the rv_thumb id.
   */
  @NonNull
  public final RecyclerView thumbList;

  /**
   * Bound from tv_tab_duration.
   */
  @NonNull
  public final TextView tabDuration;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, reachable only through bind after every lookup succeeded.
   */
  private ActivityVideoEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelIcon,
      @NonNull ImageView ensureIcon, @NonNull ImageView positionIcon,
      @NonNull FrameLayout bottomLayout, @NonNull LinearLayout seekBarContainer,
      @NonNull LinearLayout titleContainer, @NonNull RecyclerView thumbList,
      @NonNull TextView tabDuration, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.ensureIcon = ensureIcon;
    this.positionIcon = positionIcon;
    this.bottomLayout = bottomLayout;
    this.seekBarContainer = seekBarContainer;
    this.titleContainer = titleContainer;
    this.thumbList = thumbList;
    this.tabDuration = tabDuration;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params derived from parent,
    // while adding is left to the next step.
    View root = inflater.inflate(LayoutIds.activity_video_edit, parent, false);
    // parent must be non-null here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are not applied, and the returned view is
    // detached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditBinding bind(@NonNull View rootView) {
    @Nullable
    ImageView cancelIcon;
    @Nullable
    ImageView ensureIcon;
    @Nullable
    ImageView positionIcon;
    @Nullable
    FrameLayout bottomLayout;
    @Nullable
    LinearLayout seekBarContainer;
    @Nullable
    LinearLayout titleContainer;
    @Nullable
    RecyclerView thumbList;
    @Nullable
    TextView tabDuration;
    @Nullable
    VideoView videoView;

    // id of the view currently looked up, reported when it is missing
    int id;
    // Each step records its id before the lookup, so a break leaves id pointing at the first
    // absent view. For example, if video_view, the last one, is missing, all eight earlier lookups
    // ran and the message names video_view.
    missingId: {
      id = ViewIds.iv_cancel;
      cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure;
      ensureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ensureIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_position_icon;
      positionIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = ViewIds.layout_bottom;
      bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_seek_bar_container;
      seekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_title_container;
      titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.rv_thumb;
      thumbList = ViewBindings.findChildViewById(rootView, id);
      if (thumbList == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_duration;
      tabDuration = ViewBindings.findChildViewById(rootView, id);
      if (tabDuration == null) {
        break missingId;
      }

      // The generic lookup result is cast to VideoView on assignment, so a different view class
      // under video_view throws ClassCastException.
      id = ViewIds.video_view;
      videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes only after all nine lookups pass, and any other root
      // class throws ClassCastException.
      return new ActivityVideoEditBinding((LinearLayout) rootView, cancelIcon, ensureIcon,
          positionIcon, bottomLayout, seekBarContainer, titleContainer, thumbList, tabDuration,
          videoView);
    }
    // Reached only by a break, this turns the recorded numeric id into its resource name for the
    // exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
