/*
 * Binds a LinearLayout text background menu with an alpha seek bar, a color picker and a value
 * text view. inflate loads the layout and sends its root to bind. bind resolves the three children
 * by id, throws on the first one absent, and otherwise returns a holder that pairs them with the
 * root.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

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

import app.res.ViewIds;
import app.res.LayoutIds;

public final class ViewLdTextBackgorundMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar bisBgAlpha;

  @NonNull
  public final ColorSelectWidget lcswBgColor;

  @NonNull
  public final TextView tvValue;

  private ViewLdTextBackgorundMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar bisBgAlpha, @NonNull ColorSelectWidget lcswBgColor,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.bisBgAlpha = bisBgAlpha;
    this.lcswBgColor = lcswBgColor;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLdTextBackgorundMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLdTextBackgorundMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only. Attachment happens through
    // addView when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_ld_text_backgorund_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLdTextBackgorundMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bis_bg_alpha, lcsw_bg_color, tv_value, and the first one that
    // returns null decides the reported id.
    missingId: {
      id = ViewIds.bis_bg_alpha;
      ButtonIndicatorSeekbar bisBgAlpha = (ButtonIndicatorSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (bisBgAlpha == null) {
        break missingId;
      }

      id = ViewIds.lcsw_bg_color;
      ColorSelectWidget lcswBgColor = (ColorSelectWidget) ViewBindings.findChildViewById(rootView, id);
      if (lcswBgColor == null) {
        break missingId;
      }

      id = ViewIds.tv_value;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned views; the root cast requires a
      // LinearLayout.
      return new ViewLdTextBackgorundMenuBinding((LinearLayout) rootView, bisBgAlpha, lcswBgColor,
          tvValue);
    }
    // For example, if tv_value is absent, id holds ViewIds.tv_value, and the message is the fixed
    // prefix followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
