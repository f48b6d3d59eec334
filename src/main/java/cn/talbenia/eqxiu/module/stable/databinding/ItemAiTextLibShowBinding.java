/*
 * Binds the saved AI text item to typed fields: a RelativeLayout root holding a read-only TextView
 * and four action containers for copy, create script, remove and save-insert. inflate builds the
 * tree and passes its root to bind. bind finds five children by id and builds the binding, or
 * throws a NullPointerException naming the first id not found. The text is looked up under the
 * et_result_content id, the same constant the generation-result binding uses for its EditText. The
 * root is stored both as the private rootView and as container.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.ResourceIds;
import app.res3.LayoutIds;

public final class ItemAiTextLibShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView; bind assigns both from one root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout copyButton;

  @NonNull
  public final LinearLayout createScriptButton;

  /**
   * The view under et_result_content must be a TextView or a subclass, since the lookup's generic
   * result is cast to this type at assignment.
   */
  @NonNull
  public final TextView libText;

  @NonNull
  public final LinearLayout removeButton;

  @NonNull
  public final LinearLayout saveInsertButton;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ItemAiTextLibShowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout copyButton,
      @NonNull LinearLayout createScriptButton, @NonNull TextView libText,
      @NonNull LinearLayout removeButton, @NonNull LinearLayout saveInsertButton) {
    this.rootView = rootView;
    this.container = container;
    this.copyButton = copyButton;
    this.createScriptButton = createScriptButton;
    this.libText = libText;
    this.removeButton = removeButton;
    this.saveInsertButton = saveInsertButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTextLibShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTextLibShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand below. Because of that, attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_ai_text_lib_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTextLibShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out with id still set to the view sought. If ll_remover_my_ai_text
    // is missing, that id is reported and the save-insert lookup is skipped.
    missingId: {
      id = ResourceIds.et_result_content;
      TextView libText = ViewBindings.findChildViewById(rootView, id);
      if (libText == null) {
        break missingId;
      }

      id = ResourceIds.ll_copy_ai_text;
      LinearLayout copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = ResourceIds.ll_create_script;
      LinearLayout createScriptButton = ViewBindings.findChildViewById(rootView, id);
      if (createScriptButton == null) {
        break missingId;
      }

      id = ResourceIds.ll_remover_my_ai_text;
      LinearLayout removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = ResourceIds.ll_save_insert_ai_text;
      LinearLayout saveInsertButton = ViewBindings.findChildViewById(rootView, id);
      if (saveInsertButton == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a wrong root type surfaces as ClassCastException
      // only when every child exists.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ItemAiTextLibShowBinding((RelativeLayout) rootView, container, copyButton,
          createScriptButton, libText, removeButton, saveInsertButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
