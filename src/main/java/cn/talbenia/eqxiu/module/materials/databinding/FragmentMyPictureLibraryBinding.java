/*
 * Binds the fragment_my_picture_library layout, whose root is a LinearLayout, to a CommonTabLayout
 * and a ViewPager. inflate builds the tree and calls bind. bind looks up both ids in order and
 * returns an instance only when both are found; otherwise it throws a NullPointerException naming
 * the missing id.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentMyPictureLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout pictureTabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private and reached only from bind after both views were found, so neither field is null.
   */
  private FragmentMyPictureLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout pictureTabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pictureTabLayout = pictureTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPictureLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPictureLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams while attachToRoot stays false. Attaching is done afterwards,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_my_picture_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPictureLibraryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The tab layout is checked first, so if both views are absent the message names
      // my_picture_ctl and never view_pager.
      id = ViewIds.my_picture_ctl;
      CommonTabLayout pictureTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureTabLayout == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new FragmentMyPictureLibraryBinding((LinearLayout) rootView, pictureTabLayout,
          viewPager);
    }
    // Runs only after a break. getResourceName turns the failing numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
