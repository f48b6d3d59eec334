/*
 * Ties the single-page template screen's layout to typed fields: close and search icons, a header,
 * two tab labels and a pager. inflate inflates the layout and passes the root to bind. bind finds
 * each of the six children by ID in order and either returns a filled binding or throws, naming
 * the first ID that was missing. getRoot returns the LinearLayout root.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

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
import androidx.viewpager.widget.ViewPager;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ActivitySinglePageTemplateBinding implements ViewBinding {
  /**
   * The layout root, taken from the argument to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView search;

  @NonNull
  public final RelativeLayout templateHead;

  @NonNull
  public final TextView tabMall;

  @NonNull
  public final TextView tabMine;

  /**
   * Bound from vp_template as an androidx ViewPager. The cast in bind requires that class at that
   * ID.
   */
  @NonNull
  public final ViewPager templatePager;

  /**
   * Only bind creates instances, after all six views have been found.
   */
  private ActivitySinglePageTemplateBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView close, @NonNull ImageView search,
      @NonNull RelativeLayout templateHead, @NonNull TextView tabMall, @NonNull TextView tabMine,
      @NonNull ViewPager templatePager) {
    this.rootLayout = rootLayout;
    this.close = close;
    this.search = search;
    this.templateHead = templateHead;
    this.tabMall = tabMall;
    this.tabMine = tabMine;
    this.templatePager = templatePager;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySinglePageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view, so bind receives the layout root. When attachToParent is
   * true, addView attaches it afterwards, and parent must not be null.
   */
  @NonNull
  public static ActivitySinglePageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_single_page_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySinglePageTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // A break lands after the block with id set to the missing view's ID. Success returns inside
    // the block. With iv_close and vp_template both missing, iv_close is reported.
    missingId: {
      id = ViewIds.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.iv_search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = ViewIds.template_head;
      RelativeLayout templateHead = ViewBindings.findChildViewById(rootView, id);
      if (templateHead == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_mall;
      TextView tabMall = ViewBindings.findChildViewById(rootView, id);
      if (tabMall == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_mine;
      TextView tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = ViewIds.vp_template;
      ViewPager templatePager = ViewBindings.findChildViewById(rootView, id);
      if (templatePager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ActivitySinglePageTemplateBinding((LinearLayout) rootView, close, search,
          templateHead, tabMall, tabMine, templatePager);
    }
    // Builds the exception message from the resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
