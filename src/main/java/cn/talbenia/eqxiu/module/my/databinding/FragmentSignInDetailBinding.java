/*
 * Inflates or wraps the sign-in detail layout and holds twelve required children. These are a
 * close image button, gift and reminder-clock icons, benefit, item and line containers, a
 * remind-switch image and five texts. Both inflate overloads end in bind, which finds each child
 * by id in a fixed order and constructs the binding only when all twelve are present. The first
 * absent id is named in a NullPointerException, and the ids after it are not searched.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class FragmentSignInDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView reminderClockIcon;

  @NonNull
  public final LinearLayout benefitLayout;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LinearLayout lineContainer;

  /**
   * Filled from sign_in_remind_switch and typed as an ImageView, not as a switch widget.
   */
  @NonNull
  public final ImageView remindSwitch;

  @NonNull
  public final TextView benefitText;

  @NonNull
  public final TextView comeAgainText;

  @NonNull
  public final TextView reminderHintText;

  @NonNull
  public final TextView signInInfoText;

  @NonNull
  public final TextView viewBenefitText;

  private FragmentSignInDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageView giftIcon,
      @NonNull ImageView reminderClockIcon, @NonNull LinearLayout benefitLayout,
      @NonNull LinearLayout itemContainer, @NonNull LinearLayout lineContainer,
      @NonNull ImageView remindSwitch, @NonNull TextView benefitText,
      @NonNull TextView comeAgainText, @NonNull TextView reminderHintText,
      @NonNull TextView signInInfoText, @NonNull TextView viewBenefitText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.giftIcon = giftIcon;
    this.reminderClockIcon = reminderClockIcon;
    this.benefitLayout = benefitLayout;
    this.itemContainer = itemContainer;
    this.lineContainer = lineContainer;
    this.remindSwitch = remindSwitch;
    this.benefitText = benefitText;
    this.comeAgainText = comeAgainText;
    this.reminderHintText = reminderHintText;
    this.signInInfoText = signInInfoText;
    this.viewBenefitText = viewBenefitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only lends layout parameters. addView attaches the view
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_sign_in_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, with id still holding that id. For example, if
    // ll_item_container is absent, the seven ids after it are not searched and the message names
    // ll_item_container.
    missingId: {
      id = ViewIds.iv_cancel;
      // The lookup's result type is inferred from the variable, so the view found under iv_cancel
      // must be an ImageButton or a subclass; a view of another type throws ClassCastException on
      // this assignment.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.iv_gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_open_reminder_clock;
      ImageView reminderClockIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderClockIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_benefit;
      LinearLayout benefitLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_line_container;
      LinearLayout lineContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineContainer == null) {
        break missingId;
      }

      id = ViewIds.sign_in_remind_switch;
      ImageView remindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (remindSwitch == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit;
      TextView benefitText = ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      id = ViewIds.tv_come_again;
      TextView comeAgainText = ViewBindings.findChildViewById(rootView, id);
      if (comeAgainText == null) {
        break missingId;
      }

      id = ViewIds.tv_open_reminder_hint;
      TextView reminderHintText = ViewBindings.findChildViewById(rootView, id);
      if (reminderHintText == null) {
        break missingId;
      }

      id = ViewIds.tv_sign_in_info;
      TextView signInInfoText = ViewBindings.findChildViewById(rootView, id);
      if (signInInfoText == null) {
        break missingId;
      }

      id = ViewIds.tv_view_benefit;
      TextView viewBenefitText = ViewBindings.findChildViewById(rootView, id);
      if (viewBenefitText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two views of the same
      // type, such as two of the five TextViews, would still compile but fill the wrong fields.
      // The cast needs a LinearLayout root.
      return new FragmentSignInDetailBinding((LinearLayout) rootView, closeButton, giftIcon,
          reminderClockIcon, benefitLayout, itemContainer, lineContainer, remindSwitch, benefitText,
          comeAgainText, reminderHintText, signInInfoText, viewBenefitText);
    }
    // Converts the missing int id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
