/*
 * Gives typed, non-null access to the views of the light design template screen, whose root is a
 * RelativeLayout. Both inflate methods build the view tree and pass its root to bind. bind finds
 * seven required children in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that id. The included empty-state block is wrapped in its own
 * LayoutSampleEmptyViewBinding rather than kept as a bare view. Every field is final and set once
 * in the private constructor.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.databinding.LayoutSampleEmptyViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityLightDesignTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView scrollTopView;

  /**
   * Bound to id prl_samples, so the field name and the layout id differ.
   */
  @NonNull
  public final SmartRefreshLayout sampleRefreshLayout;

  @NonNull
  public final RecyclerView samplesRecyclerView;

  @NonNull
  public final ImageView sampleBackView;

  /**
   * Callers reach the children of the included empty-state block through this nested binding.
   */
  @NonNull
  public final LayoutSampleEmptyViewBinding sampleEmptyView;

  @NonNull
  public final RelativeLayout sceneHeadLayout;

  @NonNull
  public final TextView sampleTitleView;

  private ActivityLightDesignTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView scrollTopView, @NonNull SmartRefreshLayout sampleRefreshLayout,
      @NonNull RecyclerView samplesRecyclerView, @NonNull ImageView sampleBackView,
      @NonNull LayoutSampleEmptyViewBinding sampleEmptyView,
      @NonNull RelativeLayout sceneHeadLayout, @NonNull TextView sampleTitleView) {
    this.rootView = rootView;
    this.scrollTopView = scrollTopView;
    this.sampleRefreshLayout = sampleRefreshLayout;
    this.samplesRecyclerView = samplesRecyclerView;
    this.sampleBackView = sampleBackView;
    this.sampleEmptyView = sampleEmptyView;
    this.sceneHeadLayout = sceneHeadLayout;
    this.sampleTitleView = sampleTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightDesignTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no ViewGroup from which to build layout params for
    // the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightDesignTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attachment is done by
    // hand below. If attachToParent is true and parent is null, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_light_design_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightDesignTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the view that was
    // absent. If several views are missing, only the first in this order is reported.
    missingId: {
      id = ResourceIds.iv_scroll_top;
      ImageView scrollTopView = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopView == null) {
        break missingId;
      }

      id = ResourceIds.prl_samples;
      SmartRefreshLayout sampleRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleRefreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.prv_samples;
      RecyclerView samplesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (samplesRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.sample_back;
      ImageView sampleBackView = ViewBindings.findChildViewById(rootView, id);
      if (sampleBackView == null) {
        break missingId;
      }

      id = ResourceIds.sample_empty_view;
      View sampleEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (sampleEmptyView == null) {
        break missingId;
      }
      // Runs only after the include root itself was found. A view missing inside the included
      // block makes this nested bind throw its own exception instead of the one below.
      LayoutSampleEmptyViewBinding binding_sampleEmptyView = LayoutSampleEmptyViewBinding.bind(sampleEmptyView);

      id = ResourceIds.scene_head;
      RelativeLayout sceneHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneHeadLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_sample_title;
      TextView sampleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sampleTitleView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new ActivityLightDesignTemplateBinding((RelativeLayout) rootView, scrollTopView,
          sampleRefreshLayout, samplesRecyclerView, sampleBackView, binding_sampleEmptyView,
          sceneHeadLayout, sampleTitleView);
    }
    // getResourceName returns the full resource name. For example, if the title view is absent,
    // the message ends in id/tv_sample_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
