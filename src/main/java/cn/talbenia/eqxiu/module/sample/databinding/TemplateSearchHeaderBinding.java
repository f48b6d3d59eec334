/*
 * Inflates or binds the search header layout, keeping its LinearLayout root and the TextView that
 * shows the sample count. bind fails fast with the missing view's resource name instead of
 * returning a binding that holds a null field.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class TemplateSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchSampleNum;

  private TemplateSearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchSampleNum) {
    this.rootView = rootView;
    this.searchSampleNum = searchSampleNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the parent's layout params while
    // leaving the choice to attach with the caller; a null parent with attachToParent true would
    // throw at addView.
    View root = inflater.inflate(LayoutIds.template_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSearchHeaderBinding bind(@NonNull View rootView) {
    // The lookup searches only the root's direct children for the id, and the result is cast to
    // TextView.
    TextView searchSampleNum = ViewBindings.findChildViewById(rootView, ViewIds.search_sample_num_layout);
    if (searchSampleNum == null) {
      // The message names the id as a resource name, for example a package-qualified id string,
      // which makes a layout mismatch readable in the crash.
      String missingId = rootView.getResources().getResourceName(ViewIds.search_sample_num_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TemplateSearchHeaderBinding((LinearLayout) rootView, searchSampleNum);
  }
}
