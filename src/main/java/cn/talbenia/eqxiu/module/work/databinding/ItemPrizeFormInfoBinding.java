/*
 * Binds the tree inflated from LayoutIds.item_prize_form_info: both inflate overloads end in bind,
 * which uses the root itself as container, looks up three children by id, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemPrizeFormInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, held under a second name; bind needs no lookup for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SelectableRoundedImageView tvFormInfoHead;

  @NonNull
  public final TextView tvFormInfoName;

  @NonNull
  public final TextView tvFormInfoTime;

  private ItemPrizeFormInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull SelectableRoundedImageView tvFormInfoHead,
      @NonNull TextView tvFormInfoName, @NonNull TextView tvFormInfoTime) {
    this.rootView = rootView;
    this.container = container;
    this.tvFormInfoHead = tvFormInfoHead;
    this.tvFormInfoName = tvFormInfoName;
    this.tvFormInfoTime = tvFormInfoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrizeFormInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrizeFormInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's root, not parent.
    View root = inflater.inflate(LayoutIds.item_prize_form_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrizeFormInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Taken by casting the root rather than by findChildViewById, which searches only beneath
      // rootView and so could never return the root; the cast also makes a non-LinearLayout root
      // fail before any child is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = ResourceIds.tv_form_info_head;
      // The typed assignment casts the found view, so a view with this id that is not a
      // SelectableRoundedImageView throws ClassCastException instead of taking the break.
      SelectableRoundedImageView tvFormInfoHead = ViewBindings.findChildViewById(rootView, id);
      if (tvFormInfoHead == null) {
        break missingId;
      }

      id = ResourceIds.tv_form_info_name;
      TextView tvFormInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvFormInfoName == null) {
        break missingId;
      }

      id = ResourceIds.tv_form_info_time;
      TextView tvFormInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFormInfoTime == null) {
        break missingId;
      }

      // rootView and container refer to the same LinearLayout, so getRoot() and container return
      // one object.
      return new ItemPrizeFormInfoBinding((LinearLayout) rootView, container, tvFormInfoHead,
          tvFormInfoName, tvFormInfoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
