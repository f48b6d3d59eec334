/*
 * Binds the base_view_refresh_more_horizontal layout to typed view references. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by id, casts it, and
 * stores it in an instance that never changes. Callers then use the public final fields, and reach
 * the root through getRoot. If a required child is absent, bind throws instead of returning a
 * binding with null fields.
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

public final class BaseViewRefreshMoreHorizontalBinding implements ViewBinding {
  /**
   * Same object as rootLayout; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingRl;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EqxiuLogoView progressBar;

  @NonNull
  public final TextView refreshText;

  private BaseViewRefreshMoreHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingRl, @NonNull RelativeLayout rootLayout,
      @NonNull EqxiuLogoView progressBar, @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.loadingRl = loadingRl;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewRefreshMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent set to false, so parent only supplies
    // layout params for the root, and attaching happens just below. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(LayoutIds.base_view_refresh_more_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewRefreshMoreHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so when several views are missing, the message names loading_rl
    // first, then progressBar, then refresh_text.
    missingId: {
      id = ViewIds.loading_rl;
      RelativeLayout loadingRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingRl == null) {
        break missingId;
      }
      id = ViewIds.progressBar;
      EqxiuLogoView progressBar = (EqxiuLogoView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = ViewIds.refresh_text;
      TextView refreshText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so rootView and rootLayout are one object. This cast
      // runs only after all three lookups succeed; a root that is not a RelativeLayout then fails
      // with ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new BaseViewRefreshMoreHorizontalBinding((RelativeLayout) rootView, loadingRl,
          rootLayout, progressBar, refreshText);
    }
    // This line is reached only through a break, with id still holding the lookup that returned
    // null. getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseViewRefreshMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the root's layout params from the layout
    // file, and the view stays unattached.
    return inflate(inflater, null, false);
  }
}
