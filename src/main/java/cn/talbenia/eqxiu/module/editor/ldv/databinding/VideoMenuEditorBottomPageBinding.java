/*
 * Binds a bottom menu layout with a RelativeLayout root that holds five linear layouts for the
 * page actions and return, plus a close button. The root is also exposed a second time under its
 * own field name. Both inflate overloads produce the tree and call bind, which resolves the six
 * children in order and builds the binding only when all are present. When one is absent it throws
 * a NullPointerException naming the first missing id.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class VideoMenuEditorBottomPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llVePageCopy;

  @NonNull
  public final LinearLayout llVePageDel;

  @NonNull
  public final LinearLayout llVePageInsert;

  @NonNull
  public final LinearLayout llVePageSort;

  @NonNull
  public final LinearLayout llVeReturn;

  /**
   * Despite the tv prefix, this is a Button, and the view under tv_ve_close must be a Button or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Button tvVeClose;

  /**
   * The same object as rootView and getRoot, taken from the root cast in bind and not found by an
   * id lookup.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  /**
   * Takes the root twice, as rootView and as rootAlias; bind passes the same view for both.
   */
  private VideoMenuEditorBottomPageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llVePageCopy, @NonNull LinearLayout llVePageDel,
      @NonNull LinearLayout llVePageInsert, @NonNull LinearLayout llVePageSort,
      @NonNull LinearLayout llVeReturn, @NonNull Button tvVeClose,
      @NonNull RelativeLayout rootAlias) {
    this.rootView = rootView;
    this.llVePageCopy = llVePageCopy;
    this.llVePageDel = llVePageDel;
    this.llVePageInsert = llVePageInsert;
    this.llVePageSort = llVePageSort;
    this.llVeReturn = llVeReturn;
    this.tvVeClose = tvVeClose;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMenuEditorBottomPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMenuEditorBottomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the menu's RelativeLayout, which bind casts; with
    // true, inflate would return the parent.
    View root = inflater.inflate(LayoutIds.video_menu_editor_bottom_page, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMenuEditorBottomPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order and store each id first, so a break leaves id on the first
    // failure.
    missingId: {
      id = ResourceIds.ll_ve_page_copy;
      LinearLayout llVePageCopy = ViewBindings.findChildViewById(rootView, id);
      if (llVePageCopy == null) {
        break missingId;
      }

      id = ResourceIds.ll_ve_page_del;
      LinearLayout llVePageDel = ViewBindings.findChildViewById(rootView, id);
      if (llVePageDel == null) {
        break missingId;
      }

      id = ResourceIds.ll_ve_page_insert;
      LinearLayout llVePageInsert = ViewBindings.findChildViewById(rootView, id);
      if (llVePageInsert == null) {
        break missingId;
      }

      id = ResourceIds.ll_ve_page_sort;
      LinearLayout llVePageSort = ViewBindings.findChildViewById(rootView, id);
      if (llVePageSort == null) {
        break missingId;
      }

      id = ResourceIds.ll_ve_return;
      LinearLayout llVeReturn = ViewBindings.findChildViewById(rootView, id);
      if (llVeReturn == null) {
        break missingId;
      }

      id = ResourceIds.tv_ve_close;
      Button tvVeClose = ViewBindings.findChildViewById(rootView, id);
      if (tvVeClose == null) {
        break missingId;
      }

      // No lookup is needed here: this alias is the root itself, so it cannot be missing, though
      // it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      // rootAlias and the cast root passed first are the same reference, so getRoot() and
      // rootAlias return one view.
      return new VideoMenuEditorBottomPageBinding((RelativeLayout) rootView, llVePageCopy,
          llVePageDel, llVePageInsert, llVePageSort, llVeReturn, tvVeClose, rootAlias);
    }
    // Only child ids reach this point. Example: if the four page rows are found but ll_ve_return
    // is missing, the message names ll_ve_return and tv_ve_close is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
