/*
 * Binds the views of the dialog_main_pop layout to typed fields: a close icon, a GifImageView from
 * the android-gif-drawable library, a countdown LinearLayout, and day, day-unit, hour, minute and
 * second text views. The inflate methods create the layout and forward its root to bind, which may
 * also be called on a root inflated elsewhere. bind resolves each child in turn, reuses the root
 * itself as rlContainer, and builds the binding only when every lookup succeeds. A missing child
 * raises a NullPointerException naming its resource.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import pl.droidsonroids.gif.GifImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class DialogMainPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * bind only checks that a view of this class exists under id iv_pop; it does not load any image
   * into it.
   */
  @NonNull
  public final GifImageView ivPop;

  @NonNull
  public final LinearLayout llCountDown;

  /**
   * Same object as rootView: bind fills it with the cast root, so changes made through either
   * field affect one view.
   */
  @NonNull
  public final LinearLayout rlContainer;

  @NonNull
  public final TextView tvDay;

  /**
   * Looked up separately from tvDay, so both views must exist for bind to succeed.
   */
  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  /**
   * Private, so instances come only from bind, with every argument already checked for null.
   */
  private DialogMainPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull GifImageView ivPop, @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout rlContainer, @NonNull TextView tvDay, @NonNull TextView tvDayUnit,
      @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.close = close;
    this.ivPop = ivPop;
    this.llCountDown = llCountDown;
    this.rlContainer = rlContainer;
    this.tvDay = tvDay;
    this.tvDayUnit = tvDayUnit;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the view is added below only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_main_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainPopBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id naming the lookup that returned null, and skips the
    // constructor call.
    missingId: {
      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.iv_pop;
      GifImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = ViewIds.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      // Cast rather than looked up because findChildViewById skips the root. id still holds
      // ViewIds.ll_count_down here, but no break can happen before it is reassigned.
      LinearLayout rlContainer = (LinearLayout) rootView;

      id = ViewIds.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = ViewIds.tv_day_unit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = ViewIds.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = ViewIds.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = ViewIds.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlContainer.
      return new DialogMainPopBinding((LinearLayout) rootView, close, ivPop, llCountDown,
          rlContainer, tvDay, tvDayUnit, tvHour, tvMinute, tvSecond);
    }
    // With tv_second absent, all earlier lookups pass, id is ViewIds.tv_second at the break, and
    // the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
