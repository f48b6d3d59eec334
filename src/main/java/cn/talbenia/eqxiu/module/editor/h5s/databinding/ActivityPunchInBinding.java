/*
 * Binds the punch-in screen layout, whose root is a LinearLayout, to a back icon, a loading view,
 * a title row and a finish text. inflate always inflates without attaching and then hands the root
 * to bind. bind checks the four ids in order and builds the binding only when all are present, so
 * the public fields are never null.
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

import app.res4.LayoutIds;
import app.res4.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

public final class ActivityPunchInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView finishText;

  private ActivityPunchInBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout titleLayout,
      @NonNull TextView finishText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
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
  public static ActivityPunchInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPunchInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attach is false here; when attachToParent is true the
    // next line adds it to parent, which must not be null then.
    View root = inflater.inflate(LayoutIds.activity_punch_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPunchInBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id set to the view that was missing.
    missingId: {
      id = ViewIds.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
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

      // The cast throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new ActivityPunchInBinding((LinearLayout) rootView, backIcon, loadingView, titleLayout,
          finishText);
    }
    // Example: if rl_title is missing, iv_back and loading_view were already found, id equals
    // rl_title, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
