/*
 * Binds one record row laid out by item_red_paper_record, with a LinearLayout root. inflate and
 * inflateWithParent inflate that layout unattached, add it to the parent only when asked, and pass
 * it to bind. bind takes the root itself as the container field, then looks up six children by
 * their red_paper ids. It either builds the holder or throws a NullPointerException naming the
 * first id not found. Field names and ids differ, so the lookups follow the ids in bind rather
 * than the field names.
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

import app.config2.LayoutIds;
import app.config2.ViewIds;

/**
 * 红包记录
 */
public final class ItemTorviLinRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Always the same object as root, because bind casts the root view and passes it for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llTorviLinRecordTitle;

  @NonNull
  public final TextView torviLinAmount;

  @NonNull
  public final TextView torviLinBalance;

  @NonNull
  public final ImageView icon;

  /**
   * 红包记录里的时间
   */
  @NonNull
  public final TextView time;

  /**
   * 红包记录里的标题
   */
  @NonNull
  public final TextView title;

  private ItemTorviLinRecordBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull LinearLayout llTorviLinRecordTitle, @NonNull TextView torviLinAmount,
      @NonNull TextView torviLinBalance, @NonNull ImageView icon, @NonNull TextView time,
      @NonNull TextView title) {
    this.root = root;
    this.container = container;
    this.llTorviLinRecordTitle = llTorviLinRecordTitle;
    this.torviLinAmount = torviLinAmount;
    this.torviLinBalance = torviLinBalance;
    this.icon = icon;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTorviLinRecordBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by addView rather than by the inflater, so the item root, not the
    // parent, is what gets bound and returned.
    View view = inflater.inflate(LayoutIds.item_red_paper_record, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemTorviLinRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and cannot be missing. Unlike the
      // child casts, this cast runs first, so a non-LinearLayout root throws a ClassCastException
      // before any child lookup.
      LinearLayout container = (LinearLayout) rootView;

      // Six children follow in order: ll_red_paper_record_title, red_paper_amount,
      // red_paper_balance, tv_red_paper_record_icon, tv_red_paper_record_time,
      // tv_red_paper_record_title. For example, if only the time view is absent, the message names
      // tv_red_paper_record_time.
      id = ViewIds.ll_red_paper_record_title;
      LinearLayout llTorviLinRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTorviLinRecordTitle == null) {
        break missingId;
      }

      id = ViewIds.red_paper_amount;
      TextView torviLinAmount = ViewBindings.findChildViewById(rootView, id);
      if (torviLinAmount == null) {
        break missingId;
      }

      id = ViewIds.red_paper_balance;
      TextView torviLinBalance = ViewBindings.findChildViewById(rootView, id);
      if (torviLinBalance == null) {
        break missingId;
      }

      id = ViewIds.tv_red_paper_record_icon;
      // Although its id begins with tv, this view is bound as an ImageView, so the layout must
      // place an ImageView under that id.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.tv_red_paper_record_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ViewIds.tv_red_paper_record_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // root and container receive the same LinearLayout.
      return new ItemTorviLinRecordBinding((LinearLayout) rootView, container,
          llTorviLinRecordTitle, torviLinAmount, torviLinBalance, icon, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTorviLinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither given parent layout params nor attached.
    return inflateWithParent(inflater, null, false);
  }
}
