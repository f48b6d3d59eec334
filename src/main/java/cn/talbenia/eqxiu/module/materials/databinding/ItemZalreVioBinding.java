/*
 * Binds the views of the LayoutIds.item_music_history layout to typed final fields. inflate builds
 * the tree and passes its root to bind. bind looks up ten child views by id in a fixed order and
 * reuses the root as container. A null lookup breaks out of the labeled block, and bind then
 * throws a NullPointerException that names the id. So any returned binding holds a complete set of
 * views from one inflated tree.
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

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemZalreVioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteHistoryIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final LinearLayout musicLayout;

  /**
   * Not resolved by id; bind assigns the root view itself, so this field, rootView and getRoot()
   * refer to one object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView expiredText;

  @NonNull
  public final TextView musicMemberText;

  @NonNull
  public final TextView musicNameText;

  @NonNull
  public final TextView musicPriceText;

  @NonNull
  public final TextView musicSizeText;

  @NonNull
  public final TextView offTheShelfText;

  /**
   * Looked up last, so it is reported missing only when every earlier view was found.
   */
  @NonNull
  public final TextView useMusicText;

  private ItemZalreVioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteHistoryIcon, @NonNull ImageView playIcon,
      @NonNull LinearLayout musicLayout, @NonNull RelativeLayout container,
      @NonNull TextView expiredText, @NonNull TextView musicMemberText,
      @NonNull TextView musicNameText, @NonNull TextView musicPriceText,
      @NonNull TextView musicSizeText, @NonNull TextView offTheShelfText,
      @NonNull TextView useMusicText) {
    this.rootView = rootView;
    this.deleteHistoryIcon = deleteHistoryIcon;
    this.playIcon = playIcon;
    this.musicLayout = musicLayout;
    this.container = container;
    this.expiredText = expiredText;
    this.musicMemberText = musicMemberText;
    this.musicNameText = musicNameText;
    this.musicPriceText = musicPriceText;
    this.musicSizeText = musicSizeText;
    this.offTheShelfText = offTheShelfText;
    this.useMusicText = useMusicText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the root's XML layout parameters are not applied against any
   * container.
   */
  @NonNull
  public static ItemZalreVioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZalreVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only provides layout params here,
    // and attaching happens by hand afterwards.
    View root = inflater.inflate(LayoutIds.item_music_history, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZalreVioBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and declared outside the block, so after a break it is the
    // id that failed.
    int id;
    // Stops at the first absent view. If tv_expired and tv_use_music are both missing, only
    // tv_expired is named.
    missingId: {
      id = ViewIds.iv_delete_hisrecord;
      ImageView deleteHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistoryIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ViewIds.rl_music;
      // The lookup result is cast to LinearLayout on assignment. A differently typed view under
      // rl_music causes a ClassCastException.
      LinearLayout musicLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicLayout == null) {
        break missingId;
      }

      // Performs no lookup and does not change id. A root that is not a RelativeLayout fails here
      // with ClassCastException, before the text views are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.tv_expired;
      TextView expiredText = ViewBindings.findChildViewById(rootView, id);
      if (expiredText == null) {
        break missingId;
      }

      id = ViewIds.tv_music_member;
      TextView musicMemberText = ViewBindings.findChildViewById(rootView, id);
      if (musicMemberText == null) {
        break missingId;
      }

      id = ViewIds.tv_music_name;
      TextView musicNameText = ViewBindings.findChildViewById(rootView, id);
      if (musicNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_music_price;
      TextView musicPriceText = ViewBindings.findChildViewById(rootView, id);
      if (musicPriceText == null) {
        break missingId;
      }

      id = ViewIds.tv_music_size;
      TextView musicSizeText = ViewBindings.findChildViewById(rootView, id);
      if (musicSizeText == null) {
        break missingId;
      }

      id = ViewIds.tv_off_the_shelf;
      TextView offTheShelfText = ViewBindings.findChildViewById(rootView, id);
      if (offTheShelfText == null) {
        break missingId;
      }

      id = ViewIds.tv_use_music;
      TextView useMusicText = ViewBindings.findChildViewById(rootView, id);
      if (useMusicText == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and container.
      return new ItemZalreVioBinding((RelativeLayout) rootView, deleteHistoryIcon, playIcon,
          musicLayout, container, expiredText, musicMemberText, musicNameText, musicPriceText,
          musicSizeText, offTheShelfText, useMusicText);
    }
    // Reached only via break. getResourceName maps the failed id to its resource name; for
    // example, a missing offTheShelfText reports the tv_off_the_shelf entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
