/*
 * Binds the layout_common_empty layout: its LinearLayout root, exposed again as emptyLayout, an
 * image view and a CenterTextView tip. bind searches for the two children in order and builds the
 * holder only if both are present. Otherwise it throws with the missing ID's name.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CenterTextView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class LayoutCommonEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Custom text view type; bind throws ClassCastException if the view carrying tv_empty_filter_tip
   * is of any other class.
   */
  @NonNull
  public final CenterTextView tvEmptyFilterTip;

  private LayoutCommonEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView ivEmpty, @NonNull CenterTextView tvEmptyFilterTip) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivEmpty = ivEmpty;
    this.tvEmptyFilterTip = tvEmptyFilterTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if non-null, only provides layout params before the optional
    // addView.
    View root = inflater.inflate(LayoutIds.layout_common_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // emptyLayout is the root itself, which findChildViewById would not return since it searches
      // below the root. A root that is not a LinearLayout throws ClassCastException here, after
      // iv_empty was already found.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      id = ViewIds.tv_empty_filter_tip;
      CenterTextView tvEmptyFilterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyFilterTip == null) {
        break missingId;
      }

      return new LayoutCommonEmptyBinding((LinearLayout) rootView, emptyLayout, ivEmpty,
          tvEmptyFilterTip);
    }
    // Runs only after a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
