/*
 * Keeps direct references to the two images and two text views of the item_customer_2 layout, so
 * callers read fields instead of repeating id lookups. Both inflate overloads create the layout
 * and pass its root to bind. bind can also wrap a view inflated elsewhere. The constructor is
 * private, so bind is the only way in: it either finds every child or throws.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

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

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class ItemCustomer2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCs;

  @NonNull
  public final ImageView ivCsGo;

  @NonNull
  public final TextView tvCsDes;

  @NonNull
  public final TextView tvCsTitle;

  private ItemCustomer2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCs,
      @NonNull ImageView ivCsGo, @NonNull TextView tvCsDes, @NonNull TextView tvCsTitle) {
    this.rootView = rootView;
    this.ivCs = ivCs;
    this.ivCsGo = ivCsGo;
    this.tvCsDes = tvCsDes;
    this.tvCsTitle = tvCsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomer2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating. Attaching is left to the addView
    // below.
    View root = inflater.inflate(LayoutIds.item_customer_2, parent, false);
    // Passing attachToParent as true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomer2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // For example, if iv_cs is found but iv_cs_go is not, id still holds iv_cs_go at the break, so
    // the message names it and the text views are never looked up.
    missingId: {
      id = ResourceIds.iv_cs;
      ImageView ivCs = ViewBindings.findChildViewById(rootView, id);
      if (ivCs == null) {
        break missingId;
      }

      id = ResourceIds.iv_cs_go;
      ImageView ivCsGo = ViewBindings.findChildViewById(rootView, id);
      if (ivCsGo == null) {
        break missingId;
      }

      id = ResourceIds.tv_cs_des;
      TextView tvCsDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCsDes == null) {
        break missingId;
      }

      id = ResourceIds.tv_cs_title;
      TextView tvCsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCsTitle == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. Any other type fails with ClassCastException
      // here, even after all four children were found.
      return new ItemCustomer2Binding((RelativeLayout) rootView, ivCs, ivCsGo, tvCsDes, tvCsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
