/*
 * Holds references into the view_round_banner layout, a FrameLayout root whose required children
 * are two LinearLayouts, a RecyclerView and a plain View. inflate builds the tree and passes it to
 * bind. bind checks the four ids in a fixed order and either returns a binding or throws, naming
 * the first id that is absent.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ViewRoundBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ll_banner_indicator
   */
  @NonNull
  public final LinearLayout bannerIndicator;

  /**
   * ll_tab_root
   */
  @NonNull
  public final LinearLayout tabRoot;

  @NonNull
  public final RecyclerView banners;

  /**
   * view_indicator
   */
  @NonNull
  public final View indicatorView;

  private ViewRoundBannerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bannerIndicator, @NonNull LinearLayout tabRoot,
      @NonNull RecyclerView banners, @NonNull View indicatorView) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.tabRoot = tabRoot;
    this.banners = banners;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoundBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(LayoutRes.view_round_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoundBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // instance, a layout missing rv_banner1 passes the first two checks and stops there, leaving
    // view_indicator unchecked.
    missingId: {
      id = ViewIds.ll_banner_indicator;
      LinearLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = ViewIds.ll_tab_root;
      LinearLayout tabRoot = ViewBindings.findChildViewById(rootView, id);
      if (tabRoot == null) {
        break missingId;
      }

      id = ViewIds.rv_banner1;
      RecyclerView banners = ViewBindings.findChildViewById(rootView, id);
      if (banners == null) {
        break missingId;
      }

      id = ViewIds.view_indicator;
      // This lookup is typed as View, so a widget of any class carrying this id satisfies it.
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the bound root to be one; a different root type throws
      // ClassCastException.
      return new ViewRoundBannerBinding((FrameLayout) rootView, bannerIndicator, tabRoot, banners,
          indicatorView);
    }
    // Only the break path reaches here, and it turns the stored id into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
