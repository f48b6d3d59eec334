/*
 * Wraps the views of the layout LayoutIds.menu_editor_bottom_effect in one object with typed,
 * non-null fields: four TextViews, a FrameLayout, two ImageViews, a LinearLayout, three
 * RecyclerViews and the root RelativeLayout. Both inflate overloads inflate that layout and hand
 * the root to bind, which can also be called directly on a root inflated elsewhere. bind resolves
 * each child id in a fixed order, and the first id that is not found stops it with an exception
 * naming that id. The root is stored twice, privately as rootView for getRoot and publicly as
 * rootLayout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuEditorBottomEffectBinding implements ViewBinding {
  /**
   * Same instance as rootLayout, exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView effectEnvironmental;

  @NonNull
  public final TextView effectFingerprint;

  @NonNull
  public final TextView effectInteractive;

  @NonNull
  public final TextView effectSmear;

  @NonNull
  public final FrameLayout flKineticEffect;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final LinearLayout llEditorEffectFirstMenu;

  /**
   * The three RecyclerView fields are plain references found by id; bind sets no adapter or layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewAtmos;

  @NonNull
  public final RecyclerView recyclerViewKineticEffect;

  /**
   * Filled by casting the root view rather than by an id lookup, so it is always the object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvKineticEffect;

  /**
   * Private; only bind calls it, and only once all eleven child lookups have returned non-null.
   */
  private MenuEditorBottomEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView effectEnvironmental, @NonNull TextView effectFingerprint,
      @NonNull TextView effectInteractive, @NonNull TextView effectSmear,
      @NonNull FrameLayout flKineticEffect, @NonNull ImageView ivCancel, @NonNull ImageView ivEnsure,
      @NonNull LinearLayout llEditorEffectFirstMenu, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewAtmos, @NonNull RecyclerView recyclerViewKineticEffect,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvKineticEffect) {
    this.rootView = rootView;
    this.effectEnvironmental = effectEnvironmental;
    this.effectFingerprint = effectFingerprint;
    this.effectInteractive = effectInteractive;
    this.effectSmear = effectSmear;
    this.flKineticEffect = flKineticEffect;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llEditorEffectFirstMenu = llEditorEffectFirstMenu;
    this.recyclerView = recyclerView;
    this.recyclerViewAtmos = recyclerViewAtmos;
    this.recyclerViewKineticEffect = recyclerViewKineticEffect;
    this.rootLayout = rootLayout;
    this.tvKineticEffect = tvKineticEffect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root comes back unattached and the caller must place getRoot()
   * into a container.
   */
  @NonNull
  public static MenuEditorBottomEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root, which bind
   * needs, not the parent; parent still supplies the LayoutParams. If attachToParent is true,
   * parent must be non-null, otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static MenuEditorBottomEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_editor_bottom_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditorBottomEffectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block with id left at the failing id; reaching the code
    // after it means a required view is missing.
    missingId: {
      id = ViewIds.effect_environmental;
      TextView effectEnvironmental = ViewBindings.findChildViewById(rootView, id);
      if (effectEnvironmental == null) {
        break missingId;
      }

      id = ViewIds.effect_fingerprint;
      TextView effectFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (effectFingerprint == null) {
        break missingId;
      }

      id = ViewIds.effect_interactive;
      TextView effectInteractive = ViewBindings.findChildViewById(rootView, id);
      if (effectInteractive == null) {
        break missingId;
      }

      id = ViewIds.effect_smear;
      TextView effectSmear = ViewBindings.findChildViewById(rootView, id);
      if (effectSmear == null) {
        break missingId;
      }

      id = ViewIds.fl_kinetic_effect;
      FrameLayout flKineticEffect = ViewBindings.findChildViewById(rootView, id);
      if (flKineticEffect == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure;
      ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_effect_first_menu;
      LinearLayout llEditorEffectFirstMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorEffectFirstMenu == null) {
        break missingId;
      }

      // Lookups run in the order listed. For example, if recycler_view_atmos is absent, the nine
      // lookups before it have already succeeded, the message names recycler_view_atmos, and
      // recycler_view_kinetic_effect and tv_kinetic_effect are never searched.
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_atmos;
      RecyclerView recyclerViewAtmos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAtmos == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_kinetic_effect;
      RecyclerView recyclerViewKineticEffect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKineticEffect == null) {
        break missingId;
      }

      // No id is assigned here, since this is a cast of the root; a root of another type throws
      // ClassCastException, not the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.tv_kinetic_effect;
      TextView tvKineticEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvKineticEffect == null) {
        break missingId;
      }

      return new MenuEditorBottomEffectBinding((RelativeLayout) rootView, effectEnvironmental,
          effectFingerprint, effectInteractive, effectSmear, flKineticEffect, ivCancel, ivEnsure,
          llEditorEffectFirstMenu, recyclerView, recyclerViewAtmos, recyclerViewKineticEffect,
          rootLayout, tvKineticEffect);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
