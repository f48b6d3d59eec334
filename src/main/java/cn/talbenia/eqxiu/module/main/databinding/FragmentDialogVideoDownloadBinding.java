/*
 * Gives typed access to the video download dialog layout: a LinearLayout root with eight children,
 * namely text views, an image and four nested LinearLayouts. Either inflate overload inflates the
 * layout and passes the result to bind. bind searches the eight ids in the order of the fields, so
 * the first absent id is the one reported. When all are present, it builds an immutable holder
 * that callers read directly.
 */
package cn.talbenia.eqxiu.module.main.databinding;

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

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentDialogVideoDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view under btn_download_free must be a TextView or a subclass of
   * it. A view of another class causes a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView btnDownloadFree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llGoWatermarkBuyVip;

  @NonNull
  public final LinearLayout llPayContainer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llUseSampleSceneParent;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogVideoDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDownloadFree, @NonNull ImageView ivClose,
      @NonNull LinearLayout llGoWatermarkBuyVip, @NonNull LinearLayout llPayContainer,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llUseSampleSceneParent,
      @NonNull TextView tvBuy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownloadFree = btnDownloadFree;
    this.ivClose = ivClose;
    this.llGoWatermarkBuyVip = llGoWatermarkBuyVip;
    this.llPayContainer = llPayContainer;
    this.llTitle = llTitle;
    this.llUseSampleSceneParent = llUseSampleSceneParent;
    this.tvBuy = tvBuy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to by the inflater. attachToParent
    // drives the addView below, so passing true with a null parent fails there.
    View root = inflater.inflate(LayoutRes.fragment_dialog_video_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVideoDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first and then tests for null. The first null breaks out with id
    // naming that view, and later ids are never searched.
    missingId: {
      id = ViewIds.btn_download_free;
      TextView btnDownloadFree = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadFree == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_go_watermark_buy_vip;
      LinearLayout llGoWatermarkBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (llGoWatermarkBuyVip == null) {
        break missingId;
      }

      id = ViewIds.ll_pay_container;
      LinearLayout llPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPayContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // Checked after ll_title, so when both are absent the exception names ll_title.
      id = ViewIds.ll_use_sample_scene_parent;
      LinearLayout llUseSampleSceneParent = ViewBindings.findChildViewById(rootView, id);
      if (llUseSampleSceneParent == null) {
        break missingId;
      }

      id = ViewIds.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDialogVideoDownloadBinding((LinearLayout) rootView, btnDownloadFree,
          ivClose, llGoWatermarkBuyVip, llPayContainer, llTitle, llUseSampleSceneParent, tvBuy,
          tvTitle);
    }
    // getResourceName maps the failing numeric id to its package:type/entry name for a readable
    // message. The exception is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
