/*
 * Wraps the notification dialog layout so callers get typed references to its title, cancel and
 * go-to-open text views instead of looking them up by hand. Both inflate overloads end in bind,
 * and bind can also be called directly on a view inflated elsewhere. bind looks up each child by
 * id. It then either builds the immutable holder or throws, naming the first id it could not find.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class DialogNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView gotoOpenText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  private DialogNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView gotoOpenText,
      @NonNull RelativeLayout container, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.gotoOpenText = gotoOpenText;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens in the next step instead, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutRes.dialog_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup. When a lookup returns null and breaks out of the
      // block, id still holds that view's id for the message below. Lookups stop at the first
      // miss, so later ids are never checked.
      id = ViewIds.notification_cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ViewIds.notification_goto_open_text;
      TextView gotoOpenText = ViewBindings.findChildViewById(rootView, id);
      if (gotoOpenText == null) {
        break missingId;
      }

      // container is the root itself rather than a child lookup, so container and getRoot() return
      // the same RelativeLayout. The cast throws ClassCastException if the root is another view
      // type.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.notification_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogNotificationBinding((RelativeLayout) rootView, cancelText, gotoOpenText,
          container, titleText);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
