/*
 * Gives callers typed references to the eight required views of the layout
 * LayoutIds.activity_ranking, which has a LinearLayout root. inflate and inflateAndAttach build
 * the tree and hand it to bind. bind finds each view in a fixed order and either builds an
 * instance or throws, naming the first view that is missing.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ActivityRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNoSampleTip;

  @NonNull
  public final ImageView ivSceneSearch;

  @NonNull
  public final RelativeLayout noSampleHint;

  @NonNull
  public final ImageView sampleBack;

  @NonNull
  public final ListView sampleGrid;

  @NonNull
  public final SmartRefreshLayout sampleRefreshView;

  @NonNull
  public final RelativeLayout sceneHead;

  @NonNull
  public final TextView tvSampleTitle;

  /**
   * Private, so instances exist only after bind has found all eight views.
   */
  private ActivityRankingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNoSampleTip,
      @NonNull ImageView ivSceneSearch, @NonNull RelativeLayout noSampleHint,
      @NonNull ImageView sampleBack, @NonNull ListView sampleGrid,
      @NonNull SmartRefreshLayout sampleRefreshView, @NonNull RelativeLayout sceneHead,
      @NonNull TextView tvSampleTitle) {
    this.rootView = rootView;
    this.imgNoSampleTip = imgNoSampleTip;
    this.ivSceneSearch = ivSceneSearch;
    this.noSampleHint = noSampleHint;
    this.sampleBack = sampleBack;
    this.sampleGrid = sampleGrid;
    this.sampleRefreshView = sampleRefreshView;
    this.sceneHead = sceneHead;
    this.tvSampleTitle = tvSampleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * inflate is given the parent only so the root's layout attributes are resolved against it;
   * attachToRoot stays false so the root itself is returned. addView then attaches it when asked,
   * which requires parent to be non-null.
   */
  @NonNull
  public static ActivityRankingBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    final View view = inflater.inflate(LayoutIds.activity_ranking, parent, false);
    if (attachParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Every lookup records its id before searching, so when a lookup returns null the break leaves
   * id naming that view. If img_no_sample_tip and iv_scene_search are found but no_sample_hint is
   * not, the error names no_sample_hint.
   */
  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.img_no_sample_tip;
      ImageView imgNoSampleTip = ViewBindings.findChildViewById(rootView, id);
      if (imgNoSampleTip == null) {
        break missingId;
      }

      id = ViewIds.iv_scene_search;
      ImageView ivSceneSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneSearch == null) {
        break missingId;
      }

      id = ViewIds.no_sample_hint;
      RelativeLayout noSampleHint = ViewBindings.findChildViewById(rootView, id);
      if (noSampleHint == null) {
        break missingId;
      }

      id = ViewIds.sample_back;
      ImageView sampleBack = ViewBindings.findChildViewById(rootView, id);
      if (sampleBack == null) {
        break missingId;
      }

      id = ViewIds.sample_grid;
      ListView sampleGrid = ViewBindings.findChildViewById(rootView, id);
      if (sampleGrid == null) {
        break missingId;
      }

      id = ViewIds.sample_refresh_view;
      SmartRefreshLayout sampleRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (sampleRefreshView == null) {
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

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityRankingBinding((LinearLayout) rootView, imgNoSampleTip, ivSceneSearch,
          noSampleHint, sampleBack, sampleGrid, sampleRefreshView, sceneHead, tvSampleTitle);
    }
    // The failure is reported by the view's full resource name rather than a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Without a parent nothing is attached and the root's layout attributes stay unresolved, so the
   * caller places getRoot itself.
   */
  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
