/*
 * Binds a RelativeLayout-rooted row that must contain a TextView and an ImageView, exposing both
 * with the root. The inflate overloads feed bind, which checks the two ids in a fixed order. bind
 * builds the holder once both views are present and throws otherwise. A missing view produces a
 * NullPointerException naming the first id that was not found.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemLayoutTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView formType;

  @NonNull
  public final ImageView selectIcon;

  private ItemLayoutTypeBinding(@NonNull RelativeLayout rootView, @NonNull TextView formType,
      @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.formType = formType;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation only; attaching waits for addView so that
    // bind always receives the inflated root itself.
    View root = inflater.inflate(LayoutIds.item_layout_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutTypeBinding bind(@NonNull View rootView) {
    int id;
    // The text view is checked before the icon. If both are absent, the error names
    // customer_form_type, because the block exits at the first failure.
    missingId: {
      id = ViewIds.customer_form_type;
      TextView formType = ViewBindings.findChildViewById(rootView, id);
      if (formType == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemLayoutTypeBinding((RelativeLayout) rootView, formType, selectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
