/*
 * Binds the eight required views of a record screen layout: a loading view, a tab layout, a pager,
 * a refresh container with its list, and text and image views. Creation goes through inflate or
 * bind. bind resolves every id in a fixed sequence before constructing the object, so a returned
 * binding never holds a null field. The first lookup that fails ends binding with a
 * NullPointerException carrying that view's resource name. The tab, pager, refresh and list
 * widgets are only referenced here; wiring them together is left to the caller.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ActivityTorviLinRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project widget; stored as found, with no state set by the binding.
   */
  @NonNull
  public final LoadingView depositRecordLoadingView;

  /**
   * Tab widget from a third-party library; the binding holds it but attaches no tabs or listeners.
   */
  @NonNull
  public final CommonTabLayout torviLinRecordCtl;

  /**
   * Typed as ImageView, so only ImageView members are available on it.
   */
  @NonNull
  public final ImageView torviLinRecordTitleBar;

  @NonNull
  public final RecyclerView rvDepositRecord;

  /**
   * Third-party refresh container; the list found separately below is not linked to it here.
   */
  @NonNull
  public final SmartRefreshLayout srlDepositRecord;

  @NonNull
  public final TextView tvDepositRecord;

  @NonNull
  public final TextView tvIncomingDetail;

  @NonNull
  public final ViewPager torviLinPages;

  /**
   * Private constructor: only bind creates instances, after confirming each view exists.
   */
  private ActivityTorviLinRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView depositRecordLoadingView, @NonNull CommonTabLayout torviLinRecordCtl,
      @NonNull ImageView torviLinRecordTitleBar, @NonNull RecyclerView rvDepositRecord,
      @NonNull SmartRefreshLayout srlDepositRecord, @NonNull TextView tvDepositRecord,
      @NonNull TextView tvIncomingDetail, @NonNull ViewPager torviLinPages) {
    this.rootView = rootView;
    this.depositRecordLoadingView = depositRecordLoadingView;
    this.torviLinRecordCtl = torviLinRecordCtl;
    this.torviLinRecordTitleBar = torviLinRecordTitleBar;
    this.rvDepositRecord = rvDepositRecord;
    this.srlDepositRecord = srlDepositRecord;
    this.tvDepositRecord = tvDepositRecord;
    this.tvIncomingDetail = tvIncomingDetail;
    this.torviLinPages = torviLinPages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorviLinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorviLinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so its layout params come from parent when one is given. It
    // is added next only if requested, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_red_paper_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorviLinRecordBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The labeled block lets any failed lookup leave with id still set to the failing resource.
    // For example, if the first six views exist but tv_incoming_detail does not, id is
    // ViewIds.tv_incoming_detail at the break.
    missingId: {
      id = ViewIds.deposit_record_loading_view;
      LoadingView depositRecordLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (depositRecordLoadingView == null) {
        break missingId;
      }

      id = ViewIds.red_paper_record_ctl;
      CommonTabLayout torviLinRecordCtl = ViewBindings.findChildViewById(rootView, id);
      if (torviLinRecordCtl == null) {
        break missingId;
      }

      id = ViewIds.red_paper_record_title_bar;
      ImageView torviLinRecordTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (torviLinRecordTitleBar == null) {
        break missingId;
      }

      id = ViewIds.rv_deposit_record;
      // Each lookup's result is cast to the declared local type, so a view of the wrong class in
      // the layout throws ClassCastException instead of reaching the null check.
      RecyclerView rvDepositRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvDepositRecord == null) {
        break missingId;
      }

      id = ViewIds.srl_deposit_record;
      SmartRefreshLayout srlDepositRecord = ViewBindings.findChildViewById(rootView, id);
      if (srlDepositRecord == null) {
        break missingId;
      }

      id = ViewIds.tv_deposit_record;
      TextView tvDepositRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositRecord == null) {
        break missingId;
      }

      id = ViewIds.tv_incoming_detail;
      TextView tvIncomingDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingDetail == null) {
        break missingId;
      }

      id = ViewIds.vp_red_paper_pages;
      ViewPager torviLinPages = ViewBindings.findChildViewById(rootView, id);
      if (torviLinPages == null) {
        break missingId;
      }

      // Reached only after all eight checks pass; the cast demands a LinearLayout root.
      return new ActivityTorviLinRecordBinding((LinearLayout) rootView, depositRecordLoadingView,
          torviLinRecordCtl, torviLinRecordTitleBar, rvDepositRecord, srlDepositRecord,
          tvDepositRecord, tvIncomingDetail, torviLinPages);
    }
    // The name of the missing view's resource goes into the message to point at the layout needing
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
