/*
 * Binds the fragment_image_materials1 layout, whose LinearLayout root holds a folder RecyclerView.
 * inflate builds the tree and passes the root to bind. bind resolves rv_folders and stores it
 * alongside the root. If rv_folders is absent, it throws a NullPointerException naming that id.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentImageMaterials1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rvFolders;

  /**
   * The same object as root and getRoot(), exposed as a public typed field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private FragmentImageMaterials1Binding(@NonNull LinearLayout root,
      @NonNull RecyclerView rvFolders, @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.rvFolders = rvFolders;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentImageMaterials1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root rather than parent; the optional
    // addView does the attaching.
    View root = inflater.inflate(LayoutIds.fragment_image_materials1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageMaterials1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rv_folders;
      RecyclerView rvFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvFolders == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById does not match rootView itself; a root that is not
      // a LinearLayout throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new FragmentImageMaterials1Binding((LinearLayout) rootView, rvFolders, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentImageMaterials1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }
}
