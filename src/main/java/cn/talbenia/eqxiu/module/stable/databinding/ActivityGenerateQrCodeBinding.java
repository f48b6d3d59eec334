/*
 * Binds the save button, card holder, image, title bar and title text of the
 * activity_generate_qr_code layout to typed fields. inflate creates the layout and calls bind on
 * its root. bind looks up five child ids in a fixed order and throws a NullPointerException naming
 * the first one missing. It casts the root to RelativeLayout only when all five are found, so
 * every instance returned holds every view.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class ActivityGenerateQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveQrCode;

  /**
   * An androidx CardView, so the view declared under cv_holder must be that class or a subclass or
   * bind throws ClassCastException.
   */
  @NonNull
  public final CardView cvHolder;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Uses the project's TitleBar widget; the lookup casts to it, so a plain view under title_bar
   * would fail in bind.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTitleQrCode;

  private ActivityGenerateQrCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSaveQrCode, @NonNull CardView cvHolder, @NonNull ImageView ivQrCode,
      @NonNull TitleBar titleBar, @NonNull TextView tvTitleQrCode) {
    this.rootView = rootView;
    this.btnSaveQrCode = btnSaveQrCode;
    this.cvHolder = cvHolder;
    this.ivQrCode = ivQrCode;
    this.titleBar = titleBar;
    this.tvTitleQrCode = tvTitleQrCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating so the returned root is the layout root, not parent; a
    // null parent with attachToParent true throws NullPointerException on addView.
    View root = inflater.inflate(LayoutIds.activity_generate_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order runs btn_save_qr_code, cv_holder, iv_qr_code, title_bar, tv_title_qr_code,
   * which fixes the reported id when more than one is absent.
   */
  @NonNull
  public static ActivityGenerateQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.btn_save_qr_code;
      Button btnSaveQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveQrCode == null) {
        break missingId;
      }

      id = ResourceIds.cv_holder;
      CardView cvHolder = ViewBindings.findChildViewById(rootView, id);
      if (cvHolder == null) {
        break missingId;
      }

      id = ResourceIds.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      // title_bar is found through the root's descendants, so a TitleBar used as the root itself
      // would not match this lookup.
      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_title_qr_code;
      TextView tvTitleQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQrCode == null) {
        break missingId;
      }

      // The root cast happens here, after every lookup, so a wrong root type shows up as
      // ClassCastException only when all children exist.
      return new ActivityGenerateQrCodeBinding((RelativeLayout) rootView, btnSaveQrCode, cvHolder,
          ivQrCode, titleBar, tvTitleQrCode);
    }
    // Reached only by a break, with id set to the first missing one, e.g. iv_qr_code when the
    // button and card holder exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
