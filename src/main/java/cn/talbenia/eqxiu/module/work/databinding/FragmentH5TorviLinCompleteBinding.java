/*
 * Bundles the views of the fragment_h5_red_paper_complete layout into one object with typed
 * fields. These are a LinearLayout root holding one plain divider view, six LinearLayout rows or
 * sections, and thirteen TextViews for counts, balances, times, range, probability, type and
 * explanatory tips. Both inflate overloads end in bind, which performs twenty guarded lookups in
 * field order. It constructs the object only once every view is found. The first absent view ends
 * the chain with an exception naming its id, so later ids go unchecked and one call reports at
 * most one missing view.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class FragmentH5TorviLinCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bound as a plain View. Its name pairs it with the range row
   * llH5TorviLinGetRange and that row's text tvH5TorviLinGetRange.
   */
  @NonNull
  public final View h5TorviLinGetRangeLine;

  /**
   * The six LinearLayout fields are containers, not text. Callers handle them with LinearLayout
   * and View methods and put text on the TextView fields inside them.
   */
  @NonNull
  public final LinearLayout llFinishTorviLin;

  @NonNull
  public final LinearLayout llH5RedLimitGetTime;

  @NonNull
  public final LinearLayout llH5TorviLinGetRange;

  @NonNull
  public final LinearLayout llH5WinRedProbability;

  @NonNull
  public final LinearLayout llTorviLinGetEndTime;

  @NonNull
  public final LinearLayout llSetDetailRedRechargeResult;

  /**
   * From here on, all thirteen fields are TextViews, and none of them is optional. A layout
   * variant that lacks any one of them cannot be bound by this class.
   */
  @NonNull
  public final TextView tvCompleteTorviLinTip;

  @NonNull
  public final TextView tvH5EverydayGetTotalTorviLinNum;

  @NonNull
  public final TextView tvH5GetTotalTorviLinNum;

  @NonNull
  public final TextView tvH5TorviLinBalance;

  @NonNull
  public final TextView tvH5TorviLinGetEndTime;

  @NonNull
  public final TextView tvH5TorviLinGetRange;

  @NonNull
  public final TextView tvH5TorviLinGetStartTime;

  @NonNull
  public final TextView tvH5TorviLinProbability;

  @NonNull
  public final TextView tvH5TorviLinTotalCount;

  @NonNull
  public final TextView tvH5TorviLinType;

  @NonNull
  public final TextView tvPresentRedBalance;

  @NonNull
  public final TextView tvTorviLinSetExplainResult;

  @NonNull
  public final TextView tvToDrainMoney;

  /**
   * bind fills these twenty parameters positionally. Thirteen are TextView and six are
   * LinearLayout, so reordering parameters without changing the call would compile and silently
   * swap views between fields.
   */
  private FragmentH5TorviLinCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull View h5TorviLinGetRangeLine, @NonNull LinearLayout llFinishTorviLin,
      @NonNull LinearLayout llH5RedLimitGetTime, @NonNull LinearLayout llH5TorviLinGetRange,
      @NonNull LinearLayout llH5WinRedProbability, @NonNull LinearLayout llTorviLinGetEndTime,
      @NonNull LinearLayout llSetDetailRedRechargeResult, @NonNull TextView tvCompleteTorviLinTip,
      @NonNull TextView tvH5EverydayGetTotalTorviLinNum,
      @NonNull TextView tvH5GetTotalTorviLinNum, @NonNull TextView tvH5TorviLinBalance,
      @NonNull TextView tvH5TorviLinGetEndTime, @NonNull TextView tvH5TorviLinGetRange,
      @NonNull TextView tvH5TorviLinGetStartTime, @NonNull TextView tvH5TorviLinProbability,
      @NonNull TextView tvH5TorviLinTotalCount, @NonNull TextView tvH5TorviLinType,
      @NonNull TextView tvPresentRedBalance, @NonNull TextView tvTorviLinSetExplainResult,
      @NonNull TextView tvToDrainMoney) {
    this.rootView = rootView;
    this.h5TorviLinGetRangeLine = h5TorviLinGetRangeLine;
    this.llFinishTorviLin = llFinishTorviLin;
    this.llH5RedLimitGetTime = llH5RedLimitGetTime;
    this.llH5TorviLinGetRange = llH5TorviLinGetRange;
    this.llH5WinRedProbability = llH5WinRedProbability;
    this.llTorviLinGetEndTime = llTorviLinGetEndTime;
    this.llSetDetailRedRechargeResult = llSetDetailRedRechargeResult;
    this.tvCompleteTorviLinTip = tvCompleteTorviLinTip;
    this.tvH5EverydayGetTotalTorviLinNum = tvH5EverydayGetTotalTorviLinNum;
    this.tvH5GetTotalTorviLinNum = tvH5GetTotalTorviLinNum;
    this.tvH5TorviLinBalance = tvH5TorviLinBalance;
    this.tvH5TorviLinGetEndTime = tvH5TorviLinGetEndTime;
    this.tvH5TorviLinGetRange = tvH5TorviLinGetRange;
    this.tvH5TorviLinGetStartTime = tvH5TorviLinGetStartTime;
    this.tvH5TorviLinProbability = tvH5TorviLinProbability;
    this.tvH5TorviLinTotalCount = tvH5TorviLinTotalCount;
    this.tvH5TorviLinType = tvH5TorviLinType;
    this.tvPresentRedBalance = tvPresentRedBalance;
    this.tvTorviLinSetExplainResult = tvTorviLinSetExplainResult;
    this.tvToDrainMoney = tvToDrainMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentH5TorviLinCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentH5TorviLinCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource names in ResourceIds use red_paper where the fields use TorviLin. To find a
    // field's view in the layout, follow the id constant assigned just before its lookup in bind,
    // not the field's spelling.
    View root = inflater.inflate(LayoutIds.fragment_h5_red_paper_complete, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException. The
    // root was inflated unattached above, so this is the only place it joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any root whose descendants carry these ids, so it serves both inflate overloads and
   * roots inflated by other code. It checks every one of the twenty ids before building anything.
   */
  @NonNull
  public static FragmentH5TorviLinCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup assigns id before searching. On a miss, the break leaves exactly the failing
      // id behind for the message below.
      id = ResourceIds.h5_red_paper_get_range_line;
      View h5TorviLinGetRangeLine = ViewBindings.findChildViewById(rootView, id);
      if (h5TorviLinGetRangeLine == null) {
        break missingId;
      }

      id = ResourceIds.ll_finish_red_paper;
      LinearLayout llFinishTorviLin = ViewBindings.findChildViewById(rootView, id);
      if (llFinishTorviLin == null) {
        break missingId;
      }

      id = ResourceIds.ll_h5_red_limit_get_time;
      LinearLayout llH5RedLimitGetTime = ViewBindings.findChildViewById(rootView, id);
      if (llH5RedLimitGetTime == null) {
        break missingId;
      }

      id = ResourceIds.ll_h5_red_paper_get_range;
      LinearLayout llH5TorviLinGetRange = ViewBindings.findChildViewById(rootView, id);
      if (llH5TorviLinGetRange == null) {
        break missingId;
      }

      id = ResourceIds.ll_h5_win_red_probability;
      LinearLayout llH5WinRedProbability = ViewBindings.findChildViewById(rootView, id);
      if (llH5WinRedProbability == null) {
        break missingId;
      }

      id = ResourceIds.ll_red_paper_get_end_time;
      LinearLayout llTorviLinGetEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llTorviLinGetEndTime == null) {
        break missingId;
      }

      // As a worked case, if ll_set_detail_red_recharge_result were absent, the six lookups above
      // would succeed. The break would then leave id equal to this constant, and the exception
      // would name it.
      id = ResourceIds.ll_set_detail_red_recharge_result;
      LinearLayout llSetDetailRedRechargeResult = ViewBindings.findChildViewById(rootView, id);
      if (llSetDetailRedRechargeResult == null) {
        break missingId;
      }

      id = ResourceIds.tv_complete_red_paper_tip;
      TextView tvCompleteTorviLinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTorviLinTip == null) {
        break missingId;
      }

      id = ResourceIds.tv_h5_everyday_get_total_red_paper_num;
      TextView tvH5EverydayGetTotalTorviLinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvH5EverydayGetTotalTorviLinNum == null) {
        break missingId;
      }

      id = ResourceIds.tv_h5_get_total_red_paper_num;
      TextView tvH5GetTotalTorviLinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvH5GetTotalTorviLinNum == null) {
        break missingId;
      }

      id = ResourceIds.tv_h5_red_paper_balance;
      TextView tvH5TorviLinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvH5TorviLinBalance == null) {
        break missingId;
      }

      id = ResourceIds.tv_h5_red_paper_get_end_time;
      TextView tvH5TorviLinGetEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvH5TorviLinGetEndTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_h5_red_paper_get_range;
      TextView tvH5TorviLinGetRange = ViewBindings.findChildViewById(rootView, id);
      if (tvH5TorviLinGetRange == null) {
        break missingId;
      }

      id = ResourceIds.tv_h5_red_paper_get_start_time;
      TextView tvH5TorviLinGetStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvH5TorviLinGetStartTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_h5_red_paper_probability;
      TextView tvH5TorviLinProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvH5TorviLinProbability == null) {
        break missingId;
      }

      id = ResourceIds.tv_h5_red_paper_total_count;
      TextView tvH5TorviLinTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvH5TorviLinTotalCount == null) {
        break missingId;
      }

      id = ResourceIds.tv_h5_red_paper_type;
      TextView tvH5TorviLinType = ViewBindings.findChildViewById(rootView, id);
      if (tvH5TorviLinType == null) {
        break missingId;
      }

      // Lookup order matches field order, and that order decides which id is reported when several
      // views are missing: the earliest one in this sequence wins.
      id = ResourceIds.tv_present_red_balance;
      TextView tvPresentRedBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentRedBalance == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_paper_set_explain_result;
      TextView tvTorviLinSetExplainResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTorviLinSetExplainResult == null) {
        break missingId;
      }

      id = ResourceIds.tv_to_drain_money;
      TextView tvToDrainMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvToDrainMoney == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, or ClassCastException is thrown. The
      // twenty views follow the constructor's parameter order exactly.
      return new FragmentH5TorviLinCompleteBinding((LinearLayout) rootView,
          h5TorviLinGetRangeLine, llFinishTorviLin, llH5RedLimitGetTime, llH5TorviLinGetRange,
          llH5WinRedProbability, llTorviLinGetEndTime, llSetDetailRedRechargeResult, tvCompleteTorviLinTip,
          tvH5EverydayGetTotalTorviLinNum, tvH5GetTotalTorviLinNum, tvH5TorviLinBalance, tvH5TorviLinGetEndTime, tvH5TorviLinGetRange, tvH5TorviLinGetStartTime, tvH5TorviLinProbability, tvH5TorviLinTotalCount, tvH5TorviLinType, tvPresentRedBalance, tvTorviLinSetExplainResult, tvToDrainMoney);
    }
    // getResources().getResourceName yields the full package:type/entry form. A missing
    // tv_to_drain_money, for example, produces a name ending in id/tv_to_drain_money.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers always receive a binding with every field
    // set, or an exception naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
