/*
 * Binds the views of the LayoutIds.item_font_lib_my layout to typed final fields. inflate builds
 * the tree, then bind finds six child views by id and hands them, with the root, to the private
 * constructor. Any missing view stops bind with a NullPointerException that names its id, so a
 * returned binding always has every field set.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemFendaRenMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expiredIcon;

  /**
   * Found under the same ViewIds.iv_font_download id that ItemFendaRenFilterBinding uses, just as
   * downloadProgress shares pb_download with it.
   */
  @NonNull
  public final ImageView fontDownloadIcon;

  @NonNull
  public final ImageView imminentIcon;

  @NonNull
  public final ImageView unshelvedIcon;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView fontNameText;

  private ItemFendaRenMyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView expiredIcon,
      @NonNull ImageView fontDownloadIcon, @NonNull ImageView imminentIcon,
      @NonNull ImageView unshelvedIcon, @NonNull ProgressBar downloadProgress,
      @NonNull TextView fontNameText) {
    this.rootView = rootView;
    this.expiredIcon = expiredIcon;
    this.fontDownloadIcon = fontDownloadIcon;
    this.imminentIcon = imminentIcon;
    this.unshelvedIcon = unshelvedIcon;
    this.downloadProgress = downloadProgress;
    this.fontNameText = fontNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from XML are not resolved against
   * any container.
   */
  @NonNull
  public static ItemFendaRenMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFendaRenMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent, if given, only shapes layout params.
    // Passing attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.item_font_lib_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFendaRenMyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each step assigns id before searching. The search order decides which id is reported: if
    // both iv_imminent and tv_font_name are absent, only iv_imminent appears in the message.
    missingId: {
      id = ViewIds.iv_expired;
      ImageView expiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_font_download;
      ImageView fontDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (fontDownloadIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_imminent;
      ImageView imminentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imminentIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_unshelved;
      ImageView unshelvedIcon = ViewBindings.findChildViewById(rootView, id);
      if (unshelvedIcon == null) {
        break missingId;
      }

      id = ViewIds.pb_download;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_font_name;
      TextView fontNameText = ViewBindings.findChildViewById(rootView, id);
      if (fontNameText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a layout whose root has another
      // type fails with ClassCastException here.
      return new ItemFendaRenMyBinding((RelativeLayout) rootView, expiredIcon, fontDownloadIcon,
          imminentIcon, unshelvedIcon, downloadProgress, fontNameText);
    }
    // Only reached via break. getResourceName converts the numeric id into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
