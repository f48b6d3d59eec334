/*
 * Gives typed, non-null references to the five views that bind looks up in
 * LayoutIds.activity_preview_video, plus the LinearLayout root. Either inflate overload loads the
 * layout and passes the root to bind. bind returns an instance only when every lookup finds its
 * view, and otherwise throws NullPointerException naming the first missing id's resource.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivityPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout previewPicTop;

  @NonNull
  public final TextView buyMallPicText;

  @NonNull
  public final ImageView videoPreviewBackIcon;

  @NonNull
  public final TextView videoPreviewPercentText;

  @NonNull
  public final ViewPager videoPreviewViewPager;

  private ActivityPreviewVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout previewPicTop, @NonNull TextView buyMallPicText,
      @NonNull ImageView videoPreviewBackIcon, @NonNull TextView videoPreviewPercentText,
      @NonNull ViewPager videoPreviewViewPager) {
    this.rootView = rootView;
    this.previewPicTop = previewPicTop;
    this.buyMallPicText = buyMallPicText;
    this.videoPreviewBackIcon = videoPreviewBackIcon;
    this.videoPreviewPercentText = videoPreviewPercentText;
    this.videoPreviewViewPager = videoPreviewViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root stays detached and its XML layout parameters are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. The root is added to parent afterwards only when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding this layout. The root must be a LinearLayout, which is checked
   * by the cast at the return after all lookups pass.
   */
  @NonNull
  public static ActivityPreviewVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if video_preview_percent is the only absent view, three lookups pass, id is
    // ViewIds.video_preview_percent at the break, and the viewpager lookup is skipped.
    missingId: {
      id = ViewIds.preview_pic_top;
      // Generic inference casts the result, so a view of the wrong class with this id throws
      // ClassCastException instead of returning null.
      RelativeLayout previewPicTop = ViewBindings.findChildViewById(rootView, id);
      if (previewPicTop == null) {
        break missingId;
      }

      id = ViewIds.rl_buy_mall_pic;
      TextView buyMallPicText = ViewBindings.findChildViewById(rootView, id);
      if (buyMallPicText == null) {
        break missingId;
      }

      id = ViewIds.rl_video_priview_pic_back;
      ImageView videoPreviewBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewBackIcon == null) {
        break missingId;
      }

      id = ViewIds.video_preview_percent;
      TextView videoPreviewPercentText = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewPercentText == null) {
        break missingId;
      }

      id = ViewIds.video_preview_viewpager;
      ViewPager videoPreviewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewViewPager == null) {
        break missingId;
      }

      return new ActivityPreviewVideoBinding((LinearLayout) rootView, previewPicTop, buyMallPicText,
          videoPreviewBackIcon, videoPreviewPercentText, videoPreviewViewPager);
    }
    // getResourceName turns the id into a readable name, and throws Resources.NotFoundException
    // for an id that is no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
