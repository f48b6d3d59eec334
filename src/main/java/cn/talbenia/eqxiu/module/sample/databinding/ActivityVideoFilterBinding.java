/*
 * Holds typed references to the views of the video filter layout, including a nested binding for
 * an embedded empty-state layout. inflate builds the tree under an optional parent and hands it to
 * bind. bind resolves each required child in a fixed order and returns a complete binding, or
 * throws naming the first id it could not find. The empty-state view is the one lookup that is not
 * stored as found: bind wraps it in LayoutSampleEmptyViewBinding, so callers reach its contents
 * through that object.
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
import cn.talbenia.eqxiu.lib.common.widget.wrapper.SingleFoldWrapLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ActivityVideoFilterBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout flCategoryRoot;

  @NonNull
  public final ImageView categoryClose;

  @NonNull
  public final ImageView moreCategory;

  @NonNull
  public final ImageView sceneSearch;

  @NonNull
  public final ImageView scrollTop;

  @NonNull
  public final LinearLayout categoryBackground;

  @NonNull
  public final SmartRefreshLayout samplesRefresh;

  @NonNull
  public final RecyclerView samplesRecycler;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final RecyclerView categoryPopRecycler;

  @NonNull
  public final ImageView sampleBack;

  /**
   * A nested binding rather than a view, built inside bind from the child found under the
   * sample_empty_view id.
   */
  @NonNull
  public final LayoutSampleEmptyViewBinding emptyView;

  @NonNull
  public final RelativeLayout sceneHead;

  @NonNull
  public final TextView sampleTitle;

  @NonNull
  public final SingleFoldWrapLayout wrapLayout;

  /**
   * Called only from bind after every lookup succeeded, so none of the final fields is ever null.
   */
  private ActivityVideoFilterBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout flCategoryRoot, @NonNull ImageView categoryClose,
      @NonNull ImageView moreCategory, @NonNull ImageView sceneSearch,
      @NonNull ImageView scrollTop, @NonNull LinearLayout categoryBackground,
      @NonNull SmartRefreshLayout samplesRefresh, @NonNull RecyclerView samplesRecycler,
      @NonNull RecyclerView categoryRecycler, @NonNull RecyclerView categoryPopRecycler,
      @NonNull ImageView sampleBack, @NonNull LayoutSampleEmptyViewBinding emptyView,
      @NonNull RelativeLayout sceneHead, @NonNull TextView sampleTitle,
      @NonNull SingleFoldWrapLayout wrapLayout) {
    this.root = root;
    this.flCategoryRoot = flCategoryRoot;
    this.categoryClose = categoryClose;
    this.moreCategory = moreCategory;
    this.sceneSearch = sceneSearch;
    this.scrollTop = scrollTop;
    this.categoryBackground = categoryBackground;
    this.samplesRefresh = samplesRefresh;
    this.samplesRecycler = samplesRecycler;
    this.categoryRecycler = categoryRecycler;
    this.categoryPopRecycler = categoryPopRecycler;
    this.sampleBack = sampleBack;
    this.emptyView = emptyView;
    this.sceneHead = sceneHead;
    this.sampleTitle = sampleTitle;
    this.wrapLayout = wrapLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVideoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; it happens below only when requested, and then
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(LayoutIds.activity_video_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup breaks out of the block it
    // names the missing view.
    int id;
    // Any break from this labeled block bypasses the return and reaches the exception at the end.
    missingId: {
      id = ViewIds.fl_category_root;
      // findChildViewById searches below the root, not the root itself; null means the layout
      // lacks this id.
      FrameLayout flCategoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (flCategoryRoot == null) {
        break missingId;
      }

      id = ViewIds.iv_category_close;
      ImageView categoryClose = ViewBindings.findChildViewById(rootView, id);
      if (categoryClose == null) {
        break missingId;
      }

      id = ViewIds.iv_more_category;
      ImageView moreCategory = ViewBindings.findChildViewById(rootView, id);
      if (moreCategory == null) {
        break missingId;
      }

      id = ViewIds.iv_scene_search;
      ImageView sceneSearch = ViewBindings.findChildViewById(rootView, id);
      if (sceneSearch == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView scrollTop = ViewBindings.findChildViewById(rootView, id);
      if (scrollTop == null) {
        break missingId;
      }

      id = ViewIds.ll_category_bg;
      LinearLayout categoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (categoryBackground == null) {
        break missingId;
      }

      id = ViewIds.prl_samples;
      SmartRefreshLayout samplesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (samplesRefresh == null) {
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
      ImageView sampleBack = ViewBindings.findChildViewById(rootView, id);
      if (sampleBack == null) {
        break missingId;
      }

      id = ViewIds.sample_empty_view;
      // Found as a plain View because its fields are exposed only through the nested binding
      // created next.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Binding the included layout right after its lookup means that layout is processed before
      // the remaining ids here. Any exception from this call propagates unchanged and bypasses the
      // missing-view message below.
      LayoutSampleEmptyViewBinding binding_emptyView = LayoutSampleEmptyViewBinding.bind(emptyView);

      id = ViewIds.scene_head;
      RelativeLayout sceneHead = ViewBindings.findChildViewById(rootView, id);
      if (sceneHead == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_title;
      TextView sampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (sampleTitle == null) {
        break missingId;
      }

      id = ViewIds.wly_lyt_warp;
      SingleFoldWrapLayout wrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrapLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup succeeded, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new ActivityVideoFilterBinding((RelativeLayout) rootView, flCategoryRoot, categoryClose,
          moreCategory, sceneSearch, scrollTop, categoryBackground, samplesRefresh, samplesRecycler,
          categoryRecycler, categoryPopRecycler, sampleBack, binding_emptyView, sceneHead, sampleTitle,
          wrapLayout);
    }
    // Reports only the first missing id, because the lookups after it never ran. For example, if
    // fl_category_root is absent, the exception names it and the other fourteen ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
