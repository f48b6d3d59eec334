/*
 * Holds typed references to the five views of the simple progress layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind, which looks the views up by id in a fixed order
 * and constructs the binding only when every lookup succeeds. The first absent id is reported in a
 * NullPointerException by its resource name. The animated indicator is a GifImageView from
 * pl.droidsonroids.gif, so that library must be on the classpath for this class to load.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentSimpleProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView gifProgress;

  @NonNull
  public final ImageView ivSpExit;

  @NonNull
  public final ProgressBar pbSp;

  @NonNull
  public final TextView tvDownLoadTip;

  @NonNull
  public final TextView tvHint;

  private FragmentSimpleProgressBinding(@NonNull FrameLayout rootView,
      @NonNull GifImageView gifProgress, @NonNull ImageView ivSpExit, @NonNull ProgressBar pbSp,
      @NonNull TextView tvDownLoadTip, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.gifProgress = gifProgress;
    this.ivSpExit = ivSpExit;
    this.pbSp = pbSp;
    this.tvDownLoadTip = tvDownLoadTip;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only lends layout params, then adds the root itself
   * when attachToParent is true; a null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static FragmentSimpleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_simple_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleProgressBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw below can name whichever view broke out of
    // the block.
    int id;
    missingId: {
      // The gifProgress field is filled from id iv_gift_progress, so renaming either the field or
      // the id must keep this lookup in step.
      id = ViewIds.iv_gift_progress;
      GifImageView gifProgress = ViewBindings.findChildViewById(rootView, id);
      if (gifProgress == null) {
        break missingId;
      }

      id = ViewIds.iv_sp_exit;
      ImageView ivSpExit = ViewBindings.findChildViewById(rootView, id);
      if (ivSpExit == null) {
        break missingId;
      }

      id = ViewIds.pb_sp;
      ProgressBar pbSp = ViewBindings.findChildViewById(rootView, id);
      if (pbSp == null) {
        break missingId;
      }

      id = ViewIds.tv_down_load_tip;
      TextView tvDownLoadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDownLoadTip == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only after all five views are found; the cast throws ClassCastException if the top
      // view of the layout is not a FrameLayout.
      return new FragmentSimpleProgressBinding((FrameLayout) rootView, gifProgress, ivSpExit, pbSp,
          tvDownLoadTip, tvHint);
    }
    // getResourceName converts the int id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
