/*
 * Binds the view_ld_template_menu layout. inflate builds the tree, and bind resolves a
 * LinearLayout, a RecyclerView and a TextView beneath the LinearLayout root. It then wraps all
 * four views in a holder whose fields are fixed at construction.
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

public final class ViewLdTemplateMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up through the fl_all_template id; the view with that id must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout allTemplate;

  @NonNull
  public final RecyclerView templates;

  @NonNull
  public final TextView allTemplatesText;

  private ViewLdTemplateMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allTemplate, @NonNull RecyclerView templates,
      @NonNull TextView allTemplatesText) {
    this.rootView = rootView;
    this.allTemplate = allTemplate;
    this.templates = templates;
    this.allTemplatesText = allTemplatesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLdTemplateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLdTemplateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which is attached by hand
    // below only when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.view_ld_template_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLdTemplateMenuBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // Lookups run in the order fl_all_template, rv_template, tv_all_templates. If rv_template and
    // tv_all_templates are both absent, the break happens at rv_template and that id is reported.
    missingId: {
      id = ResourceIds.fl_all_template;
      LinearLayout allTemplate = ViewBindings.findChildViewById(rootView, id);
      if (allTemplate == null) {
        break missingId;
      }

      id = ResourceIds.rv_template;
      RecyclerView templates = ViewBindings.findChildViewById(rootView, id);
      if (templates == null) {
        break missingId;
      }

      id = ResourceIds.tv_all_templates;
      TextView allTemplatesText = ViewBindings.findChildViewById(rootView, id);
      if (allTemplatesText == null) {
        break missingId;
      }

      // All three children are non-null here, matching the NonNull fields.
      return new ViewLdTemplateMenuBinding((LinearLayout) rootView, allTemplate, templates,
          allTemplatesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
