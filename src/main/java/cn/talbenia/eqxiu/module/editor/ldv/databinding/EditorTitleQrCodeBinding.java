/*
 * Binds the editor_title_qr_code layout. bind looks up iv_lock, iv_preview, ll_back and ll_save,
 * in that order, under a RelativeLayout root. It returns a binding holding all four, or throws
 * with the first id it could not find. Both inflate methods inflate the layout and route the root
 * through bind.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class EditorTitleQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSave;

  /**
   * Private, so bind is the only caller, and every argument has passed its null check. The
   * argument order follows the lookups.
   */
  private EditorTitleQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLock,
      @NonNull ImageView ivPreview, @NonNull LinearLayout llBack, @NonNull LinearLayout llSave) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivPreview = ivPreview;
    this.llBack = llBack;
    this.llSave = llSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorTitleQrCodeBinding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent, while parent
    // still shapes the root's LayoutParams.
    View view = inflater.inflate(LayoutIds.editor_title_qr_code, parent, false);
    // When this is true, parent must be non-null, and the view is attached before bind, so a bind
    // failure leaves it in parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static EditorTitleQrCodeBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it identifies the failing view. If
      // iv_lock is missing, no further ids are checked.
      id = ResourceIds.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(view, id);
      if (ivLock == null) {
        break missingId;
      }

      id = ResourceIds.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(view, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = ResourceIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(view, id);
      if (llBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(view, id);
      if (llSave == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new EditorTitleQrCodeBinding((RelativeLayout) view, ivLock, ivPreview, llBack,
          llSave);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container LayoutParams.
   */
  @NonNull
  public static EditorTitleQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithAttach(inflater, null, false);
  }

}
