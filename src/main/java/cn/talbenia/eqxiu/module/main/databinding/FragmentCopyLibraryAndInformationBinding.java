/*
 * Binds the screen that pairs a copy library tab with an information tab above a ViewPager of
 * materials. It also exposes a status bar placeholder view that sits on the RelativeLayout root.
 * inflate creates the tree and delegates to bind. bind resolves five children in a fixed order and
 * stops at the first one missing, throwing an exception that names its id. Once built, every field
 * is final and non-null, so tab click handlers and the pager can be wired without further lookups.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentCopyLibraryAndInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final LinearLayout copyLibraryTab;

  @NonNull
  public final LinearLayout informationTab;

  @NonNull
  public final LinearLayout libraryInformationTitle;

  @NonNull
  public final ViewPager materialsPager;

  private FragmentCopyLibraryAndInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull View statusBarHolder, @NonNull LinearLayout copyLibraryTab,
      @NonNull LinearLayout informationTab, @NonNull LinearLayout libraryInformationTitle,
      @NonNull ViewPager materialsPager) {
    this.rootView = rootView;
    this.statusBarHolder = statusBarHolder;
    this.copyLibraryTab = copyLibraryTab;
    this.informationTab = informationTab;
    this.libraryInformationTitle = libraryInformationTitle;
    this.materialsPager = materialsPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyLibraryAndInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyLibraryAndInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater only uses parent for layout params.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutRes.fragment_copy_library_and_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyLibraryAndInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // statusBarHolder is typed as plain View, so any view type with this id satisfies the
      // lookup. Only its presence is checked, not its class.
      id = ViewIds.holder_status_bar;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = ViewIds.ll_copy_library;
      LinearLayout copyLibraryTab = ViewBindings.findChildViewById(rootView, id);
      if (copyLibraryTab == null) {
        break missingId;
      }

      id = ViewIds.ll_information;
      LinearLayout informationTab = ViewBindings.findChildViewById(rootView, id);
      if (informationTab == null) {
        break missingId;
      }

      // The title row is a separate LinearLayout from the two tab rows. Each of the three needs
      // its own id in the layout, or binding fails at the first one absent.
      id = ViewIds.ll_library_information_title;
      LinearLayout libraryInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (libraryInformationTitle == null) {
        break missingId;
      }

      id = ViewIds.vp_materials;
      ViewPager materialsPager = ViewBindings.findChildViewById(rootView, id);
      if (materialsPager == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root cast to RelativeLayout
      // throws ClassCastException if the layout's root is another type.
      return new FragmentCopyLibraryAndInformationBinding((RelativeLayout) rootView, statusBarHolder,
          copyLibraryTab, informationTab, libraryInformationTitle, materialsPager);
    }
    // id holds whichever lookup broke out of the block. Because order is fixed, the status bar
    // holder is reported before any tab when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
