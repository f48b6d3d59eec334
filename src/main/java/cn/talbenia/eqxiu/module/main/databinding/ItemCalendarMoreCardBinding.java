/*
 * Binds the calendar "more" card item layout, a LinearLayout root with a single required
 * LinearLayout child. Both inflate entry points end in bind, which either returns the binding or
 * throws naming the missing child.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

@SuppressWarnings("all")
public final class ItemCalendarMoreCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCalenderMoreCard;

  private ItemCalendarMoreCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCalenderMoreCard) {
    this.rootView = rootView;
    this.llCalenderMoreCard = llCalenderMoreCard;
  }

  @NonNull
  public static ItemCalendarMoreCardBinding inflateWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Here parent is used only for layout params. It must be non-null if attachToRoot is true,
    // since it is then dereferenced.
    View view = inflater.inflate(LayoutRes.item_calendar_more_card, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemCalendarMoreCardBinding bind(@NonNull View view) {
    int id;

    id = ViewIds.ll_calender_more_card;
    @Nullable
    LinearLayout llCalenderMoreCard = ViewBindings.findChildViewById(view, id);

    // With only one lookup, the error below can only ever name ll_calender_more_card.
    if (llCalenderMoreCard != null) {
      return new ItemCalendarMoreCardBinding((LinearLayout) view, llCalenderMoreCard);
    }

    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ItemCalendarMoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is never
    // attached.
    return inflateWithRoot(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
