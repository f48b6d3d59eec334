/*
 * Binds the editor guide layout: a LinearLayout root holding a title, pop-up text, a separate
 * LinearLayout and previous and next step buttons. Inflation produces the tree, and bind looks up
 * all five children by id in a fixed order. The holder is built only when every child is found,
 * and its fields then stay fixed for the binding's life.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseViewEditorGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final Button btnPreStep;

  /**
   * A LinearLayout distinct from the root, looked up by its own id.
   */
  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final TextView tvPopText;

  @NonNull
  public final TextView tvTitle;

  private BaseViewEditorGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
      @NonNull Button btnPreStep, @NonNull LinearLayout llButtonContainer,
      @NonNull TextView tvPopText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.btnPreStep = btnPreStep;
    this.llButtonContainer = llButtonContainer;
    this.tvPopText = tvPopText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewEditorGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewEditorGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout params from it
    // without adding the view; the explicit addView below then attaches it once.
    View root = inflater.inflate(LayoutIds.base_view_editor_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewEditorGuideBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    // Lookups stop at the first absent child: with tv_pop_text and tv_title both missing, id still
    // holds tv_pop_text when the block is left, and that name is reported.
    missingId: {
      id = ViewIds.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = ViewIds.btn_pre_step;
      Button btnPreStep = ViewBindings.findChildViewById(rootView, id);
      if (btnPreStep == null) {
        break missingId;
      }

      id = ViewIds.ll_button_container;
      LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_pop_text;
      TextView tvPopText = ViewBindings.findChildViewById(rootView, id);
      if (tvPopText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BaseViewEditorGuideBinding((LinearLayout) rootView, btnNextStep, btnPreStep,
          llButtonContainer, tvPopText, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
