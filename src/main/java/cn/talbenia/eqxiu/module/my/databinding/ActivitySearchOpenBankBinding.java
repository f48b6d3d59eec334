/*
 * Gives typed access to the activity_search_open_bank layout: a search input with a clear icon and
 * a cancel text, a LoadingView and a RecyclerView list. The root is a FrameLayout, and bind casts
 * to it. inflate hands the new tree to bind, which looks up six children by id in a fixed order
 * and throws naming the first absent one; otherwise it builds the object with all fields set.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivitySearchOpenBankBinding implements ViewBinding {
  /**
   * A FrameLayout, the type getRoot returns; a layout whose root is any other type fails bind's
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView bankLoadingView;

  @NonNull
  public final EditText etSearchBankInfo;

  @NonNull
  public final ImageView ivClearText;

  /**
   * Typed FrameLayout here, while ActivitySelectOpenBankBinding looks up the same id
   * ll_search_bank_info as a LinearLayout; each layout must declare the type its binding expects.
   */
  @NonNull
  public final FrameLayout llSearchBankInfo;

  /**
   * Holds only the view; the binding sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvOpenBankList;

  @NonNull
  public final TextView tvSearchBankCancel;

  private ActivitySearchOpenBankBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView bankLoadingView, @NonNull EditText etSearchBankInfo,
      @NonNull ImageView ivClearText, @NonNull FrameLayout llSearchBankInfo,
      @NonNull RecyclerView rvOpenBankList, @NonNull TextView tvSearchBankCancel) {
    this.rootView = rootView;
    this.bankLoadingView = bankLoadingView;
    this.etSearchBankInfo = etSearchBankInfo;
    this.ivClearText = ivClearText;
    this.llSearchBankInfo = llSearchBankInfo;
    this.rvOpenBankList = rvOpenBankList;
    this.tvSearchBankCancel = tvSearchBankCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchOpenBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchOpenBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated FrameLayout, not parent, which bind
    // needs to search and cast.
    View root = inflater.inflate(LayoutIds.activity_search_open_bank, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchOpenBankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.bank_loading_view;
      // The layout must declare cn.talbenia.eqxiu.lib.base.widget.LoadingView (or a subclass) under
      // this id.
      LoadingView bankLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bankLoadingView == null) {
        break missingId;
      }

      id = ViewIds.et_search_bank_info;
      EditText etSearchBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBankInfo == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = ViewIds.ll_search_bank_info;
      FrameLayout llSearchBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBankInfo == null) {
        break missingId;
      }

      id = ViewIds.rv_open_bank_list;
      RecyclerView rvOpenBankList = ViewBindings.findChildViewById(rootView, id);
      if (rvOpenBankList == null) {
        break missingId;
      }

      id = ViewIds.tv_search_bank_cancel;
      TextView tvSearchBankCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBankCancel == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root and llSearchBankInfo are both
      // FrameLayout, so swapping them in this call would still compile.
      return new ActivitySearchOpenBankBinding((FrameLayout) rootView, bankLoadingView,
          etSearchBankInfo, ivClearText, llSearchBankInfo, rvOpenBankList, tvSearchBankCancel);
    }
    // id still names the failed lookup, so the message identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
