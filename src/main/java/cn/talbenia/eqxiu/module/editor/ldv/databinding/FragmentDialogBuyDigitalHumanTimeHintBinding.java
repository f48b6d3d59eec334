/*
 * Binds a short hint dialog layout, whose only required child is the close image iv_close, under a
 * LinearLayout root. inflate creates the layout and calls bind, which throws a
 * NullPointerException with the resource name of iv_close if that child is absent.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.ResourceIds;
import app.res2.LayoutIds;

public final class FragmentDialogBuyDigitalHumanTimeHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  private FragmentDialogBuyDigitalHumanTimeHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBuyDigitalHumanTimeHintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBuyDigitalHumanTimeHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here and addView below does the attaching, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dialog_buy_digital_human_time_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBuyDigitalHumanTimeHintBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup still uses the labeled-block pattern, so a missing iv_close exits to the
    // throw below with id set to it.
    missingId: {
      id = ResourceIds.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentDialogBuyDigitalHumanTimeHintBinding((LinearLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
