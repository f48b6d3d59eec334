/*
 * Wraps the share-options layout so callers get typed handles to its eight child views instead of
 * looking each one up. inflate builds the view tree from LayoutIds.layout_scene_share_options and
 * passes its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * looks up seven LinearLayout children and one TextView by id in a fixed order. It either returns
 * a binding holding all of them or throws, naming the first id it did not find. The private
 * constructor is reached only through bind after every lookup has succeeded, so no field of a
 * returned binding is null.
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

public final class LayoutSceneShareOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGenerateQrCode;

  @NonNull
  public final LinearLayout llShareBottomParent;

  @NonNull
  public final LinearLayout saveAsImage;

  @NonNull
  public final LinearLayout shareCopyUrl;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareWeixin;

  @NonNull
  public final LinearLayout shareWeixinFriend;

  /**
   * This view is found by ViewIds.textView3, not by an id named after the field, so a failure
   * message for it names textView3.
   */
  @NonNull
  public final TextView shareHint;

  private LayoutSceneShareOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGenerateQrCode, @NonNull LinearLayout llShareBottomParent,
      @NonNull LinearLayout saveAsImage, @NonNull LinearLayout shareCopyUrl,
      @NonNull LinearLayout shareQq, @NonNull LinearLayout shareWeixin,
      @NonNull LinearLayout shareWeixinFriend, @NonNull TextView shareHint) {
    this.rootView = rootView;
    this.llGenerateQrCode = llGenerateQrCode;
    this.llShareBottomParent = llShareBottomParent;
    this.saveAsImage = saveAsImage;
    this.shareCopyUrl = shareCopyUrl;
    this.shareQq = shareQq;
    this.shareWeixin = shareWeixin;
    this.shareWeixinFriend = shareWeixinFriend;
    this.shareHint = shareHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneShareOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSceneShareOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params for the root while
    // leaving the attaching to the next step; if attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_scene_share_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneShareOptionsBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = ViewIds.ll_generate_qr_code;
      // findChildViewById searches below the root's children and never matches the root itself; it
      // returns null when nothing carries the id.
      LinearLayout llGenerateQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llGenerateQrCode == null) {
        break missingId;
      }

      id = ViewIds.ll_share_bottom_parent;
      LinearLayout llShareBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (llShareBottomParent == null) {
        break missingId;
      }

      id = ViewIds.save_as_image;
      LinearLayout saveAsImage = ViewBindings.findChildViewById(rootView, id);
      if (saveAsImage == null) {
        break missingId;
      }

      id = ViewIds.share_copy_url;
      LinearLayout shareCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (shareCopyUrl == null) {
        break missingId;
      }

      id = ViewIds.share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = ViewIds.share_weixin;
      LinearLayout shareWeixin = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixin == null) {
        break missingId;
      }

      id = ViewIds.share_weixin_friend;
      LinearLayout shareWeixinFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixinFriend == null) {
        break missingId;
      }

      id = ViewIds.textView3;
      TextView shareHint = ViewBindings.findChildViewById(rootView, id);
      if (shareHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when all eight children were found.
      return new LayoutSceneShareOptionsBinding((LinearLayout) rootView, llGenerateQrCode,
          llShareBottomParent, saveAsImage, shareCopyUrl, shareQq, shareWeixin, shareWeixinFriend,
          shareHint);
    }
    // Example: if the first four lookups succeed but share_qq is not found, id still holds
    // ViewIds.share_qq when the block is left, so the message carries the full resource name of
    // share_qq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
