/*
 * Resolves the account-merge layout into one CircleImageView, one TitleBar and ten TextViews,
 * exposed as final public fields. inflate creates the view tree and passes it to bind. bind looks
 * up the twelve children in declaration order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first ID that was
 * not found. The root LinearLayout is reachable only through getRoot.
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

public final class ActivityAccountMergeBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike some sibling bindings, there is no public field for the root here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with ID iv_avatar, so the field name and the layout ID differ.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvExchangeDesc;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvIgnoreDesc;

  @NonNull
  public final TextView tvLoginName;

  @NonNull
  public final TextView tvMergeAccount;

  @NonNull
  public final TextView tvMergeDesc;

  @NonNull
  public final TextView tvOccupied;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvUserName;

  private ActivityAccountMergeBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TitleBar titleBar, @NonNull TextView tvExchange,
      @NonNull TextView tvExchangeDesc, @NonNull TextView tvIgnore,
      @NonNull TextView tvIgnoreDesc, @NonNull TextView tvLoginName,
      @NonNull TextView tvMergeAccount, @NonNull TextView tvMergeDesc,
      @NonNull TextView tvOccupied, @NonNull TextView tvRegisterTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleBar = titleBar;
    this.tvExchange = tvExchange;
    this.tvExchangeDesc = tvExchangeDesc;
    this.tvIgnore = tvIgnore;
    this.tvIgnoreDesc = tvIgnoreDesc;
    this.tvLoginName = tvLoginName;
    this.tvMergeAccount = tvMergeAccount;
    this.tvMergeDesc = tvMergeDesc;
    this.tvOccupied = tvOccupied;
    this.tvRegisterTime = tvRegisterTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand below keeps inflate's return
    // value as the layout root in both branches, so bind always receives that root.
    View root = inflater.inflate(LayoutIds.activity_account_merge, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountMergeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for every failed lookup; falling out of it by break
    // skips the return and reaches the error path.
    missingId: {
      // Changing the order of these steps changes which ID the exception names when more than one
      // view is missing.
      id = ViewIds.iv_avatar;
      // The found view is cast to CircleImageView on assignment, so a view of a different class
      // under this ID throws ClassCastException.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = ViewIds.tv_exchange_desc;
      TextView tvExchangeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeDesc == null) {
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

      id = ViewIds.tv_login_name;
      TextView tvLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginName == null) {
        break missingId;
      }

      id = ViewIds.tv_merge_account;
      TextView tvMergeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMergeAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_merge_desc;
      TextView tvMergeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMergeDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_occupied;
      TextView tvOccupied = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupied == null) {
        break missingId;
      }

      id = ViewIds.tv_register_time;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      // The last lookup; if it succeeds, no break has happened and id is not read again.
      id = ViewIds.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve children were found, so a root that is not a
      // LinearLayout is detected last.
      return new ActivityAccountMergeBinding((LinearLayout) rootView, avatar, titleBar, tvExchange,
          tvExchangeDesc, tvIgnore, tvIgnoreDesc, tvLoginName, tvMergeAccount, tvMergeDesc,
          tvOccupied, tvRegisterTime, tvUserName);
    }
    // id still holds the constant set just before the failed search, and its resource name becomes
    // part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
