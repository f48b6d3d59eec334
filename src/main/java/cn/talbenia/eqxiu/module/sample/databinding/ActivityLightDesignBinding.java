/*
 * Gives typed access to the light-design sample list screen. This covers the category bar and
 * pop-up category list, the search and scroll-to-top icons, the refresh wrapper with the sample
 * list, the header with back button and title, and an embedded empty-state layout. inflate and
 * inflateWithParent create the view and pass it to bind, which checks each required child by ID in
 * a fixed order. The empty-state view is wrapped in its own binding class, so the result nests one
 * binding inside another. Any missing view aborts with an exception naming its ID.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.databinding.LayoutSampleEmptyViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ActivityLightDesignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout categoryRootLayout;

  @NonNull
  public final ImageView categoryCloseImage;

  @NonNull
  public final ImageView moreCategoryImage;

  @NonNull
  public final ImageView sceneSearchImage;

  @NonNull
  public final ImageView scrollTopImage;

  @NonNull
  public final LinearLayout categoryBgLayout;

  @NonNull
  public final SmartRefreshLayout samplesRefreshLayout;

  @NonNull
  public final RecyclerView samplesRecycler;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final RecyclerView categoryPopRecycler;

  @NonNull
  public final ImageView sampleBackImage;

  /**
   * Binding for the included empty-state layout rather than a raw view; callers reach the views
   * inside that include through its fields.
   */
  @NonNull
  public final LayoutSampleEmptyViewBinding emptyViewBinding;

  @NonNull
  public final RelativeLayout sceneHeadLayout;

  @NonNull
  public final TextView sampleTitleText;

  private ActivityLightDesignBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout categoryRootLayout, @NonNull ImageView categoryCloseImage,
      @NonNull ImageView moreCategoryImage, @NonNull ImageView sceneSearchImage,
      @NonNull ImageView scrollTopImage, @NonNull LinearLayout categoryBgLayout,
      @NonNull SmartRefreshLayout samplesRefreshLayout, @NonNull RecyclerView samplesRecycler,
      @NonNull RecyclerView categoryRecycler, @NonNull RecyclerView categoryPopRecycler,
      @NonNull ImageView sampleBackImage,
      @NonNull LayoutSampleEmptyViewBinding emptyViewBinding,
      @NonNull RelativeLayout sceneHeadLayout, @NonNull TextView sampleTitleText) {
    this.root = root;
    this.categoryRootLayout = categoryRootLayout;
    this.categoryCloseImage = categoryCloseImage;
    this.moreCategoryImage = moreCategoryImage;
    this.sceneSearchImage = sceneSearchImage;
    this.scrollTopImage = scrollTopImage;
    this.categoryBgLayout = categoryBgLayout;
    this.samplesRefreshLayout = samplesRefreshLayout;
    this.samplesRecycler = samplesRecycler;
    this.categoryRecycler = categoryRecycler;
    this.categoryPopRecycler = categoryPopRecycler;
    this.sampleBackImage = sampleBackImage;
    this.emptyViewBinding = emptyViewBinding;
    this.sceneHeadLayout = sceneHeadLayout;
    this.sampleTitleText = sampleTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLightDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflateWithParent with no parent and no attachment, so the root view carries no
    // container layout params.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityLightDesignBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean shouldAddToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout params. Setting
    // shouldAddToParent with a null parent throws a NullPointerException at addView.
    View view = inflater.inflate(LayoutIds.activity_light_design, parent, false);
    if (shouldAddToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityLightDesignBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out of this block leaves it set to the ID
    // that failed. The throw after the block reports exactly that one, and all lookups after it
    // are skipped.
    missingId: {
      id = ViewIds.fl_category_root;
      FrameLayout categoryRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryRootLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_category_close;
      ImageView categoryCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryCloseImage == null) {
        break missingId;
      }

      id = ViewIds.iv_more_category;
      ImageView moreCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (moreCategoryImage == null) {
        break missingId;
      }

      id = ViewIds.iv_scene_search;
      ImageView sceneSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (sceneSearchImage == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView scrollTopImage = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopImage == null) {
        break missingId;
      }

      id = ViewIds.ll_category_bg;
      LinearLayout categoryBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryBgLayout == null) {
        break missingId;
      }

      id = ViewIds.prl_samples;
      // SmartRefreshLayout is fetched like any other view; the generic lookup casts it on
      // assignment, so a different class under this ID fails with ClassCastException.
      SmartRefreshLayout samplesRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (samplesRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.prv_samples;
      RecyclerView samplesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (samplesRecycler == null) {
        break missingId;
      }

      id = ViewIds.rv_category;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = ViewIds.rv_category_pop;
      RecyclerView categoryPopRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryPopRecycler == null) {
        break missingId;
      }

      id = ViewIds.sample_back;
      ImageView sampleBackImage = ViewBindings.findChildViewById(rootView, id);
      if (sampleBackImage == null) {
        break missingId;
      }

      id = ViewIds.sample_empty_view;
      // The include is fetched as a plain View because only its presence is checked here; its
      // contents are bound on the next step.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Wraps the found include in its own binding, in the middle of the sequence, so this runs
      // before scene_head and tv_sample_title are looked up.
      LayoutSampleEmptyViewBinding emptyViewBinding = LayoutSampleEmptyViewBinding.bind(emptyView);

      id = ViewIds.scene_head;
      RelativeLayout sceneHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneHeadLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_title;
      TextView sampleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sampleTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException after all lookups have passed.
      return new ActivityLightDesignBinding((RelativeLayout) rootView, categoryRootLayout,
          categoryCloseImage, moreCategoryImage, sceneSearchImage, scrollTopImage, categoryBgLayout,
          samplesRefreshLayout, samplesRecycler, categoryRecycler, categoryPopRecycler,
          sampleBackImage, emptyViewBinding, sceneHeadLayout, sampleTitleText);
    }
    // Only reached through a break; the message carries the resource name of the ID that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
