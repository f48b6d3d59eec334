/*
 * Wraps the tree inflated from LayoutIds.item_prize_detail_info and exposes its LinearLayout root
 * and sixteen children as typed fields. Inflating through either inflate overload and binding an
 * existing tree both finish in bind. bind fetches each child by id and is the only caller of the
 * private constructor. The first child that cannot be found ends bind with an exception naming its
 * id, so no instance ever holds a null field.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemPrizeDetailInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names mirror their resource ids in camel case, for example tvRemainRedPacketNum is the
   * view with ResourceIds.tv_remain_red_packet_num; renaming an id in the layout means changing
   * both the field and its lookup in bind.
   */
  @NonNull
  public final ImageView ivWinPrizeLogo;

  @NonNull
  public final LinearLayout llPrizeDetailList;

  @NonNull
  public final LinearLayout llPrizeNum;

  @NonNull
  public final LinearLayout llRedPacket;

  @NonNull
  public final TextView tvPrizeTotalNum;

  @NonNull
  public final TextView tvPrizeTotalTitle;

  @NonNull
  public final TextView tvRedPacketNum;

  @NonNull
  public final TextView tvRemainPrizeNum;

  @NonNull
  public final TextView tvRemainRedPacketNum;

  @NonNull
  public final TextView tvSendMoney;

  @NonNull
  public final TextView tvSendPrizeNum;

  @NonNull
  public final TextView tvSendRedPacketNum;

  @NonNull
  public final TextView tvSurplusMoney;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvWinPrizeContent;

  @NonNull
  public final TextView tvWinPrizeLevelInfo;

  private ItemPrizeDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWinPrizeLogo, @NonNull LinearLayout llPrizeDetailList,
      @NonNull LinearLayout llPrizeNum, @NonNull LinearLayout llRedPacket,
      @NonNull TextView tvPrizeTotalNum, @NonNull TextView tvPrizeTotalTitle,
      @NonNull TextView tvRedPacketNum, @NonNull TextView tvRemainPrizeNum,
      @NonNull TextView tvRemainRedPacketNum, @NonNull TextView tvSendMoney,
      @NonNull TextView tvSendPrizeNum, @NonNull TextView tvSendRedPacketNum,
      @NonNull TextView tvSurplusMoney, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvWinPrizeContent, @NonNull TextView tvWinPrizeLevelInfo) {
    this.rootView = rootView;
    this.ivWinPrizeLogo = ivWinPrizeLogo;
    this.llPrizeDetailList = llPrizeDetailList;
    this.llPrizeNum = llPrizeNum;
    this.llRedPacket = llRedPacket;
    this.tvPrizeTotalNum = tvPrizeTotalNum;
    this.tvPrizeTotalTitle = tvPrizeTotalTitle;
    this.tvRedPacketNum = tvRedPacketNum;
    this.tvRemainPrizeNum = tvRemainPrizeNum;
    this.tvRemainRedPacketNum = tvRemainRedPacketNum;
    this.tvSendMoney = tvSendMoney;
    this.tvSendPrizeNum = tvSendPrizeNum;
    this.tvSendRedPacketNum = tvSendRedPacketNum;
    this.tvSurplusMoney = tvSurplusMoney;
    this.tvTotalMoney = tvTotalMoney;
    this.tvWinPrizeContent = tvWinPrizeContent;
    this.tvWinPrizeLevelInfo = tvWinPrizeLevelInfo;
  }

  /**
   * Gives back the root exactly as bind received it, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the returned root has no parent and no layout
   * params from one.
   */
  @NonNull
  public static ItemPrizeDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrizeDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root, which bind
    // needs; with true it would return parent instead.
    View root = inflater.inflate(LayoutIds.item_prize_detail_info, parent, false);
    // A true flag with a null parent would fail on addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the sixteen ids in the order written below and stops at the first one whose view is
   * absent; id always holds the id under test, so the error path can name it.
   */
  @NonNull
  public static ItemPrizeDetailInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If several views were missing, for example iv_win_prize_logo and tv_total_money, only
      // iv_win_prize_logo is reported, because it is tried first.
      id = ResourceIds.iv_win_prize_logo;
      ImageView ivWinPrizeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWinPrizeLogo == null) {
        break missingId;
      }

      id = ResourceIds.ll_prize_detail_list;
      LinearLayout llPrizeDetailList = ViewBindings.findChildViewById(rootView, id);
      if (llPrizeDetailList == null) {
        break missingId;
      }

      id = ResourceIds.ll_prize_num;
      LinearLayout llPrizeNum = ViewBindings.findChildViewById(rootView, id);
      if (llPrizeNum == null) {
        break missingId;
      }

      id = ResourceIds.ll_red_packet;
      LinearLayout llRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (llRedPacket == null) {
        break missingId;
      }

      id = ResourceIds.tv_prize_total_num;
      TextView tvPrizeTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeTotalNum == null) {
        break missingId;
      }

      id = ResourceIds.tv_prize_total_title;
      TextView tvPrizeTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeTotalTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_packet_num;
      TextView tvRedPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketNum == null) {
        break missingId;
      }

      id = ResourceIds.tv_remain_prize_num;
      TextView tvRemainPrizeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainPrizeNum == null) {
        break missingId;
      }

      id = ResourceIds.tv_remain_red_packet_num;
      TextView tvRemainRedPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainRedPacketNum == null) {
        break missingId;
      }

      id = ResourceIds.tv_send_money;
      TextView tvSendMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMoney == null) {
        break missingId;
      }

      id = ResourceIds.tv_send_prize_num;
      TextView tvSendPrizeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPrizeNum == null) {
        break missingId;
      }

      id = ResourceIds.tv_send_red_packet_num;
      TextView tvSendRedPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRedPacketNum == null) {
        break missingId;
      }

      id = ResourceIds.tv_surplus_money;
      TextView tvSurplusMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplusMoney == null) {
        break missingId;
      }

      id = ResourceIds.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = ResourceIds.tv_win_prize_content;
      TextView tvWinPrizeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPrizeContent == null) {
        break missingId;
      }

      id = ResourceIds.tv_win_prize_level_info;
      TextView tvWinPrizeLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPrizeLevelInfo == null) {
        break missingId;
      }

      // All lookups succeeded; the root is cast to LinearLayout, so a tree whose root is another
      // ViewGroup type throws ClassCastException at this point.
      return new ItemPrizeDetailInfoBinding((LinearLayout) rootView, ivWinPrizeLogo,
          llPrizeDetailList, llPrizeNum, llRedPacket, tvPrizeTotalNum, tvPrizeTotalTitle,
          tvRedPacketNum, tvRemainPrizeNum, tvRemainRedPacketNum, tvSendMoney, tvSendPrizeNum,
          tvSendRedPacketNum, tvSurplusMoney, tvTotalMoney, tvWinPrizeContent,
          tvWinPrizeLevelInfo);
    }
    // Reached only through a break; getResourceName converts the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
