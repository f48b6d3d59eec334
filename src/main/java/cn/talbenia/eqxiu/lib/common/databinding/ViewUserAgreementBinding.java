/*
 * Binds the view_user_agreement layout: inflate creates the tree, and bind finds a CheckBox and a
 * TextView under the LinearLayout root, then passes all three to the private constructor. The
 * first view that cannot be found stops bind with an exception naming its ID. Since the fields are
 * final, each binding keeps the same views for its lifetime.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ViewUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox, so callers can read and set its checked state directly on this field.
   */
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementDesc;

  private ViewUserAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agreementCheckBox, @NonNull TextView agreementDesc) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementDesc = agreementDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given, even if attachToParent is
    // false.
    View root = inflater.inflate(LayoutIds.view_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserAgreementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // cb_agreement is searched before tv_agreement_desc, so when both are missing the exception
      // names cb_agreement.
      id = ViewIds.cb_agreement;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = ViewIds.tv_agreement_desc;
      TextView agreementDesc = ViewBindings.findChildViewById(rootView, id);
      if (agreementDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewUserAgreementBinding((LinearLayout) rootView, agreementCheckBox,
          agreementDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
