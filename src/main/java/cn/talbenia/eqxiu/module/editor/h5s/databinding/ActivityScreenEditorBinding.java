/*
 * Binds the screen editor activity layout to typed view references. inflate builds the view tree
 * from LayoutIds.activity_screen_editor and hands its root to bind. bind looks up each required
 * child by id and either returns a fully populated instance or throws, naming the first id it
 * could not find. The nested action bar is wrapped by LayoutActionBarScreenEditorBinding.bind, so
 * callers reach its children through actionBar. All fields are final and set once in the private
 * constructor, so an instance exists only when every lookup succeeded.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5ScreenPreviewWidget;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityScreenEditorBinding implements ViewBinding {

  /**
   * Root of the inflated tree, kept private and exposed through getRoot. It is the same object as
   * rootLayout, because bind casts rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a wrapper over the view found with ViewIds.edit_action_bar rather than the raw view,
   * which gives typed access to the action bar's own children.
   */
  @NonNull
  public final LayoutActionBarScreenEditorBinding actionBar;

  @NonNull
  public final H5ScreenPreviewWidget screenPreview;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout editArea;

  @NonNull
  public final ImageView addPage;

  @NonNull
  public final ImageView copyPage;

  @NonNull
  public final ImageView deletePage;

  @NonNull
  public final LinearLayout pageManage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EditorViewPager viewPager;

  private ActivityScreenEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutActionBarScreenEditorBinding actionBar,
      @NonNull H5ScreenPreviewWidget screenPreview, @NonNull FrameLayout container,
      @NonNull FrameLayout editArea, @NonNull ImageView addPage, @NonNull ImageView copyPage,
      @NonNull ImageView deletePage, @NonNull LinearLayout pageManage,
      @NonNull RelativeLayout rootLayout, @NonNull EditorViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.screenPreview = screenPreview;
    this.container = container;
    this.editArea = editArea;
    this.addPage = addPage;
    this.copyPage = copyPage;
    this.deletePage = deletePage;
    this.pageManage = pageManage;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always false here and is done explicitly below, so the root is added at most once. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_screen_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenEditorBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so when a lookup fails and the block is
    // left early, the error below names exactly that view.
    missingId: {
      id = ViewIds.edit_action_bar;
      // Lookups run in a fixed order and stop at the first null. If several views are missing,
      // only the earliest in this order is reported: edit_action_bar first, vp last.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      LayoutActionBarScreenEditorBinding binding_actionBar = LayoutActionBarScreenEditorBinding.bind(actionBar);

      id = ViewIds.espw;
      H5ScreenPreviewWidget screenPreview = ViewBindings.findChildViewById(rootView, id);
      if (screenPreview == null) {
        break missingId;
      }

      id = ViewIds.fl_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.fl_edit_area;
      FrameLayout editArea = ViewBindings.findChildViewById(rootView, id);
      if (editArea == null) {
        break missingId;
      }

      id = ViewIds.iv_add_page;
      ImageView addPage = ViewBindings.findChildViewById(rootView, id);
      if (addPage == null) {
        break missingId;
      }

      id = ViewIds.iv_copy_page;
      ImageView copyPage = ViewBindings.findChildViewById(rootView, id);
      if (copyPage == null) {
        break missingId;
      }

      id = ViewIds.iv_delete_page;
      ImageView deletePage = ViewBindings.findChildViewById(rootView, id);
      if (deletePage == null) {
        break missingId;
      }

      id = ViewIds.ll_page_manage;
      LinearLayout pageManage = ViewBindings.findChildViewById(rootView, id);
      if (pageManage == null) {
        break missingId;
      }

      // rootLayout is not looked up; the root itself is used. The cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.vp;
      EditorViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityScreenEditorBinding((RelativeLayout) rootView, binding_actionBar,
          screenPreview, container, editArea, addPage, copyPage, deletePage, pageManage,
          rootLayout, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name; for example, a missing vp yields a message ending in the name of
    // ViewIds.vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
