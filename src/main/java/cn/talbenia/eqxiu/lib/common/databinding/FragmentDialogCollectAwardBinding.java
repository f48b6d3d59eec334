/*
 * Binds a dialog layout holding a close image and three text views, and exposes them as typed
 * public fields. The one-argument inflate passes a null parent and no attach to the three-argument
 * form. That form inflates the layout, may add it to the parent, and hands the root to bind. bind
 * checks the four children in a fixed order and returns an instance only when all are present.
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

public final class FragmentDialogCollectAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBuySuccessClose;

  @NonNull
  public final TextView tvAwardName;

  @NonNull
  public final TextView tvLaterDecideAgain;

  @NonNull
  public final TextView tvWriteAddressGetSomething;

  /**
   * Only bind calls this constructor, and each argument has already been checked for null there.
   */
  private FragmentDialogCollectAwardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBuySuccessClose, @NonNull TextView tvAwardName,
      @NonNull TextView tvLaterDecideAgain, @NonNull TextView tvWriteAddressGetSomething) {
    this.rootView = rootView;
    this.ivBuySuccessClose = ivBuySuccessClose;
    this.tvAwardName = tvAwardName;
    this.tvLaterDecideAgain = tvLaterDecideAgain;
    this.tvWriteAddressGetSomething = tvWriteAddressGetSomething;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCollectAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCollectAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the view is added by hand below.
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_dialog_collect_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCollectAwardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Trace: if tv_award_name is absent, the close-image step passes, id becomes
    // ViewIds.tv_award_name, and the null check breaks. The later two lookups are skipped, and the
    // message reports tv_award_name.
    missingId: {
      id = ViewIds.iv_buy_success_close;
      ImageView ivBuySuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBuySuccessClose == null) {
        break missingId;
      }

      id = ViewIds.tv_award_name;
      TextView tvAwardName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardName == null) {
        break missingId;
      }

      id = ViewIds.tv_later_decide_again;
      TextView tvLaterDecideAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvLaterDecideAgain == null) {
        break missingId;
      }

      id = ViewIds.tv_write_address_get_something;
      // The found view is cast to TextView on assignment. A child with this id but of another
      // class throws ClassCastException and is not reported as missing.
      TextView tvWriteAddressGetSomething = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteAddressGetSomething == null) {
        break missingId;
      }

      return new FragmentDialogCollectAwardBinding((LinearLayout) rootView, ivBuySuccessClose,
          tvAwardName, tvLaterDecideAgain, tvWriteAddressGetSomething);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
