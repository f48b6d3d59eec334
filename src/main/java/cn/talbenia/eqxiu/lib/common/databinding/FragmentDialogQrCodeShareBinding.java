/*
 * Binds a sharing dialog layout: a close image, two action rows, a description text and a
 * ViewPager. Both inflate overloads inflate the layout and pass the root to bind, which can also
 * be used on a view inflated elsewhere. bind checks five children in order, and only when every
 * one is present does it create the binding. From then on the fields hold those views and do not
 * change.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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
import androidx.viewpager.widget.ViewPager;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogQrCodeShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ViewPager vpQrCode;

  /**
   * Private, so bind is the sole creator and always passes non-null views.
   */
  private FragmentDialogQrCodeShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llDownload, @NonNull LinearLayout llWechat,
      @NonNull TextView tvDesc, @NonNull ViewPager vpQrCode) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDownload = llDownload;
    this.llWechat = llWechat;
    this.tvDesc = tvDesc;
    this.vpQrCode = vpQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogQrCodeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogQrCodeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than to the inflater. With attachToParent
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_dialog_qr_code_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogQrCodeShareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Trace: if iv_close exists but ll_download does not, the second step breaks with id set to
    // ViewIds.ll_download. The other three views are never looked up, and the message names
    // ll_download.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = ViewIds.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.vp_qr_code;
      // The found view is cast to ViewPager on assignment. A view with this id but of another
      // class throws ClassCastException and is not treated as missing.
      ViewPager vpQrCode = ViewBindings.findChildViewById(rootView, id);
      if (vpQrCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDialogQrCodeShareBinding((LinearLayout) rootView, ivClose, llDownload,
          llWechat, tvDesc, vpQrCode);
    }
    // The int id is turned back into its package:type/entry name for the message.
    // Resources.NotFoundException is thrown if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
