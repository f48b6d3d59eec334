/*
 * Binds the fragment_dialog_similar_sample layout to typed view references. inflate creates the
 * view tree, and bind finds the five required child views, including a LoadingView, by id. The
 * private constructor keeps those views and the root in final fields. If any view is absent, bind
 * throws with its resource name rather than returning a binding.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.LayoutIds;
import app.res5.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

public final class FragmentDialogSimilarSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * View fields are non-null because bind throws before construction whenever a lookup returns
   * null.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView rvSample;

  @NonNull
  public final RelativeLayout sceneHead;

  @NonNull
  public final TextView tvSampleTitle;

  private FragmentDialogSimilarSampleBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivClose, @NonNull LoadingView loading, @NonNull RecyclerView rvSample,
      @NonNull RelativeLayout sceneHead, @NonNull TextView tvSampleTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.loading = loading;
    this.rvSample = rvSample;
    this.sceneHead = sceneHead;
    this.tvSampleTitle = tvSampleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogSimilarSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSimilarSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only provides layout params. The explicit addView below
    // attaches the root, and throws NullPointerException if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_dialog_similar_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSimilarSampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a failed lookup leaves it naming the missing view. For
      // example, a missing rv_sample stops after two successful lookups and the error names
      // rv_sample.
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.rv_sample;
      RecyclerView rvSample = ViewBindings.findChildViewById(rootView, id);
      if (rvSample == null) {
        break missingId;
      }

      id = ViewIds.scene_head;
      RelativeLayout sceneHead = ViewBindings.findChildViewById(rootView, id);
      if (sceneHead == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_title;
      TextView tvSampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleTitle == null) {
        break missingId;
      }

      // Reached only when all five views are found. The cast requires the layout root to be a
      // LinearLayout.
      return new FragmentDialogSimilarSampleBinding((LinearLayout) rootView, ivClose, loading,
          rvSample, sceneHead, tvSampleTitle);
    }
    // Only a break arrives here. The numeric id is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
