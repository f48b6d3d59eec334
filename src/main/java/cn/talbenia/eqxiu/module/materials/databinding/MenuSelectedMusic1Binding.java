/*
 * Gives callers typed handles to the views in the menu_selected_music1 layout, so they need no
 * lookups of their own. Either inflate overload builds the tree and hands it to bind. bind
 * resolves fifteen child views by id in a fixed order and reuses the RelativeLayout root as
 * container. The first id that finds nothing stops the lookups and raises a NullPointerException
 * carrying that id's resource name. Otherwise every reference goes into final fields of a new
 * binding, which keeps no other state.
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

import cn.talbenia.eqxiu.lib.base.widget.RoundProgressBar;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class MenuSelectedMusic1Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the layout's top element must be a RelativeLayout, or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCurrentPlayPause;

  @NonNull
  public final ImageView ivDeleteCurrentMusic;

  @NonNull
  public final ImageView ivHistoryList;

  @NonNull
  public final ImageView ivHistoryListOrigin;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final RelativeLayout container;

  /**
   * Declared as LinearLayout, so the view with id rl_current_music must be a LinearLayout; the
   * generic result of findChildViewById is cast to this type when assigned in bind.
   */
  @NonNull
  public final LinearLayout rlCurrentMusic;

  @NonNull
  public final LinearLayout rlSelectedMusic;

  /**
   * Holds the module's RoundProgressBar widget; the view carrying this id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundProgressBar rpb;

  @NonNull
  public final RoundProgressBar rpbTwo;

  @NonNull
  public final TextView tvCurrentMusicName;

  @NonNull
  public final TextView tvCurrentMusicStatus;

  @NonNull
  public final TextView tvSelectMemberFree;

  @NonNull
  public final TextView tvSelectMusicBuy;

  @NonNull
  public final TextView tvSelectMusicName;

  @NonNull
  public final TextView tvSelectMusicUse;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private MenuSelectedMusic1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCurrentPlayPause, @NonNull ImageView ivDeleteCurrentMusic,
      @NonNull ImageView ivHistoryList, @NonNull ImageView ivHistoryListOrigin,
      @NonNull ImageView ivPlayPause, @NonNull RelativeLayout container,
      @NonNull LinearLayout rlCurrentMusic, @NonNull LinearLayout rlSelectedMusic,
      @NonNull RoundProgressBar rpb, @NonNull RoundProgressBar rpbTwo,
      @NonNull TextView tvCurrentMusicName, @NonNull TextView tvCurrentMusicStatus,
      @NonNull TextView tvSelectMemberFree, @NonNull TextView tvSelectMusicBuy,
      @NonNull TextView tvSelectMusicName, @NonNull TextView tvSelectMusicUse) {
    this.rootView = rootView;
    this.ivCurrentPlayPause = ivCurrentPlayPause;
    this.ivDeleteCurrentMusic = ivDeleteCurrentMusic;
    this.ivHistoryList = ivHistoryList;
    this.ivHistoryListOrigin = ivHistoryListOrigin;
    this.ivPlayPause = ivPlayPause;
    this.container = container;
    this.rlCurrentMusic = rlCurrentMusic;
    this.rlSelectedMusic = rlSelectedMusic;
    this.rpb = rpb;
    this.rpbTwo = rpbTwo;
    this.tvCurrentMusicName = tvCurrentMusicName;
    this.tvCurrentMusicStatus = tvCurrentMusicStatus;
    this.tvSelectMemberFree = tvSelectMemberFree;
    this.tvSelectMusicBuy = tvSelectMusicBuy;
    this.tvSelectMusicName = tvSelectMusicName;
    this.tvSelectMusicUse = tvSelectMusicUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSelectedMusic1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSelectedMusic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the tree; when attachToParent is true,
    // addView attaches it below, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.menu_selected_music1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in the same order as the fields are declared, and that order decides which id
   * the error names when several views are absent.
   */
  @NonNull
  public static MenuSelectedMusic1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Example: a layout lacking both iv_history_list and rpb breaks out at iv_history_list, so
      // only that name appears in the exception.
      id = ViewIds.iv_current_play_pause;
      ImageView ivCurrentPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentPlayPause == null) {
        break missingId;
      }

      id = ViewIds.iv_delete_current_music;
      ImageView ivDeleteCurrentMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteCurrentMusic == null) {
        break missingId;
      }

      id = ViewIds.iv_history_list;
      ImageView ivHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryList == null) {
        break missingId;
      }

      id = ViewIds.iv_history_list_origin;
      ImageView ivHistoryListOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryListOrigin == null) {
        break missingId;
      }

      id = ViewIds.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, so it needs no null check; a root of another
      // type throws ClassCastException here instead.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.rl_current_music;
      LinearLayout rlCurrentMusic = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentMusic == null) {
        break missingId;
      }

      id = ViewIds.rl_selected_music;
      LinearLayout rlSelectedMusic = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedMusic == null) {
        break missingId;
      }

      id = ViewIds.rpb;
      RoundProgressBar rpb = ViewBindings.findChildViewById(rootView, id);
      if (rpb == null) {
        break missingId;
      }

      id = ViewIds.rpb_two;
      RoundProgressBar rpbTwo = ViewBindings.findChildViewById(rootView, id);
      if (rpbTwo == null) {
        break missingId;
      }

      id = ViewIds.tv_current_music_name;
      TextView tvCurrentMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMusicName == null) {
        break missingId;
      }

      id = ViewIds.tv_current_music_status;
      TextView tvCurrentMusicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMusicStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_select_member_free;
      TextView tvSelectMemberFree = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMemberFree == null) {
        break missingId;
      }

      id = ViewIds.tv_select_music_buy;
      TextView tvSelectMusicBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMusicBuy == null) {
        break missingId;
      }

      id = ViewIds.tv_select_music_name;
      TextView tvSelectMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMusicName == null) {
        break missingId;
      }

      id = ViewIds.tv_select_music_use;
      TextView tvSelectMusicUse = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMusicUse == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, so every field of the new binding is
      // non-null, as its annotations declare.
      return new MenuSelectedMusic1Binding((RelativeLayout) rootView, ivCurrentPlayPause,
          ivDeleteCurrentMusic, ivHistoryList, ivHistoryListOrigin, ivPlayPause, container,
          rlCurrentMusic, rlSelectedMusic, rpb, rpbTwo, tvCurrentMusicName, tvCurrentMusicStatus,
          tvSelectMemberFree, tvSelectMusicBuy, tvSelectMusicName, tvSelectMusicUse);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName yields
    // that view's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
