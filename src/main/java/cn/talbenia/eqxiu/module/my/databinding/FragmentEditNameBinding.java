/*
 * Binds the fragment_edit_name layout: a RelativeLayout root holding a back image, a name input,
 * two text views and a top bar. inflate produces the tree and delegates to bind, which resolves
 * each child by ID and throws a NullPointerException naming the first absent one. One field,
 * container, is not a lookup at all but the root itself, so getRoot() and container return the
 * same object. Every reference is final and set once in the private constructor.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentEditNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editBack;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView editSave;

  @NonNull
  public final TextView editText;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout editTop;

  /**
   * The arguments are positional. Swapping two arguments of the same type, such as editSave and
   * editText, still compiles but would bind each field to the other view.
   */
  private FragmentEditNameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView editBack,
      @NonNull EditText editName, @NonNull TextView editSave, @NonNull TextView editText,
      @NonNull RelativeLayout container, @NonNull RelativeLayout editTop) {
    this.rootView = rootView;
    this.editBack = editBack;
    this.editName = editName;
    this.editSave = editSave;
    this.editText = editText;
    this.container = container;
    this.editTop = editTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for resolving layout attributes; the view is
    // attached by addView afterwards, so bind always receives the layout's own root.
    View root = inflater.inflate(LayoutIds.fragment_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNameBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, and the code after this block reports
    // that ID.
    missingId: {
      id = ViewIds.edit_back;
      ImageView editBack = ViewBindings.findChildViewById(rootView, id);
      if (editBack == null) {
        break missingId;
      }

      id = ViewIds.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = ViewIds.edit_save;
      TextView editSave = ViewBindings.findChildViewById(rootView, id);
      if (editSave == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, so this step can never take the
      // missing-view exit. The cast throws ClassCastException if the root element is not a
      // RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      // edit_top is checked last. A layout missing both edit_text and edit_top reports edit_text.
      id = ViewIds.edit_top;
      RelativeLayout editTop = ViewBindings.findChildViewById(rootView, id);
      if (editTop == null) {
        break missingId;
      }

      return new FragmentEditNameBinding((RelativeLayout) rootView, editBack, editName, editSave,
          editText, container, editTop);
    }
    // getResourceName converts the numeric ID to its readable resource name. If the ID is not a
    // known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
