/*
 * Binds the page sorting screen, a RelativeLayout holding a draggable page grid, a frame for
 * cached pages, cancel and save buttons, a menu layout and a hint label. inflate loads the layout
 * and hands the root to bind. bind looks up all six children in order and builds one holder, or
 * throws naming the first one that is absent. The root is only cast and stored, not exposed as an
 * extra public field.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.DragGridView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LayoutSortPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DragGridView dragGrid;

  @NonNull
  public final FrameLayout flPageCache;

  @NonNull
  public final ImageButton ibCancel;

  @NonNull
  public final ImageButton ibSave;

  @NonNull
  public final RelativeLayout llMenu;

  @NonNull
  public final TextView tvSortHint;

  private LayoutSortPageBinding(@NonNull RelativeLayout rootView,
      @NonNull DragGridView dragGrid, @NonNull FrameLayout flPageCache,
      @NonNull ImageButton ibCancel, @NonNull ImageButton ibSave, @NonNull RelativeLayout llMenu,
      @NonNull TextView tvSortHint) {
    this.rootView = rootView;
    this.dragGrid = dragGrid;
    this.flPageCache = flPageCache;
    this.ibCancel = ibCancel;
    this.ibSave = ibSave;
    this.llMenu = llMenu;
    this.tvSortHint = tvSortHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSortPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that addView below controls attaching. parent is still
    // used for layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_sort_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortPageBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // The labeled block replaces repeated throw code: every failed lookup breaks out with id set
    // to the view just searched, and the single exit below builds the message.
    missingId: {
      id = ViewIds.drag_grid;
      DragGridView dragGrid = ViewBindings.findChildViewById(rootView, id);
      if (dragGrid == null) {
        break missingId;
      }

      id = ViewIds.fl_page_cache;
      FrameLayout flPageCache = ViewBindings.findChildViewById(rootView, id);
      if (flPageCache == null) {
        break missingId;
      }

      id = ViewIds.ib_cancel;
      ImageButton ibCancel = ViewBindings.findChildViewById(rootView, id);
      if (ibCancel == null) {
        break missingId;
      }

      id = ViewIds.ib_save;
      ImageButton ibSave = ViewBindings.findChildViewById(rootView, id);
      if (ibSave == null) {
        break missingId;
      }

      id = ViewIds.ll_menu;
      RelativeLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = ViewIds.tv_sort_hint;
      TextView tvSortHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSortHint == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new LayoutSortPageBinding((RelativeLayout) rootView, dragGrid, flPageCache, ibCancel,
          ibSave, llMenu, tvSortHint);
    }
    // For example, if ib_save is missing, id still holds ViewIds.ib_save here, and the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
