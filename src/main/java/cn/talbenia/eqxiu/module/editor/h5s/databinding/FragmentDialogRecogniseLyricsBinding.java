/*
 * Binds the lyrics recognition dialog layout, a RelativeLayout root with a close ImageView and a
 * ProgressBar. The inflate methods inflate it and pass the result to bind. bind checks both
 * children in order and throws a NullPointerException naming the first missing id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentDialogRecogniseLyricsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Looked up under ViewIds.progress, not under the ViewIds.progressBar id used by the export
   * dialog binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  private FragmentDialogRecogniseLyricsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRecogniseLyricsBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
    // attachToRoot false returns the layout root. Attaching happens below only when attachParent
    // is true, and then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_dialog_recognise_lyrics, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRecogniseLyricsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_close is missing, the method throws without ever searching for progress.
      id = ViewIds.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentDialogRecogniseLyricsBinding((RelativeLayout) rootView, closeButton,
          progressBar);
    }
    // Reached only through a break, so id is always one of the two ids set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogRecogniseLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
