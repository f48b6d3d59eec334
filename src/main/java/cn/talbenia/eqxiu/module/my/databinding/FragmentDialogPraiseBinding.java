/*
 * Holds typed references to the root FrameLayout and three child views of the
 * fragment_dialog_praise layout, so callers do not repeat view lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each required child by ID and stops at
 * the first one that is absent. All references are final, so getRoot and the public fields return
 * the same views for the life of the object.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentDialogPraiseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPraiseClose;

  @NonNull
  public final LinearLayout llPraiseConfirm;

  @NonNull
  public final TextView tvPraiseCancel;

  private FragmentDialogPraiseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPraiseClose, @NonNull LinearLayout llPraiseConfirm,
      @NonNull TextView tvPraiseCancel) {
    this.rootView = rootView;
    this.ivPraiseClose = ivPraiseClose;
    this.llPraiseConfirm = llPraiseConfirm;
    this.tvPraiseCancel = tvPraiseCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout attributes, so the caller
    // must add getRoot() to a container and give it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when attachToParent is true. The parent is still passed
    // so the root's layout attributes are resolved against it, and addView runs afterwards so that
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(LayoutIds.fragment_dialog_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPraiseBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID that was not
    // found. Reaching the return means every child exists.
    missingId: {
      id = ViewIds.iv_praise_close;
      ImageView ivPraiseClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPraiseClose == null) {
        break missingId;
      }

      id = ViewIds.ll_praise_confirm;
      LinearLayout llPraiseConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llPraiseConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_praise_cancel;
      TextView tvPraiseCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseCancel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type
      // throws ClassCastException here.
      return new FragmentDialogPraiseBinding((FrameLayout) rootView, ivPraiseClose,
          llPraiseConfirm, tvPraiseCancel);
    }
    // The numeric ID is turned into its package:type/entry resource name for the message. A
    // missing view is reported as an exception instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
