/*
 * Binds the editor_nine_block_title layout. bind looks up ll_nine_block_black and then
 * tv_nine_block_title under a RelativeLayout root, and either returns a binding holding both or
 * throws, naming the first id not found. inflate and inflateWithAttach inflate the layout and pass
 * the new root to bind.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class EditorNineBlockTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNineBlockBlack;

  @NonNull
  public final TextView tvNineBlockTitle;

  /**
   * Private, so bind is the only source of instances and both children are always non-null.
   */
  private EditorNineBlockTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNineBlockBlack, @NonNull TextView tvNineBlockTitle) {
    this.rootView = rootView;
    this.llNineBlockBlack = llNineBlockBlack;
    this.tvNineBlockTitle = tvNineBlockTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorNineBlockTitleBinding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself while parent still supplies
    // its LayoutParams. Attaching is done separately below and needs a non-null parent.
    View view = inflater.inflate(LayoutIds.editor_nine_block_title, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static EditorNineBlockTitleBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If both ids are absent, only ll_nine_block_black is reported, because the lookup stops at
      // the first break.
      id = ResourceIds.ll_nine_block_black;
      LinearLayout llNineBlockBlack = ViewBindings.findChildViewById(view, id);
      if (llNineBlockBlack == null) {
        break missingId;
      }

      id = ResourceIds.tv_nine_block_title;
      TextView tvNineBlockTitle = ViewBindings.findChildViewById(view, id);
      if (tvNineBlockTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise a ClassCastException is thrown here.
      return new EditorNineBlockTitleBinding((RelativeLayout) view, llNineBlockBlack,
          tvNineBlockTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so there are no container LayoutParams and no attachment.
   */
  @NonNull
  public static EditorNineBlockTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithAttach(inflater, null, false);
  }

}
