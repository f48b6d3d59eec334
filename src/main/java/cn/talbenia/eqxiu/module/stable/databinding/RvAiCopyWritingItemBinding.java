/*
 * Binds the rv_ai_copy_writing_item layout, a LinearLayout holding an icon and a name text, to
 * typed fields. inflate creates the layout and passes its root to bind. bind resolves both
 * children by id and throws naming the first one absent. The three-argument inflate with
 * attachToParent false suits list adapters that create item views for a parent they do not add
 * them to.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class RvAiCopyWritingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAiIcon;

  @NonNull
  public final TextView tvDynamicName;

  private RvAiCopyWritingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAiIcon,
      @NonNull TextView tvDynamicName) {
    this.rootView = rootView;
    this.ivAiIcon = ivAiIcon;
    this.tvDynamicName = tvDynamicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAiCopyWritingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAiCopyWritingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached to here. That step is done
    // explicitly below.
    View root = inflater.inflate(LayoutIds.rv_ai_copy_writing_item, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAiCopyWritingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // iv_ai_icon is checked before tv_dynamic_name. If the icon is missing, id is left at
    // iv_ai_icon and the text lookup never happens.
    missingId: {
      id = ResourceIds.iv_ai_icon;
      ImageView ivAiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_dynamic_name;
      TextView tvDynamicName = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicName == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root. It runs only after both children are found.
      return new RvAiCopyWritingItemBinding((LinearLayout) rootView, ivAiIcon, tvDynamicName);
    }
    // Converts the numeric id into a resource name so the failure names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
