/*
 * Gives typed access to the activity_select_open_bank layout: a title bar, a search container, a
 * ListView, a SideBar and a tip text. Either inflate method builds the tree and passes it to bind.
 * bind finds the five children by id and throws naming the first one absent; otherwise it builds
 * the object around the LinearLayout root. Fields are final and set only in the private
 * constructor.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.module.my.auth.bank.SideBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivitySelectOpenBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout in this layout, though the same id is bound as a FrameLayout by
   * ActivitySearchOpenBankBinding.
   */
  @NonNull
  public final LinearLayout llSearchBankInfo;

  @NonNull
  public final ListView lvOpenBankList;

  @NonNull
  public final SideBar sbSideBar;

  /**
   * Looked up by tb_select_bank, which differs from the title_bar id that other layouts here use.
   */
  @NonNull
  public final TitleBar tbSelectBank;

  @NonNull
  public final TextView tvTipLetters;

  private ActivitySelectOpenBankBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchBankInfo, @NonNull ListView lvOpenBankList,
      @NonNull SideBar sbSideBar, @NonNull TitleBar tbSelectBank, @NonNull TextView tvTipLetters) {
    this.rootView = rootView;
    this.llSearchBankInfo = llSearchBankInfo;
    this.lvOpenBankList = lvOpenBankList;
    this.sbSideBar = sbSideBar;
    this.tbSelectBank = tbSelectBank;
    this.tvTipLetters = tvTipLetters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectOpenBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout parameters are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectOpenBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root for bind; attaching, if asked for,
    // happens through addView.
    View root = inflater.inflate(LayoutIds.activity_select_open_bank, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectOpenBankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so an absent ll_search_bank_info is reported even if later ids such as
      // tv_tip_letters are also absent.
      id = ViewIds.ll_search_bank_info;
      LinearLayout llSearchBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBankInfo == null) {
        break missingId;
      }

      id = ViewIds.lv_open_bank_list;
      ListView lvOpenBankList = ViewBindings.findChildViewById(rootView, id);
      if (lvOpenBankList == null) {
        break missingId;
      }

      id = ViewIds.sb_side_bar;
      // Must be cn.talbenia.eqxiu.module.my.auth.bank.SideBar (or a subclass).
      SideBar sbSideBar = ViewBindings.findChildViewById(rootView, id);
      if (sbSideBar == null) {
        break missingId;
      }

      id = ViewIds.tb_select_bank;
      TitleBar tbSelectBank = ViewBindings.findChildViewById(rootView, id);
      if (tbSelectBank == null) {
        break missingId;
      }

      id = ViewIds.tv_tip_letters;
      TextView tvTipLetters = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLetters == null) {
        break missingId;
      }

      return new ActivitySelectOpenBankBinding((LinearLayout) rootView, llSearchBankInfo,
          lvOpenBankList, sbSideBar, tbSelectBank, tvTipLetters);
    }
    // Reached only by a break; id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
