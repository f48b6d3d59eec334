/*
 * Binds the layout LayoutIds.fragment_dialog_upgrade_apk to typed fields: one ImageView and five
 * TextViews under a FrameLayout root. Both inflate overloads end in bind, which looks up each
 * required child in a fixed order. It builds the instance only when all six are found, and
 * otherwise throws a NullPointerException naming the first absent id. Fields are final and set
 * once in the private constructor, so a returned binding always holds non-null views.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogUpgradeApkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvApkSize;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvVersionName;

  private FragmentDialogUpgradeApkBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvApkSize, @NonNull TextView tvDownload, @NonNull TextView tvUpdateDesc,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvApkSize = tvApkSize;
    this.tvDownload = tvDownload;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvUpdateTime = tvUpdateTime;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogUpgradeApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUpgradeApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, while adding the view is left to the check below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_dialog_upgrade_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUpgradeApkBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block, skipping the constructor and reaching the throw with
    // id still set. For example, if iv_close is found but tv_apk_size is not, the message names
    // tv_apk_size and the last four ids are never searched.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_apk_size;
      TextView tvApkSize = ViewBindings.findChildViewById(rootView, id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = ViewIds.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = ViewIds.tv_update_desc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = ViewIds.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type raises
      // ClassCastException here.
      return new FragmentDialogUpgradeApkBinding((FrameLayout) rootView, ivClose, tvApkSize,
          tvDownload, tvUpdateDesc, tvUpdateTime, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
