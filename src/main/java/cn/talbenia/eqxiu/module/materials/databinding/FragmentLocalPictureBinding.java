/*
 * Binds the fragment_local_picture layout to typed view references. inflate creates the view tree
 * and hands its root to bind. bind resolves seventeen child views by id in a fixed order and
 * reuses the root as a RelativeLayout, then passes everything to the private constructor. Because
 * every field is final and set only there, a returned instance always has each view present. The
 * first absent id ends binding with a NullPointerException that carries the id's resource name.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentLocalPictureBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind's cast requires it to be a RelativeLayout, and
   * rootRelativeLayout refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView scrollTopIcon;

  @NonNull
  public final ImageView takePicIcon;

  @NonNull
  public final LinearLayout cameraLayout;

  @NonNull
  public final LinearLayout picFileLayout;

  @NonNull
  public final LinearLayout showStoreParentLayout;

  @NonNull
  public final LinearLayout upgradeCapacityLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final GridView localGrid;

  @NonNull
  public final TextView noPictureText;

  @NonNull
  public final ImageView openClosePicFileIcon;

  @NonNull
  public final TextView picFileNameText;

  @NonNull
  public final LinearLayout picFilesLayout;

  /**
   * Filled by casting the root rather than by an id lookup, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final RelativeLayout picMenuContainer;

  /**
   * Typed as RelativeLayout. If the view under the stub id has another class, the generic lookup
   * result fails with ClassCastException when bind assigns it, not with a missing-view error.
   */
  @NonNull
  public final RelativeLayout stubLayout;

  @NonNull
  public final TextView goTakeCameraText;

  @NonNull
  public final TextView upgradeCapacityText;

  @NonNull
  public final TextView usedMaterialSpaceText;

  /**
   * Private and reached only from bind once all seventeen lookups succeeded, so none of the
   * eighteen public fields can be null.
   */
  private FragmentLocalPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView scrollTopIcon, @NonNull ImageView takePicIcon,
      @NonNull LinearLayout cameraLayout, @NonNull LinearLayout picFileLayout,
      @NonNull LinearLayout showStoreParentLayout, @NonNull LinearLayout upgradeCapacityLayout,
      @NonNull LoadingView loadingView, @NonNull GridView localGrid,
      @NonNull TextView noPictureText, @NonNull ImageView openClosePicFileIcon,
      @NonNull TextView picFileNameText, @NonNull LinearLayout picFilesLayout,
      @NonNull RelativeLayout rootRelativeLayout, @NonNull RelativeLayout picMenuContainer,
      @NonNull RelativeLayout stubLayout, @NonNull TextView goTakeCameraText,
      @NonNull TextView upgradeCapacityText, @NonNull TextView usedMaterialSpaceText) {
    this.rootView = rootView;
    this.scrollTopIcon = scrollTopIcon;
    this.takePicIcon = takePicIcon;
    this.cameraLayout = cameraLayout;
    this.picFileLayout = picFileLayout;
    this.showStoreParentLayout = showStoreParentLayout;
    this.upgradeCapacityLayout = upgradeCapacityLayout;
    this.loadingView = loadingView;
    this.localGrid = localGrid;
    this.noPictureText = noPictureText;
    this.openClosePicFileIcon = openClosePicFileIcon;
    this.picFileNameText = picFileNameText;
    this.picFilesLayout = picFilesLayout;
    this.rootRelativeLayout = rootRelativeLayout;
    this.picMenuContainer = picMenuContainer;
    this.stubLayout = stubLayout;
    this.goTakeCameraText = goTakeCameraText;
    this.upgradeCapacityText = upgradeCapacityText;
    this.usedMaterialSpaceText = usedMaterialSpaceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root kept since construction, as ViewBinding requires, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentLocalPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no container-specific
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed while attachToRoot stays false, so LayoutParams fitting parent are
    // generated, yet the inflater returns the layout root that bind needs rather than parent.
    View root = inflater.inflate(LayoutIds.fragment_local_picture, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check. The root is attached only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalPictureBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Setting id before the search, not after a failure, is what lets the code after the block
      // know which view was missing. For example, if iv_scroll_top and iv_take_pic both resolve
      // but ll_camera does not, id still holds ViewIds.ll_camera.
      id = ViewIds.iv_scroll_top;
      ImageView scrollTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_take_pic;
      ImageView takePicIcon = ViewBindings.findChildViewById(rootView, id);
      if (takePicIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_camera;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_file;
      LinearLayout picFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (picFileLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_show_store_parent;
      LinearLayout showStoreParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (showStoreParentLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_upgrade_capacity;
      LinearLayout upgradeCapacityLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCapacityLayout == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.local_grid;
      GridView localGrid = ViewBindings.findChildViewById(rootView, id);
      if (localGrid == null) {
        break missingId;
      }

      id = ViewIds.no_picture_text;
      TextView noPictureText = ViewBindings.findChildViewById(rootView, id);
      if (noPictureText == null) {
        break missingId;
      }

      id = ViewIds.open_close_pic_file;
      ImageView openClosePicFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (openClosePicFileIcon == null) {
        break missingId;
      }

      id = ViewIds.pic_file_name;
      TextView picFileNameText = ViewBindings.findChildViewById(rootView, id);
      if (picFileNameText == null) {
        break missingId;
      }

      id = ViewIds.pic_files;
      LinearLayout picFilesLayout = ViewBindings.findChildViewById(rootView, id);
      if (picFilesLayout == null) {
        break missingId;
      }

      // The root needs no lookup, so this step cannot leave the block and id keeps the value from
      // pic_files. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = ViewIds.rl_pic_menu_container;
      RelativeLayout picMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (picMenuContainer == null) {
        break missingId;
      }

      id = ViewIds.stub;
      RelativeLayout stubLayout = ViewBindings.findChildViewById(rootView, id);
      if (stubLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_go_take_camera;
      TextView goTakeCameraText = ViewBindings.findChildViewById(rootView, id);
      if (goTakeCameraText == null) {
        break missingId;
      }

      id = ViewIds.tv_upgrade_capacity_text;
      TextView upgradeCapacityText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCapacityText == null) {
        break missingId;
      }

      id = ViewIds.tv_used_material_space;
      TextView usedMaterialSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (usedMaterialSpaceText == null) {
        break missingId;
      }

      // Reached only when every check fell through. The second cast of rootView gives the same
      // object already held in rootRelativeLayout.
      return new FragmentLocalPictureBinding((RelativeLayout) rootView, scrollTopIcon, takePicIcon,
          cameraLayout, picFileLayout, showStoreParentLayout, upgradeCapacityLayout, loadingView,
          localGrid, noPictureText, openClosePicFileIcon, picFileNameText, picFilesLayout,
          rootRelativeLayout, picMenuContainer, stubLayout, goTakeCameraText, upgradeCapacityText,
          usedMaterialSpaceText);
    }
    // Runs only after a break. getResourceName turns the failing numeric id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops construction, so callers never receive a binding with a null view, even
    // though the cause is a layout mismatch and not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
