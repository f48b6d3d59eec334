/*
 * Gives typed access to the five required views of the ebook preview layout, whose root is a
 * FrameLayout. Its preview field is the WebView class from com.tencent.smtt.sdk, not
 * android.webkit.WebView. Both inflate overloads build the tree from
 * LayoutIds.activity_ebook_preview and hand it to bind. bind looks up the five views in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityEbookPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llPageFlip;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final WebView wvPreview;

  /**
   * Private, so instances come only from bind once all five lookups have returned non-null views.
   */
  private ActivityEbookPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llMusic, @NonNull LinearLayout llPageFlip, @NonNull TextView tvPublish,
      @NonNull WebView wvPreview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llMusic = llMusic;
    this.llPageFlip = llPageFlip;
    this.tvPublish = tvPublish;
    this.wvPreview = wvPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the addView below controls attaching; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_ebook_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id at the failed lookup. For example, if
    // wv_preview is absent, four lookups pass and the message names wv_preview.
    missingId: {
      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_music;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = ResourceIds.ll_page_flip;
      LinearLayout llPageFlip = ViewBindings.findChildViewById(rootView, id);
      if (llPageFlip == null) {
        break missingId;
      }

      id = ResourceIds.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = ResourceIds.wv_preview;
      WebView wvPreview = ViewBindings.findChildViewById(rootView, id);
      if (wvPreview == null) {
        break missingId;
      }

      // The cast needs the root itself to be a FrameLayout, or a ClassCastException is thrown
      // here.
      return new ActivityEbookPreviewBinding((FrameLayout) rootView, ivBack, llMusic, llPageFlip,
          tvPublish, wvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
