/*
 * Binds the batch-copy menu layout into one object of typed fields: a LinearLayout root with two
 * checkboxes, a start-page FrameLayout, a self-definition LinearLayout and four text views.
 * inflate builds the view tree and hands its root to bind. bind looks up all eight children in a
 * fixed order and either returns a complete binding or throws, so there is no partly filled
 * result. The fields are final and set once, so the binding mirrors the views found at bind time.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewBatchCopyMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAllPage;

  @NonNull
  public final CheckBox cbSelfDefinitionPage;

  @NonNull
  public final FrameLayout flStartSelectPage;

  @NonNull
  public final LinearLayout llSelfDefinitionPage;

  @NonNull
  public final TextView tvEndSelectPage;

  @NonNull
  public final TextView tvOriginalCopyContent;

  @NonNull
  public final TextView tvSelectAllPage;

  @NonNull
  public final TextView tvStartSelectPage;

  private ViewBatchCopyMenuBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAllPage,
      @NonNull CheckBox cbSelfDefinitionPage, @NonNull FrameLayout flStartSelectPage,
      @NonNull LinearLayout llSelfDefinitionPage, @NonNull TextView tvEndSelectPage,
      @NonNull TextView tvOriginalCopyContent, @NonNull TextView tvSelectAllPage,
      @NonNull TextView tvStartSelectPage) {
    this.rootView = rootView;
    this.cbAllPage = cbAllPage;
    this.cbSelfDefinitionPage = cbSelfDefinitionPage;
    this.flStartSelectPage = flStartSelectPage;
    this.llSelfDefinitionPage = llSelfDefinitionPage;
    this.tvEndSelectPage = tvEndSelectPage;
    this.tvOriginalCopyContent = tvOriginalCopyContent;
    this.tvSelectAllPage = tvSelectAllPage;
    this.tvStartSelectPage = tvStartSelectPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchCopyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchCopyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating rather than through the inflater's own flag, so
    // the returned root is always the layout root, which bind casts to LinearLayout. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_batch_copy_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatchCopyMenuBinding bind(@NonNull View rootView) {
    // id always holds the ID of the view being looked up. When a lookup returns null and the break
    // leaves the labelled block, the code after it can report exactly which ID was missing. For
    // example, if cb_all_page and cb_self_definition_page are found but fl_start_select_page is
    // not, id still equals ViewIds.fl_start_select_page when the exception is built.
    int id;
    missingId: {
      id = ViewIds.cb_all_page;
      CheckBox cbAllPage = ViewBindings.findChildViewById(rootView, id);
      if (cbAllPage == null) {
        break missingId;
      }

      id = ViewIds.cb_self_definition_page;
      CheckBox cbSelfDefinitionPage = ViewBindings.findChildViewById(rootView, id);
      if (cbSelfDefinitionPage == null) {
        break missingId;
      }

      id = ViewIds.fl_start_select_page;
      FrameLayout flStartSelectPage = ViewBindings.findChildViewById(rootView, id);
      if (flStartSelectPage == null) {
        break missingId;
      }

      id = ViewIds.ll_self_definition_page;
      LinearLayout llSelfDefinitionPage = ViewBindings.findChildViewById(rootView, id);
      if (llSelfDefinitionPage == null) {
        break missingId;
      }

      id = ViewIds.tv_end_select_page;
      TextView tvEndSelectPage = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSelectPage == null) {
        break missingId;
      }

      id = ViewIds.tv_original_copy_content;
      TextView tvOriginalCopyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalCopyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_select_all_page;
      TextView tvSelectAllPage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllPage == null) {
        break missingId;
      }

      id = ViewIds.tv_start_select_page;
      TextView tvStartSelectPage = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSelectPage == null) {
        break missingId;
      }

      return new ViewBatchCopyMenuBinding((LinearLayout) rootView, cbAllPage, cbSelfDefinitionPage,
          flStartSelectPage, llSelfDefinitionPage, tvEndSelectPage, tvOriginalCopyContent,
          tvSelectAllPage, tvStartSelectPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
