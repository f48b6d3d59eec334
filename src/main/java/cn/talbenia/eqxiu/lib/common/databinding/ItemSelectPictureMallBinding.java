/*
 * Collects the views of a select picture mall item: a RelativeLayout root with ten required
 * children. They include a card container, several images, a price container, a GifImageView and
 * four text labels. Both inflate overloads inflate item_select_picture_mall without attaching, add
 * it to the parent only on request, and call bind. bind looks up the ten child ids in a fixed
 * order and either returns a holder with every field set or throws a NullPointerException naming
 * the first id it could not find, so no instance carries a null view.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemSelectPictureMallBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to RelativeLayout after all
   * children are found.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivUnshelved;

  @NonNull
  public final LinearLayout llPriceContainer;

  /**
   * Bound from id tb, the same id the select picture item uses for its GifImageView, so both
   * layouts must keep that id on a GifImageView.
   */
  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMemberFlag;

  @NonNull
  public final TextView tvMemberPrice;

  @NonNull
  public final TextView tvPrice;

  private ItemSelectPictureMallBinding(@NonNull RelativeLayout root,
      @NonNull CardView cvContainer, @NonNull ImageView imgPreview, @NonNull ImageView ivSelected,
      @NonNull ImageView ivUnshelved, @NonNull LinearLayout llPriceContainer,
      @NonNull GifImageView gifImage, @NonNull TextView tvDuration,
      @NonNull TextView tvMemberFlag, @NonNull TextView tvMemberPrice, @NonNull TextView tvPrice) {
    this.root = root;
    this.cvContainer = cvContainer;
    this.imgPreview = imgPreview;
    this.ivSelected = ivSelected;
    this.ivUnshelved = ivUnshelved;
    this.llPriceContainer = llPriceContainer;
    this.gifImage = gifImage;
    this.tvDuration = tvDuration;
    this.tvMemberFlag = tvMemberFlag;
    this.tvMemberPrice = tvMemberPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectPictureMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPictureMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is fixed to false here, so the returned root is the item view itself and not the
    // parent.
    View root = inflater.inflate(LayoutIds.item_select_picture_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPictureMallBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is not found.
    int id;
    // Ten lookups run in field order from cv_container to tv_price. For example, a layout lacking
    // both iv_unshelved and tv_member_flag stops at iv_unshelved, the fourth lookup, and never
    // checks the rest.
    missingId: {
      id = ViewIds.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = ViewIds.img_preview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = ViewIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ViewIds.iv_unshelved;
      ImageView ivUnshelved = ViewBindings.findChildViewById(rootView, id);
      if (ivUnshelved == null) {
        break missingId;
      }

      id = ViewIds.ll_price_container;
      LinearLayout llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }

      // The GIF view is looked up by tb rather than by an id matching the field name.
      id = ViewIds.tb;
      GifImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_member_flag;
      TextView tvMemberFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberFlag == null) {
        break missingId;
      }

      id = ViewIds.tv_member_price;
      TextView tvMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Every one of the ten children was checked non-null above, matching the NonNull fields.
      return new ItemSelectPictureMallBinding((RelativeLayout) rootView, cvContainer, imgPreview,
          ivSelected, ivUnshelved, llPriceContainer, gifImage, tvDuration, tvMemberFlag,
          tvMemberPrice, tvPrice);
    }
    // The message names the id still held in id when the block was left, which is the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
