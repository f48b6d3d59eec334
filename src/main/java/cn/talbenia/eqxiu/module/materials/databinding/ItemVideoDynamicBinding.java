/*
 * Wraps the item_video_dynamic layout, exposing its RelativeLayout root and seven required
 * children as typed final fields. inflate delegates to inflateWithParent, which always hands the
 * new root to bind. bind looks the children up one at a time and stops at the first that is
 * missing. On a miss it throws NullPointerException carrying that view's resource name; otherwise
 * every field is set from a successful lookup and never left null.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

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

import pl.droidsonroids.gif.GifImageView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemVideoDynamicBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final LinearLayout llImage;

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

  private ItemVideoDynamicBinding(@NonNull RelativeLayout root, @NonNull ImageView imagePreview,
      @NonNull LinearLayout llImage, @NonNull GifImageView tb, @NonNull TextView tvMemberFlag,
      @NonNull TextView tvMemberPrice, @NonNull TextView tvNoAtmosphere,
      @NonNull TextView tvPrice) {
    this.root = root;
    this.imagePreview = imagePreview;
    this.llImage = llImage;
    this.tb = tb;
    this.tvMemberFlag = tvMemberFlag;
    this.tvMemberPrice = tvMemberPrice;
    this.tvNoAtmosphere = tvNoAtmosphere;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemVideoDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and
    // nothing attaches the view.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDynamicBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned View is the layout root that bind expects.
    // When attachment is wanted it is done on the next lines instead.
    View root = inflater.inflate(LayoutIds.item_video_dynamic, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent; passing attachToParent true with parent null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Children are checked in declaration order: img_preview, ll_image, tb, tv_member_flag,
      // tv_member_price, tv_no_atmosphere, tv_price. If two are missing, only the earlier one is
      // reported, because the block exits at the first null.
      id = ViewIds.img_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = ViewIds.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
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

      // Last check. If only tv_price is absent, six lookups succeed and the break still fires with
      // id set to ViewIds.tv_price.
      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast happens only here, so a layout lacking a child reports the missing id before
      // any wrong root type can raise ClassCastException.
      return new ItemVideoDynamicBinding((RelativeLayout) rootView, imagePreview, llImage, tb,
          tvMemberFlag, tvMemberPrice, tvNoAtmosphere, tvPrice);
    }
    // Only reachable by break, so id always holds the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
