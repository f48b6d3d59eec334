/*
 * Holds typed references to the views of the item_music_new layout, so callers reach its icons and
 * text fields without their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind resolves thirteen child views by id, one after another, and only then
 * calls the private constructor. The root view itself fills both rootView and rootLayout, so those
 * two fields are the same RelativeLayout. If any lookup fails, no instance is created and bind
 * throws instead.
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

public final class ItemMusicNewBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind passes the cast root view into both constructor slots.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteHisrecord;

  @NonNull
  public final ImageView haveUpDelete;

  @NonNull
  public final ImageView musicCollection;

  @NonNull
  public final ImageView musicCut;

  @NonNull
  public final ImageView play;

  @NonNull
  public final LinearLayout rlMusic;

  /**
   * Not looked up by id: bind sets it to the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvMusicMember;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvMusicPrice;

  @NonNull
  public final TextView tvMusicSize;

  @NonNull
  public final TextView tvOffTheShelf;

  @NonNull
  public final TextView tvUseMusic;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of the stored references
   * is null.
   */
  private ItemMusicNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteHisrecord, @NonNull ImageView haveUpDelete,
      @NonNull ImageView musicCollection, @NonNull ImageView musicCut, @NonNull ImageView play,
      @NonNull LinearLayout rlMusic, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvExpired, @NonNull TextView tvMusicMember,
      @NonNull TextView tvMusicName, @NonNull TextView tvMusicPrice, @NonNull TextView tvMusicSize,
      @NonNull TextView tvOffTheShelf, @NonNull TextView tvUseMusic) {
    this.rootView = rootView;
    this.deleteHisrecord = deleteHisrecord;
    this.haveUpDelete = haveUpDelete;
    this.musicCollection = musicCollection;
    this.musicCut = musicCut;
    this.play = play;
    this.rlMusic = rlMusic;
    this.rootLayout = rootLayout;
    this.tvExpired = tvExpired;
    this.tvMusicMember = tvMusicMember;
    this.tvMusicName = tvMusicName;
    this.tvMusicPrice = tvMusicPrice;
    this.tvMusicSize = tvMusicSize;
    this.tvOffTheShelf = tvOffTheShelf;
    this.tvUseMusic = tvUseMusic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout the layout was inflated into, which is the same object exposed as
    // rootLayout.
    return rootView;
  }

  @NonNull
  public static ItemMusicNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so
    // those are left to whoever later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's own root rather than the parent,
    // while a non-null parent still supplies layout params for it. Attaching is done by hand
    // below, so bind always receives the item root.
    View root = inflater.inflate(LayoutIds.item_music_new, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that was missing. For
    // example, if iv_play is absent, the four earlier lookups succeed, break leaves id at
    // ViewIds.iv_play, and the exception names that resource.
    missingId: {
      id = ViewIds.iv_delete_hisrecord;
      ImageView deleteHisrecord = ViewBindings.findChildViewById(rootView, id);
      if (deleteHisrecord == null) {
        break missingId;
      }

      id = ViewIds.iv_have_up_delete;
      ImageView haveUpDelete = ViewBindings.findChildViewById(rootView, id);
      if (haveUpDelete == null) {
        break missingId;
      }

      id = ViewIds.iv_music_collection;
      ImageView musicCollection = ViewBindings.findChildViewById(rootView, id);
      if (musicCollection == null) {
        break missingId;
      }

      id = ViewIds.iv_music_cut;
      ImageView musicCut = ViewBindings.findChildViewById(rootView, id);
      if (musicCut == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = ViewIds.rl_music;
      LinearLayout rlMusic = ViewBindings.findChildViewById(rootView, id);
      if (rlMusic == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first six lookups have already passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = ViewIds.tv_music_member;
      TextView tvMusicMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMember == null) {
        break missingId;
      }

      id = ViewIds.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = ViewIds.tv_music_price;
      TextView tvMusicPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_music_size;
      TextView tvMusicSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicSize == null) {
        break missingId;
      }

      id = ViewIds.tv_off_the_shelf;
      TextView tvOffTheShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvOffTheShelf == null) {
        break missingId;
      }

      id = ViewIds.tv_use_music;
      TextView tvUseMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvUseMusic == null) {
        break missingId;
      }

      // rootLayout is given twice, filling both the private rootView and the public rootLayout
      // field.
      return new ItemMusicNewBinding(rootLayout, deleteHisrecord, haveUpDelete,
          musicCollection, musicCut, play, rlMusic, rootLayout, tvExpired, tvMusicMember,
          tvMusicName, tvMusicPrice, tvMusicSize, tvOffTheShelf, tvUseMusic);
    }
    // Reached only through a break, so id is the failing lookup. getResourceName turns it into the
    // full resource name for the message, and it throws Resources.NotFoundException itself if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
