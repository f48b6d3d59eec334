/*
 * Binds the back button, header, title text and web view of the activity_lotto layout to typed
 * fields, plus a second reference to the root. inflate creates the layout and passes its root to
 * bind. bind finds the four child ids in order and throws a NullPointerException naming the first
 * that is missing. Only when all are found does it cast the root to RelativeLayout and store it in
 * both root fields.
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

public final class ActivityLottoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lottoBackBtn;

  @NonNull
  public final RelativeLayout lottoHeadLayout;

  @NonNull
  public final TextView lottoTitleText;

  @NonNull
  public final WebView lottoWebView;

  /**
   * Same object as rootView: bind casts the one root view into both fields, so it is public access
   * to the root under another name.
   */
  @NonNull
  public final RelativeLayout rootView1;

  private ActivityLottoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView lottoBackBtn,
      @NonNull RelativeLayout lottoHeadLayout, @NonNull TextView lottoTitleText,
      @NonNull WebView lottoWebView, @NonNull RelativeLayout rootView1) {
    this.rootView = rootView;
    this.lottoBackBtn = lottoBackBtn;
    this.lottoHeadLayout = lottoHeadLayout;
    this.lottoTitleText = lottoTitleText;
    this.lottoWebView = lottoWebView;
    this.rootView1 = rootView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLottoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLottoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, keeping the returned root the layout root;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_lotto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLottoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.lotto_back_btn;
      ImageView lottoBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (lottoBackBtn == null) {
        break missingId;
      }

      id = ResourceIds.lotto_head_layout;
      RelativeLayout lottoHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (lottoHeadLayout == null) {
        break missingId;
      }

      id = ResourceIds.lotto_title_text;
      TextView lottoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lottoTitleText == null) {
        break missingId;
      }

      // Cast to android.webkit.WebView, so the view under lotto_web_view must be a WebView or
      // subclass for bind to succeed.
      id = ResourceIds.lotto_web_view;
      WebView lottoWebView = ViewBindings.findChildViewById(rootView, id);
      if (lottoWebView == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast here, so a root that is not a RelativeLayout throws
      // ClassCastException at this point, after all four children were found.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      // The root is passed twice, once freshly cast and once as rootView1, so both fields refer to
      // the same layout.
      return new ActivityLottoBinding((RelativeLayout) rootView, lottoBackBtn, lottoHeadLayout,
          lottoTitleText, lottoWebView, rootView1);
    }
    // Reached only by a break; id holds the first missing id, e.g. lotto_title_text when the back
    // button and header exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
