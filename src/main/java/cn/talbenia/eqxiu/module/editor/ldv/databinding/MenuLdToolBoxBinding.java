/*
 * Binds the tool-box menu layout, exposing its LinearLayout root and two LinearLayout children.
 * inflate builds the tree from LayoutIds.menu_ld_tool_box and passes it to bind, which finds both
 * children by id before constructing the binding. The constructor is private, so bind is the only
 * path that creates instances.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuLdToolBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddDate;

  @NonNull
  public final LinearLayout llAddQrCode;

  private MenuLdToolBoxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddDate,
      @NonNull LinearLayout llAddQrCode) {
    this.rootView = rootView;
    this.llAddDate = llAddDate;
    this.llAddQrCode = llAddQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLdToolBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLdToolBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. The parent only
    // supplies layout params and, when attachToParent is true, must be non-null for addView.
    View root = inflater.inflate(LayoutIds.menu_ld_tool_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLdToolBoxBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = ResourceIds.ll_add_date;
      // If rootView is not a ViewGroup, this lookup returns null and the error names ll_add_date.
      LinearLayout llAddDate = ViewBindings.findChildViewById(rootView, id);
      if (llAddDate == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_qr_code;
      LinearLayout llAddQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llAddQrCode == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a wrong root type fails with
      // ClassCastException only when both children exist.
      return new MenuLdToolBoxBinding((LinearLayout) rootView, llAddDate, llAddQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
