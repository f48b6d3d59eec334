/*
 * Binds the views of the LayoutIds.item_music_material layout to typed final fields. Each inflate
 * overload creates the tree and passes its root to bind. bind finds eleven child views by id, in a
 * fixed order, and uses the root itself as container. A lookup that comes back null breaks out of
 * the labeled block, and bind then throws a NullPointerException naming that id. So every binding
 * it returns holds non-null views from one inflated tree.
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

public final class ItemMelleLorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteHistoryIcon;

  @NonNull
  public final ImageView haveUpDeleteIcon;

  @NonNull
  public final ImageView musicCollectionIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final LinearLayout musicLayout;

  /**
   * Never looked up by id: bind sets it to the root view itself, so container, rootView and
   * getRoot() are the same object.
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

  private ItemMelleLorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteHistoryIcon, @NonNull ImageView haveUpDeleteIcon,
      @NonNull ImageView musicCollectionIcon, @NonNull ImageView playIcon,
      @NonNull ImageView selectedIcon, @NonNull LinearLayout musicLayout,
      @NonNull RelativeLayout container, @NonNull TextView expiredText,
      @NonNull TextView musicMemberText, @NonNull TextView musicNameText,
      @NonNull TextView musicPriceText, @NonNull TextView musicSizeText,
      @NonNull TextView offTheShelfText) {
    this.rootView = rootView;
    this.deleteHistoryIcon = deleteHistoryIcon;
    this.haveUpDeleteIcon = haveUpDeleteIcon;
    this.musicCollectionIcon = musicCollectionIcon;
    this.playIcon = playIcon;
    this.selectedIcon = selectedIcon;
    this.musicLayout = musicLayout;
    this.container = container;
    this.expiredText = expiredText;
    this.musicMemberText = musicMemberText;
    this.musicNameText = musicNameText;
    this.musicPriceText = musicPriceText;
    this.musicSizeText = musicSizeText;
    this.offTheShelfText = offTheShelfText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root element's layout parameters in XML are not applied against any
   * container.
   */
  @NonNull
  public static ItemMelleLorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMelleLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater and handled below, so parent is used only to
    // create layout params for the root.
    View root = inflater.inflate(LayoutIds.item_music_material, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMelleLorBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break and can be named in the
    // error.
    int id;
    // Stops at the first absent view. With both iv_play and tv_music_size missing, only iv_play is
    // reported, because it is searched first.
    missingId: {
      id = ViewIds.iv_delete_hisrecord;
      ImageView deleteHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistoryIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_have_up_delete;
      ImageView haveUpDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (haveUpDeleteIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_music_collection;
      ImageView musicCollectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicCollectionIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_selected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = ViewIds.rl_music;
      // The found view is cast to LinearLayout on assignment. If the view with this id has another
      // type, a ClassCastException is thrown instead of the missing-view error.
      LinearLayout musicLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicLayout == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged. It fails with ClassCastException, not
      // the labeled-block path, when the root is not a RelativeLayout.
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

      // The root is passed twice, once as rootView and once as container, both as the same
      // RelativeLayout.
      return new ItemMelleLorBinding((RelativeLayout) rootView, deleteHistoryIcon,
          haveUpDeleteIcon, musicCollectionIcon, playIcon, selectedIcon, musicLayout, container,
          expiredText, musicMemberText, musicNameText, musicPriceText, musicSizeText,
          offTheShelfText);
    }
    // Only reached by a break. id holds the failed lookup's id, for example ViewIds.tv_expired if
    // expiredText was absent, and getResourceName turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
