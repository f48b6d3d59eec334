/*
 * Wraps the rv_item_materials_folder_old layout, whose LinearLayout root holds two ImageViews and
 * a TextView that bind finds by id. Callers either inflate the layout or bind an existing root,
 * then read the three views plus container, which is the root itself. A missing child aborts bind
 * with a NullPointerException naming its id.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class RvItemMaterialsFolderOldBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; it is the same object bind stores in container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivMoreOperation;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvFolderName;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * container.
   */
  private RvItemMaterialsFolderOldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFolder, @NonNull ImageView ivMoreOperation,
      @NonNull LinearLayout container, @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.ivFolder = ivFolder;
    this.ivMoreOperation = ivMoreOperation;
    this.container = container;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMaterialsFolderOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the item root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMaterialsFolderOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached, yet its layout params still come from
    // parent when parent is non-null.
    View root = inflater.inflate(LayoutIds.rv_item_materials_folder_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMaterialsFolderOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The three lookups run in a fixed order, iv_folder first; the first one that comes back null
    // is the one named in the error.
    missingId: {
      id = ViewIds.iv_folder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = ViewIds.iv_more_operation;
      ImageView ivMoreOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOperation == null) {
        break missingId;
      }

      // Taken between the image lookups and the text lookup without changing id, so if
      // tv_folder_name later fails, the message still names tv_folder_name.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout.
      return new RvItemMaterialsFolderOldBinding((LinearLayout) rootView, ivFolder, ivMoreOperation,
          container, tvFolderName);
    }
    // id holds whichever of the three ids failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
