/*
 * Binds the activity_visit_limit layout to typed references for its LinearLayout root, an
 * EditText, a RecyclerView and a TitleBar. inflate builds the tree from the layout resource and
 * passes its root to bind. bind looks up the three children by ID in order and builds the binding
 * only if all of them are found; otherwise it throws with the missing view's resource name.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ActivityVisitLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etVisitLimitInput;

  @NonNull
  public final RecyclerView rvVipGoods;

  @NonNull
  public final TitleBar titleBar;

  private ActivityVisitLimitBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etVisitLimitInput, @NonNull RecyclerView rvVipGoods,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.etVisitLimitInput = etVisitLimitInput;
    this.rvVipGoods = rvVipGoods;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes get no LayoutParams;
    // the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself even when parent is given to
    // supply LayoutParams; adding the root to parent happens separately and needs parent to be
    // non-null.
    View root = inflater.inflate(LayoutRes.activity_visit_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitLimitBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only by the error path, so it identifies the view that
    // failed.
    int id;
    // Any null lookup breaks here with id still set to that view's ID; for example, a layout
    // lacking rv_vip_goods fails after et_visit_limit_input succeeds and reports rv_vip_goods.
    missingId: {
      id = ViewIds.et_visit_limit_input;
      EditText etVisitLimitInput = ViewBindings.findChildViewById(rootView, id);
      if (etVisitLimitInput == null) {
        break missingId;
      }

      id = ViewIds.rv_vip_goods;
      RecyclerView rvVipGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvVipGoods == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout; the three children have
      // already been found by then.
      return new ActivityVisitLimitBinding((LinearLayout) rootView, etVisitLimitInput, rvVipGoods,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
