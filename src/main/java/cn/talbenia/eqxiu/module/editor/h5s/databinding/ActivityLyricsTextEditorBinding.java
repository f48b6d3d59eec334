/*
 * Binding for the lyrics text editor layout, holding two LinearLayout children and a RecyclerView
 * under a LinearLayout root. inflate delegates to bind, which checks the three ids in order and
 * throws a NullPointerException naming the first one missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class ActivityLyricsTextEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RecyclerView rvText;

  private ActivityLyricsTextEditorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llSave, @NonNull RecyclerView rvText) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llSave = llSave;
    this.rvText = rvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLyricsTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLyricsTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true, the root is added to the caller's
    // parent afterwards, so that parent must be non-null.
    View root = inflater.inflate(LayoutIds.activity_lyrics_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLyricsTextEditorBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported below.
    int id;
    // If ll_back is present but ll_save is missing, the break leaves id at ll_save, and rv_text is
    // never looked up.
    missingId: {
      id = ViewIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ViewIds.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = ViewIds.rv_text;
      RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      // The LinearLayout cast throws a ClassCastException for any other root type, after all three
      // lookups have succeeded.
      return new ActivityLyricsTextEditorBinding((LinearLayout) rootView, llBack, llSave, rvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
