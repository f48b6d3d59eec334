/*
 * Binds the single-page bottom menu layout, whose root is a `LinearLayout` holding two grid views,
 * two horizontal scroll rows, two images and two text labels. `inflate` loads the layout and hands
 * its root to `bind`. `bind` looks up each required child by id in a fixed order and builds the
 * binding only once all of them are found. The constructor is private and `bind` throws on the
 * first missing id, so every public field of a returned binding is non-null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class MenuEditorBottomSinglePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flAllTemplate;

  @NonNull
  public final GridView gvCategory;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final LinearLayout llEditorSinglePageEnsureMenu;

  @NonNull
  public final HorizontalScrollView llEditorSinglePageFirstMenu;

  /**
   * Must be a `GridView` or a subclass in the layout, since the lookup result is cast to
   * `GridView` on assignment.
   */
  @NonNull
  public final GridView pgvTemplate;

  @NonNull
  public final HorizontalScrollView refreshLl;

  /**
   * The same view as `rootView`, exposed as a public field. `bind` gets it by a cast, not by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAllTemplates;

  @NonNull
  public final TextView tvSingeTemple;

  /**
   * Called only from the end of `bind`, with arguments in this exact order. `ivCancel` and
   * `ivEnsure` share a type, so swapping them would still compile.
   */
  private MenuEditorBottomSinglePageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flAllTemplate, @NonNull GridView gvCategory,
      @NonNull ImageView ivCancel, @NonNull ImageView ivEnsure,
      @NonNull LinearLayout llEditorSinglePageEnsureMenu,
      @NonNull HorizontalScrollView llEditorSinglePageFirstMenu, @NonNull GridView pgvTemplate,
      @NonNull HorizontalScrollView refreshLl, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvAllTemplates, @NonNull TextView tvSingeTemple) {
    this.rootView = rootView;
    this.flAllTemplate = flAllTemplate;
    this.gvCategory = gvCategory;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llEditorSinglePageEnsureMenu = llEditorSinglePageEnsureMenu;
    this.llEditorSinglePageFirstMenu = llEditorSinglePageFirstMenu;
    this.pgvTemplate = pgvTemplate;
    this.refreshLl = refreshLl;
    this.rootLayout = rootLayout;
    this.tvAllTemplates = tvAllTemplates;
    this.tvSingeTemple = tvSingeTemple;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEditorBottomSinglePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach by delegating to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBottomSinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout root, not the parent, is what `bind` receives.
    View root = inflater.inflate(LayoutIds.menu_editor_bottom_single_page, parent, false);
    if (attachToParent) {
      // `parent` must be non-null whenever `attachToParent` is true; a null parent here throws
      // `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditorBottomSinglePageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      // `findChildViewById` searches only below `rootView`, not the root itself, and returns null
      // on no match, which sends control to the error path.
      id = ViewIds.fl_all_template;
      LinearLayout flAllTemplate = ViewBindings.findChildViewById(rootView, id);
      if (flAllTemplate == null) {
        break missingId;
      }

      id = ViewIds.gv_category;
      GridView gvCategory = ViewBindings.findChildViewById(rootView, id);
      if (gvCategory == null) {
        break missingId;
      }

      id = ViewIds.iv_cancle;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure;
      ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_single_page_ensure_menu;
      LinearLayout llEditorSinglePageEnsureMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorSinglePageEnsureMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_single_page_first_menu;
      HorizontalScrollView llEditorSinglePageFirstMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorSinglePageFirstMenu == null) {
        break missingId;
      }

      id = ViewIds.pgv_template;
      GridView pgvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (pgvTemplate == null) {
        break missingId;
      }

      id = ViewIds.refresh_ll;
      HorizontalScrollView refreshLl = ViewBindings.findChildViewById(rootView, id);
      if (refreshLl == null) {
        break missingId;
      }

      // This cast runs after the `refresh_ll` lookup. A root that is not a `LinearLayout`
      // therefore fails with `ClassCastException` only if the eight earlier children were all
      // present.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.tv_all_templates;
      TextView tvAllTemplates = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplates == null) {
        break missingId;
      }

      id = ViewIds.tv_singe_temple;
      TextView tvSingeTemple = ViewBindings.findChildViewById(rootView, id);
      if (tvSingeTemple == null) {
        break missingId;
      }

      // `rootView` is cast again here, so the first argument and `rootLayout` are the same object.
      return new MenuEditorBottomSinglePageBinding((LinearLayout) rootView, flAllTemplate,
          gvCategory, ivCancel, ivEnsure, llEditorSinglePageEnsureMenu,
          llEditorSinglePageFirstMenu, pgvTemplate, refreshLl, rootLayout, tvAllTemplates,
          tvSingeTemple);
    }
    // `id` still holds the failed lookup's id. For example, if `tv_singe_temple` is the only
    // missing view, its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
