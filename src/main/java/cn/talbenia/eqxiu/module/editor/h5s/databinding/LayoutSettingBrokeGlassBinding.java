/*
 * Binds the broken-glass settings layout. Its LinearLayout root holds a ColorRectView, an EditText
 * and an EqxIndicatorSeekBar, and the root itself is also exposed as the public rootView field.
 * inflate and inflateWithParent feed the inflated root to bind. bind looks up the three children
 * in order and throws, naming the first one it cannot find.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.ColorRectView;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LayoutSettingBrokeGlassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ColorRectView cvColors;

  @NonNull
  public final EditText etTip;

  @NonNull
  public final EqxIndicatorSeekBar isbTimes;

  /**
   * Same object as root, but public and typed as LinearLayout, so callers can reach the root
   * through this field as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  private LayoutSettingBrokeGlassBinding(@NonNull LinearLayout root,
      @NonNull ColorRectView cvColors, @NonNull EditText etTip,
      @NonNull EqxIndicatorSeekBar isbTimes, @NonNull LinearLayout rootView) {
    this.root = root;
    this.cvColors = cvColors;
    this.etTip = etTip;
    this.isbTimes = isbTimes;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSettingBrokeGlassBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup group, boolean attachToParent) {
    // The group supplies layout params only. Attachment follows only when requested, and then the
    // group must be non-null.
    View root = inflater.inflate(LayoutIds.layout_setting_broke_glass, group, false);
    if (attachToParent) {
      group.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingBrokeGlassBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cv_colors, et_tip, isb_times. If several are absent, only the first in that
    // order is reported, because id is overwritten just before each lookup.
    missingId: {
      id = ViewIds.cv_colors;
      ColorRectView cvColors = ViewBindings.findChildViewById(rootView, id);
      if (cvColors == null) {
        break missingId;
      }

      id = ViewIds.et_tip;
      EditText etTip = ViewBindings.findChildViewById(rootView, id);
      if (etTip == null) {
        break missingId;
      }

      id = ViewIds.isb_times;
      // The generic lookup is cast to EqxIndicatorSeekBar on assignment, so a view with this id of
      // another class throws ClassCastException rather than being reported as missing.
      EqxIndicatorSeekBar isbTimes = ViewBindings.findChildViewById(rootView, id);
      if (isbTimes == null) {
        break missingId;
      }

      // The underscore keeps this local apart from the rootView parameter. It is the same root,
      // cast again so that it can fill the rootView field.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new LayoutSettingBrokeGlassBinding((LinearLayout) rootView, cvColors, etTip, isbTimes,
          rootView_);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSettingBrokeGlassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
