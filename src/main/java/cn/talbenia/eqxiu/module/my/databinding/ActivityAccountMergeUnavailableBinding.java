/*
 * Binds the layout shown when an account merge cannot proceed: a CircleImageView, a TitleBar and
 * seven TextViews under a LinearLayout root. The inflate overloads produce the tree and delegate
 * to bind. bind resolves each child by ID in a set order and either constructs the binding from
 * all nine or throws, naming the first ID that was absent. Several of its ID constants, such as
 * iv_avatar, title_bar, tv_ignore and tv_user_name, are also used by ActivityAccountMergeBinding,
 * so the two layouts share those view IDs.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CircleImageView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityAccountMergeUnavailableBinding implements ViewBinding {
  /**
   * Holds the inflated or bound root, handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under iv_avatar, not an ID matching the field name.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChangeOtherPhone;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvIgnoreDesc;

  @NonNull
  public final TextView tvOccupied;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; the only caller is bind, once every child reference has been confirmed non-null.
   */
  private ActivityAccountMergeUnavailableBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TitleBar titleBar,
      @NonNull TextView tvChangeOtherPhone, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvIgnore, @NonNull TextView tvIgnoreDesc, @NonNull TextView tvOccupied,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleBar = titleBar;
    this.tvChangeOtherPhone = tvChangeOtherPhone;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvIgnore = tvIgnore;
    this.tvIgnoreDesc = tvIgnoreDesc;
    this.tvOccupied = tvOccupied;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountMergeUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountMergeUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; the check below adds the view when requested.
    View root = inflater.inflate(LayoutIds.activity_account_merge_unavailable, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountMergeUnavailableBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this block, leaving id set to the constant searched last,
    // which the code after the block turns into the error message.
    missingId: {
      id = ViewIds.iv_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_change_other_phone;
      TextView tvChangeOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeOtherPhone == null) {
        break missingId;
      }

      // tv_desc_1 is checked before tv_desc_2, so if both are missing only tv_desc_1 is reported.
      id = ViewIds.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = ViewIds.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = ViewIds.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = ViewIds.tv_ignore_desc;
      TextView tvIgnoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnoreDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_occupied;
      TextView tvOccupied = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupied == null) {
        break missingId;
      }

      id = ViewIds.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, after the nine children were found, so a
      // wrongly typed root fails here.
      return new ActivityAccountMergeUnavailableBinding((LinearLayout) rootView, avatar, titleBar,
          tvChangeOtherPhone, tvDesc1, tvDesc2, tvIgnore, tvIgnoreDesc, tvOccupied, tvUserName);
    }
    // getResourceName gives a readable package:type/name string for the failed id. This line is
    // not reached on success because of the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
