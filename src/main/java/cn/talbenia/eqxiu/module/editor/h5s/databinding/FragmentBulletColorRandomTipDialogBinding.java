/*
 * Binds the fragment_bullet_color_random_tip_dialog layout, a RelativeLayout root that holds one
 * ImageView and two TextViews. inflate creates the tree and passes it to bind. bind checks iv_bg,
 * tv_know and tv_title in that order and builds the binding only when all three are found, so the
 * public fields are never null on a returned instance.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentBulletColorRandomTipDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView knowText;

  @NonNull
  public final TextView titleText;

  private FragmentBulletColorRandomTipDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull TextView knowText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.background = background;
    this.knowText = knowText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBulletColorRandomTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBulletColorRandomTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below, so bind receives the layout root and not the parent.
    View root = inflater.inflate(LayoutIds.fragment_bullet_color_random_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBulletColorRandomTipDialogBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's ID.
    int id;
    missingId: {
      id = ViewIds.iv_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.tv_know;
      TextView knowText = ViewBindings.findChildViewById(rootView, id);
      if (knowText == null) {
        break missingId;
      }

      // The search covers only views under rootView, so a tv_title elsewhere in the window, such
      // as in another bound layout, is not matched here.
      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentBulletColorRandomTipDialogBinding((RelativeLayout) rootView, background,
          knowText, titleText);
    }
    // Control reaches this line only through a break. For example, if tv_know is missing, id is
    // tv_know and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
