/*
 * Binds the activity_lp_phone_edit layout's six child views, including an EditText, two ImageViews
 * and a TextView, to final fields of a binding rooted at a LinearLayout. inflate builds the layout
 * and hands the root to bind, which looks the views up by id in a fixed order. bind stops at the
 * first missing view and throws a NullPointerException naming it. When all six are found, the root
 * is cast and the views go to the private constructor in its parameter order.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityLpPhoneEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout editTopLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final TextView titleText;

  /**
   * titleText is the first parameter, and closeButton and saveButton are adjacent ImageViews, so
   * swapping them in the call from bind compiles and silently exchanges the two fields.
   */
  private ActivityLpPhoneEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull RelativeLayout editTopLayout,
      @NonNull EditText phoneInput, @NonNull ImageView closeButton,
      @NonNull ImageView saveButton, @NonNull LinearLayout phoneLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editTopLayout = editTopLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.saveButton = saveButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLpPhoneEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLpPhoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call so the new root, not parent, is returned; it is then
    // added by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_lp_phone_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLpPhoneEditBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.edit_text;
      // Found by the edit_text id and typed as TextView, so an EditText under that id would also
      // satisfy this lookup.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.edit_top;
      RelativeLayout editTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTopLayout == null) {
        break missingId;
      }

      id = ViewIds.et_phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.iv_save;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.ll_phone;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // If the root is not a LinearLayout this cast throws ClassCastException after every lookup
      // has succeeded.
      return new ActivityLpPhoneEditBinding((LinearLayout) rootView, titleText, editTopLayout,
          phoneInput, closeButton, saveButton, phoneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
