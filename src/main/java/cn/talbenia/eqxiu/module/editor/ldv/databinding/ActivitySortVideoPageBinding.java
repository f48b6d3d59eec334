/*
 * Wraps the inflated sort-video-page layout and exposes its required child views as typed final
 * fields. Callers either use one of the inflate methods, which end in bind, or pass an existing
 * root straight to bind. bind looks up each child by resource id and builds the object only once
 * every lookup succeeds; otherwise it throws, naming the first id that failed.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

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

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivitySortVideoPageBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the passed-in root rather than searching for it, so
   * the same object is also exposed as rootLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragGridView dragGrid;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout pageCacheLayout;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final TextView sortHint;

  private ActivitySortVideoPageBinding(@NonNull FrameLayout rootView,
      @NonNull DragGridView dragGrid, @NonNull FrameLayout rootLayout,
      @NonNull FrameLayout pageCacheLayout, @NonNull ImageButton cancelButton,
      @NonNull ImageButton saveButton, @NonNull RelativeLayout menuLayout,
      @NonNull TextView sortHint) {
    this.rootView = rootView;
    this.dragGrid = dragGrid;
    this.rootLayout = rootLayout;
    this.pageCacheLayout = pageCacheLayout;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.menuLayout = menuLayout;
    this.sortHint = sortHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent for layout params. Attaching happens
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_sort_video_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortVideoPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after any break id still holds the failing id
    // for the code below the block to report.
    missingId: {
      id = ResourceIds.drag_grid;
      DragGridView dragGrid = (DragGridView) ViewBindings.findChildViewById(rootView, id);
      if (dragGrid == null) {
        break missingId;
      }

      // This step does no lookup. The root itself must be a FrameLayout, or the cast throws
      // ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = ResourceIds.fl_page_cache;
      FrameLayout pageCacheLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageCacheLayout == null) {
        break missingId;
      }

      id = ResourceIds.ib_cancel;
      ImageButton cancelButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.ib_save;
      ImageButton saveButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.ll_menu;
      RelativeLayout menuLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_sort_hint;
      TextView sortHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortHint == null) {
        break missingId;
      }

      return new ActivitySortVideoPageBinding((FrameLayout) rootView, dragGrid, rootLayout,
          pageCacheLayout, cancelButton, saveButton, menuLayout, sortHint);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing ib_save
    // yields a name ending in ib_save, and the lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
