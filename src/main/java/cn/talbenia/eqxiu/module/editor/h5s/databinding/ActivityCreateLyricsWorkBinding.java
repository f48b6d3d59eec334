/*
 * Binds the lyrics-work creation layout: a LinearLayout root holding three buttons, a GIF image
 * view and a back container. inflate creates the tree and passes it to bind. bind looks up the
 * five children in a fixed order, and the first missing one ends the lookup with a
 * NullPointerException naming its resource. When all are found, the binding is returned with the
 * root cast to LinearLayout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import h5sres.ViewIds;
import h5sres.LayoutIds;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityCreateLyricsWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnStartRecord;

  @NonNull
  public final Button btnUploadMusic;

  @NonNull
  public final Button btnUploadVideo;

  @NonNull
  public final GifImageView ivLyricsCover;

  @NonNull
  public final LinearLayout llBack;

  private ActivityCreateLyricsWorkBinding(@NonNull LinearLayout root,
      @NonNull Button btnStartRecord, @NonNull Button btnUploadMusic,
      @NonNull Button btnUploadVideo, @NonNull GifImageView ivLyricsCover,
      @NonNull LinearLayout llBack) {
    this.root = root;
    this.btnStartRecord = btnStartRecord;
    this.btnUploadMusic = btnUploadMusic;
    this.btnUploadVideo = btnUploadVideo;
    this.ivLyricsCover = ivLyricsCover;
    this.llBack = llBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCreateLyricsWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateLyricsWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate; the root is added by the addView below, so the
    // parent only contributes layout params here.
    View root = inflater.inflate(LayoutIds.activity_create_lyrics_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateLyricsWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block with id holding the absent id; reaching
    // the return requires all five views.
    missingId: {
      id = ViewIds.btn_start_record;
      Button btnStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = ViewIds.btn_upload_music;
      Button btnUploadMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadMusic == null) {
        break missingId;
      }

      id = ViewIds.btn_upload_video;
      Button btnUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadVideo == null) {
        break missingId;
      }

      id = ViewIds.iv_lyrics_cover;
      GifImageView ivLyricsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLyricsCover == null) {
        break missingId;
      }

      id = ViewIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCreateLyricsWorkBinding((LinearLayout) rootView, btnStartRecord,
          btnUploadMusic, btnUploadVideo, ivLyricsCover, llBack);
    }
    // Converts the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
