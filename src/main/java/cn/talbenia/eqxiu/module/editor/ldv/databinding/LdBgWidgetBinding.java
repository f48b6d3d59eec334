/*
 * Binds the ld_bg_widget layout, a FrameLayout root holding an LdPageBgMiddleWidget and two plain
 * views found by ID. inflate loads the layout detached, optionally attaches it to the parent, then
 * calls bind. bind looks up bg_middle, bg_top and middle_watermark in that order and throws naming
 * the first one that is absent.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageBgMiddleWidget;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class LdBgWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Not a child: bind stores rootView here too, so content and root are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LdPageBgMiddleWidget middleWidget;

  /**
   * Typed only as View, so any view class in the layout under ID bg_top satisfies the lookup.
   */
  @NonNull
  public final View topBackground;

  @NonNull
  public final View middleWatermark;

  private LdBgWidgetBinding(@NonNull FrameLayout root, @NonNull FrameLayout content,
      @NonNull LdPageBgMiddleWidget middleWidget, @NonNull View topBackground,
      @NonNull View middleWatermark) {
    this.root = root;
    this.content = content;
    this.middleWidget = middleWidget;
    this.topBackground = topBackground;
    this.middleWatermark = middleWatermark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LdBgWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdBgWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ld_bg_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdBgWidgetBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view ID.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child is present; id is still unset here, but each
      // break below follows an assignment.
      FrameLayout content = (FrameLayout) rootView;

      id = ResourceIds.bg_middle;
      LdPageBgMiddleWidget middleWidget = ViewBindings.findChildViewById(rootView, id);
      if (middleWidget == null) {
        break missingId;
      }

      id = ResourceIds.bg_top;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = ResourceIds.middle_watermark;
      View middleWatermark = ViewBindings.findChildViewById(rootView, id);
      if (middleWatermark == null) {
        break missingId;
      }

      return new LdBgWidgetBinding((FrameLayout) rootView, content, middleWidget, topBackground,
          middleWatermark);
    }
    // Example: bg_middle and bg_top are present and middle_watermark is absent, so id was last set
    // to middle_watermark and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
