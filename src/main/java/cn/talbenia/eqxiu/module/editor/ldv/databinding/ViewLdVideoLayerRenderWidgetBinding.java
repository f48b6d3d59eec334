/*
 * Binds the view_ld_video_layer_render_widget layout, a FrameLayout holding an LdPageWidget, an
 * LdPageBgWidget and two watermark image views. inflate creates the tree and passes it to bind,
 * which looks up the four children by id. It either returns them in one holder or throws naming
 * the first id it failed to find.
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

import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageBgWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageWidget;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ViewLdVideoLayerRenderWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found through lpw_page and checked last, after pageBg.
   */
  @NonNull
  public final LdPageWidget page;

  @NonNull
  public final LdPageBgWidget pageBg;

  @NonNull
  public final ImageView watermark;

  @NonNull
  public final ImageView watermarkFullScreen;

  private ViewLdVideoLayerRenderWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull LdPageWidget page, @NonNull LdPageBgWidget pageBg, @NonNull ImageView watermark,
      @NonNull ImageView watermarkFullScreen) {
    this.rootView = rootView;
    this.page = page;
    this.pageBg = pageBg;
    this.watermark = watermark;
    this.watermarkFullScreen = watermarkFullScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLdVideoLayerRenderWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLdVideoLayerRenderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent during inflation. Attaching is done by addView below
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_ld_video_layer_render_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLdVideoLayerRenderWidgetBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // The check order is iv_watermark, iv_watermark_full_screen, lpbw_page, lpw_page, which
    // differs from the constructor's argument order. With lpbw_page and lpw_page both missing,
    // lpbw_page is the id reported.
    missingId: {
      id = ResourceIds.iv_watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      id = ResourceIds.iv_watermark_full_screen;
      ImageView watermarkFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (watermarkFullScreen == null) {
        break missingId;
      }

      id = ResourceIds.lpbw_page;
      LdPageBgWidget pageBg = ViewBindings.findChildViewById(rootView, id);
      if (pageBg == null) {
        break missingId;
      }

      id = ResourceIds.lpw_page;
      LdPageWidget page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      // Arguments are passed in field order (page, pageBg, watermark, watermarkFullScreen), not in
      // the order the views were found.
      return new ViewLdVideoLayerRenderWidgetBinding((FrameLayout) rootView, page, pageBg,
          watermark, watermarkFullScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
