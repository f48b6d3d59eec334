/*
 * Binds the fragment_commodity_lib_list layout, a RelativeLayout root with nine required views
 * that include a CheckBox, a RecyclerView, a SmartRefreshLayout and the project's LoadingView.
 * inflate produces the tree, and bind resolves each ID in turn. bind stops at the first ID not
 * found and reports it in a NullPointerException; on success every public field refers to a view
 * inside that tree. The binding only holds references and sets no listeners, adapters or state on
 * the views, so all behavior is left to the caller.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentCommodityLibListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final LinearLayout selectParent;

  /**
   * Typed as the project's LoadingView, so the view found under loading_view must be that class or
   * a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout selectAllLayout;

  @NonNull
  public final RecyclerView worksList;

  /**
   * The SmartRefreshLayout found under srl. It and worksList are looked up separately under the
   * root, and the binding does not check how they are nested.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView addCommodityText;

  @NonNull
  public final TextView selectAllText;

  private FragmentCommodityLibListBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox selectAllCheckBox, @NonNull LinearLayout selectParent,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout selectAllLayout,
      @NonNull RecyclerView worksList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView confirmText, @NonNull TextView addCommodityText,
      @NonNull TextView selectAllText) {
    this.rootView = rootView;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectParent = selectParent;
    this.loadingView = loadingView;
    this.selectAllLayout = selectAllLayout;
    this.worksList = worksList;
    this.refreshLayout = refreshLayout;
    this.confirmText = confirmText;
    this.addCommodityText = addCommodityText;
    this.selectAllText = selectAllText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommodityLibListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommodityLibListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_commodity_lib_list, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true with a null parent throws NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommodityLibListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's ID.
    int id;
    missingId: {
      id = ViewIds.cb_commodity_select_all;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = ViewIds.ll_select_parent;
      LinearLayout selectParent = ViewBindings.findChildViewById(rootView, id);
      if (selectParent == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rl_select_all;
      RelativeLayout selectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_works;
      // The binding sets no adapter or layout manager on this RecyclerView; the caller has to
      // provide whatever the list needs.
      RecyclerView worksList = ViewBindings.findChildViewById(rootView, id);
      if (worksList == null) {
        break missingId;
      }

      id = ViewIds.srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = ViewIds.tv_new_add_commodity;
      TextView addCommodityText = ViewBindings.findChildViewById(rootView, id);
      if (addCommodityText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_all;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      // Arguments must match the constructor order. Swapping two arguments of the same type, such
      // as two TextViews, would still compile but bind the wrong view to a field.
      return new FragmentCommodityLibListBinding((RelativeLayout) rootView, selectAllCheckBox,
          selectParent, loadingView, selectAllLayout, worksList, refreshLayout, confirmText,
          addCommodityText, selectAllText);
    }
    // Only the first missing ID is reported. For example, if both srl and tv_confirm are absent,
    // the message names srl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
