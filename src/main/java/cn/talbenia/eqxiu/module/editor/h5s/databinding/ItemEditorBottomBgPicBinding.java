/*
 * Holds typed references to one background-picture item: the picture, a border overlay image and a
 * tag label, all inside a FrameLayout. The inflate overloads create the layout and pass it to
 * bind; bind can also wrap an existing view. bind checks iv_bg, iv_bgmenu_blue_boreder and tv_tag
 * in that order and stops at the first one missing. The holder is built only after all three are
 * found, so its fields are never null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemEditorBottomBgPicBinding implements ViewBinding {
  /**
   * Set to the view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgmenuBlueBoreder;

  @NonNull
  public final TextView tvTag;

  private ItemEditorBottomBgPicBinding(@NonNull FrameLayout root, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgmenuBlueBoreder, @NonNull TextView tvTag) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivBgmenuBlueBoreder = ivBgmenuBlueBoreder;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEditorBottomBgPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorBottomBgPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the item layout params that suit the parent
    // while still returning the item root; attaching is the explicit addView, which throws if
    // parent is null.
    View root = inflater.inflate(LayoutIds.item_editor_bottom_bg_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorBottomBgPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iv_bg is found but the border image is not, id holds iv_bgmenu_blue_boreder at
    // the break, tv_tag is never looked up, and the message names the border id.
    missingId: {
      id = ViewIds.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds.iv_bgmenu_blue_boreder;
      ImageView ivBgmenuBlueBoreder = ViewBindings.findChildViewById(rootView, id);
      if (ivBgmenuBlueBoreder == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast to FrameLayout fails with ClassCastException if the root is another type, even
      // when all children were found.
      return new ItemEditorBottomBgPicBinding((FrameLayout) rootView, ivBg, ivBgmenuBlueBoreder,
          tvTag);
    }
    // Reports the resource name of whichever of the three ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
