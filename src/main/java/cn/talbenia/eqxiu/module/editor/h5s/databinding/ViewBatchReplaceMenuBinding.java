/*
 * Binds the batch-replace menu layout, a LinearLayout root with two text views, into typed fields.
 * inflate creates the tree and calls bind, which checks for both text views in turn and either
 * builds the binding or throws, naming the first ID it could not find.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewBatchReplaceMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOriginalReplaceContent;

  @NonNull
  public final TextView tvReplaceText;

  private ViewBatchReplaceMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOriginalReplaceContent, @NonNull TextView tvReplaceText) {
    this.rootView = rootView;
    this.tvOriginalReplaceContent = tvOriginalReplaceContent;
    this.tvReplaceText = tvReplaceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchReplaceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchReplaceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens separately, so bind always
    // receives the inflated layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_batch_replace_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatchReplaceMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_original_replace_content;
      TextView tvOriginalReplaceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalReplaceContent == null) {
        break missingId;
      }

      id = ViewIds.tv_replace_text;
      TextView tvReplaceText = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceText == null) {
        break missingId;
      }

      return new ViewBatchReplaceMenuBinding((LinearLayout) rootView, tvOriginalReplaceContent,
          tvReplaceText);
    }
    // Reached only through a break, so id is the ID whose lookup returned null. If
    // tv_original_replace_content is present but tv_replace_text is not, the message names
    // tv_replace_text. Throwing here instead of returning null means callers never get a
    // half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
