/*
 * Binds the view_jigsaw_float_menu layout. inflate builds the tree, and bind resolves six children
 * by id: two image views, two text views, a LinearLayout and a RelativeLayout. It stops at the
 * first absent child and reports that child's resource name. The container field is the root
 * LinearLayout itself rather than a child, so getRoot and container return the same object.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ViewJigsawFloatMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to it instead of looking
   * up a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final LinearLayout changeRow;

  @NonNull
  public final ImageView muteFloat;

  @NonNull
  public final RelativeLayout muteRow;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView muteText;

  private ViewJigsawFloatMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView changeImage,
      @NonNull LinearLayout changeRow, @NonNull ImageView muteFloat,
      @NonNull RelativeLayout muteRow, @NonNull TextView changeText, @NonNull TextView muteText) {
    this.rootView = rootView;
    this.container = container;
    this.changeImage = changeImage;
    this.changeRow = changeRow;
    this.muteFloat = muteFloat;
    this.muteRow = muteRow;
    this.changeText = changeText;
    this.muteText = muteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJigsawFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJigsawFloatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters here. Attaching is done by addView below and needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.view_jigsaw_float_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJigsawFloatMenuBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // Checks run in the order iv_change_image, iv_mute_float, ll_change_image, rl_mute_float,
    // tv_change_image, tv_mute. For example, if only rl_mute_float and tv_mute are missing, the
    // error names rl_mute_float.
    missingId: {
      id = ResourceIds.iv_change_image;
      ImageView changeImage = ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_mute_float;
      ImageView muteFloat = ViewBindings.findChildViewById(rootView, id);
      if (muteFloat == null) {
        break missingId;
      }

      id = ResourceIds.ll_change_image;
      LinearLayout changeRow = ViewBindings.findChildViewById(rootView, id);
      if (changeRow == null) {
        break missingId;
      }

      // No lookup is needed for container, so id is left unchanged here, and a later failure still
      // reports the id of the lookup that failed.
      LinearLayout container = (LinearLayout) rootView;

      id = ResourceIds.rl_mute_float;
      RelativeLayout muteRow = ViewBindings.findChildViewById(rootView, id);
      if (muteRow == null) {
        break missingId;
      }

      id = ResourceIds.tv_change_image;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_mute;
      TextView muteText = ViewBindings.findChildViewById(rootView, id);
      if (muteText == null) {
        break missingId;
      }

      // rootView is cast twice, once for container and once for the root field, so both fields
      // refer to one LinearLayout.
      return new ViewJigsawFloatMenuBinding((LinearLayout) rootView, container, changeImage,
          changeRow, muteFloat, muteRow, changeText, muteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
