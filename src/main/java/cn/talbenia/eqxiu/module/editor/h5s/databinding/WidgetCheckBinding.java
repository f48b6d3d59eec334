/*
 * Wraps the widget_check layout in a view binding. inflate builds the view tree and passes its
 * root to bind. bind looks up the content root, divider and title by id and stores them, with the
 * root, in final fields. Both inflate overloads end in bind, so a caller gets either a fully
 * populated binding or an exception naming the first id that was not found. The root is also
 * stored as container, so the two fields refer to the same object.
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

public final class WidgetCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout radioContentRoot;

  @NonNull
  public final View radioDivide;

  /**
   * Not looked up by id: bind sets it from the cast root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView radioTitle;

  private WidgetCheckBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout radioContentRoot,
      @NonNull View radioDivide, @NonNull LinearLayout container,
      @NonNull TextView radioTitle) {
    this.rootView = rootView;
    this.radioContentRoot = radioContentRoot;
    this.radioDivide = radioDivide;
    this.container = container;
    this.radioTitle = radioTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // kept false and done below with addView, so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(LayoutIds.widget_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCheckBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw after it. The success path returns
    // from inside the block and never reaches that code.
    missingId: {
      id = ViewIds.radio_content_root;
      LinearLayout radioContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (radioContentRoot == null) {
        break missingId;
      }

      id = ViewIds.radio_divide;
      View radioDivide = ViewBindings.findChildViewById(rootView, id);
      if (radioDivide == null) {
        break missingId;
      }

      // The root is cast here instead of being searched for. A root that is not a LinearLayout
      // fails with ClassCastException, not with the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.radio_title;
      TextView radioTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioTitle == null) {
        break missingId;
      }

      return new WidgetCheckBinding((LinearLayout) rootView, radioContentRoot, radioDivide,
          container, radioTitle);
    }
    // Turns the last id tried into its full resource name, so the message names the layout id that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }
}
