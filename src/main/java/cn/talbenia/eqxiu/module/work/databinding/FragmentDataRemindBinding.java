/*
 * Binds the data remind fragment layout, which has a RelativeLayout root. inflate builds the tree
 * from LayoutIds.fragment_data_remind and passes it to bind. bind finds thirteen required children
 * by resource id and keeps each in a final field: four ImageViews, four RelativeLayouts, four
 * TextViews and a TitleBar. The children are checked in a fixed order. bind throws a
 * NullPointerException naming the first id it cannot find, so every field of an instance is set.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class FragmentDataRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPushRemind;

  @NonNull
  public final ImageView ivSmsRemind;

  @NonNull
  public final ImageView msgSwitchLine;

  /**
   * rl_msg_switch_parent and rl_msg_swtich_parent are two distinct ids, so both views must exist.
   * This field and rlMsgSwtichParent are not interchangeable.
   */
  @NonNull
  public final RelativeLayout rlMsgSwitchParent;

  @NonNull
  public final RelativeLayout rlMsgSwtichParent;

  @NonNull
  public final RelativeLayout rlPushRemind;

  @NonNull
  public final RelativeLayout rlSmsRemind;

  @NonNull
  public final ImageView smsSwitchLine;

  /**
   * Bound from the id textView5, so a search of the layout for an id named after the field finds
   * nothing.
   */
  @NonNull
  public final TextView label;

  /**
   * Bound from the id title.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPushRemind;

  @NonNull
  public final TextView tvPushSwitchDes;

  @NonNull
  public final TextView tvSmsRemind;

  /**
   * Private; only bind calls it, after each of the thirteen lookups has returned a non-null view.
   */
  private FragmentDataRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPushRemind, @NonNull ImageView ivSmsRemind,
      @NonNull ImageView msgSwitchLine, @NonNull RelativeLayout rlMsgSwitchParent,
      @NonNull RelativeLayout rlMsgSwtichParent, @NonNull RelativeLayout rlPushRemind,
      @NonNull RelativeLayout rlSmsRemind, @NonNull ImageView smsSwitchLine,
      @NonNull TextView label, @NonNull TitleBar titleBar, @NonNull TextView tvPushRemind,
      @NonNull TextView tvPushSwitchDes, @NonNull TextView tvSmsRemind) {
    this.rootView = rootView;
    this.ivPushRemind = ivPushRemind;
    this.ivSmsRemind = ivSmsRemind;
    this.msgSwitchLine = msgSwitchLine;
    this.rlMsgSwitchParent = rlMsgSwitchParent;
    this.rlMsgSwtichParent = rlMsgSwtichParent;
    this.rlPushRemind = rlPushRemind;
    this.rlSmsRemind = rlSmsRemind;
    this.smsSwitchLine = smsSwitchLine;
    this.label = label;
    this.titleBar = titleBar;
    this.tvPushRemind = tvPushRemind;
    this.tvPushSwitchDes = tvPushSwitchDes;
    this.tvSmsRemind = tvSmsRemind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root while a given parent still
    // supplies layout params. Attaching below needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_data_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataRemindBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // Each step stores the id before the lookup, and a null result breaks out of this block to the
    // throw. The order of steps decides which id is reported when several are missing.
    missingId: {
      id = ResourceIds.iv_push_remind;
      ImageView ivPushRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivPushRemind == null) {
        break missingId;
      }

      id = ResourceIds.iv_sms_remind;
      ImageView ivSmsRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsRemind == null) {
        break missingId;
      }

      id = ResourceIds.msg_switch_line;
      ImageView msgSwitchLine = ViewBindings.findChildViewById(rootView, id);
      if (msgSwitchLine == null) {
        break missingId;
      }

      id = ResourceIds.rl_msg_switch_parent;
      RelativeLayout rlMsgSwitchParent = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgSwitchParent == null) {
        break missingId;
      }

      // This id is checked separately from rl_msg_switch_parent; the layout must contain both, or
      // bind fails at this step.
      id = ResourceIds.rl_msg_swtich_parent;
      RelativeLayout rlMsgSwtichParent = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgSwtichParent == null) {
        break missingId;
      }

      id = ResourceIds.rl_push_remind;
      RelativeLayout rlPushRemind = ViewBindings.findChildViewById(rootView, id);
      if (rlPushRemind == null) {
        break missingId;
      }

      id = ResourceIds.rl_sms_remind;
      RelativeLayout rlSmsRemind = ViewBindings.findChildViewById(rootView, id);
      if (rlSmsRemind == null) {
        break missingId;
      }

      id = ResourceIds.sms_switch_line;
      ImageView smsSwitchLine = ViewBindings.findChildViewById(rootView, id);
      if (smsSwitchLine == null) {
        break missingId;
      }

      // Example: a layout that holds every earlier id but lacks textView5 reaches this break. The
      // exception then names textView5, not label.
      id = ResourceIds.textView5;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_push_remind;
      TextView tvPushRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvPushRemind == null) {
        break missingId;
      }

      id = ResourceIds.tv_push_switch_des;
      TextView tvPushSwitchDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPushSwitchDes == null) {
        break missingId;
      }

      id = ResourceIds.tv_sms_remind;
      TextView tvSmsRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsRemind == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentDataRemindBinding((RelativeLayout) rootView, ivPushRemind, ivSmsRemind,
          msgSwitchLine, rlMsgSwitchParent, rlMsgSwtichParent, rlPushRemind, rlSmsRemind,
          smsSwitchLine, label, titleBar, tvPushRemind, tvPushSwitchDes, tvSmsRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
