/*
 * Inflates or wraps the template layout and holds its children: a card view, two cover images, a
 * template-type text, and the root again as container. Both inflate overloads end in bind, which
 * finds the children by id in a fixed order. If one is missing, bind throws a NullPointerException
 * naming it; otherwise it constructs the binding.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class FragmentReceiveTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id card_view_pure.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView coverPureImage;

  /**
   * Refers to the same RelativeLayout that getRoot returns; bind fills it from the root, not from
   * a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView templateTypeText;

  private FragmentReceiveTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView coverImage, @NonNull ImageView coverPureImage,
      @NonNull RelativeLayout container, @NonNull TextView templateTypeText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.coverPureImage = coverPureImage;
    this.container = container;
    this.templateTypeText = templateTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiveTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiveTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. addView then attaches
    // the view, and it throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(LayoutIds.fragment_receive_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiveTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id always names the current lookup, so a break reports that id. If iv_cover is absent,
    // iv_cover_pure and tv_template_type are never searched.
    missingId: {
      id = ViewIds.card_view_pure;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.iv_cover_pure;
      ImageView coverPureImage = ViewBindings.findChildViewById(rootView, id);
      if (coverPureImage == null) {
        break missingId;
      }

      // The root is reused as container with no search, so this step never reports a missing view.
      // The cast still throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.tv_template_type;
      TextView templateTypeText = ViewBindings.findChildViewById(rootView, id);
      if (templateTypeText == null) {
        break missingId;
      }

      return new FragmentReceiveTemplateBinding((RelativeLayout) rootView, cardView, coverImage,
          coverPureImage, container, templateTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
