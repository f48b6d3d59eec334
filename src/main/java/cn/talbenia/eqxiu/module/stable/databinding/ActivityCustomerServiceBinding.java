/*
 * Binds the back button, header, title text and container of the activity_customer_service layout
 * to typed fields. The inflate methods build the layout and hand its root to bind. bind finds the
 * four child ids in order, stopping at the first missing one and throwing a NullPointerException
 * with its resource name. The root is cast to LinearLayout only after every lookup succeeds.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class ActivityCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView titleText;

  /**
   * A FrameLayout slot found by id; this binding holds no web view of its own, only the container.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull RelativeLayout headLayout, @NonNull TextView titleText,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.headLayout = headLayout;
    this.titleText = titleText;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so the binding always wraps the layout root
    // rather than parent; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks back_btn, head_layout, title_text and web_view_container in that order, so the first
   * absent one in that sequence is the one reported.
   */
  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = ResourceIds.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type fails with ClassCastException
      // only once all four children have been found.
      return new ActivityCustomerServiceBinding((LinearLayout) rootView, backBtn, headLayout,
          titleText, webViewContainer);
    }
    // Runs only after a break; id then holds the missing id, e.g. head_layout when back_btn exists
    // but head_layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
