/*
 * Wraps the video-generation dialog layout, giving typed access to its eight required child views,
 * including the custom progress view and the layer render widget. inflate delegates to
 * inflateWithParent with no parent, and inflateWithParent always ends by calling bind on the
 * inflated root. bind looks the children up in a fixed order and either returns a fully populated
 * binding or throws a NullPointerException carrying the resource name of the first child it could
 * not find. The root is stored privately and returned by getRoot as a RelativeLayout.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoLayerRenderWidget;
import cn.talbenia.eqxiu.module.editor.ldv.video.generate.SquareProgressViewTwo;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentDialogGenerateVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button renderBackgroundButton;

  @NonNull
  public final View darkCover;

  @NonNull
  public final FrameLayout squareParent;

  @NonNull
  public final ImageView bitmapImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final SquareProgressViewTwo squareProgress;

  @NonNull
  public final TextView hintText;

  /**
   * Declared with the custom widget type, so the lookup in bind only succeeds when the layout
   * declares vlrw as that class or a subclass.
   */
  @NonNull
  public final VideoLayerRenderWidget layerRenderWidget;

  private FragmentDialogGenerateVideoBinding(@NonNull RelativeLayout root,
      @NonNull Button renderBackgroundButton, @NonNull View darkCover,
      @NonNull FrameLayout squareParent, @NonNull ImageView bitmapImage,
      @NonNull ImageView closeImage, @NonNull SquareProgressViewTwo squareProgress,
      @NonNull TextView hintText, @NonNull VideoLayerRenderWidget layerRenderWidget) {
    this.root = root;
    this.renderBackgroundButton = renderBackgroundButton;
    this.darkCover = darkCover;
    this.squareParent = squareParent;
    this.bitmapImage = bitmapImage;
    this.closeImage = closeImage;
    this.squareProgress = squareProgress;
    this.hintText = hintText;
    this.layerRenderWidget = layerRenderWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogGenerateVideoBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false applies its layout parameters without
    // adding the view; when attachToParent is true, the addView call below does the attaching.
    View root = inflater.inflate(LayoutIds.fragment_dialog_generate_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogGenerateVideoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out here, skipping the constructor and falling
    // through to the throw below with id still set to the ID that was missing.
    missingId: {
      id = ResourceIds.btn_render_background;
      Button renderBackgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (renderBackgroundButton == null) {
        break missingId;
      }

      id = ResourceIds.dark_cover;
      View darkCover = ViewBindings.findChildViewById(rootView, id);
      if (darkCover == null) {
        break missingId;
      }

      id = ResourceIds.fl_square_parent;
      FrameLayout squareParent = ViewBindings.findChildViewById(rootView, id);
      if (squareParent == null) {
        break missingId;
      }

      id = ResourceIds.iv_bitmap;
      ImageView bitmapImage = ViewBindings.findChildViewById(rootView, id);
      if (bitmapImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The lookup's return type is inferred from the variable, so a view with this ID but of
      // another class fails with a ClassCastException instead of reaching the null check.
      id = ResourceIds.square;
      SquareProgressViewTwo squareProgress = ViewBindings.findChildViewById(rootView, id);
      if (squareProgress == null) {
        break missingId;
      }

      id = ResourceIds.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.vlrw;
      VideoLayerRenderWidget layerRenderWidget = ViewBindings.findChildViewById(rootView, id);
      if (layerRenderWidget == null) {
        break missingId;
      }

      return new FragmentDialogGenerateVideoBinding((RelativeLayout) rootView, renderBackgroundButton,
          darkCover, squareParent, bitmapImage, closeImage, squareProgress, hintText,
          layerRenderWidget);
    }
    // getResourceName turns the numeric ID into its resource name so the message identifies the
    // view, for example tv_hint when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogGenerateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
