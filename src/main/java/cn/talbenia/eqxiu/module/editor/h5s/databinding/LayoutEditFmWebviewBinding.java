/*
 * Wraps the edit WebView layout, whose root is itself the WebView. bind therefore does no child
 * lookup: it only checks the root for null and casts it.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res4.LayoutIds;

public final class LayoutEditFmWebviewBinding implements ViewBinding {
  @NonNull
  private final WebView root;

  @NonNull
  public final WebView webView;

  private LayoutEditFmWebviewBinding(@NonNull WebView root, @NonNull WebView webView) {
    this.root = root;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEditFmWebviewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup group, boolean attachToParent) {
    // The group shapes the WebView's layout params only. Attachment happens just below, and only
    // when the flag is true.
    View root = inflater.inflate(LayoutIds.layout_edit_fm_webview, group, false);
    if (attachToParent) {
      group.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditFmWebviewBinding bind(@NonNull View rootView) {
    // No child lookup runs here that would fail on a null root, so this explicit check stops a
    // null root early with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // webView and root are one instance. A root of another type throws ClassCastException here.
    WebView webView = (WebView) rootView;

    return new LayoutEditFmWebviewBinding((WebView) rootView, webView);
  }

  @NonNull
  public static LayoutEditFmWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
