package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CustomViewPager;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * Binding for LayoutRes.activity_main: a FrameLayout root holding mainViewpager and five tabs.
 * Each tab has its own LinearLayout, ImageView and TextView field, and all sixteen children are
 * required.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. Every other field is a view found below this root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The iv, tab and tv fields form five parallel sets that pair by name. For example, ivLibrary,
   * tabLibrary and tvLibrary go together, and ivVipService pairs with tabVip and tvVipService.
   */
  @NonNull
  public final ImageView ivLibrary;

  @NonNull
  public final ImageView ivMyWork;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ImageView ivUserCenter;

  @NonNull
  public final ImageView ivVipService;

  @NonNull
  public final CustomViewPager mainViewpager;

  @NonNull
  public final LinearLayout tabLibrary;

  @NonNull
  public final LinearLayout tabMyWork;

  @NonNull
  public final LinearLayout tabTemplate;

  @NonNull
  public final LinearLayout tabUserCenter;

  @NonNull
  public final LinearLayout tabVip;

  @NonNull
  public final TextView tvLibrary;

  @NonNull
  public final TextView tvMyWork;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvUserCenter;

  @NonNull
  public final TextView tvVipService;

  /**
   * Parameters follow bind's lookup order. Adjacent parameters often share a type, so a swapped
   * argument would still compile and silently mislabel a view.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLibrary,
      @NonNull ImageView ivMyWork, @NonNull ImageView ivTemplate, @NonNull ImageView ivUserCenter,
      @NonNull ImageView ivVipService, @NonNull CustomViewPager mainViewpager,
      @NonNull LinearLayout tabLibrary, @NonNull LinearLayout tabMyWork,
      @NonNull LinearLayout tabTemplate, @NonNull LinearLayout tabUserCenter,
      @NonNull LinearLayout tabVip, @NonNull TextView tvLibrary, @NonNull TextView tvMyWork,
      @NonNull TextView tvTemplate, @NonNull TextView tvUserCenter,
      @NonNull TextView tvVipService) {
    this.rootView = rootView;
    this.ivLibrary = ivLibrary;
    this.ivMyWork = ivMyWork;
    this.ivTemplate = ivTemplate;
    this.ivUserCenter = ivUserCenter;
    this.ivVipService = ivVipService;
    this.mainViewpager = mainViewpager;
    this.tabLibrary = tabLibrary;
    this.tabMyWork = tabMyWork;
    this.tabTemplate = tabTemplate;
    this.tabUserCenter = tabUserCenter;
    this.tabVip = tabVip;
    this.tvLibrary = tvLibrary;
    this.tvMyWork = tvMyWork;
    this.tvTemplate = tvTemplate;
    this.tvUserCenter = tvUserCenter;
    this.tvVipService = tvVipService;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the layout root rather than parent, which bind
    // requires. The root is attached at most once, by the addView below.
    View root = inflater.inflate(LayoutRes.activity_main, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so the error can name it.
    int id;
    // Suppose tab_library is missing. The five image views and the pager are found, then
    // tabLibrary is null. The break leaves id = ViewIds.tab_library, and the remaining eight
    // lookups are skipped.
    missingId: {
      id = ViewIds.iv_library;
      ImageView ivLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivLibrary == null) {
        break missingId;
      }

      id = ViewIds.iv_my_work;
      ImageView ivMyWork = ViewBindings.findChildViewById(rootView, id);
      if (ivMyWork == null) {
        break missingId;
      }

      id = ViewIds.iv_template;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = ViewIds.iv_user_center;
      ImageView ivUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCenter == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_service;
      ImageView ivVipService = ViewBindings.findChildViewById(rootView, id);
      if (ivVipService == null) {
        break missingId;
      }

      id = ViewIds.main_viewpager;
      CustomViewPager mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      id = ViewIds.tab_library;
      LinearLayout tabLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tabLibrary == null) {
        break missingId;
      }

      id = ViewIds.tab_my_work;
      LinearLayout tabMyWork = ViewBindings.findChildViewById(rootView, id);
      if (tabMyWork == null) {
        break missingId;
      }

      id = ViewIds.tab_template;
      LinearLayout tabTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tabTemplate == null) {
        break missingId;
      }

      id = ViewIds.tab_user_center;
      LinearLayout tabUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (tabUserCenter == null) {
        break missingId;
      }

      id = ViewIds.tab_vip;
      LinearLayout tabVip = ViewBindings.findChildViewById(rootView, id);
      if (tabVip == null) {
        break missingId;
      }

      id = ViewIds.tv_library;
      TextView tvLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvLibrary == null) {
        break missingId;
      }

      id = ViewIds.tv_my_work;
      TextView tvMyWork = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWork == null) {
        break missingId;
      }

      id = ViewIds.tv_template;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = ViewIds.tv_user_center;
      TextView tvUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCenter == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_service;
      TextView tvVipService = ViewBindings.findChildViewById(rootView, id);
      if (tvVipService == null) {
        break missingId;
      }

      // Reached only with all sixteen children non-null. The FrameLayout cast assumes the layout's
      // root type.
      return new ActivityMainBinding((FrameLayout) rootView, ivLibrary, ivMyWork, ivTemplate,
          ivUserCenter, ivVipService, mainViewpager, tabLibrary, tabMyWork, tabTemplate,
          tabUserCenter, tabVip, tvLibrary, tvMyWork, tvTemplate, tvUserCenter, tvVipService);
    }
    // Turns the failing id into its resource name for the message. The caller gets a
    // NullPointerException, never a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
