/*
 * Binds the batch watermark page layout to typed fields, so callers reach its views without doing
 * their own lookups. Either inflate overload creates the layout and then passes its root to bind.
 * bind looks up each required child by id in a fixed order and builds the binding only when all
 * four are found. The first absent child stops the lookups and is reported by resource name in a
 * NullPointerException. The root itself must be a LinearLayout, since bind casts it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.BatchWaterPageWidget;

import app.res2.ResourceIds;
import app.res2.LayoutIds;

public final class FragmentBatchwaterEditPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same LinearLayout object that bind
   * received as rootView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flPageRoot;

  @NonNull
  public final ImageView ivWatermark;

  /**
   * Typed as BatchWaterPageWidget, so a view of another class under lpw_page fails with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final BatchWaterPageWidget lpwPage;

  @NonNull
  public final RelativeLayout rlOneChildParent;

  private FragmentBatchwaterEditPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flPageRoot, @NonNull ImageView ivWatermark,
      @NonNull BatchWaterPageWidget lpwPage, @NonNull RelativeLayout rlOneChildParent) {
    this.rootView = rootView;
    this.flPageRoot = flPageRoot;
    this.ivWatermark = ivWatermark;
    this.lpwPage = lpwPage;
    this.rlOneChildParent = rlOneChildParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchwaterEditPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchwaterEditPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve layout parameters from it, and attach
    // stays false here. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_batchwater_edit_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchwaterEditPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id holding the first id not found. For example, if fl_page_root and iv_watermark are
    // found but lpw_page is not, the message names lpw_page and rl_one_child_parent is never
    // searched.
    missingId: {
      id = ResourceIds.fl_page_root;
      LinearLayout flPageRoot = ViewBindings.findChildViewById(rootView, id);
      if (flPageRoot == null) {
        break missingId;
      }

      id = ResourceIds.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = ResourceIds.lpw_page;
      BatchWaterPageWidget lpwPage = ViewBindings.findChildViewById(rootView, id);
      if (lpwPage == null) {
        break missingId;
      }

      id = ResourceIds.rl_one_child_parent;
      RelativeLayout rlOneChildParent = ViewBindings.findChildViewById(rootView, id);
      if (rlOneChildParent == null) {
        break missingId;
      }

      return new FragmentBatchwaterEditPageBinding((LinearLayout) rootView, flPageRoot, ivWatermark,
          lpwPage, rlOneChildParent);
    }
    // The label and this local share the name missingId without clashing, because Java keeps
    // statement labels in their own namespace. getResourceName turns the int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
