/*
 * Binds the gradient settings panel. inflate loads the layout and hands its root to bind. bind
 * finds the colour strip, the animation-time seek bar, the direction and start-type selectors and
 * the style label, then wraps them with the root in one holder of final fields. Callers place
 * getRoot on screen and reach the views through the fields. A missing view makes bind throw rather
 * than return a partial holder.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.ColorRectView;
import cn.talbenia.eqxiu.lib.base.widget.EffectSettingRadioGroupTwo;
import cn.talbenia.eqxiu.lib.base.widget.EffectSettingRadioRectBtn;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LayoutSettingGradientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorRectView cvColors;

  @NonNull
  public final EqxIndicatorSeekBar eisAnimTime;

  @NonNull
  public final EffectSettingRadioRectBtn esrgGradientDirection;

  @NonNull
  public final EffectSettingRadioGroupTwo esrgStartType;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvOpenStyle;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutSettingGradientBinding(@NonNull LinearLayout rootView,
      @NonNull ColorRectView cvColors, @NonNull EqxIndicatorSeekBar eisAnimTime,
      @NonNull EffectSettingRadioRectBtn esrgGradientDirection,
      @NonNull EffectSettingRadioGroupTwo esrgStartType, @NonNull LinearLayout layout,
      @NonNull TextView tvOpenStyle) {
    this.rootView = rootView;
    this.cvColors = cvColors;
    this.eisAnimTime = eisAnimTime;
    this.esrgGradientDirection = esrgGradientDirection;
    this.esrgStartType = esrgStartType;
    this.layout = layout;
    this.tvOpenStyle = tvOpenStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingGradientBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a container, so the
    // caller must supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the root's layout attributes become params
    // suited to it. Attaching is done separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_setting_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingGradientBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // Each lookup assigns id before searching. Breaking out of this block therefore leaves id
    // naming the first view not found, and the code after the block reports that one.
    missingId: {
      id = ViewIds.cv_colors;
      ColorRectView cvColors = ViewBindings.findChildViewById(rootView, id);
      if (cvColors == null) {
        break missingId;
      }

      id = ViewIds.eis_anim_time;
      EqxIndicatorSeekBar eisAnimTime = ViewBindings.findChildViewById(rootView, id);
      if (eisAnimTime == null) {
        break missingId;
      }

      id = ViewIds.esrg_gradient_direction;
      EffectSettingRadioRectBtn esrgGradientDirection = ViewBindings.findChildViewById(rootView, id);
      if (esrgGradientDirection == null) {
        break missingId;
      }

      id = ViewIds.esrg_start_type;
      EffectSettingRadioGroupTwo esrgStartType = ViewBindings.findChildViewById(rootView, id);
      if (esrgStartType == null) {
        break missingId;
      }

      // The layout field is the root itself, not a child; this cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = ViewIds.tv_open_style;
      TextView tvOpenStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStyle == null) {
        break missingId;
      }

      return new LayoutSettingGradientBinding((LinearLayout) rootView, cvColors, eisAnimTime,
          esrgGradientDirection, esrgStartType, layout, tvOpenStyle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example ending in id/tv_open_style.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
