/*
 * Binds the commodity specification layout: a RelativeLayout root holding a save-button container,
 * a recycler list, a title bar, a save text view and a description text view. inflate builds the
 * tree and passes it to bind. bind checks the five ids in a fixed order and aborts at the first
 * missing view with a NullPointerException naming that id. When all five are found, it builds the
 * binding with the root cast to RelativeLayout.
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

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import h5sres.ViewIds;
import h5sres.LayoutIds;

public final class ActivityCommoditySpecificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout llSaveParent;

  @NonNull
  public final RecyclerView rvSpecification;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSpecificationDes;

  private ActivityCommoditySpecificationBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout llSaveParent, @NonNull RecyclerView rvSpecification,
      @NonNull TitleBar titleBar, @NonNull TextView tvSave, @NonNull TextView tvSpecificationDes) {
    this.root = root;
    this.llSaveParent = llSaveParent;
    this.rvSpecification = rvSpecification;
    this.titleBar = titleBar;
    this.tvSave = tvSave;
    this.tvSpecificationDes = tvSpecificationDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCommoditySpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommoditySpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by the explicit addView below
    // when requested.
    View root = inflater.inflate(LayoutIds.activity_commodity_specification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommoditySpecificationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id left at the missing id; only a
    // complete set of five views reaches the return.
    missingId: {
      id = ViewIds.ll_save_parent;
      LinearLayout llSaveParent = ViewBindings.findChildViewById(rootView, id);
      if (llSaveParent == null) {
        break missingId;
      }

      id = ViewIds.rv_specification;
      RecyclerView rvSpecification = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecification == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewIds.tv_specification_des;
      TextView tvSpecificationDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificationDes == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityCommoditySpecificationBinding((RelativeLayout) rootView, llSaveParent,
          rvSpecification, titleBar, tvSave, tvSpecificationDes);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
