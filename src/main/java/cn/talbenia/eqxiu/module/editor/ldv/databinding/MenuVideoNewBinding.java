/*
 * Gives typed, final access to the two required action rows of the video menu layout. The inflate
 * overloads end in bind, which looks both rows up by id and throws naming the first missing one.
 * Otherwise it wraps them with the LinearLayout root.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuVideoNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the private constructor and never null, because bind stops before construction if
   * either row is absent.
   */
  @NonNull
  public final LinearLayout llChangeVideo;

  @NonNull
  public final LinearLayout llCutVideo;

  private MenuVideoNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChangeVideo,
      @NonNull LinearLayout llCutVideo) {
    this.rootView = rootView;
    this.llChangeVideo = llChangeVideo;
    this.llCutVideo = llCutVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_video_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuVideoNewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Both lookups share the single id variable, so after a break it holds whichever id failed.
    missingId: {
      id = ResourceIds.ll_change_video;
      LinearLayout llChangeVideo = ViewBindings.findChildViewById(rootView, id);
      if (llChangeVideo == null) {
        break missingId;
      }

      // For example, if ll_change_video is found but this lookup fails, the message names
      // ll_cut_video; if the first fails, this lookup never runs.
      id = ResourceIds.ll_cut_video;
      LinearLayout llCutVideo = ViewBindings.findChildViewById(rootView, id);
      if (llCutVideo == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new MenuVideoNewBinding((LinearLayout) rootView, llChangeVideo, llCutVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
