/*
 * Binds the fragment_item_gallery layout to typed view references. Both inflate methods build the
 * view tree and pass its root to bind. bind looks up twelve child views by id, takes the root
 * itself as a RelativeLayout, and hands all of them to the private constructor. The constructor
 * sets every field once, so an instance exists only after each lookup has succeeded. If a required
 * id is absent, binding fails with a NullPointerException that names the id, and no partly filled
 * object is ever returned.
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

import cn.talbenia.eqxiu.lib.common.widget.wrapper.SingleFoldWrapLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentItemGalleryBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree. bind casts the view it receives to RelativeLayout, so this
   * field and rootRelativeLayout hold the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View appbarLocationView;

  @NonNull
  public final GridView gridPrice;

  @NonNull
  public final ImageView locationLineOne;

  @NonNull
  public final ImageView locationLineThree;

  @NonNull
  public final ImageView scrollTopButton;

  @NonNull
  public final ListView sortList;

  @NonNull
  public final SmartRefreshLayout filterImageRefreshLayout;

  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final RelativeLayout filterGridListParent;

  /**
   * Never looked up by id: bind fills it with the cast root, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final LinearLayout searchTabSelectList;

  @NonNull
  public final SingleFoldWrapLayout tagContainer;

  /**
   * Private and called only from bind, after all twelve lookups returned non-null views, so no
   * field is null once construction ends.
   */
  private FragmentItemGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View appbarLocationView,
      @NonNull GridView gridPrice, @NonNull ImageView locationLineOne,
      @NonNull ImageView locationLineThree, @NonNull ImageView scrollTopButton,
      @NonNull ListView sortList, @NonNull SmartRefreshLayout filterImageRefreshLayout,
      @NonNull RecyclerView photosRecyclerView, @NonNull RelativeLayout filterGridListParent,
      @NonNull RelativeLayout rootRelativeLayout, @NonNull LinearLayout searchTabSelectList,
      @NonNull SingleFoldWrapLayout tagContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appbarLocationView = appbarLocationView;
    this.gridPrice = gridPrice;
    this.locationLineOne = locationLineOne;
    this.locationLineThree = locationLineThree;
    this.scrollTopButton = scrollTopButton;
    this.sortList = sortList;
    this.filterImageRefreshLayout = filterImageRefreshLayout;
    this.photosRecyclerView = photosRecyclerView;
    this.filterGridListParent = filterGridListParent;
    this.rootRelativeLayout = rootRelativeLayout;
    this.searchTabSelectList = searchTabSelectList;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so LayoutInflater can build
    // LayoutParams that suit parent. The returned view is then the layout's own root rather than
    // parent, which is the view bind expects.
    View root = inflater.inflate(LayoutIds.fragment_item_gallery, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly. The root is added after its LayoutParams were built, so it joins parent with them.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // id is reassigned before every lookup. For example, if appbar resolves but appbar_location
      // does not, the block exits with id equal to ViewIds.appbar_location, and that name goes
      // into the message.
      id = ViewIds.appbar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.appbar_location;
      View appbarLocationView = ViewBindings.findChildViewById(rootView, id);
      if (appbarLocationView == null) {
        break missingId;
      }

      id = ViewIds.grid_price;
      GridView gridPrice = ViewBindings.findChildViewById(rootView, id);
      if (gridPrice == null) {
        break missingId;
      }

      id = ViewIds.iv_location_line_one;
      ImageView locationLineOne = ViewBindings.findChildViewById(rootView, id);
      if (locationLineOne == null) {
        break missingId;
      }

      id = ViewIds.iv_location_line_three;
      ImageView locationLineThree = ViewBindings.findChildViewById(rootView, id);
      if (locationLineThree == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView scrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopButton == null) {
        break missingId;
      }

      id = ViewIds.list_sort;
      ListView sortList = ViewBindings.findChildViewById(rootView, id);
      if (sortList == null) {
        break missingId;
      }

      id = ViewIds.prl_filter_image;
      SmartRefreshLayout filterImageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterImageRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.prv_photos;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.rl_filter_grid_list_parent;
      RelativeLayout filterGridListParent = ViewBindings.findChildViewById(rootView, id);
      if (filterGridListParent == null) {
        break missingId;
      }

      // Needs no lookup and cannot break out of the block, so id keeps its previous value. If the
      // root is not a RelativeLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = ViewIds.search_tab_select_list;
      LinearLayout searchTabSelectList = ViewBindings.findChildViewById(rootView, id);
      if (searchTabSelectList == null) {
        break missingId;
      }

      id = ViewIds.stw_tag_container;
      SingleFoldWrapLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // Reached only by falling through every null check. The root is cast again here, which
      // yields the same object as rootRelativeLayout.
      return new FragmentItemGalleryBinding((RelativeLayout) rootView, appBarLayout,
          appbarLocationView, gridPrice, locationLineOne, locationLineThree, scrollTopButton,
          sortList, filterImageRefreshLayout, photosRecyclerView, filterGridListParent,
          rootRelativeLayout, searchTabSelectList, tagContainer);
    }
    // Reached only through a break. Resources.getResourceName turns the numeric id into its
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with an exception, instead of returning null fields, makes a layout without a
    // required view fail at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
