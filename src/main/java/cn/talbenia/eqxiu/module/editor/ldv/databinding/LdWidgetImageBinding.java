/*
 * Binds the ld_widget_image layout, a FrameLayout root holding a watermark view and an ImageView.
 * inflate loads it detached, attaches it if asked, and calls bind. bind looks up image_watermark,
 * then iv_image, and throws on the first absent ID.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class LdWidgetImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Typed as plain View, so the lookup succeeds for any view class with ID image_watermark.
   */
  @NonNull
  public final View watermark;

  @NonNull
  public final ImageView image;

  private LdWidgetImageBinding(@NonNull FrameLayout root, @NonNull View watermark,
      @NonNull ImageView image) {
    this.root = root;
    this.watermark = watermark;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LdWidgetImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind always receives the layout root; attachToParent true
    // with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(LayoutIds.ld_widget_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdWidgetImageBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view ID.
    int id;
    missingId: {
      id = ResourceIds.image_watermark;
      View watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      id = ResourceIds.iv_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LdWidgetImageBinding((FrameLayout) rootView, watermark, image);
    }
    // Example: image_watermark is found but iv_image is not, so id holds iv_image and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
