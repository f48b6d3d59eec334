/*
 * Binds the child views of the layout inflated from LayoutIds.fragment_dialog_edit_give_reward to
 * typed final fields, so callers reach each child without their own findViewById calls. A caller
 * either inflates through one of the two inflate methods, which both end in bind, or passes an
 * already inflated root straight to bind. bind looks up all thirty-eight required children by id
 * in a fixed order and builds the object only when every one is present; otherwise it throws and
 * names the first absent id. Fields are final, so an instance always points at the same views for
 * its whole life.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.RoundCornerView;

import app.res4.ViewIds;
import app.res4.LayoutIds;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentDialogEditGiveRewardBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; bind casts the given view to LinearLayout, so
   * the layout's top element must be a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRewardBarrage;

  @NonNull
  public final EditText etRewardCnt;

  @NonNull
  public final EditText etRewardDesc;

  /**
   * Filled from the view whose id is git_image_preview, so a search for that id in the layout will
   * not match this field's name.
   */
  @NonNull
  public final GifImageView gifImagePreview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final LinearLayout llRewardBarrage;

  @NonNull
  public final LinearLayout llRewardBarrageDetail;

  @NonNull
  public final LinearLayout llRewardCnt;

  @NonNull
  public final LinearLayout llRewardCntColor;

  @NonNull
  public final LinearLayout llRewardCntDetail;

  @NonNull
  public final LinearLayout llRewardCntOtherColor;

  @NonNull
  public final LinearLayout llRewardDesc;

  @NonNull
  public final LinearLayout llRewardDescBgColor;

  @NonNull
  public final LinearLayout llRewardDescFontColor;

  @NonNull
  public final LinearLayout llTab;

  /**
   * These four fields use the project's RoundCornerView, so the layout must declare the matching
   * ids with that class or a subclass, or the lookup fails at the cast.
   */
  @NonNull
  public final RoundCornerView rcvDescBgColor;

  @NonNull
  public final RoundCornerView rcvDescFontColor;

  @NonNull
  public final RoundCornerView rcvRewardCntColor;

  @NonNull
  public final RoundCornerView rcvRewardCntOtherColor;

  @NonNull
  public final RecyclerView rvBarrageStyle;

  @NonNull
  public final RecyclerView rvRewardAmount;

  @NonNull
  public final RecyclerView rvRewardType;

  /**
   * Typed as the framework android.widget.Switch, so the views with these ids must be that class
   * or extend it.
   */
  @NonNull
  public final Switch switchShowRewardBarrage;

  @NonNull
  public final Switch switchShowRewardCnt;

  @NonNull
  public final TextView tvAgainCollectionAmount;

  @NonNull
  public final TextView tvBasicUserLimit;

  @NonNull
  public final TextView tvCollectionAmount;

  @NonNull
  public final TextView tvCommonUserLimit;

  @NonNull
  public final TextView tvProfessionalUserLimit;

  @NonNull
  public final TextView tvRewardMoreTipIntroduce;

  @NonNull
  public final TextView tvTabRewardBarrage;

  @NonNull
  public final TextView tvTabRewardCnt;

  @NonNull
  public final TextView tvTabRewardDesc;

  @NonNull
  public final TextView tvUltimateEditionDesc;

  @NonNull
  public final TextView tvUpgradeVipBaseEdition;

  @NonNull
  public final TextView tvUpgradeVipProfessionEdition;

  /**
   * Typed as plain View, so a view of any class carrying the view_holder id satisfies bind.
   */
  @NonNull
  public final View viewHolder;

  private FragmentDialogEditGiveRewardBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRewardBarrage, @NonNull EditText etRewardCnt,
      @NonNull EditText etRewardDesc, @NonNull GifImageView gifImagePreview,
      @NonNull ImageView ivClose, @NonNull ImageView ivConfirm,
      @NonNull LinearLayout llRewardBarrage, @NonNull LinearLayout llRewardBarrageDetail,
      @NonNull LinearLayout llRewardCnt, @NonNull LinearLayout llRewardCntColor,
      @NonNull LinearLayout llRewardCntDetail, @NonNull LinearLayout llRewardCntOtherColor,
      @NonNull LinearLayout llRewardDesc, @NonNull LinearLayout llRewardDescBgColor,
      @NonNull LinearLayout llRewardDescFontColor, @NonNull LinearLayout llTab,
      @NonNull RoundCornerView rcvDescBgColor, @NonNull RoundCornerView rcvDescFontColor,
      @NonNull RoundCornerView rcvRewardCntColor, @NonNull RoundCornerView rcvRewardCntOtherColor,
      @NonNull RecyclerView rvBarrageStyle, @NonNull RecyclerView rvRewardAmount,
      @NonNull RecyclerView rvRewardType, @NonNull Switch switchShowRewardBarrage,
      @NonNull Switch switchShowRewardCnt, @NonNull TextView tvAgainCollectionAmount,
      @NonNull TextView tvBasicUserLimit, @NonNull TextView tvCollectionAmount,
      @NonNull TextView tvCommonUserLimit, @NonNull TextView tvProfessionalUserLimit,
      @NonNull TextView tvRewardMoreTipIntroduce, @NonNull TextView tvTabRewardBarrage,
      @NonNull TextView tvTabRewardCnt, @NonNull TextView tvTabRewardDesc,
      @NonNull TextView tvUltimateEditionDesc, @NonNull TextView tvUpgradeVipBaseEdition,
      @NonNull TextView tvUpgradeVipProfessionEdition, @NonNull View viewHolder) {
    this.rootView = rootView;
    this.etRewardBarrage = etRewardBarrage;
    this.etRewardCnt = etRewardCnt;
    this.etRewardDesc = etRewardDesc;
    this.gifImagePreview = gifImagePreview;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.llRewardBarrage = llRewardBarrage;
    this.llRewardBarrageDetail = llRewardBarrageDetail;
    this.llRewardCnt = llRewardCnt;
    this.llRewardCntColor = llRewardCntColor;
    this.llRewardCntDetail = llRewardCntDetail;
    this.llRewardCntOtherColor = llRewardCntOtherColor;
    this.llRewardDesc = llRewardDesc;
    this.llRewardDescBgColor = llRewardDescBgColor;
    this.llRewardDescFontColor = llRewardDescFontColor;
    this.llTab = llTab;
    this.rcvDescBgColor = rcvDescBgColor;
    this.rcvDescFontColor = rcvDescFontColor;
    this.rcvRewardCntColor = rcvRewardCntColor;
    this.rcvRewardCntOtherColor = rcvRewardCntOtherColor;
    this.rvBarrageStyle = rvBarrageStyle;
    this.rvRewardAmount = rvRewardAmount;
    this.rvRewardType = rvRewardType;
    this.switchShowRewardBarrage = switchShowRewardBarrage;
    this.switchShowRewardCnt = switchShowRewardCnt;
    this.tvAgainCollectionAmount = tvAgainCollectionAmount;
    this.tvBasicUserLimit = tvBasicUserLimit;
    this.tvCollectionAmount = tvCollectionAmount;
    this.tvCommonUserLimit = tvCommonUserLimit;
    this.tvProfessionalUserLimit = tvProfessionalUserLimit;
    this.tvRewardMoreTipIntroduce = tvRewardMoreTipIntroduce;
    this.tvTabRewardBarrage = tvTabRewardBarrage;
    this.tvTabRewardCnt = tvTabRewardCnt;
    this.tvTabRewardDesc = tvTabRewardDesc;
    this.tvUltimateEditionDesc = tvUltimateEditionDesc;
    this.tvUpgradeVipBaseEdition = tvUpgradeVipBaseEdition;
    this.tvUpgradeVipProfessionEdition = tvUpgradeVipProfessionEdition;
    this.viewHolder = viewHolder;
  }

  /**
   * Returns the same LinearLayout that was handed to bind, for use as the content view of whatever
   * hosts this layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add it to a view tree itself.
   */
  @NonNull
  public static FragmentDialogEditGiveRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogEditGiveRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent without adding it, so the params are right even when attachToParent is
    // false.
    View root = inflater.inflate(LayoutIds.fragment_dialog_edit_give_reward, parent, false);
    // Attaching here, after inflation, rather than through the inflater keeps the returned value
    // the layout's own root; inflating with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through the same lookups as a root passed in from outside, so both
    // routes fail the same way on a missing child.
    return bind(root);
  }

  /**
   * Needs a root whose subtree holds every id below; the root's type is only checked at the final
   * cast, after all lookups succeed.
   */
  @NonNull
  public static FragmentDialogEditGiveRewardBinding bind(@NonNull View rootView) {
    // Look up each child view in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, which is what the code after the block reports.
    missingId: {
      // For example, if et_reward_barrage and et_reward_cnt are found but et_reward_desc is not,
      // the third break leaves id equal to ViewIds.et_reward_desc and that name appears in the
      // exception.
      id = ViewIds.et_reward_barrage;
      // findChildViewById is generic, so Java inserts a cast to EditText at this assignment; a
      // view with this id but another class throws ClassCastException here instead of returning
      // null.
      EditText etRewardBarrage = ViewBindings.findChildViewById(rootView, id);
      if (etRewardBarrage == null) {
        break missingId;
      }

      id = ViewIds.et_reward_cnt;
      EditText etRewardCnt = ViewBindings.findChildViewById(rootView, id);
      if (etRewardCnt == null) {
        break missingId;
      }

      id = ViewIds.et_reward_desc;
      EditText etRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (etRewardDesc == null) {
        break missingId;
      }

      // The layout id is git_image_preview while the field is gifImagePreview; changing the id in
      // the layout means changing this reference too.
      id = ViewIds.git_image_preview;
      GifImageView gifImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (gifImagePreview == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = ViewIds.ll_reward_barrage;
      LinearLayout llRewardBarrage = ViewBindings.findChildViewById(rootView, id);
      if (llRewardBarrage == null) {
        break missingId;
      }

      id = ViewIds.ll_reward_barrage_detail;
      LinearLayout llRewardBarrageDetail = ViewBindings.findChildViewById(rootView, id);
      if (llRewardBarrageDetail == null) {
        break missingId;
      }

      id = ViewIds.ll_reward_cnt;
      LinearLayout llRewardCnt = ViewBindings.findChildViewById(rootView, id);
      if (llRewardCnt == null) {
        break missingId;
      }

      id = ViewIds.ll_reward_cnt_color;
      LinearLayout llRewardCntColor = ViewBindings.findChildViewById(rootView, id);
      if (llRewardCntColor == null) {
        break missingId;
      }

      id = ViewIds.ll_reward_cnt_detail;
      LinearLayout llRewardCntDetail = ViewBindings.findChildViewById(rootView, id);
      if (llRewardCntDetail == null) {
        break missingId;
      }

      id = ViewIds.ll_reward_cnt_other_color;
      LinearLayout llRewardCntOtherColor = ViewBindings.findChildViewById(rootView, id);
      if (llRewardCntOtherColor == null) {
        break missingId;
      }

      id = ViewIds.ll_reward_desc;
      LinearLayout llRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (llRewardDesc == null) {
        break missingId;
      }

      id = ViewIds.ll_reward_desc_bg_color;
      LinearLayout llRewardDescBgColor = ViewBindings.findChildViewById(rootView, id);
      if (llRewardDescBgColor == null) {
        break missingId;
      }

      id = ViewIds.ll_reward_desc_font_color;
      LinearLayout llRewardDescFontColor = ViewBindings.findChildViewById(rootView, id);
      if (llRewardDescFontColor == null) {
        break missingId;
      }

      id = ViewIds.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = ViewIds.rcv_desc_bg_color;
      RoundCornerView rcvDescBgColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvDescBgColor == null) {
        break missingId;
      }

      id = ViewIds.rcv_desc_font_color;
      RoundCornerView rcvDescFontColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvDescFontColor == null) {
        break missingId;
      }

      id = ViewIds.rcv_reward_cnt_color;
      RoundCornerView rcvRewardCntColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvRewardCntColor == null) {
        break missingId;
      }

      id = ViewIds.rcv_reward_cnt_other_color;
      RoundCornerView rcvRewardCntOtherColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvRewardCntOtherColor == null) {
        break missingId;
      }

      id = ViewIds.rv_barrage_style;
      RecyclerView rvBarrageStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvBarrageStyle == null) {
        break missingId;
      }

      id = ViewIds.rv_reward_amount;
      RecyclerView rvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardAmount == null) {
        break missingId;
      }

      id = ViewIds.rv_reward_type;
      RecyclerView rvRewardType = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardType == null) {
        break missingId;
      }

      id = ViewIds.switch_show_reward_barrage;
      Switch switchShowRewardBarrage = ViewBindings.findChildViewById(rootView, id);
      if (switchShowRewardBarrage == null) {
        break missingId;
      }

      id = ViewIds.switch_show_reward_cnt;
      Switch switchShowRewardCnt = ViewBindings.findChildViewById(rootView, id);
      if (switchShowRewardCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_again_collection_amount;
      TextView tvAgainCollectionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainCollectionAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_basic_user_limit;
      TextView tvBasicUserLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicUserLimit == null) {
        break missingId;
      }

      id = ViewIds.tv_collection_amount;
      TextView tvCollectionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_common_user_limit;
      TextView tvCommonUserLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonUserLimit == null) {
        break missingId;
      }

      id = ViewIds.tv_professional_user_limit;
      TextView tvProfessionalUserLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessionalUserLimit == null) {
        break missingId;
      }

      id = ViewIds.tv_reward_more_tip_introduce;
      TextView tvRewardMoreTipIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMoreTipIntroduce == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_reward_barrage;
      TextView tvTabRewardBarrage = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRewardBarrage == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_reward_cnt;
      TextView tvTabRewardCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRewardCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_reward_desc;
      TextView tvTabRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRewardDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_ultimate_edition_desc;
      TextView tvUltimateEditionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUltimateEditionDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_upgrade_vip_base_edition;
      TextView tvUpgradeVipBaseEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVipBaseEdition == null) {
        break missingId;
      }

      id = ViewIds.tv_upgrade_vip_profession_edition;
      TextView tvUpgradeVipProfessionEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVipProfessionEdition == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all thirty-eight children were
      // found, so none of the constructor arguments is null.
      id = ViewIds.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // The cast is unchecked until this point, so a root that is not a LinearLayout passes every
      // lookup and then throws ClassCastException here.
      return new FragmentDialogEditGiveRewardBinding((LinearLayout) rootView, etRewardBarrage,
          etRewardCnt, etRewardDesc, gifImagePreview, ivClose, ivConfirm, llRewardBarrage,
          llRewardBarrageDetail, llRewardCnt, llRewardCntColor, llRewardCntDetail,
          llRewardCntOtherColor, llRewardDesc, llRewardDescBgColor, llRewardDescFontColor, llTab,
          rcvDescBgColor, rcvDescFontColor, rcvRewardCntColor, rcvRewardCntOtherColor,
          rvBarrageStyle, rvRewardAmount, rvRewardType, switchShowRewardBarrage,
          switchShowRewardCnt, tvAgainCollectionAmount, tvBasicUserLimit, tvCollectionAmount,
          tvCommonUserLimit, tvProfessionalUserLimit, tvRewardMoreTipIntroduce,
          tvTabRewardBarrage, tvTabRewardCnt, tvTabRewardDesc, tvUltimateEditionDesc,
          tvUpgradeVipBaseEdition, tvUpgradeVipProfessionEdition, viewHolder);
    }
    // Reached only through a break, so id is the first missing view in lookup order;
    // getResourceName turns it into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing view is named even when several are absent, so fixing it may reveal the
    // next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
