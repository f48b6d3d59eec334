/*
 * Binds the ld_widget_text layout, a LinearLayout root holding one AlignTextView. inflate loads it
 * detached, optionally attaches it, and calls bind. bind finds the text view by et_content and
 * throws naming that ID if it is missing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.AlignTextView;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class LdWidgetTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AlignTextView text;

  /**
   * Not a separate child: bind assigns rootView here as well, so textContainer and root are the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout textContainer;

  private LdWidgetTextBinding(@NonNull LinearLayout root, @NonNull AlignTextView text,
      @NonNull LinearLayout textContainer) {
    this.root = root;
    this.text = text;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LdWidgetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdWidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.ld_widget_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdWidgetTextBinding bind(@NonNull View rootView) {
    // With a single lookup, the only ID the failure path can report is et_content.
    int id;
    missingId: {
      id = ResourceIds.et_content;
      AlignTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the text view was
      // found.
      LinearLayout textContainer = (LinearLayout) rootView;

      return new LdWidgetTextBinding((LinearLayout) rootView, text, textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
