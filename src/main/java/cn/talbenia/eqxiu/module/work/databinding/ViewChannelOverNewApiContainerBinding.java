/*
 * Holds typed references to the views of the view_channel_over_new_api_container layout: two
 * EqxMeasureListView lists, three inner LinearLayouts, a tab row with left and right texts, and
 * the root LinearLayout itself. The inflate methods create the layout and hand it to bind, which
 * finds each child by id and passes every view to the private constructor. If a child is missing,
 * bind instead throws a NullPointerException naming the first missing view.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxMeasureListView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ViewChannelOverNewApiContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqxMeasureListView chanelReadFrom;

  @NonNull
  public final EqxMeasureListView chanelShareTo;

  /**
   * The same object as rootView; it is public under this name, while rootView stays private.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llShareToContainer;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final LinearLayout llViewFromContainer;

  @NonNull
  public final TextView tvTabLeft;

  @NonNull
  public final TextView tvTabRight;

  private ViewChannelOverNewApiContainerBinding(@NonNull LinearLayout rootView,
      @NonNull EqxMeasureListView chanelReadFrom, @NonNull EqxMeasureListView chanelShareTo,
      @NonNull LinearLayout container, @NonNull LinearLayout llShareToContainer,
      @NonNull LinearLayout llTabContainer, @NonNull LinearLayout llViewFromContainer,
      @NonNull TextView tvTabLeft, @NonNull TextView tvTabRight) {
    this.rootView = rootView;
    this.chanelReadFrom = chanelReadFrom;
    this.chanelShareTo = chanelShareTo;
    this.container = container;
    this.llShareToContainer = llShareToContainer;
    this.llTabContainer = llTabContainer;
    this.llViewFromContainer = llViewFromContainer;
    this.tvTabLeft = tvTabLeft;
    this.tvTabRight = tvTabRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelOverNewApiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChannelOverNewApiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; adding to it happens below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.view_channel_over_new_api_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChannelOverNewApiContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The lookup order sets which id the error names when several views are missing:
    // chanel_read_from is checked first and tv_tab_right last.
    missingId: {
      id = ResourceIds.chanel_read_from;
      EqxMeasureListView chanelReadFrom = ViewBindings.findChildViewById(rootView, id);
      if (chanelReadFrom == null) {
        break missingId;
      }

      id = ResourceIds.chanel_share_to;
      EqxMeasureListView chanelShareTo = ViewBindings.findChildViewById(rootView, id);
      if (chanelShareTo == null) {
        break missingId;
      }

      // The root is taken as container directly, with no lookup and no null check, because
      // findChildViewById searches only below rootView and could never return it. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = ResourceIds.ll_share_to_container;
      LinearLayout llShareToContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShareToContainer == null) {
        break missingId;
      }

      id = ResourceIds.ll_tab_container;
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = ResourceIds.ll_view_from_container;
      LinearLayout llViewFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (llViewFromContainer == null) {
        break missingId;
      }

      id = ResourceIds.tv_tab_left;
      TextView tvTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLeft == null) {
        break missingId;
      }

      id = ResourceIds.tv_tab_right;
      TextView tvTabRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRight == null) {
        break missingId;
      }

      // rootView and container are the same object, passed twice.
      return new ViewChannelOverNewApiContainerBinding((LinearLayout) rootView, chanelReadFrom,
          chanelShareTo, container, llShareToContainer, llTabContainer, llViewFromContainer, tvTabLeft,
          tvTabRight);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
