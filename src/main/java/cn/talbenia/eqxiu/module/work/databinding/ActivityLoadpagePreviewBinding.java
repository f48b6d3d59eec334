/*
 * Binds the activity_loadpage_preview layout to public final fields. The layout is a LinearLayout
 * root holding a WebView from the imported com.tencent.smtt.sdk package, two RelativeLayouts, a
 * back LinearLayout, an image and a button. The two inflate overloads lead into bind. bind
 * resolves six children by id and only then constructs the binding.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityLoadpagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView goAdsBackImage;

  @NonNull
  public final Button openLoadPageButton;

  @NonNull
  public final RelativeLayout setPageTitleLayout;

  /**
   * Typed as the imported WebView rather than android.webkit.WebView. The view under
   * edit_preview_web must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private ActivityLoadpagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull RelativeLayout buttonContainer,
      @NonNull ImageView goAdsBackImage, @NonNull Button openLoadPageButton,
      @NonNull RelativeLayout setPageTitleLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.buttonContainer = buttonContainer;
    this.goAdsBackImage = goAdsBackImage;
    this.openLoadPageButton = openLoadPageButton;
    this.setPageTitleLayout = setPageTitleLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadpagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadpagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as the layout's top view for bind.
    // When attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(LayoutIds.activity_loadpage_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadpagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The WebView is checked first and the back image last. When several ids are missing, the
    // message names the earliest one in this sequence, for example edit_preview_web over ll_back.
    missingId: {
      id = ResourceIds.edit_preview_web;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ResourceIds.ll_back;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = ResourceIds.ll_btn_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ResourceIds.open_load_page;
      Button openLoadPageButton = ViewBindings.findChildViewById(rootView, id);
      if (openLoadPageButton == null) {
        break missingId;
      }

      id = ResourceIds.set_page_title;
      RelativeLayout setPageTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (setPageTitleLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_go_ads_back;
      ImageView goAdsBackImage = ViewBindings.findChildViewById(rootView, id);
      if (goAdsBackImage == null) {
        break missingId;
      }

      // Requires the passed root to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new ActivityLoadpagePreviewBinding((LinearLayout) rootView, backLayout,
          buttonContainer, goAdsBackImage, openLoadPageButton, setPageTitleLayout, webView);
    }
    // Reached only through a break, when id holds the missing view's id, which is turned into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
