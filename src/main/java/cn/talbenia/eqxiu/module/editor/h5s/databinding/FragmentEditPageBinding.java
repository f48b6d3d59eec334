/*
 * Binds the views of the fragment_edit_page layout to typed fields. inflate inflates the layout
 * and hands its root to bind, which looks up nine descendants by id and builds the holder only if
 * every one of them is present. The root must be a FrameLayout and is kept private, reachable
 * through getRoot. Callers can inflate through this class or pass an already-inflated root to
 * bind. Both paths end in the same lookups and the same failure when a view is absent.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.PageCover;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentEditPageBinding implements ViewBinding {
  /**
   * The same object that bind received, narrowed to FrameLayout. Callers reach it only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved from the eqx_page_widget id, whose name does not follow the field name.
   */
  @NonNull
  public final H5PageWidget pageWidget;

  @NonNull
  public final LinearLayout buyVipLayout;

  @NonNull
  public final LongPageLayout longPageRoot;

  @NonNull
  public final PageCover pageCover;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvMemberCannotUse;

  @NonNull
  public final TextView tvPageEffect;

  @NonNull
  public final TextView tvPageLimitDesc;

  @NonNull
  public final TextView tvPageNo;

  private FragmentEditPageBinding(@NonNull FrameLayout rootView, @NonNull H5PageWidget pageWidget,
      @NonNull LinearLayout buyVipLayout, @NonNull LongPageLayout longPageRoot,
      @NonNull PageCover pageCover, @NonNull TextView tvBuyVip, @NonNull TextView tvMemberCannotUse,
      @NonNull TextView tvPageEffect, @NonNull TextView tvPageLimitDesc,
      @NonNull TextView tvPageNo) {
    this.rootView = rootView;
    this.pageWidget = pageWidget;
    this.buyVipLayout = buyVipLayout;
    this.longPageRoot = longPageRoot;
    this.pageCover = pageCover;
    this.tvBuyVip = tvBuyVip;
    this.tvMemberCannotUse = tvMemberCannotUse;
    this.tvPageEffect = tvPageEffect;
    this.tvPageLimitDesc = tvPageLimitDesc;
    this.tvPageNo = tvPageNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached. The
    // caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. A given parent only
    // supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(LayoutIds.fragment_edit_page, parent, false);
    // attachToParent true requires a non-null parent. The root is added as that parent's last
    // child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each break jumps past the return to the throw, with id still holding the lookup that failed.
    // For example, if tv_buy_vip is absent, the first four lookups succeed, id equals
    // ViewIds.tv_buy_vip, and the message ends with that resource's name.
    missingId: {
      id = ViewIds.eqx_page_widget;
      // findChildViewById is generic, so its result is cast to H5PageWidget at this assignment. A
      // view with this id but another class fails with ClassCastException rather than the message
      // below.
      H5PageWidget pageWidget = ViewBindings.findChildViewById(rootView, id);
      if (pageWidget == null) {
        break missingId;
      }

      id = ViewIds.ll_buy_vip;
      LinearLayout buyVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyVipLayout == null) {
        break missingId;
      }

      id = ViewIds.long_page_root;
      LongPageLayout longPageRoot = ViewBindings.findChildViewById(rootView, id);
      if (longPageRoot == null) {
        break missingId;
      }

      id = ViewIds.page_cover;
      PageCover pageCover = ViewBindings.findChildViewById(rootView, id);
      if (pageCover == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_vip;
      TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = ViewIds.tv_member_cannot_use;
      TextView tvMemberCannotUse = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCannotUse == null) {
        break missingId;
      }

      id = ViewIds.tv_page_effect;
      TextView tvPageEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvPageEffect == null) {
        break missingId;
      }

      id = ViewIds.tv_page_limit_desc;
      TextView tvPageLimitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLimitDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_page_no;
      TextView tvPageNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNo == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast requires the layout's root
      // to be a FrameLayout.
      return new FragmentEditPageBinding((FrameLayout) rootView, pageWidget, buyVipLayout,
          longPageRoot, pageCover, tvBuyVip, tvMemberCannotUse, tvPageEffect, tvPageLimitDesc,
          tvPageNo);
    }
    // Turns the numeric id into its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
