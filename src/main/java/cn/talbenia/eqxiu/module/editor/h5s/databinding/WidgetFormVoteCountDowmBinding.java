/*
 * Binds the widget_form_vote_count_dowm layout. The LinearLayout root (also stored as container)
 * holds an inner countdown layout and two text views, tv_time and tv_title_des. inflate creates
 * the tree and passes its root to bind. bind looks up the inner layout, then the time text, then
 * the title text. It returns a binding holding all of them, or throws naming the first id it could
 * not find.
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

public final class WidgetFormVoteCountDowmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countDownParent;

  /**
   * Holds the cast root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleDes;

  private WidgetFormVoteCountDowmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countDownParent, @NonNull LinearLayout container,
      @NonNull TextView time, @NonNull TextView titleDes) {
    this.rootView = rootView;
    this.countDownParent = countDownParent;
    this.container = container;
    this.time = time;
    this.titleDes = titleDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFormVoteCountDowmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params and attaches with addView afterwards, so bind is
    // given the inflated root.
    View root = inflater.inflate(LayoutIds.widget_form_vote_count_dowm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFormVoteCountDowmBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks here to the shared throw, with id holding the value that
    // failed.
    missingId: {
      id = ViewIds.ll_count_down_parent;
      LinearLayout countDownParent = ViewBindings.findChildViewById(rootView, id);
      if (countDownParent == null) {
        break missingId;
      }

      // Casting the root here means a non-LinearLayout root throws ClassCastException after the
      // countdown layout is found but before the text views are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ViewIds.tv_title_des;
      TextView titleDes = ViewBindings.findChildViewById(rootView, id);
      if (titleDes == null) {
        break missingId;
      }

      return new WidgetFormVoteCountDowmBinding((LinearLayout) rootView, countDownParent,
          container, time, titleDes);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetFormVoteCountDowmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }
}
