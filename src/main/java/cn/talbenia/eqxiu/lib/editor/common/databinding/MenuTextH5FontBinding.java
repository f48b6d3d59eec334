/*
 * Binds the menu_text_h5_font layout: a LinearLayout root containing a horizontal scroll view, a
 * font mall row, a RecyclerView and a text view. The inflate overloads produce the root and
 * delegate to bind. bind resolves the four children by id in order and aborts with the first
 * missing id's name. Only when all four are found does it cast the root and build an instance with
 * every field set.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxHorizontalScrollView;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class MenuTextH5FontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqxHorizontalScrollView fontScrollView;

  @NonNull
  public final LinearLayout fontMallLayout;

  @NonNull
  public final RecyclerView fontRecyclerView;

  @NonNull
  public final TextView allTemplatesText;

  private MenuTextH5FontBinding(@NonNull LinearLayout rootView,
      @NonNull EqxHorizontalScrollView fontScrollView, @NonNull LinearLayout fontMallLayout,
      @NonNull RecyclerView fontRecyclerView, @NonNull TextView allTemplatesText) {
    this.rootView = rootView;
    this.fontScrollView = fontScrollView;
    this.fontMallLayout = fontMallLayout;
    this.fontRecyclerView = fontRecyclerView;
    this.allTemplatesText = allTemplatesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTextH5FontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTextH5FontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding by hand, means the same bind path runs for both
    // overloads. The single-argument overload passes a null parent, so the root gets no
    // parent-derived layout params.
    View root = inflater.inflate(LayoutIds.menu_text_h5_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTextH5FontBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides which id appears in the error: hsv_font, ll_font_mall, rv_font, then
    // tv_all_templates. If both rv_font and tv_all_templates are absent, only rv_font is reported.
    missingId: {
      id = ViewIds.hsv_font;
      EqxHorizontalScrollView fontScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fontScrollView == null) {
        break missingId;
      }

      id = ViewIds.ll_font_mall;
      LinearLayout fontMallLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontMallLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_font;
      RecyclerView fontRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fontRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_all_templates;
      TextView allTemplatesText = ViewBindings.findChildViewById(rootView, id);
      if (allTemplatesText == null) {
        break missingId;
      }

      // The root cast follows the lookups, so a wrong root type surfaces as ClassCastException
      // only when every child exists.
      return new MenuTextH5FontBinding((LinearLayout) rootView, fontScrollView, fontMallLayout,
          fontRecyclerView, allTemplatesText);
    }
    // id still holds the value set just before the failed lookup, which becomes the readable name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
