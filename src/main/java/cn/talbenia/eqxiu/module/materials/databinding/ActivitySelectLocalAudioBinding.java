/*
 * Gives typed, non-null references to the views of LayoutIds.activity_select_local_audio,
 * including a RecyclerView and a TitleBar. Both inflate overloads load the layout and pass its
 * root to bind. bind finds five child views by id in a fixed order and builds the binding only
 * when all exist; otherwise it throws NullPointerException naming the first missing one.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivitySelectLocalAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playPauseIcon;

  @NonNull
  public final RecyclerView audioList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView currentMusicNameText;

  @NonNull
  public final TextView selectMusicBuyText;

  private ActivitySelectLocalAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playPauseIcon, @NonNull RecyclerView audioList,
      @NonNull TitleBar titleBar, @NonNull TextView currentMusicNameText,
      @NonNull TextView selectMusicBuyText) {
    this.rootView = rootView;
    this.playPauseIcon = playPauseIcon;
    this.audioList = audioList;
    this.titleBar = titleBar;
    this.currentMusicNameText = currentMusicNameText;
    this.selectMusicBuyText = selectMusicBuyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLocalAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is left detached and its XML layout parameters are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, since the root is added by a direct
   * addView call after inflation.
   */
  @NonNull
  public static ActivitySelectLocalAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_select_local_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree holding this layout. A root that is not a LinearLayout fails with
   * ClassCastException, but only after all five lookups succeed.
   */
  @NonNull
  public static ActivitySelectLocalAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with iv_play_pause present and rv_audio absent, id is ViewIds.rv_audio at the break
    // and the three later lookups never run.
    missingId: {
      id = ViewIds.iv_play_pause;
      ImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = ViewIds.rv_audio;
      RecyclerView audioList = ViewBindings.findChildViewById(rootView, id);
      if (audioList == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      // The generic result is cast to TitleBar, so a view with this id but of another class throws
      // ClassCastException instead of returning null.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_current_music_name;
      TextView currentMusicNameText = ViewBindings.findChildViewById(rootView, id);
      if (currentMusicNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_music_buy;
      TextView selectMusicBuyText = ViewBindings.findChildViewById(rootView, id);
      if (selectMusicBuyText == null) {
        break missingId;
      }

      return new ActivitySelectLocalAudioBinding((LinearLayout) rootView, playPauseIcon, audioList,
          titleBar, currentMusicNameText, selectMusicBuyText);
    }
    // The numeric id becomes its resource name for the message; getResourceName throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
