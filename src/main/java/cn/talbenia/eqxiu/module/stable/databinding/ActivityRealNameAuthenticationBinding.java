/*
 * Binds the activity_real_name_authentication layout to typed view references. Inflation runs from
 * inflate through inflateAndAttach to bind, and bind can also wrap a view that was inflated
 * elsewhere. bind looks up twenty-two descendant views by id, once, and hands them with the root
 * to a private constructor that stores them in final fields. If the layout lacks any listed id,
 * bind fails with a NullPointerException that names the id, instead of a later null dereference.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

/**
 * Holds one bound view tree; it keeps no state beyond the references given to its constructor, and
 * every field is final, so the bound views cannot change after binding.
 */
public final class ActivityRealNameAuthenticationBinding implements ViewBinding {
  /**
   * Private and read through getRoot, so the ViewBinding contract returns the same LinearLayout
   * that bind received and cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText industryInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView reverseSideOfIdCardImage;

  @NonNull
  public final ImageView changeFrontOfIdCardImage;

  @NonNull
  public final ImageView changeReverseOfIdCardImage;

  @NonNull
  public final ImageView frontOfIdCardImage;

  @NonNull
  public final LinearLayout certificateValidityLayout;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final RelativeLayout frontBgLayout;

  @NonNull
  public final LinearLayout nameParentLayout;

  @NonNull
  public final RelativeLayout reverseBgLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView certificateValidityText;

  @NonNull
  public final TextView certificateValidityTitle;

  @NonNull
  public final TextView confirmSubmitText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView endTimeTitle;

  @NonNull
  public final TextView industryTitle;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView startTimeTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, so a swapped argument here or in the call in bind would still
   * compile; the order must match field by field.
   */
  private ActivityRealNameAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText industryInput, @NonNull EditText nameInput,
      @NonNull ImageView reverseSideOfIdCardImage, @NonNull ImageView changeFrontOfIdCardImage,
      @NonNull ImageView changeReverseOfIdCardImage, @NonNull ImageView frontOfIdCardImage,
      @NonNull LinearLayout certificateValidityLayout, @NonNull LinearLayout endTimeLayout,
      @NonNull LinearLayout startTimeLayout, @NonNull RelativeLayout frontBgLayout,
      @NonNull LinearLayout nameParentLayout, @NonNull RelativeLayout reverseBgLayout,
      @NonNull TitleBar titleBar, @NonNull TextView certificateValidityText,
      @NonNull TextView certificateValidityTitle, @NonNull TextView confirmSubmitText,
      @NonNull TextView endTimeText, @NonNull TextView endTimeTitle,
      @NonNull TextView industryTitle, @NonNull TextView nameTitle, @NonNull TextView startTimeText,
      @NonNull TextView startTimeTitle) {
    this.rootView = rootView;
    this.industryInput = industryInput;
    this.nameInput = nameInput;
    this.reverseSideOfIdCardImage = reverseSideOfIdCardImage;
    this.changeFrontOfIdCardImage = changeFrontOfIdCardImage;
    this.changeReverseOfIdCardImage = changeReverseOfIdCardImage;
    this.frontOfIdCardImage = frontOfIdCardImage;
    this.certificateValidityLayout = certificateValidityLayout;
    this.endTimeLayout = endTimeLayout;
    this.startTimeLayout = startTimeLayout;
    this.frontBgLayout = frontBgLayout;
    this.nameParentLayout = nameParentLayout;
    this.reverseBgLayout = reverseBgLayout;
    this.titleBar = titleBar;
    this.certificateValidityText = certificateValidityText;
    this.certificateValidityTitle = certificateValidityTitle;
    this.confirmSubmitText = confirmSubmitText;
    this.endTimeText = endTimeText;
    this.endTimeTitle = endTimeTitle;
    this.industryTitle = industryTitle;
    this.nameTitle = nameTitle;
    this.startTimeText = startTimeText;
    this.startTimeTitle = startTimeTitle;
  }

  /**
   * The narrower LinearLayout return type is a covariant override of the ViewBinding method, so
   * callers get the root's real class without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached;
   * the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params that suit it. Attaching is
   * done here with addView rather than by the inflater, because an inflater that attaches returns
   * the parent, and bind needs the layout's own root. When attachToRoot is true, root must be
   * non-null or addView throws.
   */
  @NonNull
  public static ActivityRealNameAuthenticationBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View viewRoot = inflater.inflate(LayoutIds.activity_real_name_authentication, root, false);
    if (attachToRoot) {
      root.addView(viewRoot);
    }
    return bind(viewRoot);
  }

  /**
   * Searches rootView's descendants in a fixed order and returns a binding only when all are
   * found. Each result is assigned to a variable of the expected class, so a view that has a
   * matching id but a different class fails with a ClassCastException.
   */
  @NonNull
  public static ActivityRealNameAuthenticationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Because id is reassigned just before each lookup, a break leaves it on the first id that was
    // not found; when several views are absent, only the earliest one in this order is reported.
    missingId: {
      id = ResourceIds.et_industry;
      EditText industryInput = ViewBindings.findChildViewById(rootView, id);
      if (industryInput == null) {
        break missingId;
      }

      id = ResourceIds.et_name;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.iv_card_reverse_side_of_id_card;
      ImageView reverseSideOfIdCardImage = ViewBindings.findChildViewById(rootView, id);
      if (reverseSideOfIdCardImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_change_front_of_id_card;
      ImageView changeFrontOfIdCardImage = ViewBindings.findChildViewById(rootView, id);
      if (changeFrontOfIdCardImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_change_reverse_side_of_id_card;
      ImageView changeReverseOfIdCardImage = ViewBindings.findChildViewById(rootView, id);
      if (changeReverseOfIdCardImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_front_of_id_card;
      ImageView frontOfIdCardImage = ViewBindings.findChildViewById(rootView, id);
      if (frontOfIdCardImage == null) {
        break missingId;
      }

      id = ResourceIds.ll_select_certificate_validity;
      LinearLayout certificateValidityLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificateValidityLayout == null) {
        break missingId;
      }

      id = ResourceIds.ll_select_end_time;
      LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = ResourceIds.ll_select_start_time;
      LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = ResourceIds.rl_front_bg;
      RelativeLayout frontBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontBgLayout == null) {
        break missingId;
      }

      id = ResourceIds.rl_name_parent;
      // The view under rl_name_parent is read as a LinearLayout, so the layout must declare it as
      // one, or as a subclass, for this assignment to succeed.
      LinearLayout nameParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameParentLayout == null) {
        break missingId;
      }

      id = ResourceIds.rl_reverse_bg;
      RelativeLayout reverseBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (reverseBgLayout == null) {
        break missingId;
      }

      id = ResourceIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_certificate_validity;
      TextView certificateValidityText = ViewBindings.findChildViewById(rootView, id);
      if (certificateValidityText == null) {
        break missingId;
      }

      id = ResourceIds.tv_certificate_validity_title;
      TextView certificateValidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificateValidityTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_confirm_submit;
      TextView confirmSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (confirmSubmitText == null) {
        break missingId;
      }

      id = ResourceIds.tv_end_time;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_end_time_title;
      TextView endTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_industry_title;
      TextView industryTitle = ViewBindings.findChildViewById(rootView, id);
      if (industryTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_start_time;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_start_time_title;
      TextView startTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The root is cast only here, so a root
      // that is not a LinearLayout passes every lookup and then throws a ClassCastException.
      return new ActivityRealNameAuthenticationBinding((LinearLayout) rootView, industryInput,
          nameInput, reverseSideOfIdCardImage, changeFrontOfIdCardImage,
          changeReverseOfIdCardImage, frontOfIdCardImage, certificateValidityLayout, endTimeLayout,
          startTimeLayout, frontBgLayout, nameParentLayout, reverseBgLayout, titleBar,
          certificateValidityText, certificateValidityTitle, confirmSubmitText, endTimeText,
          endTimeTitle, industryTitle, nameTitle, startTimeText, startTimeTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name; for example, if et_industry is found but et_name is not, id holds
    // ResourceIds.et_name and the message ends in id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
