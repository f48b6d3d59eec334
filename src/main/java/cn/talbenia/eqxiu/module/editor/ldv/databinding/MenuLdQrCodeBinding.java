/*
 * Binds the QR-code menu layout: one HorizontalScrollView, the LinearLayout root (also exposed as
 * container), and six child views each wrapped in its own ViewQrCodeMenuItemBinding. inflate
 * builds the tree from LayoutIds.menu_ld_qr_code and passes it to bind. bind finds each child,
 * immediately binds the nested item binding for it, and only then calls the private constructor.
 * Because the nested bindings are created as their views are found, a failure inside one item's
 * bind surfaces before later children are looked up.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuLdQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hsv;

  /**
   * Not a separate child: bind fills this with the root itself, so container and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Nested binding created from the view found under rl_card; the other five item fields follow
   * the same pattern with their own ids.
   */
  @NonNull
  public final ViewQrCodeMenuItemBinding rlCard;

  @NonNull
  public final ViewQrCodeMenuItemBinding rlLink;

  @NonNull
  public final ViewQrCodeMenuItemBinding rlMap;

  @NonNull
  public final ViewQrCodeMenuItemBinding rlOfficialAccounts;

  @NonNull
  public final ViewQrCodeMenuItemBinding rlService;

  @NonNull
  public final ViewQrCodeMenuItemBinding rlText;

  private MenuLdQrCodeBinding(@NonNull LinearLayout rootView, @NonNull HorizontalScrollView hsv,
      @NonNull LinearLayout container, @NonNull ViewQrCodeMenuItemBinding rlCard,
      @NonNull ViewQrCodeMenuItemBinding rlLink, @NonNull ViewQrCodeMenuItemBinding rlMap,
      @NonNull ViewQrCodeMenuItemBinding rlOfficialAccounts,
      @NonNull ViewQrCodeMenuItemBinding rlService, @NonNull ViewQrCodeMenuItemBinding rlText) {
    this.rootView = rootView;
    this.hsv = hsv;
    this.container = container;
    this.rlCard = rlCard;
    this.rlLink = rlLink;
    this.rlMap = rlMap;
    this.rlOfficialAccounts = rlOfficialAccounts;
    this.rlService = rlService;
    this.rlText = rlText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLdQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so that inflate returns the layout root for bind rather than the
   * parent. addView then attaches the root, so parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static MenuLdQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_ld_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLdQrCodeBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = ResourceIds.hsv;
      // Held in a local named hsvView, which still fills the hsv field.
      HorizontalScrollView hsvView = ViewBindings.findChildViewById(rootView, id);
      if (hsvView == null) {
        break missingId;
      }

      // This cast runs before the item lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even if children are missing; the same object is cast again for
      // rootView at the return.
      LinearLayout container = (LinearLayout) rootView;

      id = ResourceIds.rl_card;
      // Fetched as a plain View because only the nested binding needs it, so any view type under
      // rl_card passes this check.
      View rlCard = ViewBindings.findChildViewById(rootView, id);
      if (rlCard == null) {
        break missingId;
      }
      // Anything the nested bind throws propagates out of this method directly, without reaching
      // the missing-id message below.
      ViewQrCodeMenuItemBinding binding_rlCard = ViewQrCodeMenuItemBinding.bind(rlCard);

      id = ResourceIds.rl_link;
      View rlLink = ViewBindings.findChildViewById(rootView, id);
      if (rlLink == null) {
        break missingId;
      }
      ViewQrCodeMenuItemBinding binding_rlLink = ViewQrCodeMenuItemBinding.bind(rlLink);

      id = ResourceIds.rl_map;
      View rlMap = ViewBindings.findChildViewById(rootView, id);
      if (rlMap == null) {
        break missingId;
      }
      ViewQrCodeMenuItemBinding binding_rlMap = ViewQrCodeMenuItemBinding.bind(rlMap);

      id = ResourceIds.rl_official_accounts;
      View rlOfficialAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rlOfficialAccounts == null) {
        break missingId;
      }
      ViewQrCodeMenuItemBinding binding_rlOfficialAccounts = ViewQrCodeMenuItemBinding.bind(rlOfficialAccounts);

      id = ResourceIds.rl_service;
      View rlService = ViewBindings.findChildViewById(rootView, id);
      if (rlService == null) {
        break missingId;
      }
      ViewQrCodeMenuItemBinding binding_rlService = ViewQrCodeMenuItemBinding.bind(rlService);

      id = ResourceIds.rl_text;
      View rlText = ViewBindings.findChildViewById(rootView, id);
      if (rlText == null) {
        break missingId;
      }
      ViewQrCodeMenuItemBinding binding_rlText = ViewQrCodeMenuItemBinding.bind(rlText);

      return new MenuLdQrCodeBinding((LinearLayout) rootView, hsvView, container,
          binding_rlCard, binding_rlLink, binding_rlMap, binding_rlOfficialAccounts,
          binding_rlService, binding_rlText);
    }
    // id still holds the lookup that broke out; for example, when the first five items succeed it
    // is ResourceIds.rl_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
