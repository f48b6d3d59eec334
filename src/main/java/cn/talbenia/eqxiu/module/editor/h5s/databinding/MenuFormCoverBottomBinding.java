/*
 * Binds a layout whose root is a LinearLayout holding a LinearLayout, a RecyclerView and a
 * TextView, and exposes those three children as public final fields. Callers either use one of the
 * two inflate methods, which end in bind, or pass an already inflated root straight to bind. bind
 * resolves every child before the constructor runs, so no field of a finished instance is null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuFormCoverBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAllTemplate;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final TextView tvAllTemplates;

  private MenuFormCoverBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAllTemplate, @NonNull RecyclerView rvTemplate,
      @NonNull TextView tvAllTemplates) {
    this.rootView = rootView;
    this.llAllTemplate = llAllTemplate;
    this.rvTemplate = rvTemplate;
    this.tvAllTemplates = tvAllTemplates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent goes to the inflater only so the root gets layout parameters suited to it.
   * Attachment is done by hand afterwards, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static MenuFormCoverBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_form_cover_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFormCoverBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.ll_all_template;
      LinearLayout llAllTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llAllTemplate == null) {
        break missingId;
      }

      id = ViewIds.rv_template;
      RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplate == null) {
        break missingId;
      }

      id = ViewIds.tv_all_templates;
      TextView tvAllTemplates = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplates == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MenuFormCoverBottomBinding((LinearLayout) rootView, llAllTemplate, rvTemplate,
          tvAllTemplates);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // rv_template were absent, the message would end with a name of the form
    // package:id/rv_template.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuFormCoverBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }
}
