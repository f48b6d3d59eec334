/*
 * Binds the item_get_red_paper_info layout to four required TextViews plus a container field.
 * inflateAndAttach inflates without attaching, optionally adds the view to the parent, and hands
 * it to bind. bind checks the four text views in order and throws on the first absent id. The
 * container field is not looked up at all: it is the root itself, cast to LinearLayout, so
 * container and getRoot return the same object.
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

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemGetTorviLinInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root, because bind sets both from one cast of rootView.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Field names differ from the ids they come from: each tvGetTorviLin field holds the view with
   * the matching tv_get_red_paper id.
   */
  @NonNull
  public final TextView tvGetTorviLinName;

  @NonNull
  public final TextView tvGetTorviLinStatus;

  @NonNull
  public final TextView tvGetTorviLinSum;

  @NonNull
  public final TextView tvGetTorviLinTime;

  private ItemGetTorviLinInfoBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container, @NonNull TextView tvGetTorviLinName,
      @NonNull TextView tvGetTorviLinStatus, @NonNull TextView tvGetTorviLinSum,
      @NonNull TextView tvGetTorviLinTime) {
    this.root = root;
    this.container = container;
    this.tvGetTorviLinName = tvGetTorviLinName;
    this.tvGetTorviLinStatus = tvGetTorviLinStatus;
    this.tvGetTorviLinSum = tvGetTorviLinSum;
    this.tvGetTorviLinTime = tvGetTorviLinTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGetTorviLinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemGetTorviLinInfoBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // attachToRoot false makes inflate return the layout's root, which bind requires; a true
    // attach needs a non-null parent for addView.
    View view = inflater.inflate(LayoutIds.item_get_red_paper_info, parent, false);
    if (attach) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemGetTorviLinInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException and never reaches the missing-id message. Since container needs no
      // search, it cannot be the id reported below.
      LinearLayout container = (LinearLayout) rootView;

      // id is set before each search so that a break leaves it naming the missing view.
      id = ResourceIds.tv_get_red_paper_name;
      TextView tvGetTorviLinName = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTorviLinName == null) {
        break missingId;
      }

      id = ResourceIds.tv_get_red_paper_status;
      TextView tvGetTorviLinStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTorviLinStatus == null) {
        break missingId;
      }

      id = ResourceIds.tv_get_red_paper_sum;
      TextView tvGetTorviLinSum = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTorviLinSum == null) {
        break missingId;
      }

      id = ResourceIds.tv_get_red_paper_time;
      TextView tvGetTorviLinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTorviLinTime == null) {
        break missingId;
      }

      // rootView is cast again here; both casts yield the same reference, stored as root and as
      // container.
      return new ItemGetTorviLinInfoBinding((LinearLayout) rootView, container, tvGetTorviLinName,
          tvGetTorviLinStatus, tvGetTorviLinSum, tvGetTorviLinTime);
    }
    // Reached only through a break. For example, if only tv_get_red_paper_sum is absent, the two
    // earlier lookups succeed and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
