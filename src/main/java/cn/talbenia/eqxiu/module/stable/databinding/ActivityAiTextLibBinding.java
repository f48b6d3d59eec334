/*
 * Gives typed access to the seven required child views of the AI text library layout, among them a
 * SmartRefreshLayout and a RecyclerView. inflate builds the tree and passes its root to bind. bind
 * checks each id with findChildViewById and returns an instance only when all seven are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id that was
 * absent.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class ActivityAiTextLibBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View holderStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llHolderParent;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAiData;

  private ActivityAiTextLibBinding(@NonNull RelativeLayout rootView,
      @NonNull View holderStatusBar, @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llHolderParent, @NonNull LoadingView loadingView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvAiData) {
    this.rootView = rootView;
    this.holderStatusBar = holderStatusBar;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llHolderParent = llHolderParent;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.rvAiData = rvAiData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTextLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTextLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive layout params; attaching is a separate step, so the
    // value bound is always the layout root.
    View root = inflater.inflate(LayoutIds.activity_ai_text_lib, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTextLibBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here to the error path with id still set to the failing lookup.
    // Lookups are scoped to rootView, so the shared iv_back id resolves only within this tree.
    missingId: {
      id = ResourceIds.holder_status_bar;
      View holderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (holderStatusBar == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_holder_parent;
      LinearLayout llHolderParent = ViewBindings.findChildViewById(rootView, id);
      if (llHolderParent == null) {
        break missingId;
      }

      id = ResourceIds.loadingview;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The field is named refreshLayout but the resource id is refrehlayout, so a missing view is
      // reported under refrehlayout in the message.
      id = ResourceIds.refrehlayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.rv_ai_data;
      RecyclerView rvAiData = ViewBindings.findChildViewById(rootView, id);
      if (rvAiData == null) {
        break missingId;
      }

      return new ActivityAiTextLibBinding((RelativeLayout) rootView, holderStatusBar, ivBack,
          llBack, llHolderParent, loadingView, refreshLayout, rvAiData);
    }
    // getResourceName converts the stored numeric id back into its resource name, so the message
    // reads as a view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
