/*
 * Holds a FrameLayout row with one required TextView, exposing both to callers. Both inflate
 * overloads hand the inflated view to bind. bind finds the text view by id or throws a
 * NullPointerException naming that id, taken from the root's resources. The private constructor
 * leaves the static methods as the only way to build an instance.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemMulitiAddSpecificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView footerText;

  private ItemMulitiAddSpecificationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMulitiAddSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no container, so the row is neither measured against a parent's layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMulitiAddSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params. Attaching happens
    // through addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_muliti_add_specification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMulitiAddSpecificationBinding bind(@NonNull View rootView) {
    int id;
    // Only tv_add_specification_footer is required, so any break out of this block reports that
    // id.
    missingId: {
      id = ViewIds.tv_add_specification_footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with another root type would throw
      // ClassCastException here.
      return new ItemMulitiAddSpecificationBinding((FrameLayout) rootView, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
