/*
 * Binds LayoutIds.widget_lyrics to a holder whose only child field is the LinearLayout found under
 * ViewIds.iv_widget_lyrics inside a RelativeLayout root. inflate creates the tree and defers to
 * bind, which throws if that child is absent.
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

public final class WidgetLyricsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout widgetLyrics;

  private WidgetLyricsBinding(@NonNull RelativeLayout root, @NonNull LinearLayout widgetLyrics) {
    this.root = root;
    this.widgetLyrics = widgetLyrics;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides LayoutParams creation; attachment, when requested, happens through
    // addView and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.widget_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLyricsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_widget_lyrics;
      // A view under this ID that is not a LinearLayout throws ClassCastException instead of
      // taking the missing-ID path.
      LinearLayout widgetLyrics = ViewBindings.findChildViewById(rootView, id);
      if (widgetLyrics == null) {
        break missingId;
      }

      return new WidgetLyricsBinding((RelativeLayout) rootView, widgetLyrics);
    }
    // id still holds ViewIds.iv_widget_lyrics, the only ID this binding looks up, so the message
    // always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
