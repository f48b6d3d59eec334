/*
 * Binds the menu layout to typed fields: a frame container, cancel and ensure icons, and a title
 * container, all under a LinearLayout root. Either inflate overload expands base_view_base_menu
 * and passes the root to bind. bind resolves the four children in a fixed order. It returns the
 * holder only when all are present, otherwise it throws with the first missing id's name.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseViewBaseMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView ensureIcon;

  @NonNull
  public final LinearLayout titleContainer;

  private BaseViewBaseMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout menuContainer, @NonNull ImageView cancelIcon,
      @NonNull ImageView ensureIcon, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
    this.cancelIcon = cancelIcon;
    this.ensureIcon = ensureIcon;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewBaseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewBaseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used for layout params, then added explicitly. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(LayoutIds.base_view_base_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewBaseMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is fl_menu_container, iv_cancel, iv_ensure, ll_title_container, and the first null
      // ends the search. If iv_ensure and ll_title_container are both missing, the break happens
      // at iv_ensure, and only ViewIds.iv_ensure reaches the error message.
      id = ViewIds.fl_menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure;
      ImageView ensureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ensureIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_title_container;
      // findChildViewById skips the root itself, so this LinearLayout must be a descendant and not
      // the root LinearLayout.
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Only reached when all four lookups returned non-null. The cast of the root runs last.
      return new BaseViewBaseMenuBinding((LinearLayout) rootView, menuContainer, cancelIcon,
          ensureIcon, titleContainer);
    }
    // id always holds the id whose lookup broke out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
