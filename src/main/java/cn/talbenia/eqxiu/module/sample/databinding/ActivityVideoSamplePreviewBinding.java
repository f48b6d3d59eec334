/*
 * Holds typed references to the views of the video sample preview layout. inflate builds the tree
 * under an optional parent and passes it to bind. bind resolves each required child in a fixed
 * order and returns a complete binding, or throws naming the first id it could not find. The root
 * RelativeLayout is exposed twice: privately through getRoot and publicly as contentRoot.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.JzVideoView;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ActivityVideoSamplePreviewBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; contentRoot refers to the same object.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button useSampleButton;

  @NonNull
  public final Button vipFreeButton;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView share;

  @NonNull
  public final LinearLayout similarityTemplate;

  @NonNull
  public final LinearLayout templateTitle;

  /**
   * Filled by casting rootView rather than by an id lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final RecyclerView videoRecommend;

  @NonNull
  public final TextView sampleBought;

  @NonNull
  public final TextView templatePreview;

  @NonNull
  public final TextView title;

  @NonNull
  public final JzVideoView videoView;

  private ActivityVideoSamplePreviewBinding(@NonNull RelativeLayout root,
      @NonNull Button useSampleButton, @NonNull Button vipFreeButton,
      @NonNull LinearLayout headLayout, @NonNull ImageView back, @NonNull ImageView favorite,
      @NonNull ImageView share, @NonNull LinearLayout similarityTemplate,
      @NonNull LinearLayout templateTitle, @NonNull RelativeLayout contentRoot,
      @NonNull RecyclerView videoRecommend, @NonNull TextView sampleBought,
      @NonNull TextView templatePreview, @NonNull TextView title, @NonNull JzVideoView videoView) {
    this.root = root;
    this.useSampleButton = useSampleButton;
    this.vipFreeButton = vipFreeButton;
    this.headLayout = headLayout;
    this.back = back;
    this.favorite = favorite;
    this.share = share;
    this.similarityTemplate = similarityTemplate;
    this.templateTitle = templateTitle;
    this.contentRoot = contentRoot;
    this.videoRecommend = videoRecommend;
    this.sampleBought = sampleBought;
    this.templatePreview = templatePreview;
    this.title = title;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVideoSamplePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against a container and
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSamplePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for building layout parameters but never attaches; the view is
    // added below only on request, and parent must then be non-null because addView is called on
    // it directly.
    View root = inflater.inflate(LayoutIds.activity_video_sample_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSamplePreviewBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup so that a failed lookup leaves the missing id here for the
    // error message.
    int id;
    // A break from this labeled block skips the return and falls through to the throw.
    missingId: {
      id = ViewIds.btn_use_sample;
      // findChildViewById searches the root's descendants, not the root itself; null means the
      // layout has no view with this id.
      Button useSampleButton = ViewBindings.findChildViewById(rootView, id);
      if (useSampleButton == null) {
        break missingId;
      }

      id = ViewIds.btn_vip_free;
      Button vipFreeButton = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeButton == null) {
        break missingId;
      }

      id = ViewIds.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.iv_favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = ViewIds.ll_similarity_template;
      LinearLayout similarityTemplate = ViewBindings.findChildViewById(rootView, id);
      if (similarityTemplate == null) {
        break missingId;
      }

      id = ViewIds.ll_template_title;
      LinearLayout templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. The cast comes after eight lookups, so
      // a view missing among those is reported before a root of the wrong type would throw
      // ClassCastException.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = ViewIds.rv_video_recommend;
      RecyclerView videoRecommend = ViewBindings.findChildViewById(rootView, id);
      if (videoRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_bought;
      TextView sampleBought = ViewBindings.findChildViewById(rootView, id);
      if (sampleBought == null) {
        break missingId;
      }

      id = ViewIds.tv_template_preview;
      TextView templatePreview = ViewBindings.findChildViewById(rootView, id);
      if (templatePreview == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.video_view;
      JzVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. rootView is cast again here and passed
      // both as root and as contentRoot.
      return new ActivityVideoSamplePreviewBinding((RelativeLayout) rootView, useSampleButton,
          vipFreeButton, headLayout, back, favorite, share, similarityTemplate, templateTitle,
          contentRoot, videoRecommend, sampleBought, templatePreview, title, videoView);
    }
    // Names the first missing view by resource name. Later ids were never looked up, so a layout
    // missing several views reports only the earliest in this order, for example btn_use_sample
    // ahead of video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
