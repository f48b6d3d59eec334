/*
 * Binds the view_qr_code layout: inflate builds the tree under a LinearLayout root, and bind
 * resolves three typed children by ID before building the immutable holder. Because bind is the
 * only caller of the private constructor, every instance holds non-null views that were checked.
 * The first view that cannot be found ends the process with an exception naming its ID.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ViewQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EqxRoundImageView qrBackground;

  @NonNull
  public final ImageView qrCodeImage;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ViewQrCodeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull EqxRoundImageView qrBackground, @NonNull ImageView qrCodeImage) {
    this.rootView = rootView;
    this.container = container;
    this.qrBackground = qrBackground;
    this.qrCodeImage = qrCodeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQrCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // ID that is not a FrameLayout causes a ClassCastException here, not the missing-view
      // exception.
      id = ViewIds.cv_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.iv_qr_bg;
      // The view with iv_qr_bg must be an EqxRoundImageView or a subclass of it, or this
      // assignment fails with a ClassCastException.
      EqxRoundImageView qrBackground = ViewBindings.findChildViewById(rootView, id);
      if (qrBackground == null) {
        break missingId;
      }

      id = ViewIds.iv_qr_code;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ViewQrCodeBinding((LinearLayout) rootView, container, qrBackground, qrCodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
