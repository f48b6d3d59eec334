/*
 * Binds the rv_item_barrage_style layout into final fields: a LinearLayout root, a FrameLayout
 * parent for the selected style, a line-style icon, a RoundImageView from the base widget library,
 * and a name text view. inflate builds the layout and hands its root to bind. bind looks up each
 * child in order and either returns a complete binding or throws, naming the first missing id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.RoundImageView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class RvItemBarrageStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout selectStyleParent;

  @NonNull
  public final ImageView lineStyleIcon;

  @NonNull
  public final RoundImageView styleImage;

  @NonNull
  public final TextView nameText;

  /**
   * Private, so every instance comes from bind with all four children already found.
   */
  private RvItemBarrageStyleBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout selectStyleParent, @NonNull ImageView lineStyleIcon,
      @NonNull RoundImageView styleImage, @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.selectStyleParent = selectStyleParent;
    this.lineStyleIcon = lineStyleIcon;
    this.styleImage = styleImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RvItemBarrageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBarrageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Attaching happens separately so bind
    // always receives the layout root.
    View root = inflater.inflate(LayoutIds.rv_item_barrage_style, parent, false);
    // When true, parent must be non-null. The root is appended as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBarrageStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the view that was
      // missing.
      id = ViewIds.fl_select_style_parent;
      FrameLayout selectStyleParent = ViewBindings.findChildViewById(rootView, id);
      if (selectStyleParent == null) {
        break missingId;
      }

      id = ViewIds.iv_line_style;
      ImageView lineStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineStyleIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_style;
      // Unlike RvItemBarragePositionBinding, which reads iv_style as an ImageView, this layout
      // must hold a RoundImageView, or a subclass, under that id. Otherwise this assignment throws
      // ClassCastException.
      RoundImageView styleImage = ViewBindings.findChildViewById(rootView, id);
      if (styleImage == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new RvItemBarrageStyleBinding((LinearLayout) rootView, selectStyleParent, lineStyleIcon,
          styleImage, nameText);
    }
    // Example: with fl_select_style_parent and iv_line_style present but iv_style absent, id holds
    // ViewIds.iv_style here, and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
