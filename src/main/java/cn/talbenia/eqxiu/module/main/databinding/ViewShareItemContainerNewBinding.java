/*
 * Binds the view_share_item_container_new layout, a LinearLayout root with thirteen EqxShareItem
 * children plus a FrameLayout, an ImageView and a LinearLayout, all required. inflate creates the
 * view tree and passes it to bind. bind resolves each child by id in a fixed order and builds the
 * binding through the private constructor, or throws NullPointerException naming the first id that
 * is not found. The container field is the root itself, not a looked-up child.
 */
package cn.talbenia.eqxiu.module.main.databinding;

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

import cn.talbenia.eqxiu.lib.common.share.EqxShareItem;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ViewShareItemContainerNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqxShareItem downloadImage;

  @NonNull
  public final EqxShareItem downloadQrCode;

  @NonNull
  public final EqxShareItem generateLongPicture;

  @NonNull
  public final EqxShareItem generatePdf;

  @NonNull
  public final EqxShareItem link;

  @NonNull
  public final EqxShareItem miniApp;

  @NonNull
  public final EqxShareItem moreShare;

  @NonNull
  public final EqxShareItem qq;

  @NonNull
  public final EqxShareItem timeLine;

  @NonNull
  public final EqxShareItem wechat;

  /**
   * Set in bind from the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * fl_short_link
   */
  @NonNull
  public final FrameLayout shortLink;

  @NonNull
  public final EqxShareItem generatePagePoster;

  /**
   * Unlike the share items around it, this is a plain ImageView, looked up under
   * iv_generate_video.
   */
  @NonNull
  public final ImageView generateVideo;

  @NonNull
  public final EqxShareItem posterShare;

  @NonNull
  public final EqxShareItem qrCodeShare;

  /**
   * share_generate_video
   */
  @NonNull
  public final LinearLayout shareGenerateVideo;

  /**
   * Takes the root and all seventeen public views in the same order that bind passes them. Several
   * parameters share the type EqxShareItem, so a swapped argument would still compile; any
   * reordering must match in both places.
   */
  private ViewShareItemContainerNewBinding(@NonNull LinearLayout rootView,
      @NonNull EqxShareItem downloadImage, @NonNull EqxShareItem downloadQrCode,
      @NonNull EqxShareItem generateLongPicture, @NonNull EqxShareItem generatePdf,
      @NonNull EqxShareItem link, @NonNull EqxShareItem miniApp, @NonNull EqxShareItem moreShare,
      @NonNull EqxShareItem qq, @NonNull EqxShareItem timeLine, @NonNull EqxShareItem wechat,
      @NonNull LinearLayout container, @NonNull FrameLayout shortLink,
      @NonNull EqxShareItem generatePagePoster, @NonNull ImageView generateVideo,
      @NonNull EqxShareItem posterShare, @NonNull EqxShareItem qrCodeShare,
      @NonNull LinearLayout shareGenerateVideo) {
    this.rootView = rootView;
    this.downloadImage = downloadImage;
    this.downloadQrCode = downloadQrCode;
    this.generateLongPicture = generateLongPicture;
    this.generatePdf = generatePdf;
    this.link = link;
    this.miniApp = miniApp;
    this.moreShare = moreShare;
    this.qq = qq;
    this.timeLine = timeLine;
    this.wechat = wechat;
    this.container = container;
    this.shortLink = shortLink;
    this.generatePagePoster = generatePagePoster;
    this.generateVideo = generateVideo;
    this.posterShare = posterShare;
    this.qrCodeShare = qrCodeShare;
    this.shareGenerateVideo = shareGenerateVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareItemContainerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareItemContainerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through the explicit addView below
    // when requested.
    View root = inflater.inflate(LayoutRes.view_share_item_container_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareItemContainerNewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first absent view. For
    // example, a layout lacking esi_qq but holding the seven ids before it stops at the eighth
    // check and reports esi_qq, and the rest go unchecked.
    missingId: {
      id = ViewIds.esi_download_image;
      EqxShareItem downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = ViewIds.esi_download_qr_code;
      EqxShareItem downloadQrCode = ViewBindings.findChildViewById(rootView, id);
      if (downloadQrCode == null) {
        break missingId;
      }

      id = ViewIds.esi_generate_long_picture;
      EqxShareItem generateLongPicture = ViewBindings.findChildViewById(rootView, id);
      if (generateLongPicture == null) {
        break missingId;
      }

      id = ViewIds.esi_generate_pdf;
      EqxShareItem generatePdf = ViewBindings.findChildViewById(rootView, id);
      if (generatePdf == null) {
        break missingId;
      }

      id = ViewIds.esi_link;
      EqxShareItem link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = ViewIds.esi_mini_app;
      EqxShareItem miniApp = ViewBindings.findChildViewById(rootView, id);
      if (miniApp == null) {
        break missingId;
      }

      id = ViewIds.esi_more_share;
      EqxShareItem moreShare = ViewBindings.findChildViewById(rootView, id);
      if (moreShare == null) {
        break missingId;
      }

      id = ViewIds.esi_qq;
      EqxShareItem qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = ViewIds.esi_time_line;
      EqxShareItem timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = ViewIds.esi_wechat;
      EqxShareItem wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // The root is taken directly as container without a lookup. This step cannot break out, and
      // id keeps esi_wechat's value until fl_short_link is assigned.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.fl_short_link;
      FrameLayout shortLink = ViewBindings.findChildViewById(rootView, id);
      if (shortLink == null) {
        break missingId;
      }

      id = ViewIds.generate_page_poster;
      EqxShareItem generatePagePoster = ViewBindings.findChildViewById(rootView, id);
      if (generatePagePoster == null) {
        break missingId;
      }

      id = ViewIds.iv_generate_video;
      ImageView generateVideo = ViewBindings.findChildViewById(rootView, id);
      if (generateVideo == null) {
        break missingId;
      }

      id = ViewIds.poster_share;
      EqxShareItem posterShare = ViewBindings.findChildViewById(rootView, id);
      if (posterShare == null) {
        break missingId;
      }

      id = ViewIds.qr_code_share;
      EqxShareItem qrCodeShare = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeShare == null) {
        break missingId;
      }

      id = ViewIds.share_generate_video;
      LinearLayout shareGenerateVideo = ViewBindings.findChildViewById(rootView, id);
      if (shareGenerateVideo == null) {
        break missingId;
      }

      // The cast to LinearLayout requires that root type. Both rootView and container receive the
      // same view.
      return new ViewShareItemContainerNewBinding((LinearLayout) rootView, downloadImage,
          downloadQrCode, generateLongPicture, generatePdf, link, miniApp, moreShare, qq, timeLine,
          wechat, container, shortLink, generatePagePoster, generateVideo, posterShare, qrCodeShare,
          shareGenerateVideo);
    }
    // Reached only through a break; the stored id is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
