/*
 * Binds the rv_item_copyright_image layout, whose root is a CardView holding an image and a
 * replace-material row. Both inflate overloads delegate to bind after inflation. bind resolves the
 * two children by id in order and throws with the first missing one's resource name. Otherwise it
 * casts the root to CardView and constructs the instance.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class RvItemCopyrightImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout replaceMaterialLayout;

  private RvItemCopyrightImageBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout replaceMaterialLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.replaceMaterialLayout = replaceMaterialLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCopyrightImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCopyrightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding separately gives the root parent layout params
    // without attaching it twice.
    View root = inflater.inflate(LayoutIds.rv_item_copyright_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCopyrightImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // iv_image is checked first. If both children are absent, the message names iv_image only.
    missingId: {
      id = ViewIds.iv_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.ll_replace_material;
      LinearLayout replaceMaterialLayout = ViewBindings.findChildViewById(rootView, id);
      if (replaceMaterialLayout == null) {
        break missingId;
      }

      // The CardView cast comes after both lookups, so missing children are reported before a
      // wrong root type.
      return new RvItemCopyrightImageBinding((CardView) rootView, imageView, replaceMaterialLayout);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
