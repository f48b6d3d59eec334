/*
 * Binds the audio recording dialog layout: three image buttons (cancel, record, save), a
 * MusicIndicatorView and five TextViews under a RelativeLayout root. inflate builds the tree from
 * LayoutIds.dialog_card_audio_record. bind resolves the nine children in the order their fields
 * are declared and returns a binding only when all are present. A missing child aborts with a
 * NullPointerException whose message carries that child's resource name, and later children are
 * not searched.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import cn.talbenia.eqxiu.module.editor.h5s.h5.recordaudio.musicbar.MusicIndicatorView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class DialogCardAudioRecordBinding implements ViewBinding {

  /**
   * Root returned by getRoot; all nine bound views are looked up beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final MusicIndicatorView playingIndicator;

  @NonNull
  public final TextView audioLengthText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView playText;

  @NonNull
  public final TextView removeText;

  @NonNull
  public final TextView retakeText;

  /**
   * Private so that instances come only from bind, which has checked that every argument is
   * non-null.
   */
  private DialogCardAudioRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ImageView recordButton,
      @NonNull ImageView saveButton, @NonNull MusicIndicatorView playingIndicator,
      @NonNull TextView audioLengthText, @NonNull TextView hintText, @NonNull TextView playText,
      @NonNull TextView removeText, @NonNull TextView retakeText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.recordButton = recordButton;
    this.saveButton = saveButton;
    this.playingIndicator = playingIndicator;
    this.audioLengthText = audioLengthText;
    this.hintText = hintText;
    this.playText = playText;
    this.removeText = removeText;
    this.retakeText = retakeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. addView below attaches the root when requested and needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_card_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardAudioRecordBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups share one exit path: any null triggers break, and the value of id at that
    // moment identifies the failing view.
    missingId: {
      id = ViewIds.iv_cancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.iv_record;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = ViewIds.iv_save;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Example: if miv_playing is absent, the three image buttons already found are discarded,
      // the text views are never looked up, and the message names miv_playing.
      id = ViewIds.miv_playing;
      MusicIndicatorView playingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playingIndicator == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_length;
      TextView audioLengthText = ViewBindings.findChildViewById(rootView, id);
      if (audioLengthText == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.tv_play;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = ViewIds.tv_remove;
      TextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      id = ViewIds.tv_retake;
      TextView retakeText = ViewBindings.findChildViewById(rootView, id);
      if (retakeText == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last step and throws ClassCastException if the root has
      // another type.
      return new DialogCardAudioRecordBinding((RelativeLayout) rootView, cancelButton, recordButton,
          saveButton, playingIndicator, audioLengthText, hintText, playText, removeText,
          retakeText);
    }
    // Built only after a break, so the message names a view this layout was expected to contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
