/*
 * Binds the activity_materials_module_entrance layout to a TitleBar and seven TextViews under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which resolves each view
 * by ViewIds in turn. The binding is created only when all eight are found; otherwise bind throws
 * an exception naming the first missing resource.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivityMaterialsModuleEntranceBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind fills it by casting the view it receives, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMyMaterials;

  @NonNull
  public final TextView tvSelectFont;

  @NonNull
  public final TextView tvSelectLocalMusic;

  @NonNull
  public final TextView tvSelectMusic;

  @NonNull
  public final TextView tvSelectPicture;

  @NonNull
  public final TextView tvSelectVideo;

  @NonNull
  public final TextView tvTeamMaterials;

  private ActivityMaterialsModuleEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvMyMaterials, @NonNull TextView tvSelectFont,
      @NonNull TextView tvSelectLocalMusic, @NonNull TextView tvSelectMusic,
      @NonNull TextView tvSelectPicture, @NonNull TextView tvSelectVideo,
      @NonNull TextView tvTeamMaterials) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvMyMaterials = tvMyMaterials;
    this.tvSelectFont = tvSelectFont;
    this.tvSelectLocalMusic = tvSelectLocalMusic;
    this.tvSelectMusic = tvSelectMusic;
    this.tvSelectPicture = tvSelectPicture;
    this.tvSelectVideo = tvSelectVideo;
    this.tvTeamMaterials = tvTeamMaterials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that parent still shapes the root's layout parameters, then
   * calls addView only when attachToParent is true. That branch requires a non-null parent.
   */
  @NonNull
  public static ActivityMaterialsModuleEntranceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_materials_module_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialsModuleEntranceBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      // Each lookup is checked for null before the next begins, and findChildViewById searches
      // only the views below rootView.
      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_my_materials;
      TextView tvMyMaterials = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMaterials == null) {
        break missingId;
      }

      id = ViewIds.tv_select_font;
      TextView tvSelectFont = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFont == null) {
        break missingId;
      }

      id = ViewIds.tv_select_local_music;
      TextView tvSelectLocalMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLocalMusic == null) {
        break missingId;
      }

      id = ViewIds.tv_select_music;
      TextView tvSelectMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMusic == null) {
        break missingId;
      }

      id = ViewIds.tv_select_picture;
      TextView tvSelectPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPicture == null) {
        break missingId;
      }

      id = ViewIds.tv_select_video;
      TextView tvSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_team_materials;
      TextView tvTeamMaterials = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMaterials == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A non-LinearLayout root with all views
      // present therefore fails with ClassCastException rather than the missing-view exception.
      return new ActivityMaterialsModuleEntranceBinding((LinearLayout) rootView, titleBar,
          tvMyMaterials, tvSelectFont, tvSelectLocalMusic, tvSelectMusic, tvSelectPicture,
          tvSelectVideo, tvTeamMaterials);
    }
    // Example: if title_bar and tv_my_materials resolve but tv_select_font does not, id holds
    // ViewIds.tv_select_font and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent and false, so the root is returned detached and without container layout
   * parameters.
   */
  @NonNull
  public static ActivityMaterialsModuleEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
