/*
 * Binds the rv_item_copyright_music layout, a LinearLayout root with three LinearLayout rows and a
 * title text. inflate creates the layout and passes the root to bind. bind resolves four children
 * by id in a fixed order and throws with the resource name of the first that is absent. After
 * every lookup succeeds it casts the root and builds the instance, so all four fields are
 * non-null.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class RvItemCopyrightMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout handleMaterialLayout;

  @NonNull
  public final LinearLayout removeMaterialLayout;

  @NonNull
  public final LinearLayout replaceMaterialLayout;

  @NonNull
  public final TextView titleText;

  private RvItemCopyrightMusicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout handleMaterialLayout, @NonNull LinearLayout removeMaterialLayout,
      @NonNull LinearLayout replaceMaterialLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.handleMaterialLayout = handleMaterialLayout;
    this.removeMaterialLayout = removeMaterialLayout;
    this.replaceMaterialLayout = replaceMaterialLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCopyrightMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCopyrightMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation rather than by the inflater. A null parent is
    // acceptable only when attachToParent is false.
    View root = inflater.inflate(LayoutIds.rv_item_copyright_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCopyrightMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order of checks: ll_handle_material, ll_remove_material, ll_replace_material, tv_title.
    // Whichever is missing first is the one named in the exception.
    missingId: {
      id = ViewIds.ll_handle_material;
      LinearLayout handleMaterialLayout = ViewBindings.findChildViewById(rootView, id);
      if (handleMaterialLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_remove_material;
      LinearLayout removeMaterialLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeMaterialLayout == null) {
        break missingId;
      }

      // The lookup is scoped to this root, so the same id name used in other layouts resolves to
      // the view inside this item only.
      id = ViewIds.ll_replace_material;
      LinearLayout replaceMaterialLayout = ViewBindings.findChildViewById(rootView, id);
      if (replaceMaterialLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before a non-LinearLayout root is
      // detected.
      return new RvItemCopyrightMusicBinding((LinearLayout) rootView, handleMaterialLayout,
          removeMaterialLayout, replaceMaterialLayout, titleText);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
