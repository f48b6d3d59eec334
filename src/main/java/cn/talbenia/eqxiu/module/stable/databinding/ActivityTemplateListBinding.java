/*
 * Binds the activity_template_list layout: a back image, a RecyclerView and a title text, found by
 * id and stored with the root in final fields. inflate delegates to inflateAndAttach, which
 * delegates to bind. bind throws a NullPointerException naming the first of the three ids it
 * cannot find.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

/**
 * Each instance exposes the three views of one inflated tree as final fields; this class holds no
 * other state.
 */
public final class ActivityTemplateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView templateList;

  @NonNull
  public final TextView titleText;

  private ActivityTemplateListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView templateList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.templateList = templateList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * The parent is used only for layout params, and attaching is done by addView so that bind gets
   * the inflated root. attachToRoot true with a null root makes addView throw.
   */
  @NonNull
  public static ActivityTemplateListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    View viewRoot = inflater.inflate(LayoutIds.activity_template_list, root, false);
    if (attachToRoot) {
      root.addView(viewRoot);
    }
    return bind(viewRoot);
  }

  /**
   * Views are looked up in the order iv_back, rv_template, tv_title, so when several are absent
   * the message names the earliest.
   */
  @NonNull
  public static ActivityTemplateListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ResourceIds.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.rv_template;
      RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails with a
      // ClassCastException after all three lookups pass.
      return new ActivityTemplateListBinding((LinearLayout) rootView, backButton, templateList,
          titleText);
    }
    // Only a break reaches this line; id then holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
