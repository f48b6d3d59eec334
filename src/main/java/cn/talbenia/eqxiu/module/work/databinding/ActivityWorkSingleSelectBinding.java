/*
 * Binds the single-select works screen: a FrameLayout placeholder, back and save icons, and a
 * title text. inflate builds the tree and hands it to bind, which finds the four children in a
 * fixed order and fails with the first missing id. There is no pager field here, only the
 * placeholder container.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityWorkSingleSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding puts nothing inside this FrameLayout; it only exposes it.
   */
  @NonNull
  public final FrameLayout placeholderLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final TextView titleText;

  private ActivityWorkSingleSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout placeholderLayout, @NonNull ImageView backIcon,
      @NonNull ImageView saveIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.placeholderLayout = placeholderLayout;
    this.backIcon = backIcon;
    this.saveIcon = saveIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attachToRoot false returns the layout root that
    // bind needs.
    View root = inflater.inflate(LayoutIds.activity_work_single_select, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkSingleSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Breaking out skips the return, and id still names the lookup that returned null.
    missingId: {
      id = ResourceIds.fl_placeholder;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_save;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityWorkSingleSelectBinding((LinearLayout) rootView, placeholderLayout,
          backIcon, saveIcon, titleText);
    }
    // Example: with fl_placeholder missing, the first lookup breaks at once, id =
    // ResourceIds.fl_placeholder, and none of the other three views are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
