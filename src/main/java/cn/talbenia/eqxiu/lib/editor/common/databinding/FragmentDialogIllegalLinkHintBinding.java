/*
 * Binds the fragment_dialog_illegal_link_hint layout, whose root is a FrameLayout, to typed fields
 * for four child views. inflate creates the view tree and passes its root to bind. bind looks each
 * child up in turn and throws on the first missing one, so a returned binding never holds a null
 * view.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentDialogIllegalLinkHintBinding implements ViewBinding {
  /**
   * Stored with its FrameLayout type and handed back unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View because only its presence is checked, not any subclass behaviour.
   */
  @NonNull
  public final View dividerLeft;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTry;

  private FragmentDialogIllegalLinkHintBinding(@NonNull FrameLayout rootView,
      @NonNull View dividerLeft, @NonNull TextView tvCancel, @NonNull TextView tvDesc,
      @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.dividerLeft = dividerLeft;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogIllegalLinkHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogIllegalLinkHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Any attaching happens below, so inflate returns the layout root
    // itself for bind.
    View root = inflater.inflate(LayoutIds.fragment_dialog_illegal_link_hint, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogIllegalLinkHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves the failing id in id; with four checks, a
    // missing tv_desc stops the third one.
    missingId: {
      id = ViewIds.divider_left;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_try;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      // The cast requires the passed root to be a FrameLayout.
      return new FragmentDialogIllegalLinkHintBinding((FrameLayout) rootView, dividerLeft,
          tvCancel, tvDesc, tvTry);
    }
    // Reports the failing view by resource name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
