/*
 * Holds typed references to the root LinearLayout of the form_bacth_add_option layout and to five
 * views inside it: an EditText, three TextViews and a TitleBar from the project's base widget
 * package. Either inflate overload creates the tree and passes its root to bind, and bind can also
 * wrap a tree inflated elsewhere. bind looks up the views by id one at a time and throws a
 * NullPointerException naming the first id that yields no view, so a binding always has every
 * field set.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

public final class FormBacthAddOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * Declared as a TextView, so the view with id iv_form_cancel must be a TextView or a subclass of
   * it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivFormCancel;

  @NonNull
  public final TextView ivFormEnsure;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFormClear;

  private FormBacthAddOptionBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView ivFormCancel, @NonNull TextView ivFormEnsure, @NonNull TitleBar titleBar,
      @NonNull TextView tvFormClear) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivFormCancel = ivFormCancel;
    this.ivFormEnsure = ivFormEnsure;
    this.titleBar = titleBar;
    this.tvFormClear = tvFormClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBacthAddOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBacthAddOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout's own root; with true, LayoutInflater would return
    // the parent instead, which is not the view bind expects. A true attachToParent with a null
    // parent fails at the addView below.
    View root = inflater.inflate(LayoutIds.form_bacth_add_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBacthAddOptionBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ViewIds.iv_form_cancel;
      TextView ivFormCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivFormCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_form_ensure;
      TextView ivFormEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivFormEnsure == null) {
        break missingId;
      }

      // A view found under this id that is not a TitleBar fails here with ClassCastException
      // rather than with the missing-view message.
      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_form_clear;
      TextView tvFormClear = ViewBindings.findChildViewById(rootView, id);
      if (tvFormClear == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new FormBacthAddOptionBinding((LinearLayout) rootView, etContent, ivFormCancel,
          ivFormEnsure, titleBar, tvFormClear);
    }
    // Only reached through a break, so id holds the first id whose lookup returned null, and
    // tv_form_clear is checked only if the four ids before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
