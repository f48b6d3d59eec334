/*
 * Binds the menu_text_font layout to its LinearLayout root and four children, one of them an
 * EqxHorizontalScrollView from the base widget library. inflate produces the tree and bind
 * resolves each child by id. The order is hsv_font, ll_font_mall, rv_font, tv_all_templates, and
 * bind stops at the first gap.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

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

import app.res2.LayoutIds;
import app.res2.ResourceIds;

import cn.talbenia.eqxiu.lib.base.widget.EqxHorizontalScrollView;

public final class MenuTextFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as the library scroll view, so the view under hsv_font must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EqxHorizontalScrollView hsvFont;

  @NonNull
  public final LinearLayout llFontMall;

  @NonNull
  public final RecyclerView rvFont;

  @NonNull
  public final TextView tvAllTemplates;

  private MenuTextFontBinding(@NonNull LinearLayout root,
      @NonNull EqxHorizontalScrollView hsvFont, @NonNull LinearLayout llFontMall,
      @NonNull RecyclerView rvFont, @NonNull TextView tvAllTemplates) {
    this.root = root;
    this.hsvFont = hsvFont;
    this.llFontMall = llFontMall;
    this.rvFont = rvFont;
    this.tvAllTemplates = tvAllTemplates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root proper layout params without
    // adding it; the addView below is the only attach step.
    View root = inflater.inflate(LayoutIds.menu_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTextFontBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Control reaches the constructor only after every lookup succeeds; any break skips it
    // entirely.
    missingId: {
      id = ResourceIds.hsv_font;
      EqxHorizontalScrollView hsvFont = ViewBindings.findChildViewById(rootView, id);
      if (hsvFont == null) {
        break missingId;
      }

      id = ResourceIds.ll_font_mall;
      LinearLayout llFontMall = ViewBindings.findChildViewById(rootView, id);
      if (llFontMall == null) {
        break missingId;
      }

      id = ResourceIds.rv_font;
      RecyclerView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      id = ResourceIds.tv_all_templates;
      TextView tvAllTemplates = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplates == null) {
        break missingId;
      }

      return new MenuTextFontBinding((LinearLayout) rootView, hsvFont, llFontMall, rvFont,
          tvAllTemplates);
    }
    // Resources.getResourceName throws NotFoundException for an id it cannot resolve, which would
    // replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
