/*
 * Binds the tree inflated from LayoutIds.activity_library_webview to two ImageViews, three
 * TextViews and a WebView under a LinearLayout root. Both inflate entry points build the view tree
 * and then call bind. bind resolves each child by id in a fixed order, returning a fully populated
 * binding or throwing on the first absent id. Afterwards the binding is a plain holder of final
 * view references.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ActivityLibraryWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView linkBackBtn;

  @NonNull
  public final TextView linkNameTv;

  @NonNull
  public final WebView linkWebView;

  @NonNull
  public final TextView tvCopyAddress;

  @NonNull
  public final TextView tvShareAddress;

  /**
   * Parameter order matches both the lookup order in bind and the constructor call at its end, so
   * all three change together when a view is added.
   */
  private ActivityLibraryWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
                                        @NonNull ImageView linkBackBtn, @NonNull TextView linkNameTv,
                                        @NonNull WebView linkWebView, @NonNull TextView tvCopyAddress,
                                        @NonNull TextView tvShareAddress) {
    this.rootView = rootView;
    this.close = close;
    this.linkBackBtn = linkBackBtn;
    this.linkNameTv = linkNameTv;
    this.linkWebView = linkWebView;
    this.tvCopyAddress = tvCopyAddress;
    this.tvShareAddress = tvShareAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibraryWebviewBinding inflateAttach(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
    // Inflates without attaching so the parent, if any, only supplies layout params. A caller
    // passing true for attachToParent must also pass a non-null parent.
    View view = inflater.inflate(LayoutIds.activity_library_webview, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityLibraryWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The field named close is filled from the close_btn id. Renaming the field does not change
      // which view is found, and the layout must keep the close_btn id.
      id = ViewIds.close_btn;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.link_back_btn;
      ImageView linkBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkBackBtn == null) {
        break missingId;
      }

      id = ViewIds.link_name_tv;
      TextView linkNameTv = ViewBindings.findChildViewById(rootView, id);
      if (linkNameTv == null) {
        break missingId;
      }

      id = ViewIds.link_web_view;
      // findChildViewById searches only below rootView. A view with this id that is not a WebView
      // throws ClassCastException here instead of being reported as missing.
      WebView linkWebView = ViewBindings.findChildViewById(rootView, id);
      if (linkWebView == null) {
        break missingId;
      }

      id = ViewIds.tv_copy_address;
      TextView tvCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAddress == null) {
        break missingId;
      }

      id = ViewIds.tv_share_address;
      TextView tvShareAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAddress == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The layout root must be a LinearLayout or this
      // cast throws.
      return new ActivityLibraryWebviewBinding((LinearLayout) rootView, close, linkBackBtn,
          linkNameTv, linkWebView, tvCopyAddress, tvShareAddress);
    }
    // Example: if link_name_tv is the first absent id, id still holds ViewIds.link_name_tv, and
    // the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLibraryWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params generated from its XML attributes.
    return inflateAttach(inflater, null, false);
  }
}
