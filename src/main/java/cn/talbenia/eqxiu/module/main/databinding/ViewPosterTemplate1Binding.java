/*
 * Binds poster template 1: a LinearLayout root containing an author avatar, cover and QR-code
 * images, and author-name, description and title texts. inflate creates the tree and calls bind.
 * bind looks up the six children in a fixed order and throws a NullPointerException naming the
 * first absent id; only when all are found does it build the binding, so every field is non-null.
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

import cn.talbenia.eqxiu.lib.base.widget.CircleImageView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * The constructor is private and reached only from bind, after every lookup has succeeded.
 */
public final class ViewPosterTemplate1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CircleImageView ivAuthHead;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvAuthName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ViewPosterTemplate1Binding(@NonNull LinearLayout root,
      @NonNull CircleImageView ivAuthHead, @NonNull ImageView ivCover, @NonNull ImageView ivQrCode,
      @NonNull TextView tvAuthName, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivAuthHead = ivAuthHead;
    this.ivCover = ivCover;
    this.ivQrCode = ivQrCode;
    this.tvAuthName = tvAuthName;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPosterTemplate1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps only its own layout attributes and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosterTemplate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params. The explicit addView attaches the root
    // and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(LayoutRes.view_poster_template_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosterTemplate1Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that the message after a break names the missing view.
    int id;
    // Lookups run avatar, cover, QR code, author name, description, title. For example, if tv_desc
    // is absent, the four earlier views are discarded and the exception names tv_desc, even if
    // tv_title is missing too.
    missingId: {
      id = ViewIds.iv_auth_head;
      // The avatar is typed as CircleImageView, so the layout must declare iv_auth_head with that
      // view class.
      CircleImageView ivAuthHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthHead == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = ViewIds.tv_auth_name;
      TextView tvAuthName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthName == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewPosterTemplate1Binding((LinearLayout) rootView, ivAuthHead, ivCover, ivQrCode,
          tvAuthName, tvDesc, tvTitle);
    }
    // Reached only through a break. id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
