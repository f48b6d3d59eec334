/*
 * Maps the sample preview layout to typed fields. These cover a stretchable page pager, a guide
 * GIF and drag hints, header icons for back, favorite and share, a recommendation list, the title,
 * tags and bought-sample texts, the single and multi use options, and a use-sample button.
 * Construction goes through inflate or inflateWithParent into bind, or through bind alone for a
 * view that is already inflated. bind checks eighteen children by ID in a fixed order and takes
 * the root itself by cast. It returns a complete instance or throws with the first missing ID.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.uis.stretch.StretchPager;

import app.res5.LayoutIds;
import app.res5.ViewIds;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityNormeToPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button useSampleButton;

  @NonNull
  public final FrameLayout normeToLayout;

  @NonNull
  public final GifImageView guideGif;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView dragLeftImage;

  @NonNull
  public final ImageView dragUpImage;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final LinearLayout addPageDotLayout;

  @NonNull
  public final LinearLayout mainBtnParentLayout;

  /**
   * Alias of root obtained by cast in bind, so unlike the other public fields it never triggers
   * the missing-view exception.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final TextView sampleBoughtText;

  @NonNull
  public final TextView tagsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView useMultiLdText;

  @NonNull
  public final TextView useSingleLdText;

  @NonNull
  public final StretchPager normeToPager;

  private ActivityNormeToPreviewBinding(@NonNull RelativeLayout root,
      @NonNull Button useSampleButton, @NonNull FrameLayout normeToLayout,
      @NonNull GifImageView guideGif, @NonNull LinearLayout headLayout,
      @NonNull ImageView backImage, @NonNull ImageView dragLeftImage, @NonNull ImageView dragUpImage,
      @NonNull ImageView favoriteImage, @NonNull ImageView shareImage,
      @NonNull LinearLayout addPageDotLayout, @NonNull LinearLayout mainBtnParentLayout,
      @NonNull RelativeLayout rootContainer, @NonNull RecyclerView recommendRecycler,
      @NonNull TextView sampleBoughtText, @NonNull TextView tagsText, @NonNull TextView titleText,
      @NonNull TextView useMultiLdText, @NonNull TextView useSingleLdText,
      @NonNull StretchPager normeToPager) {
    this.root = root;
    this.useSampleButton = useSampleButton;
    this.normeToLayout = normeToLayout;
    this.guideGif = guideGif;
    this.headLayout = headLayout;
    this.backImage = backImage;
    this.dragLeftImage = dragLeftImage;
    this.dragUpImage = dragUpImage;
    this.favoriteImage = favoriteImage;
    this.shareImage = shareImage;
    this.addPageDotLayout = addPageDotLayout;
    this.mainBtnParentLayout = mainBtnParentLayout;
    this.rootContainer = rootContainer;
    this.recommendRecycler = recommendRecycler;
    this.sampleBoughtText = sampleBoughtText;
    this.tagsText = tagsText;
    this.titleText = titleText;
    this.useMultiLdText = useMultiLdText;
    this.useSingleLdText = useSingleLdText;
    this.normeToPager = normeToPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNormeToPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateWithParent with a null parent and no attachment.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityNormeToPreviewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean shouldAddToParent) {
    // Inflates the activity_ld_sample_preview layout with attachToRoot false, so a non-null parent
    // only shapes the layout params. The addView below does the attaching and needs parent to be
    // non-null whenever shouldAddToParent is true.
    View view = inflater.inflate(LayoutIds.activity_ld_sample_preview, parent, false);
    if (shouldAddToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityNormeToPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and breaks out, id still
    // names that view. For example, if iv_drag_up is absent, the lookups from iv_favorite onward
    // never run and the message names iv_drag_up.
    missingId: {
      id = ViewIds.btn_use_sample;
      Button useSampleButton = ViewBindings.findChildViewById(rootView, id);
      if (useSampleButton == null) {
        break missingId;
      }

      id = ViewIds.fl_ld_sample;
      FrameLayout normeToLayout = ViewBindings.findChildViewById(rootView, id);
      if (normeToLayout == null) {
        break missingId;
      }

      id = ViewIds.giv_guide;
      GifImageView guideGif = ViewBindings.findChildViewById(rootView, id);
      if (guideGif == null) {
        break missingId;
      }

      id = ViewIds.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.iv_drag_left;
      ImageView dragLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (dragLeftImage == null) {
        break missingId;
      }

      id = ViewIds.iv_drag_up;
      ImageView dragUpImage = ViewBindings.findChildViewById(rootView, id);
      if (dragUpImage == null) {
        break missingId;
      }

      id = ViewIds.iv_favorite;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = ViewIds.ll_add_page_dot;
      LinearLayout addPageDotLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPageDotLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_mai_btn_parent;
      LinearLayout mainBtnParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainBtnParentLayout == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup; a root that is not a RelativeLayout
      // throws ClassCastException here, before rv_recommend is checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = ViewIds.rv_recommend;
      RecyclerView recommendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecycler == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_bought;
      TextView sampleBoughtText = ViewBindings.findChildViewById(rootView, id);
      if (sampleBoughtText == null) {
        break missingId;
      }

      id = ViewIds.tv_tags;
      TextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tv_use_multi_ld;
      TextView useMultiLdText = ViewBindings.findChildViewById(rootView, id);
      if (useMultiLdText == null) {
        break missingId;
      }

      id = ViewIds.tv_use_single_ld;
      TextView useSingleLdText = ViewBindings.findChildViewById(rootView, id);
      if (useSingleLdText == null) {
        break missingId;
      }

      id = ViewIds.vp_ld_sample;
      // The generic lookup casts to StretchPager on assignment, so a view with this ID but another
      // class fails with ClassCastException rather than the missing-view message.
      StretchPager normeToPager = ViewBindings.findChildViewById(rootView, id);
      if (normeToPager == null) {
        break missingId;
      }

      // Every reference is non-null by this point, matching the @NonNull fields. rootView is cast
      // a second time for root, which yields the same object as rootContainer.
      return new ActivityNormeToPreviewBinding((RelativeLayout) rootView, useSampleButton,
          normeToLayout, guideGif, headLayout, backImage, dragLeftImage, dragUpImage, favoriteImage,
          shareImage, addPageDotLayout, mainBtnParentLayout, rootContainer, recommendRecycler,
          sampleBoughtText, tagsText, titleText, useMultiLdText, useSingleLdText, normeToPager);
    }
    // Only a break reaches here; getResourceName converts the stored ID to its resource name so
    // the message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
