/*
 * Finds the seven child views of the upload-picture fragment layout and holds them, with the root
 * RelativeLayout, in final fields. Both inflate overloads end in bind. bind looks up each id in a
 * fixed order and builds an instance only when every lookup succeeds; otherwise it throws, naming
 * the first id it could not find. The fields are set once and never change, so a binding stays
 * tied to the one view tree it was built from.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentUploadPictureBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llUpgradeCapacity;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvUpgradeCapacityText;

  @NonNull
  public final TextView tvUsedMaterialSpace;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views that have been
   * checked for null.
   */
  private FragmentUploadPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llUpgradeCapacity, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvFolder, @NonNull RecyclerView rvPictures,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvUpgradeCapacityText,
      @NonNull TextView tvUsedMaterialSpace) {
    this.rootView = rootView;
    this.llUpgradeCapacity = llUpgradeCapacity;
    this.loadingView = loadingView;
    this.rvFolder = rvFolder;
    this.rvPictures = rvPictures;
    this.srl = srl;
    this.tvUpgradeCapacityText = tvUpgradeCapacityText;
    this.tvUsedMaterialSpace = tvUsedMaterialSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build matching layout
    // params, and addView below does any attaching. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_upload_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadPictureBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. For example, if both
    // rv_folder and srl are absent, the break happens at rv_folder, which is checked first, and
    // only that name is reported.
    missingId: {
      id = ViewIds.ll_upgrade_capacity;
      LinearLayout llUpgradeCapacity = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeCapacity == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_folder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = ViewIds.rv_pictures;
      RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvPictures == null) {
        break missingId;
      }

      id = ViewIds.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = ViewIds.tv_upgrade_capacity_text;
      TextView tvUpgradeCapacityText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeCapacityText == null) {
        break missingId;
      }

      id = ViewIds.tv_used_material_space;
      TextView tvUsedMaterialSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedMaterialSpace == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new FragmentUploadPictureBinding((RelativeLayout) rootView, llUpgradeCapacity,
          loadingView, rvFolder, rvPictures, srl, tvUpgradeCapacityText, tvUsedMaterialSpace);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
