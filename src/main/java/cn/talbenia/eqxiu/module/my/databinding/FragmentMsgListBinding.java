/*
 * Binds the fragment_msg_list layout: a LinearLayout root holding a settings image, a loading
 * view, a back image, a ListView, a SmartRefreshLayout and a title text. inflate creates the view
 * tree and always passes it to bind. bind resolves six IDs in order and throws on the first absent
 * one. Lookups search every level below the root, so views nested inside other bound views, such
 * as a list inside the refresh layout, are still found. All fields are final.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMsgSetting;

  /**
   * The project's own LoadingView type. The view with loading_view must be that class, or the cast
   * in bind throws.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView msgListBack;

  @NonNull
  public final ListView msgListList;

  /**
   * Type from the SmartRefreshLayout library. A view with msg_list_refresh of any other class
   * fails the cast in bind with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout msgListRefresh;

  @NonNull
  public final TextView tvTitleBar;

  /**
   * The arguments are positional, and the two ImageView arguments, ivMsgSetting and msgListBack,
   * can be swapped without a compile error, so keep their order matching the call in bind.
   */
  private FragmentMsgListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMsgSetting,
      @NonNull LoadingView loadingView, @NonNull ImageView msgListBack,
      @NonNull ListView msgListList, @NonNull SmartRefreshLayout msgListRefresh,
      @NonNull TextView tvTitleBar) {
    this.rootView = rootView;
    this.ivMsgSetting = ivMsgSetting;
    this.loadingView = loadingView;
    this.msgListBack = msgListBack;
    this.msgListList = msgListList;
    this.msgListRefresh = msgListRefresh;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does so when asked. This way bind always
    // gets the layout root and not the parent.
    View root = inflater.inflate(LayoutIds.fragment_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves its ID in id and jumps past this block. For example, a layout lacking
    // loading_view fails on the second check, and the remaining four are never looked up.
    missingId: {
      id = ViewIds.iv_msg_setting;
      ImageView ivMsgSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgSetting == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.msg_list_back;
      ImageView msgListBack = ViewBindings.findChildViewById(rootView, id);
      if (msgListBack == null) {
        break missingId;
      }

      id = ViewIds.msg_list_list;
      ListView msgListList = ViewBindings.findChildViewById(rootView, id);
      if (msgListList == null) {
        break missingId;
      }

      id = ViewIds.msg_list_refresh;
      // Nesting does not matter here: the search covers all descendants below the root.
      SmartRefreshLayout msgListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (msgListRefresh == null) {
        break missingId;
      }

      id = ViewIds.tv_title_bar;
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentMsgListBinding((LinearLayout) rootView, ivMsgSetting, loadingView,
          msgListBack, msgListList, msgListRefresh, tvTitleBar);
    }
    // The reported name is the resource name of the ID left in id by the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
