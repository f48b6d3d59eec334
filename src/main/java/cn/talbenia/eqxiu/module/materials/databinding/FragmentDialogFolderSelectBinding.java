/*
 * Binds the fragment_dialog_folder_select layout, exposing a close image, a confirm image and a
 * folder RecyclerView beneath a LinearLayout root. inflate creates the tree and delegates to bind.
 * bind resolves the three ids in order and either returns a binding holding them or throws, naming
 * the first id it could not find.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentDialogFolderSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final RecyclerView rvFolders;

  private FragmentDialogFolderSelectBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirm, @NonNull RecyclerView rvFolders) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.rvFolders = rvFolders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogFolderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params from it.
    // Attaching is done separately below, so the returned view stays the layout root.
    View root = inflater.inflate(LayoutIds.fragment_dialog_folder_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFolderSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, carrying the
    // id it was checking.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = ViewIds.rv_folders;
      RecyclerView rvFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvFolders == null) {
        break missingId;
      }

      // rootView is cast rather than looked up because it is the root the binding wraps.
      return new FragmentDialogFolderSelectBinding((LinearLayout) rootView, ivClose, ivConfirm,
          rvFolders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogFolderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
