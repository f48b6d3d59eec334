/*
 * Binds the web product screen layout, whose root is a RelativeLayout holding a header with back,
 * close and share images, a title text and a right-hand title text. The same root also holds
 * buy-VIP and subscribe texts and a WebView. inflate builds the tree from
 * R.layout.activity_web_product and passes it to bind. bind fills ten final view fields, then
 * returns the object, or throws naming the first id it could not find. Nothing in the object
 * changes after construction.
 */
package cn.talbenia.childlike.databinding;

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

import cn.talbenia.childlike.R;

@SuppressWarnings("all")
public final class ActivityWebProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView sceneShare;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvSubscribeBtn;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final WebView webView;

  private ActivityWebProductBinding(@NonNull RelativeLayout root, @NonNull ImageView backBtn,
      @NonNull ImageView closeBtn, @NonNull RelativeLayout headLayout,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView sceneShare,
      @NonNull TextView titleText, @NonNull TextView tvBuyVip, @NonNull TextView tvSubscribeBtn,
      @NonNull TextView tvTitleRight, @NonNull WebView webView) {
    this.root = root;
    this.backBtn = backBtn;
    this.closeBtn = closeBtn;
    this.headLayout = headLayout;
    this.rootContainer = rootContainer;
    this.sceneShare = sceneShare;
    this.titleText = titleText;
    this.tvBuyVip = tvBuyVip;
    this.tvSubscribeBtn = tvSubscribeBtn;
    this.tvTitleRight = tvTitleRight;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWebProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching, so the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params fit for parent.
    // attachToParent then decides whether addView runs, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_web_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebProductBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Lookups run in field order. If close_btn and web_view are both missing, id still equals
      // R.id.close_btn at the break, so the message names close_btn only.
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      // rootContainer is not looked up by id. It is rootView itself, so it can never be missing,
      // and the field holds the same object getRoot returns. No break comes between here and the
      // next id assignment, so id keeping R.id.head_layout has no effect.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.scene_share;
      ImageView sceneShare = ViewBindings.findChildViewById(rootView, id);
      if (sceneShare == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip;
      TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_btn;
      TextView tvSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. rootView must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new ActivityWebProductBinding((RelativeLayout) rootView, backBtn, closeBtn,
          headLayout, rootContainer, sceneShare, titleText, tvBuyVip, tvSubscribeBtn, tvTitleRight,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
