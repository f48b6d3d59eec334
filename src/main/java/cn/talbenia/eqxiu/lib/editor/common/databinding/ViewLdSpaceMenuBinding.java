/*
 * Binds a LinearLayout spacing menu with two seek bars, one for line space and one for word space.
 * inflate loads the layout and hands its root to bind. bind resolves both children in that order
 * and returns a holder that exposes them as public final fields.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class ViewLdSpaceMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar bisLineSpace;

  @NonNull
  public final ButtonIndicatorSeekbar bisWordSpace;

  private ViewLdSpaceMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar bisLineSpace, @NonNull ButtonIndicatorSeekbar bisWordSpace) {
    this.rootView = rootView;
    this.bisLineSpace = bisLineSpace;
    this.bisWordSpace = bisWordSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLdSpaceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLdSpaceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps inflation from attaching. The explicit addView below
    // does that instead, requiring a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_ld_space_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLdSpaceMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bis_line_space;
      ButtonIndicatorSeekbar bisLineSpace = (ButtonIndicatorSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (bisLineSpace == null) {
        break missingId;
      }

      // id is overwritten before this second search, so if only bis_word_space is missing, the
      // thrown message names it rather than bis_line_space.
      id = ViewIds.bis_word_space;
      ButtonIndicatorSeekbar bisWordSpace = (ButtonIndicatorSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (bisWordSpace == null) {
        break missingId;
      }

      return new ViewLdSpaceMenuBinding((LinearLayout) rootView, bisLineSpace, bisWordSpace);
    }
    // getResourceName resolves the id through the root's resources to build the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
