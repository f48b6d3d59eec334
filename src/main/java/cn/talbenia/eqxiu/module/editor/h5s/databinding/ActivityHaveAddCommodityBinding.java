/*
 * Binds the activity_have_add_commodity layout, a RelativeLayout root, to six typed fields. Both
 * inflate overloads end in bind, which resolves each ID in turn, stops at the first that has no
 * view, and throws a NullPointerException carrying that ID's resource name. Only a full set of
 * successful lookups reaches the constructor. The instance is immutable, so a fresh inflation
 * needs a new binding.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityHaveAddCommodityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named bottomParent but bound from ll_bottom_parent, so the layout must keep that ID for bind
   * to succeed.
   */
  @NonNull
  public final LinearLayout bottomParent;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Looked up under ViewIds.titleBar, a differently spelled ID from the tb_title and
   * h5_list_title_bar used by the other bindings in this package.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddNewProducts;

  @NonNull
  public final TextView tvSelectFromGallery;

  /**
   * Private; bind is its only caller and passes views that have already been checked for null.
   */
  private ActivityHaveAddCommodityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomParent, @NonNull LoadingView loading,
      @NonNull RecyclerView rvItems, @NonNull TitleBar titleBar,
      @NonNull TextView tvAddNewProducts, @NonNull TextView tvSelectFromGallery) {
    this.rootView = rootView;
    this.bottomParent = bottomParent;
    this.loading = loading;
    this.rvItems = rvItems;
    this.titleBar = titleBar;
    this.tvAddNewProducts = tvAddNewProducts;
    this.tvSelectFromGallery = tvSelectFromGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHaveAddCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHaveAddCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; the
    // parent only supplies LayoutParams.
    View root = inflater.inflate(LayoutIds.activity_have_add_commodity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHaveAddCommodityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookup order, sorted by ID name, fixes which ID the error names: if ll_bottom_parent and
    // rv_items are both missing, the message cites ll_bottom_parent.
    missingId: {
      id = ViewIds.ll_bottom_parent;
      // Returns null when no descendant of rootView has this ID; a view with the ID but of another
      // type throws ClassCastException at this assignment.
      LinearLayout bottomParent = ViewBindings.findChildViewById(rootView, id);
      if (bottomParent == null) {
        break missingId;
      }

      id = ViewIds.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_add_new_products;
      TextView tvAddNewProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewProducts == null) {
        break missingId;
      }

      id = ViewIds.tv_select_from_gallery;
      TextView tvSelectFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFromGallery == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the inflated root to be a RelativeLayout; any other root
      // type throws ClassCastException.
      return new ActivityHaveAddCommodityBinding((RelativeLayout) rootView, bottomParent, loading,
          rvItems, titleBar, tvAddNewProducts, tvSelectFromGallery);
    }
    // id still holds the failed ID at this point, so the message names exactly the view that
    // stopped the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
