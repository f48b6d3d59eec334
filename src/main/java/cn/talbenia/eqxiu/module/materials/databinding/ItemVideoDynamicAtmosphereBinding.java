/*
 * Binds the item_video_dynamic_atmosphere layout: a RelativeLayout root with an image row, a
 * no_trans image, a tb GifImageView, a tv_no_atmosphere container and two titles. inflate creates
 * the view tree and calls bind. bind looks up the six children in a fixed order and builds the
 * binding only when every one exists. On the first missing child it stops and throws, naming that
 * id.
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

public final class ItemVideoDynamicAtmosphereBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from ll_image; typed as a LinearLayout, so the layout must declare that type.
   */
  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final ImageView noTrans;

  /**
   * Bound from id tb. Here it is a GifImageView, while ItemMusicPhotoBinding binds the same id as
   * an ImageView, because each layout declares its own view type.
   */
  @NonNull
  public final GifImageView tbView;

  /**
   * Despite its tv prefix this is a RelativeLayout, so it is a container; a TextView with id
   * tv_no_atmosphere would make bind fail with ClassCastException.
   */
  @NonNull
  public final RelativeLayout tvNoAtmosphere;

  /**
   * Bound from v_no_atmosphere_title, a TextView.
   */
  @NonNull
  public final TextView vNoAtmosphereTitle;

  @NonNull
  public final TextView videoDynamicAtmosphereTitle;

  /**
   * Private, so instances come only from bind, after all six children have been found.
   */
  private ItemVideoDynamicAtmosphereBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llImage, @NonNull ImageView noTrans, @NonNull GifImageView tbView,
      @NonNull RelativeLayout tvNoAtmosphere, @NonNull TextView vNoAtmosphereTitle,
      @NonNull TextView videoDynamicAtmosphereTitle) {
    this.rootView = rootView;
    this.llImage = llImage;
    this.noTrans = noTrans;
    this.tbView = tbView;
    this.tvNoAtmosphere = tvNoAtmosphere;
    this.vNoAtmosphereTitle = vNoAtmosphereTitle;
    this.videoDynamicAtmosphereTitle = videoDynamicAtmosphereTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDynamicAtmosphereBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no container layout params until it is added to a view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDynamicAtmosphereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(LayoutIds.item_video_dynamic_atmosphere, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDynamicAtmosphereBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Each lookup first stores its id, so a break leaves id at the one that failed. For example,
    // if tv_no_atmosphere is missing, ll_image, no_trans and tb are found, the break happens with
    // id at ViewIds.tv_no_atmosphere, and the two title lookups never run.
    missingId: {
      id = ViewIds.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = ViewIds.no_trans;
      ImageView noTrans = ViewBindings.findChildViewById(rootView, id);
      if (noTrans == null) {
        break missingId;
      }

      id = ViewIds.tb;
      // The target type comes from the variable, so a tb view that is not a GifImageView throws
      // ClassCastException here.
      GifImageView tbView = ViewBindings.findChildViewById(rootView, id);
      if (tbView == null) {
        break missingId;
      }

      id = ViewIds.tv_no_atmosphere;
      RelativeLayout tvNoAtmosphere = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAtmosphere == null) {
        break missingId;
      }

      id = ViewIds.v_no_atmosphere_title;
      TextView vNoAtmosphereTitle = ViewBindings.findChildViewById(rootView, id);
      if (vNoAtmosphereTitle == null) {
        break missingId;
      }

      id = ViewIds.video_dynamic_atmosphere_title;
      TextView videoDynamicAtmosphereTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoDynamicAtmosphereTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new ItemVideoDynamicAtmosphereBinding((RelativeLayout) rootView, llImage, noTrans,
          tbView, tvNoAtmosphere, vNoAtmosphereTitle, videoDynamicAtmosphereTitle);
    }
    // getResourceName converts the failed id into its resource name for the message; an id unknown
    // to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so a caller never gets a binding with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
