/*
 * Wraps the layout_pic_search_view layout, exposing its LinearLayout root, the same root as
 * container, and four required children. The inflate methods inflate and pass the root to bind.
 * bind checks ll_filter_parent, casts the root, then checks rl_stv_text, tv_main_search and
 * tv_search_tip in turn. The first miss raises NullPointerException with that child's resource
 * name.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class LayoutPicSearchViewBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llFilterParent;

  /**
   * Holds the same object as root, taken from a cast of rootView in bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout rlStvText;

  @NonNull
  public final ImageView tvMainSearch;

  @NonNull
  public final TextView tvSearchTip;

  private LayoutPicSearchViewBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llFilterParent, @NonNull LinearLayout container,
      @NonNull RelativeLayout rlStvText, @NonNull ImageView tvMainSearch,
      @NonNull TextView tvSearchTip) {
    this.root = root;
    this.llFilterParent = llFilterParent;
    this.container = container;
    this.rlStvText = rlStvText;
    this.tvMainSearch = tvMainSearch;
    this.tvSearchTip = tvSearchTip;
  }

  @NonNull
  public static LayoutPicSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static LayoutPicSearchViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so inflate returns the layout root rather than the parent.
    View root = inflater.inflate(LayoutIds.layout_pic_search_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPicSearchViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Checked before the root cast, so a missing ll_filter_parent is reported even when the root
      // type is wrong.
      id = ViewIds.ll_filter_parent;
      LinearLayout llFilterParent = ViewBindings.findChildViewById(rootView, id);
      if (llFilterParent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only once
      // ll_filter_parent was found.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.rl_stv_text;
      RelativeLayout rlStvText = ViewBindings.findChildViewById(rootView, id);
      if (rlStvText == null) {
        break missingId;
      }

      id = ViewIds.tv_main_search;
      ImageView tvMainSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvMainSearch == null) {
        break missingId;
      }

      id = ViewIds.tv_search_tip;
      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTip == null) {
        break missingId;
      }

      // root and container receive the same rootView, cast twice.
      return new LayoutPicSearchViewBinding((LinearLayout) rootView, llFilterParent, container,
          rlStvText, tvMainSearch, tvSearchTip);
    }
    // Reached only via break. For example, if tv_search_tip alone is missing, id is
    // ViewIds.tv_search_tip here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
