/*
 * Binds the item_message_2 layout: a RelativeLayout root with two text fields, a
 * SelectableRoundedImageView, two separate selection ImageViews and a summary TextView. The
 * inflate methods share one path into bind. bind finds each of the six children in a fixed order
 * and either returns a fully populated holder or throws with the name of the first id not found.
 * Only references are gathered; visibility, images and text are left for callers to set.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemMessage2Binding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as RelativeLayout rather than View.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView date;

  @NonNull
  public final SelectableRoundedImageView img;

  /**
   * Both selection images are required children. The binding sets neither one's visibility, so
   * toggling between them falls to the caller.
   */
  @NonNull
  public final ImageView ivNoSelected;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView summary;

  /**
   * Called only from bind after all six lookups return non-null.
   */
  private ItemMessage2Binding(@NonNull RelativeLayout root, @NonNull TextView date,
      @NonNull SelectableRoundedImageView img, @NonNull ImageView ivNoSelected,
      @NonNull ImageView ivSelected, @NonNull TextView message, @NonNull TextView summary) {
    this.root = root;
    this.date = date;
    this.img = img;
    this.ivNoSelected = ivNoSelected;
    this.ivSelected = ivSelected;
    this.message = message;
    this.summary = summary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; with no parent, the root's layout params are not derived from one.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemMessage2Binding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // attachToRoot false keeps the returned view equal to the layout's root. Attaching is done
    // separately, and requires a non-null parent whenever attach is true.
    View view = inflater.inflate(LayoutIds.item_message_2, parent, false);
    if (attach) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemMessage2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The success path returns inside the block, so execution falls past it only after a break. At
    // that point id is the first required id that could not be found.
    missingId: {
      id = ResourceIds.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ResourceIds.img;
      // The lookup is typed by the variable, so a view with this id that is not a
      // SelectableRoundedImageView fails with a ClassCastException rather than the missing-id
      // message.
      SelectableRoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ResourceIds.iv_no_selected;
      ImageView ivNoSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSelected == null) {
        break missingId;
      }

      id = ResourceIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ResourceIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ResourceIds.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemMessage2Binding((RelativeLayout) rootView, date, img, ivNoSelected, ivSelected,
          message, summary);
    }
    // Resolves the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
