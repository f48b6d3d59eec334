/*
 * Binds the header_activity_manage layout, whose LinearLayout root must contain one TextView with
 * id tv_prize_name_num. With only one required child, bind checks it directly instead of using a
 * labeled block. When that view is absent, it throws a NullPointerException naming the id.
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

import app.resource.ResourceIds;
import app.resource.LayoutIds;

public final class HeaderActivityManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrizeNameNum;

  private HeaderActivityManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrizeNameNum) {
    this.rootView = rootView;
    this.tvPrizeNameNum = tvPrizeNameNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderActivityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderActivityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attaching happens below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.header_activity_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderActivityManageBinding bind(@NonNull View rootView) {
    int id = ResourceIds.tv_prize_name_num;
    TextView tvPrizeNameNum = ViewBindings.findChildViewById(rootView, id);
    if (tvPrizeNameNum == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This line is reached only after the lookup succeeded; the root cast throws
    // ClassCastException if the layout root is not a LinearLayout.
    return new HeaderActivityManageBinding((LinearLayout) rootView, tvPrizeNameNum);
  }
}
