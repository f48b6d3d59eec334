/*
 * Wraps the ld_template_menu layout, whose root is a TemplateMenu and which exposes no child
 * views. inflate loads the layout detached, attaches it when asked, and passes it to bind, which
 * only checks for null and casts.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.template.TemplateMenu;

import app.res2.LayoutIds;

public final class LdTemplateMenuBinding implements ViewBinding {
  @NonNull
  private final TemplateMenu root;

  private LdTemplateMenuBinding(@NonNull TemplateMenu root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TemplateMenu getRoot() {
    return root;
  }

  @NonNull
  public static LdTemplateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdTemplateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ld_template_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdTemplateMenuBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-ID message; null fails here, and a root that
    // is not a TemplateMenu fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LdTemplateMenuBinding((TemplateMenu) rootView);
  }
}
