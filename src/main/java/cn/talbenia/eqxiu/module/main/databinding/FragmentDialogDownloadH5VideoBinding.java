/*
 * Gives typed access to one inflated dialog layout, with a RelativeLayout root and six child views
 * held in final fields. Both inflate overloads build the view tree and pass it to bind. bind can
 * also wrap a tree inflated elsewhere. It looks up each child by id in a fixed order and throws on
 * the first one that is absent, so a returned instance never holds a null view.
 */
package cn.talbenia.eqxiu.module.main.databinding;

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

import cn.talbenia.eqxiu.lib.common.widget.JzVideoView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentDialogDownloadH5VideoBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the incoming view to RelativeLayout, so a root of any
   * other class throws ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGenerateVideoBack;

  @NonNull
  public final JzVideoView jsVideoView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBeginGenerateVideo;

  @NonNull
  public final TextView tvAgainGenerateVideo;

  @NonNull
  public final TextView tvDownloadVideo;

  /**
   * Private, so bind is the only caller, and it has already rejected every null before it gets
   * here.
   */
  private FragmentDialogDownloadH5VideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGenerateVideoBack, @NonNull JzVideoView jsVideoView,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBeginGenerateVideo,
      @NonNull TextView tvAgainGenerateVideo, @NonNull TextView tvDownloadVideo) {
    this.rootView = rootView;
    this.ivGenerateVideoBack = ivGenerateVideoBack;
    this.jsVideoView = jsVideoView;
    this.llBack = llBack;
    this.llBeginGenerateVideo = llBeginGenerateVideo;
    this.tvAgainGenerateVideo = tvAgainGenerateVideo;
    this.tvDownloadVideo = tvDownloadVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDownloadH5VideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's XML layout params, so whoever adds this view
    // somewhere later supplies sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDownloadH5VideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it. False stops the
    // inflater from attaching, and the add below does that instead. Passing attachToParent as true
    // with a null parent therefore fails at parent.addView.
    View root = inflater.inflate(LayoutRes.fragment_dialog_download_h5_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDownloadH5VideoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block and skips the constructor. Because id
    // always holds the last id tried, after a break it identifies the missing view.
    missingId: {
      id = ViewIds.iv_generate_video_back;
      ImageView ivGenerateVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateVideoBack == null) {
        break missingId;
      }

      id = ViewIds.js_video_view;
      JzVideoView jsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (jsVideoView == null) {
        break missingId;
      }

      id = ViewIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ViewIds.ll_begin_generate_video;
      LinearLayout llBeginGenerateVideo = ViewBindings.findChildViewById(rootView, id);
      if (llBeginGenerateVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_again_generate_video;
      TextView tvAgainGenerateVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainGenerateVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_download_video;
      TextView tvDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadVideo == null) {
        break missingId;
      }

      return new FragmentDialogDownloadH5VideoBinding((RelativeLayout) rootView, ivGenerateVideoBack,
          jsVideoView, llBack, llBeginGenerateVideo, tvAgainGenerateVideo, tvDownloadVideo);
    }
    // For example, if only tv_download_video is absent, the first five lookups pass and id stays
    // at ViewIds.tv_download_video. That id's resource name then goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
