/*
 * Binds the NLP slide hint dialog layout, a LinearLayout root with one required TextView. The
 * inflate methods hand the inflated view to bind, which either returns the binding or throws a
 * NullPointerException naming the missing id.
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

public final class FragmentDialogHintNlpSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView knowText;

  private FragmentDialogHintNlpSlideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView knowText) {
    this.rootView = rootView;
    this.knowText = knowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogHintNlpSlideBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
    // Inflated without attaching. addView below needs a non-null parent when attachParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dialog_hint_nlp_slide, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogHintNlpSlideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other bindings in this package, id is written only on the failure path, just
      // before the break. That is enough for Java's definite-assignment check on the throw below.
      TextView knowText = ViewBindings.findChildViewById(rootView, ViewIds.tv_know);
      if (knowText == null) {
        id = ViewIds.tv_know;
        break missingId;
      }

      // Cast to LinearLayout. Any other root type throws ClassCastException.
      return new FragmentDialogHintNlpSlideBinding((LinearLayout) rootView, knowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogHintNlpSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
