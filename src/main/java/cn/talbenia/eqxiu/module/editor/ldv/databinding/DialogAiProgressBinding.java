/*
 * Inflates or wraps the AI progress dialog layout and exposes its icon and status text as typed
 * fields. Both inflate overloads end in bind, which looks up each required child by ID and throws
 * a NullPointerException naming the first one it cannot find.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class DialogAiProgressBinding implements ViewBinding {
  /**
   * Private so callers reach it only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final TextView progressText;

  private DialogAiProgressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView progressIcon,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressIcon = progressIcon;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; use the three-argument form
    // when a container's params are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only supplying layout params, so both overloads take the
    // same path into bind; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(LayoutIds.dialog_ai_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.iv_ai_progress;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogAiProgressBinding((RelativeLayout) rootView, progressIcon, progressText);
    }
    // id still holds the lookup that failed: if the icon is found but not the text, it is
    // tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
