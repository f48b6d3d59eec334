/*
 * Binds the editor_title_video layout, which has a LinearLayout root. bind finds ll_back, ll_save
 * and tv_save in turn and returns a binding holding all three. If any one is absent, it throws,
 * naming the first missing id. inflate and inflateWithAttach inflate the layout and pass its root
 * to bind.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class EditorTitleVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so instances exist only after bind has found every child. The arguments follow the
   * lookup order.
   */
  private EditorTitleVideoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llSave, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llSave = llSave;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorTitleVideoBinding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, and parent only supplies
    // LayoutParams.
    View view = inflater.inflate(LayoutIds.editor_title_video, parent, false);
    // When this is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static EditorTitleVideoBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so the throw below reports the one that broke out. With
      // ll_back missing, ll_save and tv_save are never searched.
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

      id = ResourceIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(view, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException.
      return new EditorTitleVideoBinding((LinearLayout) view, llBack, llSave, tvSave);
    }
    // getResourceName turns the failing id into a readable resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root is unattached and has no container LayoutParams.
   */
  @NonNull
  public static EditorTitleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithAttach(inflater, null, false);
  }

}
