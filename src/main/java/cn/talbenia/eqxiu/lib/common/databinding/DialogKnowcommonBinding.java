/*
 * Binds the five child views of the dialog_knowcommon layout to typed public fields under a
 * RelativeLayout root. Callers inflate through either inflate method, which passes the new root to
 * bind, or call bind directly on an existing root. bind checks each id in turn and builds the
 * instance only when all are found. Otherwise it throws a NullPointerException carrying the
 * missing view's resource name.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class DialogKnowcommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btKonw;

  @NonNull
  public final ImageView ivKonw;

  /**
   * bind assigns the view with id rl_iv_parent here, so that view must be a LinearLayout or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlIvParent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFontSuccessPrompt;

  /**
   * Private, so only bind can create an instance, and only after all five lookups succeed.
   */
  private DialogKnowcommonBinding(@NonNull RelativeLayout rootView, @NonNull TextView btKonw,
      @NonNull ImageView ivKonw, @NonNull LinearLayout rlIvParent, @NonNull TextView tvCancel,
      @NonNull TextView tvFontSuccessPrompt) {
    this.rootView = rootView;
    this.btKonw = btKonw;
    this.ivKonw = ivKonw;
    this.rlIvParent = rlIvParent;
    this.tvCancel = tvCancel;
    this.tvFontSuccessPrompt = tvFontSuccessPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKnowcommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKnowcommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_knowcommon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKnowcommonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first absent id stops the block, so only that one is
    // reported.
    missingId: {
      id = ViewIds.bt_konw;
      TextView btKonw = ViewBindings.findChildViewById(rootView, id);
      if (btKonw == null) {
        break missingId;
      }

      id = ViewIds.iv_konw;
      ImageView ivKonw = ViewBindings.findChildViewById(rootView, id);
      if (ivKonw == null) {
        break missingId;
      }

      id = ViewIds.rl_iv_parent;
      LinearLayout rlIvParent = ViewBindings.findChildViewById(rootView, id);
      if (rlIvParent == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_font_success_prompt;
      TextView tvFontSuccessPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSuccessPrompt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another class throws ClassCastException.
      return new DialogKnowcommonBinding((RelativeLayout) rootView, btKonw, ivKonw, rlIvParent,
          tvCancel, tvFontSuccessPrompt);
    }
    // If, say, tv_font_success_prompt is absent, id holds ViewIds.tv_font_success_prompt at the
    // break, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
