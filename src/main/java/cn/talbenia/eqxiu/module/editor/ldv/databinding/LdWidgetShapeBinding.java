/*
 * Binds the ld_widget_shape layout, a FrameLayout root holding a watermark view and an
 * LdShapeView. It uses the same image_watermark ID and lookup order as LdWidgetImageBinding; only
 * the second lookup differs, using iv_shape instead of iv_image. bind throws naming the first ID
 * it cannot find.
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

import cn.talbenia.eqxiu.module.editor.ldv.ld.shape.LdShapeView;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class LdWidgetShapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View watermark;

  @NonNull
  public final LdShapeView shape;

  private LdWidgetShapeBinding(@NonNull FrameLayout root, @NonNull View watermark,
      @NonNull LdShapeView shape) {
    this.root = root;
    this.watermark = watermark;
    this.shape = shape;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LdWidgetShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdWidgetShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.ld_widget_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdWidgetShapeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view ID.
    int id;
    missingId: {
      id = ResourceIds.image_watermark;
      View watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      id = ResourceIds.iv_shape;
      // The result is assigned to LdShapeView without a check, so the view under iv_shape must be
      // that class or the assignment throws ClassCastException.
      LdShapeView shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      return new LdWidgetShapeBinding((FrameLayout) rootView, watermark, shape);
    }
    // If image_watermark is absent, the block breaks before iv_shape is tried, so the message
    // names image_watermark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
