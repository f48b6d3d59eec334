/*
 * Binds a horizontal refresh header layout: a RelativeLayout root holding an EqxiuLogoView, an
 * inner RelativeLayout and a TextView. bind takes the root as container without a lookup, then
 * resolves the other three children by id and reports the first missing one by resource name.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxiuLogoView;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseViewRefreshHeadHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; assigned from the root cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Looked up with the same ViewIds.progressBar id the loading binding uses, but typed here as
   * EqxiuLogoView, so the view under that id in this layout must be one.
   */
  @NonNull
  public final EqxiuLogoView progressBar;

  @NonNull
  public final RelativeLayout refreshRl;

  @NonNull
  public final TextView refreshText;

  private BaseViewRefreshHeadHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull EqxiuLogoView progressBar,
      @NonNull RelativeLayout refreshRl, @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.refreshRl = refreshRl;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewRefreshHeadHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewRefreshHeadHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.base_view_refresh_head_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewRefreshHeadHorizontalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when all children exist.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.progressBar;
      EqxiuLogoView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.refresh_rl;
      RelativeLayout refreshRl = ViewBindings.findChildViewById(rootView, id);
      if (refreshRl == null) {
        break missingId;
      }

      id = ViewIds.refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      return new BaseViewRefreshHeadHorizontalBinding((RelativeLayout) rootView, container,
          progressBar, refreshRl, refreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
