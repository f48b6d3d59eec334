/*
 * Binds the editor_title_light_design layout, whose root is a LinearLayout. bind looks up seven
 * child ids in a fixed order and builds the binding only when all are present. Otherwise it throws
 * a NullPointerException that names the first id it failed to find. inflate and inflateWithAttach
 * inflate the layout and pass its root to bind.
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

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class EditorTitleLightDesignBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout roots of the other title bindings, this root is a LinearLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPadDirectionAft;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCopyrightCarefree;

  @NonNull
  public final LinearLayout llCopyrightHint;

  /**
   * Declared as a FrameLayout. The view behind ll_export_hd_image must therefore be a FrameLayout,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llExportHdImage;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TextView tvCopyrightCnt;

  /**
   * Private and reached only from bind, so each of the seven children is non-null. The arguments
   * come in the order the ids are looked up.
   */
  private EditorTitleLightDesignBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPadDirectionAft, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llCopyrightCarefree, @NonNull LinearLayout llCopyrightHint,
      @NonNull FrameLayout llExportHdImage, @NonNull LinearLayout llSave,
      @NonNull TextView tvCopyrightCnt) {
    this.rootView = rootView;
    this.ivPadDirectionAft = ivPadDirectionAft;
    this.llBack = llBack;
    this.llCopyrightCarefree = llCopyrightCarefree;
    this.llCopyrightHint = llCopyrightHint;
    this.llExportHdImage = llExportHdImage;
    this.llSave = llSave;
    this.tvCopyrightCnt = tvCopyrightCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorTitleLightDesignBinding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the layout root plus parent-derived
    // LayoutParams, without adding it yet.
    View view = inflater.inflate(LayoutIds.editor_title_light_design, parent, false);
    // When this is true, parent must not be null, because addView is called on it before bind
    // runs.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static EditorTitleLightDesignBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This first lookup decides the error when several ids are missing. For example, with
      // iv_pad_direction_aft and ll_save both absent, only iv_pad_direction_aft is reported.
      id = ResourceIds.iv_pad_direction_aft;
      ImageView ivPadDirectionAft = ViewBindings.findChildViewById(view, id);
      if (ivPadDirectionAft == null) {
        break missingId;
      }

      id = ResourceIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(view, id);
      if (llBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_copyright_carefree;
      LinearLayout llCopyrightCarefree = ViewBindings.findChildViewById(view, id);
      if (llCopyrightCarefree == null) {
        break missingId;
      }

      id = ResourceIds.ll_copyright_hint;
      LinearLayout llCopyrightHint = ViewBindings.findChildViewById(view, id);
      if (llCopyrightHint == null) {
        break missingId;
      }

      id = ResourceIds.ll_export_hd_image;
      FrameLayout llExportHdImage = ViewBindings.findChildViewById(view, id);
      if (llExportHdImage == null) {
        break missingId;
      }

      id = ResourceIds.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(view, id);
      if (llSave == null) {
        break missingId;
      }

      id = ResourceIds.tv_copyright_cnt;
      TextView tvCopyrightCnt = ViewBindings.findChildViewById(view, id);
      if (tvCopyrightCnt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type raises ClassCastException here
      // instead of the missing-view error.
      return new EditorTitleLightDesignBinding((LinearLayout) view, ivPadDirectionAft, llBack,
          llCopyrightCarefree, llCopyrightHint, llExportHdImage, llSave, tvCopyrightCnt);
    }
    // getResourceName converts the stored id into its full resource name so the message identifies
    // the missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so no LayoutParams come from a container and nothing is attached.
   */
  @NonNull
  public static EditorTitleLightDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithAttach(inflater, null, false);
  }

}
