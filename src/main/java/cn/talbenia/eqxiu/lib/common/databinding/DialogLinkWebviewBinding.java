/*
 * Binds the close and back icons, the title text, the WebView and the view with id view_35 of the
 * dialog_link_webview layout to public fields under a LinearLayout root. The inflate methods
 * create the layout and forward its root to bind, which may also be called directly. bind looks up
 * each child and returns an instance only when all five are found. Otherwise it throws a
 * NullPointerException naming the missing id's resource.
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

public final class DialogLinkWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView linkBackBtn;

  @NonNull
  public final TextView linkNameTv;

  /**
   * bind applies no settings to this WebView and loads nothing into it.
   */
  @NonNull
  public final WebView linkWebView;

  /**
   * Typed as plain View, so any view class under id view_35 is accepted.
   */
  @NonNull
  public final View view35;

  private DialogLinkWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView linkBackBtn, @NonNull TextView linkNameTv, @NonNull WebView linkWebView,
      @NonNull View view35) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.linkBackBtn = linkBackBtn;
    this.linkNameTv = linkNameTv;
    this.linkWebView = linkWebView;
    this.view35 = view35;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, which keeps the later addView from being
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below runs only when attachToParent is true, and then it
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_link_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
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
      // Only the assigned type is checked; a view under this id that is not a WebView throws
      // ClassCastException.
      WebView linkWebView = ViewBindings.findChildViewById(rootView, id);
      if (linkWebView == null) {
        break missingId;
      }

      id = ViewIds.view_35;
      View view35 = ViewBindings.findChildViewById(rootView, id);
      if (view35 == null) {
        break missingId;
      }

      return new DialogLinkWebviewBinding((LinearLayout) rootView, closeBtn, linkBackBtn,
          linkNameTv, linkWebView, view35);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
