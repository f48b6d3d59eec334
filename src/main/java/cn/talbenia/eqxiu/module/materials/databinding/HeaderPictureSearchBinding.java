/*
 * Binds the header_picture_search layout with the same three ids and view types as
 * HeaderFontSearchBinding: a LinearLayout and two TextViews under a LinearLayout root. inflate
 * builds the layout and calls bind, which finds each child in turn and throws on the first missing
 * one.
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

public final class HeaderPictureSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTvForYouFind;

  @NonNull
  public final TextView tvForYouFindCount;

  @NonNull
  public final TextView tvForYouFindName;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private HeaderPictureSearchBinding(@NonNull LinearLayout rootView,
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
  public static HeaderPictureSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; attaching is a separate addView
   * that needs a non-null parent.
   */
  @NonNull
  public static HeaderPictureSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.header_picture_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPictureSearchBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing view.
    int id;
    // Lookups run ll_tv_for_you_find, tv_for_you_find_count, then tv_for_you_find_name, and the
    // first null ends the block with id still set to that lookup.
    missingId: {
      id = ViewIds.ll_tv_for_you_find;
      LinearLayout llTvForYouFind = ViewBindings.findChildViewById(rootView, id);
      if (llTvForYouFind == null) {
        break missingId;
      }

      id = ViewIds.tv_for_you_find_count;
      TextView tvForYouFindCount = ViewBindings.findChildViewById(rootView, id);
      if (tvForYouFindCount == null) {
        break missingId;
      }

      id = ViewIds.tv_for_you_find_name;
      TextView tvForYouFindName = ViewBindings.findChildViewById(rootView, id);
      if (tvForYouFindName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new HeaderPictureSearchBinding((LinearLayout) rootView, llTvForYouFind,
          tvForYouFindCount, tvForYouFindName);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
