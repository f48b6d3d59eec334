/*
 * Binds the fragment_hot_material layout, exposing a CommonTabLayout and a ViewPager under a
 * LinearLayout root, plus rootLayout, which is that same root. inflate builds the tree and
 * delegates to bind. bind resolves the two child ids and throws a NullPointerException naming the
 * first one missing.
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

public final class FragmentHotMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonTabLayout hotMaterialCtl;

  /**
   * Refers to the same object as root and getRoot(); it only gives the root a typed public field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ViewPager vpPages;

  private FragmentHotMaterialBinding(@NonNull LinearLayout root,
      @NonNull CommonTabLayout hotMaterialCtl, @NonNull LinearLayout rootLayout,
      @NonNull ViewPager vpPages) {
    this.root = root;
    this.hotMaterialCtl = hotMaterialCtl;
    this.rootLayout = rootLayout;
    this.vpPages = vpPages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHotMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root, which is what bind needs.
    View root = inflater.inflate(LayoutIds.fragment_hot_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.hot_material_ctl;
      CommonTabLayout hotMaterialCtl = ViewBindings.findChildViewById(rootView, id);
      if (hotMaterialCtl == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById skips rootView itself.
      // This step cannot fail and leaves id unchanged.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.vp_pages;
      ViewPager vpPages = ViewBindings.findChildViewById(rootView, id);
      if (vpPages == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as rootLayout.
      return new FragmentHotMaterialBinding((LinearLayout) rootView, hotMaterialCtl, rootLayout,
          vpPages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHotMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }
}
