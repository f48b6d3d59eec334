/*
 * Wraps the current-page preview layout, a card holding a web view plus a cancel button, in a
 * binding with typed final fields. inflate builds the tree from the layout and passes its root to
 * bind. bind resolves five required children by id, in order, and throws if any is absent, so a
 * returned binding never holds a null view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityEditorCurrentPagePreviewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final CardView webviewContainer;

  @NonNull public final ImageButton cancelButton;

  @NonNull public final View lineView;

  @NonNull public final RelativeLayout webViewParent;

  /**
   * Typed as the WebView from the imported SDK, not android.webkit.WebView, so the view with id
   * webview must be of that class.
   */
  @NonNull public final WebView webView;

  private ActivityEditorCurrentPagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView webviewContainer, @NonNull ImageButton cancelButton, @NonNull View lineView,
      @NonNull RelativeLayout webViewParent, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webviewContainer = webviewContainer;
    this.cancelButton = cancelButton;
    this.lineView = lineView;
    this.webViewParent = webViewParent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorCurrentPagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorCurrentPagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but it is attached only by the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_editor_current_page_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorCurrentPagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found.
    // Lookups run in field order, so fl_webview_container is reported first if it and later views
    // are all missing.
    missingId: {
      id = ViewIds.fl_webview_container;
      CardView webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = ViewIds.web_view_parent;
      RelativeLayout webViewParent = ViewBindings.findChildViewById(rootView, id);
      if (webViewParent == null) {
        break missingId;
      }

      id = ViewIds.webview;
      // The generic lookup result is cast to WebView on assignment, so a view of another class
      // under this id throws ClassCastException here instead of reaching the missing-view path.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityEditorCurrentPagePreviewBinding((LinearLayout) rootView,
          webviewContainer, cancelButton, lineView, webViewParent, webView);
    }
    // Reached only through a break, and reports the resource name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
