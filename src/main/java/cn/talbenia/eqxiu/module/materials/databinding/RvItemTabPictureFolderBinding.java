/*
 * Binds the rv_item_tab_picture_folder layout, whose whole tree is a single TextView, so bind does
 * no id lookups. The root and the textView field are the same TextView. inflate builds the view
 * and hands it to bind, which only checks for null and casts.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids2.LayoutIds;

public final class RvItemTabPictureFolderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private RvItemTabPictureFolderBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTabPictureFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the TextView is returned detached with default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTabPictureFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.rv_item_tab_picture_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTabPictureFolderBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this check is the only guard; a null root throws
    // NullPointerException with the message rootView rather than a missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    TextView textView = (TextView) rootView;

    return new RvItemTabPictureFolderBinding((TextView) rootView, textView);
  }
}
