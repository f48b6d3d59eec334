/*
 * Binds the title bar, rows and text views of the activity_red_paper_setting_detail layout, and
 * its LinearLayout root, to final fields. The inflate overloads build the tree and pass it to
 * bind. bind looks up 11 ids in alphabetical order and returns a binding only if all of them are
 * found, otherwise it throws with the first missing id. Unlike a binding that also exposes its
 * root as a field, this one reaches the root only through getRoot.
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

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.resource.ResourceIds;
import app.resource.LayoutIds;

/**
 * The constructor is private, so each instance comes from bind and holds all 11 views non-null.
 */
public final class ActivityTorviLinSettingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRedLimitGetTime;

  @NonNull
  public final LinearLayout llTorviLinGetEndTime;

  @NonNull
  public final LinearLayout llSetDetailRedRecharge;

  @NonNull
  public final LinearLayout llWinRedProbability;

  @NonNull
  public final TitleBar torviLinDetailTitleBar;

  @NonNull
  public final TextView tvTorviLinBalance;

  @NonNull
  public final TextView tvTorviLinGetEndTime;

  @NonNull
  public final TextView tvTorviLinProbability;

  @NonNull
  public final TextView tvTorviLinTotalCount;

  @NonNull
  public final TextView tvTorviLinType;

  @NonNull
  public final TextView tvSetGetRedBalance;

  private ActivityTorviLinSettingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRedLimitGetTime, @NonNull LinearLayout llTorviLinGetEndTime,
      @NonNull LinearLayout llSetDetailRedRecharge, @NonNull LinearLayout llWinRedProbability,
      @NonNull TitleBar torviLinDetailTitleBar, @NonNull TextView tvTorviLinBalance,
      @NonNull TextView tvTorviLinGetEndTime, @NonNull TextView tvTorviLinProbability,
      @NonNull TextView tvTorviLinTotalCount, @NonNull TextView tvTorviLinType,
      @NonNull TextView tvSetGetRedBalance) {
    this.rootView = rootView;
    this.llRedLimitGetTime = llRedLimitGetTime;
    this.llTorviLinGetEndTime = llTorviLinGetEndTime;
    this.llSetDetailRedRecharge = llSetDetailRedRecharge;
    this.llWinRedProbability = llWinRedProbability;
    this.torviLinDetailTitleBar = torviLinDetailTitleBar;
    this.tvTorviLinBalance = tvTorviLinBalance;
    this.tvTorviLinGetEndTime = tvTorviLinGetEndTime;
    this.tvTorviLinProbability = tvTorviLinProbability;
    this.tvTorviLinTotalCount = tvTorviLinTotalCount;
    this.tvTorviLinType = tvTorviLinType;
    this.tvSetGetRedBalance = tvSetGetRedBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorviLinSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorviLinSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is activity_red_paper_setting_detail, so every id that bind looks up has
    // to exist in that layout. attachToRoot is always false, and attaching happens below only when
    // attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_red_paper_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorviLinSettingDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Every break leaves this block with id set to the lookup that returned null, so control falls
    // through to the throw. A full pass returns from inside the block.
    missingId: {
      // Checked first, so if several ids are missing, ll_red_limit_get_time is the one reported
      // whenever it is among them.
      id = ResourceIds.ll_red_limit_get_time;
      LinearLayout llRedLimitGetTime = ViewBindings.findChildViewById(rootView, id);
      if (llRedLimitGetTime == null) {
        break missingId;
      }

      id = ResourceIds.ll_red_paper_get_end_time;
      LinearLayout llTorviLinGetEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llTorviLinGetEndTime == null) {
        break missingId;
      }

      id = ResourceIds.ll_set_detail_red_recharge;
      LinearLayout llSetDetailRedRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llSetDetailRedRecharge == null) {
        break missingId;
      }

      id = ResourceIds.ll_win_red_probability;
      LinearLayout llWinRedProbability = ViewBindings.findChildViewById(rootView, id);
      if (llWinRedProbability == null) {
        break missingId;
      }

      id = ResourceIds.red_paper_detail_title_bar;
      // The generic lookup is cast to the base library's TitleBar here. Another view class under
      // red_paper_detail_title_bar throws ClassCastException at this line, not the missing-view
      // exception.
      TitleBar torviLinDetailTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (torviLinDetailTitleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_paper_balance;
      TextView tvTorviLinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTorviLinBalance == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_paper_get_end_time;
      TextView tvTorviLinGetEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTorviLinGetEndTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_paper_probability;
      TextView tvTorviLinProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvTorviLinProbability == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_paper_total_count;
      TextView tvTorviLinTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTorviLinTotalCount == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_paper_type;
      TextView tvTorviLinType = ViewBindings.findChildViewById(rootView, id);
      if (tvTorviLinType == null) {
        break missingId;
      }

      id = ResourceIds.tv_set_get_red_balance;
      TextView tvSetGetRedBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvSetGetRedBalance == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all 11 lookups succeed. A root of
      // another class therefore fails with ClassCastException only once every id has been found,
      // and a missing id is reported before any cast problem.
      return new ActivityTorviLinSettingDetailBinding((LinearLayout) rootView, llRedLimitGetTime,
          llTorviLinGetEndTime, llSetDetailRedRecharge, llWinRedProbability, torviLinDetailTitleBar,
          tvTorviLinBalance, tvTorviLinGetEndTime, tvTorviLinProbability, tvTorviLinTotalCount,
          tvTorviLinType, tvSetGetRedBalance);
    }
    // Turns the failing id into its full package:type/entry name for the message. The method
    // throws rather than returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
