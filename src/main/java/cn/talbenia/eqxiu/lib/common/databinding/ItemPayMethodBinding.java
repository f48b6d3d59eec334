/*
 * Holds typed references to the views of one pay-method row whose root is a FrameLayout. Callers
 * either inflate item_pay_method through inflate or inflateWithParent, or pass an already inflated
 * view to bind. Every path ends in bind, which looks up the five child views by id and builds the
 * holder. If any child is absent, bind throws a NullPointerException naming the resource of the
 * first missing id, so a layout edit that drops or renames one of these views fails at bind time
 * rather than later in use.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

/**
 * Pay method item
 */
public final class ItemPayMethodBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. bind casts the passed view to FrameLayout only after
   * all five children are found, so a wrong root type surfaces as a ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CheckBox cbMethod;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Payment method image
   */
  @NonNull
  public final ShapeableImageView ivPaymentMethod;

  @NonNull
  public final LinearLayout llPayMethodChecked;

  @NonNull
  public final TextView tvTitle;

  private ItemPayMethodBinding(@NonNull FrameLayout root, @NonNull CheckBox cbMethod,
      @NonNull ImageView ivIcon, @NonNull ShapeableImageView ivPaymentMethod,
      @NonNull LinearLayout llPayMethodChecked, @NonNull TextView tvTitle) {
    this.root = root;
    this.cbMethod = cbMethod;
    this.ivIcon = ivIcon;
    this.ivPaymentMethod = ivPaymentMethod;
    this.llPayMethodChecked = llPayMethodChecked;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPayMethodBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params.
    // Attaching, when asked, is done separately with addView, and the view is bound either way.
    View view = inflater.inflate(LayoutIds.item_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemPayMethodBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is not found.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, that
    // is, only on a failed lookup.
    missingId: {
      id = ViewIds.cb_method;
      CheckBox cbMethod = ViewBindings.findChildViewById(rootView, id);
      if (cbMethod == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_payment_method;
      ShapeableImageView ivPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethod == null) {
        break missingId;
      }

      id = ViewIds.ll_pay_method_checked;
      LinearLayout llPayMethodChecked = ViewBindings.findChildViewById(rootView, id);
      if (llPayMethodChecked == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPayMethodBinding((FrameLayout) rootView, cbMethod, ivIcon, ivPaymentMethod,
          llPayMethodChecked, tvTitle);
    }
    // getResourceName returns the full package:type/entry name of the id; for a missing tv_title
    // it yields a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view gets no layout params from a parent and is not attached.
    return inflateWithParent(inflater, null, false);
  }
}
