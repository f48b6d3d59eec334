/*
 * Wraps a layout whose root is a NestedScrollView and whose one required child is a TextView found
 * under tv_hint. inflate and inflateInto inflate the layout and hand it to bind, which throws if
 * that view is absent.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class AiEditorEmptyViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvHint;

  private AiEditorEmptyViewBinding(@NonNull NestedScrollView rootView, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiEditorEmptyViewBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always inflates detached and adds the view by hand, so attachToRoot true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.ai_editor_empty_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiEditorEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.tv_hint;
      // Searches only below the root. A missing tv_hint leaves id set for the error message below.
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Unchecked cast: a root of any other type throws ClassCastException.
      return new AiEditorEmptyViewBinding((NestedScrollView) rootView, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AiEditorEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }
}
