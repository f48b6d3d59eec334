/*
 * Binds the fragment_dialog_cut_delete_hint layout. inflate builds the tree and passes its root
 * RelativeLayout to bind, which finds a cancel TextView and two LinearLayouts under it and stores
 * all four references in final fields. Callers reach the views through these fields after one
 * inflate or bind call. bind fails fast with a NullPointerException naming the first missing id
 * rather than leaving any field null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentDialogCutDeleteHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout llCutMusic;

  @NonNull
  public final LinearLayout llDeleteUpMusic;

  private FragmentDialogCutDeleteHintBinding(@NonNull RelativeLayout root,
      @NonNull TextView btnCancel, @NonNull LinearLayout llCutMusic,
      @NonNull LinearLayout llDeleteUpMusic) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.llCutMusic = llCutMusic;
    this.llDeleteUpMusic = llDeleteUpMusic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogCutDeleteHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_dialog_cut_delete_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCutDeleteHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_cancel;
      // findChildViewById searches only the root's descendants, not rootView itself.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.ll_cut_music;
      LinearLayout llCutMusic = ViewBindings.findChildViewById(rootView, id);
      if (llCutMusic == null) {
        break missingId;
      }

      id = ViewIds.ll_delete_up_music;
      LinearLayout llDeleteUpMusic = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteUpMusic == null) {
        break missingId;
      }

      // All three lookups succeeded by this point, so every argument is non-null, matching the
      // @NonNull fields.
      return new FragmentDialogCutDeleteHintBinding((RelativeLayout) rootView, btnCancel,
          llCutMusic, llDeleteUpMusic);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogCutDeleteHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }
}
