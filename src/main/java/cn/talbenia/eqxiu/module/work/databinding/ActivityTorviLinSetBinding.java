/*
 * Binds the activity_red_paper_set layout to a FrameLayout root, a child FrameLayout container and
 * an ImageView back button. inflate inflates the layout and defers to bind, which needs both
 * children present and otherwise throws a NullPointerException naming the missing id.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;
import app.resource.LayoutIds;

public final class ActivityTorviLinSetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Child FrameLayout found under fl_container by searching below rootView; it is held apart from
   * the root field.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Typed as ImageView although its id is ib_back, so the layout element must be an ImageView or a
   * subclass of it for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView backButton;

  private ActivityTorviLinSetBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull ImageView backButton) {
    this.root = root;
    this.container = container;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTorviLinSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorviLinSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_red_paper_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorviLinSetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // fl_container is checked before ib_back, so when both are absent the exception names
    // fl_container.
    missingId: {
      id = ResourceIds.fl_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.ib_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new ActivityTorviLinSetBinding((FrameLayout) rootView, container, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
