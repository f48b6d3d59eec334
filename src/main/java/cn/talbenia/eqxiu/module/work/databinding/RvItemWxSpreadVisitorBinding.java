/*
 * Binds the rv_item_wx_spread_visitor row, a LinearLayout holding a CircleImageView and three
 * TextViews, to non-null fields. inflate creates the tree and hands it to bind. bind finds each
 * view in a fixed order and keeps the current id, so a failed lookup can be reported by resource
 * name. A binding exists only when all four views were found.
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

import cn.talbenia.eqxiu.lib.base.widget.CircleImageView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class RvItemWxSpreadVisitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivVisitor;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvSpreadNum;

  @NonNull
  public final TextView tvVisitor;

  private RvItemWxSpreadVisitorBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivVisitor, @NonNull TextView tvAction,
      @NonNull TextView tvSpreadNum, @NonNull TextView tvVisitor) {
    this.rootView = rootView;
    this.ivVisitor = ivVisitor;
    this.tvAction = tvAction;
    this.tvSpreadNum = tvSpreadNum;
    this.tvVisitor = tvVisitor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWxSpreadVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWxSpreadVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching separately keeps root as the row view that is
    // passed to bind.
    View root = inflater.inflate(LayoutIds.rv_item_wx_spread_visitor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWxSpreadVisitorBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds the id of the first missing view.
    int id;
    missingId: {
      // If iv_visitor and tv_visitor were both missing, the exception would name iv_visitor,
      // because lookups stop at the first miss.
      id = ResourceIds.iv_visitor;
      CircleImageView ivVisitor = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitor == null) {
        break missingId;
      }

      id = ResourceIds.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = ResourceIds.tv_spread_num;
      TextView tvSpreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSpreadNum == null) {
        break missingId;
      }

      id = ResourceIds.tv_visitor;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new RvItemWxSpreadVisitorBinding((LinearLayout) rootView, ivVisitor, tvAction,
          tvSpreadNum, tvVisitor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
