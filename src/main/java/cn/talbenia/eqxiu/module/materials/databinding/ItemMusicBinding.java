/*
 * Binds the views of the LayoutIds.item_music layout to typed final fields. Each inflate overload
 * creates the view tree and calls bind on its root. bind resolves eight child views by id and uses
 * the root itself as container, then builds the instance through the private constructor. A
 * missing view ends bind with a NullPointerException naming its id, so no instance is ever built
 * with a missing view.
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

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteHistoryIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final LinearLayout musicLayout;

  /**
   * Set by bind to the root view itself, not found by id, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Unlike the other music item bindings here, this one has a text view for ViewIds.tv_music_from
   * and has no expired or off-the-shelf views.
   */
  @NonNull
  public final TextView musicFromText;

  @NonNull
  public final TextView musicMemberText;

  @NonNull
  public final TextView musicNameText;

  @NonNull
  public final TextView musicPriceText;

  @NonNull
  public final TextView musicSizeText;

  private ItemMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteHistoryIcon,
      @NonNull ImageView playIcon, @NonNull LinearLayout musicLayout,
      @NonNull RelativeLayout container, @NonNull TextView musicFromText,
      @NonNull TextView musicMemberText, @NonNull TextView musicNameText,
      @NonNull TextView musicPriceText, @NonNull TextView musicSizeText) {
    this.rootView = rootView;
    this.deleteHistoryIcon = deleteHistoryIcon;
    this.playIcon = playIcon;
    this.musicLayout = musicLayout;
    this.container = container;
    this.musicFromText = musicFromText;
    this.musicMemberText = musicMemberText;
    this.musicNameText = musicNameText;
    this.musicPriceText = musicPriceText;
    this.musicSizeText = musicSizeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout parameters declared on the root element are not resolved against
   * a container.
   */
  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added by hand below,
    // and a null parent then throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup returned null, and the message is built
    // from it.
    int id;
    // The order of lookups fixes which id is reported when more than one view is absent: only the
    // first missing one is named.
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
      // Assigning the result to a LinearLayout casts it. A view of another type under rl_music
      // throws ClassCastException.
      LinearLayout musicLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicLayout == null) {
        break missingId;
      }

      // No id is assigned here; if the root is not a RelativeLayout, the cast throws
      // ClassCastException before the remaining views are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.tv_music_from;
      TextView musicFromText = ViewBindings.findChildViewById(rootView, id);
      if (musicFromText == null) {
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

      // rootView and container receive the same root object.
      return new ItemMusicBinding((RelativeLayout) rootView, deleteHistoryIcon, playIcon,
          musicLayout, container, musicFromText, musicMemberText, musicNameText, musicPriceText,
          musicSizeText);
    }
    // Entered only through a break. For example, a missing musicPriceText leaves id equal to
    // ViewIds.tv_music_price, whose resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
