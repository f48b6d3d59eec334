/*
 * Binds the group_widget_input_type layout to a LinearLayout root plus one LinearLayout and two
 * TextViews. inflate creates the views, optionally attaches them to a parent, and calls bind; bind
 * resolves ll_change_type, tv_title and tv_type in that order and throws on the first missing one,
 * so a returned binding always has all three.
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

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class GroupWidgetInputTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChangeType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that bind is the only caller, after every lookup has returned a view.
   */
  private GroupWidgetInputTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChangeType, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llChangeType = llChangeType;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupWidgetInputTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so layout params from a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupWidgetInputTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false yields the inflated root itself, which is
    // what bind expects, rather than the parent.
    View root = inflater.inflate(LayoutIds.group_widget_input_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupWidgetInputTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A break skips the return at the end of the block, so control reaches the throw only after a
    // lookup came back null.
    missingId: {
      id = ViewIds.ll_change_type;
      LinearLayout llChangeType = ViewBindings.findChildViewById(rootView, id);
      if (llChangeType == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new GroupWidgetInputTypeBinding((LinearLayout) rootView, llChangeType, tvTitle, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
