/*
 * Gives callers typed references to the thirteen required views of the layout
 * LayoutIds.activity_sample, which has a RelativeLayout root. One of the thirteen, the view with
 * id sample_empty_view, is exposed as a LayoutSampleEmptyViewBinding rather than as a view.
 * inflate and inflateAndAttach build the tree and pass it to bind. bind finds each view in a fixed
 * order and either builds an instance through the private constructor or throws, naming the first
 * view it could not find.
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

public final class ActivitySampleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCategoryRoot;

  @NonNull
  public final ImageView ivCategoryClose;

  @NonNull
  public final ImageView ivMoreCategory;

  @NonNull
  public final ImageView ivSceneSearch;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final LinearLayout llCategoryBg;

  @NonNull
  public final SmartRefreshLayout prlSamples;

  @NonNull
  public final RecyclerView prvSamples;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvCategoryPop;

  @NonNull
  public final ImageView sampleBack;

  /**
   * A binding object made from the view with id sample_empty_view, so that view's children are
   * reached through this field rather than by new id lookups.
   */
  @NonNull
  public final LayoutSampleEmptyViewBinding sampleEmptyView;

  @NonNull
  public final TextView tvSampleTitle;

  /**
   * Only bind calls this, after every lookup has succeeded; the constructor stores the references
   * unchanged.
   */
  private ActivitySampleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flCategoryRoot, @NonNull ImageView ivCategoryClose,
      @NonNull ImageView ivMoreCategory, @NonNull ImageView ivSceneSearch,
      @NonNull ImageView ivScrollTop, @NonNull LinearLayout llCategoryBg,
      @NonNull SmartRefreshLayout prlSamples, @NonNull RecyclerView prvSamples,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvCategoryPop,
      @NonNull ImageView sampleBack, @NonNull LayoutSampleEmptyViewBinding sampleEmptyView,
      @NonNull TextView tvSampleTitle) {
    this.rootView = rootView;
    this.flCategoryRoot = flCategoryRoot;
    this.ivCategoryClose = ivCategoryClose;
    this.ivMoreCategory = ivMoreCategory;
    this.ivSceneSearch = ivSceneSearch;
    this.ivScrollTop = ivScrollTop;
    this.llCategoryBg = llCategoryBg;
    this.prlSamples = prlSamples;
    this.prvSamples = prvSamples;
    this.rvCategory = rvCategory;
    this.rvCategoryPop = rvCategoryPop;
    this.sampleBack = sampleBack;
    this.sampleEmptyView = sampleEmptyView;
    this.tvSampleTitle = tvSampleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to inflate only so the root's layout attributes are resolved;
   * attachToRoot stays false so the inflated root is returned. Attaching happens through addView,
   * and that needs a non-null parent whenever attachParent is true.
   */
  @NonNull
  public static ActivitySampleBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    final View view = inflater.inflate(LayoutIds.activity_sample, parent, false);
    if (attachParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * id is set before each lookup, so a null result breaks out with id naming that view. For
   * example, if fl_category_root is found but iv_category_close is not, the message names
   * iv_category_close. Views later in the order are then not looked up at all.
   */
  @NonNull
  public static ActivitySampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fl_category_root;
      FrameLayout flCategoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (flCategoryRoot == null) {
        break missingId;
      }

      id = ViewIds.iv_category_close;
      ImageView ivCategoryClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryClose == null) {
        break missingId;
      }

      id = ViewIds.iv_more_category;
      ImageView ivMoreCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreCategory == null) {
        break missingId;
      }

      id = ViewIds.iv_scene_search;
      ImageView ivSceneSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneSearch == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        break missingId;
      }

      id = ViewIds.ll_category_bg;
      LinearLayout llCategoryBg = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryBg == null) {
        break missingId;
      }

      id = ViewIds.prl_samples;
      SmartRefreshLayout prlSamples = ViewBindings.findChildViewById(rootView, id);
      if (prlSamples == null) {
        break missingId;
      }

      id = ViewIds.prv_samples;
      RecyclerView prvSamples = ViewBindings.findChildViewById(rootView, id);
      if (prvSamples == null) {
        break missingId;
      }

      id = ViewIds.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = ViewIds.rv_category_pop;
      RecyclerView rvCategoryPop = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryPop == null) {
        break missingId;
      }

      id = ViewIds.sample_back;
      ImageView sampleBack = ViewBindings.findChildViewById(rootView, id);
      if (sampleBack == null) {
        break missingId;
      }

      id = ViewIds.sample_empty_view;
      // The local View keeps the lookup result for the null check, and its binding is stored under
      // a different name so the two do not clash.
      View sampleEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (sampleEmptyView == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutSampleEmptyViewBinding.bind is never handed a
      // missing view.
      LayoutSampleEmptyViewBinding binding_sampleEmptyView = LayoutSampleEmptyViewBinding.bind(sampleEmptyView);

      id = ViewIds.tv_sample_title;
      TextView tvSampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. The constructor receives the nested binding, not
      // the raw empty-view view.
      return new ActivitySampleBinding((RelativeLayout) rootView, flCategoryRoot, ivCategoryClose,
          ivMoreCategory, ivSceneSearch, ivScrollTop, llCategoryBg, prlSamples, prvSamples,
          rvCategory, rvCategoryPop, sampleBack, binding_sampleEmptyView, tvSampleTitle);
    }
    // A missing view surfaces as an exception carrying its full resource name, never as a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and attaches nothing; the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
