/*
 * Binds the fragment_music_library layout, whose root is a LinearLayout, to four child views.
 * Among them are a CommonTabLayout and a ViewPager, resolved by id like the rest. inflate creates
 * the tree and passes its root to bind. bind constructs the instance only if every lookup returns
 * a view, and throws a NullPointerException with the first missing id's name otherwise.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentMusicLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout loadingViewLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private and called only from bind once all four lookups succeeded, so no public field is null.
   */
  private FragmentMusicLibraryBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull LinearLayout loadingViewLayout, @NonNull CommonTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.loadingViewLayout = loadingViewLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here while parent is still passed, so the returned view is the
    // layout root with LayoutParams fitting parent. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(LayoutIds.fragment_music_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicLibraryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Checks run from iv_empty to music_library_view_pager. If the tab layout and the pager are
      // both missing, only music_library_picture_ctl is named.
      id = ViewIds.iv_empty;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_music_library_loading_view;
      LinearLayout loadingViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewLayout == null) {
        break missingId;
      }

      id = ViewIds.music_library_picture_ctl;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.music_library_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires a LinearLayout root and throws
      // ClassCastException otherwise.
      return new FragmentMusicLibraryBinding((LinearLayout) rootView, emptyIcon, loadingViewLayout,
          tabLayout, viewPager);
    }
    // Reached only through a break, with id holding the failing lookup. getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
