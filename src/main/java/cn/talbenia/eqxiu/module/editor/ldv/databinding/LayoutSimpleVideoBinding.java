/*
 * Exposes the RecyclerView and title TextView of the layout_simple_video layout, whose root must
 * be a LinearLayout. inflate loads that layout detached, optionally adds it to a parent, then
 * delegates to bind. bind resolves the list first and the title second, and throws naming
 * whichever of them is missing first.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class LayoutSimpleVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView videoItems;

  @NonNull
  public final TextView title;

  private LayoutSimpleVideoBinding(@NonNull LinearLayout root, @NonNull RecyclerView videoItems,
      @NonNull TextView title) {
    this.root = root;
    this.videoItems = videoItems;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSimpleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies LayoutParams here; with attachToParent true it must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.layout_simple_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleVideoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view ID.
    int id;
    missingId: {
      id = ResourceIds.rv_element_video_items;
      RecyclerView videoItems = ViewBindings.findChildViewById(rootView, id);
      if (videoItems == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView itself becomes the root after a cast that fails with ClassCastException for any
      // other view type.
      return new LayoutSimpleVideoBinding((LinearLayout) rootView, videoItems, title);
    }
    // Example: the list is present but tv_title is not, so id was last set to tv_title and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
