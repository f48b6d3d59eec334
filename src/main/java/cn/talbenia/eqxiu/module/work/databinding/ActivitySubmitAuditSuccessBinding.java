/*
 * Binds the submit-audit-success layout's back icon, title bar, two description texts, icon,
 * knowButton and title text to typed fields. Callers get an instance from inflate or bind, and
 * inflate only builds the view tree before handing it to bind. bind searches for the seven
 * children in a fixed order and builds the object only once all are found, so every public field
 * is non-null afterwards.
 */
package cn.talbenia.eqxiu.module.work.databinding;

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

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivitySubmitAuditSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView auditSuccessDesText;

  @NonNull
  public final TextView auditSuccessDesTwoText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView knowButton;

  @NonNull
  public final TextView titleText;

  private ActivitySubmitAuditSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull RelativeLayout titleBar,
      @NonNull TextView auditSuccessDesText, @NonNull TextView auditSuccessDesTwoText,
      @NonNull ImageView icon, @NonNull TextView knowButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.titleBar = titleBar;
    this.auditSuccessDesText = auditSuccessDesText;
    this.auditSuccessDesTwoText = auditSuccessDesTwoText;
    this.icon = icon;
    this.knowButton = knowButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitAuditSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitAuditSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attachToRoot stays false so the result
    // is the layout root that bind expects, not parent.
    View root = inflater.inflate(LayoutIds.activity_submit_audit_success, parent, false);
    // Requires a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitAuditSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // A missing child breaks straight to the throw below, so later lookups in this block are never
    // tried.
    missingId: {
      id = ResourceIds.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The title id is bound as a RelativeLayout while tv_title is a TextView; a found view of
      // another type makes the assignment throw ClassCastException instead of the missing-view
      // error.
      id = ResourceIds.title;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_audit_success_des;
      TextView auditSuccessDesText = ViewBindings.findChildViewById(rootView, id);
      if (auditSuccessDesText == null) {
        break missingId;
      }

      id = ResourceIds.tv_audit_success_destwo;
      TextView auditSuccessDesTwoText = ViewBindings.findChildViewById(rootView, id);
      if (auditSuccessDesTwoText == null) {
        break missingId;
      }

      id = ResourceIds.tv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.tv_iknow;
      TextView knowButton = ViewBindings.findChildViewById(rootView, id);
      if (knowButton == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // RelativeLayout shows up as ClassCastException only when every child exists.
      return new ActivitySubmitAuditSuccessBinding((RelativeLayout) rootView, backIcon, titleBar,
          auditSuccessDesText, auditSuccessDesTwoText, icon, knowButton, titleText);
    }
    // id holds the last id assigned, for example ResourceIds.tv_iknow when knowButton's view is
    // absent, and getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
