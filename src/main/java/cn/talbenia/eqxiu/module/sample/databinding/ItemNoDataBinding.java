/*
 * Wraps the item_no_data layout, whose RelativeLayout root holds a single required ImageView.
 * inflate builds the layout and hands it to bind, and bind finds the image by id and throws if it
 * is missing, so noDataBackground is never null.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ItemNoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView noDataBackground;

  private ItemNoDataBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView noDataBackground) {
    this.rootLayout = rootLayout;
    this.noDataBackground = noDataBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached in every case. addView is the only way it joins parent, which
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    // With only one lookup, the message can only ever name stroll_no_data_bg.
    missingId: {
      id = ViewIds.stroll_no_data_bg;
      ImageView noDataBackground = ViewBindings.findChildViewById(rootView, id);
      if (noDataBackground == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout.
      return new ItemNoDataBinding((RelativeLayout) rootView, noDataBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
