/*
 * Holds the views of the header_recycle_bin layout under a LinearLayout root: an upgrade
 * FrameLayout and three TextViews for preserve times and a VIP name. Either inflate overload
 * inflates the layout and delegates to bind, which resolves the four children in field order and
 * builds the binding only if all of them exist. The private constructor is called only from bind,
 * so every instance has all four views non-null.
 */
package cn.talbenia.eqxiu.module.work.databinding;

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

import app.resource.ResourceIds;
import app.resource.LayoutIds;

public final class HeaderRecycleBinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flUpgrade;

  @NonNull
  public final TextView tvMaxPreserveTime;

  @NonNull
  public final TextView tvPreserveTime;

  @NonNull
  public final TextView tvVipName;

  private HeaderRecycleBinBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flUpgrade,
      @NonNull TextView tvMaxPreserveTime, @NonNull TextView tvPreserveTime,
      @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.flUpgrade = flUpgrade;
    this.tvMaxPreserveTime = tvMaxPreserveTime;
    this.tvPreserveTime = tvPreserveTime;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a true attachToParent adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.header_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecycleBinBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that lookup's id. For example, a missing
    // tv_preserve_time skips tv_vip_name, and the message is built from tv_preserve_time's
    // resource name.
    missingId: {
      id = ResourceIds.fl_upgrade;
      FrameLayout flUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (flUpgrade == null) {
        break missingId;
      }

      id = ResourceIds.tv_max_preserve_time;
      TextView tvMaxPreserveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPreserveTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_preserve_time;
      TextView tvPreserveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPreserveTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      return new HeaderRecycleBinBinding((LinearLayout) rootView, flUpgrade, tvMaxPreserveTime,
          tvPreserveTime, tvVipName);
    }
    // getResourceName gives the full package:type/entry name of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
