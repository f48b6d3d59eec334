/*
 * Wraps the inflated view_poster_template_3 layout, whose root is a LinearLayout, and exposes its
 * six required child views as final fields. The two inflate methods create the view tree and hand
 * it to bind. bind resolves each child by id and either builds the binding or throws. The
 * constructor is private, so bind is the only way an instance is made.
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

public final class ViewPosterTemplate3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * iv_auth_head
   */
  @NonNull
  public final CircleImageView authHead;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView authName;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private ViewPosterTemplate3Binding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView authHead, @NonNull ImageView cover, @NonNull ImageView qrCode,
      @NonNull TextView authName, @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.authHead = authHead;
    this.cover = cover;
    this.qrCode = qrCode;
    this.authName = authName;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosterTemplate3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root view gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosterTemplate3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without attaching the view. Attachment happens below only when requested, and either way the
    // inflated root is what bind receives.
    View root = inflater.inflate(LayoutRes.view_poster_template_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosterTemplate3Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id naming the first missing view in lookup order. For example, if iv_auth_head is
    // found but iv_cover is not, the error names iv_cover and the later ids are never checked.
    missingId: {
      id = ViewIds.iv_auth_head;
      CircleImageView authHead = ViewBindings.findChildViewById(rootView, id);
      if (authHead == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.iv_qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = ViewIds.tv_auth_name;
      TextView authName = ViewBindings.findChildViewById(rootView, id);
      if (authName == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type fails with
      // a ClassCastException even when all six children exist.
      return new ViewPosterTemplate3Binding((LinearLayout) rootView, authHead, cover, qrCode,
          authName, desc, title);
    }
    // Reached only after a break. The numeric id is turned into its resource name so the exception
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
