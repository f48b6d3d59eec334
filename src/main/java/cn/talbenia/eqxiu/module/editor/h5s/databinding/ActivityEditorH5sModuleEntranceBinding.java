/*
 * Wraps the editor module entrance layout, a title bar above six text entries, in a binding whose
 * final fields give typed access to each view. inflate creates the tree from the layout and hands
 * the root to bind. bind looks up seven required children by id in a fixed order and builds the
 * binding only when all are found. Otherwise it throws, naming the first absent id, so callers can
 * use every field without null checks.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityEditorH5sModuleEntranceBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Project widget type, so the view with id title_bar must be a TitleBar or bind fails with
   * ClassCastException.
   */
  @NonNull public final TitleBar titleBar;

  @NonNull public final TextView formEditor;

  @NonNull public final TextView formEditorEmptyCreate;

  @NonNull public final TextView h5Editor;

  @NonNull public final TextView hdEditor;

  @NonNull public final TextView nlpEditor;

  @NonNull public final TextView olpEditor;

  private ActivityEditorH5sModuleEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView formEditor,
      @NonNull TextView formEditorEmptyCreate, @NonNull TextView h5Editor,
      @NonNull TextView hdEditor, @NonNull TextView nlpEditor, @NonNull TextView olpEditor) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.formEditor = formEditor;
    this.formEditorEmptyCreate = formEditorEmptyCreate;
    this.h5Editor = h5Editor;
    this.hdEditor = hdEditor;
    this.nlpEditor = nlpEditor;
    this.olpEditor = olpEditor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorH5sModuleEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root whose layout params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorH5sModuleEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params built from the
    // parent, and the separate addView attaches it only on request.
    View root = inflater.inflate(LayoutIds.activity_editor_h5s_module_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorH5sModuleEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out leaves id on the failing view. For example,
    // if tv_h5_editor is the only absent view, the first three lookups succeed and the message
    // names tv_h5_editor.
    missingId: {
      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_form_editor;
      TextView formEditor = ViewBindings.findChildViewById(rootView, id);
      if (formEditor == null) {
        break missingId;
      }

      id = ViewIds.tv_form_editor_empty_create;
      TextView formEditorEmptyCreate = ViewBindings.findChildViewById(rootView, id);
      if (formEditorEmptyCreate == null) {
        break missingId;
      }

      id = ViewIds.tv_h5_editor;
      TextView h5Editor = ViewBindings.findChildViewById(rootView, id);
      if (h5Editor == null) {
        break missingId;
      }

      id = ViewIds.tv_hd_editor;
      TextView hdEditor = ViewBindings.findChildViewById(rootView, id);
      if (hdEditor == null) {
        break missingId;
      }

      id = ViewIds.tv_nlp_editor;
      TextView nlpEditor = ViewBindings.findChildViewById(rootView, id);
      if (nlpEditor == null) {
        break missingId;
      }

      id = ViewIds.tv_olp_editor;
      TextView olpEditor = ViewBindings.findChildViewById(rootView, id);
      if (olpEditor == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the type getRoot
      // returns.
      return new ActivityEditorH5sModuleEntranceBinding((LinearLayout) rootView, titleBar,
          formEditor, formEditorEmptyCreate, h5Editor, hdEditor, nlpEditor, olpEditor);
    }
    // Resolves the failing id to its resource name to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
