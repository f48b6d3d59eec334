/*
 * Binds the scene-category header layout to seven typed child references plus the root.
 * inflateWithRoot inflates against the optional parent and passes the root to bind. bind checks
 * six children in a fixed order and either returns at the end of the nested chain or throws for
 * the first one missing. containerLayout is not looked up but is the root itself, so only six of
 * the seven fields can cause a failure. inflate runs the same path without a parent.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

@SuppressWarnings("all")
public final class HeaderSceneCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivRecycle;

  @NonNull
  public final ImageView ivSceneGroup;

  @NonNull
  public final LinearLayout llWorkGroup;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tvAllWorkDesc;

  @NonNull
  public final TextView tvAllsceneType;

  private HeaderSceneCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect,
      @NonNull ImageView ivRecycle, @NonNull ImageView ivSceneGroup,
      @NonNull LinearLayout llWorkGroup, @NonNull LinearLayout containerLayout,
      @NonNull TextView tvAllWorkDesc, @NonNull TextView tvAllsceneType) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivRecycle = ivRecycle;
    this.ivSceneGroup = ivSceneGroup;
    this.llWorkGroup = llWorkGroup;
    this.containerLayout = containerLayout;
    this.tvAllWorkDesc = tvAllWorkDesc;
    this.tvAllsceneType = tvAllsceneType;
  }

  @NonNull
  public static HeaderSceneCategoryBinding inflateWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Here parent only informs layout params. It is dereferenced only when attachToRoot is true,
    // so that case needs a non-null parent.
    View view = inflater.inflate(LayoutRes.header_scene_category, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static HeaderSceneCategoryBinding bind(@NonNull View view) {
    int id;

    // Each lookup overwrites id before it runs, so id always names the latest lookup; e.g. with
    // iv_collect and iv_recycle present but iv_scene_group absent, the exception names
    // iv_scene_group.
    id = ViewIds.iv_collect;
    @Nullable
    ImageView ivCollect = ViewBindings.findChildViewById(view, id);

    if (ivCollect != null) {
      id = ViewIds.iv_recycle;
      @Nullable
      ImageView ivRecycle = ViewBindings.findChildViewById(view, id);

      if (ivRecycle != null) {
        id = ViewIds.iv_scene_group;
        @Nullable
        ImageView ivSceneGroup = ViewBindings.findChildViewById(view, id);

        if (ivSceneGroup != null) {
          id = ViewIds.ll_work_group;
          @Nullable
          LinearLayout llWorkGroup = ViewBindings.findChildViewById(view, id);

          if (llWorkGroup != null) {
            // containerLayout is the same object as rootView. This step never fails, and id keeps
            // ll_work_group until the next lookup.
            LinearLayout containerLayout = (LinearLayout) view;

            id = ViewIds.tv_all_work_desc;
            @Nullable
            TextView tvAllWorkDesc = ViewBindings.findChildViewById(view, id);

            if (tvAllWorkDesc != null) {
              id = ViewIds.tv_allscene_type;
              @Nullable
              TextView tvAllsceneType = ViewBindings.findChildViewById(view, id);

              if (tvAllsceneType != null) {
                // Both this cast and the one at containerLayout assume the layout root is a
                // LinearLayout.
                return new HeaderSceneCategoryBinding((LinearLayout) view, ivCollect, ivRecycle, ivSceneGroup, llWorkGroup, containerLayout, tvAllWorkDesc, tvAllsceneType);
              }
            }
          }
        }
      }
    }

    // Reached only after a lookup returned null.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static HeaderSceneCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithRoot(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
