/*
 * Gives typed access to the five child views of the item_video_sort_page layout, rooted in a
 * RelativeLayout. Each inflate overload builds the view tree and hands it to bind. bind looks up
 * fl_for_bg, ib_delete, iv_page, iv_page_selected and tv_page in that order. It either builds the
 * object or throws a NullPointerException naming the first id not found.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemVideoSortPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout flForBg;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageView ivPage;

  /**
   * Declared as a plain View, so any view class under iv_page_selected is accepted, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View ivPageSelected;

  @NonNull
  public final TextView tvPage;

  private ItemVideoSortPageBinding(@NonNull RelativeLayout root, @NonNull FrameLayout flForBg,
      @NonNull ImageButton ibDelete, @NonNull ImageView ivPage, @NonNull View ivPageSelected,
      @NonNull TextView tvPage) {
    this.root = root;
    this.flForBg = flForBg;
    this.ibDelete = ibDelete;
    this.ivPage = ivPage;
    this.ivPageSelected = ivPageSelected;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoSortPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout params from the XML are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSortPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(LayoutIds.item_video_sort_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSortPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw while id still holds
    // that lookup's id. If iv_page is missing, the message names iv_page, even though fl_for_bg
    // and ib_delete were found.
    missingId: {
      id = ResourceIds.fl_for_bg;
      FrameLayout flForBg = ViewBindings.findChildViewById(rootView, id);
      if (flForBg == null) {
        break missingId;
      }

      id = ResourceIds.ib_delete;
      ImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = ResourceIds.iv_page;
      ImageView ivPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPage == null) {
        break missingId;
      }

      id = ResourceIds.iv_page_selected;
      View ivPageSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPageSelected == null) {
        break missingId;
      }

      id = ResourceIds.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; another root type throws ClassCastException.
      return new ItemVideoSortPageBinding((RelativeLayout) rootView, flForBg, ibDelete, ivPage,
          ivPageSelected, tvPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
