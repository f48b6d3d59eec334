/*
 * Binds the simple-preview fragment layout, whose FrameLayout root holds a card view, a linear
 * layout and a JzVideoView. inflateWithRoot inflates the root and optionally attaches it, then
 * bind resolves the children in order and stops at the first one missing. inflate is the same path
 * with no parent.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.JzVideoView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

@SuppressWarnings("all")
public final class FragmentSimplePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final JzVideoView videoView;

  private FragmentSimplePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvContainer, @NonNull FrameLayout containerFrame,
      @NonNull LinearLayout llContainer, @NonNull JzVideoView videoView) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.containerFrame = containerFrame;
    this.llContainer = llContainer;
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentSimplePreviewBinding inflateWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Here parent only supplies layout params. Attaching happens below and only when attachToRoot
    // is true, which then requires a non-null parent.
    View view = inflater.inflate(LayoutRes.fragment_simple_preview, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentSimplePreviewBinding bind(@NonNull View view) {
    int id;

    id = ViewIds.cv_container;
    @Nullable
    CardView cvContainer = ViewBindings.findChildViewById(view, id);

    if (cvContainer != null) {
      // containerFrame is the root view itself, not a child lookup, so this step cannot fail and
      // leaves id unchanged; containerFrame and rootView point at the same object.
      FrameLayout containerFrame = (FrameLayout) view;

      id = ViewIds.ll_container;
      @Nullable
      LinearLayout llContainer = ViewBindings.findChildViewById(view, id);

      if (llContainer != null) {
        // If this lookup fails, id still holds video_view, so the thrown message names it.
        id = ViewIds.video_view;
        @Nullable
        JzVideoView videoView = ViewBindings.findChildViewById(view, id);

        if (videoView != null) {
          return new FragmentSimplePreviewBinding((FrameLayout) view, cvContainer, containerFrame, llContainer, videoView);
        }
      }
    }

    // Runs only when a lookup returned null; id names the view that failed.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentSimplePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithRoot(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
