/*
 * Binds the rv_item_chat_style layout, a LinearLayout root with two image views and a name text
 * view, into final fields. Both inflate overloads inflate the layout and pass its root to bind.
 * bind resolves iv_free_now, iv_style and tv_name in that order, then either returns a complete
 * binding or throws a NullPointerException naming the first id not found.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class RvItemChatStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView freeNowIcon;

  @NonNull
  public final ImageView styleIcon;

  @NonNull
  public final TextView nameText;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private RvItemChatStyleBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView freeNowIcon,
      @NonNull ImageView styleIcon, @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.freeNowIcon = freeNowIcon;
    this.styleIcon = styleIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RvItemChatStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemChatStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets LayoutParams from parent and the
    // returned view is the root itself.
    View root = inflater.inflate(LayoutIds.rv_item_chat_style, parent, false);
    // Requires a non-null parent when true. The root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemChatStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, the message names iv_free_now and the remaining two ids are
      // never checked.
      id = ViewIds.iv_free_now;
      ImageView freeNowIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeNowIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_style;
      ImageView styleIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // after all lookups succeed.
      return new RvItemChatStyleBinding((LinearLayout) rootView, freeNowIcon, styleIcon, nameText);
    }
    // getResourceName gives the failing id's full package:type/entry name. It throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
