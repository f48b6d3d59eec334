/*
 * Ties the similar-sample screen's layout to typed fields for its close button, loading view, two
 * search entries, refresh container, list, header and title. inflate produces the root and hands
 * it to bind. bind resolves each child by ID in a fixed order and throws on the first one that is
 * missing, so a returned binding always has all eight child fields filled. The root is a
 * LinearLayout and is exposed through getRoot.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ActivitySimilarSampleBinding implements ViewBinding {
  /**
   * Holds the root view passed to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout searchPhoto;

  @NonNull
  public final LinearLayout searchWorkLink;

  /**
   * Bound from prl_samples with the SmartRefreshLayout type. The cast in bind requires that class
   * at that ID.
   */
  @NonNull
  public final SmartRefreshLayout samples;

  /**
   * Bound from rv_sample, separately from the refresh container. It is found as a descendant of
   * the root, whatever its position in the tree under the refresh container.
   */
  @NonNull
  public final RecyclerView sampleList;

  @NonNull
  public final RelativeLayout sceneHead;

  @NonNull
  public final TextView sampleTitle;

  /**
   * Private, so instances come only from bind, once every lookup has succeeded.
   */
  private ActivitySimilarSampleBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView close,
      @NonNull LinearLayout loadingView, @NonNull LinearLayout searchPhoto,
      @NonNull LinearLayout searchWorkLink, @NonNull SmartRefreshLayout samples,
      @NonNull RecyclerView sampleList, @NonNull RelativeLayout sceneHead,
      @NonNull TextView sampleTitle) {
    this.rootLayout = rootLayout;
    this.close = close;
    this.loadingView = loadingView;
    this.searchPhoto = searchPhoto;
    this.searchWorkLink = searchWorkLink;
    this.samples = samples;
    this.sampleList = sampleList;
    this.sceneHead = sceneHead;
    this.sampleTitle = sampleTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySimilarSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout parameters, so it returns the layout root.
   * Attachment is done afterwards by addView when attachToParent is true, and a null parent is
   * then not allowed.
   */
  @NonNull
  public static ActivitySimilarSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_similar_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimilarSampleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Every break skips the return and carries the ID that failed in id. The order of the checks
    // decides which ID is reported when several are missing; for example, iv_close comes before
    // tv_sample_title.
    missingId: {
      id = ViewIds.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.ll_loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.ll_search_photo;
      LinearLayout searchPhoto = ViewBindings.findChildViewById(rootView, id);
      if (searchPhoto == null) {
        break missingId;
      }

      id = ViewIds.ll_search_work_link;
      LinearLayout searchWorkLink = ViewBindings.findChildViewById(rootView, id);
      if (searchWorkLink == null) {
        break missingId;
      }

      id = ViewIds.prl_samples;
      SmartRefreshLayout samples = ViewBindings.findChildViewById(rootView, id);
      if (samples == null) {
        break missingId;
      }

      id = ViewIds.rv_sample;
      RecyclerView sampleList = ViewBindings.findChildViewById(rootView, id);
      if (sampleList == null) {
        break missingId;
      }

      id = ViewIds.scene_head;
      RelativeLayout sceneHead = ViewBindings.findChildViewById(rootView, id);
      if (sceneHead == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_title;
      TextView sampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (sampleTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A root of another type raises ClassCastException,
      // not the missing-view exception.
      return new ActivitySimilarSampleBinding((LinearLayout) rootView, close, loadingView,
          searchPhoto, searchWorkLink, samples, sampleList, sceneHead, sampleTitle);
    }
    // The message uses the resource name of the failed ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
