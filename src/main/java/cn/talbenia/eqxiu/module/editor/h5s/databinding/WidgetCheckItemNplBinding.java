/*
 * Binds the widget_check_item_npl layout. Its views match widget_check_item except that the frame
 * is found under ll_content and stored as contentLayout. inflate creates the tree and passes the
 * root to bind. bind looks up content, the frame, the divider and the image in that order, returns
 * a binding holding all of them, or throws for the first id not found. container and rootView
 * refer to the same root.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class WidgetCheckItemNplBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout container;

  /**
   * Looked up under ll_content as a FrameLayout. If the layout gives that id another view class,
   * the assignment in bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View radioDivide;

  @NonNull
  public final ImageView radioImage;

  private WidgetCheckItemNplBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout container, @NonNull FrameLayout contentLayout,
      @NonNull View radioDivide, @NonNull ImageView radioImage) {
    this.rootView = rootView;
    this.content = content;
    this.container = container;
    this.contentLayout = contentLayout;
    this.radioDivide = radioDivide;
    this.radioImage = radioImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCheckItemNplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false during inflation and done with addView afterwards. This way bind is
    // handed the inflated root, not the parent it was added to.
    View root = inflater.inflate(LayoutIds.widget_check_item_npl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCheckItemNplBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks here to the shared throw. The id set just before the failed
    // lookup names the missing view.
    missingId: {
      id = ViewIds.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Uses the root itself as container, so a non-LinearLayout root fails with
      // ClassCastException at this line.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.ll_content;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.radio_divide;
      View radioDivide = ViewBindings.findChildViewById(rootView, id);
      if (radioDivide == null) {
        break missingId;
      }

      id = ViewIds.radio_img;
      ImageView radioImage = ViewBindings.findChildViewById(rootView, id);
      if (radioImage == null) {
        break missingId;
      }

      return new WidgetCheckItemNplBinding((LinearLayout) rootView, content, container,
          contentLayout, radioDivide, radioImage);
    }
    // The error message carries the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetCheckItemNplBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps default layout params and is left unattached.
    return inflate(inflater, null, false);
  }
}
