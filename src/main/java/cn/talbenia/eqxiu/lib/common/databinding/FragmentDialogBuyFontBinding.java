/*
 * Gives typed access to the font purchase dialog's views. These include buy buttons, month and
 * year price options with check images, commercial-use sections and an agreement row. Callers get
 * an instance from either inflate overload or from bind on an existing view tree. bind checks all
 * twenty-one required children in declaration order and throws on the first missing one. It builds
 * the binding only when all are present, with a LinearLayout root.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogBuyFontBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; there is no setter, so it is fixed for the binding's
   * lifetime.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnBuy;

  /**
   * Typed as TextView although named as a button; callers can attach click listeners to it like
   * any view, but Button-specific calls are not available through this field.
   */
  @NonNull
  public final TextView btnMemberBuy;

  @NonNull
  public final TextView btnVipFree;

  /**
   * Declared as a LinearLayout in this layout; the field of the same name in the single-page
   * template binding is a FrameLayout, so code shared between the two cannot assume one type.
   */
  @NonNull
  public final LinearLayout flPay;

  @NonNull
  public final FrameLayout flVipBuyParent;

  /**
   * The month and year options are bound as separate pairs, a RelativeLayout row plus an ImageView
   * check mark each. Any mutual exclusion between them is kept by the caller, not by this class.
   */
  @NonNull
  public final ImageView ivCheckMonth;

  @NonNull
  public final ImageView ivCheckYear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAuthorizationAgreement;

  @NonNull
  public final LinearLayout llEnterpriseCommercial;

  @NonNull
  public final LinearLayout llUseSampleSceneParent;

  @NonNull
  public final RelativeLayout rlPersonalCommercial;

  @NonNull
  public final RelativeLayout rlTypeMonth;

  @NonNull
  public final RelativeLayout rlTypeYear;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLearMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPriceMonth;

  @NonNull
  public final TextView tvPriceYear;

  /**
   * Bound as a plain View, so only View methods such as visibility and layout params are reachable
   * without a cast.
   */
  @NonNull
  public final View viewHolder;

  /**
   * Twenty-two parameters, the root first and then the children in the same alphabetical order
   * bind looks them up. Many share a type, so a reordering here or at the call site compiles but
   * binds the wrong views.
   */
  private FragmentDialogBuyFontBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnBuy,
      @NonNull TextView btnMemberBuy, @NonNull TextView btnVipFree, @NonNull LinearLayout flPay,
      @NonNull FrameLayout flVipBuyParent, @NonNull ImageView ivCheckMonth,
      @NonNull ImageView ivCheckYear, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAuthorizationAgreement, @NonNull LinearLayout llEnterpriseCommercial,
      @NonNull LinearLayout llUseSampleSceneParent, @NonNull RelativeLayout rlPersonalCommercial,
      @NonNull RelativeLayout rlTypeMonth, @NonNull RelativeLayout rlTypeYear,
      @NonNull TextView tvBuy, @NonNull TextView tvContent, @NonNull TextView tvLearMore,
      @NonNull TextView tvName, @NonNull TextView tvPriceMonth, @NonNull TextView tvPriceYear,
      @NonNull View viewHolder) {
    this.rootLayout = rootLayout;
    this.btnBuy = btnBuy;
    this.btnMemberBuy = btnMemberBuy;
    this.btnVipFree = btnVipFree;
    this.flPay = flPay;
    this.flVipBuyParent = flVipBuyParent;
    this.ivCheckMonth = ivCheckMonth;
    this.ivCheckYear = ivCheckYear;
    this.ivClose = ivClose;
    this.llAuthorizationAgreement = llAuthorizationAgreement;
    this.llEnterpriseCommercial = llEnterpriseCommercial;
    this.llUseSampleSceneParent = llUseSampleSceneParent;
    this.rlPersonalCommercial = rlPersonalCommercial;
    this.rlTypeMonth = rlTypeMonth;
    this.rlTypeYear = rlTypeYear;
    this.tvBuy = tvBuy;
    this.tvContent = tvContent;
    this.tvLearMore = tvLearMore;
    this.tvName = tvName;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPriceYear = tvPriceYear;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed in by bind, the same object for every call.
    return rootLayout;
  }

  @NonNull
  public static FragmentDialogBuyFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the root's own layout params from the XML are
    // not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBuyFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the return value is the layout root itself, which bind
    // requires. Passing true would return the parent instead.
    View root = inflater.inflate(LayoutIds.fragment_dialog_buy_font, parent, false);
    // Attaching is done here by hand; a null parent combined with true throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBuyFontBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; when a lookup fails and breaks, this is the value reported.
    int id;
    // Labeled block used as a single exit for every failed lookup, so the twenty-one checks share
    // one error path.
    missingId: {
      id = ViewIds.btn_buy;
      // The assignment to Button throws ClassCastException if the view with this id is of another
      // type, before the null check runs.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = ViewIds.btn_member_buy;
      // findChildViewById returns null when rootView has no descendant with this id, which is the
      // only way the break is taken.
      TextView btnMemberBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberBuy == null) {
        break missingId;
      }

      id = ViewIds.btn_vip_free;
      TextView btnVipFree = ViewBindings.findChildViewById(rootView, id);
      if (btnVipFree == null) {
        break missingId;
      }

      id = ViewIds.fl_pay;
      LinearLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = ViewIds.fl_vip_buy_parent;
      FrameLayout flVipBuyParent = ViewBindings.findChildViewById(rootView, id);
      if (flVipBuyParent == null) {
        break missingId;
      }

      id = ViewIds.iv_check_month;
      ImageView ivCheckMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMonth == null) {
        break missingId;
      }

      id = ViewIds.iv_check_year;
      ImageView ivCheckYear = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckYear == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_authorization_agreement;
      LinearLayout llAuthorizationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorizationAgreement == null) {
        break missingId;
      }

      id = ViewIds.ll_enterprise_commercial;
      LinearLayout llEnterpriseCommercial = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseCommercial == null) {
        break missingId;
      }

      id = ViewIds.ll_use_sample_scene_parent;
      LinearLayout llUseSampleSceneParent = ViewBindings.findChildViewById(rootView, id);
      if (llUseSampleSceneParent == null) {
        break missingId;
      }

      id = ViewIds.rl_personal_commercial;
      RelativeLayout rlPersonalCommercial = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalCommercial == null) {
        break missingId;
      }

      id = ViewIds.rl_type_month;
      RelativeLayout rlTypeMonth = ViewBindings.findChildViewById(rootView, id);
      if (rlTypeMonth == null) {
        break missingId;
      }

      id = ViewIds.rl_type_year;
      RelativeLayout rlTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (rlTypeYear == null) {
        break missingId;
      }

      id = ViewIds.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_lear_more;
      TextView tvLearMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearMore == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_price_month;
      TextView tvPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonth == null) {
        break missingId;
      }

      id = ViewIds.tv_price_year;
      TextView tvPriceYear = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYear == null) {
        break missingId;
      }

      id = ViewIds.view_holder;
      // The last required child; reaching the constructor below means all twenty-one lookups
      // returned non-null views.
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a LinearLayout.
      return new FragmentDialogBuyFontBinding((LinearLayout) rootView, btnBuy, btnMemberBuy,
          btnVipFree, flPay, flVipBuyParent, ivCheckMonth, ivCheckYear, ivClose,
          llAuthorizationAgreement, llEnterpriseCommercial, llUseSampleSceneParent,
          rlPersonalCommercial, rlTypeMonth, rlTypeYear, tvBuy, tvContent, tvLearMore, tvName,
          tvPriceMonth, tvPriceYear, viewHolder);
    }
    // Example: with tv_lear_more absent, sixteen lookups succeed, the seventeenth breaks with id
    // set to tv_lear_more, and getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only layout-inflation exceptions will
    // not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
