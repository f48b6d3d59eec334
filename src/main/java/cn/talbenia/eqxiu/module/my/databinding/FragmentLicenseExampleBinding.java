/*
 * Binds the fragment_license_example layout, which exposes a LinearLayout root and one close
 * image. inflate builds the tree and passes its root to bind. bind either finds iv_license_close
 * below the root or throws a NullPointerException naming that ID. Both references are final and
 * set once.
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

public final class FragmentLicenseExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLicenseClose;

  private FragmentLicenseExampleBinding(@NonNull LinearLayout rootView,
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
  public static FragmentLicenseExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes are ignored; the caller must attach and size
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps bind working on the inflated root; attaching happens via addView when
    // requested.
    View root = inflater.inflate(LayoutIds.fragment_license_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseExampleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break means iv_license_close was not found.
    missingId: {
      id = ViewIds.iv_license_close;
      ImageView ivLicenseClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayout.
      return new FragmentLicenseExampleBinding((LinearLayout) rootView, ivLicenseClose);
    }
    // The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
