/*
 * Wraps the vote editor activity layout, which has a LinearLayout root, in typed references to its
 * back button, loading indicator, title layout and finish text. inflate produces the view tree
 * from LayoutIds.activity_vote_editor and passes its root to bind. bind checks the four required
 * children in order and either builds the binding or throws with the resource name of the first
 * missing id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityVoteEditorBinding implements ViewBinding {

  /**
   * Root of the layout, returned by getRoot with its concrete LinearLayout type so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView finishText;

  private ActivityVoteEditorBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout titleLayout,
      @NonNull TextView finishText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.titleLayout = titleLayout;
    this.finishText = finishText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoteEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The root is added manually only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_vote_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteEditorBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block through break skips the constructor and falls through to the
    // error, with id still holding the id that failed.
    missingId: {
      id = ViewIds.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_finish;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-view error, if the layout's root
      // is not a LinearLayout.
      return new ActivityVoteEditorBinding((LinearLayout) rootView, backButton, loadingView,
          titleLayout, finishText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
