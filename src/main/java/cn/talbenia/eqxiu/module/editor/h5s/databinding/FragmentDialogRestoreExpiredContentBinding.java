/*
 * Binds the restore-expired-content dialog layout: a RelativeLayout root and three required
 * TextViews. inflate passes no parent to inflateWithParent, which inflates the layout and calls
 * bind; bind can also be used on a view inflated elsewhere. A binding is built only once all three
 * lookups succeed and the root casts to RelativeLayout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentDialogRestoreExpiredContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView expirationDesText;

  @NonNull
  public final TextView recoveryVipContentText;

  @NonNull
  public final TextView saveCurrentContentText;

  /**
   * Private. Callers get instances from bind, which supplies only non-null views.
   */
  private FragmentDialogRestoreExpiredContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView expirationDesText, @NonNull TextView recoveryVipContentText,
      @NonNull TextView saveCurrentContentText) {
    this.rootView = rootView;
    this.expirationDesText = expirationDesText;
    this.recoveryVipContentText = recoveryVipContentText;
    this.saveCurrentContentText = saveCurrentContentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRestoreExpiredContentBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
    // Inflated detached. With attachParent true, addView needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_dialog_restore_expired_content, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRestoreExpiredContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a null result leaves id naming that view. For example,
    // with tv_expiration_des present and tv_recovery_vip_content absent, the message names
    // tv_recovery_vip_content and tv_save_current_content is not searched.
    missingId: {
      id = ViewIds.tv_expiration_des;
      TextView expirationDesText = ViewBindings.findChildViewById(rootView, id);
      if (expirationDesText == null) {
        break missingId;
      }

      id = ViewIds.tv_recovery_vip_content;
      TextView recoveryVipContentText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryVipContentText == null) {
        break missingId;
      }

      id = ViewIds.tv_save_current_content;
      TextView saveCurrentContentText = ViewBindings.findChildViewById(rootView, id);
      if (saveCurrentContentText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-RelativeLayout root throws
      // ClassCastException here.
      return new FragmentDialogRestoreExpiredContentBinding((RelativeLayout) rootView,
          expirationDesText, recoveryVipContentText, saveCurrentContentText);
    }
    // Reached only through a break. getResourceName turns the stored id into the full resource
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogRestoreExpiredContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
