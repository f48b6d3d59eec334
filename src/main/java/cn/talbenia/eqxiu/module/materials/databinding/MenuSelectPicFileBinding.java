/*
 * Gives callers typed access to the views of the menu_select_pic_file layout: a RelativeLayout
 * root and a ListView with id cps_path_list. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up the list, throws a NullPointerException naming the id if it is absent,
 * and otherwise wraps the root and list in a binding whose fields never change.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class MenuSelectPicFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView cpsPathList;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this view can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout container;

  private MenuSelectPicFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView cpsPathList, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.cpsPathList = cpsPathList;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSelectPicFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSelectPicFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching, so attachment
    // happens once, below, only on request; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(LayoutIds.menu_select_pic_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSelectPicFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.cps_path_list;
      ListView cpsPathList = ViewBindings.findChildViewById(rootView, id);
      if (cpsPathList == null) {
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      return new MenuSelectPicFileBinding((RelativeLayout) rootView, cpsPathList, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
