/*
 * Binds the menu_msg_board_style layout, whose root is itself a RecyclerView, so no child lookup
 * is done and styleList is the same object as the root.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res4.LayoutIds;

public final class MenuMsgBoardStyleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView styleList;

  private MenuMsgBoardStyleBinding(@NonNull RecyclerView root, @NonNull RecyclerView styleList) {
    this.root = root;
    this.styleList = styleList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static MenuMsgBoardStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMsgBoardStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_msg_board_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMsgBoardStyleBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is only the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is cast to RecyclerView, which throws ClassCastException if the layout root is
    // any other class; both fields end up holding this one reference.
    RecyclerView styleList = (RecyclerView) rootView;

    return new MenuMsgBoardStyleBinding((RecyclerView) rootView, styleList);
  }
}
