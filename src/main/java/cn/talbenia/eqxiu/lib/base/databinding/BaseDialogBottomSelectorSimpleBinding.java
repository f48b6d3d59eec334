/*
 * Binds a simple bottom selector layout: a LinearLayout root with a RecyclerView, a cancel text
 * view and a placeholder view. Both inflate methods create the layout and hand its root to bind.
 * bind resolves the three children in order and returns a binding only when every one exists;
 * otherwise it throws, naming the first missing id.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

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

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseDialogBottomSelectorSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View placeholderView;

  private BaseDialogBottomSelectorSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView cancelButton,
      @NonNull View placeholderView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.cancelButton = cancelButton;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogBottomSelectorSimpleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogBottomSelectorSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation, so the layout's own root comes back. If attachToParent
    // is true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(LayoutIds.base_dialog_bottom_selector_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBottomSelectorSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order rv_item, tv_cancel, view_placeholder. If rv_item and
    // view_placeholder are both missing, the break on rv_item happens first, so rv_item is the id
    // in the message.
    missingId: {
      id = ViewIds.rv_item;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.view_placeholder;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless it is a LinearLayout.
      return new BaseDialogBottomSelectorSimpleBinding((LinearLayout) rootView, recyclerView,
          cancelButton, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
