/*
 * Wraps the select-photo layout in a holder of eleven typed child views plus the RelativeLayout
 * root. Creation runs from inflate to inflateAndAttach to bind, or straight into bind for a view
 * inflated elsewhere. bind searches for each view by id in a fixed order and either returns a
 * fully populated binding or throws, naming the first id it could not find. Callers read the
 * public final fields, which are never reassigned after construction.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.materials.widget.HorizontalListView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivitySelectPhotoBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout createScenePanel;

  @NonNull
  public final TextView createTip;

  @NonNull
  public final TextView noPhotoText;

  @NonNull
  public final TextView photoNumberText;

  @NonNull
  public final ListView pathList;

  @NonNull
  public final GridView photosGrid;

  /**
   * Typed as the module's HorizontalListView, and bound from cps_selected_photos. If a view of an
   * unrelated class sits under that id, the assignment in bind fails with ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final HorizontalListView selectedPhotosList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout listViewParent;

  @NonNull
  public final RelativeLayout titleParent;

  /**
   * Private, so bind is the only path to an instance, and every argument has passed its null check
   * by then.
   */
  private ActivitySelectPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull RelativeLayout createScenePanel,
      @NonNull TextView createTip, @NonNull TextView noPhotoText, @NonNull TextView photoNumberText,
      @NonNull ListView pathList, @NonNull GridView photosGrid,
      @NonNull HorizontalListView selectedPhotosList, @NonNull TextView titleText,
      @NonNull RelativeLayout listViewParent, @NonNull RelativeLayout titleParent) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.createScenePanel = createScenePanel;
    this.createTip = createTip;
    this.noPhotoText = noPhotoText;
    this.photoNumberText = photoNumberText;
    this.pathList = pathList;
    this.photosGrid = photosGrid;
    this.selectedPhotosList = selectedPhotosList;
    this.titleText = titleText;
    this.listViewParent = listViewParent;
    this.titleParent = titleParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPhotoBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater derive the root's layout params
    // from parent without adding it yet.
    View root = inflater.inflate(LayoutIds.activity_select_photo, parent, false);
    // When this flag is true, parent must be non-null, because addView is invoked on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not turned into params, and the view
    // is returned detached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPhotoBinding bind(@NonNull View rootView) {
    @Nullable
    ImageView backIcon;
    @Nullable
    RelativeLayout createScenePanel;
    @Nullable
    TextView createTip;
    @Nullable
    TextView noPhotoText;
    @Nullable
    TextView photoNumberText;
    @Nullable
    ListView pathList;
    @Nullable
    GridView photosGrid;
    @Nullable
    HorizontalListView selectedPhotosList;
    @Nullable
    TextView titleText;
    @Nullable
    RelativeLayout listViewParent;
    @Nullable
    RelativeLayout titleParent;

    // id of the view currently looked up, reported when it is missing
    int id;
    // Each lookup writes its id into id first, so breaking out leaves the culprit's id there. For
    // example, if cps_no_photo is missing, backIcon, createScenePanel and createTip were found,
    // the fourth check breaks, and the exception names cps_no_photo.
    missingId: {
      id = ViewIds.cps_back;
      // findChildViewById is generic in its return type, so the assignment casts to ImageView. A
      // wrong view class here surfaces as ClassCastException.
      backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.cps_create_scene;
      createScenePanel = ViewBindings.findChildViewById(rootView, id);
      if (createScenePanel == null) {
        break missingId;
      }

      id = ViewIds.cps_create_tip;
      createTip = ViewBindings.findChildViewById(rootView, id);
      if (createTip == null) {
        break missingId;
      }

      id = ViewIds.cps_no_photo;
      noPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoText == null) {
        break missingId;
      }

      id = ViewIds.cps_number;
      photoNumberText = ViewBindings.findChildViewById(rootView, id);
      if (photoNumberText == null) {
        break missingId;
      }

      id = ViewIds.cps_path_list;
      pathList = ViewBindings.findChildViewById(rootView, id);
      if (pathList == null) {
        break missingId;
      }

      id = ViewIds.cps_photos_grid;
      photosGrid = ViewBindings.findChildViewById(rootView, id);
      if (photosGrid == null) {
        break missingId;
      }

      id = ViewIds.cps_selected_photos;
      selectedPhotosList = ViewBindings.findChildViewById(rootView, id);
      if (selectedPhotosList == null) {
        break missingId;
      }

      id = ViewIds.cps_title;
      titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.rl_list_view_parent;
      listViewParent = ViewBindings.findChildViewById(rootView, id);
      if (listViewParent == null) {
        break missingId;
      }

      id = ViewIds.rl_title_parent;
      titleParent = ViewBindings.findChildViewById(rootView, id);
      if (titleParent == null) {
        break missingId;
      }

      // The root is cast only at this point, after all eleven lookups succeeded. A root that is
      // not a RelativeLayout throws ClassCastException here.
      return new ActivitySelectPhotoBinding((RelativeLayout) rootView, backIcon, createScenePanel,
          createTip, noPhotoText, photoNumberText, pathList, photosGrid, selectedPhotosList,
          titleText, listViewParent, titleParent);
    }
    // Reached only via a break. The numeric id is resolved to its resource name so the message
    // identifies the missing view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
