/*
 * Binds the views of the dialog_ld_settlement layout, including a RecyclerView for its content
 * list, to typed public fields under a LinearLayout root. Either inflate method builds the layout
 * and passes the root to bind, and bind can also take a root inflated elsewhere. bind resolves ten
 * children in a fixed order and constructs the binding only when all of them exist, so every field
 * of a returned instance is non-null. Any absent child ends the lookup with a NullPointerException
 * naming that child's resource.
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

public final class DialogLdSettlementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires the view with id btn_vip_free to be a TextView; a Button under that id also
   * fits, since Button extends TextView.
   */
  @NonNull
  public final TextView btnVipFree;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llLdVipFree;

  @NonNull
  public final LinearLayout llPayRoot;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlPersonalCommercial;

  /**
   * bind sets no adapter on this list; that is left to the code that uses this binding.
   */
  @NonNull
  public final RecyclerView rvSettlementContent;

  @NonNull
  public final TextView tvPersonalUse;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSelectCnt;

  /**
   * Reached only from bind, after all ten lookups have succeeded.
   */
  private DialogLdSettlementBinding(@NonNull LinearLayout rootView, @NonNull TextView btnVipFree,
      @NonNull ImageView ivBack, @NonNull LinearLayout llLdVipFree, @NonNull LinearLayout llPayRoot,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlPersonalCommercial,
      @NonNull RecyclerView rvSettlementContent, @NonNull TextView tvPersonalUse,
      @NonNull TextView tvProtocol, @NonNull TextView tvSelectCnt) {
    this.rootView = rootView;
    this.btnVipFree = btnVipFree;
    this.ivBack = ivBack;
    this.llLdVipFree = llLdVipFree;
    this.llPayRoot = llPayRoot;
    this.llTitle = llTitle;
    this.rlPersonalCommercial = rlPersonalCommercial;
    this.rvSettlementContent = rvSettlementContent;
    this.tvPersonalUse = tvPersonalUse;
    this.tvProtocol = tvProtocol;
    this.tvSelectCnt = tvSelectCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLdSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from any container, and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLdSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(LayoutIds.dialog_ld_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLdSettlementBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the throw at the end knows which id failed.
    int id;
    missingId: {
      id = ViewIds.btn_vip_free;
      TextView btnVipFree = ViewBindings.findChildViewById(rootView, id);
      if (btnVipFree == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_ld_vip_free;
      LinearLayout llLdVipFree = ViewBindings.findChildViewById(rootView, id);
      if (llLdVipFree == null) {
        break missingId;
      }

      id = ViewIds.ll_pay_root;
      LinearLayout llPayRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPayRoot == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.rl_personal_commercial;
      RelativeLayout rlPersonalCommercial = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalCommercial == null) {
        break missingId;
      }

      id = ViewIds.rv_settlement_content;
      // The assignment casts to RecyclerView, so a view of a different class under this id throws
      // ClassCastException rather than taking the missing-view path.
      RecyclerView rvSettlementContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSettlementContent == null) {
        break missingId;
      }

      id = ViewIds.tv_personal_use;
      TextView tvPersonalUse = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalUse == null) {
        break missingId;
      }

      id = ViewIds.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = ViewIds.tv_select_cnt;
      TextView tvSelectCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCnt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which must match the class of the layout's top-level
      // view.
      return new DialogLdSettlementBinding((LinearLayout) rootView, btnVipFree, ivBack,
          llLdVipFree, llPayRoot, llTitle, rlPersonalCommercial, rvSettlementContent,
          tvPersonalUse, tvProtocol, tvSelectCnt);
    }
    // Example: a layout with every child except tv_select_cnt passes nine checks, breaks with id
    // equal to ViewIds.tv_select_cnt, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
