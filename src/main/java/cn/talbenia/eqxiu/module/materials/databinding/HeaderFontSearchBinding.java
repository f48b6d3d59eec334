/*
 * Binds the header_font_search layout: a LinearLayout root holding a LinearLayout and two
 * TextViews. inflate builds the layout and passes the root to bind. bind finds each child by id in
 * declaration order and throws NullPointerException naming the first id it cannot find, so a
 * returned binding always has all three fields set.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class HeaderFontSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTvForYouFind;

  @NonNull
  public final TextView tvForYouFindCount;

  @NonNull
  public final TextView tvForYouFindName;

  /**
   * Private, so bind is the only way to build one.
   */
  private HeaderFontSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTvForYouFind, @NonNull TextView tvForYouFindCount,
      @NonNull TextView tvForYouFindName) {
    this.rootView = rootView;
    this.llTvForYouFind = llTvForYouFind;
    this.tvForYouFindCount = tvForYouFindCount;
    this.tvForYouFindName = tvForYouFindName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFontSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params to the inflater; the root joins it through addView, and
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static HeaderFontSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.header_font_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFontSearchBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing view.
    int id;
    // With tv_for_you_find_count and tv_for_you_find_name both absent, the count id is checked
    // first and is the one reported.
    missingId: {
      id = ViewIds.ll_tv_for_you_find;
      LinearLayout llTvForYouFind = ViewBindings.findChildViewById(rootView, id);
      if (llTvForYouFind == null) {
        break missingId;
      }

      id = ViewIds.tv_for_you_find_count;
      // The view's type follows from the variable, so a view with this id that is not a TextView
      // throws ClassCastException here rather than breaking out.
      TextView tvForYouFindCount = ViewBindings.findChildViewById(rootView, id);
      if (tvForYouFindCount == null) {
        break missingId;
      }

      id = ViewIds.tv_for_you_find_name;
      TextView tvForYouFindName = ViewBindings.findChildViewById(rootView, id);
      if (tvForYouFindName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new HeaderFontSearchBinding((LinearLayout) rootView, llTvForYouFind, tvForYouFindCount,
          tvForYouFindName);
    }
    // getResourceName turns the failed id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
