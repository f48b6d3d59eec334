/*
 * Wraps the item_video_gallery layout, giving callers its RelativeLayout root and six required
 * children as typed final fields. The inflate methods create the view tree and pass its root to
 * bind. bind resolves each child by id in a fixed order and builds the binding only if all are
 * present. Otherwise it throws NullPointerException naming the first missing view.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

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

import pl.droidsonroids.gif.GifImageView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemVideoGalleryBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final GifImageView tb;

  @NonNull
  public final TextView tvMemberFlag;

  @NonNull
  public final TextView tvMemberPrice;

  @NonNull
  public final TextView tvNoAtmosphere;

  @NonNull
  public final TextView tvPrice;

  private ItemVideoGalleryBinding(@NonNull RelativeLayout root, @NonNull ImageView imagePreview,
      @NonNull GifImageView tb, @NonNull TextView tvMemberFlag, @NonNull TextView tvMemberPrice,
      @NonNull TextView tvNoAtmosphere, @NonNull TextView tvPrice) {
    this.root = root;
    this.imagePreview = imagePreview;
    this.tb = tb;
    this.tvMemberFlag = tvMemberFlag;
    this.tvMemberPrice = tvMemberPrice;
    this.tvNoAtmosphere = tvNoAtmosphere;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemVideoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated and the view stays detached until
    // the caller adds getRoot() somewhere.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemVideoGalleryBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; a non-null parent is
    // used only for the root's layout params.
    View root = inflater.inflate(LayoutIds.item_video_gallery, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Order of checks: img_preview, tb, tv_member_flag, tv_member_price, tv_no_atmosphere,
      // tv_price. The earliest missing one is the one reported.
      id = ViewIds.img_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = ViewIds.tb;
      GifImageView tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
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

      id = ViewIds.tv_no_atmosphere;
      TextView tvNoAtmosphere = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAtmosphere == null) {
        break missingId;
      }

      // If every earlier child exists but tv_price does not, id equals ViewIds.tv_price when the
      // block is left.
      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Casting here means a non-RelativeLayout root throws ClassCastException, but only after all
      // six children were found.
      return new ItemVideoGalleryBinding((RelativeLayout) rootView, imagePreview, tb, tvMemberFlag,
          tvMemberPrice, tvNoAtmosphere, tvPrice);
    }
    // id was last set just before the failed lookup, so its resource name identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
