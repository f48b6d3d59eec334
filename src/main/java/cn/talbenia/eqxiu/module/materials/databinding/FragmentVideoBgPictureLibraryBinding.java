/*
 * Binds the video background picture library layout: its RelativeLayout root and twelve child
 * views looked up by id. Inflating goes through bind, which checks the ids one at a time in
 * declaration order. bind stops at the first absent view and throws with that view's resource
 * name; only when all are present does it call the private constructor. The root is held twice, as
 * the private rootView returned by getRoot and as the public rootview field, and both point to the
 * same object.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentVideoBgPictureLibraryBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the identical object stored in the public rootview field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View appbarLocation;

  @NonNull
  public final GridView gridPrice;

  @NonNull
  public final ImageView ivLocationLineOne;

  @NonNull
  public final ImageView ivLocationLineThree;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final ListView listSort;

  @NonNull
  public final SmartRefreshLayout prlFilterImage;

  @NonNull
  public final RecyclerView prvPhotos;

  @NonNull
  public final RelativeLayout rlFilterGridListParent;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it equals what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootview;

  @NonNull
  public final RecyclerView rvPicFolder;

  @NonNull
  public final LinearLayout searchTabSelectList;

  /**
   * Fourteen parameters in field order; bind passes the root cast to RelativeLayout as both the
   * first and the twelfth argument.
   */
  private FragmentVideoBgPictureLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull View appbarLocation, @NonNull GridView gridPrice,
      @NonNull ImageView ivLocationLineOne, @NonNull ImageView ivLocationLineThree,
      @NonNull ImageView ivScrollTop, @NonNull ListView listSort,
      @NonNull SmartRefreshLayout prlFilterImage, @NonNull RecyclerView prvPhotos,
      @NonNull RelativeLayout rlFilterGridListParent, @NonNull RelativeLayout rootview,
      @NonNull RecyclerView rvPicFolder, @NonNull LinearLayout searchTabSelectList) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarLocation = appbarLocation;
    this.gridPrice = gridPrice;
    this.ivLocationLineOne = ivLocationLineOne;
    this.ivLocationLineThree = ivLocationLineThree;
    this.ivScrollTop = ivScrollTop;
    this.listSort = listSort;
    this.prlFilterImage = prlFilterImage;
    this.prvPhotos = prvPhotos;
    this.rlFilterGridListParent = rlFilterGridListParent;
    this.rootview = rootview;
    this.rvPicFolder = rvPicFolder;
    this.searchTabSelectList = searchTabSelectList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBgPictureLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; the caller must add it
    // somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBgPictureLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create suitable layout params; attaching is
    // done by the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_video_bg_picture_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBgPictureLibraryBinding bind(@NonNull View rootView) {
    // Keeps the id being checked so that, after a break, the error path knows which view was
    // missing.
    int id;
    // Every null result jumps past the constructor call to the throw. With appbar present but
    // grid_price missing, the loop stops at the third check, and appbar_location and the later ids
    // are never examined.
    missingId: {
      id = ViewIds.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = ViewIds.appbar_location;
      View appbarLocation = ViewBindings.findChildViewById(rootView, id);
      if (appbarLocation == null) {
        break missingId;
      }

      id = ViewIds.grid_price;
      GridView gridPrice = ViewBindings.findChildViewById(rootView, id);
      if (gridPrice == null) {
        break missingId;
      }

      id = ViewIds.iv_location_line_one;
      ImageView ivLocationLineOne = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationLineOne == null) {
        break missingId;
      }

      id = ViewIds.iv_location_line_three;
      ImageView ivLocationLineThree = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationLineThree == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        break missingId;
      }

      id = ViewIds.list_sort;
      ListView listSort = ViewBindings.findChildViewById(rootView, id);
      if (listSort == null) {
        break missingId;
      }

      id = ViewIds.prl_filter_image;
      SmartRefreshLayout prlFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (prlFilterImage == null) {
        break missingId;
      }

      id = ViewIds.prv_photos;
      RecyclerView prvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (prvPhotos == null) {
        break missingId;
      }

      id = ViewIds.rl_filter_grid_list_parent;
      RelativeLayout rlFilterGridListParent = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterGridListParent == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a named view.
      RelativeLayout rootview = (RelativeLayout) rootView;

      // By this point the root has already been cast for rootview, so a root that is not a
      // RelativeLayout fails with ClassCastException before rv_pic_folder and
      // search_tab_select_list are checked.
      id = ViewIds.rv_pic_folder;
      RecyclerView rvPicFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvPicFolder == null) {
        break missingId;
      }

      id = ViewIds.search_tab_select_list;
      LinearLayout searchTabSelectList = ViewBindings.findChildViewById(rootView, id);
      if (searchTabSelectList == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; rootView and rootview receive the
      // same RelativeLayout.
      return new FragmentVideoBgPictureLibraryBinding((RelativeLayout) rootView, appbar,
          appbarLocation, gridPrice, ivLocationLineOne, ivLocationLineThree, ivScrollTop, listSort,
          prlFilterImage, prvPhotos, rlFilterGridListParent, rootview, rvPicFolder,
          searchTabSelectList);
    }
    // Converts the last attempted id to its resource name; the exception reports only that one
    // view, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
