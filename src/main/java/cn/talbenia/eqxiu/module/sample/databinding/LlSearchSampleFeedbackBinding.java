/*
 * Wraps an inflated feedback layout whose root is a LinearLayout, exposing that root both as the
 * binding root and as feedbackLayout.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res5.LayoutIds;

public final class LlSearchSampleFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feedbackLayout;

  private LlSearchSampleFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedbackLayout) {
    this.rootView = rootView;
    this.feedbackLayout = feedbackLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlSearchSampleFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlSearchSampleFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.ll_search_sample_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlSearchSampleFeedbackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here. feedbackLayout is the root view itself, so both fields
    // reference one view, and a root of any other type fails this cast.
    LinearLayout feedbackLayout = (LinearLayout) rootView;

    return new LlSearchSampleFeedbackBinding((LinearLayout) rootView, feedbackLayout);
  }
}
