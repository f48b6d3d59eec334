/*
 * Binds the fragment_open_licence_example layout, exposing its LinearLayout root and one close
 * image. inflate builds the tree and hands it to bind, which requires iv_license_close below the
 * root and throws if it is absent. The same ID is used by the license example binding, but each
 * binding searches only its own inflated tree. The fields are final and set once.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentOpenLicenceExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLicenseClose;

  private FragmentOpenLicenceExampleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLicenseClose) {
    this.rootView = rootView;
    this.ivLicenseClose = ivLicenseClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenLicenceExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenLicenceExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives this layout's root; addView handles
    // attachment when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_open_licence_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenLicenceExampleBinding bind(@NonNull View rootView) {
    int id;
    // The block has one exit by break, taken only when iv_license_close is missing.
    missingId: {
      id = ViewIds.iv_license_close;
      ImageView ivLicenseClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseClose == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new FragmentOpenLicenceExampleBinding((LinearLayout) rootView, ivLicenseClose);
    }
    // The missing ID is reported by its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
