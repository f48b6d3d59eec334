/*
 * Binds the tree inflated from LayoutIds.activity_link_webview to ten typed child views under a
 * RelativeLayout root. They are a WebView, three ImageViews, three TextViews, two RelativeLayout
 * containers and one untyped View. inflate and inflateAttach create the tree and hand it to bind.
 * bind resolves each id in a fixed sequence and either returns a complete binding or throws a
 * NullPointerException naming the first absent id. Callers then work with the final public fields
 * and getRoot.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ActivityLinkWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Typed as plain View, so any kind of view carrying the holder_status_bar id satisfies the
   * lookup in bind.
   */
  @NonNull
  public final View holderStatusBar;

  @NonNull
  public final ImageView linkBackBtn;

  @NonNull
  public final TextView linkNameTv;

  @NonNull
  public final ImageView linkShareIv;

  @NonNull
  public final WebView linkWebView;

  @NonNull
  public final TextView myAward;

  @NonNull
  public final RelativeLayout rlButtonParent;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Parameter order must match the lookup sequence in bind and the argument list at its
   * constructor call. A new view needs a field, a parameter, an assignment and a lookup.
   */
  private ActivityLinkWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
                                     @NonNull View holderStatusBar, @NonNull ImageView linkBackBtn,
                                     @NonNull TextView linkNameTv, @NonNull ImageView linkShareIv,
                                     @NonNull WebView linkWebView, @NonNull TextView myAward,
                                     @NonNull RelativeLayout rlButtonParent,
                                     @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.close = close;
    this.holderStatusBar = holderStatusBar;
    this.linkBackBtn = linkBackBtn;
    this.linkNameTv = linkNameTv;
    this.linkShareIv = linkShareIv;
    this.linkWebView = linkWebView;
    this.myAward = myAward;
    this.rlButtonParent = rlButtonParent;
    this.rlTitleBar = rlTitleBar;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkWebviewBinding inflateAttach(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
    // attachToRoot is false here; attaching is done by addView below. That call needs a non-null
    // parent whenever attachToParent is true.
    View view = inflater.inflate(LayoutIds.activity_link_webview, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityLinkWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Fills the field close from the close_btn id. The layout id, not the field name, decides
      // which view is bound.
      id = ViewIds.close_btn;
      // findChildViewById searches rootView's descendants, never rootView itself. A view of a
      // different type under this id throws ClassCastException rather than reaching the null
      // check.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.holder_status_bar;
      // Because the target type is View, this lookup can fail only by the id being absent, never
      // by a type mismatch.
      View holderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (holderStatusBar == null) {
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

      id = ViewIds.link_share_iv;
      ImageView linkShareIv = ViewBindings.findChildViewById(rootView, id);
      if (linkShareIv == null) {
        break missingId;
      }

      id = ViewIds.link_web_view;
      WebView linkWebView = ViewBindings.findChildViewById(rootView, id);
      if (linkWebView == null) {
        break missingId;
      }

      id = ViewIds.my_award;
      TextView myAward = ViewBindings.findChildViewById(rootView, id);
      if (myAward == null) {
        break missingId;
      }

      id = ViewIds.rl_button_parent;
      // rl_button_parent and rl_title_bar must both be RelativeLayouts, since each lookup casts to
      // that type.
      RelativeLayout rlButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonParent == null) {
        break missingId;
      }

      id = ViewIds.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null. The root itself must be a
      // RelativeLayout or the cast throws.
      return new ActivityLinkWebviewBinding((RelativeLayout) rootView, close, holderStatusBar,
          linkBackBtn, linkNameTv, linkShareIv, linkWebView, myAward, rlButtonParent, rlTitleBar,
          tvConfirm);
    }
    // Example: if my_award is the first absent id, the six lookups before it succeed, id holds
    // ViewIds.my_award, and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLinkWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from its XML. The view that later
    // hosts getRoot must provide them.
    return inflateAttach(inflater, null, false);
  }
}
