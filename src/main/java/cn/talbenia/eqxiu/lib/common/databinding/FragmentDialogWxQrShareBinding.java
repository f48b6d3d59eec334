/*
 * Binds the layout LayoutIds.fragment_dialog_wx_qr_share to a LinearLayout root and five children:
 * a plain View, two nested LinearLayouts and two TextViews. The inflate overloads inflate the
 * layout and pass the root to bind. bind returns a binding only when every child is found, and
 * otherwise throws naming the first absent id. The fields are final and assigned once, so they
 * always point into the same root that getRoot returns.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogWxQrShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared only as View, so nothing beyond View methods is exposed for it.
   */
  @NonNull
  public final View holderTop;

  @NonNull
  public final LinearLayout llQrCode;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogWxQrShareBinding(@NonNull LinearLayout rootView,
      @NonNull View holderTop, @NonNull LinearLayout llQrCode, @NonNull LinearLayout llWechat,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.holderTop = holderTop;
    this.llQrCode = llQrCode;
    this.llWechat = llWechat;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWxQrShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWxQrShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent after inflation, so a null parent
    // is allowed only with attachToParent false.
    View root = inflater.inflate(LayoutIds.fragment_dialog_wx_qr_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWxQrShareBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null. If ll_qr_code is absent, id still holds ll_qr_code when the
    // block is left, and ll_wechat, tv_cancel and tv_title are skipped.
    missingId: {
      id = ViewIds.holder_top;
      View holderTop = ViewBindings.findChildViewById(rootView, id);
      if (holderTop == null) {
        break missingId;
      }

      id = ViewIds.ll_qr_code;
      LinearLayout llQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llQrCode == null) {
        break missingId;
      }

      id = ViewIds.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new FragmentDialogWxQrShareBinding((LinearLayout) rootView, holderTop, llQrCode,
          llWechat, tvCancel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
