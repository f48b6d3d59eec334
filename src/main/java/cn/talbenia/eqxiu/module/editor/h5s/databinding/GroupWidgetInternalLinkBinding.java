/*
 * Binds the group_widget_internal_link layout, exposing its LinearLayout root, the ll_change_page
 * LinearLayout and the tv_page and tv_title TextViews. Callers obtain an instance through inflate
 * or through bind on an existing view; bind looks each child up in turn and throws with the
 * resource name of the first id it cannot resolve.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * Every public field is final and non-null once construction succeeds, so holders of a binding
 * need no null checks.
 */
public final class GroupWidgetInternalLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChangePage;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTitle;

  private GroupWidgetInternalLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChangePage, @NonNull TextView tvPage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llChangePage = llChangePage;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupWidgetInternalLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupWidgetInternalLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView below; a non-null parent with false
    // only shapes the root's layout params.
    View root = inflater.inflate(LayoutIds.group_widget_internal_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupWidgetInternalLinkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.ll_change_page;
      LinearLayout llChangePage = ViewBindings.findChildViewById(rootView, id);
      if (llChangePage == null) {
        break missingId;
      }

      id = ViewIds.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the root must also be a LinearLayout or
      // the cast throws.
      return new GroupWidgetInternalLinkBinding((LinearLayout) rootView, llChangePage, tvPage,
          tvTitle);
    }
    // With tv_page absent, for example, id was last set to ViewIds.tv_page, so the message reports
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
