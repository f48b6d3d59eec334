/*
 * Binds the layout_inset_text layout, whose root is itself an EditText with no child views. The
 * inflate overloads hand the root to bind, which only checks for null and casts it.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class LayoutInsetTextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  /**
   * Same object as rootView; the layout has nothing else to bind.
   */
  @NonNull
  public final EditText editText;

  private LayoutInsetTextBinding(@NonNull EditText rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInsetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInsetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_inset_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInsetTextBinding bind(@NonNull View rootView) {
    // With no child lookup there is no missing id to report, so a null root is rejected explicitly
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an EditText.
    EditText editText = (EditText) rootView;

    return new LayoutInsetTextBinding((EditText) rootView, editText);
  }
}
