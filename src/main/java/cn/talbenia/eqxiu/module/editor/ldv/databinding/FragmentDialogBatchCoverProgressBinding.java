/*
 * Binds the batch cover progress dialog layout, a LinearLayout root holding a CircularProgressBar
 * and a TextView, to typed fields. inflate creates the layout and hands its root to bind. bind
 * finds cpb_progress, then tv_progress, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.res2.ResourceIds;
import app.res2.LayoutIds;

public final class FragmentDialogBatchCoverProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names differ from their resource ids: progressBar is filled from cpb_progress and
   * progressText from tv_progress.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  private FragmentDialogBatchCoverProgressBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar progressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBatchCoverProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBatchCoverProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false and addView below attaches instead, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_dialog_batch_cover_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBatchCoverProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing view. If
    // cpb_progress is found and tv_progress is not, the exception names tv_progress.
    missingId: {
      id = ResourceIds.cpb_progress;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new FragmentDialogBatchCoverProgressBinding((LinearLayout) rootView, progressBar,
          progressText);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
