/*
 * Gives typed access to the views of the activity_new_add_commodity layout, so callers can reach
 * each widget without looking up ids again and again. An instance comes from inflate or
 * inflateWithAttach, which inflate the layout and then pass its root to bind, or from calling bind
 * directly on a root view that already exists. bind looks up every required child id in a fixed
 * order. It then either builds the object through the private constructor or throws for the first
 * id it cannot find. Once built, every field is final and refers to a view inside the tree
 * returned by getRoot().
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * Implements ViewBinding, so getRoot returns the top-level LinearLayout that contains all the
 * other views held here.
 */
public final class ActivityNewAddCommodityBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object that was passed to bind, cast to LinearLayout there,
   * and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Each public view field is assigned once by the constructor and is non-null whenever an
   * instance exists, because bind throws before construction if any lookup returned null.
   */
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etCommodityInventory;

  @NonNull
  public final EditText etCommodityName;

  @NonNull
  public final EditText etCommodityPrice;

  @NonNull
  public final EditText etPurchaseLimitNum;

  @NonNull
  public final EditText etScribingPrice;

  @NonNull
  public final EditText etVirtualNum;

  @NonNull
  public final ImageView ivAddPurchaseLimitNum;

  @NonNull
  public final ImageView ivAddVirtualNum;

  @NonNull
  public final ImageView ivMinusPurchaseLimitNum;

  @NonNull
  public final ImageView ivMinusVirtualNum;

  @NonNull
  public final ImageView ivSpecificationQuestion;

  @NonNull
  public final LinearLayout llMultiSpecificationChildParent;

  @NonNull
  public final LinearLayout llMultiSpecificationPriceInventory;

  @NonNull
  public final LinearLayout llNewAddSpecification;

  @NonNull
  public final LinearLayout llRequiredSalesChild;

  @NonNull
  public final LinearLayout llScrollParent;

  @NonNull
  public final LinearLayout llSingleSpecificationChildParent;

  @NonNull
  public final RadioButton rbMultiSpecification;

  @NonNull
  public final RadioButton rbSingleSpecification;

  /**
   * This field holds the RadioGroup, while rbMultiSpecification and rbSingleSpecification hold the
   * RadioButton views inside the same layout.
   */
  @NonNull
  public final RadioGroup rbSpecificationType;

  @NonNull
  public final RecyclerView rvCommodityMainPicture;

  @NonNull
  public final Switch switchRequiredSalesVolume;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGoSetPriceInventory;

  @NonNull
  public final TextView tvHaveRead;

  @NonNull
  public final TextView tvNameQuantity;

  @NonNull
  public final TextView tvNewSpecification;

  @NonNull
  public final TextView tvPriceInventory;

  @NonNull
  public final TextView tvSaveCommodity;

  @NonNull
  public final TextView tvSingleSpecificationPrice;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvTradeName;

  /**
   * Private, so instances come only from bind, which passes only views it has found; the
   * constructor stores its arguments without checks of its own.
   */
  private ActivityNewAddCommodityBinding(@NonNull LinearLayout rootLayout,
      @NonNull CheckBox cbAgreement, @NonNull EditText etCommodityInventory,
      @NonNull EditText etCommodityName, @NonNull EditText etCommodityPrice,
      @NonNull EditText etPurchaseLimitNum, @NonNull EditText etScribingPrice,
      @NonNull EditText etVirtualNum, @NonNull ImageView ivAddPurchaseLimitNum,
      @NonNull ImageView ivAddVirtualNum, @NonNull ImageView ivMinusPurchaseLimitNum,
      @NonNull ImageView ivMinusVirtualNum, @NonNull ImageView ivSpecificationQuestion,
      @NonNull LinearLayout llMultiSpecificationChildParent,
      @NonNull LinearLayout llMultiSpecificationPriceInventory,
      @NonNull LinearLayout llNewAddSpecification, @NonNull LinearLayout llRequiredSalesChild,
      @NonNull LinearLayout llScrollParent, @NonNull LinearLayout llSingleSpecificationChildParent,
      @NonNull RadioButton rbMultiSpecification, @NonNull RadioButton rbSingleSpecification,
      @NonNull RadioGroup rbSpecificationType, @NonNull RecyclerView rvCommodityMainPicture,
      @NonNull Switch switchRequiredSalesVolume, @NonNull TitleBar titleBar,
      @NonNull TextView tvGoSetPriceInventory, @NonNull TextView tvHaveRead,
      @NonNull TextView tvNameQuantity, @NonNull TextView tvNewSpecification,
      @NonNull TextView tvPriceInventory, @NonNull TextView tvSaveCommodity,
      @NonNull TextView tvSingleSpecificationPrice, @NonNull TextView tvStock,
      @NonNull TextView tvTradeName) {
    // Many parameters share a type (six EditText, nine TextView), so a change in argument order in
    // bind's call would silently swap views; the compiler would not catch it.
    this.rootLayout = rootLayout;
    this.cbAgreement = cbAgreement;
    this.etCommodityInventory = etCommodityInventory;
    this.etCommodityName = etCommodityName;
    this.etCommodityPrice = etCommodityPrice;
    this.etPurchaseLimitNum = etPurchaseLimitNum;
    this.etScribingPrice = etScribingPrice;
    this.etVirtualNum = etVirtualNum;
    this.ivAddPurchaseLimitNum = ivAddPurchaseLimitNum;
    this.ivAddVirtualNum = ivAddVirtualNum;
    this.ivMinusPurchaseLimitNum = ivMinusPurchaseLimitNum;
    this.ivMinusVirtualNum = ivMinusVirtualNum;
    this.ivSpecificationQuestion = ivSpecificationQuestion;
    this.llMultiSpecificationChildParent = llMultiSpecificationChildParent;
    this.llMultiSpecificationPriceInventory = llMultiSpecificationPriceInventory;
    this.llNewAddSpecification = llNewAddSpecification;
    this.llRequiredSalesChild = llRequiredSalesChild;
    this.llScrollParent = llScrollParent;
    this.llSingleSpecificationChildParent = llSingleSpecificationChildParent;
    this.rbMultiSpecification = rbMultiSpecification;
    this.rbSingleSpecification = rbSingleSpecification;
    this.rbSpecificationType = rbSpecificationType;
    this.rvCommodityMainPicture = rvCommodityMainPicture;
    this.switchRequiredSalesVolume = switchRequiredSalesVolume;
    this.titleBar = titleBar;
    this.tvGoSetPriceInventory = tvGoSetPriceInventory;
    this.tvHaveRead = tvHaveRead;
    this.tvNameQuantity = tvNameQuantity;
    this.tvNewSpecification = tvNewSpecification;
    this.tvPriceInventory = tvPriceInventory;
    this.tvSaveCommodity = tvSaveCommodity;
    this.tvSingleSpecificationPrice = tvSingleSpecificationPrice;
    this.tvStock = tvStock;
    this.tvTradeName = tvTradeName;
  }

  /**
   * Returns the LinearLayout stored at construction; no lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is detached and the caller must
   * add it to a view hierarchy.
   */
  @NonNull
  public static ActivityNewAddCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithAttach(inflater, null, false);
  }

  /**
   * Builds the view tree, optionally adds it to parent, then binds; the binding wraps the same
   * root whether or not it was attached.
   */
  @NonNull
  public static ActivityNewAddCommodityBinding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passes false to inflate even when attachToRoot is true, so parent only supplies layout
    // params for the root. With true, LayoutInflater.inflate would return parent rather than the
    // layout's own root, and bind would then receive the wrong view.
    View root = inflater.inflate(LayoutIds.activity_new_add_commodity, parent, false);
    // When attachToRoot is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView; the first failed lookup ends the search and is
   * reported by the throw at the end of the method.
   */
  @NonNull
  public static ActivityNewAddCommodityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, so after a break it still names the
    // missing view.
    int viewId;
    // Labeled block: each break jumps past the return straight to the throw, while a full pass
    // returns from inside the block. The throw is therefore reached only when a view is missing.
    missingId: {
      // Lookups run in this fixed order. If cb_agreement and et_commodity_inventory are found but
      // et_commodity_name is not, viewId still equals ViewIds.et_commodity_name at the break, and
      // the later ids are never checked.
      viewId = ViewIds.cb_agreement;
      // ViewBindings.findChildViewById returns null when no view with the id is found under
      // rootView. The result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException before the null check.
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, viewId);
      if (cbAgreement == null) {
        break missingId;
      }

      viewId = ViewIds.et_commodity_inventory;
      EditText etCommodityInventory = ViewBindings.findChildViewById(rootView, viewId);
      if (etCommodityInventory == null) {
        break missingId;
      }

      viewId = ViewIds.et_commodity_name;
      EditText etCommodityName = ViewBindings.findChildViewById(rootView, viewId);
      if (etCommodityName == null) {
        break missingId;
      }

      viewId = ViewIds.et_commodity_price;
      EditText etCommodityPrice = ViewBindings.findChildViewById(rootView, viewId);
      if (etCommodityPrice == null) {
        break missingId;
      }

      viewId = ViewIds.et_purchase_limit_num;
      EditText etPurchaseLimitNum = ViewBindings.findChildViewById(rootView, viewId);
      if (etPurchaseLimitNum == null) {
        break missingId;
      }

      viewId = ViewIds.et_scribing_price;
      EditText etScribingPrice = ViewBindings.findChildViewById(rootView, viewId);
      if (etScribingPrice == null) {
        break missingId;
      }

      viewId = ViewIds.et_virtual_num;
      EditText etVirtualNum = ViewBindings.findChildViewById(rootView, viewId);
      if (etVirtualNum == null) {
        break missingId;
      }

      viewId = ViewIds.iv_add_purchase_limit_num;
      ImageView ivAddPurchaseLimitNum = ViewBindings.findChildViewById(rootView, viewId);
      if (ivAddPurchaseLimitNum == null) {
        break missingId;
      }

      viewId = ViewIds.iv_add_virtual_num;
      ImageView ivAddVirtualNum = ViewBindings.findChildViewById(rootView, viewId);
      if (ivAddVirtualNum == null) {
        break missingId;
      }

      viewId = ViewIds.iv_minus_purchase_limit_num;
      ImageView ivMinusPurchaseLimitNum = ViewBindings.findChildViewById(rootView, viewId);
      if (ivMinusPurchaseLimitNum == null) {
        break missingId;
      }

      viewId = ViewIds.iv_minus_virtual_num;
      ImageView ivMinusVirtualNum = ViewBindings.findChildViewById(rootView, viewId);
      if (ivMinusVirtualNum == null) {
        break missingId;
      }

      viewId = ViewIds.iv_specification_question;
      ImageView ivSpecificationQuestion = ViewBindings.findChildViewById(rootView, viewId);
      if (ivSpecificationQuestion == null) {
        break missingId;
      }

      viewId = ViewIds.ll_multi_specification_child_parent;
      LinearLayout llMultiSpecificationChildParent = ViewBindings.findChildViewById(rootView, viewId);
      if (llMultiSpecificationChildParent == null) {
        break missingId;
      }

      viewId = ViewIds.ll_multi_specification_price_inventory;
      LinearLayout llMultiSpecificationPriceInventory = ViewBindings.findChildViewById(rootView, viewId);
      if (llMultiSpecificationPriceInventory == null) {
        break missingId;
      }

      viewId = ViewIds.ll_new_add_specification;
      LinearLayout llNewAddSpecification = ViewBindings.findChildViewById(rootView, viewId);
      if (llNewAddSpecification == null) {
        break missingId;
      }

      viewId = ViewIds.ll_required_sales_child;
      LinearLayout llRequiredSalesChild = ViewBindings.findChildViewById(rootView, viewId);
      if (llRequiredSalesChild == null) {
        break missingId;
      }

      viewId = ViewIds.ll_scroll_parent;
      LinearLayout llScrollParent = ViewBindings.findChildViewById(rootView, viewId);
      if (llScrollParent == null) {
        break missingId;
      }

      viewId = ViewIds.ll_single_specification_child_parent;
      LinearLayout llSingleSpecificationChildParent = ViewBindings.findChildViewById(rootView, viewId);
      if (llSingleSpecificationChildParent == null) {
        break missingId;
      }

      viewId = ViewIds.rb_multi_specification;
      RadioButton rbMultiSpecification = ViewBindings.findChildViewById(rootView, viewId);
      if (rbMultiSpecification == null) {
        break missingId;
      }

      viewId = ViewIds.rb_single_specification;
      RadioButton rbSingleSpecification = ViewBindings.findChildViewById(rootView, viewId);
      if (rbSingleSpecification == null) {
        break missingId;
      }

      viewId = ViewIds.rb_specification_type;
      // Same lookup pattern, but the assigned type is RadioGroup; a layout that puts another view
      // class under rb_specification_type fails here with ClassCastException.
      RadioGroup rbSpecificationType = ViewBindings.findChildViewById(rootView, viewId);
      if (rbSpecificationType == null) {
        break missingId;
      }

      viewId = ViewIds.rv_commodity_main_picture;
      RecyclerView rvCommodityMainPicture = ViewBindings.findChildViewById(rootView, viewId);
      if (rvCommodityMainPicture == null) {
        break missingId;
      }

      viewId = ViewIds.switch_required_sales_volume;
      // android.widget.Switch, not a support-library switch; the view under this id must be of
      // that class for the assignment to succeed.
      Switch switchRequiredSalesVolume = ViewBindings.findChildViewById(rootView, viewId);
      if (switchRequiredSalesVolume == null) {
        break missingId;
      }

      viewId = ViewIds.titleBar;
      // TitleBar is a project widget, but it is found and type-checked exactly like the platform
      // views.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, viewId);
      if (titleBar == null) {
        break missingId;
      }

      viewId = ViewIds.tv_go_set_price_inventory;
      TextView tvGoSetPriceInventory = ViewBindings.findChildViewById(rootView, viewId);
      if (tvGoSetPriceInventory == null) {
        break missingId;
      }

      viewId = ViewIds.tv_have_read;
      TextView tvHaveRead = ViewBindings.findChildViewById(rootView, viewId);
      if (tvHaveRead == null) {
        break missingId;
      }

      viewId = ViewIds.tv_name_quantity;
      TextView tvNameQuantity = ViewBindings.findChildViewById(rootView, viewId);
      if (tvNameQuantity == null) {
        break missingId;
      }

      viewId = ViewIds.tv_new_specification;
      TextView tvNewSpecification = ViewBindings.findChildViewById(rootView, viewId);
      if (tvNewSpecification == null) {
        break missingId;
      }

      viewId = ViewIds.tv_price_inventory;
      TextView tvPriceInventory = ViewBindings.findChildViewById(rootView, viewId);
      if (tvPriceInventory == null) {
        break missingId;
      }

      viewId = ViewIds.tv_save_commodity;
      TextView tvSaveCommodity = ViewBindings.findChildViewById(rootView, viewId);
      if (tvSaveCommodity == null) {
        break missingId;
      }

      viewId = ViewIds.tv_single_specification_price;
      TextView tvSingleSpecificationPrice = ViewBindings.findChildViewById(rootView, viewId);
      if (tvSingleSpecificationPrice == null) {
        break missingId;
      }

      viewId = ViewIds.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, viewId);
      if (tvStock == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all 33 child views were found.
      viewId = ViewIds.tv_trade_name;
      TextView tvTradeName = ViewBindings.findChildViewById(rootView, viewId);
      if (tvTradeName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup has succeeded, so a root of
      // another class fails with ClassCastException and not with the missing-view exception. The
      // arguments must follow the constructor's parameter order.
      return new ActivityNewAddCommodityBinding((LinearLayout) rootView, cbAgreement,
          etCommodityInventory, etCommodityName, etCommodityPrice, etPurchaseLimitNum,
          etScribingPrice, etVirtualNum, ivAddPurchaseLimitNum, ivAddVirtualNum,
          ivMinusPurchaseLimitNum, ivMinusVirtualNum, ivSpecificationQuestion,
          llMultiSpecificationChildParent, llMultiSpecificationPriceInventory, llNewAddSpecification,
          llRequiredSalesChild, llScrollParent, llSingleSpecificationChildParent,
          rbMultiSpecification, rbSingleSpecification, rbSpecificationType, rvCommodityMainPicture,
          switchRequiredSalesVolume, titleBar, tvGoSetPriceInventory, tvHaveRead, tvNameQuantity,
          tvNewSpecification, tvPriceInventory, tvSaveCommodity, tvSingleSpecificationPrice,
          tvStock, tvTradeName);
    }

    // getResourceName turns the numeric id left in viewId into its resource name for the message;
    // the exception type is NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}
