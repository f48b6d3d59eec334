/*
 * Binds the environment-create item layout: a LinearLayout root with a rounded cover image and two
 * text views, plus containerLayout, which is the root itself. inflateWithRoot inflates the root
 * and optionally attaches it. bind then resolves the three children in order and builds the
 * binding only if all are present. inflate reaches the same code with no parent.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

@SuppressWarnings("all")
public final class ItemEnvironmentCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqxRoundImageView ivEnvironmentCreateCoverBg;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tvEnvironmentCreateDescription;

  @NonNull
  public final TextView tvEnvironmentCreateTitle;

  private ItemEnvironmentCreateBinding(@NonNull LinearLayout rootView,
      @NonNull EqxRoundImageView ivEnvironmentCreateCoverBg,
      @NonNull LinearLayout containerLayout,
      @NonNull TextView tvEnvironmentCreateDescription,
      @NonNull TextView tvEnvironmentCreateTitle) {
    this.rootView = rootView;
    this.ivEnvironmentCreateCoverBg = ivEnvironmentCreateCoverBg;
    this.containerLayout = containerLayout;
    this.tvEnvironmentCreateDescription = tvEnvironmentCreateDescription;
    this.tvEnvironmentCreateTitle = tvEnvironmentCreateTitle;
  }

  @NonNull
  public static ItemEnvironmentCreateBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Here parent supplies only layout params for the root. When attachToRoot is true it is
    // dereferenced and must not be null.
    View view = inflater.inflate(LayoutRes.item_environment_create, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemEnvironmentCreateBinding bind(@NonNull View view) {
    int id;

    // id is updated before each lookup so a failure reports the right view; e.g. if the cover
    // image and description are found but tv_environment_create_title is missing, the exception
    // names tv_environment_create_title.
    id = ViewIds.iv_environment_create_cover_bg;
    @Nullable
    EqxRoundImageView ivEnvironmentCreateCoverBg = ViewBindings.findChildViewById(view, id);

    if (ivEnvironmentCreateCoverBg != null) {
      // Reuses the root rather than searching for it, so this step cannot fail and does not change
      // id; containerLayout and rootView refer to one object.
      LinearLayout containerLayout = (LinearLayout) view;

      id = ViewIds.tv_environment_create_description;
      @Nullable
      TextView tvEnvironmentCreateDescription = ViewBindings.findChildViewById(view, id);

      if (tvEnvironmentCreateDescription != null) {
        id = ViewIds.tv_environment_create_title;
        @Nullable
        TextView tvEnvironmentCreateTitle = ViewBindings.findChildViewById(view, id);

        if (tvEnvironmentCreateTitle != null) {
          // Requires the layout root to be a LinearLayout, as does the cast for containerLayout
          // above.
          return new ItemEnvironmentCreateBinding((LinearLayout) view, ivEnvironmentCreateCoverBg,
              containerLayout, tvEnvironmentCreateDescription, tvEnvironmentCreateTitle);
        }
      }
    }

    // Runs only when one of the three lookups returned null.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ItemEnvironmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithRoot(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
