/*
 * Binds the calendar card item layout, a LinearLayout root with eight required children: a rounded
 * image view, an arrow image, two background layouts and four text views. inflateWithRoot inflates
 * against an optional parent and hands the root to bind. bind resolves the children one after
 * another in nested checks and builds the binding only when all eight are found. The first missing
 * child ends the chain, so the children after it are never looked up. The private constructor sets
 * every field once.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

@SuppressWarnings("all")
public final class ItemCalendarCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqxRoundImageView eqxIvCalendarCard;

  @NonNull
  public final ImageView ivCalendarCardArrow;

  @NonNull
  public final LinearLayout llCalendarCardBg;

  @NonNull
  public final LinearLayout llCalendarDaysBg;

  @NonNull
  public final TextView tvCalendarDate;

  @NonNull
  public final TextView tvCalendarSeveralDaysLater;

  @NonNull
  public final TextView tvCalendarTitle;

  @NonNull
  public final TextView tvCalendarUnit;

  private ItemCalendarCardBinding(@NonNull LinearLayout rootView,
      @NonNull EqxRoundImageView eqxIvCalendarCard, @NonNull ImageView ivCalendarCardArrow,
      @NonNull LinearLayout llCalendarCardBg, @NonNull LinearLayout llCalendarDaysBg,
      @NonNull TextView tvCalendarDate, @NonNull TextView tvCalendarSeveralDaysLater,
      @NonNull TextView tvCalendarTitle, @NonNull TextView tvCalendarUnit) {
    this.rootView = rootView;
    this.eqxIvCalendarCard = eqxIvCalendarCard;
    this.ivCalendarCardArrow = ivCalendarCardArrow;
    this.llCalendarCardBg = llCalendarCardBg;
    this.llCalendarDaysBg = llCalendarDaysBg;
    this.tvCalendarDate = tvCalendarDate;
    this.tvCalendarSeveralDaysLater = tvCalendarSeveralDaysLater;
    this.tvCalendarTitle = tvCalendarTitle;
    this.tvCalendarUnit = tvCalendarUnit;
  }

  @NonNull
  public static ItemCalendarCardBinding inflateWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // attaching it. Attaching then follows attachToRoot, which needs a non-null parent when true.
    View view = inflater.inflate(LayoutRes.item_calendar_card, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemCalendarCardBinding bind(@NonNull View view) {
    int id;

    // id is reassigned before every lookup so the error can name the first missing view. For
    // example, if the first four are found and tv_calendar_date is not, the chain stops, the
    // message names tv_calendar_date, and the three text views after it are never searched.
    id = ViewIds.eqx_iv_calendar_card;
    @Nullable
    EqxRoundImageView eqxIvCalendarCard = ViewBindings.findChildViewById(view, id);

    if (eqxIvCalendarCard != null) {
      id = ViewIds.iv_calendar_card_arrow;
      @Nullable
      ImageView ivCalendarCardArrow = ViewBindings.findChildViewById(view, id);

      if (ivCalendarCardArrow != null) {
        id = ViewIds.ll_calendar_card_bg;
        @Nullable
        LinearLayout llCalendarCardBg = ViewBindings.findChildViewById(view, id);

        if (llCalendarCardBg != null) {
          id = ViewIds.ll_calendar_days_bg;
          @Nullable
          LinearLayout llCalendarDaysBg = ViewBindings.findChildViewById(view, id);

          if (llCalendarDaysBg != null) {
            id = ViewIds.tv_calendar_date;
            @Nullable
            TextView tvCalendarDate = ViewBindings.findChildViewById(view, id);

            if (tvCalendarDate != null) {
              id = ViewIds.tv_calendar_several_days_later;
              @Nullable
              TextView tvCalendarSeveralDaysLater = ViewBindings.findChildViewById(view, id);

              if (tvCalendarSeveralDaysLater != null) {
                id = ViewIds.tv_calendar_title;
                @Nullable
                TextView tvCalendarTitle = ViewBindings.findChildViewById(view, id);

                if (tvCalendarTitle != null) {
                  id = ViewIds.tv_calendar_unit;
                  @Nullable
                  TextView tvCalendarUnit = ViewBindings.findChildViewById(view, id);

                  if (tvCalendarUnit != null) {
                    // The cast requires the layout root to be a LinearLayout; otherwise a
                    // ClassCastException is thrown instead of the missing-view error.
                    return new ItemCalendarCardBinding((LinearLayout) view, eqxIvCalendarCard, ivCalendarCardArrow, llCalendarCardBg, llCalendarDaysBg, tvCalendarDate, tvCalendarSeveralDaysLater, tvCalendarTitle, tvCalendarUnit);
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reached only when one of the eight lookups returned null.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ItemCalendarCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateWithRoot with no parent, so the root gets no layout params from a parent and
    // is not attached.
    return inflateWithRoot(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
