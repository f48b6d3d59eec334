/*
 * Holds a LinearLayout-rooted row and its single required TextView. Both inflate overloads hand
 * the inflated root to bind, which looks the text view up by id. bind either returns a new holder
 * or throws a NullPointerException carrying the missing id's resource name. Instances come only
 * from these static methods.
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

public final class ItemH5CheckFormTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkItem;

  private ItemH5CheckFormTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkItem) {
    this.rootView = rootView;
    this.checkItem = checkItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemH5CheckFormTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent-based layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemH5CheckFormTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the addView on the next lines attaches
    // it, which fails if attachToParent is true while parent is null.
    View root = inflater.inflate(LayoutIds.item_h5_check_form_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemH5CheckFormTypeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view it wanted. The
    // exception after the block can then report that exact name.
    missingId: {
      id = ViewIds.tv_check_item;
      TextView checkItem = ViewBindings.findChildViewById(rootView, id);
      if (checkItem == null) {
        break missingId;
      }

      return new ItemH5CheckFormTypeBinding((LinearLayout) rootView, checkItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
