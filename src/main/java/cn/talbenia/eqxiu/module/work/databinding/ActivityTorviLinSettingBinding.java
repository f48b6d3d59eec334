/*
 * Binds the activity_red_paper_setting layout, with a FrameLayout root, to twenty-five typed
 * fields grouped by widget type: four CheckBoxes, five EditTexts, one ImageView, eight
 * LinearLayout rows, a TitleBar and six TextViews. inflate inflates the layout and passes the root
 * to bind, which looks up every child by id in that grouped order and constructs the binding only
 * after all are found. If any id is absent, bind throws a NullPointerException naming the first
 * missing one, so callers get either every field non-null or no binding at all.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.resource.ResourceIds;
import app.resource.LayoutIds;

public final class ActivityTorviLinSettingBinding implements ViewBinding {
  /**
   * Root as handed to bind and cast to FrameLayout; reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * The four CheckBoxes come first in both the field list and the lookup order. Their checked
   * state is not touched here, so it stays as the layout declares it.
   */
  @NonNull
  public final CheckBox getRedPacketSumBox;

  @NonNull
  public final CheckBox randomGetRedPacketSumBox;

  @NonNull
  public final CheckBox randomTorviLinBox;

  @NonNull
  public final CheckBox sameTorviLinBox;

  /**
   * EditText inputs; this class neither reads nor checks their text and only hands out the
   * references.
   */
  @NonNull
  public final EditText getTorviLinNumInput;

  @NonNull
  public final EditText getTorviLinTotalInput;

  @NonNull
  public final EditText torviLinTotalAmountInput;

  @NonNull
  public final EditText torviLinTotalNumInput;

  @NonNull
  public final EditText totalPeopleInput;

  /**
   * The single ImageView, looked up under iv_limit_get_time_open between the inputs and the rows.
   */
  @NonNull
  public final ImageView limitGetTimeOpenIcon;

  /**
   * Eight LinearLayout rows. Field names do not spell their ids; for example, getTorviLinNumRow is
   * found under ll_get_red_paper_num, so use bind to match a field to its id.
   */
  @NonNull
  public final LinearLayout getTorviLinNumRow;

  @NonNull
  public final LinearLayout getTorviLinProbabilityRow;

  @NonNull
  public final LinearLayout getTorviLinTotalRow;

  @NonNull
  public final LinearLayout limitGetTimeRow;

  @NonNull
  public final LinearLayout randomTorviLinRow;

  @NonNull
  public final LinearLayout torviLinGetEndTimeRow;

  @NonNull
  public final LinearLayout redRechargeRow;

  @NonNull
  public final LinearLayout sameTorviLinRow;

  /**
   * Looked up under title_bar, whereas the record detail binding looks up its TitleBar under
   * h5_title_bar.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * TextViews are checked last in bind, so a missing text id is reported only when every earlier
   * view was found.
   */
  @NonNull
  public final TextView getRedBalanceText;

  @NonNull
  public final TextView getSingleTorviLinMoneyText;

  @NonNull
  public final TextView torviLinSetEndTimeText;

  @NonNull
  public final TextView torviLinSetInfoText;

  @NonNull
  public final TextView redSaveSettingText;

  @NonNull
  public final TextView toDrainMoneyText;

  /**
   * Twenty-six parameters: the root, then the twenty-five views in the order bind finds them. Many
   * share a type, so two swapped arguments of one type would still compile; keep this order
   * aligned with the call in bind.
   */
  private ActivityTorviLinSettingBinding(@NonNull FrameLayout root,
      @NonNull CheckBox getRedPacketSumBox, @NonNull CheckBox randomGetRedPacketSumBox,
      @NonNull CheckBox randomTorviLinBox, @NonNull CheckBox sameTorviLinBox,
      @NonNull EditText getTorviLinNumInput, @NonNull EditText getTorviLinTotalInput,
      @NonNull EditText torviLinTotalAmountInput, @NonNull EditText torviLinTotalNumInput,
      @NonNull EditText totalPeopleInput, @NonNull ImageView limitGetTimeOpenIcon,
      @NonNull LinearLayout getTorviLinNumRow, @NonNull LinearLayout getTorviLinProbabilityRow,
      @NonNull LinearLayout getTorviLinTotalRow, @NonNull LinearLayout limitGetTimeRow,
      @NonNull LinearLayout randomTorviLinRow, @NonNull LinearLayout torviLinGetEndTimeRow,
      @NonNull LinearLayout redRechargeRow, @NonNull LinearLayout sameTorviLinRow,
      @NonNull TitleBar titleBar, @NonNull TextView getRedBalanceText,
      @NonNull TextView getSingleTorviLinMoneyText, @NonNull TextView torviLinSetEndTimeText,
      @NonNull TextView torviLinSetInfoText, @NonNull TextView redSaveSettingText,
      @NonNull TextView toDrainMoneyText) {
    this.root = root;
    this.getRedPacketSumBox = getRedPacketSumBox;
    this.randomGetRedPacketSumBox = randomGetRedPacketSumBox;
    this.randomTorviLinBox = randomTorviLinBox;
    this.sameTorviLinBox = sameTorviLinBox;
    this.getTorviLinNumInput = getTorviLinNumInput;
    this.getTorviLinTotalInput = getTorviLinTotalInput;
    this.torviLinTotalAmountInput = torviLinTotalAmountInput;
    this.torviLinTotalNumInput = torviLinTotalNumInput;
    this.totalPeopleInput = totalPeopleInput;
    this.limitGetTimeOpenIcon = limitGetTimeOpenIcon;
    this.getTorviLinNumRow = getTorviLinNumRow;
    this.getTorviLinProbabilityRow = getTorviLinProbabilityRow;
    this.getTorviLinTotalRow = getTorviLinTotalRow;
    this.limitGetTimeRow = limitGetTimeRow;
    this.randomTorviLinRow = randomTorviLinRow;
    this.torviLinGetEndTimeRow = torviLinGetEndTimeRow;
    this.redRechargeRow = redRechargeRow;
    this.sameTorviLinRow = sameTorviLinRow;
    this.titleBar = titleBar;
    this.getRedBalanceText = getRedBalanceText;
    this.getSingleTorviLinMoneyText = getSingleTorviLinMoneyText;
    this.torviLinSetEndTimeText = torviLinSetEndTimeText;
    this.torviLinSetInfoText = torviLinSetInfoText;
    this.redSaveSettingText = redSaveSettingText;
    this.toDrainMoneyText = toDrainMoneyText;
  }

  /**
   * Returns the FrameLayout that bind received, not a freshly found view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Overload with no parent: the root is inflated without parent layout params and left
   * unattached.
   */
  @NonNull
  public static ActivityTorviLinSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorviLinSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching is done
    // by addView when attachToParent is true, before bind runs.
    View root = inflater.inflate(LayoutIds.activity_red_paper_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorviLinSettingBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // Each step assigns id, looks the view up and breaks to the throw on null. For instance, if
    // et_total_people and tv_to_drain_money are both absent, id is et_total_people at the break
    // and the later TextView lookups never run.
    missingId: {
      id = ResourceIds.cb_get_red_packet_sum;
      CheckBox getRedPacketSumBox = ViewBindings.findChildViewById(rootView, id);
      if (getRedPacketSumBox == null) {
        break missingId;
      }

      id = ResourceIds.cb_random_get_red_packet_sum;
      CheckBox randomGetRedPacketSumBox = ViewBindings.findChildViewById(rootView, id);
      if (randomGetRedPacketSumBox == null) {
        break missingId;
      }

      id = ResourceIds.cb_random_red_paper;
      CheckBox randomTorviLinBox = ViewBindings.findChildViewById(rootView, id);
      if (randomTorviLinBox == null) {
        break missingId;
      }

      id = ResourceIds.cb_same_red_paper;
      CheckBox sameTorviLinBox = ViewBindings.findChildViewById(rootView, id);
      if (sameTorviLinBox == null) {
        break missingId;
      }

      id = ResourceIds.et_get_red_paper_num;
      EditText getTorviLinNumInput = ViewBindings.findChildViewById(rootView, id);
      if (getTorviLinNumInput == null) {
        break missingId;
      }

      id = ResourceIds.et_get_red_paper_total;
      EditText getTorviLinTotalInput = ViewBindings.findChildViewById(rootView, id);
      if (getTorviLinTotalInput == null) {
        break missingId;
      }

      id = ResourceIds.et_red_paper_total_amount;
      EditText torviLinTotalAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (torviLinTotalAmountInput == null) {
        break missingId;
      }

      id = ResourceIds.et_red_paper_total_num;
      EditText torviLinTotalNumInput = ViewBindings.findChildViewById(rootView, id);
      if (torviLinTotalNumInput == null) {
        break missingId;
      }

      id = ResourceIds.et_total_people;
      EditText totalPeopleInput = ViewBindings.findChildViewById(rootView, id);
      if (totalPeopleInput == null) {
        break missingId;
      }

      // The ImageView follows the five EditTexts; its id is reached only when all nine earlier
      // lookups succeeded.
      id = ResourceIds.iv_limit_get_time_open;
      ImageView limitGetTimeOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (limitGetTimeOpenIcon == null) {
        break missingId;
      }

      // Row lookups: each of the eight LinearLayouts is required, so a layout that omits even one
      // row fails bind.
      id = ResourceIds.ll_get_red_paper_num;
      LinearLayout getTorviLinNumRow = ViewBindings.findChildViewById(rootView, id);
      if (getTorviLinNumRow == null) {
        break missingId;
      }

      id = ResourceIds.ll_get_red_paper_probability;
      LinearLayout getTorviLinProbabilityRow = ViewBindings.findChildViewById(rootView, id);
      if (getTorviLinProbabilityRow == null) {
        break missingId;
      }

      id = ResourceIds.ll_get_red_paper_total;
      LinearLayout getTorviLinTotalRow = ViewBindings.findChildViewById(rootView, id);
      if (getTorviLinTotalRow == null) {
        break missingId;
      }

      id = ResourceIds.ll_limit_get_time;
      LinearLayout limitGetTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (limitGetTimeRow == null) {
        break missingId;
      }

      id = ResourceIds.ll_random_red_paper;
      LinearLayout randomTorviLinRow = ViewBindings.findChildViewById(rootView, id);
      if (randomTorviLinRow == null) {
        break missingId;
      }

      id = ResourceIds.ll_red_paper_get_end_time;
      LinearLayout torviLinGetEndTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (torviLinGetEndTimeRow == null) {
        break missingId;
      }

      id = ResourceIds.ll_red_recharge;
      LinearLayout redRechargeRow = ViewBindings.findChildViewById(rootView, id);
      if (redRechargeRow == null) {
        break missingId;
      }

      id = ResourceIds.ll_same_red_paper;
      LinearLayout sameTorviLinRow = ViewBindings.findChildViewById(rootView, id);
      if (sameTorviLinRow == null) {
        break missingId;
      }

      // title_bar must resolve to a TitleBar, because the generic lookup is cast to the declared
      // type on assignment.
      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_get_red_balance;
      TextView getRedBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (getRedBalanceText == null) {
        break missingId;
      }

      id = ResourceIds.tv_get_single_red_paper_money;
      TextView getSingleTorviLinMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (getSingleTorviLinMoneyText == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_paper_set_end_time;
      TextView torviLinSetEndTimeText = ViewBindings.findChildViewById(rootView, id);
      if (torviLinSetEndTimeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_paper_set_info;
      TextView torviLinSetInfoText = ViewBindings.findChildViewById(rootView, id);
      if (torviLinSetInfoText == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_save_setting;
      TextView redSaveSettingText = ViewBindings.findChildViewById(rootView, id);
      if (redSaveSettingText == null) {
        break missingId;
      }

      id = ResourceIds.tv_to_drain_money;
      TextView toDrainMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (toDrainMoneyText == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the root cast needs the layout's top
      // element to be a FrameLayout.
      return new ActivityTorviLinSettingBinding((FrameLayout) rootView, getRedPacketSumBox,
          randomGetRedPacketSumBox, randomTorviLinBox, sameTorviLinBox, getTorviLinNumInput,
          getTorviLinTotalInput, torviLinTotalAmountInput, torviLinTotalNumInput, totalPeopleInput,
          limitGetTimeOpenIcon, getTorviLinNumRow, getTorviLinProbabilityRow, getTorviLinTotalRow,
          limitGetTimeRow, randomTorviLinRow, torviLinGetEndTimeRow, redRechargeRow, sameTorviLinRow,
          titleBar, getRedBalanceText, getSingleTorviLinMoneyText, torviLinSetEndTimeText,
          torviLinSetInfoText, redSaveSettingText, toDrainMoneyText);
    }
    // Turns the last assigned id into its package:type/entry name for the message. The thrown type
    // is NullPointerException, so callers that catch by type must catch that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
