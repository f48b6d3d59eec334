/*
 * Holds typed references to the views of one inflated editor layout built on a RelativeLayout
 * root: a custom text menu, a fading container, a RecyclerView, three icons and several containers
 * and text rows. inflate inflates the layout and passes the root to bind; bind can also be called
 * directly on a view already inflated from that layout. bind looks up thirteen child ids in a
 * fixed order and returns an instance only when all are present; otherwise it throws with the name
 * of the first missing id. The instance holds only final references and does no further lookups.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.FadingLayout;
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormTextMenu;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityFormEditorBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it and the public rootView
   * field holds the same reference.
   */
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootLayout;

  @androidx.annotation.NonNull
  public final android.widget.ImageView dividerImage;

  @androidx.annotation.NonNull
  public final FormTextMenu formTextMenu;

  @androidx.annotation.NonNull
  public final android.widget.ImageView customerServiceIcon;

  @androidx.annotation.NonNull
  public final android.widget.ImageView deleteServiceIcon;

  @androidx.annotation.NonNull
  public final android.widget.ImageView editServiceIcon;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout floatParent;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout formEditorParent;

  @androidx.annotation.NonNull
  public final FadingLayout fadingLayout;

  /**
   * Set from the same cast root as rootLayout, not from an id lookup, so it is identical to
   * getRoot().
   */
  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout formLayout;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout serviceLayout;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView widgetsRecyclerView;

  @androidx.annotation.NonNull
  public final android.widget.TextView rankingText;

  @androidx.annotation.NonNull
  public final android.widget.TextView signUpText;

  /**
   * Private, so only bind creates instances, after every view has been found.
   */
  private ActivityFormEditorBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootLayout,
      @androidx.annotation.NonNull android.widget.ImageView dividerImage,
      @androidx.annotation.NonNull FormTextMenu formTextMenu,
      @androidx.annotation.NonNull android.widget.ImageView customerServiceIcon,
      @androidx.annotation.NonNull android.widget.ImageView deleteServiceIcon,
      @androidx.annotation.NonNull android.widget.ImageView editServiceIcon,
      @androidx.annotation.NonNull android.widget.LinearLayout floatParent,
      @androidx.annotation.NonNull android.widget.LinearLayout formEditorParent,
      @androidx.annotation.NonNull FadingLayout fadingLayout,
      @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.RelativeLayout formLayout,
      @androidx.annotation.NonNull android.widget.RelativeLayout serviceLayout,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView widgetsRecyclerView,
      @androidx.annotation.NonNull android.widget.TextView rankingText,
      @androidx.annotation.NonNull android.widget.TextView signUpText) {
    this.rootLayout = rootLayout;
    this.dividerImage = dividerImage;
    this.formTextMenu = formTextMenu;
    this.customerServiceIcon = customerServiceIcon;
    this.deleteServiceIcon = deleteServiceIcon;
    this.editServiceIcon = editServiceIcon;
    this.floatParent = floatParent;
    this.formEditorParent = formEditorParent;
    this.fadingLayout = fadingLayout;
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.serviceLayout = serviceLayout;
    this.widgetsRecyclerView = widgetsRecyclerView;
    this.rankingText = rankingText;
    this.signUpText = signUpText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent and without attaching; the caller decides where the root goes.
   */
  @androidx.annotation.NonNull
  public static ActivityFormEditorBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityFormEditorBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Giving parent while attach is false lets the inflater size the root for parent yet return
    // the layout root itself; attaching happens only through the addView below.
    View root = inflater.inflate(LayoutIds.activity_form_editor, parent, false);
    // Needs a non-null parent when attachToParent is true; the one-argument overload never takes
    // this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout containing all thirteen ids below. The first absent
   * id, in this order, is the one reported: with both divider and rl_form missing, the message
   * names divider.
   */
  @androidx.annotation.NonNull
  public static ActivityFormEditorBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each assignment to id happens before its lookup, so a break leaves id holding the failed
    // one; the code after the block is reached only by a break.
    missingId: {
      id = ViewIds.divider;
      android.widget.ImageView dividerImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerImage == null) {
        break missingId;
      }

      id = ViewIds.form_menu_text;
      // findChildViewById matches by id alone; the class is checked at this typed assignment, so a
      // view of another class under form_menu_text raises ClassCastException instead of the
      // missing-id error.
      FormTextMenu formTextMenu = ViewBindings.findChildViewById(rootView, id);
      if (formTextMenu == null) {
        break missingId;
      }

      id = ViewIds.iv_customer_service;
      android.widget.ImageView customerServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_delete_service;
      android.widget.ImageView deleteServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteServiceIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_edit_service;
      android.widget.ImageView editServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (editServiceIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_float_parent;
      android.widget.LinearLayout floatParent = ViewBindings.findChildViewById(rootView, id);
      if (floatParent == null) {
        break missingId;
      }

      id = ViewIds.ll_form_editor_parent;
      android.widget.LinearLayout formEditorParent = ViewBindings.findChildViewById(rootView, id);
      if (formEditorParent == null) {
        break missingId;
      }

      id = ViewIds.my_fading_layout;
      FadingLayout fadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fadingLayout == null) {
        break missingId;
      }

      // The root cast comes after eight lookups, so any of those views being absent is reported
      // before a wrong root type would surface as ClassCastException here.
      android.widget.RelativeLayout rootLayout = (android.widget.RelativeLayout) rootView;

      id = ViewIds.rl_form;
      android.widget.RelativeLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_service;
      android.widget.RelativeLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_widgets;
      androidx.recyclerview.widget.RecyclerView widgetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (widgetsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_ranking;
      android.widget.TextView rankingText = ViewBindings.findChildViewById(rootView, id);
      if (rankingText == null) {
        break missingId;
      }

      id = ViewIds.tv_sign_up;
      android.widget.TextView signUpText = ViewBindings.findChildViewById(rootView, id);
      if (signUpText == null) {
        break missingId;
      }

      // rootLayout is passed for both the first and the tenth argument, so getRoot() and rootView
      // are one object.
      return new ActivityFormEditorBinding(rootLayout, dividerImage,
          formTextMenu, customerServiceIcon, deleteServiceIcon, editServiceIcon, floatParent,
          formEditorParent, fadingLayout, rootLayout, formLayout, serviceLayout, widgetsRecyclerView,
          rankingText, signUpText);
    }
    // The resource name makes the message name the view instead of a bare number; the exception
    // means bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
