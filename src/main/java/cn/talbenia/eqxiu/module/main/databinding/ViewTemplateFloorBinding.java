/*
 * Gives typed access to the views of the view_template_floor layout: two RecyclerViews for
 * categories and templates and two TextViews for a tag name and a more link. The inflate overloads
 * inflate the layout, optionally attach it, and defer to bind. bind resolves each child by id in a
 * fixed order and builds the binding only when all four exist; otherwise it throws with the
 * resource name of the first absent one.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ViewTemplateFloorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTagName;

  private ViewTemplateFloorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvTemplate, @NonNull TextView tvMore,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
    this.rvTemplate = rvTemplate;
    this.tvMore = tvMore;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplateFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root's layout_ attributes be resolved
    // against it while keeping the root detached; it is attached separately below only when asked.
    View root = inflater.inflate(LayoutRes.view_template_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemplateFloorBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups run in field order, so if both tv_more and tv_tag_name are missing, the
    // exception names tv_more, because the block is left at the first null.
    missingId: {
      id = ViewIds.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = ViewIds.rv_template;
      RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplate == null) {
        break missingId;
      }

      id = ViewIds.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = ViewIds.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails this cast.
      return new ViewTemplateFloorBinding((LinearLayout) rootView, rvCategory, rvTemplate, tvMore,
          tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTemplateFloorBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent.
    return inflate(inflater, null, false);
  }
}
