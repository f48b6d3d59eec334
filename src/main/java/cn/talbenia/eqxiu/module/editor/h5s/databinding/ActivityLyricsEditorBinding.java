/*
 * Binding for the lyrics editor layout: inflate or bind produces an object with final references
 * to eight child views under a LinearLayout root. bind checks each id in turn and throws on the
 * first one missing, so a constructed instance never holds a null view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class ActivityLyricsEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llStyle;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llWvContainer;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView tvChangeAudio;

  @NonNull
  public final TextView tvSave;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ActivityLyricsEditorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llSave, @NonNull LinearLayout llStyle, @NonNull LinearLayout llText,
      @NonNull LinearLayout llWvContainer, @NonNull TextView textViewThree,
      @NonNull TextView tvChangeAudio, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llSave = llSave;
    this.llStyle = llStyle;
    this.llText = llText;
    this.llWvContainer = llWvContainer;
    this.textViewThree = textViewThree;
    this.tvChangeAudio = tvChangeAudio;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLyricsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation, and attaching happens separately
   * below. attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ActivityLyricsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_lyrics_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root. Any other root type makes the cast in the final return throw a
   * ClassCastException, but only after all eight lookups pass.
   */
  @NonNull
  public static ActivityLyricsEditorBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported below.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view's id;
    // for example, a layout missing only tv_save passes seven checks and reports tv_save.
    missingId: {
      id = ViewIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ViewIds.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = ViewIds.ll_style;
      LinearLayout llStyle = ViewBindings.findChildViewById(rootView, id);
      if (llStyle == null) {
        break missingId;
      }

      id = ViewIds.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = ViewIds.ll_wv_container;
      LinearLayout llWvContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWvContainer == null) {
        break missingId;
      }

      id = ViewIds.textView3;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = ViewIds.tv_change_audio;
      TextView tvChangeAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAudio == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityLyricsEditorBinding((LinearLayout) rootView, llBack, llSave, llStyle,
          llText, llWvContainer, textViewThree, tvChangeAudio, tvSave);
    }
    // The error path is reached only through a break, so id is always an id that was just looked
    // up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
