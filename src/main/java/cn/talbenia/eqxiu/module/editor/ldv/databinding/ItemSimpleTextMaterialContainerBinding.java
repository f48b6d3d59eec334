/*
 * Binds the item_simple_text_material_container layout: a RelativeLayout root with one required
 * ImageView and two required TextViews. Both inflate overloads create the tree and pass it to
 * bind. bind searches iv_delete, tv_length_limit and tv_text in that order and returns a holder
 * only when all three exist. Otherwise it throws naming the first ID it could not find.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemSimpleTextMaterialContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView lengthLimit;

  @NonNull
  public final TextView text;

  private ItemSimpleTextMaterialContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView delete, @NonNull TextView lengthLimit, @NonNull TextView text) {
    this.rootView = rootView;
    this.delete = delete;
    this.lengthLimit = lengthLimit;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleTextMaterialContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params. The caller attaches and sizes it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleTextMaterialContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The addView below attaches only on
    // request and needs a non-null parent then.
    View root = inflater.inflate(LayoutIds.item_simple_text_material_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleTextMaterialContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break names the current one. If iv_delete and
    // tv_length_limit are found but tv_text is not, the exception reports tv_text. If
    // tv_length_limit is missing, tv_text is never searched at all.
    missingId: {
      id = ResourceIds.iv_delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = ResourceIds.tv_length_limit;
      TextView lengthLimit = ViewBindings.findChildViewById(rootView, id);
      if (lengthLimit == null) {
        break missingId;
      }

      id = ResourceIds.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemSimpleTextMaterialContainerBinding((RelativeLayout) rootView, delete,
          lengthLimit, text);
    }
    // getResourceName turns the ID into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
