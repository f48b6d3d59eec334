/*
 * Binds the fingerprint settings layout. Its LinearLayout root holds three LinearLayout
 * containers, looked up as blue, pink and white, and the root is also exposed as the public
 * rootView field. Both factory methods inflate the layout and then call bind. bind resolves the
 * three containers in that order and either returns the binding or throws for the first one
 * missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LayoutSettingFingerprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llFingerprintBlueContainer;

  @NonNull
  public final LinearLayout llFingerprintPinkContainer;

  @NonNull
  public final LinearLayout llFingerprintWhiteContainer;

  /**
   * The same LinearLayout as root, exposed publicly under this name. Both fields are set from one
   * cast of the bound view.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three containers share one type, so the order of the arguments alone decides which field
   * gets which view. It must match the order of the lookups in bind.
   */
  private LayoutSettingFingerprintBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llFingerprintBlueContainer,
      @NonNull LinearLayout llFingerprintPinkContainer,
      @NonNull LinearLayout llFingerprintWhiteContainer, @NonNull LinearLayout rootView) {
    this.root = root;
    this.llFingerprintBlueContainer = llFingerprintBlueContainer;
    this.llFingerprintPinkContainer = llFingerprintPinkContainer;
    this.llFingerprintWhiteContainer = llFingerprintWhiteContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSettingFingerprintBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup group, boolean attachToParent) {
    // The group only provides layout params for the root. The view is added to it below, once, and
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_setting_fingerprint, group, false);
    if (attachToParent) {
      group.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingFingerprintBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each container lookup. If pink and white are both missing, the search stops
    // at pink and the message names ll_fingerprint_pink_container.
    missingId: {
      id = ViewIds.ll_fingerprint_blue_container;
      LinearLayout llFingerprintBlueContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFingerprintBlueContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_fingerprint_pink_container;
      LinearLayout llFingerprintPinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFingerprintPinkContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_fingerprint_white_container;
      LinearLayout llFingerprintWhiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFingerprintWhiteContainer == null) {
        break missingId;
      }

      // A second name for the root cast, kept apart from the rootView parameter by the underscore.
      // Its value goes into the rootView field.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // Reached only when all three containers were found. Both root arguments need the top
      // element to be a LinearLayout.
      return new LayoutSettingFingerprintBinding((LinearLayout) rootView, llFingerprintBlueContainer,
          llFingerprintPinkContainer, llFingerprintWhiteContainer, rootView_);
    }
    // Only the break path gets here. getResourceName turns the saved id into its full
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSettingFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
