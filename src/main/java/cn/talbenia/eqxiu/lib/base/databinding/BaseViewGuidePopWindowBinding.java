/*
 * Binds the guide pop-up window layout: a LinearLayout root with one required TextView. Inflation
 * builds the tree and bind resolves the text view by id. If it is absent, the resource name is
 * reported in a NullPointerException instead of a holder being returned.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseViewGuidePopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopText;

  private BaseViewGuidePopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopText) {
    this.rootView = rootView;
    this.tvPopText = tvPopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewGuidePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewGuidePopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches; a non-null parent only provides layout params, and addView
    // below does the attaching when asked, which fails if parent is null.
    View root = inflater.inflate(LayoutIds.base_view_guide_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewGuidePopWindowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      id = ViewIds.tv_pop_text;
      TextView tvPopText = ViewBindings.findChildViewById(rootView, id);
      if (tvPopText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; other root types throw ClassCastException.
      return new BaseViewGuidePopWindowBinding((LinearLayout) rootView, tvPopText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
