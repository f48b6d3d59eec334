/*
 * Binds LayoutIds.widget_magic_cube to a holder with a RelativeLayout root and one LinearLayout
 * child. bind looks the child up with ViewIds.iv_widget_lyrics, the same ID the lyrics binding
 * uses, and stores it in a field also named widgetLyrics.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class WidgetMagicCubeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout widgetLyrics;

  private WidgetMagicCubeBinding(@NonNull RelativeLayout root, @NonNull LinearLayout widgetLyrics) {
    this.root = root;
    this.widgetLyrics = widgetLyrics;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetMagicCubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMagicCubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; when attachToParent is true the root is added
    // through addView, so parent must not be null then.
    View root = inflater.inflate(LayoutIds.widget_magic_cube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMagicCubeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_widget_lyrics;
      LinearLayout widgetLyrics = ViewBindings.findChildViewById(rootView, id);
      if (widgetLyrics == null) {
        break missingId;
      }

      // Both the lookup and the root cast must succeed; a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-ID exception below.
      return new WidgetMagicCubeBinding((RelativeLayout) rootView, widgetLyrics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
