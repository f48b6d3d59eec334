/*
 * Holds typed references to the views of the activity_take_video layout, whose root is a
 * FrameLayout. Callers either call inflate, which always ends in bind, or pass an already inflated
 * root straight to bind. bind finds twenty children by id in a fixed order and hands them, with
 * the root, to the private constructor. Because of this, a binding is only created once every
 * required view has been found. All references are final and set once, so a binding stays tied to
 * the one view tree it was built from.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.widget.CameraView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

import pl.droidsonroids.gif.GifImageView;

/**
 * {@link ViewBinding} for the layout file activity_take_video.xml.
 */
public final class ActivityTakeVideoBinding implements ViewBinding {
  /**
   * The layout's root view, and the same object as rootContainer, because bind casts the one
   * rootView for both fields.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Found under the id cpb_progress, so the field name and the id do not match.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Found under the id cv_camera.
   */
  @NonNull
  public final CameraView camera;

  @NonNull
  public final View dotRecording;

  @NonNull
  public final FrameLayout flCameraContainer;

  @NonNull
  public final FrameLayout flTakePhoto;

  @NonNull
  public final GifImageView giv;

  @NonNull
  public final ImageView ivAudioSwitch;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivTakeVideo;

  @NonNull
  public final LinearLayout llRotateHint;

  @NonNull
  public final LinearLayout llUnstarted;

  @NonNull
  public final LinearLayout llVolumeControl;

  /**
   * Found under the id record_time, and typed as a Chronometer.
   */
  @NonNull
  public final Chronometer recordTime;

  @NonNull
  public final RelativeLayout rlPaused;

  /**
   * Not looked up by id: bind fills it with rootView itself, so it is the same FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvRetake;

  /**
   * Private, so an instance can only come from bind, after each argument has passed its null
   * check; the constructor only stores the references.
   */
  private ActivityTakeVideoBinding(@NonNull FrameLayout root,
      @NonNull CircularProgressBar progressBar, @NonNull CameraView camera,
      @NonNull View dotRecording, @NonNull FrameLayout flCameraContainer,
      @NonNull FrameLayout flTakePhoto, @NonNull GifImageView giv, @NonNull ImageView ivAudioSwitch,
      @NonNull ImageView ivFlash, @NonNull ImageView ivSwitchCamera, @NonNull ImageView ivTakeVideo,
      @NonNull LinearLayout llRotateHint, @NonNull LinearLayout llUnstarted,
      @NonNull LinearLayout llVolumeControl, @NonNull Chronometer recordTime,
      @NonNull RelativeLayout rlPaused, @NonNull FrameLayout rootContainer,
      @NonNull RecyclerView rvTemplate, @NonNull SeekBar sbVolume, @NonNull TextView tvCancel,
      @NonNull TextView tvFinish, @NonNull TextView tvRetake) {
    this.root = root;
    this.progressBar = progressBar;
    this.camera = camera;
    this.dotRecording = dotRecording;
    this.flCameraContainer = flCameraContainer;
    this.flTakePhoto = flTakePhoto;
    this.giv = giv;
    this.ivAudioSwitch = ivAudioSwitch;
    this.ivFlash = ivFlash;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivTakeVideo = ivTakeVideo;
    this.llRotateHint = llRotateHint;
    this.llUnstarted = llUnstarted;
    this.llVolumeControl = llVolumeControl;
    this.recordTime = recordTime;
    this.rlPaused = rlPaused;
    this.rootContainer = rootContainer;
    this.rvTemplate = rvTemplate;
    this.sbVolume = sbVolume;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
    this.tvRetake = tvRetake;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Uses no parent and no attachment, so the root gets no layout params from a parent until the
   * caller adds it to one.
   */
  @NonNull
  public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout params are built for that parent,
   * and attaching is done by hand afterward. When attachToParent is true, parent must not be null,
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the root is added at most once, by the addView
    // call below.
    View root = inflater.inflate(LayoutIds.activity_take_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if a child is missing, bind throws even though the root is
    // already in parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required view is absent. Throws ClassCastException when a
   * view under an id has a different type than its field, because the generic result of
   * findChildViewById is cast when it is assigned.
   */
  @NonNull
  public static ActivityTakeVideoBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first id not found is reported.
    int id;
    // Every failed lookup jumps to the same error path. id always holds the last id tried, so
    // after a break it names the missing view. For example, if both iv_flash and tv_cancel are
    // missing, iv_flash is tried first and is the one reported.
    missingId: {
      id = ResourceIds.cpb_progress;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.cv_camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = ResourceIds.dot_recording;
      View dotRecording = ViewBindings.findChildViewById(rootView, id);
      if (dotRecording == null) {
        break missingId;
      }

      id = ResourceIds.fl_camera_container;
      FrameLayout flCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCameraContainer == null) {
        break missingId;
      }

      id = ResourceIds.fl_take_photo;
      FrameLayout flTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (flTakePhoto == null) {
        break missingId;
      }

      id = ResourceIds.giv;
      GifImageView giv = ViewBindings.findChildViewById(rootView, id);
      if (giv == null) {
        break missingId;
      }

      id = ResourceIds.iv_audio_switch;
      ImageView ivAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSwitch == null) {
        break missingId;
      }

      id = ResourceIds.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = ResourceIds.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = ResourceIds.iv_take_video;
      ImageView ivTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeVideo == null) {
        break missingId;
      }

      id = ResourceIds.ll_rotate_hint;
      LinearLayout llRotateHint = ViewBindings.findChildViewById(rootView, id);
      if (llRotateHint == null) {
        break missingId;
      }

      id = ResourceIds.ll_unstarted;
      LinearLayout llUnstarted = ViewBindings.findChildViewById(rootView, id);
      if (llUnstarted == null) {
        break missingId;
      }

      id = ResourceIds.ll_volume_control;
      LinearLayout llVolumeControl = ViewBindings.findChildViewById(rootView, id);
      if (llVolumeControl == null) {
        break missingId;
      }

      id = ResourceIds.record_time;
      Chronometer recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = ResourceIds.rl_paused;
      RelativeLayout rlPaused = ViewBindings.findChildViewById(rootView, id);
      if (rlPaused == null) {
        break missingId;
      }

      // The root is cast here instead of looked up. A rootView that is not a FrameLayout fails
      // with ClassCastException at this point, and only once the fifteen lookups above have
      // succeeded.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = ResourceIds.rv_template;
      RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplate == null) {
        break missingId;
      }

      id = ResourceIds.sb_volume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = ResourceIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = ResourceIds.tv_retake;
      TextView tvRetake = ViewBindings.findChildViewById(rootView, id);
      if (tvRetake == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view. rootView is passed twice: once as
      // root and once as rootContainer.
      return new ActivityTakeVideoBinding((FrameLayout) rootView, progressBar, camera, dotRecording,
          flCameraContainer, flTakePhoto, giv, ivAudioSwitch, ivFlash, ivSwitchCamera, ivTakeVideo,
          llRotateHint, llUnstarted, llVolumeControl, recordTime, rlPaused, rootContainer,
          rvTemplate, sbVolume, tvCancel, tvFinish, tvRetake);
    }
    // getResourceName gives the full name in the form package:type/entry, so a missing tv_retake
    // is reported ending in :id/tv_retake rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
