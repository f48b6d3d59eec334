/*
 * Binds the item_text_h5_font layout, whose FrameLayout root holds two icons, a progress bar and
 * two text views. inflate creates the layout, attaches it only if asked, and passes the root to
 * bind. bind resolves the five children by id one after another and stops at the first one that is
 * absent, throwing with that id's resource name. Only after every lookup succeeds does it cast the
 * root and construct the instance, so all fields are non-null.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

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

import app.res.ViewIds;
import app.res.LayoutIds;

public final class ItemTextH5FontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView vipFreeIcon;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView fontNameText;

  @NonNull
  public final TextView recentUsedText;

  private ItemTextH5FontBinding(@NonNull FrameLayout rootView, @NonNull ImageView downloadIcon,
      @NonNull ImageView vipFreeIcon, @NonNull ProgressBar downloadProgress,
      @NonNull TextView fontNameText, @NonNull TextView recentUsedText) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.vipFreeIcon = vipFreeIcon;
    this.downloadProgress = downloadProgress;
    this.fontNameText = fontNameText;
    this.recentUsedText = recentUsedText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextH5FontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextH5FontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent for layout params but attaching manually keeps inflate and bind the same
    // whether or not the caller wants the view added. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(LayoutIds.item_text_h5_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextH5FontBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names the failing view. For
    // example, if only pb_downloading is absent, iv_download and iv_vip_free succeed and the
    // exception reports pb_downloading.
    missingId: {
      id = ViewIds.iv_download;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_free;
      ImageView vipFreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeIcon == null) {
        break missingId;
      }

      id = ViewIds.pb_downloading;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_font_name;
      TextView fontNameText = ViewBindings.findChildViewById(rootView, id);
      if (fontNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_recent_used;
      TextView recentUsedText = ViewBindings.findChildViewById(rootView, id);
      if (recentUsedText == null) {
        break missingId;
      }

      // Here the root cast comes after all lookups. A missing child is therefore reported before a
      // root of the wrong type is detected.
      return new ItemTextH5FontBinding((FrameLayout) rootView, downloadIcon, vipFreeIcon,
          downloadProgress, fontNameText, recentUsedText);
    }
    // The string form of the id comes from Resources, so the message carries the readable entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
