/*
 * Binds the account text-field layout, an EditText and a clear icon inside a LinearLayout root, to
 * typed fields. inflate expands the layout and hands the root to bind. bind finds both children,
 * then passes the root as both rootView and container, so getRoot() and container always refer to
 * one view.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseViewAccountEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView clearIcon;

  /**
   * The parameter order (root, editText, clearIcon, container) differs from the field order. bind
   * supplies the same LinearLayout as the first and last argument.
   */
  private BaseViewAccountEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull ImageView clearIcon, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.editText = editText;
    this.clearIcon = clearIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewAccountEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewAccountEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.base_view_account_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewAccountEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. With et_content present and iv_clear absent, id ends as
      // ViewIds.iv_clear and the message names it.
      id = ViewIds.et_content;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a missing child is reported before a
      // root of the wrong type.
      LinearLayout container = (LinearLayout) rootView;
      return new BaseViewAccountEditTextBinding(container, editText, clearIcon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
