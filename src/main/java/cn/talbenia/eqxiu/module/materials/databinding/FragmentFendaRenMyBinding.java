/*
 * Binds the fragment_font_lib_my layout, finding five child views beneath a RelativeLayout root.
 * inflate creates the tree and passes its root to bind. bind looks the ids up in a fixed order and
 * either returns a binding holding every reference or throws a NullPointerException naming the
 * first missing id. Several ids, such as iv_scroll_top, ll_no_font, refresh_view and tv_empty_tip,
 * also appear in the filter layout's binding, but each bind searches only the tree it is given.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentFendaRenMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView fontMyRecycleview;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final LinearLayout llNoFont;

  @NonNull
  public final SmartRefreshLayout refreshView;

  /**
   * Declared here as a plain TextView, while the filter binding types tv_empty_tip as a
   * CenterTextView. The lookup in bind is typed the same way as this field.
   */
  @NonNull
  public final TextView tvEmptyTip;

  private FragmentFendaRenMyBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView fontMyRecycleview, @NonNull ImageView ivScrollTop,
      @NonNull LinearLayout llNoFont, @NonNull SmartRefreshLayout refreshView,
      @NonNull TextView tvEmptyTip) {
    this.root = root;
    this.fontMyRecycleview = fontMyRecycleview;
    this.ivScrollTop = ivScrollTop;
    this.llNoFont = llNoFont;
    this.refreshView = refreshView;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFendaRenMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root; parent only supplies layout
    // params until the addView below.
    View root = inflater.inflate(LayoutIds.fragment_font_lib_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFendaRenMyBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the first failed lookup. For example, with ll_no_font missing,
    // refresh_view and tv_empty_tip are never searched.
    missingId: {
      id = ViewIds.font_my_recycleview;
      RecyclerView fontMyRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (fontMyRecycleview == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        break missingId;
      }

      id = ViewIds.ll_no_font;
      LinearLayout llNoFont = ViewBindings.findChildViewById(rootView, id);
      if (llNoFont == null) {
        break missingId;
      }

      id = ViewIds.refresh_view;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; another root type throws ClassCastException.
      return new FragmentFendaRenMyBinding((RelativeLayout) rootView, fontMyRecycleview,
          ivScrollTop, llNoFont, refreshView, tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentFendaRenMyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no inherited layout params; the caller attaches the root later.
    return inflate(inflater, null, false);
  }
}
