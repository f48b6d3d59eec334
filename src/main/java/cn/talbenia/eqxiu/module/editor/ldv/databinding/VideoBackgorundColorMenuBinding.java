/*
 * Binds a layout with a LinearLayout root that holds an indicator seekbar, a color selection
 * widget and a text view, so that callers reach them as typed fields. Both inflate overloads
 * create the tree and end in bind. bind checks the three ids in a fixed order and builds the
 * binding only when all three are present; otherwise it throws, naming the first id that is
 * missing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 *视频背景-颜色
 */
public final class VideoBackgorundColorMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the id bis_bg_alpha, whose name differs from the field's, so search the layout
   * by the id and not by this name.
   */
  @NonNull
  public final ButtonIndicatorSeekbar bgAlphaSeekbar;

  /**
   * Looked up under lcsw_bg_color; as with the seekbar, the id and the field name differ.
   */
  @NonNull
  public final ColorSelectWidget bgColorWidget;

  @NonNull
  public final TextView tvValue;

  private VideoBackgorundColorMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar bgAlphaSeekbar,
      @NonNull ColorSelectWidget bgColorWidget, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.bgAlphaSeekbar = bgAlphaSeekbar;
    this.bgColorWidget = bgColorWidget;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBackgorundColorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false yields a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBackgorundColorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the addView
    // below, so the value returned stays the menu's own LinearLayout root.
    View root = inflater.inflate(LayoutIds.video_backgorund_color_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBackgorundColorMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = ResourceIds.bis_bg_alpha;
      // The view found under this id must be a ButtonIndicatorSeekbar or a subclass; any other
      // view type throws ClassCastException on this assignment, not the missing-view exception.
      ButtonIndicatorSeekbar bgAlphaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (bgAlphaSeekbar == null) {
        break missingId;
      }

      id = ResourceIds.lcsw_bg_color;
      ColorSelectWidget bgColorWidget = ViewBindings.findChildViewById(rootView, id);
      if (bgColorWidget == null) {
        break missingId;
      }

      id = ResourceIds.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new VideoBackgorundColorMenuBinding((LinearLayout) rootView, bgAlphaSeekbar,
          bgColorWidget, tvValue);
    }
    // id holds whichever of the three lookups failed first; if both the seekbar and the text view
    // are absent, only the seekbar's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
