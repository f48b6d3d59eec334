/*
 * Holds typed references to the views of the fragment_vote_dialog_preview_video layout: a root
 * FrameLayout, a play-parent FrameLayout, two ImageViews, a LoadingView and a JzVideoView. Either
 * inflate overload inflates that layout and hands its root to bind, or a caller can run bind on a
 * view already inflated from it. bind looks up each child by id in a fixed order and builds the
 * binding only when every child is found; otherwise it throws a NullPointerException naming the
 * first id it could not find.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView;

import app.resource.ResourceIds;
import app.resource.LayoutIds;

public final class FragmentVoteDialogPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPlayParent;

  @NonNull
  public final ImageView ivPreviewVideoClose;

  @NonNull
  public final ImageView ivVotePlay;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final JzVideoView videoView;

  private FragmentVoteDialogPreviewVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPlayParent, @NonNull ImageView ivPreviewVideoClose,
      @NonNull ImageView ivVotePlay, @NonNull LoadingView loading, @NonNull JzVideoView videoView) {
    this.rootView = rootView;
    this.flPlayParent = flPlayParent;
    this.ivPreviewVideoClose = ivPreviewVideoClose;
    this.ivVotePlay = ivVotePlay;
    this.loading = loading;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteDialogPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoteDialogPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent only supplies layout
    // params. Attaching is done by hand below, which means parent must be non-null whenever
    // attachToParent is true; otherwise addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_vote_dialog_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteDialogPreviewVideoBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it on the missing view. For example, if
    // iv_vote_play is absent, the first two lookups succeed and the block exits with id set to
    // iv_vote_play, so loading and video_view are never looked up.
    missingId: {
      id = ResourceIds.fl_play_parent;
      FrameLayout flPlayParent = ViewBindings.findChildViewById(rootView, id);
      if (flPlayParent == null) {
        break missingId;
      }

      id = ResourceIds.iv_preview_video_close;
      ImageView ivPreviewVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewVideoClose == null) {
        break missingId;
      }

      id = ResourceIds.iv_vote_play;
      ImageView ivVotePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVotePlay == null) {
        break missingId;
      }

      id = ResourceIds.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ResourceIds.video_view;
      JzVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a FrameLayout.
      return new FragmentVoteDialogPreviewVideoBinding((FrameLayout) rootView, flPlayParent,
          ivPreviewVideoClose, ivVotePlay, loading, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
