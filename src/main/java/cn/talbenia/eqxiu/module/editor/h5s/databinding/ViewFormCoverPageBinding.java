/*
 * Turns the inflated cover-page layout into one object holding typed, non-null references to its
 * views, so callers skip repeated ID lookups. Control runs from inflate into inflateAndAttach,
 * which inflates the layout resource and optionally adds it to a parent, and then into bind, which
 * resolves each required child by ID and builds the binding through the private constructor. bind
 * is also the entry point for a view tree inflated elsewhere. The binding holds only final
 * references fixed at construction, so each new inflation of the layout needs a new binding.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormCoverBottomTemplateMenu;
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormStartBtnMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpImageMenu;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpTextMenu;
import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewFormCoverPageBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed out by getRoot; it is the same object as rootLayout, since
   * bind passes the one root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCoverContainer;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout llOpenCoverHint;

  @NonNull
  public final LongPageLayout longPageLayout;

  @NonNull
  public final View maskEditor;

  @NonNull
  public final FormCoverBottomTemplateMenu menuBottomTemplate;

  @NonNull
  public final NlpImageMenu menuImage;

  @NonNull
  public final FormStartBtnMenu menuStartBtn;

  @NonNull
  public final NlpTextMenu menuText;

  @NonNull
  public final H5PageWidget pageWidget;

  /**
   * Not found by ID: bind takes it from the root view itself, so it can never be the view named in
   * a missing-view error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Switch switchOpenCover;

  private ViewFormCoverPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flCoverContainer, @NonNull LinearLayout llMask,
      @NonNull LinearLayout llOpenCoverHint, @NonNull LongPageLayout longPageLayout,
      @NonNull View maskEditor, @NonNull FormCoverBottomTemplateMenu menuBottomTemplate,
      @NonNull NlpImageMenu menuImage, @NonNull FormStartBtnMenu menuStartBtn,
      @NonNull NlpTextMenu menuText, @NonNull H5PageWidget pageWidget,
      @NonNull RelativeLayout rootLayout, @NonNull Switch switchOpenCover) {
    this.rootView = rootView;
    this.flCoverContainer = flCoverContainer;
    this.llMask = llMask;
    this.llOpenCoverHint = llOpenCoverHint;
    this.longPageLayout = longPageLayout;
    this.maskEditor = maskEditor;
    this.menuBottomTemplate = menuBottomTemplate;
    this.menuImage = menuImage;
    this.menuStartBtn = menuStartBtn;
    this.menuText = menuText;
    this.pageWidget = pageWidget;
    this.rootLayout = rootLayout;
    this.switchOpenCover = switchOpenCover;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to use the
   * root's layout features.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * view itself when asked; the binding's root is therefore the inflated layout, not the parent.
   * Because parent is dereferenced when attachToParent is true, a parent has to be passed in that
   * case.
   */
  @NonNull
  public static ViewFormCoverPageBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_form_cover_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside a labeled block. The first lookup that
   * returns null breaks out with id still holding that view's ID, so the error names exactly the
   * first missing view and the later lookups are skipped. Example: if ll_mask is absent,
   * fl_cover_container has already been found, id is left at ll_mask, and the message names that
   * resource.
   */
  @NonNull
  public static ViewFormCoverPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fl_cover_container;
      FrameLayout flCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCoverContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_mask;
      LinearLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = ViewIds.ll_open_cover_hint;
      LinearLayout llOpenCoverHint = ViewBindings.findChildViewById(rootView, id);
      if (llOpenCoverHint == null) {
        break missingId;
      }

      id = ViewIds.lpl;
      LongPageLayout longPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (longPageLayout == null) {
        break missingId;
      }

      id = ViewIds.mask_editor;
      View maskEditor = ViewBindings.findChildViewById(rootView, id);
      if (maskEditor == null) {
        break missingId;
      }

      id = ViewIds.menu_bottom_template;
      FormCoverBottomTemplateMenu menuBottomTemplate = ViewBindings.findChildViewById(rootView, id);
      if (menuBottomTemplate == null) {
        break missingId;
      }

      id = ViewIds.menu_image;
      NlpImageMenu menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = ViewIds.menu_start_btn;
      FormStartBtnMenu menuStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuStartBtn == null) {
        break missingId;
      }

      id = ViewIds.menu_text;
      NlpTextMenu menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = ViewIds.page_widget;
      H5PageWidget pageWidget = ViewBindings.findChildViewById(rootView, id);
      if (pageWidget == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, and then the
      // switch lookup below never runs.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.switch_open_cover;
      Switch switchOpenCover = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenCover == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every argument is non-null, matching
      // the constructor's annotations.
      return new ViewFormCoverPageBinding((RelativeLayout) rootView, flCoverContainer, llMask,
          llOpenCoverHint, longPageLayout, maskEditor, menuBottomTemplate, menuImage, menuStartBtn,
          menuText, pageWidget, rootLayout, switchOpenCover);
    }
    // Runs only after a break from the block above; it turns the numeric ID into its resource name
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shortcut with no parent: the returned root is detached, and the caller must add it to a
   * hierarchy itself.
   */
  @NonNull
  public static ViewFormCoverPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
