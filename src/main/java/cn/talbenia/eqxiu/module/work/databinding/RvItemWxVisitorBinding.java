/*
 * Binds the rv_item_wx_visitor row, a LinearLayout with two CircleImageViews and four TextViews,
 * to typed non-null fields. inflate inflates the layout and calls bind. bind checks the six ids in
 * a fixed order, starting with iv_former_visitor, and throws a NullPointerException naming the
 * first id it cannot find. ivVisitor, tvAction and tvVisitor use the same ResourceIds constants as
 * RvItemWxSpreadVisitorBinding but are looked up only within this row's own tree.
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

public final class RvItemWxVisitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, it is set once by the private constructor and is never null after bind
   * returns.
   */
  @NonNull
  public final CircleImageView ivFormerVisitor;

  @NonNull
  public final CircleImageView ivVisitor;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvFormerVisitor;

  @NonNull
  public final TextView tvVisitTime;

  @NonNull
  public final TextView tvVisitor;

  private RvItemWxVisitorBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivFormerVisitor, @NonNull CircleImageView ivVisitor,
      @NonNull TextView tvAction, @NonNull TextView tvFormerVisitor,
      @NonNull TextView tvVisitTime, @NonNull TextView tvVisitor) {
    this.rootView = rootView;
    this.ivFormerVisitor = ivFormerVisitor;
    this.ivVisitor = ivVisitor;
    this.tvAction = tvAction;
    this.tvFormerVisitor = tvFormerVisitor;
    this.tvVisitTime = tvVisitTime;
    this.tvVisitor = tvVisitor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWxVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWxVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns this row's root. Attachment, if requested, is
    // done by the addView call next.
    View root = inflater.inflate(LayoutIds.rv_item_wx_visitor, parent, false);
    // parent must be non-null here, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWxVisitorBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for, and is read only on the failure path.
    int id;
    missingId: {
      id = ResourceIds.iv_former_visitor;
      CircleImageView ivFormerVisitor = ViewBindings.findChildViewById(rootView, id);
      if (ivFormerVisitor == null) {
        break missingId;
      }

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

      id = ResourceIds.tv_former_visitor;
      TextView tvFormerVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvFormerVisitor == null) {
        break missingId;
      }

      id = ResourceIds.tv_visit_time;
      TextView tvVisitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_visitor;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires a LinearLayout root.
      return new RvItemWxVisitorBinding((LinearLayout) rootView, ivFormerVisitor, ivVisitor,
          tvAction, tvFormerVisitor, tvVisitTime, tvVisitor);
    }
    // getResourceName gives the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
