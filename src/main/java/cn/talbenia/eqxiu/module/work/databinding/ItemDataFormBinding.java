/*
 * Binds the item_data_form layout, a RelativeLayout root holding one required TextView, through
 * the same inflate, attach and bind path as the other bindings.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemDataFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView flipName;

  /**
   * Only bind calls this, and only after the lookup has succeeded.
   */
  private ItemDataFormBinding(@NonNull RelativeLayout root, @NonNull TextView flipName) {
    this.root = root;
    this.flipName = flipName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDataFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemDataFormBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // attachToRoot stays false so the returned view is the layout's root; attaching, if requested,
    // happens on the next line and needs a non-null parent.
    View view = inflater.inflate(LayoutIds.item_data_form, parent, false);
    if (attach) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemDataFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The single lookup either returns a binding from inside the block or breaks out with id set,
    // which leads to the exception below.
    missingId: {
      id = ResourceIds.flip_name;
      TextView flipName = ViewBindings.findChildViewById(rootView, id);
      if (flipName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemDataFormBinding((RelativeLayout) rootView, flipName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
