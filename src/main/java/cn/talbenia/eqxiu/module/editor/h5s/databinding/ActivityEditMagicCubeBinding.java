/*
 * Binds the magic-cube editing layout: a LinearLayout root holding a frame container, a web
 * preview and three included layouts. The title bar, bottom menu and style panel are each wrapped
 * in their own binding, as is the replace-picture panel. bind checks the six ids in a fixed order,
 * and the first missing view ends the lookup with a NullPointerException naming its resource. Each
 * included view is bound through its own binding class as soon as it is found, before the later
 * ids are checked. Field order differs from lookup order, but the constructor maps each argument
 * to its field by name.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;

import h5sres.ViewIds;
import h5sres.LayoutIds;

public final class ActivityEditMagicCubeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flLayoutContainer;

  @NonNull
  public final ViewMagicCubeBottomMenuBinding bottomMenuBinding;

  @NonNull
  public final ViewMagicCubeReplacePicBinding replacePicBinding;

  @NonNull
  public final ViewMagicCubeStyleBinding styleBinding;

  @NonNull
  public final EditorTitleMagicCubeBinding titleBarBinding;

  @NonNull
  public final WebView wvPreview;

  private ActivityEditMagicCubeBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flLayoutContainer,
      @NonNull ViewMagicCubeBottomMenuBinding bottomMenuBinding,
      @NonNull ViewMagicCubeReplacePicBinding replacePicBinding,
      @NonNull ViewMagicCubeStyleBinding styleBinding,
      @NonNull EditorTitleMagicCubeBinding titleBarBinding, @NonNull WebView wvPreview) {
    this.root = root;
    this.flLayoutContainer = flLayoutContainer;
    this.bottomMenuBinding = bottomMenuBinding;
    this.replacePicBinding = replacePicBinding;
    this.styleBinding = styleBinding;
    this.titleBarBinding = titleBarBinding;
    this.wvPreview = wvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditMagicCubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMagicCubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the explicit addView below does the attaching.
    View root = inflater.inflate(LayoutIds.activity_edit_magic_cube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMagicCubeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id left at the missing id; the return
    // is reached only when all six views are found.
    missingId: {
      id = ViewIds.fl_layout_container;
      FrameLayout flLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLayoutContainer == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and handed to its own binding's bind, so only that
      // binding exposes its children.
      EditorTitleMagicCubeBinding titleBarBinding = EditorTitleMagicCubeBinding.bind(titleBar);

      id = ViewIds.view_magic_cube_bottom_menu;
      View viewMagicCubeBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewMagicCubeBottomMenu == null) {
        break missingId;
      }
      // The bottom menu is likewise found as a plain View and wrapped in its own binding before
      // the next id is checked.
      ViewMagicCubeBottomMenuBinding bottomMenuBinding = ViewMagicCubeBottomMenuBinding.bind(viewMagicCubeBottomMenu);

      id = ViewIds.view_magic_cube_replace_pic;
      View viewMagicCubeReplacePic = ViewBindings.findChildViewById(rootView, id);
      if (viewMagicCubeReplacePic == null) {
        break missingId;
      }
      // The replace-picture panel is wrapped the same way.
      ViewMagicCubeReplacePicBinding replacePicBinding = ViewMagicCubeReplacePicBinding.bind(viewMagicCubeReplacePic);

      id = ViewIds.view_magic_cube_style;
      View viewMagicCubeStyle = ViewBindings.findChildViewById(rootView, id);
      if (viewMagicCubeStyle == null) {
        break missingId;
      }
      // The style panel is the last included layout bound before the preview lookup.
      ViewMagicCubeStyleBinding styleBinding = ViewMagicCubeStyleBinding.bind(viewMagicCubeStyle);

      id = ViewIds.wv_preview;
      // Typed as the imported WebView class, so the layout's view at this id must be of that type.
      WebView wvPreview = ViewBindings.findChildViewById(rootView, id);
      if (wvPreview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type fails here with ClassCastException.
      return new ActivityEditMagicCubeBinding((LinearLayout) rootView, flLayoutContainer,
          bottomMenuBinding, replacePicBinding, styleBinding, titleBarBinding, wvPreview);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
