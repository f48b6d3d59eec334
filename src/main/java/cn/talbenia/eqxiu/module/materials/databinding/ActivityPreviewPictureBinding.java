/*
 * Gives typed, non-null references to the views of LayoutIds.activity_preview_picture. Both
 * inflate overloads load that layout and pass the root to bind. bind looks up sixteen child views
 * by id in a fixed order and calls the private constructor only when all are present. The first
 * missing view stops binding with a NullPointerException carrying that id's resource name. The
 * root is cast to LinearLayout only after every lookup has passed, and the resulting object holds
 * these references and no other state.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

/**
 * Every field is filled by bind and never reassigned. Some id constants here, such as btn_use and
 * ll_button_container, are also looked up by ActivityPreviewLocalPictureBinding, which does not
 * clash because each search stays inside the root it is given.
 */
public final class ActivityPreviewPictureBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button memberUseButton;

  @NonNull
  public final Button useButton;

  @NonNull
  public final TextView vipFreeText;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout useContainer;

  @NonNull
  public final LinearLayout enterpriseCommercialLayout;

  @NonNull
  public final RelativeLayout previewPicTop;

  @NonNull
  public final ViewPager previewViewPager;

  @NonNull
  public final TextView buyMallPicText;

  @NonNull
  public final RelativeLayout containerParentLayout;

  @NonNull
  public final RelativeLayout personalCommercialLayout;

  @NonNull
  public final ImageView previewBackIcon;

  @NonNull
  public final TextView learnMoreText;

  @NonNull
  public final TextView pageIndicatorText;

  private ActivityPreviewPictureBinding(@NonNull LinearLayout rootView,
      @NonNull Button memberUseButton, @NonNull Button useButton, @NonNull TextView vipFreeText,
      @NonNull LinearLayout payLayout, @NonNull ImageView favoriteIcon,
      @NonNull LinearLayout buttonContainer, @NonNull LinearLayout useContainer,
      @NonNull LinearLayout enterpriseCommercialLayout, @NonNull RelativeLayout previewPicTop,
      @NonNull ViewPager previewViewPager, @NonNull TextView buyMallPicText,
      @NonNull RelativeLayout containerParentLayout,
      @NonNull RelativeLayout personalCommercialLayout, @NonNull ImageView previewBackIcon,
      @NonNull TextView learnMoreText, @NonNull TextView pageIndicatorText) {
    this.rootView = rootView;
    this.memberUseButton = memberUseButton;
    this.useButton = useButton;
    this.vipFreeText = vipFreeText;
    this.payLayout = payLayout;
    this.favoriteIcon = favoriteIcon;
    this.buttonContainer = buttonContainer;
    this.useContainer = useContainer;
    this.enterpriseCommercialLayout = enterpriseCommercialLayout;
    this.previewPicTop = previewPicTop;
    this.previewViewPager = previewViewPager;
    this.buyMallPicText = buyMallPicText;
    this.containerParentLayout = containerParentLayout;
    this.personalCommercialLayout = personalCommercialLayout;
    this.previewBackIcon = previewBackIcon;
    this.learnMoreText = learnMoreText;
    this.pageIndicatorText = pageIndicatorText;
  }

  /**
   * Returns the root passed to bind, already narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and the layout parameters set on it in the XML are
    // dropped.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only for layout parameters during inflation; the root is added
   * to it separately, and only when attachToParent is true.
   */
  @NonNull
  public static ActivityPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_preview_picture, parent, false);
    if (attachToParent) {
      // Needs a non-null parent in this branch, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view holding this layout. Lookups happen before the cast, so a missing id is
   * reported ahead of a wrong root type; a root of another class with all views present fails with
   * ClassCastException at the return.
   */
  @NonNull
  public static ActivityPreviewPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes id before searching, so a break leaves it pointing at the missing view.
    // Example: if ll_enterprise_commercial is absent, the first seven lookups pass, id is
    // ViewIds.ll_enterprise_commercial at the break, and the remaining eight are never tried.
    missingId: {
      id = ViewIds.btn_member_use;
      Button memberUseButton = ViewBindings.findChildViewById(rootView, id);
      if (memberUseButton == null) {
        break missingId;
      }

      id = ViewIds.btn_use;
      Button useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      id = ViewIds.btn_vip_free;
      // The generic result is cast to the local's type, so a view with this id but a different
      // class throws ClassCastException rather than yielding null.
      TextView vipFreeText = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeText == null) {
        break missingId;
      }

      id = ViewIds.fl_pay;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_favorite;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_container_use;
      LinearLayout useContainer = ViewBindings.findChildViewById(rootView, id);
      if (useContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_enterprise_commercial;
      LinearLayout enterpriseCommercialLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseCommercialLayout == null) {
        break missingId;
      }

      id = ViewIds.preview_pic_top;
      RelativeLayout previewPicTop = ViewBindings.findChildViewById(rootView, id);
      if (previewPicTop == null) {
        break missingId;
      }

      id = ViewIds.preview_viewpager;
      ViewPager previewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewViewPager == null) {
        break missingId;
      }

      id = ViewIds.rl_buy_mall_pic;
      TextView buyMallPicText = ViewBindings.findChildViewById(rootView, id);
      if (buyMallPicText == null) {
        break missingId;
      }

      id = ViewIds.rl_container_parent;
      RelativeLayout containerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerParentLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_personal_commercial;
      RelativeLayout personalCommercialLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCommercialLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_priview_pic_back;
      ImageView previewBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (previewBackIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_lear_more;
      TextView learnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreText == null) {
        break missingId;
      }

      id = ViewIds.tv_page_indicator;
      TextView pageIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorText == null) {
        break missingId;
      }

      // Only reached once all sixteen lookups have returned views.
      return new ActivityPreviewPictureBinding((LinearLayout) rootView, memberUseButton, useButton,
          vipFreeText, payLayout, favoriteIcon, buttonContainer, useContainer,
          enterpriseCommercialLayout, previewPicTop, previewViewPager, buyMallPicText,
          containerParentLayout, personalCommercialLayout, previewBackIcon, learnMoreText,
          pageIndicatorText);
    }
    // Resolves the numeric id to its resource name for the message; if the id names no resource,
    // getResourceName throws Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
