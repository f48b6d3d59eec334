/*
 * Binds the form commodity widget layout into typed fields: a LinearLayout root with three
 * LinearLayout sections, a RecyclerView and three text views. inflate builds the tree and hands it
 * to bind, which looks up all seven children in a fixed order. bind returns a binding only when
 * each child exists; otherwise it throws, naming the first missing ID. The fields are final, so
 * the binding always refers to the views found when bind ran.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewFormCommodityWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGetCommodityFail;

  @NonNull
  public final LinearLayout llNoProduct;

  @NonNull
  public final LinearLayout llProductParent;

  @NonNull
  public final RecyclerView rvCommodity;

  @NonNull
  public final TextView tvCommodityDes;

  @NonNull
  public final TextView tvNoProductTip;

  @NonNull
  public final TextView tvTitle;

  private ViewFormCommodityWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGetCommodityFail, @NonNull LinearLayout llNoProduct,
      @NonNull LinearLayout llProductParent, @NonNull RecyclerView rvCommodity,
      @NonNull TextView tvCommodityDes, @NonNull TextView tvNoProductTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llGetCommodityFail = llGetCommodityFail;
    this.llNoProduct = llNoProduct;
    this.llProductParent = llProductParent;
    this.rvCommodity = rvCommodity;
    this.tvCommodityDes = tvCommodityDes;
    this.tvNoProductTip = tvNoProductTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormCommodityWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so the root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormCommodityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView after inflating, so the method always
    // passes the layout root to bind. parent must be non-null when that flag is true.
    View root = inflater.inflate(LayoutIds.view_form_commodity_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormCommodityWidgetBinding bind(@NonNull View rootView) {
    // Every lookup writes its ID to id before searching, so the break leaves id on the view that
    // failed. For example, with the three LinearLayouts and rv_commodity present but
    // tv_commodity_des absent, the later lookups are skipped and the exception names
    // tv_commodity_des.
    int id;
    missingId: {
      id = ViewIds.ll_get_commodity_fail;
      LinearLayout llGetCommodityFail = ViewBindings.findChildViewById(rootView, id);
      if (llGetCommodityFail == null) {
        break missingId;
      }

      id = ViewIds.ll_no_product;
      LinearLayout llNoProduct = ViewBindings.findChildViewById(rootView, id);
      if (llNoProduct == null) {
        break missingId;
      }

      id = ViewIds.ll_product_parent;
      LinearLayout llProductParent = ViewBindings.findChildViewById(rootView, id);
      if (llProductParent == null) {
        break missingId;
      }

      id = ViewIds.rv_commodity;
      RecyclerView rvCommodity = ViewBindings.findChildViewById(rootView, id);
      if (rvCommodity == null) {
        break missingId;
      }

      id = ViewIds.tv_commodity_des;
      TextView tvCommodityDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityDes == null) {
        break missingId;
      }

      id = ViewIds.tv_no_product_tip;
      TextView tvNoProductTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoProductTip == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast requires the layout root to
      // be a LinearLayout.
      return new ViewFormCommodityWidgetBinding((LinearLayout) rootView, llGetCommodityFail,
          llNoProduct, llProductParent, rvCommodity, tvCommodityDes, tvNoProductTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
