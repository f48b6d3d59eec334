/*
 * Binds the jigsaw editor screen's layout to typed view references, so callers reach each widget
 * through a final field instead of looking it up by ID. The static inflate methods build the view
 * tree from the layout resource and pass its root to bind. bind looks up every required child by
 * resource ID and only then calls the private constructor, which stores the views in the fields.
 * If any lookup fails, no binding is built and a NullPointerException names the first missing ID.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.ObservableHorizontalScrollView;
import cn.talbenia.eqxiu.lib.base.widget.ObservableScrollView;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageBgWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawBorderWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawPageWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawVideoLayerRenderWidget;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityJigsawEditorBinding implements ViewBinding {
  /**
   * Private root of the bound tree, exposed through getRoot; it is the same object as the public
   * rootContainer field, since bind passes the one root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once, in the constructor, to a view that bind found under the
   * root, so it is non-null whenever a binding instance exists.
   */
  @NonNull
  public final FrameLayout flEditConstraint;

  @NonNull
  public final FrameLayout flEditContainer;

  @NonNull
  public final FrameLayout flEditorContainerWithoutWatermark;

  @NonNull
  public final ImageView ivBorderType;

  @NonNull
  public final ImageView ivJoinHorizontal;

  @NonNull
  public final ImageView ivJoinVertical;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final ImageView ivWatermarkVideo;

  @NonNull
  public final JigsawBorderWidget jigsawBorderWidget;

  @NonNull
  public final JigsawPageWidget jigsawPageWidget;

  @NonNull
  public final JigsawVideoLayerRenderWidget jigsawVideoLayerRenderWidget;

  @NonNull
  public final LinearLayout llAdvancedEditor;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llChangeBorderContainer;

  @NonNull
  public final LinearLayout llChangeBorderType;

  @NonNull
  public final LinearLayout llJoin;

  @NonNull
  public final LinearLayout llJoinHorizontal;

  @NonNull
  public final LinearLayout llJoinVertical;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llTemplates;

  @NonNull
  public final LinearLayout llWatermarkRemove;

  @NonNull
  public final LdPageBgWidget ldPageBgWidget;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Not found by a child lookup like the other fields; bind fills it by casting the root view
   * itself, so it refers to the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RecyclerView rvFree;

  @NonNull
  public final RecyclerView rvPoster;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final ObservableHorizontalScrollView svHorizontal;

  @NonNull
  public final ObservableScrollView svVertical;

  @NonNull
  public final TextView tvBorderType;

  @NonNull
  public final TextView tvTabFree;

  @NonNull
  public final TextView tvTabJoin;

  @NonNull
  public final TextView tvTabPoster;

  @NonNull
  public final TextView tvTabTemplate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every lookup succeeds, so each argument is
   * already checked for null; the argument order must match the call at the end of bind exactly,
   * because many neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityJigsawEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flEditConstraint, @NonNull FrameLayout flEditContainer,
      @NonNull FrameLayout flEditorContainerWithoutWatermark, @NonNull ImageView ivBorderType,
      @NonNull ImageView ivJoinHorizontal, @NonNull ImageView ivJoinVertical,
      @NonNull ImageView ivWatermark, @NonNull ImageView ivWatermarkVideo,
      @NonNull JigsawBorderWidget jigsawBorderWidget, @NonNull JigsawPageWidget jigsawPageWidget,
      @NonNull JigsawVideoLayerRenderWidget jigsawVideoLayerRenderWidget,
      @NonNull LinearLayout llAdvancedEditor, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llChangeBorderContainer, @NonNull LinearLayout llChangeBorderType,
      @NonNull LinearLayout llJoin, @NonNull LinearLayout llJoinHorizontal,
      @NonNull LinearLayout llJoinVertical, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llTemplates, @NonNull LinearLayout llWatermarkRemove,
      @NonNull LdPageBgWidget ldPageBgWidget, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rootContainer, @NonNull RecyclerView rvFree,
      @NonNull RecyclerView rvPoster, @NonNull RecyclerView rvTemplate,
      @NonNull ObservableHorizontalScrollView svHorizontal,
      @NonNull ObservableScrollView svVertical, @NonNull TextView tvBorderType,
      @NonNull TextView tvTabFree, @NonNull TextView tvTabJoin, @NonNull TextView tvTabPoster,
      @NonNull TextView tvTabTemplate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flEditConstraint = flEditConstraint;
    this.flEditContainer = flEditContainer;
    this.flEditorContainerWithoutWatermark = flEditorContainerWithoutWatermark;
    this.ivBorderType = ivBorderType;
    this.ivJoinHorizontal = ivJoinHorizontal;
    this.ivJoinVertical = ivJoinVertical;
    this.ivWatermark = ivWatermark;
    this.ivWatermarkVideo = ivWatermarkVideo;
    this.jigsawBorderWidget = jigsawBorderWidget;
    this.jigsawPageWidget = jigsawPageWidget;
    this.jigsawVideoLayerRenderWidget = jigsawVideoLayerRenderWidget;
    this.llAdvancedEditor = llAdvancedEditor;
    this.llBack = llBack;
    this.llChangeBorderContainer = llChangeBorderContainer;
    this.llChangeBorderType = llChangeBorderType;
    this.llJoin = llJoin;
    this.llJoinHorizontal = llJoinHorizontal;
    this.llJoinVertical = llJoinVertical;
    this.llSave = llSave;
    this.llTemplates = llTemplates;
    this.llWatermarkRemove = llWatermarkRemove;
    this.ldPageBgWidget = ldPageBgWidget;
    this.rlHeader = rlHeader;
    this.rootContainer = rootContainer;
    this.rvFree = rvFree;
    this.rvPoster = rvPoster;
    this.rvTemplate = rvTemplate;
    this.svHorizontal = svHorizontal;
    this.svVertical = svVertical;
    this.tvBorderType = tvBorderType;
    this.tvTabFree = tvTabFree;
    this.tvTabJoin = tvTabJoin;
    this.tvTabPoster = tvTabPoster;
    this.tvTabTemplate = tvTabTemplate;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root layout given to bind, the view a caller hands to the screen as its content,
   * for example through setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; with a null parent the inflater builds no layout
   * params for the root from its parent, so the caller must supply them when adding the root to a
   * container.
   */
  @NonNull
  public static ActivityJigsawEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; with attachToParent true, the parent must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityJigsawEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses the parent to build the root's layout params,
    // while leaving the adding to the explicit addView below.
    View root = inflater.inflate(LayoutIds.activity_jigsaw_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception bind throws passes straight to the caller, and in that case the root may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree, typically one inflated from the matching layout;
   * the root must be a RelativeLayout and must contain every required child ID, or this method
   * throws instead of returning.
   */
  @NonNull
  public static ActivityJigsawEditorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the error message below reports.
    int id;
    // Each lookup sets id first, then breaks out of this block on a null result; reaching the
    // return at its end means every required view was found.
    missingId: {
      id = ResourceIds.fl_edit_constraint;
      // findChildViewById searches the root's descendants rather than the root itself, and the
      // generic return is cast to the field's view type.
      FrameLayout flEditConstraint = ViewBindings.findChildViewById(rootView, id);
      if (flEditConstraint == null) {
        break missingId;
      }

      id = ResourceIds.fl_edit_container;
      FrameLayout flEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (flEditContainer == null) {
        break missingId;
      }

      id = ResourceIds.fl_editor_container_without_watermark;
      FrameLayout flEditorContainerWithoutWatermark = ViewBindings.findChildViewById(rootView, id);
      if (flEditorContainerWithoutWatermark == null) {
        break missingId;
      }

      id = ResourceIds.iv_border_type;
      ImageView ivBorderType = ViewBindings.findChildViewById(rootView, id);
      if (ivBorderType == null) {
        break missingId;
      }

      id = ResourceIds.iv_join_horizontal;
      ImageView ivJoinHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinHorizontal == null) {
        break missingId;
      }

      id = ResourceIds.iv_join_vertical;
      ImageView ivJoinVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinVertical == null) {
        break missingId;
      }

      id = ResourceIds.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = ResourceIds.iv_watermark_video;
      ImageView ivWatermarkVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkVideo == null) {
        break missingId;
      }

      // The short resource names here and for the next two widgets are used as they stand; the
      // lookups follow alphabetical order of resource ID names, which is why this widget sits
      // after the image views.
      id = ResourceIds.jbw;
      JigsawBorderWidget jigsawBorderWidget = ViewBindings.findChildViewById(rootView, id);
      if (jigsawBorderWidget == null) {
        break missingId;
      }

      id = ResourceIds.jpw;
      JigsawPageWidget jigsawPageWidget = ViewBindings.findChildViewById(rootView, id);
      if (jigsawPageWidget == null) {
        break missingId;
      }

      id = ResourceIds.jvlrw;
      JigsawVideoLayerRenderWidget jigsawVideoLayerRenderWidget = ViewBindings.findChildViewById(rootView, id);
      if (jigsawVideoLayerRenderWidget == null) {
        break missingId;
      }

      id = ResourceIds.ll_advanced_editor;
      LinearLayout llAdvancedEditor = ViewBindings.findChildViewById(rootView, id);
      if (llAdvancedEditor == null) {
        break missingId;
      }

      id = ResourceIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_change_border_container;
      LinearLayout llChangeBorderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChangeBorderContainer == null) {
        break missingId;
      }

      id = ResourceIds.ll_change_border_type;
      LinearLayout llChangeBorderType = ViewBindings.findChildViewById(rootView, id);
      if (llChangeBorderType == null) {
        break missingId;
      }

      id = ResourceIds.ll_join;
      LinearLayout llJoin = ViewBindings.findChildViewById(rootView, id);
      if (llJoin == null) {
        break missingId;
      }

      id = ResourceIds.ll_join_horizontal;
      LinearLayout llJoinHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llJoinHorizontal == null) {
        break missingId;
      }

      id = ResourceIds.ll_join_vertical;
      LinearLayout llJoinVertical = ViewBindings.findChildViewById(rootView, id);
      if (llJoinVertical == null) {
        break missingId;
      }

      id = ResourceIds.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = ResourceIds.ll_templates;
      LinearLayout llTemplates = ViewBindings.findChildViewById(rootView, id);
      if (llTemplates == null) {
        break missingId;
      }

      id = ResourceIds.ll_watermark_remove;
      LinearLayout llWatermarkRemove = ViewBindings.findChildViewById(rootView, id);
      if (llWatermarkRemove == null) {
        break missingId;
      }

      // This lookup comes after ll_watermark_remove because the ID name lpbw sorts after it, even
      // though the field name ldPageBgWidget would sort earlier.
      id = ResourceIds.lpbw;
      LdPageBgWidget ldPageBgWidget = ViewBindings.findChildViewById(rootView, id);
      if (ldPageBgWidget == null) {
        break missingId;
      }

      id = ResourceIds.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // The root needs no lookup and no null check, since rootView is non-null; the cast throws
      // ClassCastException if the inflated root is not a RelativeLayout, before any of the later
      // lookups run.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // Lookups resume in resource ID order after the root; a missing view here still reports its
      // own ID, because id is reassigned before each lookup.
      id = ResourceIds.rv_free;
      RecyclerView rvFree = ViewBindings.findChildViewById(rootView, id);
      if (rvFree == null) {
        break missingId;
      }

      id = ResourceIds.rv_poster;
      RecyclerView rvPoster = ViewBindings.findChildViewById(rootView, id);
      if (rvPoster == null) {
        break missingId;
      }

      id = ResourceIds.rv_template;
      RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplate == null) {
        break missingId;
      }

      id = ResourceIds.sv_horizontal;
      ObservableHorizontalScrollView svHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (svHorizontal == null) {
        break missingId;
      }

      id = ResourceIds.sv_vertical;
      ObservableScrollView svVertical = ViewBindings.findChildViewById(rootView, id);
      if (svVertical == null) {
        break missingId;
      }

      id = ResourceIds.tv_border_type;
      TextView tvBorderType = ViewBindings.findChildViewById(rootView, id);
      if (tvBorderType == null) {
        break missingId;
      }

      id = ResourceIds.tv_tab_free;
      TextView tvTabFree = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFree == null) {
        break missingId;
      }

      id = ResourceIds.tv_tab_join;
      TextView tvTabJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTabJoin == null) {
        break missingId;
      }

      id = ResourceIds.tv_tab_poster;
      TextView tvTabPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPoster == null) {
        break missingId;
      }

      id = ResourceIds.tv_tab_template;
      TextView tvTabTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTemplate == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time for the private root field; both casts
      // act on the same object, so the two fields stay identical.
      return new ActivityJigsawEditorBinding((RelativeLayout) rootView, flEditConstraint,
          flEditContainer, flEditorContainerWithoutWatermark, ivBorderType, ivJoinHorizontal,
          ivJoinVertical, ivWatermark, ivWatermarkVideo, jigsawBorderWidget, jigsawPageWidget,
          jigsawVideoLayerRenderWidget, llAdvancedEditor, llBack, llChangeBorderContainer,
          llChangeBorderType, llJoin, llJoinHorizontal, llJoinVertical, llSave, llTemplates,
          llWatermarkRemove, ldPageBgWidget, rlHeader, rootContainer, rvFree, rvPoster, rvTemplate,
          svHorizontal, svVertical, tvBorderType, tvTabFree, tvTabJoin, tvTabPoster, tvTabTemplate,
          tvTitle);
    }
    // Reached only through a break, so id holds the failing resource; for example, if every view
    // before iv_watermark is found but it is not, id equals ResourceIds.iv_watermark and the name
    // resolves in the form package:id/iv_watermark.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching that type see a layout mismatch the
    // same way; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
