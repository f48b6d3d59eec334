/*
 * Binds the editor_title_batch_water layout. bind finds ll_back, ll_save and tv_edit_page, in that
 * order, under a RelativeLayout root. It returns a binding only when all three exist and otherwise
 * throws with the name of the first missing id. The two inflate methods inflate the layout and
 * route the root through bind.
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

public final class EditorTitleBatchWaterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TextView tvEditPage;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded. The arguments
   * follow the lookup order.
   */
  private EditorTitleBatchWaterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llSave, @NonNull TextView tvEditPage) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llSave = llSave;
    this.tvEditPage = tvEditPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorTitleBatchWaterBinding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root, which bind expects.
    // parent only contributes LayoutParams.
    View view = inflater.inflate(LayoutIds.editor_title_batch_water, parent, false);
    // When this is true, parent must be non-null, because addView is called on it before binding.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static EditorTitleBatchWaterBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that the throw below can name whichever id broke out of
      // the block.
      id = ResourceIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(view, id);
      if (llBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(view, id);
      if (llSave == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_page;
      TextView tvEditPage = ViewBindings.findChildViewById(view, id);
      if (tvEditPage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a RelativeLayout.
      return new EditorTitleBatchWaterBinding((RelativeLayout) view, llBack, llSave, tvEditPage);
    }
    // getResourceName resolves the failing id to its full resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so nothing is attached and the root has no container LayoutParams.
   */
  @NonNull
  public static EditorTitleBatchWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithAttach(inflater, null, false);
  }

}
