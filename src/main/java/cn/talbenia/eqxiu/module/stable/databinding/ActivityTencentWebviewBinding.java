/*
 * Binds the activity_tencent_webview layout: a WebView, a back image, a title text and an inner
 * RelativeLayout, found by id and stored with the root in final fields. Control runs from inflate
 * through inflateAndAttach to bind. If any of the four ids is absent, bind throws a
 * NullPointerException naming the first one missing.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

/**
 * Unlike the other bindings in this package, the root here is a RelativeLayout, so getRoot and the
 * cast in bind use that class.
 */
public final class ActivityTencentWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView nameTitleText;

  @NonNull
  public final RelativeLayout webContainer;

  private ActivityTencentWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webView, @NonNull ImageView backButton, @NonNull TextView nameTitleText,
      @NonNull RelativeLayout webContainer) {
    this.rootView = rootView;
    this.webView = webView;
    this.backButton = backButton;
    this.nameTitleText = nameTitleText;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTencentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityTencentWebviewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent goes to the inflater only for layout params; addView attaches, so bind gets the
    // inflated root rather than the parent. A null root with attachToRoot true makes addView
    // throw.
    View viewRoot = inflater.inflate(LayoutIds.activity_tencent_webview, root, false);
    if (attachToRoot) {
      root.addView(viewRoot);
    }
    return bind(viewRoot);
  }

  /**
   * Each lookup searches rootView's descendants, and each found view must be of the declared
   * class; otherwise the assignment throws a ClassCastException.
   */
  @NonNull
  public static ActivityTencentWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ResourceIds.ten_cent_web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ResourceIds.tencent_back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.tencent_name_title;
      TextView nameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (nameTitleText == null) {
        break missingId;
      }

      // The view under tp_wv is a second RelativeLayout, separate from the root, and it is read as
      // that class.
      id = ResourceIds.tp_wv;
      RelativeLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. rootView must be a RelativeLayout, because
      // the cast happens here.
      return new ActivityTencentWebviewBinding((RelativeLayout) rootView, webView, backButton,
          nameTitleText, webContainer);
    }
    // Only a break reaches this line, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
