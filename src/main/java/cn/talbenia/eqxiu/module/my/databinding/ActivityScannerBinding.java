/*
 * Gives typed access to the activity_scanner layout: a close image, a hint container, a
 * SurfaceView and a ViewfinderView. The root is a RelativeLayout, the type that getRoot returns
 * and that bind casts to. Both inflate methods funnel into bind, which finds the four children by
 * id and throws on the first absent one; otherwise it builds the object.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.my.scaner.view.ViewfinderView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityScannerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind's cast makes the layout's root element meet that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScanQrPageClose;

  @NonNull
  public final LinearLayout llLoginPcHint;

  @NonNull
  public final SurfaceView scannerView;

  @NonNull
  public final ViewfinderView viewfinderContent;

  private ActivityScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivScanQrPageClose, @NonNull LinearLayout llLoginPcHint,
      @NonNull SurfaceView scannerView, @NonNull ViewfinderView viewfinderContent) {
    this.rootView = rootView;
    this.ivScanQrPageClose = ivScanQrPageClose;
    this.llLoginPcHint = llLoginPcHint;
    this.scannerView = scannerView;
    this.viewfinderContent = viewfinderContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attachToRoot stays false so this call returns
    // the inflated root for bind.
    View root = inflater.inflate(LayoutIds.activity_scanner, parent, false);
    // The root is attached only here, and parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.iv_scan_qr_page_close;
      ImageView ivScanQrPageClose = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQrPageClose == null) {
        break missingId;
      }

      id = ViewIds.ll_login_pc_hint;
      LinearLayout llLoginPcHint = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPcHint == null) {
        break missingId;
      }

      // If scanner_view is absent, bind throws before viewfinder_content is looked up, so a later
      // absent id goes unreported.
      id = ViewIds.scanner_view;
      SurfaceView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = ViewIds.viewfinder_content;
      // The layout must declare cn.talbenia.eqxiu.module.my.scaner.view.ViewfinderView (or a subclass)
      // under this id.
      ViewfinderView viewfinderContent = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderContent == null) {
        break missingId;
      }

      return new ActivityScannerBinding((RelativeLayout) rootView, ivScanQrPageClose, llLoginPcHint,
          scannerView, viewfinderContent);
    }
    // id holds the failed lookup, so the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
