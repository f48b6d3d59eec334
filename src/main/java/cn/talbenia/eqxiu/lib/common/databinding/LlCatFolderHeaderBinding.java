/*
 * Gives typed access to a MultipleRowsFoldChild and a TextView inside the ll_cat_folder_header
 * layout, whose root is a LinearLayout. inflate creates the tree and passes its root to bind. bind
 * looks up stw_tag_container and then tv_title, and throws with the name of the first one missing,
 * so a returned binding holds both views.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.wrapper.MultipleRowsFoldChild;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class LlCatFolderHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleRowsFoldChild stwTagContainer;

  @NonNull
  public final TextView tvTitle;

  private LlCatFolderHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleRowsFoldChild stwTagContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.stwTagContainer = stwTagContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlCatFolderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlCatFolderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; with attachToParent true,
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.ll_cat_folder_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlCatFolderHeaderBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = ViewIds.stw_tag_container;
      // A view with this id of another type makes the cast to MultipleRowsFoldChild throw
      // ClassCastException.
      MultipleRowsFoldChild stwTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (stwTagContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new LlCatFolderHeaderBinding((LinearLayout) rootView, stwTagContainer, tvTitle);
    }
    // Example: if stw_tag_container is present but tv_title is not, id holds ViewIds.tv_title and
    // that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
