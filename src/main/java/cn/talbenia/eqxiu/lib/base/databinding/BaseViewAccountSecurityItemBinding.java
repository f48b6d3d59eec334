/*
 * Binds the account-security row layout, an arrow icon plus a label and a value text under a
 * LinearLayout root, to typed fields. inflate expands the layout and calls bind. bind looks up
 * iv_arrow, tv_label and tv_value in that order. It returns the holder only if all three are
 * found, otherwise it throws naming the first missing one.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseViewAccountSecurityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  private BaseViewAccountSecurityItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView label, @NonNull TextView value) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewAccountSecurityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewAccountSecurityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step after inflation, so parent only contributes layout params
    // unless attachToParent is true, in which case it must not be null.
    View root = inflater.inflate(LayoutIds.base_view_account_security_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewAccountSecurityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break reports the view just searched. For example, with
      // both tv_label and tv_value missing, the break happens at tv_label and only tv_label is
      // named.
      id = ViewIds.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.tv_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast fails with ClassCastException
      // if the layout root is not a LinearLayout.
      return new BaseViewAccountSecurityItemBinding((LinearLayout) rootView, arrowIcon, label,
          value);
    }
    // Turns the id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
