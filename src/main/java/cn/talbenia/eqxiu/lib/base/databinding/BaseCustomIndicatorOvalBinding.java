/*
 * Binds a small layout whose LinearLayout root holds a single text view, exposed as progressView.
 * Both inflate methods create the layout and pass its root to bind. bind looks up that one child
 * and throws, naming its id, if it is absent.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseCustomIndicatorOvalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressView;

  private BaseCustomIndicatorOvalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCustomIndicatorOvalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCustomIndicatorOvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment happens below when attachToParent is
    // true, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.base_custom_indicator_oval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCustomIndicatorOvalBinding bind(@NonNull View rootView) {
    int id = ViewIds.isb_progress;
    TextView progressView = ViewBindings.findChildViewById(rootView, id);
    if (progressView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new BaseCustomIndicatorOvalBinding((LinearLayout) rootView, progressView);
  }
}
