/*
 * Binds the rv_ai_text_detail_ratio_item layout: a RelativeLayout holding a Material
 * ShapeableImageView and a name text. inflate creates the layout and delegates to bind, which
 * looks up the two children by id. bind builds the binding only when both are found, and otherwise
 * throws with the missing id's name.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class RvAiTextDetailRatioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivAiStyle;

  @NonNull
  public final TextView tvDynamicName;

  private RvAiTextDetailRatioItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivAiStyle, @NonNull TextView tvDynamicName) {
    this.rootView = rootView;
    this.ivAiStyle = ivAiStyle;
    this.tvDynamicName = tvDynamicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAiTextDetailRatioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAiTextDetailRatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching waits for
    // addView.
    View root = inflater.inflate(LayoutIds.rv_ai_text_detail_ratio_item, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAiTextDetailRatioItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If iv_ai_style is found and tv_dynamic_name is not, id ends at tv_dynamic_name, and that is
    // the id the exception reports.
    missingId: {
      id = ResourceIds.iv_ai_style;
      // The view found under iv_ai_style must be a ShapeableImageView. A plain ImageView with that
      // id would fail the assignment with ClassCastException.
      ShapeableImageView ivAiStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivAiStyle == null) {
        break missingId;
      }

      id = ResourceIds.tv_dynamic_name;
      TextView tvDynamicName = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and the cast only happens once both children exist.
      return new RvAiTextDetailRatioItemBinding((RelativeLayout) rootView, ivAiStyle,
          tvDynamicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
