/*
 * Binds the widget_audit_status layout to an object that exposes its LinearLayout root plus two
 * ImageViews, a nested LinearLayout and three TextViews as final fields. Callers get an instance
 * from inflate or inflateWithParent, which inflate the layout and pass it on to bind, or by
 * calling bind on an existing view. bind checks the ids in field order and throws a
 * NullPointerException with the resource name of the first missing one, so no field of a returned
 * instance is null.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class WidgetAuditStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout psLayout;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView operate;

  @NonNull
  public final TextView status;

  private WidgetAuditStatusBinding(@NonNull LinearLayout root, @NonNull ImageView closeIcon,
      @NonNull ImageView statusIcon, @NonNull LinearLayout psLayout, @NonNull TextView detail,
      @NonNull TextView operate, @NonNull TextView status) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.statusIcon = statusIcon;
    this.psLayout = psLayout;
    this.detail = detail;
    this.operate = operate;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetAuditStatusBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root itself. With true, inflate
    // would return the parent, and bind would search for children under the parent instead.
    View root = inflater.inflate(LayoutIds.widget_audit_status, parent, false);
    // A true flag needs a non-null parent; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAuditStatusBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_status;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_ps;
      LinearLayout psLayout = ViewBindings.findChildViewById(rootView, id);
      if (psLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = ViewIds.tv_operate;
      TextView operate = ViewBindings.findChildViewById(rootView, id);
      if (operate == null) {
        break missingId;
      }

      // The same tv_status id is also bound by WidgetAuditingBinding. Here the search is relative
      // to this rootView, so only a view under this layout's root can match.
      id = ViewIds.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new WidgetAuditStatusBinding((LinearLayout) rootView, closeIcon, statusIcon, psLayout,
          detail, operate, status);
    }
    // id still holds the value from the failed step. For example, if iv_status is absent, iv_close
    // has already passed and the message ends with the iv_status resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetAuditStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
