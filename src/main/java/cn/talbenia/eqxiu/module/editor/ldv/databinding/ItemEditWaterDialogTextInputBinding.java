/*
 * Gives typed access to the item_edit_water_dialog_text_input layout, whose RelativeLayout root
 * holds one required EditText. Callers either inflate a fresh tree through either inflate
 * overload, which both end in bind, or call bind on a root they already have, then read waterText
 * or getRoot.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemEditWaterDialogTextInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText waterText;

  private ItemEditWaterDialogTextInputBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText waterText) {
    this.rootView = rootView;
    this.waterText = waterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditWaterDialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the layout file are not applied, so
    // whoever adds the root to a container later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditWaterDialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the root can take the parent's layout params and still
    // be returned, rather than the parent, by bind.
    View root = inflater.inflate(LayoutIds.item_edit_water_dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditWaterDialogTextInputBinding bind(@NonNull View rootView) {
    int id;
    // A null result from the search jumps to the code after this block, where id still names
    // et_water_text for the error message.
    missingId: {
      id = ResourceIds.et_water_text;
      EditText waterText = ViewBindings.findChildViewById(rootView, id);
      if (waterText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemEditWaterDialogTextInputBinding((RelativeLayout) rootView, waterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
