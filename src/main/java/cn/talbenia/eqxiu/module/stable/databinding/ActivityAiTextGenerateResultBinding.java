/*
 * Gives typed access to the eight required child views of the AI text generation result layout.
 * Either inflate overload builds the view tree from that layout and hands its root to bind. bind
 * looks up each child by id in a fixed order, and either returns a fully populated instance or
 * throws on the first id it cannot find. All view fields are final and assigned once in the
 * private constructor, so an instance exists only when every lookup succeeded.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class ActivityAiTextGenerateResultBinding implements ViewBinding {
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
  public final RecyclerView rvAiData;

  @NonNull
  public final TextView tvDesAgreeOn;

  @NonNull
  public final TextView tvStartAiDraw;

  private ActivityAiTextGenerateResultBinding(@NonNull RelativeLayout rootView,
      @NonNull View holderStatusBar, @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llHolderParent, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvAiData, @NonNull TextView tvDesAgreeOn,
      @NonNull TextView tvStartAiDraw) {
    this.rootView = rootView;
    this.holderStatusBar = holderStatusBar;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llHolderParent = llHolderParent;
    this.loadingView = loadingView;
    this.rvAiData = rvAiData;
    this.tvDesAgreeOn = tvDesAgreeOn;
    this.tvStartAiDraw = tvStartAiDraw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTextGenerateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTextGenerateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false, so the inflater returns the layout's own root
    // instead of the parent. The parent is still given so the root receives layout params suited
    // to it. Attaching happens below, and with attachToParent true a null parent makes that call
    // throw.
    View root = inflater.inflate(LayoutIds.activity_ai_text_generate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTextGenerateResultBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed and the
    // error below can name it.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor. Because the
    // checks run in field order, a layout lacking both ll_back and rv_ai_data is reported as
    // missing ll_back.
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

      id = ResourceIds.rv_ai_data;
      RecyclerView rvAiData = ViewBindings.findChildViewById(rootView, id);
      if (rvAiData == null) {
        break missingId;
      }

      id = ResourceIds.tv_des_agree_on;
      TextView tvDesAgreeOn = ViewBindings.findChildViewById(rootView, id);
      if (tvDesAgreeOn == null) {
        break missingId;
      }

      id = ResourceIds.tv_start_ai_draw;
      TextView tvStartAiDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAiDraw == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new ActivityAiTextGenerateResultBinding((RelativeLayout) rootView, holderStatusBar,
          ivBack, llBack, llHolderParent, loadingView, rvAiData, tvDesAgreeOn, tvStartAiDraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
