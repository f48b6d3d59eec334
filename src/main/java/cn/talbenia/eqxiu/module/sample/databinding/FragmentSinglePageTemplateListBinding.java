/*
 * Binds typed references to the four required views of the single-page template list layout, whose
 * root must be a RelativeLayout. The inflate overloads inflate without attaching, optionally add
 * the root to the parent, then hand it to bind. bind checks each child ID in turn. It either
 * builds the instance through the private constructor or throws with the resource name of the
 * first ID it did not find.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class FragmentSinglePageTemplateListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final GridView templateGridSample;

  private FragmentSinglePageTemplateListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivScrollTop, @NonNull LoadingView lv,
      @NonNull SmartRefreshLayout refreshView, @NonNull GridView templateGridSample) {
    this.rootView = rootView;
    this.ivScrollTop = ivScrollTop;
    this.lv = lv;
    this.refreshView = refreshView;
    this.templateGridSample = templateGridSample;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinglePageTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSinglePageTemplateListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below, so the returned view
    // is this layout's root and not the parent.
    View root = inflater.inflate(LayoutIds.fragment_single_page_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinglePageTemplateListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any failed lookup breaks out with id still set to
    // the ID just tried. For example, a missing lv leaves id at ViewIds.lv and skips the
    // refresh_view and template_grid_sample lookups.
    missingId: {
      id = ViewIds.iv_scroll_top;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        break missingId;
      }

      id = ViewIds.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = ViewIds.refresh_view;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = ViewIds.template_grid_sample;
      GridView templateGridSample = ViewBindings.findChildViewById(rootView, id);
      if (templateGridSample == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragmentSinglePageTemplateListBinding((RelativeLayout) rootView, ivScrollTop, lv,
          refreshView, templateGridSample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
