/*
 * Binds the eighteen required views of the prize-verification layout into a holder whose root is a
 * LinearLayout. Callers either inflate the layout, where both inflate methods end in bind, or call
 * bind on an existing tree. bind checks the ids one at a time in the order of the fields below;
 * only when every lookup succeeds does it call the private constructor, and the first miss ends
 * the lookups with a NullPointerException naming that id. The holder keeps no other state; each
 * field is final and refers to a view inside the tree rooted at getRoot.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.res3.ResourceIds;
import app.res3.LayoutIds;

public final class ActivityPrizeVerificationBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's top element must be a LinearLayout.
   * llPrizeRoot is a different view: findChildViewById does not match the root itself, so
   * llPrizeRoot is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final FrameLayout flPrizeDetail;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClearTxt;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivVerificationStatus;

  @NonNull
  public final LinearLayout llPrizeRoot;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llScanBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrizeCode;

  @NonNull
  public final TextView tvPrizeLevel;

  @NonNull
  public final TextView tvPrizeName;

  @NonNull
  public final TextView tvPrizeTime;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvVerify;

  private ActivityPrizeVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etVerificationCode, @NonNull FrameLayout flPrizeDetail,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivClearTxt, @NonNull ImageView ivCrown,
      @NonNull ImageView ivVerificationStatus, @NonNull LinearLayout llPrizeRoot,
      @NonNull LinearLayout llScan, @NonNull LinearLayout llScanBtn, @NonNull TitleBar titleBar,
      @NonNull TextView tvActivityName, @NonNull TextView tvName, @NonNull TextView tvPrizeCode,
      @NonNull TextView tvPrizeLevel, @NonNull TextView tvPrizeName, @NonNull TextView tvPrizeTime,
      @NonNull TextView tvSearch, @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.etVerificationCode = etVerificationCode;
    this.flPrizeDetail = flPrizeDetail;
    this.ivAvatar = ivAvatar;
    this.ivClearTxt = ivClearTxt;
    this.ivCrown = ivCrown;
    this.ivVerificationStatus = ivVerificationStatus;
    this.llPrizeRoot = llPrizeRoot;
    this.llScan = llScan;
    this.llScanBtn = llScanBtn;
    this.titleBar = titleBar;
    this.tvActivityName = tvActivityName;
    this.tvName = tvName;
    this.tvPrizeCode = tvPrizeCode;
    this.tvPrizeLevel = tvPrizeLevel;
    this.tvPrizeName = tvPrizeName;
    this.tvPrizeTime = tvPrizeTime;
    this.tvSearch = tvSearch;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrizeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is built without parent layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrizeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the parent only provides layout params; when
    // attachToParent is true the root is added by addView below, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.activity_prize_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrizeVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id set to that lookup. For example, if the first twelve ids
    // resolve and tv_prize_code does not, id holds tv_prize_code, the constructor is skipped and
    // the message after the block names it. Later ids such as tv_prize_level are never tried in
    // that case.
    missingId: {
      id = ResourceIds.et_verification_code;
      // findChildViewById is generic, so the found view is cast to the variable's type here; a
      // view with this id but of another class fails with ClassCastException rather than returning
      // null.
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = ResourceIds.fl_prize_detail;
      FrameLayout flPrizeDetail = ViewBindings.findChildViewById(rootView, id);
      if (flPrizeDetail == null) {
        break missingId;
      }

      id = ResourceIds.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ResourceIds.iv_clear_txt;
      ImageView ivClearTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTxt == null) {
        break missingId;
      }

      id = ResourceIds.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = ResourceIds.iv_verification_status;
      ImageView ivVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVerificationStatus == null) {
        break missingId;
      }

      id = ResourceIds.ll_prize_root;
      LinearLayout llPrizeRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPrizeRoot == null) {
        break missingId;
      }

      id = ResourceIds.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = ResourceIds.ll_scan_btn;
      LinearLayout llScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (llScanBtn == null) {
        break missingId;
      }

      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = ResourceIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ResourceIds.tv_prize_code;
      TextView tvPrizeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeCode == null) {
        break missingId;
      }

      id = ResourceIds.tv_prize_level;
      TextView tvPrizeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeLevel == null) {
        break missingId;
      }

      id = ResourceIds.tv_prize_name;
      TextView tvPrizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeName == null) {
        break missingId;
      }

      id = ResourceIds.tv_prize_time;
      TextView tvPrizeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = ResourceIds.tv_verify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Eight of them are TextViews and
      // four are ImageViews, so swapping two of the same type still compiles but silently binds
      // the wrong views to the fields.
      return new ActivityPrizeVerificationBinding((LinearLayout) rootView, etVerificationCode,
          flPrizeDetail, ivAvatar, ivClearTxt, ivCrown, ivVerificationStatus, llPrizeRoot, llScan,
          llScanBtn, titleBar, tvActivityName, tvName, tvPrizeCode, tvPrizeLevel, tvPrizeName,
          tvPrizeTime, tvSearch, tvVerify);
    }
    // Only reachable after a break, so id is always a lookup that returned null, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
