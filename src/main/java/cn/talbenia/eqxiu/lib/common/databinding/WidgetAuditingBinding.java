/*
 * Binds the widget_auditing layout, a LinearLayout holding a GifImageView and a TextView, into an
 * object with typed final fields for those two views. inflate and inflateWithParent create the
 * layout and pass its root to bind. bind can also be called on a view that is already inflated,
 * and it throws a NullPointerException naming the first id it cannot find.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class WidgetAuditingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final GifImageView statusGif;

  @NonNull
  public final TextView statusText;

  private WidgetAuditingBinding(@NonNull LinearLayout root, @NonNull GifImageView statusGif,
      @NonNull TextView statusText) {
    this.root = root;
    this.statusGif = statusGif;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetAuditingBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root. Attaching to a non-null parent
    // happens next, and only when requested.
    View root = inflater.inflate(LayoutIds.widget_auditing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAuditingBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.giv_status;
      GifImageView statusGif = ViewBindings.findChildViewById(rootView, id);
      if (statusGif == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the layout root to be a LinearLayout.
      return new WidgetAuditingBinding((LinearLayout) rootView, statusGif, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetAuditingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout parameters and stays detached.
    return inflateWithParent(inflater, null, false);
  }
}
