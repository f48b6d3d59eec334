/*
 * Holds typed references to one effect item: a FrameLayout container, two EqxRoundImageView
 * instances, a member-free badge and a label. bind finds four children by id, takes rootLayout
 * from the root view itself, and finds the label last. It either returns a holder with every
 * reference set or throws naming the first missing id. Both inflate methods feed the new root to
 * bind.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemEffectBinding implements ViewBinding {
  /**
   * The inflated LinearLayout; rootLayout below always refers to this same object.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flEffectContainer;

  @NonNull
  public final EqxRoundImageView imageView;

  @NonNull
  public final ImageView ivMemberFree;

  @NonNull
  public final EqxRoundImageView ivSelected;

  /**
   * Same view as root, exposed under its own name; bind fills it by casting the root rather than
   * by a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvLabel;

  private ItemEffectBinding(@NonNull LinearLayout root, @NonNull FrameLayout flEffectContainer,
      @NonNull EqxRoundImageView imageView, @NonNull ImageView ivMemberFree,
      @NonNull EqxRoundImageView ivSelected, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvLabel) {
    this.root = root;
    this.flEffectContainer = flEffectContainer;
    this.imageView = imageView;
    this.ivMemberFree = ivMemberFree;
    this.ivSelected = ivSelected;
    this.rootLayout = rootLayout;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView attaches the item and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if image_view is missing, the block is left after fl_effect_container is found, and
    // the message names image_view rather than any later id.
    missingId: {
      id = ViewIds.fl_effect_container;
      FrameLayout flEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (flEffectContainer == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      EqxRoundImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.iv_member_free;
      ImageView ivMemberFree = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberFree == null) {
        break missingId;
      }

      id = ViewIds.iv_selected;
      EqxRoundImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // No id check is needed here, because the root is always present; id still holds
      // iv_selected, but nothing can break at this step.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Both the first and sixth arguments are the same cast root view.
      return new ItemEffectBinding((LinearLayout) rootView, flEffectContainer, imageView,
          ivMemberFree, ivSelected, rootLayout, tvLabel);
    }
    // Turns the numeric id held at the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
