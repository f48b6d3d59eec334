/*
 * Binds a view tree inflated from LayoutIds.activity_coupon_list to typed fields: a TextView, a
 * RelativeLayout, two ImageViews and a RecyclerView under a LinearLayout root. The inflate methods
 * only create the tree and pass it to bind. bind looks up each child by id in a fixed order and
 * throws on the first one that is absent. After that the binding only holds references, so callers
 * read its public fields and getRoot directly.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ActivityCouponListBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editText;

  @NonNull
  public final RelativeLayout editTop;

  @NonNull
  public final ImageView couponClose;

  @NonNull
  public final ImageView couponSave;

  @NonNull
  public final RecyclerView couponRecycle;

  private ActivityCouponListBinding(@NonNull LinearLayout rootView, @NonNull TextView editText,
                                    @NonNull RelativeLayout editTop, @NonNull ImageView couponClose,
                                    @NonNull ImageView couponSave, @NonNull RecyclerView couponRecycle) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTop = editTop;
    this.couponClose = couponClose;
    this.couponSave = couponSave;
    this.couponRecycle = couponRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponListBinding inflateAttach(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
    // Inflates with attachToRoot false, so a given parent only supplies layout params for the
    // root. Attaching is done by hand below, so a caller passing true must also pass a non-null
    // parent.
    View view = inflater.inflate(LayoutIds.activity_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityCouponListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.edit_text;
      // findChildViewById searches below rootView, not rootView itself. A view found under this id
      // with a different type fails its cast here and never reaches the null check.
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.edit_top;
      RelativeLayout editTop = ViewBindings.findChildViewById(rootView, id);
      if (editTop == null) {
        break missingId;
      }

      id = ViewIds.iv_coupon_close;
      ImageView couponClose = ViewBindings.findChildViewById(rootView, id);
      if (couponClose == null) {
        break missingId;
      }

      id = ViewIds.iv_coupon_save;
      ImageView couponSave = ViewBindings.findChildViewById(rootView, id);
      if (couponSave == null) {
        break missingId;
      }

      id = ViewIds.rv_coupon_recycle;
      RecyclerView couponRecycle = ViewBindings.findChildViewById(rootView, id);
      if (couponRecycle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root throws
      // ClassCastException, even after all five lookups succeed.
      return new ActivityCouponListBinding((LinearLayout) rootView, editText, editTop, couponClose,
          couponSave, couponRecycle);
    }
    // Example: if edit_top is the first absent view, id still holds ViewIds.edit_top, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params generated from its XML attributes.
    return inflateAttach(inflater, null, false);
  }
}
