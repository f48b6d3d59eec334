/*
 * Binds the tree inflated from LayoutIds.item_prize_info: the inflate overloads funnel into bind,
 * which treats the root LinearLayout as container and resolves four children by id in a fixed
 * order. The first absent child stops binding with a NullPointerException carrying its resource
 * name, so every field of a returned instance is set.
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

public final class ItemPrizeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvWinPrizeName;

  @NonNull
  public final SelectableRoundedImageView tvWinPrizeNameIcon;

  @NonNull
  public final TextView tvWinPrizeTime;

  @NonNull
  public final TextView tvWinStatus;

  private ItemPrizeInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tvWinPrizeName, @NonNull SelectableRoundedImageView tvWinPrizeNameIcon,
      @NonNull TextView tvWinPrizeTime, @NonNull TextView tvWinStatus) {
    this.rootView = rootView;
    this.container = container;
    this.tvWinPrizeName = tvWinPrizeName;
    this.tvWinPrizeNameIcon = tvWinPrizeNameIcon;
    this.tvWinPrizeTime = tvWinPrizeTime;
    this.tvWinStatus = tvWinStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrizeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrizeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's root is returned; it is attached below only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_prize_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrizeInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast instead of searched for, because findChildViewById looks only at
      // descendants; a root of another type fails here with ClassCastException before any child
      // lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = ResourceIds.tv_win_prize_name;
      TextView tvWinPrizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPrizeName == null) {
        break missingId;
      }

      id = ResourceIds.tv_win_prize_name_icon;
      // This view is assigned as a SelectableRoundedImageView, so a view of another class under
      // this id fails the cast on assignment rather than taking the break.
      SelectableRoundedImageView tvWinPrizeNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPrizeNameIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_win_prize_time;
      TextView tvWinPrizeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPrizeTime == null) {
        break missingId;
      }

      // Checked last, so it is reported as missing only when the three earlier views are all
      // present.
      id = ResourceIds.tv_win_status;
      TextView tvWinStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWinStatus == null) {
        break missingId;
      }

      return new ItemPrizeInfoBinding((LinearLayout) rootView, container, tvWinPrizeName,
          tvWinPrizeNameIcon, tvWinPrizeTime, tvWinStatus);
    }
    // Only a break reaches here; id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
