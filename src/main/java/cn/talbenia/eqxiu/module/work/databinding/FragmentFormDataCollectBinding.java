/*
 * Bundles the form-data screen's RelativeLayout root and twelve child views into one object with
 * typed fields. The children include a refreshable table, a loading view, several tip and text
 * views, and an embedded no-power tip section. Both inflate overloads end in bind, which looks
 * each child up in order and returns the object only when all are present. The no-power tip child
 * is not stored as a raw view: bind wraps it in its own LayoutNoPowerTipBinding, so callers reach
 * that section through a nested binding. Any missing child stops the chain and throws an exception
 * naming that child's id.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.databinding.LayoutNoPowerTipBinding;

import com.bin.david.form.core.SmartTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFormDataCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView although the name starts with btn. Click listeners are set through the
   * ordinary View methods.
   */
  @NonNull
  public final TextView btnTableAnalyse;

  @NonNull
  public final LinearLayout llTableAnalyse;

  @NonNull
  public final LinearLayout llWorkCannotReceiveDataTip;

  /**
   * loading, srlFormDataRefresh and table keep their concrete library widget types, so each
   * widget's own methods can be called without casting.
   */
  @NonNull
  public final LoadingView loading;

  /**
   * Holds a binding rather than a view. The included section's root view is reached through
   * noPowerTip.getRoot().
   */
  @NonNull
  public final LayoutNoPowerTipBinding noPowerTip;

  @NonNull
  public final SmartRefreshLayout srlFormDataRefresh;

  @NonNull
  public final SmartTable table;

  @NonNull
  public final TextView tvDeleteDate;

  @NonNull
  public final TextView tvMsgRecharge;

  /**
   * Despite the tv prefix, this is a LinearLayout, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final LinearLayout tvNoDataFormTip;

  @NonNull
  public final TextView tvWorkCannotReceiveDataTip;

  @NonNull
  public final TextView tvWrongPhoneTips;

  /**
   * Parameters are assigned positionally from bind. Several share a type (five TextView, three
   * LinearLayout), so reordering them without updating the call would silently swap views instead
   * of failing to compile.
   */
  private FragmentFormDataCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnTableAnalyse, @NonNull LinearLayout llTableAnalyse,
      @NonNull LinearLayout llWorkCannotReceiveDataTip, @NonNull LoadingView loading,
      @NonNull LayoutNoPowerTipBinding noPowerTip, @NonNull SmartRefreshLayout srlFormDataRefresh,
      @NonNull SmartTable table, @NonNull TextView tvDeleteDate, @NonNull TextView tvMsgRecharge,
      @NonNull LinearLayout tvNoDataFormTip, @NonNull TextView tvWorkCannotReceiveDataTip,
      @NonNull TextView tvWrongPhoneTips) {
    this.rootView = rootView;
    this.btnTableAnalyse = btnTableAnalyse;
    this.llTableAnalyse = llTableAnalyse;
    this.llWorkCannotReceiveDataTip = llWorkCannotReceiveDataTip;
    this.loading = loading;
    this.noPowerTip = noPowerTip;
    this.srlFormDataRefresh = srlFormDataRefresh;
    this.table = table;
    this.tvDeleteDate = tvDeleteDate;
    this.tvMsgRecharge = tvMsgRecharge;
    this.tvNoDataFormTip = tvNoDataFormTip;
    this.tvWorkCannotReceiveDataTip = tvWorkCannotReceiveDataTip;
    this.tvWrongPhoneTips = tvWrongPhoneTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormDataCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormDataCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the inflated root layout params for that parent without
    // attaching it. Attaching is left to the check below.
    View root = inflater.inflate(LayoutIds.fragment_form_data_collect, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormDataCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.btn_table_analyse;
      TextView btnTableAnalyse = ViewBindings.findChildViewById(rootView, id);
      if (btnTableAnalyse == null) {
        break missingId;
      }

      id = ResourceIds.ll_table_analyse;
      LinearLayout llTableAnalyse = ViewBindings.findChildViewById(rootView, id);
      if (llTableAnalyse == null) {
        break missingId;
      }

      id = ResourceIds.ll_work_cannot_receive_data_tip;
      LinearLayout llWorkCannotReceiveDataTip = ViewBindings.findChildViewById(rootView, id);
      if (llWorkCannotReceiveDataTip == null) {
        break missingId;
      }

      id = ResourceIds.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ResourceIds.no_power_tip;
      // Found first as a plain View, so a missing include is caught here and reported with this id
      // before any nested binding is built.
      View noPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (noPowerTip == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the included layout. The constructor receives
      // the resulting binding, not the raw view.
      LayoutNoPowerTipBinding binding_noPowerTip = LayoutNoPowerTipBinding.bind(noPowerTip);

      id = ResourceIds.srl_form_data_fefresh;
      SmartRefreshLayout srlFormDataRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlFormDataRefresh == null) {
        break missingId;
      }

      id = ResourceIds.table;
      SmartTable table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = ResourceIds.tv_delete_date;
      TextView tvDeleteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDate == null) {
        break missingId;
      }

      id = ResourceIds.tv_msg_recharge;
      TextView tvMsgRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRecharge == null) {
        break missingId;
      }

      id = ResourceIds.tv_no_data_form_tip;
      LinearLayout tvNoDataFormTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFormTip == null) {
        break missingId;
      }

      id = ResourceIds.tv_work_cannot_receive_data_tip;
      TextView tvWorkCannotReceiveDataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCannotReceiveDataTip == null) {
        break missingId;
      }

      id = ResourceIds.tv_wrong_phone_tips;
      TextView tvWrongPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongPhoneTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new FragmentFormDataCollectBinding((RelativeLayout) rootView, btnTableAnalyse,
          llTableAnalyse, llWorkCannotReceiveDataTip, loading, binding_noPowerTip,
          srlFormDataRefresh, table, tvDeleteDate, tvMsgRecharge, tvNoDataFormTip,
          tvWorkCannotReceiveDataTip, tvWrongPhoneTips);
    }
    // Only a break reaches this line, and id then names the lookup that failed. For example, if
    // table is absent, the five lookups before it pass, and the message carries the resource name
    // for ResourceIds.table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
