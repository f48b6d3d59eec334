/*
 * Binds the rv_item_ai_category layout: an icon, a title and a nested RecyclerView under a
 * LinearLayout root. Both inflate overloads create the layout and call bind, which finds all three
 * children by id. bind refuses to build the binding unless all three are present. The binding only
 * exposes rvAiRatio; setting a layout manager or adapter on it is left to whoever holds the
 * binding.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class RvItemAiCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAiRatioIcon;

  @NonNull
  public final RecyclerView rvAiRatio;

  @NonNull
  public final TextView tvAiRatioTitle;

  private RvItemAiCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAiRatioIcon, @NonNull RecyclerView rvAiRatio,
      @NonNull TextView tvAiRatioTitle) {
    this.rootView = rootView;
    this.ivAiRatioIcon = ivAiRatioIcon;
    this.rvAiRatio = rvAiRatio;
    this.tvAiRatioTitle = tvAiRatioTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAiCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAiCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and the actual attach is the addView below.
    View root = inflater.inflate(LayoutIds.rv_item_ai_category, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAiCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order is iv_ai_ratio_icon, rv_ai_ratio, then tv_ai_ratio_title. If the RecyclerView
    // is absent, id stays at rv_ai_ratio, the title is never searched for, and the message names
    // rv_ai_ratio.
    missingId: {
      id = ResourceIds.iv_ai_ratio_icon;
      ImageView ivAiRatioIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiRatioIcon == null) {
        break missingId;
      }

      id = ResourceIds.rv_ai_ratio;
      // The assignment requires the view under rv_ai_ratio to be a RecyclerView; a view of another
      // type fails with ClassCastException.
      RecyclerView rvAiRatio = ViewBindings.findChildViewById(rootView, id);
      if (rvAiRatio == null) {
        break missingId;
      }

      id = ResourceIds.tv_ai_ratio_title;
      TextView tvAiRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRatioTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new RvItemAiCategoryBinding((LinearLayout) rootView, ivAiRatioIcon, rvAiRatio,
          tvAiRatioTitle);
    }
    // Reached only through a break. The id's resource name makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
