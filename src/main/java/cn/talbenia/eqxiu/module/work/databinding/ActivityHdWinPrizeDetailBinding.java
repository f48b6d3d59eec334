/*
 * Binds the activity_hd_win_prize_detail layout to public final fields. The layout is a
 * LinearLayout root with a title bar, a Switch, a rounded head image and five text views. inflate
 * creates the tree and hands its root to bind. bind performs eight id lookups in a fixed order and
 * builds the binding only when all of them succeed. Each bind call constructs a new instance over
 * the views it was given.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityHdWinPrizeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The platform android.widget.Switch found under ResourceIds.sb_set_prize; its checked state is
   * neither read nor set here.
   */
  @NonNull
  public final Switch prizeSwitch;

  @NonNull
  public final TextView prizeInfo;

  @NonNull
  public final TextView prizeName;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView winCode;

  @NonNull
  public final SelectableRoundedImageView winHeadImage;

  @NonNull
  public final TextView winLevel;

  @NonNull
  public final TextView winTime;

  private ActivityHdWinPrizeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Switch prizeSwitch, @NonNull TextView prizeInfo, @NonNull TextView prizeName,
      @NonNull TitleBar titleBar, @NonNull TextView winCode,
      @NonNull SelectableRoundedImageView winHeadImage, @NonNull TextView winLevel,
      @NonNull TextView winTime) {
    this.rootView = rootView;
    this.prizeSwitch = prizeSwitch;
    this.prizeInfo = prizeInfo;
    this.prizeName = prizeName;
    this.titleBar = titleBar;
    this.winCode = winCode;
    this.winHeadImage = winHeadImage;
    this.winLevel = winLevel;
    this.winTime = winTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHdWinPrizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout_* attributes get no container to apply
    // to until the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHdWinPrizeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout, so root is the inflated top view and bind can
    // cast it. Attaching happens afterwards only when asked, and that needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_hd_win_prize_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHdWinPrizeDetailBinding bind(@NonNull View rootView) {
    int id;
    // On the first null, the break leaves the block with id set to that view's id. For example, if
    // both sb_set_prize and tv_win_time were missing, the message names only sb_set_prize because
    // it is checked earlier.
    missingId: {
      id = ResourceIds.hd_win_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.sb_set_prize;
      Switch prizeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (prizeSwitch == null) {
        break missingId;
      }

      id = ResourceIds.sri_win_head;
      SelectableRoundedImageView winHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (winHeadImage == null) {
        break missingId;
      }

      id = ResourceIds.tv_prize_info;
      TextView prizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (prizeInfo == null) {
        break missingId;
      }

      id = ResourceIds.tv_prize_name;
      TextView prizeName = ViewBindings.findChildViewById(rootView, id);
      if (prizeName == null) {
        break missingId;
      }

      id = ResourceIds.tv_win_code;
      TextView winCode = ViewBindings.findChildViewById(rootView, id);
      if (winCode == null) {
        break missingId;
      }

      id = ResourceIds.tv_win_level;
      TextView winLevel = ViewBindings.findChildViewById(rootView, id);
      if (winLevel == null) {
        break missingId;
      }

      id = ResourceIds.tv_win_time;
      TextView winTime = ViewBindings.findChildViewById(rootView, id);
      if (winTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityHdWinPrizeDetailBinding((LinearLayout) rootView, prizeSwitch, prizeInfo,
          prizeName, titleBar, winCode, winHeadImage, winLevel, winTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the single missing view that stopped the
    // lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
