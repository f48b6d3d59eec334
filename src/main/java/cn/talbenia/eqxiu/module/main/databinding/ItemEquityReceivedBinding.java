/*
 * Binds the row for a received benefit order to seven text views: the order number and time, the
 * item name, and the shipping carrier, tracking number and status, plus a view used to copy the
 * tracking number. inflate creates the row from its layout resource and hands the root to bind,
 * which can also wrap a view inflated elsewhere. bind searches for the seven children by id in the
 * order the fields are declared and returns the binding only once every one is found. A single
 * absent child makes bind throw, so callers never receive a binding with a null field.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ItemEquityReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyLogisticsNumber;

  @NonNull
  public final TextView receivedName;

  @NonNull
  public final TextView logisticsCompany;

  @NonNull
  public final TextView logisticsNumber;

  @NonNull
  public final TextView logisticsStatus;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderTime;

  private ItemEquityReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView copyLogisticsNumber, @NonNull TextView receivedName,
      @NonNull TextView logisticsCompany, @NonNull TextView logisticsNumber,
      @NonNull TextView logisticsStatus, @NonNull TextView orderNumber,
      @NonNull TextView orderTime) {
    this.rootView = rootView;
    this.copyLogisticsNumber = copyLogisticsNumber;
    this.receivedName = receivedName;
    this.logisticsCompany = logisticsCompany;
    this.logisticsNumber = logisticsNumber;
    this.logisticsStatus = logisticsStatus;
    this.orderNumber = orderNumber;
    this.orderTime = orderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEquityReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; root layout params from the row layout are not resolved against
    // any container in this case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEquityReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params, since inflation never attaches here; the
    // separate addView call does the attaching when attachToParent is true.
    View root = inflater.inflate(LayoutRes.item_equity_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEquityReceivedBinding bind(@NonNull View rootView) {
    // Stays at the id of the most recent lookup; the labelled block below exits on the first null,
    // so the error always reports the earliest missing view, even if later views are absent too.
    int id;
    // Lookups run copy-number, name, carrier, tracking number, status, order number, order time;
    // findChildViewById searches the whole subtree under the root, not just its direct children.
    missingId: {
      id = ViewIds.tv_copy_logistics_number;
      TextView copyLogisticsNumber = ViewBindings.findChildViewById(rootView, id);
      if (copyLogisticsNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_equity_received_name;
      TextView receivedName = ViewBindings.findChildViewById(rootView, id);
      if (receivedName == null) {
        break missingId;
      }

      id = ViewIds.tv_logistics_company;
      TextView logisticsCompany = ViewBindings.findChildViewById(rootView, id);
      if (logisticsCompany == null) {
        break missingId;
      }

      id = ViewIds.tv_logistics_number;
      TextView logisticsNumber = ViewBindings.findChildViewById(rootView, id);
      if (logisticsNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_logistics_status;
      TextView logisticsStatus = ViewBindings.findChildViewById(rootView, id);
      if (logisticsStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_orderNum;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails with a ClassCastException on
      // this cast instead of the missing-view exception.
      return new ItemEquityReceivedBinding((LinearLayout) rootView, copyLogisticsNumber,
          receivedName, logisticsCompany, logisticsNumber, logisticsStatus, orderNumber, orderTime);
    }
    // Reached only after a break, with id naming the absent view; getResourceName makes it
    // readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
