/*
 * Binds the activity_lp_text_link_edit layout, rooted at a LinearLayout, to thirteen typed fields.
 * Both inflate overloads end in bind, which looks up thirteen children by id in a fixed order.
 * bind stops at the first missing child and throws with its resource name. No field aliases the
 * root. The root is cast only when the binding is built, after every lookup has succeeded.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.workselect.single.WorkSingleSelectWidget;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityLpTextLinkEditBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike the other fields it is not found by id but is the view handed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView; the editable field in this layout is linkEditText.
   */
  @NonNull
  public final TextView editTextLabel;

  @NonNull
  public final RelativeLayout editTopLayout;

  @NonNull
  public final EditText linkEditText;

  /**
   * The lookup casts to the project's WorkSingleSelectWidget, so the view under form_wsv must be
   * of that class.
   */
  @NonNull
  public final WorkSingleSelectWidget formSelectWidget;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final LinearLayout pageLayout;

  @NonNull
  public final RecyclerView pageRecyclerView;

  @NonNull
  public final TextView emptyTabText;

  @NonNull
  public final TextView linkTabText;

  @NonNull
  public final TextView widgetTabText;

  @NonNull
  public final TextView workTabText;

  /**
   * Private, so only bind constructs it, after all thirteen lookups returned non-null; arguments
   * are stored unchecked.
   */
  private ActivityLpTextLinkEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editTextLabel, @NonNull RelativeLayout editTopLayout,
      @NonNull EditText linkEditText, @NonNull WorkSingleSelectWidget formSelectWidget,
      @NonNull ImageView closeIcon, @NonNull ImageView saveIcon, @NonNull LinearLayout linkLayout,
      @NonNull LinearLayout pageLayout, @NonNull RecyclerView pageRecyclerView,
      @NonNull TextView emptyTabText, @NonNull TextView linkTabText, @NonNull TextView widgetTabText,
      @NonNull TextView workTabText) {
    this.rootView = rootView;
    this.editTextLabel = editTextLabel;
    this.editTopLayout = editTopLayout;
    this.linkEditText = linkEditText;
    this.formSelectWidget = formSelectWidget;
    this.closeIcon = closeIcon;
    this.saveIcon = saveIcon;
    this.linkLayout = linkLayout;
    this.pageLayout = pageLayout;
    this.pageRecyclerView = pageRecyclerView;
    this.emptyTabText = emptyTabText;
    this.linkTabText = linkTabText;
    this.widgetTabText = widgetTabText;
    this.workTabText = workTabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLpTextLinkEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLpTextLinkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root instead of the parent; parent only provides
    // layout params.
    View root = inflater.inflate(LayoutIds.activity_lp_text_link_edit, parent, false);
    // A true flag requires a non-null parent, as addView is called on it before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLpTextLinkEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view. For
    // example, if iv_save is missing, the five earlier views were found and the rest are skipped.
    missingId: {
      id = ViewIds.edit_text;
      TextView editTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextLabel == null) {
        break missingId;
      }

      id = ViewIds.edit_top;
      RelativeLayout editTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTopLayout == null) {
        break missingId;
      }

      id = ViewIds.et_link;
      EditText linkEditText = ViewBindings.findChildViewById(rootView, id);
      if (linkEditText == null) {
        break missingId;
      }

      id = ViewIds.form_wsv;
      // A view of a different class under this id throws ClassCastException on assignment instead
      // of reaching the break.
      WorkSingleSelectWidget formSelectWidget = ViewBindings.findChildViewById(rootView, id);
      if (formSelectWidget == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_save;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_link;
      LinearLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_page;
      LinearLayout pageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_page;
      RecyclerView pageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pageRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_empty;
      TextView emptyTabText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTabText == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_link;
      TextView linkTabText = ViewBindings.findChildViewById(rootView, id);
      if (linkTabText == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_widget;
      TextView widgetTabText = ViewBindings.findChildViewById(rootView, id);
      if (widgetTabText == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_work;
      TextView workTabText = ViewBindings.findChildViewById(rootView, id);
      if (workTabText == null) {
        break missingId;
      }

      // The root cast happens only here, so a missing child is reported first and a root that is
      // not a LinearLayout fails only after all lookups pass.
      return new ActivityLpTextLinkEditBinding((LinearLayout) rootView, editTextLabel, editTopLayout,
          linkEditText, formSelectWidget, closeIcon, saveIcon, linkLayout, pageLayout,
          pageRecyclerView, emptyTabText, linkTabText, widgetTabText, workTabText);
    }
    // Reached only through a break. getResourceName turns the remaining id into its
    // package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
