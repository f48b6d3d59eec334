/*
 * Gives typed access to the five child views of the item_text_font layout: ivDownload, ivVipFree,
 * pbDownloading, tvFontName and tvRecentUsed. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order. bind either builds the object or throws for the first id it
 * cannot find. getRoot returns the FrameLayout that bind was given.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemTextFontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivVipFree;

  @NonNull
  public final ProgressBar pbDownloading;

  @NonNull
  public final TextView tvFontName;

  @NonNull
  public final TextView tvRecentUsed;

  private ItemTextFontBinding(@NonNull FrameLayout root, @NonNull ImageView ivDownload,
      @NonNull ImageView ivVipFree, @NonNull ProgressBar pbDownloading,
      @NonNull TextView tvFontName, @NonNull TextView tvRecentUsed) {
    this.root = root;
    this.ivDownload = ivDownload;
    this.ivVipFree = ivVipFree;
    this.pbDownloading = pbDownloading;
    this.tvFontName = tvFontName;
    this.tvRecentUsed = tvRecentUsed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so parent only supplies layout
    // params; attaching is done by hand below. A true flag with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(LayoutIds.item_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextFontBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before the lookup, so a break leaves id naming the child
    // that was missing. For example, if iv_download is found but iv_vip_free is not, the message
    // names iv_vip_free and the last three ids are never searched.
    missingId: {
      id = ResourceIds.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = ResourceIds.iv_vip_free;
      ImageView ivVipFree = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFree == null) {
        break missingId;
      }

      id = ResourceIds.pb_downloading;
      ProgressBar pbDownloading = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloading == null) {
        break missingId;
      }

      id = ResourceIds.tv_font_name;
      TextView tvFontName = ViewBindings.findChildViewById(rootView, id);
      if (tvFontName == null) {
        break missingId;
      }

      id = ResourceIds.tv_recent_used;
      TextView tvRecentUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentUsed == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemTextFontBinding((FrameLayout) rootView, ivDownload, ivVipFree, pbDownloading,
          tvFontName, tvRecentUsed);
    }
    // Only reached through a break, when id holds the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
