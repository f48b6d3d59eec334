/*
 * Wraps the ll_ministry_of_industry layout, whose only bound view is its LinearLayout root. bind
 * does no child lookups, so it cannot fail over a missing id. It fails only on a null root or on a
 * root of another type.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.config2.LayoutIds;

public final class LlMinistryOfIndustryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same instance as rootView.
   */
  @NonNull
  public final LinearLayout llMinistryOfIndustry;

  private LlMinistryOfIndustryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMinistryOfIndustry) {
    this.rootView = rootView;
    this.llMinistryOfIndustry = llMinistryOfIndustry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlMinistryOfIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlMinistryOfIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ll_ministry_of_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlMinistryOfIndustryBinding bind(@NonNull View rootView) {
    // Because there is no id lookup that could report a name, a null root is rejected here with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout, so this and the next
    // cast succeed or fail together.
    LinearLayout llMinistryOfIndustry = (LinearLayout) rootView;

    return new LlMinistryOfIndustryBinding((LinearLayout) rootView, llMinistryOfIndustry);
  }
}
