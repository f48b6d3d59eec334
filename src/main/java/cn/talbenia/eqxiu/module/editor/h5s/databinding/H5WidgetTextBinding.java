/*
 * Wraps the h5_widget_text layout, a LinearLayout root containing an AlignTextView. bind treats
 * the root itself as the container field and looks up only tv_content as a child. The binding is
 * built only after that lookup succeeds. inflate creates the tree and ends in the same bind path.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.AlignTextView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class H5WidgetTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AlignTextView tvContent;

  private H5WidgetTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull AlignTextView tvContent) {
    this.rootView = rootView;
    this.container = container;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5WidgetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5WidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.h5_widget_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5WidgetTextBinding bind(@NonNull View rootView) {
    // The container is the root itself, not a child found by id. This cast throws
    // ClassCastException before any lookup if the root is another type.
    LinearLayout container = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.tv_content;
      // The generic result is cast to AlignTextView on assignment, so a child with this id but of
      // another view class fails here rather than returning null.
      AlignTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new H5WidgetTextBinding((LinearLayout) rootView, container, tvContent);
    }
    // Reached only when tv_content is absent. The message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
