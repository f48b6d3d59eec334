/*
 * Gives typed access to a row whose root is a LinearLayout holding one required TextView. Both
 * inflate overloads end in bind, which finds the text view under the root and builds the holder,
 * or throws a NullPointerException naming the absent id. The constructor is private, so these
 * static methods are the only way to get an instance.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemFormCheckTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeContent;

  private ItemFormCheckTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView typeContent) {
    this.rootView = rootView;
    this.typeContent = typeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormCheckTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormCheckTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params for it. Attaching is
    // left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_form_check_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormCheckTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_type_content;
      TextView typeContent = ViewBindings.findChildViewById(rootView, id);
      if (typeContent == null) {
        break missingId;
      }

      return new ItemFormCheckTypeBinding((LinearLayout) rootView, typeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
