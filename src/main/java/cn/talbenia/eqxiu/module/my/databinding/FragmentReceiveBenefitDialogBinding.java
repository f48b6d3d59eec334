/*
 * Inflates or wraps the benefit dialog layout and holds its three required children: a close
 * image, a description text and a get-it-now text. inflate creates the tree and passes it to bind.
 * bind finds the children by id in the order close, description, get-it-now and constructs the
 * binding only when all three exist. The first absent one is named in a NullPointerException.
 */
package cn.talbenia.eqxiu.module.my.databinding;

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

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class FragmentReceiveBenefitDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView benefitDesc;

  @NonNull
  public final TextView getItNowText;

  private FragmentReceiveBenefitDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull TextView benefitDesc,
      @NonNull TextView getItNowText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.benefitDesc = benefitDesc;
    this.getItNowText = getItNowText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiveBenefitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiveBenefitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, and parent only lends layout parameters.
    // addView attaches it afterwards, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.fragment_receive_benefit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiveBenefitDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out leaves id as the missing one. For example,
    // with tv_benefit_des absent, tv_get_it_now is never searched and the message names
    // tv_benefit_des.
    missingId: {
      id = ViewIds.iv_close_benefit_dialog;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit_des;
      TextView benefitDesc = ViewBindings.findChildViewById(rootView, id);
      if (benefitDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_get_it_now;
      TextView getItNowText = ViewBindings.findChildViewById(rootView, id);
      if (getItNowText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new FragmentReceiveBenefitDialogBinding((RelativeLayout) rootView, closeImage,
          benefitDesc, getItNowText);
    }
    // getResourceName turns the int into package:type/entry text, so the message shows a readable
    // id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
