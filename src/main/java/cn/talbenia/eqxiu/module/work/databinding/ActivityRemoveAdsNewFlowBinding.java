/*
 * Builds a typed holder for 29 views of the activity_remove_ads_new_flow layout, plus its
 * RelativeLayout root, so callers can reach those views as fields instead of looking each one up.
 * Both inflate overloads create the view tree and pass it to bind. bind alone runs the lookups and
 * calls the private constructor, so a tree inflated elsewhere can also be bound directly. bind
 * either returns a binding whose fields are all non-null or throws, naming the first id it failed
 * to find. The fields are final and set once, so a binding describes one tree and has to be
 * rebuilt if that tree is replaced.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.resource.ResourceIds;
import app.resource.LayoutIds;

/**
 * The constructor is private, so instances come only from bind. Each one therefore holds views
 * that were all found under the same root.
 */
public final class ActivityRemoveAdsNewFlowBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as RelativeLayout because bind casts the root to that class
   * before it runs any lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both constructor
   * parameters. Changing one changes the other.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView eqxFlagButton;

  @NonNull
  public final TextView thirdButton;

  @NonNull
  public final FrameLayout adsGoodsFrame;

  @NonNull
  public final FrameLayout eqxBuyParentFrame;

  @NonNull
  public final FrameLayout thirdBuyParentFrame;

  /**
   * Typed as plain View, so the lookup for holder_status_bar accepts a view of any class and
   * cannot fail on a cast.
   */
  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final ImageView eqxAdsDescIcon;

  @NonNull
  public final ImageView thirdAdsDescIcon;

  @NonNull
  public final ImageView eqxHotAreaIcon;

  @NonNull
  public final ImageView thirdHotAreaIcon;

  @NonNull
  public final ImageView eqxSwitchNoIcon;

  @NonNull
  public final ImageView thirdSwitchNoIcon;

  @NonNull
  public final ImageView takeOutBackIcon;

  @NonNull
  public final ImageView eqxVipFlagIcon;

  @NonNull
  public final ImageView thirdVipFlagIcon;

  @NonNull
  public final LinearLayout buttonClickParent;

  @NonNull
  public final LinearLayout toEqxFlagParent;

  @NonNull
  public final LinearLayout toThirdParent;

  @NonNull
  public final RelativeLayout goFlagIconParent;

  @NonNull
  public final RelativeLayout goThirdIconParent;

  @NonNull
  public final RelativeLayout takeOutTitleLayout;

  @NonNull
  public final RelativeLayout vipDesTwoLevelParent;

  @NonNull
  public final RecyclerView adsGoodsRecycler;

  @NonNull
  public final TextView thirdRemainCountText;

  @NonNull
  public final TextView eqxFlagText;

  @NonNull
  public final TextView eqxFlagAccountRemainText;

  @NonNull
  public final TextView flagCurrentSceneRemainText;

  @NonNull
  public final TextView thirdAdvText;

  @NonNull
  public final TextView thirdAdvSceneCountText;

  private ActivityRemoveAdsNewFlowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView eqxFlagButton,
      @NonNull TextView thirdButton, @NonNull FrameLayout adsGoodsFrame,
      @NonNull FrameLayout eqxBuyParentFrame, @NonNull FrameLayout thirdBuyParentFrame,
      @NonNull View statusBarHolder, @NonNull ImageView eqxAdsDescIcon,
      @NonNull ImageView thirdAdsDescIcon, @NonNull ImageView eqxHotAreaIcon,
      @NonNull ImageView thirdHotAreaIcon, @NonNull ImageView eqxSwitchNoIcon,
      @NonNull ImageView thirdSwitchNoIcon, @NonNull ImageView takeOutBackIcon,
      @NonNull ImageView eqxVipFlagIcon, @NonNull ImageView thirdVipFlagIcon,
      @NonNull LinearLayout buttonClickParent, @NonNull LinearLayout toEqxFlagParent,
      @NonNull LinearLayout toThirdParent, @NonNull RelativeLayout goFlagIconParent,
      @NonNull RelativeLayout goThirdIconParent, @NonNull RelativeLayout takeOutTitleLayout,
      @NonNull RelativeLayout vipDesTwoLevelParent, @NonNull RecyclerView adsGoodsRecycler,
      @NonNull TextView thirdRemainCountText, @NonNull TextView eqxFlagText,
      @NonNull TextView eqxFlagAccountRemainText, @NonNull TextView flagCurrentSceneRemainText,
      @NonNull TextView thirdAdvText, @NonNull TextView thirdAdvSceneCountText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.eqxFlagButton = eqxFlagButton;
    this.thirdButton = thirdButton;
    this.adsGoodsFrame = adsGoodsFrame;
    this.eqxBuyParentFrame = eqxBuyParentFrame;
    this.thirdBuyParentFrame = thirdBuyParentFrame;
    this.statusBarHolder = statusBarHolder;
    this.eqxAdsDescIcon = eqxAdsDescIcon;
    this.thirdAdsDescIcon = thirdAdsDescIcon;
    this.eqxHotAreaIcon = eqxHotAreaIcon;
    this.thirdHotAreaIcon = thirdHotAreaIcon;
    this.eqxSwitchNoIcon = eqxSwitchNoIcon;
    this.thirdSwitchNoIcon = thirdSwitchNoIcon;
    this.takeOutBackIcon = takeOutBackIcon;
    this.eqxVipFlagIcon = eqxVipFlagIcon;
    this.thirdVipFlagIcon = thirdVipFlagIcon;
    this.buttonClickParent = buttonClickParent;
    this.toEqxFlagParent = toEqxFlagParent;
    this.toThirdParent = toThirdParent;
    this.goFlagIconParent = goFlagIconParent;
    this.goThirdIconParent = goThirdIconParent;
    this.takeOutTitleLayout = takeOutTitleLayout;
    this.vipDesTwoLevelParent = vipDesTwoLevelParent;
    this.adsGoodsRecycler = adsGoodsRecycler;
    this.thirdRemainCountText = thirdRemainCountText;
    this.eqxFlagText = eqxFlagText;
    this.eqxFlagAccountRemainText = eqxFlagAccountRemainText;
    this.flagCurrentSceneRemainText = flagCurrentSceneRemainText;
    this.thirdAdvText = thirdAdvText;
    this.thirdAdvSceneCountText = thirdAdvSceneCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type narrows ViewBinding's View to RelativeLayout, so callers get the root's own
    // class without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityRemoveAdsNewFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes are not resolved against any
    // container. A caller that needs those parameters should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveAdsNewFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters that suit it.
    // attachToRoot is always false here, so the inflater returns the layout's own root instead of
    // the parent, and any attaching happens in the step below.
    View root = inflater.inflate(LayoutIds.activity_remove_ads_new_flow, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveAdsNewFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    RelativeLayout rootView_ = (RelativeLayout) rootView;
    // Every lookup below assigns id before its null check. When a break leaves the block, id
    // therefore holds the id that came back null. That also makes id definitely assigned where the
    // throw reads it.
    int id;
    // A break jumps past the return to the resource-name lookup and throw. A pass in which every
    // view is found returns from inside the block, so the throw runs only when a view is missing.
    missingId: {
      // Lookups run in alphabetical order of resource name and stop at the first null, so only one
      // missing id is ever reported. For example, if both fl_ads_goods and rv_ads_goods are
      // absent, the message names fl_ads_goods.
      id = ResourceIds.btn_vip_free_eqx_flag;
      // findChildViewById is generic, so the TextView target type becomes an unchecked cast at
      // this assignment. A view of another class under this id throws ClassCastException here, not
      // the missing-view exception.
      TextView eqxFlagButton = ViewBindings.findChildViewById(rootView, id);
      if (eqxFlagButton == null) {
        break missingId;
      }

      id = ResourceIds.btn_vip_free_third;
      TextView thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ResourceIds.fl_ads_goods;
      FrameLayout adsGoodsFrame = ViewBindings.findChildViewById(rootView, id);
      if (adsGoodsFrame == null) {
        break missingId;
      }

      id = ResourceIds.fl_vip_buy_parent_eqx_flag;
      FrameLayout eqxBuyParentFrame = ViewBindings.findChildViewById(rootView, id);
      if (eqxBuyParentFrame == null) {
        break missingId;
      }

      id = ResourceIds.fl_vip_buy_parent_third;
      FrameLayout thirdBuyParentFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdBuyParentFrame == null) {
        break missingId;
      }

      id = ResourceIds.holder_status_bar;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = ResourceIds.iv_go_eqx_flag_ads_des;
      ImageView eqxAdsDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (eqxAdsDescIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_go_third_ads_des;
      ImageView thirdAdsDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdAdsDescIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_hot_area_eqx_flag;
      ImageView eqxHotAreaIcon = ViewBindings.findChildViewById(rootView, id);
      if (eqxHotAreaIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_hot_area_third_ads;
      ImageView thirdHotAreaIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdHotAreaIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_switch_no_eqx_flag;
      ImageView eqxSwitchNoIcon = ViewBindings.findChildViewById(rootView, id);
      if (eqxSwitchNoIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_switch_no_third_adv;
      ImageView thirdSwitchNoIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitchNoIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_take_out_ads_back;
      ImageView takeOutBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeOutBackIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_vip_flag_eqx_flag;
      ImageView eqxVipFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (eqxVipFlagIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_vip_flag_third;
      ImageView thirdVipFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdVipFlagIcon == null) {
        break missingId;
      }

      id = ResourceIds.ll_button_abs_click_parent;
      LinearLayout buttonClickParent = ViewBindings.findChildViewById(rootView, id);
      if (buttonClickParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_to_eqx_flag_parent;
      LinearLayout toEqxFlagParent = ViewBindings.findChildViewById(rootView, id);
      if (toEqxFlagParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_to_third_parent;
      LinearLayout toThirdParent = ViewBindings.findChildViewById(rootView, id);
      if (toThirdParent == null) {
        break missingId;
      }

      id = ResourceIds.rl_go_flag_iv_parent;
      RelativeLayout goFlagIconParent = ViewBindings.findChildViewById(rootView, id);
      if (goFlagIconParent == null) {
        break missingId;
      }

      id = ResourceIds.rl_go_third_iv_parent;
      RelativeLayout goThirdIconParent = ViewBindings.findChildViewById(rootView, id);
      if (goThirdIconParent == null) {
        break missingId;
      }

      id = ResourceIds.rl_take_out_title;
      RelativeLayout takeOutTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeOutTitleLayout == null) {
        break missingId;
      }

      id = ResourceIds.rl_vip_des_two_level_parent;
      RelativeLayout vipDesTwoLevelParent = ViewBindings.findChildViewById(rootView, id);
      if (vipDesTwoLevelParent == null) {
        break missingId;
      }

      id = ResourceIds.rv_ads_goods;
      // The RecyclerView comes back without an adapter or layout manager set by this class. Any
      // such setup is left to whoever uses the binding.
      RecyclerView adsGoodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (adsGoodsRecycler == null) {
        break missingId;
      }

      id = ResourceIds.tv_account_third_remain_count;
      TextView thirdRemainCountText = ViewBindings.findChildViewById(rootView, id);
      if (thirdRemainCountText == null) {
        break missingId;
      }

      id = ResourceIds.tv_eqx_flag;
      TextView eqxFlagText = ViewBindings.findChildViewById(rootView, id);
      if (eqxFlagText == null) {
        break missingId;
      }

      id = ResourceIds.tv_eqx_flag_account_remain;
      TextView eqxFlagAccountRemainText = ViewBindings.findChildViewById(rootView, id);
      if (eqxFlagAccountRemainText == null) {
        break missingId;
      }

      id = ResourceIds.tv_flag_current_scene_remain;
      TextView flagCurrentSceneRemainText = ViewBindings.findChildViewById(rootView, id);
      if (flagCurrentSceneRemainText == null) {
        break missingId;
      }

      id = ResourceIds.tv_third_adv;
      TextView thirdAdvText = ViewBindings.findChildViewById(rootView, id);
      if (thirdAdvText == null) {
        break missingId;
      }

      id = ResourceIds.tv_third_adv_scene_count;
      TextView thirdAdvSceneCountText = ViewBindings.findChildViewById(rootView, id);
      if (thirdAdvSceneCountText == null) {
        break missingId;
      }

      // rootView_ is passed twice, once for rootView and once for contentLayout. That is why both
      // fields refer to the root.
      return new ActivityRemoveAdsNewFlowBinding(rootView_, rootView_, eqxFlagButton, thirdButton,
          adsGoodsFrame, eqxBuyParentFrame, thirdBuyParentFrame, statusBarHolder, eqxAdsDescIcon,
          thirdAdsDescIcon, eqxHotAreaIcon, thirdHotAreaIcon, eqxSwitchNoIcon, thirdSwitchNoIcon,
          takeOutBackIcon, eqxVipFlagIcon, thirdVipFlagIcon, buttonClickParent, toEqxFlagParent,
          toThirdParent, goFlagIconParent, goThirdIconParent, takeOutTitleLayout,
          vipDesTwoLevelParent, adsGoodsRecycler, thirdRemainCountText, eqxFlagText,
          eqxFlagAccountRemainText, flagCurrentSceneRemainText, thirdAdvText, thirdAdvSceneCountText);
    }
    // getResourceName gives the full package:type/entry form of the id. So the message identifies
    // the exact resource, not just a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method signals a missing view by throwing instead of returning null, which keeps the
    // @NonNull promise on both bind and the inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
