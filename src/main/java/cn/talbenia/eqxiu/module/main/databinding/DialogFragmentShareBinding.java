/*
 * Binds the dialog_fragment_share layout to typed references. A cancel ImageView, a
 * CommonTabLayout, a TextView and a ViewPager are found by ID, and the RelativeLayout root is
 * exposed twice, as rootView and as shareRl. inflate builds the tree and hands its root to bind.
 * bind checks each lookup in order and builds the binding only when all four children are found;
 * otherwise it throws with the first missing view's resource name.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class DialogFragmentShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final CommonTabLayout shareCtl;

  /**
   * The same object as the root: bind assigns it from rootView instead of searching for it, so
   * shareRl and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout shareRl;

  @NonNull
  public final TextView tvShareIndicator;

  @NonNull
  public final ViewPager vpContainer;

  private DialogFragmentShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull CommonTabLayout shareCtl,
      @NonNull RelativeLayout shareRl, @NonNull TextView tvShareIndicator,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.shareCtl = shareCtl;
    this.shareRl = shareRl;
    this.tvShareIndicator = tvShareIndicator;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is the layout root bind expects;
    // attachToParent true then adds it by hand, which requires a non-null parent.
    View root = inflater.inflate(LayoutRes.dialog_fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShareBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view; for example, if
    // share_ctl is absent, iv_cancel passes first and share_ctl is reported.
    missingId: {
      id = ViewIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.share_ctl;
      CommonTabLayout shareCtl = ViewBindings.findChildViewById(rootView, id);
      if (shareCtl == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      RelativeLayout shareRl = (RelativeLayout) rootView;

      // If rootView is not a RelativeLayout, the shareRl cast above has already thrown
      // ClassCastException, so a wrong root type surfaces before tv_share_indicator and
      // vp_container are checked.
      id = ViewIds.tv_share_indicator;
      TextView tvShareIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvShareIndicator == null) {
        break missingId;
      }

      id = ViewIds.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      return new DialogFragmentShareBinding((RelativeLayout) rootView, ivCancel, shareCtl, shareRl,
          tvShareIndicator, vpContainer);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, which the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
