/*
 * Binds the fragment_dialog_remind_open_push layout: the root LinearLayout plus a close image, an
 * open text and a placeholder view, each found by ID. inflate creates the tree and always ends in
 * bind, which checks the three IDs in a fixed order and throws on the first one missing. The
 * object holds only final view references, so it stays valid as long as those views do.
 */
package cn.talbenia.eqxiu.module.my.databinding;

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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentDialogRemindOpenPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOpen;

  /**
   * Typed as a plain View, so the layout can use any widget for view_holder without breaking this
   * binding.
   */
  @NonNull
  public final View viewHolder;

  private FragmentDialogRemindOpenPushBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvOpen, @NonNull View viewHolder) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvOpen = tvOpen;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRemindOpenPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRemindOpenPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView below rather than by the inflater. Passing true there would
    // make inflate return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(LayoutIds.fragment_dialog_remind_open_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRemindOpenPushBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_close, tv_open, view_holder. If both tv_open and view_holder are absent, the
    // message names tv_open because it is checked first.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = ViewIds.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentDialogRemindOpenPushBinding((LinearLayout) rootView, ivClose, tvOpen,
          viewHolder);
    }
    // The ID left in id after the break names the missing view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
