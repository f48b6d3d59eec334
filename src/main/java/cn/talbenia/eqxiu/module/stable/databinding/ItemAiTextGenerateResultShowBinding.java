/*
 * Binds the AI text generation result item to typed fields: a RelativeLayout root holding an
 * editable result and four action containers. inflate builds the tree from the layout and hands
 * its root to bind. bind finds five children by id and creates the binding, or throws a
 * NullPointerException naming the first id not found. container and the private rootView hold the
 * same root, so getRoot and container return one RelativeLayout.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.ResourceIds;
import app.res3.LayoutIds;

public final class ItemAiTextGenerateResultShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, assigned in bind from the root cast.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout copyButton;

  @NonNull
  public final LinearLayout createScriptButton;

  @NonNull
  public final EditText resultContent;

  @NonNull
  public final LinearLayout saveInsertButton;

  @NonNull
  public final LinearLayout saveToMyButton;

  /**
   * Private; every argument comes from bind, after all five lookups have succeeded.
   */
  private ItemAiTextGenerateResultShowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout copyButton,
      @NonNull LinearLayout createScriptButton, @NonNull EditText resultContent,
      @NonNull LinearLayout saveInsertButton, @NonNull LinearLayout saveToMyButton) {
    this.rootView = rootView;
    this.container = container;
    this.copyButton = copyButton;
    this.createScriptButton = createScriptButton;
    this.resultContent = resultContent;
    this.saveInsertButton = saveInsertButton;
    this.saveToMyButton = saveToMyButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTextGenerateResultShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTextGenerateResultShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and the attach
    // happens in the step below. A true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.item_ai_text_generate_result_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTextGenerateResultShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break leaves id at the failing lookup and jumps past the return to the throw. For example,
    // if ll_copy_ai_text is absent, the error names it and the three later lookups never run.
    missingId: {
      id = ResourceIds.et_result_content;
      // The lookup's generic result is cast to EditText at assignment, so the view under
      // et_result_content must be an EditText or a subclass, else ClassCastException.
      EditText resultContent = ViewBindings.findChildViewById(rootView, id);
      if (resultContent == null) {
        break missingId;
      }

      id = ResourceIds.ll_copy_ai_text;
      LinearLayout copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = ResourceIds.ll_result_create_script;
      LinearLayout createScriptButton = ViewBindings.findChildViewById(rootView, id);
      if (createScriptButton == null) {
        break missingId;
      }

      id = ResourceIds.ll_save_insert_ai_text;
      LinearLayout saveInsertButton = ViewBindings.findChildViewById(rootView, id);
      if (saveInsertButton == null) {
        break missingId;
      }

      id = ResourceIds.ll_save_to_my_ai_text;
      LinearLayout saveToMyButton = ViewBindings.findChildViewById(rootView, id);
      if (saveToMyButton == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing child is reported even when the root is not
      // a RelativeLayout. The root is then cast again for rootView, giving the same object.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ItemAiTextGenerateResultShowBinding((RelativeLayout) rootView, container,
          copyButton, createScriptButton, resultContent, saveInsertButton, saveToMyButton);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
