/*
 * Binds the data collect fragment layout, whose root is a RelativeLayout. inflate builds the tree
 * from LayoutIds.fragment_data_collect and passes it to bind. bind finds six required children by
 * id and stores them in final fields. The child with id no_power_tip is not kept as a plain view
 * but wrapped in a LayoutNoPowerTipBinding. A missing child makes bind throw a
 * NullPointerException naming its id, so no instance exists with an unset field.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.databinding.LayoutNoPowerTipBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class FragmentDataCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDeleteDate;

  @NonNull
  public final ListView dataCollectList;

  @NonNull
  public final LoadingView loadingView;

  /**
   * A binding for the included tip layout, not a view; its root view is the child found by the id
   * no_power_tip.
   */
  @NonNull
  public final LayoutNoPowerTipBinding noPowerTip;

  /**
   * Found by the id ptr, not by an id matching the field name.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Found by the id tv_no_data_form_tip, and typed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout noDataTipView;

  private FragmentDataCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDeleteDate, @NonNull ListView dataCollectList,
      @NonNull LoadingView loadingView, @NonNull LayoutNoPowerTipBinding noPowerTip,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout noDataTipView) {
    this.rootView = rootView;
    this.btnDeleteDate = btnDeleteDate;
    this.dataCollectList = dataCollectList;
    this.loadingView = loadingView;
    this.noPowerTip = noPowerTip;
    this.refreshLayout = refreshLayout;
    this.noDataTipView = noDataTipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. Attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_data_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataCollectBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // The first null lookup breaks to the throw below with id still set to that view's id. When
    // several views are missing, the order of lookups decides which id is reported.
    missingId: {
      id = ResourceIds.btn_delete_date;
      Button btnDeleteDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDate == null) {
        break missingId;
      }

      id = ResourceIds.data_collect_list;
      ListView dataCollectList = ViewBindings.findChildViewById(rootView, id);
      if (dataCollectList == null) {
        break missingId;
      }

      // The id is loading, while the field is loadingView.
      id = ResourceIds.loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.no_power_tip;
      View noPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (noPowerTip == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind always receives a non-null
      // view.
      LayoutNoPowerTipBinding binding_noPowerTip = LayoutNoPowerTipBinding.bind(noPowerTip);

      id = ResourceIds.ptr;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_no_data_form_tip;
      LinearLayout noDataTipView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTipView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentDataCollectBinding((RelativeLayout) rootView, btnDeleteDate, dataCollectList,
          loadingView, binding_noPowerTip, refreshLayout, noDataTipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
