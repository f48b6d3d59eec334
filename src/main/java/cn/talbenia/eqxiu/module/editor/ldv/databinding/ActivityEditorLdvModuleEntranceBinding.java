/*
 * Gives typed access to the views of the editor module entrance layout: a TitleBar and four
 * TextViews, under a LinearLayout root. Both inflate overloads build the tree from
 * LayoutIds.activity_editor_ldv_module_entrance and pass its root to bind. bind looks up all five
 * views by ResourceIds before calling the private constructor. The first lookup that returns null
 * makes bind throw a NullPointerException naming that id, so a returned binding never has a null
 * field.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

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

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityEditorLdvModuleEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCreateEbook;

  @NonNull
  public final TextView tvDynamicPic;

  @NonNull
  public final TextView tvLdEditor;

  @NonNull
  public final TextView tvVideoEditor;

  /**
   * Private, so every instance comes from bind after all five lookups succeed; it only stores the
   * given references.
   */
  private ActivityEditorLdvModuleEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvCreateEbook, @NonNull TextView tvDynamicPic,
      @NonNull TextView tvLdEditor, @NonNull TextView tvVideoEditor) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvCreateEbook = tvCreateEbook;
    this.tvDynamicPic = tvDynamicPic;
    this.tvLdEditor = tvLdEditor;
    this.tvVideoEditor = tvVideoEditor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorLdvModuleEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorLdvModuleEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params only. Attaching happens in
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_editor_ldv_module_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorLdvModuleEntranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this block, skips the return and reaches the throw with id still set to the
    // failed lookup. For example, if tv_ld_editor is missing, three lookups pass and the message
    // names tv_ld_editor.
    missingId: {
      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_create_ebook;
      TextView tvCreateEbook = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateEbook == null) {
        break missingId;
      }

      id = ResourceIds.tv_dynamic_pic;
      TextView tvDynamicPic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicPic == null) {
        break missingId;
      }

      id = ResourceIds.tv_ld_editor;
      TextView tvLdEditor = ViewBindings.findChildViewById(rootView, id);
      if (tvLdEditor == null) {
        break missingId;
      }

      id = ResourceIds.tv_video_editor;
      TextView tvVideoEditor = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEditor == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityEditorLdvModuleEntranceBinding((LinearLayout) rootView, titleBar,
          tvCreateEbook, tvDynamicPic, tvLdEditor, tvVideoEditor);
    }
    // getResourceName converts the numeric id to its resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
