/*
 * Binds the layout LayoutIds.fragment_dialog_verify_code to a CardView root holding a LoadingView
 * and a WebView. The inflate overloads inflate that layout and defer to bind. bind builds the
 * binding only after both children are found, and otherwise throws with the name of the absent id.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final WebView webView;

  private FragmentDialogVerifyCodeBinding(@NonNull CardView rootView,
      @NonNull LoadingView loadingView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true, the branch below
    // adds the root to parent, so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.fragment_dialog_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVerifyCodeBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // loading_view is checked before web_view. If both are absent, only loading_view is named,
    // because the first null breaks out at once.
    missingId: {
      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new FragmentDialogVerifyCodeBinding((CardView) rootView, loadingView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
