/*
 * Binds the rv_item_barrage_position layout, a LinearLayout root with two image views and a name
 * text view, into final fields. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves each child in a fixed order and either returns a complete binding or throws
 * a NullPointerException naming the first id not found.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class RvItemBarragePositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView lineStyleIcon;

  @NonNull
  public final ImageView styleIcon;

  @NonNull
  public final TextView nameText;

  /**
   * Private, so the only route to an instance is bind, which has already found each argument.
   */
  private RvItemBarragePositionBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView lineStyleIcon, @NonNull ImageView styleIcon, @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.lineStyleIcon = lineStyleIcon;
    this.styleIcon = styleIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RvItemBarragePositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBarragePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent while still
    // returning the root itself for bind.
    View root = inflater.inflate(LayoutIds.rv_item_barrage_position, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBarragePositionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. A layout missing both
      // iv_style and tv_name therefore reports only iv_style.
      id = ViewIds.iv_line_style;
      ImageView lineStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineStyleIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_style;
      // Read as a plain ImageView, so any ImageView subclass under iv_style is accepted.
      ImageView styleIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type throws ClassCastException even
      // after all three lookups succeeded.
      return new RvItemBarragePositionBinding((LinearLayout) rootView, lineStyleIcon, styleIcon,
          nameText);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
