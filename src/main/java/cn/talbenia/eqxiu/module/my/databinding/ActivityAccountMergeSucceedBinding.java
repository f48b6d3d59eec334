/*
 * Binds the layout shown after a successful account merge, exposing six TextViews from a
 * LinearLayout root. inflate builds the tree and calls bind. bind checks each child by ID in field
 * order and constructs the binding only when all six exist. If any is absent, it throws with the
 * resource name of the first missing ID.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityAccountMergeSucceedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field refers to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirmOperation;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvSuggestion;

  /**
   * Reached only from bind, so no field can be null.
   */
  private ActivityAccountMergeSucceedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConfirmOperation, @NonNull TextView tvFinish, @NonNull TextView tvHint1,
      @NonNull TextView tvHint2, @NonNull TextView tvHint3, @NonNull TextView tvSuggestion) {
    this.rootView = rootView;
    this.tvConfirmOperation = tvConfirmOperation;
    this.tvFinish = tvFinish;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvSuggestion = tvSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountMergeSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountMergeSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached, whatever the flag, so the next step decides attachment.
    View root = inflater.inflate(LayoutIds.activity_account_merge_succeed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountMergeSucceedBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check jumps past the return to the code after this block, with id
    // naming the failed lookup.
    missingId: {
      id = ViewIds.tv_confirm_operation;
      TextView tvConfirmOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmOperation == null) {
        break missingId;
      }

      id = ViewIds.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The three hint views are looked up in numeric order, so if tv_hint1 and tv_hint3 are both
      // missing, the message names tv_hint1.
      id = ViewIds.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = ViewIds.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = ViewIds.tv_hint3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = ViewIds.tv_suggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after the lookups, so a root of another type throws
      // ClassCastException only once all six children are found.
      return new ActivityAccountMergeSucceedBinding((LinearLayout) rootView, tvConfirmOperation,
          tvFinish, tvHint1, tvHint2, tvHint3, tvSuggestion);
    }
    // The NullPointerException is raised here rather than returning null, so callers never get a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
