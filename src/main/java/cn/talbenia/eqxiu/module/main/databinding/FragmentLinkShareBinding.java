/*
 * Inflates or binds a ScrollView-rooted form layout and returns typed references to fourteen child
 * views: two EditTexts, cover views, and several LinearLayouts, a RelativeLayout and TextViews.
 * inflate calls inflateAndAttach, which calls bind. bind is the only caller of the private
 * constructor and reaches it only after every lookup has found its view. So each public field of a
 * returned instance is non-null, and a missing view makes bind throw rather than return.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentLinkShareBinding implements ViewBinding {
  /**
   * Private, with getRoot exposing it as a ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etShareTitle;

  @NonNull
  public final FrameLayout flCoverContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVipBuyTipTag;

  /**
   * Two fields are named llAddBrowseTorviLin and tvAddBrowseTorviLin, but bind finds them under
   * ll_add_browse_red_paper and tv_add_browse_red_paper, the names that appear in the error
   * message when either is missing.
   */
  @NonNull
  public final LinearLayout llAddBrowseTorviLin;

  @NonNull
  public final LinearLayout llPosterBuyVip;

  @NonNull
  public final LinearLayout llVipBuyTipTitle;

  @NonNull
  public final RelativeLayout rlVipBuyTip;

  @NonNull
  public final TextView tvAddBrowseTorviLin;

  @NonNull
  public final TextView tvPosterBuyVipTitle;

  @NonNull
  public final TextView tvSettingCover;

  @NonNull
  public final TextView tvVipBuyTipSubTitle;

  @NonNull
  public final TextView tvVipBuyTipTitle;

  /**
   * The parameters follow bind's lookup order. A new view needs a matching field, parameter,
   * assignment and lookup.
   */
  private FragmentLinkShareBinding(@NonNull ScrollView rootView, @NonNull EditText etDescription,
      @NonNull EditText etShareTitle, @NonNull FrameLayout flCoverContainer,
      @NonNull ImageView ivCover, @NonNull ImageView ivVipBuyTipTag,
      @NonNull LinearLayout llAddBrowseTorviLin, @NonNull LinearLayout llPosterBuyVip,
      @NonNull LinearLayout llVipBuyTipTitle, @NonNull RelativeLayout rlVipBuyTip,
      @NonNull TextView tvAddBrowseTorviLin, @NonNull TextView tvPosterBuyVipTitle,
      @NonNull TextView tvSettingCover, @NonNull TextView tvVipBuyTipSubTitle,
      @NonNull TextView tvVipBuyTipTitle) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.etShareTitle = etShareTitle;
    this.flCoverContainer = flCoverContainer;
    this.ivCover = ivCover;
    this.ivVipBuyTipTag = ivVipBuyTipTag;
    this.llAddBrowseTorviLin = llAddBrowseTorviLin;
    this.llPosterBuyVip = llPosterBuyVip;
    this.llVipBuyTipTitle = llVipBuyTipTitle;
    this.rlVipBuyTip = rlVipBuyTip;
    this.tvAddBrowseTorviLin = tvAddBrowseTorviLin;
    this.tvPosterBuyVipTitle = tvPosterBuyVipTitle;
    this.tvSettingCover = tvSettingCover;
    this.tvVipBuyTipSubTitle = tvVipBuyTipSubTitle;
    this.tvVipBuyTipTitle = tvVipBuyTipTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips the parent, so the root is returned unattached and its layout_ attributes are not
    // applied as layout params.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkShareBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    int layoutId = LayoutRes.fragment_link_share;

    // Passing false makes inflate return this layout's ScrollView root instead of the parent,
    // while a non-null root still supplies layout params. The branch below attaches by hand and
    // needs root to be non-null when attachToRoot is true.
    View result = inflater.inflate(layoutId, root, false);
    if (attachToRoot) {
      root.addView(result);
    }
    return bind(result);
  }

  @NonNull
  public static FragmentLinkShareBinding bind(@NonNull View view) {
    // id holds the resource id of the child view that was looked up last
    int id;
    // Every step assigns id before its lookup, and a null result breaks out with that id intact.
    // The first missing view in this order is the one reported. For example, if iv_cover and
    // tv_setting_cover were both absent, the break at iv_cover means only iv_cover is named.
    missingId: {
      id = ViewIds.et_description;
      EditText etDescription = ViewBindings.findChildViewById(view, id);
      if (etDescription == null) {
        break missingId;
      }

      id = ViewIds.et_share_title;
      EditText etShareTitle = ViewBindings.findChildViewById(view, id);
      if (etShareTitle == null) {
        break missingId;
      }

      id = ViewIds.fl_cover_container;
      FrameLayout flCoverContainer = ViewBindings.findChildViewById(view, id);
      if (flCoverContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(view, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_buy_tip_tag;
      ImageView ivVipBuyTipTag = ViewBindings.findChildViewById(view, id);
      if (ivVipBuyTipTag == null) {
        break missingId;
      }

      // A missing view here is reported as ll_add_browse_red_paper, not by its field name.
      id = ViewIds.ll_add_browse_red_paper;
      LinearLayout llAddBrowseTorviLin = ViewBindings.findChildViewById(view, id);
      if (llAddBrowseTorviLin == null) {
        break missingId;
      }

      id = ViewIds.ll_poster_buy_vip;
      LinearLayout llPosterBuyVip = ViewBindings.findChildViewById(view, id);
      if (llPosterBuyVip == null) {
        break missingId;
      }

      id = ViewIds.ll_vip_buy_tip_title;
      LinearLayout llVipBuyTipTitle = ViewBindings.findChildViewById(view, id);
      if (llVipBuyTipTitle == null) {
        break missingId;
      }

      id = ViewIds.rl_vip_buy_tip;
      RelativeLayout rlVipBuyTip = ViewBindings.findChildViewById(view, id);
      if (rlVipBuyTip == null) {
        break missingId;
      }

      id = ViewIds.tv_add_browse_red_paper;
      TextView tvAddBrowseTorviLin = ViewBindings.findChildViewById(view, id);
      if (tvAddBrowseTorviLin == null) {
        break missingId;
      }

      id = ViewIds.tv_poster_buy_vip_title;
      TextView tvPosterBuyVipTitle = ViewBindings.findChildViewById(view, id);
      if (tvPosterBuyVipTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_setting_cover;
      TextView tvSettingCover = ViewBindings.findChildViewById(view, id);
      if (tvSettingCover == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_buy_tip_sub_title;
      TextView tvVipBuyTipSubTitle = ViewBindings.findChildViewById(view, id);
      if (tvVipBuyTipSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_buy_tip_title;
      TextView tvVipBuyTipTitle = ViewBindings.findChildViewById(view, id);
      if (tvVipBuyTipTitle == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a ScrollView, else ClassCastException.
      return new FragmentLinkShareBinding((ScrollView) view, etDescription, etShareTitle,
          flCoverContainer, ivCover, ivVipBuyTipTag, llAddBrowseTorviLin, llPosterBuyVip,
          llVipBuyTipTitle, rlVipBuyTip, tvAddBrowseTorviLin, tvPosterBuyVipTitle,
          tvSettingCover, tvVipBuyTipSubTitle, tvVipBuyTipTitle);
    }
    // getResourceName expands the id into package:type/entry form, so the thrown message
    // identifies the exact view, for instance the tv_vip_buy_tip_title entry when that lookup is
    // the one that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
