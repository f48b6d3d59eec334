/*
 * Wraps the inflated commodity-editor form layout, whose root is a LinearLayout, and exposes its
 * views as public final fields. Callers get an instance from inflate, which inflates the layout
 * and passes the new root to bind, or they call bind directly on a root they already hold. bind
 * looks up each child by resource id in a fixed order. It either returns a binding whose fields
 * are all non-null or throws a NullPointerException naming the first id it could not find. The
 * binding keeps no other state, and its fields are set once in the private constructor.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

public final class ActivityFormCommodityEditorBinding implements ViewBinding {
  /**
   * Root of the layout as given to bind; getRoot returns it, and contentRoot holds this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the next three EditText fields are bound from et_name, et_product_tips,
   * et_seller_nickname and et_seller_phone respectively.
   */
  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editProductTips;

  @NonNull
  public final EditText editSellerNickname;

  @NonNull
  public final EditText editSellerPhone;

  /**
   * Bound from iv_line_collection_mode and typed only as View, so callers need a cast for anything
   * beyond View methods.
   */
  @NonNull
  public final View collectionModeIcon;

  /**
   * The LinearLayout fields from here to selectAddCommodityParent come from ll_ ids; for example,
   * collectionLimitParent comes from ll_collection_limit_parent and collectionManage from
   * ll_collection_manage.
   */
  @NonNull
  public final LinearLayout collectionLimitParent;

  @NonNull
  public final LinearLayout collectionManage;

  @NonNull
  public final LinearLayout haveServiceParent;

  @NonNull
  public final LinearLayout onlineModeDescRoot;

  @NonNull
  public final LinearLayout paymentMethodLayout;

  @NonNull
  public final LinearLayout productTipsLayout;

  @NonNull
  public final LinearLayout selectAddCommodityParent;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final LinearLayout sellerNicknameLayout;

  @NonNull
  public final LinearLayout sellerPhoneLayout;

  /**
   * Bound from rl_title_parent, yet bind stores it as a LinearLayout, so the view under that id
   * has to be a LinearLayout for bind to succeed.
   */
  @NonNull
  public final LinearLayout titleParent;

  /**
   * The three Switch fields come from switch_required_sales_stock, switch_required_sales_volume
   * and switch_required_scribing_price.
   */
  @NonNull
  public final Switch switchRequiredSalesStock;

  @NonNull
  public final Switch switchRequiredSalesVolume;

  @NonNull
  public final Switch switchRequiredScribingPrice;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The TextView fields from here on are bound from tv_ ids; for example, addCommodityText comes
   * from tv_add_commodity and againCollectionAmount from tv_again_collection_amount.
   */
  @NonNull
  public final TextView addCommodityText;

  @NonNull
  public final TextView againCollectionAmount;

  @NonNull
  public final TextView basicUserLimit;

  @NonNull
  public final TextView collectionAmount;

  @NonNull
  public final TextView collectionModeDes;

  @NonNull
  public final TextView commonUserLimit;

  @NonNull
  public final TextView goAddService;

  @NonNull
  public final TextView goDeleteService;

  @NonNull
  public final TextView goFixService;

  @NonNull
  public final TextView nickTitle;

  /**
   * paymentMethodText comes from tv_payment_method while paymentMethodLayout comes from
   * ll_payment_method. productTipsText and productTipsLayout, and sellerPhoneText and
   * sellerPhoneLayout, pair a tv_ id and an ll_ id in the same way.
   */
  @NonNull
  public final TextView paymentMethodText;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final TextView productTipsText;

  @NonNull
  public final TextView professionalUserLimit;

  @NonNull
  public final TextView sellerPhoneText;

  @NonNull
  public final TextView ultimateEditionDesc;

  @NonNull
  public final TextView upgradeVipBaseEdition;

  @NonNull
  public final TextView upgradeVipProfessionEdition;

  /**
   * Private, so only bind builds an instance, and only after every lookup succeeded. The parameter
   * order must match the order in which bind passes its arguments; many parameters share the type
   * LinearLayout or TextView, so a swap would still compile but bind views to the wrong fields.
   */
  private ActivityFormCommodityEditorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editName, @NonNull EditText editProductTips,
      @NonNull EditText editSellerNickname, @NonNull EditText editSellerPhone,
      @NonNull View collectionModeIcon, @NonNull LinearLayout collectionLimitParent,
      @NonNull LinearLayout collectionManage, @NonNull LinearLayout haveServiceParent,
      @NonNull LinearLayout onlineModeDescRoot, @NonNull LinearLayout paymentMethodLayout,
      @NonNull LinearLayout productTipsLayout, @NonNull LinearLayout selectAddCommodityParent,
      @NonNull LinearLayout contentRoot, @NonNull LinearLayout sellerNicknameLayout,
      @NonNull LinearLayout sellerPhoneLayout, @NonNull LinearLayout titleParent,
      @NonNull Switch switchRequiredSalesStock, @NonNull Switch switchRequiredSalesVolume,
      @NonNull Switch switchRequiredScribingPrice, @NonNull TitleBar titleBar,
      @NonNull TextView addCommodityText, @NonNull TextView againCollectionAmount,
      @NonNull TextView basicUserLimit, @NonNull TextView collectionAmount,
      @NonNull TextView collectionModeDes, @NonNull TextView commonUserLimit,
      @NonNull TextView goAddService, @NonNull TextView goDeleteService,
      @NonNull TextView goFixService, @NonNull TextView nickTitle,
      @NonNull TextView paymentMethodText, @NonNull TextView productDescription,
      @NonNull TextView productTipsText, @NonNull TextView professionalUserLimit,
      @NonNull TextView sellerPhoneText, @NonNull TextView ultimateEditionDesc,
      @NonNull TextView upgradeVipBaseEdition, @NonNull TextView upgradeVipProfessionEdition) {
    this.rootView = rootView;
    this.editName = editName;
    this.editProductTips = editProductTips;
    this.editSellerNickname = editSellerNickname;
    this.editSellerPhone = editSellerPhone;
    this.collectionModeIcon = collectionModeIcon;
    this.collectionLimitParent = collectionLimitParent;
    this.collectionManage = collectionManage;
    this.haveServiceParent = haveServiceParent;
    this.onlineModeDescRoot = onlineModeDescRoot;
    this.paymentMethodLayout = paymentMethodLayout;
    this.productTipsLayout = productTipsLayout;
    this.selectAddCommodityParent = selectAddCommodityParent;
    this.contentRoot = contentRoot;
    this.sellerNicknameLayout = sellerNicknameLayout;
    this.sellerPhoneLayout = sellerPhoneLayout;
    this.titleParent = titleParent;
    this.switchRequiredSalesStock = switchRequiredSalesStock;
    this.switchRequiredSalesVolume = switchRequiredSalesVolume;
    this.switchRequiredScribingPrice = switchRequiredScribingPrice;
    this.titleBar = titleBar;
    this.addCommodityText = addCommodityText;
    this.againCollectionAmount = againCollectionAmount;
    this.basicUserLimit = basicUserLimit;
    this.collectionAmount = collectionAmount;
    this.collectionModeDes = collectionModeDes;
    this.commonUserLimit = commonUserLimit;
    this.goAddService = goAddService;
    this.goDeleteService = goDeleteService;
    this.goFixService = goFixService;
    this.nickTitle = nickTitle;
    this.paymentMethodText = paymentMethodText;
    this.productDescription = productDescription;
    this.productTipsText = productTipsText;
    this.professionalUserLimit = professionalUserLimit;
    this.sellerPhoneText = sellerPhoneText;
    this.ultimateEditionDesc = ultimateEditionDesc;
    this.upgradeVipBaseEdition = upgradeVipBaseEdition;
    this.upgradeVipProfessionEdition = upgradeVipProfessionEdition;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no LayoutParams from its
   * layout_ attributes until some container adds it.
   */
  @NonNull
  public static ActivityFormCommodityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormCommodityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build LayoutParams from the root's
    // layout_ attributes. The call still returns the new root rather than the parent, so bind
    // receives the layout's own root.
    View root = inflater.inflate(LayoutIds.activity_form_commodity_editor, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException. The root is attached before bind runs, so a missing id throws after
    // the root was already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root, whether inflated here or elsewhere. The root must be a LinearLayout,
   * because bind casts it to one for both rootView and contentRoot.
   */
  @NonNull
  public static ActivityFormCommodityEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break, id holds the id that failed.
    // For example, if both et_name and titleBar are absent, the first check breaks with id set to
    // ViewIds.et_name; only et_name is reported, and titleBar is never looked up.
    missingId: {
      id = ViewIds.et_name;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // Its result is cast to the local's type, so a view of another type throws
      // ClassCastException instead of reaching the null check.
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = ViewIds.et_product_tips;
      EditText editProductTips = ViewBindings.findChildViewById(rootView, id);
      if (editProductTips == null) {
        break missingId;
      }

      id = ViewIds.et_seller_nickname;
      EditText editSellerNickname = ViewBindings.findChildViewById(rootView, id);
      if (editSellerNickname == null) {
        break missingId;
      }

      id = ViewIds.et_seller_phone;
      EditText editSellerPhone = ViewBindings.findChildViewById(rootView, id);
      if (editSellerPhone == null) {
        break missingId;
      }

      id = ViewIds.iv_line_collection_mode;
      View collectionModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectionModeIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_collection_limit_parent;
      LinearLayout collectionLimitParent = ViewBindings.findChildViewById(rootView, id);
      if (collectionLimitParent == null) {
        break missingId;
      }

      id = ViewIds.ll_collection_manage;
      LinearLayout collectionManage = ViewBindings.findChildViewById(rootView, id);
      if (collectionManage == null) {
        break missingId;
      }

      id = ViewIds.ll_have_service_parent;
      LinearLayout haveServiceParent = ViewBindings.findChildViewById(rootView, id);
      if (haveServiceParent == null) {
        break missingId;
      }

      id = ViewIds.ll_online_mode_desc_root;
      LinearLayout onlineModeDescRoot = ViewBindings.findChildViewById(rootView, id);
      if (onlineModeDescRoot == null) {
        break missingId;
      }

      id = ViewIds.ll_payment_method;
      LinearLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_product_tips;
      LinearLayout productTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTipsLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_select_add_commodity_parent;
      LinearLayout selectAddCommodityParent = ViewBindings.findChildViewById(rootView, id);
      if (selectAddCommodityParent == null) {
        break missingId;
      }

      // The root is taken by a cast rather than an id lookup. If the root is not a LinearLayout,
      // this throws ClassCastException before the remaining lookups run.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = ViewIds.ll_seller_nickname;
      LinearLayout sellerNicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellerNicknameLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_seller_phone;
      LinearLayout sellerPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellerPhoneLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title_parent;
      LinearLayout titleParent = ViewBindings.findChildViewById(rootView, id);
      if (titleParent == null) {
        break missingId;
      }

      id = ViewIds.switch_required_sales_stock;
      Switch switchRequiredSalesStock = ViewBindings.findChildViewById(rootView, id);
      if (switchRequiredSalesStock == null) {
        break missingId;
      }

      id = ViewIds.switch_required_sales_volume;
      Switch switchRequiredSalesVolume = ViewBindings.findChildViewById(rootView, id);
      if (switchRequiredSalesVolume == null) {
        break missingId;
      }

      id = ViewIds.switch_required_scribing_price;
      Switch switchRequiredScribingPrice = ViewBindings.findChildViewById(rootView, id);
      if (switchRequiredScribingPrice == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_add_commodity;
      TextView addCommodityText = ViewBindings.findChildViewById(rootView, id);
      if (addCommodityText == null) {
        break missingId;
      }

      id = ViewIds.tv_again_collection_amount;
      TextView againCollectionAmount = ViewBindings.findChildViewById(rootView, id);
      if (againCollectionAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_basic_user_limit;
      TextView basicUserLimit = ViewBindings.findChildViewById(rootView, id);
      if (basicUserLimit == null) {
        break missingId;
      }

      id = ViewIds.tv_collection_amount;
      TextView collectionAmount = ViewBindings.findChildViewById(rootView, id);
      if (collectionAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_collection_mode_des;
      TextView collectionModeDes = ViewBindings.findChildViewById(rootView, id);
      if (collectionModeDes == null) {
        break missingId;
      }

      id = ViewIds.tv_common_user_limit;
      TextView commonUserLimit = ViewBindings.findChildViewById(rootView, id);
      if (commonUserLimit == null) {
        break missingId;
      }

      id = ViewIds.tv_go_add_service;
      TextView goAddService = ViewBindings.findChildViewById(rootView, id);
      if (goAddService == null) {
        break missingId;
      }

      id = ViewIds.tv_go_delete_service;
      TextView goDeleteService = ViewBindings.findChildViewById(rootView, id);
      if (goDeleteService == null) {
        break missingId;
      }

      id = ViewIds.tv_go_fix_service;
      TextView goFixService = ViewBindings.findChildViewById(rootView, id);
      if (goFixService == null) {
        break missingId;
      }

      id = ViewIds.tv_nick_title;
      TextView nickTitle = ViewBindings.findChildViewById(rootView, id);
      if (nickTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_payment_method;
      TextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = ViewIds.tv_product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_product_tips;
      TextView productTipsText = ViewBindings.findChildViewById(rootView, id);
      if (productTipsText == null) {
        break missingId;
      }

      id = ViewIds.tv_professional_user_limit;
      TextView professionalUserLimit = ViewBindings.findChildViewById(rootView, id);
      if (professionalUserLimit == null) {
        break missingId;
      }

      id = ViewIds.tv_seller_phone;
      TextView sellerPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (sellerPhoneText == null) {
        break missingId;
      }

      id = ViewIds.tv_ultimate_edition_desc;
      TextView ultimateEditionDesc = ViewBindings.findChildViewById(rootView, id);
      if (ultimateEditionDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_upgrade_vip_base_edition;
      TextView upgradeVipBaseEdition = ViewBindings.findChildViewById(rootView, id);
      if (upgradeVipBaseEdition == null) {
        break missingId;
      }

      // Once this check passes, all views have been found and the block ends in the return below.
      // The code after the block therefore runs only after a break.
      id = ViewIds.tv_upgrade_vip_profession_edition;
      TextView upgradeVipProfessionEdition = ViewBindings.findChildViewById(rootView, id);
      if (upgradeVipProfessionEdition == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through contentRoot, as a field, so both
      // references point at the same view.
      return new ActivityFormCommodityEditorBinding((LinearLayout) rootView, editName,
          editProductTips, editSellerNickname, editSellerPhone, collectionModeIcon,
          collectionLimitParent, collectionManage, haveServiceParent, onlineModeDescRoot,
          paymentMethodLayout, productTipsLayout, selectAddCommodityParent, contentRoot,
          sellerNicknameLayout, sellerPhoneLayout, titleParent, switchRequiredSalesStock,
          switchRequiredSalesVolume, switchRequiredScribingPrice, titleBar, addCommodityText,
          againCollectionAmount, basicUserLimit, collectionAmount, collectionModeDes,
          commonUserLimit, goAddService, goDeleteService, goFixService, nickTitle,
          paymentMethodText, productDescription, productTipsText, professionalUserLimit,
          sellerPhoneText, ultimateEditionDesc, upgradeVipBaseEdition,
          upgradeVipProfessionEdition);
    }
    // getResourceName turns the numeric id into its full name, of the form package:type/entry, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException even though nothing was dereferenced, so callers that
    // handle missing views must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
