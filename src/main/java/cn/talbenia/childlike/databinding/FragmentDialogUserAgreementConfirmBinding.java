/*
 * Binds the user agreement confirm dialog layout. Its LinearLayout root holds agree and cancel
 * buttons, a title, and user-agreement and privacy-agreement texts. Unlike the user agreement
 * dialog binding, it has no separate agreements text. inflate builds the tree from
 * R.layout.fragment_dialog_user_agreement_confirm and hands it to bind. bind looks up the five
 * children by id and keeps them in final fields, or throws a NullPointerException naming the first
 * one it cannot find.
 */
package cn.talbenia.childlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.childlike.R;

@SuppressWarnings("all")
public final class FragmentDialogUserAgreementConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  private FragmentDialogUserAgreementConfirmBinding(@NonNull LinearLayout root,
      @NonNull Button btnAgree, @NonNull Button btnCancel,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvTitle,
      @NonNull TextView tvUserAgreement) {
    this.root = root;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogUserAgreementConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUserAgreementConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit parent. The
    // addView call below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_user_agreement_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUserAgreementConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // The check order matters for the message: if btn_cancel and tv_title are both absent, the
      // break happens while id equals R.id.btn_cancel, so only btn_cancel is reported.
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached once all five views exist. rootView must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentDialogUserAgreementConfirmBinding((LinearLayout) rootView, btnAgree,
          btnCancel, tvPrivacyAgreement, tvTitle, tvUserAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
