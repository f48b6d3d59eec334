/*
 * Binds the views of a layout whose root is a RelativeLayout, following the same inflate-then-bind
 * path as the other binding class. bind looks up four children by ID, stops at the first missing
 * one and throws a NullPointerException naming it. The root view fills two roles, as contentLayout
 * and as the private root returned by getRoot.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityLpSelectEditOptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView editSelectRecycleview;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddOther;

  @NonNull
  public final TextView tvAddSelect;

  @NonNull
  public final TextView tvBatchAdd;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Parameter order differs from the field declaration order, with the recycler view before
   * contentLayout, and the call in bind follows this list rather than the fields.
   */
  private ActivityLpSelectEditOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView editSelectRecycleview, @NonNull RelativeLayout contentLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvAddOther, @NonNull TextView tvAddSelect,
      @NonNull TextView tvBatchAdd) {
    this.rootView = rootView;
    this.editSelectRecycleview = editSelectRecycleview;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.tvAddOther = tvAddOther;
    this.tvAddSelect = tvAddSelect;
    this.tvBatchAdd = tvBatchAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLpSelectEditOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLpSelectEditOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent. The root is inflated unattached and added by
    // hand, so layout params still come from the parent.
    View root = inflater.inflate(LayoutIds.activity_lp_select_edit_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLpSelectEditOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler view is checked first, so a tree missing several views reports
      // edit_select_recycleview whenever it is among them.
      id = ViewIds.edit_select_recycleview;
      RecyclerView editSelectRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (editSelectRecycleview == null) {
        break missingId;
      }

      // The content layout is the root view itself
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_add_other;
      TextView tvAddOther = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOther == null) {
        break missingId;
      }

      id = ViewIds.tv_add_select;
      TextView tvAddSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_batch_add;
      TextView tvBatchAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchAdd == null) {
        break missingId;
      }

      // The same cast root is passed twice, so getRoot() and contentLayout return one identical
      // object. A root that is not a RelativeLayout already failed the cast above, before the
      // title bar lookup.
      return new ActivityLpSelectEditOptionBinding(contentLayout,
          editSelectRecycleview, contentLayout, titleBar, tvAddOther, tvAddSelect, tvBatchAdd);
    }
    // id still names the lookup that broke out of the block, and it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
